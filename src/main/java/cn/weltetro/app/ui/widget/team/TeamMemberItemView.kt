/*
 * A fixed-height list row that shows one team member's avatar, name and role, plus a delete icon
 * and a radio icon whose visibility depends on the display mode. setTeamMember stores the member's
 * role id and then reapplies the current mode, so the delete icon follows the role whether setMode
 * runs before or after the member is bound. The view's selected state is mirrored onto the radio
 * icon.
 */
package cn.weltetro.app.ui.widget.team

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.weltetro.app.databinding.ViewItemMemberBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.model.team.TeamRole
import cn.weltetro.app.ui.widget.AvatarView

class TeamMemberItemView(context: Context): FrameLayout(context) {

    /**
     * Assigned in init through initView, so it is ready before any setter can run.
     */
    lateinit var binding: ViewItemMemberBinding

    companion object {
        const val MODE_ALL = 1
        const val MODE_MASTER_SELECT_EXCHANGE_TARGET = 2
        const val MODE_MASTER_SELECT_EXCHANGE_MYSELF = 3
    }
    /**
     * 0 matches no mode constant, so until setMode is called, reapplying it from setTeamMember
     * changes no visibility.
     */
    private var mode = 0
    var roleId = 0
    private var onRemoveClickListener: (() -> Unit)? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        binding = ViewItemMemberBinding.inflate(LayoutInflater.from(context))

        // The binding is inflated without a parent, so its size comes from these layout params:
        // full width and 54 converted by toPxInt.
        addView(binding.root, LayoutParams.MATCH_PARENT, 54.toPxInt())
    }

    fun setTeamMember(teamMember: TeamMember) {
        binding.ivAvatar.loadAvatar(teamMember.userName, teamMember.avatar)
        binding.tvName.text = teamMember.userName
        binding.tvRole.text = teamMember.roleName
        roleId = teamMember.roleId
        // Reapplying the mode makes the delete icon reflect the new roleId; in MODE_ALL a MASTER
        // member hides it.
        setMode(mode)
    }

    fun setOnRemoveClickListener(onRemoveClickListener: (() -> Unit)?) {
        this.onRemoveClickListener = onRemoveClickListener
        binding.ivDelete.setOnClickListener {
            onRemoveClickListener?.invoke()
        }
    }

    fun setMode(mode: Int) {
        this.mode = mode
        when(mode) {
            MODE_ALL -> {
                // Only the MASTER role hides the delete icon; every other role shows it.
                binding.ivDelete.visibility = if (roleId != TeamRole.MASTER.roleId) View.VISIBLE else View.GONE
            }
            MODE_MASTER_SELECT_EXCHANGE_TARGET -> {
                binding.ivRadio.visibility = View.VISIBLE
            }
            MODE_MASTER_SELECT_EXCHANGE_MYSELF -> {
                binding.ivRadio.visibility = View.VISIBLE
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Keeps the radio icon's checked look in step with this view's selected state.
        binding.ivRadio.isSelected = selected
    }
}
