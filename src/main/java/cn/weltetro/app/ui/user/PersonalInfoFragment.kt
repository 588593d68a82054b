/*
 * Shows and edits the signed-in user's profile: nickname, avatar, masked phone number, and links
 * to the service agreement and privacy policy. It also offers quit and revoke actions. The cached
 * profile in AccountManager is drawn first, and a flow from the view model may later overwrite the
 * phone line. Nickname and avatar edits run through dialogs that share this fragment's viewModel.
 * Each edit is applied locally at once, then reapplied over a fresh server copy of the profile.
 * Avatar changes first pass through a storage-permission flow that can end either in this
 * fragment's permission callback or in a PermissionRequester callback.
 */
package cn.weltetro.app.ui.user

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentPersonalInfoBinding
import cn.weltetro.app.datastore.DataStoreHelper
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.ui.BaseFragment
import cn.weltetro.app.ui.WebViewFragment
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.ui.dialog.PermissionDialogBuilder
import cn.weltetro.app.ui.login.LoginStatus
import cn.weltetro.app.util.PermissionRequester
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ToastUtil
import kotlinx.coroutines.launch

/**
 * A parent can set showInputUserNameAuto before the view is created to make the nickname dialog
 * open as soon as the view exists.
 */
class PersonalInfoFragment : BaseFragment() {
    private val TAG = "PersonalInfoFragment"

    /**
     * The code passed to requestPermissions on the legacy path, and the only code that
     * onRequestPermissionsResult acts on.
     */
    private val STORAGE_PERMISSION_REQUEST_CODE = 1
    private lateinit var permissionRequester: PermissionRequester

    /**
     * Read once in onViewCreated, so changing it afterwards has no effect until the view is
     * created again.
     */
    var showInputUserNameAuto: Boolean = false

    /**
     * Inflated once per fragment instance; onCreateView hands back this same root each time.
     */
    val binding by lazy {
        FragmentPersonalInfoBinding.inflate(layoutInflater)
    }

