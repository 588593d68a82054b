/*
 * Sorts raw sensor angles into four quarter-turn buckets. When the bucket changes, it calls two
 * optional listeners: one gets the device angle in degrees, the other the matching Surface
 * rotation. Listening starts at construction through enable() in init.
 */
package cn.weltetro.app

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface

class MyOrientationEventListener(
    context: Context,
) : OrientationEventListener(context) {

    private var orientationChangedListener: ((orient: Int) -> Unit)? = null
    private var surfaceOrientationChangedListener: ((rotation: Int) -> Unit)? = null
    /**
     * Starts at 0, so a first reading in the upright bucket notifies nobody.
     */
    private var lastOrient: Int = 0

    init {
        enable()
    }

    override fun onOrientationChanged(orientation: Int) {
        // Unknown, for example when the device lies flat.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return

        // Buckets are centred on quarter turns: 100 falls in 45..134 and gives 90, while 330 or 20
        // gives 0.
        val orient = when {
            orientation in 45 until 135 -> 90
            orientation in 135 until 225 -> 180
            orientation in 225 until 315 -> 270
            else -> 0
        }
        // Surface rotation runs opposite to the device angle: 90 maps to ROTATION_270 and 270 maps
        // to ROTATION_90.
        val rotation = when {
            orientation in 45 until 135 -> Surface.ROTATION_270
            orientation in 135 until 225 -> Surface.ROTATION_180
            orientation in 225 until 315 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }
        // orientation 是手机实际旋转的物理状态，而 onConfigurationChanged 是这个物理状态通知给系统后，系统所进行的操作。

        if (orient != lastOrient) {
            lastOrient = orient
            orientationChangedListener?.invoke(orient)
            surfaceOrientationChangedListener?.invoke(rotation)
        }
    }

    fun setOrientationChangedListener(listener: (orient: Int) -> Unit) {
        orientationChangedListener = listener
    }

    fun setSurfaceOrientationChangedListener(listener: (rotation: Int) -> Unit) {
        surfaceOrientationChangedListener = listener
    }
}
