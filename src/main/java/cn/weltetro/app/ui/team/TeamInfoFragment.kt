/*
 * Shows one team's details in a full-screen bottom sheet where the user can copy the team code or
 * quit the team, and a master or manager can also change the team's logo and name. The caller must
 * hand in the team through open or setTeamInfo before the sheet is shown, since the view model is
 * built from it. Each edit writes the new value into the held TeamInfo and copies it into a clone
 * of TeamManager's current team when the team codes match. It then redraws the header and calls
 * the change listener with false. A successful quit dismisses the sheet and then calls the
 * listener with true.
 */
package cn.weltetro.app.ui.team

import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentTeamInfoBinding
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamRole
import cn.weltetro.app.model.team.clone
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.ui.dialog.PermissionDialogBuilder
import cn.weltetro.app.ui.user.ChangeAvatarDialog
import cn.weltetro.app.ui.user.InputUserNameDialog
import cn.weltetro.app.util.AppUtil
import cn.weltetro.app.util.ClipBoardUtil
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.team.TeamInfoViewModel

import kotlinx.coroutines.launch

class TeamInfoFragment : BaseBottomSheetDialog<FragmentTeamInfoBinding>() {

    private lateinit var teamInfo: TeamInfo

    /**
     * Built on first read from teamInfo, so reading it before setTeamInfo throws because the
     * lateinit field is still unset.
     */
    val viewModel by lazy { TeamInfoViewModel(teamInfo) }

    /**
     * The second argument is true only after a successful quit and false after a logo or name
     * change; until a listener is set, calls do nothing.
     */
    private var onTeamInfChangeListener: (TeamInfo, Boolean) -> Unit = { _, _ -> }

    fun setTeamInfo(team: TeamInfo) {
        teamInfo = team
    }

    fun setOnTeamInfChangeListener(onTeamInfChangeListener: (TeamInfo, Boolean) -> Unit) {
        this.onTeamInfChangeListener = onTeamInfChangeListener
    }

    override fun isFullScreen() = true

    override fun getViewBinding(): FragmentTeamInfoBinding {
        return FragmentTeamInfoBinding.inflate(layoutInflater)
    }

    override fun FragmentTeamInfoBinding.initView(savedInstanceState: Bundle?) {
        // Re-created by the system, the sheet has no team set; it closes instead of showing none.
        if (!this@TeamInfoFragment::teamInfo.isInitialized) return dismissAllowingStateLoss()
        binding.run {
            titleBar.setOnBackClickListener { dismissAllowingStateLoss() }
            // Only masters and managers get the avatar and name click handlers; for other roles
            // these views stay read-only.
            if (TeamManager.isMasterOrManager(teamInfo)) {
                ivAvatar.setOnClickListener {
                    // When the storage permission needs explaining, this click only shows the
                    // explanation dialog and does not open the picker; otherwise the permission is
                    // requested and the picker opens only if it is granted.
                    if (getPermissionRequester().needShowStoragePermission()) {
                        PermissionDialogBuilder()
                            .setTitle(ResourceUtil.getString(R.string.no_media_permission))
                            .setContent(ResourceUtil.getString(R.string.request_media_permission))
                            .build(childFragmentManager)
                    } else {
                        getPermissionRequester().requestStoragePermission {
                            if (it) {
                                showChangeAvatar()
                            }
                        }
                    }
                }
                tvTeamName.setOnClickListener {
                    showUpdateUserNameDialog()
                }
            }
            ivCopy.setOnClickListener {
                // A null team code puts an empty string on the clipboard.
                ClipBoardUtil.copyText(teamInfo.teamCode ?: "")
                ToastUtil.show(R.string.copy_success)
            }
            tvQuit.setOnClickListener {
                DialogUtil.showQuitTeam(childFragmentManager, getQitType(teamInfo)) {
                    lifecycleScope.launch {
                        viewModel.quitTeam(teamInfo.teamCode ?: "").collect {
                            if (it.isSuccessful()) {
                                // The team left is dropped from the local list and the list is
                                // reloaded, whether or not it was the current team.
                                TeamManager.removeTeam(teamInfo)
                                TeamManager.requestTeamList()
                                dismissAllowingStateLoss()
                                onTeamInfChangeListener(teamInfo, true)
                            } else {
                                ToastUtil.show(it.msg ?: ResourceUtil.getString(R.string.fail_to_quit))
                            }
                        }
                    }
                }
            }
            // The callback may run off the main thread, so the text is set on the UI thread; a
            // null member sets null text, leaving the field empty.
            TeamManager.getTeamMaster(teamInfo.teamCode ?: "") { member ->
                AppUtil.runOnUIThread {
                    binding.tvMemberName.text = member?.userName
                }

            }
            refreshTeamInfo()
        }
    }

    // 0 for plain members, 1 for any other role
    private fun getQitType(teamInfo: TeamInfo) =
        if (teamInfo.roleId == TeamRole.MEMBER.roleId)
            0
        else
            1

    companion object {
        fun open(
            fragmentManager: FragmentManager,
            team: TeamInfo,
            onTeamInfChangeListener: (TeamInfo, Boolean) -> Unit
        ) {
            // setTeamInfo runs before show, so initView finds teamInfo set.
            TeamInfoFragment().apply {
                setTeamInfo(team)
                setOnTeamInfChangeListener(onTeamInfChangeListener)
                show(fragmentManager, "")
            }
        }
    }

    override fun getStatusBarColor(): Int {
        return ResourceUtil.getColor(R.color.color_ef)
    }

    fun showChangeAvatar() {
        ChangeAvatarDialog(viewModel) { avatar ->
            teamInfo.logoUrl = avatar
            // The current team is replaced by an edited clone, not changed in place, and only when
            // its code matches. For example, renaming team B while A is current leaves A's saved
            // copy untouched.
            TeamManager.currentTeam?.takeIf { it.teamCode == teamInfo.teamCode }?.let {
                TeamManager.saveCurrentTeam(it.clone()?.apply {
                    logoUrl = avatar
                })
            }
            refreshTeamInfo()
            onTeamInfChangeListener(teamInfo, false)
        }.show(childFragmentManager, "")
    }

    fun showUpdateUserNameDialog() {
        InputUserNameDialog(viewModel) { teamName ->
            teamInfo.name = teamName
            // Same rule as in showChangeAvatar, applied to the name.
            TeamManager.currentTeam?.takeIf { it.teamCode == teamInfo.teamCode }?.let {
                TeamManager.saveCurrentTeam(it.clone()?.apply {
                    name = teamName
                })
            }
            refreshTeamInfo()
            onTeamInfChangeListener(teamInfo, false)
        }.show(childFragmentManager, "InputUserNameDialog")
    }

    /**
     * Runs once from initView and again after each edit, redrawing the header from the held
     * teamInfo.
     */
    fun refreshTeamInfo() {
        binding.run {
            ivAvatar.loadAvatar(teamInfo.name, teamInfo.logoUrl)
            tvTeamName.text = teamInfo.name
            tvTeamNumber.text = teamInfo.teamCode
        }
    }

}
