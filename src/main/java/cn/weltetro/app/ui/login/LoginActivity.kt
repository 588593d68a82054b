/*
 * Starts the login flow as soon as the screen is created, and closes the screen the next time it
 * comes back to the foreground.
 */
package cn.weltetro.app.ui.login

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import cn.weltetro.app.databinding.ActivityLoginBinding
import cn.weltetro.app.login.LoginHelper
import cn.weltetro.app.ui.BaseActivity

class LoginActivity : BaseActivity() {
    private val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginHelper.login(this)
    }

    override fun getContentView(): ConstraintLayout {
        return binding.root
    }

    /**
     * The first resume always follows creation, so only a later resume, after the user has left
     * and come back, finishes the activity.
     */
    private var firstResumed = true
    override fun onResume() {
        super.onResume()
        if (firstResumed) {
            firstResumed = false
        } else {
            if (!isFinishing) {
                finish()
            }
        }
    }

    companion object
}
