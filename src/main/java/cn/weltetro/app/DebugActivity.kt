/*
 * Debug screen whose one button copies the collected logs to the clipboard and shows a toast.
 * open() starts it from the application context, so no activity is needed to launch it.
 */
package cn.weltetro.app

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.weltetro.app.databinding.ActivityDebugBinding
import cn.weltetro.app.ex.startActivitySafely
import cn.weltetro.app.util.ClipBoardUtil
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ToastUtil

class DebugActivity : FragmentActivity() {

    /**
     * Inflated on first access in onCreate, just before setContentView takes its root.
     */
    val binding by lazy { ActivityDebugBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        binding.tvCopyLog.setOnClickListener {
            ClipBoardUtil.copyText(LogWrapper.getLogs())
            ToastUtil.show("复制成功")
        }
    }

    companion object {
        fun open() {
            GlobalVar.application.startActivitySafely(DebugActivity::class.java)
        }
    }
}
