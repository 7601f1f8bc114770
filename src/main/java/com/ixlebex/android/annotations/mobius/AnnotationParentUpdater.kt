/*
 * Maps each AnnotationParentMobius action and the current state to a Next holding the new state,
 * the effects to run and the events to emit. Most annotation edits are handed to small transition
 * objects that turn the editor's GlobalState into a GlobalStateTransition.
 * handleGlobalStateTransition then adds a can-edit rule, stores the new global state, and emits a
 * GlobalStateUpdated effect; once a surface uid is known it also emits a HandleSideEffects effect
 * carrying the prior and new global state. Simpler actions copy fields on the state or forward a
 * UI effect unchanged. getTextBounds measures text with an Android TextPaint, and private helpers
 * pick location-check effects after a pointer up and the bottom sheet for a selection.
 */
package com.ixlebex.android.annotations.mobius

import android.graphics.Paint
import android.text.TextPaint

import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector

import kotlin.math.ceil
import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.ext.HANDLE_SIZE
import com.ixlebex.android.mvi.Next
import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.scene.EditElementsConfig
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.state.GlobalState
import kotlin.jvm.internal.Ref
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.events.ClientAppEvent
import com.ixlebex.av2foundation.state.managers.events.Event
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent
import com.ixlebex.av2foundation.state.managers.events.ModeEvent
import com.ixlebex.av2foundation.state.managers.events.ToolEvent
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.ixlebex.av2foundation.state.managers.modemanager.SelectableMode
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoManager
import com.ixlebex.av2foundation.tools.ClientPointerMove
import com.ixlebex.av2foundation.tools.DraggingHandle
import com.ixlebex.av2foundation.tools.FreeDrawing
import com.ixlebex.av2foundation.tools.FreeformIdle
import com.ixlebex.av2foundation.tools.PolyIdleCreateMode
import com.ixlebex.av2foundation.tools.Selection
import com.ixlebex.av2foundation.tools.SelectionDraggingBody
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction
import dagger.Lazy

/** Measures the text's width and line height with a paint matching its style. */
fun getTextBounds(element: PgbsText): RectangularArea {
    // A null content is measured as no text, so the width comes out as zero while the height still
    // comes from the font metrics.
    val content = element.textParams.content ?: ""
    // The paint is set up from the element's own font size, horizontal alignment and stroke width,
    // so the measurement uses the same parameters as the styled text.
    val paint: Paint = TextPaint().apply {
        textSize = element.textParams.fontSize.toFloat()
        // Maps each of the three HorizontalAlignment values to the matching Paint.Align; because
        // this when is used as an expression over the enum, adding a new alignment value stops
        // compilation here until it is mapped.
        textAlign = when (element.textParams.horizontalAlign) {
            HorizontalAlignment.LEFT -> Paint.Align.LEFT
            HorizontalAlignment.CENTER -> Paint.Align.CENTER
            HorizontalAlignment.RIGHT -> Paint.Align.RIGHT
        }
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = element.strokeParams.strokeWidth.toFloat()
    }
    val fm = paint.fontMetrics
    // Height is the span from the font's top metric to its bottom metric, rounded up to a whole
    // number; for example top -18.6 and bottom 4.9 give ceil(23.5) = 24.
    val height = ceil(fm.bottom - fm.top).toInt()
    // Width is left fractional and is the measured width of the whole content string as one line.
    val width = paint.measureText(content)
    // The area starts at the origin, so callers get only a size, not a placed rectangle.
    return RectangularArea(Vector(0f, 0f), Vector(width, height.toFloat()))
}

/**
 * The updater is itself the update function of (State, Action); everything happens in invoke.
 * Transition classes receive this instance so they can read v2AnnotationFeatureFlag, which is why
 * that property is internal rather than private.
 */
