/*
 * Edits or leaves the team given at construction. Avatar and name come from its logo URL and name,
 * and fall back to empty text when null.
 */
package cn.weltetro.app.viewmodel.team

import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.getTeamCode
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.AvatarNameViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TeamInfoViewModel(private val teamInfo: TeamInfo) : AvatarNameViewModel() {
    private val lazyNetworkServiceImpl by lazy {
        LazyNetworkServiceImpl.getInstance()
    }

    override val avatar: String
        get() = teamInfo.logoUrl ?: ""
    override val name: String
        get() = teamInfo.name ?: ""

    override suspend fun updateAvatarAndName(name: String, avatar: String): Flow<Boolean> = flow {
        // Emits one Boolean for every response that updateTeam produces. On a failure it also
        // shows the server message as a toast, unless that message is null or empty.
        lazyNetworkServiceImpl.updateTeam(teamInfo.getTeamCode(), name, avatar).collect {
            if (it.isSuccessful()) {
                emit(true)
            } else {
                emit(false)
                val msg = it.msg
                if (msg != null && msg.isNotEmpty()) {
                    ToastUtil.show(msg)
                }
            }
        }
    }

    /**
     * Uses the teamCode passed in rather than the team given at construction.
     */
    suspend fun quitTeam(teamCode: String) =
        lazyNetworkServiceImpl.exitTeam(teamCode)
}
