package com.ixlebex.android.features.issues.log

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.domain.issues.IssueDraftModel
import com.ixlebex.android.domain.issues.IssueTypeUid
import com.ixlebex.android.domain.issues.fromDomain
import com.ixlebex.android.features.issues.detail.IssueDetailFragment
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.android.issues.details.IssueDetailsFragment
import com.ixlebex.android.nettasks.OxygenCurrentUserResponse
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 20, the project's Tasks tab: a task created as the log's "create" does (TaskLogViewModel.createTask ->
 * IssueRepository.createSheetlessIssue) is drawn by the task log that ProjectActivity opens on its TASKS tab (no
 * sheet: the filter's sheet is an empty Optional); a tap on its row opens its details, which show its title. An ACC
 * issue's comments icon opens its comments, which ask for a comment. At a phone's size the tab shows the activity's
 * app bar, whose Filter, tapped at its centre, opens the log's filter drawer, and the drawer's Show more shows its
 * extra filters.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TaskLogJobTest {
    @Test
    fun theTasksTabListsACreatedTask() {
        val s = FieldWorkSession()
        s.app.preferences.setProjectOnDevice(s.projectUid, true) // as the project list marks a downloaded project
        val task = IssueRepository().createSheetlessIssue(s.app, s.projectUid)

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.TASKS)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun list() = fragments(controller.get().supportFragmentManager).filterIsInstance<TaskListFragment>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.issueLogList)
        // the rows that the log's list draws
        fun rows() = list()?.let { l -> (0 until l.childCount).map(l::getChildAt) }.orEmpty()
        var waited = 0
        while (rows().isEmpty() && waited++ < 100) looper.idleFor(Duration.ofMillis(100))

        assertEquals(listOf("New task"), rows().map { it.findViewById<TextView>(R.id.taskTitle).text.toString() })

        // a tap on the row opens the task's details beside the list, which show its title
        rows().single().performClick()
        fun detail() = fragments(controller.get().supportFragmentManager).filterIsInstance<IssueDetailFragment>().firstOrNull()
            ?.view?.let(::texts).orEmpty()
        waited = 0
        while ("New task" !in detail() && waited++ < 100) looper.idleFor(Duration.ofMillis(100))
        assertTrue(detail().toString(), "New task" in detail())
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun anAccIssuesCommentsOpen() {
        val s = FieldWorkSession()
        // the signed-in user as the current-user sync stores it and hands it to the sign-in flow (UserAccountDownloader)
        val global = s.app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl
        global.internalCurrentUserRepository
            .upsert(CurrentUser(UserUid(s.user.userId), "field@example.com", "Fran Field", "Fran", "Field", OxygenUid("OXY-1"), "a-1", null))
        s.app.environmentComponent.userAccountMapper.updateCurrentUser(s.user,
            OxygenCurrentUserResponse.Success(global.currentUserRepository.currentUser().single()))
        val issues = s.project.projectContext.objectRepository.ggIssueRepository
        issues.createIssue("Create issue Water leak",
            IssueDraftModel(title = "Water leak", typeUid = IssueTypeUid("7d1c1a40-0000-4000-8000-000000000001")).fromDomain())
        val controller = Robolectric.buildActivity(IssuesActivity::class.java, IssuesActivity.getLaunchIntentForIssueDetails(
            s.app, s.projectUid, issues.all().list().single().uid.uidString)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun waitFor(done: () -> Boolean) { var waited = 0; while (!done() && waited++ < 100) looper.idleFor(Duration.ofMillis(100)) }
        fun <T : Fragment> shown(type: Class<T>) = fragments(controller.get().supportFragmentManager).filterIsInstance(type).firstOrNull()?.view
        fun icon() = shown(IssueDetailsFragment::class.java)?.findViewById<Toolbar>(R.id.toolbar)?.menu
            ?.findItem(R.id.menu_issue_comments)?.actionView?.findViewById<View>(R.id.menuItemIcon)
        waitFor { icon() != null }

        icon()!!.performClick()
        waitFor { shown(AcsCommentsFragment::class.java)?.isShown == true }
        val input = shown(AcsCommentsFragment::class.java)!!.findViewById<EditText>(R.id.comment_edit_text)
        assertEquals(s.app.getString(R.string.add_comment_with_mentions), input.hint.toString())
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theTasksTabsFilterOpensTheFilterDrawerWhoseShowMoreShowsMoreFilters() {
        val s = FieldWorkSession()
        s.app.preferences.setProjectOnDevice(s.projectUid, true)
        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.TASKS)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun waitFor(done: () -> Boolean) { var waited = 0; while (!done() && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) } }
        val activity = controller.get()
        fun filter() = activity.findViewById<Toolbar>(com.ixlebex.android.alloy.R.id.toolbar).menu.findItem(R.id.filter)?.actionView
        waitFor { filter() != null }
        assertTrue(activity.findViewById<View>(R.id.appBarLayout).isShown)

        // the app bar's Filter opens the log's filter drawer
        tap(filter()!!)
        val drawer = fragments(activity.supportFragmentManager).filterIsInstance<TaskLogMasterDetailFragment>().single().requireView() as DrawerLayout
        repeat(30) { looper.idleFor(Duration.ofMillis(16)); drawer.computeScroll() } // the frames whose drawing slides the drawer in
        assertTrue(drawer.isDrawerOpen(drawer.findViewById<View>(R.id.filterDrawer)))

        // the drawer's Show more shows its extra filters
        val location = drawer.findViewById<View>(R.id.taskLocation)
        assertFalse(location.isShown)
        tap(drawer.findViewById(R.id.expandFilters))
        waitFor { location.isShown }
        assertTrue(location.isShown)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** A finger's tap at the view's centre, sent to its window as the touch screen sends it. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the posted click and the drawer's slide
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
