/*
 * Drives ProjectActivity, opened on its locations tab, over a signed-in project seeded with three
 * locations and one issue. RxJava's io work is routed to one executor so the test can drain it,
 * and settle alternates that with advancing the paused main looper until a Mobius state appears.
 * Fragments are found by walking the fragment tree, and screen text is read from Compose semantics
 * after forcing layout. Once the first location is selected, the test waits for the links
 * fragment's state, checks it, then destroys the activity and stops the executor.
 */
package com.ixlebex.android.locations.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixlebex.android.SignedInProject
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.location.LocationsLbsFragment
import com.ixlebex.android.locations.links.LinksMobius
import com.ixlebex.android.locations.links.LocationLinksFragment
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.models.location.LocationLink
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.Executors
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
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Job 29, locations: the LOCATIONS tab of ProjectActivity lists the project's first-level locations (stored as the
 * project sync stores them) on screen, and picking one opens its links (LocationLinksFragment) with the counts of what is
 * placed there - here one issue on "Level 1".
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LocationsJobTest {
    @Test
    fun pickingALocationShowsItsLinks() {
        val io = Executors.newSingleThreadExecutor() // the app's io work, on one thread the test can wait for
        // Every Schedulers.io() call now yields a scheduler over that one executor;
        // resetSchedulers undoes this after each test.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(io) }
        val (app, project) = SignedInProject.open("project-1")
        val repo = project.projectContext.objectRepository
        // Only uid, parent, name and order vary; the other arguments are the same for every
        // location.
        fun location(uid: String, parent: String?, name: String, order: Long) =
            GGLocation(GGLocationUid(uid), parent, "Area", name, "", "", order, 0, false)
        // "root" has no parent and is the parent of "l1" and "l2", so those two make up the level
        // under it, in the order the assertion below expects.
        listOf(location("root", null, "Project", 0), location("l1", "root", "Level 1", 1), location("l2", "root", "Level 2", 2))
            .forEach(repo.internalGGLocationRepository::upsert)
        // The issue's location uid is "l1", which the count of 1 checked at the end depends on.
        repo.internalGGIssueRepository.upsert(GGIssue(GGIssueUid("i-1"), "Cracked slab", 1, null, null, "open", null, null,
            null, null, null, null, null, null, null, null, null, emptyList(), emptyList(), emptyList(), null, true,
            GGLocationUid("l1"), emptyList(), null, null, null))

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, "project-1", ProjectActivity.Tab.LOCATIONS)).setup()
        // The cast holds only in paused looper mode; it gives poll and idleFor, which settle uses.
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        // until the screen's state has come: the io work and what it posts back (in a full run it can lag behind)
        fun settle(done: () -> Boolean) = repeat(100) { if (!done()) { io.submit {}.get(); looper.poll(10); looper.idleFor(Duration.ofMillis(100)) } }
        // Null until exactly one LocationsLbsFragment exists anywhere in the fragment tree,
        // because singleOrNull returns null for none or several.
        fun lbsNow() = fragments(controller.get()).filterIsInstance<LocationsLbsFragment>().singleOrNull()?.lbsMobius
        // settle runs up to 100 rounds and does not fail on its own; if the state never arrives,
        // the !! below throws. Each round waits on an empty task, which finishes only after
        // earlier io work on the single thread, then lets the main looper run what was posted.
        settle { lbsNow()?.currentState is LBSMobius.State.Data }
        val lbs = lbsNow()!!
        val level = (lbs.currentState as LBSMobius.State.Data).listOfCurrentLevelLocations
        assertEquals(listOf("Level 1", "Level 2"), level.map { it.name })
        // Checks that the state reached the drawn Compose tree, not only the model; containsAll
        // allows other texts on screen.
        val shown = shown(controller.get().window.decorView)
        assertTrue("shown: $shown", shown.containsAll(listOf("Level 1", "Level 2")))

        lbs.setSelected(true, level.first(), false, LBSFragment.LbsType.FILTER_BY_LOCATIONS) // the row's check box
        fun linksNow() = fragments(controller.get()).filterIsInstance<LocationLinksFragment>().singleOrNull()?.linksMobius?.currentState
        // Same waiting as before, now for the links fragment that the selection opens.
        settle { linksNow() is LinksMobius.State.Data }
        val links = linksNow()
        assertEquals("Level 1", (links as LinksMobius.State.Data).selectedLocationName)
        // single() fails if there is no Issues link or more than one.
        assertEquals(1L, links.locationLinks.filterIsInstance<LocationLink.Issues>().single().count)
        // Destroys the activity first, then idles the looper so posted work finishes, and only
        // then stops the executor that work may still use.
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
        io.shutdown()
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /** The texts of the Compose roots under [view], laid out first: a device lays Compose out when it draws, Robolectric never draws. */
    private fun shown(view: View): List<String> = when (view) {
        is RootForTest -> { view.measureAndLayoutForTest(); all(view.semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order walk: a node's Text values, or none when it has no Text property, followed by its
     * children's.
     */
    private fun all(n: SemanticsNode): List<String> =
        (n.config.getOrElseNullable(SemanticsProperties.Text) { null } ?: emptyList()).map { it.text } + n.children.flatMap { all(it) }

    private fun fragments(activity: ProjectActivity): List<Fragment> = fragments(activity.supportFragmentManager)
    /**
     * Depth-first: each fragment comes before its children, so fragments nested in other fragments
     * are found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
