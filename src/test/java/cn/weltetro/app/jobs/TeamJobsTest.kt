/*
 * Drives the team and member screens against the test backend. It covers joining by code,
 * switching teams, inviting by phone and by WeChat, the team management cards and info pages, and
 * the member tab with its detail, info and manager pages. It also covers joining a team partway
 * through creating a task. Setup goes over the network with fixed phone numbers, each test using
 * its own block, followed by refreshTeams before launch. Dialogs are found by tag in their
 * parent's child manager, and results are checked on screen, through TeamManager, and by fetching
 * from the server.
 */
package cn.weltetro.app.jobs

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.format.DateUtils.DAY_IN_MILLIS
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.BackendTest
import cn.weltetro.app.MainActivity
import cn.weltetro.app.R
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.model.task.TaskTemplate
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskTemplateToFill
import cn.weltetro.app.model.task.TaskType
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.model.team.TeamRole
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.share.ShareHelper
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.dialog.DialogTwoHorizontalButton
import cn.weltetro.app.ui.home.QuickTaskFragment
import cn.weltetro.app.ui.home.task.ICreateTaskAdapter
import cn.weltetro.app.ui.home.task.MemberFragment
import cn.weltetro.app.ui.task.CreateTaskTemplateFragment
import cn.weltetro.app.ui.team.CreateOrJoinFragment
import cn.weltetro.app.ui.team.InviteByPhoneFragment
import cn.weltetro.app.ui.team.TeamInfoFragment
import cn.weltetro.app.ui.user.ChangeAvatarDialog
import cn.weltetro.app.ui.widget.FixedTabLayout
import cn.weltetro.app.ui.widget.MainTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.File
import java.lang.reflect.Proxy
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Jobs 10-17: teams and members, driven through the app's screens. */
class TeamJobsTest : BackendTest() {
    /**
     * This is a getter, so each use calls getInstance again; no instance is kept.
     */
    private val lazyNetwork get() = LazyNetworkServiceImpl.getInstance()


    /**
     * Runs as whoever is signed in and returns the code from the first emission. The !! fail the
     * test if the server sends none.
     */
    private fun createTeam(name: String) = runBlocking { lazyNetwork.createTeam(name).first().data!!.teamCode!! }

    @Test
    fun joinByCodeFromCreateOrJoinGoesOnWithTheJoinedTeam() {
        login("13900000911")
        val code = createTeam("Shop")
        login("13900000912")
        refreshTeams()
        val activity = launch().get()
        var joined: TeamInfo? = null
        // The callback given to open receives the joined team. It is captured in joined to check
        // what CreateOrJoinFragment hands on.
        CreateOrJoinFragment.open(activity.supportFragmentManager) { _, team -> joined = team }
        val choice = dialog(activity.supportFragmentManager, "CreateOrJoinFragment")
        choice.find<View>(R.id.btn_join_team).performClick()
        val join = dialog(choice.childFragmentManager, "JoinTeamFragment")

        // 000000 is a code no team has. A toast appears and the join button stays hidden.
        join.find<EditText>(R.id.et_input).setText("000000")
        join.find<View>(R.id.btn_search).performClick()
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertTrue(!join.find<View>(R.id.btn_join).isShown)

        join.find<EditText>(R.id.et_input).setText(code)
        join.find<View>(R.id.btn_search).performClick()
        waitUntil { join.find<View>(R.id.btn_join).isShown }
        // Joining must both pass the team to the callback and make it the current team.
        join.find<View>(R.id.btn_join).performClick()
        waitUntil { joined != null }
        assertEquals(code, joined!!.teamCode)
        assertEquals(code, TeamManager.currentTeamCode)
    }

    @Test
    fun myRoleChangeInAMemberListIsEmittedWithMe() {
        val me = login("13900000931")
        createTeam("Depot")
        refreshTeams()
        val demoted = TeamMember().apply { userId = me.userId; roleId = TeamRole.MEMBER.roleId }
        // The list is stored under "other", not the code just created, and it puts me in with the
        // MEMBER role. memberRoleChangeFlow's value must then hold exactly my entry.
        TeamManager.putTeamMembers("other", listOf(demoted))
        assertEquals(listOf(me.userId), TeamManager.memberRoleChangeFlow.value.map { it.userId })
    }

