/*
 * Chooses where Excel output goes: the app cache directory when the file is to be shared,
 * otherwise the public Downloads directory.
 */
package cn.weltetro.app.util

import android.os.Environment

import cn.weltetro.app.GlobalVar

object StorageUtil {

    /**
     * Read once, when the object is first used.
     */
    @JvmField
    val BASE_DOWNLOAD_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

    /**
     * 获取excel的输出目录
     */
    fun getExcelDir(isShare: Boolean): String {
        return if (isShare) {
            GlobalVar.application.cacheDir.absolutePath
        } else {
            BASE_DOWNLOAD_PATH
        }
    }

}
