/*
 * Wraps an ActionResult code and message together with the team it concerns, so one callback value
 * carries all three.
 */
package cn.weltetro.app.ui.team

import cn.weltetro.app.ActionResult
import cn.weltetro.app.model.team.TeamInfo

/**
 * 创建结果，用来通知给观察者父窗口。
 * 三个参数分别是teamInfo、resultCode、resultMsg.
 */
class CreateTeamResult(teamInfo: TeamInfo?, code: Int, msg: String) :
    ActionResult(code, msg) {
    val team: TeamInfo? = teamInfo
}
