/*
 * Holds the signed-in user's team list, the current team and a per-team cache of member lists in
 * one process-wide object, and publishes changes through MutableStateFlows. The team list and
 * current team are persisted through DataStoreHelper, but member lists live only in memory.
 * requestTeamList replaces the list through saveTeamList, which may pick a new current team via
 * saveCurrentTeam. Member edits change cached entries in place and then emit on
 * memberRoleChangeFlow or deleteTeamMemberFlow. When fetched members show that the current user's
 * master/manager status differs from the current team's roleId, the team list is fetched again and
 * the current team reselected.
 */
package cn.weltetro.app.team

import android.os.Build
import cn.weltetro.app.datastore.DataStoreHelper
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.model.team.TeamRole
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.util.AppUtil
import cn.weltetro.app.util.LogWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

object TeamManager {

    /**
     * Read once when the object initializes; after that only saveCurrentTeam assigns it.
     */
    private var currentTeamInfo = DataStoreHelper.currentTeam

    // Event type 0: another team became current, 1: the current team was updated
    private val currentTeamInfoFlow: MutableStateFlow<TeamInfoChangeEvent> =
        MutableStateFlow(TeamInfoChangeEvent().apply {
            teamInfo = currentTeamInfo
            type = 0
        })
    val networkServiceImpl: NetworkServiceImpl by lazy { NetworkServiceImpl.getInstance() }
    private val lazyNetworkServiceImpl = lazy { LazyNetworkServiceImpl.getInstance() }

    /**
     * Stays unset until getTeamList runs, so removeTeam calls getTeamList before touching it and
     * clear checks isInitialized first.
     */
    private lateinit var teamList: MutableList<TeamInfo>


    /**
     * Keyed by team code. A missing key means that team's members were never fetched, and
     * requestTeamMembers relies on this to decide whether to go to the network.
     */
    private val teamMembers = HashMap<String, MutableList<TeamMember>>()
    /**
     * Each update clears the previous list in place and then assigns a new list object, so a
     * collector still holding the old value sees it emptied.
     */
    val memberRoleChangeFlow = MutableStateFlow(ArrayList<TeamMember>())
    private var deleteMemberFlow: MutableStateFlow<TeamMember?> = MutableStateFlow(null)

    val currentTeam: TeamInfo?
        get() = currentTeamInfo

    val currentTeamCode: String
        get() = currentTeamInfo?.teamCode ?: ""

    val currentTeamFlow: MutableStateFlow<TeamInfoChangeEvent>
        get() = currentTeamInfoFlow

    val deleteTeamMemberFlow: MutableStateFlow<TeamMember?>
        get() = deleteMemberFlow

    val tasInfoExecutedFlow = MutableStateFlow<TaskInfo?>(null)

    private val createTeamFlow = MutableStateFlow<TeamInfo>(TeamInfo())


    /**
     * Does nothing when no team in the list has this code.
     */
    fun setCurrentTeam(teamCode: String) {
        val teamInfo = getTeamList().firstOrNull { it.teamCode == teamCode }
        teamInfo?.let {
            saveCurrentTeam(it)
        }
    }

    fun saveCurrentTeam(teamInfo: TeamInfo?) {
        // Type 0 when the team code differs, including a change from null to a team. Type 1 for
        // the same code, e.g. current "A" replaced by a refreshed "A" entry with a new roleId, or
        // null replaced by null.
        val type = if (teamInfo?.teamCode != currentTeamInfo?.teamCode) {
            0
        } else {
            1
        }
        currentTeamInfo = teamInfo
        DataStoreHelper.saveCurrentTeam(teamInfo)
        currentTeamInfoFlow.value = TeamInfoChangeEvent().apply {
            this.teamInfo = currentTeamInfo
            this.type = type
        }
    }

