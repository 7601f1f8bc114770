package com.ixlebex.android.services

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.signedInApp
import com.ixlebex.android.standInServer
import com.ixlebex.android.storeProject
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.ixlebex.pgfoundation.sync.project.SyncOption
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Job 7: a full download of a project, started through ProjectSyncService with the download options that the app
 * passes, runs the project's sync plan against the server (the stand-in) and stores the project's sheets and issues,
 * which the Sheets and Tasks tabs then show.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProjectSyncJobTest {
    private val server = standInServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aFullSyncStoresTheServersSheetsAndIssues() {
        val app = signedInApp()
        val uid = ProjectUid(app.storeProject("Harbour Bridge").toString())
        val at = "2024-03-01T10:00:00Z"
        val files = System.getProperty("ixlebex.server.url") + "files"
        fun page(items: String) = """{"deleted":{"data":[]},"current":{"data":[$items]},"more_data":false,"next_sync_token":"1","overwrite":false}"""
        server.answer("GET", "/v5/project/$uid/version_sets_/sync",
            page("""{"uid":"vs-1","project":"$uid","publish_date":"$at","version_date":"$at","name":"Issued for construction"}"""))
        server.answer("GET", "/v5/project/$uid/history_sets_/sync", page("""{"uid":"hs-1","project":"$uid","name":"A-101","nat_sort_name":"A-101","favorite":false}"""))
        server.answer("GET", "/v5/project/$uid/sheets_/sync", page("""{"uid":"sheet-1","project":"$uid","history_set_uid":"hs-1",
            "version_set_uid":"vs-1","name":"A-101","description":"Ground floor plan","version_name":"Rev 1","width":800,"height":600,
            "created_at":"$at","updated_on":"$at","is_current":true,"urls":{"large_thumb":"$files/a101-large.png","thumb":"$files/a101.png",
            "pug":"$files/a101.pug"}}"""))
        server.answer("GET", "/v7/project/$uid/issues_/sync", page("""{"uid":"issue-1","project":"$uid","num":1,"title":"Water leak",
            "created_by":"ann@example.com","stamp_based":false,"user_created_at":{"${'$'}date":1709287200000},"created_at":{"${'$'}date":1709287200000}}"""))

        val status = app.environmentComponent.projectSyncStatusState.streamForProject(uid).replay()
        status.connect()
        val options = app.userComponent.binaryDownloadOptionsFactory.generateDefaultOptions(ProjectType.IXLEBEX)
        val intent = ProjectSyncService.buildIntent(app, uid, false, false, SyncOption.FULL, options, false)
        Robolectric.buildService(ProjectSyncService::class.java, intent).create().startCommand(0, 1)
        val done = status.ofType(ProjectSyncStatus.Complete::class.java).timeout(60, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf(DownloadTask.LICENSE_DATA), done.errors.map { it.downloadTask }) // the licence call is refused
        assertEquals(SyncOption.FULL, app.environmentComponent.syncOptionState.getForProject(uid))

        app.preferences.setProjectOnDevice(uid.uidString, true) // as the project list marks a downloaded project
        // Android makes the manifest's content providers when the process starts (Picasso.get() takes its context from
        // PicassoProvider's); Robolectric makes a provider only on first use
        app.contentResolver.acquireContentProviderClient("${app.packageName}.com.squareup.picasso")!!.close()
        assertTrue(shows(app, ProjectActivity.Tab.SHEETS, uid, "A-101"))
        assertTrue(shows(app, ProjectActivity.Tab.TASKS, uid, "Water leak"))

        // a later sync asks for the relationships' sync status with the token that the full sync stored, and reads the answer
        val later = app.environmentComponent.projectSyncStatusState.streamForProject(uid).skip(1)
            .ofType(ProjectSyncStatus.Complete::class.java).replay(1)
        later.connect()
        Robolectric.buildService(ProjectSyncService::class.java,
            ProjectSyncService.buildIntent(app, uid, true, false, SyncOption.SYNC_STATUS, options, true)).create().startCommand(0, 2)
        val again = later.timeout(60, TimeUnit.SECONDS).blockingFirst()
        assertTrue(server.calls().any { "relationships:syncStatus" in it && it.endsWith(" 200") })
        assertTrue(again.errors.none { it.downloadTask == DownloadTask.RELATIONSHIP_SYNC_STATUS })
    }

    /** Whether the project's [tab] comes to show [text] (its lists laid out as a screen of 1000 x 2000 px would). */
    private fun shows(app: Application, tab: ProjectActivity.Tab, uid: ProjectUid, text: String): Boolean {
        val controller = Robolectric.buildActivity(ProjectActivity::class.java, ProjectActivity.getLaunchIntent(app, uid.uidString, tab)).setup()
        fun texts(v: View): List<String> {
            if (v is RecyclerView) { v.measure(0, 0); v.layout(0, 0, 1000, 2000) }
            return (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())
        }
        val main = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
        repeat(100) { if (text !in texts(controller.get().window.decorView)) { main.poll(100); main.idleFor(Duration.ofMillis(100)) } }
        return (text in texts(controller.get().window.decorView)).also {
            controller.pause().stop().destroy()
            main.idleFor(Duration.ofSeconds(1))
        }
    }
}
