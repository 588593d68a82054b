/*
 * An executor entry whose identity is its userId alone. The companion factories build placeholder
 * entries with three reserved ids starting at Long.MIN_VALUE, and the matching is-methods detect
 * them. getExecutorName picks a display name from executorSource.
 */
package cn.weltetro.app.model.task

import cn.weltetro.app.R
import cn.weltetro.app.util.ResourceUtil

data class TaskExecutor(
    val userId: Long,
    var username: String?,
    var avatar: String?,
    val sex: Int?,
    val executorSource: Int?,
) {
    companion object {
        fun createAddExecutor(): TaskExecutor {
            // Long.MIN_VALUE, +1 and +2 are reserved, so a real user holding one of these ids
            // would be read as a placeholder.
            return TaskExecutor(Long.MIN_VALUE, null, null, null, null)
        }

        fun createMoreExecutor(): TaskExecutor {
            return TaskExecutor(Long.MIN_VALUE + 1, "更多", null, null, null)
        }

        fun createNoAllocateExecutor(): TaskExecutor {
            return TaskExecutor(Long.MIN_VALUE + 2, ResourceUtil.getString(R.string.no_allocate_executor), null, null, null)
        }
    }

    fun isAddExecutor(): Boolean {
        return userId == Long.MIN_VALUE
    }

    fun isMoreExecutor(): Boolean {
        return userId == Long.MIN_VALUE + 1
    }

    fun isNoAllocateExecutor(): Boolean {
        return userId == Long.MIN_VALUE + 2
    }

    fun getExecutorName(): String? {
        // Sources 0, 2 and 3 replace username; null, 1 or any other value falls back to username.
        // For example, source 3 shows web even when a username is set.
        return when {
            // 未知
            executorSource == 0 -> "未知"
            // 微信
            executorSource == 2 -> ResourceUtil.getString(R.string.wechat)
            // web
            executorSource == 3 -> "web"
            else -> {
                username
            }
        }
    }

    // 只按userId判断是否为同一执行者
    override fun equals(other: Any?): Boolean {
        // This replaces the data-class equality, so copies that differ only in name or avatar are
        // equal, and so are two createAddExecutor results; hashCode follows the same rule.
        return (other as? TaskExecutor)?.userId == userId
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }
}
