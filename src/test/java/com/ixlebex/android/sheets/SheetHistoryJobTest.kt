/*
 * Seeds a project with two sheet sets, each holding one sheet on a shared version, and stores four
 * events through EventsMapper. It then opens set A-101's viewer from the Sheets tab and follows
 * its History menu into EventHistoryActivity, built from the intent the viewer started. The list
 * must show only sheet-1's events not made by the support account, newest first. Both activities
 * are torn down at the end and the main looper is idled.
 */
package com.ixlebex.android.sheets

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.activities.EventHistoryActivity
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.domain.helpers.EmailConstants
import com.ixlebex.android.helpers.EventsMapper
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.io.json.projectevents.ProjectEventDataJson
import com.ixlebex.android.offMainThread
import com.ixlebex.android.parsers.json.EventJson
import com.ixlebex.android.parsers.json.EventsJson
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 12 (IXLEBEX project): the sheet viewer's History lists the sheet's events, newest first, leaving out other
 * sheets' events and those of the support account.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SheetHistoryJobTest {
    @Test
    fun theViewersHistoryListsTheSheetsEvents() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        // One instant serves as both dates of the version and of every sheet, so nothing here
        // depends on their order.
        val date = Instant.parse("2024-01-01T10:00:00Z")
        app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v1", project, date, date, "Rev 1").toContentValues())
        // A second set, S-201, gives the history an event of another sheet that it must leave out.
        for ((sheet, name) in listOf("sheet-1" to "A-101", "sheet-2" to "S-201")) {
            app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-$name", project, name, name), null).toContentValues())
            app.contentResolver.insert(Sheet.CONTENT_URI,
                Sheet(sheet, project, "hs-$name", "v1", name, "Plan", "Rev 1", 800, 600, "", date, date, false).toContentValues())
        }
        // events as the project sync (EventsDownloadTask) stores them
        fun event(uid: String, type: String, sheet: String, day: Int, by: String = "user-1") =
            EventJson(project, uid, type, day, by, Instant.parse("2024-02-0${day}T10:00:00Z"), ProjectEventDataJson(sheetUids = listOf(sheet)))
        // The events are stored through offMainThread instead of directly on the test's thread.
        offMainThread {
            EventsMapper(app, project).insertEventsAndGetMaxEventVersion(EventsJson(listOf(
                event("e1", "version", "sheet-1", 1), event("e2", "sheets_edited", "sheet-1", 2),
                event("e3", "sheets_edited", "sheet-2", 3), event("e4", "sheets_edited", "sheet-1", 4, EmailConstants.TECH_IXLEBEX_EMAIL))))
        }

        val viewer = openFromSheetsTab(app, project, "A-101")
        shadowOf(viewer.get()).clickMenuItem(R.id.menu_history)
        // The History screen is built from the exact intent the menu click started, so it receives
        // whatever the viewer put in it.
        val history = Robolectric.buildActivity(EventHistoryActivity::class.java, shadowOf(viewer.get()).nextStartedActivity).setup()
        assertEquals("Sheet history", history.get().supportActionBar?.title)
        val list = history.get().findViewById<RecyclerView>(R.id.event_list)
        // Only rows holding R.id.text count, so rows of other kinds in the list are ignored.
        val rows = { laidOutRows(list).filter { it.findViewById<TextView>(R.id.text) != null } }
        // awaitUntil polls at most 100 times, about 100 ms apiece.
        awaitUntil { rows().isNotEmpty() }
        // Traced: e4 (day 4) is by the support email and e3 is on sheet-2, so only e2 (day 2) and
        // then e1 (day 1) remain.
        assertEquals(listOf("Sheet A-101 edited", "New version of sheet A-101: Rev 1"),
            rows().map { it.findViewById<TextView>(R.id.title).text.toString() })
        assertTrue(rows().all { it.findViewById<TextView>(R.id.text).text.contains("Ann") })
        history.pause().stop().destroy()
        viewer.pause().stop().destroy()
        // Pending main-thread work posted during teardown runs here, before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
