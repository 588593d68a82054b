package cn.weltetro.app.model.team

import cn.weltetro.app.model.task.TaskExecutor

fun TeamMember.toTaskExecutor(): TaskExecutor {
    // The two trailing arguments are fixed at 0 and 1 for every member converted here.
    return TaskExecutor(this.userId, this.userName, this.avatar, 0, 1)
}
