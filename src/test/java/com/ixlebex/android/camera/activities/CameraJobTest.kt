package com.ixlebex.android.camera.activities

import android.Manifest.permission
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.media.ImageReader
import android.os.Looper
import android.util.Size
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.view.PreviewView
import com.ixlebex.android.R
import com.ixlebex.android.SignedInProject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO
import kotlin.concurrent.timerTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.util.ReflectionHelpers

/**
 * Job 28: the camera screen of an open project binds CameraX's preview to the device's back camera (Robolectric's
 * camera stand-in: ShadowCameraManager with ShadowCameraCharacteristics, plus [CapturingCameraSession] for the frames
 * that a camera sends), and the shutter saves the photo into the screen's output folder and counts it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [CapturingCameraSession::class, CameraFrameImage::class])
class CameraJobTest {

    @After
    fun ownContextsOff() {
        System.clearProperty("robolectric.createActivityContexts")
    }

    @Test
    fun theCameraShowsItsPreviewAndTheShutterSavesAPhoto() {
        val (app, _) = SignedInProject.open("project-cam")
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0",
            ShadowCameraCharacteristics.newCameraCharacteristics().also { shadowOf(it).apply {
                set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
                set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
                set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 640, 480))
                set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false)
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
                // the map's formats are the HAL's: BLOB for JPEG, the default one for the preview (no larger than the display)
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(HAL_PIXEL_FORMAT_BLOB, Size(640, 480)).addOutputSize(Size(320, 240)).build())
            } })
        val output = File(app.filesDir, "capture")
        val intent = CameraActivity.getLaunchIntent(app, output.path, "project-cam")
        // the screen reads the display's rotation: Robolectric gives an activity its own (visual) context only when asked
        System.setProperty("robolectric.createActivityContexts", "true")
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(permission.CAMERA, permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*request.requestedPermissions) // the user allows both
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // the display gives the view finder's TextureView its surface, which CameraX's preview then takes, and shows
        // each frame that the camera sends there
        val finder = activity.findViewById<PreviewView>(R.id.viewFinder)
        waitFor { textureIn(finder) != null }
        val display = SurfaceTexture(0)
        val texture = textureIn(finder)!!.surfaceTextureListener!!
        texture.onSurfaceTextureAvailable(display, 320, 240)
        waitFor { texture.onSurfaceTextureUpdated(display); finder.previewStreamState.value == PreviewView.StreamState.STREAMING }

        activity.findViewById<View>(R.id.capture_button).performClick()
        waitFor { activity.findViewById<TextView>(R.id.photo_count).text.toString() == "1" }
        val photo = output.listFiles()!!.single()
        assertTrue(photo.name.endsWith(".jpg"))
        assertEquals(640 to 480, ImageIO.read(photo).let { it.width to it.height })
    }

    private companion object {
        const val HAL_PIXEL_FORMAT_BLOB = 0x21
    }

    private fun textureIn(view: View): TextureView? = view as? TextureView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { textureIn(g.getChildAt(it)) } }

    /** Runs the main looper until [done], giving CameraX's threads time between the turns. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(50) }
        assertTrue("the screen got there", done())
    }
}

/**
 * The device's camera sending frames, which Robolectric's capture session (ShadowCameraCaptureSessionImpl) leaves out:
 * the repeating request is captured 30 times a second, each request is reported as captured, and a still-image reader
 * among its targets gets a JPEG frame of its size.
 */
@Implements(value = CameraCaptureSessionImpl::class, isInAndroidSdk = false)
class CapturingCameraSession : ShadowCameraCaptureSessionImpl() {
    @field:RealObject
    private lateinit var session: CameraCaptureSessionImpl
    private var streaming: Timer? = null

    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CaptureCallback): Int {
        streaming?.cancel()
        streaming = Timer(true).apply {
            schedule(timerTask { runCatching { captureSingleRequest(request, executor, callback) }.onFailure { cancel() } }, 0, 33)
        }
        return 1
    }

    @Implementation
    override fun captureSingleRequest(request: CaptureRequest, executor: Executor, callback: CaptureCallback): Int {
        val frame = frames.incrementAndGet()
        var timestamp = frame
        for (surface in request.targets) {
            // ShadowImageReader's surface is an inner class of the reader's shadow
            val reader = runCatching { ReflectionHelpers.getField<Any>(surface, "this\$0") }.getOrNull() as? ShadowImageReader
                ?: continue
            val imageReader = ReflectionHelpers.getField<ImageReader>(reader, "imageReader")
            jpegs[imageReader] = ByteArrayOutputStream().also {
                ImageIO.write(BufferedImage(imageReader.width, imageReader.height, BufferedImage.TYPE_INT_RGB), "jpg", it)
            }.toByteArray()
            surface.unlockCanvasAndPost(surface.lockCanvas(null))
            timestamp = ReflectionHelpers.getField<AtomicLong>(reader, "imageCount").get()
        }
        val result = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SENSOR_TIMESTAMP, timestamp).build()
        ReflectionHelpers.setField(CaptureResult::class.java, result, "mRequest", request) // the builder has no request
        executor.execute {
            callback.onCaptureStarted(session, request, timestamp, frame)
            callback.onCaptureCompleted(session, request, result)
        }
        return frame.toInt()
    }

    @Implementation
    fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor, callback: CaptureCallback): Int =
        requests.map { captureSingleRequest(it, executor, callback) }.last()

    @Implementation
    fun stopRepeating() {
        streaming?.cancel()
    }

    @Implementation
    override fun close() {
        stopRepeating()
        super.close()
    }

    companion object {
        private val frames = AtomicLong()
        val jpegs = ConcurrentHashMap<ImageReader, ByteArray>()
    }
}

/** A still image as the camera's reader holds it: its one plane is the JPEG frame that [CapturingCameraSession] sent. */
@Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
class CameraFrameImage : ShadowImageReader.ShadowSurfaceImage() {
    @field:RealObject
    private lateinit var image: Any

    @Implementation
    fun nativeCreatePlanes(numPlanes: Int, readerFormat: Int, readerUsage: Long): Any {
        val reader = ReflectionHelpers.getField<ImageReader>(image, "this\$0")
        val plane = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane")
            .getDeclaredConstructor(image.javaClass, Int::class.java, Int::class.java, ByteBuffer::class.java)
            .apply { isAccessible = true }
            .newInstance(image, 0, 0, ByteBuffer.wrap(CapturingCameraSession.jpegs.getValue(reader)))
        return java.lang.reflect.Array.newInstance(plane.javaClass, 1).also { java.lang.reflect.Array.set(it, 0, plane) }
    }
}
