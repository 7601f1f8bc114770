package com.ixlebex.android.project.home

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.GravityCompat
import com.ixlebex.android.projecthub.ProjectHubFragment
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.android.services.ResourceDownloadService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Job 9 (project home): a stored project on the device opens in ProjectActivity on its project hub, under its name,
 * whose tiles (the welcome banner first) are laid out two to a row; its side drawer shows the project and the user and
 * leads to the account details.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProjectHubJobTest {
    @Test
    fun aStoredProjectOpensOnItsProjectHub() {
        val app = signedInApp()
        val project = app.storeProject("Harbour Bridge").toString()
        app.preferences.setProjectOnDevice(project, true) // as the project list marks a project that it downloads

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, project, ProjectActivity.Tab.PROJECT_HUB)).setup()
        val activity = controller.get()
        // the title (the project's name, read by Room on its query thread) and the on-device check of AppActivityListener
        // (on an io thread: a project on the device starts its resource download, any other is sent back to the list) end
        // off the main thread: wait for both
        val main = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        val downloads = { shadowOf(app).peekNextStartedService()?.component?.className == ResourceDownloadService::class.java.name }
        repeat(100) { if (activity.supportActionBar?.title.isNullOrEmpty() || !(downloads() || activity.isFinishing)) { main.poll(100); main.idle() } }

        assertFalse(activity.isFinishing)
        assertEquals(project, shadowOf(app).nextStartedService.getStringExtra("active_project"))
        assertEquals("Harbour Bridge", activity.supportActionBar?.title?.toString())
        val hub = activity.supportFragmentManager.findFragmentById(com.ixlebex.android.R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as ProjectHubFragment
        assertEquals(project, hub.projectUid) // the hub was made by this project's component

        // its tiles, two to a row (the hub's grid), the welcome banner first
        val tiles = hub.binding.recyclerView
        val welcome = app.getString(com.ixlebex.android.R.string.project_hub_welcome_label, "")
        repeat(50) { if (tiles.childCount < 3) main.idleFor(Duration.ofMillis(100)) }
        val shown = (0 until tiles.childCount).map { tiles.getChildAt(it) }.filter { it.getGlobalVisibleRect(Rect()) }
        assertTrue(shown.map { "${it.left},${it.top}-${it.right},${it.bottom}" }.toString(), shown.size >= 3 &&
            shown[1].top == shown[0].top && shown[1].left >= shown[0].right && shown[2].top >= shown[0].bottom)
        assertTrue(texts(shown[0]).toString(), texts(shown[0]).any { it.startsWith(welcome) })

        // the side drawer (opened at the start edge as the hamburger listener opens it, without the slide that
        // Robolectric does not draw) shows the project and the user, and its Account row navigates the project's
        // navigation host to the account details
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        main.idle()
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        fun drawer() = semantics(activity.binding.navigationFragment)
        fun texts() = drawer().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        repeat(50) { if ("Harbour Bridge" !in texts()) main.idleFor(Duration.ofMillis(100)) } // the drawer's project and user load
        val drawer = drawer()
        val texts = texts()
        assertTrue(texts.toString(), "Harbour Bridge" in texts && "ann@example.com" in texts)
        val account = app.getString(com.ixlebex.android.R.string.account)
        drawer.first { n -> SemanticsActions.OnClick in n.config && all(n).any { account in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(com.ixlebex.android.R.id.accountDetailsFragment, activity.navController.currentDestination?.id)
        controller.pause().stop().destroy()
        main.idleFor(Duration.ofSeconds(1))
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Compose semantics nodes (unmerged) of the compose views under [view]. */
    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
}
