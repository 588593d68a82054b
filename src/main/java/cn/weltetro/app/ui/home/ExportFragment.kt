/*
 * Shows an export page that hosts a web table the user can filter by task name and date range,
 * then export. The fields taskName, startDate and endDate hold the filter state. The date dialog,
 * the task search, parseArguments and team changes each update that state, refresh the labels and
 * call nativeCallWeb. nativeCallWeb sends the filters as JSON to the page's JavaScript, waiting
 * until the page has loaded if needed. refreshUI switches between logged-out, no-team and team
 * views whenever the login, role or team flows emit.
 */
package cn.weltetro.app.ui.home

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.DebugActivity
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentExportBinding
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.login.LoginHelper
import cn.weltetro.app.network.ServerEvnUtil
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseFragment
import cn.weltetro.app.ui.dialog.CalendarDialog
import cn.weltetro.app.ui.dialog.ExportDialog
import cn.weltetro.app.ui.task.SearchTaskFragment
import cn.weltetro.app.ui.team.CreateTeamFragment
import cn.weltetro.app.ui.team.JoinTeamFragment
import cn.weltetro.app.ui.web.WebJavascriptInterface
import cn.weltetro.app.util.DateFormatter
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.viewmodel.export.ExportViewModel
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject

class ExportFragment : BaseFragment() {
    /**
     * Inflated lazily once per fragment instance, so the same binding and web view are returned if
     * the view is created again.
     */
    private val binding by lazy {
        FragmentExportBinding.inflate(layoutInflater)
    }
    private val viewModel by lazy {
        ExportViewModel()
    }
    private var taskName = ""
    /**
     * Both dates are start-of-day timestamps, and endDate is inclusive. Code that sends them out
     * adds one day to endDate to make an exclusive upper bound.
     */
    private var startDate = 0L
    private var endDate = 0L
    /**
     * Counts title taps toward opening the debug screen. clickTimeoutRunnable resets it.
     */
    private var clickCount = 0

    //存储点击起始时间戳
    private var startClickTimestamp = 0L
    private val day7 = DateUtils.DAY_IN_MILLIS * 7

