package com.ixlebex.android.sheets

import android.os.Looper
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.offMainThread
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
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

/**
 * Job 12 (IXLEBEX project): a sheet set with two synced versions is opened as the app opens sheets (the project's
 * SheetIntentBuilder); the viewer shows the newest version, and its favorite menu stores the set as a favorite.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SheetsJobTest {
    @Test
    fun opensNewestVersionOfASheetSetAndFavoritesIt() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        // rows as the project sync (ProjectDigest) writes them through the app's content provider
        app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-1", project, "A-101", "A-101"), null).toContentValues())
        for ((month, rev) in listOf(1 to "Rev 1", 2 to "Rev 2")) {
            val date = Instant.parse("2024-0$month-01T10:00:00Z")
            app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v$month", project, date, date, rev).toContentValues())
            app.contentResolver.insert(Sheet.CONTENT_URI,
                Sheet("sheet-$month", project, "hs-1", "v$month", "A-101", "Plan", rev, 800, 600, "", date, date, false).toContentValues())
        }
        val intent = app.getProjectComponent(project).sheetIntentBuilderFactory.builder().historySetUid("hs-1").build(app)
        val controller = Robolectric.buildActivity(PGSheetActivity::class.java, intent).setup()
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
        shadowOf(Looper.getMainLooper()).idle()
    }
}
