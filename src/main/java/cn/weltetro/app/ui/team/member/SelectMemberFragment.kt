/*
 * Shows a dialog for picking members of the current team, one or several, and passes the chosen
 * list to a callback. `open` creates the fragment and puts only the title and the multi-choice
 * flag into arguments. It sets every other option directly on fields of the new instance before
 * showing it. `initView` reads the arguments, wires up the title bar, search box and list, and
 * then requests the team members and fills the adapter on the UI thread. `getTotalMembers`
 * supplies the candidates for both the first load and each search, and `selectedMembers` is handed
 * to the adapter and to the listener.
 */
package cn.weltetro.app.ui.team.member

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentSelectMemberBinding
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.model.team.TeamRole
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseFullScreenDialogFragment
import cn.weltetro.app.ui.widget.team.TeamMemberItemView
import cn.weltetro.app.util.AppUtil
import cn.weltetro.app.util.ResourceUtil

/**
 * 人员选择框
 */
class SelectMemberFragment : BaseFullScreenDialogFragment<FragmentSelectMemberBinding>() {


    /**
     * Replaced in initView by the "isMultiChoice" argument, so this value only holds until the
     * view is built.
     */
    private var isMultiChoice: Boolean = false
    /**
     * Called with the same mutable selectedMembers list, not a copy: from Done in multi-choice, or
     * straight after a tap in single-choice.
     */
    private var onSelectedItemsListener: ((List<TeamMember>) -> Unit)? = null
    private var canSearch = false
    private var includeManager = true
    private var fullScreen = true
    /**
     * Only takes effect when teamRole is MEMBER; getTotalMembers then narrows the list to the
     * current user.
     */
    private var isRequirePermission = false
    private var teamRole: TeamRole = TeamRole.MEMBER

    // 适配器
    val adapter by lazy {
        MemberListAdapter()
    }
    // 已选的人
    val selectedMembers by lazy { mutableListOf<TeamMember>() }
    // 额外添加的人
    val extraMembers by lazy { mutableListOf<TeamMember>() }

    // 底部提示
    private var bottomTip: String = ""

    fun setOnSelectedItemsListener(onSelectedItemsListener: (List<TeamMember>) -> Unit) {
        this.onSelectedItemsListener = onSelectedItemsListener
    }

    fun setBottomTip(bottomTip: String) {
        this.bottomTip = bottomTip
    }

