package com.ixlebex.android.project.home

import android.os.Looper
import com.ixlebex.android.projecthub.ProjectHubFragment
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.android.services.ResourceDownloadService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowPausedLooper

/** Job 9 (project home): a stored project on the device opens in ProjectActivity on its project hub, under its name. */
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
        controller.pause().stop().destroy()
        main.idleFor(Duration.ofSeconds(1))
    }
}
