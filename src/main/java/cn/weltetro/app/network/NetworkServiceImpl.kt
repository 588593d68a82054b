/*
 * Wraps each backend call in a cold Kotlin Flow: a method builds a request body with RequestJson,
 * calls the Retrofit-created ApiService inside flow {}, and emits the single response. Nothing is
 * sent until the returned flow is collected, and each new collection repeats the request. Failures
 * reach the catch operator; ten methods only log, so the collector gets no value, while six emit a
 * fallback BaseResponse carrying an error code. The shared instance holds the API proxy and the
 * cached error text. getCredential is a plain suspend call and bindGeTui runs fire-and-forget.
 */
package cn.weltetro.app.network

import cn.weltetro.app.R
import cn.weltetro.app.model.UserInfo
import cn.weltetro.app.model.export.ExportModel
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.model.network.LoginWithPhoneResponseData
import cn.weltetro.app.model.notice.NoticeListResponseData
import cn.weltetro.app.model.task.TaskListResponseData
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ResourceUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class NetworkServiceImpl {
    val TAG = "NetworkServiceImpl"
    companion  object {
        /**
         * Created eagerly when the companion is initialised, which also builds apiService and
         * reads networkError at that moment.
         */
        val instance = NetworkServiceImpl()

        // The property getter already occupies the JVM name getInstance()
        @JvmName("getInstance_2")
        fun getInstance(): NetworkServiceImpl = instance
    }
    private val apiService = RetrofitService.asApi(ApiService::class.java)
    /**
     * Resolved once per instance; getTeamList reuses it, while loginWithPhone looks the string up
     * again on each failure.
     */
    private val networkError = ResourceUtil.getString(R.string.network_error)
    private val lazyApiService by lazy {
        RetrofitService.asApi(LazyApiService::class.java)
    }


    fun getConfig() = flow {
        val response = apiService.getConfig()
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "getConfig error=$it")
    }

    fun sendVerifyCode(phone: String) = flow {
        val response = apiService.sendVerifyCode(RequestJson().apply {
            putParams("phone", phone)
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "getVerifyCode error=$it")
    }

    fun loginWithPhone(phone: String, vericode: String) = flow {
        val response = apiService.loginWithPhone(RequestJson().apply {
            putParams("phone", phone)
            putParams("vericode", vericode)
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "loginWithPhone error=$it")
        // Emits ERROR_CODE_NETWORK with the network error text so the login screen always gets a
        // response to show.
        emit(BaseResponse<LoginWithPhoneResponseData?>().apply {
            code = BaseResponse.ERROR_CODE_NETWORK
            msg = ResourceUtil.getString(R.string.network_error)
        })
    }

    fun loginWithOneKey(accessToken: String) = flow {
        val response = apiService.loginWithOneKey(RequestJson().apply {
            putParams("accessToken", accessToken)
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "loginWithPhone error=$it")
    }

    fun loginWithWechat(code: String) = flow {
        val response = apiService.loginWithWechat(RequestJson().apply {
            putParams("code", code)
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "loginWithWechat error=$it")
    }

    fun bindPhoneToWeChat(loginType: Int, phone: String, vericode: String, code: String) = flow {
        val response = apiService.bindPhoneToWeChat(RequestJson().apply {
            putParams("loginType", loginType)
            putParams("phone", phone)
            putParams("vericode", vericode)
            putParams("code", code)
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "bindPhoneToWeChat error=$it")
    }

    fun updateUserInfo(userName: String, avatar: String) = flow {
        val response = apiService.updateUserInfo(RequestJson().apply {
            putParams("username", userName)
            // An empty avatar leaves the "avatar" key out of the request body entirely rather than
            // sending an empty string.
            if (avatar.isNotEmpty()) {
                putParams("avatar", avatar)
            }
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "updateUserInfo error=$it")
    }

    fun getUserInfo() = flow {
        val response = apiService.getUserInfo(RequestJson().build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "getUserInfo error=$it")
        // Failure yields ERROR_CODE_NETWORK with no message set.
        emit(BaseResponse<UserInfo?>().apply {
            code = BaseResponse.ERROR_CODE_NETWORK
        })
    }

    fun logout() = flow {
        val response = apiService.logout(RequestJson().build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "logout error=$it")
    }

    fun deleteTask(taskId: Long) = flow {
        val response = apiService.deleteTask(RequestJson().apply {
            putParams("taskId", taskId)
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "deleteTask error=$it")
    }

    /**
     * cursor is passed through unchanged for paging; taskStatusList and executorUserIdList are
     * always sent, even when empty.
     */
    fun getTaskList(cursor: String, queryType: Int, teamCode: String, taskExpiredStatus: Int
                    , taskStatusList: List<Int>, executorUserIdList: List<Long>, startDate: Long
                    , endDate: Long, dateType: Int, taskDate: Long) = flow {
        val response = apiService.getTaskList(RequestJson().apply {
            putParams("cursor", cursor)
            putParams("queryType", queryType)
            putParams("teamCode", teamCode)
            putLongLisParams("executorUserIdList", executorUserIdList)
            // Either the expired-status filter or the date range is sent, never both
            if (taskExpiredStatus == 2) {
                putParams("taskExpiredStatus", taskExpiredStatus)
            } else if (endDate != Long.MAX_VALUE) {
                putParams("startDate", startDate)
                putParams("endDate", endDate)
            }
            putIntegerParams("taskStatusList", taskStatusList)
            // dateType and taskDate are sent regardless of which filter branch was taken.
            putParams("dateType", dateType)
            putParams("taskDate", taskDate)
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "getTaskList error=$it")
        // Failure emits a response with the literal code 1 and no message, so the list screen
        // still receives a value to react to.
        emit(BaseResponse<TaskListResponseData>().apply {
            code = 1
        })
    }

    fun getExportExcel(teamCode: String, taskName: String, startTime: Long, endTime: Long) = flow {
        val response = apiService.exportExcel(RequestJson().apply {
            putParams("teamCode", teamCode)
            putParams("taskName", taskName)
            putParams("startTime", startTime)
            putParams("endTime", endTime)
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "getExportExcel error=$it")
        // On failure the user sees a fixed export-failure message instead of the exception text.
        emit(BaseResponse<ExportModel>().apply {
            code = BaseResponse.ERROR_CODE_NETWORK
            msg = "导出失败"
        })
    }

    fun getNoticeList(teamCode: String, cursor: String) = flow {
        val response = apiService.getNoticeList(RequestJson().apply {
            putParams("cursor", cursor)
            putParams("teamCode", teamCode)
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "getNoticeList error=$it")
        emit(BaseResponse<NoticeListResponseData?>().apply {
            code = BaseResponse.ERROR_CODE_NETWORK
            // The message is the exception's own text, which may be null for some exception types.
            msg = it.message
        })
    }

    fun markRead(id: Long) = flow {
        val response = apiService.markRead(RequestJson().apply {
            putParams("id", id)
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "markRead error=$it")
    }
    fun getUnreadCount(teamCode: String) = flow {
        val response = apiService.getUnreadCount(RequestJson().apply {
            putParams("teamCode", teamCode)
        }.build())
        emit(response)
    }.catch {
        LogWrapper.e(TAG, "getUnreadCount error=$it")
    }

    /**
     * Unlike the flow methods there is no catch here, so network or parsing exceptions propagate
     * to the suspending caller.
     */
    suspend fun getCredential() = apiService.getCredential(RequestJson().build())

    fun bindGeTui(cid: String) {
        // The coroutine is not tied to any lifecycle and its response is discarded; only a thrown
        // Exception is logged.
        GlobalScope.launch {
            try {
                apiService.bindGeTui(RequestJson().apply {
                    putParams("cid", cid)
                }.build())
            } catch (e: Exception) {
                LogWrapper.e(TAG, "bindGeTui error=$e")
            }
        }
    }

    fun getTeamList() = flow {
        val response = apiService.getTeamList(RequestJson().build())
        emit(response)
    }.catch {
        // Passes the throwable itself so the logger gets the full exception rather than just its
        // toString.
        LogWrapper.e(TAG, "getTeamList ", it)
        // Builds the fallback from the networkError text cached at construction, so collectors
        // always receive a response.
        emit(BaseResponse.error(networkError))
    }

}
