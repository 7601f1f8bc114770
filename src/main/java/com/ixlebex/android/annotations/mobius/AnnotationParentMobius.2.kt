package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius.BottomSheetEvent
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel.ToolbarEvent
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.ixlebex.av2foundation.tools.BoundAnnotationTool
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import io.reactivex.rxkotlin.addTo

/**
 * Parent view model for the annotation screen. It turns events from its child mobii into its own
 * actions, which change state through AnnotationParentUpdateSpec, and into effects, which
 * AnnotationParentEffectHandler runs. The handler gets the same child instances that are
 * subscribed to here.
 */
open class AnnotationParentMobius(
    private val bottomSheetMobius: AnnotationBottomSheetMobius,
    private val issuesBottomSheetMobius: IssuesBottomSheetMobius,
    private val toolbarViewModel: AnnotationToolbarViewModel,
    private val viewMobius: AnnotationMobius,
    private val editDetailMobius: AnnotationEditDetailMobius,
    private val assetsMobius: AnnotationAssetsMobius,
    private val repository: V2AnnotationRepository
) : MobiusViewModel<AnnotationParentMobius.Action, AnnotationParentMobius.Effect, AnnotationParentMobius.State, AnnotationParentMobius.State, AnnotationParentMobius.Event>(
    effectHandler = AnnotationParentEffectHandler(
        bottomSheetViewModel = bottomSheetMobius,
        issuesBottomSheetMobius = issuesBottomSheetMobius,
        viewMobius = viewMobius,
        editDetailMobius = editDetailMobius,
        assetsMobius = assetsMobius
    ),
    updateSpec = AnnotationParentUpdateSpec()
) {

    /**
     * Records which bottom sheet the parent treats as open. LinkPreview is set after the edit
     * sheet is dismissed. None is set when links are managed or when all sheets are closed.
     */
    sealed class ActiveBottomSheet {
        object LinkPreview : ActiveBottomSheet()

        object None : ActiveBottomSheet()
    }

    abstract class AnnotationEvent

    /**
     * Forwards the events of the child mobii to actions, effects and events of this view model.
     */
    private fun subscribeToChildMobiiEvents() {
        // Each subscription is added to disposables, so all of them end together when disposables
        // is cleared.
        bottomSheetMobius.eventRelay.subscribe { event ->
            when (event) {
                BottomSheetEvent.OnDeletePressed -> effect(Effect.UI.HandleBottomSheetDeletePressed)
                is BottomSheetEvent.OnDismissed -> {
                    // Turns the edit popover back on for every dismissal, before and regardless of
                    // the link preview check.
                    effect(Effect.UI.UpdateShouldShowEditPopover(true))

                    // The link preview opens only when every selected annotation matches
                    // subscriptionPredicate. all() is true on an empty list, so it also opens when
                    // nothing is selected.
                    if (this@AnnotationParentMobius.currentState.globalState.selectedAnnotations
                            .all(subscriptionPredicate)
                    ) {
                        action(Action.UpdateBottomSheet(ActiveBottomSheet.LinkPreview))
                    }
                }

                is BottomSheetEvent.OnPublishPressed ->
                    effect(Effect.UI.HandleBottomSheetPublishPressed(event.setPublish))

                is BottomSheetEvent.View -> Unit

                is BottomSheetEvent.SetToolAndBoundEntityType -> {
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

        // Issue sheet events map to parent actions, except annotation updates, which are
        // re-emitted as a parent event.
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
            }
        }.addTo(disposables)

        toolbarViewModel.eventRelay.subscribe { event ->
            when (event) {
                ToolbarEvent.Redo -> action(Action.Redo)
                ToolbarEvent.Undo -> action(Action.Undo)
                ToolbarEvent.Deselect -> action(Action.DeselectAnnotations)
                // Hides both child sheets directly. No action is dispatched, so the parent state
                // is left unchanged.
                ToolbarEvent.OnSelectionCleared -> {
                    bottomSheetMobius.hide()
                    issuesBottomSheetMobius.hide()
                }
                is ToolbarEvent.ShowAssetConfiguration -> {
                    // Deselects first, so the asset sheet opens with no selection. The empty list
                    // means no annotations are bound to it.
                    action(Action.DeselectAnnotations)
                    bottomSheetMobius.event(
                        BottomSheetEvent.View.ShowBoundEntity(BoundEntityType.ASSET, arrayListOf())
                    )
                }
                is ToolbarEvent.ToggleTextMeasurementDebugUi -> action(Action.ShowTextMeasurementDebugUi(event.isShow))
                is ToolbarEvent.OnToolSelected -> {
                    // A tool that is not a BoundAnnotationTool gives a null type, so it takes the
                    // plain creation branch below.
                    when (val type = (event.tool as? BoundAnnotationTool)?.boundEntityType) {
                        BoundEntityType.CALIBRATION -> {
                            // See if we have an existing calibration & existing calibration for this surface
                            val existingScaleCalibration =
                                this@AnnotationParentMobius.currentState.surfaceCalibration
                            // Needs currentState.surfaceUid to be set; the !! throws when no
                            // surface is known.
                            val existingTwoPointCalibration =
                                repository.fetchAllCalibrationAnnotationForSurface(
                                    this@AnnotationParentMobius.currentState.surfaceUid!!
                                )
                            // With no calibration in state and no stored two-point calibration,
                            // the user picks a type from the dialog.
                            if (existingScaleCalibration == null && existingTwoPointCalibration.isEmpty()) {
                                viewMobius.showCalibrationDialog()
                            } else {
                                // We have one set already, bring up the correct fragment
                                val calibrationTypeToShow =
                                    if (existingScaleCalibration != null && existingScaleCalibration.isScaleCalibration) {
                                        AnnotationMobius.Calibration.SCALE
                                    } else {
                                        AnnotationMobius.Calibration.TWO_POINT
                                    }
                                val updatedAnnotation =
                                    possiblyCleanupOrphanedCalipers(
                                        existingScaleCalibration,
                                        existingTwoPointCalibration
                                    )
                                // The annotation returned by possiblyCleanupOrphanedCalipers is
                                // shown, not the raw calibrations.
                                handleShowingCalibration(
                                    calibrationTypeToShow,
                                    updatedAnnotation
                                )
                            }
                        }
                        // null also lands here, so plain tools go through CreationToolSelected
                        // with a null boundEntityType.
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
                            // The permission is read from the toolbar's surface state when the
                            // event arrives. The bottom sheet opens if issues can be created, a
                            // dialog otherwise.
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
                    // Palette changes from the toolbar are tagged TOOLBAR. The same palette events
                    // from the view relay are tagged POPUP, and colors from the edit detail screen
                    // EDIT_SURFACE, so analytics can tell where a change came from.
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

        viewMobius.eventRelay.subscribe { event ->
            when (event) {
                is AnnotationMobius.ViewEvent.OnDown -> action(Action.OnDown(event.point))
                is AnnotationMobius.ViewEvent.ManageLinksPressed -> {
                    // Opening link management replaces the link preview, so the active sheet
                    // marker is reset to None.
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
                    // Closes popups, the edit sheet, the issues sheet and the active sheet marker
                    // in one step. Leaving one out would keep that surface open.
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
                    // Popups close before the new selection is applied.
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
                    // Scale changes are dropped until initialScaleSet is true, so no ScaleUpdated
                    // is sent before the initial scale exists.
                    if (currentState.initialScaleSet) {
                        action(
                            Action.ScaleUpdated(
                                scale = event.scale,
                                scaledWidth = event.scaledWidth,
                                currentSurfaceWidth = currentState.globalState.surfaceContext.surfaceWidthInPoints
                            )
                        )
                    }
                }
                is AnnotationMobius.ViewEvent.ChangePublishState -> action(Action.PublishStateUpdated(event.isPublished, event.updateOrigin))
                is AnnotationMobius.ViewEvent.SurfaceSizeSet -> {
                    // The pair is taken as width first, then height. For example, (1024, 768)
                    // becomes Size(1024f, 768f).
                    action(
                        Action.UpdateSurfaceDimens(
                            size = Size(
                                event.surfaceDimens.first.toFloat(),
                                event.surfaceDimens.second.toFloat()
                            )
                        )
                    )
                }
                is AnnotationMobius.ViewEvent.HandleDrawingCalibrationFinished -> {
                    // The two-point calibration has been drawn, so show the set calibration fragment.
                    viewMobius.event(AnnotationMobius.ViewEvent.View.HideBannerForTwoPointCalibration)
                    // Returns to standard mode before the set-calibration sheet opens.
                    action(Action.SetMode(Mode.Standard))

                    // True only when every annotation that passes canPublishFilter also satisfies
                    // canPublishPredicate. If no annotation passes the filter, the result is true.
                    val canPublishAndPublish = viewMobius.currentState.annotations
                        .filter(canPublishFilter)
                        .all(canPublishPredicate(this@AnnotationParentMobius))


                    // The calibration is looked up by the view mobius's surface uid, not by the
                    // parent state's.
                    val existingCalibration =
                        repository.getSurfaceCalibration(viewMobius.currentState.surfaceUid)

                    bottomSheetMobius.showSetCalibrationFragment(
                        calibrationType = AnnotationMobius.Calibration.TWO_POINT,
                        isPublished = canPublishAndPublish,
                        existingCalibration = existingCalibration
                    )
                }
                is AnnotationMobius.ViewEvent.HandleEditPressed -> {
                    effect(Effect.UI.ShowEditBottomSheet(event.globalState))
                    // Leaves creation state after asking for the edit sheet.
                    viewMobius.exitCreationState()
                }
                is AnnotationMobius.ViewEvent.SelectedCalibrationTypeFromPopup -> {
                    // A type picked from the popup has no existing calibration annotation, so null
                    // is passed.
                    handleShowingCalibration(event.calibrationType, null)
                }
                is AnnotationMobius.ViewEvent.View -> Unit
                // Cancelling the calibration choice and dismissing the banner both clear the
                // selected tool.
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

        editDetailMobius.eventRelay.subscribe { event ->
            when (event) {
                // Back and close act on the edit bottom sheet directly, without a parent action.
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
                    // Only BORDER, FILL and TEXT modes apply a color. Other modes ignore the
                    // update.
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

        assetsMobius.eventRelay.subscribe { event ->
            when (event) {
                is AnnotationAssetsMobius.Event.AssetDuplicated -> {
                    // Only the first selected annotation is duplicated. With no selection or no
                    // surface uid, the event is dropped.
                    val sourceAnnotation =
                        this@AnnotationParentMobius.currentState.globalState.selectedAnnotations.firstOrNull()
                    val surfaceUid = this@AnnotationParentMobius.currentState.surfaceUid
                    if (sourceAnnotation != null && surfaceUid != null) {
                        effect(
                            Effect.DuplicateAssetAnnotation(
                                previousUserUid = currentState.globalState.currentUserUid,
                                newAssetUid = event.newAssetUid.uidString,
                                annotation = sourceAnnotation,
                                surfaceUid = surfaceUid,
                                calibrationContext = currentState.globalState.calibrationContext,
                                surfaceSize = currentState.surfaceSize.width to currentState.surfaceSize.height,
                                screenContext = currentState.globalState.screenContext,
                                assetCategory = event.categoryName,
                                annotationViewableInfo = currentState.annotationViewableInfo,
                            )
                        )
                    }
                }
                is AnnotationAssetsMobius.Event.SaveAssetAnnotationsRequested -> {
                    // Without a surface uid the whole event is ignored, including the location
                    // update.
                    val surfaceUid = currentState.surfaceUid ?: return@subscribe
                    val payload = currentState.payload
                    // The asset location is updated only when exactly one annotation is saved with
                    // an asset payload that carries a location.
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
                    // Every annotation is saved as new under the same asset uid and asset name.
                    event.annotations.forEach { annotation ->
                        this@AnnotationParentMobius.effect(
                            Effect.SaveAssetMarkup(
                                surfaceUid = surfaceUid,
                                pgbsAnnotation = annotation,
                                surfaceSize = currentState.surfaceSize.width to currentState.surfaceSize.height,
                                assetUid = event.boundEntityUid,
                                assetName = event.payload,
                                annotationViewableInfo = currentState.annotationViewableInfo,
                                isNewAnnotation = true,
                            )
                        )
                    }
                }
                is AnnotationAssetsMobius.Event.DuplicateAssetAnnotationWithNewAssets -> {
                    val surfaceUid = currentState.surfaceUid
                    // An empty uid list or a missing surface uid drops the event.
                    if (event.annotationUids.isNotEmpty() && surfaceUid != null) {
                        val selectedAnnotations = currentState.globalState.selectedAnnotations
                        val annotations =
                            event.annotationUids.mapNotNull { selectedAnnotations.firstOrNull(annotationUidPredicate(it)) }
                        effect(
                            Effect.DuplicateAssetAnnotations(
                                previousUserUid = currentState.globalState.currentUserUid,
                                annotations = annotations,
                                assetUids = event.newAssetUids,
                                surfaceUid = surfaceUid,
                                calibrationContext = currentState.globalState.calibrationContext,
                                surfaceSize = currentState.surfaceSize.width to currentState.surfaceSize.height,
                                screenContext = currentState.globalState.screenContext,
                                annotationViewableInfo = currentState.annotationViewableInfo,
                            )
                        )
                    }
                }
                else -> Unit
            }
        }.addTo(disposables)
    }
}
