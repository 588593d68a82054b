/*
 * Shows a team's member list in a RecyclerView, where each entry in one backing list becomes an
 * invite row, an add-manager row or a regular member row, depending on the entry itself. Callers
 * replace, insert, update or remove entries through the list methods, and each method issues the
 * matching RecyclerView notification so that rows rebind. Clicks on any row go to
 * onItemClickListener. Member rows can also toggle selection in some modes and report a remove
 * request. The mode field is read both when member views are created and when they are clicked, so
 * it should be set before the list is first shown.
 */
package cn.weltetro.app.ui.team.member

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.databinding.ViewAddManagerBinding
import cn.weltetro.app.databinding.ViewInviteMemberBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.UserInfo
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.ui.widget.team.TeamMemberItemView

class MemberListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ((TeamMember) -> Unit)? = null
    private var onItemSelectedListener: ((TeamMember, Boolean) -> Unit)? = null
    var onRemoveManagerListener: ((TeamMember) -> Unit)? = null
    /**
     * Backing list for positions; it can hold the special invite and add-manager entries as well
     * as real members.
     */
    private val members = arrayListOf<TeamMember>()
    /**
     * Holds the members shown as selected at bind time; clicks toggle the view only and never
     * change this list.
     */
    private val selectedMembers = arrayListOf<TeamMember>()
    var mode: Int = 0

    /**
     * Replaces the whole list and redraws every row, even though the name suggests appending.
     */
    fun addMembers(members: List<TeamMember>) {
        this.members.clear()
        this.members.addAll(members)
        this.notifyDataSetChanged()
    }

    fun insertMembers(members: List<TeamMember>) {
        if (members.isEmpty()) return
        // Keeps the add-manager row after new members: with five entries and that row at index 4,
        // inserting two puts them at 4 and 5, shifts the row to 6 and notifies range (4, 2).
        val addManagerIndex = this.members.indexOfFirst { it.isAddManager }
        if (addManagerIndex >= 0) {
            this.members.addAll(addManagerIndex, members)
            this.notifyItemRangeInserted(addManagerIndex, members.size)
        } else {
            this.members.addAll(members)
            // The start is the old size: three entries plus two new ones gives size 5, so the
            // range is (3, 2).
            this.notifyItemRangeInserted(this.members.size - members.size, members.size)
        }
    }

    /**
     * Issues no notification, so rows already bound keep their selection state until they are
     * rebound.
     */
    fun setSelectedMembers(selectedMembers: List<TeamMember>) {
        this.selectedMembers.clear()
        this.selectedMembers.addAll(selectedMembers)
    }

    fun clearMembers() {
        this.members.clear()
        this.notifyDataSetChanged()
    }

    fun notifyItemChanged(members: List<TeamMember>) {
        for (member in members) {
            // Matches by userId and replaces only the first matching entry; members not in the
            // list are skipped.
            val index = this.members.indexOfFirst { it.userId == member.userId }
            if (index >= 0) {
                this.members[index] = member
                notifyItemChanged(index)
            }
        }
    }

    fun removeMember(member: TeamMember) {
        val index = this.members.indexOfFirst { it.userId == member.userId }
        if (index >= 0) {
            this.members.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Mutates matching entries in place and refreshes every row whose userId matches, not just the
     * first one.
     */
    fun updateUserInfo(userInfo: UserInfo) {
        for ((index, member) in members.withIndex()) {
            if (member.userId == userInfo.userId) {
                member.userName = userInfo.username
                member.avatar = userInfo.avatar
                notifyItemChanged(index)
            }
        }
    }

    fun setOnItemSelectedListener(onItemSelectListener: (TeamMember, Boolean) -> Unit) {
        onItemSelectedListener = onItemSelectListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_INVITE -> {
                val binding =
                    ViewInviteMemberBinding.inflate(LayoutInflater.from(parent.context))
                // The binding is inflated without a parent, so layout params are set here; heights
                // of 59 and 54 are converted with toPxInt.
                binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    59.toPxInt()
                )
                return InviteViewHolder(binding)
            }
            TYPE_ADD_MANAGER -> {
                val binding =
                    ViewAddManagerBinding.inflate(LayoutInflater.from(parent.context))
                binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    54.toPxInt()
                )
                return AddManagerViewHolder(binding)
            }
            else -> {
                val itemView = TeamMemberItemView(parent.context)
                itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    54.toPxInt()
                )
                // Mode is applied only at creation, so a later change to mode is not passed to
                // views that already exist.
                itemView.setMode(mode)
                return ViewHolder(itemView)
            }
        }

    }

    override fun getItemCount(): Int {
        return members.size
    }

    /**
     * Invite is checked first, so an entry flagged as both invite and add-manager renders as an
     * invite row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (members[position].isInvite()) {
            TYPE_INVITE
        } else if (members[position].isAddManager()) {
            TYPE_ADD_MANAGER
        } else {
            TYPE_ITEM_MEMBER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.bindData(members[position])
        } else if (holder is InviteViewHolder) {
            holder.bindData(members[position])
        } else if (holder is AddManagerViewHolder) {
            holder.bindData(members[position])
        }
    }

    inner class ViewHolder(val teamItemView: TeamMemberItemView) :
        RecyclerView.ViewHolder(teamItemView) {
        fun bindData(teamMember: TeamMember) {
            this.teamItemView.setTeamMember(teamMember)
            // Uses the list's contains, so matching follows TeamMember equality rather than
            // userId.
            teamItemView.isSelected = selectedMembers.contains(teamMember)
            teamItemView.setOnClickListener {
                onItemClickListener?.invoke(teamMember)
                // Modes 2 and 3 allow toggling selection of members
                if (mode == TeamMemberItemView.MODE_MASTER_SELECT_EXCHANGE_TARGET || mode == TeamMemberItemView.MODE_MASTER_SELECT_EXCHANGE_MYSELF) {
                    // The view's state flips first, and the new state is then passed to the
                    // listener.
                    teamItemView.isSelected = !teamItemView.isSelected
                    onItemSelectedListener?.invoke(teamMember, teamItemView.isSelected)
                }
            }
            teamItemView.setOnRemoveClickListener {
                onRemoveManagerListener?.invoke(teamMember)
            }

        }
    }

    /**
     * Invite and add-manager rows only forward clicks; they display nothing from the bound entry.
     */
    inner class InviteViewHolder(val binding: ViewInviteMemberBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(teamMember: TeamMember) {
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(teamMember)
            }
        }
    }

    inner class AddManagerViewHolder(val binding: ViewAddManagerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(teamMember: TeamMember) {
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(teamMember)
            }
        }
    }

    companion object {
        private const val TYPE_INVITE = 0
        private const val TYPE_ITEM_MEMBER = 1
        private const val TYPE_ADD_MANAGER = 2
    }

}
