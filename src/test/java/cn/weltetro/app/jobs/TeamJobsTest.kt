package cn.weltetro.app.jobs

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.weltetro.app.BackendTest
import cn.weltetro.app.MainActivity
import cn.weltetro.app.R
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.model.team.TeamRole
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.team.CreateOrJoinFragment
import cn.weltetro.app.ui.team.member.MemberInfoFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 10-17: teams and members, driven through the app's screens. */
class TeamJobsTest : BackendTest() {
    private val lazyNetwork get() = LazyNetworkServiceImpl.getInstance()


    private fun createTeam(name: String) = runBlocking { lazyNetwork.createTeam(name).first().data!!.teamCode!! }

    private fun dialog(fm: FragmentManager, tag: String): DialogFragment {
        waitUntil { fm.findFragmentByTag(tag)?.view != null }
        return fm.findFragmentByTag(tag) as DialogFragment
    }

    private fun <T : View> DialogFragment.find(id: Int): T = (view ?: dialog!!.window!!.decorView).findViewById<T>(id)!!

    @Test
    fun joinByCodeFromCreateOrJoinGoesOnWithTheJoinedTeam() {
        login("13900000911")
        val code = createTeam("Shop")
        login("13900000912")
        refreshTeams()
        val activity = launch().get()
        var done: TeamInfo? = null
        CreateOrJoinFragment.open(activity.supportFragmentManager) { _, team -> done = team }
        val choice = dialog(activity.supportFragmentManager, "CreateOrJoinFragment")
        choice.find<View>(R.id.btn_join_team).performClick()
        val join = dialog(choice.childFragmentManager, "JoinTeamFragment")

        join.find<EditText>(R.id.et_input).setText("000000")
        join.find<View>(R.id.btn_search).performClick()
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertTrue(!join.find<View>(R.id.btn_join).isShown)

        join.find<EditText>(R.id.et_input).setText(code)
        join.find<View>(R.id.btn_search).performClick()
        waitUntil { join.find<View>(R.id.btn_join).isShown }
        join.find<View>(R.id.btn_join).performClick()
        waitUntil { done != null }
        assertEquals(code, done!!.teamCode)
        assertEquals(code, TeamManager.currentTeamCode)
    }

    @Test
    fun masterRenamesAMemberFromMemberInfo() {
        login("13900000921")
        val code = createTeam("Store")
        login("13900000922")
        runBlocking { lazyNetwork.joinTeam(code).first() }
        login("13900000921")
        refreshTeams()
        val member = runBlocking { lazyNetwork.getTeamMemberList(code).first().data!! }.single { !it.isMaster }
        val activity = launch().get()
        MemberInfoFragment.open(activity.supportFragmentManager, TeamManager.currentTeam!!, member)
        val info = dialog(activity.supportFragmentManager, "memberInfo")

        info.find<View>(R.id.cl_name).performClick()
        val input = dialog(info.childFragmentManager, "InputUserNameDialog")
        input.find<EditText>(R.id.input_name).setText("Clerk Li")
        input.find<View>(R.id.tv_done).performClick()
        waitUntil { info.find<TextView>(R.id.tv_user_name).text.toString() == "Clerk Li" }
        val names = runBlocking { lazyNetwork.getTeamMemberList(code).first().data!! }.map { it.userName }
        assertTrue(names.toString(), "Clerk Li" in names)
    }

    @Test
    fun myRoleChangeInAMemberListIsEmittedWithMe() {
        val me = login("13900000931")
        createTeam("Depot")
        refreshTeams()
        val demoted = TeamMember().apply { userId = me.userId; roleId = TeamRole.MEMBER.roleId }
        TeamManager.putTeamMembers("other", listOf(demoted))
        assertEquals(listOf(me.userId), TeamManager.memberRoleChangeFlow.value.map { it.userId })
    }
}
