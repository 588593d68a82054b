/*
 * Draws a focus ring at the touched spot and asks CameraX to autofocus there. One touch listener
 * drives both halves: ACTION_DOWN re-adds a single shared ImageView at the touch point and
 * animates it in, and ACTION_UP turns the same coordinates into a metering point for
 * cameraControl. Once the entrance animation ends, hideAutoFocus fades the ring and later clears
 * the layout.
 */
package cn.weltetro.app.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import cn.weltetro.app.R

/**
 * Shows a focus indicator where the view is touched and triggers camera auto focus there.
 */
@SuppressLint("ClickableViewAccessibility")
class AutoFocusView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    /**
     * Stays null until a caller assigns it; while it is null, taps still show the ring but start
     * no focus.
     */
    var cameraControl: CameraControl? = null

    private val autoFocus: ImageView by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.ic_camera_focus)
        }
    }

    init {
        setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    focusAnimation(motionEvent)
                }

                MotionEvent.ACTION_UP -> {
                    startCameraFocus(motionEvent)
                }
            }
            // Returning true consumes the gesture, so the UP event is delivered to this listener
            // after DOWN.
            true
        }
    }

    fun focusAnimation(motionEvent: MotionEvent) {
        // The lazily created ring is reused on every tap, so it is detached first, because adding
        // a view that still has a parent throws.
        if (autoFocus.parent != null && autoFocus.parent is ViewGroup) {
            (autoFocus.parent as ViewGroup).removeView(autoFocus)
        }
        addView(
            autoFocus, createLayoutParams(motionEvent)
        )
        val scaleX = ObjectAnimator.ofFloat(autoFocus, "scaleX", 1.2f, 1f).apply {
            duration = 300L
        }
        val scaleY = ObjectAnimator.ofFloat(autoFocus, "scaleY", 1.2f, 1f).apply {
            duration = 300L
        }
        val alphaAnimator = ObjectAnimator.ofFloat(autoFocus, "alpha", 0f, 1f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Each tap runs a 300 ms grow-in and fade-in, then waits 1000 ms before the
                // fade-out starts.
                override fun onAnimationEnd(animation: Animator) {
                    this@apply.removeAllListeners()
                    postDelayed({
                        hideAutoFocus(autoFocus)
                    }, 1000L)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            duration = 300L
        }

        AnimatorSet().apply {
            playTogether(scaleX, scaleY, alphaAnimator)
        }.start()
    }

    fun createLayoutParams(motionEvent: MotionEvent): ViewGroup.LayoutParams {
        val size = resources.getDimensionPixelSize(R.dimen.dp_48)
        return LayoutParams(
            size, size
        ).apply {
            // Centres the ring on the touch point; with size 144 px and a touch at (300, 500), the
            // margins are 228 and 428.
            marginStart = (motionEvent.x - size / 2).toInt()
            topMargin = (motionEvent.y - size / 2).toInt()
        }
    }

    fun hideAutoFocus(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f).apply {
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@apply.removeAllListeners()
                    // Three seconds after fading to 30% alpha, every child of the ring's parent,
                    // which is this layout, is removed.
                    view.postDelayed({
                        val vg = view.parent
                        if (vg is ViewGroup) {
                            vg.removeAllViews()
                        }
                    }, 3000L)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }.apply {
            start()
        }
    }

    fun startCameraFocus(motionEvent: MotionEvent) {
        // Normalizes view coordinates by this view's own width and height, so touch positions must
        // be in this view's coordinate space.
        val factory = SurfaceOrientedMeteringPointFactory(width.toFloat(), height.toFloat())
        val autoFocusPoint = factory.createPoint(motionEvent.x, motionEvent.y)
        cameraControl?.let {
            val action = FocusMeteringAction.Builder(
                autoFocusPoint, FocusMeteringAction.FLAG_AF
            )
            // Without this, CameraX cancels the focus after its default duration; here the focus
            // holds until another action replaces it.
            action.disableAutoCancel()
            it.startFocusAndMetering(action.build())
        }
    }
}
