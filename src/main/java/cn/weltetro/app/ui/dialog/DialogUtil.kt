/*
 * Builds the app's prompt dialogs and shows each on a caller-supplied FragmentManager or activity.
 * Most helpers fill a one-button, two-button, loading or builder dialog with string resources and
 * wire the caller's callbacks. Some buttons act directly: they open the store, quit the account,
 * or save privacy consent. A single shared loading dialog lives in object-level state.
 * showCommonLoadingDialog schedules it 300 ms ahead, and dismissCommonLoadingDialog must run
 * before another one can be scheduled.
 */
package cn.weltetro.app.ui.dialog

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.datastore.DataStoreHelper
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.ui.WebViewFragment
import cn.weltetro.app.util.AppUtil
import cn.weltetro.app.util.ResourceUtil

object DialogUtil {

    /**
     * The button calls AppUtil.goStore with the application context rather than an activity. The
     * dialog does not dismiss itself here.
     */
    fun showUpgradeDialog(fragmentManager: FragmentManager) {
        DialogOneButton().setTitle(ResourceUtil.getString(R.string.upgrade_tip))
            .setMessage(ResourceUtil.getString(R.string.version_is_low))
            .setButtonText(ResourceUtil.getString(R.string.upgrade_now))
            .setCanClickable(false).seCantDismiss(false)
            .setButtonClickListener {
                AppUtil.goStore(GlobalVar.application)
            }.show(fragmentManager, "")
    }

    /**
     * Shows the same dialog as showTokenInvalidateDialog except for its texts. Both buttons end in
     * AccountManager.quit().
     */
    fun showAccountQuitDialog(fragmentManager: FragmentManager) {
        DialogOneButton().setTitle(ResourceUtil.getString(R.string.account_quit))
            .setMessage(ResourceUtil.getString(R.string.account_login_in_other_device))
            .setButtonText(ResourceUtil.getString(R.string.i_know)).setCanClickable(false)
            .setButtonClickListener {
                AccountManager.quit()
            }.show(fragmentManager, "")
    }

    fun showTokenInvalidateDialog(fragmentManager: FragmentManager) {
        DialogOneButton().setTitle(ResourceUtil.getString(R.string.account_expire))
            .setMessage(ResourceUtil.getString(R.string.account_expire_tip))
            .setButtonText(ResourceUtil.getString(R.string.i_know)).setCanClickable(false)
            .setButtonClickListener {
                AccountManager.quit()
            }.show(fragmentManager, "")
    }

    /**
     * The top button receives the positive callback and the bottom button the negative one. The
     * dialog has a title but no message.
     */
    fun showConfirmTwoVerticalButtonDialog(
        fragmentManager: FragmentManager,
        title: String,
        positiveButtonClickListener: () -> Unit,
        negativeButtonClickListener: () -> Unit,
    ) {
        DialogTwoVerticalButton().setTitle(title)
            .setTopButtonClickListener(positiveButtonClickListener)
            .setBottomButtonClickListener(negativeButtonClickListener).show(fragmentManager, "")
    }

    /**
     * rightBtnIconId defaults to 0 and is passed to the dialog unchanged. The two listeners come
     * after it, so callers that skip the icon must name those arguments.
     */
    fun showTwoHorizontalButtonDialog(
        fragmentManager: FragmentManager,
        title: String,
        message: String,
        leftBtnText: String,
        rightBtnText: String,
        rightBtnIconId: Int = 0,
        leftButtonClickListener: () -> Unit,
        rightButtonClickListener: () -> Unit
    ) {
        DialogTwoHorizontalButton().setTitle(title).setMessage(message)
            .setLeftButtonText(leftBtnText).setRightButtonText(rightBtnText)
            .setRightButtonIconId(rightBtnIconId)
            .setLeftButtonClickListener(leftButtonClickListener)
            .setRightButtonClickListener(rightButtonClickListener).show(fragmentManager, "")
    }

    /**
     * Returns the dialog so the caller can close it. It is not stored in commonLoadingDialog, so
     * dismissCommonLoadingDialog never closes it.
     */
    fun showLoadingDialog(
        fragmentManager: FragmentManager,
        canCancel: Boolean = false,
        onCancelListener: () -> Unit = {}
    ): LoadingDialog {
        val loadingDialog = LoadingDialog().setCanCancel(canCancel).setOnCancelListener {
            onCancelListener()
        }
        loadingDialog.show(fragmentManager, "")
        return loadingDialog
    }

    /**
     * Posts to the main looper, so the delayed show always runs on the main thread, whichever
     * thread calls showCommonLoadingDialog.
     */
    val loadingHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set when a show is scheduled and still set after it runs. Only dismissCommonLoadingDialog
     * clears it.
     */
    private var loadingRunnable: Runnable? = null
    /**
     * Non-null only after the delayed runnable has created and shown the dialog.
     */
    private var commonLoadingDialog: LoadingDialog? = null

