/*
 * Pager adapter for the new-user guide. Each position inflates a new_user_guide page, sets that
 * position's slogan, adds the page to the container, and returns the page itself as the key.
 * isViewFromObject matches views against that key, and destroyItem removes the page.
 */
package cn.weltetro.app.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import cn.weltetro.app.R

/**
 * One new_user_guide page per slogan.
 */
class NewUserGuidePageAdapter(private val slogans: List<String>) : PagerAdapter() {

    override fun getCount(): Int = slogans.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(container.context).inflate(R.layout.new_user_guide, container, false)
        // The safe call skips the text when the inflated page has no tv_slogan view.
        page.findViewById<TextView>(R.id.tv_slogan)?.text = slogans[position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
