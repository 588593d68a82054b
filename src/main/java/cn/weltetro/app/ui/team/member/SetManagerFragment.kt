/*
 * Shows the current team's managers in a full-screen dialog list that ends with an add entry, and
 * lets the user add or remove managers. Tapping the add entry opens a single-choice member picker.
 * The chosen member is sent through the view model, and only on a successful response is their
 * role set to manager, the TeamManager cache updated and the row inserted. Removal asks for
 * confirmation first and then follows the same order: server first, then local state. The team is
 * read once, and a missing team gives an empty team code.
 */
package cn.weltetro.app.ui.team.member

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentSetManagerBinding
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.model.team.TeamRole
import cn.weltetro.app.model.team.getTeamCode
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseFullScreenDialogFragment
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.ui.widget.team.TeamMemberItemView
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.team.SetManagerViewModel
import kotlinx.coroutines.launch

/**
 * 设置管理员弹窗
 */
class SetManagerFragment : BaseFullScreenDialogFragment<FragmentSetManagerBinding>() {
    companion object {
        /**
         * 打开页面
         */
        fun open(fragmentManager: FragmentManager) {
            SetManagerFragment().show(fragmentManager, "SetManagerFragment")
        }
    }

    /**
     * Built directly with its constructor, so each instance of this fragment has its own view
     * model.
     */
    private val viewModel: SetManagerViewModel by lazy { SetManagerViewModel() }

    // 管理员列表
    private val memberListAdapter: MemberListAdapter by lazy {
        MemberListAdapter().apply {
            mode = TeamMemberItemView.MODE_ALL
        }
    }
    // 团队信息
    private val teamInfo = TeamManager.currentTeam

    override fun getViewBinding(): FragmentSetManagerBinding {
        return FragmentSetManagerBinding.inflate(layoutInflater)
    }

    override fun FragmentSetManagerBinding.initView(savedInstanceState: Bundle?) {
        binding.run {
            titleBar.setOnBackClickListener { dismissAllowingStateLoss() }

            rvManagers.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rvManagers.adapter = memberListAdapter
            // Only the add entry reacts to a click; clicking a manager row does nothing here.
            memberListAdapter.onItemClickListener = { item ->
                if (item.isAddManager()) {
                    // The picker hides existing managers, allows one choice and starts with
                    // nothing selected.
                    SelectMemberFragment.open(
                        childFragmentManager,
                        ResourceUtil.getString(R.string.add_manager), canSearch = true,
                        includeManager = false, isFullScreen = true,
                        isMultiChoice = false, isRequirePermission = false,
                        selectedMembers = arrayListOf(),
                        bottomTip = ResourceUtil.getString(R.string.manager_permission_tip)
                    ) { selectedMembers ->
                        lifecycleScope.launch {
                            // On failure a non-empty server message is shown as a toast; a failure
                            // with no message is silent.
                            viewModel.addManager(teamInfo?.getTeamCode().orEmpty(), selectedMembers.map { it.userId }).collect { baseResponse ->
                                if (baseResponse.isSuccessful) {
                                    // The same member objects then go to TeamManager and the
                                    // adapter, so both receive them with the manager role already
                                    // set.
                                    selectedMembers.forEach {
                                        it.roleId = TeamRole.MANAGER.roleId
                                        it.roleName = TeamRole.MANAGER.roleName
                                    }
                                    TeamManager.setTeamManager(teamInfo?.getTeamCode().orEmpty(), selectedMembers)
                                    memberListAdapter.insertMembers(selectedMembers)
                                } else if (!baseResponse.msg.isNullOrEmpty()) {
                                    ToastUtil.show(baseResponse.msg!!)
                                }
                            }
                        }
                    }
                }
            }
            // The title template is fetched once and filled with each member's userName whenever
            // the confirm dialog opens.
            val title = ResourceUtil.getString(R.string.remove_manager_tip_title)
            memberListAdapter.onRemoveManagerListener = { item ->
                DialogUtil.showTwoHorizontalButtonDialog(
                    childFragmentManager,
                    String.format(
                        title,
                        item.userName
                    ),
                    ResourceUtil.getString(R.string.remove_manager_tip_msg),
                    ResourceUtil.getString(R.string.cancel),
                    ResourceUtil.getString(R.string.confirm),
                    leftButtonClickListener = {},
                    rightButtonClickListener = {
                        lifecycleScope.launch {
                            // Unlike adding, a failed removal shows nothing and leaves the row in
                            // place.
                            viewModel.removeManager(teamInfo?.getTeamCode().orEmpty(), item.userId).collect { baseResponse ->
                                if (baseResponse.isSuccessful) {
                                    item.roleId = TeamRole.MEMBER.roleId
                                    item.roleName = TeamRole.MEMBER.roleName
                                    // The role is downgraded before this call, so the cache
                                    // receives the member already marked as a plain member.
                                    TeamManager.cancelTeamManager(teamInfo?.getTeamCode().orEmpty(), item)
                                    memberListAdapter.removeMember(item)
                                }
                            }
                        }
                    }
                )
            }

            val managers = mutableListOf<TeamMember>()
            // With no current team, the list holds only the add entry.
            managers.addAll(teamInfo?.let { TeamManager.getTeamManagers(it.getTeamCode()) } ?: emptyList())
            // 末尾的“添加管理员”入口
            managers.add(TeamMember().apply { id = Long.MIN_VALUE + 1 })
            // The add entry is appended after the existing managers, so it is the last row.
            memberListAdapter.addMembers(managers)
        }
    }
}
