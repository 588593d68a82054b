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
    val list: List<Any> = WaterMarkPositionUtil.getPositionDirection(position, direction)
    if (list.isEmpty()) {
        return
    }
    // Entries are start/top/end/bottom targets; -1 leaves that side untouched
    if (list[0] != -1) {
        // Target 0 is the parent; each entry is the parent's side to attach to, and the opposite
        // side is cleared so the view pins to one edge.
        constraintSet.connect(this.id, ConstraintSet.START, 0, list[0] as Int)
        constraintSet.clear(this.id, ConstraintSet.END)
    }
    if (list[1] != -1) {
        constraintSet.connect(this.id, ConstraintSet.TOP, 0, list[1] as Int)
        constraintSet.clear(this.id, ConstraintSet.BOTTOM)
    }
    // If start and end are both given, end is applied later and clears start.
    if (list[2] != -1) {
        constraintSet.connect(this.id, ConstraintSet.END, 0, list[2] as Int)
        constraintSet.clear(this.id, ConstraintSet.START)
    }
    if (list[3] != -1) {
        constraintSet.connect(this.id, ConstraintSet.BOTTOM, 0, list[3] as Int)
        constraintSet.clear(this.id, ConstraintSet.TOP)
    }
    constraintSet.applyTo(this.parent as ConstraintLayout)
    requestLayout()
}
