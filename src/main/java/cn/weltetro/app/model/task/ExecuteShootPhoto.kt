/*
 * One photo in a shoot answer: a record id plus a nullable URL.
 */
package cn.weltetro.app.model.task

class ExecuteShootPhoto {
    /**
     * 拍摄记录的id
     */
    var photoId: Long = 0

    var photo_url: String? = null
}
