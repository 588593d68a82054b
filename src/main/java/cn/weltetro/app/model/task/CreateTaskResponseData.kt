package cn.weltetro.app.model.task

import cn.weltetro.app.model.BaseResponseData

/**
 * Answer of v1/task/create; openTaskId is what a shared task link carries.
 */
class CreateTaskResponseData : BaseResponseData() {
    var openTaskId: String? = null
}
