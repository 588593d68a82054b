package cn.weltetro.app.util

object WaterMarkPositionUtil {

    /**
     * Keyed by screen rotation in degrees. Each entry holds four slots, two of them -1.
     */
    @JvmField
    val leftTopToDirection = mapOf(
        0 to arrayListOf(6, 3, -1, -1),
        90 to arrayListOf(6, -1, -1, 4),
        180 to arrayListOf(-1, -1, 7, 4),
        270 to arrayListOf(-1, 3, 7, -1)
    )

    @JvmField
    val rightTopToDirection = mapOf(
        0 to arrayListOf(-1, 3, 7, -1),
        90 to arrayListOf(6, 3, -1, -1),
        180 to arrayListOf(6, -1, -1, 4),
        270 to arrayListOf(-1, -1, 7, 4)
    )

    @JvmField
    val leftBottomToDirection = mapOf(
        0 to arrayListOf(6, -1, -1, 4),
        90 to arrayListOf(-1, -1, 7, 4),
        180 to arrayListOf(-1, 3, 7, -1),
        270 to arrayListOf(6, 3, -1, -1),
    )

    @JvmField
    val rightBottomToDirection = mapOf(
        0 to arrayListOf(-1, -1, 7, 4),
        90 to arrayListOf(-1, 3, 7, -1),
        180 to arrayListOf(6, 3, -1, -1),
        270 to arrayListOf(6, -1, -1, 4),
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
     * never null. For example, (0, 90) gives [6, -1, -1, 4], the table's own list.
     */
    fun getPositionDirection(initPosition: Int, screenRotation: Int): ArrayList<Int> {
        return positionToDirection[initPosition]?.get(screenRotation) ?: ArrayList<Int>()
    }

}
