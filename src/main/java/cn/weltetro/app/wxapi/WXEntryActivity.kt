/*
 * Receives WeChat SDK callbacks for this app. Both onCreate and onNewIntent pass the incoming
 * intent to api.handleIntent, which calls back into onReq or onResp. A show-message request
 * forwards its messageExt to IntentUtil.joinTeamFromWx and closes the activity. An auth response
 * goes to ShareHelper.handleAuth, and the activity closes after every response.
 */
package cn.weltetro.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.weltetro.app.share.ShareHelper
import cn.weltetro.app.util.IntentUtil
import cn.weltetro.app.util.LogWrapper

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Built on first use, which is the handleIntent call in onCreate.
     */
    val api: IWXAPI by lazy {
        ShareHelper.getWxApi()
    }

    private val TAG = "WXEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An already running instance gets later callbacks here and must dispatch them too.
        api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
        LogWrapper.d(TAG, "onReq: $baseReq")
        // Message shown from WeChat carries the team invite info in messageExt
        if (baseReq?.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq is ShowMessageFromWX.Req) {
            val info = baseReq.message.messageExt
            LogWrapper.d(TAG, "onReq: $info")

            // A null messageExt skips the join, but the activity still finishes. Other request
            // types are only logged.
            info?.let { IntentUtil.joinTeamFromWx(it) }
            finish()
        }
    }

    /**
     * 认证响应或应用分享响应
     *
     * 1、授权登陆认证后返回的code和状态校验信息
     * 2、分享回调
     */
    override fun onResp(baseResp: BaseResp?) {
        val code = baseResp?.errCode
        val errMsg = baseResp?.errStr
        LogWrapper.d(TAG, "onResp: code=$code msg=$errMsg")
        // Only auth responses are handled; share responses and others are just logged before
        // finishing.
        if (baseResp?.type == ConstantsAPI.COMMAND_SENDAUTH) {
            try {
                // A failed cast or a throw inside handleAuth is caught and logged, so finish still
                // runs.
                ShareHelper.handleAuth(baseResp as SendAuth.Resp)
            } catch (e: Exception) {
                LogWrapper.d(TAG, "onResp: ${e.message}")
            }

        }
        finish()
    }

}
