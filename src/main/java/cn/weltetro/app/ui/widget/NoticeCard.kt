/*
 * Displays one notice: its title, time text, description, and an unread dot. It is created only
 * from code through a single context constructor, which is why the view-constructor lint warning
 * is suppressed.
 */
package cn.weltetro.app.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import cn.weltetro.app.databinding.ViewItemNoticeCardBinding
import cn.weltetro.app.model.notice.NoticeInfo

@SuppressLint("ViewConstructor")
class NoticeCard(
    context: Context
) : FrameLayout(context) {

    private lateinit var binding: ViewItemNoticeCardBinding

    init {
        initView(context)
    }

    fun initView(ctx: Context) {
        // Inflated without a parent and added with full width and wrap-content height.
        binding = ViewItemNoticeCardBinding.inflate(LayoutInflater.from(ctx))
        this.addView(
            binding.root,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
    }

    private fun setTaskName(taskName: String) {
        binding.tvTaskName.text = taskName
    }

    private fun setIsRead(isRead: Boolean) {
        binding.readBall.isVisible = !isRead
    }

    fun setNoticeInfo(noticeInfo: NoticeInfo) {
        setTaskName(noticeInfo.noticeTitle)
        // Only the value 1 counts as read; any other value shows the unread dot.
        setIsRead(noticeInfo.isRead == 1)
        binding.tvExecuteTime.text = noticeInfo.timeString
        binding.tvExecutor.text = noticeInfo.description
    }
}
