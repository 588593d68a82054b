/*
 * Passes a team code to the network service, either to join that team or to look the team up.
 */
package cn.weltetro.app.viewmodel.team

import androidx.lifecycle.ViewModel
import cn.weltetro.app.network.LazyNetworkServiceImpl

class JoinTeamViewModel : ViewModel() {
    /**
     * The service is fetched on first use and then reused for both calls.
     */
    val lazyNetworkService by lazy {
        LazyNetworkServiceImpl.getInstance()
    }

    fun joinTeam(teamCode: String) = lazyNetworkService.joinTeam(teamCode)

    fun getTamByCode(teamCode: String) = lazyNetworkService.getTamByCode(teamCode)
}
