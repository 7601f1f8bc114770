package com.ixlebex.android.activities

import android.graphics.Point
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.android.views.AlignmentOverlay
import com.ixlebex.android.views.SheetCompareView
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
 * Job 13: on the compare screen of two synced versions of a sheet, the user picks an area with the alignment overlay
 * and accepts; SheetAlignActivity opens centred there, the top sheet is nudged and the offset is saved.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SheetAlignJobTest {
    @Test
    fun nudgedOffsetOfTwoSheetVersionsIsSaved() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        val now = Instant.parse("2024-05-01T10:00:00Z")
        // rows as the project sync (ProjectDigest) writes them through the app's content provider, and their pug files
        app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-1", project, "A-101", "A-101"), null).toContentValues())
        for (v in listOf("v1", "v2")) {
            app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet(v, project, now, now, v).toContentValues())
            val sheet = Sheet("sheet-$v", project, "hs-1", v, "A-101", "Plan", v, 800, 600, "", now, now, false)
            app.contentResolver.insert(Sheet.CONTENT_URI, sheet.toContentValues())
            FileSystem(app).getLocalFile(sheet.getSourceFileItem()).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        }
        // the compare screen, as the compare picker starts it: "adjust" shows the overlay, the user puts its circle on
        // an area of the sheets and "accept" opens the align screen centred there
        val compare = Robolectric.buildActivity(SheetCompareActivity::class.java,
            SheetCompareActivity.launchIntent(app, project, "sheet-v1", "sheet-v2")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = compare.get()
        screen.findViewById<View>(R.id.adjust_alignment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val overlay = screen.findViewById<AlignmentOverlay>(R.id.alignment_overlay)
        assertTrue("the overlay covers the sheets: ${overlay.width} x ${overlay.height}", overlay.isShown && overlay.width > 150 && overlay.height > 200)
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150f, 200f, 0))
        screen.findViewById<View>(R.id.accept_alignment).performClick()
        val sheets = screen.findViewById<SheetCompareView>(R.id.compare)
        val center = Point(((sheets.scrollX + 150) / sheets.scale).toInt(), ((sheets.scrollY + 200) / sheets.scale).toInt())
        val align = shadowOf(screen).nextStartedActivity
        assertEquals(center, Point(align.getIntExtra(SheetAlignActivity.Args.CENTER_X, 0), align.getIntExtra(SheetAlignActivity.Args.CENTER_Y, 0)))

        val controller = Robolectric.buildActivity(SheetAlignActivity::class.java, align).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val right = activity.findViewById<android.view.View>(R.id.nudge_right)
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(shadowOf(activity).clickMenuItem(R.id.save))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        val saved = app.daoFactory.sheetComparisonRecordDao
            .fetchBySheetUidsWithDefaultIfMissing(project, "sheet-v1", "sheet-v2").blockingFirst()
        assertTrue("top sheet nudged right by at least one step: ${saved.xOffset}", saved.xOffset >= 1)
        assertEquals(0, saved.yOffset)
        controller.pause().stop().destroy()
        compare.pause().stop().destroy()
    }
}
