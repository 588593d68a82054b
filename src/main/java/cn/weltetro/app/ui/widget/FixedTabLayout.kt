/*
 * A horizontally scrolling row of tab views built from a list of Tab objects. setTabs rebuilds
 * tabItems and the child views in the same order, so a child's position is also its index in
 * tabItems, which selectTab, setTabVisible and getSelectedTab rely on. Clicking a tab selects it
 * by that index and reports it to the listener.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

class FixedTabLayout constructor(
    context: Context,
    attrs: AttributeSet?,
) : HorizontalScrollView(context, attrs) {

    private val rootLayout: LinearLayout
    private val tabItems = mutableListOf<Tab>()
    private var onTabClickListener: (Tab) -> Unit = {}

    /**
     * Has no equals override, so tabItems.indexOf finds a tab by identity.
     */
    class Tab(val tabId: Int, title: String?) {
        var title: String? = title
            private set
    }

    init {
        rootLayout = LinearLayout(context)
        addView(rootLayout)
    }

    fun setTabs(tabs: List<Tab>) {
        tabItems.clear()
        rootLayout.removeAllViews()
        tabs.forEach {
            tabItems.add(it)
            addTab(it)
        }
    }

    fun addTab(tab: Tab) {
        val tabItemView = TabItemView(context)
        tabItemView.setTitle(tab.title ?: "")
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        rootLayout.addView(tabItemView, layoutParams)
        tabItemView.setOnClickListener {
            // A tab added through addTab alone is not in tabItems, so indexOf gives -1 and the
            // click only clears every selection without calling the listener.
            selectTab(tabItems.indexOf(tab))
        }
    }

    fun selectTab(index: Int) {
        for (i in 0 until rootLayout.childCount) {
            val tabView = rootLayout.getChildAt(i)
            if (tabView is TabItemView) {
                val selected = i == index
                tabView.isSelected = selected
                // The listener fires only for the tab at index, and also when selectTab is called
                // from code rather than by a click.
                if (selected) {
                    onTabClickListener(tabItems[i])
                }
            }
        }
    }

    fun setOnTabClickListener(listener: (Tab) -> Unit) {
        onTabClickListener = listener
    }

    fun setTabVisible(tabId: Int, visible: Boolean) {
        for (i in 0 until rootLayout.childCount) {
            val tabView = rootLayout.getChildAt(i)
            if (tabView is TabItemView) {
                // tabId is compared with the child position, so it picks the tab at that index in
                // the list passed to setTabs.
                if (i == tabId) {
                    tabView.visibility = if (visible) VISIBLE else GONE
                }
            }
        }
    }

    fun getSelectedTab(): Int {
        for (i in 0 until rootLayout.childCount) {
            val tabView = rootLayout.getChildAt(i)
            if (tabView is TabItemView && tabView.isSelected) {
                return i
            }
        }
        // -1 when no tab is selected.
        return -1
    }

}
