package cn.weltetro.app.login

/**
 * How a login was made; type is the number the server and the intents carry (see toLoginType).
 * BindToWeChat is the phone screen binding a phone to a WeChat login.
 */
enum class LoginType(val type: Int) {
    Phone(1),
    OneKey(2),
    WeChat(3),
    BindToWeChat(4),
}
