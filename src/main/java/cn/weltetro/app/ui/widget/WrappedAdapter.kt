/*
 * Feeds a flexbox RecyclerView with task executors shown as chips. Items that report isAddExecutor
 * become an add icon, and those that report isMoreExecutor become an "等N人" label. N is counted
 * from a separate originalExecutors list that is never displayed. setOriginalExecutors does not
 * notify the RecyclerView, so call it before setItems for the label to be current. Every cell
 * sends its own TaskExecutor to the single click listener.
 */
package cn.weltetro.app.ui.widget

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.R
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.task.TaskExecutor
import cn.weltetro.app.util.LogWrapper
import com.google.android.flexbox.FlexboxLayoutManager

class WrappedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by all three holder kinds; while null, clicks are ignored.
     */
    private var onItemClickListener: ((TaskExecutor) -> Unit)? = null

    /** 原始执行人 */
    private val originalExecutors = mutableListOf<TaskExecutor>()

    /** 所有的执行人 */
    private val items = mutableListOf<TaskExecutor>()

    /**
     * No notify here; a new count appears only when the More cell is next bound.
     */
    fun setOriginalExecutors(executors: List<TaskExecutor>) {
        originalExecutors.clear()
        originalExecutors.addAll(executors)
    }

    fun setItems(items: List<TaskExecutor>) {
        this.items.clear()
        this.items.addAll(items)

        // Full refresh: every visible cell is rebound, including the More label's count.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (TaskExecutor) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LogWrapper.d(TAG, "onCreateViewHolder viewType=$viewType")
        // Each view is built in code with flexbox params; start and top margins are both 11
        // converted with toPxInt.
        return when (viewType) {
            TYPE_ADD_EXECUTOR -> {
                val addExecutorImageView = ImageView(parent.context).apply {
                    layoutParams = FlexboxLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = 11.toPxInt()
                        topMargin = marginStart
                    }
                    setImageResource(R.drawable.ic_add_executor)
                }

                AddViewHolder(addExecutorImageView)
            }
            TYPE_MORE_EXECUTOR -> {
                val moreTextView = TextView(parent.context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    setTextColor(Color.BLACK)
                    // Only the initial text; MoreViewHolder.bind recomputes it on every bind.
                    text = "等${getRealMemberCount()}人"
                    gravity = Gravity.CENTER
                    layoutParams = FlexboxLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = 11.toPxInt()
                        topMargin = marginStart
                    }
                }
                MoreViewHolder(moreTextView)
            }
            else -> {
                val executorView = FilterConditionView(parent.context)
                executorView.layoutParams = FlexboxLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = 11.toPxInt()
                    topMargin = marginStart
                }
                ViewHolder(executorView)
            }
        }
    }

    /**
     * Dispatch by holder class; all three bind the executor at the same position, so a click
     * reports that item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddViewHolder -> {
                holder.bind(items[position])
            }
            is ViewHolder -> {
                holder.bind(items[position])
            }
            is MoreViewHolder -> {
                holder.bind(items[position])
            }
        }
    }

    override fun getItemCount(): Int {
        LogWrapper.d(TAG, "getItemCount items.size=${items.size}")
        return items.size
    }

    /**
     * The add check runs first, so an item reporting both add and more becomes the add icon.
     */
    override fun getItemViewType(position: Int): Int {
        val executor = items[position]
        val type = when {
            executor.isAddExecutor() -> TYPE_ADD_EXECUTOR
            executor.isMoreExecutor() -> TYPE_MORE_EXECUTOR
            else -> TYPE_EXECUTOR
        }
        LogWrapper.d(TAG, "getItemViewType position=$position type=$type, executor=$executor")
        return type
    }

    fun getRealMemberCount(): Int {
        // Excludes no-allocate, add and more entries, e.g. five originals with one add and one
        // no-allocate give 3, shown as "等3人".
        return originalExecutors.filter { !it.isNoAllocateExecutor() && !it.isAddExecutor() && !it.isMoreExecutor() }.size
    }

    inner class ViewHolder(private val executorView: FilterConditionView) : RecyclerView.ViewHolder(executorView) {
        fun bind(taskExecutor: TaskExecutor) {
            executorView.setText(taskExecutor.username ?: "")
            // Executor chips in this list are always drawn in the selected state.
            executorView.setSelected(true)

            executorView.setOnClickListener {
                onItemClickListener?.invoke(taskExecutor)
            }
        }
    }

    inner class AddViewHolder(private val addExecutorImageView: ImageView) : RecyclerView.ViewHolder(addExecutorImageView) {
        fun bind(taskExecutor: TaskExecutor) {
            addExecutorImageView.setImageResource(R.drawable.ic_add_executor)
            addExecutorImageView.setOnClickListener {
                onItemClickListener?.invoke(taskExecutor)
            }
        }
    }

    inner class MoreViewHolder(private val moreTextView: TextView) : RecyclerView.ViewHolder(moreTextView) {
        fun bind(taskExecutor: TaskExecutor) {
            moreTextView.text = "等${getRealMemberCount()}人"
            moreTextView.setOnClickListener {
                onItemClickListener?.invoke(taskExecutor)
            }
        }
    }

    companion object {
        private const val TAG = "ExecutorFilterView"

        /**
         * View type ids must be distinct; TYPE_EXECUTOR is the fallback for ordinary executors.
         */
        private const val TYPE_EXECUTOR = 1
        private const val TYPE_ADD_EXECUTOR = 0
        private const val TYPE_MORE_EXECUTOR = 2
    }
}
