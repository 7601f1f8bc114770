package com.ixlebex.android.features.meetings.log

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar
import com.ixlebex.android.R
import com.ixlebex.android.SignedInProject
import com.ixlebex.android.meetings.log.MeetingLogItem
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateMeetingModel
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 31, meetings: meetings stored through the project's MeetingRepository are listed by the meeting log that
 * ProjectActivity opens on its MEETINGS tab, and typing in the log's search narrows the list (400 ms debounce).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MeetingsJobTest {
    @Test
    fun storedMeetingsAreListedAndTheSearchNarrowsThem() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the log's queries run in place
        val (app, project) = SignedInProject.open("project-1")
        val meetings = project.projectContext.objectRepository.meetingRepository
        listOf("Weekly site coordination", "Safety kickoff").forEach { title ->
            meetings.createMeeting("Create meeting", CreateMeetingModel(projectId = ProjectUid("project-1"),
                title = title, autodeskId = SignedInProject.USER_ID, startsAt = AbsoluteDateTime.now()))
        }
        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, "project-1", ProjectActivity.Tab.MEETINGS)).setup()
        val looper = shadowOf(Looper.getMainLooper()).apply { idle() }
        val log = fragments(controller.get().supportFragmentManager).filterIsInstance<MeetingLogFragment>().single()
        val appBar = log.requireView().findViewById<AppBarWithLargeToolbar>(R.id.appBarLayout)
        assertEquals(2, appBar.displayCount)

        appBar.getSearchEditText()!!.setText("safety")
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(1, appBar.displayCount)
        val listed = (log.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as EpoxyControllerAdapter)
            .copyOfModels.filterIsInstance<MeetingLogItem>().map { it.item.title }
        assertEquals(listOf("Safety kickoff"), listed)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
