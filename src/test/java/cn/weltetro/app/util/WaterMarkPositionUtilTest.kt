package cn.weltetro.app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WaterMarkPositionUtilTest {

    @Test
    fun eachCornerTurnsWithTheScreen() {
        // Top left upright is the bottom left once the screen turns a quarter clockwise.
        assertEquals(listOf(6, 3, -1, -1), WaterMarkPositionUtil.getPositionDirection(0, 0))
        assertEquals(listOf(6, -1, -1, 4), WaterMarkPositionUtil.getPositionDirection(0, 90))
        assertEquals(
            WaterMarkPositionUtil.getPositionDirection(0, 0),
            WaterMarkPositionUtil.getPositionDirection(1, 90)
        )
    }

    @Test
    fun unknownCornerOrRotationGivesNoDirection() {
        assertTrue(WaterMarkPositionUtil.getPositionDirection(4, 0).isEmpty())
        assertTrue(WaterMarkPositionUtil.getPositionDirection(0, 45).isEmpty())
    }
}
