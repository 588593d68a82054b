/*
 * Lets the user leave a team by passing its code to the network service's exit call from a
 * coroutine.
 */
package cn.weltetro.app.viewmodel.team

import androidx.lifecycle.ViewModel
import cn.weltetro.app.network.LazyNetworkServiceImpl

class ManagerTeamViewModel : ViewModel() {
    val networkServiceImpl by lazy {
        LazyNetworkServiceImpl.getInstance()
    }

    suspend fun quitTeam(teamCode: String) = networkServiceImpl.exitTeam(teamCode)
}
