/*
 * Shows the home task list for the current team and keeps its header, tabs, filter and list in
 * step with login, team and notice state. The fragment gathers its filter choices and active tab
 * into `requestTasks`, which asks `MyCreateTaskViewModel` for a page. Results come back through
 * `nextPageTaskList` and fill the shared `ICreateTaskAdapter`. Flows from `AccountManager`,
 * `TeamManager` and `GlobalNotify` are collected on the view's lifecycle. Login changes, team
 * switches and role changes each redraw the header or tabs and reload the list. Dialogs for
 * filtering, adding and editing tasks report back by calling `requestTasks(true)` again.
 */
package cn.weltetro.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.weltetro.app.GlobalNotify
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentQuickTaskBinding
import cn.weltetro.app.datastore.DataStoreHelper
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.login.LoginHelper
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.notice.NoticeManager
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseFragment
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.ui.home.task.ICreateTaskAdapter
import cn.weltetro.app.ui.login.LoginStatus
import cn.weltetro.app.ui.task.CreateTaskTemplateFragment
import cn.weltetro.app.ui.task.SelectTaskTemplateFragment
import cn.weltetro.app.ui.team.CreateTeamFragment
import cn.weltetro.app.ui.team.JoinTeamFragment
import cn.weltetro.app.ui.team.TeamListDialog
import cn.weltetro.app.ui.user.PersonalInfoActivity
import cn.weltetro.app.ui.widget.FixedTabLayout
import cn.weltetro.app.util.AppUtil
import cn.weltetro.app.util.DateFormatter
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.Router
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.task.MyCreateTaskViewModel
import kotlinx.coroutines.launch

class QuickTaskFragment : BaseFragment() {
    /**
     * Lazy, so every `onCreateView` on this fragment instance returns the same inflated root
     * instead of inflating a new one.
     */
    val binding by lazy { FragmentQuickTaskBinding.inflate(layoutInflater) }

    /**
     * Shared between the list view, the view model and the flow collectors that push executor and
     * executed-task updates into it.
     */
    internal val adapter by lazy { ICreateTaskAdapter() }
    /**
     * Built directly with the adapter it fills, so its results and the list on screen come from
     * the same adapter.
     */
    private val viewModel by lazy { MyCreateTaskViewModel(adapter) }

    /**
     * Current filter state, copied into `FilterBottomDialog` when it opens and replaced when it is
     * confirmed; `deadlineSelectIndex` -1 means no deadline filter.
     */
    private val filterStatusList = ArrayList<Int>()
    private val filterMembers = ArrayList<TeamMember>()
    private var deadlineSelectIndex = -1

