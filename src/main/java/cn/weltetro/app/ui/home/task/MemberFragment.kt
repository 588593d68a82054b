/*
 * Shows the current team's member list, or a panel asking the user to log in or to create or join
 * a team. Account and team flows are collected for the view's lifetime, and login changes and team
 * switches call refreshByLoginStatus. That method either shows the panel or calls requestMember,
 * which asks the view model to load members. Results come back only through the page list flow,
 * which hides the loading view, fills the adapter and ends pull-to-refresh. Role changes, member
 * removals and user info updates patch the adapter in place instead of reloading.
 */
package cn.weltetro.app.ui.home.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentMemberBinding
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.login.LoginHelper
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseFragment
import cn.weltetro.app.ui.team.CreateTeamFragment
import cn.weltetro.app.ui.team.InviteMemberDialog
import cn.weltetro.app.ui.team.JoinTeamFragment
import cn.weltetro.app.ui.team.member.MemberDetailFragment
import cn.weltetro.app.ui.team.member.MemberListAdapter
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.team.TeamMemberViewModel

import kotlinx.coroutines.launch

class MemberFragment : BaseFragment() {
    var teamInfo: TeamInfo? = null

    /**
     * Inflated once per fragment instance through lazy, so onCreateView hands back the same root
     * view if the view is created again.
     */
    val binding by lazy {
        FragmentMemberBinding.inflate(layoutInflater)
    }

    val memberAdapter by lazy { MemberListAdapter() }

    val videModel: TeamMemberViewModel by lazy { TeamMemberViewModel() }

    /**
     * Skips the work while the fragment is not attached, because refreshByLoginStatus touches
     * views and childFragmentManager.
     */
    fun requestMemberIfNeed() {
        if (!isAdded) return
        refreshByLoginStatus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivInvite.setOnClickListener {
            TeamManager.currentTeam?.run {
                InviteMemberDialog.open(childFragmentManager, this)
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            requestMember()
        }
        binding.rvMembers.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMembers.adapter = memberAdapter
        memberAdapter.onItemClickListener = {
            // Long.MIN_VALUE marks the invite entry in the member list
            if (it.id == Long.MIN_VALUE) {
                TeamManager.currentTeam?.run {
                    InviteMemberDialog.open(childFragmentManager, this)
                }
            } else {
                MemberDetailFragment.open(childFragmentManager, it)
            }
        }
        initDataObserver()
    }

    private fun initDataObserver() {
        // Every collector runs in the view lifecycle scope, so all are cancelled when the view is
        // destroyed and started again by the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            videModel.getPageList().collect {
                binding.loadingView.isVisible = false
                if (it.isSuccess) {
                    // teamInfo is only updated on a successful load, to whatever team is current
                    // when the result arrives.
                    teamInfo = TeamManager.currentTeam
                    memberAdapter.addMembers(it.members)
                } else {
                    ToastUtil.show(it.message)
                }
                // Runs for both success and failure, so pull-to-refresh always stops and gets the
                // success flag.
                binding.refreshLayout.finishRefresh(it.isSuccess)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            AccountManager.loginStatusFlow.collect {
                refreshByLoginStatus()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            AccountManager.userInfoFlow.collect {
                it?.run {
                    memberAdapter.updateUserInfo(this)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            TeamManager.memberRoleChangeFlow.collect {
                // The emitted value is passed straight to the adapter as the item to redraw; the
                // list is not reloaded.
                memberAdapter.notifyItemChanged(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            TeamManager.deleteTeamMemberFlow.collect {
                // Null emissions are ignored.
                it?.let { memberAdapter.removeMember(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            TeamManager.currentTeamFlow.collect {
                // A cleared team empties the list without a request; any other team state goes
                // through the login and team checks again.
                if (it.teamInfo == null) {
                    memberAdapter.clearMembers()
                } else {
                    refreshByLoginStatus()
                }
            }
        }

    }


    fun requestMember(clearAll: Boolean = true) {
        // Does nothing when logged out or when there are no teams, and ends a pull-to-refresh in
        // those states here, as no result reaches the collector.
        if (!AccountManager.isLogin() || TeamManager.noTeamList()) {
            binding.refreshLayout.finishRefresh()
            return
        }
        // The launch uses the fragment's lifecycleScope rather than the view's. The loaded page
        // reaches the UI only through the getPageList collector.
        lifecycleScope.launch { videModel.getTeamMemberList(TeamManager.currentTeamCode, clearAll) }
    }

    /**
     * Chooses one of three states. Logged out shows the login panel and empties the list. Logged
     * in with no teams shows the create and join panel. Logged in with teams hides the panel and
     * reloads. btnLogin is shared by both panels, so its text and click listener are set again on
     * each call.
     */
    fun refreshByLoginStatus() {
        if (AccountManager.isLogin()) {
            if (TeamManager.getTeamList().isEmpty()) {
                binding.loadingView.isVisible = false
                binding.ivInvite.isVisible = false
                binding.clNoTeamOrLogin.isVisible = true
                binding.tvLoginTip.text =
                    ResourceUtil.getString(R.string.no_team_in_member)
                binding.btnLogin.setText(ResourceUtil.getString(R.string.create_team))
                binding.btnJoinTeam.isVisible = true
                binding.btnLogin.setOnClickListener {
                    CreateTeamFragment.open(childFragmentManager)
                }
                binding.btnJoinTeam.setOnClickListener {
                    JoinTeamFragment.open(childFragmentManager)
                }
            } else {
                // Passes clearAll as true whenever the view switches to the member list.
                requestMember(true)
                binding.ivInvite.isVisible = true
                binding.clNoTeamOrLogin.isVisible = false
            }

        } else {
            binding.loadingView.isVisible = false
            binding.ivInvite.isVisible = false
            binding.clNoTeamOrLogin.isVisible = true
            binding.tvLoginTip.text =
                ResourceUtil.getString(R.string.login_tip_in_member)
            binding.btnLogin.setText(ResourceUtil.getString(R.string.login))
            binding.btnLogin.setOnClickListener {
                LoginHelper.startLoginActivity()
            }
            binding.btnJoinTeam.isVisible = false
            // Only the logged-out branch empties the adapter. The no-team branch leaves any
            // existing members in place behind the panel.
            memberAdapter.clearMembers()
        }
    }
}
