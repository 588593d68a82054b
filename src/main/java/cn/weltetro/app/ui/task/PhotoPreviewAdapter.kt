/*
 * Pager adapter over the given bitmaps. Each position gets a new ImageView filling the container,
 * and FIT_CENTER shows the whole photo scaled without cropping. The view is also the page key:
 * isViewFromObject matches it by identity and destroyItem removes it.
 */
package cn.weltetro.app.ui.task

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * One page per photo taken, each fitted to the screen.
 */
class PhotoPreviewAdapter(private val photos: List<Bitmap>) : PagerAdapter() {

    override fun getCount(): Int = photos.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            // The bitmap is set, not copied, so it must stay valid while its page is shown.
            setImageBitmap(photos[position])
        }
        container.addView(
            imageView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
