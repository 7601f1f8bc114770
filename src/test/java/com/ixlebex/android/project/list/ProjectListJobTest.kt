package com.ixlebex.android.project.list

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.services.CacheDirectorySwitchService
import com.ixlebex.android.services.ProjectDeleteService
import com.ixlebex.android.settings.SettingsFragment
import com.ixlebex.android.signedInApp
import com.ixlebex.android.standInServer
import com.ixlebex.android.syncStatus.fragments.SyncHelpBottomSheetDialogFragment
import com.ixlebex.android.syncStatus.fragments.SyncTabbedFragment
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.featureflags.FlagsResponse
import com.ixlebex.pgfoundation.featureflags.LDFlag
import com.ixlebex.pgfoundation.featureflags.LDFlags
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Job 6 (project list): the list downloads the server's projects (the stand-in's) and lists them by name, and the app
 * bar's search narrows them; the app bar's menu opens Sync status (job 8), whose Help opens its help sheet, and Settings
 * (job 11).
 * What the list shows is read from the render data of the screen's own view model (the one ProjectListScreen keeps in
 * the fragment's ViewModelStore): Robolectric lays out no window change in a Scaffold, so the list rows are never composed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProjectListJobTest {
    private val server = standInServer().answer("GET", "/v4/projects", listOf("Harbour Pier", "Airport Terminal", "Harbour Bridge")
        .mapIndexed { i, name -> """{"uid":"6f1e2d3c-0000-4000-8000-00000000000$i","project_name":"$name","version":1,"user_ver":1,"size":0}""" }
        .joinToString(",", "[", "]"))

    @After
    fun stop() = server.stop()

    @Test
    fun listsTheServersProjectsAndSearchesThem() {
        val app = signedInApp()
        val controller = Robolectric.buildActivity(ProjectListActivity::class.java, ProjectListActivity.getLaunchIntent(app)).setup()
        idle()
        val screen = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.single()
        val noNew = object : ViewModelProvider.Factory { override fun <T : ViewModel> create(modelClass: Class<T>): T = error("not made by the screen") }
        val ixlebex = ViewModelProvider(screen.viewModelStore, noNew).get("IxlebexProjectListMobius", IxlebexProjectListMobius::class.java)
        fun shown() = ixlebex.renderDataStream.blockingFirst().projects.map { it.initialState.projectName }
        // the download runs on the app's io threads: let their results reach the main looper
        repeat(100) { if (shown().isEmpty()) { (shadowOf(Looper.getMainLooper()) as ShadowPausedLooper).poll(100); idle() } }
        assertEquals(listOf("Airport Terminal", "Harbour Bridge", "Harbour Pier"), shown())

        controller.get().node("appbar_search_action").config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        controller.get().node("appbar_search_bar").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("harb"))
        idle()
        assertEquals(listOf("Harbour Bridge", "Harbour Pier"), shown())

        // an open menu's Compose Popup polls its place on screen every frame; paused, frames run only as the clock moves
        ShadowChoreographer.setPaused(true)
        fun menu(item: String) {
            controller.get().node("appbar_more_options_action").config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            controller.get().node(item).config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        menu("appbar_sync_status_action")
        assertTrue(host.childFragmentManager.fragments.single() is SyncTabbedFragment)
        // its Help opens the help sheet at the width the sheet sets
        shadowOf(controller.get()).clickMenuItem(R.id.menu_help)
        idle()
        val help = host.childFragmentManager.fragments.last() as SyncHelpBottomSheetDialogFragment
        assertEquals(controller.get().resources.getDimensionPixelSize(R.dimen.sync_bottom_sheet_help_width),
            help.requireDialog().window!!.attributes.width)
        controller.get().onBackPressedDispatcher.onBackPressed()
        idle()
        controller.get().onBackPressedDispatcher.onBackPressed()
        idle()
        menu("appbar_settings_action")
        assertTrue(host.childFragmentManager.fragments.single() is SettingsFragment)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * On the classic list (the user flag project-aqua-disabled, as the flags sync stores it), a project row's menu opens
     * the project sheet; its Download opens the download options, whose positive button starts the download: the
     * project moves to On this device. The activity's app bar shows above the list, and its search narrows it; the
     * search's collapse button closes it.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun classicListDownloadsAProject() {
        val app = signedInApp()
        val aqua = IxleBexUserFeatureFlag.PROJECT_AQUA_DISABLED
        (app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl).userFeatureFlagsRepositoryImpl.updateFlags(
            FlagsResponse(listOf(LDFlags(aqua.projectName, emptyList(), listOf(LDFlag(aqua.booleanFlagName(), true)), emptyList()))))
        // the list binds these two: as on a device, each is made and its binder handed back with its name
        for (service in listOf(ProjectDeleteService::class.java, CacheDirectorySwitchService::class.java)) {
            val intent = Intent(app, service)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, service),
                Robolectric.buildService(service, intent).create().get().onBind(intent))
        }
        val controller = Robolectric.buildActivity(ProjectListActivity::class.java, ProjectListActivity.getLaunchIntent(app)).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.pgProjectListRecyclerView)
        fun shown() = views(list).filter { it.isShown && it.id in listOf(R.id.titleView, R.id.projectName) }.flatMap(::views)
            .filterIsInstance<TextView>().map { it.text.toString() }
        waitFor { "Harbour Pier" in shown() }
        assertEquals(listOf("In the cloud", "Airport Terminal", "Harbour Bridge", "Harbour Pier"), shown())

        val screen = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.single()
        tap(views(list).first { it is TextView && it.text == "Harbour Pier" }.let { views(list.findContainingItemView(it)!!) }
            .first { it.id == R.id.dotMenu })
        waitFor { screen.childFragmentManager.findFragmentByTag(ProjectLongPressDialog.TAG) != null } // the menu looks up the uploads on io
        tap((screen.childFragmentManager.findFragmentByTag(ProjectLongPressDialog.TAG) as DialogFragment).requireDialog()
            .findViewById(R.id.download_project))
        tap((screen.childFragmentManager.fragments.last() as DialogFragment).requireDialog().let { it as AlertDialog }
            .getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(listOf("On this device", "Harbour Pier", "In the cloud", "Airport Terminal", "Harbour Bridge"), shown())

        // the activity's app bar shows above the classic list; its search narrows the list
        val appBar = controller.get().findViewById<View>(R.id.appBarLayout)
        assertTrue(appBar.isShown && appBar.height > 0)
        tap(views(appBar).first { it.isShown && it is TextView && it.text == "Search projects" })
        views(appBar).filterIsInstance<SearchView.SearchAutoComplete>().single { it.isShown }.setText("harb")
        waitFor { "Airport Terminal" !in shown() }
        assertEquals(listOf("On this device", "Harbour Pier", "In the cloud", "Harbour Bridge"), shown())
        // the toolbar's collapse button, shown at the search's start, closes it: the whole list again
        tap(views(appBar).single { it.isShown && it is ImageButton && it.parent is Toolbar })
        waitFor { "Airport Terminal" in shown() }
        assertEquals(listOf("On this device", "Harbour Pier", "In the cloud", "Airport Terminal", "Harbour Bridge"), shown())

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A finger's tap at the view's centre, sent to its window as the touch screen sends it. */
    private fun tap(view: View) {
        idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** Lets work on the app's io threads reach the main looper until [done]. */
    private fun waitFor(done: () -> Boolean) = repeat(100) { if (!done()) { (shadowOf(Looper.getMainLooper()) as ShadowPausedLooper).poll(100); idle() } }

    /** The Compose semantics node with [tag] in the app's windows (the activity's and its menus' popups). */
    private fun Activity.node(tag: String): SemanticsNode {
        fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val windows = WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }
        return windows.flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag }
    }
}
