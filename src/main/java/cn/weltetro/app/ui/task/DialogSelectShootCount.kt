/*
 * Shows a bottom sheet listing the counts 1 to 9 for the caller to pick from. open passes the
 * current count to the adapter and stores the callback before the sheet is shown. Tapping an item
 * hands that number to the callback and closes the sheet.
 */
package cn.weltetro.app.ui.task

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.weltetro.app.databinding.DialogSelectShootCountBinding
import cn.weltetro.app.ui.BaseBottomSheetDialog

class DialogSelectShootCount : BaseBottomSheetDialog<DialogSelectShootCountBinding>() {

    private var selectedCount = 0

    /**
     * Called before show, so the adapter already has the count when the list is bound.
     */
    fun setSelectedCount(count: Int) {
        selectedCount = count
        adapter.setSelectedCount(count)
    }

    override fun getViewBinding(): DialogSelectShootCountBinding {
        return DialogSelectShootCountBinding.inflate(layoutInflater)
    }

    private var onItemClickListener: ((Int) -> Unit)? = null
    /**
     * Created with the instance, so setSelectedCount can reach it before the view exists.
     */
    private val adapter = ShootCountAdapter()

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun DialogSelectShootCountBinding.initView(savedInstanceState: Bundle?) {
        binding.apply {
            titleBar.setOnBackClickListener {
                dismissAllowingStateLoss()
            }

            rvCounts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvCounts.adapter = adapter

            // The choices are fixed, so a count above 9 can never be picked here.
            adapter.setData(arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9))
            adapter.setOnItemClickListener {
                // The sheet closes even when no callback was set.
                onItemClickListener?.invoke(it)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun open(
            fragmentManager: FragmentManager,
            selectedCount: Int,
            onItemClickListener: (Int) -> Unit
        ) {
            val dialog = DialogSelectShootCount()
            dialog.setSelectedCount(selectedCount)
            dialog.setOnItemClickListener(onItemClickListener)
            dialog.show(fragmentManager, "DialogSelectShootCount")
        }
    }
}
