/*
 * Wraps one notice whose content field is a JSON string, and derives display text and times from
 * it by type. Each getter branches on type through the NoticeType checks, reads a key from the
 * parsed content, and falls back to an empty string, zero or the current time. Text getters fill
 * string resources via ResourceUtil, and timeString builds on time, so both follow the same
 * branches. A type outside the three constants yields empty strings and zeros.
 */
package cn.weltetro.app.model.notice

import cn.weltetro.app.R
import cn.weltetro.app.util.DateFormatter
import cn.weltetro.app.util.ResourceUtil

import com.google.gson.annotations.Expose

import org.json.JSONObject

class NoticeInfo {
    var content: String? = null
    @Expose
    private var contentJSONObject: JSONObject? = null
    var createTime: Long = 0
    var id: Long = 0
    var isRead = 0
    var title: String? = null
    /**
     * Matched against NoticeType constants to choose the keys and templates the getters use.
     */
    var type = 0
    /**
     * Returns contentJSONObject when set; otherwise parses content on every call without storing
     * the result, and any exception, such as malformed content, gives null.
     */
    private fun getContentJSONObject(): JSONObject? {
        if (contentJSONObject != null) {
            return contentJSONObject
        }
        var json: JSONObject? = null
        try {
            json = JSONObject(content)
        } catch (e: Exception) {
        }
        return json
    }

    val executor: String
        get() {
            val json = getContentJSONObject()
            // A missing key and unparsable content both give an empty string.
            return if (json != null) json.optString("executor") ?: "" else ""
        }
    val teamName: String
        get() {
            val json = getContentJSONObject()
            return if (json != null) json.optString("teamName") ?: "" else ""
        }
    val noticeTitle: String
        get() {
            //执行人消息通知
            if (isExecutor()) {
                return String.format(
                    ResourceUtil.getString(R.string.notice_title),
                    title
                )
            }
            //被邀请加入团队通知
            if (isJoinTeam()) {
                val json = getContentJSONObject()
                val nickName = if (json != null) json.optString("memberUserName") ?: "" else ""
                // A join-team notice without memberUserName falls through to the new-task check,
                // which fails, and so gets an empty title.
                if (nickName.isNotEmpty()) {
                    return nickName + "加入了团队"
                }
            }
            //新任务通知
            return if (isNewTask()) {
                title ?: ""
            } else ""
        }
    val taskName: String
        get() {
            if (isExecutor()) {
                return title ?: ""
            }
            return ""
        }
    val description: String
        get() {
            //执行人通知描述
            if (isExecutor()) {
                return String.format(
                    ResourceUtil.getString(R.string.executor),
                    executor
                )
            }
            //邀请加入团队通知描述
            if (isJoinTeam()) {
                return String.format(
                    ResourceUtil.getString(R.string.join_team_colo),
                    teamName
                )
            }
            if (isNewTask()) {
                val json = getContentJSONObject()
                val creator = if (json != null) json.optString("creator")
                    ?: "" else ""
                return String.format(
                    ResourceUtil.getString(R.string.task_creator_colo),
                    creator
                )
            }
            return ""
        }
    val timeString: String
        get() {
            // Formatted before the type checks, so for other types it is formatted and an empty
            // string is still returned.
            val timeText = DateFormatter.formatYmdhm(time)
            //执行人消息通知的执行时间
            if (isExecutor()) {
                return String.format(
                    ResourceUtil.getString(R.string.execute_time),
                    timeText
                )
            }
            //被邀请加入团队通知的加入时间
            if (isJoinTeam()) {
                return String.format(
                    ResourceUtil.getString(R.string.join_team_time),
                    timeText
                )
            }
            //新任务通知的截止时间
            if (isNewTask()) {
                return String.format(
                    ResourceUtil.getString(R.string.task_deadline_time_colo),
                    timeText
                )
            }
            return ""
        }
    val time: Long
        get() {
            //执行人的执行时间
            if (type == NoticeType.TASK_EXECUTOR) {
                val json = getContentJSONObject()
                // Same test as isExecutor; executeTime is read as a number and defaults to 0.
                return if (json != null) json.optLong("executeTime", 0L) else 0L
            }
            //被邀请时间
            if (isJoinTeam()) {
                val json = getContentJSONObject()
                // joinTime is stored as a string and converted by DateFormatter.toLong; only
                // unparsable content falls back to the current time.
                return if (json != null) DateFormatter.toLong(json.optString("joinTime")) else System.currentTimeMillis()
            }
            //新任务截止时间
            return if (isNewTask()) {
                val json = getContentJSONObject()
                // Content {"taskEndTime":5000} gives 5000; a missing key or unparsable content
                // gives 0.
                json?.optLong("taskEndTime", 0L) ?: 0L
            } else 0L
        }
    val endTime: Long
        get() {
            if (isExecutor()) {
                val json = getContentJSONObject()
                // A missing endTime or unparsable content both yield the current time; other types
                // return 0.
                return json?.optLong("endTime", System.currentTimeMillis())
                    ?: System.currentTimeMillis()
            }
            return 0L
        }

    fun isExecutor(): Boolean {
        return type == NoticeType.TASK_EXECUTOR
    }

    fun isJoinTeam(): Boolean {
        return type == NoticeType.JOIN_TEAM
    }

    fun isNewTask(): Boolean {
        return type == NoticeType.NEW_TASK
    }

    val taskId: Long
        get() {
            // Only new-task notices read taskId; other types, a missing key or bad content give 0.
            if (isNewTask()) {
                val json = getContentJSONObject()
                return json?.optLong("taskId", 0L) ?: 0L
            }
            return 0L
        }
}