class AnnotationParentUpdater(
    val repository: V2AnnotationRepository,
    lazyTransformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
    private val analytics: V2AnnotationsAnalytics,
    internal val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag
) : (AnnotationParentMobius.State, AnnotationParentMobius.Action) -> Next<AnnotationParentMobius.State, AnnotationParentMobius.Effect, AnnotationParentMobius.Event> {
    /**
     * Resolved from the Dagger Lazy inside the property initializer, so the provider is obtained
     * as soon as the updater is constructed, not on first use.
     */
    val transformerProvider: FeatureBoundAnnotationTransformerProvider =
        lazyTransformerProvider.get()

    /**
     * Every branch of the when below returns a Next; branches that only forward a UI effect or
     * event hand back currentState unchanged.
     */
    override fun invoke(
        currentState: AnnotationParentMobius.State,
        action: AnnotationParentMobius.Action
    ): Next<AnnotationParentMobius.State, AnnotationParentMobius.Effect, AnnotationParentMobius.Event> {
        return when (action) {
            is AnnotationParentMobius.Action.CreateSurfaceUidFromDocumentUidAndGuid ->
                Next(
                    currentState,
                    AnnotationParentMobius.Effect.CreateSurfaceUidFromDocumentUidAndGuid(
                        action.documentUid, action.viewableGuid
                    )
                )

            is AnnotationParentMobius.Action.ReportSurfaceUidAndEntityId ->
                Next(
                    currentState,
                    events = setOf(
                        AnnotationParentMobius.Event.SurfaceUidAndBaseEntityIdObtained(
                            action.surfaceUid,
                            action.baseEntityId
                        )
                    )
                )

            is AnnotationParentMobius.Action.SetHistorySetUid ->
                Next(currentState.copy(historySetUid = action.historySetUid))

            is AnnotationParentMobius.Action.SetViewableInfo ->
                Next(currentState.copy(annotationViewableInfo = action.viewableInfo))

            is AnnotationParentMobius.Action.CreationToolSelected -> {
                // The transition runs with the action's payload, so any HandleSideEffects effect
                // it produces carries that payload to the side-effect handler.
                val handledState =
                    currentState.handleGlobalStateTransition(payload = action.payload) {
                        // Inside this lambda the receiver is the GlobalState, so the updater is
                        // passed with a qualified this.
                        CreationToolSelectedTransition(action, this@AnnotationParentUpdater)(this)
                    }

                // The payload, tool and bound entity type are written onto the state returned by
                // the transition, and the CreationToolSelected UI effect is added to the effects
                // that transition already produced.
                handledState.copy(
                    state = handledState.state.copy(
                        payload = action.payload,
                        tool = action.tool,
                        boundEntityType = action.boundEntityType
                    ),
                    effects = handledState.effects + setOf(
                        AnnotationParentMobius.Effect.UI.CreationToolSelected(
                            action.tool,
                            action.boundEntityType,
                            action.payload
                        )
                    )
                )
            }

            is AnnotationParentMobius.Action.ShowAssetFilters ->
                Next(currentState, AnnotationParentMobius.Effect.UI.ShowAssetFilters)

            is AnnotationParentMobius.Action.DuplicateAssetAnnotation ->
                Next(
                    currentState,
                    AnnotationParentMobius.Effect.UI.DuplicateAssetAnnotation(
                        assetToCopy = action.assetToCopy,
                        localizationHelper = action.localizationHelper
                    )
                )

            is AnnotationParentMobius.Action.DuplicateAssetAnnotationWithNewAssets ->
                Next(
                    currentState,
                    AnnotationParentMobius.Effect.UI.DuplicateAssetAnnotationWithNewAssets(
                        annotationUids = action.annotationUids,
                        newAssetUids = action.newAssetUids
                    )
                )

            is AnnotationParentMobius.Action.UpdateBorderColor ->
                currentState.handleGlobalStateTransition(action.updateOrigin) {
                    // Style updates pass the action's updateOrigin through as the origin of the
                    // HandleSideEffects effect.
                    UpdateBorderColorTransition(action, this@AnnotationParentUpdater)(this)
                }

            is AnnotationParentMobius.Action.UpdateBorderAlpha ->
                currentState.handleGlobalStateTransition(action.updateOrigin) {
                    AnnotationParentUpdaterBorderAlpha(action, this@AnnotationParentUpdater)(this)
                }

            is AnnotationParentMobius.Action.UpdateBorderWidth ->
                currentState.handleGlobalStateTransition(action.updateOrigin) {
                    AnnotationParentUpdaterBorderWidth(action, this@AnnotationParentUpdater)(this)
                }

            is AnnotationParentMobius.Action.UpdateFillColor ->
                currentState.handleGlobalStateTransition(action.updateOrigin) {
                    // As the fill, text colour and text size transitions show, a non-toolbar
                    // origin with the contextual edit menu flag on becomes a markups event;
                    // anything else becomes a palette event.
                    UpdateFillColorTransition(action, this@AnnotationParentUpdater)(this)
                }

            is AnnotationParentMobius.Action.UpdateFillAlpha ->
                currentState.handleGlobalStateTransition(action.updateOrigin) {
                    UpdateFillAlphaTransition(action, this@AnnotationParentUpdater)(this)
                }

            is AnnotationParentMobius.Action.UpdateTextColor ->
                currentState.handleGlobalStateTransition(action.updateOrigin) {
                    UpdateTextColorTransition(action, this@AnnotationParentUpdater)(this)
                }

            is AnnotationParentMobius.Action.UpdateTextSize ->
                currentState.handleGlobalStateTransition(action.updateOrigin) {
                    UpdateTextSizeTransition(action, this@AnnotationParentUpdater)(this)
                }

            is AnnotationParentMobius.Action.UpdateText ->
                currentState.handleGlobalStateTransition(action.updateOrigin) {
                    // UpdateText gets no updater reference, so its transition does not consult the
                    // feature flag through it.
                    UpdateTextTransition(action)(this)
                }

            is AnnotationParentMobius.Action.AddLinks -> {
                // Link changes carry no origin of their own, so they are reported as coming from
                // the edit surface.
                currentState.handleGlobalStateTransition(V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE) {
                    AddLinksTransition(action)(this)
                }
            }

            is AnnotationParentMobius.Action.RemoveLinks ->
                currentState.handleGlobalStateTransition(V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE) {
                    RemoveLinksTransition(action)(this)
                }

            is AnnotationParentMobius.Action.PublishStateUpdated ->
                currentState.handleGlobalStateTransition(action.updateOrigin) {
                    PublishStateTransition(action)(this)
                }

            is AnnotationParentMobius.Action.UpdatePayload -> {
                // Only the payload changes; no global-state or side-effect effects are emitted.
                Next(currentState.copy(payload = action.payload))
            }

            is AnnotationParentMobius.Action.UpdateSurfaceDimens ->
                Next(
                    currentState.copy(
                        surfaceSize = action.surfaceSize
                    )
                )

            is AnnotationParentMobius.Action.UpsertAnnotationList -> {
                // No origin or payload is passed, so any HandleSideEffects effect from this upsert
                // has both set to null.
                currentState.handleGlobalStateTransition {
                    UpsertMarkupsTransition(action)(this)
                }
            }

            is AnnotationParentMobius.Action.SetCurrentAnnotations -> {
                // Captured once, before any of the events below run, so the edit-config function
                // installed later tests the tool state at the moment this action arrived, not the
                // tool state at the time it is called.
                val toolState = currentState.toolState
                var annotations = when (toolState) {
                    is PolyIdleCreateMode -> {
                        // While a polyshape is being created, its in-progress annotation is
                        // upserted into the incoming list so the reload keeps it.
                        action.annotations.upsert(toolState.annotation)
                    }
                    else -> action.annotations
                }

                // Only in issue-location mode with exactly one selected markup that is bound to an
                // issue: if the incoming set has a key equal to the selected markup's bound entity
                // id, that entry is removed and the locally selected markup is upserted instead.
                if (currentState.globalState.activeMode == Mode.IssueLocation
                    && currentState.globalState.selectedAnnotations.size == 1
                    && currentState.globalState.selectedAnnotations.get(0).boundEntityType == BoundEntityType.ISSUE
                ) {
                    // When singleSelectedAnnotation is null, the incoming annotations are used
                    // unchanged.
                    currentState.singleSelectedAnnotation?.let {
                        if (annotations.containsKey(it.boundEntityId.toString())) {
                            annotations =
                                annotations
                                    .removeKey(it.boundEntityId.toString())
                                    .upsert(it)
                        }
                    }

                }

                // Applied in this order: replace all markups, set the calibration context, set the
                // surface context, set the handle size, then install the function that derives an
                // EditElementsConfig for each annotation.
                val events = listOf<Event>(
                    MarkupsEvent.SetAllMarkups(annotations),
                    MarkupsEvent.UpdateCalibrationContext(action.calibrationContext),
                    ClientAppEvent.SetSurfaceContext(action.surfaceContext),
                    ToolEvent.SetHandleSize(Handle.HANDLE_SIZE.scpt),
                    ClientAppEvent.SetDeriveEditElementsConfigFn { annotation ->
                        val transformer = transformerProvider.getTransformer(annotation)
                        // Both arguments are false while the tool state is FreeformIdle or
                        // FreeDrawing; the second one also needs the annotation's transformer to
                        // allow EDIT, so a markup without edit permission gets true then false.
                        EditElementsConfig(
                            toolState !is FreeformIdle
                                    && toolState !is FreeDrawing,
                            toolState !is FreeformIdle
                                    && toolState !is FreeDrawing
                                    && transformer.canPerform(AnnotationAction.EDIT, annotation)
                        )
                    }
                )

                // A pending initial selection has its URL state applied as a second step, on the
                // global state that already holds the newly set markups.
                val globalStateOrNull = if (currentState.initialSelection != null) {
                    currentState.globalState
                        .events(events)
                        .globalState
                        .event(
                            MarkupsEvent.ApplyUrlState(currentState.initialSelection.urlState)
                        ).globalState
                } else {
                    currentState.globalState
                        .events(events)
                        .globalState
                }

                // The branch depends on whether the events, including any URL state, left at least
                // one markup selected.
                val selectedMarkups = globalStateOrNull.selectedAnnotations
                if (selectedMarkups.isEmpty()) {
                    // With nothing selected, two-point calibration mode selects the first markup
                    // bound to a calibration; in every other mode, or when no calibration markup
                    // exists, the previously selected uids are reapplied.
                    val selectedUid =
                        if (currentState.globalState.activeMode == Mode.TwoPointCalibration) {
                            annotations.firstOrNull { it.boundEntityType == BoundEntityType.CALIBRATION }?.uid
                        } else {
                            null
                        }
                    // selectedUid being null, whether from another mode or a missing calibration
                    // markup, falls back to the uids selected before this action.
                    val selectedUids = selectedUid?.let { arrayOf(it) }
                        ?: currentState.globalState.selectedUids

                    // The updated global state is handed over in a Ref, because the lambda's
                    // receiver is still the global state from before the events above were
                    // applied.
                    val globalStateTransition = currentState.handleGlobalStateTransition {
                        SetSelectedUidsTransition(Ref.ObjectRef<GlobalState>().apply { element = globalStateOrNull }, selectedUids)(this)
                    }
                    // hasLoadedAnnotations is set in both branches; this branch leaves
                    // initialSelection in place, so a pending URL state is applied again on the
                    // next SetCurrentAnnotations.
                    globalStateTransition.copy(
                        state = globalStateTransition.state.copy(
                            hasLoadedAnnotations = true,
                            sheetViewFilter = action.sheetViewFilter,
                            surfaceCalibration = action.surfaceCalibration
                        ),
                    )
                } else {
                    // A zoom event is emitted only when exactly one markup is selected, an initial
                    // selection was pending and that markup is bound to an issue; every other
                    // combination yields an empty event set.
                    val events: Set<AnnotationParentMobius.Event> =
                        if (selectedMarkups.size == 1) {
                            if (currentState.initialSelection != null) {
                                // The selected set has exactly one element here, so first() has a
                                // value to return.
                                val first = selectedMarkups.first()!!
                                if (first.boundEntityType == BoundEntityType.ISSUE) {
                                    setOf(
                                        AnnotationParentMobius.Event
                                            .ViewEvent
                                            .ZoomToMarkupPoint(
                                                annotation = first,
                                                screenContext = currentState.globalState.screenContext
                                            )
                                    )
                                } else {
                                    emptySet()
                                }
                            } else {
                                emptySet()
                            }
                        } else {
                            emptySet()
                        }

                    // updateGlobalState installs the already computed state and emits only
                    // GlobalStateUpdated, so this branch adds no SetCanEditMarkup rule and no
                    // HandleSideEffects effect.
                    val globalStateAfterSetTransition = currentState.updateGlobalState {
                        globalStateOrNull
                    }
                    // Clearing initialSelection stops the URL state from being applied again on
                    // later loads once it has produced a selection.
                    globalStateAfterSetTransition.copy(
                        state = globalStateAfterSetTransition.state.copy(
                            hasLoadedAnnotations = true,
                            sheetViewFilter = action.sheetViewFilter,
                            initialSelection = null,
                            surfaceCalibration = action.surfaceCalibration
                        ),
                        events = events
                    )
                }
            }
            is AnnotationParentMobius.Action.UpdateSurfaceUidAndSheetFilter -> {
                // Annotations are re-requested and the toolbar is given the uid on every call,
                // even when the surface uid is unchanged; the request uses the stored surface size
                // and the viewable info's surface type, which may be null.
                val effects = mutableSetOf<AnnotationParentMobius.Effect>(
                    AnnotationParentMobius.Effect.RetrieveAnnotations(
                        action.surfaceUid,
                        action.sheetViewFilter,
                        currentState.surfaceSize,
                        currentState.annotationViewableInfo?.surfaceType
                    ),
                    AnnotationParentMobius.Effect.UI.UpdateToolbarSurfaceUid(action.surfaceUid)
                )

                var updatedGlobalState = currentState.globalState

                // A different uid, including the first one after null, resets the tool to a new
                // Selection and starts an empty undo/redo history, pushes that reset global state
                // to the UI, and closes the bottom sheets and toolbar popups.
                if (action.surfaceUid != currentState.surfaceUid) {
                    updatedGlobalState = currentState.globalState.copy(
                        toolManager = currentState.globalState.toolManager.copy(Selection()),
                        undoRedoManager = UndoRedoManager()
                    )

                    effects.addAll(
                        listOf(
                            AnnotationParentMobius.Effect.UI.GlobalStateUpdated(updatedGlobalState),
                            AnnotationParentMobius.Effect.UI.CloseBottomSheet,
                            AnnotationParentMobius.Effect.UI.CloseToolbarPopups,
                            AnnotationParentMobius.Effect.UI.CloseIssuesBottomSheet
                        )
                    )
                }

                // The new surface uid is stored whether or not it changed; the global state is
                // only replaced when it did.
                Next(
                    effects = effects,
                    state = currentState.copy(
                        surfaceUid = action.surfaceUid,
                        globalState = updatedGlobalState
                    )
                )
            }
            is AnnotationParentMobius.Action.ExemptMarkupsFromFiltering -> {
                // The action's uids are appended to the uids already exempted, so earlier
                // exemptions stay in effect.
                val updatedSheetViewFilter = currentState.sheetViewFilter.copy(
                    exemptedAnnotationUids = currentState.sheetViewFilter.exemptedAnnotationUids + action.markupUids
                )

                // With no surface uid there is nothing to reload, so only the filter is stored;
                // otherwise annotations are fetched again with the widened filter.
                if (currentState.surfaceUid == null) {
                    Next(
                        currentState.copy(
                            sheetViewFilter = updatedSheetViewFilter
                        )
                    )
                } else {
                    Next(
                        currentState.copy(
                            sheetViewFilter = updatedSheetViewFilter
                        ),
                        AnnotationParentMobius.Effect.RetrieveAnnotations(
                            surfaceUid = currentState.surfaceUid,
                            sheetViewFilter = updatedSheetViewFilter,
                            surfaceDimens = currentState.surfaceSize,
                            surfaceType = currentState.annotationViewableInfo?.surfaceType
                        )
                    )
                }
            }

            is AnnotationParentMobius.Action.SendIssueAnnotationAnalytics -> {
                // One analytics call per annotation: the created variant when isNewlyAdded is
                // true, the edited variant otherwise; a null bound entity id is replaced by the
                // empty-string fallback.
                action.annotations.forEach { annotation ->
                    if (action.isNewlyAdded) {
                        analytics.annotationIssueCreatedByExistingIssueSuccess(
                            annotation.boundEntityId ?: "",
                            action.surfaceUid,
                            annotation.uid
                        )
                    } else {
                        analytics.annotationIssueEditedByExistingIssueSuccess(
                            annotation.boundEntityId ?: "",
                            action.surfaceUid,
                            annotation.uid
                        )
                    }
                }

                // The state is returned unchanged; the analytics calls are the only outcome.
                Next(currentState)
            }

            is AnnotationParentMobius.Action.SendIssueCreationByTemplateAnalytics -> {
                // Every call uses the same issue and template uids from the payload, differing
                // only in the annotation uid.
                action.annotations.forEach { annotation ->
                    analytics.createIssueAnnotationUsingTemplate(
                        action.payload.issueUid,
                        action.payload.templateUid,
                        action.surfaceUid,
                        annotation.uid
                    )
                    println("DEV > AnnotationParentUpdater.invoke > SendIssueCreationByTemplateAnalytics")
                }

                Next(currentState)
            }

            is AnnotationParentMobius.Action.UpdateWhichAnnotationsSelected -> {
                currentState.handleGlobalStateTransition {
                    // Unlike the other transitions, this one also receives the whole parent state,
                    // not only the global state.
                    SelectAnnotationsTransition(action, currentState)(this)
                }
            }

            is AnnotationParentMobius.Action.UpdateWhichBottomSheetsToShow ->
                updateWhichBottomSheetsToShow(
                    currentState = currentState,
                    selectedUids = action.annotationUids,
                    shouldHandleBoundEntitySelections = action.shouldHandleBoundEntitySelections,
                    effectOrigin = action.effectOrigin
                )
            // After deselecting, the stored bottom sheet is reset to None and both close effects
            // are added to those from the transition.
            AnnotationParentMobius.Action.DeselectAnnotations ->
                currentState.handleGlobalStateTransition {
                    DeselectAllTransition(this)
                }.let {
                    it.copy(
                        state = it.state.copy(
                            activeBottomSheet = AnnotationParentMobius.ActiveBottomSheet.None
                        ),
                        effects = it.effects +
                                AnnotationParentMobius.Effect.UI.CloseBottomSheet +
                                AnnotationParentMobius.Effect.UI.CloseIssuesBottomSheet
                    )
                }

            is AnnotationParentMobius.Action.ScaleUpdated ->
                currentState.handleGlobalStateTransition {
                    ScaleUpdatedTransition(action)(this)
                }

            is AnnotationParentMobius.Action.ClearSelectedTool ->
                currentState.handleGlobalStateTransition {
                    // Always switches to the selection tool; when the mode is two-point
                    // calibration it is also set back to Standard, both in one events call.
                    EventsTransition(
                        buildList<Event> {
                            add(
                                ToolEvent.ChangeTool(Tools.selection)
                            )
                            if (currentState.globalState.activeMode == Mode.TwoPointCalibration) {
                                add(ModeEvent.SetMode(Mode.Standard))
                            }
                        }
                    )(this)
                }.let {
                    // The ClearSelectedTool UI effect is appended to the global-state effects.
                    it.copy(
                        effects = it.effects + AnnotationParentMobius.Effect.UI.ClearSelectedTool
                    )
                }


            is AnnotationParentMobius.Action.RemoveAnnotations ->
                currentState.handleGlobalStateTransition {
                    RemoveAnnotationsTransition(action)(this)
                }

            is AnnotationParentMobius.Action.DeleteSelected ->
                currentState.handleGlobalStateTransition {
                    // Deleting resets the stored bottom sheet to None but adds no close effect of
                    // its own.
                    AnnotationParentUpdaterDeleteSelected(this)
                }.let {
                    it.copy(
                        state = it.state.copy(
                            activeBottomSheet = AnnotationParentMobius.ActiveBottomSheet.None
                        )
                    )
                }

            is AnnotationParentMobius.Action.DuplicateSelected ->
                currentState.handleGlobalStateTransition {
                    AnnotationParentUpdaterDuplicate(this)
                }

            AnnotationParentMobius.Action.ClosePopups ->
                Next(currentState, AnnotationParentMobius.Effect.UI.CloseToolbarPopups)

            // Resets the stored sheet and asks the UI to close it, whereas CloseIssuesBottomSheet
            // below only emits its effect and leaves activeBottomSheet as it is.
            AnnotationParentMobius.Action.CloseBottomSheet ->
                Next(
                    currentState.copy(
                        activeBottomSheet = AnnotationParentMobius.ActiveBottomSheet.None
                    ),
                    AnnotationParentMobius.Effect.UI.CloseBottomSheet
                )

            AnnotationParentMobius.Action.CloseIssuesBottomSheet ->
                Next(currentState, AnnotationParentMobius.Effect.UI.CloseIssuesBottomSheet)

            AnnotationParentMobius.Action.SelectAllAnnotations ->
                currentState.handleGlobalStateTransition {
                    AnnotationParentUpdaterSelectAll(this)
                }

            is AnnotationParentMobius.Action.SetInitialSelections -> {
                // The URL state is applied at once. If it selects something, that result is kept;
                // otherwise the URL state is stored as initialSelection, and SetCurrentAnnotations
                // applies it after the next markup load.
                val updatedState = currentState.handleGlobalStateTransition {
                    ApplyUrlStateTransition(action)(this)
                }
                val allInitialsSelected =
                    updatedState.state.globalState.selectedAnnotations

                if (allInitialsSelected.isNotEmpty) {
                    val events: Set<AnnotationParentMobius.Event> =
                        if (allInitialsSelected.size == 1 && currentState.surfaceSize.width > 0) {
                            setOf(
                                AnnotationParentMobius.Event
                                    .ViewEvent
                                    .ZoomToMarkupPoint(
                                        annotation = allInitialsSelected.first()!!,
                                        screenContext = currentState.globalState.screenContext
                                    )
                            )
                        } else {
                            emptySet()
                        }

                    updatedState.copy(
                        events = updatedState.events + events
                    )
                } else {
                    // In this branch the result of the attempted transition is discarded
                    // completely, including its effects, and only initialSelection changes.
                    Next(
                        state = currentState.copy(
                            initialSelection = AnnotationParentMobius.State.InitialSelection(
                                urlState = action.urlState
                            )
                        )
                    )
                }
            }

            is AnnotationParentMobius.Action.OnDown ->
                currentState.handleGlobalStateTransition(
                    payload = currentState.payload
                ) {
                    // Pointer actions pass the current payload so that any HandleSideEffects
                    // effect they produce carries it.
                    AnnotationParentUpdaterPointerDown(action)(this)
                }

            is AnnotationParentMobius.Action.OnDrag -> {
                val updated = currentState.handleGlobalStateTransition(
                    payload = currentState.payload
                ) {
                    AnnotationParentUpdaterPointerMove(action)(this)
                }

                // The effects are only copied into a mutable set; their content is unchanged.
                updated.copy(
                    effects = updated.effects.toMutableSet()
                )
            }

            is AnnotationParentMobius.Action.OnTap ->
                currentState.handleGlobalStateTransition(
                    payload = currentState.payload
                ) {
                    AnnotationParentUpdaterPointerTap(action)(this)
                }

            is AnnotationParentMobius.Action.OnTapUp ->
                currentState.handleGlobalStateTransition(
                    payload = currentState.payload
                ) {
                    AnnotationParentUpdaterTapUp(action)(this)
                }

            is AnnotationParentMobius.Action.OnUp -> {
                val updated = currentState.handleGlobalStateTransition(
                    payload = currentState.payload
                ) {
                    AnnotationParentUpdaterPointerUp(action)(this)
                }

                // Location-check effects are decided from the state before the pointer up,
                // together with the point where it happened.
                updated.copy(
                    effects = handleLocationsVisibilityEffects(
                        updated.effects.toMutableSet(),
                        action.point,
                        currentState
                    )
                )
            }

            AnnotationParentMobius.Action.Undo ->
                currentState.handleGlobalStateTransition {
                    AnnotationParentUpdaterUndo(this)
                }

            AnnotationParentMobius.Action.Redo ->
                currentState.handleGlobalStateTransition {
                    AnnotationParentUpdaterRedo(this)
                }

            is AnnotationParentMobius.Action.ShowTextMeasurementDebugUi -> {
                // Writes straight to global.settings, outside the Mobius state, which is returned
                // unchanged.
                global.settings.showTextMeasurementDebugUi = action.isShow
                Next(currentState)
            }

            is AnnotationParentMobius.Action.SetTextBoundsCallbackFn ->
                currentState.handleGlobalStateTransition {
                    AnnotationParentUpdaterSetTextBounds(this)
                }

            is AnnotationParentMobius.Action.FinalizePolyshape ->
                currentState.handleGlobalStateTransition(
                    payload = currentState.payload
                ) {
                    AnnotationParentUpdaterEnterKeyUp(this)
                }

            is AnnotationParentMobius.Action.SendIssueCreationWithLocationAnalytics -> {
                analytics.createIssueAnnotationWithLocation(action.sheetHasAreas, action.placedOnArea)
                Next(currentState)
            }

            is AnnotationParentMobius.Action.SendExistingIssueAnnotationMovedToLocationAnalytics -> {
                analytics.existingIssueAnnotationMovedToLocation(action.action)
                Next(currentState)
            }

            is AnnotationParentMobius.Action.AddLocationToNewIssue -> {
                // shouldUpdateLocation is true only for a non-null location uid. A new issue draft
                // just takes the uid, so null clears it; existing-issue and template payloads get
                // both fields; any other payload, including null, is kept.
                val shouldUpdateLocation = action.locationUid != null

                Next(
                    currentState.copy(
                        payload = when (currentState.payload) {
                            is AnnotationBoundEntityPayload.IssueSavePayload -> {
                                currentState.payload.copy(
                                    issueDraft = currentState.payload.issueDraft.copy(
                                        locationUid = action.locationUid
                                    )
                                )
                            }

                            is AnnotationBoundEntityPayload.ExistingIssuePayload -> {
                                currentState.payload.copy(
                                    locationUid = action.locationUid,
                                    shouldUpdateLocation = shouldUpdateLocation
                                )
                            }

                            is AnnotationBoundEntityPayload.IssueTemplateSavePayload -> {
                                currentState.payload.copy(
                                    locationUid = action.locationUid,
                                    shouldUpdateLocation = shouldUpdateLocation
                                )
                            }

                            else -> currentState.payload
                        }
                    )
                )
            }

            is AnnotationParentMobius.Action.AddLocationToNewAssetPayload -> {
                // Only an asset payload takes the location; any other payload, including null, is
                // left as it is.
                Next(
                    currentState.copy(
                        payload = when (currentState.payload) {
                            is AnnotationBoundEntityPayload.AssetAnnotationPayload -> {
                                currentState.payload.copy(
                                    location = action.location
                                )
                            }
                            else -> currentState.payload
                        }
                    )
                )
            }

            is AnnotationParentMobius.Action.UpdateLocationToExistingIssue -> {
                // Builds a new existing-issue payload and immediately asks for the selected
                // annotations to be saved with it. The prior and new global state are the same
                // object because nothing changes locally, and surfaceUid must already be set,
                // since the !! throws on null.
                val payload = AnnotationBoundEntityPayload.ExistingIssuePayload(
                    issueUid = action.issueUid,
                    issueTitle = action.issueTitle,
                    locationUid = action.locationUid,
                    shouldUpdateLocation = action.shouldUpdateLocation
                )

                Next(
                    currentState.copy(
                        payload = payload
                    ),
                    effects = setOf(
                        AnnotationParentMobius.Effect.HandleSideEffects(
                            sideEffects = listOf(SideEffect.Save.Existing(
                                annotationSet = currentState.globalState.selectedAnnotations
                            )),
                            newGlobalState = currentState.globalState,
                            priorGlobalState = currentState.globalState,
                            surfaceUid = currentState.surfaceUid!!,
                            dimens = Pair(currentState.surfaceSize.width,
                                currentState.surfaceSize.height),
                            payload = payload,
                            viewableInfo = currentState.annotationViewableInfo
                        )
                    )
                )
            }

            is AnnotationParentMobius.Action.Disambiguate ->
                Next(currentState, AnnotationParentMobius.Effect.UI.Disambiguate(action.annotationSet))

            is AnnotationParentMobius.Action.ShowLinksBottomSheet -> {
                Next(state = currentState.copy(activeBottomSheet = AnnotationParentMobius.ActiveBottomSheet.LinkPreview))
            }

            is AnnotationParentMobius.Action.DeleteCalibration -> {
                // Analytics fire before the transition. The surface calibration is then cleared,
                // and the UI is told to delete the calibration of the current surface;
                // requireNotNull throws IllegalArgumentException when no surface uid is set.
                analytics.calibrationConfirmDeleted()
                currentState.handleGlobalStateTransition {
                    AnnotationParentUpdaterUncalibrated(this)
                }.let {
                    it.copy(
                        state = it.state.copy(
                            surfaceCalibration = null
                        ),
                        effects = it.effects + AnnotationParentMobius.Effect.UI.DeleteCalibration(surfaceUid = requireNotNull(currentState.surfaceUid))
                    )
                }
            }

            is AnnotationParentMobius.Action.SaveCalibration -> {
                // Precision is sent as its string form. The state stays unchanged, and the UI
                // effect carries the current global state and viewable info along with the model.
                analytics.calibrationSaved(
                    action.model.type,
                    action.model.displayUnits,
                    action.model.published,
                    action.model.precision.toString(),
                    action.model.isCreated
                )

                Next(
                    currentState,
                    AnnotationParentMobius.Effect.UI.SaveCalibration(
                        surfaceUid = requireNotNull(currentState.surfaceUid),
                        model = action.model,
                        globalState = currentState.globalState,
                        viewableInfo = currentState.annotationViewableInfo
                    )
                )
            }

            is AnnotationParentMobius.Action.UpdateCalibration -> {
                // The transition's result is kept, and the action's surface calibration is written
                // onto it.
                currentState.handleGlobalStateTransition {
                    AnnotationParentUpdaterCalibration(action)(this)
                }.let {
                    it.copy(
                        state = it.state.copy(
                            surfaceCalibration = action.surfaceCalibration
                        )
                    )
                }
            }

            is AnnotationParentMobius.Action.SelectFromDisambiguation -> {
                currentState.handleGlobalStateTransition {
                    AnnotationParentUpdaterSelectFromDisambiguation(action)(this)
                }
            }

            is AnnotationParentMobius.Action.ClearFromDisambiguation ->
                currentState.handleGlobalStateTransition {
                    AnnotationParentUpdaterClearDisambiguation(this)
                }

            is AnnotationParentMobius.Action.SetMode -> {
                currentState.handleGlobalStateTransition {
                    SetModeTransition(action)(this)
                }
            }

            is AnnotationParentMobius.Action.UpdateFilterOptions -> {
                // hideAll takes precedence and collects every markup with a bound entity type;
                // otherwise the issues filter collects every markup not bound to an issue;
                // otherwise the filters pass through. The first case reads State.annotations, the
                // second globalState.allAnnotations.
                val filters = if (action.filters.annotationFilters.hideAll) {
                    val annotations = currentState.annotations

                    val filteredHiddenUids =
                        annotations.filter { it.boundEntityType != null }.map { it.uid }

                    action.filters.annotationFilters.updateHiddenUids(
                        filteredHiddenUids.toTypedArray()
                    )
                } else if (action.filters.isIssuesFilterEnabled) {
                    val annotations = currentState.globalState.allAnnotations

                    // Hide every markup that is not bound to an issue
                    action.filters.annotationFilters.updateHiddenUids(
                        annotations.filterNot { it.boundEntityType == BoundEntityType.ISSUE }
                            .map { it.uid }
                            .toTypedArray()
                    )
                } else {
                    action.filters.annotationFilters
                }

                // The applied-filter count is read from the incoming filters, while the value
                // reported is the possibly updated filters built above.
                if (action.filters.annotationFilters.numFiltersApplied > 0) {
                    analytics.markupsFilterSelected(filters)
                }

                val events = buildList<Event> {
                    add(MarkupsEvent.SetFilterOptions(filters))
                    // The view mode from the filters is applied only while the active mode is a
                    // SelectableMode; otherwise only the filter options change.
                    if (currentState.globalState.activeMode is SelectableMode) {
                        add(ModeEvent.SetMode(action.filters.viewMode))
                    }
                }

                currentState.handleGlobalStateTransition {
                    FilterEventsTransition(events)(this)
                }
            }

            is AnnotationParentMobius.Action.UpdateBottomSheet -> {
                Next(state = currentState.copy(activeBottomSheet = action.activeBottomSheet))
            }

            is AnnotationParentMobius.Action.IssueCreated -> {
                // Keeps the state, emits no effects, and sends only the CreateIssueAnnotation
                // event.
                Next(
                    currentState,
                    emptySet<AnnotationParentMobius.Effect>(),
                    AnnotationParentMobius.Event.CreateIssueAnnotation
                )
            }
        }
    }

    /**
     * Applies func to the current global state and emits only GlobalStateUpdated. Unlike
     * handleGlobalStateTransition it adds no SetCanEditMarkup rule, no HandleSideEffects effect
     * and does not touch gsStateChanged.
     */
    fun AnnotationParentMobius.State.updateGlobalState(
        func: GlobalState.() -> GlobalState
    ): Next<AnnotationParentMobius.State, AnnotationParentMobius.Effect, AnnotationParentMobius.Event> {
        val globalState = this.globalState.func()
        return Next(
            state = copy(globalState = globalState),
            effects = setOf(
                AnnotationParentMobius.Effect.UI.GlobalStateUpdated(globalState)
            ),
            events = emptySet()
        )
    }

    /**
     * Runs func on the current global state, attaches a fresh can-edit rule to the result and
     * stores it; origin and payload are used only in the HandleSideEffects effect.
     */
    fun AnnotationParentMobius.State.handleGlobalStateTransition(
        origin: V2AnnotationsAnalytics.UpdateOrigin? = null,
        payload: AnnotationBoundEntityPayload? = null,
        func: GlobalState.() -> GlobalStateTransition
    ): Next<AnnotationParentMobius.State, AnnotationParentMobius.Effect, AnnotationParentMobius.Event> {
        val globalStateTransition = this.globalState.func()

        // The rule is rebuilt after every transition and closes over that transition's global
        // state, so its tool and selection count are those after this action. Because && binds
        // tighter than ||, an issue markup is allowed only with the selection tool and exactly one
        // uid selected, a non-issue markup skips that test, and both then need EDIT and MOVE
        // permission; for example, an issue markup with two markups selected cannot be edited.
        val updatedGlobalState = globalStateTransition.globalState.event(
            ToolEvent.SetCanEditMarkup { annotation ->
                val transformer = transformerProvider.getTransformer(annotation)

                // Issue markups are only editable as the single selection of the selection tool
                (globalStateTransition.globalState.toolState.tool == Tools.selection
                        && globalStateTransition.globalState.selectedUids.size == 1
                        || annotation.boundEntityType != BoundEntityType.ISSUE)
                        && transformer.canPerform(AnnotationAction.EDIT, annotation)
                        && transformer.canPerform(AnnotationAction.MOVE, annotation)
            }
        ).globalState

        // GlobalStateUpdated is emitted after every transition, even one that reports no change.
        val effect = mutableSetOf<AnnotationParentMobius.Effect>(
            AnnotationParentMobius.Effect.UI.GlobalStateUpdated(updatedGlobalState)
        )

        // Side effects are forwarded only once a surface uid exists; before that, any side effects
        // from the transition are dropped.
        if (this.surfaceUid != null) {
            // priorGlobalState is the state before func ran and newGlobalState includes the
            // can-edit rule, so the handler receives both; dimens is the surface width and height
            // as a Pair.
            effect.add(
                AnnotationParentMobius.Effect.HandleSideEffects(
                    sideEffects = globalStateTransition.sideEffects,
                    newGlobalState = updatedGlobalState,
                    priorGlobalState = this.globalState,
                    surfaceUid = this.surfaceUid,
                    dimens = Pair(this.surfaceSize.width,
                        this.surfaceSize.height),
                    origin = origin,
                    payload = payload,
                    viewableInfo = this.annotationViewableInfo
                )
            )
        }

        // gsStateChanged is false while the resulting tool state is ClientPointerMove, even if the
        // transition reported a change.
        return Next(
            state = copy(
                globalState = updatedGlobalState,
                gsStateChanged = globalStateTransition.globalState.toolState !is ClientPointerMove
                        && globalStateTransition.stateChanged
            ),
            effects = effect
        )
    }

    /**
     * Decides after a pointer up whether the UI should check which location the markup sits on,
     * adding to the given set and returning that same set.
     */
    private fun handleLocationsVisibilityEffects(
        effect: MutableSet<AnnotationParentMobius.Effect>,
        point: Vector,
        currentState: AnnotationParentMobius.State
    ): Set<AnnotationParentMobius.Effect> {

        // New issues and issue templates are treated alike here.
        val issuePayload = currentState.payload is AnnotationBoundEntityPayload.IssueSavePayload
                || currentState.payload is AnnotationBoundEntityPayload.IssueTemplateSavePayload
        val assetPayload = currentState.payload is AnnotationBoundEntityPayload.AssetAnnotationPayload
        val existingIssuePayload = currentState.payload is AnnotationBoundEntityPayload.ExistingIssuePayload

        // True when at least one selected uid matches an annotation that exists in the global
        // state.
        val isLocationAnnotationsVisible = currentState.globalState.allAnnotations
            .filter { currentState.globalState.selectedUids.contains(it.uid) }.size > 0
        // first() gives null with no selection, which the safe calls below allow for.
        val selectedAnnotation = currentState.globalState.selectedAnnotations.first()

        // True only in the body-dragging tool state, when the up point differs from the drag's
        // previous position and the selected markup is bound to an issue.
        val isTappedOnExistingIssue = (currentState.toolState as? SelectionDraggingBody)?.let { toolState ->
            toolState.previousPosition != point && selectedAnnotation?.boundEntityType == BoundEntityType.ISSUE
        } ?: false

        // A plain drag uses the drag's previous position. A moved issue markup or an
        // existing-issue payload uses a Vector from the selected markup's transform e and f,
        // falling back to the drag position when there is no transform.
        val previousPosition =
            if (!isTappedOnExistingIssue && !existingIssuePayload) {
                (currentState.toolState as? SelectionDraggingBody)?.previousPosition
            } else {
                selectedAnnotation?.transform?.let { transform ->
                    Vector(
                        x = transform.e,
                        y = transform.f
                    )
                } ?: (currentState.toolState as? SelectionDraggingBody)?.previousPosition
            }

        // When neither source gives a position, the pointer-up point itself is checked.
        val location =  previousPosition ?: point

        // With isAssetsMarkupsLocationInheritanceEnabled on, a matching selection and an asset
        // payload, only the asset location check is added and the issue logic below is skipped.
        if (v2AnnotationFeatureFlag.isAssetsMarkupsLocationInheritanceEnabled
            && isLocationAnnotationsVisible
            && assetPayload
        ) {
            effect.add(
                AnnotationParentMobius.Effect.UI.NewAssetMarkupCheckForLocation(
                    location,
                    ScreenPoints(0f),
                    currentState.globalState.screenContext,
                    true,
                    currentState.payload as AnnotationBoundEntityPayload.AssetAnnotationPayload
                )
            )
        } else {
            // The issue uid comes from the existing-issue payload first, then from a moved issue
            // markup's bound entity id, and is null for a new issue or template.
            if (isLocationAnnotationsVisible && (issuePayload || isTappedOnExistingIssue || existingIssuePayload)) {
                val issueUid = when {
                    existingIssuePayload -> (currentState.payload as? AnnotationBoundEntityPayload.ExistingIssuePayload)?.issueUid
                    isTappedOnExistingIssue -> selectedAnnotation?.boundEntityId
                    else -> null
                }

                effect.add(
                    AnnotationParentMobius.Effect.UI.CheckForLocation(
                        location,
                        ScreenPoints(0f),
                        currentState.globalState.screenContext,
                        issueUid,
                        issuePayload,
                        existingIssuePayload
                    )
                )
            } else if (!isLocationAnnotationsVisible && issuePayload) {
                // A new issue or template with no matching selection only sends the
                // without-location analytics effect.
                effect.add(AnnotationParentMobius.Effect.SendIssueAnnotationWithoutLocationAnalytics)
            }
        }

        return effect
    }

    /**
     * Compares the current selection with the new uids, closes sheets when it changed, and adds at
     * most one sheet-related effect or state change.
     */
    private fun updateWhichBottomSheetsToShow(
        currentState: AnnotationParentMobius.State,
        selectedUids: List<String>,
        shouldHandleBoundEntitySelections: Boolean = true,
        effectOrigin: SideEffect? = null
    ): Next<AnnotationParentMobius.State, AnnotationParentMobius.Effect, AnnotationParentMobius.Event> {
        // Both selections become sets, so order and repeats don't matter: [a, b] and [b, a, a]
        // count as the same selection.
        val currentUids = currentState.globalState.selectedUids.toSet()
        val newUids = selectedUids.toSet()

        val effects = mutableSetOf<AnnotationParentMobius.Effect>()
        val events = mutableSetOf<AnnotationParentMobius.Event>()

        // Only a non-empty current selection that differs triggers closing: {a} to {a, b} closes
        // both sheets, {} to {a} does not, and equal sets keep them open.
        val updatedState: AnnotationParentMobius.State = if (currentUids.isNotEmpty() && currentUids != newUids) {
            effects.add(AnnotationParentMobius.Effect.UI.CloseBottomSheet)
            effects.add(AnnotationParentMobius.Effect.UI.CloseIssuesBottomSheet)
            currentState.copy(activeBottomSheet = AnnotationParentMobius.ActiveBottomSheet.None)
        } else {
            currentState
        }

        // The annotations checked below come from the current global state, not from the uids
        // passed in.
        val selectedAnnotations = currentState.globalState.selectedAnnotations
        var bottomSheetState: AnnotationParentMobius.State = updatedState

        // The first matching case wins: text edit sheet, then bound-entity selection, then link
        // preview; if none matches, only the earlier close effects, if any, remain.
        when {
            shouldShowTextDetail(selectedAnnotations, currentState.globalState, effectOrigin) -> {
                effects.add(AnnotationParentMobius.Effect.UI.ShowTextEditBottomSheet(currentState.globalState))
            }
            // Skipped when the caller turns off bound-entity handling, which lets a selection of
            // linked markups fall through to the link preview case.
            shouldHandleBoundEntitySelections && selectedAnnotations.all { it.boundEntityType != null } -> {
                effects.add(
                    AnnotationParentMobius.Effect.UI.BoundEntityMarkupSelected(
                        selectedAnnotations.unorderedList().toSet()
                    )
                )
            }
            // This is the only case that changes activeBottomSheet, to LinkPreview; any close
            // effects added above are still emitted.
            selectedAnnotations.all { it.links.isNotEmpty() } -> {
                bottomSheetState = currentState.copy(activeBottomSheet = AnnotationParentMobius.ActiveBottomSheet.LinkPreview)
            }
        }

        // No events are ever added here, so the returned event set is empty.
        return Next(
            bottomSheetState,
            effects,
            events
        )
    }

    /**
     * Text detail needs a non-empty selection where every markup has text, a tool state other than
     * DraggingHandle, and a SideEffect.Save.New.ViaClient origin; a null origin never matches.
     */
    private fun shouldShowTextDetail(
        markups: AnnotationSet,
        globalState: GlobalState,
        sideEffect: SideEffect?
    ): Boolean =
        markups.isNotEmpty &&
                markups.all { it.text != null } &&
                globalState.toolState !is DraggingHandle &&
                sideEffect is SideEffect.Save.New.ViaClient

}
