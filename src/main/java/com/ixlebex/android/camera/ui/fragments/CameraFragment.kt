/*
 * Runs a CameraX capture screen that saves photos and videos under the output directory passed as
 * a navigation argument. The camera permission result starts everything: once the camera provider
 * future completes on the main executor, the preview is attached to the viewfinder and
 * bindCameraUseCases binds preview plus image capture, video capture or both, depending on camera
 * hardware levels and the selected tab. The capture button takes a photo in PHOTO mode, or in
 * VIDEO mode asks for audio permission and then starts a recording, or stops the current one.
 * photoCount is the shared state: each saved photo and each stopped recording raises it, and it
 * drives the counter text and whether the next button is enabled. Sensor orientation updates
 * targetRotation, which each capture applies, and rotates the control icons while the screen stays
 * locked to portrait.
 */
package com.ixlebex.android.camera.ui.fragments

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.graphics.drawable.GradientDrawable
import android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
import android.hardware.camera2.CameraCharacteristics.LENS_FACING
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL
import android.hardware.camera2.CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
import android.hardware.camera2.CameraMetadata.LENS_FACING_FRONT
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evrinex.analyticslib.AnalyticsEvents
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.ixlebex.android.camera.R
import com.ixlebex.android.camera.VideoRequestHandler
import com.ixlebex.android.camera.databinding.FragmentCameraBinding
import com.ixlebex.android.camera.notifier.SensorOrientationChangeNotifier
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.genericviews.extensions.showSnackbar
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.picasso.Picasso
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Contributes this class to the ProjectScope multibinding of Fragment, keyed by its own class, so
 * instances come from the injected constructor, which has no no-argument form.
 */
@FragmentKey(CameraFragment::class)
@ContributesMultibinding(
    scope = ProjectScope::class, boundType = Fragment::class
)
/**
 * analytics records capture, cancel and review events; localFlags chooses which flow the next
 * button and the preview thumbnail follow.
 */
