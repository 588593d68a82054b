package cn.weltetro.app.ui.widget

import android.app.Activity
import android.os.Looper
import cn.weltetro.app.databinding.FragmentTakePhotoBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The photo page's watermark turns with the phone and moves to the corner that View.rotate picks for the turn. */
@RunWith(RobolectricTestRunner::class)
class DirectionLayoutTest {

    @Test
    fun theWatermarkTurnsWithThePhoneOnThePhotoPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = FragmentTakePhotoBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        binding.tvTaskName.text = "巡检"
        val mark = binding.waterMark
        val text = mark.getChildAt(0)
        val root = binding.root
        fun turn(angle: Int) {
            mark.changeDirection(angle)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Starting at the bottom left, the mark goes to the corner that is bottom left for the turned phone.
        turn(0)
        assertEquals(text.height, mark.height)
        val bottom = root.height - (136 * root.resources.displayMetrics.density).toInt()
        assertEquals(bottom, mark.bottom)
        turn(90)
        assertEquals(listOf(text.height, text.width), listOf(mark.width, mark.height))
        assertEquals(listOf(root.width, bottom), listOf(mark.right, mark.bottom))
        turn(180)
        assertEquals(listOf(root.width, 0), listOf(mark.right, mark.top))
        turn(270)
        assertEquals(listOf(0, 0), listOf(mark.left, mark.top))
    }
}
