/*
 * Shows a tip dialog with a title and message taken from its arguments, and on confirm either runs
 * a caller-supplied callback or opens this app's system details settings page. The companion
 * showDialog stores the info in the arguments bundle under "key_info" and sets the callback before
 * showing the dialog. The lazy dialogInfo then reads that bundle when onViewCreated first uses it.
 * Both buttons end by dismissing with state loss allowed.
 */
package cn.weltetro.app.ui.dialog

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.weltetro.app.R
import cn.weltetro.app.databinding.PermissionDialogFragmentBinding
import java.io.Serializable

class PermissionTipDialog : DialogFragment() {
    /**
     * Inflated on first access, which is in onCreateView, and the same binding is reused
     * afterwards.
     */
    val binding by lazy { PermissionDialogFragmentBinding.inflate(layoutInflater) }

    /**
     * Kept only in memory and set by showDialog; when it is null, the confirm button falls back to
     * opening the settings page.
     */
    var confirmCallback:(() -> Unit)? = null

    /**
     * Read once; a missing bundle or a value of another type gives null, which leaves the title
     * and message text empty.
     */
    val dialogInfo:DialogInfo? by lazy {
        arguments?.getSerializable("key_info") as? DialogInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //背景透明化
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            dialogTitle.text = dialogInfo?.title
            dialogMessage.text = dialogInfo?.content
            // Leaves a 40dp margin on each side, e.g. a 1080px screen with dp_40 at 120px gives a
            // width of 840px.
            root.layoutParams.width = getScreenWidth() - 2 * resources.getDimensionPixelSize(R.dimen.dp_40)
            btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
            btnConfirm.setOnClickListener {
                if (confirmCallback != null){
                    confirmCallback?.invoke()
                }else{
                    context?.let {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // Lets startActivity launch the settings screen even when the context is
                        // not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A "package:" URI with this app's name selects its own details page.
                        val uri = Uri.fromParts("package", it.packageName, null)
                        intent.data = uri
                        it.startActivity(intent)
                    }
                }
                // Runs after either branch; allowing state loss avoids an exception if the host
                // state was already saved.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Uses the system display metrics, so it returns the full screen width whatever the fragment's
     * configuration.
     */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Serializable so it can travel in the arguments Bundle.
     */
    data class DialogInfo(val title:String, val content:String) : Serializable

    companion object{
        /**
         *  fragmentManager 可以从 Activity 或者 Fragment 获取
         *  dialogInfo 会通过 Bundle 序列化传递
         */
        fun showDialog(fragmentManager:FragmentManager, dialogInfo: DialogInfo, confirmCallback: (() -> Unit)? = null){
            val dialog = PermissionTipDialog()
            val bundle = Bundle()
            bundle.putSerializable("key_info", dialogInfo)
            dialog.arguments = bundle
            dialog.confirmCallback = confirmCallback
            dialog.show(fragmentManager.beginTransaction(), "")
        }

    }
}
