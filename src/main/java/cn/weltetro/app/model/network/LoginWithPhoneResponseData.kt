package cn.weltetro.app.model.network

import cn.weltetro.app.model.BaseResponseData

/**
 * Answer of every login and phone binding; an empty username marks the account's first login.
 */
class LoginWithPhoneResponseData : BaseResponseData() {
    var accessToken: String? = null
    var username: String? = null
}
