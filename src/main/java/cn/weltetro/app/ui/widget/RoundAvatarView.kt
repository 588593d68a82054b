package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewRoundAvatarBinding
import cn.weltetro.app.ex.toIntSafe
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.util.ImageLoaderHelper
import cn.weltetro.app.util.LogWrapper

class RoundAvatarView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    lateinit var binding: ViewRoundAvatarBinding
    private var isTeam: Boolean = false
    private val TAG = "RoundAvatarView"

    /**
     * Padding values are defined for a 40dp avatar and scaled to the real size at run time.
     */
    private val baseAvatarSize = 40.toPxInt()
    private var basePaddingH = 4.toPxInt()
    private var basePaddingV = 9.toPxInt()

    private val textSizePercent = .4f

    fun initView(context: Context, attrs: AttributeSet?) {
        binding = ViewRoundAvatarBinding.inflate(LayoutInflater.from(context))
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
        isTeam = typedArray.getBoolean(R.styleable.AvatarView_is_team, false)
        typedArray.recycle()
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        post {
            // For an 80dp-wide view, horizontal padding becomes 4dp * 80 / 40 = 8dp, vertical
            // padding 9dp becomes 18dp, and the text size is 40% of the width.
            val finalPaddingH = (basePaddingH * measuredWidth.toFloat() / baseAvatarSize).toInt()
            val finalPaddingV = (basePaddingV * measuredHeight.toFloat() / baseAvatarSize).toInt()
            binding.tvDefaultAvatar.setPadding(finalPaddingH, finalPaddingV, finalPaddingH, finalPaddingV)
            binding.tvDefaultAvatar.setTextSize(TypedValue.COMPLEX_UNIT_PX, measuredWidth * textSizePercent)
        }
    }

    fun loadAvatar(name: String?, url: String?, defaultResId: Int = 0) {
        LogWrapper.d(TAG, "loadAvatar: $name, $url")
        // The text fallback is visible only when no default resource is supplied.
        binding.tvDefaultAvatar.visibility =
            if (defaultResId == 0) VISIBLE else GONE

        if (name.isNullOrEmpty().not()) {
            setDefaultAvatar(name)
        } else if (defaultResId != 0) {
            binding.ivAvatar.setImageResource(defaultResId)
        }

        // Before the first measure the width is 0, so the text size is applied again after a
        // layout pass.
        if (this.measuredWidth == 0) {
            binding.tvDefaultAvatar.post {
                binding.tvDefaultAvatar.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    measuredWidth * textSizePercent
                )
            }
        }

        // A null or empty URL becomes an empty string; any other URL gets a fixed image-processing
        // suffix appended.
        val cropUrl = if (url.isNullOrEmpty()) {
            ""
        } else {
            "$url?imageView2/1/w/800/q/85"
        }
        LogWrapper.d("loadAvatar", "url: $url, cropUrl: $cropUrl")
        // With a default resource, that resource is shown at once and is also handed to the
        // loader; if loading fails, the callback clears the image.
        if (defaultResId != 0) {
            binding.ivAvatar.setImageResource(defaultResId)
            if (url?.startsWith("drawable://") == true) {
                try {
                    val resId = url.replace("drawable://", "").toIntSafe(0)
                    if (resId != 0) {
                        binding.ivAvatar.setImageResource(resId)
                    }
                } catch (e: Exception) {
                }
            } else {
                ImageLoaderHelper.loadImage(binding.ivAvatar, cropUrl, defaultResId) {
                    binding.ivAvatar.setImageDrawable(null)
                }
            }
        } else {
            if (url?.startsWith("drawable://") == true) {
                try {
                    val resId = url.replace("drawable://", "").toIntSafe(0)
                    if (resId != 0) {
                        binding.ivAvatar.setImageResource(resId)
                    }
                } catch (e: Exception) {
                }
            } else {
                ImageLoaderHelper.loadImage(binding.ivAvatar, cropUrl) {
                    binding.ivAvatar.setImageDrawable(null)
                }
            }
        }

    }

    private fun setDefaultAvatar(name: String?) {
        val wordCount = 2
        // loadAvatar calls this only with non-empty names. Team names keep the first two
        // characters and others keep the last two, so "Alice" shows "Al" for a team and "ce"
        // otherwise.
        val avatarName = if (name!!.length <= wordCount) {
            name
        } else {
            if (isTeam) {
                name.substring(0, wordCount)
            } else {
                //后2位
                name.substring(
                    name.length - wordCount, name.length
                )
            }
        }
        binding.tvDefaultAvatar.text = avatarName
    }
}
