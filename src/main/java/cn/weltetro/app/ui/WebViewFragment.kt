/*
 * Full-screen sheet that loads a single URL in a WebView. open stores the URL in the arguments
 * bundle under "url" and shows the sheet. The lazy url property reads it back on first use and
 * yields an empty string when the key holds no value. Arguments must be set before the view is
 * built.
 */
package cn.weltetro.app.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import cn.weltetro.app.databinding.FragmentWebViewBinding

class WebViewFragment : BaseFullScreenDialogFragment<FragmentWebViewBinding>() {
    val url by lazy {
        requireArguments().getString("url") ?: ""
    }

    override fun getViewBinding(): FragmentWebViewBinding {
        return FragmentWebViewBinding.inflate(layoutInflater)
    }

    override fun FragmentWebViewBinding.initView(savedInstanceState: Bundle?) {
        binding.webview.loadUrl(url)
    }

    companion object {
        fun open(fragmentManager: FragmentManager, url: String) {
            val dialog = WebViewFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "WebViewFragment")
        }
    }
}
