/*
 * Onboarding page that pages through three slogans in a ViewPager and shows the current page on
 * three indicator views, enabling only the one that matches the selected position. The start
 * button forwards its clicks to a listener the host registers through setOnClickListener; with
 * none set, taps do nothing.
 */
package cn.weltetro.app.ui.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import cn.weltetro.app.databinding.FragmentNewUserGuideBinding
import cn.weltetro.app.ui.BaseFragment

class NewUserGuideFragment : BaseFragment() {
    val binding: FragmentNewUserGuideBinding by lazy {
        FragmentNewUserGuideBinding.inflate(layoutInflater)
    }
    val slogans = listOf("简单-管理任务", "简单-创建任务", "简单-执行任务")
    private var onClickListener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.apply {
            adapter = NewUserGuidePageAdapter(slogans)
        }
        // The page listener fires only on changes, so the first page's indicator is set directly.
        setIndicator(0)
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The modulo keeps the index within 0..2 for three slogans, e.g. position 4 maps
                // to 1.
                setIndicator(position % slogans.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.btnStart.setOnClickListener { onClickListener?.onClick(it) }
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        onClickListener = listener
    }

    /**
     * Any position outside 0..2 leaves all three indicators disabled.
     */
    fun setIndicator(position: Int) {
        binding.indicatorOne.isEnabled = position == 0
        binding.indicatorTwo.isEnabled = position == 1
        binding.indicatorThree.isEnabled = position == 2
    }
}
