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

/** The photo page's watermark turns with the phone: a quarter turn lays it on its side, as the picture is taken. */
@RunWith(RobolectricTestRunner::class)
class DirectionLayoutTest {

    @Test
    fun theWatermarkTurnsWithThePhoneOnThePhotoPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = FragmentTakePhotoBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val mark = binding.waterMark
        val text = mark.getChildAt(0)
        fun turn(angle: Int) {
            mark.changeDirection(angle)
            shadowOf(Looper.getMainLooper()).idle()
        }

        turn(0)
        assertEquals(text.height, mark.height)
        turn(90)
        assertEquals(90, mark.getDirection())
        assertEquals(text.height, mark.width)
        assertEquals(text.width, mark.height)
        turn(180)
        assertEquals(text.height, mark.height)
    }
}
