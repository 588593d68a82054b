/*
 * Edits a list of option texts, with one input row per option plus a final row that requests a new
 * option. The adapter works on the caller's list directly: typed text is written into it by
 * position and deletions remove from it, so getData returns that same edited list. Deleting keeps
 * at least two options. The two listeners only signal an add request or a text change, and carry
 * no data.
 */
package cn.weltetro.app.ui.task

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewAddOptionBinding
import cn.weltetro.app.databinding.ViewTaskOptionBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.util.ToastUtil

class TaskOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_OPTION = 0
        private const val TYPE_ADD_OPTION = 1
    }

    private var options: ArrayList<String> = arrayListOf()
    private var addOptionListener: (() -> Unit)? = null
    private var inputOptionListener: (() -> Unit)? = null

    fun setAddOptionListener(listener: () -> Unit) {
        addOptionListener = listener
    }

    fun setInputOptionListener(listener: () -> Unit) {
        inputOptionListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: ArrayList<String>) {
        // clear() empties the previously held list object before the reference is swapped, so any
        // other holder of that old list sees it emptied. The new list is then kept by reference,
        // not copied.
        options.clear()
        options = data
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<String> {
        return options
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ADD_OPTION) {
            val viewBinding = ViewAddOptionBinding.inflate(LayoutInflater.from(parent.context))
            viewBinding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                52.toPxInt()
            )
            AddOptionViewHolder(viewBinding)
        } else {
            val viewBinding = ViewTaskOptionBinding.inflate(LayoutInflater.from(parent.context))
            viewBinding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                52.toPxInt()
            )
            OptionViewHolder(viewBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OptionViewHolder) {
            holder.bindData(position)
        } else if (holder is AddOptionViewHolder) {
            holder.bindData()
        }
    }

    // One extra trailing row for the "add option" button
    override fun getItemCount(): Int {
        return options.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With three options there are four rows: positions 0 to 2 are options and position 3 is
        // the add row.
        return if (position < options.size) {
            TYPE_OPTION
        } else {
            TYPE_ADD_OPTION
        }
    }

    inner class OptionViewHolder(
        private val optionBinding: ViewTaskOptionBinding
    ) : RecyclerView.ViewHolder(optionBinding.root) {

        init {
            optionBinding.aetInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Writes into the shared list at the row's current position, then notifies
                    // without passing any data.
                    if (bindingAdapterPosition in options.indices) options[bindingAdapterPosition] = s.toString()
                    // Runs on every text change, even when the write above is skipped.
                    inputOptionListener?.invoke()
                }
            })
        }

        fun bindData(position: Int) {
            // setText also runs the watcher from init, which writes the same text back and calls
            // inputOptionListener.
            optionBinding.aetInput.setText(options[position])

            optionBinding.ivDelete.setOnClickListener {
                // Read at click time because earlier removals shift rows. This shadows the bound
                // position, which may be stale.
                val position = bindingAdapterPosition
                // Deleting only while more than two remain keeps at least two: from three options
                // one delete leaves two, and the next delete shows the toast.
                if (options.size > 2) {
                    // The row's current position; NO_POSITION while it is being removed.
                    if (position in options.indices) {
                        options.removeAt(position)
                        // Only the removed row is dropped. Later rows move up one position without
                        // rebinding, which is why their positions are read fresh.
                        notifyItemRemoved(position)
                    }
                } else {
                    ToastUtil.show(R.string.mini_option_count_tip)
                }
            }
        }
    }

    inner class AddOptionViewHolder(binding: ViewAddOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
            // The click only calls the listener; the adapter adds no option on its own.
            itemView.setOnClickListener { addOptionListener?.invoke() }
        }
    }
}
