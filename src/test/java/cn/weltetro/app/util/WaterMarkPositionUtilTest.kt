/*
 * Checks that getPositionDirection maps a corner index and a screen rotation to four ConstraintSet
 * anchors, and that it gives an empty list for a corner or rotation it does not know.
 */
package cn.weltetro.app.util

import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.UNSET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WaterMarkPositionUtilTest {

    @Test
    fun eachCornerTurnsWithTheScreen() {
        // Top left upright is the bottom left once the screen turns a quarter clockwise.
        assertEquals(listOf(START, TOP, UNSET, UNSET), WaterMarkPositionUtil.getPositionDirection(0, 0))
        assertEquals(listOf(START, UNSET, UNSET, BOTTOM), WaterMarkPositionUtil.getPositionDirection(0, 90))
        // Corner 1 turned by 90 gets the same anchors as corner 0 upright.
        assertEquals(
            WaterMarkPositionUtil.getPositionDirection(0, 0),
            WaterMarkPositionUtil.getPositionDirection(1, 90)
        )
    }

    @Test
    fun unknownCornerOrRotationGivesNoDirection() {
        // Corner 4 and rotation 45 both give an empty list rather than an exception.
        assertTrue(WaterMarkPositionUtil.getPositionDirection(4, 0).isEmpty())
        assertTrue(WaterMarkPositionUtil.getPositionDirection(0, 45).isEmpty())
    }
}
