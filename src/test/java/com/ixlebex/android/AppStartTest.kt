package com.ixlebex.android

import android.Manifest.permission
import android.app.Activity
import android.app.ActivityThread
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The start command (README "Start the program"): Robolectric makes the manifest's application (IxleBexApp), then
 * this starts the activity that the manifest's launcher intent resolves to, prints the texts that its screen shows
 * and saves the screen to target/launcher.png. The application is made lazily, on the first getApplication(), so
 * that the install-time permissions are granted before it starts, as on a device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
class AppStartTest {

    @Test
    fun theAppStartsOnItsLauncherScreen() {
        // Android grants the manifest's install-time permissions before the app starts; Robolectric grants none
        val device: Context = (RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext
        shadowOf(ContextWrapper(device)).grantPermissions(
            permission.INTERNET, permission.ACCESS_NETWORK_STATE, permission.FOREGROUND_SERVICE,
            permission.FOREGROUND_SERVICE_DATA_SYNC, permission.NFC, permission.WAKE_LOCK
        )
        val app = RuntimeEnvironment.getApplication()
        assertSame(IxleBexApp::class.java, app.javaClass)

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        launch.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity::class.java), launch)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Lifecycle.State.RESUMED, (activity as LifecycleOwner).lifecycle.currentState)
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(content.isShown && content.width > 0 && content.height > 0)

        val screen = activity.window.decorView
        println("launcher: ${launcher.name}")
        texts(screen).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/launcher.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${png.absolutePath}")
    }

    /** The texts of the text views under [view] that are shown on the screen (not clipped away), in drawing order. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
