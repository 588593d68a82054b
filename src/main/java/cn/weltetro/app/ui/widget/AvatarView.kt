package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewAvatarBinding
import cn.weltetro.app.ex.toIntSafe
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.util.ImageLoaderHelper
import cn.weltetro.app.util.LogWrapper
import com.google.android.material.shape.ShapeAppearanceModel

class AvatarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val TAG = "AvatarView"
    lateinit var binding: ViewAvatarBinding
    /**
     * Reference size in px that padding is scaled against. For example, a view measured at 80dp
     * has a ratio of 2, so horizontal padding becomes 8dp and vertical padding 18dp.
     */
    val baseAvatarSize = 40.toPxInt()

    // px
    var basePaddingH = 4.toPxInt()
    var basePaddingV = 9.toPxInt()
    var isRound = false
    /**
     * Chooses which two characters of a long name are shown: the first two when true, the last two
     * otherwise.
     */
    var isTeam = false
    // 百分比字号
    val textSizePercent = 0.4f

    init {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        binding = ViewAvatarBinding.inflate(LayoutInflater.from(context))
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
        isTeam = typedArray.getBoolean(R.styleable.AvatarView_is_team, false)
        isRound = typedArray.getBoolean(R.styleable.AvatarView_is_round, false)
        typedArray.recycle()

        addView(binding.root, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Posted because measuredWidth and measuredHeight are still 0 during init. Text size is
        // 40% of the width, so a 40dp-wide avatar gets 16dp text (in px).
        post {
            // 根据写死的尺寸动态计算 padding
            val paddingH = (basePaddingH.toFloat() * measuredWidth / baseAvatarSize).toInt()
            val paddingV = (basePaddingV.toFloat() * measuredHeight / baseAvatarSize).toInt()
            binding.tvDefaultAvatar.setPadding(paddingH, paddingV, paddingH, paddingV)
            binding.tvDefaultAvatar.setTextSize(TypedValue.COMPLEX_UNIT_PX, measuredWidth * textSizePercent)
            if (isRound) {
                binding.tvDefaultAvatar.setBackgroundResource(R.drawable.avatar_round_bg)
                // A corner size of half the width turns a square image into a circle.
                ShapeAppearanceModel().toBuilder()
                    .setAllCornerSizes(measuredWidth / 2f)
                    .build()
                    .also {
                        binding.ivAvatar.shapeAppearanceModel = it
                        binding.ivAvatar.clipToOutline = true
                    }
            }
        }
    }

    /**
     * 设置默认头像
     * @param resId 资源 id
     */
    fun setDefaultAvatar(resId: Int) {
        binding.tvDefaultAvatar.isVisible = false
        binding.ivAvatar.setImageResource(resId)
    }

    /**
     * 加载头像
     * @param name 用户名，用于显示默认头像
     * @param url 头像链接
     * @param defaultResId 默认头像资源 id，默认是 0
     */
    fun loadAvatar(name: String?, url: String?, defaultResId: Int = 0) {
        LogWrapper.d(TAG, "loadAvatar: $name, $url")
        // Before the first layout the width is 0, which would give zero-size text, so the size is
        // reapplied once layout has run.
        if (measuredWidth == 0) {
            this.post { binding.tvDefaultAvatar.setTextSize(TypedValue.COMPLEX_UNIT_PX, measuredWidth * textSizePercent) }
        }
        // The text fallback shows only when there is no default resource; otherwise the default
        // image takes its place.
        binding.tvDefaultAvatar.visibility = if (defaultResId == 0) VISIBLE else GONE
        if (!name.isNullOrEmpty()) {
            setDefaultAvatar(name)
        } else if (defaultResId != 0) {
            binding.ivAvatar.setImageResource(defaultResId)
        }
        // A null or empty url stays empty; any other url gets a fixed query suffix appended before
        // loading.
        val cropUrl = if (url.isNullOrEmpty()) "" else "$url?imageView2/1/w/800/q/85"
        LogWrapper.d("loadAvatar", "url: $url, cropUrl: $cropUrl")
        if (defaultResId != 0) {
            binding.ivAvatar.setImageResource(defaultResId)
            if (url?.startsWith("drawable://") == true) {
                try {
                    val id = url.replace("drawable://", "").toIntSafe(0)
                    if (id != 0) binding.ivAvatar.setImageResource(id)
                } catch (e: Exception) {
                }
            } else {
                // The default resource is passed to the loader as well as set directly above, so
                // the default shows while the load is pending.
                ImageLoaderHelper.loadImage(binding.ivAvatar, cropUrl, defaultResId) {
                    binding.ivAvatar.setImageDrawable(null)
                }
            }
        } else {
            // 没有默认图，加载失败，要清空图标
            if (url?.startsWith("drawable://") == true) {
                try {
                    val id = url.replace("drawable://", "").toIntSafe(0)
                    if (id != 0) binding.ivAvatar.setImageResource(id)
                } catch (e: Exception) {
                }
            } else {
                ImageLoaderHelper.loadImage(binding.ivAvatar, cropUrl) {
                    binding.ivAvatar.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * 加载默认头像
     * @param name 用户名，用于显示默认头像
     */
    private fun setDefaultAvatar(name: String) {
        // For "Alice", team mode shows "Al" and otherwise "ce"; names of one or two characters are
        // shown whole.
        val showName = when {
            name.length <= 2 -> name
            isTeam -> name.substring(0, 2)
            else -> name.substring(name.length - 2, name.length)
        }
        binding.tvDefaultAvatar.text = showName
    }

}
