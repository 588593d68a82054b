/*
 * Carries team-join data between intents using the query parameters teamName, teamCode,
 * teamCreatorName and teamCreatorAvatar. One function reads them from an incoming intent's data
 * URI. The other rebuilds that URI from a JSON string and starts a view intent with it, so the two
 * must keep the same parameter names.
 */
package cn.weltetro.app.util

import android.content.Intent
import android.net.Uri
import cn.weltetro.app.GlobalVar
import org.json.JSONObject

object IntentUtil {

    /**
     * The callback runs only when the intent has a data URI. Absent parameters keep the
     * JoinTeamInfo defaults, and an exception skips the callback silently.
     */
    fun parseJoinTeam(intent: Intent, callback: (JoinTeamInfo) -> Unit) {
        val teamInfo = JoinTeamInfo()
        LogWrapper.d("IntentUtil", "parseJoinTeam data=" + intent.data)
        intent.data?.let { uri ->
            try {
                uri.getQueryParameter("teamName")?.let {
                    teamInfo.teamName = it
                }
                uri.getQueryParameter("teamCode")?.let {
                    teamInfo.teamCode = it
                }
                uri.getQueryParameter("teamCreatorName")?.let {
                    teamInfo.teamCreatorName = it
                }
                uri.getQueryParameter("teamCreatorAvatar")?.let {
                    teamInfo.teamCreatorAvatar = it
                }
                callback.invoke(teamInfo)
            } catch (e: Exception) {
            }
        }
        // The extinfo extra is only logged here, not parsed.
        val extinfo = intent.getStringExtra("extinfo")
        LogWrapper.d("IntentUtil", "extinfo=$extinfo")
    }

    fun joinTeamFromWx(extinfo: String) {
        try {
            val json = JSONObject(extinfo)
            val teamName = json.optString("teamName")
            val teamCode = json.optString("teamCode")
            val teamCreatorName = json.optString("teamCreatorName")
            val teamCreatorAvatar = json.optString("teamCreatorAvatar")
            val intent = Intent().setAction(Intent.ACTION_VIEW)
            // Each value is URI-encoded so a space or ampersand in a name cannot split the query
            // string.
            intent.setData(Uri.parse("quicktask://cn.weltetro.app?teamName=${Uri.encode(teamName)}&teamCode=${Uri.encode(teamCode)}&teamCreatorName=${Uri.encode(teamCreatorName)}&teamCreatorAvatar=${Uri.encode(teamCreatorAvatar)}&action=join"))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // The application context has no activity task of its own, so NEW_TASK is needed;
            // malformed JSON lands in the catch and starts nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            GlobalVar.application.startActivity(intent)
        } catch (e: Exception) {
            LogWrapper.d("IntentUtil", "parseJoinTeam error=$e")
        }
    }
}
