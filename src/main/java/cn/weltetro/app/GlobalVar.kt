package cn.weltetro.app

import android.app.Application

/**
 * The running application, set once when the process starts and before anything reads resources,
 * DataStore or the server settings through it.
 */
object GlobalVar {
    lateinit var application: Application
}
