/*
 * A RecyclerView adapter that shows single-choice option texts, each with a radio icon. The chosen
 * row index is kept in selectedOption. Tapping a row sets that index and calls the option listener
 * with the row's text and index. The adapter does not rebind rows on a tap, so radio icons change
 * only when rows are bound again.
 */
package cn.weltetro.app.ui.task.exe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.databinding.ViewItemSingleChoiceBinding
import cn.weltetro.app.ex.toPxInt

class SingleChoiceAdapter : RecyclerView.Adapter<SingleChoiceAdapter.ViewHolder>() {

    private val data = ArrayList<String>()

    private var onOptionClickListener: ((String, Int) -> Unit)? = null

    /**
     * -1 matches no position, so every radio starts unselected. The field is public so a caller
     * can preselect a row before binding.
     */
    var selectedOption = -1

    fun setData(data: List<String>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnOptionClickListener(listener: (String, Int) -> Unit) {
        onOptionClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewItemSingleChoiceBinding.inflate(LayoutInflater.from(parent.context)).also {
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

    inner class ViewHolder(val binding: ViewItemSingleChoiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: String, position: Int) {
            binding.tvOption.text = data
            binding.ivRadio.isSelected = selectedOption == position
            binding.root.setOnClickListener {
                // For example, tapping row 1 while row 3 is chosen sets selectedOption to 1, but
                // both rows keep their current radio images until they are rebound, for instance
                // by a notify call from the listener.
                selectedOption = position
                onOptionClickListener?.invoke(data, position)
            }
        }
    }
}
