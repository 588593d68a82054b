/*
 * Sets up the one-key phone-number login page of PhoneNumberAuthHelper. It registers a UI click
 * listener, then clears the custom views and privacy-dialog layouts already on the helper. It adds
 * a hidden tip bubble, a button for using another number and a WeChat icon, then sets the page and
 * privacy-dialog styles. The checkbox state reported through the click listener is cached in
 * agreeIsChecked, and the WeChat icon reads it before invoking the switch listener. The tip bubble
 * is shown by showPrivacyTipAndSetDisappearTimeout and hidden by a main-looper handler three
 * seconds later; configAuthPage must run first, because it creates the bubble.
 */
package cn.weltetro.app.login.onekey

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.ex.toDpInt
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.login.LoginType
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ScreenUtil

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

import org.json.JSONException
import org.json.JSONObject

/**
 * mActivity must be a FragmentActivity, because configAuthPage casts it to one before building the
 * tip bubble.
 */
class UIConfig(private val mActivity: Activity, private val mAuthHelper: PhoneNumberAuthHelper) {
    private val TAG: String = "OneKeyLogin"
    /**
     * Last isChecked value carried by event 700002 or 700003; it starts false, so the WeChat icon
     * shows the tip until the SDK reports a checked box.
     */
    private var agreeIsChecked: Boolean = false
    /**
     * Receives LoginType.Phone or LoginType.WeChat from the custom views; while it is null, taps
     * on those views do nothing.
     */
    private var switchListener: ((LoginType) -> Unit)? = null
    /**
     * Created in configAuthPage; before that it is null, and the ?. calls that show or hide it do
     * nothing.
     */
    private var mPrivacyTextView: TextView? = null

    /**
     * Bound to the main looper, so the delayed hide of the tip always runs on the UI thread.
     */
    private val mUIHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * How long the tip stays visible, in milliseconds.
     */
    private val PRIVACY_TIP_TIMEOUT = 3000L

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setSwitchLoginWay(switchListener: (LoginType) -> Unit) {
        this.switchListener = switchListener
    }

