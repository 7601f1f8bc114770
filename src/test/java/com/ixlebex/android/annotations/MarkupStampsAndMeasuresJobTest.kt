package com.ixlebex.android.annotations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.annotations.display.DisplayPunch
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.features.issues.detail.IssueDetailActivity
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.fragments.CalibrationValueDialog
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.sheets.PGSheetActivity
import com.ixlebex.android.sheets.awaitUntil
import com.ixlebex.android.sheets.laidOutRows
import com.ixlebex.android.sheets.openFromSheetsTab
import com.ixlebex.android.sheets.touchSheet
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.android.views.AnnotationView
import java.time.Instant
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast

/**
 * Job 14, stamps and measures on the sheet viewer opened from the Sheets tab: a stamp picked from the toolbar is placed
 * where the sheet is tapped, stored with its task, and the task's detail opens; a calibration line drawn asks its
 * length, which is stored (one given no valid length is dropped); then the ruler, off until then, measures in the
 * calibration's units.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MarkupStampsAndMeasuresJobTest {
    private val app: IxleBexApp by lazy { signedInApp() }
    private val project by lazy { app.storeProject("Tower").toString() }

    private fun openSheet(): ActivityController<PGSheetActivity> {
        val now = Instant.parse("2024-05-01T10:00:00Z")
        // rows as the project sync (ProjectDigest) writes them through the app's content provider
        app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-1", project, "A-101", "A-101"), null).toContentValues())
        app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v1", project, now, now, "Rev 1").toContentValues())
        app.contentResolver.insert(Sheet.CONTENT_URI, Sheet("sheet-1", project, "hs-1", "v1", "A-101", "Plan", "Rev 1", 800, 600, "", now, now, false).toContentValues())
        return openFromSheetsTab(app, project, "A-101")
    }

    /** Opens the toolbar's More menu, which holds all the tools on a phone's width. */
    private fun PGSheetActivity.openMoreMenu() {
        findViewById<View>(R.id.toolbar_fragment).findViewById<View>(R.id.more).performClick()
        awaitUntil { menuRow(AnnotationToolType.MEASURE_RULER) != null }
    }

    private fun PGSheetActivity.menuRow(tool: AnnotationToolType): View? =
        findViewById<View>(R.id.toolbar_fragment).findViewById<RecyclerView>(R.id.recycler_view)?.let { list ->
            laidOutRows(list).singleOrNull { it.findViewById<TextView>(R.id.annotation_tool_description)?.text?.toString() == getString(tool.descriptionResource) }
        }

    @Test
    fun aStampPickedFromTheToolbarIsPlacedWhereTheSheetIsTappedWithItsTask() {
        StampDefault(project, "sd-1", "Fire door", "FD", 1).let { app.contentResolver.insert(it.contentUri, it.toContentValues()) }
        val controller = openSheet()
        val viewer = controller.get()
        viewer.openMoreMenu()
        viewer.menuRow(AnnotationToolType.PUNCH_MENU)!!.performClick()
        val stamps = {
            viewer.findViewById<RecyclerView>(R.id.recyclerView)?.let { laidOutRows(it) }.orEmpty()
                .filter { it.findViewById<TextView>(R.id.stamp_default_name)?.text?.toString() == "Fire door" }
        }
        awaitUntil { stamps().isNotEmpty() }
        stamps().single().findViewById<View>(R.id.stamp_default_summary).performClick()

        viewer.touchSheet(PointF(300f, 200f))
        val view = viewer.findViewById<AnnotationView>(R.id.annotation_view)
        awaitUntil { view.getAllAnnotations().isNotEmpty() }
        val stamp = view.getAllAnnotations().single() as DisplayPunch
        // shown where tapped, with its task's acronym
        assertEquals(listOf(300, 200, "FD"), stamp.punch.frame!!.let { listOf(it.centerX().roundToInt(), it.centerY().roundToInt(), stamp.string) })
        val task = app.contentResolver.query(Issue.CONTENT_URI, arrayOf("title", "category_acronym"), "uid = ?", arrayOf(stamp.punch.issueUid), null)!!
            .use { it.moveToFirst(); it.getString(0) to it.getString(1) }
        assertEquals("Fire door" to "FD", task)
        // the task's detail opens (before it, with no server in this test, the push's sync error screen)
        val started = generateSequence { shadowOf(viewer).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == IssueDetailActivity::class.java.name && it.getStringExtra("issue_uid") == stamp.punch.issueUid })
        controller.pause().stop().destroy()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ruler's length is measured along its path
    fun aCalibrationDrawnIsGivenItsLengthAndThenTheRulerMeasuresInItsUnits() {
        val controller = openSheet()
        val viewer = controller.get()
        val view = viewer.findViewById<AnnotationView>(R.id.annotation_view)
        viewer.openMoreMenu()
        assertFalse(viewer.menuRow(AnnotationToolType.MEASURE_RULER)!!.findViewById<View>(R.id.annotation_tool_button).isEnabled)
        viewer.menuRow(AnnotationToolType.MEASURE_CALIBRATE)!!.performClick()

        // a line whose length is left empty: the dialog says it is invalid and closes, and the line goes
        viewer.touchSheet(PointF(100f, 200f), PointF(160f, 200f), PointF(220f, 200f))
        val lengthDialog = { viewer.supportFragmentManager.findFragmentByTag(CalibrationValueDialog.TAG) as DialogFragment? }
        awaitUntil { lengthDialog()?.dialog?.findViewById<RadioButton>(R.id.radioImperial)?.isChecked == true } // once it shows
        (lengthDialog()!!.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { lengthDialog() == null }
        assertEquals(viewer.getString(R.string.calibration_invalid_input_value), ShadowToast.getTextOfLatestToast())
        viewer.openMoreMenu()
        viewer.menuRow(AnnotationToolType.MEASURE_CALIBRATE)!!.performClick()

        // a line 120 units long, given as 10 feet
        viewer.touchSheet(PointF(100f, 100f), PointF(160f, 100f), PointF(220f, 100f))
        awaitUntil { lengthDialog()?.dialog?.findViewById<RadioButton>(R.id.radioImperial)?.isChecked == true }
        val dialog = lengthDialog()!!.requireDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.feet)!!.setText("10")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { view.calibrationAnnotation != null && view.newAnnotation == null }
        assertEquals("10' 0\"", view.calibrationAnnotation!!.sizeString)

        viewer.openMoreMenu()
        val ruler = viewer.menuRow(AnnotationToolType.MEASURE_RULER)!!
        assertTrue(ruler.findViewById<View>(R.id.annotation_tool_button).isEnabled)
        ruler.performClick()
        viewer.touchSheet(PointF(200f, 300f), PointF(215f, 300f), PointF(230.53125f, 300f))
        awaitUntil { view.getAllAnnotations().size == 2 && view.newAnnotation == null }

        // what the viewer draws: the calibration's length and the ruler's 30.5 inches
        val labels = mutableListOf<String>()
        view.draw(object : Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) = super.drawText(text, x, y, paint).also { labels += text }
        })
        assertEquals(listOf("10'0\"", "2' 6-1/2\""), labels.sorted())
        controller.pause().stop().destroy()
    }
}
