/*
 * Reads the cached profile from AccountManager and pushes profile changes to NetworkServiceImpl,
 * writing server results back into AccountManager. Each call returns a cold flow that runs only
 * when collected and emits a single value.
 */
package cn.weltetro.app.ui.user

import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.model.UserInfo
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.viewmodel.AvatarNameViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class PersonalInfoViewModel : AvatarNameViewModel() {

    val updateResultFlow = MutableStateFlow(false)

    override suspend fun updateAvatarAndName(userName: String, avatar: String): Flow<Boolean> =
        flow {
            val response =
                NetworkServiceImpl.instance.updateUserInfo(userName, avatar).firstOrNull()
            // An empty response flow gives null, which counts as failure; only a success updates
            // the AccountManager cache, so the old name and avatar stay in place otherwise.
            val success = response?.isSuccessful ?: false
            if (success) AccountManager.updateUserInfo(userName, avatar)
            emit(success)
        }

    /**
     * Both getters fall back to an empty string while no personal info is loaded.
     */
    override val avatar: String get() {
        return AccountManager.personalInfo?.avatar ?: ""
    }

    override val name: String get() {
        return AccountManager.personalInfo?.username ?: ""
    }

    suspend fun getUserInfo(): Flow<UserInfo?> =
        flow {
            val userInfoFlow = NetworkServiceImpl.instance.getUserInfo()
            //更新个人信息、通知页面
            userInfoFlow.firstOrNull()?.data?.let { AccountManager.notifyUserInfoChanged(it) }
            emit(userInfoFlow.firstOrNull()?.data)
        }

}
