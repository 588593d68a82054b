package cn.weltetro.app

import android.app.Application
import cn.weltetro.app.crash.CrashReporter
import cn.weltetro.app.share.ShareHelper
import cn.weltetro.app.util.HttpUtl

/**
 * GlobalVar.application is set before anything else, because the helpers below and most of the
 * app reach resources, storage and the network through it.
 */
open class QuickTaskApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        GlobalVar.application = this
        HttpUtl.initHttpHeaders()
        ShareHelper.regToWx()
        CrashReporter.init(this)
    }
}
