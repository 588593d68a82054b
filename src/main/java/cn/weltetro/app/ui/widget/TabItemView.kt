package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.weltetro.app.databinding.ViewFixedTabItemBinding

/**
 * One tab of FixedTabLayout: a title over an indicator. Selecting the view selects its children,
 * so the indicator's selector shows it only on the selected tab.
 */
class TabItemView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = ViewFixedTabItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String) {
        binding.tabTitle.text = title
    }
}
