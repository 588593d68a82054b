package cn.weltetro.app.ex

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import cn.weltetro.app.util.WaterMarkPositionUtil

/**
 * Does nothing unless the parent is a ConstraintLayout and the position/direction pair yields
 * entries.
 */
fun View.rotate(position: Int, direction: Int) {
    if (!(layoutParams is ConstraintLayout.LayoutParams)) {
        return
    }
    val constraintSet = ConstraintSet()
    constraintSet.clone(this.parent as ConstraintLayout)
    val list = WaterMarkPositionUtil.getPositionDirection(position, direction)
    if (list.isEmpty()) {
        return
    }
    // Entries are start/top/end/bottom targets; UNSET leaves that side untouched
    if (list[0] != ConstraintSet.UNSET) {
        // Each entry is the parent's side to attach to, and the opposite side is cleared so the
        // view pins to one edge.
        constraintSet.connect(this.id, ConstraintSet.START, ConstraintSet.PARENT_ID, list[0])
        constraintSet.clear(this.id, ConstraintSet.END)
    }
    if (list[1] != ConstraintSet.UNSET) {
        constraintSet.connect(this.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, list[1])
        constraintSet.clear(this.id, ConstraintSet.BOTTOM)
    }
    // If start and end are both given, end is applied later and clears start.
    if (list[2] != ConstraintSet.UNSET) {
        constraintSet.connect(this.id, ConstraintSet.END, ConstraintSet.PARENT_ID, list[2])
        constraintSet.clear(this.id, ConstraintSet.START)
    }
    if (list[3] != ConstraintSet.UNSET) {
        constraintSet.connect(this.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, list[3])
        constraintSet.clear(this.id, ConstraintSet.TOP)
    }
    constraintSet.applyTo(this.parent as ConstraintLayout)
    requestLayout()
}
