/*
 * Shows a row of equal-width bars, one per photo, with the current photo's bar marked as selected.
 * setPhotoCount rebuilds the bars and chains them across the parent using ConstraintLayout
 * constraints. selectIndex then toggles each bar's selected state, so it relies on setPhotoCount
 * having built the row first. A row of a single photo is hidden.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.weltetro.app.ex.toPxInt

class PhotoTaskProgress: ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val space = 3.toPxInt()
    private val itemHeight = 8.toPxInt()

    fun setPhotoCount(photoCount: Int) {
        removeAllViews()
        this.photoCount = photoCount
        // MATCH_CONSTRAINT lets the chain split the parent's width evenly among the bars.
        val itemWidth = LayoutParams.MATCH_CONSTRAINT

        val childrenList = ArrayList<View>()
        for (i in 0 until photoCount) {
            val child = View(context)
            child.id = View.generateViewId()
            child.background = context.getDrawable(cn.weltetro.app.R.drawable.photo_task_progress_selector)
            if (i == 0) {
                child.isSelected = true
            }

            val param = LayoutParams(
                itemWidth, itemHeight
            )

            if (i != 0) {
                param.marginStart = space
            }

            child.layoutParams = param
            childrenList.add(child)
            visibility = if (photoCount <= 1) View.GONE else View.VISIBLE

        }

        // Constraints are wired in a second pass because each bar refers to its neighbours' ids,
        // and every id must exist before those references are made.
        childrenList.forEachIndexed { index, child ->
            val param = child.layoutParams as LayoutParams
            if (index == 0) {
                // The chain style is read from the first bar; spread-inside pins the outer bars to
                // the parent edges, and the margins leave gaps between bars.
                param.horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE
                param.startToStart = LayoutParams.PARENT_ID
                if (photoCount == 1) {
                    param.endToEnd = LayoutParams.PARENT_ID
                } else {
                    param.endToStart = childrenList[index + 1].id
                }

            } else if (index == photoCount - 1) {
                param.endToEnd = LayoutParams.PARENT_ID
                param.startToEnd = childrenList[index - 1].id
            } else {
                param.startToEnd = childrenList[index - 1].id
                param.endToStart = childrenList[index + 1].id
            }

            addView(child, child.layoutParams)
        }

    }
    private var photoCount = 0
    var selectedIndex = 0
    fun selectIndex(index: Int) {
        selectedIndex = index
        for (i in 0 until photoCount) {
            // Child positions match bar positions because the row holds only the bars; an index
            // outside the range leaves every bar unselected.
            getChildAt(i).isSelected = i == index
        }
    }

}
