/*
 * Maps a nullable UserInfo to a TaskExecutor, returning null for null.
 */
@file:JvmName("UserInfoKt")

package cn.weltetro.app.model

import cn.weltetro.app.model.task.TaskExecutor

fun UserInfo?.toExecutor(): TaskExecutor? {
    return if(this == null) null else TaskExecutor(this.userId,this.username,this.avatar, 0,1)
}
