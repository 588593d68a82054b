/*
 * Shows a bottom sheet with two ways to invite someone to a team: a share call through
 * ShareHelper.inviteByWx using the signed-in account, or opening InviteByPhoneFragment. The team
 * must be passed in through setTeamInfo before the view is built, which open does. Without it, the
 * tip is formatted with a null code and both rows do nothing when tapped.
 */
package cn.weltetro.app.ui.team

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import cn.weltetro.app.R
import cn.weltetro.app.databinding.DialogInviteBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.share.ShareHelper
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.util.ResourceUtil

class InviteMemberDialog : BaseBottomSheetDialog<DialogInviteBinding>() {

    /**
     * This is kept only in memory and not in the Bundle. A sheet recreated by the system therefore
     * starts with null here.
     */
    private var teamInfo: TeamInfo? = null

    fun setTeamInfo(team: TeamInfo) {
        this.teamInfo = team
    }

    override fun getViewBinding(): DialogInviteBinding {
        return DialogInviteBinding.inflate(layoutInflater)
    }

    override fun getDialogHeight(): Int {
        return 349.toPxInt()
    }

    override fun DialogInviteBinding.initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvInviteTip.text = String.format(ResourceUtil.getString(R.string.invite_tip), teamInfo?.teamCode)
        binding.llByWechat.setOnClickListener {
            teamInfo?.let { team ->
                AccountManager.personalInfo?.let {
                    // This runs only when both the team and personalInfo are non-null. A null
                    // username is sent as an empty string, and the sheet closes only after the
                    // share call has been made.
                    ShareHelper.inviteByWx(it.username ?: "", it.userId, team)
                    dismissAllowingStateLoss()
                }
            }
        }
        binding.llByPhone.setOnClickListener {
            teamInfo?.let {
                // The phone screen is opened on the activity's fragment manager rather than this
                // sheet's child manager, so it is not removed when this sheet is dismissed on the
                // next line.
                InviteByPhoneFragment.open(requireActivity().supportFragmentManager, it)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun open(fragmentManager: FragmentManager, team: TeamInfo) {
            val dialog = InviteMemberDialog().apply {
                this.setTeamInfo(team)
            }
            dialog.show(fragmentManager, "InviteMemberDialog")
        }
    }


}
