/*
 * Shows a photo task: a requirement line built from the template's photo count, an add button, and
 * a three-column grid of taken photos. The square cell size is computed once from the screen width
 * in initView and read by the inner adapter when it creates cells. fillShootPhotos replaces the
 * grid's layout manager and adapter on each call, and the add button is shown only while the photo
 * list is empty.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewItemExecutePhotoBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.task.TaskTemplateToShoot
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ScreenUtil

import kotlin.properties.Delegates

/**
 * 拍照任务题
 */
class ExecuteShootTaskView(context: Context) : FrameLayout(context) {

    private lateinit var binding: ViewItemExecutePhotoBinding

    private var taskTemplate: TaskTemplateToShoot? = null

    /**
     * Throws if read before initView sets it; this delegate is created before the init block runs,
     * so it is set before any cell is made.
     */
    private var itemWidth: Int by Delegates.notNull()

    private var itemHeight: Int by Delegates.notNull()

    init {
        initView(context)
    }

    fun initView(context: Context) {
        val leftRightOffset = 21.toPxInt()
        val interval = 19.toPxInt()
        // Screen width minus two edge offsets and two gaps, split into three columns. Example: a
        // 1080 px screen with offsets of 63 px and gaps of 57 px gives (1080 - 126 - 114) / 3 =
        // 280.
        itemWidth = (ScreenUtil.getScreenWidth(context) - (leftRightOffset * 2) - (interval * 2)) / 3
        itemHeight = itemWidth
        binding = ViewItemExecutePhotoBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    fun setTaskTemplate(taskTemplate: TaskTemplateToShoot) {
        this.taskTemplate = taskTemplate
        fillData()
    }

    fun fillShootPhotos(photos: List<Bitmap>) {
        binding.ivAdd.visibility = if (photos.isEmpty()) View.VISIBLE else View.GONE
        // A new layout manager and adapter are made on each call; the adapter copies the list, so
        // later changes to the caller's list are not shown until the next call.
        binding.rvPhotos.layoutManager = GridLayoutManager(context, 3)
        binding.rvPhotos.adapter = ShootPhotoAdapter().apply {
            setData(photos)
        }
    }

    fun setOnShootClickListener(listener: () -> Unit) {
        binding.ivAdd.setOnClickListener { listener() }
    }

    fun fillData() {
        binding.tvPhotoRequire.text =
            String.format(ResourceUtil.getString(R.string.shoot_task_require), taskTemplate?.photos?.size)
    }

    inner class ShootPhotoAdapter : RecyclerView.Adapter<ShootPhotoAdapter.ViewHolder>() {

        private val data = ArrayList<Bitmap>()

        fun setData(data: List<Bitmap>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ImageView(parent.context).apply {
                // The placeholder image shows until bindData sets the bitmap.
                setImageResource(R.drawable.default_photo)
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Fixed square size from itemWidth and itemHeight, with a gap on the end side.
                layoutParams = ViewGroup.MarginLayoutParams(itemWidth, itemHeight).apply {
                    marginEnd = 19.toPxInt()
                }
            })
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            data[position].let {
                holder.bindData(it, position)
            }
        }

        inner class ViewHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView) {

            fun bindData(data: Bitmap, position: Int) {
                // Logs the device model and the bitmap size for each bound cell.
                LogWrapper.d(
                    "ExecuteShootTaskView",
                    "model=${Build.MODEL}，data size=${data.width},${data.height}"
                )
                (itemView as ImageView).let {
                    it.setImageBitmap(data)
                    (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        if (position < 3) 0 else 10.toPxInt()
                }
            }
        }
    }
}
