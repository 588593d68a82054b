/*
 * Shows a top-anchored, cancelable dialog with a team list and actions to manage, create or join a
 * team. Each action opens its fragment on the activity's fragment manager and then dismisses this
 * dialog. The list stays empty until the TeamManager request calls back, which then loads the
 * adapter from TeamManager.getTeamList().
 */
package cn.weltetro.app.ui.team

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.weltetro.app.R
import cn.weltetro.app.databinding.DialogTeamListBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.dialog.BaseDialogFragment

class TeamListDialog : BaseDialogFragment() {
    /**
     * Lazily inflated on first access in onCreateView, so onViewCreated reuses the same views.
     */
    val binding by lazy { DialogTeamListBinding.inflate(layoutInflater) }

    val adapter by lazy { TeamListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = binding.root
        // The root's size and top margin come from the overrides below, so changing those also
        // resizes this view.
        root.layoutParams = ViewGroup.MarginLayoutParams(dialogWidth, dialogHeight).also {
            it.topMargin = yOffset
        }
        return binding.root
    }

    /**
     * The height is fixed and the width fills the parent; 348 and 102 both pass through toPxInt
     * before use.
     */
    override val dialogHeight: Int get() = 348.toPxInt()
    override val dialogWidth: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val gravity: Int get() = Gravity.TOP
    override val yOffset: Int get() = 102.toPxInt()
    override val canCancel: Boolean get() = true
    override val canceledOnTouchOutside: Boolean get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvManagerQuit.setOnClickListener {
                ManagerTeamFragment.show(requireActivity().supportFragmentManager)
                // The state-loss variant dismisses without throwing if the activity has already
                // saved its state.
                dismissAllowingStateLoss()
            }
            flCreateTeam.setOnClickListener {
                CreateTeamFragment.open(requireActivity().supportFragmentManager)
                dismissAllowingStateLoss()
            }
            flJoinTeam.setOnClickListener {
                JoinTeamFragment.open(requireActivity().supportFragmentManager)
                dismissAllowingStateLoss()
            }
            rvTeamList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@TeamListDialog.adapter
            }
            adapter.setOnItemClickListener {
                // A tapped item triggers a full list refresh and then closes the dialog.
                adapter.notifyDataSetChanged()
                dismissAllowingStateLoss()
            }
            // The callback carries no data, so the list is read back from TeamManager once the
            // request completes.
            TeamManager.requestTeamList {
                adapter.setData(TeamManager.getTeamList())
            }
        }
    }
}
