/*
 * Connects an assets sheet view to four mobius view models and to the filter and bulk event
 * streams, using callbacks supplied by the host. onStart subscribes to each event relay and turns
 * child events into parent annotation mobius actions, filter updates, annotation reloads and
 * bottom-sheet hides, adding every subscription to disposables. viewModelStoreOwner must be
 * assigned before onStart or any public method, because the lazy view models read it on first
 * access. Assets mode is never stored here; it is derived on each call from hasAssetFilterSet, so
 * toggling, exiting and the display checks all follow the host's filter state.
 */
package com.ixlebex.assetspt.presenters

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.evrinex.analyticslib.AnalyticsEvent
import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.components.assets.tracking.AssetBulkEvent
import com.ixlebex.android.components.assets.tracking.AssetBulkEvents
import com.ixlebex.android.components.assets.tracking.AssetFilterEvent
import com.ixlebex.android.components.assets.tracking.AssetFilterEvents
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assetspt.mobius.bulk.AssetsBulkViewModel
import com.ixlebex.assetspt.mobius.bulk.BulkEvent
import com.ixlebex.assetspt.mobius.configuration.AssetPTConfigurationViewModel
import com.ixlebex.assetspt.mobius.configuration.ConfigurationAction
import com.ixlebex.assetspt.mobius.configuration.ConfigurationEvent
import com.ixlebex.assetspt.mobius.sheetviewing.AssetsPTSheetViewingViewModel
import com.ixlebex.assetspt.mobius.sheetviewing.AssetsViewingAction
import com.ixlebex.assetspt.mobius.sheetviewing.AssetsViewingEvent
import com.ixlebex.assetspt.mobius.tracking.AssetTrackingViewModel
import com.ixlebex.assetspt.mobius.tracking.AssetTrackingViewModelFactory
import com.ixlebex.assetspt.mobius.tracking.TrackingEvent
import com.ixlebex.assetspt.view.AssetsSheetView
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import io.reactivex.rxkotlin.addTo

/**
 * The two factory parameters are not kept as properties; they are captured only by the lazy
 * initializers of the tracking and bulk view models.
 */
