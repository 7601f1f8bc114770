package com.ixlebex.android.sheets

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.enums.SheetMode
import com.ixlebex.android.sheets.search.ReloadSheetNavigation
import com.ixlebex.android.sheets.views.SheetLoupeView2
import com.ixlebex.android.views.AnnotationEditEvent
import com.ixlebex.android.views.SheetMotionEvent
import com.ixlebex.assetspt.mobius.bulk.AssetsBulkViewModel
import com.ixlebex.assetspt.mobius.tracking.AssetTrackingViewModelFactory
import com.ixlebex.assetspt.presenters.AssetsSheetViewPresenter
import com.ixlebex.assetspt.view.AssetSheetViewImpl
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.squareup.anvil.annotations.ContributesMultibinding
import java.io.File

@FragmentKey(AcsSheetFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class AcsSheetFragment(
    private val analytics: ProjectAnalyticsFacade,
    private val projectFlags: ProjectFlags,
    private val trackingMobiusFactory: AssetTrackingViewModelFactory,
    private val bulkMobiusFactory: AssetsBulkViewModel.Factory,
    private val assetsLocalizationHelper: AssetLocalizationHelper,
    private val assetCustomAttributesHelper: CustomAttributesHelper
) : Fragment(), ReloadSheetNavigation {

    private val reloadAnnotationHandler: AnnotationFilter.ReloadAnnotationsHandler

    internal var assetsSheetViewPresenter: AssetsSheetViewPresenter? = null

    private fun prepareAssetsPresenter() {
        // Call only while the fragment has a view: requireView() and viewLifecycleOwner throw
        // IllegalStateException before onCreateView or after onDestroyView. The provider lambdas
        // read loupeView, sheet and sheetCoordinateMapper each time they run, so later
        // reassignment of those fields is seen.
        val assetsSheetView = AssetSheetViewImpl(
            requireContext(),
            { loupeView },
            requireView().findViewById<View>(R.id.clearFilters),
            { sheet },
            { sheetCoordinateMapper }
        )
        // The "assets_mode" callbacks do nothing while annotationFilter is null, and the
        // has-filter check then reports false.
        assetsSheetViewPresenter = AssetsSheetViewPresenter(
            projectFlags,
            assetFilterEvents,
            toolbarViewModel,
            annotationParentMobius,
            assetsLocalizationHelper,
            { annotationParentMobius.action(AnnotationParentMobius.Action.ShowAssetFilters) },
            { annotationFilter?.addFilter("assets_mode", null) },
            { annotationFilter?.resetFilter("assets_mode") },
            sheetActivityViewModel::prepareAssetsSheetMode,
            { sheetActivityViewModel.startTemporarySheetMode(SheetMode.ASSETS) },
            reloadAnnotationHandler::reloadAnnotations,
            { v2AnnotationBottomSheet?.hide() },
            { annotationFilter?.hasFilter("assets_mode", null) ?: false },
            { annotationFilter?.setAssetFilters(it) },
            { analytics.logAnalyticsEvent(it) },
            trackingMobiusFactory,
            bulkMobiusFactory,
            bulkEvents,
            assetCustomAttributesHelper
        ).apply {
            viewModelStoreOwner = requireActivity()
            bindView(viewLifecycleOwner, assetsSheetView)
        }

    }

    override fun reloadSheetNavigation() {
        // Does nothing until a sheet is set.
        sheet?.let { reloadHorizontalNavigation() }
    }

    /**
     * Creates the directory on each call if needed; the mkdirs result is ignored.
     */
    private fun getStateDir(): File = File(requireContext().filesDir, "elephant/state").apply { mkdirs() }

    var annotationFilter: AnnotationFilter? = null

    private var loupeView: SheetLoupeView2? = null

    private inner class SimpleGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // A scroll with no start event is consumed without tracking anything.
            if (e1 == null) return true

            // These look up pointer id 0 and return -1 when that pointer is absent.
            val startId = e1.findPointerIndex(0)
            val endId = e2.findPointerIndex(0)
            // if, for some reason, we don't have pointer 0, don't trust the events
            if (startId < 0 || endId < 0) return true

            // Only single-finger drags while measuring or editing a measurement count as
            // calibration, so pinch and other multi-finger gestures are never tracked.
            val calibrationEvent = (isMeasurementToolActive() || isMeasurementEditActive()) && (e1.pointerCount == 1 && e2.pointerCount == 1);

            if (calibrationEvent) {
                // Precondition: loupeView and sheetCoordinateMapper must be set before a
                // calibration drag, or these throw NullPointerException.
                loupeView!!.trackTouch(AnnotationEditEvent.Calibration(SheetMotionEvent(
                    e2,
                    sheetCoordinateMapper!!.toSheet(e2)
                )))
            }
            // Every scroll is reported as handled, whether or not it was tracked.
            return true
        }
    }

    private var v2AnnotationBottomSheet: V2AnnotationBottomSheet? = null

    var sheet: SheetViewable? = null

    private var sheetCoordinateMapper: SheetCoordinateMapper? = null


}