    /**
     * 避免每次出现加载框，当在短时间内无法获取数据时，就会闪一下不符合体验
     */
    fun showCommonLoadingDialog(fragmentManager: FragmentManager, onCancelListener: () -> Unit = {}) {
        // Calls made while a show is pending or a dialog is up are ignored, along with their
        // fragmentManager and listener. For example, calls at 0 ms and 100 ms produce one dialog
        // at 300 ms, which uses the first call's arguments.
        if (commonLoadingDialog != null || loadingRunnable != null) {
            return
        }
        loadingRunnable = Runnable {
            commonLoadingDialog = LoadingDialog().setCanCancel(false).setOnCancelListener {
                onCancelListener()
            }
            commonLoadingDialog?.show(fragmentManager, "")
        }
        // If dismissCommonLoadingDialog runs within these 300 ms, the callback is removed and
        // nothing appears.
        loadingHandler.postDelayed(loadingRunnable!!, 300L)
    }

    fun dismissCommonLoadingDialog() {
        // Removing an already-run callback is harmless. Clearing the field reopens the guard in
        // showCommonLoadingDialog.
        loadingRunnable?.let {
            loadingHandler.removeCallbacks(it)
            loadingRunnable = null
        }
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where dismiss() would throw.
        commonLoadingDialog?.dismissAllowingStateLoss()
        commonLoadingDialog = null
    }

    /**
     * type：0 退出团队；1 管理员退出团队（带提示）；2 无法退出团队（单按钮提示）；3 退出将删除团队
     */
    fun showQuitTeam(
        fragmentManager: FragmentManager,
        type: Int,
        onConfirmClickListener: () -> Unit
    ) {
        // A type outside 0 to 3 matches no branch. It then shows the two-button dialog with an
        // empty title, an empty message and the default quit text.
        var title = ""
        var message = ""
        var rightButtonText = ResourceUtil.getString(R.string.quit)
        when (type) {
            0 -> {
                title = ResourceUtil.getString(R.string.quit_team_now)
                message = ""
            }

            1 -> {
                title = ResourceUtil.getString(R.string.quit_team_now)
                message = ResourceUtil.getString(R.string.quit_team_tip_for_manager)
            }

            2 -> {
                title = ResourceUtil.getString(R.string.can_not_quit_team)
                message = ResourceUtil.getString(R.string.can_not_quit_team_tip)
            }

            3 -> {
                title = ResourceUtil.getString(R.string.quit_team_will_delete)
                message = ResourceUtil.getString(R.string.delete_team_tip)
                rightButtonText = ResourceUtil.getString(R.string.delete_team)
            }
        }
        // Type 2 only informs the user. Its button does nothing, and onConfirmClickListener is
        // never called.
        if (type == 2) {
            DialogOneButton().setTitle(title).setMessage(message)
                .setButtonText(ResourceUtil.getString(R.string.i_know)).setCanClickable(false)
                .setButtonClickListener {

                }.show(fragmentManager, "")
        } else {
            // Cancel is on the left and does nothing. Confirmation goes to the right button, which
            // shows no icon.
            showTwoHorizontalButtonDialog(
                fragmentManager,
                title,
                message,
                ResourceUtil.getString(R.string.cancel),
                rightButtonText,
                0,
                {

                }, onConfirmClickListener
            )
        }
    }

    /**
     * Only the agree button gets a callback. The not-agree button has no listener set here.
     */
    fun showPrivacyPolicyDialog(activity: FragmentActivity, okClickListener: () -> Unit) {
        DialogBuilder(activity).setTitle(ResourceUtil.getString(R.string.privacy_service_protocol_tile))
            .setMessage(ResourceUtil.getString(R.string.privacy_service_protocol_tip))
            .setPositiveButtonText(ResourceUtil.getString(R.string.agree_and_continue))
            .setNegativeButtonText(ResourceUtil.getString(R.string.not_agree)).setPositiveButtonClickListener {
                okClickListener()
            }.show()
    }

    fun showLaunchPrivacyPolicyDialog(activity: FragmentActivity, okClickListener: () -> Unit) {
        DialogTwoHorizontalButton().setTitle(ResourceUtil.getString(R.string.privacy_service_title))
            .setMessage(ResourceUtil.getString(R.string.privacy_service_dialog_message))
            .setLeftButtonText(ResourceUtil.getString(R.string.not_agree))
            .setRightButtonText(ResourceUtil.getString(R.string.agree)).setRightButtonIconId(0)
            .setLeftButtonClickListener {
                // Declining closes the calling activity.
                activity.finish()
            }.setRightButtonClickListener {

                // Consent is saved before okClickListener runs, so it is stored even if the
                // callback throws.
                DataStoreHelper.setAgreePrivacyProtocol(true)
                okClickListener()
            }.setOnClickListener("服务协议") {
                WebViewFragment.open(
                    activity.supportFragmentManager,
                    "https://files.app.example/UserProtocols/service_protocol.txt"
                )
            }.setOnClickListener("隐私政策") {
                WebViewFragment.open(
                    activity.supportFragmentManager,
                    "https://files.app.example/UserProtocols/user_privacy.txt"
                )
            }.show(activity.supportFragmentManager, "")
    }

    fun showPermissionTip(
        fragmentManager: FragmentManager,
        tips: String,
        okClickListener: () -> Unit
    ) {
        // The title is empty, so only the tips text and the acknowledge button are shown.
        DialogOneButton().setTitle("")
            .setMessage(tips).setButtonText(ResourceUtil.getString(R.string.i_know))
            .setCanClickable(false).setButtonClickListener {
                okClickListener()
            }.show(fragmentManager, "")
    }
}
