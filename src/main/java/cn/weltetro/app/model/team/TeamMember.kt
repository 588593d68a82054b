package cn.weltetro.app.model.team

import cn.weltetro.app.R
import cn.weltetro.app.model.task.TaskExecutor
import cn.weltetro.app.util.ResourceUtil

/**
 * A member as v1/team/member/list gives it. The list's extra rows are marked by id: Long.MIN_VALUE
 * is the invite row and Long.MIN_VALUE + 1 the add-manager row. Two members are equal when their
 * userId is, so a copy made elsewhere (TaskExecutor.toTeamMember) finds the listed one.
 */
class TeamMember {
    var id: Long = 0
    var userId: Long = 0
    var userName: String? = null
    var avatar: String? = null
    var roleId: Int = 0
    var roleName: String? = null

    val isMaster: Boolean
        get() = roleId == TeamRole.MASTER.roleId

    val isMasterOrManager: Boolean
        get() = isMaster || roleId == TeamRole.MANAGER.roleId

    fun isInvite(): Boolean {
        return id == Long.MIN_VALUE
    }

    fun isAddManager(): Boolean {
        return id == Long.MIN_VALUE + 1
    }

    // The function above already occupies the JVM name isAddManager()
    val isAddManager: Boolean
        @JvmName("isAddManager_2") get() = isAddManager()

    /**
     * The "no executor assigned" entry the task filter adds to its members (userId
     * Long.MIN_VALUE + 2, as TaskExecutor.createNoAllocateExecutor).
     */
    fun isNoAllocateExecutor(): Boolean {
        return userId == Long.MIN_VALUE + 2
    }

    override fun equals(other: Any?): Boolean {
        return (other as? TeamMember)?.userId == userId
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    companion object {
        /**
         * The invite row the member tab puts first (id Long.MIN_VALUE, see isInvite()).
         */
        fun createInvite(): TeamMember {
            return TeamMember().apply {
                id = Long.MIN_VALUE
                userName = ResourceUtil.getString(R.string.invite_member)
            }
        }
    }
}

fun TeamMember.toTaskExecutor(): TaskExecutor {
    // The two trailing arguments are fixed at 0 and 1 for every member converted here.
    return TaskExecutor(this.userId, this.userName, this.avatar, 0, 1)
}
