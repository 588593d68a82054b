/*
 * Bottom-sheet dialog that shows a multiple-choice question and returns the indices of the chosen
 * options. setMultiChoice and setSelectedOptions must be called before the view is built, because
 * initView reads the question once. The selection itself lives in MultiChoiceAdapter. OK passes
 * that selection to the dismiss listener; the close icon dismisses without calling it.
 */
package cn.weltetro.app.ui.task

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.weltetro.app.databinding.FragmentMultiChoiceBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.task.TaskTemplateMultiChoice
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.ui.task.exe.MultiChoiceAdapter

class MultiChoiceFragment : BaseBottomSheetDialog<FragmentMultiChoiceBinding>() {
    /**
     * Created lazily on first use, so setSelectedOptions can be called before the view exists and
     * reach the same adapter that initView attaches.
     */
    val optionAdapter: MultiChoiceAdapter by lazy { MultiChoiceAdapter() }
    private var multiChoice: TaskTemplateMultiChoice? = null
    /**
     * A no-op by default, so tapping OK without a listener only dismisses.
     */
    private var onDismissListener: (ArrayList<Int>) -> Unit = {}

    fun setMultiChoice(multiChoice: TaskTemplateMultiChoice) {
        this.multiChoice = multiChoice
    }

    fun setOnDismissListener(listener: (ArrayList<Int>) -> Unit) {
        onDismissListener = listener
    }

    fun setSelectedOptions(selectedOptions: ArrayList<Int>) {
        optionAdapter.setSelectedOption(selectedOptions)
    }

    override fun getViewBinding(): FragmentMultiChoiceBinding {
        return FragmentMultiChoiceBinding.inflate(layoutInflater).apply {
            // The height is fixed at 462 converted through toPxInt, and the width fills the
            // parent.
            root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                462.toPxInt()
            )
        }
    }

    override fun FragmentMultiChoiceBinding.initView(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvTitle.text = multiChoice?.question
        binding.tvOk.setOnClickListener {
            onDismissListener(optionAdapter.selectedOptions)
            dismissAllowingStateLoss()
        }
        binding.rvOptions.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvOptions.adapter = optionAdapter.apply {
            // A null question or a null option list gives an empty list.
            setData(multiChoice?.options?.toMutableList() ?: mutableListOf())
        }
    }

}
