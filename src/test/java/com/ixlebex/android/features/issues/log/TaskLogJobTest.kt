package com.ixlebex.android.features.issues.log

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.annotations.AnnotationFactory
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.domain.issues.IssueDraftModel
import com.ixlebex.android.domain.issues.IssueTypeUid
import com.ixlebex.android.domain.issues.fromDomain
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.features.issues.detail.IssueDetailActivity
import com.ixlebex.android.features.issues.detail.IssueDetailFragment
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.android.issues.details.IssueDetailsFragment
import com.ixlebex.android.nettasks.OxygenCurrentUserResponse
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUser
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.time.Instant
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
 * extra filters. A stamp's task's Publish, tapped twice, publishes its stamp and unpublishes it again.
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

    /**
     * A stamp's task, stored with its punch on a sheet as the sheet viewer's stamp placing stores them, for a user whose
     * role may publish and unpublish markups: the detail's Publish, tapped twice, publishes the stamp and unpublishes it.
     */
    @Test
    fun aStampsPublishTappedTwiceUnpublishesItAgain() {
        val s = FieldWorkSession()
        Completable.fromAction { // the user's role, as the project sync stores it
            s.app.environmentComponent.projectRepository.insertOrUpdateProject(ProjectModel.IxleBex(s.projectUid, "Field project", 1, 0, 0L, null, 1,
                """{"uid":"role-1","label":"Editor","label_i18n":null,"permissions":["issues.update","annotations.publish","annotations.unpublish"]}""",
                null, emptyList(), null, null, 2, 0))
        }.subscribeOn(Schedulers.newThread()).blockingAwait()
        val now = Instant.parse("2024-05-01T10:00:00Z")
        s.app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-1", s.projectUid, "A-101", "A-101"), null).toContentValues())
        s.app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v1", s.projectUid, now, now, "Rev 1").toContentValues())
        s.app.contentResolver.insert(Sheet.CONTENT_URI, Sheet("sheet-1", s.projectUid, "hs-1", "v1", "A-101", "Plan", "Rev 1", 800, 600, "", now, now, false).toContentValues())
        val task = Issue(s.projectUid, s.user.email).apply { title = "Fire door" }
        val punch = (AnnotationFactory.build("stamp") as Punch).apply {
            projectUid = s.projectUid; sheetUid = "sheet-1"; createdByEmail = s.user.email; issueUid = task.uid
        }
        IssueRepository().createWithAnnotation(s.app, task, punch)
        val controller = Robolectric.buildActivity(IssueDetailActivity::class.java,
            IssueDetailActivity.getLaunchIntent(s.app, s.projectUid, task.uid, punch.uid)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun waitFor(done: () -> Boolean) { var waited = 0; while (!done() && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) } }
        fun publish() = fragments(controller.get().supportFragmentManager).filterIsInstance<IssueDetailFragment>().firstOrNull()
            ?.view?.findViewById<CompoundButton>(R.id.publish)
        // the stamp as stored once the saves queued on the stamp's single database thread are done
        fun stored(): Boolean {
            Completable.fromAction { }.subscribeOn(Schedulers.single()).blockingAwait()
            return s.app.daoFactory.annotationDao.fetchByUids(listOf(punch.uid)).blockingFirst().single().isPublished
        }
        waitFor { publish()?.isEnabled == true }

        publish()!!.performClick()
        looper.idle() // the change reaches the screen; the next tap comes before the stored stamp is read back
        assertTrue(stored())
        publish()!!.performClick()
        assertFalse(stored())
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
