/*
 * User profile payload where userId 0 marks an invalid placeholder, as built by newInvalidatedUser
 * and detected by isInvalided.
 */
package cn.weltetro.app.model

data class UserInfo(
    val userId: Long,
    val username: String?,
    val avatar: String?,
    val phone: String?,
    val sex: Int,
): BaseResponseData() {

    fun isInvalided(): Boolean {
        return userId == 0L
    }

    companion object {
        fun newInvalidatedUser(): UserInfo {
            return UserInfo(
                0L, "", "", "", 0
            )
        }
    }
}
