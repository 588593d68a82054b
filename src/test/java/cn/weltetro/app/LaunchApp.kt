/*
 * Settles the launcher activity on a fixed timer, then collects the visible non-blank texts of the
 * activity and of every dialog still showing, and paints them into one bitmap. The windows list
 * ties the two steps together: entry 0 is always the activity's decor view, which sets the bitmap
 * size, and each later entry is a dialog drawn dimmed and centred over it.
 */
package cn.weltetro.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start: runs the app in its host, Robolectric. TestQuickTaskApplication has started
 * the backend replacement; this launches the manifest's MAIN/LAUNCHER activity as the launcher
 * does, lets it settle, prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Class.forName returns Class<*>, so the cast is unchecked; the launch intent's component
        // names the activity class.
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        // There is no condition to wait for, so the main looper is idled every 20 ms for three
        // seconds of wall time, about 150 passes, letting posted work and replies from the backend
        // land.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        println("Backend replacement: ${BackendTest.server.baseUrl()}")
        println("${screen.simpleName}: ${texts(activity.window.decorView)}")
        // getShownDialogs can still hold dialogs that were dismissed, so only those still showing
        // are kept.
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        windows.drop(1).forEach { println("Dialog: ${texts(it)}") }

        val root = windows.first()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEachIndexed { i, window ->
            if (i > 0) canvas.drawARGB(0x66, 0, 0, 0)
            canvas.save()
            // Every window is centred horizontally; the vertical offset is multiplied by 0 for the
            // activity, so it stays at the top. For example, a 600 px dialog in a 720 px root
            // shifts right by 60 px.
            canvas.translate((root.width - window.width) / 2f, (root.height - window.height) / 2f * if (i > 0) 1 else 0)
            window.draw(canvas)
            canvas.restore()
        }
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }

    /**
     * Depth first; isShown prunes hidden subtrees. Buttons and EditTexts are TextViews, so their
     * texts count too.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
