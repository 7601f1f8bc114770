/*
 * Runs ProjectActivity under Robolectric on its SCHEDULES tab, using schedules, activities and
 * assignees written straight into the project's object repository. Each test sends RxJava's IO
 * scheduler to trampoline and opens a signed-in project. It then upserts the data, builds the
 * activity and idles the main looper. Screens are found by walking the fragment managers
 * recursively, and rows by walking the view tree. Every click is followed by an idle so that
 * navigation and fragment transactions settle. Each test ends by destroying the activity; the
 * @After step resets RxJavaPlugins so the trampoline handler does not leak into other tests.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.ixlebex.android.R
import com.ixlebex.android.SignedInProject
import com.ixlebex.android.filters.FilterTypeView
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.LaborResourceFilterFragment
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterFragment
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogFragment
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleActivityAssigneeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.project.Schedule
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivity
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssignee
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
 * Job 30, schedule: schedules stored as the project sync stores them are listed by the schedule log that
 * ProjectActivity opens on its SCHEDULES tab (only valid imports), and tapping one opens that schedule's activity
 * log (the schedule activity master-detail, with the schedule's uid and name), whose activity filter lists the
 * schedule's labor resources.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ScheduleJobTest {
    @Test
    fun validSchedulesAreListedAndATapOpensTheirActivities() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the log's queries run in place
        val (app, project) = SignedInProject.open("project-1")
        // Only uid, name and the ninth argument, the valid flag, vary between the schedules this
        // makes.
        fun schedule(uid: String, name: String, valid: Boolean) = Schedule(ScheduleUid(uid), ProjectUid("project-1"), name,
            "P6", "urn:file", "urn:folder", "COMPLETED", null, valid, true, AbsoluteDateTime.now(), SignedInProject.USER_ID,
            AbsoluteDateTime.now(), null, 1, null, emptyList(), null)
        // Two valid schedules and one invalid one, so the assertion below can show that the
        // invalid one is left out.
        listOf(schedule("s-1", "Tower baseline", true), schedule("s-2", "Podium lookahead", true),
            schedule("s-3", "Broken import", false)).forEach(project.projectContext.objectRepository.internalScheduleRepository::upsert)

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, "project-1", ProjectActivity.Tab.SCHEDULES)).setup()
        // Idling once after setup lets the tab's fragments attach and the list render; the shadow
        // is kept for the later idles.
        val looper = shadowOf(Looper.getMainLooper()).apply { idle() }
        // single() fails if the log appears zero times or more than once in the fragment tree.
        val log = fragments(controller.get().supportFragmentManager).filterIsInstance<ScheduleLogFragment>().single()
        // Reading Epoxy's model copy instead of views counts every listed schedule, laid out or
        // not, as name to uid.
        val listed = (log.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as EpoxyControllerAdapter)
            .copyOfModels.filterIsInstance<ScheduleLogItem>().associate { it.item.name to it.item.uid }
        // s-3 is absent because its valid flag is false.
        assertEquals(mapOf("Tower baseline" to "s-1", "Podium lookahead" to "s-2"), listed)

        val (name, row) = rows(log.requireView()).entries.first() // a row on screen, as the user sees it
        row.performClick()
        // The idle lets the navigation started by the click commit before the back stack is read.
        looper.idle()
        val shown = NavHostFragment.findNavController(log).currentBackStackEntry!!
        assertEquals(R.id.scheduleActivityMasterDetailFragment, shown.destination.id)
        // listed[name] turns the tapped row's name back into its uid, so the pair must equal the
        // destination's two arguments.
        assertEquals(listed[name] to name, shown.arguments!!.getString("scheduleUid") to shown.arguments!!.getString("scheduleName"))
        controller.pause().stop().destroy()
        // Idling one more second runs callbacks posted during destroy, so they do not spill into
        // the next test.
        looper.idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theActivityFilterListsTheLaborResourcesOfTheSchedule() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val (app, project) = SignedInProject.open("project-1")
        val store = project.projectContext.objectRepository
        store.internalScheduleRepository.upsert(Schedule(ScheduleUid("s-1"), ProjectUid("project-1"), "Tower baseline", "P6",
            "urn:file", "urn:folder", "COMPLETED", null, true, true, AbsoluteDateTime.now(), SignedInProject.USER_ID,
            AbsoluteDateTime.now(), null, 1, null, emptyList(), null))
        // The second argument ties activity a-1 to schedule s-1; the assignees below point at a-1
        // in turn.
        store.internalScheduleActivityRepository.upsert(ScheduleActivity(ScheduleActivityUid("a-1"), "s-1", 1, "A1000", null,
            false, null, DbEnum.Value(ScheduleActivityModelType.ACTIVITY), "Pour slab", false, 0f, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null))
        // The two assignees are the labor resources expected later, in this order.
        listOf("as-1" to "Ann Lee", "as-2" to "Bob Diaz").forEach { (uid, name) ->
            store.internalScheduleActivityAssigneeRepository.upsert(ScheduleActivityAssignee(ScheduleActivityAssigneeUid(uid), "a-1", name, null))
        }

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, "project-1", ProjectActivity.Tab.SCHEDULES)).setup()
        val looper = shadowOf(Looper.getMainLooper()).apply { idle() }
        // single() fails unless exactly one fragment of the type is attached anywhere in the tree.
        fun <T : Fragment> shown(type: Class<T>) = fragments(controller.get().supportFragmentManager).filterIsInstance(type).single()
        // getValue throws if no laid-out row shows "Tower baseline".
        rows(shown(ScheduleLogFragment::class.java).requireView()).getValue("Tower baseline").performClick()
        looper.idle()
        shown(ScheduleActivityLogFragment::class.java).requireView().findViewById<Toolbar>(R.id.toolbarLarge).menu
            .findItem(R.id.filters).actionView!!.performClick() // the log's filter button
        looper.idle()
        // Tapping the "Labor resources" type opens the labor resource filter screen.
        filters(shown(ScheduleActivityFilterFragment::class.java).requireView()).getValue("Labor resources").performClick()
        looper.idle()
        // Map + keeps insertion order, so the keys follow depth-first view order and the assertion
        // also checks the order on screen.
        assertEquals(listOf("Ann Lee", "Bob Diaz"), filters(shown(LaborResourceFilterFragment::class.java).requireView()).keys.toList())
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * Depth first, each fragment before its children, so fragments nested in the NavHostFragment
     * are found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The log's shown rows: each schedule name with the row container that takes the tap. */
    private fun rows(view: View): Map<String, View> = when {
        // A matched row container is returned whole, without searching inside it.
        view.id == R.id.containerLayout -> mapOf(view.findViewById<TextView>(R.id.scheduleName).text.toString() to view)
        // Children's maps are merged left to right; if two rows share a name, the later row wins.
        view is ViewGroup -> (0 until view.childCount).map { rows(view.getChildAt(it)) }.fold(emptyMap()) { a, b -> a + b }
        else -> emptyMap()
    }

    /** A filter screen's shown rows: each filter or value name with the row that takes the tap. */
    private fun filters(view: View): Map<String, View> = when (view) {
        is FilterTypeView -> mapOf(view.filterTitle.toString() to view)
        is ViewGroup -> (0 until view.childCount).map { filters(view.getChildAt(it)) }.fold(emptyMap()) { a, b -> a + b }
        else -> emptyMap()
    }
}