class AssetsSheetViewPresenter(
    private val projectFlags: ProjectFlags,
    private val assetFilterEvents: AssetFilterEvents,
    private val toolbarViewModel: AnnotationToolbarViewModel,
    private val annotationParentMobius: AnnotationParentMobius,
    private val localizationHelper: AssetLocalizationHelper,
    private val showAssetsFilter: () -> Unit,
    private val addAssetsFilter: () -> Unit,
    private val clearAssetFilter: () -> Unit,
    private val clearTemporarySheetMode: () -> Unit,
    private val setTemporaryAssetsSheetMode: () -> Unit,
    private val reloadAnnotations: () -> Unit,
    private val hideBottomSheet: () -> Unit,
    private val hasAssetFilterSet: () -> Boolean,
    private val applyNewFilter: (AssetFilterModel) -> Unit,
    private val analyticsEventDispatcher: (AnalyticsEvent) -> Unit,
    trackingMobiusFactory: AssetTrackingViewModelFactory,
    bulkMobiusFactory: AssetsBulkViewModel.Factory,
    private val bulkEvents: AssetBulkEvents,
    private val customAttributesHelper: CustomAttributesHelper
) : BasePresenter<AssetsSheetView>() {

    /**
     * Must be set before the first access to any of the four view models below; ViewModelProvider
     * scopes them to this owner, so every get on the same owner returns the same instance.
     */
    lateinit var viewModelStoreOwner: ViewModelStoreOwner

    /**
     * Lazy, so the owner is read only when this model is first used; it relies on the provider's
     * default factory.
     */
    private val configMobius: AssetPTConfigurationViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(AssetPTConfigurationViewModel::class.java)
    }

    private val sheetViewMobius: AssetsPTSheetViewingViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(AssetsPTSheetViewingViewModel::class.java)
    }

    /**
     * Built through the injected factory, unlike the configuration and sheet viewing models.
     */
    private val trackingMobius: AssetTrackingViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner, trackingMobiusFactory)
            .get(AssetTrackingViewModel::class.java)
    }

    private val bulkMobius: AssetsBulkViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner, bulkMobiusFactory)
            .get(AssetsBulkViewModel::class.java)
    }

    /**
     * There is no separate mode flag: assets mode is on exactly when the host reports an asset
     * filter.
     */
    private fun assetsModeOn(): Boolean {
        return hasAssetFilterSet()
    }

    override fun onStart() {

        // Fails early with a clear message; otherwise the first lazy view model access would throw
        // an uninitialized property error instead.
        if (!::viewModelStoreOwner.isInitialized)
            throw IllegalStateException("Initialize viewModelStoreOwner before calling startListeningToChildMobiusEvents")

        // Only ConfigurationFinished is forwarded, re-emitted as EnterAssetAnnotationCreationMode
        // on the sheet viewing model; when that event appears on its relay, the subscription below
        // prepares creation mode.
        configMobius.eventRelay.subscribe { event ->
            if (event is ConfigurationEvent.ConfigurationFinished) sheetViewMobius.event(
                AssetsViewingEvent.EnterAssetAnnotationCreationMode(
                    event.boundEntityOrigin,
                    event.selectedTool
                )
            )
        }.addTo(disposables)

        // External filter changes are routed through the sheet viewing model rather than applied
        // here; the actual apply and reload happen in its AssetFilterChanged branch.
        assetFilterEvents.events.subscribe { event ->
            if (event is AssetFilterEvent.AssetFilterChanged)
                sheetViewMobius.event(AssetsViewingEvent.AssetFilterChanged(event.newFilter))
        }.addTo(disposables)

        // A statement-form when with no else, so any other sheet viewing event is ignored.
        sheetViewMobius.eventRelay.subscribe { event ->
            when (event) {
                is AssetsViewingEvent.ShowAssetAnnotationsRequested -> showAssetAnnotations()
                is AssetsViewingEvent.EnterAssetAnnotationCreationMode -> prepareAssetAnnotationCreationMode(
                    event
                )
                is AssetsViewingEvent.AssetFilterChanged -> applyAssetFilters(event.newFilter.toFilterModel(customAttributesHelper))
            }
        }.addTo(disposables)

        trackingMobius.eventRelay.subscribe { event ->
            when (event) {
                is TrackingEvent.AnnotationEntityUpdated -> reloadAnnotations()
                is TrackingEvent.DuplicateAssetAnnotation -> annotationParentMobius.action(
                    AnnotationParentMobius.Action.DuplicateAssetAnnotation(
                        event.assetUid,
                        localizationHelper
                    )
                )
                is TrackingEvent.AnnotationDeleted -> {
                    // Reload runs before the sheet is hidden so the deleted annotation is gone
                    // when the surface shows again.
                    reloadAnnotations()
                    hideBottomSheet()
                }
                is TrackingEvent.AskForDeleteAnnotation -> {
                    // do nothing
                }
                // NO_OP is matched by equality as a single object, not by type like the other
                // branches.
                TrackingEvent.NO_OP -> {
                    // do nothing
                }
            }
        }.addTo(disposables)

        bulkMobius.eventRelay.subscribe { event ->
            when (event) {
                is BulkEvent.AnnotationsDeleted -> {
                    reloadAnnotations()
                    hideBottomSheet()
                    // The report marks only deleted as true and counts event.annotationsCount
                    // markups.
                    annotationParentMobius.event(
                        AnnotationParentMobius.Event.ReportAssetBulkChangesApplied(
                            affectedMarkupsCount = event.annotationsCount,
                            duplicated = false,
                            updated = false,
                            deleted = true
                        )
                    )
                }
                is BulkEvent.DuplicateAssetAnnotation -> {
                    annotationParentMobius.action(
                        AnnotationParentMobius.Action.DuplicateAssetAnnotationWithNewAssets(
                            event.annotationUids,
                            event.newAssetUids
                        )
                    )
                    // The reported count is the number of annotation uids duplicated; for example,
                    // three annotation uids give affectedMarkupsCount 3, whatever the size of
                    // newAssetUids.
                    annotationParentMobius.event(
                        AnnotationParentMobius.Event.ReportAssetBulkChangesApplied(
                            affectedMarkupsCount = event.annotationUids.size,
                            duplicated = true,
                            updated = false,
                            deleted = false
                        )
                    )
                    hideBottomSheet()
                }
                is BulkEvent.AskForDeleteAnnotations -> {
                    // do nothing
                }
                BulkEvent.NO_OP -> {
                    // do nothing
                }
            }
        }.addTo(disposables)

        // ofType narrows the shared bulk stream to BulkUpdatesApplied; the reported count is
        // event.assetsUpdated, with only updated set to true.
        bulkEvents.events.ofType(AssetBulkEvent.BulkUpdatesApplied::class.java).subscribe { event ->
            reloadAnnotations()
            hideBottomSheet()
            annotationParentMobius.event(
                AnnotationParentMobius.Event.ReportAssetBulkChangesApplied(
                    affectedMarkupsCount = event.assetsUpdated,
                    duplicated = false,
                    updated = true,
                    deleted = false
                )
            )
        }.addTo(disposables)
    }

    /**
     * The filter is applied before reloading so the reload sees the new filter.
     */
    private fun applyAssetFilters(newFilter: AssetFilterModel) {
        applyNewFilter(newFilter)
        reloadAnnotations()
    }

    /**
     * By default an asset filter is added first; checkIfShouldReloadAssetAnnotations passes false
     * so the existing filter is kept. The temporary sheet mode is set before the reload, and the
     * view is told last.
     */
    private fun showAssetAnnotations(overrideFilter: Boolean = true) {
        if (overrideFilter) addAssetsFilter()
        setTemporaryAssetsSheetMode()
        reloadAnnotations()
        view().showAssetAnnotations()
    }

    /**
     * Sets a gray border at 0.6 alpha, then selects the creation tool with ASSET as the bound
     * entity type and a payload carrying the chosen creation mode.
     */
    private fun prepareAssetAnnotationCreationMode(event: AssetsViewingEvent.EnterAssetAnnotationCreationMode) {
        // update parent Mobius border color and alpha before creating a new annotation
        val updateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        annotationParentMobius.action(
            AnnotationParentMobius.Action.UpdateBorderColor(
                AnnotationColors.gray,
                updateOrigin
            )
        )
        annotationParentMobius.action(
            AnnotationParentMobius.Action.UpdateBorderAlpha(
                0.6f,
                updateOrigin
            )
        )
        annotationParentMobius.action(
            AnnotationParentMobius.Action.CreationToolSelected(
                event.selectedTool,
                BoundEntityType.ASSET,
                AnnotationBoundEntityPayload.AssetAnnotationPayload(
                    event.boundEntityCreationMode,
                    localizationHelper
                )
            )
        )
    }

    /**
     * @return false if its not in asset mode, true otherwise
     * */
    fun requestAssetsFilterDisplay(): Boolean {
        // The filter UI is shown only in assets mode; the return value lets the caller handle the
        // other case.
        val assetModeOn = assetsModeOn()
        if (assetModeOn) {
            showAssetsFilter()
        }
        return assetModeOn
    }

    fun toggleAssetsMode() {
        // Both branches rely on the derived mode, so toggling follows whatever filter the host
        // currently holds.
        if (assetsModeOn()) {
            exitAssetsMode() // reset border and filter back to default values
        } else {
            enterAssetsMode()
        }
    }

    /**
     * Has no mode guard and does not set the filter itself, so assetsModeOn stays false until the
     * host's filter is set, for example through addAssetsFilter in showAssetAnnotations.
     */
    fun enterAssetsMode() {
        analyticsEventDispatcher(
            AnalyticsEvents.AssetSheetsShowmarkups()
        )
        sheetViewMobius.action(AssetsViewingAction.EnterAssetsMode)
        // Tells the configuration model which sheet to work on, taking the uid from the parent
        // mobius's current surface.
        configMobius.action(ConfigurationAction.SelectSheetUid(annotationParentMobius.currentState.surfaceUid ?: ""))
    }

    fun exitAssetsMode() {
        // Makes a repeated exit a no-op, so the hide analytics event and the resets are not sent
        // twice.
        if(!assetsModeOn()) return

        analyticsEventDispatcher(
            AnalyticsEvents.AssetSheetsHidemarkups()
        )
        // After the filter is cleared, assetsModeOn returns false from here on.
        clearAssetFilter()
        clearTemporarySheetMode()
        sheetViewMobius.action(AssetsViewingAction.ExitAssetsMode)

        val updateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        // Restores the default stroke color and fill alpha, undoing the gray border at 0.6 alpha
        // set for asset annotation creation.
        annotationParentMobius.action(
            AnnotationParentMobius.Action.UpdateBorderColor(
                AnnotationColors.defaultStrokeColor,
                updateOrigin
            )
        )
        annotationParentMobius.action(
            AnnotationParentMobius.Action.UpdateBorderAlpha(
                AnnotationColors.defaultFillAlpha,
                updateOrigin
            )
        )
        reloadAnnotations() // restore any annotations without the asset filter
        view().onAssetsModeCleared()
    }

    /**
     * Only in assets mode; the mode is shown again with the current filter left unchanged.
     */
    fun checkIfShouldReloadAssetAnnotations(){
        if(assetsModeOn()){
            showAssetAnnotations(overrideFilter = false)
        }
    }
}
