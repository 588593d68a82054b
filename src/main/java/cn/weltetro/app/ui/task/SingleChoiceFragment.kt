/*
 * Bottom sheet that shows one question with its options. It closes once an option is picked or the
 * close icon is tapped. The question must be set beforehand, because initView reads it once. A
 * pick is forwarded to the listener as the option text and its index, and then the sheet dismisses
 * itself.
 */
package cn.weltetro.app.ui.task

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.databinding.FragmentSingleChoiceBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.task.TaskTemplateSingleChoice
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.ui.task.exe.SingleChoiceAdapter

class SingleChoiceFragment : BaseBottomSheetDialog<FragmentSingleChoiceBinding>() {
    private var singleChoice: TaskTemplateSingleChoice? = null

    private var onOptionSelectListener: ((option: String, index: Int) -> Unit)? = null

    /**
     * Lazy, so setSelectedOption can reach the adapter before the view is built.
     */
    private val optionAdapter: SingleChoiceAdapter by lazy {
        SingleChoiceAdapter()
    }

    fun setSingleChoice(singleChoice: TaskTemplateSingleChoice) {
        this.singleChoice = singleChoice
    }

    fun setOnOptionSelectListener(listener: (option: String, index: Int) -> Unit) {
        onOptionSelectListener = listener
    }

    fun setSelectedOption(selectedIndex: Int) {
        optionAdapter.selectedOption = selectedIndex
    }

    /**
     * The root is given full width and a fixed height from 402.toPxInt().
     */
    override fun getViewBinding(): FragmentSingleChoiceBinding {
        val viewBinding = FragmentSingleChoiceBinding.inflate(layoutInflater)
        viewBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            402.toPxInt()
        )
        return viewBinding
    }

    override fun FragmentSingleChoiceBinding.initView(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvTitle.text = singleChoice?.question
        binding.rvOptions.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvOptions.adapter = optionAdapter.apply {
            // With no question set, the title is null and the option list is empty.
            setData(singleChoice?.options ?: arrayListOf())
            setOnOptionClickListener { option, position ->
                onOptionSelectListener?.invoke(option, position)
                dismissAllowingStateLoss()
            }
        }
    }
}
