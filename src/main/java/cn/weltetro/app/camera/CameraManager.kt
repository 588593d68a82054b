/*
 * Wraps CameraX for one activity and its PreviewView, in two modes chosen by isTakePictureModel.
 * Photo mode binds a preview and an image-capture use case. Video mode binds a preview, a
 * Recorder-backed video capture and an overlay effect that draws view bitmaps onto frames.
 * Construction launches retrieveQuality, which fills cameraCapabilities per lens; createRecorder
 * and configVideoCamera later read that list to pick a recording quality by index and publish
 * quality names through _recordState. curRatio, curCameraSelector and cameraQualityIndex persist
 * between calls, so changeCamera and cameraResume can rebuild the last setup after each unbindAll.
 */
package cn.weltetro.app.camera

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver

import android.hardware.camera2.CameraManager as SystemCameraManager
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraEffect.PREVIEW
import androidx.camera.core.CameraEffect.VIDEO_CAPTURE
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraSelector.DEFAULT_BACK_CAMERA
import androidx.camera.core.CameraSelector.DEFAULT_FRONT_CAMERA
import androidx.camera.core.DynamicRange
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MirrorMode.MIRROR_MODE_ON_FRONT_ONLY
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.effects.Frame
import androidx.camera.effects.OverlayEffect
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import cn.weltetro.app.ui.widget.AutoFocusView
import cn.weltetro.app.util.LogWrapper

import java.util.Timer
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is the lifecycle owner of every binding, the main executor for all CameraX
 * callbacks and the source of the system camera service; preview supplies both the surface and the
 * measured size that autoFocus waits for.
 */
class CameraManager(private val preview: PreviewView, val context: FragmentActivity) {
    private val TAG = "CameraManager"

    // UI区域
    var autoFocusView: AutoFocusView? = null

    // 摄像头相关 - 公共
    // 4:3 16:9
    var curRatio = RATIO_4_3_FALLBACK_AUTO_STRATEGY
    var curCamera: Camera? = null
    /**
     * Whenever an autoFocusView is attached, the setter hands it the new control. setAutoFocus
     * covers the reverse order, so the two are linked whichever arrives second.
     */
    var cameraController: CameraControl? = null
        set(value) {
            if (autoFocusView != null) {
                autoFocusView?.cameraControl = value
            }
            field = value
        }
    /**
     * changeCamera and getMatrix compare this against the two default selectors, so any other
     * selector is treated as the back lens when toggling and gets no mirroring.
     */
    var curCameraSelector = DEFAULT_BACK_CAMERA

    // 摄像头相关 - 录像
    private val cameraCapabilities = mutableListOf<CameraQuality>()
    /**
     * Index into the quality list of the cameraCapabilities entry for curCameraSelector;
     * createRecorder falls back to Quality.HIGHEST when it is out of range.
     */
    private var cameraQualityIndex = 0

    // 摄像头相关 - 拍照
    private var pictureCapture: ImageCapture? = null

    // Camera模式 false:录像 true:拍照
    var isTakePictureModel = true

    // true:高分辨率 false:低分辨率 (只针对拍照)
    var useHighPhotoLevel = true

    private var cameraInfo: CameraInfo? = null


    // 录像相关
    private val _recordTime = MutableLiveData<Long>()
    /**
     * Receives ShowQuality only after a video binding, and only when the bound lens has a
     * non-empty quality list.
     */
    private val _recordState = MutableLiveData<VideoRecordState>()
    private var videoCapture: VideoCapture<Recorder>? = null

    /**
     * Applied to the capture use case each time configCamera builds it, as flash on or off.
     */
    private var flashOpen = false

    /**
     * The probe runs in the activity's lifecycle scope, so it may still be running when the first
     * configure call arrives; until it ends, createRecorder finds an empty list and records at
     * HIGHEST.
     */
    init {
        context.lifecycleScope.launch {
            retrieveQuality()
        }

    }


