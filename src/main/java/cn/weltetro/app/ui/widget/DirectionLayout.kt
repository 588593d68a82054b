/*
 * Shows its first child turned by a chosen angle: changeDirection stores the angle and asks for a
 * new measure, layout and draw. For angles that are multiples of 180 the child is measured against
 * this layout's own width, while every other angle swaps the width and height roles so the child
 * gets the space it covers once turned. onLayout centers the unturned child and, after an angle or
 * size change, maps the bounds through a rotation matrix into rotatedLayoutRect. dispatchDraw then
 * turns the canvas about the center, so only drawing rotates, not touch hit-testing.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.IntRange

import cn.weltetro.app.R
import cn.weltetro.app.ex.rotate

class DirectionLayout(context: Context, attributeSet: AttributeSet?) :
        FrameLayout(context, attributeSet) {

        /**
         * Current angle in degrees; the range on changeDirection is only an annotation, so any Int
         * can be stored here.
         */
        private var mAngle = 0

        /**
         * Set by changeDirection and cleared in onLayout once rotatedLayoutRect has been
         * recomputed for the new angle.
         */
        private var angleChanged = false

        /**
         * Read from the mark_position attribute with 2 as the default, and passed with each new
         * angle to rotate.
         */
        private var initPosition = 2

        init {
                val typedArray = context.obtainStyledAttributes(attributeSet,
                        R.styleable.DirectionLayout)
                initPosition = typedArray.getInt(R.styleable.DirectionLayout_mark_position, 2)
                typedArray.recycle()
                // Clears the will-not-draw flag a ViewGroup has by default, so the framework runs
                // this view's full draw pass.
                setWillNotDraw(false)
        }

        /**
         * The angle is stored before requestLayout so onMeasure picks the branch for it, and
         * invalidate makes dispatchDraw redraw with the new canvas rotation.
         */
        fun changeDirection(@IntRange(from = 0, to = 359) angle: Int) {
                this.mAngle = angle
                angleChanged = true
                rotate(initPosition, angle)
                requestLayout()
                invalidate()
        }

        fun getDirection() = mAngle

        public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                val child = getChildAt(0)
                if (child != null) {
                        // Always 0, so the combined state below is just the child's measured
                        // state.
                        val childState = 0
                        // Any angle not divisible by 180, such as 90, 270 or 45, takes the swapped
                        // branch.
                        if (mAngle % 180 == 0) {// 旋转0度或180度
                                // 旋转角度为0度时，子控件宽度设置为父控件的宽度，为了使子控件正确的布局
                                measureChildWithMargins(
                                        child,
                                        MeasureSpec.makeMeasureSpec(
                                                MeasureSpec.getSize(widthMeasureSpec),
                                                MeasureSpec.EXACTLY
                                        ), 0, heightMeasureSpec, 0
                                )
                                val lp = child.layoutParams as FrameLayout.LayoutParams
                                var maxWidth =
                                        (child.measuredWidth + lp.leftMargin + lp.rightMargin).toDouble()
                                // Clamps to zero in case negative margins would make the sum
                                // negative; the same holds for the other clamps below.
                                maxWidth = maxOf(0.0, maxWidth)

                                var maxHeight =
                                        (child.measuredHeight + lp.topMargin + lp.bottomMargin).toDouble()
                                maxHeight = maxOf(0.0, maxHeight)

                                val finalState = combineMeasuredStates(childState, child.measuredState)
                                // Unlike the swapped branch, the size is resolved against the
                                // parent's specs, so an AT_MOST limit caps it and an EXACTLY size
                                // replaces it.
                                setMeasuredDimension(
                                        resolveSizeAndState(
                                                maxWidth.toInt(),
                                                widthMeasureSpec,
                                                finalState
                                        ), resolveSizeAndState(
                                        maxHeight.toInt(), heightMeasureSpec,
                                        finalState shl MEASURED_HEIGHT_STATE_SHIFT
                                )
                                )
                        } else {// 旋转90或270度
                                // 旋转角度为90度时，子控件宽度设置为父控件的高度，为了使子控件正确的布局
                                measureChildWithMargins(
                                        child,
                                        MeasureSpec.makeMeasureSpec(
                                                MeasureSpec.getSize(heightMeasureSpec),
                                                MeasureSpec.EXACTLY
                                        ), 0, widthMeasureSpec, 0
                                )
                                val lp = child.layoutParams as FrameLayout.LayoutParams

                                // 最大宽度是子控件宽度+topMargin+bottomMargin
                                var maxWidth =
                                        (child.measuredWidth + lp.topMargin + lp.bottomMargin).toDouble()
                                maxWidth = maxOf(0.0, maxWidth)

                                // 最大高度是子控件高度+leftMargin+rightMargin
                                var maxHeight =
                                        (child.measuredHeight + lp.leftMargin + lp.rightMargin).toDouble()
                                maxHeight = maxOf(0.0, maxHeight)

                                // Width and height are swapped and set without
                                // resolveSizeAndState. Example: a child measured 1920 by 600 with
                                // no margins makes this layout 600 wide and 1920 tall, even if the
                                // parent spec was smaller.
                                setMeasuredDimension(
                                        maxHeight.toInt(), maxWidth.toInt()
                                )
                        }
                } else {
                        // With no child, FrameLayout's normal measuring applies.
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
        }

        /**
         * 如果角度是180度，是不会回调onSizeChanged的
         */
        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
                val width = r - l
                val height = b - t

                if (angleChanged || changed) {
                        // 角度或尺寸变化时，重新计算旋转后的布局区域
                        currentViewLayoutRect.set(
                                0f,
                                0f,
                                width.toFloat(),
                                height.toFloat()
                        )
                        // Example: bounds of 1080 by 600 turned 90 degrees about (540, 300) map to
                        // the rect from (240, -240) to (840, 840).
                        rotateMatrix.setRotate(
                                mAngle.toFloat(),
                                currentViewLayoutRect.centerX(),
                                currentViewLayoutRect.centerY()
                        )
                        rotateMatrix.mapRect(
                                rotatedLayoutRect,
                                currentViewLayoutRect
                        )
                        angleChanged = false
                }
                // The rotated rect is updated before this check, so it stays current even without
                // a child.
                val child = getChildAt(0) ?: return

                // 子控件在水平和垂直方向上居中
                val widthSize = child.measuredWidth
                val heightSize = child.measuredHeight
                // Integer halves of the difference, negative when the child is bigger. Example: a
                // layout of 600 by 1920 and a child of 1920 by 600 give left -660 and top 660, and
                // the -90 degree canvas turn then draws the child over the layout's area.
                val finalLeft = (width - widthSize) / 2
                val finalTop = (height - heightSize) / 2
                val finalRight = finalLeft + widthSize
                child.layout(finalLeft, finalTop, finalRight, finalTop + heightSize)
        }

        /**
         * Allocated once and reused on every angle or size change in onLayout.
         */
        private val rotateMatrix = Matrix()

        private val currentViewLayoutRect = RectF()

        /**
         * Layout bounds after rotation about their center; written only in onLayout.
         */
        private val rotatedLayoutRect = RectF()

        override fun dispatchDraw(canvas: Canvas) {
                // save and restore keep the rotation from reaching drawing done after the
                // children.
                canvas.save()
                // The angle is negated, so the canvas turns counter-clockwise on screen about the
                // view's center.
                canvas.rotate(-mAngle.toFloat(), width / 2f, height / 2f)
                super.dispatchDraw(canvas)
                canvas.restore()
        }
}
