/*
 * A RecyclerView adapter that shows multiple-choice option texts, each with a checkbox. Selections
 * are kept in selectedOptions as row indices, not texts. Tapping a row toggles its index there.
 * There is no click callback, so the caller reads selectedOptions to learn the answer.
 */
package cn.weltetro.app.ui.task.exe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.databinding.ViewItemMultiChoiceBinding
import cn.weltetro.app.ex.toPxInt

class MultiChoiceAdapter : RecyclerView.Adapter<MultiChoiceAdapter.ViewHolder>() {

    private val data = ArrayList<String>()

    /**
     * The list keeps indices in tap order; for example, tapping rows 2 and then 0 gives [2, 0].
     */
    var selectedOptions = ArrayList<Int>()
        private set

    fun setData(data: List<String>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The caller's list is stored by reference and later taps change it. No notify is issued, so
     * rows already bound keep their old check state until they are rebound.
     */
    fun setSelectedOption(option: ArrayList<Int>) {
        selectedOptions = option
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The binding is inflated without a parent, so the row height of 49 is set here through
        // toPxInt.
        val binding = ViewItemMultiChoiceBinding.inflate(LayoutInflater.from(parent.context)).also {
            it.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 49.toPxInt()
            )
        }
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bindData(item, position)
    }

    inner class ViewHolder(val binding: ViewItemMultiChoiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: String, position: Int) {
            binding.tvOption.text = data
            binding.ivCheckBox.isSelected = selectedOptions.contains(position)
            binding.root.setOnClickListener {
                if (!selectedOptions.contains(position)) {
                    selectedOptions.add(position)
                } else {
                    // On a MutableList<Int>, Kotlin's remove takes an element, so this drops the
                    // value position rather than the entry at that index.
                    selectedOptions.remove(position)
                }
                // Only this row's checkbox changes, since toggling one index does not affect any
                // other row.
                binding.ivCheckBox.isSelected = selectedOptions.contains(position)
            }
        }
    }
}
