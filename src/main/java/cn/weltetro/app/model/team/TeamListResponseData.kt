/*
 * Team members returned together with nextCursor, a cursor string for the following request.
 */
package cn.weltetro.app.model.team

import cn.weltetro.app.model.BaseResponseData

class TeamListResponseData : BaseResponseData() {
    var list: List<TeamMember>? = null
    var nextCursor: String? = null
}
