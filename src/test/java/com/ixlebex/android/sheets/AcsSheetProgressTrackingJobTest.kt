package com.ixlebex.android.sheets

import android.content.Intent
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.R
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.components.progresstracking.PTActivityFragment
import com.ixlebex.android.components.progresstracking.PTDetailFragment
import com.ixlebex.android.components.progresstracking.PTObjectTypeFragment
import com.ixlebex.android.components.progresstracking.PTTrackingFragment
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.progressTracking.ProgressType
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter
import com.ixlebex.pgfoundation.filter_shared.models.ProgressTrackingFilter
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ProgressTrackingBlobApplier
import com.ixlebex.pgfoundation.sync.types.progressTracking.ProgressTrackingModelCollection
import com.ixlebex.pgfoundation.sync.types.progressTracking.ProgressTrackingUidCollection
import com.ixlebex.pgfoundation.wire_internal.models.BulkDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.CurrentCollectionJson
import com.ixlebex.pgfoundation.wire_internal.models.DeletedUidsCollectionJson
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTActivityTypeJson
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTObjectTypeJson
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 14's progress tracking on a Build sheet (AcsSheetsFixtures' project): a tap on a markup bound to a
 * progress-tracking object opens the annotation bottom sheet's tracking panel on the object and its activity's
 * progress; the activity's check box stores a progress log, which the activity screen lists; the object's detail
 * opens, and its type opens the type list, whose pick is stored on the object.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AcsSheetProgressTrackingJobTest {
    private val sheets = AcsSheetsFixtures()
    private var viewer: ActivityController<AcsSheetActivity>? = null

    @Test
    fun aProgressTrackingMarkupOpensItsTrackingPanel() {
        val app = sheets.buildProjectWithSheets()
        val objects = app.getProjectComponent(sheets.project).projectContext.objectRepository
        // the project's progress tracking as its sync stores it: types Door (with its Paint activity) and Wall, Door #7
        ProgressTrackingBlobApplier(objects).saveResponse(BulkDownloadSyncResponseJson(
            CurrentCollectionJson(ProgressTrackingModelCollection(
                listOf(PTObjectTypeJson(PTObjectTypeUid("door"), "Door"), PTObjectTypeJson(PTObjectTypeUid("wall"), "Wall")),
                listOf(PTActivityTypeJson(PTActivityTypeUid("a0000000-0000-4000-8000-000000000001"), PTObjectTypeUid("door"), "Paint", "#00FF00", 1,
                    WireEnum.Value(ProgressType.BINARY), null)),
                listOf(PTObjectJson(PTObjectUid("pt-1"), PTObjectTypeUid("door"), null, 7)),
                emptyList(), emptyList(), emptyList())),
            DeletedUidsCollectionJson(ProgressTrackingUidCollection(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())),
            "token-1", false))
        sheets.storeMarkup(objects, "markup-pt", "sheet-1", 400f, 300f, "progress-tracking", "pt-1")

        // the viewer as the sheet list opens it (SheetIntentBuilder's extras for a sheet)
        val viewer = Robolectric.buildActivity(AcsSheetActivity::class.java,
            Intent(app, AcsSheetActivity::class.java).putExtra("project_uid", sheets.project).putExtra("uid", "sheet-1")).setup()
        this.viewer = viewer
        val tiles = viewer.get().findViewById<SheetView2>(R.id.tile_view)
        val sheet = { sheets.fragments(viewer.get().supportFragmentManager).filterIsInstance<AcsSheetFragment>().single() }
        fun screen(type: Class<out Fragment>): View {
            sheets.await { sheets.fragments(viewer.get().supportFragmentManager).any { type.isInstance(it) && it.isResumed && it.view != null } }
            return sheets.fragments(viewer.get().supportFragmentManager).first { type.isInstance(it) && it.isResumed }.requireView()
        }
        val parentMobius = { ViewModelProvider(sheet())[AnnotationParentMobius::class.java] }
        val parent = { parentMobius().currentState as AnnotationParentMobius.State }
        sheets.await { parent().hasLoadedAnnotations && tiles.width > 0 }
        // Progress-tracking markups are loaded only under a progress-tracking sheet filter and drawn and hit only in the
        // viewer's progress-tracking mode; the control that enters that mode is not in this build, so the viewer is put
        // in it as that control would put it
        ViewModelProvider(sheet())[AnnotationMobius::class.java]
            .setSheetViewFilter(SheetViewFilter(progressTrackingFilter = ProgressTrackingFilter.defaultFilter()))
        sheets.await { parent().globalState.allAnnotations.size > 0 }
        parentMobius().action(AnnotationParentMobius.Action.SetMode(Mode.ProgressTracking))
        sheets.await { parent().globalState.visibleAnnotations.size > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // a tap on markup-pt's left edge, where the viewer draws it, opens the tracking panel on its object
        val at = SheetCoordinateMapper(800, 600, tiles).sheetToView(PointF(400f, 325f), false)
        val onScreen = IntArray(2).also { tiles.getLocationOnScreen(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            tiles.dispatchTouchEvent(MotionEvent.obtain(down, down, action, at.x + onScreen[0], at.y + onScreen[1], 0)
                .apply { offsetLocation(-onScreen[0].toFloat(), -onScreen[1].toFloat()) })
        }
        val panel = screen(PTTrackingFragment::class.java)
        assertEquals(listOf("Door - #7", "Paint: 0%"), texts(panel))

        views(panel).filterIsInstance<CheckBox>().single().performClick()
        assertEquals(listOf(1f), objects.ptProgressLogRepository.fetchAll().list().map { it.value })
        assertEquals(listOf("Door - #7", "Paint: 100%"), texts(panel))

        // the activity's progress logs: its name and progress, then the log's date and value
        tap(panel, "Paint: 100%")
        val logs = texts(screen(PTActivityFragment::class.java))
        assertTrue("logs: $logs", logs.size == 2 && logs[0] == "Paint: 100%" && logs[1].endsWith(": 100%"))
        viewer.get().onBackPressedDispatcher.onBackPressed()

        // the object's detail, its type list, and a type picked there
        tap(screen(PTTrackingFragment::class.java), "Door - #7")
        val detail = screen(PTDetailFragment::class.java)
        assertEquals(listOf("Door - #7", "Object type: Door"), texts(detail))
        tap(detail, "Object type: Door")
        val types = views(screen(PTObjectTypeFragment::class.java)).filterIsInstance<RadioButton>()
        assertEquals(listOf("Door" to true, "Wall" to false), types.map { it.text.toString() to it.isChecked })
        types.last().performClick()
        assertEquals(PTObjectTypeUid("wall"), objects.ptObjectRepository.byObjectUid(PTObjectUid("pt-1")).maybe()?.objectTypeUid)
    }

    /**
     * Closes the viewer and runs what its Compose views left queued on the main looper: Robolectric drops the looper's
     * queue after each test, and Compose's main dispatcher (one for the JVM), whose queued run or frame was dropped,
     * never runs again, so later tests' Compose screens stay empty.
     */
    @After
    fun closeViewer() {
        viewer?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tap(view: View, text: String) = views(view).filterIsInstance<TextView>().single { it.text.toString() == text }.performClick()

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }
}
