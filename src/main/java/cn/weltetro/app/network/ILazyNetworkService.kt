package cn.weltetro.app.network

import cn.weltetro.app.model.BaseResponseData
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.model.task.CreateTaskResponseData
import cn.weltetro.app.model.task.TaskDetailResponseData
import cn.weltetro.app.model.team.CreateTeamData
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamMember
import kotlinx.coroutines.flow.Flow

/**
 * Flow-returning counterparts of the LazyApiService calls, taking plain arguments instead of
 * RequestBody. Methods with matching names share an endpoint.
 */
interface ILazyNetworkService {
    fun createTeam(teamName: String): Flow<BaseResponse<CreateTeamData?>>
    fun joinTeam(teamCode: String): Flow<BaseResponse<BaseResponseData?>>
    fun exitTeam(id: String): Flow<BaseResponse<BaseResponseData?>>
    fun getTamByCode(code: String): Flow<BaseResponse<TeamInfo?>>
    fun getTeamDetail(id: String): Flow<BaseResponse<TeamInfo?>>
    fun updateTeam(
        id: String,
        newName: String,
        logoUrl: String
    ): Flow<BaseResponse<BaseResponseData?>>

    fun inviteByPhone(id: String, phone: String): Flow<BaseResponse<BaseResponseData?>>
    fun getTeamMemberList(code: String): Flow<BaseResponse<List<TeamMember>?>>
    /**
     * Takes a list of user ids, while removeAdmin takes a single id.
     */
    fun addAdmin(id: String, userId: List<Long>): Flow<BaseResponse<BaseResponseData?>>
    fun removeAdmin(id: String, userIds: Long): Flow<BaseResponse<BaseResponseData?>>
    fun updateMemberName(
        id: String,
        userId: Long,
        newName: String
    ): Flow<BaseResponse<BaseResponseData?>>

    fun deleteMember(id: String, userId: Long): Flow<BaseResponse<BaseResponseData?>>
    fun getTaskDetail(taskId: Long): Flow<BaseResponse<TaskDetailResponseData?>>
    fun executeTask(id: String, data: String): Flow<BaseResponse<BaseResponseData?>>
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
