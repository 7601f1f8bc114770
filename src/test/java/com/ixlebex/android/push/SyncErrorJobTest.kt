package com.ixlebex.android.push

import android.content.Intent
import android.os.Looper
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.push.PushQueueEventPublisher
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateMeetingModel
import com.ixlebex.pgfoundation.sync.push.PushQueueEvent
import io.reactivex.Observable
import java.time.Duration
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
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
 * Job 8: a change made in a project is sent by the project's push queue; the server cannot be reached, so the change
 * fails, SyncErrorActivity opens over the app and names the change and its project, and Retry sends it again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SyncErrorJobTest {
    @Test
    fun aChangeThatFailsToSendIsShownAndRetried() {
        val app = signedInApp()
        val project = app.storeProject("Harbour Bridge").toString()
        app.preferences.setProjectOnDevice(project, true) // as the project list marks a project that it downloads
        val context = app.getProjectComponent(project).projectContext
        context.pushQueue.loadAndEnable() // as the project sync's PGFPlaceholderTask does
        val inProject = Robolectric.buildActivity(ProjectActivity::class.java, ProjectActivity.getLaunchIntent(app, project, ProjectActivity.Tab.PROJECT_HUB)).setup()

        context.objectRepository.meetingRepository.createMeeting("Create meeting", CreateMeetingModel(projectId = ProjectUid(project),
            title = "Weekly site coordination", autodeskId = "user-1", startsAt = AbsoluteDateTime.now()))
        val shown = app.awaitErrorScreen()
        val failure = shown.getParcelableExtra<PushErrorItem>(SyncErrorActivity.ARG_PUSH_ERROR_ITEM)!!
        assertEquals(listOf(failure.operationUid), context.pushQueue.failedOperations().map { it.uid.uidString })

        val controller = Robolectric.buildActivity(SyncErrorActivity::class.java, shown).setup()
        val activity = controller.get()
        // the text is made on Room's query thread (the project's name) and posted to the main looper: wait for that post
        val main = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        repeat(100) { if (activity.binding.body.text.isEmpty()) { main.poll(100); main.idle() } }
        val body = activity.binding.body.text.toString()
        assertTrue(body, body.contains("create meeting, Harbour Bridge"))

        val events = PushQueueEventPublisher.relay.map { it.event }.ofType(PushQueueEvent.OperationPushQueueEvent::class.java)
            .filter { it.uid.uidString == failure.operationUid }.map { it.javaClass.simpleName }.test()
        activity.binding.buttonPositive.performClick() // Retry
        events.awaitCount(4) // the queue sends the change again, and it fails again (the server still cannot be reached)
        assertEquals(listOf("RetryingOperation", "ProcessingOperation", "OperationError", "OperationFailed"), events.values())
        events.dispose()
        assertTrue(activity.isFinishing)
        assertEquals(failure, app.awaitErrorScreen().getParcelableExtra<PushErrorItem>(SyncErrorActivity.ARG_PUSH_ERROR_ITEM))
        controller.pause().stop().destroy()
        inProject.pause().stop().destroy()
        main.idleFor(Duration.ofSeconds(1))
    }

    /** The queue sends on its own worker, which starts the error screen: waits (at most 20 s) for that start. */
    private fun IxleBexApp.awaitErrorScreen(): Intent = Observable.interval(10, MILLISECONDS)
        .map { shadowOf(this).peekNextStartedActivity()?.component?.className ?: "" }
        .filter { it == SyncErrorActivity::class.java.name }.timeout(20, SECONDS).blockingFirst().let { shadowOf(this).nextStartedActivity }
}