    /**
     * Passed into both edit dialogs, so they and this fragment share one view model.
     */
    val viewModel by lazy {
        PersonalInfoViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before initView wires the click listeners that read it, so the lateinit is
        // always set before any click can arrive.
        permissionRequester = PermissionRequester(this)
        initView()

        // Opens the nickname dialog before the cached profile is drawn; refreshPersonalInfo does
        // not touch the dialog.
        if (showInputUserNameAuto) {
            showUpdateUserNameDialog()
        }
        refreshPersonalInfo()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            // The back arrow does nothing until a username has been saved, so the user cannot
            // leave this screen without one.
            if (DataStoreHelper.isUserNameSaved()) {
                requireActivity().finish()
            }
        }
        binding.tvNick.setOnClickListener {
            showUpdateUserNameDialog()
        }
        binding.ivAvatar.setOnClickListener {
            // This check runs first, so whenever it is true only the explanation dialog appears
            // and no permission request is made.
            if (permissionRequester.needShowStoragePermission()) {
                PermissionDialogBuilder().setTitle(ResourceUtil.getString(R.string.no_media_permission))
                        .setContent(ResourceUtil.getString(R.string.request_media_permission))
                        .build(childFragmentManager)
                return@setOnClickListener
            }
            // If storage access is already granted, the avatar dialog opens directly; otherwise
            // the request flow below decides what to show.
            if (permissionRequester.storagePermissionOK(GlobalVar.application)) {
                showChangeAvatar()
            } else {
                requestStoragePermission()
            }
        }
        binding.tvQuit.setOnClickListener {
            DialogUtil.showTwoHorizontalButtonDialog(
                childFragmentManager,
                ResourceUtil.getString(R.string.quit_tips),
                "",
                ResourceUtil.getString(R.string.cancel),
                ResourceUtil.getString(R.string.confirm),
                0,
                leftButtonClickListener = {

                },
                rightButtonClickListener = {
                    lifecycleScope.launch {
                        // On success the local account is cleared, observers get an empty
                        // LoginStatus, and the activity closes; on failure the screen stays and
                        // the server message, if any, is shown.
                        NetworkServiceImpl.instance.logout().collect { response ->
                            if (response.isSuccessful()) {
                                AccountManager.quit()
                                AccountManager.notifyLoginStatusChanged(LoginStatus())
                                requireActivity().finish()
                            } else {
                                response.msg?.let { msg ->
                                    ToastUtil.show(msg)
                                }
                            }
                        }
                    }
                }
            )
        }
        binding.tvRevoke.setOnClickListener {
            DialogUtil.showTwoHorizontalButtonDialog(
                childFragmentManager,
                ResourceUtil.getString(R.string.revoke),
                "",
                ResourceUtil.getString(R.string.cancel),
                ResourceUtil.getString(R.string.confirm),
                0,
                leftButtonClickListener = {

                },
                rightButtonClickListener = {
                    lifecycleScope.launch {
                        // Revoke makes the same logout call, but the account is cleared and the
                        // activity finished whether or not the response succeeds.
                        NetworkServiceImpl.instance.logout().collect { response ->
                            if (response.isSuccessful()) {
                                AccountManager.quit()
                                AccountManager.notifyLoginStatusChanged(LoginStatus())
                                requireActivity().finish()
                            } else {
                                AccountManager.quit()
                                AccountManager.notifyLoginStatusChanged(LoginStatus())
                                requireActivity().finish()
                            }
                        }
                    }
                }
            )
        }
        // The links are set up before the phone flow starts, so they work even if the user-info
        // flow never emits.
        handlePrivacyProtocol()
        lifecycleScope.launch {
            // Null emissions are skipped, and a null phone becomes an empty string, which
            // handlePhoneNumber ignores.
            viewModel.getUserInfo().collect {
                it?.let {
                    handlePhoneNumber(it.phone ?: "")
                }
            }
        }
    }

    fun handlePhoneNumber(phoneNumber: String) {
        // Short or empty numbers leave the text view unchanged rather than clearing it.
        if (phoneNumber.length < 11) {
            return
        }
        // The first three characters are kept and characters 3 to 6 are masked; for example,
        // 13812345678 becomes 138****5678. Any characters past the eleventh stay in the suffix.
        val prefix = phoneNumber.substring(0, 3)
        val suffix = phoneNumber.substring(7)
        val result = "$prefix****$suffix"
        binding.tvPhoneNumber.text = result
    }

    fun refreshPersonalInfo() {
        val userInfo = AccountManager.personalInfo
        userInfo?.run {
            // An empty or null cached username leaves whatever nickname the layout already shows.
            if (!username.isNullOrEmpty()) {
                binding.tvNick.text = username
            }
        }
        // The avatar loader is called even with no cached profile, with empty strings for both
        // name and avatar.
        binding.ivAvatar.loadAvatar(userInfo?.username ?: "", userInfo?.avatar ?: "")

        handlePhoneNumber(userInfo?.phone ?: "")
    }

    private fun showUpdateUserNameDialog() {
        // The callback saves the name to DataStore and AccountManager, keeping the current avatar.
        // It updates the UI before any network call, then replaces personalInfo with the server
        // copy and reapplies the typed name over it.
        val dialog = InputUserNameDialog(viewModel) { inputUserName ->
            DataStoreHelper.saveUserName(inputUserName)
            val userInfo = AccountManager.personalInfo
            val avatar = userInfo?.avatar ?: ""
            AccountManager.updateUserInfo(inputUserName, avatar)
            binding.tvNick.text = inputUserName
            binding.ivAvatar.loadAvatar(inputUserName, userInfo?.avatar)
            lifecycleScope.launch {
                NetworkServiceImpl.instance.getUserInfo().collect { response ->
                    val userInfo = response.data
                    if (response.isSuccessful() && null != userInfo) {
                        AccountManager.personalInfo = userInfo
                        // Runs after the server copy is stored, so the locally chosen name and
                        // avatar win over whatever the server returned.
                        AccountManager.updateUserInfo(inputUserName, avatar)
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "InputUserNameDialog")
    }

    private fun showChangeAvatar() {
        // An empty avatar result is ignored. Otherwise the cached username is kept with the new
        // avatar and the image is redrawn. The profile is then refetched and the same local values
        // are reapplied on top of it.
        val dialog = ChangeAvatarDialog(viewModel) { newAvatar ->
            if (newAvatar.isNotEmpty()) {
                val userInfo = AccountManager.personalInfo
                val userName = userInfo?.username ?: ""
                AccountManager.updateUserInfo(userName, newAvatar)
                binding.ivAvatar.loadAvatar(userInfo?.username ?: "", newAvatar)
                lifecycleScope.launch {
                    NetworkServiceImpl.instance.getUserInfo().collect { response ->
                        val userInfo = response.data
                        if (response.isSuccessful() && null != userInfo) {
                            AccountManager.personalInfo = userInfo
                            AccountManager.updateUserInfo(userName, newAvatar)
                        }
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "ChangeAvatarDialog")
    }

    fun handlePrivacyProtocol() {
        // Both phrases must appear in the privacy_and_service string. If one is missing, indexOf
        // returns -1 and its span would start before the text.
        val serviceProtocol = "服务协议"
        val privacyPolicy = "隐私政策"
        // 完整的文本，包含需要高亮的文本
        val text = ResourceUtil.getString(R.string.privacy_and_service)
        // 创建SpannableString对象
        val spannableString = SpannableString(text)
        // 定义服务协议的可点击Span
        val serviceProtocolClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击事件，跳转到服务协议页面
                WebViewFragment.open(
                    childFragmentManager,
                    "https://files.app.example/UserProtocols/service_protocol_250525.txt"
                )
            }

            // The parent call applies the default link style; the two lines after it replace the
            // colour and drop the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceUtil.getColor(R.color.tab_selected) // 设置文字颜色
                ds.isUnderlineText = false // 不显示下划线
            }
        }

        // 定义隐私政策的可点击Span
        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击事件，跳转到隐私政策页面
                WebViewFragment.open(
                    childFragmentManager,
                    "https://files.app.example/UserProtocols/user_privacy_250525.txt"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceUtil.getColor(R.color.tab_selected) // 设置文字颜色
                ds.isUnderlineText = false // 不显示下划线
            }
        }

        // 找到服务协议在文本中的位置
        val serviceProtocolStartIndex = text.indexOf(serviceProtocol)
        // The end index is exclusive; with SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge
        // later is not covered by the span.
        val serviceProtocolEndIndex = serviceProtocolStartIndex + serviceProtocol.length

        // 为服务协议添加可点击Span
        spannableString.setSpan(
            serviceProtocolClickableSpan,
            serviceProtocolStartIndex,
            serviceProtocolEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 找到隐私政策在文本中的位置
        val privacyPolicyStartIndex = text.indexOf(privacyPolicy)
        val privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicy.length

        // 为隐私政策添加可点击Span
        spannableString.setSpan(
            privacyPolicyClickableSpan,
            privacyPolicyStartIndex,
            privacyPolicyEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置TextView的文本
        binding.tvPrivacyService.movementMethod = LinkMovementMethod.getInstance() // 设置文本区域响应点击事件
        // The movement method set just above is what routes taps to the ClickableSpan handlers;
        // without it the phrases would only be coloured.
        binding.tvPrivacyService.text = spannableString
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, counts as a denial. Only
            // the first permission's result is checked.
            if ((grantResults.size == 0) || (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                PermissionDialogBuilder().setTitle(ResourceUtil.getString(R.string.no_media_permission))
                        .setContent(ResourceUtil.getString(R.string.request_media_permission))
                        .build(childFragmentManager)
            } else {
                showChangeAvatar()
            }
        }
    }


    private fun requestStoragePermission() {
        // If the PermissionRequester static check already passes, the avatar dialog opens without
        // showing the tip.
        if (PermissionRequester.storagePermission(requireActivity())) {
            showChangeAvatar()
            return
        }
        DialogUtil.showPermissionTip(
            childFragmentManager,
            ResourceUtil.getString(R.string.media_permission_for_avatar)
        ) {
            if (permissionRequester.needShowStoragePermission()) {
                // On Q and below, the legacy read/write pair is requested through the fragment
                // API, and the answer comes back in onRequestPermissionsResult. On newer versions
                // only the explanation dialog is shown.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    requestPermissions(
                        arrayOf(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), STORAGE_PERMISSION_REQUEST_CODE
                    )
                } else {
                    PermissionDialogBuilder().setTitle(ResourceUtil.getString(R.string.no_media_permission))
                            .setContent(ResourceUtil.getString(R.string.request_media_permission))
                            .build(childFragmentManager)
                }
            } else {
                // Here the result comes back through this callback rather than
                // onRequestPermissionsResult. A denial shows the explanation dialog; a grant opens
                // the avatar dialog.
                permissionRequester.requestStoragePermission { isGranted ->
                    if (!isGranted) {
                        PermissionDialogBuilder().setTitle(ResourceUtil.getString(R.string.no_media_permission))
                                .setContent(ResourceUtil.getString(R.string.request_media_permission))
                                .build(childFragmentManager)
                        return@requestStoragePermission
                    }
                    showChangeAvatar()
                }
            }
        }
    }
}
