/*
 * Hosts PersonalInfoFragment and tells it whether to open the user-name input on its own. open()
 * puts that flag into the launch extras, and onCreate reads it back under the same key and sets it
 * on a new fragment. The back button is ignored until a user name has been saved.
 */
package cn.weltetro.app.ui.user

import android.os.Bundle
import android.view.View
import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ActivityPersonalBinding
import cn.weltetro.app.datastore.DataStoreHelper
import cn.weltetro.app.ex.startActivitySafely
import cn.weltetro.app.ui.BaseActivity

class PersonalInfoActivity : BaseActivity() {

    private val TAG = "PersonalInfoActivity"
    private val binding: ActivityPersonalBinding by lazy {
        ActivityPersonalBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one open() writes. If the extra is absent, the flag is false.
        val autoEditUserName = intent.getBooleanExtra("auto_edit_user_name", false)
        // Each onCreate, including one after re-creation, puts a new fragment in the container in
        // place of any existing one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container,
                PersonalInfoFragment().apply {
                    showInputUserNameAuto = autoEditUserName
                }
            ).commitAllowingStateLoss()
    }

    override fun getContentView(): View {
        return binding.root
    }

    // Leaving is only allowed once a user name has been saved
    override fun onBackPressed() {
        if (DataStoreHelper.isUserNameSaved()) {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Launched from the application context, with the flag packed into the extras bundle.
         */
        fun open(autoEditUserName: Boolean) {
            GlobalVar.application.startActivitySafely(PersonalInfoActivity::class.java,
                Bundle().apply {
                    putBoolean("auto_edit_user_name", autoEditUserName)
                })
        }
    }
}
