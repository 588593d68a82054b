/*
 * Runs one end-to-end scenario against the test backend under Robolectric. A manager account
 * creates a team and a four-step task for a second account. That account fills in the answer,
 * picks options, adds two photos and submits through the real screens. The helpers wait on the
 * main looper for rows, bottom sheets and nested EditTexts, so clicks only land on views that
 * exist. CapturedFrame feeds a plain bitmap into the photo page's watermark path. Accounts switch
 * through login in a fixed order, because each network call acts as whoever signed in last. The
 * manager's side is then checked through the task list, the exported table and the stored photo
 * bytes.
 */
package cn.weltetro.app.jobs

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.os.Looper
import android.text.format.DateUtils.DAY_IN_MILLIS
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.weltetro.app.BackendTest
import cn.weltetro.app.R
import cn.weltetro.app.model.task.TaskStatus
import cn.weltetro.app.model.task.TaskTemplate
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskTemplateMultiChoice
import cn.weltetro.app.model.task.TaskTemplateShoot
import cn.weltetro.app.model.task.TaskTemplateSingleChoice
import cn.weltetro.app.model.task.TaskTemplateToFill
import cn.weltetro.app.model.task.TaskTemplateToShoot
import cn.weltetro.app.model.task.TaskType
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.network.NetworkServiceImpl
import cn.weltetro.app.network.RetrofitService
import cn.weltetro.app.ui.home.QuickTaskFragment
import cn.weltetro.app.ui.task.PhotoPreviewActivity
import cn.weltetro.app.ui.task.PhotoTaskExecuteFragment
import cn.weltetro.app.ui.task.PreviewTaskActivity
import cn.weltetro.app.ui.task.TaskExecuteFragment
import cn.weltetro.app.util.ExecuteTaskHelper
import com.google.gson.JsonParser
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast

/** Job 23: an executor answers a manager's task (fill-in, single, multi choice, two photos) and submits it. */
class ExecuteTaskJobsTest : BackendTest() {
    /**
     * A getter, so each use asks LazyNetworkServiceImpl for its instance again rather than holding
     * one.
     */
    private val lazyNetwork get() = LazyNetworkServiceImpl.getInstance()

    /**
     * The task content sent at creation is this template's toString. Steps with orderId 1 to 4
     * appear as rows 0 to 3 of the execute list used below. The shooting step asks for two photos:
     * the first with a description that the photo page shows, and the second with none. This is
     * why exactly two bitmaps are supplied later.
     */
    private fun template() = TaskTemplate().apply {
        task = mutableListOf(
            TaskTemplateContent().apply { taskType = TaskType.TO_FILL; orderId = 1; toFill = TaskTemplateToFill().apply { fieldName = "货架" } },
            TaskTemplateContent().apply {
                taskType = TaskType.SINGLE_CHOICE; orderId = 2
                singleChoice = TaskTemplateSingleChoice().apply { question = "卫生"; options = listOf("好", "差") }
            },
            TaskTemplateContent().apply {
                taskType = TaskType.MULTI_CHOICE; orderId = 3
                multipleChoice = TaskTemplateMultiChoice().apply { question = "缺货"; options = listOf("水", "面", "米") }
            },
            TaskTemplateContent().apply {
                taskType = TaskType.TO_SHOOT; orderId = 4
                toShoot = TaskTemplateToShoot().apply {
                    photos = listOf(TaskTemplateShoot().apply { photoId = 71; description = "门头" }, TaskTemplateShoot().apply { photoId = 72 })
                }
            })
    }

