/*
 * Exercises the task screens end to end against the test backend. It covers the home list and its
 * tabs, paging and pull refresh, the filter sheet, the create dialog with its requirement sheets
 * and deadline picker, the read-only task view, delete, preview and notices. Helpers build state
 * over the network first: teamWith makes a team and joins members, and task makes a task with one
 * fill-in requirement. Each test then launches MainActivity and drives views by id, fragment tag
 * or visible text. task looks executors up in ids, so every executor named must have been recorded
 * there by teamWith or by the test beforehand.
 */
package cn.weltetro.app.jobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.BackendTest
import cn.weltetro.app.MainActivity
import cn.weltetro.app.R
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.model.task.TaskInfoInList
import cn.weltetro.app.model.task.TaskTemplate
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskTemplateToFill
import cn.weltetro.app.model.task.TaskType
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.ui.dialog.DialogTwoHorizontalButton
import cn.weltetro.app.ui.dialog.DialogTwoVerticalButton
import cn.weltetro.app.ui.home.NotificationFragment
import cn.weltetro.app.ui.home.task.ICreateTaskAdapter
import cn.weltetro.app.ui.task.CreateTaskTemplateFragment
import cn.weltetro.app.ui.task.PreviewTaskActivity
import cn.weltetro.app.ui.task.TaskExecuteFragment
import cn.weltetro.app.ui.widget.MainTabLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shawnlin.numberpicker.NumberPicker
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Jobs 18-22: the task list and its filter, creating, viewing, deleting and previewing tasks. */
class TaskJobsTest : BackendTest() {

    /**
     * Runs the main looper's pending tasks, so posted work has taken effect before the next lookup
     * or assertion. This covers dialogs being shown and fragment transactions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Maps each member's phone string to the user id returned by login. Some tests also store the
     * signed-in manager under the key "me". task reads executors from here, and its !! fails on
     * any name not recorded.
     */
    private val ids = HashMap<String, Long>()

    /** A team "巡店组" with the given members; its manager is signed in at the end. Returns its code. */
    private fun teamWith(vararg members: String): String = runBlocking {
        // The manager logs in first, to create the team. The manager logs in again after the
        // members have joined, so refreshTeams and the screens launched later run as the manager.
        val manager = phone("138")
        login(manager)
        val code = LazyNetworkServiceImpl.getInstance().createTeam("巡店组").first().data!!.teamCode!!
        for (m in members) {
            // Each member logs in in turn, and joinTeam then runs as that member. The userId kept
            // here is what task later sends as an executor.
            ids[m] = login(m).userId
            assertTrue(LazyNetworkServiceImpl.getInstance().joinTeam(code).first().isSuccessful)
        }
        login(manager)
        refreshTeams()
        // The runBlocking block's last expression, the team code, is what the function returns.
        code
    }

    /** A task with one fill-in requirement, made over the network by whoever is signed in. */
    private fun task(code: String, name: String, endTime: Long, vararg executors: String) = runBlocking {
        // The template holds one TO_FILL content whose field is marked required (isRequired = 1).
        // Tests later look for that field name in the read-only views.
        val template = TaskTemplate().apply {
            task = mutableListOf(TaskTemplateContent().apply {
                taskType = TaskType.TO_FILL
                toFill = TaskTemplateToFill().apply { fieldName = "门店编号"; isRequired = 1 }
            })
        }
        // The template is sent in its toString() form with an empty detail. Each executor goes as
        // a map holding one userId. assertTrue stops the test if the server refuses the task.
        assertTrue(LazyNetworkServiceImpl.getInstance().createTask(name, endTime, "", template.toString(), code,
            executors.map { hashMapOf("userId" to ids[it]!!) }).first().isSuccessful)
    }

