/*
 * Renames or removes one member of one team, and copies any change the server accepts into
 * TeamManager. Callers must set both the team and the member first. Each returned flow reads only
 * the first server response and emits at most one Boolean.
 */
package cn.weltetro.app.viewmodel.team

import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.model.team.getTeamCode
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.AvatarNameViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class MemberInfoViewModel : AvatarNameViewModel() {
    val lazyNetworkServiceImpl by lazy {
        LazyNetworkServiceImpl.getInstance()
    }

    private var teamInfo: TeamInfo? = null
    private var teamMember: TeamMember? = null
    /**
     * Always empty, and updateAvatarAndName ignores its avatar argument, so only the name of a
     * member can change.
     */
    override val avatar: String
        get() = ""

    override val name: String
        get() = teamMember?.userName ?: ""

    fun setTeamInfo(teamInfo: TeamInfo) {
        this.teamInfo = teamInfo
    }

    fun setTeamMember(teamMember: TeamMember) {
        this.teamMember = teamMember
    }

    fun getTeamMember(): TeamMember? = teamMember

    override suspend fun updateAvatarAndName(name: String, avatar: String): Flow<Boolean> = flow {
        // If the team or the member is missing, the flow completes without emitting, so collectors
        // get no result at all.
        if (teamInfo != null && teamMember != null) {
            val teamCode = teamInfo!!.getTeamCode()
            // An empty response flow leaves this null, which is treated as a failure.
            val updateResponse =
                lazyNetworkServiceImpl.updateMemberName(teamCode, teamMember!!.userId, name)
                    .firstOrNull()

            if (updateResponse != null && updateResponse.isSuccessful()) {
                // The local member is renamed only after the server accepts the change, and is
                // then passed to TeamManager under the same team code.
                teamMember!!.userName = name
                TeamManager.updateTeamMemberName(teamInfo!!.getTeamCode(), teamMember!!)
                emit(true)
            } else {
                emit(false)
            }
        }
    }

    suspend fun deleteMember(): Flow<Boolean> = flow {
        // Both setters must have run first, because the force-unwraps throw otherwise.
        val response = lazyNetworkServiceImpl.deleteMember(teamInfo!!.getTeamCode(), teamMember!!.userId)
        val baseResponse = response.firstOrNull()
        if (baseResponse != null && baseResponse.isSuccessful()) {
            TeamManager.deleteTeamMember(teamInfo!!.getTeamCode(), teamMember!!)
            emit(true)
            // This return ends the flow here, so the toast below is shown only on failure or when
            // no response arrives.
            return@flow
        } else {
            emit(false)
        }
        // On failure, show the server message
        val msg = baseResponse?.msg
        msg?.let {
            ToastUtil.show(it)
        }
    }
}