    companion object {
        fun open(
            fragmentManager: FragmentManager,
            title: String,
            isMultiChoice: Boolean,
            canSearch: Boolean = false,
            isFullScreen: Boolean = true,
            includeManager: Boolean = true,
            isRequirePermission: Boolean = false,
            teamRole: TeamRole = TeamRole.MEMBER,
            selectedMembers: List<TeamMember> = listOf(),
            extraMembers: List<TeamMember> = listOf(),
            bottomTip: String = "",
            listener: (List<TeamMember>) -> Unit
        ) {
            SelectMemberFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putBoolean("isMultiChoice", isMultiChoice)
                }
                setOnSelectedItemsListener(listener)
                // 底部提示
                setBottomTip(bottomTip)
                // 是否可搜索
                this@apply.canSearch = canSearch
                // 是否包含管理员
                this@apply.includeManager = includeManager
                this@apply.fullScreen = isFullScreen
                this@apply.isRequirePermission = isRequirePermission
                this@apply.teamRole = teamRole
                // Clearing first means the dialog starts with exactly the members passed in, even
                // if this instance's lists already held entries.
                this@apply.selectedMembers.clear()
                this@apply.selectedMembers.addAll(selectedMembers)
                this@apply.extraMembers.clear()
                this@apply.extraMembers.addAll(extraMembers)
            }.show(fragmentManager, "SelectMemberFragment")
        }
    }

    override fun getViewBinding(): FragmentSelectMemberBinding {
        return FragmentSelectMemberBinding.inflate(layoutInflater)
    }

    override fun isFullScreen() = fullScreen

    override fun getDialogPercent(): Float = 0.75f

    override fun FragmentSelectMemberBinding.initView(savedInstanceState: Bundle?) {
        binding.run {
            // Missing arguments fall back to single-choice and an empty title.
            isMultiChoice = arguments?.getBoolean("isMultiChoice", false) ?: false
            val title = arguments?.getString("title", "") ?: ""

            // The adapter receives the preselected members before any member list is loaded, so
            // they can show as selected once rows arrive.
            adapter.setSelectedMembers(selectedMembers)
            // 3：多选，2：单选
            adapter.mode = if (isMultiChoice) TeamMemberItemView.MODE_MASTER_SELECT_EXCHANGE_MYSELF else TeamMemberItemView.MODE_MASTER_SELECT_EXCHANGE_TARGET
            titleBar.run {
                setBackgroundColor(
                    ResourceUtil.getColor(
                        if (fullScreen) R.color.color_ef
                        else R.color.white
                    )
                )
                root.setBackgroundColor(ResourceUtil.getColor(R.color.color_ef))
                setTitle(title)
                // Done starts enabled only when members were preselected, and the item listener
                // re-evaluates this after every tap.
                enableDoneButton(selectedMembers.isNotEmpty())
                // The right-hand button appears only in multi-choice, because single-choice
                // returns on the first tap.
                setRightButtonVisible(isMultiChoice)
                setOnBackClickListener()
                { dismissAllowingStateLoss() }
                setOnDoneClickListener {
                    onSelectedItemsListener?.invoke(selectedMembers)
                    dismissAllowingStateLoss()
                }
            }
            ietSearch.visibility = if (canSearch) View.VISIBLE else View.GONE
            // Each keystroke rebuilds the rows from getTotalMembers. With text, only members whose
            // userName contains it are shown (case-sensitive; null names never match) and
            // extraMembers are left out. With empty text, extraMembers are put back in front.
            ietSearch.setTextChangeListener { input ->
                val totalMembers = getTotalMembers()

                adapter.setSelectedMembers(selectedMembers)
                if (input.isNotEmpty())
                    adapter.addMembers(totalMembers.filter { it.userName?.contains(input) == true })
                else
                    adapter.addMembers(extraMembers + totalMembers)
            }
            tip.visibility = if (bottomTip.isNotEmpty()) View.VISIBLE else View.GONE
            tip.text = bottomTip

            rvMembers.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            rvMembers.adapter = adapter
            // In single-choice with [A] selected, tapping B clears the list, adds B, calls the
            // listener with [B] and closes. Deselecting also closes and reports what remains. In
            // multi-choice, taps only toggle membership.
            adapter.setOnItemSelectedListener { member, isSelected ->
                if (isSelected) {
                    if (!isMultiChoice)
                        selectedMembers.clear()
                    selectedMembers.add(member)
                    if (!isMultiChoice) {
                        onSelectedItemsListener?.invoke(selectedMembers)
                        dismissAllowingStateLoss()
                    }
                } else {
                    // Removal relies on TeamMember equality to find the entry.
                    selectedMembers.remove(member)
                    if (!isMultiChoice) {
                        onSelectedItemsListener?.invoke(selectedMembers)
                        dismissAllowingStateLoss()
                    }
                }
                titleBar.enableDoneButton(selectedMembers.isNotEmpty())
            }
            // The adapter is filled only after this request completes, and the update is switched
            // to the UI thread first.
            TeamManager.requestTeamMembers(TeamManager.currentTeamCode) {
                AppUtil.runOnUIThread {
                    val filterByPermission = getTotalMembers()
                    adapter.addMembers(extraMembers + filterByPermission)
                }
            }
        }
    }

    /**
     * 无权限的普通成员只能看到自己
     */
    fun getTotalMembers(): List<TeamMember> {
        // includeManager chooses between the full member list and the list from getStaffs.
        var totalMembers = if (includeManager)
            TeamManager.getTeamMembers(TeamManager.currentTeamCode)
        else
            TeamManager.getStaffs(TeamManager.currentTeamCode)
        // Permission filtering applies only to the MEMBER role, so other roles see the whole list.
        if (isRequirePermission && teamRole == TeamRole.MEMBER) {
            totalMembers = totalMembers.filter {
                it.userId == AccountManager.personalInfo?.userId
            }
        }
        return totalMembers
    }

}
