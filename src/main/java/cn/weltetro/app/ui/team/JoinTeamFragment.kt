/*
 * Full-screen dialog that finds a team by the code typed, shows its card, and joins it. Every
 * search result passes through showTeam, which stores it in foundTeam and shows or hides the card
 * and the join button. A failed search therefore clears the team and hides the join button. After
 * a successful join the team list is refreshed, the team is made current if the refresh worked,
 * onJoined is called, and the dialog closes.
 */
package cn.weltetro.app.ui.team

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentJoinTeamBinding
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseFullScreenDialogFragment
import cn.weltetro.app.util.SoftKeyboardUtil
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.team.JoinTeamViewModel
import kotlinx.coroutines.launch

/**
 * 加入团队：按团队号查找团队，显示团队卡片，再加入。
 */
class JoinTeamFragment : BaseFullScreenDialogFragment<FragmentJoinTeamBinding>() {

    val viewModel by lazy {
        JoinTeamViewModel()
    }

    /**
     * Gets the joined team once the join succeeded.
     */
    var onJoined: ((team: TeamInfo?) -> Unit)? = null

    /**
     * The team found by the last search; the join button joins this one.
     */
    private var foundTeam: TeamInfo? = null

    override fun getViewBinding(): FragmentJoinTeamBinding {
        return FragmentJoinTeamBinding.inflate(layoutInflater)
    }

    override fun FragmentJoinTeamBinding.initView(savedInstanceState: Bundle?) {
        SoftKeyboardUtil.showSoftKeyboard(etInput)
        titleBar.setOnBackClickListener {
            dismissAllowingStateLoss()
        }
        ivClear.setOnClickListener {
            etInput.setText("")
        }
        // Nothing to join until a search finds a team.
        showTeam(null)

        btnSearch.setOnClickListener {
            // Blank or whitespace-only input shows the field's hint as a toast instead of
            // searching.
            val teamCode = etInput.text?.toString()?.trim().orEmpty()
            if (teamCode.isEmpty()) {
                ToastUtil.show(etInput.hint.toString())
                return@setOnClickListener
            }
            lifecycleScope.launch {
                viewModel.getTamByCode(teamCode).collect { response ->
                    val team = response.data
                    // Each answer replaces the shown team. A failure, or success without data,
                    // hides the card so an earlier team cannot be joined.
                    if (response.isSuccessful() && team != null) {
                        showTeam(team)
                    } else {
                        showTeam(null)
                        ToastUtil.show(response.msg ?: etInput.hint.toString())
                    }
                }
            }
        }

        btnJoin.setOnClickListener {
            // Joins the team from the last successful search, not the text now in the field, which
            // may have been edited since.
            val teamCode = foundTeam?.teamCode ?: return@setOnClickListener
            lifecycleScope.launch {
                viewModel.joinTeam(teamCode).collect { response ->
                    if (response.isSuccessful()) {
                        // The team list is refreshed before the joined team is made current, as
                        // when joining from an invitation.
                        TeamManager.requestTeamList { success ->
                            if (success) {
                                TeamManager.setCurrentTeam(teamCode)
                            }
                            // If the refresh failed, the current team was not changed, so the team
                            // found by the search is passed instead.
                            onJoined?.invoke(if (success) TeamManager.currentTeam else foundTeam)
                            dismissAllowingStateLoss()
                        }
                    } else {
                        ToastUtil.show(response.msg ?: getString(R.string.fail_to_join))
                    }
                }
            }
        }
    }

    private fun showTeam(team: TeamInfo?) {
        foundTeam = team
        binding.teamCard.isVisible = team != null
        binding.btnJoin.isVisible = team != null
        team?.let { binding.teamCard.setTeamInfo(it) }
    }

    companion object {
        /**
         * @param onJoined 加入成功后回调，父窗口据此决定是否关闭。
         */
        fun open(fragmentManager: FragmentManager, onJoined: ((team: TeamInfo?) -> Unit)? = null) {
            JoinTeamFragment().apply {
                this.onJoined = onJoined
            }.show(fragmentManager, "JoinTeamFragment")
        }
    }
}
