/*
 * One page of tasks, with the cursor for the next page.
 */
package cn.weltetro.app.model.task

import cn.weltetro.app.model.BaseResponseData

class TaskListResponseData : BaseResponseData() {
    var nextCursor: String = ""
    var list: List<TaskInfoInList>? = null
}
