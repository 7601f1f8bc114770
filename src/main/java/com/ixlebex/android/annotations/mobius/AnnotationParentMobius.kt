/*
 * Coordinates an annotation screen as a parent Mobius view model over six child components: a
 * bottom sheet, an issues bottom sheet, a toolbar, the annotation view, an edit-detail panel and
 * an assets component. At construction it subscribes to each child's event relay and turns those
 * events into its own Actions, Effects and Events, or into direct calls back on the children.
 * Actions and the current State go to an updater, which is AnnotationParentUpdater unless one is
 * supplied, and that updater yields a Next of State, Effect and Event. Effects go to an
 * AnnotationParentProcessor built from five of the children and the shared repository, analytics,
 * transformer provider and feature flag. State wraps a GlobalState and adds the surface uid and
 * size, the calibration, the payload and the tracked bottom sheet, which many handlers read at the
 * moment an event arrives. Factory and the assisted FactoryFactory let Dagger build the model when
 * the children are only known at runtime.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction
import com.ixlebex.android.mvi.Next
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius.BottomSheetEvent
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel.ToolbarEvent
import com.ixlebex.av2foundation.tools.BoundAnnotationTool
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import io.reactivex.rxkotlin.addTo
import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.android.annotations.calibration.presentation.CalibrationCreateModel
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.pgfoundation.AnnotationUid
import com.evrinex.analyticslib.LocationEditAction
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.state.managers.modemanager.SelectableMode
import com.ixlebex.android.annotations.models.AnnotationViewFilter
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.android.mvi.UIEffect
import com.ixlebex.av2foundation.ScreenPoints
import android.graphics.PointF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.av2foundation.tools.ToolState
import dagger.assisted.AssistedFactory

/**
 * Only the six children, the Lazy transformer provider, the repository, analytics, the global
 * state and the feature flag have no default. Factory passes exactly these eleven, so it always
 * gets the main-thread and io schedulers, the AnnotationParentUpdater and MainThreadCheck. The
 * same Lazy provider, repository, analytics and feature flag go to both the default updater and
 * the processor. The initial State sets only globalState and leaves every other field at its
 * default.
 */
