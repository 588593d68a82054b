/*
 * Converts an executor into a TeamMember, carrying over only userId, username and avatar.
 */
@file:JvmName("TaskExecutorKt")

package cn.weltetro.app.model.task

import cn.weltetro.app.model.team.TeamMember

fun TaskExecutor.toTeamMember(): TeamMember {
    val teamMember = TeamMember()
    teamMember.userId = userId
    teamMember.userName = username
    teamMember.avatar = avatar
    return teamMember
}
