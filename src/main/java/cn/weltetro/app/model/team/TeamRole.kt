/*
 * Roles keyed by the numeric roleId that TeamMember and TeamInfo carry. Names are read from string
 * resources once, when the enum is first loaded.
 */
package cn.weltetro.app.model.team

import cn.weltetro.app.R
import cn.weltetro.app.util.ResourceUtil

enum class TeamRole(val roleId: Int, val roleName: String) {
    MASTER(1, ResourceUtil.getString(R.string.master)),
    MANAGER(2, ResourceUtil.getString(R.string.manager)),
    MEMBER(3, ResourceUtil.getString(R.string.staff)),
}
