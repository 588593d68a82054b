package cn.weltetro.app.model.team

/**
 * A team as v1/team/list and v1/team/detail give it; roleId, roleName and unReadNotifyCount are the
 * signed-in user's in that team. Two entries are equal when their id is, so a stored or cloned copy
 * is found in a fresh list even after its name, role or counts changed.
 */
class TeamInfo {
    var id: Long = 0
    var name: String? = null
    var teamCode: String? = null
    var logoUrl: String? = null
    var createdAt: Long = 0
    var updatedAt: Long = 0
    var roleId: Int = 0
    var roleName: String? = null
    var unReadNotifyCount: Int = 0

    override fun equals(other: Any?): Boolean {
        return (other as? TeamInfo)?.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}

fun TeamInfo.getTeamCode(): String = teamCode ?: ""

/**
 * Null receiver gives null. Copies fields one by one, so a field added to TeamInfo must be added
 * here too or the copy silently drops it.
 */
fun TeamInfo?.clone(): TeamInfo? {
    return this?.let {
        val data = TeamInfo()
        data.id = it.id
        data.name = it.name
        data.teamCode = it.teamCode
        data.logoUrl = it.logoUrl
        data.createdAt = it.createdAt
        data.updatedAt = it.updatedAt
        data.roleId = it.roleId
        data.roleName = it.roleName

        data
    }
}
