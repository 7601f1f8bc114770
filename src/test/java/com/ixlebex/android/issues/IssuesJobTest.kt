package com.ixlebex.android.issues

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.alloy.widget.datepicker.gridview.AlloyMaterialCalendarGridView
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.components.issues.filter.fragments.IssueBaseFilterFragment
import com.ixlebex.android.components.issues.filter.fragments.IssueStatusFilterFragment
import com.ixlebex.android.domain.issues.IssueDraftModel
import com.ixlebex.android.domain.issues.IssueTypeUid
import com.ixlebex.android.domain.issues.fromDomain
import com.ixlebex.android.issues.details.IssueDetailsFragment
import com.ixlebex.android.issues.details.dialogs.IssueSheetPlacementBottomSheetDialog
import com.ixlebex.android.issues.log.IssuesLogFragment
import com.ixlebex.android.issues.type.IssueTypesFragment
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.sheets.AcsSheetActivity
import com.ixlebex.android.sheets.AcsSheetsFixtures
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategory
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermission
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueType
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * Job 19, issues: issues created as IssuesRepository.createIssue does (the draft mapped by the domain's fromDomain,
 * created through the project's issue repository) are listed by the issue log that ProjectActivity opens on its
 * ISSUES tab, which draws a row for each, counts them in its app bar and offers its search input; a tap on a row opens
 * the issue's details, which show its title. IssuesActivity shows the same log, whose search
 * narrows its rows, and the details that the issue-detail link opens. A status chosen on the log's filter screen
 * narrows its rows too.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class IssuesJobTest {
    @Test
    fun theIssuesTabListsCreatedIssues() {
        val s = FieldWorkSession()
        s.app.preferences.setProjectOnDevice(s.projectUid, true) // as the project list marks a downloaded project
        storeIssues(s)

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.ISSUES)).setup()
        fun log() = fragments(controller.get().supportFragmentManager).filterIsInstance<IssuesLogFragment>().firstOrNull()
        waitFor { rows(log()).size == 2 }

        assertEquals(listOf("Door misaligned", "Water leak"), rows(log()).map(::title).sorted())
        val appBar = log()!!.requireView().findViewById<AppBarWithLargeToolbar>(R.id.appBarLayout)
        assertEquals(2, appBar.displayCount)
        assertNotNull(appBar.getSearchEditText())

        // a tap on a row opens the issue's details, whose fields show its title
        rows(log()).single { title(it) == "Water leak" }.performClick()
        assertDetailsShow(controller.get(), "Water leak")
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** IssuesActivity started with the project alone opens the log, whose search narrows the rows. */
    @Test
    fun theIssuesActivityLogSearchNarrowsRows() {
        val s = FieldWorkSession()
        storeIssues(s)
        val controller = Robolectric.buildActivity(IssuesActivity::class.java,
            Intent(s.app, IssuesActivity::class.java).putExtra("projectUid", s.projectUid)).setup()
        fun log() = fragments(controller.get().supportFragmentManager).filterIsInstance<IssuesLogFragment>().firstOrNull()
        waitFor { rows(log()).size == 2 }
        assertEquals(listOf("Door misaligned", "Water leak"), rows(log()).map(::title).sorted())

        log()!!.requireView().findViewById<AppBarWithLargeToolbar>(R.id.appBarLayout).getSearchEditText()!!.setText("leak")
        waitFor { rows(log()).size == 1 }
        assertEquals(listOf("Water leak"), rows(log()).map(::title))
        assertEquals(1, log()!!.requireView().findViewById<AppBarWithLargeToolbar>(R.id.appBarLayout).displayCount)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * The log's filter opens the filters sheet; its status row opens the status list, and "Closed" chosen there
     * narrows the log to the closed issue.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, where the log under its bars shows the three rows
    fun aStatusChosenOnTheFilterScreenNarrowsTheLog() {
        val s = FieldWorkSession()
        s.app.preferences.setProjectOnDevice(s.projectUid, true)
        // the signed-in user as the current-user sync stores it, which the filters read
        (s.app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl).internalCurrentUserRepository
            .upsert(CurrentUser(UserUid(s.user.userId), "field@example.com", "Fran Field", "Fran", "Field", OxygenUid("OXY-1"), "a-1", null))
        storeIssues(s)
        s.project.projectContext.objectRepository.ggIssueRepository.createIssue("Create issue Loose rail",
            IssueDraftModel(title = "Loose rail", status = "in_review",
                typeUid = IssueTypeUid("7d1c1a40-0000-4000-8000-000000000001")).fromDomain())
        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.ISSUES)).setup()
        val fm = controller.get().supportFragmentManager
        fun log() = fragments(fm).filterIsInstance<IssuesLogFragment>().firstOrNull()
        waitFor { rows(log()).size == 3 }
        assertEquals(3, rows(log()).size)

        log()!!.menu!!.findItem(R.id.filter).actionView!!.performClick()
        val status = s.app.getString(R.string.issues_filter_status)
        fun filterRows() = fragments(fm).filterIsInstance<IssueBaseFilterFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.filtersRecyclerView)?.let(::children).orEmpty()
        waitFor { filterRows().any { status in texts(it) } }
        filterRows().first { status in texts(it) }.performClick()

        val closed = s.app.getString(R.string.issues_status_closed)
        fun statusRows() = fragments(fm).filterIsInstance<IssueStatusFilterFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.recyclerView)?.let(::children).orEmpty()
        waitFor { statusRows().any { closed in texts(it) } }
        statusRows().first { closed in texts(it) }.performClick()

        waitFor { rows(log()).size == 1 }
        assertEquals(listOf("Door misaligned"), rows(log()).map(::title))
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** The issue-detail link (getLaunchIntentForIssueDetails) opens the issue's details in IssuesActivity. */
    @Test
    fun theIssueDetailLinkOpensItsDetails() {
        val s = FieldWorkSession()
        val uid = storeIssues(s)
        val controller = Robolectric.buildActivity(IssuesActivity::class.java,
            IssuesActivity.getLaunchIntentForIssueDetails(s.app, s.projectUid, uid)).setup()
        assertDetailsShow(controller.get(), "Water leak")
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * At a phone's size the log's add button, tapped at its centre, opens the issue types, and the type tapped there
     * creates an issue of that type.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theLogsAddButtonCreatesAnIssue() {
        val s = FieldWorkSession()
        s.app.preferences.setProjectOnDevice(s.projectUid, true)
        storeIssuePermissions(s)
        val objects = s.project.projectContext.objectRepository
        // the project's issue types, as the project sync stores them
        objects.internalGGIssueCategoryRepository.upsert(GGIssueCategory(GGIssueCategoryUid("c-quality"), "Quality", true,
            listOf(GGIssueTypeUid("t-defect"))))
        objects.internalGGIssueTypeRepository.upsert(GGIssueType(GGIssueTypeUid("t-defect"), "Defect", true,
            GGIssueCategoryUid("c-quality"), null, emptyList()))
        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.ISSUES)).setup()
        val fm = controller.get().supportFragmentManager
        fun log() = fragments(fm).filterIsInstance<IssuesLogFragment>().firstOrNull()
        // the button's handler comes once the user's permission is read; it ignores taps in the first 300 ms of uptime
        waitFor { log()?.view?.findViewById<View>(R.id.fab)?.hasOnClickListeners() == true }
        looper.idleFor(Duration.ofSeconds(1))

        tap(log()!!.requireView().findViewById(R.id.fab))
        fun typeRows() = fragments(fm).filterIsInstance<IssueTypesFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.recycler_view)?.let(::children).orEmpty()
        waitFor { typeRows().any { "Defect" in texts(it) } }
        tap(typeRows().first { "Defect" in texts(it) })

        waitFor { objects.ggIssueRepository.all().list().isNotEmpty() }
        assertEquals(listOf(GGIssueTypeUid("t-defect")), objects.ggIssueRepository.all().list().map { it.typeUid })
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** At a phone's size the due date's picker, its day and its OK tapped at their centres, sets the issue's due date. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theDueDatesPickerSetsTheDateWithOk() {
        val s = FieldWorkSession()
        storeIssuePermissions(s)
        val uid = storeIssues(s)
        val controller = Robolectric.buildActivity(IssuesActivity::class.java,
            IssuesActivity.getLaunchIntentForIssueDetails(s.app, s.projectUid, uid)).setup()
        val fm = controller.get().supportFragmentManager
        assertDetailsShow(controller.get(), "Water leak")
        val dueDate = fragments(fm).filterIsInstance<IssueDetailsFragment>().single().requireView()
            .findViewById<ViewGroup>(R.id.dueDate)
        tap(views(dueDate).filterIsInstance<TextView>().first { it.isClickable })

        fun picker() = fragments(fm).filterIsInstance<AlloyDatePicker<*>>().firstOrNull()?.dialog?.window?.decorView
        waitFor { picker() != null }
        val day = views(picker()!!).filterIsInstance<AlloyMaterialCalendarGridView>().first { it.isShown }
            .let(::children).first { (it as? TextView)?.text?.toString() == "15" }
        tap(day)
        tap(views(picker()!!).single { it.id == R.id.confirm_button })

        // the view model stores the date on the app's background threads
        fun stored() = s.project.projectContext.objectRepository.ggIssueRepository.all().list().single { it.title == "Water leak" }
        var waited = 0
        while (stored().dueDate == null && waited++ < 100) Thread.sleep(50).also { looper.idle() }
        assertEquals(15, stored().dueDate?.date?.dayOfMonth)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** At a phone's size the log's Filters item, tapped at its centre in the large toolbar, opens the filters. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theToolbarsFiltersItemOpensTheFilters() {
        val s = FieldWorkSession()
        s.app.preferences.setProjectOnDevice(s.projectUid, true)
        storeIssues(s)
        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.ISSUES)).setup()
        val fm = controller.get().supportFragmentManager
        fun log() = fragments(fm).filterIsInstance<IssuesLogFragment>().firstOrNull()
        waitFor { rows(log()).size == 2 }

        val sheet = BottomSheetBehavior.from(controller.get().findViewById<View>(R.id.drawer))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        tap(log()!!.menu!!.findItem(R.id.filter).actionView!!)
        waitFor { sheet.state != BottomSheetBehavior.STATE_HIDDEN }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        val filters = fragments(fm).filterIsInstance<IssueBaseFilterFragment>().single().requireView()
        assertTrue(s.app.getString(R.string.issues_filter_status) in texts(filters))
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** The user's issue permissions as the project sync stores them: may create issues and set their due date. */
    private fun storeIssuePermissions(s: FieldWorkSession) = s.project.projectContext.objectRepository.internalGGIssuePermissionRepository
        .upsert(GGIssuePermission(s.app.userComponent.getOxygenUid(), null, null, emptyList(), listOf("dueDate"), emptyList(), null,
            listOf("create")))

    /** A finger's tap at the view's centre, sent to its window as the touch screen sends it. */
    private fun tap(view: View) {
        looper.idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        looper.idleFor(Duration.ofMillis(500))
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let(::children).orEmpty().flatMap(::views))

    /**
     * In a Build project with sheets (AcsSheetsFixtures'), an issue placed on a sheet (its markup on A-101 bound to it,
     * as the markups' sync stores it) names the sheet in its placement field; for a user who may change placements the
     * field, tapped at its centre, opens the sheet association sheet, whose Jump to sheet, tapped at its centre, opens
     * the sheet viewer on A-101 with the issue selected.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theSheetAssociationsJumpToSheetOpensTheIssuesSheet() {
        val sheets = AcsSheetsFixtures()
        val app = sheets.buildProjectWithSheets()
        val objects = app.getProjectComponent(sheets.project).projectContext.objectRepository
        // the user may change issues' placements ("linkedDocuments"), as the issue permissions' sync stores it
        objects.internalGGIssuePermissionRepository.upsert(GGIssuePermission(OxygenUid("OXY-user-1"),
            null, null, emptyList(), listOf("linkedDocuments"), emptyList(), null, listOf("create", "read", "write")))
        objects.ggIssueRepository.createIssue("Create issue Water leak",
            IssueDraftModel(title = "Water leak", typeUid = IssueTypeUid("7d1c1a40-0000-4000-8000-000000000001")).fromDomain())
        val uid = objects.ggIssueRepository.all().list().single().uid.uidString
        sheets.storeMarkup(objects, "markup-1", "sheet-1", 200f, 200f, boundEntityType = "issue", boundEntityId = uid)
        val controller = Robolectric.buildActivity(IssuesActivity::class.java,
            IssuesActivity.getLaunchIntentForIssueDetails(app, sheets.project, uid)).setup()
        val fm = controller.get().supportFragmentManager
        fun placement() = fragments(fm).filterIsInstance<IssueDetailsFragment>().firstOrNull()?.view
            ?.findViewById<AlloyInputLayoutOutlineWithEditText>(R.id.placement)
        waitFor { placement()?.edit?.text?.toString() == "A-101" }

        tap(placement()!!.edit)
        fun association() = fragments(fm).filterIsInstance<IssueSheetPlacementBottomSheetDialog>().firstOrNull()?.view
        waitFor { association()?.isShown == true }
        tap(association()!!.findViewById(R.id.jump_to_sheet))

        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(AcsSheetActivity::class.java.name, opened?.component?.className)
        assertEquals("sheet-1", opened.getStringExtra("uid"))
        assertTrue(uid in opened.getStringExtra("select_markup_json")!!)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    private val looper get() = shadowOf(Looper.getMainLooper())

    /** Creates the issues as IssuesRepository.createIssue does; returns the uid of "Water leak". */
    private fun storeIssues(s: FieldWorkSession): String {
        val issues = s.project.projectContext.objectRepository.ggIssueRepository
        val type = IssueTypeUid("7d1c1a40-0000-4000-8000-000000000001")
        issues.createIssue("Create issue Water leak", IssueDraftModel(title = "Water leak", typeUid = type).fromDomain())
        issues.createIssue("Create issue Door misaligned",
            IssueDraftModel(title = "Door misaligned", status = "closed", typeUid = type).fromDomain())
        return issues.all().list().single { it.title == "Water leak" }.uid.uidString
    }

    private fun waitFor(done: () -> Boolean) {
        var waited = 0
        // the app's queries run on its own threads: real time passes too, not only the looper's
        while (!done() && waited++ < 100) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
    }

    // the rows that the log's list draws
    private fun rows(log: IssuesLogFragment?) = log?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let(::children).orEmpty()

    private fun children(list: ViewGroup) = (0 until list.childCount).map(list::getChildAt)

    private fun title(row: View) = row.findViewById<TextView>(R.id.title).text.toString()

    private fun assertDetailsShow(activity: FragmentActivity, title: String) {
        fun fields() = fragments(activity.supportFragmentManager).filterIsInstance<IssueDetailsFragment>().firstOrNull()
            ?.view?.findViewById<View>(R.id.fields_container)?.let(::texts).orEmpty()
        waitFor { title in fields() }
        assertTrue(fields().toString(), title in fields())
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
