/*
 * Backs a RecyclerView of notices, where each row is a NoticeCard filled from a NoticeInfo.
 * Batches of items are appended to an internal list, or the whole list is cleared. Taps are passed
 * to one listener with the item and its position.
 */
package cn.weltetro.app.ui.notice

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.model.notice.NoticeInfo
import cn.weltetro.app.ui.widget.NoticeCard

class NoticeListAdapter : RecyclerView.Adapter<NoticeListAdapter.ViewHolder>() {

    private val data = mutableListOf<NoticeInfo>()
    /**
     * Null until set, so taps before setOnItemClickListener do nothing. Cards read it when
     * clicked, so setting it later also covers rows that are already bound.
     */
    private var onItemClickListener: ((NoticeInfo, Int) -> Unit)? = null

    /**
     * 添加数据
     */
    fun addData(data: List<NoticeInfo>) {
        // New items always go after existing ones. For example, 3 items plus 2 new notifies a
        // range that starts at 3 with a count of 2.
        val startIndex = this.data.size
        this.data.addAll(data)
        notifyItemRangeInserted(startIndex, data.size)
    }

    /**
     * 清空数据
     */
    fun clearData() {
        data.clear()
        // A full refresh, since every row is removed at once.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (NoticeInfo, Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            NoticeCard(parent.context)
                .apply {
                    // Rows fill the list's width and size their height to their content.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(data[position], position)
    }

    inner class ViewHolder(private val card: NoticeCard) : RecyclerView.ViewHolder(card) {

        fun bindData(noticeInfo: NoticeInfo, position: Int) {
            card.setNoticeInfo(noticeInfo)
            card.setOnClickListener {
                // The position is captured at bind time. It stays correct because items are only
                // appended or all cleared, never moved or removed one at a time.
                onItemClickListener?.invoke(noticeInfo, position)
            }
        }
    }
}
