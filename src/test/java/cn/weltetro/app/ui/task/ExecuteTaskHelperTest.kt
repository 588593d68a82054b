/*
 * Tests the shared ExecuteTaskHelper on a three-item template set before each test. Item 0 is a
 * fill item that blocks submission until answered, item 1 is an optional multiple choice and item
 * 2 is a shoot item with photo ids 31 and 32. Tests answer items through the execute methods, then
 * read back submit readiness, the assembled result and the kept bitmaps. The last test binds
 * ExecuteTaskAdapter's photo row to check that it follows the cleared photos.
 */
package cn.weltetro.app.ui.task

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cn.weltetro.app.GlobalVar
import cn.weltetro.app.R
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.model.task.TaskTemplate
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskTemplateMultiChoice
import cn.weltetro.app.model.task.TaskTemplateShoot
import cn.weltetro.app.model.task.TaskTemplateToFill
import cn.weltetro.app.model.task.TaskTemplateToShoot
import cn.weltetro.app.model.task.TaskType
import cn.weltetro.app.util.ExecuteTaskHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The answers a task execution keeps: when it may be sent, what is sent, what the photo row shows. */
@RunWith(RobolectricTestRunner::class)
class ExecuteTaskHelperTest {
    /**
     * A small blank bitmap is enough to fill a photo slot.
     */
    private fun shot() = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    @Before
    fun task() {
        // Set first so that code reading GlobalVar.application gets the Robolectric context.
        GlobalVar.application = RuntimeEnvironment.getApplication()
        // The helper keeps answers between tests, so they are cleared before a new task is set.
        ExecuteTaskHelper.clearTaskInfo()
        ExecuteTaskHelper.taskInfo = TaskInfo().apply {
            taskTemplate = TaskTemplate().apply {
                task = mutableListOf(
                    TaskTemplateContent().apply { taskType = TaskType.TO_FILL; toFill = TaskTemplateToFill() },
                    TaskTemplateContent().apply { taskType = TaskType.MULTI_CHOICE; multipleChoice = TaskTemplateMultiChoice().apply { isRequired = 0 } },
                    TaskTemplateContent().apply {
                        taskType = TaskType.TO_SHOOT
                        toShoot = TaskTemplateToShoot().apply { photos = listOf(TaskTemplateShoot().apply { photoId = 31 }, TaskTemplateShoot().apply { photoId = 32 }) }
                    })
            }
        }
    }

    @Test
    fun submitWaitsForTheRequiredAnswerAndEveryPhoto() {
        assertFalse(ExecuteTaskHelper.canSubmitTask())
        ExecuteTaskHelper.executeFillTask(0, "整齐")
        ExecuteTaskHelper.executeShootTask(0, shot())
        // The fill answer plus one of the two photos is still not enough to submit.
        assertFalse(ExecuteTaskHelper.canSubmitTask())
        // The optional multi choice may stay unanswered.
        ExecuteTaskHelper.executeShootTask(1, shot())
        assertTrue(ExecuteTaskHelper.canSubmitTask())
    }

    @Test
    fun photosCarryTheTemplatesPhotoIdInTheOrderTheyAreUploaded() {
        val second = shot()
        val first = shot()
        // Slot 1 is filled before slot 0 to show that the result follows call order, not slot
        // order.
        ExecuteTaskHelper.executeShootTask(1, second)
        ExecuteTaskHelper.executeShootTask(0, first)
        ExecuteTaskHelper.executeMultiChoiceTask(1, arrayListOf(2, 0))
        val answers = ExecuteTaskHelper.getExecuteTaskResult().answers!!
        // Slot 1 maps to photoId 32 and slot 0 to 31, listed in call order.
        assertEquals(listOf(32L, 31L), answers[2].toShoot!!.photos!!.map { it.photoId })
        assertEquals(listOf(second, first), ExecuteTaskHelper.getShootTaskBitmap())
        // Option indices 2 and 0 are sent as "3" and "1": each index plus one, as text.
        assertEquals(listOf("3", "1"), answers[1].multipleChoice!!.selectedOption)
    }

    @Test
    fun aPhotoRowBoundAgainAfterThePhotosWereClearedShowsNone() {
        val adapter = ExecuteTaskAdapter().apply { setTaskInfo(ExecuteTaskHelper.taskInfo!!) }
        val row = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), TaskType.TO_SHOOT)
        ExecuteTaskHelper.executeShootTask(0, shot())
        // Position 2 is the shoot item, bound once while it holds a photo.
        adapter.bindViewHolder(row, 2)
        ExecuteTaskHelper.clearShootTask()
        adapter.bindViewHolder(row, 2)
        assertEquals(0, row.itemView.requireViewById<RecyclerView>(R.id.rv_photos).adapter!!.itemCount)
        // After the rebind the inner list is empty and iv_add is visible again.
        assertEquals(View.VISIBLE, row.itemView.requireViewById<View>(R.id.iv_add).visibility)
    }
}
