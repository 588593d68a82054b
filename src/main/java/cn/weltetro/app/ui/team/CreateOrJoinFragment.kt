/*
 * Shows a full-screen choice between creating and joining a team, and reports the outcome through
 * onActionDone. open() stores the callback before show(), so it is set before any button can be
 * tapped. Each button opens CreateTeamFragment or JoinTeamFragment on childFragmentManager, which
 * ties those sheets to this dialog. Their callbacks pass the team on to onActionDone and then
 * decide whether this dialog closes as well.
 */
package cn.weltetro.app.ui.team

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import cn.weltetro.app.databinding.FragmentCreateOrJoinTeamBinding
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.ui.BaseFullScreenDialogFragment

/**
 * 创建或加入团队选择。
 *  - 参 CreateTeamFragment + JoinTeamFragment
 */
class CreateOrJoinFragment : BaseFullScreenDialogFragment<FragmentCreateOrJoinTeamBinding>() {

    /**
     * Set only by open(); while it is null, results from the child sheets are dropped but the
     * closing logic still runs.
     */
    var onActionDone: ((isJoin: Boolean, team: TeamInfo?) -> Unit)? = null

    override fun getViewBinding(): FragmentCreateOrJoinTeamBinding {
        return FragmentCreateOrJoinTeamBinding.inflate(layoutInflater)
    }

    override fun FragmentCreateOrJoinTeamBinding.initView(savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener { dismissAllowingStateLoss() }
        binding.btnCreate.setOnClickListener {
            // Every create outcome reaches onActionDone, failures included, and a failed result
            // may still carry the current team; only the cases checked below also close this
            // dialog.
            CreateTeamFragment.open(childFragmentManager) { result ->
                onActionDone?.invoke(true, result.team)
                // 创建成功，或创建成功但获取团队列表失败时关闭。
                if (result.isSuccess || result.isSuccessWithWarn) {
                    dismissAllowingStateLoss()
                }
            }
        }
        binding.btnJoinTeam.setOnClickListener {
            JoinTeamFragment.open(childFragmentManager) { team ->
                team?.let {
                    onActionDone?.invoke(true, it)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        fun open(fragmentManager: FragmentManager, onActionDone: ((isJoin: Boolean, team: TeamInfo?) -> Unit)?) {
            CreateOrJoinFragment().apply {
                this.onActionDone = onActionDone
            }.show(fragmentManager, "CreateOrJoinFragment")
        }
    }
}
