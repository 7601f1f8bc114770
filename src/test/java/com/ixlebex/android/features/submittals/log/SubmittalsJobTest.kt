package com.ixlebex.android.features.submittals.log

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.ProjectUser
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.features.submittals.detail.SubmittalDetailActivity
import com.ixlebex.android.genericviews.DropdownView
import com.ixlebex.android.genericviews.R as GenericR
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackage
import com.ixlebex.pgfoundation.models.user.AssociationType
import com.ixlebex.pgfoundation.models.user.AssociatorType
import com.ixlebex.pgfoundation.models.user.ReferenceType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * Job 23, submittals: packages stored as the project sync stores them are drawn by the submittal log that More's
 * Submittals entry opens (SubmittalLogActivity); the voided package stays hidden, as the log's voided filter starts. A
 * tap on a row opens the package's details (SubmittalDetailActivity), which show its name and version. On a phone, the
 * log's Filters (in the toolbar's overflow) opens the filter drawer: a tap at a sort row's centre sorts the list by it,
 * and after "Show more" the drawer scrolls to its last filters, whose voided "show" choice brings the voided package back.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SubmittalsJobTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theLogDrawsTheStoredPackagesButTheVoidedOne() {
        val s = FieldWorkSession()
        val packages = s.project.projectContext.objectRepository.internalSubmittalPackageRepository
        fun pkg(name: String, voided: Boolean) = SubmittalPackage(
            SubmittalPackageUid(java.util.UUID.randomUUID().toString()), name, AbsoluteDateTime.now(), null, null, null,
            voided, null, null, null, null, null, null, null, null, null, "03 30 00", "Concrete", null,
            SubmittalPackageStatus.InGcReview, AbsoluteDateTime.now(), 1, null, null
        )
        listOf(pkg("Rebar shop drawings", false), pkg("Mix design", false), pkg("Old formwork", true)).forEach(packages::upsert)

        val controller = Robolectric.buildActivity(SubmittalLogActivity::class.java,
            SubmittalLogActivity.intent(s.app, s.projectUid)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // the rows that the log's list draws (its query waits out the search's 400 ms debounce)
        fun drawn(): List<String> = controller.get().supportFragmentManager.findFragmentById(R.id.logFrame)!!.requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).let { list ->
                (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.nameTextView).text.toString() }.sorted()
            }
        var waited = 0
        while (drawn().size < 2 && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }

        assertEquals(listOf("Mix design", "Rebar shop drawings"), drawn())

        // a tap on a row opens the package's details, which show its name and version
        val list = controller.get().supportFragmentManager.findFragmentById(R.id.logFrame)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map(list::getChildAt).single { it.findViewById<TextView>(R.id.nameTextView).text.toString() == "Mix design" }.performClick()
        waited = 0
        while (shadowOf(controller.get()).peekNextStartedActivity() == null && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        val detail = Robolectric.buildActivity(SubmittalDetailActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
        fun body(id: Int) = detail.findViewById<View?>(id)?.findViewById<TextView>(GenericR.id.bodyTextView)?.text?.toString()
        waited = 0
        while (body(R.id.titleSubsection) != "Mix design" && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        assertEquals("Mix design", body(R.id.titleSubsection))
        assertEquals("1", body(R.id.versionSubsection))

        // the toolbar's overflow, then its Filters row, opens the filter drawer
        val log = controller.get()
        val more = s.app.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
        tap(views(log.findViewById(com.ixlebex.android.alloy.R.id.toolbar)).single { it.contentDescription?.toString() == more })
        tap(views(shadowOf(s.app).latestPopupWindow.contentView).single { it is TextView && it.text.toString() == "Filters" })
        val drawer = log.findViewById<DrawerLayout>(R.id.log_drawer)
        repeat(30) { looper.idleFor(Duration.ofMillis(16)); drawer.computeScroll() } // the frames whose drawing slides the drawer in
        val filters = log.findViewById<View>(R.id.filterFrame)
        assertTrue(drawer.isDrawerOpen(filters))

        // a tap at a sort row's centre sorts the list by it: by package name, then descending
        fun order() = (0 until list.childCount).map(list::getChildAt).sortedBy(list::getChildLayoutPosition)
            .map { it.findViewById<TextView>(R.id.nameTextView).text.toString() }
        for ((word, expected) in listOf(R.string.submittal_log_filter_package_name to listOf("Mix design", "Rebar shop drawings"),
                R.string.descending to listOf("Rebar shop drawings", "Mix design"))) {
            tap(views(filters).single { it.id == R.id.containerLayout && it.findViewById<TextView>(R.id.textView).text.toString() == s.app.getString(word) })
            waited = 0
            while (order() != expected && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
            assertEquals(expected, order())
        }

        // after "Show more" and a swipe up the drawer, the last filters, voided and watcher, lie fully in view at a dropdown's
        // height; the voided filter's "show" choice lists the voided package
        tap(filters.findViewById(R.id.expandCollapseFilterButton))
        swipeUp(filters)
        val height = filters.findViewById<View>(R.id.statusDropdownView).height
        assertEquals(listOf(height, height), listOf(R.id.voidedDropdownView, R.id.watcherDropdownView).map { id ->
            Rect().let { if (filters.findViewById<View>(id).getGlobalVisibleRect(it)) it.height() else 0 } })
        tap(filters.findViewById(R.id.voidedDropdownView))
        val show = s.app.getString(R.string.submittal_log_filter_voided_show)
        tap(views(shadowOf(s.app).latestPopupWindow.contentView).single { it is TextView && it.text.toString() == show })
        waited = 0
        while (drawn().size < 3 && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        assertEquals(listOf("Mix design", "Old formwork", "Rebar shop drawings"), drawn())
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** A package's row reads its spec section as number, then name. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aPackageRowReadsItsSpecNumberThenName() {
        val s = FieldWorkSession()
        // a package as the submittals sync stores it (SubmittalDownloadSyncResultManager.savePackages)
        s.project.projectContext.objectRepository.internalSubmittalPackageRepository.saveFromServer(listOf(SubmittalPackage(
            uid = SubmittalPackageUid(java.util.UUID.randomUUID().toString()), name = "Stair shop drawings", createdAt = AbsoluteDateTime.now(), customId = "0001",
            designReviewDueDate = null, generalContractorReviewDueDate = null, isVoided = false, latestReviewUid = null,
            latestReviewResponseUid = null, leadTimeInDays = null, publishedAt = null, receivedFromDesignAt = null,
            receivedFromSubAt = null, requiredOnJobDate = null, returnedToSubAt = null, sentToDesignAt = null,
            specSection = "06 43 00", specSectionName = "Wood stairs and railings", submittalDueDate = null,
            status = SubmittalPackageStatus.InGcReview, updatedAt = AbsoluteDateTime.now(), version = 1,
            visibleFileGroupUid = null, ballInCourt = null
        )))

        val controller = Robolectric.buildActivity(SubmittalLogActivity::class.java,
            SubmittalLogActivity.intent(s.app, s.projectUid)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun spec(): List<String> = controller.get().supportFragmentManager.findFragmentById(R.id.logFrame)!!.requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).let { list ->
                (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.specNameAndNumberTextView).text.toString() }
            }
        var waited = 0
        while (spec().isEmpty() && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }

        assertEquals(listOf("06 43 00 - Wood stairs and railings"), spec())
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * The filter drawer's Ball in court picker, with a member ticked and saved, narrows the log to the packages whose ball
     * is in a court that member holds: of two packages with the ball in the manager's court, the one the member manages.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theBallInCourtFilterKeepsThePickedMembersPackages() {
        val s = FieldWorkSession()
        // a member, written as UsersDownloadTask writes one: a users row and a project_user link
        val member = User().apply { userId = "user-m2"; email = "jane@example.com"; firstName = "Jane"; lastName = "Member" }
        s.app.contentResolver.insert(User.CONTENT_URI, member.toContentValues())
        s.app.contentResolver.insert(ProjectUser.CONTENT_URI, ProjectUser(s.projectUid, "user-m2", "role-1", "active", null).toContentValues())
        // the packages and the member's manager link, as the submittals sync stores them (savePackages, savePackageAssociations)
        val objects = s.project.projectContext.objectRepository
        val uids = listOf("Rebar shop drawings", "Mix design").associateWith { SubmittalPackageUid(java.util.UUID.randomUUID().toString()) }
        objects.internalSubmittalPackageRepository.saveFromServer(uids.map { (name, uid) -> SubmittalPackage(uid, name, AbsoluteDateTime.now(),
            null, null, null, false, null, null, null, null, null, null, null, null, null, "03 30 00", "Concrete", null,
            SubmittalPackageStatus.InGcReview, AbsoluteDateTime.now(), 1, null, "manager") })
        objects.userOrGroupAssociationRepository.saveFromServer(listOf(UserOrGroupAssociation(AssociatorType.USER, "user-m2",
            ReferenceType.SUBMITTAL_PACKAGE, uids.getValue("Rebar shop drawings").uidString, AssociationType.MANAGER)))

        val controller = Robolectric.buildActivity(SubmittalLogActivity::class.java,
            SubmittalLogActivity.intent(s.app, s.projectUid)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        val log = controller.get()
        val list = log.supportFragmentManager.findFragmentById(R.id.logFrame)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun names(rows: RecyclerView, id: Int) = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(id).text.toString() }
        var waited = 0
        while (names(list, R.id.nameTextView).size < 2 && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        assertEquals(listOf("Mix design", "Rebar shop drawings"), names(list, R.id.nameTextView).sorted())

        // the toolbar's overflow, its Filters row, then the drawer's Ball in court: the member picker, where Jane is ticked and saved
        val more = s.app.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
        tap(views(log.findViewById(com.ixlebex.android.alloy.R.id.toolbar)).single { it.contentDescription?.toString() == more })
        tap(views(shadowOf(s.app).latestPopupWindow.contentView).single { it is TextView && it.text.toString() == "Filters" })
        repeat(30) { looper.idleFor(Duration.ofMillis(16)); log.findViewById<DrawerLayout>(R.id.log_drawer).computeScroll() }
        val ballInCourt = log.findViewById<View>(R.id.filterFrame).findViewById<DropdownView>(R.id.ballInCourtDropdownView)
        tap(ballInCourt)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val people = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        waited = 0
        while ("Jane Member" !in names(people, R.id.title) && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        (0 until people.childCount).map(people::getChildAt).single { it.findViewById<TextView>(R.id.title).text.toString() == "Jane Member" }.performClick()
        looper.idle()
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waited = 0
        while (names(list, R.id.nameTextView) != listOf("Rebar shop drawings") && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        assertEquals("Jane Member", ballInCourt.getText())
        assertEquals(listOf("Rebar shop drawings"), names(list, R.id.nameTextView))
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the posted click, the popup's and the drawer's slide
    }

    /** A finger's drag up the view, from near its bottom to near its top, sent to its window as the touch screen sends it. */
    private fun swipeUp(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (i in 0..10) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100L, action, at[0] + view.width / 2f, at[1] + view.height * (0.9f - 0.08f * i), 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())
}
