/*
 * Passes the team name the UI enters straight to the network service's create call.
 */
package cn.weltetro.app.viewmodel.team

import androidx.lifecycle.ViewModel
import cn.weltetro.app.network.LazyNetworkServiceImpl

class CreateTeamViewModel : ViewModel() {
    private val lazyNetworkServiceImpl by lazy {
        LazyNetworkServiceImpl.getInstance()
    }

    fun createTeam(name: String) = lazyNetworkServiceImpl.createTeam(name)
}
