/*
 * Maps a watermark's starting corner and the screen rotation to a four-slot list of ConstraintSet
 * side constants. positionToDirection picks the corner's table and getPositionDirection then picks
 * that table's entry for the rotation.
 */
package cn.weltetro.app.util

import androidx.constraintlayout.widget.ConstraintSet

/**
 * Slot order is fixed: slot 0 is START or UNSET, slot 1 TOP or UNSET, slot 2 END or UNSET, slot 3
 * BOTTOM or UNSET, and each row sets exactly one horizontal and one vertical side.
 */
object WaterMarkPositionUtil {

    /**
     * Keyed by screen rotation in degrees. Each entry holds four slots, two of them UNSET.
     */
    @JvmField
    val leftTopToDirection = mapOf(
        0 to arrayListOf(ConstraintSet.START, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.UNSET),
        90 to arrayListOf(ConstraintSet.START, ConstraintSet.UNSET, ConstraintSet.UNSET, ConstraintSet.BOTTOM),
        180 to arrayListOf(ConstraintSet.UNSET, ConstraintSet.UNSET, ConstraintSet.END, ConstraintSet.BOTTOM),
        270 to arrayListOf(ConstraintSet.UNSET, ConstraintSet.TOP, ConstraintSet.END, ConstraintSet.UNSET)
    )

    /**
     * Each further 90 degrees moves the anchored corner one place along the same cycle as the
     * left-top table: top-right at 0, then top-left, bottom-left and bottom-right.
     */
    @JvmField
    val rightTopToDirection = mapOf(
        0 to arrayListOf(ConstraintSet.UNSET, ConstraintSet.TOP, ConstraintSet.END, ConstraintSet.UNSET),
        90 to arrayListOf(ConstraintSet.START, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.UNSET),
        180 to arrayListOf(ConstraintSet.START, ConstraintSet.UNSET, ConstraintSet.UNSET, ConstraintSet.BOTTOM),
        270 to arrayListOf(ConstraintSet.UNSET, ConstraintSet.UNSET, ConstraintSet.END, ConstraintSet.BOTTOM)
    )

    /**
     * Starts at START plus BOTTOM for rotation 0, then runs END plus BOTTOM, TOP plus END, and
     * START plus TOP.
     */
    @JvmField
    val leftBottomToDirection = mapOf(
        0 to arrayListOf(ConstraintSet.START, ConstraintSet.UNSET, ConstraintSet.UNSET, ConstraintSet.BOTTOM),
        90 to arrayListOf(ConstraintSet.UNSET, ConstraintSet.UNSET, ConstraintSet.END, ConstraintSet.BOTTOM),
        180 to arrayListOf(ConstraintSet.UNSET, ConstraintSet.TOP, ConstraintSet.END, ConstraintSet.UNSET),
        270 to arrayListOf(ConstraintSet.START, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.UNSET),
    )

    /**
     * At 180 this table gives START plus TOP, the same list the left-top table gives at 0.
     */
    @JvmField
    val rightBottomToDirection = mapOf(
        0 to arrayListOf(ConstraintSet.UNSET, ConstraintSet.UNSET, ConstraintSet.END, ConstraintSet.BOTTOM),
        90 to arrayListOf(ConstraintSet.UNSET, ConstraintSet.TOP, ConstraintSet.END, ConstraintSet.UNSET),
        180 to arrayListOf(ConstraintSet.START, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.UNSET),
        270 to arrayListOf(ConstraintSet.START, ConstraintSet.UNSET, ConstraintSet.UNSET, ConstraintSet.BOTTOM),
    )

    // 水印初始位置: 0左上, 1右上, 2左下, 3右下
    @JvmField
    val positionToDirection = mapOf(
        0 to leftTopToDirection,
        1 to rightTopToDirection,
        2 to leftBottomToDirection,
        3 to rightBottomToDirection
    )

    /**
     * A position outside 0..3 or a rotation other than 0, 90, 180 or 270 gives an empty list,
     * never null. For example, (0, 90) gives [START, UNSET, UNSET, BOTTOM], the table's own list.
     */
    fun getPositionDirection(initPosition: Int, screenRotation: Int): ArrayList<Int> {
        // Either lookup missing falls through to a new empty list, so a caller that reads slots 0
        // to 3 must check the size first.
        return positionToDirection[initPosition]?.get(screenRotation) ?: ArrayList<Int>()
    }

}