    /** Runs what the screens post for later: frames, animations, dismissals. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Returns the item view at a position once a view holder exists for it. It scrolls only when
     * the adapter already has that many items, since scrolling past the end has nothing to bind.
     * The !! after the wait holds because waitUntil returns only once the holder is found.
     */
    private fun row(list: RecyclerView, position: Int): View {
        // The list may be refilled meanwhile (the home list refreshes twice at start).
        waitUntil {
            if ((list.adapter?.itemCount ?: 0) > position) {
                list.scrollToPosition(position)
                settle()
            }
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Looks up the sheet by tag in the host's child fragment manager. The nullable cast makes an
     * absent tag count as not yet shown instead of throwing. The second lookup repeats the search,
     * because the fragment may only be read after the wait.
     */
    private fun sheet(host: TaskExecuteFragment, tag: String): View {
        waitUntil { (host.childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view != null }
        return (host.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /**
     * Depth-first search: the view itself if it is an EditText, otherwise the first EditText among
     * its descendants in child order, or null if there is none. The rows are searched this way
     * without naming the field's id.
     */
    private fun View.editText(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    /** The frame the camera gives: CameraX under Robolectric has none, so a bitmap stands for it. */
    private class CapturedFrame(val bitmap: Bitmap) : ImageProxy {
        /**
         * Closing and cropping are no-ops, and there are no planes or Image. Only code that reads
         * toBitmap, the size or the image info gets anything from this frame.
         */
        override fun close() {}
        override fun getCropRect() = Rect(0, 0, bitmap.width, bitmap.height)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = bitmap.height
        override fun getWidth() = bitmap.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf()
        override fun getImage(): Image? = null
        override fun toBitmap() = bitmap
        /**
         * A zero timestamp and zero rotation, so the watermark step treats the bitmap as upright
         * and draws it unrotated.
         */
        override fun getImageInfo() = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }

    @Test
    fun executorAnswersShootsAndSubmitsAndTheCreatorSeesItExecuted() {
        // The last seven digits of nanoTime, zero-padded, make fresh phone numbers and a fresh
        // task name for each run. For example, 123456789 gives 3456789, so the phones end in that
        // value. This keeps the final single() and the export query from matching earlier runs.
        val stamp = (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
        login("1350$stamp")
        val code = runBlocking { lazyNetwork.createTeam("Depot").first().data!!.teamCode!! }
        // The executor's login result is kept for its userId, which assigns the task at creation.
        val executor = login("1351$stamp")
        runBlocking { lazyNetwork.joinTeam(code).first() }
        login("1350$stamp")
        val name = "巡店$stamp"
        // The deadline is three days ahead. The last argument assigns the task to the executor as
        // a map holding its userId.
        val created = runBlocking {
            lazyNetwork.createTask(name, System.currentTimeMillis() + 3 * DAY_IN_MILLIS, "", template().toString(), code,
                listOf(hashMapOf("userId" to executor.userId))).first()
        }
        assertTrue(created.isSuccessful())

        // The executor opens the task from the executing tab.
        login("1351$stamp")
        // Reloads the executor's teams so the home screen lists the joined team's tasks.
        refreshTeams()
        val app = RuntimeEnvironment.getApplication()
        // Camera and media permissions, the camera feature and a back-facing camera "0" are set
        // up. This lets the photo page get past its checks and attempt a capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        })
        // Tapping execute only records the start of PreviewTaskActivity. The activity is built
        // from that recorded intent.
        val tasks = shownTab(launch().get()) as QuickTaskFragment
        row(tasks.binding.rvTasks, 0).requireViewById<View>(R.id.btn_execute).performClick()
        val activity = Robolectric.buildActivity(PreviewTaskActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val execute = activity.taskExecuteFragment
        val list = execute.binding.rvRequire

        // Row 0 is the fill-in step. Its text is set directly on the first EditText found inside
        // the row.
        row(list, 0).editText()!!.setText("整齐")
        row(list, 1).requireViewById<View>(R.id.tv_options).performClick()
        sheet(execute, "SingleChoiceFragment").requireViewById<RecyclerView>(R.id.rv_options).let { row(it, 0).performClick() }
        row(list, 2).requireViewById<View>(R.id.tv_options).performClick()
        val multi = sheet(execute, "MultiChoiceFragment")
        // Options 0 and 2 are picked, then confirmed with tv_ok. The row shows them comma-joined
        // in option order, while the export at the end joins them differently.
        multi.requireViewById<RecyclerView>(R.id.rv_options).let { row(it, 0).performClick(); row(it, 2).performClick() }
        multi.requireViewById<View>(R.id.tv_ok).performClick()
        settle()
        assertEquals("好", row(list, 1).requireViewById<TextView>(R.id.tv_choice).text.toString())
        assertEquals("水,米", row(list, 2).requireViewById<TextView>(R.id.tv_choice).text.toString())
        // Submit stays disabled while the shooting step still has no photos.
        assertFalse(execute.binding.tvDone.isEnabled)

        // The photo page: CameraX can't start on Robolectric's camera (it has no stream configurations),
        // so the capture fails: the loading dialog closes and a toast says so.
        row(list, 3).requireViewById<View>(R.id.iv_add).performClick()
        // The photo page is added to the activity's own fragment manager, not to the execute
        // fragment's. The wait lasts until it is resumed.
        waitUntil { activity.supportFragmentManager.fragments.any { it is PhotoTaskExecuteFragment && it.isResumed } }
        val photo = activity.supportFragmentManager.fragments.first { it is PhotoTaskExecuteFragment } as PhotoTaskExecuteFragment
        assertEquals("门头", photo.binding.tvDescription.text.toString())
        // This is the toast count before the shot. The wait below needs a new toast and no added
        // child fragments, meaning the loading dialog has closed.
        val toasts = ShadowToast.shownToastCount()
        photo.binding.ivTakePhoto.performClick()
        waitUntil { ShadowToast.shownToastCount() > toasts && photo.childFragmentManager.fragments.none { it.isAdded } }
        assertEquals(app.getString(R.string.take_photo_fail),
            ShadowToast.getLatestToast().view!!.requireViewById<TextView>(R.id.tv_toast).text.toString())
        // Going back leaves the page, but the fragment reference is kept for its view model and
        // watermark view below.
        photo.binding.ivBack.performClick()
        settle()

        // From the captured bitmaps on: the page's watermark, the preview, upload and submit.
        repeat(2) { index ->
            val shot = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
            // The callback fills marked with the watermarked bitmap, and the wait on the next
            // lines polls for it. executeShootTask then stores it as photo 0 and then photo 1.
            var marked: Bitmap? = null
            photo.viewModel.generateMarkPicture(activity, CapturedFrame(shot), listOf(photo.binding.waterMark), null) { _, bitmap -> marked = bitmap }
            waitUntil { marked != null }
            ExecuteTaskHelper.executeShootTask(index, marked!!)
        }
        // The change notice and the rebind of row 3 refresh the photo row. Its list then shows two
        // photos, and submit becomes enabled.
        ExecuteTaskHelper.notifyTaskStatusChanged()
        list.adapter!!.notifyItemChanged(3)
        waitUntil { execute.binding.tvDone.isEnabled }
        assertEquals(2, row(list, 3).requireViewById<RecyclerView>(R.id.rv_photos).adapter!!.itemCount)
        // The preview is opened by task name, then built from the recorded intent. Its pager shows
        // the same two photos.
        PhotoPreviewActivity.open(name)
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(2, preview.requireViewById<ViewPager>(R.id.viewPager).adapter!!.count)

        execute.binding.tvDone.performClick()
        // Submitting finishes the execute activity once the server call completes.
        waitUntil { activity.isFinishing }

        // The creator sees it executed, with the answers and the photos the server keeps.
        login("1350$stamp")
        val mine = runBlocking {
            // This is the manager's task list for the team. single() also asserts that the run
            // created exactly one task there.
            NetworkServiceImpl.getInstance().getTaskList("-1", 1, code, 0, listOf(), listOf(), 0, Long.MAX_VALUE, 0, 0).first().data!!.list!!
        }
        assertEquals(TaskStatus.FINISHED, mine.single().taskStatus)
        // Posts the team code and task name to the export table endpoint with the app's own OkHttp
        // client, and reads the response's data object.
        val http = RetrofitService.createOkHttpClient()
        val table = http.newCall(Request.Builder().url(server.baseUrl() + "v1/export/excel/table")
            .post("""{"teamCode":"$code","taskName":"$name"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }
        // The last four cells of the first row are the three answers, then the photo URLs joined
        // by newlines.
        val answers = table["rows"].asJsonArray[0].asJsonArray.map { it.asString }.takeLast(4)
        assertEquals(listOf("整齐", "好", "水、米"), answers.take(3))
        val urls = answers[3].split("\n")
        assertEquals(2, urls.size)
        // Each URL is downloaded with a plain client and compared with the object the server
        // stored under the URL's path. The path is the URL minus the CDN domain and leading
        // slashes. A width of 480 shows that the uploaded image kept the captured width.
        urls.forEach { url ->
            val bytes = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
            assertArrayEquals(server.storedObject(url.removePrefix(server.cdnDomain()).trimStart('/')), bytes)
            assertEquals(480, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
        }
    }
}
