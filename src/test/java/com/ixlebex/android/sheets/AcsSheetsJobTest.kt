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
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.annotations.calibration.presentation.MeasurementItemModel
import com.ixlebex.android.annotations.fragments.DeleteAnnotationDialogFragment
import com.ixlebex.android.annotations.fragments.PrimaryAnnotationBottomSheetFragment
import com.ixlebex.android.annotations.fragments.SetCalibrationFragment
import com.ixlebex.android.annotations.fragments.UnpublishConfirmDialogFragment
import com.ixlebex.android.annotations.fragments.V2AnnotationBottomSheetFragment
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.av2foundation.measurements.CalibratedContext
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetPermissionBlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SingleSheetPermissionJson
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.util.ReflectionHelpers

/**
 * Jobs 12 and 14 in a Build project (AcsSheetsFixtures' project): with the project's SHEETS_DECOUPLE flag on, the
 * Sheets tab lists the project's sheets; a tap opens the sheet in AcsSheetActivity, whose tiles draw the sheet's
 * drawing and whose viewer holds the sheet's published markups; a tap on a markup selects it for the annotation bottom
 * sheet, and the Edit item of the selection's edit popover opens the sheet on the markup's details; their Delete asks
 * first for a published markup: Cancel keeps it, Delete takes it from the sheet and the store. A sheet manager's
 * Unpublish of a colleague's markup and a two-point calibration (job 14) are tested on A-101 opened the same way.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the tile view's drawing is checked by its pixels
class AcsSheetsJobTest {
    private val sheets = AcsSheetsFixtures()
    private val main by lazy { Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper()) }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A-101 opened from the Sheets tab, which lists, in AcsSheetActivity, once its [count] markups reach
     * the viewer and its tiles draw the drawing; [tap] taps the sheet where the viewer draws a point of the drawing, and
     * [edit] presses Edit on the selection's edit popover, which opens the annotation bottom sheet on its [details].
     */
    private inner class OpenedSheet(app: IxleBexApp, count: Int) {
        val tab = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, sheets.project, ProjectActivity.Tab.SHEETS)).setup()
        private val list = { sheets.fragments(tab.get().supportFragmentManager).filterIsInstance<ACSSheetsFragment>().singleOrNull() }
        private fun rows(): List<View> = list()?.view?.let { root ->
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1000, 2000)
            sheets.fragments(list()!!.childFragmentManager).mapNotNull { it.view?.findViewById<RecyclerView>(R.id.sheet_list) }
                .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                .filter { it.findViewById<TextView>(R.id.sheet_title) != null }
        } ?: emptyList()
        val viewer = run {
            sheets.await { rows().size == 2 }
            assertEquals(listOf("A-101", "A-102"), rows().map { it.findViewById<TextView>(R.id.sheet_title).text.toString() })
            rows().first().performClick()
            main.idleFor(Duration.ofMillis(200))
            val opened = shadowOf(tab.get()).nextStartedActivity
            assertEquals(AcsSheetActivity::class.java.name, opened.component?.className)
            Robolectric.buildActivity(AcsSheetActivity::class.java, opened).setup()
        }
        val sheet = { sheets.fragments(viewer.get().supportFragmentManager).filterIsInstance<AcsSheetFragment>().single() }
        val parent = { ViewModelProvider(sheet())[AnnotationParentMobius::class.java].currentState as AnnotationParentMobius.State }
        val tiles: SheetView2 = viewer.get().findViewById(R.id.tile_view)
        private val markups: V2AnnotationView = viewer.get().findViewById(R.id.v2_annotation_view)
        val mapper = SheetCoordinateMapper(800, 600, tiles)
        // the pixel that the viewer draws at a point of the drawing: the tile view and, over it, the markups
        fun drawnAt(x: Float, y: Float): Int = Bitmap.createBitmap(tiles.width.coerceAtLeast(1), tiles.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888).also { Canvas(it).let { c -> tiles.draw(c); markups.draw(c) } }.let { shot ->
            mapper.sheetToView(PointF(x, y), false).let { shot.getPixel(it.x.toInt().coerceIn(0, shot.width - 1), it.y.toInt().coerceIn(0, shot.height - 1)) }
        }
        init {
            sheets.await { parent().globalState.allAnnotations.size == count && tiles.width > 0 && drawnAt(600f, 450f) == sheets.drawingColor }
        }
        /** A touch, given to the window, that goes down where the sheet shows the first point of the drawing, moves through the others and goes up at the last. */
        fun touch(vararg at: PointF) {
            val inWindow = IntArray(2).also { tiles.getLocationInWindow(it) }
            val down = SystemClock.uptimeMillis()
            for ((i, point) in at.withIndex()) {
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; at.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                val p = mapper.sheetToView(point, false)
                viewer.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, action, p.x + inWindow[0], p.y + inWindow[1], 0))
            }
        }
        fun tap(x: Float, y: Float) = touch(PointF(x, y), PointF(x, y))
        /** A tap, given to the window, at the centre of [view]. */
        fun tapAt(view: View) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val down = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.rootView
                .dispatchTouchEvent(MotionEvent.obtain(down, down, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        fun selected() = parent().globalState.selectedAnnotations.map { it.uid }
        private val popups: ViewGroup = viewer.get().findViewById(R.id.actionHolder)
        fun popover(): List<SemanticsNode> = (0 until popups.childCount).map { popups.getChildAt(it) }.filterIsInstance<ComposeView>()
            .map { it.getChildAt(0) as RootForTest }.onEach { it.measureAndLayoutForTest() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        val bottomSheet: V2AnnotationBottomSheet = viewer.get().findViewById(R.id.v2_annotation_edit_bottom_sheet)
        val details = { sheets.fragments(viewer.get().supportFragmentManager).filterIsInstance<PrimaryAnnotationBottomSheetFragment>().singleOrNull() }
        /** A tap, as a finger gives it, at the centre of the node of [view]'s composition that [matches]. */
        fun tapNode(view: ComposeView, matches: (SemanticsNode) -> Boolean) {
            val nodes = { (view.getChildAt(0) as RootForTest).also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode.let(::nodes) }
            sheets.await { nodes().any(matches) }
            val at = nodes().first(matches).boundsInRoot.center
            val down = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(down, down, action, at.x, at.y, 0))
            main.idleFor(Duration.ofMillis(500))
        }
        fun edit() {
            sheets.await { popover().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Edit" } }
            var edit: SemanticsNode? = popover().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Edit" }
            while (edit!!.config.getOrNull(SemanticsActions.OnClick) == null) edit = edit.parent
            edit.config[SemanticsActions.OnClick].action!!.invoke()
            sheets.await { details()?.isResumed == true && BottomSheetBehavior.from(bottomSheet).state != BottomSheetBehavior.STATE_HIDDEN }
        }
        /** The dialog fragment of [type] that the viewer shows, pressed on its [button] once it shows. */
        fun <T : DialogFragment> answer(type: Class<T>, button: Int) {
            val dialog = { sheets.fragments(viewer.get().supportFragmentManager).filterIsInstance(type).singleOrNull()?.dialog as AlertDialog? }
            sheets.await { dialog()?.isShowing == true }
            dialog()!!.getButton(button).performClick()
            sheets.await { dialog() == null }
        }
        fun close() {
            viewer.pause().stop().destroy()
            tab.pause().stop().destroy()
            main.idleFor(Duration.ofSeconds(1))
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aBuildSheetOpensWithItsTilesAndMarkups() {
        val app = sheets.buildProjectWithSheets()
        val objects = app.getProjectComponent(sheets.project).projectContext.objectRepository
        sheets.storeMarkup(objects, "markup-1", "sheet-1", 100f, 100f)
        sheets.storeMarkup(objects, "markup-2", "sheet-1", 400f, 300f)

        with(OpenedSheet(app, 2)) {
            // the markups reach the viewer, and the laid-out tile view draws the drawing's tiles (800 x 600) with the
            // markups' red stroke over them where the sheet shows their edges (markup-2: 400, 300, 100 x 50)
            assertEquals(listOf("markup-1", "markup-2"), parent().globalState.allAnnotations.map { it.uid }.sorted())
            assertTrue("tile view ${tiles.width} x ${tiles.height}", tiles.width > 0 && tiles.height > 0)
            assertEquals(800, tiles.detailLevelManager.baseWidth)
            assertEquals(sheets.drawingColor, drawnAt(600f, 450f))
            assertEquals(Color.RED, drawnAt(400f, 325f))

            // the markup toolbar's onboarding toast shows; a tap on its words leaves the sheet taking touches
            fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            val words = { views(viewer.get().window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.startsWith("Favorite tool") } }
            sheets.await { words() != null }
            tapAt(words()!!)
            // a tap on markup-2's left edge, where the viewer draws it, selects it and hands it to the annotation bottom sheet
            main.idleFor(Duration.ofSeconds(1))
            tap(400f, 325f)
            val bottomSheetState = { ViewModelProvider(sheet())[AnnotationBottomSheetMobius::class.java].currentState }
            sheets.await { selected().isNotEmpty() }
            assertEquals(listOf("markup-2"), selected())
            assertEquals(listOf("markup-2"), bottomSheetState().annotations.map { it.uid })
            // the selection shows the edit popover in the popup container; its Edit press opens the bottom sheet on the
            // markup's details and takes the popover away
            edit()
            assertTrue(bottomSheetState().isShowing)
            assertTrue(details()!!.parentFragment is V2AnnotationBottomSheetFragment)
            assertNotEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(bottomSheet).state)
            assertEquals("May 01, 2024", details()!!.requireView().findViewById<TextView>(R.id.createdAtTextView).text.toString())
            assertTrue(popover().isEmpty())

            // Delete on the details of the published markup, tapped where it shows while the toast is still up, asks
            // first; Cancel keeps it on the sheet and in the store, and Delete (from the details opened again) takes it
            // from the sheet and the store
            val stored = { objects.internalPlacementRepository.byUids(listOf(AnnotationUid("markup-2"))).list().map { it.uid.uidString } }
            fun delete(button: Int) {
                assertTrue(words() != null)
                details()!!.requireView().findViewById<View>(R.id.deleteButton).also { assertEquals(View.VISIBLE, it.visibility) }.let { tapAt(it) }
                answer(DeleteAnnotationDialogFragment::class.java, button)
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
            close()
        }
    }

    /**
     * Job 12's search on a Build sheet: opened without a query, the sheet shows no search strip; the toolbar's overflow,
     * its Sheet search and a query typed into the search field show the strip with the query's match count.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theSearchStripShowsOnlyWithAQuery() {
        val app = sheets.buildProjectWithSheets()
        with(OpenedSheet(app, 0)) {
            fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            val strip = viewer.get().findViewById<View>(R.id.search_results_bib)
            main.idleFor(Duration.ofSeconds(1))
            assertFalse(strip.isShown)
            val more = app.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
            tapAt(views(viewer.get().window.decorView).single { it.isShown && it.contentDescription?.toString() == more })
            main.idleFor(Duration.ofSeconds(1))
            tapAt(views(shadowOf(app).latestPopupWindow.contentView).single { it is TextView && it.text.toString() == "Search in sheet" })
            main.idleFor(Duration.ofSeconds(1))
            views(viewer.get().window.decorView).filterIsInstance<SearchView.SearchAutoComplete>().single { it.isShown }.setText("A-1")
            sheets.await { strip.isShown }
            assertTrue(strip.isShown)
            assertEquals("0 matches", strip.findViewById<TextView>(R.id.search_results_match_count).text.toString())
            close()
        }
    }

    /**
     * Job 14 on a Build sheet, by a sheet manager: Unpublish on the details of a colleague's markup asks first; Cancel
     * keeps it, and Unpublish takes it from the sheet and this device's store; a tap on another markup then selects it.
     */
    @Test
    fun aColleaguesMarkupIsUnpublishedAfterItsConfirmationAndAnotherIsThenSelected() {
        val app = sheets.buildProjectWithSheets()
        val objects = app.getProjectComponent(sheets.project).projectContext.objectRepository
        SheetPermissionBlobApplier(objects).saveResponse(SingleSheetPermissionJson(UserUid("user-1"), listOf("VIEW", "EDIT")))
        sheets.storeMarkup(objects, "markup-1", "sheet-1", 100f, 100f)
        sheets.storeMarkup(objects, "markup-2", "sheet-1", 400f, 300f, createdBy = "user-2")

        with(OpenedSheet(app, 2)) {
            main.idleFor(Duration.ofSeconds(1))
            tap(400f, 325f)
            sheets.await { selected() == listOf("markup-2") }
            edit()
            fun unpublish(button: Int) {
                details()!!.requireView().findViewById<View>(R.id.unpublishButton).also { assertEquals(View.VISIBLE, it.visibility) }.performClick()
                answer(UnpublishConfirmDialogFragment::class.java, button)
            }
            unpublish(DialogInterface.BUTTON_NEGATIVE)
            main.idleFor(Duration.ofSeconds(1))
            assertEquals(listOf("markup-1", "markup-2"), parent().globalState.allAnnotations.map { it.uid }.sorted())
            unpublish(DialogInterface.BUTTON_POSITIVE)
            val stored = { objects.internalPlacementRepository.byUids(listOf(AnnotationUid("markup-2"))).list().map { it.uid.uidString } }
            sheets.await { parent().globalState.allAnnotations.size == 1 && stored().isEmpty() }
            assertEquals(listOf("markup-1"), parent().globalState.allAnnotations.map { it.uid })
            assertEquals(emptyList<String>(), stored())
            sheets.await { selected().isEmpty() && BottomSheetBehavior.from(bottomSheet).state == BottomSheetBehavior.STATE_HIDDEN }
            main.idleFor(Duration.ofSeconds(1))
            tap(100f, 125f)
            sheets.await { selected() == listOf("markup-1") }
            assertEquals(listOf("markup-1"), selected())
            close()
        }
    }

    /**
     * Job 14's two-point calibration on a Build sheet, by a sheet manager: the toolbar's More, its measurement menu,
     * Calibration and the type list's Two point calibration; a line drawn across the sheet opens the length sheet,
     * where a unit and a precision picked from their lists (a tap opens each) and a length typed let Publish store
     * the calibration, which the sheet's measurements then use.
     */
    @Test
    fun aTwoPointCalibrationIsGivenALengthAndAUnitAndStored() {
        val app = sheets.buildProjectWithSheets()
        val objects = app.getProjectComponent(sheets.project).projectContext.objectRepository
        SheetPermissionBlobApplier(objects).saveResponse(SingleSheetPermissionJson(UserUid("user-1"), listOf("VIEW", "EDIT")))

        with(OpenedSheet(app, 0)) {
            main.idleFor(Duration.ofSeconds(1))
            val toolbar = viewer.get().findViewById<ComposeView>(R.id.annotationToolbar)
            for (description in listOf("More", "Line measure", "Calibration")) {
                tapNode(toolbar) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == description }
            }
            val types = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Two point calibration", types.listView.adapter.getItem(0))
            types.listView.performItemClick(types.listView.getChildAt(0), 0, 0)
            main.idleFor(Duration.ofSeconds(1))
            touch(PointF(200f, 400f), PointF(300f, 400f), PointF(500f, 400f), PointF(600f, 400f))
            val lengthSheet = { sheets.fragments(viewer.get().supportFragmentManager).filterIsInstance<SetCalibrationFragment>().singleOrNull() }
            sheets.await { lengthSheet()?.isResumed == true }
            val view = lengthSheet()!!.requireView()
            fun pick(dropdown: Int, entry: String) {
                val field = view.findViewById<AutoCompleteTextView>(dropdown)
                val at = IntArray(2).also { field.getLocationInWindow(it) }
                val down = SystemClock.uptimeMillis()
                for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                    field.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, action, at[0] + field.width / 2f, at[1] + field.height / 2f, 0))
                }
                main.idleFor(Duration.ofSeconds(1))
                assertTrue(field.isPopupShowing)
                val list = ReflectionHelpers.getField<ListPopupWindow>(field, "mPopup").listView!!
                val row = (0 until list.adapter.count).single { list.adapter.getItem(it).let { item -> (item as? MeasurementItemModel)?.text ?: item } == entry }
                list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
                main.idleFor(Duration.ofSeconds(1))
            }
            pick(R.id.calibration_unit_dropdown, "m")
            view.findViewById<AlloyInputLayoutOutlineWithEditText>(R.id.calibration_size_first_edittext).editText!!.setText("10")
            pick(R.id.calibration_precision_dropdown, "0.01")
            val publish = view.findViewById<Button>(R.id.calibration_publish)
            assertEquals("Publish", publish.text.toString())
            assertTrue(publish.isEnabled)
            publish.performClick()
            // stored as published, its 10 m kept in centimetres
            val stored = { objects.annotationRepository.currentCalibrationForSurfaceUid(SurfaceUid("sheet-1")).maybe() }
            sheets.await { stored() != null && parent().globalState.calibrationContext is CalibratedContext }
            assertEquals(listOf("METER", "1000/1", "1/100", "true"), stored()!!.run { listOf(displayUnits.name, distance.toString(), precision.toString(), published.toString()) })
            assertTrue(parent().globalState.calibrationContext is CalibratedContext)
            close()
        }
    }

    /**
     * Job 14's scale calibration on a Build sheet, by a sheet manager: the toolbar's More, its measurement menu,
     * Calibration and the type list's Set scale calibration open the scale sheet with no line drawn, where a scale, a
     * unit and a precision picked from their lists (a tap opens each) let Publish store the sheet's first calibration,
     * which the sheet's measurements then use; Calibration again opens the sheet on it, and Save stores an edit.
     */
    @Test
    fun aScaleCalibrationIsGivenAScaleAndAUnitAndStoredThenEdited() {
        val app = sheets.buildProjectWithSheets()
        val objects = app.getProjectComponent(sheets.project).projectContext.objectRepository
        SheetPermissionBlobApplier(objects).saveResponse(SingleSheetPermissionJson(UserUid("user-1"), listOf("VIEW", "EDIT")))

        with(OpenedSheet(app, 0)) {
            main.idleFor(Duration.ofSeconds(1))
            val toolbar = viewer.get().findViewById<ComposeView>(R.id.annotationToolbar)
            fun calibration() = listOf("More", "Line measure", "Calibration").forEach { description ->
                tapNode(toolbar) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == description }
            }
            calibration()
            val types = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Set scale calibration", types.listView.adapter.getItem(1))
            types.listView.performItemClick(types.listView.getChildAt(1), 1, 1)
            val scaleSheet = { sheets.fragments(viewer.get().supportFragmentManager).filterIsInstance<SetCalibrationFragment>().singleOrNull() }
            sheets.await { scaleSheet()?.isResumed == true }
            var view = scaleSheet()!!.requireView()
            fun pick(dropdown: Int, entry: String) {
                val field = view.findViewById<AutoCompleteTextView>(dropdown)
                tapAt(field)
                main.idleFor(Duration.ofSeconds(1))
                assertTrue(field.isPopupShowing)
                val list = ReflectionHelpers.getField<ListPopupWindow>(field, "mPopup").listView!!
                val row = (0 until list.adapter.count).single { list.adapter.getItem(it).let { item -> (item as? MeasurementItemModel)?.text ?: item } == entry }
                list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
                main.idleFor(Duration.ofSeconds(1))
            }
            pick(R.id.calibration_scale_dropdown, "1/4\" = 1'-0\"")
            pick(R.id.calibration_unit_dropdown, "ft' in\" (fractional)")
            pick(R.id.calibration_precision_dropdown, "1/8")
            val publish = view.findViewById<Button>(R.id.calibration_publish)
            assertTrue(publish.isEnabled)
            publish.performClick()
            // stored as published at a quarter inch to the foot, with no two-point length
            val stored = { objects.annotationRepository.currentCalibrationForSurfaceUid(SurfaceUid("sheet-1")).maybe() }
            sheets.await { stored() != null && parent().globalState.calibrationContext is CalibratedContext }
            assertEquals(listOf("FEET_AND_FRACTIONAL_INCHES", "1/48", "US_STANDARD", "1/8", "null", "true"), stored()!!.run {
                listOf(displayUnits.name, scale.toString(), scaleUnits?.name, precision.toString(), distance.toString(), published.toString()) })
            assertTrue(parent().globalState.calibrationContext is CalibratedContext)
            // Calibration again opens the sheet on it; a finer precision saved is stored with a time the sheet can read back
            calibration()
            sheets.await { scaleSheet()?.isResumed == true && scaleSheet()!!.view !== view }
            view = scaleSheet()!!.requireView()
            pick(R.id.calibration_precision_dropdown, "1/16")
            view.findViewById<Button>(R.id.calibration_publish).also { assertEquals("SAVE CALIBRATION", it.text.toString()) }.performClick()
            sheets.await { stored()?.precision.toString() == "1/16" }
            assertEquals("1/16", stored()!!.precision.toString())
            Instant.parse(stored()!!.updatedAt)
            close()
        }
    }
}
