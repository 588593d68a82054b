/*
 * Backs the team list with its own copy of TeamInfo items, each drawn by a TeamCardView with a top
 * margin of 15 converted through toPxInt. The owner registers three callbacks: card tap, quit and
 * invite. Each view holder forwards these with the team it is bound to. setData replaces
 * everything and redraws every row, while remove and update change a single row found through
 * equality.
 */
package cn.weltetro.app.ui.team

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.ui.widget.TeamCardView

class TeamCardAdapter : RecyclerView.Adapter<TeamCardAdapter.TeamCardViewHolder>() {

    /**
     * setData copies the elements in, so later changes to the caller's list do not reach the
     * adapter until setData is called again.
     */
    private val data = ArrayList<TeamInfo>()

    /**
     * The listeners are read when a click happens, so setting them after rows are bound still
     * works. While a listener is null, that click does nothing.
     */
    private var onItemClickListener: ((TeamInfo) -> Unit)? = null
    private var onQuitClickListener: ((TeamInfo) -> Unit)? = null
    private var onInviteClickListener: ((TeamInfo) -> Unit)? = null

    fun setOnItemClickListener(onClickListener: (TeamInfo) -> Unit) {
        this.onItemClickListener = onClickListener
    }

    fun setOnQuitClickListener(onClickListener: (TeamInfo) -> Unit) {
        this.onQuitClickListener = onClickListener
    }

    fun setOnInviteClickListener(onClickListener: (TeamInfo) -> Unit) {
        this.onInviteClickListener = onClickListener
    }

    fun setData(data: List<TeamInfo>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun remove(teamInfo: TeamInfo) {
        // indexOf relies on TeamInfo.equals, and a team that is not found (index -1) is ignored.
        // For example, with three cards and the second removed, index 1 is dropped and
        // notifyItemRemoved(1) shifts the third card up.
        val index = this.data.indexOf(teamInfo)
        if (index >= 0) {
            this.data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun update(teamInfo: TeamInfo) {
        val index = this.data.indexOf(teamInfo)
        if (index >= 0) {
            // The incoming object replaces the one that compared equal, so its newer fields are
            // drawn when the row is rebound.
            this.data[index] = teamInfo
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamCardViewHolder {
        val view = TeamCardView(parent.context).apply {
            layoutParams =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 15.toPxInt()
                }
        }
        return TeamCardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.data.size
    }

    override fun onBindViewHolder(holder: TeamCardViewHolder, position: Int) {
        val teamInfo = this.data[position]
        holder.bindData(teamInfo)
    }

    inner class TeamCardViewHolder(
        val view: TeamCardView
    ) : RecyclerView.ViewHolder(view) {

        fun bindData(teamInfo: TeamInfo) {
            // The listeners are set again on every bind because holders are recycled. Each closure
            // captures the team for this bind, so a reused card never reports the team it showed
            // before.
            view.setTeamInfo(teamInfo)
            this.view.setOnClickListener {
                this@TeamCardAdapter.onItemClickListener?.invoke(teamInfo)
            }
            this.view.setOnQuitClickListener {
                this@TeamCardAdapter.onQuitClickListener?.invoke(teamInfo)
            }
            this.view.setOnInviteClickListener {
                this@TeamCardAdapter.onInviteClickListener?.invoke(teamInfo)
            }
        }

    }

}
