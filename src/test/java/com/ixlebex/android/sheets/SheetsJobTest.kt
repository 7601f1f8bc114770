package com.ixlebex.android.sheets

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.offMainThread
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Job 12 (IXLEBEX project): the project's Sheets tab lists a synced sheet set once, by its name; tapping it opens the
 * sheet viewer on the newest version, and the viewer's favorite menu stores the set as a favorite.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SheetsJobTest {
    @Test
    fun theSheetsTabListsASheetSetThatOpensOnItsNewestVersion() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        app.preferences.setProjectOnDevice(project, true)
        // Android makes the manifest's content providers when the process starts (Picasso.get() takes its context from
        // PicassoProvider's); Robolectric makes a provider only on first use
        app.contentResolver.acquireContentProviderClient("${app.packageName}.com.squareup.picasso")!!.close()
        // rows as the project sync (ProjectDigest) writes them through the app's content provider
        app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-1", project, "A-101", "A-101"), null).toContentValues())
        for ((month, rev) in listOf(1 to "Rev 1", 2 to "Rev 2")) {
            val date = Instant.parse("2024-0$month-01T10:00:00Z")
            app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v$month", project, date, date, rev).toContentValues())
            app.contentResolver.insert(Sheet.CONTENT_URI,
                Sheet("sheet-$month", project, "hs-1", "v$month", "A-101", "Plan", rev, 800, 600, "", date, date, false).toContentValues())
        }

        val tab = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, project, ProjectActivity.Tab.SHEETS)).setup()
        val list = tab.get().findViewById<RecyclerView>(R.id.sheetsRecyclerView)
        val main = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
        val rows = { list.measure(0, 0); list.layout(0, 0, 1000, 2000); (0 until list.childCount).map { list.getChildAt(it) } }
        val titled = { rows().filter { it.findViewById<TextView>(R.id.sheet_title) != null } }
        repeat(100) { if (titled().isEmpty()) { main.poll(100); main.idleFor(Duration.ofMillis(100)) } }
        assertEquals(listOf("A-101"), titled().map { it.findViewById<TextView>(R.id.sheet_title).text.toString() })

        titled().single().performClick()
        val controller = Robolectric.buildActivity(PGSheetActivity::class.java, shadowOf(tab.get()).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = controller.get()
        assertEquals("A-101", viewer.supportActionBar?.title)
        assertEquals("Rev 2", viewer.supportActionBar?.subtitle)

        shadowOf(viewer).clickMenuItem(R.id.menu_favorite)
        shadowOf(Looper.getMainLooper()).idle()
        val favorite = offMainThread {
            app.pgDatabase.historySetDao.fetchByUid("hs-1").filter { it.isFavorite }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        }
        assertEquals("A-101", favorite.name)
        controller.pause().stop().destroy()
        tab.pause().stop().destroy()
        main.idleFor(Duration.ofSeconds(1))
    }
}
