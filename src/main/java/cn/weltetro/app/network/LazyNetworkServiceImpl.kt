/*
 * Wraps each task and team call of LazyApiService as a cold Flow that emits a single BaseResponse.
 * Each method builds a JSON body with RequestJson from its arguments, calls the Retrofit-created
 * apiService inside the flow builder, and emits what the server returned; nothing is sent until a
 * collector starts collecting. Any exception thrown while building the body or making the call is
 * caught by the catch operator, logged under TAG, and replaced by an error response that carries
 * the network_error text, so collectors get a response instead of an exception. Callers share one
 * lazily created instance, and the Retrofit proxy is created only on the first call.
 */
package cn.weltetro.app.network

import cn.weltetro.app.R
import cn.weltetro.app.model.BaseResponseData
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.model.task.CreateTaskResponseData
import cn.weltetro.app.model.task.TaskDetailResponseData
import cn.weltetro.app.model.team.CreateTeamData
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ResourceUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class LazyNetworkServiceImpl : ILazyNetworkService {

    /**
     * Log tag passed to LogWrapper in every catch block below.
     */
    val TAG = "LazyNetworkServiceImpl"
    /**
     * Resolved once, when the instance is constructed, so ResourceUtil must be able to read
     * resources by then; every catch block except createTask's reuses this stored text.
     */
    private val networkError = ResourceUtil.getString(R.string.network_error)

    /**
     * The Retrofit proxy is built on first access, which happens inside a flow body, so it is
     * created on the collecting coroutine the first time any request runs.
     */
    private val apiService: LazyApiService by lazy {
        RetrofitService.asApi(LazyApiService::class.java)
    }

    companion object {
        /**
         * Kotlin's lazy uses synchronized initialization by default, so concurrent first callers
         * still get the same single instance.
         */
        private val singletonLazy: Lazy<LazyNetworkServiceImpl> =
            lazy { LazyNetworkServiceImpl() }

        val singleton: LazyNetworkServiceImpl by singletonLazy

        /**
         * Returns the same object as singleton, for callers that prefer a getter.
         */
        fun getInstance(): LazyNetworkServiceImpl {
                return singleton
            }
    }

    /**
     * Sends a new task with its executors; endTime travels as a Long and executorList as a list
     * value in the JSON body.
     */
    override fun createTask(
        name: String,
        endTime: Long,
        detail: String,
        content: String,
        teamCode: String,
        executorList: List<Any>
    ): Flow<BaseResponse<CreateTaskResponseData?>> = flow {

        // The keys given to putParams are the JSON field names the server reads, so renaming a key
        // changes the request contract.
        val body = RequestJson().apply {
            putParams("name", name)
            putParams("endTime", endTime)
            putParams("detail", detail)
            putParams("content", content)
            putParams("teamCode", teamCode)
            // executorList is typed List<Any>, so its elements go through putLisParams rather than
            // the Long-specific putLongLisParams used by addAdmin.
            putLisParams("executorList", executorList)
        }.build()

        // Runs only when the flow is collected; a throw here skips the emit below and goes to
        // catch.
        val response = apiService.createTask(body)
        emit(response)
    }.catch {
        // Logs the throwable's string form inside the message instead of passing it as a separate
        // argument as the other methods do.
        LogWrapper.e(TAG, "createTask error=$it")
        val response = BaseResponse<CreateTaskResponseData?>()
        response.apply {
            code = BaseResponse.ERROR_CODE_NETWORK
            // Unlike the other methods, this reads the string again on each failure and sets the
            // code directly instead of using BaseResponse.error.
            msg = ResourceUtil.getString(R.string.network_error)
        }
        // Emitting from catch completes the flow normally with this error response instead of
        // rethrowing.
        emit(response)
    }

    override fun executeTask(
        openTaskId: String,
        executeContent: String
    ): Flow<BaseResponse<BaseResponseData?>> = flow {

        val body = RequestJson().apply {
            // openTaskId is a String here, while getTaskDetail identifies a task by a Long taskId.
            putParams("openTaskId", openTaskId)
            putParams("executeContent", executeContent)
        }.build()

        val response = apiService.executeTask(body)
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "executeTask ", it)
        // The collector receives this error response in place of the exception.
        emit(BaseResponse.error(networkError))
    }

    /**
     * 根据taskId查询任务信息
     */
    override fun getTaskDetail(taskId: Long): Flow<BaseResponse<TaskDetailResponseData?>> = flow {

        val body = RequestJson().apply {
            // The numeric taskId is placed in the body as a Long.
            putParams("taskId", taskId)
        }.build()

        val response = apiService.getTaskDetail(body)
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "getTaskDetail ", it)
        emit(BaseResponse.error(networkError))
    }

    /**
     * 新增团队
     */
    override fun createTeam(name: String): Flow<BaseResponse<CreateTeamData?>> = flow {

        val body = RequestJson().apply {
            // Only the team name is sent; the server's reply is typed as CreateTeamData.
            putParams("name", name)
        }.build()

        val response = apiService.createTeam(body)
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "createTeam: ", it)
        emit(BaseResponse.error(networkError))
    }

    /**
     * 根据code查询团队信息
     */
    override fun getTeamDetail(teamCode: String): Flow<BaseResponse<TeamInfo?>> = flow {

        val body = RequestJson().apply {
            putParams("teamCode", teamCode)
        }.build()

        // Sends the same single teamCode field as getTamByCode, but to the getTeamDetail endpoint.
        val response = apiService.getTeamDetail(body)
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "getTeamDetail ", it)
        emit(BaseResponse.error(networkError))
    }

    /**
     * 修改团队信息
     */
    override fun updateTeam(teamCode: String, name: String, logoUrl: String): Flow<BaseResponse<BaseResponseData?>> =
        flow {

            val body = RequestJson().apply {
                putParams("teamCode", teamCode)
                putParams("name", name)
                // All three fields are always sent, so callers must pass the current name and
                // logoUrl even when only one of them changes.
                putParams("logoUrl", logoUrl)
            }.build()

            val response = apiService.updateTeam(body)
            emit(response)
        }.catch {
            LogWrapper.e(TAG, "updateTeam ", it)
            emit(BaseResponse.error(networkError))
        }

    /**
     * 根据code查询团队
     */
    override fun getTamByCode(teamCode: String): Flow<BaseResponse<TeamInfo?>> =
        flow {

            val body = RequestJson().apply {
                putParams("teamCode", teamCode)
            }.build()

            // The method name getTamByCode differs from the API method getTeamByCode it calls; the
            // interface override keeps the former.
            val response = apiService.getTeamByCode(body)
            emit(response)
        }.catch {
            LogWrapper.e(TAG, "getTamByCode ", it)
            emit(BaseResponse.error(networkError))
        }

    /**
     * 加入团队
     */
    override fun joinTeam(teamCode: String): Flow<BaseResponse<BaseResponseData?>> =
        flow {

            val body = RequestJson().apply {
                putParams("teamCode", teamCode)
            }.build()

            // joinTeam and exitTeam send identical bodies and differ only in the endpoint called.
            val response = apiService.joinTeam(body)
            emit(response)
        }.catch {
            LogWrapper.e(TAG, "joinTeam ", it)
            emit(BaseResponse.error(networkError))
        }

    /**
     * 退出团队
     */
    override fun exitTeam(teamCode: String): Flow<BaseResponse<BaseResponseData?>> =
        flow {

            val body = RequestJson().apply {
                putParams("teamCode", teamCode)
            }.build()

            val response = apiService.exitTeam(body)
            emit(response)
        }.catch {
            LogWrapper.e(TAG, "exitTeam ", it)
            emit(BaseResponse.error(networkError))
        }

    /**
     * 查询团队成员
     */
    override fun getTeamMemberList(teamCode: String): Flow<BaseResponse<List<TeamMember>?>> =
        flow {

            val body = RequestJson().apply {
                putParams("teamCode", teamCode)
            }.build()

            // On success the data is a List<TeamMember>, which may be null according to the
            // declared type.
            val response = apiService.getTeamMemberList(body)
            emit(response)
        }.catch {
            LogWrapper.e(TAG, "getTeamMemberList ", it)
            emit(BaseResponse.error(networkError))
        }

    /**
     * 删除成员
     */
    override fun deleteMember(teamCode: String, userId: Long): Flow<BaseResponse<BaseResponseData?>> =
        flow {

            val body = RequestJson().apply {
                putParams("teamCode", teamCode)
                // Members are identified by the key userId here and in updateMemberName.
                putParams("userId", userId)
            }.build()

            val response = apiService.deleteMember(body)
            emit(response)
        }.catch {
            LogWrapper.e(TAG, "deleteMember ", it)
            emit(BaseResponse.error(networkError))
        }

    /**
     * 更新成员昵称，memberName
     */
    override fun updateMemberName(
        teamCode: String,
        userId: Long,
        memberName: String
    ): Flow<BaseResponse<BaseResponseData?>> =
        flow {

            val body = RequestJson().apply {
                putParams("teamCode", teamCode)
                putParams("userId", userId)
                // memberName is the nickname for that member within the team.
                putParams("memberName", memberName)
            }.build()

            val response = apiService.updateMemberName(body)
            emit(response)
        }.catch {
            LogWrapper.e(TAG, "updateMemberName ", it)
            emit(BaseResponse.error(networkError))
        }

    /**
     * 添加管理员
     */
    override fun addAdmin(teamCode: String, memberIds: List<Long>): Flow<BaseResponse<BaseResponseData?>> =
        flow {

            val body = RequestJson().apply {
                putParams("teamCode", teamCode)
                // A list of member ids is sent in one request through putLongLisParams.
                putLongLisParams("memberIds", memberIds)
            }.build()

            val response = apiService.addAdmin(body)
            emit(response)
        }.catch {
            LogWrapper.e(TAG, "addAdmin ", it)
            emit(BaseResponse.error(networkError))
        }

    /**
     * remove管理员
     */
    override fun removeAdmin(teamCode: String, memberId: Long): Flow<BaseResponse<BaseResponseData?>> =
        flow {

            val body = RequestJson().apply {
                putParams("teamCode", teamCode)
                // removeAdmin takes one id under the key memberId, not a list as addAdmin does.
                putParams("memberId", memberId)
            }.build()

            val response = apiService.removeAdmin(body)
            emit(response)
        }.catch {
            LogWrapper.e(TAG, "removeAdmin ", it)
            emit(BaseResponse.error(networkError))
        }

    /**
     * phone邀请用户
     */
    override fun inviteByPhone(teamCode: String, phone: String): Flow<BaseResponse<BaseResponseData?>> =
        flow {

            val body = RequestJson().apply {
                putParams("teamCode", teamCode)
                // The phone string is sent as given, with no formatting or validation.
                putParams("phone", phone)
            }.build()

            val response = apiService.inviteByPhone(body)
            emit(response)
        }.catch {
            LogWrapper.e(TAG, "inviteByPhone ", it)
            emit(BaseResponse.error(networkError))
        }

}
