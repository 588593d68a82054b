/*
 * Lists the user's teams in a full-screen bottom sheet seeded from TeamManager's cached list, and
 * handles the three card actions. Tapping a card opens TeamInfoFragment, whose result removes or
 * replaces that card in place. Quitting asks for confirmation, then calls the view model. After a
 * successful quit the team is dropped from TeamManager, the list is fetched again and the adapter
 * is reset on the UI thread. The invite action opens InviteMemberDialog on the child fragment
 * manager.
 */
package cn.weltetro.app.ui.team

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentTeamManagerListBinding
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.TeamRole
import cn.weltetro.app.model.team.getTeamCode
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.util.AppUtil
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.team.ManagerTeamViewModel
import kotlinx.coroutines.launch

class ManagerTeamFragment : BaseBottomSheetDialog<FragmentTeamManagerListBinding>() {

    val cardAdapter by lazy { TeamCardAdapter() }
    /**
     * The view model is built directly rather than through a ViewModelProvider, so it belongs to
     * this fragment instance only.
     */
    val viewModel by lazy { ManagerTeamViewModel() }

    override fun getViewBinding(): FragmentTeamManagerListBinding {
        return FragmentTeamManagerListBinding.inflate(layoutInflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return ResourceUtil.getColor(R.color.color_ef)
    }

    override fun FragmentTeamManagerListBinding.initView(savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener {
            dismissAllowingStateLoss()
        }
        binding.rvTeam.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvTeam.adapter = cardAdapter
        cardAdapter.setData(TeamManager.getTeamList())
        cardAdapter.setOnItemClickListener {
            // The callback returns the team and whether it was quit. Both adapter calls find the
            // card by TeamInfo equality, so a team that does not compare equal to a listed one
            // leaves the list unchanged.
            TeamInfoFragment.open(childFragmentManager, it) { teamInfo, isQuit ->
                if (isQuit) {
                    cardAdapter.remove(teamInfo)
                } else {
                    cardAdapter.update(teamInfo)
                }
            }
        }
        cardAdapter.setOnQuitClickListener {
            // This block runs only after the user confirms in the quit dialog, whose variant comes
            // from getQitType.
            DialogUtil.showQuitTeam(childFragmentManager, getQitType(it)) {
                lifecycleScope.launch {
                    DialogUtil.showCommonLoadingDialog(childFragmentManager)
                    // The collection runs in lifecycleScope, so it is cancelled if this fragment's
                    // lifecycle ends. The loading dialog is dismissed on every emission, whether
                    // it succeeded or not.
                    viewModel.quitTeam(it.getTeamCode()).collect { response ->
                        DialogUtil.dismissCommonLoadingDialog()
                        if (response.isSuccessful) {
                            // The team is removed from the cache before the refetch. If the
                            // refetch reports failure, the adapter is left as it was.
                            TeamManager.removeTeam(it)
                            TeamManager.requestTeamList { success ->
                                if (success) {
                                    // The refetch callback is not assumed to be on the main
                                    // thread, so the adapter reset is posted to the UI thread.
                                    AppUtil.runOnUIThread {
                                        cardAdapter.setData(TeamManager.getTeamList())
                                    }
                                }
                            }
                        } else {
                            // Falls back to a local string when the response carries no message.
                            ToastUtil.show(response.msg ?: ResourceUtil.getString(R.string.fail_to_quit))
                        }
                    }
                }
            }
        }
        cardAdapter.setOnInviteClickListener {
            InviteMemberDialog.open(childFragmentManager, it)
        }
    }

    // Quit dialog type: 0 for plain members, 1 for any other role
    fun getQitType(teamInfo: TeamInfo): Int {
        return if (teamInfo.roleId == TeamRole.MEMBER.roleId) {
            0
        } else {
            1
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = ManagerTeamFragment()
            dialog.show(fragmentManager, "ManagerTeamFragment")
        }
    }

}