    fun removeTeam(teamInfo: TeamInfo) {
        getTeamList()
        // removeIf needs API 24 (N). The index loop stops after the first matching id, while
        // removeIf drops every match.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            for (i in 0 until teamList.size) {
                if (teamList[i].id == teamInfo.id) {
                    teamList.removeAt(i)
                    break
                }
            }
        } else {
            teamList.removeIf { it.id == teamInfo.id }
        }
        saveTeamList(teamList)
        // saveTeamList may already have moved the current team. If it is still the removed one,
        // the first remaining entry becomes current, or null when nothing is left.
        if (currentTeamInfo?.id == teamInfo.id) {
            saveCurrentTeam(teamList.firstOrNull { it.id != teamInfo.id })
        }
    }

    fun noTeamList(): Boolean {
        return getTeamList().isEmpty()
    }

    fun isCurrentMember(member: TeamMember): Boolean {
        return member.userId == AccountManager.getUserId()
    }

    fun notifyTaskInfoExecuted(taskInfo: TaskInfo?) {
        tasInfoExecutedFlow.value = taskInfo
    }

    /**
     * Later calls return the same mutable list, so a caller that mutates it changes the cache
     * without persisting it.
     */
    fun getTeamList(): MutableList<TeamInfo> {
        if (!this::teamList.isInitialized) {
            teamList = DataStoreHelper.teamList
        }
        return teamList
    }

    fun saveTeamList(teamList: List<TeamInfo>) {
        this.teamList = teamList.toMutableList()
        // The current team is kept only when the new list contains it, judged by TeamInfo's
        // equals, and the entry with its team code has the same roleId and name. Otherwise the
        // first entry becomes current. Example: current "A" as manager, and the list now shows "A"
        // as member, so saveCurrentTeam receives the first entry, whichever team that is. An empty
        // list leaves the current team unchanged.
        if ((currentTeamInfo != null || teamList.isEmpty()) && teamList.contains(currentTeamInfo)) {
            if (currentTeamInfo?.roleId == teamList.firstOrNull {
                    it.teamCode == currentTeamInfo?.teamCode
                }?.roleId
                && currentTeamInfo?.name == teamList.firstOrNull { it.teamCode == currentTeamInfo?.teamCode }?.name
            ) {
                DataStoreHelper.saveTeamList(teamList)
                return
            }
        }

        teamList.firstOrNull()?.let {
            saveCurrentTeam(it)
        }
        DataStoreHelper.saveTeamList(teamList)
    }

    /**
     * When not logged in, the listener gets true at once on the caller's thread. Otherwise it gets
     * a result on the UI thread for every emission, while saveTeamList and its flow updates run on
     * the IO dispatcher.
     */
    fun requestTeamList(onGetTeamListListener: (Boolean) -> Unit = {}) {
        if (!AccountManager.isLogin()) {
            LogWrapper.d("TeamManager", "ignore request team list, not login")
            onGetTeamListListener(true)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            networkServiceImpl.getTeamList().collect { reponse ->
                if (reponse.isSuccessful && reponse.data != null) {
                    saveTeamList(reponse.data!!.toMutableList())
                    AppUtil.runOnUIThread {
                        onGetTeamListListener(true)
                    }
                } else {
                    AppUtil.runOnUIThread {
                        onGetTeamListListener(false)
                    }
                }
            }
        }
    }


    fun clear() {
        if (this::teamList.isInitialized) {
            // Reloads the stored list before emptying it, so the persisted list is cleared too. If
            // the list was never loaded, only the current team is reset.
            teamList = DataStoreHelper.teamList
            teamList.clear()
            saveTeamList(teamList)
        }
        saveCurrentTeam(null)
    }

    /**
     * Stores a copy of the members. The role check compares against the current team's roleId
     * before any refetch, and memberRoleChangeFlow receives the current user's entry only when
     * that role changed.
     */
    fun putTeamMembers(teamCode: String, members: List<TeamMember>) {
        teamMembers[teamCode] = ArrayList(members)
        val shouldRequestTeamList = isMemberRoleChanged(members)
        if (shouldRequestTeamList) {
            memberRoleChangeFlow.value.clear()
            var currentMember = members.firstOrNull { isCurrentMember(it) }
            if (currentMember != null) {
                memberRoleChangeFlow.value = arrayListOf(currentMember)
            }
        }
        // For the current team, requestTeamInfoWhenMemberRoleChanged repeats the same check and
        // refreshes the team list when it holds.
        if (teamCode == currentTeamInfo?.teamCode) {
            requestTeamInfoWhenMemberRoleChanged(members)
        }
    }

    fun getTeamMembers(teamCode: String): List<TeamMember> {
        return teamMembers[teamCode] ?: listOf()
    }

    /**
     * Master and manager entries both count; getStaffs below keeps only the MEMBER roleId.
     */
    fun getTeamManagers(teamCode: String): List<TeamMember> {
        return teamMembers[teamCode]?.filter { it.isMasterOrManager } ?: listOf()
    }

    fun getStaffs(teamCode: String): List<TeamMember> {
        return teamMembers[teamCode]?.filter { it.roleId == TeamRole.MEMBER.roleId } ?: listOf()
    }

    fun updateTeamMemberName(teamCode: String, member: TeamMember) {
        // A team with no cached list, or a cached list with no entry for this userId, is skipped.
        teamMembers[teamCode]?.firstOrNull {
            it.userId == member.userId
        }?.let {
            it.userName = member.userName
        }
        memberRoleChangeFlow.value.clear()
        memberRoleChangeFlow.value = arrayListOf(member)
    }

    /**
     * remove matches by TeamMember's equals, so a copy that is not equal to the cached entry
     * leaves the cache unchanged. The flow is set either way.
     */
    fun deleteTeamMember(teamCode: String, member: TeamMember) {
        teamMembers[teamCode]?.apply {
            remove(member)
        }
        deleteMemberFlow.value = member
    }

    /**
     * Demotes the cached entry and emits the passed member. The team list is refetched only if
     * that member is the current user and their master/manager status now differs from the current
     * team's roleId.
     */
    fun cancelTeamManager(teamCode: String, member: TeamMember) {
        teamMembers[teamCode]?.firstOrNull {
            it.userId == member.userId
        }?.let {
            it.roleId = TeamRole.MEMBER.roleId
            it.roleName = TeamRole.MEMBER.roleName
            it.userName = member.userName
        }
        memberRoleChangeFlow.value.clear()
        memberRoleChangeFlow.value = arrayListOf(member)
        requestTeamInfoWhenMemberRoleChanged(memberRoleChangeFlow.value)
    }

    /**
     * Promotes every listed member found in the cache. Unlike cancelTeamManager, this does not
     * trigger a team list refresh.
     */
    fun setTeamManager(teamCode: String, members: List<TeamMember>) {
        for (member in members){
            teamMembers[teamCode]?.firstOrNull {
                it.userId == member.userId
            }?.let {
                it.roleId = TeamRole.MANAGER.roleId
                it.roleName = TeamRole.MANAGER.roleName
            }
        }
        memberRoleChangeFlow.value.clear()
        memberRoleChangeFlow.value = ArrayList<TeamMember>(members)
    }

    /**
     * Example: the current team has roleId MANAGER and the new entry for the current user is not
     * master or manager, so this returns true. It returns false when the current user is absent
     * from the list.
     */
    fun isMemberRoleChanged(newMembers: List<TeamMember>): Boolean {
        val oldRole = isMasterOrManager()
        val currentMember = newMembers.firstOrNull { isCurrentMember(it) }
        if (currentMember != null) {
            return oldRole != currentMember.isMasterOrManager
        }
        return false
    }

    /**
     * A cached list is answered synchronously on the caller's thread. Otherwise the listener runs
     * on the IO dispatcher, once per successful emission, and is never called on failure.
     */
    fun requestTeamMembers(
        teamCode: String,
        onGetTeamMembersListener: (List<TeamMember>) -> Unit
    ) {
        if (!teamMembers.containsKey(teamCode)) {
            GlobalScope.launch(Dispatchers.IO) {
                lazyNetworkServiceImpl.value.getTeamMemberList(teamCode).collect { reponse ->
                    if (reponse.isSuccessful && reponse.data != null) {
                        putTeamMembers(teamCode, reponse.data!!.toMutableList())
                        onGetTeamMembersListener(teamMembers[teamCode]!!)
                    }
                }
            }
        } else {
            onGetTeamMembersListener(teamMembers[teamCode]!!)
        }
    }

    fun isMaster(teamInfo: TeamInfo?): Boolean {
        return teamInfo != null && teamInfo.roleId == TeamRole.MASTER.roleId
    }

    fun isManager(teamInfo: TeamInfo?): Boolean {
        return teamInfo != null && teamInfo.roleId == TeamRole.MANAGER.roleId
    }

    fun isMasterOrManager(teamInfo: TeamInfo? = currentTeamInfo): Boolean {
        return isMaster(teamInfo) || isManager(teamInfo)
    }

    /**
     * Any other roleId, including a null team, maps to MEMBER.
     */
    fun getTeamRole(teamInfo: TeamInfo? = currentTeamInfo): TeamRole {
        return when (teamInfo?.roleId) {
            TeamRole.MASTER.roleId -> {
                TeamRole.MASTER
            }
            TeamRole.MANAGER.roleId -> {
                TeamRole.MANAGER
            }
            else -> {
                TeamRole.MEMBER
            }
        }
    }

    /**
     * The callback gets null when no cached member is master. It never runs if the member fetch
     * fails.
     */
    fun getTeamMaster(teamCode: String, callback: (TeamMember?) -> Unit) {
        if (teamMembers[teamCode] == null) {
            requestTeamMembers(teamCode) {
                callback(teamMembers[teamCode]?.firstOrNull { it.isMaster })
            }
        } else {
            callback(teamMembers[teamCode]?.firstOrNull { it.isMaster })
        }
    }

    /**
     * After a successful refresh, setCurrentTeam looks up the current code in the new list, so an
     * unchanged code emits a type-1 event carrying the refreshed entry.
     */
    fun requestTeamInfoWhenMemberRoleChanged(
        newMembers: List<TeamMember>
    ) {
        if (isMemberRoleChanged(newMembers)) {
            requestTeamList {
                if (it) {
                    currentTeamInfo?.teamCode?.let {
                        TeamManager.setCurrentTeam(it)
                    }
                }
            }
        }
    }
}
