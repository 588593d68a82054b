/*
 * One page of search results, with the cursor for the next page.
 */
package cn.weltetro.app.model.task

import cn.weltetro.app.model.BaseResponseData

class SearchTaskListResponseData : BaseResponseData() {
    var list: List<SearchTaskResult>? = null
    var nextCursor: String = ""
}
