package com.ixlebex.android.annotations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.annotationdetail.AnnotationDetailBottomSheetView
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.sheets.PGSheetActivity
import com.ixlebex.android.sheets.awaitUntil
import com.ixlebex.android.sheets.openFromSheetsTab
import com.ixlebex.android.sheets.touchSheet
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.android.views.AnnotationToolView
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 14: on the sheet viewer opened from the Sheets tab, a stored markup is shown; a tap on it (on a phone, where the
 * screen draws it) opens its details, a drag moves it and its delete button takes it away, each stored; the markup tools
 * draw a new markup that is stored (the pen chosen by a tap on a phone's screen) and a stored stroke is selected by a tap
 * on it, not by one beside it; the Select tool selects the markups a drag crosses, and then Select all every markup; a
 * copied markup is pasted where the sheet is tapped.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MarkupsJobTest {
    private val app: IxleBexApp by lazy { signedInApp() }
    private val project by lazy { app.storeProject("Tower").toString() }
    private val markups by lazy { app.environmentComponent.annotationRepository }

    private fun storeSheet() {
        val now = Instant.parse("2024-05-01T10:00:00Z")
        // rows as the project sync (ProjectDigest) writes them through the app's content provider
        app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-1", project, "A-101", "A-101"), null).toContentValues())
        app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v1", project, now, now, "Rev 1").toContentValues())
        app.contentResolver.insert(Sheet.CONTENT_URI, Sheet("sheet-1", project, "hs-1", "v1", "A-101", "Plan", "Rev 1", 800, 600, "", now, now, false).toContentValues())
    }

    private fun storeBox() = Rectangle().apply {
        projectUid = project; sheetUid = "sheet-1"; createdByEmail = "ann@example.com"; frame = RectF(10f, 20f, 110f, 70f)
    }.also { markups.create(it) }

    private fun PGSheetActivity.shown() = findViewById<AnnotationView>(R.id.annotation_view).getAllAnnotations()
        .map { it.annotation.type to it.annotation.frame!!.let { f -> listOf(f.left, f.top, f.right, f.bottom).map { v -> v.roundToInt() } } }
        .sortedBy { it.second.first() }

    /** The details sheet that the viewer's annotation_detail_bottom_sheet stub became. */
    private fun PGSheetActivity.detailSheet() =
        findViewById<ViewGroup>(R.id.coordinator_layout).getChildAt(0) as AnnotationDetailBottomSheetView

    /** A finger's tap at the centre of [view], as the window gets it. */
    private fun PGSheetActivity.tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle() // the click that the lift posts
    }

    /** The markup toolbar's button for [type]. */
    private fun PGSheetActivity.toolButton(type: AnnotationToolType): AnnotationToolView {
        val tools = findViewById<View>(R.id.toolbar_fragment).findViewById<RecyclerView>(R.id.recycler_view)
        awaitUntil { tools.childCount > 0 }
        return (0 until tools.childCount).map { tools.getChildAt(it) as AnnotationToolView }.single { it.annotationToolType == type }
    }

    @Test
    fun aMarkupIsShownItsDetailsOpenAndItIsMovedAndDeletedOnTheSheetViewer() {
        storeSheet()
        val box = storeBox()
        val controller = openFromSheetsTab(app, project, "A-101")
        val viewer = controller.get()
        awaitUntil { viewer.shown().isNotEmpty() }
        assertEquals(listOf("rect" to listOf(10, 20, 110, 70)), viewer.shown())

        // a tap on the markup opens its details
        viewer.touchSheet(PointF(60f, 45f))
        val details = viewer.detailSheet()
        awaitUntil { details.isShowing() && details.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        assertTrue(details.isShowing())
        assertEquals(app.getString(R.string.square), details.findViewById<TextView>(R.id.title).text.toString())

        // a drag on the selected markup moves it, and the move is stored
        viewer.touchSheet(PointF(60f, 45f), PointF(70f, 45f), PointF(80f, 45f))
        val stored = { app.daoFactory.annotationDao.fetchByUids(listOf(box.uid)).blockingFirst().map { it.frame } }
        awaitUntil { stored() == listOf(RectF(30f, 20f, 130f, 70f)) }
        assertEquals(listOf(RectF(30f, 20f, 130f, 70f)), stored())

        // its details' delete takes it off the sheet and out of the store
        viewer.touchSheet(PointF(80f, 45f))
        awaitUntil { details.isShowing() }
        val delete = details.findViewById<View>(R.id.buttonRemove)
        assertTrue(delete.isEnabled)
        delete.performClick()
        awaitUntil { viewer.shown().isEmpty() && !details.isShowing() }
        assertEquals(emptyList<Any>(), viewer.shown())
        assertEquals(emptyList<Any>(), stored())
        assertFalse(details.isShowing())
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the markup is found where the screen draws it
    fun aStoredMarkupIsSelectedByATapWhereTheScreenDrawsIt() {
        storeSheet()
        storeBox()
        val controller = openFromSheetsTab(app, project, "A-101")
        val viewer = controller.get()
        awaitUntil { viewer.shown().isNotEmpty() }
        // the screen's pixels that the markup changes, and a finger's tap at their centre
        fun screen() = viewer.window.decorView.let { v -> IntArray(v.width * v.height).also { px ->
            Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).apply { v.draw(Canvas(this)) }.getPixels(px, 0, v.width, 0, 0, v.width, v.height) } }
        val markup = viewer.findViewById<AnnotationView>(R.id.annotation_view)
        val shown = screen()
        markup.visibility = View.INVISIBLE
        val bare = screen()
        markup.visibility = View.VISIBLE
        val width = viewer.window.decorView.width
        val changed = shown.indices.filter { shown[it] != bare[it] }
        val x = changed.map { it % width }.let { (it.min() + it.max()) / 2f }
        val y = changed.map { it / width }.let { (it.min() + it.max()) / 2f }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            viewer.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        val details = viewer.detailSheet()
        awaitUntil { details.isShowing() && details.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        assertTrue(details.isShowing())
        assertEquals(app.getString(R.string.square), details.findViewById<TextView>(R.id.title).text.toString())
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone, where the pen is chosen by a finger's tap at its centre
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a tap is matched to the stroke by the paths' overlap
    fun aMarkupDrawnWithThePenChosenByItsTapIsStored() {
        storeSheet()
        val controller = openFromSheetsTab(app, project, "A-101")
        val viewer = controller.get()
        viewer.tap(viewer.toolButton(AnnotationToolType.PEN))

        viewer.touchSheet(PointF(100f, 100f), PointF(150f, 130f), PointF(200f, 160f))
        awaitUntil { viewer.shown().isNotEmpty() && viewer.findViewById<AnnotationView>(R.id.annotation_view).newAnnotation == null }
        assertEquals(listOf("pen"), viewer.shown().map { it.first })
        val drawn = viewer.findViewById<AnnotationView>(R.id.annotation_view).getAllAnnotations().single().annotation
        assertEquals(listOf("sheet-1" to "ann@example.com"), listOf(drawn.sheetUid to drawn.createdByEmail))

        // the stored stroke keeps its frame around its points, and with the pen put down a tap on the stroke selects it
        awaitUntil { viewer.shown() == listOf("pen" to listOf(25, 25, 275, 235)) }
        assertEquals(listOf("pen" to listOf(25, 25, 275, 235)), viewer.shown())
        viewer.tap(viewer.toolButton(AnnotationToolType.PEN))
        viewer.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) } // the screen shows it
        // a tap in its frame, 70 units beside the line, does not select it
        val details = viewer.detailSheet()
        viewer.touchSheet(PointF(186f, 70f))
        assertFalse(details.isShowing())
        viewer.touchSheet(PointF(150f, 130f))
        awaitUntil { details.isShowing() && details.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        assertTrue(details.isShowing())
        assertEquals(app.getString(R.string.pen), details.findViewById<TextView>(R.id.title).text.toString())
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theSelectToolSelectsTheMarkupsADragCrossesAndSelectAllSelectsEveryMarkup() {
        storeSheet()
        for (frame in listOf(RectF(10f, 20f, 110f, 70f), RectF(210f, 20f, 310f, 70f), RectF(10f, 320f, 110f, 370f))) {
            markups.create(Rectangle().apply { projectUid = project; sheetUid = "sheet-1"; createdByEmail = "ann@example.com"; this.frame = frame })
        }
        val controller = openFromSheetsTab(app, project, "A-101")
        val viewer = controller.get()
        awaitUntil { viewer.shown().size == 3 }

        // the Select tool, then a drag through the first two boxes, selects those two
        viewer.tap(viewer.toolButton(AnnotationToolType.SELECT))
        viewer.touchSheet(PointF(60f, 45f), PointF(70f, 45f), PointF(160f, 45f), PointF(260f, 45f))
        val details = viewer.detailSheet()
        val title = { details.findViewById<TextView>(R.id.title).text.toString() }
        awaitUntil { details.isShowing() && title() == app.resources.getQuantityString(R.plurals.multiselect_title, 2, 2) }
        assertTrue(details.isShowing())
        assertEquals(app.resources.getQuantityString(R.plurals.multiselect_title, 2, 2), title())

        // Select all, shown for a multi-selection, selects every markup on the sheet
        val selectAll = details.findViewById<View>(R.id.selectAll)
        assertTrue(selectAll.isShown)
        viewer.tap(selectAll)
        awaitUntil { title() == app.resources.getQuantityString(R.plurals.multiselect_title, 3, 3) }
        assertEquals(app.resources.getQuantityString(R.plurals.multiselect_title, 3, 3), title())
        controller.pause().stop().destroy()
    }

    @Test
    fun aCopiedMarkupIsPastedWhereTheSheetIsTapped() {
        storeSheet()
        storeBox()
        val controller = openFromSheetsTab(app, project, "A-101")
        val viewer = controller.get()
        awaitUntil { viewer.shown().isNotEmpty() }
        viewer.touchSheet(PointF(60f, 45f))
        val details = viewer.detailSheet()
        awaitUntil { details.isShowing() }
        details.findViewById<View>(R.id.buttonCopy).performClick()
        awaitUntil { app.copyPasteManager.hasCopiedAnnotations() }

        viewer.touchSheet(PointF(300f, 300f))
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.paste).performClick()
        awaitUntil { viewer.shown().size == 2 }
        assertEquals(listOf("rect" to listOf(10, 20, 110, 70), "rect" to listOf(250, 275, 350, 325)), viewer.shown())
        controller.pause().stop().destroy()
    }
}
