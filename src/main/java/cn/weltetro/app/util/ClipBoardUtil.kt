package cn.weltetro.app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import cn.weltetro.app.GlobalVar

object ClipBoardUtil {

    /**
     * Puts plain text on the system clipboard, replacing what was there.
     */
    fun copyText(text: String) {
        val clipboard = GlobalVar.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
