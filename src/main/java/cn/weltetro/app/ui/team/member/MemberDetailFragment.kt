/*
 * Shows one team member in a full-screen dialog: avatar, name and role on top and that member's
 * tasks in a paged list below. initView wires the back button, the edit button and the
 * pull-to-refresh and load-more gestures to requestTasks, then starts three collectors on
 * lifecycleScope. A role change redraws the header, deleting this member closes the page, and each
 * task page from the view model fills the adapter and ends the swipe animation. The member must be
 * set through open before the view is built.
 */
package cn.weltetro.app.ui.team.member

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.weltetro.app.databinding.FragmentMemberDetailBinding
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseFullScreenDialogFragment
import cn.weltetro.app.ui.home.task.ICreateTaskAdapter
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.task.MyCreateTaskViewModel
import kotlinx.coroutines.launch

/**
 * 成员详情页面
 */
class MemberDetailFragment : BaseFullScreenDialogFragment<FragmentMemberDetailBinding>() {

    companion object {
        fun open(fragmentManager: FragmentManager, member: TeamMember) {
            val fragment = MemberDetailFragment()
            // The member lives only in this field and is not put in the arguments, so it must be
            // set before show; a page re-created without it closes.
            fragment.setMember(member)
            fragment.show(fragmentManager, "member_detail")
        }
    }

    private var member: TeamMember? = null
    /**
     * Read once when the fragment is constructed, so a later change of current team does not reach
     * this page.
     */
    private var teamInfo: TeamInfo? = TeamManager.currentTeam
    val adapter by lazy { ICreateTaskAdapter() }
    /**
     * The view model is built around the same adapter the RecyclerView shows.
     */
    val viewModel by lazy { MyCreateTaskViewModel(adapter) }

    fun setMember(member: TeamMember) {
        this.member = member
    }

    override fun getViewBinding(): FragmentMemberDetailBinding {
        return FragmentMemberDetailBinding.inflate(layoutInflater)
    }

    override fun FragmentMemberDetailBinding.initView(savedInstanceState: Bundle?) {
        // Re-created by the system, the page has no member set; it closes instead of showing none.
        if (member == null) return dismissAllowingStateLoss()
        binding.titleBar.setOnBackClickListener {
            dismissAllowingStateLoss()
        }
        member?.apply {
            refreshMember(this)
        }

        // 打开成员信息编辑
        binding.ivEdit.setOnClickListener {
            // With no current team nothing opens, since the info page needs both values.
            if (teamInfo != null && member != null) {
                MemberInfoFragment.open(childFragmentManager, teamInfo!!, member!!)
            }
        }
        // When this is shown, requestTasks returns at once, so the list stays empty.
        binding.tvNoPermission.isVisible = !canViewTask()
        binding.rvTasks.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvTasks.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            requestTasks(true)
        }
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            requestTasks(false)
        }
        initDataObserver()
        // The first load clears any old rows, as a pull-to-refresh does.
        requestTasks(true)
    }

    fun initDataObserver() {
        lifecycleScope.launch {
            TeamManager.memberRoleChangeFlow
                .collect {
                    // Only the first emitted member whose userId matches is used to redraw the
                    // header; the member field itself keeps the old object.
                    it.firstOrNull { m ->
                        member != null && m.userId == member?.userId
                    }?.apply {
                        refreshMember(this)
                    }
                }
        }
        lifecycleScope.launch {
            TeamManager.deleteTeamMemberFlow
                .collect {
                    member?.apply {
                        // A null emission has no userId and never matches, so the page stays open.
                        if (it?.userId == this.userId) {
                            this@MemberDetailFragment.dismissAllowingStateLoss()
                        }
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.nextPageTaskList.collect {
                if (it.isOk()) {
                    it.data?.apply {
                        adapter.setData(this)
                    }
                } else {
                    it.msg?.apply {
                        ToastUtil.show(this)
                    }
                }
                // The empty-task view is kept hidden when the user may not see tasks, leaving only
                // the no-permission text.
                binding.llNoTask.isVisible = (adapter.itemCount == 0 && canViewTask())
                // The result says whether it answers a load-more or a refresh, so the matching
                // animation is stopped, with success passed along.
                if (it.isLoadMore()) {
                    binding.swipeRefreshLayout.finishLoadMore(it.isOk())
                } else {
                    binding.swipeRefreshLayout.finishRefresh(it.isOk())
                }
            }
        }
    }

    /**
     * The edit icon is hidden for the master and shown only to a master or manager viewer; only
     * they can tap the role.
     */
    fun refreshMember(member: TeamMember) {
        binding.ivAvatar.loadAvatar(member.userName, member.avatar)
        binding.tvName.text = member.userName
        binding.tvRole.setOnClickListener {
            SetManagerFragment.open(childFragmentManager)
        }
        binding.tvRole.text = member.roleName
        binding.ivEdit.isVisible = !member.isMaster && TeamManager.isMasterOrManager()
        binding.tvRole.isEnabled = TeamManager.isMasterOrManager()
    }

    fun requestTasks(clearAll: Boolean) {
        if (!canViewTask()) {
            return
        }
        lifecycleScope.launch {
            val current = member!!
            val userIds = arrayListOf<Long>()
            // Viewing your own page leaves userIds empty; viewing member 42 gives [42].
            if (!TeamManager.isCurrentMember(current)) {
                userIds.add(member?.userId ?: 0)
            }
            viewModel.requestMyExecutedTasks(
                2,
                teamInfo?.teamCode ?: "",
                1,
                arrayListOf(),
                userIds,
                0,
                Long.MAX_VALUE,
                clearAll
            )
        }
    }

    fun canViewTask(): Boolean {
        // True for a master or manager, or for members viewing their own page; member!! throws if
        // member is null, which initView avoids by closing first.
        return TeamManager.isMasterOrManager() || TeamManager.isCurrentMember(member!!)
    }

}
