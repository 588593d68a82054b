/*
 * Lists one editable photo requirement per entry and pairs each with a fixed label picked by its
 * position. setData copies the caller's strings and redraws all rows. Typed text is not stored
 * back in the adapter; it is handed to the listener with the row position, so the caller keeps the
 * edited values.
 */
package cn.weltetro.app.ui.task

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.databinding.ViewItemPhotoRequireBinding

class ShootTaskRequireAdapter : RecyclerView.Adapter<ShootTaskRequireAdapter.ViewHolder>() {
    /**
     * There are nine labels, for positions 0 to 8. bindData looks up its label here by position,
     * so each bound row's position must be below nine.
     */
    private val photoSequenceTips =
        arrayListOf("第一张要求：", "第二张要求：", "第三张要求：", "第四张要求：", "第五张要求：", "第六张要求：", "第七张要求：", "第八张要求：", "第九张要求：")

    fun setData(data: ArrayList<String>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    private val data = arrayListOf<String>()
    /**
     * Starts as a no-op, so the watcher can call it without a null check.
     */
    private var photoRequireInputListener: (require: String, position: Int) -> Unit = { _, _ -> }

    fun setPhotoRequireInputListener(listener: (require: String, position: Int) -> Unit) {
        photoRequireInputListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = ViewItemPhotoRequireBinding.inflate(LayoutInflater.from(parent.context))
        viewBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    inner class ViewHolder(
        private val binding: ViewItemPhotoRequireBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One watcher per row, reporting edits against the row's current position.
         */
        init {
            binding.aetInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // bindingAdapterPosition is NO_POSITION (-1) when the holder has no position,
                    // for example after it is removed, so changes at that point are not reported.
                    if (bindingAdapterPosition >= 0) photoRequireInputListener.invoke(s.toString(), bindingAdapterPosition)
                }
            })
        }

        fun bindData(position: Int) {
            binding.tvPhotoSequence.text = photoSequenceTips[position]
            // setText also runs the watcher added in init, so binding can report the row's text
            // back to the listener.
            binding.aetInput.setText(data[position])
        }
    }
}
