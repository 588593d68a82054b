/*
 * Retrofit endpoints for login, phone binding, user profile, config, notifications, the team list,
 * tasks and export. Every method is a suspend POST whose body is an okhttp3 RequestBody the caller
 * has already built, so each caller writes its own JSON. Paths are resolved against the base URL
 * set in RetrofitService, and Gson parses each reply into a BaseResponse of the declared payload
 * type. RetrofitService.asApi(ApiService::class.java) yields an implementation that runs through
 * the shared client, with its common headers and response logging.
 */
package cn.weltetro.app.network

import cn.weltetro.app.model.BaseResponseData
import cn.weltetro.app.model.CredentialInfo
import cn.weltetro.app.model.ServerConfig
import cn.weltetro.app.model.UserInfo
import cn.weltetro.app.model.export.ExportModel
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.model.network.LoginWithPhoneResponseData
import cn.weltetro.app.model.notice.NoticeListResponseData
import cn.weltetro.app.model.task.SearchTaskListResponseData
import cn.weltetro.app.model.task.TaskDetailResponseData
import cn.weltetro.app.model.task.TaskListResponseData
import cn.weltetro.app.model.team.TeamInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("v1/login/vericode")
    suspend fun loginWithPhone(@Body body: RequestBody): BaseResponse<LoginWithPhoneResponseData?>

    /**
     * The three login calls and both phone-binding calls share LoginWithPhoneResponseData as their
     * payload.
     */
    @POST("v1/login/one/key")
    suspend fun loginWithOneKey(@Body body: RequestBody): BaseResponse<LoginWithPhoneResponseData?>

    @POST("v1/login/wechat")
    suspend fun loginWithWechat(@Body body: RequestBody): BaseResponse<LoginWithPhoneResponseData?>

    @POST("v1/logout")
    suspend fun logout(@Body body: RequestBody): BaseResponse<BaseResponseData>

    @POST("v1/vericode/send")
    suspend fun sendVerifyCode(@Body body: RequestBody): BaseResponse<BaseResponseData?>

    @POST("v1/bind/phone/by/one/key")
    suspend fun bindPhoneByOneKey(@Body body: RequestBody): BaseResponse<LoginWithPhoneResponseData?>

    /**
     * Binds a phone by verification code; the reply has the same shape as a login reply.
     */
    @POST("v1/bind/phone/by/vericode")
    suspend fun bindPhoneToWeChat(@Body body: RequestBody): BaseResponse<LoginWithPhoneResponseData?>

    @POST("v1/user/detail")
    suspend fun getUserInfo(@Body body: RequestBody): BaseResponse<UserInfo?>

    @POST("v1/user/update/user-name")
    suspend fun updateUserInfo(@Body body: RequestBody): BaseResponse<BaseResponseData>

    /**
     * The only call with no request body; it is still sent as a POST.
     */
    @POST("v1/config")
    suspend fun getConfig(): BaseResponse<ServerConfig?>

    @POST("v1/notify/list")
    suspend fun getNoticeList(@Body body: RequestBody): BaseResponse<NoticeListResponseData?>

    @POST("v1/notify/mark/read")
    suspend fun markRead(@Body body: RequestBody): BaseResponse<BaseResponseData?>

    /**
     * The payload is the bare unread count as a nullable Int, not an object.
     */
    @POST("v1/notify/get/unread/count")
    suspend fun getUnreadCount(@Body body: RequestBody): BaseResponse<Int?>

    /**
     * Returns the TeamInfo list directly, with no cursor and a non-null payload type.
     */
    @POST("v1/team/list")
    suspend fun getTeamList(@Body body: RequestBody): BaseResponse<List<TeamInfo>>

    @POST("v1/task/list")
    suspend fun getTaskList(@Body body: RequestBody): BaseResponse<TaskListResponseData>

    /**
     * Same path as LazyApiService.getTaskDetail, declared here with a non-null payload type.
     */
    @POST("v1/task/detail")
    suspend fun getTaskDetail(@Body body: RequestBody): BaseResponse<TaskDetailResponseData>

    @POST("v1/task/delete")
    suspend fun deleteTask(@Body body: RequestBody): BaseResponse<BaseResponseData>

    @POST("v1/get/credential")
    suspend fun getCredential(@Body body: RequestBody): BaseResponse<CredentialInfo>

    @POST("v1/export/excel/export")
    suspend fun exportExcel(@Body body: RequestBody): BaseResponse<ExportModel>

    /**
     * Search under the export path, returning its own list type rather than TaskListResponseData.
     */
    @POST("v1/export/excel/task/search")
    suspend fun searchTask(@Body body: RequestBody): BaseResponse<SearchTaskListResponseData>
    @POST("v1/user/bind/info")
    suspend fun bindGeTui(@Body body: RequestBody): BaseResponse<BaseResponseData>

}
