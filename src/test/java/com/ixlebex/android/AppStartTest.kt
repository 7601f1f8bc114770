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
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.activities.HomeActivity
import com.ixlebex.android.login.LandingActivity
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The start command (README "Start the program"): Robolectric makes the manifest's application (IxleBexApp), then
 * this starts the activity that the manifest's launcher intent resolves to (HomeActivity) and follows it to the
 * screen that it opens: the landing screen for a signed-out user (its texts are printed and the screen is saved to
 * target/launcher.png), the project list for a signed-in one. The application is made lazily, on the first
 * getApplication(), so that the install-time permissions are granted before it starts, as on a device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
class AppStartTest {
    private val started = mutableListOf<ActivityController<out Activity>>()

    /** Closes the started screens and runs what their Compose views left queued (see AcsSheetProgressTrackingJobTest). */
    @After
    fun closeScreens() {
        started.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aSignedOutUserStartsOnTheLandingScreen() {
        // Android grants the manifest's install-time permissions before the app starts; Robolectric grants none
        val device: Context = (RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext
        shadowOf(ContextWrapper(device)).grantPermissions(
            permission.INTERNET, permission.ACCESS_NETWORK_STATE, permission.FOREGROUND_SERVICE,
            permission.FOREGROUND_SERVICE_DATA_SYNC, permission.NFC, permission.WAKE_LOCK
        )
        val app = RuntimeEnvironment.getApplication()
        assertSame(IxleBexApp::class.java, app.javaClass)

        val screen = startFromLauncher(app)
        assertSame(LandingActivity::class.java, screen.javaClass)
        assertEquals(Lifecycle.State.RESUMED, (screen as LifecycleOwner).lifecycle.currentState)
        val content = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(content.isShown && content.width > 0 && content.height > 0)

        val window = screen.window.decorView
        val shown = texts(window)
        println("  screen: ${screen.javaClass.name}")
        shown.forEach { println("  text: $it") }
        assertTrue(shown.toString(), app.getString(R.string.sign_in) in shown)
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val png = File("target/launcher.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${png.absolutePath}")
    }

    @Test
    fun aSignedInUserStartsOnTheProjectList() {
        val app = signedInApp()
        app.storeProject("Harbour Bridge")

        val screen = startFromLauncher(app) as AppCompatActivity
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertSame(ProjectListActivity::class.java, screen.javaClass)
        assertEquals(Lifecycle.State.RESUMED, screen.lifecycle.currentState)
        val list = screen.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.single()
        assertEquals(Lifecycle.State.RESUMED, list.lifecycle.currentState)
        assertTrue(list.requireView().isShown)
        // what the list shows: the render data of the screen's own view model (its rows are not composed under Robolectric)
        val noNew = object : ViewModelProvider.Factory { override fun <T : ViewModel> create(modelClass: Class<T>): T = error("not made by the screen") }
        val shown = ViewModelProvider(list.viewModelStore, noNew).get("IxlebexProjectListMobius", IxlebexProjectListMobius::class.java)
            .renderDataStream.blockingFirst().projects.map { it.initialState.projectName }
        println("  screen: ${screen.javaClass.name}")
        shown.forEach { println("  project: $it") }
        assertEquals(listOf("Harbour Bridge"), shown)
        screen.finish()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Starts the activity that the package manager gives for the app's launcher intent, as the home screen does, and
     * then the activity that it starts in turn (HomeActivity forwards to the landing screen or the project list).
     */
    private fun startFromLauncher(app: android.app.Application): Activity {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        println("launcher: ${launcher.name}")
        assertEquals(HomeActivity::class.java.name, launcher.name)
        launch.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val home = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().also { started += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(home).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
            .setup().also { started += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** The texts of the text views under [view] that are shown on the screen (not clipped away), in drawing order. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