    /**
     * Holds the `tabId` of the active tab, one of the constants below; 0 (all) until
     * `onViewCreated` may change it.
     */
    private var queryType = 0
    /**
     * Id of the only tab shown when logged out; it is negative, so the tab click listener ignores
     * it.
     */
    private val queryTypeTask = -1
    private val queryTypeAll = 0
    private val queryTypeCreate = 1
    private val queryTypeExecute = 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!TeamManager.isMasterOrManager()) {
            queryType = queryTypeExecute
        }

        dataObserver()
        initView()
    }

    override fun onResume() {
        super.onResume()
        refreshLoginStatus(AccountManager.loginStatus)
        // The team list is fetched again on every resume; the red dot and team header are redrawn
        // on the UI thread only when the fetch succeeds.
        TeamManager.requestTeamList {
            if (it) {
                AppUtil.runOnUIThread {
                    refreshTopRedDot()
                    refreshTeam()
                }
            }
        }
    }

    fun refreshTopRedDot() {
        // 过滤当前团队
        val totalUnreadCount = NoticeManager.getTotalUnreadCountExcludeCurrentTeam()
        // The badge is hidden at zero and otherwise shows the unread total from every team except
        // the current one.
        binding.numberRedDot.isVisible = totalUnreadCount > 0
        binding.numberRedDot.setNumber(totalUnreadCount)
    }

    private fun initView() {

        // Tapping the team name opens `TeamListDialog` through `showTeamList`.
        binding.clTeamName.setOnClickListener {
            showTeamList()
        }

        //禁用加载和刷新
        binding.swipeRefreshLayout.isEnabled = false

        // 刷新
        binding.swipeRefreshLayout.setOnRefreshListener {
            // 下拉刷新
            requestTasks(true)
        }

        // 加载更多
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            // 上拉加载更多
            requestTasks(false)
        }

        // 创建团队
        binding.itCreateTeam.setOnClickListener {
            // When logged out, the same `open` call is passed to the login flow as a callback
            // instead of running straight away.
            if (AccountManager.isLogin()) {
                CreateTeamFragment.open(childFragmentManager)
            } else {
                LoginHelper.startLoginActivity {
                    CreateTeamFragment.open(childFragmentManager)
                }
            }
        }
        // 加入团队
        binding.itJoinTeam.setOnClickListener {
            if (AccountManager.isLogin()) {
                JoinTeamFragment.open(childFragmentManager)
            } else {
                LoginHelper.startLoginActivity {
                    JoinTeamFragment.open(childFragmentManager)
                }
            }
        }

        // First header visibility from the login state; `refreshLoginStatus` further down sets it
        // again, along with the avatar and filter button.
        binding.tvNick.isVisible = !AccountManager.isLogin()
        binding.ivAvatar.isVisible = AccountManager.isLogin()

        // 头像
        binding.ivAvatar.setOnClickListener {
            PersonalInfoActivity.open(false)
        }

        //登录
        binding.tvNick.setOnClickListener {
            LoginHelper.startLoginActivity()
        }

        // 选项卡
        binding.tabList.setOnTabClickListener { tab ->
            if (tab.tabId < 0) {
                return@setOnTabClickListener
            }
            // Tapping the tab that is already active does nothing; any other tab replaces
            // `queryType` and reloads with the list cleared and the loader shown.
            if (tab.tabId == queryType) {
                return@setOnTabClickListener
            }
            queryType = tab.tabId
            requestTasks(true, true)
        }

        // 筛选
        binding.tvFilter.setOnClickListener {
            // The dialog is seeded with the current status list, deadline index and members so it
            // opens showing the active filters.
            val filterBottomDialog = FilterBottomDialog()
            filterBottomDialog.selectedStatus = filterStatusList
            filterBottomDialog.selectedDeadlineIndex = deadlineSelectIndex
            filterBottomDialog.selectedMembers = filterMembers

            // On confirm, the chosen values are copied into the fragment's own fields. The filter
            // button is marked selected when any status, deadline or member filter is set. The
            // list then reloads from its first page.
            filterBottomDialog.onConfirm = { selectedStatus, selectedDeadlineIndex, selectedMembers ->
                filterStatusList.clear()
                filterStatusList.addAll(selectedStatus)

                deadlineSelectIndex = selectedDeadlineIndex

                filterMembers.clear()
                filterMembers.addAll(selectedMembers)

                binding.tvFilter.isSelected =
                    selectedStatus.isNotEmpty() || deadlineSelectIndex != -1 || filterMembers.isNotEmpty()

                requestTasks(true)
            }
            filterBottomDialog.show(
                requireActivity().supportFragmentManager,
                "FilterBottomDialog"
            )
        }

        // 列表
        binding.rvTasks.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvTasks.adapter = adapter

        // The add-task dot stays hidden once the persisted clicked flag is set; the first tap on
        // add task sets it for good.
        binding.redDot.visibility = if (DataStoreHelper.isAddTaskClicked()) View.GONE else View.VISIBLE

        // 添加事项
        binding.tvAddTask.setOnClickListener {
            DataStoreHelper.setAddTaskClicked(true)
            binding.redDot.visibility = View.GONE
            val selectTaskTemplateFragment = SelectTaskTemplateFragment()
            selectTaskTemplateFragment.setTaskChangedListener {
                requestTasks(true)
            }
            selectTaskTemplateFragment.show(
                requireActivity().supportFragmentManager,
                "SelectTaskTemplateFragment"
            )
        }

        refreshLoginStatus(AccountManager.loginStatus)

        // 事项
        adapter.setOnItemClickListener { task ->
            if (task.isUnfinished()) {
                // 进行中
                val fragment = CreateTaskTemplateFragment.newInstance(false, task)
                fragment.setTaskChangedListener {
                    requestTasks(true)
                }
                fragment.show(requireActivity().supportFragmentManager, "CreateTaskTemplateFragment")
            } else {
                // 已完成
                Router.jumpToExportTab(task.name ?: "", task.endTime, "")
            }
        }
    }

    private fun dataObserver() {
        // Every collector is launched on the view's lifecycle scope, so all of them stop when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            GlobalNotify.forceUpgrade.collect {
                if (it) {
                    // 强制升级
                    DialogUtil.showUpgradeDialog(childFragmentManager)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            GlobalNotify.forceLogout.collect {
                if (it) {
                    // The force-logout dialog is shown only if the user is still logged in when
                    // the signal arrives.
                    if (AccountManager.isLogin()) {
                        // 强制退出登录
                        DialogUtil.showAccountQuitDialog(childFragmentManager)
                    }
                }
            }
        }

        // 刷新用户个人信息
        viewLifecycleOwner.lifecycleScope.launch {
            // Login is checked once, when this coroutine starts. If the user is logged out at that
            // point, user info is not collected for the rest of this view's lifecycleScope.
            if (!AccountManager.isLogin()) {
                return@launch
            }
            // A successful result with data replaces the stored personal info and redraws the
            // header. Only the one code-and-message pair checked below logs the user out; any
            // other failure is ignored.
            NetworkServiceImpl.instance.getUserInfo().collect { apiResult ->
                if (apiResult.isSuccessful() && apiResult.data != null) {
                    AccountManager.personalInfo = apiResult.data
                    refreshLoginStatus(AccountManager.loginStatus)
                } else if (apiResult.code == 2 && apiResult.msg == "用户信息不存在") {
                    // 该用户信息已经不存在
                    AccountManager.quit()
                }
            }
        }

        // 获取任务列表
        viewLifecycleOwner.lifecycleScope.launch {
            // Each result hides the loader. Data is handed to the adapter only on success, and any
            // error message is shown as a toast. The empty state and pull-to-refresh are then
            // recomputed from the adapter's item count.
            viewModel.nextPageTaskList.collect { result ->
                binding.loading.isVisible = false
                if (result.isOk()) {
                    result.data?.let {
                        adapter.setData(it)
                    }
                } else {
                    result.msg?.let {
                        ToastUtil.show(it)
                    }
                }

                binding.clNoTask.isVisible = adapter.itemCount == 0

                // Only the gesture that produced this result is ended, and its success flag
                // decides whether it finishes as succeeded.
                if (result.isLoadMore()) {
                    binding.swipeRefreshLayout.finishLoadMore(result.isOk())
                } else {
                    binding.swipeRefreshLayout.finishRefresh(result.isOk())
                }

                // 有内容时才启用
                binding.swipeRefreshLayout.isEnabled = adapter.itemCount > 0
            }
        }

        // 登录状态
        viewLifecycleOwner.lifecycleScope.launch {
            // Every login status change redraws the header and tabs. When logged in, the team list
            // is fetched too, and the list reloads after that fetch whether or not it succeeded.
            AccountManager.loginStatusFlow.collect {
                refreshLoginStatus(it)
                if (it.isLogin()) {
                    TeamManager.requestTeamList { success ->
                        if (success) {
                            AppUtil.runOnUIThread {
                                refreshTopRedDot()
                                // 刷新
                                refreshTeam()
                            }
                        }
                        requestTasks(true, false)
                    }
                }
                refreshTabs()
            }
        }

        // 用户个人信息
        viewLifecycleOwner.lifecycleScope.launch {
            // Header refresh happens on every emission, but the adapter's executor is updated only
            // for a non-null user.
            AccountManager.userInfoFlow.collect {
                refreshLoginStatus(AccountManager.loginStatus)
                if (it != null) {
                    adapter.updateExecutor(it)
                }
            }
        }

        // 团队信息
        viewLifecycleOwner.lifecycleScope.launch {
            // Each team emission updates the name, red dots, team header and tabs, then reloads
            // the list with the loader shown. Filters are reset only when the emission marks a
            // changed team code.
            TeamManager.currentTeamFlow.collect {
                requireActivity().runOnUiThread {
                    binding.tvTeamName.text = it.teamInfo?.name
                    if (it.isChangeTeamCode) {
                        resetFilter()
                    }
                    // 团队红点
                    refreshTopRedDot()
                    refreshTeam()
                    refreshTabs()
                    requestTasks(true, true)

                    // 消息红点
                    NoticeManager.requestUnreadCount()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // 我执行任务完成
            TeamManager.tasInfoExecutedFlow.collect {
                it?.let {
                    // The emitted task's `finishedTotal` is raised by one on that object itself
                    // before the adapter receives it.
                    it.finishedTotal += 1
                    adapter.updateExecutedTask(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            TeamManager.memberRoleChangeFlow.collect {
                // Tabs are rebuilt only when the changed members include the current user, since
                // their role decides which tabs are visible.
                if (it.find { member -> member.userId == AccountManager.getUserId() } != null) {
                    // 我的角色发生变化
                    refreshTabs()
                }
            }
        }
    }

    /**
     * Logged in, this shows the filter button and avatar, loading the avatar only when a user is
     * present. Logged out, it shows the login text, hides the filter, clears the avatar and forces
     * the empty state visible.
     */
    fun refreshLoginStatus(loginStatus: LoginStatus) {
        if (loginStatus.isLogin()) {
            binding.tvFilter.isVisible = true
            loginStatus.user?.let {
                binding.ivAvatar.loadAvatar(it.username, it.avatar)
            }
            binding.tvNick.isVisible = false
            binding.ivAvatar.isVisible = true
        } else {
            binding.clNoTask.visibility = View.VISIBLE
            binding.tvFilter.isVisible = false
            binding.tvNick.isVisible = true
            binding.ivAvatar.isVisible = false
            binding.ivAvatar.loadAvatar("", "")
            binding.tvNick.text = getString(R.string.login)
        }
    }

    // 刷新团队
    fun refreshTeam() {
        // 登录后才要显示团队信息
        if (AccountManager.loginStatus.isLogin() && TeamManager.getTeamList().isNotEmpty()) {
            // INVISIBLE rather than GONE keeps the create and join buttons' layout space while the
            // team header is shown.
            binding.clTeamName.isVisible = true
            binding.itCreateTeam.visibility = View.INVISIBLE
            binding.itJoinTeam.visibility = View.INVISIBLE
        } else {
            binding.clTeamName.isVisible = false
            binding.itCreateTeam.visibility = View.VISIBLE
            binding.itJoinTeam.visibility = View.VISIBLE
            // With no login or no team, the list is emptied so no tasks from an earlier team
            // remain on screen.
            adapter.clear()
        }
    }

    /**
     * `clearAll` is passed on to the view model, and `queryTypeChanged` also empties the adapter
     * and shows the loader first. With no deadline filter, the window stays 0 to `Long.MAX_VALUE`
     * with `taskExpiredStatus` 1. For example, index 3 asks `DateFormatter.getLeastDayRange(7)`
     * for its two bounds.
     */
    fun requestTasks(clearAll: Boolean = false, queryTypeChanged: Boolean = false) {
        var minEndTime = 0L
        var maxEndTime = Long.MAX_VALUE
        var taskExpiredStatus = 1

        var leastDay = 0
        // Each filter index maps to a window of days passed to DateFormatter.getLeastDayRange: 0
        // is 0 days and also switches taskExpiredStatus to 2, 1 is 1 day, 2 is 2 days, 3 is 7 days
        // and 4 is 14 days. Any other index other than -1 keeps leastDay 0 with taskExpiredStatus 1.
        when (deadlineSelectIndex) { // 截止日期筛选
            0 -> {
                leastDay = 0
                taskExpiredStatus = 2
            }
            1 -> {
                leastDay = 1
            }
            2 -> {
                leastDay = 2
            }
            3 -> {
                leastDay = 7
            }
            4 -> {
                leastDay = 14
            }
        }

        // Only a chosen deadline replaces the open window; index -1 keeps the defaults even if
        // `leastDay` was set.
        if (deadlineSelectIndex != -1) {
            val dateRange = DateFormatter.getLeastDayRange(leastDay)
            minEndTime = dateRange[0]
            maxEndTime = dateRange[1]
        }

        //加载效果
        if (queryTypeChanged) {
            adapter.clear()
            binding.loading.isVisible = AccountManager.isLogin()
        }

        // A logged-in user without a team gets an empty list and a stopped refresh. A logged-out
        // user skips this branch and requests with the current team code.
        if (AccountManager.isLogin() && TeamManager.currentTeamCode.isEmpty()) {
            // 必须要选了团队才能看
            binding.loading.isVisible = false
            binding.swipeRefreshLayout.finishRefresh()
            lifecycleScope.launch {
                viewModel.clearList()
            }
        } else {
            // 执行人筛选
            val executors = if (queryType == queryTypeExecute) {
                ArrayList<Long>()
            } else {
                filterMembers.map { if (it.isNoAllocateExecutor()) -1L else it.userId }
            }

            lifecycleScope.launch {
                // Both calls get the same arguments; only the execute tab uses
                // `requestMyExecutedTasks`.
                if (queryType == queryTypeExecute) {
                    viewModel.requestMyExecutedTasks(
                        queryType,
                        TeamManager.currentTeamCode,
                        taskExpiredStatus,
                        getFilterStatus(),
                        executors,
                        minEndTime,
                        maxEndTime,
                        clearAll,
                    )
                } else {
                    viewModel.requestTasks(
                        queryType,
                        TeamManager.currentTeamCode,
                        taskExpiredStatus,
                        getFilterStatus(),
                        executors,
                        minEndTime,
                        maxEndTime,
                        clearAll,
                    )
                }
            }
        }
    }

    /**
     * Both tab lists are built once when the fragment is constructed, reading their titles through
     * `ResourceUtil`.
     */
    private val logoutTabs = arrayListOf(
        FixedTabLayout.Tab(queryTypeTask, ResourceUtil.getString(R.string.task)),
    )
    private val loginTabs = arrayListOf(
        FixedTabLayout.Tab(queryTypeAll, ResourceUtil.getString(R.string.all)),
        FixedTabLayout.Tab(queryTypeCreate, ResourceUtil.getString(R.string.i_create)),
        FixedTabLayout.Tab(queryTypeExecute, ResourceUtil.getString(R.string.i_execute)),
    )

    fun refreshTabs() {
        // Logged out, only the single task tab is set and no tab visibility or selection is
        // changed.
        binding.tabList.setTabs(
            if (AccountManager.isLogin()) loginTabs else logoutTabs
        )

        if (AccountManager.isLogin()) {
            // 团队成员选择不同的tab
            if (!TeamManager.isMasterOrManager()) {
                binding.tabList.setTabVisible(0, false)
                binding.tabList.setTabVisible(1, false)
                binding.tabList.selectTab(2)
            } else {
                binding.tabList.setTabVisible(0, true)
                binding.tabList.setTabVisible(1, true)
                binding.tabList.selectTab(0)
            }
        }
    }

    fun showTeamList() {
        val teamListDialog = TeamListDialog()
        teamListDialog.show(childFragmentManager, "TeamListDialog")
    }

    /**
     * Called when the team code changes, so filters chosen for one team do not carry over to
     * another.
     */
    internal fun resetFilter() {
        deadlineSelectIndex = -1
        filterStatusList.clear()
        filterMembers.clear()
        binding.tvFilter.isSelected = false
    }

    /**
     * Returns the backing list itself, so later changes to the filters show through any reference
     * already held.
     */
    fun getFilterStatus(): List<Int> {
        return filterStatusList
    }
}
