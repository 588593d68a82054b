/*
 * Retrofit endpoints for creating, joining, leaving and updating teams, for member invites, admin
 * roles, renames and removals, and for task detail, execution and creation. Each is a suspend POST
 * taking an okhttp3 RequestBody, parsed by Gson into a BaseResponse. Every payload type is
 * nullable, so callers must handle a reply without data. The methods line up one to one with
 * ILazyNetworkService, which exposes them as Flows with typed arguments.
 */
package cn.weltetro.app.network

import cn.weltetro.app.model.BaseResponseData
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.model.task.CreateTaskResponseData
import cn.weltetro.app.model.task.TaskDetailResponseData
import cn.weltetro.app.model.team.CreateTeamData
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamMember
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface LazyApiService {
    @POST("v1/team/create")
    suspend fun createTeam(@Body body: RequestBody): BaseResponse<CreateTeamData?>

    @POST("v1/team/join")
    suspend fun joinTeam(@Body body: RequestBody): BaseResponse<BaseResponseData?>

    /**
     * Exit is filed under the member paths, unlike create and join.
     */
    @POST("v1/team/member/exit")
    suspend fun exitTeam(@Body body: RequestBody): BaseResponse<BaseResponseData?>

    @POST("v1/team/get/by/code")
    suspend fun getTeamByCode(@Body body: RequestBody): BaseResponse<TeamInfo?>

    @POST("v1/team/detail")
    suspend fun getTeamDetail(@Body body: RequestBody): BaseResponse<TeamInfo?>

    @POST("v1/team/update")
    suspend fun updateTeam(@Body body: RequestBody): BaseResponse<BaseResponseData?>

    @POST("v1/team/member/invite/by/phone")
    suspend fun inviteByPhone(@Body body: RequestBody): BaseResponse<BaseResponseData?>

    /**
     * Rows come back as TeamMember, whose equality is by userId.
     */
    @POST("v1/team/member/list")
    suspend fun getTeamMemberList(@Body body: RequestBody): BaseResponse<List<TeamMember>?>

    @POST("v1/team/member/admin/add")
    suspend fun addAdmin(@Body body: RequestBody): BaseResponse<BaseResponseData?>

    @POST("v1/team/member/admin/remove")
    suspend fun removeAdmin(@Body body: RequestBody): BaseResponse<BaseResponseData?>

    @POST("v1/team/member/name/update")
    suspend fun updateMemberName(@Body body: RequestBody): BaseResponse<BaseResponseData?>

    @POST("v1/team/member/delete")
    suspend fun deleteMember(@Body body: RequestBody): BaseResponse<BaseResponseData?>

    /**
     * Same path as ApiService.getTaskDetail, but with a nullable payload.
     */
    @POST("v1/task/detail")
    suspend fun getTaskDetail(@Body body: RequestBody): BaseResponse<TaskDetailResponseData?>

    @POST("v1/task/execute")
    suspend fun executeTask(@Body body: RequestBody): BaseResponse<BaseResponseData?>

    @POST("v1/task/create")
    suspend fun createTask(@Body body: RequestBody): BaseResponse<CreateTaskResponseData?>

}
