/*
 * Builds a Bundle whose to_tab key selects the main screen's tab and hands it to
 * MainActivity.open; export jumps also carry task name, source and deadline.
 */
package cn.weltetro.app.util

import android.os.Bundle

import cn.weltetro.app.MainActivity

/**
 * 跳转到主页的指定tab
 */
object Router {

    /**
     * taskDeadline defaults to the moment of the call and from to an empty string.
     */
    fun jumpToExportTab(taskName: String, taskDeadline: Long = System.currentTimeMillis(),from:String = "") {
        val data = Bundle()
        data.putString("taskName", taskName)
        data.putString("from", from)
        data.putLong("taskDeadline", taskDeadline)
        data.putString("to_tab", "export")
        MainActivity.open(data)
    }

    fun jumpToMemberTab() {
        val data = Bundle()
        data.putString("to_tab", "member")
        MainActivity.open(data)
    }

}
