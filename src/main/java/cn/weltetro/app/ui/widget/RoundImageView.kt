/*
 * A ShapeableImageView that adds no behaviour and offers only the constructor that layout
 * inflation uses.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class RoundImageView: ShapeableImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

}
