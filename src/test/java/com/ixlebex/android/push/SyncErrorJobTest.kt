package com.ixlebex.android.push

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.R
import com.ixlebex.android.features.issues.dmodel.TaskContentValues
import com.ixlebex.android.features.issues.net.TaskPushValues
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.signedInApp
import com.ixlebex.android.standInServer
import com.ixlebex.android.storeProject
import io.reactivex.Observable
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 8: an issue made and then renamed on the device is sent by the project's push queue to the server (the
 * stand-in), which holds the change; the queue is then empty, and the sync status screen (opened from the project
 * list's app bar menu, whose action the list's view model gets) counts no uploads.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SyncErrorJobTest {
    private val server = standInServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aChangedIssueIsPushedAndTheSyncStatusShowsNoUploads() {
        val app = signedInApp()
        val project = app.storeProject("Harbour Bridge").toString()
        app.preferences.setProjectOnDevice(project, true) // as the project list marks a project that it downloads
        val queue = app.getProjectComponent(project).projectContext.pushQueue
        queue.loadAndEnable() // as the project sync's PGFPlaceholderTask does

        val issue = IssueRepository().createSheetlessIssue(app, project)
        IssueRepository().save(app, project, issue.uid, "Leak fixed", TaskContentValues().setTitle("Leak fixed"),
            TaskPushValues().setTitle("Leak fixed")) // as the issue screen saves an edit
        Observable.interval(10, TimeUnit.MILLISECONDS).filter { queue.operationCount() == 0 }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertEquals("""{"title":"Leak fixed"}""", server.pushed("/v7/project/$project/punchlists/${issue.uid}"))

        val controller = Robolectric.buildActivity(ProjectListActivity::class.java, ProjectListActivity.getLaunchIntent(app)).setup()
        val main = shadowOf(Looper.getMainLooper())
        repeat(10) { main.idleFor(Duration.ofMillis(100)) }
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val noNew = object : ViewModelProvider.Factory { override fun <T : ViewModel> create(modelClass: Class<T>): T = error("not made by the screen") }
        ViewModelProvider(host.childFragmentManager.fragments.single().viewModelStore, noNew)
            .get("AccProjectListMobius", AccProjectListMobius::class.java).onViewAction(AccProjectListMobius.Action.View.AppBar.OnSyncStatusClicked)
        repeat(10) { main.idleFor(Duration.ofMillis(100)) }
        fun texts(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())
        val shown = texts(host.childFragmentManager.fragments.single().requireView())
        assertTrue(shown.toString(), app.getString(R.string.title_tab_uploading) + " (0)" in shown)
        controller.pause().stop().destroy()
        main.idleFor(Duration.ofSeconds(1))
    }
}
