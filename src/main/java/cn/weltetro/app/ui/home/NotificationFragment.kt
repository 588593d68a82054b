/*
 * Shows a paged list of notices with pull-to-refresh, plus a panel that covers the list when the
 * user is logged out or has no team. initView wires the refresh and load-more gestures to the view
 * model. It then collects several flows: notice-count changes, login status and current team each
 * reload the first page, while the view model's page flow fills the adapter and ends the gesture
 * animation. Tapping a notice marks it read, then jumpTo routes by notice kind. The isFirstRequest
 * flag is shared by these steps and changes how the first page emission is shown.
 */
package cn.weltetro.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentNotificationBinding
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.login.LoginHelper
import cn.weltetro.app.model.notice.NoticeInfo
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.notice.NoticeManager
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseFragment
import cn.weltetro.app.ui.notice.NoticeListAdapter
import cn.weltetro.app.ui.task.CreateTaskTemplateFragment
import cn.weltetro.app.ui.team.CreateTeamFragment
import cn.weltetro.app.ui.team.JoinTeamFragment
import cn.weltetro.app.util.AppUtil
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.Router
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.notice.NoticeViewModel
import kotlinx.coroutines.launch

class NotificationFragment: BaseFragment() {
    /**
     * Because this is lazy, it inflates once per fragment instance, so onCreateView returns the
     * same root view every time it is called.
     */
    val binding: FragmentNotificationBinding by lazy {
        FragmentNotificationBinding.inflate(layoutInflater)
    }
    val cardAdapter: NoticeListAdapter by lazy { NoticeListAdapter() }
    val viewModel: NoticeViewModel by lazy { NoticeViewModel() }
    /**
     * Starts true and turns false after the first page emission. Until then, the empty message
     * stays hidden and the loading view keeps the state that initView set.
     */
    var isFirstRequest = true

    /**
     * Does nothing unless the fragment is attached. It runs in the fragment's scope, not the
     * view's, and always asks for the first page.
     */
    fun requestNoticeIfNeed() {
        if (!isAdded) return
        lifecycleScope.launch {
            viewModel.requestNoticeList(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.run {
            smartRefreshLayout.run {
                // Passing true asks for the first page and replaces the list. Passing false asks
                // for the next page and appends to it.
                setOnRefreshListener {
                    lifecycleScope.launch {
                        viewModel.requestNoticeList(true)
                    }
                }
                setOnLoadMoreListener {
                    lifecycleScope.launch {
                        viewModel.requestNoticeList(false)
                    }
                }
            }
            // Shown only when logged in with a non-empty team list. It is hidden on the second and
            // later page emissions.
            loading.visibility =
                if (AccountManager.isLogin() && TeamManager.noTeamList().not()) View.VISIBLE
                else View.GONE

            cardAdapter.setOnItemClickListener { item, position ->
                if (item.isRead != 1) NoticeManager.reduceUnreadCount()
                item.isRead = 1
                cardAdapter.notifyItemChanged(position)
                viewModel.markRead(item.id)

                jumpTo(item)
            }
            rvNotice.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rvNotice.adapter = cardAdapter
            // These collectors use the view's lifecycle scope, so they stop when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                NoticeManager.noticeCountChangedFlow.collect {
                    if (it) viewModel.requestNoticeList(true)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.nextPageNoticeList.collect {
                    // For example, on the first emission isFirstRequest is true, so this stays
                    // GONE even with no notices. Later, it shows whenever hasNotice is false.
                    tvNoNotification.visibility =
                        if (viewModel.hasNotice().not() && !isFirstRequest) View.VISIBLE else View.GONE
                    if (!isFirstRequest) loading.visibility = View.GONE
                    isFirstRequest = false
                    // On a refresh, the adapter is cleared before adding, which replaces the list.
                    // On a load-more, the page is appended. Null data adds nothing.
                    if (it.isLoadMore) {
                        smartRefreshLayout.finishLoadMore(it.isOk)
                    } else {
                        smartRefreshLayout.finishRefresh(it.isOk)
                        cardAdapter.clearData()
                    }
                    cardAdapter.addData(it.data ?: listOf())
                }
            }
            // Sets up the panel from the current state before any login or team flow emits.
            refreshTips()
            viewLifecycleOwner.lifecycleScope.launch {
                AccountManager.loginStatusFlow.collect {
                    // On every login status emission, this reloads or clears the list, then
                    // fetches the team list again and redraws the panel in its callback.
                    if (it.isLogin()) {
                        viewModel.requestNoticeList(true)
                    } else {
                        cardAdapter.clearData()
                    }

                    TeamManager.requestTeamList(){
                        refreshTips()
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                TeamManager.currentTeamFlow.collect {
                    viewModel.requestNoticeList(true)
                    refreshTips()
                }
            }
        }

    }

    /**
     * Three outcomes: logged in with teams hides the panel; logged in without teams offers create
     * and join; logged out offers only login.
     */
    fun refreshTips() {
        AppUtil.runOnUIThread {
            if (AccountManager.isLogin()) {
                // 未加入团队
                if (TeamManager.getTeamList().isEmpty()) {
                    binding.clNoTeamOrLogin.visibility = View.VISIBLE
                    binding.tvLoginTip.text = ResourceUtil.getString(R.string.no_team_in_member)
                    binding.btnLogin.setText(ResourceUtil.getString(R.string.create_team))
                    binding.btnJoinTeam.visibility = View.VISIBLE

                    binding.btnLogin.setOnClickListener {
                        CreateTeamFragment.open(childFragmentManager)
                    }

                    binding.btnJoinTeam.setOnClickListener {
                        JoinTeamFragment.open(childFragmentManager)
                    }
                } else {
                    binding.clNoTeamOrLogin.visibility = View.GONE
                }
            } else {
                // 未登录
                binding.clNoTeamOrLogin.visibility = View.VISIBLE
                binding.tvLoginTip.text = ResourceUtil.getString(R.string.login_tip_in_notice)
                binding.btnLogin.setText(ResourceUtil.getString(R.string.login))
                binding.btnLogin.setOnClickListener {
                    LoginHelper.startLoginActivity()
                }
                binding.btnJoinTeam.visibility = View.GONE
            }
        }
    }

    /**
     * Notice kinds are checked in order, and the first match wins. A notice matching none of them
     * does nothing.
     */
    fun jumpTo(item: NoticeInfo) {
        if (item.isExecutor()) {
            Router.jumpToExportTab(item.taskName, item.endTime)
        } else if (item.isJoinTeam()) {
            Router.jumpToMemberTab()
        } else if (item.isNewTask()) {
            val taskId = item.taskId
            LogWrapper.d("NotificationFragment", "jumpTo taskId: $taskId")
            // A task id of zero or less skips the detail request, so nothing happens.
            if (taskId > 0) {
                lifecycleScope.launch {
                    LazyNetworkServiceImpl.getInstance().getTaskDetail(taskId).collect {
                        if (it.isSuccessful && it.data != null) {
                            // A finished task opens the export tab by name, or an empty name if it
                            // is null. An unfinished one opens the template dialog. A failed
                            // response or null data shows the network error toast.
                            if (it.data!!.toTaskInfo().isFinished()) {
                                Router.jumpToExportTab(it.data!!.toTaskInfo().name ?: "")
                            } else {
                                CreateTaskTemplateFragment.newInstance(false, it.data!!.toTaskInfo())
                                    .show(childFragmentManager, "CreateTaskTemplateFragment")
                            }
                        } else {
                            ToastUtil.show("网络异常，请稍后再试")
                        }
                    }
                }
            }
        }
    }

}
