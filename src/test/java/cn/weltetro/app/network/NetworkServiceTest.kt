/*
 * Checks NetworkServiceImpl and LazyNetworkServiceImpl against the test backend. Each test logs in
 * and makes a team through newTeam, adds tasks with createTask and reads them back through tasks.
 * The tasks helper calls getTaskList with fixed values for the other filters. The tests cover how
 * replies are read into models, how the cursor pages tasks and how the expired filter works.
 */
package cn.weltetro.app.network

import android.text.format.DateUtils.DAY_IN_MILLIS
import android.text.format.DateUtils.HOUR_IN_MILLIS
import cn.weltetro.app.BackendTest
import cn.weltetro.app.model.task.TaskListResponseData
import cn.weltetro.app.model.task.TaskTemplate
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskTemplateToFill
import cn.weltetro.app.model.task.TaskType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class NetworkServiceTest : BackendTest() {
    private val network get() = NetworkServiceImpl.getInstance()
    private val lazyNetwork get() = LazyNetworkServiceImpl.getInstance()
    /**
     * Captured once per test instance, so every deadline in a test is measured from the same
     * moment.
     */
    private val now = System.currentTimeMillis()

    private suspend fun newTeam(phone: String): String {
        login(phone)
        return lazyNetwork.createTeam("Team $phone").first().data!!.teamCode!!
    }

    private suspend fun createTask(teamCode: String, name: String, endTime: Long, content: String = "") =
        lazyNetwork.createTask(name, endTime, "", content, teamCode, listOf()).first()

    private suspend fun tasks(teamCode: String, cursor: String, expired: Int = 1, from: Long = 0,
                              to: Long = Long.MAX_VALUE): TaskListResponseData =
        network.getTaskList(cursor, 0, teamCode, expired, listOf(), listOf(), from, to, 0, 0L).first().data!!

    @Test
    fun answersAreReadIntoTheirModels() = runBlocking {
        network.sendVerifyCode("13900000001").first()
        val refused = network.loginWithPhone("13900000001", "wrong").first()
        assertFalse(refused.isSuccessful())
        assertEquals("验证码错误", refused.msg)

        val teamCode = newTeam("13900000001")
        val template = TaskTemplate().apply {
            task = mutableListOf(TaskTemplateContent().apply {
                taskType = TaskType.TO_FILL
                // isRequired 0 is read back below as not required.
                toFill = TaskTemplateToFill().apply { fieldName = "Size"; isRequired = 0 }
            })
        }
        // The template's string form is sent as the task content and comes back parsed into
        // taskTemplate.
        createTask(teamCode, "Count", now + HOUR_IN_MILLIS, template.toString())

        val task = tasks(teamCode, "-1").list!!.single()
        assertEquals("Count", task.name)
        val fill = task.taskTemplate!!.task!!.single().toFill!!
        assertEquals("Size", fill.fieldName)
        assertFalse(fill.isRequired())
    }

    @Test
    fun taskListPagesByCursor() = runBlocking {
        val teamCode = newTeam("13900000002")
        // 21 tasks is one more than the first page holds.
        repeat(21) { createTask(teamCode, "T$it", now + HOUR_IN_MILLIS) }

        val first = tasks(teamCode, "-1")
        assertEquals(20, first.list!!.size)
        val second = tasks(teamCode, first.nextCursor)
        // The last page holds only T0, so tasks come newest first, and its nextCursor is "0".
        assertEquals(listOf("T0"), second.list!!.map { it.name })
        assertEquals("0", second.nextCursor)
    }

    @Test
    fun theExpiredFilterIsSentInsteadOfTheDateRange() = runBlocking {
        val teamCode = newTeam("13900000003")
        createTask(teamCode, "late", now - HOUR_IN_MILLIS)
        createTask(teamCode, "soon", now + HOUR_IN_MILLIS)
        val tomorrow = now + DAY_IN_MILLIS

        // late ends an hour before now, outside the range now to tomorrow, yet expired 2 still
        // returns it, so the expired value and not the range decides which tasks come back.
        assertEquals(listOf("soon"), tasks(teamCode, "-1", 1, now, tomorrow).list!!.map { it.name })
        assertEquals(listOf("late"), tasks(teamCode, "-1", 2, now, tomorrow).list!!.map { it.name })
    }
}
