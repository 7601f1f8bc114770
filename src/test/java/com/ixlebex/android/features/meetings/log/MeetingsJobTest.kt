/*
 * Seeds a signed-in project with two meetings and the meeting-filters flag, opens the project
 * screen on its meetings tab under Robolectric, and checks the log's count, its search and its
 * filters sheet. Io-scheduled work is redirected to run on the calling thread, so it finishes
 * before the main looper is idled. The handler is cleared after each test. Each wait advances the
 * main looper's clock rather than real time.
 */
package com.ixlebex.android.features.meetings.log

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar
import com.ixlebex.android.R
import com.ixlebex.android.SignedInProject
import com.ixlebex.android.meetings.log.MeetingLogItem
import com.ixlebex.android.domain.flags.ProjectFlag
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.featureflags.FlagsResponse
import com.ixlebex.pgfoundation.featureflags.LDFlag
import com.ixlebex.pgfoundation.featureflags.LDFlags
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 31, meetings: meetings stored through the project's MeetingRepository are listed by the meeting log that
 * ProjectActivity opens on its MEETINGS tab, typing in the log's search narrows the list (400 ms debounce), and with
 * the project's meeting filters flag on, the toolbar's Filters item, tapped at its centre at a phone's size, opens the
 * filters.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MeetingsJobTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun storedMeetingsAreListedTheSearchNarrowsThemAndTheFiltersItemOpensTheFilters() {
        // This must come before any repository work. Without it, io work could finish on another
        // thread after the idles that the asserts rely on.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the log's queries run in place
        val (app, project) = SignedInProject.open("project-1")
        val meetings = project.projectContext.objectRepository.meetingRepository
        listOf("Weekly site coordination", "Safety kickoff").forEach { title ->
            meetings.createMeeting("Create meeting", CreateMeetingModel(projectId = ProjectUid("project-1"),
                title = title, autodeskId = SignedInProject.USER_ID, startsAt = AbsoluteDateTime.now()))
        }
        project.projectContext.objectRepository.projectFeatureFlagsRepositoryImpl.updateProjectFlags(FlagsResponse(listOf( // as the flags sync stores it
            LDFlags("IXLEBEX_Ixlebex", emptyList(), listOf(LDFlag(ProjectFlag.MEETINGS_GG_FILTERS.flagName, true)), emptyList()))))
        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, "project-1", ProjectActivity.Tab.MEETINGS)).setup()
        // One idle runs the posted fragment transactions and the first load, so the log fragment
        // exists for the lookup below.
        val looper = shadowOf(Looper.getMainLooper()).apply { idle() }
        // This also searches nested child fragment managers. single() fails if the log is absent
        // or appears twice.
        val log = fragments(controller.get().supportFragmentManager).filterIsInstance<MeetingLogFragment>().single()
        val appBar = log.requireView().findViewById<AppBarWithLargeToolbar>(R.id.appBarLayout)
        // Both seeded meetings are counted before any search text is typed.
        assertEquals(2, appBar.displayCount)

        appBar.getSearchEditText()!!.setText("safety")
        // 500 ms of looper time outlasts the 400 ms debounce. A shorter idle would leave the count
        // at 2.
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(1, appBar.displayCount)
        // This reads the models the Epoxy controller built rather than the drawn rows.
        val listed = (log.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as EpoxyControllerAdapter)
            .copyOfModels.filterIsInstance<MeetingLogItem>().map { it.item.title }
        assertEquals(listOf("Safety kickoff"), listed)

        val sheet = BottomSheetBehavior.from(controller.get().findViewById<View>(R.id.drawer))
        // The sheet starts hidden, so a collapsed state afterwards can only come from the tap.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        val filters = appBar.menu.findItem(R.id.filters).actionView!!
        // getLocationInWindow gives the item's top-left corner, and half its width and height are
        // added to reach its centre. For example, a 48 px item at x 300 is hit at x 324.
        val at = IntArray(2).also { filters.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // DOWN and UP share one timestamp and one point, so the pair reads as a tap with no
        // movement.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            appBar.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + filters.width / 2f, at[1] + filters.height / 2f, 0))
        }
        // This waits up to 50 steps of 100 ms and stops idling once the sheet reports collapsed.
        repeat(50) { if (sheet.state != BottomSheetBehavior.STATE_COLLAPSED) looper.idleFor(Duration.ofMillis(100)) }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        // Idling for a second after teardown lets the work the teardown posts run before the test
        // ends.
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * Runs after each test and clears the io handler, so later tests get the normal schedulers.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * Flattens the fragments depth first, with each fragment followed by the fragments of its
     * child manager.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
