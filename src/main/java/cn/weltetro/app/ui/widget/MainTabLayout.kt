/*
 * A bar of four tab groups with an unread badge. Clicking a group passes the matching Tab to
 * tabClickListener, marks that group's children selected and clears the previous group.
 * setTabSelected goes through the same click handlers, so the listener fires for programmatic
 * selection too. The task tab starts selected.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import cn.weltetro.app.databinding.LayoutMainTabViewBinding

class MainTabLayout(context: Context, attr: AttributeSet?) :
    LinearLayout(context, attr) {

    /**
     * Inflated and attached to this layout the first time it is read, which happens in initView
     * during construction.
     */
    private val binding by lazy { LayoutMainTabViewBinding.inflate(LayoutInflater.from(context), this, true) }

    private var currentTabView: ViewGroup? = null

    sealed class Tab {
        data object TabTask : Tab()
        data object TabMember : Tab()
        data object TabNotification : Tab()
        data object TabExport : Tab()
    }

    var tabClickListener: ((Tab) -> Unit)? = null

    init {
        initView(context)
    }

    /**
     * Uses performClick, so the listener is notified even when the tab is already selected; only
     * the visual change is skipped.
     */
    fun setTabSelected(tab: Tab) {
        when (tab) {
            Tab.TabTask -> binding.taskPage.performClick()
            Tab.TabMember -> binding.memberPage.performClick()
            Tab.TabNotification -> binding.notificationPage.performClick()
            Tab.TabExport -> binding.exportPage.performClick()
        }
    }


    fun initView(context: Context) {
        binding.taskPage.setOnClickListener {
            tabClickListener?.invoke(Tab.TabTask)
            changeTabStatus(binding.taskPage)
        }
        binding.memberPage.setOnClickListener {
            tabClickListener?.invoke(Tab.TabMember)
            changeTabStatus(binding.memberPage)
        }
        binding.notificationPage.setOnClickListener {
            tabClickListener?.invoke(Tab.TabNotification)
            changeTabStatus(binding.notificationPage)
        }
        binding.exportPage.setOnClickListener {
            tabClickListener?.invoke(Tab.TabExport)
            changeTabStatus(binding.exportPage)
        }
        // The listener is still null during construction, so this initial selection is not
        // reported.
        changeTabStatus(binding.taskPage)
    }

    fun setUnreadCount(unreadCount: Int) {
        // Zero or a negative count hides the badge, but the number is still passed to it.
        binding.nrdNumber.isVisible = unreadCount > 0
        binding.nrdNumber.setNumber(unreadCount)
    }


    fun changeTabStatus(newSelectedTab: ViewGroup) {
        // Reselecting the current group does nothing, so its children are never toggled off. Only
        // direct children of a group are marked.
        if (currentTabView == newSelectedTab) {
            return
        }
        for (item in newSelectedTab.children) {
            item.isSelected = true
        }
        currentTabView?.let { currentTab ->
            for (item in currentTab.children) {
                item.isSelected = false
            }
        }
        this.currentTabView = newSelectedTab
    }
}
