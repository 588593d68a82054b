/*
 * Integer codes that NoticeInfo.type is compared against to pick display logic.
 */
package cn.weltetro.app.model.notice

object NoticeType {
    //执行任务的通知
    const val TASK_EXECUTOR = 0
    //被邀请加入团队的通知
    const val JOIN_TEAM = 1
    //新任务的通知
    const val NEW_TASK = 2
}
