package com.ixlebex.android.annotations

import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.sheets.PGSheetActivity
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.android.views.AnnotationView
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Job 14: a markup stored on a sheet as the markup tools store it (the environment's AnnotationRepository) is shown on
 * the sheet viewer (PGSheetActivity's annotation view); a tap on it selects it, moving it moves it there and deleting
 * it takes it away.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MarkupsJobTest {

    @Test
    fun aMarkupOnASheetIsShownMovedAndDeletedOnTheSheetViewer() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        val now = Instant.parse("2024-05-01T10:00:00Z")
        // rows as the project sync (ProjectDigest) writes them through the app's content provider
        app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-1", project, "A-101", "A-101"), null).toContentValues())
        app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v1", project, now, now, "Rev 1").toContentValues())
        app.contentResolver.insert(Sheet.CONTENT_URI, Sheet("sheet-1", project, "hs-1", "v1", "A-101", "Plan", "Rev 1", 800, 600, "", now, now, false).toContentValues())
        val markups = app.environmentComponent.annotationRepository
        val box = Rectangle().apply { projectUid = project; sheetUid = "sheet-1"; frame = RectF(10f, 20f, 110f, 70f) }
        markups.create(box)

        val intent = app.getProjectComponent(project).sheetIntentBuilderFactory.builder().sheetUid("sheet-1").build(app)
        val controller = Robolectric.buildActivity(PGSheetActivity::class.java, intent).setup()
        val view = controller.get().findViewById<AnnotationView>(R.id.annotation_view)
        val main = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
        val shown = { view.getAllAnnotations().map { it.annotation.uid to it.annotation.frame } }
        val await = { expected: List<Pair<String, RectF?>> -> repeat(100) { if (shown() != expected) { main.poll(100); main.idleFor(Duration.ofMillis(100)) } } }

        await(listOf(box.uid to RectF(10f, 20f, 110f, 70f)))
        assertEquals(listOf(box.uid to RectF(10f, 20f, 110f, 70f)), shown())
        assertEquals("sheet-1", view.viewState.sheetUid)

        // a tap on the markup, where the sheet viewer shows it, selects it and asks for its details
        val details = view.annotationsToShowDetailFor().test()
        val sheet = controller.get().findViewById<SheetView2>(R.id.tile_view)
        repeat(100) { if (view.sheetWidth == 0) { main.poll(100); main.idleFor(Duration.ofMillis(100)) } }
        main.idleFor(Duration.ofSeconds(1)) // the sheet settles at its first viewport
        val at = SheetCoordinateMapper(view.sheetWidth, view.sheetHeight, sheet).sheetToView(PointF(60f, 45f), false)
        val onScreen = IntArray(2).also { sheet.getLocationOnScreen(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            sheet.dispatchTouchEvent(MotionEvent.obtain(down, down, action, at.x + onScreen[0], at.y + onScreen[1], 0)
                .apply { offsetLocation(-onScreen[0].toFloat(), -onScreen[1].toFloat()) })
        }
        main.idleFor(Duration.ofMillis(500))
        assertEquals(listOf(box.uid), details.values().last().annotations.map { it.uid })

        box.frame = RectF(30f, 20f, 130f, 70f)
        markups.update(box)
        await(listOf(box.uid to RectF(30f, 20f, 130f, 70f)))
        assertEquals(listOf(box.uid to RectF(30f, 20f, 130f, 70f)), shown())

        markups.remove(box)
        await(emptyList())
        assertEquals(emptyList<Pair<String, RectF?>>(), shown())
        controller.pause().stop().destroy()
        main.idleFor(Duration.ofSeconds(1))
    }
}
