/*
 * Sends phone verification, login and bind requests, and republishes login and bind results
 * through a shared flow that the screen collects. Each suspend function collects its network flow
 * to completion, so a caller waits until that flow ends.
 */
package cn.weltetro.app.ui.login

import androidx.lifecycle.ViewModel
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.util.LogWrapper
import kotlinx.coroutines.flow.MutableSharedFlow

class LoginWithPhoneViewModel : ViewModel() {

    private val TAG = "LoginWithPhoneViewModel"

    private val networkService by lazy { NetworkServiceImpl.instance }

    /**
     * No replay or buffer: emit waits for active collectors, and a result emitted while nothing
     * collects is dropped.
     */
    val loginResult = MutableSharedFlow<BaseResponse<*>>()

    suspend fun requestVerifyCode(phone: String) {
        // The verification-code result is only logged and is never emitted to loginResult.
        networkService.sendVerifyCode(phone)
            .collect {
                LogWrapper.d(TAG, "requestVerifyCode: $it")
            }
    }

    suspend fun loginWithPhone(phone: String, code: String) {
        networkService.loginWithPhone(phone, code)
            .collect {
                LogWrapper.d(TAG, "loginWithPhone: $it")
                loginResult.emit(it)
            }
    }

    suspend fun bindPhoneToWeChat(loginType: Int, phone: String, vericode: String, code: String) {
        networkService.bindPhoneToWeChat(loginType, phone, vericode, code)
            .collect {
                LogWrapper.d(TAG, "bindPhoneToWeChat result: $it")
                loginResult.emit(it)
            }
    }

}