class CameraFragment @Inject constructor(
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val localFlags: LocalFlags
) : Fragment(R.layout.fragment_camera),
    TabLayout.OnTabSelectedListener,
    ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Bound to the layout passed to the Fragment constructor, so it is usable only while the view
     * exists.
     */
    internal val binding by viewBinding(FragmentCameraBinding::bind)
    internal val args: CameraFragmentArgs by navArgs()
    /**
     * Lazy because requireContext only works after attach; the future completes asynchronously and
     * is consumed in onCameraPermissionResult.
     */
    private val cameraProviderFuture by lazy { ProcessCameraProvider.getInstance(requireContext()) }
    /**
     * One Preview instance is reused across every rebind, so its surface provider only needs
     * setting once.
     */
    private val previewUseCase by lazy { Preview.Builder().build() }
    /**
     * Number of photos and finished recordings produced on this screen, starting at 0.
     */
    internal val photoCount = MutableStateFlow(0)

    /**
     * Set from the host in onAttach and cleared in onDetach, hence the safe calls wherever it is
     * used.
     */
    internal var callbacks: Callbacks? = null
    /**
     * Switched between the default back and front cameras by toggleCamera; each switch triggers a
     * rebind.
     */
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Null until the first successful bindToLifecycle, so flash, zoom and focus calls all go
     * through safe calls.
     */
    private var camera: Camera? = null
    /**
     * Holds a Surface rotation constant (0 to 3) from the orientation notifier; applied to image
     * and video capture at capture time.
     */
    internal var targetRotation = Surface.ROTATION_0
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var picassoInstance: Picasso
    private lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Created only inside bindCameraUseCases when a video use case is bound; startRecording relies
     * on that having happened.
     */
    private lateinit var videoCapture: VideoCapture<Recorder>
    /**
     * Non-null exactly while a recording is running; the capture button uses this to choose start
     * or stop.
     */
    private var currentRecording: Recording? = null
    /**
     * Remembered so onStop can delete the file of a recording that was cut short.
     */
    private var currentOutputVideoFile: File? = null

    /**
     * Launchers are registered as fields because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onCameraPermissionResult(it)
        }
    /**
     * The granted flag becomes withAudio, so a denied audio request still starts a silent
     * recording.
     */
    private val requestAudioPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            startRecording(it)
        }
    /**
     * A single ImageCapture instance keeps its flash mode and rotation across rebinds.
     */
    private val imageCapture by lazy { ImageCapture.Builder().build() }
    private val mainThreadExecutor by lazy { ContextCompat.getMainExecutor(requireContext()) }
    /**
     * Set by onScale and consumed on the next ACTION_UP so that ending a pinch does not also
     * trigger tap-to-focus.
     */
    private var isZooming = false
    /**
     * The host must implement this; capturingCompleted(false) reports a denied camera permission
     * or a failed bind.
     */
    interface Callbacks {
        fun capturingCompleted(isSuccess: Boolean = true)
    }

    /**
     * Tabs are added in declaration order, so each mode's ordinal is its tab index: VIDEO is 0 and
     * PHOTO is 1.
     */
    enum class CameraModes(@StringRes val titleResId: Int) {
        VIDEO(R.string.VIDEO),
        PHOTO(R.string.PHOTO)
    }
    companion object {
        /**
         * The millisecond field keeps two captures taken within the same second from getting the
         * same file name.
         */
        private val fileFormat by lazy { SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement Callbacks.
        callbacks = context as Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fed from the viewfinder touch listener; this fragment is its listener, so pinches reach
        // onScale.
        scaleGestureDetector = ScaleGestureDetector(requireContext(), this)

        // Tied to the fragment lifecycle; it logs the cancel, disables itself and re-dispatches
        // back so the next handler runs instead of this one again.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Logging runs on the IO dispatcher so the back press is not delayed by it.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    analytics.logAnalyticsEvent(AnalyticsEvents.PhotoCaptureCancel())
                }
                this.isEnabled = false
                activity?.onBackPressed()
            }
        })

        // A dedicated Picasso instance whose VideoRequestHandler serves the "video:" URIs used by
        // loadVideoThumbnail; it is shut down in onDestroy.
        picassoInstance = Picasso.Builder(requireContext().applicationContext)
            .addRequestHandler(VideoRequestHandler(THUMBNAIL_SIZE_PX))
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Locks portrait while the camera view exists; onStop releases it, and capture orientation
        // comes from targetRotation instead.
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        // The superclass inflates the layout given to the Fragment constructor.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested on every view creation; only the CAMERA entry of the result is checked.
        requestCameraPermissionLauncher.launch(arrayOf(CAMERA, ACCESS_FINE_LOCATION))
        binding.captureButton.setOnClickListener {
            // The cast needs a selected tab; the tabs are created and PHOTO selected further down
            // in this method, before any click can arrive.
            val currentMode = binding.modeTabLayout.selectedTab?.tag as CameraModes
            if (currentMode == CameraModes.VIDEO) {
                if (currentRecording == null) {
                    requestAudioPermissionLauncher.launch(RECORD_AUDIO)
                } else {
                    stopRecording()
                }
            } else {
                takePhoto()
            }

        }

        // With the flag on, next opens the review screen with project, directory and feature mode;
        // otherwise next finishes through the host callback and tapping the thumbnail opens the
        // gallery.
        if (localFlags.isEnabled(LocalFlag.CAMERA_ENABLE_NEW_TAKE_PHOTO_FLOW)) {
            binding.nextButton.setOnClickListener {
                findNavController().navigate(
                    CameraFragmentDirections.actionCameraFragmentToCameraReviewFragment(
                        args.projectUid,
                        args.outputDirectory,
                        args.cameraFeatureMode
                    )
                )
            }
        } else {
            binding.nextButton.setOnClickListener {
                analytics.logAnalyticsEvent(AnalyticsEvents.PhotoCaptureReviewDone())
                callbacks?.capturingCompleted()
            }
            binding.imagePreview.setOnClickListener {
                val navDirections =
                    CameraFragmentDirections.actionCameraToGallery(args.outputDirectory)
                findNavController().navigate(navDirections)
            }
        }

        // This collector runs for the whole view lifecycle, while the next-button collector below
        // runs only while STARTED.
        val photoCountText = binding.photoCount
        viewLifecycleOwner.lifecycleScope.launch {
            photoCount.collect { count ->
                photoCountText.text = count.toString()
            }
        }

        binding.flipCamera.setOnClickListener {
            toggleCamera()
        }
        binding.textFlashlight.setOnClickListener {
            it.isSelected = !it.isSelected
            changeFlashlightState(it.isSelected)
        }

        // The notifier observes the view lifecycle, and its orientation flow is collected only
        // while RESUMED.
        val sensorOrientationChangeNotifier = SensorOrientationChangeNotifier(requireActivity())
        viewLifecycleOwner.lifecycle.addObserver(sensorOrientationChangeNotifier)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Keep capture rotation and control icons in line with the device orientation
                sensorOrientationChangeNotifier.orientation.collect { rotation ->
                    targetRotation = rotation
                    // Converts the rotation constant to degrees, e.g. ROTATION_270 (3) gives 270°.
                    val angle = rotation * 90f
                    rotateView(binding.flipCamera, angle)
                    rotateView(binding.textFlashlight, angle)
                    rotateView(binding.imagePreview, angle)
                }
            }
        }

        val modeTabLayout = binding.modeTabLayout
        // The first added tab is auto-selected by TabLayout, then PHOTO is selected explicitly;
        // the listener is attached only afterwards, so this setup does not trigger onTabSelected.
        for (item in CameraModes.values()) {
            modeTabLayout.newTab().apply {
                setText(item.titleResId)
                tag = item
            }.also {
                modeTabLayout.addTab(it)
            }
        }
        modeTabLayout.getTabAt(CameraModes.PHOTO.ordinal)?.select()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                photoCount.collect { count ->
                    binding.nextButton.isEnabled = count > 0
                }
            }
        }
        // Attached after the initial selection so later tab changes rebind and swap the capture
        // icon.
        binding.modeTabLayout.addOnTabSelectedListener(this)

        // Every event goes to the scale detector first; ACTION_DOWN returns true so the rest of
        // the gesture is delivered, and an ACTION_UP right after a pinch only clears the zoom
        // flag.
        binding.viewFinder.setOnTouchListener { _, event ->
            scaleGestureDetector.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (camera != null) {
                        if (isZooming) {
                            isZooming = false
                            return@setOnTouchListener true
                        }
                        // A plain tap focuses at the touch point and reveals the zoom bar panel.
                        focus(event.x, event.y)
                        binding.zoomBar.showPanel()
                    }
                    true
                }

                MotionEvent.ACTION_DOWN -> true
                else -> false
            }
        }

        camera?.cameraInfo?.zoomState?.observe(viewLifecycleOwner) { state ->
            if (state.linearZoom != 0f) {
                binding.zoomBar.updateThumb()
            }
        }
        // The zoom bar gets the camera as it is at this point; bindCameraUseCases hands it the
        // bound camera again after each bind.
        binding.zoomBar.bind(camera, binding.zoomBarPanel)
        binding.zoomBar.updateThumb(false)
    }

    /**
     * True only when both animator and transition scales are non-zero; a missing setting counts as
     * 1, and the lazy value is read once per fragment.
     */
    private val areSystemAnimationsEnabled by lazy {
        Settings.Global.getFloat(
            requireActivity().contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        ) != 0f &&
            Settings.Global.getFloat(
                requireActivity().contentResolver,
                Settings.Global.TRANSITION_ANIMATION_SCALE,
                1f
            ) != 0f
    }

    /**
     * One lazily built ViewPropertyAnimator: waits 500 ms, fades the ring to transparent over 300
     * ms, then hides it.
     */
    private val focusRingAnimation by lazy {
        binding.focusRing.animate()
            .setStartDelay(500L).setDuration(300L)
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.focusRing.visibility = View.GONE
                }
            })
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Hide step used instead of the fade when system animations are off.
     */
    private val focusRingCallback = Runnable { binding.focusRing.visibility = View.GONE }

    private fun animateFocusRing(x: Float, y: Float) {
        // Offsets by half the ring's width on both axes so the ring sits centred on the touch
        // point.
        binding.focusRing.x = x - ((binding.focusRing.width.toFloat()) / 2)
        binding.focusRing.y = y - ((binding.focusRing.width.toFloat()) / 2)
        binding.focusRing.visibility = View.VISIBLE
        binding.focusRing.alpha = 1f

        // Cancelling first restarts the fade for a new tap; without animations a delayed runnable
        // hides the ring after 800 ms, the same as the 500 ms delay plus 300 ms fade.
        if (areSystemAnimationsEnabled) {
            focusRingAnimation.cancel()
            focusRingAnimation.start()
        } else {
            handler.removeCallbacks(focusRingCallback)
            handler.postDelayed(focusRingCallback, 800)
        }
    }

    /**
     * Resets the flash control to off; a given tab decides whether the photo flash mode or the
     * video torch is reset, and the control is hidden when the camera has no flash unit.
     */
    private fun setupFlashlightIcon(tab: TabLayout.Tab? = null) {
        val flashlight = binding.textFlashlight
        flashlight.isSelected = false
        changeFlashlightState(flashlight.isSelected, tab)
        flashlight.visibility = if (!supportsFlashUnit()) View.GONE else View.VISIBLE
    }

    /**
     * Switches the screen between idle and recording: morphs the capture button corners, runs the
     * timer, keeps the screen on and hides controls that must not change mid-recording.
     */
    private fun toggleRecordingModeUI(isStarting: Boolean) {
        if (isStarting) {
            startTimer()
            animateRecordingDrawable(
                resources.getDimension(R.dimen.square_edges),
                resources.getDimension(R.dimen.round_edges)
            )
        } else {
            stopTimer()
            // Restores the start text because stopTimer only resets the count, not the label.
            binding.timer.setText(R.string.start_value_timer)
            animateRecordingDrawable(
                resources.getDimension(R.dimen.round_edges),
                resources.getDimension(R.dimen.square_edges)
            )
        }
        binding.root.keepScreenOn = isStarting
        binding.timer.visibility = if (isStarting) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE so the layout keeps the tabs' space while recording.
        binding.modeTabLayout.visibility = if (isStarting) View.INVISIBLE else View.VISIBLE
        binding.flipCamera.visibility = if (!isStarting) View.VISIBLE else View.GONE
        binding.textFlashlight.visibility = if (!isStarting && supportsFlashUnit()) View.VISIBLE else View.GONE
    }

    /**
     * Only a granted CAMERA permission proceeds; the provider listener runs on the main executor
     * because CameraX binding must happen on the main thread.
     */
    private fun onCameraPermissionResult(permissions: Map<String, Boolean>) {
        if (permissions[CAMERA] == true) {
            cameraProviderFuture.addListener({
                cameraProvider = cameraProviderFuture.get()
                previewUseCase.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                bindCameraUseCases()
            }, mainThreadExecutor)
        } else {
            // On denial an indefinite snackbar waits for OK, which reports failure to the host.
            binding.root.showSnackbar(
                R.string.camera_permission_dialog_message,
                Snackbar.LENGTH_INDEFINITE,
                R.string.ok
            ) { callbacks?.capturingCompleted(false) }
        }
    }

    /**
     * Leaving the screen cancels the focus fade, releases the orientation lock and resets flash
     * state.
     */
    override fun onStop() {
        super.onStop()
        focusRingAnimation.cancel()
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
        // An unfinished recording is discarded: stopRecording adds one and this subtracts it
        // again, e.g. 2 becomes 3 then 2, and its file is deleted.
        currentRecording?.let {
            stopRecording()
            currentOutputVideoFile?.takeIf { it.exists() }?.delete()
            photoCount.value = photoCount.value - 1
        }
        setupFlashlightIcon()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the Picasso instance built in onCreate.
        picassoInstance.shutdown()
    }

    override fun onDetach() {
        super.onDetach()
        // Stops any pending timer tick so it no longer writes to the binding.
        handler.removeCallbacks(runnable)
        callbacks = null
    }

    /**
     * Flips between back and front cameras and rebinds, which replaces the bound use cases.
     */
    private fun toggleCamera() {
        cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        bindCameraUseCases()
    }

    /**
     * True only when at least one front camera and at least one non-front camera report a hardware
     * level outside limitedLevels; e.g. back FULL and front LEGACY gives false. Computed once.
     */
    private val supports3UseCases by lazy {
        val limitedLevels =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // EXTERNAL is only checked on API 28 and up.
                arrayOf(INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY, INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL)
            } else {
                arrayOf(INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
            }
        var backLimited = false
        var frontLimited = false
        val cameraManager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            for (cameraId in cameraManager.cameraIdList) {
                val characs = cameraManager.getCameraCharacteristics(cameraId)
                val isLimited = !limitedLevels.contains(
                    characs.get(INFO_SUPPORTED_HARDWARE_LEVEL)
                )
                // Any camera not facing front, external ones included, counts toward the back
                // side.
                if (characs.get(LENS_FACING) == LENS_FACING_FRONT) {
                    frontLimited = frontLimited || isLimited
                } else {
                    backLimited = backLimited || isLimited
                }
            }
        } catch (e: Exception) {
            // On failure the flags keep what was found so far; failing before any camera is read
            // yields false.
            Timber.e(
                CameraCaptureError(
                    "error reading camera hardware characteristics. Cameras now assumed limited.",
                    e
                )
            )
        }
        backLimited && frontLimited
    }

    private fun bindCameraUseCases() {
        // Does nothing until the provider is obtained, so camera toggles and tab changes before
        // then have no effect.
        if (!::cameraProvider.isInitialized) return
        // Unbinding first makes each call replace the whole set of use cases rather than add to
        // it.
        cameraProvider.unbindAll()
        val singleUseCase = mutableListOf<UseCase>(previewUseCase)
        // Devices that pass supports3UseCases bind preview, video and image at once and skip
        // rebinding on tab changes; others bind only the current mode's use case with a fresh
        // Recorder.
        if (supports3UseCases) {
            videoCapture = VideoCapture.withOutput(Recorder.Builder().build())
            singleUseCase.add(videoCapture)
            singleUseCase.add(imageCapture)
        } else if (binding.modeTabLayout.selectedTab?.tag as CameraModes == CameraModes.VIDEO) {
            videoCapture = VideoCapture.withOutput(Recorder.Builder().build())
            singleUseCase.add(videoCapture)
        } else {
            singleUseCase.add(imageCapture)
        }
        try {
            // Bound to the fragment's own lifecycle, so the camera closes when the fragment stops.
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                *singleUseCase.toTypedArray()
            )

            binding.zoomBar.bindCamera(camera)
            // Updates the zoom thumb whenever the zoom changes, except when linear zoom is exactly
            // 0.
            camera?.cameraInfo?.zoomState?.observe(viewLifecycleOwner) { state ->
                if (state.linearZoom != 0f) {
                    binding.zoomBar.updateThumb()
                }
            }
            // Flash is reset after every bind so the icon matches the newly bound camera's flash
            // or torch.
            setupFlashlightIcon()
        } catch (e: Exception) {
            Timber.e(CameraCaptureError("Failed to open camera", e))
            // Bind failures are logged and shown; OK reports failure to the host.
            binding.root.showSnackbar(
                R.string.bind_failure,
                Snackbar.LENGTH_LONG,
                R.string.ok
            ) { callbacks?.capturingCompleted(false) }
        }
    }

    /**
     * Rotation is applied per shot so the saved image follows the current device orientation
     * despite the portrait lock.
     */
    private fun takePhoto() {
        imageCapture.targetRotation = targetRotation
        val photoFile = generateOutputFile("jpg")
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        analytics.logAnalyticsEvent(AnalyticsEvents.PhotoCapturePhoto())
        imageCapture.takePicture(
            outputOptions,
            mainThreadExecutor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // The count rises only after the file is saved; errors just log and leave it
                    // unchanged.
                    photoCount.value = photoCount.value + 1
                    val savedUri = Uri.fromFile(photoFile)
                    loadPhotoThumbnail(savedUri)
                }

                override fun onError(exception: ImageCaptureException) {
                    Timber.e(
                        CameraCaptureError(
                            "Image saving failed: ${exception.message}",
                            exception
                        )
                    )
                }
            })
    }

    /**
     * Seconds elapsed in the current recording, reset by stopTimer.
     */
    private var elapsedSeconds = 0

    /**
     * Each tick adds one second, formats it and reschedules itself; e.g. 75 shows 01:15 and 3725
     * shows 01:02:05.
     */
    private val runnable = Runnable {
        elapsedSeconds++

        val seconds = (elapsedSeconds % 60).padTo2()
        val minutes = ((elapsedSeconds / 60) % 60).padTo2()
        // Hours are shown only from 3600 seconds on.
        val displayText = when (elapsedSeconds < 3600) {
            true -> "${minutes}:${seconds}"
            false -> "${(elapsedSeconds / 3600).padTo2()}:${minutes}:${seconds}"
        }

        binding.timer.text = displayText
        startTimer()
    }

    private fun Int.padTo2() = this.toString().padStart(2, '0')
    /**
     * The first tick fires one second after recording starts.
     */
    private fun startTimer() { handler.postDelayed(runnable, 1000) }
    private fun stopTimer() {
        elapsedSeconds = 0
        handler.removeCallbacks(runnable)
    }

    /**
     * The UI switches to recording immediately while the recording is prepared in a main-thread
     * coroutine; audio is enabled only when the permission was granted.
     */
    @SuppressLint("MissingPermission", "RestrictedApi")
    private fun startRecording(withAudio: Boolean) {
        toggleRecordingModeUI(true)
        analytics.logAnalyticsEvent(AnalyticsEvents.PhotoCaptureVideo())
        viewLifecycleOwner.lifecycleScope.launch {
            videoCapture.setTargetRotation(targetRotation)
            val videoFile = generateOutputFile("mp4")
            currentOutputVideoFile = videoFile
            val options = FileOutputOptions.Builder(videoFile).build()
            val pendingRecording = videoCapture.output.prepareRecording(requireActivity(), options)
            if (withAudio) {
                pendingRecording.withAudioEnabled()
            }

            // The Finalize event loads the video thumbnail on success, or logs the cause on error.
            currentRecording = pendingRecording.start(mainThreadExecutor) { event ->
                if (event is VideoRecordEvent.Finalize) {
                    if (!event.hasError()) {
                        loadVideoThumbnail(videoFile.path)
                    } else {
                        Timber.e(CameraCaptureError("Error recording video", event.cause))
                    }
                }
            }
        }
    }

    /**
     * The count rises here when the user stops, independent of how the Finalize event turns out.
     */
    private fun stopRecording() {
        toggleRecordingModeUI(false)
        currentRecording?.stop()
        // Nulling the reference returns the capture button to start mode.
        currentRecording?.close()
        currentRecording = null
        photoCount.value = photoCount.value + 1
    }

    /**
     * Animates the capture button's corner radius over 300 ms; the button's drawable must be a
     * GradientDrawable or the cast throws.
     */
    private fun animateRecordingDrawable(fromRadius: Float, toRadius: Float) {
        val drawable = binding.captureButton.drawable as GradientDrawable
        val animator = ValueAnimator.ofFloat(fromRadius, toRadius).apply {
            duration = 300
            addUpdateListener { animation ->
                drawable.cornerRadius = animation.animatedValue as Float
            }
        }
        animator.start()
    }

    /**
     * Adjusts the current rotation by 360° first so the turn takes the short way; e.g. from 270 to
     * 0 the view becomes -90 and turns 90° instead of 270°.
     */
    internal fun rotateView(view: View, angle: Float) {
        view.animate().cancel()
        if (view.rotation - angle > 180) {
            view.rotation -= 360
        } else if (view.rotation - angle < -180) {
            view.rotation += 360
        }
        view.animate()
            .rotation(angle)
            .setDuration(400L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    /**
     * Builds an autofocus-only action at the touch point; the ring is shown even when no camera is
     * bound.
     */
    private fun focus(x: Float, y: Float) {
        val point = binding.viewFinder.meteringPointFactory
            .createPoint(x, y)
        val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)

        animateFocusRing(x, y)
        camera?.let {
            // Auto-cancel is disabled so focus stays locked until the next tap.
            action.disableAutoCancel()
            it.cameraControl.startFocusAndMetering(action.build())
        }
    }

    /**
     * Thumbnails load only while the view is at least RESUMED; photos are resized and
     * centre-cropped to THUMBNAIL_SIZE_PX square.
     */
    internal fun loadPhotoThumbnail(savedUri: Uri?) {
        if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            picassoInstance.load(savedUri).resize(THUMBNAIL_SIZE_PX, THUMBNAIL_SIZE_PX).centerCrop().into(binding.imagePreview)
        }
    }

    internal fun loadVideoThumbnail(videoPath: String) {
        if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // The "video:" prefix routes the request to the VideoRequestHandler set up in
            // onCreate.
            picassoInstance.load("video:$videoPath")
                .into(binding.imagePreview)
        }
    }

    /**
     * Names each file by capture time in the output directory from the navigation arguments.
     */
    private fun generateOutputFile(extension: String) : File {
        return File(
            args.outputDirectory,
            fileFormat.format(System.currentTimeMillis()) + ".$extension"
        )
    }
    /**
     * False until a camera is bound.
     */
    private fun supportsFlashUnit(): Boolean {
        return camera?.cameraInfo?.hasFlashUnit() ?: false
    }

    /**
     * PHOTO mode sets the capture flash mode, VIDEO mode switches the torch; without a flash unit
     * both are forced off.
     */
    private fun changeFlashlightState(isEnabled: Boolean, tab: TabLayout.Tab? = null) {
        if (supportsFlashUnit()) {
            val drawableResId = if (isEnabled) R.drawable.ic_flash_on else R.drawable.ic_flash_off
            val flashIcon = ContextCompat.getDrawable(requireContext(), drawableResId)
            val flashTextResId = if (isEnabled) R.string.on else R.string.off
            binding.textFlashlight.apply {
                setText(flashTextResId)
                setCompoundDrawablesWithIntrinsicBounds(
                    flashIcon,
                    null,
                    null,
                    null
                )
            }
            // A passed tab wins over the selected one, so the unselect handler resets the mode
            // being left.
            val currentMode = (tab ?: binding.modeTabLayout.selectedTab)?.tag as CameraModes
            when(currentMode) {
                CameraModes.PHOTO -> {
                    imageCapture.flashMode =
                        if (isEnabled) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
                }

                CameraModes.VIDEO -> {
                    camera?.cameraControl?.enableTorch(isEnabled)
                }
            }
        } else {
            imageCapture.flashMode = ImageCapture.FLASH_MODE_OFF
            camera?.cameraControl?.enableTorch(false)
        }
    }

    /**
     * Rebinding on mode change is needed only when the device cannot hold all three use cases.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val currentMode = tab?.tag as CameraModes
        if (!supports3UseCases) {
            bindCameraUseCases()
        }
        if (currentMode == CameraModes.VIDEO) {
            binding.captureButton.setImageResource(R.drawable.recording)
        }
    }

    /**
     * Called before the newly selected tab's handler, so the flash or torch of the mode being left
     * is turned off and the shutter icon comes back when leaving VIDEO.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setupFlashlightIcon(tab)
        val currentMode = tab?.tag as CameraModes
        if (currentMode == CameraModes.VIDEO) {
            binding.captureButton.setImageResource(R.drawable.camera_shutter)
        }
    }
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    /**
     * Multiplies the current zoom ratio by this frame's scale factor, e.g. 2.0 × 1.05 gives 2.1;
     * with no zoom state yet it sets 1.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        camera?.let {
            isZooming = true
            val currentZoomRatio = it.cameraInfo.zoomState.value?.zoomRatio
            val delta = detector.scaleFactor
            it.cameraControl.setZoomRatio(
                if (currentZoomRatio != null) currentZoomRatio * delta else 1f
            )
        }
        return true
    }

    /**
     * Returning true lets the detector keep delivering onScale for this gesture.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {

    }
}

/**
 * Shared by the VideoRequestHandler and the photo thumbnail resize so both thumbnails use the same
 * target size.
 */
const val THUMBNAIL_SIZE_PX = 64
