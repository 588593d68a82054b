/*
 * Shows a list of counts as selectable rows. Each row has a label built by filling a string
 * resource with the count, and a radio that is marked when the count equals the selected count.
 * setData copies the caller's list and redraws every row. setSelectedCount only stores the value,
 * so the mark moves the next time rows are bound. A row click passes its count, not its position,
 * to the listener.
 */
package cn.weltetro.app.ui.task

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewItemSelectShootCountBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.util.ResourceUtil

class ShootCountAdapter : RecyclerView.Adapter<ShootCountAdapter.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: ArrayList<Int>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    private val data: ArrayList<Int> = arrayListOf()
    private val countString = ResourceUtil.getString(R.string.number_piece)

    private var onItemClickListener: ((count: Int) -> Unit)? = null
    private var selectedCount = 0

    fun setOnItemClickListener(listener: (count: Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setSelectedCount(count: Int) {
        selectedCount = count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = ViewItemSelectShootCountBinding.inflate(LayoutInflater.from(parent.context))
        // Inflating without a parent drops the layout's root size attributes, so each row is given
        // full width and a fixed height from 37.toPxInt().
        viewBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            37.toPxInt()
        )
        return ViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    inner class ViewHolder(
        private val binding: ViewItemSelectShootCountBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(count: Int) {
            binding.tvCount.text = String.format(countString, count)
            // For example, with data [1, 3, 5] and selectedCount 3, only the second row's radio is
            // selected.
            binding.btnRadio.isSelected = count == selectedCount
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(count)
            }
        }
    }
}
