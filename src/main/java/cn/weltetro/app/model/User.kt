/*
 * Session user data; phoneNumber lives outside the constructor, so equals, hashCode and copy
 * ignore it.
 */
package cn.weltetro.app.model

data class User(val accessToken:String, var username:String?, var avatar:String?) {
    var phoneNumber:String? = null
}
