package cn.weltetro.app.model.team

val TeamInfo.teamCode: String
    get() = teamCode ?: ""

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