    @Test
    fun switchingToATeamIAmOnlyAMemberOfLeavesTheExecutedTab() {
        // One user creates Other. A second creates Mine and then joins Other, so Mine is that
        // user's own team and Other is only a membership.
        login("13900001001")
        val other = createTeam("Other")
        login("13900001002")
        createTeam("Mine")
        runBlocking { lazyNetwork.joinTeam(other).first() }
        refreshTeams()
        val activity = launch().get()
        val task = shownTab(activity) as QuickTaskFragment
        // The first child of tab_list holds one view per tab. Tab 0 is shown while Mine is
        // current.
        val tabs = task.requireView().requireViewById<FixedTabLayout>(R.id.tab_list).getChildAt(0) as ViewGroup
        assertEquals("Mine", TeamManager.currentTeam!!.name)
        assertTrue(tabs.getChildAt(0).isShown)

        task.requireView().requireViewById<View>(R.id.cl_team_name).performClick()
        val list = dialog(task.childFragmentManager, "TeamListDialog")
        val rows = list.find<RecyclerView>(R.id.rv_team_list)
        // Waits for both teams and a bound row 1 before tapping Other.
        waitUntil { rows.adapter!!.itemCount == 2 && rows.findViewHolderForAdapterPosition(1) != null }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(other, TeamManager.currentTeamCode)
        assertEquals("Other", task.requireView().requireViewById<TextView>(R.id.tv_team_name).text.toString())
        // In a team where the user is only a member, tabs 0 and 1 are hidden and tab 2 is
        // selected.
        assertTrue(!tabs.getChildAt(0).isShown && !tabs.getChildAt(1).isShown && tabs.getChildAt(2).isSelected)
    }

    private fun memberTab(activity: MainActivity): MemberFragment {
        // idle lets the tab switch add the fragment, which is then found by its tag "member"; the
        // cast fails if it is not there.
        activity.binding.mainTab.setTabSelected(MainTabLayout.Tab.TabMember)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("member") as MemberFragment
    }

    @Test
    fun inviteByPhoneRefusesAMalformedNumberThenAddsTheMember() {
        login("13900001301")
        val code = createTeam("Crew")
        refreshTeams()
        val activity = launch().get()
        val tab = memberTab(activity)
        tab.requireView().requireViewById<View>(R.id.iv_invite).performClick()
        dialog(tab.childFragmentManager, "InviteMemberDialog").find<View>(R.id.ll_by_phone).performClick()
        val byPhone = shown<InviteByPhoneFragment>(activity.supportFragmentManager)

        val toasts = ShadowToast.shownToastCount()
        // "1390000130" has ten digits, one fewer than the other numbers here. Add shows a toast
        // and the page stays open.
        byPhone.find<EditText>(R.id.et_input).setText("1390000130")
        byPhone.find<View>(R.id.btn_add).performClick()
        waitUntil { ShadowToast.shownToastCount() > toasts }
        assertTrue(byPhone.isAdded)
        byPhone.find<EditText>(R.id.et_input).setText("13900001302")
        byPhone.find<View>(R.id.btn_add).performClick()
        // Either flag counts as closed, depending on whether removal has finished by the time of
        // the check.
        waitUntil { byPhone.isRemoving || !byPhone.isAdded }
        val memberIds = runBlocking { lazyNetwork.getTeamMemberList(code).first().data!! }.map { it.userId }
        // The server must list the creator and the invited number.
        assertEquals(2, memberIds.size)
    }

    @Test
    fun inviteByWeChatSendsTheInviteLinkToWeChat() {
        val me = login("13900001311")
        val code = createTeam("Crew")
        refreshTeams()
        val sent = mutableListOf<BaseReq>()
        // ShareHelper's api field is set with a null receiver, which works only for a static
        // field. A dynamic proxy for IWXAPI is put there through reflection. It records each
        // sendReq argument and answers true to methods returning a primitive boolean, and null to
        // any other method.
        val field = ShareHelper::class.java.getDeclaredField("api").apply { isAccessible = true }
        field.set(null, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") sent += args[0] as BaseReq
            if (m.returnType == Boolean::class.javaPrimitiveType) true else null
        })
        val activity = launch().get()
        val tab = memberTab(activity)
        tab.requireView().requireViewById<View>(R.id.iv_invite).performClick()
        dialog(tab.childFragmentManager, "InviteMemberDialog").find<View>(R.id.ll_by_wechat).performClick()

