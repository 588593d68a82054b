/*
 * Keeps login, privacy-consent, storage-endpoint and team state in the key-value DataStore and
 * turns user and team objects to and from JSON with JsonUtil. Every read calls DataStore directly
 * and returns at once. Most writes run inside a GlobalScope coroutine, so a setter returns before
 * its value is written. A read made right after a setter may still see the old value. Only
 * userName is also held in memory.
 */
package cn.weltetro.app.datastore

import cn.weltetro.app.model.UserInfo
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.network.ServerEvnUtil
import cn.weltetro.app.util.JsonUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DataStoreHelper {

    @JvmField
    var userName: String = DataStore.getString("key_user_name", "")

    fun setAgreePrivacyProtocol(isAgree: Boolean) {
        // launch returns without waiting, so callers cannot tell when the consent flag has been
        // written, or whether the write succeeded.
        GlobalScope.launch {
            DataStore.putBoolean("key_agree_privacy_protocol", isAgree)
        }
    }

    fun isAgreePrivacyProtocol(): Boolean {
        return DataStore.getBoolean("key_agree_privacy_protocol", false)
    }

    fun isAddTaskClicked(): Boolean {
        return DataStore.getBoolean("key_add_task_clicked", false)
    }

    fun setAddTaskClicked(isClicked: Boolean) {
        GlobalScope.launch {
            DataStore.putBoolean("key_add_task_clicked", isClicked)
        }
    }

    /**
     * No value is cached here: each get reads DataStore again. An empty string means no token has
     * been stored.
     */
    var accessToken: String get() {
        return DataStore.getString("key_access_token", "")
    }

    set(accessToken) {
        GlobalScope.launch {
            DataStore.putString("key_access_token", accessToken)
        }
    }

    val user: UserInfo? get() {
        val userJson = DataStore.getString("key_user_info", "")
        // An empty string stands for no user, which is what saveUser(null) writes, so that case
        // reads back as null.
        return if (userJson.isNotEmpty()) JsonUtil.fromJson(userJson, UserInfo::class.java) else null
    }

    val previousUser: UserInfo? get() {
        val userJson = DataStore.getString("previous_user_info", "")
        return if (userJson.isNotEmpty()) JsonUtil.fromJson(userJson, UserInfo::class.java) else null
    }

    fun saveUser(user: UserInfo?) {
        GlobalScope.launch {
            if (user == null) {
                DataStore.putString("key_user_info", "")
            } else {
                DataStore.putString("key_user_info", JsonUtil.toJson(user))
            }
        }
    }

    /**
     * Unlike saveUser, a null argument writes nothing and leaves the last stored previous user in
     * place.
     */
    fun savePreviousUser(user: UserInfo?) {
        GlobalScope.launch {
            user?.let {
                DataStore.putString("previous_user_info", JsonUtil.toJson(it))
            }
        }
    }

    fun saveUserName(userName: String) {
        this.userName = userName
        GlobalScope.launch {
            DataStore.putString("key_user_name", userName)
        }
    }

    fun isUserNameSaved(): Boolean {
        return userName.isNotEmpty()
    }

    fun saveBucket(bucket: String) {
        GlobalScope.launch {
            DataStore.putString("cos_bucket", bucket)
        }
    }

    fun getBucket(): String {
        // The ServerEvnUtil default applies only while no bucket has been saved. Once saved, the
        // stored value wins even if the server environment changes.
        return DataStore.getString("cos_bucket", ServerEvnUtil.getDefaultBucket())
    }

    fun saveEndpoint(endpoint: String) {
        GlobalScope.launch {
            DataStore.putString("cos_endpoint", endpoint)
        }
    }

    fun getEndpoint(): String {
        return DataStore.getString("cos_endpoint", ServerEvnUtil.getDefaultEndpoint())
    }

    fun saveCdnDomain(cdnDomain: String) {
        GlobalScope.launch {
            DataStore.putString("cdn_domain", cdnDomain)
        }
    }

    fun getCdnDomain(): String {
        return DataStore.getString("cdn_domain", ServerEvnUtil.getCdnDomain())
    }

    fun saveCurrentTeam(teamInfo: TeamInfo?) {
        GlobalScope.launch {
            // A null team is stored as an empty string, which currentTeam reads back as null.
            val teamInfoJson = if (teamInfo == null) "" else JsonUtil.toJson(teamInfo)
            DataStore.putString("key_current_team_info", teamInfoJson)
        }
    }

    val currentTeam: TeamInfo? get() {
        val teamInfoJson = DataStore.getString("key_current_team_info", "")
        return if (teamInfoJson.isNotEmpty()) {
            JsonUtil.fromJson(teamInfoJson, TeamInfo::class.java)
        } else {
            null
        }
    }

    fun saveTeamList(teamList: List<TeamInfo>) {
        GlobalScope.launch {
            DataStore.putString("key_team_list", JsonUtil.toJson(teamList))
        }
    }

    val teamList: MutableList<TeamInfo> get() {
        val teamListJson = DataStore.getString("key_team_list", "")
        return if (teamListJson.isNotEmpty()) {
            // The JSON is parsed as an array and then copied into a new list. Editing the returned
            // list does not change storage until saveTeamList is called.
            JsonUtil.fromJson(teamListJson, Array<TeamInfo>::class.java).toMutableList()
        } else {
            mutableListOf()
        }
    }

}
