/*
 * A full-screen dialog for building a new task from a name, deadline, detail, executors and a list
 * of requirements, or for viewing an existing task read-only. newInstance resets the shared titles
 * map and sets the mode and task, and the setters must run before onViewCreated, which reads those
 * flags once and wires every view. Requirement edits come back from child dialogs through
 * onTaskRequireCreateListener and the shoot editor callback, and both taskInfo and the
 * taskRequireList view are updated. The create tap checks the deadline, may wait for a login,
 * ensures a team exists, then createTask collects the view model flow and hands success to
 * handleCreateTask.
 */
package cn.weltetro.app.ui.task

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentCreateTaskTemplateBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.login.LoginHelper
import cn.weltetro.app.model.toExecutor
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.model.task.CreateTaskResponseData
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.model.task.TaskTemplate
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskType
import cn.weltetro.app.model.team.TeamMember
import cn.weltetro.app.model.team.toTaskExecutor
import cn.weltetro.app.share.ShareHelper
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.dialog.CalendarTimeDialog
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.ui.team.CreateOrJoinFragment
import cn.weltetro.app.ui.team.member.SelectMemberFragment
import cn.weltetro.app.util.DateFormatter
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.SoftKeyboardUtil
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.task.CreateTaskViewModel

import java.util.Calendar

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class CreateTaskTemplateFragment : DialogFragment() {
    private val TAG = "CreateTaskTemplateFragment"
    /**
     * Inflated on first access; the root is given full width and wrapped height, and onCreateView
     * returns this same root.
     */
    val binding by lazy {
        FragmentCreateTaskTemplateBinding.inflate(layoutInflater)
            .apply {
                root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

    }
    /**
     * Built directly rather than through a ViewModelProvider, so it lives exactly as long as this
     * fragment object.
     */
    val viewModel: CreateTaskViewModel by lazy { CreateTaskViewModel() }
    /**
     * One instance is reused for every tap on tvNewRequire, and its create listener is attached at
     * the end of onViewCreated.
     */
    val taskRequireFragment by lazy { TaskRequireTypeFragment() }
    /**
     * Members chosen in the last SelectMemberFragment result, passed back in so the picker opens
     * with them selected; cleared and refilled on each result.
     */
    private val selectedMembers = mutableListOf<TeamMember>()

    /**
     * Default task: empty requirement list and a deadline of 23:59:59.000 today in the device time
     * zone, so a dialog opened at 10:15 defaults to tonight's last second.
     */
    private var taskInfo: TaskInfo = TaskInfo().also {
        it.taskTemplate = TaskTemplate().also { it.task = mutableListOf() }
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 0)
        it.endTime = cal.timeInMillis
    }
        set(value) {
            field = value
            value.taskTemplate?.task?.forEach {
                if (it.getRequireTitle().isNotEmpty()) {
                    titles[it] = it.getRequireTitle()
                }
            }
        }

    /**
     * True for creation mode; false shows an existing task with name, deadline and detail
     * disabled.
     */
    private var isCreateTask = true
    /** The tap still waiting for a login; a later tap that sends the user to login replaces it. */
    private var loginWait: Job? = null
    /**
     * When true, the shoot editor opens at start instead of the keyboard, and the keyboard appears
     * after the shoot requirement is saved.
     */
    private var isQuickAddShoot: Boolean = false
    /**
     * No-op until set; receives taskInfo after a successful create and null after a delete.
     */
    private var onTaskChangedListener = { taskInfo: TaskInfo? -> }

    /**
     * Used by both the type picker and AddTaskRequireFragment: isCreate true appends a new
     * requirement, false refreshes the row of an edited one found by indexOf.
     */
    private val onTaskRequireCreateListener =
        { taskRequire: TaskTemplateContent, isCreate: Boolean ->
            if (isCreate) {
                addTaskContent(taskRequire)
                binding.taskRequireList.addTaskContent(taskRequire, true)
                // The list just grew, so the scroll view cap is re-evaluated.
                calcDialogHeight()
                // A new shoot requirement goes straight into its editor so photos can be set.
                if (taskRequire.isToShoot) {
                    openShootRequireFragment(taskRequire)
                }
            } else {
                taskInfo.taskTemplate?.task?.indexOf(taskRequire)?.let {
                    if (it >= 0) {
                        binding.taskRequireList.refreshTaskRequireView(it, taskRequire)
                    }
                }
                // Unlike addTaskContent, this stores the title even when it is empty.
                titles[taskRequire] = taskRequire.getRequireTitle()
            }

            refreshCreateTaskEnable()
        }

    /**
     * Sends a guest to login and waits for the first logged-in event. Only the latest tap waits:
     * a later call cancels the earlier wait.
     */
    private suspend fun loginAndWait() {
        LoginHelper.startLoginActivity()
        loginWait?.cancel()
        // Stores the job of the calling coroutine after cancelling the old one; a cancelled wait
        // throws at first, so that earlier tap's code after loginAndWait never runs.
        loginWait = currentCoroutineContext().job
        AccountManager.loginStatusFlow.first { it.isLogin() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Drops from the shared map every title but those of this dialog's own requirements,
        // which the taskInfo setter and addTaskContent recorded.
        titles.keys.retainAll(taskInfo.taskTemplate?.task.orEmpty())
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Creation mode: hides the status label and sets up executor choice.
            if (isCreateTask) {
                tvStatus.visibility = View.GONE
                if (isQuickAddShoot) {
                    // Quick-add opens the editor for the first shoot requirement already in the
                    // template.
                    taskInfo.taskTemplate?.task?.find { it.isToShoot }?.let {
                        openShootRequireFragment(it)
                    }
                } else {
                    SoftKeyboardUtil.showSoftKeyboard(tvTaskName)
                }

                // Managers start with a default avatar and choose executors; any other user
                // becomes the only executor of the task.
                if (TeamManager.isMasterOrManager()) {
                    ivAvatar.setDefaultAvatar(R.drawable.ic_executor_def)
                } else {
                    AccountManager.personalInfo?.toExecutor()?.let {
                        taskInfo.executorList = mutableListOf(it)
                    }
                    ivAvatar.loadAvatar(
                        AccountManager.personalInfo?.username,
                        AccountManager.personalInfo?.avatar
                    )
                }

                // Only masters or managers may pick executors; with no team the user is first
                // routed to create or join one.
                clExecutor.setOnClickListener {
                    if (!TeamManager.isMasterOrManager()) {
                        LogWrapper.d(TAG, "当前用户不是团队管理员，不能添加执行者")
                        return@setOnClickListener
                    }

                    if (TeamManager.getTeamList().isEmpty()) {
                        if (!AccountManager.isLogin()) {
                            lifecycleScope.launch {
                                // Once logged in, the team list is requested once.
                                loginAndWait()
                                TeamManager.requestTeamList {
                                    if (TeamManager.getTeamList().isEmpty()) {
                                        CreateOrJoinFragment.open(childFragmentManager) { _, _ ->
                                        }
                                    }
                                }
                            }
                        } else {
                            CreateOrJoinFragment.open(childFragmentManager) { _, _ ->
                            }
                        }

                        return@setOnClickListener
                    }

                    // The callback replaces the whole selection; the chosen members are mapped to
                    // task executors and shown.
                    SelectMemberFragment.open(
                        childFragmentManager,
                        title = ResourceUtil.getString(R.string.executor_title),
                        false, true, false,
                        includeManager = true,
                        isRequirePermission = true,
                        teamRole = TeamManager.getTeamRole(),
                        selectedMembers = selectedMembers
                    ) { executorList ->
                        selectedMembers.clear()
                        // An empty result clears the executors, and setExecutor then shows the
                        // default avatar.
                        if (executorList.isNotEmpty()) {
                            selectedMembers.addAll(executorList)
                            taskInfo.executorList =
                                executorList
                                    .map { it.toTaskExecutor() }.toMutableList()
                        } else {
                            taskInfo.executorList = mutableListOf()
                        }

                        setExecutor(taskInfo)
                    }
                }
            } else {
                // View mode: status text, executor and avatar are shown, and the editable fields
                // are disabled.
                ToastUtil.show(R.string.view_task_tip)
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = taskInfo.getStatusString()
                setExecutor(taskInfo)
                tvTaskName.isEnabled = false
                tvDeadlineTime.isEnabled = false
                tvTaskDetail.isEnabled = false
                // Falls back to the default executor drawable when the task has no executor.
                taskInfo.getFirstExecutor()?.let {
                    ivAvatar.loadAvatar(it.username, it.avatar, R.drawable.ic_executor_def)
                } ?: run {
                    ivAvatar.loadAvatar("", "", R.drawable.ic_executor_def)
                }
            }

            binding.ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // Tells the type picker whether the template already holds a shoot requirement before
            // showing it.
            binding.tvNewRequire.setOnClickListener {
                taskRequireFragment.hasShootRequire = taskInfo.hasShootPhotoRequire()
                taskRequireFragment.show(childFragmentManager, "taskRequireFragment")
            }

            binding.tvTaskName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Each name edit updates the model and re-evaluates whether the create button is
                // enabled.
                override fun afterTextChanged(s: Editable?) {
                    taskInfo.name = s?.toString()
                    refreshCreateTaskEnable()
                }

            })

            // isSelected marks the expanded state: from unselected, a tap shows clMore, sets the
            // fold text and flips to selected.
            tvMore.setOnClickListener {
                clMore.visibility = if (tvMore.isSelected) View.GONE else View.VISIBLE
                tvMore.text = getString(if (tvMore.isSelected) R.string.expand else R.string.fold)
                tvMore.isSelected = !tvMore.isSelected
                calcDialogHeight()
            }

            // The picker starts at the current deadline, or at now when endTime is zero or
            // negative; a pick updates model and label.
            tvDeadlineTime.setOnClickListener {
                CalendarTimeDialog().apply {
                    setTime(
                        if (taskInfo.endTime > 0) taskInfo.endTime else System.currentTimeMillis())
                    setOnCalendarPickerListener {
                        taskInfo.endTime = it
                        tvDeadlineTime.text = DateFormatter.simpleFormat(it)
                    }
                }.show(childFragmentManager, "calendarDialog")
            }

            clCreateTask.setOnClickListener {
                // isSelected doubles as the enabled flag set by refreshCreateTaskEnable, so taps
                // are ignored until name and a requirement exist.
                if (!it.isSelected) {
                    return@setOnClickListener
                }

                lifecycleScope.launch {
                    // A past deadline stops creation before any login prompt.
                    if (taskInfo.endTime < System.currentTimeMillis()) {
                        ToastUtil.show(R.string.deadline_time_tip)
                        return@launch
                    }

                    // Photos held by the list view are copied into the shoot requirement before
                    // sending, or an empty list when the view has none.
                    taskInfo.taskTemplate?.task?.find { it.isToShoot }?.let {
                        it.toShoot?.photos =
                            binding.taskRequireList.getTaskTemplateToShoot()?.photos ?: arrayListOf()
                    }

                    // A guest is sent to login. Creation runs once, at the first logged-in event
                    // after the latest tap.
                    if (!AccountManager.isLogin()) {
                        loginAndWait()
                        createTaskByCheck()
                    } else {
                        createTaskByCheck()
                    }
                }


            }

            // Shares the task as it currently stands.
            itShare.setOnClickListener {
                ShareHelper.shareTaskToWx(taskInfo)
            }

            tvTaskDetail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    taskInfo.detail = s?.toString()
                }
            })

            // Preview needs a name and at least one requirement; itPreview below shows the same
            // preview without these checks.
            tvPreview.setOnClickListener {
                if (binding.tvTaskName.text.toString().isEmpty()) {
                    ToastUtil.show(R.string.please_input_task_name_tip)
                    return@setOnClickListener
                }

                if (taskInfo.taskTemplate?.task.isNullOrEmpty()) {
                    ToastUtil.show(R.string.no_task_require_tip)
                    return@setOnClickListener
                }

                taskInfo.taskTemplate?.task?.find { it.isToShoot }?.let {
                    it.toShoot?.photos =
                        binding.taskRequireList.getTaskTemplateToShoot()?.photos ?: arrayListOf()
                }
                PreviewTaskActivity.open(taskInfo, false)
            }

            itPreview.setOnClickListener {
                taskInfo.taskTemplate?.task?.find { it.isToShoot }?.let {
                    it.toShoot?.photos =
                        binding.taskRequireList.getTaskTemplateToShoot()?.photos ?: arrayListOf()
                }

                PreviewTaskActivity.open(taskInfo, false)
            }

            // Opens the preview in execute mode and closes this dialog.
            tvExecute.setOnClickListener {
                PreviewTaskActivity.open(taskInfo, true)
                dismissAllowingStateLoss()
            }

            // The delete item is shown only to masters or managers.
            itDelete.visibility =
                if (TeamManager.isMasterOrManager()) View.VISIBLE else View.GONE
            itDelete.setOnClickListener {
                DialogUtil.showConfirmTwoVerticalButtonDialog(
                    childFragmentManager,
                    title = ResourceUtil.getString(R.string.delete_task_confirm_title),
                    positiveButtonClickListener = {
                        lifecycleScope.launch {
                            // Success reports null to the listener and closes; failure shows the
                            // server message, or a default text when there is none.
                            viewModel.deleteTask(taskInfo.taskId).collect {
                                if (it.isSuccessful) {
                                    onTaskChangedListener(null)
                                    dismissAllowingStateLoss()
                                } else {
                                    it.msg?.let { msg ->
                                        ToastUtil.show(msg)
                                    } ?: run {
                                        ToastUtil.show(R.string.fail_to_delete_task)
                                    }
                                }

                            }
                        }
                    }, negativeButtonClickListener = {}
                )
            }

            // Type 4 is the shoot requirement
            taskRequireList.setOnItemClickListener { position, taskType ->
                if (taskType != TaskType.TO_SHOOT) {
                    // position indexes taskInfo's requirement list, which the list view shows in
                    // the same order.
                    taskInfo.taskTemplate?.task?.get(position)?.let {
                        openAddTaskRequireFragment(it)
                    }
                } else {
                    openShootRequireFragment(taskInfo.taskTemplate?.task?.get(position)!!)
                }
            }

            // Any change in the list's size re-evaluates the scroll view cap.
            taskRequireList.setOnSizeChangedListener {
                calcDialogHeight()
            }

            if (isCreateTask) {
                clCreate.visibility = View.VISIBLE
                clEdit.visibility = View.GONE
                tvNewRequire.visibility = View.VISIBLE
            } else {
                clCreate.visibility = View.GONE
                clEdit.visibility = View.VISIBLE
                tvNewRequire.visibility = View.GONE

                // A guest uses id 0; an executor of the task sees no share item, while others lose
                // the execute button and see share only when nobody executes the task.
                if (taskInfo.containsExecutor(AccountManager.personalInfo?.userId ?: 0L)) {
                    itShare.visibility = View.GONE
                } else {
                    itShare.visibility = if (taskInfo.hasExecutor()) View.GONE else View.VISIBLE
                    tvExecute.visibility = View.GONE
                }
            }

            // Run once after wiring so the create button reflects a task passed in through
            // newInstance.
            refreshCreateTaskEnable()

            // Fills the views from taskInfo; this sets the name text, which also fires the name
            // watcher above.
            showTaskInfo()

            // Attached last so the reused type picker reports new requirements into this dialog.
            taskRequireFragment.onTaskCreateListener = onTaskRequireCreateListener
        }
    }

    /**
     * Rejects a second shoot requirement with a toast, and creates the template if it is missing.
     */
    fun addTaskContent(taskContent: TaskTemplateContent) {
        if (taskContent.isToShoot && taskInfo.hasShootPhotoRequire()) {
            ToastUtil.show(R.string.add_dup_shoot_tip)
            return
        }

        if (taskInfo.taskTemplate == null) {
            taskInfo.taskTemplate = TaskTemplate().also { it.task = mutableListOf() }
        }

        // orderId is the count before adding, so the first requirement gets 0 and the third gets
        // 2.
        taskContent.orderId = taskInfo.taskTemplate?.task?.size ?: 0
        taskInfo.taskTemplate?.addTaskContent(taskContent)
        if (taskContent.getRequireTitle().isNotEmpty()) {
            titles[taskContent] = taskContent.getRequireTitle()
        }
    }

    fun setIsCreateTask(isCreateTask: Boolean) {
        this.isCreateTask = isCreateTask
    }

    fun setIsQuickAddShoot(isQuickAddShoot: Boolean) {
        this.isQuickAddShoot = isQuickAddShoot
    }

    fun setTaskChangedListener(listener: (TaskInfo?) -> Unit) {
        onTaskChangedListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Builds one map per executor with the single key "userId"; an empty list means the task has
     * no executor.
     */
    fun getExecutorList(): ArrayList<HashMap<String, Long>> {
        val list = ArrayList<HashMap<String, Long>>()
        for (executor in taskInfo.executors) {
            list.add(hashMapOf("userId" to executor.userId))
        }

        return list
    }

    /**
     * A failed response is ignored here; createTask shows the failure toast.
     */
    fun handleCreateTask(response: BaseResponse<*>) {
        LogWrapper.d("RetrofitService", "createTask: $response")
        if (response.isSuccessful) {
            onTaskChangedListener(taskInfo)
            // Stores the returned openTaskId, or an empty string when the response carries none.
            taskInfo.openTaskId = response.getData<CreateTaskResponseData>()?.openTaskId ?: ""
            if (getExecutorList().isEmpty()) {
                // With no executor, offers to publish to WeChat; the dialog uses the activity's
                // manager because createTask dismisses this dialog right after.
                DialogUtil.showTwoHorizontalButtonDialog(
                    requireActivity().supportFragmentManager,
                    ResourceUtil.getString(R.string.create_success),
                    ResourceUtil.getString(R.string.publish_now),
                    ResourceUtil.getString(R.string.not_publish),
                    ResourceUtil.getString(R.string.publish_to_wechat), R.drawable.ic_wechat_28,
                    {}, {
                        ShareHelper.shareTaskToWx(taskInfo)
                    }
                )
            }
        }
    }

    /**
     * The index is taken before removal so the view at the same position is removed; a requirement
     * not in the list only clears its title and refreshes layout and button.
     */
    fun deleteTaskRequire(taskRequire: TaskTemplateContent) {

        val index = taskInfo.taskTemplate?.task?.indexOf(taskRequire) ?: -1
        taskInfo.taskTemplate?.task?.remove(taskRequire)
        if (index >= 0)
            binding.taskRequireList.removeViewAt(index)
        titles.remove(taskRequire)
        calcDialogHeight()
        refreshCreateTaskEnable()
    }

    /**
     * Editing is allowed only in creation mode; showTaskInfo passes this to the list view.
     */
    fun canEdit(): Boolean {
        return isCreateTask
    }

    /**
     * Without a team the user creates or joins one first, and the task is then created under that
     * team's code; a null team or code creates nothing.
     */
    fun createTaskByCheck() {
        if (TeamManager.getTeamList().isEmpty()) {
            CreateOrJoinFragment.open(childFragmentManager) { _, team ->
                team?.teamCode?.let { createTask(it) }
            }
        } else {
            createTask()
        }
    }

    /**
     * Defaults to the current team; the template is sent as its toString text along with the
     * executor maps.
     */
    fun createTask(teamCode: String = TeamManager.currentTeamCode) {
        DialogUtil.showCommonLoadingDialog(childFragmentManager)

        lifecycleScope.launch {
            viewModel.createTask(
                taskInfo.name.orEmpty(),
                taskInfo.endTime,
                taskInfo.detail.orEmpty(),
                taskInfo.taskTemplate.toString(),
                teamCode,
                getExecutorList()
            ).collect {
                // Each emission closes the loading dialog before handling the result.
                DialogUtil.dismissCommonLoadingDialog()
                if (it.isSuccessful) {
                    handleCreateTask(it)
                    dismissAllowingStateLoss()
                } else {
                    ToastUtil.show(R.string.fail_to_create_task)
                }
            }
        }
    }

    /**
     * Only the first executor is shown; with none, the name is cleared and the default avatar set.
     */
    fun setExecutor(taskInfo: TaskInfo) {
        with(binding) {
            val executorList = taskInfo.executors
            if (executorList.isNotEmpty()) {
                tvUserName.text = executorList[0].username
                ivAvatar.loadAvatar(
                    executorList[0].username,
                    executorList[0].avatar,
                    R.drawable.ic_executor_def
                )
            } else {
                tvUserName.text = ""
                ivAvatar.setDefaultAvatar(R.drawable.ic_executor_def)
            }
        }
    }

    /**
     * Enabled only with a non-empty name and at least one requirement; name "A" with zero
     * requirements stays disabled.
     */
    fun refreshCreateTaskEnable() {
        binding.clCreateTask.isSelected =
            !taskInfo.name.isNullOrEmpty() && (taskInfo.taskTemplate?.task?.size
                ?: 0) > 0
    }

    /**
     * The requirement list is rebuilt from scratch only when a template exists, so views are never
     * duplicated.
     */
    fun showTaskInfo() {
        with(binding) {
            tvTaskName.setText(taskInfo.name)
            tvTaskDetail.setText(taskInfo.detail)
            tvDeadlineTime.text = DateFormatter.simpleFormat(taskInfo.endTime)

            taskInfo.taskTemplate?.let {
                taskRequireList.removeAllViews()
                taskRequireList.setTaskTemplate(it, canEdit())
            }
        }
    }

    /**
     * The editor reports edits through the same listener as new requirements and deletes through
     * deleteTaskRequire.
     */
    fun openAddTaskRequireFragment(taskRequire: TaskTemplateContent) {
        AddTaskRequireFragment().apply {
            setCreateTaskType(taskRequire.taskType)
            setTaskTemplateContent(taskRequire)
            setOnDoneClickListener(onTaskRequireCreateListener)
            setOnItemDeleteListener { taskRequireItem ->
                deleteTaskRequire(taskRequireItem)
            }
        }.show(requireActivity().supportFragmentManager, "AddTaskRequireFragment")
    }

    /**
     * On save, the editor's toShoot replaces that of the first shoot requirement and its row is
     * redrawn; on delete, the requirement is removed.
     */
    fun openShootRequireFragment(taskRequire: TaskTemplateContent) {
        AddShootRequireFragment.open(
            childFragmentManager,
            taskRequire
        ) { isDelete, taskTemplateToShoot ->
            if (isDelete) {
                deleteTaskRequire(taskTemplateToShoot)
            } else {
                taskInfo.taskTemplate?.task?.find { it.isToShoot }?.toShoot =
                    taskTemplateToShoot.toShoot
                val index = taskInfo.taskTemplate?.task?.indexOf(taskRequire) ?: -1
                if (index >= 0) {
                    binding.taskRequireList.refreshTaskRequireView(index, taskRequire)
                }
                if (isQuickAddShoot) {
                    SoftKeyboardUtil.showSoftKeyboard(binding.tvTaskName)
                }
            }
        }
    }

    /**
     * Posted so the scroll view is measured after layout; content of 600dp is capped at 500dp,
     * while 300dp keeps wrap-content height.
     */
    fun calcDialogHeight() {
        binding.scrollView.post {
            if (binding.scrollView.measuredHeight >= 500.toPxInt()) {
                binding.scrollView.layoutParams = binding.scrollView.layoutParams.apply {
                    height = 500.toPxInt()
                }
            } else {
                binding.scrollView.layoutParams = binding.scrollView.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    /**
     * Applies the full-screen dialog style before the dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    /**
     * Runs after the window exists, clearing both its background and the status bar color.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.statusBarColor = Color.TRANSPARENT
    }


    /**
     * The window fills the screen and pans for the keyboard instead of resizing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    companion object {
        /**
         * Shared by every instance through the companion object and keyed by requirement.
         * newInstance clears it and onViewCreated keeps only the titles of the shown dialog's own
         * requirements.
         */
        val titles = HashMap<TaskTemplateContent, String>()
        /**
         * Clears titles left by any earlier dialog; a null taskInfo keeps the default empty task.
         */
        fun newInstance(
            isCreateTask: Boolean,
            taskInfo: TaskInfo?
        ): CreateTaskTemplateFragment {
            titles.clear()
            val fragment = CreateTaskTemplateFragment()
            fragment.setIsCreateTask(isCreateTask)
            if (taskInfo != null) {
                fragment.taskInfo = taskInfo
            }
            return fragment
        }

        /**
         * True when any recorded requirement title equals the given text; checks every value in
         * the map.
         */
        fun hasTitle(title: String): Boolean {
            return titles.values.contains(title)
        }
    }
}
