/*
 * Flow-returning team and task operations that take plain arguments instead of a request body. Its
 * 15 methods match LazyApiService's one to one, so an implementation turns the arguments into a
 * body, calls the matching suspend endpoint and emits the BaseResponse. Teams are addressed by
 * teamCode strings, not by TeamInfo.id.
 */
package cn.weltetro.app.network

import cn.weltetro.app.model.BaseResponseData
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.model.task.CreateTaskResponseData
import cn.weltetro.app.model.task.TaskDetailResponseData
import cn.weltetro.app.model.team.CreateTeamData
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamMember
import kotlinx.coroutines.flow.Flow

interface ILazyNetworkService {
    fun createTeam(name: String): Flow<BaseResponse<CreateTeamData?>>
    fun joinTeam(teamCode: String): Flow<BaseResponse<BaseResponseData?>>
    fun exitTeam(teamCode: String): Flow<BaseResponse<BaseResponseData?>>
    /**
     * Matches LazyApiService.getTeamByCode; the payload is nullable.
     */
    fun getTamByCode(teamCode: String): Flow<BaseResponse<TeamInfo?>>
    fun getTeamDetail(teamCode: String): Flow<BaseResponse<TeamInfo?>>
    fun updateTeam(
        teamCode: String,
        name: String,
        logoUrl: String
    ): Flow<BaseResponse<BaseResponseData?>>

    fun inviteByPhone(teamCode: String, phone: String): Flow<BaseResponse<BaseResponseData?>>
    fun getTeamMemberList(teamCode: String): Flow<BaseResponse<List<TeamMember>?>>
    /**
     * Takes several member ids at once, while removeAdmin takes a single one.
     */
    fun addAdmin(teamCode: String, memberIds: List<Long>): Flow<BaseResponse<BaseResponseData?>>
    fun removeAdmin(teamCode: String, memberId: Long): Flow<BaseResponse<BaseResponseData?>>
    fun updateMemberName(
        teamCode: String,
        userId: Long,
        memberName: String
    ): Flow<BaseResponse<BaseResponseData?>>

    fun deleteMember(teamCode: String, userId: Long): Flow<BaseResponse<BaseResponseData?>>
    /**
     * Keyed by a numeric task id, whereas executeTask takes an openTaskId string.
     */
    fun getTaskDetail(taskId: Long): Flow<BaseResponse<TaskDetailResponseData?>>
    /**
     * executeContent is passed through as a string, so the caller must serialize any structure
     * first.
     */
    fun executeTask(openTaskId: String, executeContent: String): Flow<BaseResponse<BaseResponseData?>>
    /**
     * Each executor goes into the request's executorList as given: an id, or an object with a
     * userId.
     */
    fun createTask(
        name: String,
        endTime: Long,
        detail: String,
        content: String,
        teamCode: String,
        executorList: List<Any>
    ): Flow<BaseResponse<CreateTaskResponseData?>>

}
