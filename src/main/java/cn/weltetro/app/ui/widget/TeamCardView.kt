package cn.weltetro.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import cn.weltetro.app.R
import cn.weltetro.app.databinding.ViewItemTeamCardBinding
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.util.ClipBoardUtil
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ToastUtil

/**
 * Card of one team: avatar, name, team code with copy button, and invite / quit buttons.
 * no_copy_code hides the copy button; only_team hides the two buttons.
 */
class TeamCardView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = ViewItemTeamCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TeamCardView)
        binding.ivCopy.isVisible = !typedArray.getBoolean(R.styleable.TeamCardView_no_copy_code, false)
        val onlyTeam = typedArray.getBoolean(R.styleable.TeamCardView_only_team, false)
        binding.btnInvite.isVisible = !onlyTeam
        binding.btnQuit.isVisible = !onlyTeam
        typedArray.recycle()
    }

    fun setTeamInfo(teamInfo: TeamInfo) {
        with(binding) {
            tvTeamName.text = teamInfo.name
            teamAvatar.loadAvatar(teamInfo.name, teamInfo.logoUrl)
            tvTeamNumber.text = ResourceUtil.getString(R.string.team_number_colon).format(teamInfo.teamCode)
            // Replaced on every bind, so a recycled card copies its current team's code.
            ivCopy.setOnClickListener {
                ClipBoardUtil.copyText(teamInfo.teamCode ?: "")
                ToastUtil.show(R.string.copy_success)
            }
        }
    }

    fun setOnQuitClickListener(listener: () -> Unit) {
        binding.btnQuit.setOnClickListener { listener.invoke() }
    }

    fun setOnInviteClickListener(listener: () -> Unit) {
        binding.btnInvite.setOnClickListener { listener.invoke() }
    }
}
