/*
 * Base response fields plus the code of the team just created.
 */
package cn.weltetro.app.model.team

import cn.weltetro.app.model.BaseResponseData

class CreateTeamData: BaseResponseData() {
    var teamCode: String? = null
}
