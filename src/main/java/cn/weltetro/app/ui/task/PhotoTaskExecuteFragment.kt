/*
 * Runs a camera screen that takes a fixed number of photos for a task, one step per shutter tap.
 * The host must call activityCreate before the view is created, because onViewCreated reads
 * permissionRequester; it also passes in the task and the execute flag. A tap checks storage
 * permission and the in-progress flag, then captures a frame. The view model stamps the watermark
 * on it, and the result is stored in ExecuteTaskHelper at stepIndex before stepIndex advances.
 * stepIndex is the shared cursor into those stored shots, and "previous step" removes the last
 * one. A lifecycle coroutine updates the clock text once per second.
 */
package cn.weltetro.app.ui.task

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import cn.weltetro.app.MyOrientationEventListener
import cn.weltetro.app.R
import cn.weltetro.app.camera.CameraManager
import cn.weltetro.app.databinding.FragmentTakePhotoBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.task.TaskInfo
import cn.weltetro.app.ui.BaseFragment
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.ui.dialog.PermissionDialogBuilder
import cn.weltetro.app.util.AppUtil
import cn.weltetro.app.util.ExecuteTaskHelper
import cn.weltetro.app.util.ExifUtil
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.PermissionRequester
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.task.TakePhotoViewModel

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 拍照任务执行页
 */
class PhotoTaskExecuteFragment : BaseFragment() {

    private val TAG = "PhotoTaskExecuteFragment"

    /**
     * Inflated once per fragment object, so onCreateView returns the same root view every time it
     * runs.
     */
    val binding by lazy { FragmentTakePhotoBinding.inflate(layoutInflater) }
    /**
     * Formats the on-screen clock in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Built directly on first use rather than obtained from a provider, so it lives exactly as
     * long as this fragment object.
     */
    val viewModel by lazy { TakePhotoViewModel() }
    /**
     * Needs a context, so it must not be touched before the fragment is attached; initView is its
     * first use.
     */
    val orientationEventListener by lazy { MyOrientationEventListener(requireContext()) }
    /**
     * Assigned in onViewCreated; initView, onResume and the permission result all rely on it being
     * set by then.
     */
    private lateinit var cameraManager: CameraManager
    /**
     * The latest device orientation from the listener, passed to getMatrix at capture time; it
     * stays 0 until the first callback.
     */
    private var screenOrientation = 0
    private var isTakePicturing = false
    /**
     * Must be set through activityCreate before onViewCreated runs, otherwise reading this
     * lateinit property throws.
     */
    private lateinit var permissionRequester: PermissionRequester
    /**
     * Holds the clock coroutine so that it can be cancelled when the clock restarts or the view is
     * destroyed.
     */
    private var refreshJob: Job? = null

    private var taskInfo: TaskInfo? = null
    private var isExecute = false  // 此次打开是否为真正执行任务，而非预览

    /**
     * Also equals the number of shots stored so far, ranging from 0 to getPhotoCount().
     */
    private var stepIndex = 0  // 当前拍摄的图片的位置
    /**
     * Start of the whole capture, used only to log the total time from tap to result.
     */
    private var timerStartTimestamp = 0L
    private var notSavePhotoTipHasShow = false  // 非执行状态 '拍照不会保存' 的提示是否提示过了. 执行状态下不用提示

    /**
     * onRequestPermissionsResult compares against these codes to tell which request a result
     * belongs to; the storage code is the one passed by the request made up to Android Q.
     */
    private val CAMERA_PERMISSION_REQUEST_CODE = 1
    private val STORAGE_PERMISSION_REQUEST_CODE = 2

    // 结束本页面
    private var onFragmentFinish: ((Boolean) -> Unit)? = null

    fun setTaskInfo(taskInfo: TaskInfo) {
        this.taskInfo = taskInfo
    }

    /**
     * Forwards the flag so that the fragment and the view model agree on whether shots are real.
     */
    fun setExecute(isExecute: Boolean) {
        this.isExecute = isExecute
        viewModel.setIsExecute(isExecute)
    }

    /**
     * The listener gets true once every photo has been taken and false when the user cancels.
     */
    fun setOnFragmentFinish(listener: (Boolean) -> Unit) {
        onFragmentFinish = listener
    }

