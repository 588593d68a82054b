/*
 * Shows a full-screen pager of the bitmaps ExecuteTaskHelper holds for the shoot task, under the
 * task name and a current-of-total counter. open puts the name in a Bundle and starts the screen
 * from the application context, and onCreate then wires the views in initView. The counter and the
 * adapter read the same photos list, so the total always matches the page count.
 */
package cn.weltetro.app.ui.task

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ActivityPhotoPreviewBinding
import cn.weltetro.app.ex.startActivitySafely
import cn.weltetro.app.ui.BaseActivity
import cn.weltetro.app.util.ExecuteTaskHelper
import cn.weltetro.app.util.ResourceUtil

class PhotoPreviewActivity : BaseActivity() {
    val binding by lazy { ActivityPhotoPreviewBinding.inflate(layoutInflater) }
    /**
     * Null if the activity was started without the extra; the title view then shows no text.
     */
    val taskName by lazy { intent.getStringExtra("task_name") }
    val photoProgressCount: String by lazy { ResourceUtil.getString(R.string.photo_progress_count) }
    val photos by lazy { ExecuteTaskHelper.getShootTaskBitmap() }

    companion object {

        fun open(taskName: String) {
            Bundle().apply {
                putString("task_name", taskName)
                GlobalVar.application.startActivitySafely(PhotoPreviewActivity::class.java, this)
            }
        }
    }

    override fun getContentView(): View = binding.root
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTaskName.text = taskName
        // Starts at the first page: with five photos the format receives 1 and 5.
        binding.tvCount.text = String.format(photoProgressCount, 1, photos.size)
        binding.viewPager.adapter = PhotoPreviewAdapter(photos)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // ViewPager positions start at 0, so position + 1 is shown. Selecting position 2 of 4
                // shows 3 and 4.
                binding.tvCount.text = String.format(photoProgressCount, position + 1, photos.size)
            }
        })
    }
}
