/*
 * Starts Bugly crash reporting with its debug mode switched off.
 */
package cn.weltetro.app.crash

import android.content.Context

import com.tencent.bugly.crashreport.CrashReport

object CrashReporter {

    fun init(context: Context) {
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false)
    }
}
