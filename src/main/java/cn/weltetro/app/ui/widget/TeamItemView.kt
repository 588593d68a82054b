/*
 * Renders one team row: it inflates its layout once at construction, and each setTeamInfo call
 * refills it from a TeamInfo. A row shows the name, the avatar, the formatted team code and the
 * unread count. It also has a copy button and a check mark shown only when the row's team code
 * equals TeamManager's current team code.
 */
package cn.weltetro.app.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewItemTeamBinding
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.util.ClipBoardUtil
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ToastUtil

class TeamItemView(context: Context) : FrameLayout(context) {
    lateinit var binding: ViewItemTeamBinding

    companion object {
        /**
         * Read once when the class is first used and shared by every row; it serves as a format
         * string that takes the team code.
         */
        val teamNumberPrefix = ResourceUtil.getString(R.string.team_number_colon)
    }

    init {
        initView(context)
    }

    fun initView(context: Context) {
        binding = ViewItemTeamBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
    }

    fun setTeamInfo(teamInfo: TeamInfo) {
        with(binding) {
            tvTeamName.text = teamInfo.name

            teamAvatar.loadAvatar(teamInfo.name, teamInfo.logoUrl)

            tvTeamNumber.text = teamNumberPrefix.format(teamInfo.teamCode)

            // Replaced on every bind, so the listener always copies the team last bound to this
            // view; a null code copies an empty string.
            ivCopy.setOnClickListener {
                ClipBoardUtil.copyText(teamInfo.teamCode ?: "")
                ToastUtil.show(R.string.copy_success)
            }

            numberRedDot.isVisible = teamInfo.unReadNotifyCount > 0
            numberRedDot.setNumber(teamInfo.unReadNotifyCount)

            // isInvisible keeps the check mark's space so the row does not shift; when both codes
            // are null the comparison is false and the mark shows.
            ivSelected.isInvisible = teamInfo.teamCode != TeamManager.currentTeam?.teamCode
        }
    }
}
