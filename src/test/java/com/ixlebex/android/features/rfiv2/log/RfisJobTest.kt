package com.ixlebex.android.features.rfiv2.log

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.genericviews.R as GenericR
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.rfiv2.create.RfiV2CreateViewModel.InitialRfiState
import com.ixlebex.android.features.rfiv2.data.RfiV2Repository
import com.ixlebex.android.features.rfiv2.detail.RfiV2DetailActivity
import com.ixlebex.android.features.rfiv2.data.RfiV2StatusEntity
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.UUID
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

/**
 * Job 21, RFIs: RFIs saved as the create screen saves them (RfiV2Repository.createOrUpdate, no initial RFI) are
 * stored with their status, and the RFI log that More's RFIs entry opens (RfiV2LogActivity) draws a row for each; a tap
 * on the sent one's row opens its details (RfiV2DetailActivity), which show its title and question. On a phone, the
 * log's Filters (in the toolbar's overflow) opens the filter drawer, whose "Show more", tapped at its centre, shows the
 * further filters, the last of which (voided) keeps its height; a tap on the Title and then the Descending sort row
 * sorts the list by title and reverses it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RfisJobTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theRfiLogDrawsTheCreatedRfis() {
        val s = FieldWorkSession()
        val project = UUID.fromString(s.projectUid)
        val draft = RfiV2StatusEntity(UUID.randomUUID(), project, "Draft", RfiV2StatusBucket.DRAFT)
        val sent = RfiV2StatusEntity(UUID.randomUUID(), project, "Sent", RfiV2StatusBucket.SENT_TO_REVIEWER)
        val rfis = RfiV2Repository(s.app, s.projectUid)
        val none = InitialRfiState(Optional.empty(), emptyList(), emptyList())
        Completable.fromAction { // the project sync stores the statuses; Room refuses the main thread
            s.app.pgDatabase.rfiV2StatusDao.insertOrUpdate(listOf(draft, sent))
            rfis.createOrUpdate(none, s.user.userId, UUID.randomUUID().toString(), "Wall finish", "Which paint?", null, draft.uid, emptyList())
            rfis.createOrUpdate(none, s.user.userId, UUID.randomUUID().toString(), "Beam size", "Is W12 ok?", null, sent.uid, emptyList())
        }.subscribeOn(Schedulers.io()).blockingAwait()

        val controller = Robolectric.buildActivity(RfiV2LogActivity::class.java, RfiV2LogActivity.intent(s.app, project)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // the rows that the log's list draws (its query waits out the search's 400 ms debounce)
        fun drawn(): List<String> = controller.get().findViewById<RecyclerView?>(R.id.rfiLogRecyclerView)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.rfiTitle).text.toString() }.sorted()
        }.orEmpty()
        var waited = 0
        while (drawn().size < 2 && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }

        assertEquals(listOf("Beam size", "Wall finish"), drawn())

        // a tap on the sent RFI's row opens its details, which show its title and question
        val list = controller.get().findViewById<RecyclerView>(R.id.rfiLogRecyclerView)
        (0 until list.childCount).map(list::getChildAt).single { it.findViewById<TextView>(R.id.rfiTitle).text.toString() == "Beam size" }.performClick()
        waited = 0
        while (shadowOf(controller.get()).peekNextStartedActivity() == null && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        val detail = Robolectric.buildActivity(RfiV2DetailActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
        fun question() = detail.findViewById<TextView?>(R.id.questionTextView)?.text?.toString()
        waited = 0
        while (question() != "Is W12 ok?" && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        assertEquals("Is W12 ok?", question())
        assertEquals("Beam size", detail.findViewById<View>(R.id.titleSubsection).findViewById<TextView>(GenericR.id.bodyTextView).text.toString())

        // the toolbar's overflow, then its Filters row, opens the filter drawer; its "Show more" shows the further filters
        val log = controller.get()
        val more = s.app.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
        tap(views(log.findViewById(com.ixlebex.android.alloy.R.id.toolbar)).single { it.contentDescription?.toString() == more })
        tap(views(shadowOf(s.app).latestPopupWindow.contentView).single { it is TextView && it.text.toString() == "Filters" })
        val drawer = log.findViewById<DrawerLayout>(R.id.rfi_log_drawer)
        repeat(30) { looper.idleFor(Duration.ofMillis(16)); drawer.computeScroll() } // the frames whose drawing slides the drawer in
        val filters = log.findViewById<View>(R.id.rfiFilterFrame)
        assertTrue(drawer.isDrawerOpen(filters))
        val showMore = filters.findViewById<TextView>(R.id.expandCollapseFilterButton)
        assertEquals(s.app.getString(R.string.show_more), showMore.text.toString())
        tap(showMore)
        assertEquals(listOf(true, true, true), listOf(R.id.managerDropdownView, R.id.reviewerDropdownView, R.id.submitterDropdownView)
            .map { filters.findViewById<View>(it).isShown })
        // the voided filter, last in the drawer, keeps the height of the status filter above it
        assertEquals(filters.findViewById<View>(R.id.statusDropdownView).height, filters.findViewById<View>(R.id.voidedDropdownView).height)

        // a tap on the Title sort row sorts the list by title; one on the Descending row then reverses it
        fun rows(id: Int) = filters.findViewById<RecyclerView>(id).let { l -> (0 until l.childCount).map(l::getChildAt) }
        fun row(id: Int, word: Int) = rows(id).single { it.findViewById<TextView>(R.id.textView).text.toString() == s.app.getString(word) }
        fun ordered(): List<String> = list.let { l -> (0 until l.childCount).map(l::getChildAt).sortedBy(l::getChildAdapterPosition) }
            .map { it.findViewById<TextView>(R.id.rfiTitle).text.toString() }
        fun waitFor(order: List<String>) { waited = 0; while (ordered() != order && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) } }
        tap(row(R.id.rfiSortTypeRecyclerView, R.string.title))
        waitFor(listOf("Beam size", "Wall finish"))
        assertEquals(listOf("Beam size", "Wall finish"), ordered())
        tap(row(R.id.rfiSortDirectionRecyclerView, R.string.descending))
        waitFor(listOf("Wall finish", "Beam size"))
        assertEquals(listOf("Wall finish", "Beam size"), ordered())
        assertEquals(listOf(false, true), rows(R.id.rfiSortDirectionRecyclerView).map { it.findViewById<RadioButton>(R.id.radioButton).isChecked })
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

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())
}