        // Exactly one request must have been sent: a SendMessageToWX to the session scene carrying
        // a webpage object.
        val req = sent.single() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        val url = (req.message.mediaObject as WXWebpageObject).webpageUrl
        // The url must end with the invite path carrying the team code and my user id. The url
        // itself is the assertion's failure message.
        assertTrue(url, url.endsWith("/invite?inviteGroupId=$code&inviteUserId=${me.userId}"))
        assertTrue(req.message.description, req.message.description.contains(code))
    }

    private fun openTeamManagement(activity: MainActivity): DialogFragment {
        // The team name header opens TeamListDialog, whose tv_manager_quit opens
        // ManagerTeamFragment on the activity's manager.
        val task = shownTab(activity) as QuickTaskFragment
        task.requireView().requireViewById<View>(R.id.cl_team_name).performClick()
        dialog(task.childFragmentManager, "TeamListDialog").find<View>(R.id.tv_manager_quit).performClick()
        return dialog(activity.supportFragmentManager, "ManagerTeamFragment")
    }

    private fun card(manage: DialogFragment, position: Int): View {
        val cards = manage.find<RecyclerView>(R.id.rv_team)
        // Waits until the card at position is bound, then returns its view.
        waitUntil { cards.findViewHolderForAdapterPosition(position) != null }
        return cards.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * singleOrNull gives null both for none and for several fragments of type T. So the wait goes
     * on until exactly one is attached with a view.
     */
    private inline fun <reified T : DialogFragment> shown(fm: FragmentManager): T {
        waitUntil { fm.fragments.filterIsInstance<T>().singleOrNull()?.view != null }
        return fm.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun masterRenamesAndChangesTheLogoOfATeamThatIsNotCurrent() {
        login("13900001401")
        createTeam("Alpha")
        val beta = createTeam("Beta")
        refreshTeams()
        val activity = launch().get()
        val manage = openTeamManagement(activity)
        // Card 1 opens Beta, a team that is not current; Alpha stays current, as the assertion
        // below checks.
        card(manage, 1).performClick()
        val info = shown<TeamInfoFragment>(manage.childFragmentManager)

        fun rename(name: String): DialogFragment {
            info.find<View>(R.id.tv_team_name).performClick()
            val input = dialog(info.childFragmentManager, "InputUserNameDialog")
            input.find<EditText>(R.id.input_name).setText(name)
            input.find<View>(R.id.tv_done).performClick()
            return input
        }
        val toasts = ShadowToast.shownToastCount()
        // An empty name is refused: a toast appears, the input stays open and the name is
        // unchanged. dismissNow removes the dialog at once, before rename opens another.
        val refused = rename("")
        waitUntil { ShadowToast.shownToastCount() > toasts }
        assertTrue(refused.isAdded)
        assertEquals("Beta", info.find<TextView>(R.id.tv_team_name).text.toString())
        refused.dismissNow()
        val renamed = rename("Beta Shop")
        waitUntil { !renamed.isAdded }
        assertEquals("Beta Shop", card(manage, 1).requireViewById<TextView>(R.id.tv_team_name).text.toString())
        assertEquals("Alpha", TeamManager.currentTeam!!.name)

        // The media permissions are granted before the tap, so the gallery choice is not held up
        // by a permission check.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        info.find<View>(R.id.iv_avatar).performClick()
        shown<ChangeAvatarDialog>(info.childFragmentManager).find<View>(R.id.tv_select_from_gallery).performClick()
        // A three-byte temp file is returned as the picked image.
        val logo = File.createTempFile("logo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // receiveResult answers the for-result intent that the gallery choice started, with
        // RESULT_OK and the file's uri.
        shadowOf(activity).receiveResult(
            shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(logo))
        )
        var served: TeamInfo? = null
        // Polls the server's team list until Beta has a logo url. served keeps the last entry
        // fetched.
        waitUntil {
            served = runBlocking { NetworkServiceImpl.getInstance().getTeamList().first().data!! }.single { it.teamCode == beta }
            !served!!.logoUrl.isNullOrEmpty()
        }
        assertEquals("Beta Shop", served!!.name)
        // The logo is downloaded from its url and must hold the same three bytes as the file.
        assertEquals(listOf<Byte>(1, 2, 3), URL(served!!.logoUrl).readBytes().toList())
    }

    @Test
    fun cardsCopyTheTeamCodeAndQuittingTheCurrentTeamMakesTheOtherCurrent() {
        login("13900001411")
        val alpha = createTeam("Alpha")
        createTeam("Beta")
        refreshTeams()
        val activity = launch().get()
        val manage = openTeamManagement(activity)
        // Card 0 is Alpha, the current team, and its copy icon puts Alpha's code on the clipboard.
        card(manage, 0).requireViewById<View>(R.id.iv_copy).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals(alpha, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Quit on card 0 is confirmed with the right button. One card then remains, and Beta
        // becomes both current and the only team.
        card(manage, 0).requireViewById<View>(R.id.btn_quit).performClick()
        shown<DialogTwoHorizontalButton>(manage.childFragmentManager).find<View>(R.id.cl_right_btn).performClick()
        val cards = manage.find<RecyclerView>(R.id.rv_team)
        waitUntil { cards.adapter!!.itemCount == 1 }
        assertEquals("Beta", TeamManager.currentTeam!!.name)
        assertEquals(listOf("Beta"), TeamManager.getTeamList().map { it.name })
    }

    @Test
    fun quittingATeamThatIsNotCurrentFromItsInfoDropsItFromTheTeamList() {
        login("13900001421")
        createTeam("Alpha")
        createTeam("Beta")
        refreshTeams()
        val activity = launch().get()
        val manage = openTeamManagement(activity)
        card(manage, 1).performClick()
        val info = shown<TeamInfoFragment>(manage.childFragmentManager)
        // Quitting from Beta's info page closes the page, leaves Alpha current and drops Beta from
        // the list.
        info.find<View>(R.id.tv_quit).performClick()
        shown<DialogTwoHorizontalButton>(info.childFragmentManager).find<View>(R.id.cl_right_btn).performClick()
        waitUntil { !info.isAdded }
        assertEquals("Alpha", TeamManager.currentTeam!!.name)
        assertEquals(listOf("Alpha"), TeamManager.getTeamList().map { it.name })
    }

    /** Launches the app and opens the member tab: the tab and its member list. */
    private fun launchMemberTab(): Pair<MemberFragment, RecyclerView> {
        // Launches a fresh MainActivity and switches it to the member tab.
        val tab = memberTab(launch().get())
        return tab to tab.requireView().requireViewById(R.id.rv_members)
    }

    private fun row(list: RecyclerView, name: String): View {
        // Waits until a bound row's tv_name equals name. Only rows that are currently children of
        // the list are searched.
        waitUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text.toString() == name } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name)?.text.toString() == name }
    }

    /**
     * Returns the names of the bound rows. Rows without tv_name, such as an add row, are skipped.
     */
    private fun names(list: RecyclerView) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }

    private fun serverMembers(code: String) = runBlocking { lazyNetwork.getTeamMemberList(code).first().data!! }

    /** A team of a master, a manager, a plain member and any further managers, named as their phones; returns its code. */
    private fun teamOfThree(master: String, manager: String, member: String, vararg managers: String): String {
        // Each non-master signs in once and sets their user name to their phone string through
        // updateUserInfo. Rows and server members are later matched by that name.
        listOf(manager, member, *managers).forEach { login(it); runBlocking { NetworkServiceImpl.getInstance().updateUserInfo(it, "").first() } }
        login(master)
        runBlocking { NetworkServiceImpl.getInstance().updateUserInfo(master, "").first() }
        val code = createTeam("Team $master")
        runBlocking {
            lazyNetwork.inviteByPhone(code, manager).first()
            lazyNetwork.inviteByPhone(code, member).first()
            managers.forEach { lazyNetwork.inviteByPhone(code, it).first() }
            // After the master invites everyone, the manager and any extra managers are found by
            // userName. They are promoted together in one addAdmin call.
            val ids = serverMembers(code).filter { it.userName == manager || it.userName in managers }.map { it.userId }
            lazyNetwork.addAdmin(code, ids).first()
        }
        return code
    }

    @Test
    fun memberTabRefreshesByPullAndAMembersDetailListsTheTasksTheyExecute() {
        val code = teamOfThree("13900001501", "13900001502", "13900001503")
        val worker = serverMembers(code).single { it.userName == "13900001503" }
        runBlocking {
            // A task due in three days, with empty detail and template, is given to the plain
            // member only.
            lazyNetwork.createTask("Count stock", System.currentTimeMillis() + 3 * DAY_IN_MILLIS, "", "", code, listOf(worker.userId)).first()
        }
        refreshTeams()
        val (tab, list) = launchMemberTab()
        // The list is waited for before one more member is invited over the network. pullUntil
        // then pulls until a fifth row shows.
        waitUntil { list.adapter!!.itemCount == 4 }
        runBlocking { lazyNetwork.inviteByPhone(code, "13900001504").first() }
        pullUntil(tab.requireView().requireViewById<SmartRefreshLayout>(R.id.refreshLayout)) { list.adapter!!.itemCount == 5 }

        row(list, "13900001503").performClick()
        val detail = dialog(tab.childFragmentManager, "member_detail")
        val tasks = detail.find<RecyclerView>(R.id.rv_tasks)
        waitUntil { (tasks.adapter as ICreateTaskAdapter).mData.isNotEmpty() }
        // The member's detail must list only the task they execute.
        assertEquals(listOf("Count stock"), (tasks.adapter as ICreateTaskAdapter).mData.map { (it as TaskInfo).name })
    }

    /** A member's detail from the member tab's row, then their info page from the detail's edit button. */
    private fun memberInfo(tab: MemberFragment, list: RecyclerView, name: String): Pair<DialogFragment, DialogFragment> {
        // The row opens member_detail in the tab's child manager, and its edit icon opens
        // memberInfo inside the detail.
        row(list, name).performClick()
        val detail = dialog(tab.childFragmentManager, "member_detail")
        detail.find<View>(R.id.iv_edit).performClick()
        return detail to dialog(detail.childFragmentManager, "memberInfo")
    }

    @Test
    fun masterRenamesAMemberFromMemberInfoAndAnotherMembersInfoStillShowsThatMember() {
        val code = teamOfThree("13900000921", "13900000922", "13900000923")
        refreshTeams()
        val (tab, list) = launchMemberTab()
        val (detail, info) = memberInfo(tab, list, "13900000923")

        info.find<View>(R.id.cl_name).performClick()
        val input = dialog(info.childFragmentManager, "InputUserNameDialog")
        input.find<EditText>(R.id.input_name).setText("Clerk Li")
        input.find<View>(R.id.tv_done).performClick()
        // The new name must reach the info page, then the detail header, the member list and the
        // server.
        waitUntil { info.find<TextView>(R.id.tv_user_name).text.toString() == "Clerk Li" }
        assertEquals("Clerk Li", detail.find<TextView>(R.id.tv_name).text.toString())
        waitUntil { "Clerk Li" in names(list) }
        assertTrue("Clerk Li" in serverMembers(code).map { it.userName })
        // The detail is closed at once, so the next row click opens a new one.
        detail.dismissNow()

        // The manager's info page, opened after that rename, names the manager, not the member renamed last.
        val (_, other) = memberInfo(tab, list, "13900000922")
        assertEquals("13900000922", other.find<TextView>(R.id.tv_user_name).text.toString())
        // The role label must read the MANAGER role name.
        assertEquals(TeamRole.MANAGER.roleName, other.find<TextView>(R.id.tv_role_name).text.toString())
    }

    @Test
    fun aManagerCannotRemoveAnotherManagerAndTheRefusalIsSentOnceButRemovesAMember() {
        // 13900001604 is an extra manager. The test runs as the manager 13900001602, not the
        // master.
        val code = teamOfThree("13900001601", "13900001602", "13900001603", "13900001604")
        login("13900001602")
        refreshTeams()
        val (tab, list) = launchMemberTab()

        fun remove(name: String): DialogFragment {
            val (detail, info) = memberInfo(tab, list, name)
            info.find<View>(R.id.tv_delete).performClick()
            shown<DialogTwoHorizontalButton>(info.childFragmentManager).find<View>(R.id.cl_right_btn).performClick()
            return detail
        }
        // Counts RetrofitService log lines containing member/delete. The count adds up over the
        // test, so it is 1 after the refusal and 2 after the removal.
        val deletes = { ShadowLog.getLogsForTag("RetrofitService").count { "member/delete" in it.msg } }
        val toasts = ShadowToast.shownToastCount()
        val refused = remove("13900001604")
        waitUntil { ShadowToast.shownToastCount() > toasts }
        // After the toast, 300 ms of waiting and an idle give any second request time to be logged
        // before counting.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, deletes())
        // The refused member's detail stays open and is closed before the next removal.
        assertTrue(refused.isAdded)
        refused.dismissNow()

        val removed = remove("13900001603")
        waitUntil { !removed.isAdded && "13900001603" !in names(list) }
        assertEquals(2, deletes())
        assertTrue(serverMembers(code).none { it.userName == "13900001603" })
    }

    @Test
    fun masterAddsAManagerFromTheMemberPickerAndRemovesHim() {
        val code = teamOfThree("13900001701", "13900001702", "13900001703")
        refreshTeams()
        val (tab, list) = launchMemberTab()
        row(list, "13900001703").performClick()
        val detail = dialog(tab.childFragmentManager, "member_detail")
        detail.find<View>(R.id.tv_role).performClick()
        val managers = dialog(detail.childFragmentManager, "SetManagerFragment").find<RecyclerView>(R.id.rv_managers)
        // names returns two of the three rows, so row 2 has no tv_name. That row is the one tapped
        // to open the picker.
        waitUntil { managers.adapter!!.itemCount == 3 && managers.findViewHolderForAdapterPosition(2) != null }
        assertEquals(listOf("13900001701", "13900001702"), names(managers))

        managers.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // SetManagerFragment is looked up again by tag, and the picker is found in its child
        // manager.
        val picker = dialog(dialog(detail.childFragmentManager, "SetManagerFragment").childFragmentManager, "SelectMemberFragment")
        row(picker.find(R.id.rv_members), "13900001703").performClick()
        waitUntil { "13900001703" in names(managers) }
        // Both the server's role id and the detail's role label become MANAGER.
        assertEquals(TeamRole.MANAGER.roleId, serverMembers(code).single { it.userName == "13900001703" }.roleId)
        assertEquals(TeamRole.MANAGER.roleName, detail.find<TextView>(R.id.tv_role).text.toString())

        // Deleting the new manager asks for confirmation inside SetManagerFragment. Afterwards the
        // server role returns to MEMBER.
        row(managers, "13900001703").requireViewById<View>(R.id.iv_delete).performClick()
        val setManager = dialog(detail.childFragmentManager, "SetManagerFragment")
        shown<DialogTwoHorizontalButton>(setManager.childFragmentManager).find<View>(R.id.cl_right_btn).performClick()
        waitUntil { "13900001703" !in names(managers) }
        assertEquals(TeamRole.MEMBER.roleId, serverMembers(code).single { it.userName == "13900001703" }.roleId)
    }

    @Test
    fun creatingATaskWithoutATeamGoesOnInTheTeamJoinedOnTheWay() {
        login("13900001101")
        val code = createTeam("Hall")
        // The second user created nothing and joined nothing, so no team is current when Create is
        // tapped.
        login("13900001102")
        refreshTeams()
        val activity = launch().get()
        val task = TaskInfo().apply {
            name = "Sweep"
            endTime = System.currentTimeMillis() + DAY_IN_MILLIS
            taskTemplate = TaskTemplate().apply {
                task = mutableListOf(TaskTemplateContent().apply {
                    taskType = TaskType.TO_FILL
                    toFill = TaskTemplateToFill().apply { fieldName = "Rooms" }
                })
            }
        }
        // newInstance gets a prebuilt TaskInfo: a name, a deadline one day ahead and one fill-in
        // requirement. It is shown on the activity's manager under the create tag.
        val create = CreateTaskTemplateFragment.newInstance(true, task)
        create.show(activity.supportFragmentManager, "CreateTaskTemplateFragment")
        waitUntil { create.view != null }
        // With no team, Create opens CreateOrJoinFragment in the create dialog's child manager.
        create.find<View>(R.id.cl_create_task).performClick()
        val choice = dialog(create.childFragmentManager, "CreateOrJoinFragment")
        choice.find<View>(R.id.btn_join_team).performClick()
        val join = dialog(choice.childFragmentManager, "JoinTeamFragment")
        join.find<EditText>(R.id.et_input).setText(code)
        join.find<View>(R.id.btn_search).performClick()
        waitUntil { join.find<View>(R.id.btn_join).isShown }
        join.find<View>(R.id.btn_join).performClick()

        // After the join, the create dialog closes and the task is expected to be made in the
        // joined team.
        waitUntil { !create.isAdded }
        val made = runBlocking {
            // The task names are read from the server for the joined team's code, with the
            // arguments shown.
            NetworkServiceImpl.getInstance().getTaskList("-1", 1, code, 1, listOf(), listOf(), 0, Long.MAX_VALUE, 0, System.currentTimeMillis())
                .first().data!!.list!!.map { it.name }
        }
        assertEquals(listOf("Sweep"), made)
    }
}
