/*
 * Grants manager rights to a list of members at once, or revokes them from one member, through the
 * network service using the team code.
 */
package cn.weltetro.app.viewmodel.team

import androidx.lifecycle.ViewModel
import cn.weltetro.app.network.LazyNetworkServiceImpl

class SetManagerViewModel : ViewModel() {
    private val lazyNetworkServiceImpl by lazy {
        LazyNetworkServiceImpl.getInstance()
    }

    suspend fun addManager(teamCode: String, memberIds: List<Long>) =
        lazyNetworkServiceImpl.addAdmin(teamCode, memberIds)

    suspend fun removeManager(teamCode: String, memberId: Long) =
        lazyNetworkServiceImpl.removeAdmin(teamCode, memberId)
}
