package cn.weltetro.app.share

//授权结果
data class AuthResult(val errorCode: Int, val code: String) {
    //是否成功
    fun isOK(): Boolean = errorCode == 0
}
