/*
 * Drives a screen that either signs in with a phone number and SMS code or binds a phone number
 * after WeChat sign-in. The host sets the mode, token and result listener. onViewCreated then runs
 * refreshUI, which wires the inputs, buttons and agreement text, and starts collecting the view
 * model's login results. Code requests and sign-in or bind calls go to the view model inside
 * lifecycleScope coroutines. Each of these calls is gated on the agreement checkbox or a privacy
 * dialog callback. A sixty-second countdown job keeps the code button disabled between requests,
 * and each collected result reaches one host-supplied listener tagged with a LoginType chosen from
 * isLogin.
 */
package cn.weltetro.app.ui.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentLoginWithPhoneBinding
import cn.weltetro.app.login.LoginType
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.ui.BaseFragment
import cn.weltetro.app.ui.WebViewFragment
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.SoftKeyboardUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginWithPhoneFragment : BaseFragment() {
    private val TAG = "LoginWithPhoneFragment"
    /**
     * Inflated from the fragment's own layoutInflater on first access and then kept, so
     * onCreateView returns this same root and does not use the inflater it receives.
     */
    val binding by lazy {
        FragmentLoginWithPhoneBinding.inflate(layoutInflater)
    }
    /**
     * Constructed directly on first use and kept for the life of this fragment instance.
     */
    val viewModel by lazy {
        LoginWithPhoneViewModel()
    }
    /**
     * True selects phone sign-in. False selects phone binding after WeChat, which hides the WeChat
     * button, changes the title and routes Done to bindPhone.
     */
    private var isLogin = true
    private var loginType: LoginType = LoginType.OneKey
    /**
     * Read only by bindPhone, which sends it with the phone and code.
     */
    private var accessToken: String = ""

    /**
     * A no-op by default, so results collected before setLoginResultListener is called are
     * dropped.
     */
    private var loginResultListener: (BaseResponse<*>?, LoginType) -> Unit = { _, _ -> }

    /**
     * These setters only store state. For the title and the WeChat visibility to reflect it, they
     * must run before onViewCreated, or refreshUI must be called again afterwards.
     */
    fun setLoginType(type: LoginType) {
        loginType = type
    }

    fun setIsLogin(isLogin: Boolean) {
        this.isLogin = isLogin
    }

    fun setAccessToken(token: String) {
        accessToken = token
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Holds the running countdown so that refreshUI and the phone watcher can cancel it.
     */
    private var counterJon: Job? = null

    /**
     * Resets the screen to its start state: it stops any countdown, sets the title by isLogin,
     * unticks the agreement, restores the button label, clears the phone field and installs the
     * listeners.
     */
    fun refreshUI() {
        LogWrapper.d(TAG, "refreshUI isLogin=$isLogin")
        counterJon?.cancel()
        binding.tvTitle.text = if (isLogin) {
            ResourceUtil.getString(R.string.use_phone_number)
        } else {
            ResourceUtil.getString(R.string.bind_phone_number)
        }
        SoftKeyboardUtil.showSoftKeyboard(binding.aetPhone)
        binding.ivCheckBox.isSelected = false
        binding.ivCheckBox.setOnClickListener {
            binding.ivCheckBox.isSelected = !binding.ivCheckBox.isSelected
        }
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
        binding.tvGetCode.text = ResourceUtil.getString(R.string.fetch_verify_code)
        binding.ivWechat.visibility = if (isLogin) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // With the agreement unticked, the WeChat result is sent only from the privacy dialog
        // callback. Either way, the listener receives a null response and LoginType.WeChat.
        binding.ivWechat.setOnClickListener {
            if (!binding.ivCheckBox.isSelected) {
                DialogUtil.showPrivacyPolicyDialog(requireActivity()) {
                    loginResultListener(null, LoginType.WeChat)
                }
            } else {
                loginResultListener(null, LoginType.WeChat)
            }
        }
        // The field is cleared before this call adds its watcher, so the watcher added below does
        // not react to this reset.
        binding.aetPhone.setText("")
        binding.aetPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Exactly 11 characters counts as valid. For example, 11 enables the button, while
                // 10 or 12 disable it. Reaching 11 also cancels a running countdown and restores
                // the label, so after editing the number a new code can be requested at once.
                val isValidate = binding.aetPhone.text?.length == 11
                if (isValidate) {
                    counterJon?.cancel()
                    binding.tvGetCode.text = ResourceUtil.getString(R.string.fetch_verify_code)
                }
                binding.tvGetCode.isEnabled = isValidate
            }

        })
        binding.aetVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Done is shown as selected only when a code has been entered and the phone number
                // has 11 characters.
                binding.tvDone.isSelected = (binding.aetVerifyCode.text?.length ?: 0) > 0
                        && binding.aetPhone.text?.length == 11
            }

        })
        // Focus moves to the code field first. If the agreement is unticked, the dialog callback
        // ticks it before starting the countdown and the request, so later taps skip the dialog.
        binding.tvGetCode.setOnClickListener {
            binding.aetVerifyCode.requestFocus()
            if (!binding.ivCheckBox.isSelected) {
                DialogUtil.showPrivacyPolicyDialog(requireActivity()) {
                    binding.ivCheckBox.isSelected = true
                    countDown()
                    lifecycleScope.launch {
                        viewModel.requestVerifyCode(
                            binding.aetPhone.text.toString()
                        )
                    }
                }
            } else {
                countDown()
                lifecycleScope.launch {
                    viewModel.requestVerifyCode(
                        binding.aetPhone.text.toString()
                    )
                }
            }
        }
        // Unlike the get-code path, this dialog callback does not tick the checkbox. isLogin then
        // picks login or bindPhone.
        binding.tvDone.setOnClickListener {
            if (!binding.ivCheckBox.isSelected) {
                DialogUtil.showPrivacyPolicyDialog(requireActivity()) {
                    if (isLogin) {
                        login()
                    } else {
                        bindPhone()
                    }
                }
            } else {
                if (isLogin) {
                    login()
                } else {
                    bindPhone()
                }
            }
        }
        handlePrivacyServiceProtocol()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun setLoginResultListener(listener: (BaseResponse<*>?, LoginType) -> Unit) {
        loginResultListener = listener
    }

    /**
     * Collection runs in lifecycleScope for the fragment's lifetime. Each result is tagged Phone
     * or BindToWeChat according to isLogin at the moment it is emitted.
     */
    private fun initView() {
        refreshUI()
        lifecycleScope.launch {
            viewModel.loginResult.collect {
                loginResultListener(it, if (isLogin) {
                    LoginType.Phone
                } else {
                    LoginType.BindToWeChat
                })
            }
        }
    }

    /**
     * Sends the phone and code text exactly as typed. The outcome arrives later through
     * loginResult, not through a return value.
     */
    fun login() {
        lifecycleScope.launch {
            //手机号登录
            viewModel.loginWithPhone(
                binding.aetPhone.text.toString(),
                binding.aetVerifyCode.text.toString()
            )
        }
    }

    /**
     * Sends WeChat's type value and the stored accessToken along with the phone and code. The
     * result also arrives through loginResult.
     */
    fun bindPhone() {
        lifecycleScope.launch {
            //微信授权登录后绑定手机号
            viewModel.bindPhoneToWeChat(
                LoginType.WeChat.type,
                binding.aetPhone.text.toString(),
                binding.aetVerifyCode.text.toString(),
                accessToken
            )
        }
    }


    /**
     * Trace: the label first shows 60. Each loop check compares time and then decrements it, so
     * the posted labels run from 59 down to 0, one per second. After that the check of 0 fails,
     * and the button is re-enabled with its normal label about 60 seconds after the tap.
     */
    fun countDown() {
        binding.tvGetCode.isEnabled = false
        var time = 60
        val hint = ResourceUtil.getString(R.string.get_verify_code_delay)
        binding.tvGetCode.text = "$time$hint"
        // If this job is cancelled during delay, the re-enable block at the end never runs, so
        // whoever cancels it must restore the button itself.
        counterJon = lifecycleScope.launch {
            while (time-- > 0) {
                binding.tvGetCode.post {
                    binding.tvGetCode.text = "${time}${hint}"
                }
                delay(1000)
            }
            binding.tvGetCode.post {
                binding.tvGetCode.isEnabled = true
                binding.tvGetCode.text = ResourceUtil.getString(R.string.fetch_verify_code)
            }
        }
    }

    /**
     * Makes the first seven characters of the agreement text toggle the checkbox, and makes
     * protocolName and privacyName open their documents in a WebViewFragment on the child fragment
     * manager. The ranges come from indexOf, so they rely on the string resource containing both
     * names.
     */
    fun handlePrivacyServiceProtocol() {
        val protocolName = "服务协议"
        val privacyName = "隐私政策"
        val str: String = ResourceUtil.getString(R.string.privacy_service_protocol)
        val spannableString = SpannableString(str)

        val protocolOpenUrl = "https://docs.example/UserProtocols/service_protocol_250525.txt"
        val protocolClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewFragment.open(childFragmentManager, protocolOpenUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Links use tab_selected with no underline. The agreement span below uses
                // black_opt85 so that it reads as plain text but can still be clicked.
                ds.setColor(ResourceUtil.getColor(R.color.tab_selected));
                ds.setUnderlineText(false);
            }
        }
        val privacyOpenUrl = "https://docs.example/UserProtocols/user_privacy_250525.txt"
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewFragment.open(childFragmentManager, privacyOpenUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(ResourceUtil.getColor(R.color.tab_selected));
                ds.setUnderlineText(false);
            }
        }

        val iAgreeClickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogWrapper.d(TAG, "点击我已阅读并同意")
                binding.ivCheckBox.isSelected = !binding.ivCheckBox.isSelected
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(ResourceUtil.getColor(R.color.black_opt85));
                ds.setUnderlineText(false);
            }
        }

        // The highlight is made transparent only once the view itself has received a click.
        binding.tvProtocol.setOnClickListener { binding.tvProtocol.highlightColor = Color.TRANSPARENT }
        spannableString.setSpan(iAgreeClickSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val protocolStart = str.indexOf(protocolName)
        spannableString.setSpan(
            protocolClickableSpan,
            protocolStart,
            protocolStart + protocolName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacyStart = str.indexOf(privacyName)
        spannableString.setSpan(
            privacyClickableSpan,
            privacyStart,
            privacyStart + privacyName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, touches on the text would not reach the ClickableSpan
        // onClick handlers.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvProtocol.text = spannableString
    }

}
