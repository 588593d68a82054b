/*
 * Shows a bottom sheet that invites the user to join the team described by a JoinTeamInfo, and
 * joins that team when the button is pressed. open stores the info through setTeam before show, so
 * initView can read it when the view is built. The join button either calls joinTeam at once or
 * first starts login with joinTeam as its callback. joinTeam sends the team code, refreshes the
 * team list on success, and dismisses the dialog on every response path.
 */
package cn.weltetro.app.ui.team

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.R
import cn.weltetro.app.databinding.DialogInviteJoinTeamBinding
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.login.LoginHelper
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.util.JoinTeamInfo
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ToastUtil
import kotlinx.coroutines.launch

class DialogInviteJoinTeam : BaseBottomSheetDialog<DialogInviteJoinTeamBinding>() {

    companion object {
        /**
         * teamInfo must be set before show, because initView reads it to fill the views.
         */
        fun open(fragmentManager: FragmentManager, team: JoinTeamInfo) {
            val dialog = DialogInviteJoinTeam()
            dialog.setTeam(team)
            dialog.show(fragmentManager, "")
        }
    }

    /**
     * If this is null, joinTeam does nothing, and the team name is formatted with a null argument.
     */
    var teamInfo: JoinTeamInfo? = null

    fun setTeam(team: JoinTeamInfo) {
        teamInfo = team
    }

    override fun getViewBinding(): DialogInviteJoinTeamBinding {
        return DialogInviteJoinTeamBinding.inflate(layoutInflater)
    }

    override fun DialogInviteJoinTeamBinding.initView(savedInstanceState: Bundle?) {
        binding.let {
            it.titleBar.setOnBackClickListener {
                dismissAllowingStateLoss()
            }

            // The label is picked once, when the view is built; the click handler checks the login
            // state again at press time.
            val btnRes: Int = if (AccountManager.isLogin()) {
                R.string.join_now
            } else {
                R.string.login_and_join
            }
            it.btnJoin.setText(ResourceUtil.getString(btnRes))

            val teamNameFormat = ResourceUtil.getString(R.string.invite_you_join_team)

            it.tvUserName.text = teamInfo?.teamCreatorName
            it.tvTeamName.text = String.format(teamNameFormat, teamInfo?.teamName)
            it.ivAvatar.loadAvatar(teamInfo?.teamCreatorName, teamInfo?.teamCreatorAvatar)

            it.btnJoin.setOnClickListener {
                if (AccountManager.isLogin()) {
                    joinTeam()
                } else {
                    // Passes joinTeam as the callback for LoginHelper.startLoginActivity instead
                    // of calling it here.
                    LoginHelper.startLoginActivity {
                        joinTeam()
                    }
                }
            }
        }
    }

    /**
     * Returns without a request when teamInfo or its teamCode is null; the flow is collected in
     * lifecycleScope, so it is cancelled with the dialog's lifecycle.
     */
    fun joinTeam() {
        teamInfo?.let { team ->
            team.teamCode?.let { teamCode ->
                lifecycleScope.launch {
                    LazyNetworkServiceImpl.getInstance().joinTeam(teamCode).collect {
                        if (it.isSuccessful()) {
                            // The dialog closes only after the list request reports back; the
                            // joined team becomes current only when that report is true, but the
                            // dialog is dismissed either way.
                            TeamManager.requestTeamList {
                                if (it) {
                                    TeamManager.setCurrentTeam(teamCode)
                                }
                                dismissAllowingStateLoss()
                            }
                        } else if (it.code == 5 || it.code == 2) {
                            it.msg?.let { msg ->
                                ToastUtil.show(msg)
                            }
                            dismissAllowingStateLoss()
                        } else {
                            dismissAllowingStateLoss()
                            ToastUtil.show("加入团队失败")
                        }
                    }
                }
            }
        }
    }
}
