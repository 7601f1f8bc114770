package com.ixlebex.android.sheets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.android.R
import com.ixlebex.android.annotations.fragments.DeleteAnnotationDialogFragment
import com.ixlebex.android.annotations.fragments.PrimaryAnnotationBottomSheetFragment
import com.ixlebex.android.annotations.fragments.V2AnnotationBottomSheetFragment
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.pgfoundation.AnnotationUid
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Jobs 12 and 14 in a Build project (AcsSheetsFixtures' project): with the project's SHEETS_DECOUPLE flag on, the
 * Sheets tab lists the project's sheets; a tap opens the sheet in AcsSheetActivity, whose tiles draw the sheet's
 * drawing and whose viewer holds the sheet's published markups; a tap on a markup selects it for the annotation bottom
 * sheet, and the Edit item of the selection's edit popover opens the sheet on the markup's details; their Delete asks
 * first for a published markup: Cancel keeps it, Delete takes it from the sheet and the store.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the tile view's drawing is checked by its pixels
class AcsSheetsJobTest {
    private val sheets = AcsSheetsFixtures()
    private val main by lazy { Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper()) }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    @Test
    fun aBuildSheetOpensWithItsTilesAndMarkups() {
        val app = sheets.buildProjectWithSheets()
        val objects = app.getProjectComponent(sheets.project).projectContext.objectRepository
        sheets.storeMarkup(objects, "markup-1", "sheet-1", 100f, 100f)
        sheets.storeMarkup(objects, "markup-2", "sheet-1", 400f, 300f)

        val tab = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, sheets.project, ProjectActivity.Tab.SHEETS)).setup()
        val list = { sheets.fragments(tab.get().supportFragmentManager).filterIsInstance<ACSSheetsFragment>().singleOrNull() }
        fun rows(): List<View> = list()?.view?.let { root ->
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1000, 2000)
            sheets.fragments(list()!!.childFragmentManager).mapNotNull { it.view?.findViewById<RecyclerView>(R.id.sheet_list) }
                .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                .filter { it.findViewById<TextView>(R.id.sheet_title) != null }
        } ?: emptyList()
        sheets.await { rows().size == 2 }
        assertEquals(listOf("A-101", "A-102"), rows().map { it.findViewById<TextView>(R.id.sheet_title).text.toString() })

        rows().first().performClick()
        main.idleFor(Duration.ofMillis(200))
        val opened = shadowOf(tab.get()).nextStartedActivity
        assertEquals(AcsSheetActivity::class.java.name, opened.component?.className)
        val viewer = Robolectric.buildActivity(AcsSheetActivity::class.java, opened).setup()
        val sheet = { sheets.fragments(viewer.get().supportFragmentManager).filterIsInstance<AcsSheetFragment>().single() }
        val parent = { ViewModelProvider(sheet())[AnnotationParentMobius::class.java].currentState as AnnotationParentMobius.State }
        val tiles = viewer.get().findViewById<SheetView2>(R.id.tile_view)
        val markups = viewer.get().findViewById<V2AnnotationView>(R.id.v2_annotation_view)
        val mapper = SheetCoordinateMapper(800, 600, tiles)
        // the pixel that the viewer draws at a point of the drawing: the tile view and, over it, the markups
        fun drawnAt(x: Float, y: Float): Int = Bitmap.createBitmap(tiles.width.coerceAtLeast(1), tiles.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888).also { Canvas(it).let { c -> tiles.draw(c); markups.draw(c) } }.let { shot ->
            mapper.sheetToView(PointF(x, y), false).let { shot.getPixel(it.x.toInt().coerceIn(0, shot.width - 1), it.y.toInt().coerceIn(0, shot.height - 1)) }
        }
        sheets.await { parent().globalState.allAnnotations.size == 2 && tiles.width > 0 && drawnAt(600f, 450f) == sheets.drawingColor }
        // the markups reach the viewer, and the laid-out tile view draws the drawing's tiles (800 x 600) with the markups'
        // red stroke over them where the sheet shows their edges (markup-2: 400, 300, 100 x 50)
        assertEquals(listOf("markup-1", "markup-2"), parent().globalState.allAnnotations.map { it.uid }.sorted())
        assertTrue("tile view ${tiles.width} x ${tiles.height}", tiles.width > 0 && tiles.height > 0)
        assertEquals(800, tiles.detailLevelManager.baseWidth)
        assertEquals(sheets.drawingColor, drawnAt(600f, 450f))
        assertEquals(Color.RED, drawnAt(400f, 325f))

        // a tap on markup-2's left edge, where the viewer draws it, selects it and hands it to the annotation bottom sheet
        main.idleFor(Duration.ofSeconds(1))
        val at = mapper.sheetToView(PointF(400f, 325f), false)
        val onScreen = IntArray(2).also { tiles.getLocationOnScreen(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            tiles.dispatchTouchEvent(MotionEvent.obtain(down, down, action, at.x + onScreen[0], at.y + onScreen[1], 0)
                .apply { offsetLocation(-onScreen[0].toFloat(), -onScreen[1].toFloat()) })
        }
        val bottomSheetState = { ViewModelProvider(sheet())[AnnotationBottomSheetMobius::class.java].currentState }
        sheets.await { parent().globalState.selectedAnnotations.isNotEmpty }
        assertEquals(listOf("markup-2"), parent().globalState.selectedAnnotations.map { it.uid })
        assertEquals(listOf("markup-2"), bottomSheetState().annotations.map { it.uid })
        // the selection shows the edit popover in the popup container; its Edit press opens the bottom sheet on the
        // markup's details and takes the popover away
        val popups = viewer.get().findViewById<ViewGroup>(R.id.actionHolder)
        fun popover(): List<SemanticsNode> = (0 until popups.childCount).map { popups.getChildAt(it) }.filterIsInstance<ComposeView>()
            .map { it.getChildAt(0) as RootForTest }.onEach { it.measureAndLayoutForTest() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        val bottomSheet = viewer.get().findViewById<V2AnnotationBottomSheet>(R.id.v2_annotation_edit_bottom_sheet)
        val details = { sheets.fragments(viewer.get().supportFragmentManager).filterIsInstance<PrimaryAnnotationBottomSheetFragment>().singleOrNull() }
        fun edit() {
            sheets.await { popover().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Edit" } }
            var edit: SemanticsNode? = popover().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Edit" }
            while (edit!!.config.getOrNull(SemanticsActions.OnClick) == null) edit = edit.parent
            edit.config[SemanticsActions.OnClick].action!!.invoke()
            sheets.await { details()?.isResumed == true && BottomSheetBehavior.from(bottomSheet).state != BottomSheetBehavior.STATE_HIDDEN }
        }
        edit()
        assertTrue(bottomSheetState().isShowing)
        assertTrue(details()!!.parentFragment is V2AnnotationBottomSheetFragment)
        assertNotEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(bottomSheet).state)
        assertEquals("May 01, 2024", details()!!.requireView().findViewById<TextView>(R.id.createdAtTextView).text.toString())
        assertTrue(popover().isEmpty())

        // Delete on the details of the published markup asks first; Cancel keeps it on the sheet and in the store, and
        // Delete (from the details opened again) takes it from the sheet and the store
        val stored = { objects.internalPlacementRepository.byUids(listOf(AnnotationUid("markup-2"))).list().map { it.uid.uidString } }
        fun delete(button: Int) {
            details()!!.requireView().findViewById<View>(R.id.deleteButton).also { assertEquals(View.VISIBLE, it.visibility) }.performClick()
            val dialog = { sheets.fragments(viewer.get().supportFragmentManager).filterIsInstance<DeleteAnnotationDialogFragment>().singleOrNull()?.dialog as AlertDialog? }
            sheets.await { dialog()?.isShowing == true }
            dialog()!!.getButton(button).performClick()
            sheets.await { dialog() == null }
        }
        delete(DialogInterface.BUTTON_NEGATIVE)
        main.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("markup-1", "markup-2"), parent().globalState.allAnnotations.map { it.uid }.sorted())
        assertEquals(listOf("markup-2"), stored())
        assertEquals(Color.RED, drawnAt(400f, 325f))
        edit()
        delete(DialogInterface.BUTTON_POSITIVE)
        sheets.await { parent().globalState.allAnnotations.size == 1 }
        assertEquals(listOf("markup-1"), parent().globalState.allAnnotations.map { it.uid })
        assertEquals(sheets.drawingColor, drawnAt(400f, 325f))
        sheets.await { stored().isEmpty() }
        assertEquals(emptyList<String>(), stored())

        viewer.pause().stop().destroy()
        tab.pause().stop().destroy()
        main.idleFor(Duration.ofSeconds(1))
    }
}
