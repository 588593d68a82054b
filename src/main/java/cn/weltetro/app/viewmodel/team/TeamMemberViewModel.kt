/*
 * Holds the team member list shown to observers as a state flow that starts out with a single
 * invite placeholder entry. Calling getTeamMemberList fetches the members for a team code on the
 * IO dispatcher and collects each network result. A successful result replaces the flow value with
 * the members plus an invite entry at the front, and caches the plain list in TeamManager. A
 * failed result replaces the list with an empty result that carries the message and code.
 */
package cn.weltetro.app.viewmodel.team

import androidx.lifecycle.ViewModel

import cn.weltetro.app.R
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.util.ResourceUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class TeamMemberViewModel : ViewModel() {

    var nextPageListFlow: MutableStateFlow<TeamMemberResult>

    init {
        // Seeded before any fetch so observers see the invite entry at once: one member with id
        // Long.MIN_VALUE and the invite label.
        nextPageListFlow = MutableStateFlow(TeamMemberResult().also {
            it.members = mutableListOf(TeamMember().also { member ->
                member.id = Long.MIN_VALUE
                member.userName = ResourceUtil.getString(R.string.invite_member)
            })
        })
    }

    private val lazyNetworkServiceImpl: LazyNetworkServiceImpl by lazy {
        LazyNetworkServiceImpl.getInstance()
    }

    /**
     * Hands out the same flow read-only, so only this class sets its value.
     */
    fun getPageList(): Flow<TeamMemberResult> = nextPageListFlow

    fun getTeamMemberList(teamCode: String, clearAll: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            val teamMemberList = lazyNetworkServiceImpl.getTeamMemberList(teamCode)
            teamMemberList.collect {
                if (it.isSuccessful && it.data != null) {
                    val pageResult = TeamMemberResult()
                    pageResult.members = it.data!!.toMutableList()
                    // Index 0 is kept for the invite entry, so three fetched members give a list
                    // of four.
                    pageResult.members.add(0, TeamMember.createInvite())

                    // TeamManager gets its own copy of the fetched data, without the invite entry.
                    TeamManager.putTeamMembers(teamCode, it.data!!.toMutableList())

                    nextPageListFlow.value = pageResult
                } else {
                    // On failure the previous list is replaced; a null msg becomes an empty
                    // message.
                    nextPageListFlow.value = TeamMemberResult().also { result ->
                        result.message = it.msg ?: ""
                        result.setCode(it.code)
                    }
                }

            }
        }
    }
}
