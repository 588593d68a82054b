/*
 * Lays out executor chips in wrapping rows and caps them at maxLines rows. setItems keeps the full
 * list for the adapter, then setItemsInternal shows a working list and arms a one-shot layout
 * listener. After the layout pass, checkAndAddMoreItem counts the flex lines and, if there are too
 * many, rebuilds the list to fit with a trailing more placeholder, which arms the listener again
 * for another check.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewExecutorFilterBinding
import cn.weltetro.app.model.task.TaskExecutor
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class ExecutorFilterView
constructor(
    context: Context, attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {

    private lateinit var binding: ViewExecutorFilterBinding
    // Read from the max_lines attribute in initView, falling back to 3.
    private var maxLines: Int = 3
    // Executors currently handed to the adapter, possibly cut down and ending with the
    // placeholder; originalExecutors keeps the untrimmed list.
    private val items = mutableListOf<TaskExecutor>()
    private val adapter: WrappedAdapter = WrappedAdapter()

    private var originalExecutors = mutableListOf<TaskExecutor>()

    init {
        initView(context, attrs)
    }

    fun setOnItemClickListener(listener: (TaskExecutor) -> Unit) {
        adapter.setOnItemClickListener(listener)
    }

    fun setItems(items: List<TaskExecutor>) {
        originalExecutors.clear()
        originalExecutors.addAll(items)
        adapter.setOriginalExecutors(originalExecutors)
        setItemsInternal(items)
    }

    private fun setItemsInternal(items: List<TaskExecutor>) {
        this.items.clear()
        this.items.addAll(items)
        // Registered before the adapter gets the new list so the check runs after the layout that
        // places these items; the listener removes itself, so each call checks only once.
        binding.rvExecutors.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rvExecutors.viewTreeObserver.removeOnGlobalLayoutListener(this)
                checkAndAddMoreItem()
            }
        })
        adapter.setItems(this.items)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        binding = ViewExecutorFilterBinding.inflate(inflater)

        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExecutorFilterView)
        maxLines = typedArray.getInt(R.styleable.ExecutorFilterView_max_lines, 3)
        typedArray.recycle()

        addView(binding.root)

        setupRecyclerView(context)
    }

    private fun setupRecyclerView(context: Context) {
        // 设置FlexboxLayoutManager
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.STRETCH
        }

        // 配置RecyclerView
        binding.rvExecutors.apply {
            this.layoutManager = layoutManager
            adapter = this@ExecutorFilterView.adapter
        }

        binding.rvExecutors.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rvExecutors.viewTreeObserver.removeOnGlobalLayoutListener(this)
                checkAndAddMoreItem()
            }
        })
    }

    fun checkAndAddMoreItem() {
        // The line count only reflects the last completed layout, which is why this runs from a
        // global layout callback.
        val lineCount = (binding.rvExecutors.layoutManager as FlexboxLayoutManager).getFlexLines().size
        if (lineCount > maxLines) {
            // 获取所有行
            val flexLines = (binding.rvExecutors.layoutManager as FlexboxLayoutManager).getFlexLines()
            // 计算前 maxLines 行的项数
            val currentLineItemCount = (0 until maxLines).sumOf { flexLines[it].itemCount }

            val placeholderItem = TaskExecutor.createMoreExecutor()
            val listItems = mutableListOf<TaskExecutor>()
            listItems.addAll(items.subList(0, currentLineItemCount - 1))
            listItems.add(placeholderItem)
            setItemsInternal(listItems)
        }
    }
}
