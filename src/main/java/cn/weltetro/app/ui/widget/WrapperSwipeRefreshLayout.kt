/*
 * SmartRefreshLayout subclass adding nothing; context and XML attributes pass straight through.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class WrapperSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SmartRefreshLayout(context, attrs)
