/*
 * Carries a changed TeamInfo with a type code; type 0 marks teamCode changes.
 */
package cn.weltetro.app.team

import cn.weltetro.app.model.team.TeamInfo

/**
 * 团队信息数据改变事件
 */
class TeamInfoChangeEvent {
    //团队信息变更的类型，0 表示 teamCode
    var type = 0
    var teamInfo: TeamInfo? = null

    val isChangeTeamCode: Boolean
        get() = type == 0
}
