/*
 * Carries a member list and a message with a status code that starts at zero, so it reports
 * success until setCode changes it.
 */
package cn.weltetro.app.viewmodel.team

import cn.weltetro.app.model.team.TeamMember

class TeamMemberResult {
    private var code = 0

    var members: MutableList<TeamMember> = ArrayList()

    var message: String = ""

    fun setCode(code: Int) {
        this.code = code
    }

    // 判断是否成功
    val isSuccess: Boolean
        get() = code == 0
}
