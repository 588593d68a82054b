/*
 * Bottom-sheet search box. The caller sets the starting text and a callback, and a submitted query
 * goes to that callback before the sheet closes.
 */
package cn.weltetro.app.ui.task

import android.os.Bundle
import cn.weltetro.app.databinding.FragmentSearchTaskBinding
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.viewmodel.task.SearchTaskViewModel

class SearchTaskFragment : BaseBottomSheetDialog<FragmentSearchTaskBinding>() {
    private val viewModel by lazy { SearchTaskViewModel() }
    private var onSearchClickListener: (String) -> Unit = {}

    /**
     * Stays empty unless setTaskName is called, which leaves the input blank.
     */
    private var taskName: String = ""

    fun setOnSearchClickListener(listener: (String) -> Unit) {
        onSearchClickListener = listener
    }

    /**
     * Call this before the sheet's views are built, because initView copies the value into the
     * input only once.
     */
    fun setTaskName(taskName: String) {
        this.taskName = taskName
    }

    override fun getViewBinding(): FragmentSearchTaskBinding =
        FragmentSearchTaskBinding.inflate(layoutInflater)

    override fun getDialogPercent(): Float = 0.6f

    override fun FragmentSearchTaskBinding.initView(savedInstanceState: Bundle?) {
        binding.etInput.setText(taskName)
        binding.etInput.showKeyboard()
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.etInput.setOnSearchClickListener {
            onSearchClickListener(it)
            dismissAllowingStateLoss()
        }
    }
}
