/*
 * Shows one team member's name and role in a full-screen dialog and lets the user rename them,
 * change their role or delete them. The companion open() fills the view model with the team and
 * member before showing. initView then wires the clicks, draws the member, and starts listening to
 * TeamManager role changes, which redraw the same two fields. A delete goes through a confirm
 * dialog and closes the screen once the view model reports success.
 */
package cn.weltetro.app.ui.team.member

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentMemberInfoBinding
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseFullScreenDialogFragment
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.ui.user.InputUserNameDialog
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.viewmodel.team.MemberInfoViewModel
import kotlinx.coroutines.launch

class MemberInfoFragment: BaseFullScreenDialogFragment<FragmentMemberInfoBinding>() {

    /**
     * Created on first access, so open() can fill it before the dialog is shown and initView reads
     * the same instance.
     */
    val viewModel: MemberInfoViewModel by lazy { MemberInfoViewModel() }

    private fun setTeamInfo(teamInfo: TeamInfo) {
        viewModel.setTeamInfo(teamInfo)
    }

    private fun setMember(member: TeamMember) {
        viewModel.setTeamMember(member)
    }

    override fun getViewBinding(): FragmentMemberInfoBinding {
        return FragmentMemberInfoBinding.inflate(layoutInflater)
    }

    override fun FragmentMemberInfoBinding.initView(savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener {
            dismissAllowingStateLoss()
        }
        binding.clName.setOnClickListener {
            // The name dialog shares this view model, and its callback writes the entered name
            // straight into the view.
            InputUserNameDialog(viewModel) { binding.tvUserName.text = it }.show(childFragmentManager, "InputUserNameDialog")
        }
        binding.clRole.setOnClickListener {
            SetManagerFragment.open(childFragmentManager)
        }
        // A format string, filled with viewModel.name only when the delete button is clicked.
        val title = ResourceUtil.getString(R.string.confirm_delete_member)
        binding.tvDelete.setOnClickListener {
            DialogUtil.showTwoHorizontalButtonDialog(
                childFragmentManager,
                String.format(title, viewModel.name),
                ResourceUtil.getString(R.string.delete_member_tip),
                leftBtnText = ResourceUtil.getString(R.string.cancel),
                rightBtnText = ResourceUtil.getString(R.string.confirm),
                leftButtonClickListener = {},
                rightButtonClickListener = {
                    lifecycleScope.launch {
                        // Only a true emission closes the screen; false leaves it open.
                        viewModel.deleteMember().collect {
                            if (it) {
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            )
        }
        // The current user cannot delete themselves
        binding.tvDelete.isVisible = AccountManager.personalInfo?.userId != viewModel.getTeamMember()?.userId

        // If no member was set, the name and role fields keep their layout defaults.
        viewModel.getTeamMember()?.let {
            refreshMember(it)
        }
        initDataObserver()
    }

    private fun initDataObserver() {
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so collection stops when the fragment is
            // destroyed.
            TeamManager.memberRoleChangeFlow.collect {
                // Only the entry for the member this screen was opened for is shown.
                it.firstOrNull { m -> m.userId == viewModel.getTeamMember()?.userId }?.let {
                    refreshMember(it)
                }
            }
        }
    }

    fun refreshMember(teamMember: TeamMember) {
        binding.tvUserName.text = teamMember.userName
        binding.tvRoleName.text = teamMember.roleName
    }

    companion object {
        /**
         * Both setters must run before show(), because initView reads the member from the view
         * model.
         */
        fun open(fragmentManager: FragmentManager, teamInfo: TeamInfo, member: TeamMember) {
            val fragment = MemberInfoFragment()
            fragment.setTeamInfo(teamInfo)
            fragment.setMember(member)
            fragment.show(fragmentManager, "memberInfo")
        }
    }

}
