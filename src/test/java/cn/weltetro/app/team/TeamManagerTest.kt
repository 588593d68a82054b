/*
 * Exercises how TeamManager picks the current team across refreshes and removals, using teams
 * created on the backend by twoTeams. It also checks the cached member list, which needs no
 * network.
 */
package cn.weltetro.app.team

import cn.weltetro.app.BackendTest
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.network.LazyNetworkServiceImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TeamManagerTest : BackendTest() {
    private val lazyNetwork get() = LazyNetworkServiceImpl.getInstance()

    private suspend fun twoTeams(phone: String): List<String> {
        login(phone)
        // Codes come back in creation order, so callers can destructure them as first and second.
        return listOf("First", "Second").map { lazyNetwork.createTeam(it).first().data!!.teamCode!! }
    }

    @Test
    fun theChosenTeamStaysCurrentUntilItIsGone() = runBlocking {
        val (first, second) = twoTeams("13900000021")
        refreshTeams()
        // With no choice made, the first created team becomes current.
        assertEquals(first, TeamManager.currentTeamCode)

        TeamManager.setCurrentTeam(second)
        refreshTeams()
        assertEquals(second, TeamManager.currentTeamCode)

        lazyNetwork.exitTeam(second).first()
        refreshTeams()
        // Once the chosen team is left on the server, refreshTeams falls back to the remaining
        // one.
        assertEquals(first, TeamManager.currentTeamCode)
    }

    @Test
    fun renamingAMemberMissingFromTheCachedListLeavesTheListAsItIs() {
        TeamManager.putTeamMembers("team", listOf(TeamMember().apply { userId = 1; userName = "A" }))

        TeamManager.updateTeamMemberName("team", TeamMember().apply { userId = 2; userName = "B" })

        // userId 2 matches no cached member, so the update changes and adds nothing.
        assertEquals(listOf("A"), TeamManager.getTeamMembers("team").map { it.userName })
    }

    @Test
    fun removingTheCurrentTeamMakesTheNextCurrent() = runBlocking {
        val (_, second) = twoTeams("13900000022")
        refreshTeams()

        TeamManager.removeTeam(TeamManager.currentTeam!!)

        // No refresh is needed: removeTeam itself makes the next team current.
        assertEquals(second, TeamManager.currentTeamCode)
        assertEquals(listOf(second), TeamManager.getTeamList().map { it.teamCode })
        assertEquals(0, TeamManager.currentTeamFlow.value.type)
    }
}
