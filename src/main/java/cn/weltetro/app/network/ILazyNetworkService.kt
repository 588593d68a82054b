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
     * Each assignee is given as a map of string keys to Long values rather than a bare id.
     */
    fun createTask(
        id: String,
        type: Long,
        name: String,
        endTime: String,
        remark: String,
        assignmentUserIds: List<HashMap<String,Long>>
    ): Flow<BaseResponse<CreateTaskResponseData?>>

}
