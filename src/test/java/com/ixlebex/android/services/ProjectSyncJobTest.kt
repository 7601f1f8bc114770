package com.ixlebex.android.services

import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.ixlebex.pgfoundation.sync.project.SyncOption
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 7: a full project download started through ProjectSyncService runs the project's sync plan to its end. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProjectSyncJobTest {
    @Test
    fun aFullSyncWithoutTheServerRunsEveryTaskAndEndsWithTheirErrors() {
        val app = signedInApp()
        val uid = ProjectUid(app.storeProject("Harbour Bridge").toString())
        val status = app.environmentComponent.projectSyncStatusState.streamForProject(uid).replay()
        status.connect()

        val intent = ProjectSyncService.buildIntent(app, uid, false, false, SyncOption.FULL, null, false)
        Robolectric.buildService(ProjectSyncService::class.java, intent).create().startCommand(0, 1)

        val done = status.ofType(ProjectSyncStatus.Complete::class.java).timeout(60, TimeUnit.SECONDS).blockingFirst()
        assertTrue(done.isCompletedWithErrors)
        assertTrue(done.errors.isNotEmpty())
        assertEquals(SyncOption.FULL, app.environmentComponent.syncOptionState.getForProject(uid))
        assertEquals(done, app.environmentComponent.projectSyncStatusState.getForProject(uid))
    }
}