    private val calendar = Calendar.getInstance(Locale.CHINA)
    private var isPageLoadFinished = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Default range is the current month up to today. For example, on the 15th the range is
        // the 1st to the 15th.
        endDate = DateFormatter.getStartTimestampOfDay(System.currentTimeMillis())
        calendar.timeInMillis = endDate
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        startDate = calendar.timeInMillis
        initView()
        dataObserver()
        monitorDebugActivity()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isPageLoadFinished = false
    }

    fun resetFilter() {
        taskName = ""
        endDate = DateFormatter.getStartTimestampOfDay(System.currentTimeMillis())
        calendar.timeInMillis = endDate
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        startDate = calendar.timeInMillis
        binding.ftTaskName.setText(ResourceUtil.getString(R.string.filter_task))
        binding.ftDate.setText(getFilterDateRange())
        nativeCallWeb()
    }

    /**
     * A null bundle leaves the current filters untouched. Labels are refreshed after the dates and
     * task name are set, so they show the new values.
     */
    fun parseArguments(arguments: Bundle?) {
        arguments ?: return
        taskName = arguments.getString("taskName") ?: ""
        val now = System.currentTimeMillis()
        // Defaults to now, so deadline == now below means the bundle carried no deadline.
        val deadline = arguments.getLong("taskDeadline", now)
        endDate = DateFormatter.getStartTimestampOfDay(deadline)
        // no deadline given: show the current month
        if (deadline == now) {
            calendar.timeInMillis = endDate
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            startDate = calendar.timeInMillis
        } else {
            // A given deadline narrows the range to that single day.
            startDate = endDate
        }
        binding.ftDate.setText(getFilterDateRange())
        nativeCallWeb()
        binding.ftTaskName.setText(
                if (taskName.isEmpty()) ResourceUtil.getString(R.string.filter_task) else taskName)
    }

    /**
     * 根据登录与团队状态刷新UI
     */
    private fun refreshUI() {
        // Exactly one state applies. Logged out shows the login tip, a team-less account shows
        // create/join buttons, and otherwise the export button shows only for a master or manager.
        binding.run {
            if (!AccountManager.isLogin()) {
                flLogoutOrNoTask.visibility = View.VISIBLE
                ivTip.setImageResource(R.drawable.export_logout)
                tvExport.visibility = View.GONE
                clNoTeam.visibility = View.GONE
            } else if (TeamManager.noTeamList()) {
                clNoTeam.visibility = View.VISIBLE
                flLogoutOrNoTask.visibility = View.GONE
                tvExport.visibility = View.GONE
                btnLogin.setOnClickListener {
                    CreateTeamFragment.open(childFragmentManager)
                }
                btnJoinTeam.setOnClickListener {
                    JoinTeamFragment.open(childFragmentManager)
                }
            } else {
                clNoTeam.visibility = View.GONE
                flLogoutOrNoTask.visibility = View.GONE
                tvExport.visibility =
                        if (TeamManager.isMasterOrManager()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun initView() {
        binding.run {
            ftDate.setText(getFilterDateRange())
            ftDate.setOnClickListener {
                CalendarDialog().apply {
                    // Seeds the dialog with the current range. The callback then writes the picked
                    // range back and re-filters the web table.
                    setDate(this@ExportFragment.startDate, this@ExportFragment.endDate)
                    setOnDateSetListener { startTimestamp, endTimestamp ->
                        this@ExportFragment.startDate = startTimestamp
                        this@ExportFragment.endDate = endTimestamp
                        ftDate.setText(getFilterDateRange())
                        nativeCallWeb()
                    }
                }.show(childFragmentManager, "CalendarDialog")
            }
            refreshUI()

            // Tied to the view lifecycle, so collection stops when the view is destroyed.
            this@ExportFragment.viewLifecycleOwner.lifecycleScope.launch {
                AccountManager.loginStatusFlow.collect {
                    refreshUI()
                }
            }

            ivTip.setOnClickListener {
                LoginHelper.startLoginActivity()
            }


            // Registers the JavaScript bridge under the name "android" before the page loads, so
            // the page can call it from the start.
            webview.addJavascriptInterface(
                    WebJavascriptInterface(),
                    "android"
            )

            webview.loadUrl("${ServerEvnUtil.exportWebUrl}/table")

            ftTaskName.setOnClickListener {
                SearchTaskFragment().apply {
                    setTaskName(this@ExportFragment.taskName)
                    setOnSearchClickListener {
                        ftTaskName.setText(
                                if (it.isEmpty()) ResourceUtil.getString(R.string.filter_task) else it)
                        this@ExportFragment.taskName = it
                        nativeCallWeb()
                    }
                }.show(childFragmentManager, "SearchTaskFragment")
            }

            tvExport.setOnClickListener {
                ExportDialog().apply {
                    setExportViewModel(this@ExportFragment.viewModel)
                    setTaskName(this@ExportFragment.taskName)
                    // The end passed to the dialog is the start of the day after endDate, the same
                    // exclusive bound nativeCallWeb sends as endTime.
                    setDate(
                        this@ExportFragment.startDate,
                        DateFormatter.getStartTimestampOfDay(this@ExportFragment.endDate + DateUtils.DAY_IN_MILLIS)
                    )
                }.show(childFragmentManager, "ExportDialog")
            }
        }
    }

    fun dataObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            TeamManager.memberRoleChangeFlow.collect {
                refreshUI()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            TeamManager.currentTeamFlow.collect {
                // A switch to another team clears the task and date filters before the UI is
                // refreshed.
                if (it.isChangeTeamCode) {
                    resetFilter()
                }
                refreshUI()
            }
        }
    }

    /**
     * 通知H5更新
     */
    fun nativeCallWeb() {
        // With no current team there is nothing to filter, so the page is not notified.
        if (TeamManager.currentTeamCode.isEmpty()) {
            return
        }
        // If the page is still loading, the filters are built inside the load-finished listener
        // instead. This way they reflect the state when loading ends, not when this call was made.
        if (binding.webview.isPageFinished()) {
            val params = mapOf(
                    "token" to AccountManager.getAccessToken(),
                    "teamCode" to TeamManager.currentTeamCode,
                    "startTime" to DateFormatter.getStartTimestampOfDay(startDate),
                    "endTime" to DateFormatter.getStartTimestampOfDay(endDate + DateUtils.DAY_IN_MILLIS),
                    "taskName" to taskName
            )
            // Subtracting the "token" key keeps the access token out of the log.
            LogWrapper.d("ExportFragment", "filters: ${params - "token"}")
            notifyH5FilterChange(params)
        } else {
            binding.webview.setOnPageLoadFinishedListener {
                isPageLoadFinished = true
                val params = mapOf(
                        "token" to AccountManager.getAccessToken(),
                        "teamCode" to TeamManager.currentTeamCode,
                        "startTime" to DateFormatter.getStartTimestampOfDay(startDate),
                        "endTime" to DateFormatter.getStartTimestampOfDay(endDate + DateUtils.DAY_IN_MILLIS),
                        "taskName" to taskName
                )
                LogWrapper.d("ExportFragment", "wait PageLoad finished,filters: ${params - "token"}")
                notifyH5FilterChange(params)
            }
        }
    }

    fun notifyH5FilterChange(filters: Map<String, Any?>) {
        // JSONObject turns the map into an object literal, which is passed directly as the
        // argument of H5API.onFilterChange. The result callback is null, so nothing is read back.
        val filtersJson = JSONObject(filters).toString()
        binding.webview.evaluateJavascript(
                "javascript:window.H5API.onFilterChange($filtersJson)",
                null
        )
    }

    /**
     * Formats the range label from both dates with DateFormatter.formatMd, joined by a dash.
     */
    fun getFilterDateRange() =
            "${DateFormatter.formatMd(startDate)}-${DateFormatter.formatMd(endDate)}"


    fun monitorDebugActivity() {
        binding.tvTitle.setOnClickListener {
            // The first tap starts a 10-second window. Five taps inside it open DebugActivity, and
            // the pending reset is cancelled.
            if (clickCount == 0) {
                startClickTimestamp = System.currentTimeMillis()
                binding.tvTitle.postDelayed(clickTimeoutRunnable, 10 * 1000)
            }
            clickCount++
            if (clickCount >= 5) {
                DebugActivity.open()
                binding.tvTitle.removeCallbacks(clickTimeoutRunnable)
                clickCount = 0
            }
        }
    }

    /**
     * Runs 10 seconds after the first tap, so fewer than five taps in that window start over from
     * zero.
     */
    private val clickTimeoutRunnable = Runnable {
        clickCount = 0
    }
}