    /**
     * Gives 23:00 on the day plusDays from today, in the default time zone. Seconds and
     * milliseconds are kept from now. For example, plusDays = 1 run at 10:15:30 gives tomorrow at
     * 23:00:30.
     */
    private fun endOfDay(plusDays: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, plusDays)
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 0)
    }.timeInMillis

    /**
     * Measures exactly at 1080 by 1920 and lays out, so a RecyclerView creates and binds rows for
     * the positions that fit. Without this, findViewHolderForAdapterPosition and getChildAt can
     * find nothing to click.
     */
    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    /**
     * Collects, depth-first in child order, the text of every TextView under v. EditText and
     * Button count too, since both extend TextView. Any other leaf view adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Clicks the first view, depth-first, that has a click listener and whose only text is exactly
     * text. A clickable parent holding more text is passed over and its children are searched. The
     * result is whether a click was made.
     */
    private fun tapText(v: View, text: String): Boolean =
        if (v.hasOnClickListeners() && texts(v) == listOf(text)) v.performClick()
        else v is ViewGroup && (0 until v.childCount).any { tapText(v.getChildAt(it), text) }

    /** The add button, then the blank template: the create dialog it opens. */
    private fun openBlankTask(activity: MainActivity): CreateTaskTemplateFragment {
        // Taps the add button, then the template picker's blank entry. idle lets the create dialog
        // be shown, so it can be found by tag; the cast fails the test if it is not there.
        val fm = activity.supportFragmentManager
        activity.findViewById<View>(R.id.tv_add_task)!!.performClick()
        dialog(fm, "SelectTaskTemplateFragment").find<View>(R.id.iv_empty).performClick()
        idle()
        return fm.findFragmentByTag("CreateTaskTemplateFragment") as CreateTaskTemplateFragment
    }

    /** The home list's rows: task names, and "tip" for the today tip. */
    private fun rows(activity: MainActivity): List<String> =
        (activity.findViewById<RecyclerView>(R.id.rv_tasks)!!.adapter as ICreateTaskAdapter).mData
            .map { it as TaskInfoInList }.map { if (it.isTodayTaskTip()) "tip" else it.name!! }

    /** The single-choice sheet from a create dialog: question and options typed into its rows. */
    private fun addChoice(create: CreateTaskTemplateFragment, fm: FragmentManager, question: String, vararg options: String): DialogFragment {
        // The requirement-type sheet opens in the create dialog's child manager. The single-choice
        // sheet it leads to is attached to the activity's manager fm instead.
        create.binding.tvNewRequire.performClick()
        dialog(create.childFragmentManager, "taskRequireFragment").find<View>(R.id.task_single_choice).performClick()
        val sheet = dialog(fm, "AddTaskRequireFragment")
        sheet.find<EditText>(R.id.aet_input).setText(question)
        val rv = sheet.find<RecyclerView>(R.id.rv_options)
        // Each option i needs an input at row i. If row i has none, the last adapter row is tapped
        // to add a row, and the list is laid out again. For example, if the sheet starts with one
        // input row then the add row, option 1 finds no input at position 1. The add row is tapped
        // and option 1 is typed into the new row 1. The list is laid out before every lookup,
        // since typing and adding change which rows are bound.
        options.forEachIndexed { i, option ->
            layout(rv)
            if (rv.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<View>(R.id.aet_input) == null) {
                rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView.performClick()
                idle()
                layout(rv)
            }
            rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<EditText>(R.id.aet_input)!!.setText(option)
        }
        // The sheet is returned still open, so callers can tap Done or edit rows first.
        return sheet
    }

    /**
     * Lays out and returns row i's view. The !! fails the test if position i is not bound.
     */
    private fun optionRow(sheet: DialogFragment, i: Int): View {
        val rv = sheet.find<RecyclerView>(R.id.rv_options)
        layout(rv)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Job 20 (blank template) and job 18 (the member's executing tab with the today tip). */
    @Test
    fun managerCreatesAFillInAndChoiceTaskThatTheExecutorSeesOnTheExecutingTab() {
        val member = phone("138")
        teamWith(member)
        val activity = launch().get()
        val fm = activity.supportFragmentManager

        val create = openBlankTask(activity)
        val b = create.binding

        // The fill-in requirement is added first: the type sheet's fill entry, a field name, then
        // Done.
        b.tvNewRequire.performClick()
        dialog(create.childFragmentManager, "taskRequireFragment").find<View>(R.id.task_fill).performClick()
        dialog(fm, "AddTaskRequireFragment").find<EditText>(R.id.aet_input).setText("门店编号")
        dialog(fm, "AddTaskRequireFragment").find<View>(R.id.tv_done).performClick()
        idle()

        // The mistake: no name yet, so create stays off.
        assertFalse(b.clCreateTask.isSelected)

        // The other mistake: a duplicate option keeps the sheet open with a toast.
        val sheet = addChoice(create, fm, "是否开门", "是", "是")
        // Toast counts add up across the whole test, so the count taken just before Done is the
        // baseline. Exactly one new toast means Done was refused once.
        val toasts = ShadowToast.shownToastCount()
        sheet.find<View>(R.id.tv_done).performClick()
        idle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        // The sheet is still open, so row 1 is changed in place to 否 and Done is tapped again.
        optionRow(sheet, 1).findViewById<EditText>(R.id.aet_input)!!.setText("否")
        sheet.find<View>(R.id.tv_done).performClick()
        idle()
        // The list holds one child per requirement added: the fill-in and the choice.
        assertEquals(2, b.taskRequireList.childCount)

        b.clExecutor.performClick()
        val picker = dialog(create.childFragmentManager, "SelectMemberFragment")
        val members = picker.find<RecyclerView>(R.id.rv_members)
        // The wait needs at least two loaded members, the manager and the one member. The row
        // picked is the one whose texts include 成员.
        waitUntil { (members.adapter?.itemCount ?: 0) >= 2 }
        layout(members)
        (0 until members.childCount).map { members.getChildAt(it) }.first { "成员" in texts(it) }.performClick()
        idle()

        b.tvTaskName.setText("早班巡店")
        b.tvTaskDetail.setText("拍门头")
        // isSelected on the create button turns on here, once the name is set; the check without a
        // name above found it off.
        assertTrue(b.clCreateTask.isSelected)
        b.clCreateTask.performClick()
        // Create is done when the dialog's tag is gone from the activity's fragments.
        waitUntil { fm.findFragmentByTag("CreateTaskTemplateFragment") == null }

        // The member signs in and a new MainActivity is launched as the member.
        login(member)
        refreshTeams()
        val mine = launch().get()
        // The equality checks order too: the task row comes first and the today tip row after it.
        waitUntil { rows(mine) == listOf("早班巡店", "tip") }
        // mData[0] is read straight from the adapter to check what the row does not show: the
        // detail, and both requirements in the order they were added.
        val task = (mine.findViewById<RecyclerView>(R.id.rv_tasks)!!.adapter as ICreateTaskAdapter).mData[0] as TaskInfoInList
        assertEquals("拍门头", task.detail)
        val require = task.taskTemplate!!.task!!
        assertEquals("门店编号", require[0].toFill!!.fieldName)
        assertEquals(listOf("是", "否"), require[1].singleChoice!!.options)
    }

    /**
     * Job 20 with the quick photo template: the photo editor opens first; a deadline already past
     * is refused; a task for nobody is offered for publishing, and (job 21) its view can be shared.
     */
    @Test
    fun quickPhotoTemplateForNobodyIsCreatedThenOfferedForPublishing() {
        // With no members, teamWith only makes the manager's team.
        teamWith()
        val activity = launch().get()
        val fm = activity.supportFragmentManager

        activity.findViewById<View>(R.id.tv_add_task)!!.performClick()
        // iv_shoot is the quick photo entry. The create dialog opens with AddShootRequireFragment
        // already shown in its child manager.
        dialog(fm, "SelectTaskTemplateFragment").find<View>(R.id.iv_shoot).performClick()
        idle()
        val create = fm.findFragmentByTag("CreateTaskTemplateFragment") as CreateTaskTemplateFragment
        val shoot = dialog(create.childFragmentManager, "AddShootRequireFragment")
        val rv = shoot.find<RecyclerView>(R.id.rv_photos)
        layout(rv)
        // Row 0 of the photo list takes the description of the first photo.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.aet_input)!!.setText("门头全景")
        shoot.find<View>(R.id.tv_done).performClick()
        idle()
        create.binding.tvTaskName.setText("拍门头")

        // The mistake: a deadline at 00:00 today, already past.
        fun deadline(hour: Int, minute: Int) {
            // Opens the calendar dialog, then its time button, and finds the time dialog in the
            // calendar's child manager by the tag "". Hour and minute are set on the pickers, and
            // the time is saved before the calendar. No day is tapped, so the calendar's
            // preselected day is used; the assertion below expects it to be today.
            create.binding.tvDeadlineTime.performClick()
            val calendar = dialog(create.childFragmentManager, "calendarDialog")
            calendar.find<View>(R.id.tv_deadline_time).performClick()
            val time = dialog(calendar.childFragmentManager, "")
            time.find<NumberPicker>(R.id.tv_hour).value = hour
            time.find<NumberPicker>(R.id.tv_minute).value = minute
            time.find<View>(R.id.tv_save).performClick()
            calendar.find<View>(R.id.tv_save).performClick()
            idle()
        }
        deadline(0, 0)
        // One new toast, with the dialog still added, shows the past deadline was refused and
        // nothing was created.
        val toasts = ShadowToast.shownToastCount()
        create.binding.clCreateTask.performClick()
        idle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertTrue(create.isAdded)

        deadline(23, 59)
        create.binding.clCreateTask.performClick()
        waitUntil { fm.findFragmentByTag("CreateTaskTemplateFragment") == null }
        // last() takes the most recently added DialogTwoHorizontalButton if more than one is
        // attached. btn_left is the choice that publishes.
        val publish = fm.fragments.filterIsInstance<DialogTwoHorizontalButton>().last()
        publish.find<View>(R.id.btn_left).performClick()
        idle()

        waitUntil { rows(activity) == listOf("拍门头") }
        val task = (activity.findViewById<RecyclerView>(R.id.rv_tasks)!!.adapter as ICreateTaskAdapter).mData[0] as TaskInfoInList
        // Compares whole seconds. The expected time is today 23:59:00 with the current
        // milliseconds, and dividing by 1000 drops them on both sides. For example, 23:59:00.437
        // and 23:59:00.000 give the same value.
        assertEquals(Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 0) }.timeInMillis / 1000, task.endTime / 1000)
        val photo = task.taskTemplate!!.task!!.single()
        assertEquals(TaskType.TO_SHOOT, photo.taskType)
        assertEquals("门头全景", photo.toShoot!!.photos!!.single().description)

        val list = activity.findViewById<RecyclerView>(R.id.rv_tasks)!!
        layout(list)
        // Tapping row 0 opens the view under the same CreateTaskTemplateFragment tag that creating
        // used.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = dialog(fm, "CreateTaskTemplateFragment") as CreateTaskTemplateFragment
        assertEquals(View.VISIBLE, view.binding.itShare.visibility)
        // Only the share tap is made; nothing after it is asserted.
        view.binding.itShare.performClick()
    }

    /** Job 20 by a guest: create tapped twice before signing in makes one task once signed in. */
    @Test
    fun guestWhoTapsCreateTwiceGetsOneTaskOnceSignedIn() {
        val manager = phone("138")
        login(manager)
        // The team is created and loaded while signed in. AccountManager.quit then signs out, so
        // launch runs as a guest.
        val code = runBlocking { LazyNetworkServiceImpl.getInstance().createTeam("巡店组").first().data!!.teamCode!! }
        refreshTeams()
        AccountManager.quit()
        val activity = launch().get()
        val fm = activity.supportFragmentManager
        val create = openBlankTask(activity)
        addChoice(create, fm, "天气", "晴", "雨").find<View>(R.id.tv_done).performClick()
        idle()
        create.binding.tvTaskName.setText("访客任务")
        // Each Create tap is followed by idle, so the second tap comes after the first tap's
        // posted work.
        repeat(2) { create.binding.clCreateTask.performClick(); idle() }

        // Signing in again lets the pending create go on. Its dialog leaving the fragment manager
        // marks the end.
        login(manager)
        waitUntil { fm.findFragmentByTag("CreateTaskTemplateFragment") == null }
        val tasks = runBlocking {
            // The list is read from the server with the arguments shown, not from the screen. A
            // single name proves that two taps made one task.
            NetworkServiceImpl.getInstance().getTaskList("-1", 1, code, 0, listOf(), listOf(), 0, Long.MAX_VALUE, 0, 0).first().data!!.list!!
        }
        assertEquals(listOf("访客任务"), tasks.map { it.name })
    }

    /** Job 18: the manager's tabs. */
    @Test
    fun managerSeesAllOnTheFirstTabAndOnlyHisOwnOnTheExecutingTab() {
        val member = phone("138")
        val code = teamWith(member)
        // The manager's own id is fetched from getUserInfo, because teamWith records only members.
        ids["me"] = runBlocking { NetworkServiceImpl.getInstance().getUserInfo().first().data!!.userId }
        // One task is due tomorrow for the member, and one in two days for the manager. The first
        // tab is expected to list the later-due 给自己 first.
        task(code, "给成员", endOfDay(1), member)
        task(code, "给自己", endOfDay(2), "me")
        val activity = launch().get()
        waitUntil { rows(activity) == listOf("给自己", "给成员") }

        // The tab is found by its visible label, the i_execute string, not by an id.
        tapText(activity.findViewById<View>(R.id.tab_list)!!, activity.getString(R.string.i_execute))
        idle()
        // The executing tab keeps only the task whose executor is the signed-in manager.
        waitUntil { rows(activity) == listOf("给自己") }
    }

    @Test
    fun theHomeListLoadsItsNextPageAndRefreshesByPull() {
        val code = teamWith()
        ids["me"] = runBlocking { NetworkServiceImpl.getInstance().getUserInfo().first().data!!.userId }
        // 21 tasks are made so that a first load of 20 leaves one for the next page.
        repeat(21) { task(code, "任务$it", endOfDay(1), "me") }
        val activity = launch().get()
        // Drops the today tip row, so counts are of tasks only.
        fun tasks() = rows(activity).filter { it != "tip" }
        waitUntil { tasks().size == 20 }
        val layout = activity.findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout)!!
        // autoLoadMore starts a load of the next page, as scrolling to the bottom would.
        layout.autoLoadMore()
        // Each poll moves the main looper 500 ms ahead, letting delayed posts run, until the 21st
        // task shows.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); tasks().size == 21 }
        // A task due today is added after loading. pullUntil keeps pulling to refresh until it
        // shows.
        task(code, "新任务", endOfDay(0), "me")
        pullUntil(layout) { "新任务" in tasks() }
    }

    /** A new-task notice opens the task read-only with its requirements (jobs 21 and 24). */
    @Test
    fun executorOpensTheTaskFromItsNotice() {
        val member = phone("138")
        val code = teamWith(member)
        task(code, "月检", endOfDay(1), member)
        login(member)
        refreshTeams()
        val activity = launch().get()
        // The notification tab is chosen and, after idle, found by its tag "notification".
        activity.binding.mainTab.setTabSelected(MainTabLayout.Tab.TabNotification)
        idle()
        val tab = activity.supportFragmentManager.findFragmentByTag("notification") as NotificationFragment
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv_notice)!!
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Rows are laid out, then the first row whose texts contain the task name is clicked.
        layout(list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { "月检" in it } }.performClick()
        // The task view opens in the notification tab's child manager, not the activity's.
        val view = dialog(tab.childFragmentManager, "CreateTaskTemplateFragment") as CreateTaskTemplateFragment
        assertEquals("月检", view.binding.tvTaskName.text.toString())
        // A requirement row shows the field name followed by a full-width colon.
        assertTrue("门店编号：" in texts(view.binding.taskRequireList))
        // For the executor, share is hidden and the execute button is shown.
        assertEquals(View.GONE, view.binding.itShare.visibility)
        assertEquals(View.VISIBLE, view.binding.tvExecute.visibility)
    }

    /** Job 19: the deadline filter, then the executor filter instead. */
    @Test
    fun filterByDeadlineThenByExecutor() {
        val first = phone("138")
        val second = phone("138")
        val code = teamWith(first, second)
        task(code, "今天的", endOfDay(0), first)
        task(code, "明天的", endOfDay(1), second)
        val activity = launch().get()
        // Compared as sets, since order is not under test here.
        waitUntil { rows(activity).toSet() == setOf("今天的", "明天的") }

        activity.findViewById<View>(R.id.tv_filter)!!.performClick()
        var filter = dialog(activity.supportFragmentManager, "FilterBottomDialog")
        filter.find<View>(R.id.con_tomorrow).performClick()
        filter.find<View>(R.id.tv_ok).performClick()
        waitUntil { rows(activity) == listOf("明天的") }
        // The filter button is selected while a filter is active.
        assertTrue(activity.findViewById<View>(R.id.tv_filter)!!.isSelected)

        // idle lets the first sheet's dismissal finish before the filter is opened again.
        idle()
        activity.findViewById<View>(R.id.tv_filter)!!.performClick()
        filter = dialog(activity.supportFragmentManager, "FilterBottomDialog")
        // Tapping con_tomorrow again turns the deadline filter off, since the expected result
        // below is today's task only.
        filter.find<View>(R.id.con_tomorrow).performClick()
        // rv_executors is a ViewGroup around a RecyclerView. generateSequence walks it level by
        // level, each level being all children of the one before, and stops at an empty level. The
        // first RecyclerView met breadth-first is used.
        val executors = filter.find<ViewGroup>(R.id.rv_executors).let { v ->
            generateSequence(listOf<View>(v)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: listOf() }.ifEmpty { null } }
                .flatten().filterIsInstance<RecyclerView>().first()
        }
        layout(executors)
        // Row 0's first clickable view, found depth-first, opens the member picker inside the
        // filter's child manager.
        clickable(executors.findViewHolderForAdapterPosition(0)!!.itemView)!!.performClick()
        val picker = dialog(filter.childFragmentManager, "SelectMemberFragment")
        val members = picker.find<RecyclerView>(R.id.rv_members)
        waitUntil { (members.adapter?.itemCount ?: 0) >= 4 }
        // The picker shows phone numbers masked: the first three digits, four asterisks, then the
        // last four. For example, 13800001234 shows as 138****1234. The row showing first's masked
        // number is picked.
        layout(members)
        (0 until members.childCount).map { members.getChildAt(it) }.first { first.take(3) + "****" + first.takeLast(4) in texts(it) }.performClick()
        picker.find<View>(R.id.tv_done).performClick()
        idle()
        filter.find<View>(R.id.tv_ok).performClick()
        // With only first as executor, only first's task, 今天的, remains.
        waitUntil { rows(activity) == listOf("今天的") }
    }

    /**
     * Returns v if it has a click listener, or else the first such descendant, depth-first in
     * child order. Returns null if there is none.
     */
    private fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    /** Job 21: a row opens the task read-only with its requirements; delete removes it. */
    @Test
    fun managerViewsATaskWithItsRequirementsAndDeletesIt() {
        val member = phone("138")
        val code = teamWith(member)
        task(code, "周检", endOfDay(1), member)
        val activity = launch().get()
        val fm = activity.supportFragmentManager
        waitUntil { rows(activity) == listOf("周检") }
        val list = activity.findViewById<RecyclerView>(R.id.rv_tasks)!!
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = dialog(fm, "CreateTaskTemplateFragment") as CreateTaskTemplateFragment
        val b = view.binding
        // Read-only means one requirement row, a disabled name field, the add-requirement link
        // hidden, and no click listener on requirement rows.
        assertEquals(1, b.taskRequireList.childCount)
        assertTrue("门店编号：" in texts(b.taskRequireList))
        assertFalse(b.tvTaskName.isEnabled)
        assertEquals(View.GONE, b.tvNewRequire.visibility)
        assertFalse(b.taskRequireList.getChildAt(0).hasOnClickListeners())

        b.itDelete.performClick()
        idle()
        // Delete asks for confirmation in a DialogTwoVerticalButton in the view's child manager.
        // single() fails if there is none or more than one, and btn_top confirms.
        val confirm = view.childFragmentManager.fragments.filterIsInstance<DialogTwoVerticalButton>().single()
        confirm.find<View>(R.id.btn_top).performClick()
        waitUntil { fm.findFragmentByTag("CreateTaskTemplateFragment") == null }
        // The view closes first, then the list empties once the deletion has reached it.
        waitUntil { rows(activity).isEmpty() }
    }

    /** Job 22: preview from the create dialog shows the requirements and cannot be submitted. */
    @Test
    fun previewShowsTheRequirementsAndRefusesToSubmit() {
        teamWith()
        val activity = launch().get()
        val fm = activity.supportFragmentManager
        val create = openBlankTask(activity)
        val sheet = addChoice(create, fm, "天气", "晴", "雨")
        sheet.find<View>(R.id.tv_done).performClick()
        idle()
        create.binding.tvTaskName.setText("预览")
        create.binding.tvPreview.performClick()

        // Preview starts PreviewTaskActivity. The default given to getBooleanExtra is true, so
        // reading false proves the extra was put in and set to false.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PreviewTaskActivity::class.java.name, intent.component!!.className)
        assertFalse(intent.getBooleanExtra("isExecute", true))
        // The activity is built from that same intent. idle lets its TaskExecuteFragment attach.
        val preview = Robolectric.buildActivity(PreviewTaskActivity::class.java, intent).setup().get()
        idle()
        val page = preview.supportFragmentManager.fragments.filterIsInstance<TaskExecuteFragment>().single()
        assertEquals("预览", page.binding.tvTaskName.text.toString())
        // One row is expected for the single choice requirement.
        assertEquals(1, page.binding.rvRequire.adapter!!.itemCount)
        val toasts = ShadowToast.shownToastCount()
        // Done in a preview shows one toast and does not finish the activity.
        page.binding.tvDone.performClick()
        idle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertFalse(preview.isFinishing)
    }

    /** The option rows write where they stand now: after deleting the first, typing edits the right one. */
    @Test
    fun optionTypedAfterADeleteLandsInItsOwnRow() {
        teamWith()
        val activity = launch().get()
        val fm = activity.supportFragmentManager
        val create = openBlankTask(activity)
        // Deleting row 0 (红) moves 绿 and 蓝 to positions 0 and 1. Typing 黄 into row 1 must then
        // replace 蓝, not another option.
        val sheet = addChoice(create, fm, "颜色", "红", "绿", "蓝")
        optionRow(sheet, 0).findViewById<View>(R.id.iv_delete)!!.performClick()
        idle()
        optionRow(sheet, 1).findViewById<EditText>(R.id.aet_input)!!.setText("黄")
        sheet.find<View>(R.id.tv_done).performClick()
        idle()
        // Each requirement row's tag holds its TaskTemplateContent, which is read directly here.
        val choice = (create.binding.taskRequireList.getChildAt(0).tag as TaskTemplateContent).singleChoice!!
        assertEquals(listOf("绿", "黄"), choice.options)
    }

    /** A double tap on one option's delete removes that option once, and the rows stay in step. */
    @Test
    fun doubleTappedDeleteRemovesOneOption() {
        teamWith()
        val activity = launch().get()
        val fm = activity.supportFragmentManager
        val create = openBlankTask(activity)
        val sheet = addChoice(create, fm, "颜色", "红", "绿", "蓝", "白")
        val delete = optionRow(sheet, 0).findViewById<View>(R.id.iv_delete)!!
        // Both clicks go to the same delete view before idle runs. Only 红 may go, which leaves 绿
        // at position 0.
        delete.performClick()
        delete.performClick()
        idle()
        assertEquals("绿", optionRow(sheet, 0).findViewById<EditText>(R.id.aet_input)!!.text.toString())
        assertEquals(4, sheet.find<RecyclerView>(R.id.rv_options).childCount)
    }

    /** Editing a requirement starts from its own required flag, so Done keeps it. */
    @Test
    fun editingARequiredChoiceKeepsItRequired() {
        teamWith()
        val activity = launch().get()
        val fm = activity.supportFragmentManager
        val create = openBlankTask(activity)
        val sheet = addChoice(create, fm, "天气", "晴", "雨")
        // The required switch is turned on before Done, and checked again when editing.
        sheet.find<SwitchCompat>(R.id.sc_switch).isChecked = true
        sheet.find<View>(R.id.tv_done).performClick()
        idle()
        val row = create.binding.taskRequireList.getChildAt(0)
        // Clicking the requirement row reopens AddTaskRequireFragment on the activity's manager,
        // this time for editing.
        row.performClick()
        val edit = dialog(fm, "AddTaskRequireFragment")
        assertTrue(edit.find<SwitchCompat>(R.id.sc_switch).isChecked)
        edit.find<View>(R.id.tv_done).performClick()
        idle()
        // After Done in the edit sheet, the content in the row's tag still has isRequired = 1.
        assertEquals(1, (row.tag as TaskTemplateContent).singleChoice!!.isRequired)
    }
}
