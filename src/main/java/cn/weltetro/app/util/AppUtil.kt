/*
 * App-wide helpers that work on the application held in GlobalVar: version code and name lookups,
 * a cached Android ID, a cid string set from outside, intents for the store page and the app
 * settings screen, and main-thread posting. A failed version code lookup returns -1.
 * saveVersionCode stores a positive code under "key_app_version_code", and firstLaunch is true
 * when that key still read 0 at the moment AppUtil was first initialized.
 */
package cn.weltetro.app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.datastore.DataStore

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AppUtil {

    /**
     * Created on first use and bound to the main looper, so posted Runnables run on the UI thread.
     */
    val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun saveVersionCode() {
        // Runs in GlobalScope off the caller's thread; a failed lookup (-1) is never written.
        GlobalScope.launch {
            val versionCode = getVersionCode()
            if(versionCode > 0) {
                DataStore.putLong("key_app_version_code", versionCode)
            }
        }
    }

    fun getVersionCode(): Long {
        return try {
            val info: PackageInfo = GlobalVar.application.packageManager.getPackageInfo(GlobalVar.application.packageName, 0)
            // longVersionCode exists from API 28 (P) on; older systems only have the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else{
                info.versionCode.toLong()
            }
        } catch (e: Exception) {
            -1
        }
    }

    val appVersionName: String get() {
        return try {
            val info: PackageInfo = GlobalVar.application.packageManager.getPackageInfo(GlobalVar.application.packageName, 0)
            info.versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    private var deviceId: String? = null
    fun getDeviceId(): String {
        // Only a non-empty value is cached, so a null or empty result is fetched again on the next
        // call.
        if(!deviceId.isNullOrEmpty()) {
            return deviceId!!
        }
        return try {
            deviceId = Settings.Secure.getString(GlobalVar.application.contentResolver, Settings.Secure.ANDROID_ID)
            deviceId?.let {
                if(it.isNotEmpty()) {
                    it
                } else {
                    ""
                }
            }?: ""
        } catch (e: Exception) {
            ""
        }
    }

    private var gtcid = ""
    fun setGtcid(cid: String) {
        gtcid = cid
    }

    val cid get() = gtcid

    fun getAppPackage(): String {
        return try {
            GlobalVar.application.packageName
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    fun goStore(context: Context){
        val myAppPkg = GlobalVar.application.packageName
        try {
            val uri = Uri.parse("market://details?id=$myAppPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            GlobalVar.application.startActivity(intent)
        } catch (e: Exception) {
            // If no app handles market URIs, startActivity throws and this toast is shown.
            ToastUtil.show(R.string.fail_go_to_store)
        }
    }

    fun runOnUIThread(runnable: Runnable){
        uiHandler.post(runnable)
    }

    fun shouldUpgrade(requireMinVersion: Long): Boolean {
        // A failed lookup gives -1, which is below any non-negative minimum; for example -1 < 5
        // reports that an upgrade is needed.
        return getVersionCode() < requireMinVersion
    }

    fun isDebug(): Boolean {
        return false
    }

    /**
     * Evaluated once when the object is initialized; a later saveVersionCode does not change it.
     */
    var firstLaunch = DataStore.getLong("key_app_version_code", 0L) == 0L


    fun openAppDetail(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }
}