    sealed class VideoRecordState {
        data class ShowQuality(val qualities: List<String>, val index: Int) : VideoRecordState()
    }

    data class CameraQuality(val cameraSelector: CameraSelector, val qualities: List<Quality>)

    /**
     * The factory works in normalised 0..1 coordinates, so (0.5, 0.5) is the view centre at any
     * pixel size; the measured-size check only decides whether to wait for layout. If the view
     * isn't laid out yet, a global layout listener waits for the first non-zero size, removes
     * itself and starts the same autofocus-only action, cancelled after two seconds. With no
     * cameraController nothing happens.
     */
    fun autoFocus() {
        if (preview.measuredWidth > 0 && preview.measuredHeight > 0) {
            val factory = SurfaceOrientedMeteringPointFactory(
                1f,
                1f
            )
            val point = factory.createPoint(0.5f, 0.5f)

            val action = FocusMeteringAction.Builder(
                point, FocusMeteringAction.FLAG_AF
            ).apply {
                setAutoCancelDuration(2, TimeUnit.SECONDS)
            }.build()

            cameraController?.startFocusAndMetering(action)
        } else {
            preview.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (preview.measuredWidth > 0 && preview.measuredHeight > 0) {
                        preview.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val factory = SurfaceOrientedMeteringPointFactory(
                            1f,
                            1f
                        )
                        val point = factory.createPoint(0.5f, 0.5f)

                        val action = FocusMeteringAction.Builder(
                            point, FocusMeteringAction.FLAG_AF
                        ).apply {
                            setAutoCancelDuration(2, TimeUnit.SECONDS)
                        }.build()

                        cameraController?.startFocusAndMetering(action)
                    }
                }
            })
        }
    }

    /**
     * Returns true when the system reports no camera ids, when the device lacks
     * FEATURE_CAMERA_ANY, or when any exception is thrown, including the one from a null camera
     * service.
     */
    fun cameraNotAvailable(): Boolean {
        try {
            val cameraManager = context.getSystemService(SystemCameraManager::class.java)!!
            val currentCameras = cameraManager.cameraIdList
            LogWrapper.i(
                TAG,
                " current camera list: ${currentCameras.toSet()} and has feature: ${
                    context.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_CAMERA_ANY
                    )
                }"
            )

            return currentCameras.isEmpty() ||
                    !context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        } catch (e: Exception) {
            LogWrapper.d(TAG, "camera not available", e)
            return true
        }
    }

    /**
     * Both defaults read the stored fields, so a call with no arguments repeats the last ratio and
     * lens. The fields are updated before any use case is built, so they keep the new values even
     * if binding later fails.
     */
    fun configCamera(
        // 宽高比默认4:3
        ratio: AspectRatioStrategy = curRatio,
        // 默认用后置镜头
        cameraSelector: CameraSelector = curCameraSelector
    ) {
        if (cameraNotAvailable()) {
            return
        }
        try {
            curRatio = ratio
            curCameraSelector = cameraSelector
            // Preview
            val preview = Preview.Builder()
                .setResolutionSelector(
                    ResolutionSelector.Builder()
                        .setResolutionStrategy(
                            ResolutionStrategy(
                                getTargetSize(ratio),
                                ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                            )
                        )
                        .setAspectRatioStrategy(ratio)
                        .build()
                ).build()

            // The view's provider is read once and each surface request is forwarded to it.
            val provider = this.preview.surfaceProvider

            preview.setSurfaceProvider {
                provider.onSurfaceRequested(it)
            }

            // Preview and photo capture use the same target size and fallback rule, so both aim
            // for the same resolution.
            val resolutionStrategy = ResolutionStrategy(
                getTargetSize(ratio),
                ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
            )

            // Capture
            val captureSelectorBuilder = ResolutionSelector.Builder().setAspectRatioStrategy(ratio)
            captureSelectorBuilder.setResolutionStrategy(resolutionStrategy)

            val captureSelector = captureSelectorBuilder.build()
            pictureCapture = ImageCapture.Builder().setPostviewEnabled(true)
                .setResolutionSelector(captureSelector)
                .build()
            pictureCapture?.flashMode =
                if (!flashOpen) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON

            // 绑定到生命周期
            val useCaseGroup = UseCaseGroup.Builder().addUseCase(preview).addUseCase(
                pictureCapture!!
            )
            // The listener runs on the main executor once the provider is ready. unbindAll drops
            // every earlier binding, including the video use cases of configVideoCamera, before
            // the photo group is bound.
            val cameraFuture = ProcessCameraProvider.getInstance(context)
            cameraFuture.addListener({
                try {
                    val cameraProvider = cameraFuture.get()
                    // 清除先前的绑定
                    cameraProvider.unbindAll()
                    curCamera = cameraProvider.bindToLifecycle(
                        context, cameraSelector, useCaseGroup.build()
                    )
                    cameraInfo = curCamera?.cameraInfo
                    cameraController = curCamera?.cameraControl
                    // Runs after cameraController is set, because autoFocus sends its action
                    // through that control.
                    autoFocus()
                } catch (e: Exception) {
                    LogWrapper.d(TAG, "Error binding camera", e)
                }
            }, ContextCompat.getMainExecutor(context))
        } catch (e: Exception) {
            LogWrapper.d(TAG, "Error config camera", e)
        }
    }

    /**
     * Width comes from the system display metrics, capped at 2160, and height is width times the
     * ratio, giving a portrait size. A 1080 px wide screen yields 1080x1440 for 4:3 and 1080x1920
     * for 16:9. Any strategy other than RATIO_4_3_FALLBACK_AUTO_STRATEGY is treated as 16:9, and
     * toInt truncates, so 1081 at 4:3 gives 1441.
     */
    fun getTargetSize(aspectRatioStrategy: AspectRatioStrategy): Size {
        val screenWidth =
            Resources.getSystem().displayMetrics.widthPixels // 获取屏幕宽度，单位为像素
        val displayWidth = screenWidth.coerceAtMost(2160) // 保证targetSize最大为2160p
        val ratio = if (aspectRatioStrategy == RATIO_4_3_FALLBACK_AUTO_STRATEGY) 4f / 3f else {
            16f / 9f
        }
        val targetHeight = displayWidth * ratio

        LogWrapper.d(TAG, "target size(w,h): $displayWidth,$targetHeight")

        return Size(displayWidth, targetHeight.toInt())
    }

    /**
     * Passes the current control to the view at once when one exists; otherwise the
     * cameraController setter passes it after the next binding.
     */
    fun setAutoFocus(autoFocusView: AutoFocusView) {
        cameraController?.let {
            autoFocusView.cameraControl = it
        }
        this.autoFocusView = autoFocusView
    }

    /**
     * The callbacks run on the main thread, a failed capture goes to takeError; the receiver owns
     * the ImageProxy and must close it. Nothing happens before configCamera has created the capture
     * use case.
     */
    fun takePicture(takeError: (ImageCaptureException) -> Unit, takeResult: (ImageProxy) -> Unit) {
        val callback = object : ImageCapture.OnImageCapturedCallback() {

            override fun onCaptureSuccess(image: ImageProxy) {
                takeResult(image)
            }

            override fun onError(exception: ImageCaptureException) {
                takeError(exception)
            }
        }
        // 拍照
        pictureCapture?.takePicture(ContextCompat.getMainExecutor(context), callback)
    }


    /**
     * Rotation is the difference between the two angles brought into 0..359, e.g. image 90 and
     * take 270 give (90 - 270 + 360) % 360 = 180. The result is null for the back lens when no
     * rotation is needed. For the front lens a mirror is applied after the rotation: a horizontal
     * flip when takeDegrees is 0 or 180, a vertical flip for 90 or 270, and none for other values.
     */
    fun getMatrix(imageDegrees: Int, takeDegrees: Int): Matrix? {
        val rotation = (imageDegrees - takeDegrees + 360) % 360
        var rotateMatrix: Matrix? = null
        if (rotation != 0) {
            rotateMatrix = Matrix().apply {
                postRotate(rotation.toFloat())
            }
        }
        if (curCameraSelector == DEFAULT_FRONT_CAMERA) {
            val scaleX = when (takeDegrees) {
                0, 180 -> -1f
                90, 270 -> 1f
                else -> 1f
            }
            val scaleY = when (takeDegrees) {
                0, 180 -> 1f
                90, 270 -> -1f
                else -> 1f
            }
            if (rotateMatrix == null) {
                rotateMatrix = Matrix().apply {
                    setScale(scaleX, scaleY)
                }
            } else {
                rotateMatrix.postScale(scaleX, scaleY)
            }
        }
        return rotateMatrix
    }


    /**
     * Any selector other than DEFAULT_BACK_CAMERA switches to the back lens. Photo mode keeps
     * curRatio, and video mode keeps cameraQualityIndex.
     */
    fun changeCamera() {
        val selector = if (curCameraSelector == DEFAULT_BACK_CAMERA) {
            DEFAULT_FRONT_CAMERA
        } else {
            DEFAULT_BACK_CAMERA
        }
        if (isTakePictureModel) {
            configCamera(cameraSelector = selector)
        } else {
            context.lifecycleScope.launch {
                configVideoCamera(selector)
            }
        }
    }

    /**
     * Rebuilds the last configuration in the current mode, using the stored selector, ratio and
     * quality index.
     */
    fun cameraResume() {
        if (isTakePictureModel) {
            configCamera()
        } else {
            context.lifecycleScope.launch {
                configVideoCamera()
            }
        }
    }

    /**
     * Only the photo use case takes the rotation; before configCamera has run, or in video mode,
     * the call has no effect.
     */
    fun rotation(surfaceRotation: Int) {
        pictureCapture?.let {
            it.targetRotation = surfaceRotation
        }
    }


    /**
     * These labels are published to _recordState in the order of the lens's quality list.
     * retrieveQuality keeps only FHD, HD and SD, so the UHD and fallback labels are reached only
     * by other callers.
     */
    fun getNameString(quality: Quality): String {
        return when (quality) {
            Quality.UHD -> "2160P"
            Quality.FHD -> "1080P"
            Quality.HD -> "720P"
            Quality.SD -> "QUALITY_SD(480p)"

            else -> "QUALITY"
        }
    }


    /**
     * The index and selector are stored first because createRecorder reads them from the fields.
     * The preview is fixed at 16:9 whatever curRatio holds. The provider is fetched on the IO
     * dispatcher; binding then runs in a listener on the main executor, where the old effect is
     * closed after unbindAll has released it.
     */
    suspend fun configVideoCamera(
        selector: CameraSelector = curCameraSelector,
        cameraQualityIndex: Int = this.cameraQualityIndex
    ) {
        if (cameraNotAvailable()) {
            return
        }
        this.cameraQualityIndex = cameraQualityIndex
        curCameraSelector = selector
        // The previous overlay effect is closed once it is unbound, and a new one replaces it on
        // each reconfiguration.
        val oldEffect = overlayEffect
        val cameraProvider = ProcessCameraProvider.getInstance(context)
        // Builds its QualitySelector from cameraQualityIndex and curCameraSelector, which the two
        // assignments above have already set.
        val recorder = createRecorder()
        // 镜像
        videoCapture = VideoCapture.Builder<Recorder>(recorder).setMirrorMode(MIRROR_MODE_ON_FRONT_ONLY)
            .build()
        val preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build()
        preview.setSurfaceProvider(this.preview.surfaceProvider)
        // Resets haveDraw, so the new effect draws the marks again on its first frame that has
        // them.
        overlayEffect = createOverlayEffect(preview)

        try {
            val provider = withContext(Dispatchers.IO) {
                cameraProvider.get()
            }
            cameraProvider.addListener(
                {
                    try {
                        provider.unbindAll()
                        oldEffect?.close()
                        val useCaseGroup = UseCaseGroup.Builder().apply {
                            addUseCase(preview)
                            addUseCase(videoCapture!!)
                            addEffect(overlayEffect!!)
                        }
                        val cameraBind = provider.bindToLifecycle(
                            context,
                            selector,
                            useCaseGroup.build()
                        )
                        cameraController = cameraBind.cameraControl
                        cameraInfo = cameraBind.cameraInfo

                        // If retrieveQuality hasn't finished, or found no entry for this lens, no
                        // state is posted.
                        val qualityObject = cameraCapabilities.firstOrNull {
                            it.cameraSelector == selector
                        }

                        val options = qualityObject?.qualities?.let {
                            it.map { q -> getNameString(q) }
                        }
                        if (!options.isNullOrEmpty()) {
                            // The field equals the index argument here, since it was assigned at
                            // the start of the call.
                            _recordState.value = VideoRecordState.ShowQuality(
                                options,
                                this@CameraManager.cameraQualityIndex
                            )
                        }
                    } catch (e: Exception) {
                        LogWrapper.d(TAG, "Error binding camera", e)
                    }
                },
                ContextCompat.getMainExecutor(context)
            )
        } catch (exc: Exception) {
            // Covers failures while obtaining the provider; binding errors inside the listener are
            // logged there.
            exc.printStackTrace()
        }
    }

    // 录像
    private var overlayEffect: OverlayEffect? = null

    /**
     * The effect targets both preview and video capture with queue depth 0. The main-looper
     * handler means the draw listener and the error callback run on the main thread, where
     * haveDraw and the shared matrices are touched.
     */
    fun createOverlayEffect(preview: Preview): OverlayEffect {
        haveDraw = false
        val effect = OverlayEffect(
            PREVIEW or VIDEO_CAPTURE, 0, Handler(Looper.getMainLooper())
        ) { exception: Throwable ->
            LogWrapper.e(
                "OverlayEffect", "onDraw", exception
            )
        }
        effect.setOnDrawListener { frame ->
            drawWaterMask(preview, frame)
            true
        }

        return effect
    }

    /**
     * Example: with back-lens qualities [FHD, HD, SD], index 1 selects HD, while index 5 finds
     * nothing and falls back to HIGHEST.
     */
    fun createRecorder(): Recorder {
        val qualitySelector = if (cameraCapabilities.isNotEmpty()) {
            val cq = cameraCapabilities.firstOrNull {
                curCameraSelector == it.cameraSelector
            }

            val quality = cq?.qualities?.getOrNull(cameraQualityIndex)
            QualitySelector.from(quality ?: Quality.HIGHEST)
        } else {
            QualitySelector.from(Quality.HIGHEST)
        }

        return Recorder.Builder().setQualitySelector(qualitySelector).build()
    }

    /**
     * paint, uiToSensor and matrix are reused for every mark on every frame, so each is reset
     * before use.
     */
    private val paint = Paint()
    private val uiToSensor: Matrix = Matrix()
    private val matrix = Matrix()
    /**
     * Set once a frame has drawn the marks; only createOverlayEffect clears it.
     */
    private var haveDraw = false

    /**
     * Each pair holds a view, whose hit rectangle in its parent places the mark, and the bitmap to
     * draw there. Once haveDraw is set, changes appear only after a new effect is created by
     * reconfiguration.
     */
    var markBitmapList: ArrayList<Pair<View, Bitmap>>? = arrayListOf()
    private val minuteTimer by lazy { Timer() }

    /**
     * The canvas matrix maps preview-buffer coordinates to this frame's buffer: the inverse of the
     * preview's sensor-to-buffer transform, followed by the frame's own. Each mark rectangle is
     * scaled from its parent's size to the viewport crop size. Example: a 1080x1920 parent with a
     * 720x1280 crop scales by two thirds, so a mark at (0,1800)-(540,1920) lands at
     * (0,1200)-(360,1280).
     */
    fun drawWaterMask(preview: Preview, frame: Frame) {
        // 操作图像
        LogWrapper.i(TAG, " current thread:  ${Thread.currentThread()}")
        // After the first frame of this effect that had marks to draw, every later call returns
        // here, before the clear and without drawing.
        if (haveDraw) return
        val overlayCanvas = frame.overlayCanvas // canvas with same rotation and size as snapshot
        overlayCanvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // The canvas is cleared before this check, so with no marks the overlay stays blank and
        // haveDraw stays false, letting a later frame draw once marks are added.
        if (markBitmapList.isNullOrEmpty()) {
            return
        }
        haveDraw = true


        markBitmapList!!.forEach { markBitmePair ->
            val previewEffectTransform = preview.sensorToBufferTransformMatrix
            val snapshotEffectTransform = frame.sensorToBufferTransform
            uiToSensor.reset()
            /* invert previewEffectTransform. */
            previewEffectTransform.invert(uiToSensor)

            uiToSensor.postConcat(snapshotEffectTransform)
            overlayCanvas.setMatrix(uiToSensor)
            // draw overlay bitmap in snapshot coordinates with its transformation (e.g. location,
            // rotation)
            // matching the preview.

            val markBitmap = markBitmePair.second

            val originMarkRect = Rect()
            val boundView = markBitmePair.first
            boundView.getHitRect(originMarkRect)

            val previewRect = Rect()
            val pView = boundView.parent as View
            pView.getHitRect(previewRect)

            // Without a crop rect both sizes are 1, so the scale becomes one over the parent's
            // size.
            val cropWidth = preview.viewPortCropRect?.width()?.toFloat() ?: 1f
            val cropHeight = preview.viewPortCropRect?.height()?.toFloat() ?: 1f

            val wScale = cropWidth / previewRect.width()

            val hScale = cropHeight / previewRect.height()

            matrix.reset()
            matrix.setScale(wScale, hScale)
            val dstRect = RectF(originMarkRect)
            matrix.mapRect(dstRect)


            overlayCanvas.drawBitmap(
                markBitmap, null, // draw the full overlayBitmap without clip
                dstRect, // on scaled and translated overlay bitmap to match the preview
                paint
            )
        }
    }


    /**
     * Each lens that exists is bound with no use cases only to read its camera info. Its supported
     * qualities are filtered to FHD, HD and SD, keeping the order the capabilities return. Results
     * are appended, so a second call adds duplicate entries, and firstOrNull readers use the
     * earliest one.
     */
    suspend fun retrieveQuality() {
        if (cameraNotAvailable()) {
            return
        }
        // A camera that CameraX can't initialise is logged like a failed binding, not thrown into
        // the activity's scope.
        val cameraProvider = try {
            withContext(Dispatchers.IO) {
                ProcessCameraProvider.getInstance(context).get()
            }
        } catch (e: Exception) {
            LogWrapper.d(TAG, "Error retrieve quality", e)
            return
        }
        cameraProvider.unbind()
        val selectors = mutableListOf<CameraSelector>()
        selectors.add(CameraSelector.DEFAULT_BACK_CAMERA)
        selectors.add(CameraSelector.DEFAULT_FRONT_CAMERA)
        val keptQualities = listOf(Quality.FHD, Quality.HD, Quality.SD)

        selectors.forEach { s ->
            if (cameraProvider.hasCamera(s)) {
                // A binding with no use cases yields a Camera whose cameraInfo feeds
                // Recorder.getVideoCapabilities.
                val camera: Camera = cameraProvider.bindToLifecycle(context, s)
                val capabilities =
                    Recorder.getVideoCapabilities(camera.cameraInfo)

                // Access different capabilities if required.
                val qualities: List<Quality> =
                    capabilities.getSupportedQualities(DynamicRange.UNSPECIFIED).filter { q ->
                        keptQualities.contains(q)
                    }

                cameraCapabilities.add(
                    CameraQuality(s, qualities)
                )
            }
        }
    }
}