    /**
     * marginTop is in dp and converted with toPxInt; configAuthPage passes 350, giving a 50 dp
     * high button 350 dp below the top of the body with 21 dp side margins.
     */
    fun initSwitchView(marginTop: Int): View {
        val switchTV: TextView = TextView(mActivity)
        val layoutParams: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                50.toPxInt()
            )
        layoutParams.setMargins(
            21.toPxInt(),
            marginTop.toPxInt(),
            21.toPxInt(),
            0
        )
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        // Together with MATCH_PARENT width, aligning to both parent edges stretches the button
        // across the body minus the 21 dp margins.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        switchTV.setText(R.string.use_other_number)
        switchTV.setTextColor(ResourceUtil.getColor(R.color.tab_selected))
        // Dip units keep the text at 22 dp whatever the user's font scale is.
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
        switchTV.setBackgroundResource(R.drawable.btn_bg_gray)
        switchTV.gravity = Gravity.CENTER
        switchTV.layoutParams = layoutParams
        return switchTV
    }

    /**
     * Builds a 44 by 44 dp icon centred at the bottom of the body; marginBottom is in dp, and
     * configAuthPage passes 16.
     */
    fun otherLoginWayView(marginBottom: Int): View {
        val wechatView: ImageView = ImageView(mActivity)
        val layoutParams: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(
                44.toPxInt(),
                44.toPxInt()
            )
        layoutParams.setMargins(0, 0, 0, marginBottom.toPxInt())
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        wechatView.setImageResource(R.drawable.ic_wechat)
        wechatView.layoutParams = layoutParams
        return wechatView
    }

    /**
     * Order matters: the listener is set first, the removals clear registrations from any earlier
     * call, and the tip bubble is created before it is registered and before any event can show
     * it.
     */
    fun configAuthPage() {

        // The SDK passes an event code and a JSON string; the first block updates the checkbox
        // state and the tip, then the when block handles navigation and logging.
        mAuthHelper.setUIClickListener { code: String?, context: Context?, jsonString: String? ->
            var jsonObj: JSONObject? = null
            try {
                if (!TextUtils.isEmpty(jsonString)) {
                    jsonObj = JSONObject(jsonString)
                    // Both codes carry the checkbox state, so either one refreshes the cached
                    // flag.
                    if (code == "700002" || code == "700003") {
                        agreeIsChecked = jsonObj.optBoolean("isChecked")
                    }
                    // When the box is unchecked the tip is shown with its timeout; when it becomes
                    // checked the tip is hidden at once instead of waiting for the timeout.
                    if (code == "700002") {
                        if (!agreeIsChecked) {
                            showPrivacyTipAndSetDisappearTimeout()
                        } else {
                            mPrivacyTextView!!.visibility = View.GONE
                        }
                    }
                }
            } catch (e: JSONException) {
                // Malformed JSON leaves an empty object, so the optBoolean and optString reads
                // below return false or an empty string.
                jsonObj = JSONObject()
            }
            if (code != null) {
                when (code) {
                    "700000" -> {
                        Log.e(TAG, "点击了授权页默认返回按钮")
                        // Quits the SDK page and then finishes the host activity, so the back
                        // button leaves both; codes 700010 and 700011 do the same.
                        mAuthHelper.quitLoginPage()
                        mActivity.finish()
                    }

                    "700001" -> Log.e(TAG, "点击了授权页默认切换其他登录方式")

                    "700002" -> {
                        jsonObj!!.optBoolean("isChecked")
                    }

                    "700003" -> Log.e(
                        TAG,
                        "checkbox状态变为" + jsonObj!!.optBoolean("isChecked")
                    )

                    "700004" -> Log.e(
                        TAG,
                        "点击协议，name: " + jsonObj!!.optString(
                            "name"
                        ) + ", url: " + jsonObj.optString("url")
                    )

                    "700006" -> {
                        //拉起了授权页二次协议弹窗
                        Log.e(TAG, "点击授权页一键登录按钮拉起了授权页协议二次弹窗")
                    }

                    "700007" -> {
                        //授权页协议二次弹窗已关闭
                        Log.e(TAG, "授权页协议二次弹窗已关闭")
                    }

                    "700008" -> {
                        //授权页协议二次弹窗点击同意并继续
                        Log.e(TAG, "授权页协议二次弹窗点击同意并继续")
                    }

                    "700009" -> {
                        //点击授权页协议二次弹窗协议
                        Log.e(TAG, "点击授权页协议二次弹窗协议")
                    }

                    "700010" -> {
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制")
                        mAuthHelper.quitLoginPage()
                        mActivity.finish()
                    }

                    "700011" -> {
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制")
                        mAuthHelper.quitLoginPage()
                        mActivity.finish()
                    }

                    else -> {}
                }
            }
        }

        // Removing every earlier registration means that calling configAuthPage again starts from
        // an empty set instead of adding to the previous views.
        mAuthHelper.removeAuthRegisterXmlConfig()
        mAuthHelper.removeAuthRegisterViewConfig()
        mAuthHelper.removePrivacyAuthRegisterViewConfig()
        mAuthHelper.removePrivacyRegisterXmlConfig()


        // The cast throws ClassCastException if the activity is not a FragmentActivity.
        mPrivacyTextView = createLoginPrivacyPop(mActivity as FragmentActivity)

        mPrivacyTextView?.visibility = View.GONE
        // Registered in the page body with no custom interface; it becomes visible only through
        // showPrivacyTipAndSetDisappearTimeout.
        mAuthHelper.addAuthRegistViewConfig(
            "privacy_pop",
            AuthRegisterViewConfig.Builder().setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setView(mPrivacyTextView)
                .build()
        )

        mAuthHelper.addAuthRegistViewConfig(
            "switch_msg",
            AuthRegisterViewConfig.Builder().setView(initSwitchView(350)).setRootViewId(
                AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY
            )
                .setCustomInterface {
                    // Tapping the button asks the host to switch to entering a phone number.
                    switchListener?.invoke(LoginType.Phone)
                }.build()
        )


        mAuthHelper.addAuthRegistViewConfig(
            "wechat_login",
            AuthRegisterViewConfig.Builder().setView(otherLoginWayView(16)).setRootViewId(
                AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY
            )
                .setCustomInterface {
                    // WeChat login goes ahead only if the last reported checkbox state was
                    // checked; otherwise the user sees the tip bubble.
                    if (agreeIsChecked) {
                        switchListener?.invoke(LoginType.WeChat)
                    } else {
                        showPrivacyTipAndSetDisappearTimeout()
                    }
                }.build()
        )

        // Supplies the layout for the secondary privacy dialog; its tv_cancel view, found through
        // the delegate, closes the dialog with quitPrivacyPage.
        mAuthHelper.addPrivacyRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_privacy_port, object : AbstractPnsViewDelegate() {
                    override fun onViewCreated(view: View) {
                        val tvCancel: View = findViewById(R.id.tv_cancel)
                        // The click argument is ignored; any tap closes the dialog.
                        tvCancel.setOnClickListener { v: View? ->
                            mAuthHelper.quitPrivacyPage()
                        }
                    }
                })
                .build()
        )

        //自定义授权页面样式
        val authPageOrientation: Int =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // On API 26 exactly, the page takes the orientation of the activity below it (BEHIND); on
        // other levels it uses sensor portrait. The dialog is three quarters of the screen width
        // and one third of the screen height, both in dp; for example, a 1080 px wide screen at
        // density 3 is 360 dp, so the dialog is 270 dp wide.
        mAuthHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setPrivacyBefore(ResourceUtil.getString(R.string.text_before_protocol))
                .setAppPrivacyOne(
                    ResourceUtil.getString(R.string.service_protocol) + " ",
                    "https://files.app.example/UserProtocols/service_protocol_250525.txt"
                )
                .setAppPrivacyTwo(
                    ResourceUtil.getString(R.string.privacy_policy),
                    "https://files.app.example/UserProtocols/user_privacy_250525.txt"
                )
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setPrivacyOffsetY(427)
                .setSloganHidden(true)
                .setLogBtnHeight(52)
                .setLogBtnMarginLeftAndRight(21)
                .setLogBtnTextSizeDp(22)
                .setNavReturnImgDrawable(ResourceUtil.getDrawable(R.drawable.ic_back))
                .setNavReturnImgHeight(32)
                .setNavReturnImgWidth(32)
                .setNavText(ResourceUtil.getString(R.string.one_key_login))
                .setNavColor(Color.WHITE)
                .setWebNavColor(Color.WHITE)
                .setStatusBarColor(Color.WHITE)
                .setNavTextColor(Color.BLACK)
                .setNavTextSizeDp(18)
                .setLightColor(false)
                .setBottomNavColor(Color.TRANSPARENT)
                .setWebNavTextSizeDp(20)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnBackgroundPath("one_key_login_bg")
                .setScreenOrientation(authPageOrientation)

                //协议二次弹窗
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertMaskIsNeedShow(true)
                .setPrivacyAlertMaskAlpha(0.1f)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertOneColor(Color.BLACK)
                .setPrivacyAlertTwoColor(Color.BLACK)
                .setPrivacyAlertThreeColor(Color.GRAY)
                .setPrivacyAlertOperatorColor(Color.BLACK)
                .setPrivacyAlertWidth((ScreenUtil.getScreenWidth(GlobalVar.application).toDpInt() * 3) / 4)
                .setPrivacyAlertHeight((ScreenUtil.getScreenHeight(GlobalVar.application).toDpInt()) / 3)
                .setPrivacyAlertCornerRadiusArray(intArrayOf(14, 14, 14, 14))
                .setPrivacyAlertTitleTextSize(17)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(13)
                .setPrivacyAlertContentColor(Color.BLACK)
                .setPrivacyAlertContentBaseColor(Color.BLACK)
                .setPrivacyAlertContentHorizontalMargin(10)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(2)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnGrivaty(intArrayOf(14, 12))
                .setPrivacyAlertTitleContent(ResourceUtil.getString(R.string.privacy_service_protocol_tile))
                .setPrivacyAlertTitleTextSize(17)
                .setPrivacyAlertBtnContent(ResourceUtil.getString(R.string.agree_and_continue))
                .setPrivacyAlertBtnHeigth(22)
                .setPrivacyAlertBtnVerticalMargin(172)
                .setPrivacyAlertBtnBackgroundImgDrawable(ColorDrawable(Color.TRANSPARENT))
                .setPrivacyAlertBtnTextSize(17)
                .setPrivacyAlertBtnTextColor(ResourceUtil.getColor(R.color.tab_selected))

                //点击蒙层不关闭协议二次弹窗
                .setTapPrivacyAlertMaskCloseAlert(false)
                .create()
        )
    }

    //未勾选协议时显示的提示气泡
    fun createLoginPrivacyPop(
        activity: FragmentActivity,
    ): TextView {
        val privacyPopView = TextView(activity)
        privacyPopView.text = ResourceUtil.getString(R.string.privacy_pop_tip)
        // The single-argument setTextSize uses sp, so unlike the switch button this text follows
        // the user's font scale.
        privacyPopView.setTextSize(13f)
        privacyPopView.gravity = Gravity.CENTER
        privacyPopView.setTextColor(ResourceUtil.getColor(R.color.white))
        privacyPopView.typeface = Typeface.DEFAULT_BOLD
        privacyPopView.setBackgroundResource(R.drawable.login_tip_bg)
        val privacyLayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        // The bubble is placed at a fixed 380 dp from the top and 18 dp from the left of the body,
        // and it wraps its text.
        privacyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        privacyLayoutParams.setMargins(
            18.toPxInt(),
            380.toPxInt(),
            0,
            0
        )
        privacyPopView.layoutParams = privacyLayoutParams
        return privacyPopView
    }

    /**
     * Shows the tip and restarts its countdown; pending hides are cancelled first, so taps at 0 s
     * and at 2 s hide it at 5 s rather than at 3 s.
     */
    fun showPrivacyTipAndSetDisappearTimeout() {
        mPrivacyTextView?.visibility = View.VISIBLE
        // Passing null removes every callback on this handler; the only thing this class posts to
        // it is the hide.
        mUIHandler.removeCallbacksAndMessages(null)
        mUIHandler.postDelayed({
            mPrivacyTextView?.visibility = View.GONE
        }, PRIVACY_TIP_TIMEOUT)
    }

}
