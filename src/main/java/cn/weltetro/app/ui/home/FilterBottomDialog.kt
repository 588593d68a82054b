/*
 * Shows a bottom-sheet task filter for completion status, a single deadline range and a set of
 * executors, and passes the choices to onConfirm when OK is tapped. The caller sets
 * selectedStatus, selectedDeadlineIndex and selectedMembers before the dialog shows. initView
 * wires the listeners and then calls initData, which copies that state into the views. Status is
 * kept only in the two views' selected flags until OK. Deadline and members live in fields, and
 * refreshDeadline and refreshExecutor redraw the views from them.
 */
package cn.weltetro.app.ui.home

import android.os.Bundle
import cn.weltetro.app.R
import cn.weltetro.app.databinding.DialogFilterBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.task.TaskExecutor
import cn.weltetro.app.model.task.TaskStatus
import cn.weltetro.app.model.task.toTeamMember
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.model.team.TeamRole
import cn.weltetro.app.model.team.toTaskExecutor
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.ui.team.member.SelectMemberFragment
import cn.weltetro.app.util.ResourceUtil

class FilterBottomDialog : BaseBottomSheetDialog<DialogFilterBinding>() {

    // -1 means no deadline filter; 0..4 map to expired, today, tomorrow, within 7 days, within 14 days
    var selectedDeadlineIndex = -1

    /**
     * Only read once in initData to preselect the two status options; the list sent on confirm is
     * rebuilt from the views and never written back here.
     */
    var selectedStatus: ArrayList<Int> = arrayListOf()
    var selectedMembers: ArrayList<TeamMember> = arrayListOf()
        set(value) {
            // The setter copies into the dialog's own list, so later clear and remove calls never
            // change the list the caller passed in.
            field.clear()
            field.addAll(value)
        }

    /**
     * Created once and always put first in the executor list, where tapping it opens the member
     * picker instead of removing anything.
     */
    private val addExecutor = TaskExecutor.createAddExecutor()

    /**
     * Arguments are the status values, the deadline index from -1 to 4 and the chosen members; the
     * default does nothing.
     */
    var onConfirm: (List<Int>, Int, List<TeamMember>) -> Unit = { status, deadlineIndex, members -> }

    override fun getViewBinding(): DialogFilterBinding {
        return DialogFilterBinding.inflate(layoutInflater)
    }

    override fun DialogFilterBinding.initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.conUncompleted.setOnClickListener {
            binding.conUncompleted.isSelected = !binding.conUncompleted.isSelected
        }

        binding.conCompleted.setOnClickListener {
            binding.conCompleted.isSelected = !binding.conCompleted.isSelected
        }

        binding.conExpired.setOnClickListener {
            // Tapping the option that is already selected clears the filter to -1; otherwise it
            // picks 0, and refreshDeadline leaves at most one option marked.
            selectedDeadlineIndex = if (binding.conExpired.isSelected) -1 else 0
            refreshDeadline()
        }

        binding.conToday.setOnClickListener {
            selectedDeadlineIndex = if (binding.conToday.isSelected) -1 else 1
            refreshDeadline()
        }

        binding.conTomorrow.setOnClickListener {
            selectedDeadlineIndex = if (binding.conTomorrow.isSelected) -1 else 2
            refreshDeadline()
        }

        binding.conLeast7d.setOnClickListener {
            selectedDeadlineIndex = if (binding.conLeast7d.isSelected) -1 else 3
            refreshDeadline()
        }

        binding.conLeast14d.setOnClickListener {
            selectedDeadlineIndex = if (binding.conLeast14d.isSelected) -1 else 4
            refreshDeadline()
        }

        binding.tvOk.setOnClickListener {
            val status = arrayListOf<Int>()
            if (binding.conUncompleted.isSelected) {
                status.add(TaskStatus.UNFINISHED)
            }
            if (binding.conCompleted.isSelected) {
                status.add(TaskStatus.FINISHED)
            }
            // selectedMembers is passed as the dialog's live list, not a copy.
            onConfirm.invoke(status, selectedDeadlineIndex, selectedMembers)
            dismissAllowingStateLoss()
        }

        binding.tvReset.setOnClickListener {
            reset()
        }

        initData()
    }

    override fun getDialogHeight(): Int {
        return 507.toPxInt()
    }

    fun initData() {
        binding.conUncompleted.isSelected = selectedStatus.contains(TaskStatus.UNFINISHED)
        binding.conCompleted.isSelected = selectedStatus.contains(TaskStatus.FINISHED)

        refreshExecutor()
        binding.rvExecutors.setOnItemClickListener { executor ->
            if (executor.isAddExecutor()) {
                SelectMemberFragment.open(
                    childFragmentManager,
                    title = ResourceUtil.getString(R.string.executor_title),
                    isMultiChoice = true,
                    canSearch = true,
                    isFullScreen = false,
                    includeManager = true,
                    isRequirePermission = false,
                    teamRole = TeamRole.MEMBER,
                    selectedMembers = selectedMembers,
                    extraMembers = arrayListOf(
                        TeamMember().apply {
                            // Adds a picker entry for unassigned tasks next to the real members;
                            // its avatar is a drawable reference written as a string.
                            userId = Long.MIN_VALUE + 2
                            userName = ResourceUtil.getString(R.string.no_allocate_executor)
                            avatar = "drawable://${R.drawable.ic_no_alloc_executor}"
                        }
                    ),
                    ""
                ) { members ->
                    selectedMembers.clear()
                    selectedMembers.addAll(members)
                    refreshExecutor()
                }
            } else {
                // Removal only works if the converted member compares equal to the one stored in
                // selectedMembers.
                selectedMembers.remove(executor.toTeamMember())
                refreshExecutor()
            }
        }
        refreshDeadline()
    }

    fun refreshExecutor() {
        val selectedExecutor: List<TaskExecutor> = selectedMembers.map { it.toTaskExecutor() }
        val executors = arrayListOf(addExecutor)
        executors.addAll(selectedExecutor)
        // Only the first unassigned entry gets the shorter label, and only in the executor row,
        // not in selectedMembers.
        executors.firstOrNull { it.isNoAllocateExecutor() }?.username = ResourceUtil.getString(R.string.no_allocate)
        binding.rvExecutors.setItems(executors)
    }

    fun refreshDeadline() {
        binding.run {
            // Because a single index drives all five flags, at most one option is selected, and -1
            // clears them all.
            conExpired.isSelected = selectedDeadlineIndex == 0
            conToday.isSelected = selectedDeadlineIndex == 1
            conTomorrow.isSelected = selectedDeadlineIndex == 2
            conLeast7d.isSelected = selectedDeadlineIndex == 3
            conLeast14d.isSelected = selectedDeadlineIndex == 4
        }
    }

    private fun reset() {
        // Reset leaves selectedMembers alone and does not call onConfirm; nothing reaches the
        // caller until OK is tapped.
        selectedDeadlineIndex = -1
        binding.run {
            conUncompleted.isSelected = false
            conCompleted.isSelected = false
            refreshDeadline()
        }
    }

    companion object
}
