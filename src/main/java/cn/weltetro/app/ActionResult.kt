/*
 * Result base type: code 0 means success, code 1 means success with a warning.
 */
package cn.weltetro.app

abstract class ActionResult(val code: Int, val msg: String) {
    val isSuccess: Boolean
        get() = code == 0
    val isSuccessWithWarn: Boolean
        get() = code == 1

    companion object
}
