/*
 * Paged notice payload: a nullable list and a cursor string, empty by default.
 */
package cn.weltetro.app.model.notice

import cn.weltetro.app.model.BaseResponseData

class NoticeListResponseData : BaseResponseData() {
    //通知列表
    var list: List<NoticeInfo?>? = null

    //下一页的游标
    var nextCursor = ""
}