open class AnnotationParentMobius(
    private val bottomSheetMobius: AnnotationBottomSheetMobius,
    private val issuesBottomSheetMobius: IssuesBottomSheetMobius,
    private val toolbarViewModel: AnnotationToolbarViewModel,
    private val viewMobius: AnnotationMobius,
    private val editDetailMobius: AnnotationEditDetailMobius,
    private val assetsMobius: AnnotationAssetsMobius,
    lazyTransformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
    private val repository: V2AnnotationRepository,
    analytics: V2AnnotationsAnalytics,
    globalState: GlobalState,
    private val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
    uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    effectsScheduler: Scheduler = Schedulers.io(),
    updater: (AnnotationParentMobius.State, AnnotationParentMobius.Action) -> Next<AnnotationParentMobius.State, AnnotationParentMobius.Effect, AnnotationParentMobius.Event> = AnnotationParentUpdater(
        repository,
        lazyTransformerProvider,
        analytics,
        v2AnnotationFeatureFlag,
    ),
    mainThreadCheck: (Thread) -> Boolean = MainThreadCheck
    )
    : MobiusViewModel<AnnotationParentMobius.Action, AnnotationParentMobius.Effect, AnnotationParentMobius.State, AnnotationParentMobius.State, AnnotationParentMobius.Event>(AnnotationParentMobius.State(globalState = globalState),
    updater = updater,
    processor = AnnotationParentProcessor(bottomSheetMobius,
        issuesBottomSheetMobius,
        toolbarViewModel,
        viewMobius,
        assetsMobius,
        repository,
        analytics,
        lazyTransformerProvider,
        v2AnnotationFeatureFlag),
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck) {

    // The subscriptions are made once, at construction, and each is added to the inherited
    // disposables. Kotlin runs init blocks and property initializers in declaration order, so this
    // block runs before transformerProvider below is assigned. A child event handled during
    // subscription that reached handleShowingCalibration would find that field unset, so keep this
    // order in mind when moving declarations.
    init {
        subscribeToChildMobiiEvents()
    }

    // get() resolves the Lazy as soon as the view model is built, so the deferral lasts only until
    // construction. The calibration flow reads permissionsProvider from this value to decide
    // whether the user may publish.
    internal val transformerProvider: FeatureBoundAnnotationTransformerProvider = lazyTransformerProvider.get()

    // Keeps at most one caliper. When a calibration exists and several calipers are listed, all
    // unpublished ones are deleted and the first published one is returned. If none of them is
    // published, the one with the calibration's uid is kept and returned, or null when none has it,
    // and the others are deleted. Example: three calipers with one published
    // gives two deleted uids and the published caliper returned.
    private fun possiblyCleanupOrphanedCalipers(
        surfaceCalibration: SurfaceCalibration?,
        currentCalipers: List<PgbsAnnotation>): PgbsAnnotation? {
        // This is the default result. With no calibration, or with zero or one caliper, the first
        // entry is returned (null for an empty list) and nothing is deleted or removed.
        var currentCaliper = currentCalipers.firstOrNull()
        if (surfaceCalibration != null && currentCalipers.size > 1) {
            //More than one caliper exists, meaning an orphaned caliper exists somewhere. Lets remove that one
            currentCaliper = currentCalipers.firstOrNull { it.isPublished }
                ?: currentCalipers.firstOrNull { it.uid == surfaceCalibration.uid }
            // The identity check (!==) excludes only the kept instance, and published calipers
            // never pass the filter. So with two published calipers neither is deleted and the
            // first is returned. When no caliper is published and none matches the calibration
            // uid, currentCaliper is null and every caliper is deleted.
            val calibrationsToDelete = currentCalipers.filter { it.isPublished.not() && it !== currentCaliper }
            val uids = calibrationsToDelete.map { it.uid }
            // The repository deletes first, and the RemoveAnnotations action then drops the same
            // uids from the loop's state. Both calls run even when uids is empty, for example when
            // every listed caliper is published.
            repository.deleteAnnotations(
                uids,
                PgbsType.CALIBRATION
            )
            action(Action.RemoveAnnotations(uids))
        }
        return currentCaliper
    }

    // Each public setter here only wraps its argument in an Action; the updater decides what the
    // resulting State holds.
    fun setInitialSelection(urlState: UrlState) {
        action(Action.SetInitialSelections(urlState))
    }

    fun setHistorySetUid(historySetUid: String) {
        action(Action.SetHistorySetUid(historySetUid))
    }

    fun setViewableInfo(viewableInfo: AnnotationViewableInfo) {
        action(Action.SetViewableInfo(viewableInfo))
    }

    fun clearSelectedTool() {
        action(Action.ClearSelectedTool)
    }

    // Unlike the setters above, this emits an Effect rather than an Action. The Effect is built
    // from state as it stands at call time: surfaceSize is Size(0f, 0f) until an
    // UpdateSurfaceDimens action has been applied, and surfaceType is null while
    // annotationViewableInfo is unset.
    fun setInitialScale(scale: Float, scaledWidth: Float, surfaceUid: String) {
        effect(Effect.SetInitialScreenContext(
            scale,
            scaledWidth,
            surfaceUid,
            currentState.surfaceSize,
            currentState.annotationViewableInfo?.surfaceType))
    }

    // Chooses between opening the set-calibration form and starting a fresh calibration. The
    // toolbar's calibration tool reaches it with the caliper returned by
    // possiblyCleanupOrphanedCalipers, and the calibration-type popup reaches it with a null
    // caliper. Calibration values other than TWO_POINT and SCALE do nothing.
    private fun handleShowingCalibration(calibrationType: AnnotationMobius.Calibration, currentCaliper: PgbsAnnotation?) {
        when (calibrationType) {
            AnnotationMobius.Calibration.TWO_POINT -> {
                // With a stored calibration or a caliper, the existing one is shown for editing,
                // and the user starts drawing only when both are absent. From the popup the
                // caliper is null, so this test then depends on currentState.surfaceCalibration
                // alone.
                if (currentState.surfaceCalibration != null || currentCaliper != null) {
                    currentCaliper?.run {
                        // Selects the caliper so it is the current selection while its form is
                        // open. This step is skipped when only surfaceCalibration is set.
                        dispatch(Action.UpdateWhichAnnotationsSelected(listOf(uid)))
                    }
                    // The flag handed to the form as its editable argument is the PUBLISH
                    // permission, not a separate edit permission.
                    val userCanEdit = transformerProvider.permissionsProvider
                        .userCanPerform(AnnotationAction.PUBLISH)
                    bottomSheetMobius.showSetCalibrationFragment(calibrationType,
                        userCanEdit,
                        currentState.surfaceCalibration)
                } else {
                    // Fresh two-point setup: switch the mode, arm the calibration tool with a null
                    // payload, then show the banner. The HandleDrawingCalibrationFinished branch
                    // below leaves this mode and opens the form.
                    action(Action.SetMode(Mode.TwoPointCalibration))
                    action(Action.CreationToolSelected(Tools.calibration, BoundEntityType.CALIBRATION, null))
                    viewMobius.event(AnnotationMobius.ViewEvent.View.ShowBannerForTwoPointCalibration)
                }
            }
            // The SCALE case always ends in the form, whether or not a calibration exists.
            AnnotationMobius.Calibration.SCALE -> {
                val userCanEdit = transformerProvider.permissionsProvider
                    .userCanPerform(AnnotationAction.PUBLISH)
                // Without a stored calibration, any two-point setup is torn down first: the banner
                // is hidden, the mode returns to Standard and DeleteCalibration is dispatched. The
                // form then opens with a null calibration.
                if (currentState.surfaceCalibration == null) {
                    viewMobius.event(AnnotationMobius.ViewEvent.View.HideBannerForTwoPointCalibration)
                    action(Action.SetMode(Mode.Standard))
                    dispatch(Action.DeleteCalibration)
                }
                bottomSheetMobius.showSetCalibrationFragment(
                    calibrationType,
                    userCanEdit,
                    currentState.surfaceCalibration)
            }
            else -> {}
        }
    }

    // The extra sheet the parent tracks. LinkPreview is set when the bound-entity sheet is
    // dismissed and the selection passes HasLinksPredicate. None is set when manage links opens or
    // when the view closes popups and sheets together.
    sealed class ActiveBottomSheet {
        object LinkPreview : ActiveBottomSheet()

        object None : ActiveBottomSheet()
    }

    // Shared supertype of Event and PaletteEvent.
    abstract class AnnotationEvent

    /**
     * Forwards the events of the child mobii to actions, effects and events of this view model.
     */
    private fun subscribeToChildMobiiEvents() {
        // Bottom sheet events: delete, publish and dismissal become UI effects, tool picks become
        // CreationToolSelected, and View events are ignored here.
        bottomSheetMobius.eventRelay.subscribe { event ->
            when (event) {
                BottomSheetEvent.OnDeletePressed -> effect(Effect.UI.HandleBottomSheetDeletePressed)
                is BottomSheetEvent.OnDismissed -> {
                    // Dismissal allows the edit popover again before the link preview check runs.
                    effect(Effect.UI.UpdateShouldShowEditPopover(true))

                    // The link preview opens only when every selected annotation matches
                    // HasLinksPredicate. all() is true on an empty list, so it also opens when
                    // nothing is selected.
                    if (this@AnnotationParentMobius.currentState.globalState.selectedAnnotations
                            .all(HasLinksPredicate)
                    ) {
                        action(Action.UpdateBottomSheet(ActiveBottomSheet.LinkPreview))
                    }
                }

                is BottomSheetEvent.OnPublishPressed ->
                    effect(Effect.UI.HandleBottomSheetPublishPressed(event.setPublish))

                is BottomSheetEvent.View -> Unit

                is BottomSheetEvent.SetToolAndBoundEntityType -> {
                    // A tool picked inside the sheet is forwarded unchanged with its bound entity
                    // type and payload. Toolbar picks, by contrast, are routed by type first.
                    action(
                        Action.CreationToolSelected(
                            tool = event.tool,
                            boundEntityType = event.boundEntityType,
                            payload = event.payload
                        )
                    )
                }
            }
        }.addTo(disposables)

        // Issues sheet events: dismissal clears the tool, a deleted issue annotation deletes
        // whatever is currently selected, and other kinds are ignored. The update branch is
        // qualified with this@AnnotationParentMobius so it calls the view model's event function
        // rather than the lambda parameter also named event.
        issuesBottomSheetMobius.eventRelay.subscribe { event ->
            when (event) {
                is IssuesBottomSheetMobius.BottomSheetEvent.OnDismissed -> action(Action.ClearSelectedTool)
                is IssuesBottomSheetMobius.BottomSheetEvent.OnIssueAnnotationDeleted -> action(Action.DeleteSelected)
                is IssuesBottomSheetMobius.BottomSheetEvent.OnAnnotationUpdated -> this@AnnotationParentMobius.event(Event.UpdateIssueAnnotation)
                is IssuesBottomSheetMobius.BottomSheetEvent.SetToolAndBoundEntityType ->
                    action(
                        Action.CreationToolSelected(
                            tool = event.tool,
                            boundEntityType = event.boundEntityType,
                            payload = event.payload
                        )
                    )
                else -> {}
            }
        }.addTo(disposables)

        // Toolbar events: undo, redo and deselect map directly to actions, tool selection is
        // routed by bound entity type, and palette picks become style actions tagged with the
        // TOOLBAR origin.
        toolbarViewModel.eventRelay.subscribe { event ->
            when (event) {
                ToolbarEvent.Redo -> action(Action.Redo)
                ToolbarEvent.Undo -> action(Action.Undo)
                ToolbarEvent.Deselect -> action(Action.DeselectAnnotations)
                // Clearing the selection hides both sheets by calling the children directly, with
                // no action passing through this loop.
                ToolbarEvent.OnSelectionCleared -> {
                    bottomSheetMobius.hide()
                    issuesBottomSheetMobius.hide()
                }
                is ToolbarEvent.ShowAssetConfiguration -> {
                    // Deselects first, so the asset configuration sheet opens with an empty bound
                    // entity list and not for a selected markup.
                    action(Action.DeselectAnnotations)
                    bottomSheetMobius.event(
                        BottomSheetEvent.View.ShowBoundEntity(BoundEntityType.ASSET, arrayListOf())
                    )
                }
                is ToolbarEvent.ToggleTextMeasurementDebugUi -> action(Action.ShowTextMeasurementDebugUi(event.isShow))
                is ToolbarEvent.OnToolSelected -> {
                    // Only a BoundAnnotationTool carries a bound entity type. Any other tool
                    // yields null and falls into the plain creation branch below.
                    when (val type = (event.tool as? BoundAnnotationTool)?.boundEntityType) {
                        BoundEntityType.CALIBRATION -> {
                            // See if we have an existing calibration & existing calibration for this surface
                            val existingScaleCalibration =
                                this@AnnotationParentMobius.currentState.surfaceCalibration
                            // Two sources are checked: the calibration held in state, and the
                            // two-point calipers the repository returns for the current surface.
                            // The repository list is fetched inside this handler.
                            val existingTwoPointCalibration =
                                repository.fetchAllCalibrationAnnotationForSurface(
                                    this@AnnotationParentMobius.currentState.surfaceUid!!
                                )
                            // When neither source has a calibration, the user is asked to pick a
                            // type, and the answer comes back as SelectedCalibrationTypeFromPopup.
                            if (existingScaleCalibration == null && existingTwoPointCalibration.isEmpty()) {
                                viewMobius.showCalibrationDialog()
                            } else {
                                // We have one set already, bring up the correct fragment
                                val calibrationTypeToShow =
                                    if (existingScaleCalibration != null && existingScaleCalibration.isScaleCalibration()) {
                                        // SCALE is chosen only when the state holds a calibration
                                        // whose isScaleCalibration() is true. Every other case
                                        // falls to TWO_POINT, including calipers with no state
                                        // calibration.
                                        AnnotationMobius.Calibration.SCALE
                                    } else {
                                        AnnotationMobius.Calibration.TWO_POINT
                                    }
                                // Cleanup runs for both types, so extra unpublished calipers are
                                // deleted even when SCALE is chosen, and the returned caliper is
                                // then unused. Example: no calibration in state and one caliper in
                                // the repository gives TWO_POINT. The caliper comes back
                                // unchanged, is selected, and its form opens.
                                val updatedAnnotation =
                                    possiblyCleanupOrphanedCalipers(
                                        existingScaleCalibration,
                                        existingTwoPointCalibration
                                    )
                                handleShowingCalibration(
                                    calibrationTypeToShow,
                                    updatedAnnotation
                                )
                            }
                        }
                        // These types, and tools with no bound entity type, start creation at once
                        // with the tool's own payload.
                        BoundEntityType.ASSET,
                        BoundEntityType.PHOTO,
                        BoundEntityType.PROGRESS_TRACKING,
                        BoundEntityType.RFI,
                        BoundEntityType.LOCATION,
                        BoundEntityType.DRAFT_LOCATION,
                        null -> {
                            action(
                                Action.CreationToolSelected(
                                    tool = event.tool,
                                    boundEntityType = type,
                                    payload = event.payload
                                )
                            )
                        }
                        BoundEntityType.ISSUE -> {
                            // The issue flow depends on the toolbar's current surface state. When
                            // canCreateIssues is true the issue sheet opens; otherwise a dialog
                            // for the same type is requested.
                            if (toolbarViewModel.surfaceState.value.canCreateIssues) {
                                effect(Effect.UI.ShowBottomSheetForBoundEntity(BoundEntityType.ISSUE))
                            } else {
                                effect(Effect.UI.ShowDialogForBoundEntity(BoundEntityType.ISSUE))
                            }
                        }
                        else -> Unit
                    }
                }
                is PaletteEvent.OnFillColorSelected -> {
                    // Palette choices from the toolbar carry the TOOLBAR origin. The same palette
                    // events from the view carry POPUP, and edit-detail changes carry
                    // EDIT_SURFACE, so the origin passed on tells the three sources apart.
                    action(
                        Action.UpdateFillColor(
                            event.color,
                            V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR
                        )
                    )
                }
                is PaletteEvent.OnBorderColorSelected -> {
                    action(
                        Action.UpdateBorderColor(
                            event.color,
                            V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR
                        )
                    )
                }
                is PaletteEvent.OnTextColorSelected -> {
                    action(
                        Action.UpdateTextColor(
                            event.color,
                            V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR
                        )
                    )
                }
                is PaletteEvent.OnTextSizeSelected -> {
                    action(
                        Action.UpdateTextSize(
                            event.size, V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR
                        )
                    )
                }
                is PaletteEvent.OnBorderWidthSelected -> {
                    action(
                        Action.UpdateBorderWidth(
                            event.width, V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR
                        )
                    )
                }
                is PaletteEvent.OnBorderOpacitySelected -> {
                    action(
                        Action.UpdateBorderAlpha(
                            event.alpha, V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR
                        )
                    )
                }
                is PaletteEvent.OnFillOpacitySelected -> {
                    action(
                        Action.UpdateFillAlpha(
                            event.alpha, V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR
                        )
                    )
                }
            }
        }.addTo(disposables)

        // View events: gestures map one to one onto actions, calibration drawing and popup results
        // are handled here, palette picks are tagged POPUP, and View-only events are ignored.
        viewMobius.eventRelay.subscribe { event ->
            when (event) {
                is AnnotationMobius.ViewEvent.OnDown -> action(Action.OnDown(event.point))
                is AnnotationMobius.ViewEvent.ManageLinksPressed -> {
                    // Opening manage links also sets the tracked sheet to None, so the link
                    // preview is no longer marked active.
                    effect(Effect.UI.ShowManageLinks(event.annotationUid))
                    action(Action.UpdateBottomSheet(ActiveBottomSheet.None))
                }
                is AnnotationMobius.ViewEvent.OnDrag -> action(Action.OnDrag(event.dragVector))
                AnnotationMobius.ViewEvent.CloseToolbarPopups -> action(Action.ClosePopups)
                is AnnotationMobius.ViewEvent.OnTap -> action(Action.OnTap(event.point))
                is AnnotationMobius.ViewEvent.OnTapUp -> action(Action.OnTapUp(event.point))
                is AnnotationMobius.ViewEvent.OnUp -> action(Action.OnUp(event.point))
                AnnotationMobius.ViewEvent.DeselectAnnotations -> action(Action.DeselectAnnotations)
                AnnotationMobius.ViewEvent.CloseToolbarPopupsAndBottomSheet -> {
                    // Closes toolbar popups, both sheets and the tracked bottom sheet as four
                    // separate actions, sent in this order.
                    action(Action.ClosePopups)
                    action(Action.CloseBottomSheet)
                    action(Action.CloseIssuesBottomSheet)
                    action(Action.UpdateBottomSheet(ActiveBottomSheet.None))
                }
                is AnnotationMobius.ViewEvent.DeletePressed -> action(Action.DeleteSelected)
                is AnnotationMobius.ViewEvent.AddAnnotationList -> action(
                    Action.UpsertAnnotationList(
                        event.annotations
                    )
                )
                is AnnotationMobius.ViewEvent.UpdateWhichAnnotationsSelected -> {
                    // Popups are closed before the selection changes.
                    action(Action.ClosePopups)
                    action(Action.UpdateWhichAnnotationsSelected(event.annotationUids))
                }
                is AnnotationMobius.ViewEvent.UpdateSurfaceUidAndSheetFilter -> {
                    action(
                        Action.UpdateSurfaceUidAndSheetFilter(
                            event.surfaceUid, event.sheetViewFilter
                        )
                    )
                }
                is AnnotationMobius.ViewEvent.DuplicatePressed -> {
                    action(Action.DuplicateSelected)
                }
                is AnnotationMobius.ViewEvent.ScaleUpdated -> {
                    // Zoom updates are dropped until initialScaleSet is true. The surface width
                    // comes from the global state's surfaceContext as it is when the event
                    // arrives.
                    if (currentState.initialScaleSet) {
                        action(
                            Action.ScaleUpdated(
                                scale = event.scale,
                                scaledWidth = event.scaledWidth,
                                surfaceWidthInPoints = currentState.globalState.surfaceContext.surfaceWidthInPoints
                            )
                        )
                    }
                }
                is AnnotationMobius.ViewEvent.ChangePublishState -> action(Action.PublishStateUpdated(event.isPublished, event.updateOrigin))
                is AnnotationMobius.ViewEvent.SurfaceSizeSet -> {
                    // The view reports dimensions as a pair, which becomes a Float Size. That Size
                    // later supplies surfaceDimens to the asset effects below.
                    action(
                        Action.UpdateSurfaceDimens(
                            surfaceSize = Size(
                                event.surfaceDimens.first.toFloat(),
                                event.surfaceDimens.second.toFloat()
                            )
                        )
                    )
                }
                is AnnotationMobius.ViewEvent.HandleDrawingCalibrationFinished -> {
                    // The two-point calibration has been drawn, so show the set calibration fragment.
                    viewMobius.event(AnnotationMobius.ViewEvent.View.HideBannerForTwoPointCalibration)
                    // Leaves the TwoPointCalibration mode entered in handleShowingCalibration
                    // before the form opens.
                    action(Action.SetMode(Mode.Standard))

                    // True only when every annotation that passes CalibrationFilter also satisfies
                    // PublishPermissionPredicate. If no annotation passes the filter, the result is true.
                    val canPublishAndPublish = viewMobius.currentState.annotations
                        .filter(CalibrationFilter)
                        .all(PublishPermissionPredicate(this@AnnotationParentMobius))


                    // Unlike the toolbar path, the existing calibration is read from the
                    // repository for the view's surface uid, not from this model's state.
                    val existingCalibration =
                        repository.getSurfaceCalibration(viewMobius.currentState.surfaceUid)

                    // The form always opens as TWO_POINT here, since this event follows drawing in
                    // the two-point mode.
                    bottomSheetMobius.showSetCalibrationFragment(
                        calibrationType = AnnotationMobius.Calibration.TWO_POINT,
                        canPublishAnnotation = canPublishAndPublish,
                        surfaceCalibration = existingCalibration
                    )
                }
                is AnnotationMobius.ViewEvent.HandleEditPressed -> {
                    // The edit sheet gets the global state carried by the event, not this model's
                    // copy, and the view then leaves its creation state.
                    effect(Effect.UI.ShowEditBottomSheet(event.globalState))
                    viewMobius.exitCreationState()
                }
                is AnnotationMobius.ViewEvent.SelectedCalibrationTypeFromPopup -> {
                    // No caliper is passed. TWO_POINT therefore opens the form only if a
                    // calibration is already in state; otherwise it starts drawing.
                    handleShowingCalibration(event.calibrationType, null)
                }
                is AnnotationMobius.ViewEvent.View -> Unit
                // Cancelling the type popup and dismissing the banner both clear the armed tool.
                AnnotationMobius.ViewEvent.CalibrationSelectionCanceled -> action(Action.ClearSelectedTool)
                is AnnotationMobius.ViewEvent.SelectAllAnnotations -> action(Action.SelectAllAnnotations)
                is AnnotationMobius.ViewEvent.FinalizePolyshape -> action(Action.FinalizePolyshape)
                is AnnotationMobius.ViewEvent.BannerDismissed -> action(Action.ClearSelectedTool)
                is PaletteEvent.OnFillColorSelected -> {
                    action(
                        Action.UpdateFillColor(
                            event.color, V2AnnotationsAnalytics.UpdateOrigin.POPUP
                        )
                    )
                }
                is PaletteEvent.OnBorderColorSelected -> {
                    action(
                        Action.UpdateBorderColor(
                            event.color, V2AnnotationsAnalytics.UpdateOrigin.POPUP
                        )
                    )
                }
                is PaletteEvent.OnTextColorSelected -> {
                    action(
                        Action.UpdateTextColor(
                            event.color, V2AnnotationsAnalytics.UpdateOrigin.POPUP
                        )
                    )
                }
                is PaletteEvent.OnTextSizeSelected -> {
                    action(
                        Action.UpdateTextSize(
                            event.size, V2AnnotationsAnalytics.UpdateOrigin.POPUP
                        )
                    )
                }
                is PaletteEvent.OnBorderWidthSelected -> {
                    action(
                        Action.UpdateBorderWidth(
                            event.width, V2AnnotationsAnalytics.UpdateOrigin.POPUP
                        )
                    )
                }
                is PaletteEvent.OnBorderOpacitySelected -> {
                    action(
                        Action.UpdateBorderAlpha(
                            event.alpha, V2AnnotationsAnalytics.UpdateOrigin.POPUP
                        )
                    )
                }
                is PaletteEvent.OnFillOpacitySelected -> {
                    action(
                        Action.UpdateFillAlpha(
                            event.alpha, V2AnnotationsAnalytics.UpdateOrigin.POPUP
                        )
                    )
                }
            }
        }.addTo(disposables)

        // Edit-detail events: back and close go straight to the bottom sheet, opacity, text, size
        // and thickness use the EDIT_SURFACE default origin, and colors are routed by editing
        // mode.
        editDetailMobius.eventRelay.subscribe { event ->
            when (event) {
                AnnotationEditDetailMobius.EditDetailEvent.HandleBackPressed -> bottomSheetMobius.handleOnBack()
                AnnotationEditDetailMobius.EditDetailEvent.HandleClosePressed -> bottomSheetMobius.hide()
                is AnnotationEditDetailMobius.EditDetailEvent.OnUpdateBorderOpacity ->
                    action(Action.UpdateBorderAlpha(event.opacity))
                is AnnotationEditDetailMobius.EditDetailEvent.OnUpdateFillOpacity ->
                    action(Action.UpdateFillAlpha(event.opacity))
                is AnnotationEditDetailMobius.EditDetailEvent.OnUpdateText ->
                    action(Action.UpdateText(event.text))
                is AnnotationEditDetailMobius.EditDetailEvent.OnUpdateTextSize ->
                    action(Action.UpdateTextSize(event.size))
                is AnnotationEditDetailMobius.EditDetailEvent.OnUpdateBorderThickness ->
                    action(Action.UpdateBorderWidth(event.thickness))
                is AnnotationEditDetailMobius.EditDetailEvent.OnColorUpdated -> {
                    // The editing mode picks which color the value applies to, and any other mode
                    // is ignored.
                    when (event.editingMode) {
                        AnnotationDetailEditingMode.BORDER -> action(
                            Action.UpdateBorderColor(
                                event.color, V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
                            )
                        )
                        AnnotationDetailEditingMode.FILL -> action(
                            Action.UpdateFillColor(
                                event.color, V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
                            )
                        )
                        AnnotationDetailEditingMode.TEXT -> action(
                            Action.UpdateTextColor(
                                event.color, V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
                            )
                        )
                        else -> {}
                    }
                }
            }
        }.addTo(disposables)

        // Asset events become effects. Each carries the surface uid, dimensions, calibration and
        // screen contexts, and viewable info copied from state at that moment.
        assetsMobius.eventRelay.subscribe { event ->
            when (event) {
                is AnnotationAssetsMobius.Event.AssetDuplicated -> {
                    // The first selected annotation is the copy source. With no selection or no
                    // surface uid nothing is emitted.
                    val sourceAnnotation =
                        this@AnnotationParentMobius.currentState.globalState.selectedAnnotations.firstOrNull()
                    val surfaceUid = this@AnnotationParentMobius.currentState.surfaceUid
                    if (sourceAnnotation != null && surfaceUid != null) {
                        effect(
                            Effect.DuplicateAssetAnnotation(
                                currentUserUid = currentState.globalState.currentUserUid,
                                boundEntityUid = event.newAssetUid.uidString,
                                annotation = sourceAnnotation,
                                surfaceUid = surfaceUid,
                                calibrationContext = currentState.globalState.calibrationContext,
                                surfaceDimens = currentState.surfaceSize.width to currentState.surfaceSize.height,
                                screenContext = currentState.globalState.screenContext,
                                categoryName = event.categoryName,
                                viewableInfo = currentState.annotationViewableInfo,
                            )
                        )
                    }
                }
                is AnnotationAssetsMobius.Event.SaveAssetAnnotationsRequested -> {
                    // return@subscribe ends only this event's handling; the subscription stays
                    // active for later events.
                    val surfaceUid = currentState.surfaceUid ?: return@subscribe
                    val payload = currentState.payload
                    // The state payload's location is copied to the asset only when three things
                    // hold: exactly one annotation is saved, the payload is an asset payload, and
                    // it has a location. Example: saving two annotations skips the location update
                    // but still saves both.
                    if (event.annotations.size == 1 && payload is AnnotationBoundEntityPayload.AssetAnnotationPayload) {
                        payload.location?.let {
                            assetsMobius.action(
                                AnnotationAssetsMobius.Action.UpdateAssetLocation(
                                    assetUid = AssetUid(event.boundEntityUid),
                                    location = it
                                )
                            )
                        }
                    }
                    // Emits one SaveAssetMarkup per annotation. Each is marked newly created and
                    // carries the event's payload, not the state's.
                    event.annotations.forEach { annotation ->
                        this@AnnotationParentMobius.effect(
                            Effect.SaveAssetMarkup(
                                surfaceUid = surfaceUid,
                                annotation = annotation,
                                surfaceDimens = currentState.surfaceSize.width to currentState.surfaceSize.height,
                                boundEntityUid = event.boundEntityUid,
                                payload = event.payload,
                                viewableInfo = currentState.annotationViewableInfo,
                                isNewlyCreated = true,
                            )
                        )
                    }
                }
                is AnnotationAssetsMobius.Event.DuplicateAssetAnnotationWithNewAssets -> {
                    val surfaceUid = currentState.surfaceUid
                    // Nothing is emitted for an empty uid list or without a surface uid.
                    if (event.annotationUids.isNotEmpty() && surfaceUid != null) {
                        val selectedAnnotations = currentState.globalState.selectedAnnotations
                        // Uids not found among the selected annotations are dropped, so
                        // annotations can be shorter than newAssetUids. For example, three uids
                        // with only two selected give two annotations alongside three new asset
                        // uids.
                        val annotations =
                            event.annotationUids.mapNotNull { selectedAnnotations.firstOrNull(UidPredicate(it)) }
                        effect(
                            Effect.DuplicateAssetAnnotations(
                                currentUserUid = currentState.globalState.currentUserUid,
                                annotations = annotations,
                                newAssetUids = event.newAssetUids,
                                surfaceUid = surfaceUid,
                                calibrationContext = currentState.globalState.calibrationContext,
                                surfaceDimens = currentState.surfaceSize.width to currentState.surfaceSize.height,
                                screenContext = currentState.globalState.screenContext,
                                viewableInfo = currentState.annotationViewableInfo,
                            )
                        )
                    }
                }
                else -> Unit
            }
        }.addTo(disposables)
    }

    // These public helpers send their actions with dispatch, while the setters above use action.
    fun selectAllAnnotations() {
        dispatch(Action.SelectAllAnnotations)
    }

    fun unselectAllAnnotations() {
        dispatch(Action.DeselectAnnotations)
    }

    fun setTextMeasurementCallbackFn() {
        dispatch(Action.SetTextBoundsCallbackFn)
    }

    // Inputs the updater reduces together with State. Many are produced by the child-event
    // handlers above rather than by outside callers.
    sealed class Action {
        object CloseIssuesBottomSheet : Action()


        object CloseBottomSheet : Action()

        object ClosePopups : Action()

        data class Disambiguate(val annotationSet: AnnotationSet) : Action()

        data class AddLocationToNewIssue(val locationUid: String?) : Action()

        /**
         * Creates an event for the Mobius loop to deselect all currently selected annotations
         */
        object DeselectAnnotations : Action()

        object DeleteSelected : Action()

        object DuplicateSelected : Action()


        /**
         * Dispatched from handleShowingCalibration when SCALE is chosen and no calibration is
         * stored.
         */
        object DeleteCalibration : Action()

        data class DuplicateAssetAnnotation(val assetToCopy: String,
                                            val localizationHelper: AssetLocalizationHelper) : Action()

        object ClearFromDisambiguation : Action()

        object ClearSelectedTool : Action()

        data class CreateSurfaceUidFromDocumentUidAndGuid(
                val documentUid: String,
                val viewableGuid: String
        ) : Action()

        data class AddLocationToNewAssetPayload(val location: GGLocationModel?) : Action()

        /**
         * Sent with a null payload from the calibration flow, and with the source's own payload
         * from sheet and toolbar picks.
         */
        data class CreationToolSelected(val tool: Tool,
                                        val boundEntityType: BoundEntityType?,
                                        val payload: AnnotationBoundEntityPayload?) : Action()

        data class DuplicateAssetAnnotationWithNewAssets(val annotationUids: List<String>,
                                                         val newAssetUids: List<String>) : Action()

        /**
         * Creates an event for the Mobius loop to add links to annotation
         * @param annotationUid - UID of the annotation w/ the bound entity
         */
        data class AddLinks(
                val annotationUid: String,
                val links: List<PgbsLink>
        ) : Action()

        data class OnDrag(internal val dragVector: Vector) : Action()

        object Redo : Action()

        object FinalizePolyshape : Action()

        data class ExemptMarkupsFromFiltering(val markupUids: Set<AnnotationUid>) : Action()

        data class ReportSurfaceUidAndEntityId(val surfaceUid: String, val baseEntityId: String) : Action()

        data class RemoveLinks(val annotationUid: String, val links: List<PgbsLink>) : Action()

        /**
         * Sent only once initialScaleSet is true, with the width from the global surface context.
         */
        data class ScaleUpdated(val scale: Float, val scaledWidth: Float, val surfaceWidthInPoints: SurfacePoints) : Action()

        data class PublishStateUpdated(val isPublished: Boolean, val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()

        data class SaveCalibration(val model: CalibrationCreateModel): Action()

        /**
         * Sent after the repository has deleted the same uids in possiblyCleanupOrphanedCalipers.
         */
        data class RemoveAnnotations(val markupUids: List<String>) : Action()

        object IssueCreated: Action()

        data class OnTap(val point: Vector) : Action()

        data class OnDown(val point: Vector) : Action()

        data class OnUp(val point: Vector) : Action()

        data class OnTapUp(val point: Vector) : Action()

        /**
         * Initialize the Mobius loop with the current annotation state
         */
        data class SetCurrentAnnotations(
            val annotations: AnnotationSet,
            val calibrationContext: CalibrationContext,
            val surfaceCalibration: SurfaceCalibration?,
            val sheetViewFilter: SheetViewFilter,
            val surfaceContext: SurfaceContext,
        ) :
        Action()

        /**
         * Set the initial selections of the Mobius loop
         */
        data class SetInitialSelections(val urlState: UrlState) : Action()

        data class SetHistorySetUid(val historySetUid: String): Action()

        /**
         * Selects the annotation picked from the disambiguation list
         */
        data class SelectFromDisambiguation(val annotationUid: String) : Action()

        /**
         * Selects all annotations
         */
        object SelectAllAnnotations : Action()

        data class SendIssueAnnotationAnalytics(
                val annotations: AnnotationSet,
                val surfaceUid: String,
                val isNewlyAdded: Boolean
        ) : Action()

        data class SendExistingIssueAnnotationMovedToLocationAnalytics(val action: LocationEditAction) : Action()

        data class SendIssueCreationByTemplateAnalytics(
                val annotations: AnnotationSet,
                val payload: AnnotationBoundEntityPayload.IssueTemplateSavePayload,
                val surfaceUid: String): Action()

        data class SendIssueCreationWithLocationAnalytics(
            val sheetHasAreas: Boolean,
            val placedOnArea: Boolean
        ) : Action()

        /**
         * Accepts any SelectableMode; the shown code passes Mode.TwoPointCalibration and
         * Mode.Standard.
         */
        data class SetMode(val mode: SelectableMode) : Action()

        data class UpdateCalibration(
            val calibrationContext: CalibrationContext,
            val surfaceCalibration: SurfaceCalibration
        ) : Action()

        data class SetViewableInfo(
            val viewableInfo: AnnotationViewableInfo
        ) : Action()

        object Undo : Action()

        /**
         * Records which extra sheet is active; see ActiveBottomSheet.
         */
        data class UpdateBottomSheet(val activeBottomSheet: ActiveBottomSheet) : Action()

        data class ShowTextMeasurementDebugUi(val isShow: Boolean) : Action()

        object SetTextBoundsCallbackFn : Action()

        object ShowAssetFilters : Action()

        data class ShowLinksBottomSheet(val globalState: GlobalState) : Action()

        /**
         * The width, alpha, text and size updates default to EDIT_SURFACE, which the edit-detail
         * handler relies on. The color updates have no default, so every caller names its origin.
         */
        data class UpdateBorderWidth(
            val width: Float,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        ) : Action()

        data class UpdateBorderAlpha(
            val alpha: Float,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        ) : Action()

        data class UpdateBorderColor(
            val color: AnnotationColor,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin
        ) : Action()

        data class UpdateSurfaceDimens(val surfaceSize: Size) : Action()

        data class UpdateSurfaceUidAndSheetFilter(
            val surfaceUid: String,
            val sheetViewFilter: SheetViewFilter
        ) : Action()

        data class UpdateLocationToExistingIssue(
            val issueUid: String,
            val issueTitle: String,
            val locationUid: String?,
            val shouldUpdateLocation: Boolean
        ) : Action()

        data class UpdatePayload(
            val payload: AnnotationBoundEntityPayload?
        ) : Action()

        data class UpdateFilterOptions(
            val filters: AnnotationViewFilter
        ) : Action()

        data class UpdateFillAlpha(
            val alpha: Float,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        ) : Action()

        data class UpdateText(
            val text: String,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        ) : Action()

        data class UpdateFillColor(val color: AnnotationColor, val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()

        data class UpdateTextColor(val color: AnnotationColor, val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()

        /**
         * By default, bound entity selections are handled and no side effect is recorded as the
         * origin.
         */
        data class UpdateWhichBottomSheetsToShow(
            val annotationUids: List<String>,
            val shouldHandleBoundEntitySelections: Boolean = true,
            val effectOrigin: SideEffect? = null
        ) : Action()

        data class UpdateTextSize(
            val size: Float,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        ) : Action()

        /**
         * Sent from the view with its own uids, and from handleShowingCalibration with the single
         * caliper uid.
         */
        data class UpdateWhichAnnotationsSelected(val annotationUids: List<String>) : Action()

        data class UpsertAnnotationList(val markups: AnnotationSet) : Action()
    }

    // Popup kinds held in ColorState.colorPopup, which defaults to null.
    enum class ColorPopup {
        BORDER,
        FILL,
        COMBINED,
    }

    // Effects are emitted both by this class directly, as in the asset and calibration handlers,
    // and through the updater. The UI subclasses also implement UIEffect.
    sealed class Effect {

        /**
         * Built in the DuplicateAssetAnnotationWithNewAssets handler. annotations and newAssetUids
         * are not required to be the same size.
         */
        data class DuplicateAssetAnnotations(
            val currentUserUid: String,
            val annotations: List<PgbsAnnotation>,
            val newAssetUids: List<String>,
            val surfaceUid: String,
            val calibrationContext: CalibrationContext,
            val surfaceDimens: Pair<Float, Float>,
            val screenContext: ScreenContext,
            val viewableInfo: AnnotationViewableInfo?
        ) : Effect()

        /**
         * Distinct from Action.DuplicateAssetAnnotation and Effect.UI.DuplicateAssetAnnotation,
         * which share the name but carry only an asset uid and a localization helper. This one is
         * filled from state in the asset-duplicated handler.
         */
        data class DuplicateAssetAnnotation(
            val currentUserUid: String,
            val boundEntityUid: String,
            val annotation: PgbsAnnotation,
            val surfaceUid: String,
            val calibrationContext: CalibrationContext,
            val surfaceDimens: Pair<Float, Float>,
            val screenContext: ScreenContext,
            val categoryName: String,
            val viewableInfo: AnnotationViewableInfo?
        ) : Effect()

        data class CreateSurfaceUidFromDocumentUidAndGuid(val documentUid: String, val viewableGuid: String) : Effect()

data class RetrieveAnnotations(
val surfaceUid: String,
val sheetViewFilter: SheetViewFilter,
val surfaceDimens: Size,
val surfaceType: SurfaceType?
) : Effect()

/**
 * origin defaults to null, while payload and viewableInfo must be given explicitly even when they
 * are null.
 */
data class HandleSideEffects(
    val sideEffects: List<SideEffect>,
    val newGlobalState: GlobalState,
    val priorGlobalState: GlobalState,
    val surfaceUid: String,
    val dimens: Pair<Float, Float>,
    val origin: V2AnnotationsAnalytics.UpdateOrigin? = null,
    val payload: AnnotationBoundEntityPayload?,
    val viewableInfo: AnnotationViewableInfo?
) : Effect()

data class SaveAnalyticsEvent(val analyticsEvent: AnalyticsEvent): Effect()

/**
 * payload is typed as an asset payload and is filled from the save event. isNewlyCreated is true
 * on the path shown here.
 */
data class SaveAssetMarkup(
    val surfaceUid: String,
    val annotation: PgbsAnnotation,
    val surfaceDimens: Pair<Float, Float>,
    val boundEntityUid: String,
    val payload: AnnotationBoundEntityPayload.AssetAnnotationPayload,
    val viewableInfo: AnnotationViewableInfo?,
    val isNewlyCreated: Boolean
) : Effect()

        object SendIssueAnnotationWithoutLocationAnalytics : Effect()

        /**
         * Built by setInitialScale from its arguments together with surfaceSize and the viewable
         * info's surfaceType.
         */
        data class SetInitialScreenContext(
            val scale: Float,
            val scaledWidth: Float,
            val surfaceUid: String,
            val surfaceDimens: Size,
            val surfaceType: SurfaceType?
        ) : Effect()

        // Effects that are delivered to the view layer.
        sealed class UI : Effect(), UIEffect {

            data class BoundEntityMarkupSelected(val annotations: Set<PgbsAnnotation>) : UI()

            data class CheckForLocation(
                val point: Vector,
                val bodyHitTolerance: ScreenPoints,
                val screenContext: ScreenContext,
                val issueUid: String?,
                val isCreatingNewIssue: Boolean,
                val isUpdatingIssuePlacement: Boolean
            ) : UI()

            object ClearSelectedTool : UI()

            object CloseBottomSheet : UI()

            object CloseIssuesBottomSheet : UI()

            object CloseToolbarPopups : UI()

            data class CreationToolSelected(
                val tool: Tool,
                val boundEntityType: BoundEntityType?,
                val payload: AnnotationBoundEntityPayload?
            ) : UI()

            data class DeleteCalibration(val surfaceUid: String) : UI()

            data class Disambiguate(val annotations: AnnotationSet) : UI()

            data class GlobalStateUpdated(val globalState: GlobalState) : Effect.UI()

            data class NewAssetMarkupCheckForLocation(
                val point: Vector,
                val bodyHitTolerance: ScreenPoints,
                val screenContext: ScreenContext,
                val isCreatingNewAsset: Boolean,
                val payload: AnnotationBoundEntityPayload.AssetAnnotationPayload
            ) : Effect.UI()

            data class DuplicateAssetAnnotation(
                val assetToCopy: String,
                val localizationHelper: AssetLocalizationHelper
            ) : Effect.UI()

            data class DuplicateAssetAnnotationWithNewAssets(
                val annotationUids: List<String>,
                val newAssetUids: List<String>
            ) : Effect.UI()

            data class ShowBottomSheetForBoundEntity(
                val boundEntityType: BoundEntityType
            ) : Effect.UI()

            object ShowAssetFilters : Effect.UI()

            data class SaveCalibration(
                val surfaceUid: String,
                val model: CalibrationCreateModel,
                val globalState: GlobalState,
                val viewableInfo: AnnotationViewableInfo?
            ) : Effect.UI()

            data class HandleBottomSheetPublishPressed(
                val setPublished: Boolean
            ) : Effect.UI()

            object HandleBottomSheetDeletePressed : Effect.UI()

            data class UpdateToolbarSurfaceUid(val surfaceUid: String) : UI()

            data class ShowEditBottomSheet(val globalState: GlobalState) : UI()

            data class ShowTextEditBottomSheet(val globalState: GlobalState) : UI()

            data class ShowLinksBottomSheet(val globalState: GlobalState) : UI()

            data class ShowDialogForBoundEntity(val boundEntityType: BoundEntityType) : UI()

            data class UpdateShouldShowEditPopover(val shouldShowEditPopover: Boolean) : UI()

            data class ShowManageLinks(val annotationUid: String) : UI()
        }
    }

    // Style defaults come from the shared annotation defaults. textSize and borderWidth are
    // converted to Float, and borderOpacity takes the a component of the default stroke.
    // colorPopup starts as null and the picker starts on BORDER.
    data class ColorState(
        val fillColor: AnnotationColor = AnnotationColors.defaultFillColor,
        val borderColor: AnnotationColor = AnnotationColors.defaultStrokeColor,
        val textColor: AnnotationColor = AnnotationColors.defaultTextColor,
        val textSize: Float = TextParams.defaultFontSize.toFloat(),
        val fillOpacity: Float = AnnotationColors.defaultFillAlpha,
        val borderOpacity: Float = StrokeParams.defaultStroke.a,
        val borderWidth: Float = StrokeParams.defaultStrokeWidth.toFloat(),
        val colorPopup: ColorPopup? = null,
        val colorPickerType: ColorPickerType = ColorPickerType.BORDER,
    )

    enum class ColorPickerType {
        BORDER,
        FILL,
        TEXT,
    }

    // Events from this model. UpdateIssueAnnotation is sent when the issues sheet reports an
    // updated annotation.
    sealed class Event : AnnotationEvent() {
        /**
         * The flags default to false, so a caller sets only the kinds of change that happened,
         * along with the count.
         */
        data class ReportAssetBulkChangesApplied(
                val affectedMarkupsCount: Int,
                val duplicated: Boolean = false,
                val updated: Boolean = false,
                val deleted: Boolean = false) : Event()

        object CreateIssueAnnotation : Event()
        object UpdateIssueAnnotation : Event()

        data class SurfaceUidAndBaseEntityIdObtained(val surfaceUid: String,
                                                     val baseEntityId: String) : Event()

        sealed class ViewEvent : Event() {
            /**
             * Defines the point for zooming to a given markup object.
             */
            data class ZoomToMarkupPoint(val point: PointF) : ViewEvent() {
                /**
                 * Builds the point from the center of the annotation's bounding box, mapped through its transform.
                 */
                constructor(annotation: PgbsAnnotation, screenContext: ScreenContext) : this(zoomPointOf(annotation, screenContext))

                companion object {
                    /**
                     * Returns the transformed center of the annotation's bounding box as the point used for zooming.
                     */
                    private fun zoomPointOf(annotation: PgbsAnnotation, screenContext: ScreenContext): PointF {
                        // Takes the box's position plus half its span, then applies the
                        // annotation's transform. Example: position (10, 20) with span (40, 60)
                        // gives the center (30, 50), which an identity transform leaves at (30,
                        // 50).
                        return annotation.getBoundingBox(screenContext, true).let { rect ->
                            rect.position.plus(rect.span / 2f).transform(annotation.transform)
                        }.let { vecPoint ->
                            PointF(vecPoint.x, vecPoint.y)
                        }
                    }
                }
            }
        }
    }

    sealed class PaletteEvent : AnnotationEvent() {
        data class OnBorderColorSelected(val color: AnnotationColor) : PaletteEvent()
        data class OnBorderOpacitySelected(val alpha: Float) : PaletteEvent()
        data class OnFillOpacitySelected(val alpha: Float) : PaletteEvent()
        data class OnBorderWidthSelected(val width: Float) : PaletteEvent()
        data class OnTextSizeSelected(val size: Float) : PaletteEvent()
        data class OnFillColorSelected(val color: AnnotationColor) : PaletteEvent()
        data class OnTextColorSelected(val color: AnnotationColor) : PaletteEvent()

        data class OnColorTypeSelected(val colorPickerType: ColorPickerType) : PaletteEvent()
    }

    // The six children are assisted, meaning the caller supplies them at runtime, while the
    // services come from Dagger. Each create call builds a new view model from the same stored
    // arguments.
    class Factory @AssistedInject constructor(
            @Assisted private val bottomSheetMobius: AnnotationBottomSheetMobius,
            @Assisted private val issuesBottomSheetMobius: IssuesBottomSheetMobius,
            @Assisted private val toolbarViewModel: AnnotationToolbarViewModel,
            @Assisted private val viewMobius: AnnotationMobius,
            @Assisted private val editDetailMobius: AnnotationEditDetailMobius,
            @Assisted private val assetsMobius: AnnotationAssetsMobius,
            private val transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
            private val repository: V2AnnotationRepository,
            private val analytics: V2AnnotationsAnalytics,
            val globalState: GlobalState,
            val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds AnnotationParentMobius. The as T cast is
         * unchecked, so a mismatched class fails where the caller uses the result, not here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
                AnnotationParentMobius(
                        bottomSheetMobius,
                        issuesBottomSheetMobius,
                        toolbarViewModel,
                        viewMobius,
                        editDetailMobius,
                        assetsMobius,
                        transformerProvider,
                        repository,
                        analytics,
                        globalState,
                        v2AnnotationFeatureFlag
                ) as T

    }

    // The parameter order differs from Factory's constructor; for example, annotationMobius comes
    // first here. Dagger matches assisted parameters by type, which works because all six types
    // are distinct, so adding a second parameter of an existing type would need @Assisted
    // identifiers.
    @AssistedFactory
    interface FactoryFactory {
        fun create(
                annotationMobius: AnnotationMobius,
                issuesBottomSheetMobius: IssuesBottomSheetMobius,
                toolbarViewModel: AnnotationToolbarViewModel,
                annotationBottomSheetMobius: AnnotationBottomSheetMobius,
                editDetailMobius: AnnotationEditDetailMobius,
                assetsMobius: AnnotationAssetsMobius
        ): Factory
    }

	// Everything but globalState has a default, and the derived properties below read straight
	// from globalState.
	data class State(
		val surfaceUid: String? = null,
		val historySetUid: String? = null,
		val tool: Tool? = null,
		val boundEntityType: BoundEntityType? = null,
		val globalState: GlobalState,
		val gsStateChanged: Boolean = false,
		val sheetViewFilter: SheetViewFilter = SheetViewFilter(),
		val surfaceSize: Size = Size(0f, 0f),
		val initialSelection: InitialSelection? = null,
		val surfaceCalibration: SurfaceCalibration? = null,
		val payload: AnnotationBoundEntityPayload? = null,
		val activeBottomSheet: ActiveBottomSheet = ActiveBottomSheet.None,
		val annotationViewableInfo: AnnotationViewableInfo? = null,
		val initialScaleSet: Boolean = false,
		val hasLoadedAnnotations: Boolean = false
	) {
		data class InitialSelection(val urlState: UrlState)

		/**
		 * Exposes the visible annotations, not every annotation in the global state.
		 */
		val annotations: AnnotationSet
			get() = globalState.visibleAnnotations
		val toolState: ToolState
			get() = globalState.toolState
		/**
		 * Non-null only for exactly one selection. For example, two selected annotations give
		 * null, as does an empty selection.
		 */
		val singleSelectedAnnotation: PgbsAnnotation?
			get() = if (globalState.selectedAnnotations.size == 1) globalState.selectedAnnotations
				.first() else null
	}
}
