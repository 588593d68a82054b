/*
 * Lists teams in a RecyclerView, with each row a TeamItemView filled from the adapter's own copy
 * of the list. setData replaces that copy and redraws every row. Tapping a row saves that team as
 * TeamManager's current team first and then calls the click listener, if one is set.
 */
package cn.weltetro.app.ui.team

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.widget.TeamItemView

class TeamListAdapter : RecyclerView.Adapter<TeamListAdapter.TeamItemViewHolder>() {

    private val data = ArrayList<TeamInfo>()

    private var onItemClickListener: ((TeamInfo) -> Unit)? = null

    /**
     * The items are copied, so later changes to the caller's list do not show until setData is
     * called again.
     */
    fun setData(data: List<TeamInfo>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onClickListener: (TeamInfo) -> Unit) {
        onItemClickListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamItemViewHolder {
        return TeamItemViewHolder(TeamItemView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: TeamItemViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    inner class TeamItemViewHolder(val view: TeamItemView) : RecyclerView.ViewHolder(view) {

        fun bindData(teamInfo: TeamInfo) {
            view.setTeamInfo(teamInfo)
            // The handler is set again on every bind, so a recycled row acts for the team now
            // bound to it.
            view.setOnClickListener {
                TeamManager.saveCurrentTeam(teamInfo)
                onItemClickListener?.invoke(teamInfo)
            }
        }
    }
}
