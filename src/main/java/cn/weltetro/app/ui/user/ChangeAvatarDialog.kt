/*
 * Bottom sheet that lets the user pick an image, uploads it to cloud storage and then saves the
 * returned URL as the avatar through the view model, keeping the current name. A tap on the
 * gallery entry opens the system content picker, and the picker's result callback drives the rest.
 * That callback first secures read access to the picked URI, then starts a coroutine that shows a
 * loading dialog, uploads the image and collects the view model's update flow. Success runs the
 * caller's callback and closes both dialogs. Any failure shows a toast and closes only the loading
 * dialog, so the sheet stays open for another try.
 */
package cn.weltetro.app.ui.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.cos.CloudManager
import cn.weltetro.app.cos.CloudUploadResult
import cn.weltetro.app.databinding.DialogChangeAtavarBinding
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.ui.dialog.LoadingDialog
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.AvatarNameViewModel
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * The defaults give the no-argument constructor the system re-creates a shown dialog with; such a
 * dialog has lost its caller's view model and callback, so it closes at once.
 */
class ChangeAvatarDialog(
    private val viewModel: AvatarNameViewModel? = null,
    private val onUpdateCallback: (url: String) -> Unit = {}
) : BaseBottomSheetDialog<DialogChangeAtavarBinding>() {
    private val TAG = "ChangeAvatarDialog"

    override fun DialogChangeAtavarBinding.initView(savedInstanceState: Bundle?) {
        // Returning here leaves both buttons without click listeners.
        if (viewModel == null) return dismissAllowingStateLoss()
        binding.tvSelectFromGallery.setOnClickListener {
            pictureLauncher.launch("image/*")
        }
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    // Registration happens in a property initializer, so it runs while the fragment is
    // constructed, before it is created, as the result API requires. A null URI means the user
    // left the picker without choosing, and then nothing happens.
    private val pictureLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { pickedUri ->
        pickedUri?.let { uri ->
            // Try read + persistable access first, fall back to plain read access
            try {
                // If the read-plus-persistable grant throws IllegalArgumentException, a plain read
                // grant is tried. A SecurityException is only logged.
                GlobalVar.application.grantUriPermission(
                    GlobalVar.application.packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                )
            } catch (e: IllegalArgumentException) {
                GlobalVar.application.grantUriPermission(
                    GlobalVar.application.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (e: SecurityException) {
                LogWrapper.e(TAG, "grantUriPermission error=$e")
            }
            // A failure here is only logged, and the upload below still goes ahead with whatever
            // access was granted.
            try {
                GlobalVar.application.contentResolver
                    .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: SecurityException) {
                LogWrapper.e(TAG, "takePersistableUriPermission error=$e")
            }
            lifecycleScope.launch {
                // The random UUID gives each upload its own object key, for example
                // image/avatar_<uuid>.jpg.
                val fileName = "avatar_${UUID.randomUUID()}.jpg"
                LogWrapper.i(TAG, "uploadUri fileName=$fileName")
                var loadingDialog: LoadingDialog? = null
                // The loading dialog is shown only while the fragment is attached, because
                // parentFragmentManager throws otherwise. If it is not shown, loadingDialog stays
                // null, which is why the later calls are null-safe.
                if (isAdded) {
                    loadingDialog = DialogUtil.showLoadingDialog(parentFragmentManager)
                }
                val uploadResult: CloudUploadResult = CloudManager.uploadUri("image/$fileName", uri)
                if (!uploadResult.isSuccess()) {
                    loadingDialog?.dismissAllowingStateLoss()
                    ToastUtil.show(R.string.fail_to_update_avatar)
                    LogWrapper.e(TAG, "uploadUri error=${uploadResult.clientException?.message}")
                    return@launch
                }
                // The unchanged name is passed so that only the avatar changes. Each emitted true
                // runs the callback with the uploaded URL. A false leaves the sheet open.
                viewModel?.updateAvatarAndName(viewModel.name, uploadResult.url)?.collect {
                    if (it) {
                        onUpdateCallback(uploadResult.url)
                        loadingDialog?.dismissAllowingStateLoss()
                        this@ChangeAvatarDialog.dismissAllowingStateLoss()
                    } else {
                        ToastUtil.show(R.string.fail_to_update_avatar)
                        loadingDialog?.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun getViewBinding(): DialogChangeAtavarBinding {
        return DialogChangeAtavarBinding.inflate(layoutInflater)
    }
}
