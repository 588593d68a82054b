/*
 * Wraps the WeChat Open SDK. It registers an IWXAPI, sends webpage or file messages to a chat
 * session, and starts an OAuth login whose response becomes an AuthResult. All calls go through
 * the single api field, which stays null until regToWx or getWxApi runs. The share and authorize
 * methods use api?.sendReq, so before registration they send nothing. authorize stores a callback
 * that handleAuth later invokes with the SendAuth.Resp.
 */
package cn.weltetro.app.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build

import androidx.core.content.FileProvider

import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.network.ServerEvnUtil
import cn.weltetro.app.util.AppUtil
import cn.weltetro.app.util.BitmapHandler
import cn.weltetro.app.util.DateFormatter
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ResourceUtil

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File

/**
 * 微信工具类
 */
object ShareHelper {
    private const val TAG = "ShareHelper"
    /**
     * Null until regToWx runs; getWxApi is the only method here that registers on demand.
     */
    private var api: IWXAPI? = null

    //生成一个 10x10 的白色位图，用作分享缩略图
    val thumbBitmap: Bitmap by lazy {
        Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).also {
            Canvas(it).drawColor(Color.WHITE)
        }
    }

    /**
     * Built when the object initializes, which forces thumbBitmap. It must stay declared after
     * thumbBitmap, because the lazy delegate is not set until its own declaration runs. Shares
     * skip the thumbnail if this is null.
     */
    private val thumbData = BitmapHandler.toByteArray(thumbBitmap)

    fun regToWx() {
        api = WXAPIFactory.createWXAPI(
            GlobalVar.application,
            "YOUR_WECHAT_APP_ID",
            true
        )
        LogWrapper.d(TAG, "regToWx api=$api")
        api?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * Registers on first use so callers get a non-null api; the !! fails only if registration left
     * api null.
     */
    fun getWxApi(): IWXAPI {
        if (api == null) {
            regToWx()
        }
        return api!!
    }

    /**
     * 任务分享至微信
     */
    fun shareTaskToWx(taskInfo: TaskInfo) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = ServerEvnUtil.getExportWebUrl() + "/task?openTaskId=" + taskInfo.openTaskId
        val msg = WXMediaMessage(webpage)
        msg.title = ResourceUtil.getString(R.string.share_task_title)
        msg.description = "任务：${taskInfo.name}\n" +
                "时间：${DateFormatter.formatYmdhm(taskInfo.endTime)}"
        thumbData?.let {
            msg.thumbData = it
        }
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api?.sendReq(req)
    }

    /**
     * 分享Excel至微信
     */
    fun shareExcelToWx(title: String, description: String, filePath: String) {
        var path = filePath
        // A FileProvider content URI is used only when WeChat reports a new enough API and the
        // device runs Android 7.0 or later. Otherwise the raw path is sent. A missing file yields
        // an empty path.
        if (checkVersionValid() && checkAndroidNotBelowN()) {
            path = getFileUri(GlobalVar.application, File(filePath)) ?: ""
        }
        LogWrapper.d(TAG, "shareExcelToWx: $path")
        val fileObject = WXFileObject()
        fileObject.filePath = path
        val msg = WXMediaMessage(fileObject)
        msg.title = title
        msg.description = description
        val request = SendMessageToWX.Req()
        request.transaction = buildTransaction("file")
        request.message = msg
        request.scene = SendMessageToWX.Req.WXSceneSession
        api?.sendReq(request)
    }

    /**
     * 分享邀请成员至微信
     */
    fun inviteByWx(inviter: String, userId: Long, teamInfo: TeamInfo) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = ServerEvnUtil.getExportWebUrl() + "/invite?inviteGroupId=" +
                teamInfo.teamCode + "&inviteUserId=" + userId
        val msg = WXMediaMessage(webpage)
        msg.title = String.format(ResourceUtil.getString(R.string.manager_invite_join_to_team), inviter)
        msg.description = "团队名称：${teamInfo.name}\n团队号：${teamInfo.teamCode}"
        //设置微信分享缩略图
        thumbData?.let {
            msg.thumbData = it
        }
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api?.sendReq(req)
    }

    /**
     * 构建微信请求的 transaction 标识
     */
    private fun buildTransaction(type: String?): String {
        // Appends the current millis to the type, so "file" at millis 123 gives "file123"; a null
        // type gives just "123".
        return type?.plus(System.currentTimeMillis()) ?: System.currentTimeMillis().toString()
    }

    //region *****************授权登录************************
    private var authListener: (AuthResult) -> Unit = {}

    /**
     * Replaces any earlier listener, so only the latest caller receives the next handleAuth
     * result.
     */
    fun authorize(listener: (AuthResult) -> Unit) {
        authListener = listener
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_sdk_auth"
        }
        api?.sendReq(req)
    }

    fun handleAuth(resp: SendAuth.Resp) {
        // A denied login maps to -1, success to 0 (the only value isOK accepts), and any other
        // code to -2; a null code becomes an empty string.
        val errCode = when (resp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> -1
            BaseResp.ErrCode.ERR_OK -> 0//授权成功
            else -> -2
        }
        authListener.invoke(AuthResult(errCode, resp.code ?: ""))
    }
    //endregion

    //region *****************文件分享************************
    /** 判断 当前版本是否兼容目标微信目标版本   */
    private fun checkVersionValid(): Boolean {
        // A null api counts as 0, so the check fails and the raw path is shared.
        return (api?.wxAppSupportAPI ?: 0) >= 0x27000D00
    }

    /** 判断 当前系统版本，是否不低于Android 7.0  */
    private fun checkAndroidNotBelowN(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    private fun getFileUri(context: Context, file: File?): String? {
        if (null == file || !file.exists()) {
            LogWrapper.d(TAG, "file is null or not exists")
            return null
        }
        // getUriForFile needs a provider registered under this authority. Read access is then
        // granted to the WeChat package so it can open the URI.
        val uri =
            FileProvider.getUriForFile(context, AppUtil.getAppPackage() + ".fileprovider", file)
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri.toString()
    }
    //endregion
}