    fun activityCreate(activity: FragmentActivity) {
        permissionRequester = PermissionRequester(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * initView runs before the permission check because it configures the camera. If camera
     * permission is already granted, only storage is requested; otherwise a tip dialog leads into
     * requestPermission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraManager = CameraManager(binding.cameraPreview, requireActivity())
        initView()
        if (permissionRequester.cameraPermissionOK()) {
            requestStoragePermission()  // 这里会接着请求写权限
        } else {
            DialogUtil.showPermissionTip(childFragmentManager, ResourceUtil.getString(R.string.camera_permission_for_tip)) {
                requestPermission(permissionRequester)
            }
        }
    }

    /**
     * Resumes the preview only when camera access is granted; without it the permission layout
     * stays as it is.
     */
    override fun onResume() {
        super.onResume()
        if (permissionRequester.cameraPermissionOK()) {
            cameraManager.cameraResume()
            binding.permissionLayout.isVisible = false
        }
    }

    /**
     * Wires the orientation listeners, camera controls, step buttons and task text, then starts
     * the clock.
     */
    private fun initView() {
        // 设备方向旋转的监听
        orientationEventListener.setOrientationChangedListener {
            screenOrientation = it
            binding.waterMark.changeDirection(it)
        }
        // Surface方向旋转的监听
        orientationEventListener.setSurfaceOrientationChangedListener {
            cameraManager.rotation(it)
        }
        cameraManager.setAutoFocus(binding.autoFocus)
        cameraManager.configCamera()
        binding.ivBack.setOnClickListener {
            cancel()
        }
        binding.tvSwitchCamera.setOnClickListener {
            cameraManager.changeCamera()
        }

        // The checks run in a fixed order: storage permission, capture in progress, preview-mode
        // tip, all photos taken. Only after all of them is the busy flag set.
        binding.ivTakePhoto.setOnClickListener {
            if (!PermissionRequester.hasWriteStoragePermission(requireActivity())) {  // 没有写存储权限时先请求权限
                requestStoragePermission()
                return@setOnClickListener
            }

            // Blocks repeat taps while a capture is in progress; the flag is cleared in the
            // generateMarkPicture callback or when the capture fails.
            if (isTakePicturing) {
                ToastUtil.show("正在拍照...")
                return@setOnClickListener
            }

            if (!isExecute && !notSavePhotoTipHasShow) {  // 非执行模式拍照后不会保存，需要给个提示
                notSavePhotoTipHasShow = true
                ToastUtil.show(R.string.preview_task_not_save_photo)
            }
            // 已经拍完了
            if (stepIndex >= getPhotoCount()) return@setOnClickListener
            // Set only after every early return, so a rejected tap never leaves the flag stuck.
            isTakePicturing = true

            // Records the tap time and the watermark direction before capture, so the metadata
            // matches what the user saw when pressing the shutter.
            ExifUtil.snapshotTakePhotoInfo(System.currentTimeMillis(), binding.waterMark.getDirection())

            timerStartTimestamp = System.currentTimeMillis()
            // Reused as a stopwatch that is reset at each phase: capture, matrix, then composite
            // plus save.
            var startTakePictureTimestamp = System.currentTimeMillis()
            var generateImageCost = 0L
            var compositeMarkCost = 0L
            var saveCost = 0L

            // This dialog is dismissed on a failed capture, on the detached path below or in the
            // result callback.
            DialogUtil.showCommonLoadingDialog(childFragmentManager)

            // The first lambda handles a failed capture and undoes the flag and loading dialog.
            // The trailing lambda receives the image, whose imageInfo supplies the sensor
            // rotation.
            cameraManager.takePicture({
                isTakePicturing = false
                DialogUtil.dismissCommonLoadingDialog()
                ToastUtil.show(R.string.take_photo_fail)
            }) {
                generateImageCost = System.currentTimeMillis() - startTakePictureTimestamp
                LogWrapper.d(TAG, "takePicture generateImage cost=$generateImageCost")
                startTakePictureTimestamp = System.currentTimeMillis()
                // Combines the sensor rotation with the last device orientation to build the
                // matrix used for compositing.
                val matrix = cameraManager.getMatrix(it.imageInfo.rotationDegrees, screenOrientation)
                LogWrapper.d(TAG, "takePicture matrix cost:${System.currentTimeMillis() - startTakePictureTimestamp}")

                startTakePictureTimestamp = System.currentTimeMillis()
                // The capture callback can arrive after the fragment has been removed, and
                // requireActivity would then throw, so only the loading dialog is cleaned up.
                if (!isAdded) {
                    DialogUtil.dismissCommonLoadingDialog()  // 已经销毁，解除loading框
                    return@takePicture
                }
                // A null bitmap in the callback means failure; otherwise it is the watermarked
                // result for this step.
                viewModel.generateMarkPicture(requireActivity(), it, listOf<View>(binding.waterMark), matrix) { code, bitmap ->
                    isTakePicturing = false
                    compositeMarkCost = viewModel.compositeMarkCost
                    // Composite time is subtracted to isolate saving. For example, 900 ms since
                    // the reset with compositeMarkCost 600 gives saveCost 300.
                    saveCost = System.currentTimeMillis() - startTakePictureTimestamp - compositeMarkCost
                    val totalCost = System.currentTimeMillis() - timerStartTimestamp
                    LogWrapper.d(TAG, "takePicture save cost:$saveCost")
                    LogWrapper.d(TAG, "takePicture total cost:$totalCost resultBitmap=$bitmap")
                    // View changes and stepIndex updates are made inside runOnUIThread.
                    AppUtil.runOnUIThread {
                        DialogUtil.dismissCommonLoadingDialog()
                        if (bitmap != null) {
                            // The shot is stored at the current index before the increment. With
                            // three photos, the third success moves stepIndex to 3 and ends the
                            // page with true.
                            ExecuteTaskHelper.executeShootTask(stepIndex, bitmap)
                            stepIndex++
                            refreshPreviewPhoto()
                            if (stepIndex >= getPhotoCount()) {
                                onFragmentFinish?.invoke(true)
                            } else {
                                binding.step.selectIndex(stepIndex)
                                refreshPreviousStep()
                            }
                        } else {
                            ToastUtil.show(R.string.take_photo_fail)
                        }
                    }
                }
            }
        }
        // Decrements first and then removes at the new index, which drops the last stored shot:
        // stepIndex 2 becomes 1 and shot 1 is removed. The button is visible only while stepIndex
        // > 0, so the index cannot go below 0 through the UI.
        binding.tvPrevStep.setOnClickListener {
            stepIndex--
            binding.step.selectIndex(stepIndex)
            ExecuteTaskHelper.removeShootTask(stepIndex)
            refreshPreviousStep()
            refreshPreviewPhoto()
        }
        binding.tvExitPreview.setOnClickListener {
            cancel()
        }
        binding.tvPreview.setOnClickListener {
            // Opens the preview only when at least one shot is stored; an empty name is passed
            // when there is no task.
            if (ExecuteTaskHelper.getShootBitmapCount() > 0) {
                PhotoPreviewActivity.open(taskInfo?.name ?: "")
            }
        }

        // 任务信息
        binding.tvTaskName.text = taskInfo?.name
        binding.tvDescription.apply {
            val description = taskInfo?.taskTemplate?.task?.firstOrNull { it.isToShoot }?.toShoot?.photos?.getOrNull(0)?.description  // 取第一张的提示信息
            text = description
            isVisible = !text.isNullOrEmpty()
        }
        // The step indicator is sized to the photo count before the clock starts.
        binding.step.setPhotoCount(getPhotoCount())
        refreshOneSecond()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope follows the fragment rather than its view, so without this the clock
        // would keep writing to a destroyed view.
        refreshJob?.cancel()
    }

    // 请求权限后的回调
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as for an interrupted request, is treated as denied.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraManager.cameraResume()
                binding.permissionLayout.isVisible = false
            } else {
                binding.permissionLayout.isVisible = true
                binding.permissionLayout.showCameraTip()
            }
        } else if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // Only the first result is checked; an empty result or a denial shows the
            // media-permission dialog.
            if (grantResults.isEmpty() || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                PermissionDialogBuilder()
                    .setTitle(ResourceUtil.getString(R.string.no_media_permission))
                    .setContent(ResourceUtil.getString(R.string.request_media_permission))
                    .build(childFragmentManager)
            }
        }
    }

    /**
     * The thumbnail and counter show the last stored shot (index stepIndex - 1) at 40 dp. The
     * description shows the next photo to take, which is hidden once stepIndex passes the last
     * photo because getOrNull returns null.
     */
    fun refreshPreviewPhoto() {
        if (!isAdded) return
        val index = stepIndex - 1
        if (index < 0) {
            binding.tvPreview.isVisible = false
        } else {
            binding.tvPreview.isVisible = true
            binding.tvPreview.text = String.format(ResourceUtil.getString(R.string.number_piece), stepIndex)
            val drawable = BitmapDrawable(resources, ExecuteTaskHelper.getShootBitmap(index))
            drawable.bounds = Rect(0, 0, 40.toPxInt(), 40.toPxInt())
            binding.tvPreview.setCompoundDrawables(null, drawable, null, null)
        }

        binding.tvDescription.apply {
            val description = taskInfo?.taskTemplate?.task?.firstOrNull { it.isToShoot }?.toShoot?.photos?.getOrNull(stepIndex)?.description
            text = description
            isVisible = !text.isNullOrEmpty()
        }
    }

    // 更新'上一步'的显示状态
    fun refreshPreviousStep() {
        binding.tvPrevStep.isVisible = stepIndex > 0
    }

    // 请求相机权限，随后请求存储权限
    fun requestPermission(requester: PermissionRequester) {
        if (!requester.cameraPermissionOK()) {
            if (requester.needShowCameraPermission()) {  // 第二次，只能到设置中打开
                binding.permissionLayout.showCameraTip()
                requestStoragePermission()
            } else {  // 首次申请权限
                requester.requestCameraPermission {
                        if (!it) {
                            // 提示用户到设置中添加权限
                            binding.permissionLayout.showCameraTip()
                        }
                    requestStoragePermission()
                }
            }
        } else {
            requestStoragePermission()
        }
    }

    /**
     * Returns at once when write access already exists. Otherwise a tip dialog comes first, and
     * its action either requests permission or, after an earlier denial on versions above Q, only
     * shows the media-permission dialog.
     */
    fun requestStoragePermission() {
        if (PermissionRequester.hasWriteStoragePermission(requireActivity())) {
            return
        }
        DialogUtil.showPermissionTip(childFragmentManager, ResourceUtil.getString(R.string.media_permission_for_take_photo_tip)) {
            if (permissionRequester.needShowStoragePermission()) {  // 用户之前拒绝过存储权限
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    // On these versions the result arrives in onRequestPermissionsResult under
                    // STORAGE_PERMISSION_REQUEST_CODE.
                    ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST_CODE)
                } else {
                    PermissionDialogBuilder()
                        .setTitle(ResourceUtil.getString(R.string.no_media_permission))
                        .setContent(ResourceUtil.getString(R.string.request_media_permission))
                        .build(childFragmentManager)
                }
            } else {
                // This path reports its result through the callback rather than through
                // onRequestPermissionsResult.
                permissionRequester.requestStoragePermission {
                        if (!it) {
                            // 提示用户到设置中添加权限
                            PermissionDialogBuilder()
                                .setTitle(ResourceUtil.getString(R.string.no_media_permission))
                                .setContent(ResourceUtil.getString(R.string.request_media_permission))
                                .build(childFragmentManager)
                        }
                    }
                }
        }
    }

    /**
     * Uses the first task marked isToShoot. It returns 0 when there is none, which makes every
     * shutter tap return early.
     */
    fun getPhotoCount(): Int {
        val content = taskInfo?.taskTemplate?.task?.firstOrNull { it.isToShoot }
        return content?.getPhotoCount() ?: 0
    }

    /**
     * Clears every stored shot before reporting false, so nothing from this run is kept.
     */
    fun cancel() {
        ExecuteTaskHelper.clearShootTask()
        onFragmentFinish?.invoke(false)
    }

    /**
     * Cancels any earlier job so that repeated calls do not stack clocks. The flow only sets the
     * pace: the first update happens at once, then one follows each second, each formatting the
     * current time.
     */
    fun refreshOneSecond() {
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch {
            flow {
                var count = 0
                while (true) {
                    emit(count)
                    delay(1000L)
                    count++
                }
            }.collect {
                // 刷新时间
                binding.tvTime.text = dateFormat.format(System.currentTimeMillis())
            }
        }
    }
}
