package com.ixlebex.android.sheets

import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.annotations.AnnotationFilterRepo
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.events.MaintenanceModeEvent
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.features.annotations.AnnotationFilterFragment
import com.ixlebex.android.fragments.MaintenanceModeDialog
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.sheets.nav.SheetNavAction
import com.ixlebex.android.sheets.search.ReloadSheetNavigation
import com.ixlebex.android.sheets.views.AcsSheetPresenter
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.android.views.SheetActivityMenuPresenter
import com.ixlebex.assetspt.presenters.AssetsSheetViewPresenter
import com.ixlebex.av2foundation.tools.PolyDraggingHandle
import com.ixlebex.av2foundation.tools.SelectionDraggingHandle
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.otto.Subscribe
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
@FragmentKey(AcsSheetFragment::class)
class AcsSheetFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val menuPresenter: SheetActivityMenuPresenter,
    private val maintenanceModeManager: MaintenanceModeManager,
    private val analytics: ProjectAnalyticsFacade,
    private val projectFlags: ProjectFlags
) : Fragment(), ReloadSheetNavigation {

    private val destroyDisposable = CompositeDisposable()
    private lateinit var reloadAnnotationHandler: ReloadAnnotationHandler
    private var sheetPresenter: AcsSheetPresenter? = null
    private var sheetView: SheetView2? = null
    private var sheet: SheetViewable? = null
    private var v2AnnotationToastContainer: CoordinatorLayout? = null
    private var sheetCompareMenuItem: MenuItem? = null
    private var arrowLeft: AlloyImageView? = null
    private var arrowRight: AlloyImageView? = null
    private var annotationFilterFragment: AnnotationFilterFragment? = null
    private var annotationFilter: AnnotationFilter? = null
    private var haveDisplayedNotCurrent: Boolean = false
    private val destroyedRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private val sheetSizeRelay: BehaviorRelay<Size> = BehaviorRelay.create()
    private lateinit var assetsSheetViewPresenter: AssetsSheetViewPresenter

    private fun reloadHorizontalNavigation() {
        sheetViewerMobius.dispatch(
            SheetNavAction.SetSheetNavParams(
                sheetUid = sheet!!.uid,
                sheetFilter = sheetFilter,
                sheetOrder = sheetOrder,
                sectionLabel = requireArguments().getString("selected_sheet_section_label")
            )
        )
    }

    private fun listenToHorizontalNavigationChanges() {
        sheetViewerMobius.getRenderDataStream()
                .map { model -> model.navState }
                .distinctUntilChanged()
                .subscribe { navState ->
                    val previousSheetUid = navState.previousSheetUid
                    val nextSheetUid = navState.nextSheetUid
                    arrowLeft!!.isEnabled = previousSheetUid.isPresent
                    arrowRight!!.isEnabled = nextSheetUid.isPresent
                    // Navigation stays enabled while either neighbour exists; it is disabled only
                    // when both are empty.
                    sheetActivityViewModel.setSheetNavigationEnabled(!nextSheetUid.isEmpty || !previousSheetUid.isEmpty)
                }
                .addTo(destroyDisposable)
    }

    private fun setNavArrowCallbacks() {
        sheetViewerMobius.getRenderDataStream()
                .map { model -> model.navState }
                .distinctUntilChanged()
                .subscribe { navState ->
                    val previousSheetUid = navState.previousSheetUid
                    val nextSheetUid = navState.nextSheetUid
                    // These listeners are replaced on every nav-state change, so each click uses
                    // the neighbour uids from the latest state. Assets mode is only exited when a
                    // neighbour exists; otherwise showSheet gets null.
                    arrowLeft!!.setOnClickListener {
                        analytics.sheetAnalytics.buttonPrevious(projectUid.uidString)
                        if (previousSheetUid.isPresent) {
                            assetsSheetViewPresenter.exitAssetsMode()
                            showSheet(previousSheetUid.get().uidString)
                        } else {
                            showSheet(null)
                        }
                    }
                    arrowRight!!.setOnClickListener {
                        analytics.sheetAnalytics.buttonNext(projectUid.uidString)
                        if (nextSheetUid.isPresent) {
                            assetsSheetViewPresenter.exitAssetsMode()
                            showSheet(nextSheetUid.get().uidString)
                        } else {
                            showSheet(null)
                        }
                    }
                }
                .addTo(destroyDisposable)
    }

    private fun showBulkChangesApplied(event: AnnotationParentMobius.Event.ReportAssetBulkChangesApplied) {
        // Deleted takes precedence over duplicated; if neither flag is set, a plain updated
        // message is used.
        val message = if (event.deleted) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument, so 1 gives the singular string with "1".
            resources.getQuantityString(
                R.plurals.assets_pt_bulk_annotations_deleted,
                event.affectedMarkupsCount,
                event.affectedMarkupsCount
            )
        } else if (event.duplicated) {
            resources.getQuantityString(
                R.plurals.assets_pt_bulk_annotations_duplicated,
                event.affectedMarkupsCount,
                event.affectedMarkupsCount
            )
        } else {
            getString(
                    R.string.asset_bulk_updated_message,
                    event.affectedMarkupsCount
            )
        }
        showToast(message)
    }

    internal fun showToast(text: String) {
        // Requires the toast container, so calling this before the view exists throws.
        AlloyToast.make(v2AnnotationToastContainer!!, AlloyToast.Config(text = text))
                .show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        saveViewerState(outState)
        if (sheet != null) {
            // "uid" is written only when a sheet is loaded, so a restore can find it missing.
            outState.putString("uid", sheet!!.uid.uidString)
        }
        // A null filter is stored as null under this key.
        outState.putParcelable(FILTER_KEY, annotationFilter)
        outState.putBoolean(NOT_CURRENT_DIALOG_SHOWN_KEY, haveDisplayedNotCurrent)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Reset the stored annotation filter once the viewer goes away.
        AnnotationFilterRepo(requireContext()).save(AnnotationFilter())
        // Subscriptions are disposed before the sheet view is destroyed, so nav-state callbacks
        // that dereference arrowLeft and arrowRight with !! stop first.
        destroyDisposable.clear()
        sheetView?.destroy()
        // Because this is a BehaviorRelay, subscribers that arrive later still receive the
        // destroyed flag.
        destroyedRelay.accept(true)
        betaBannerViewModel.setViewerOpened(false)
        super.onDestroyView()
    }

    private fun onBackPressed() {
        // The default is true when the argument is missing, so the Sheets tab is opened instead of
        // popping the back stack.
        if (requireArguments().getBoolean("back_to_sheets", true)) {
            val launchIntent = ProjectActivity.getLaunchIntent(requireContext(), projectUid.uidString, ProjectActivity.Tab.SHEETS)
            // CLEAR_TOP reuses an existing ProjectActivity in the task and finishes the activities
            // above it.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(launchIntent)
        } else {
            requireActivity().onBackPressed()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu is cleared first so that repeated prepare calls do not add duplicate items.
        menu.clear()
        menuPresenter.inflateMenu(menu, requireActivity().menuInflater)
        sheetCompareMenuItem = menu.findItem(R.id.menu_sheet_compare)
        // Requires annotationFilter to be set before the menu is prepared, or this throws.
        menuPresenter.setFilterIndicator(annotationFilter!!.isFilterSet)
        super.onPrepareOptionsMenu(menu)
    }

    private fun saveViewerState(savedInstanceState: Bundle) {
        if (sheetView != null) {
            val currentViewport = currentViewport
            savedInstanceState.putFloat("tx", currentViewport.centerX)
            savedInstanceState.putFloat("ty", currentViewport.centerY)
            savedInstanceState.putFloat("scale", currentViewport.scale)
        }
    }

    internal val currentViewport: Viewport.FocusPoint
        get() {
            val viewport = sheetView!!.detailLevelManager.viewport
            // Near minimum zoom, the exact min scale is saved instead of the current scale, so the
            // restored viewport stays at min scale.
            val scale = if (sheetPresenter!!.isEffectivelyAtMinScale) {
                sheetView!!.minScale
            } else {
                sheetView!!.scale
            }
            return Viewport.FocusPoint(PointF(viewport.centerX().toFloat(), viewport.centerY().toFloat()), scale)
        }

    private val isMeasurementToolActive: Boolean
        private get() = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.AV2_ADDITIONAL_MEASUREMENT_TOOLS)) {
            // Assumes the toolbar state value is a ToolbarState; any other value makes the cast
            // throw.
            Tools.newMeasurementMenu.tools.contains((toolbarViewModel.state.value as AnnotationToolbarViewModel.ToolbarState)
                    .selectedTool)
        } else {
            Tools.measurementMenu.tools.contains((toolbarViewModel.state.value as AnnotationToolbarViewModel.ToolbarState)
                    .selectedTool)
        }

    private val isPolyMeasureToolActive: Boolean
        private get() = ((toolbarViewModel.state.value as AnnotationToolbarViewModel.ToolbarState)
                .selectedTool == Tools.polygonMeasurement)
                || ((toolbarViewModel.state.value as AnnotationToolbarViewModel.ToolbarState)
                        .selectedTool == Tools.polylineMeasurement)

    private val isPolyMeasureDragging: Boolean
        get() = ((annotationParentMobius.currentState
                .globalState
                .toolState is PolyDraggingHandle))

    private val isMeasurementEditActive: Boolean
        private get() {
            val annotation = annotationParentMobius.currentState.singleSelectedAnnotation
            return annotation?.type?.isMeasurementAnnotationType == true &&
                    annotationParentMobius.currentState
                            .toolState is SelectionDraggingHandle
        }

    @Subscribe
    fun inMaintenanceMode(maintenanceModeEvent: MaintenanceModeEvent?) {
        // The dialog is shown only while maintenance is on and the user has not yet been notified.
        // The event itself is not read.
        if (maintenanceModeManager.isMaintenanceMode &&
                !maintenanceModeManager.isUserNotifiedOfMaintenance
        ) {
            MaintenanceModeDialog.showIfNotAlreadyShowing(
                    maintenanceModeManager, childFragmentManager)
        }
    }

    private fun centerOnPoint(center: PointF, zoomLevel: Float) {
        val sheetSize = sheetSizeRelay.value
        if (sheetSize != null) {
            // Does nothing until a sheet size has been emitted. The center is a fraction scaled by
            // the latest sheet size, e.g. x 0.5 on a sheet 2000 wide slides to 1000.
            sheetView!!.slideToAndCenterWithScale(center.x.toDouble() * sheetSize.width, center.y.toDouble() * sheetSize.width, zoomLevel)
            setScaleFactor(zoomLevel)
        }
    }

    private fun clearFilters() {
        // Resets every filter except progress-tracking mode and the link badge filter, which is
        // reset separately. The filter rows are refreshed before annotations are reloaded and
        // redrawn.
        annotationFilter!!.resetAllButProgressTrackingMode()
        annotationFilter!!.resetLinkBadgeFilter()
        annotationFilterFragment!!.updateFilterRowStates()
        reloadAnnotationHandler.reloadAnnotations()
        reloadAnnotationHandler.invalidateAnnotationView()
    }

    companion object {
        private const val FILTER_KEY = "annotation_filter"
        private const val NOT_CURRENT_DIALOG_SHOWN_KEY = "have_displayed_not_current"
    }
}
