/*
 * Runs the annotation layer of a sheet view as a Mobius-style view model. Public methods wrap UI
 * input into Action values, and AnnotationUpdater reduces each Action against the current State
 * into a Next holding the new State and a set of ViewEvents or PaletteEvents. AnnotationMapper
 * then turns State into RenderData for the view. State reads most of its selection, tool and
 * screen data through GlobalState instead of storing it, so an UpdateGlobalState action is what
 * refreshes the selection, the tool and the popover placement. The event methods emit toast,
 * dialog and banner events directly, without changing State.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter
import com.ixlebex.android.mvi.Next
import dagger.Lazy
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.tools.ClientForcePan
import com.ixlebex.av2foundation.tools.ClientPointerDown
import com.ixlebex.av2foundation.tools.ClientPointerMove
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.av2foundation.tools.AnnotationTool
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius.AnnotationEvent
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.tools.SelectionDraggingBody
import com.ixlebex.av2foundation.tools.SelectionDraggingHandle
import com.ixlebex.av2foundation.tools.ToolState
import com.ixlebex.av2foundation.tools.Tools
import kotlin.jvm.functions.Function2
import com.ixlebex.pgfoundation.AnnotationUid
import kotlin.Pair
import javax.inject.Inject

/**
 * Every constructor parameter except the repository, analytics, transformer provider and global
 * state has a default. UI work runs on the Android main thread and effects on the io scheduler.
 * The main-thread check accepts any thread, and the updater is an AnnotationUpdater built from the
 * repository's userId. The initial State holds only the given GlobalState, so surfaceUid stays
 * null and surfaceDimens stays 0 by 0 until Initialize and SurfaceLoaded arrive. Tests can pass
 * their own schedulers, updater or logger instead.
 */
class AnnotationMobius(
    repository: V2AnnotationRepository,
    uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    effectsScheduler: Scheduler = Schedulers.io(),
    mainThreadCheck: (Thread) -> Boolean = { true },
    analytics: V2AnnotationsAnalytics,
    transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
    updater: (
        State,
        Action
    ) -> Next<State, Effect, AnnotationParentMobius.AnnotationEvent> = AnnotationUpdater(
        repository.userId,
        analytics = analytics,
        repository = repository,
        lazyTransformerProvider = transformerProvider
    ),
    globalState: GlobalState,
    logger: ((State) -> Unit)? = null
) : MobiusViewModel<AnnotationMobius.Action, AnnotationMobius.Effect, AnnotationMobius.State, AnnotationMobius.RenderData, AnnotationParentMobius.AnnotationEvent>(
    initialState = State(globalState = globalState),
    updater = updater,
    stateMapper = AnnotationMapper,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck,
    logger = logger
) {

    // --- User Interaction Actions — all route through sealed Action classes. ---
    sealed class Action {

        /**
         * Clears selectedTool but leaves the popover location as it is. ExitCreationState clears
         * both.
         */
        object ClearSelectedTool : Action()

        /**
         * The reducer forwards this unchanged as ViewEvent.View.DisambiguateSelection and does not
         * modify State.
         */
        data class DisambiguateSelection(val annotations: AnnotationSet) : Action()
        /**
         * Toggles the colour popup. It opens COMBINED when the popup is closed or open for another
         * picker type, and closes it when pressed again for the picker type already open.
         */
        data class MenuColorButtonPressed(val pickerType: AnnotationParentMobius.ColorPickerType) : Action()

        object ClosePopupsAndBottomSheet : Action()
        /**
         * The reducer always emits UpdateSurfaceUidAndSheetFilter. It resets the popover and
         * palette state only when the uid differs from the stored one.
         */
        data class Initialize(val surfaceUid: String) : Action()
        data class DeletePressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()
        data class DuplicatePressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()
        /**
         * Unlike DeletePressed, the origin here is nullable. It is passed as is to the confirm
         * analytics call.
         */
        data class DeleteConfirmedPressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin?) : Action()
        object FinalizePolyshape : Action()
        object ExitCreationState : Action()

        object EditPressed : Action()
        data class DeleteAnnotations(val annotations: Set<PgbsAnnotation>) : Action()

        object NoOp : Action()

        /**
         * The view applies the selection through UpdateWhichAnnotationsSelected. The reducer
         * itself only clears the popover location.
         */
        data class SelectAnnotations(val annotationUids: List<String>) : Action()

        data class SetSheetViewFilter(val sheetViewFilter: SheetViewFilter) : Action()

        // User action
        data class OnTap(val point: Vector) : Action()

        /**
         * True while the enclosing view is being dragged, which hides the popover. When it turns
         * false, the popover is placed again from the current selection.
         */
        data class OnContainingViewDragging(val isDragging: Boolean) : Action()

        data class OnTapUp(val point: Vector) : Action()

        /**
         * The reducer stores scale in State. scaledWidth only travels with ViewEvent.ScaleUpdated.
         */
        data class ScaleUpdated(val scale: Float, val scaledWidth: Float) : Action()

        data class PublishPressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()

        data class OnDown(val point: Vector) : Action()

        // User action
        data class OnDrag(internal val initialOnDownPoint: Vector, internal val dragVector: Vector) : Action()

        /**
         * Ends a gesture. Whether selectedTool survives depends on the tool's isLockedByDefault
         * flag.
         */
        data class OnUp(val point: Vector) : Action()

        /**
         * isDeleting true means the user backed out of a delete confirmation. The reducer then
         * logs a cancelled confirm for the current selection and leaves State unchanged.
         */
        data class ReturnToSelected(
            val isDeleting: Boolean,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin?
        ) : Action()

        /**
         * Only triggers an analytics call in the reducer; State stays as it is.
         */
        data class SendAnalyticsEvent(val analyticsEvent: AnalyticsEvent) : Action()

        data class SendAnalyticsLibIssueCreation(val payload: AnnotationBoundEntityPayload.IssueSavePayload) : Action()

        /**
         * Main sync point with the annotation engine. The reducer replaces globalState and
         * rebuilds the selected tool, palette values and popover location from it.
         */
        data class UpdateGlobalState(val globalState: GlobalState, val shouldShowEditPopover: Boolean) : Action()

        data class UpdateActiveColorType(val colorType: AnnotationParentMobius.ColorPickerType) : Action()

        data class UpdateColor(val color: AnnotationColor) : Action()

        data class UpdateOpacity(val alpha: Float) : Action()

        data class UpdatePaletteStepper(val width: Float) : Action()

        /**
         * The reducer stores the tool and clears the popover location.
         */
        data class UpdateSelectedTool(val tool: Tool, val boundEntityType: BoundEntityType?, val payload: AnnotationBoundEntityPayload?) : Action()

        object UnselectAnnotations : Action()

        data class UpdateShouldShowEditPopover(val shouldShowEditPopover: Boolean) : Action()

        /**
         * Width first, height second, in the order setSurfaceDimens builds the pair.
         */
        data class SurfaceLoaded(val surfaceDimens: Pair<Float, Float>) : Action()

        /**
         * Leads to a confirmation dialog when the selection holds annotations created by another
         * user. UnpublishConfirmPressed then applies the change without a further check.
         */
        data class UnpublishPressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()

        data class UnpublishConfirmPressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()
    }

    // Every call sends Initialize, which also re-sends the stored sheet filter. A repeated call
    // with the same uid therefore still asks the view to refresh.
    fun setSurfaceUid(surfaceUid: String) {
        action(Action.Initialize(surfaceUid))
    }

    // Packs width then height. State and SurfaceSizeSet keep that order.
    fun setSurfaceDimens(size: Size) {
        action(Action.SurfaceLoaded(Pair(size.width, size.height)))
    }

    fun setSheetViewFilter(sheetViewFilter: SheetViewFilter) {
        action(Action.SetSheetViewFilter(sheetViewFilter))
    }

    fun scaleUpdated(scale: Float, scaledWidth: Float) {
        action(Action.ScaleUpdated(scale, scaledWidth))
    }

    // Selecting a tool hides the edit popover. The reducer keeps only the tool itself.
    fun toolSelected(
        tool: Tool,
        boundEntityType: BoundEntityType?,
        payload: AnnotationBoundEntityPayload?
    ) {
        action(Action.UpdateSelectedTool(tool, boundEntityType, payload))
    }

    fun clearSelectedTool() {
        action(Action.ClearSelectedTool)
    }

    // Forwards an engine state snapshot. The reducer recomputes palette, tool and popover location
    // from it.
    fun updateGlobalState(
        globalState: GlobalState,
        shouldShowEditPopover: Boolean
    ) {
        action(Action.UpdateGlobalState(globalState, shouldShowEditPopover))
    }

    fun handleOnDown(point: Vector) {
        action(Action.OnDown(point))
    }

    fun handleOnTap(point: Vector) {
        action(Action.OnTap(point))
    }

    // The result comes from AnnotationMapper applied to currentState, so it reflects the tool
    // state held in GlobalState, not the isDragging flag that OnDrag sets. It is false while the
    // tool state is ClientForcePan, ClientPointerDown or ClientPointerMove, and true for any other
    // tool state.
    fun handleOnDrag(initialOnDownPoint: Vector, dragVector: Vector): Boolean {
        action(Action.OnDrag(initialOnDownPoint, dragVector))

        // Tells the caller whether the drag is handled here or should scroll the sheet.
        return AnnotationMapper(currentState).isHandlingDrag
    }

    fun handleOnDeletePressed(updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) {
        action(Action.DeletePressed(updateOrigin))
    }

    fun handleOnDuplicatePressed(updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) {
        action(Action.DuplicatePressed(updateOrigin))
    }

    // Clears both the selected tool and the popover location, unlike clearSelectedTool, which
    // keeps the location.
    fun exitCreationState() = action(Action.ExitCreationState)

    // Publishing always emits the change plus OnSelectedAnnotationsPublished. Unpublishing first
    // goes through the ownership check in the reducer.
    fun handleOnPublishPressed(setPublished: Boolean, updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) {
        action(
            when {
                setPublished -> Action.PublishPressed(updateOrigin)
                else -> Action.UnpublishPressed(updateOrigin)
            }
        )
    }

    // region Events
    fun boundEntitySelected(annotations: Set<PgbsAnnotation>) {
        // Like the other methods in this region except disambiguate and
        // updateShouldShowEditPopover, this sends a ViewEvent through event() instead of an
        // Action. AnnotationUpdater never sees it, and State stays unchanged.
        event(ViewEvent.View.BoundEntityMarkupSelected(annotations))
    }

    // The published flag is carried unchanged inside the toast event.
    fun showCalibrationToast(isPublished: Boolean) {
        event(ViewEvent.View.ShowToastCalibrationCompleted(isPublished))
    }

    // All three values are passed unchanged into ViewEvent.View.LocationUpdateToast.
    fun showLocationUpdateToast(
        locationUpdateToastType: LocationUpdateToastType,
        issueDisplayId: String,
        locationName: String
    ) {
        event(
            ViewEvent.View.LocationUpdateToast(
                locationUpdateToastType,
                issueDisplayId,
                locationName
            )
        )
    }

    // message holds the string resource id shown for each toast variant.
    enum class LocationUpdateToastType(val message: Int) {
        LOCATION_DEFIND(R.string.location_defind_toast_message),
        LOCATION_CHANGED(R.string.location_changed_toast_message),
        LOCATION_CLEARED(R.string.location_cleared_toast_message)
    }

    fun bannerDismissed() {
        event(ViewEvent.BannerDismissed)
    }

    // Unlike the event methods around it, this goes through the reducer as an Action, which then
    // emits the matching View event.
    fun disambiguate(annotations: AnnotationSet) {
        action(Action.DisambiguateSelection(annotations))
    }

    // The reducer recomputes the popover location with the new flag, so false hides the popover at
    // once and true can show it at once.
    fun updateShouldShowEditPopover(shouldShowEditPopover: Boolean) {
        action(Action.UpdateShouldShowEditPopover(shouldShowEditPopover))
    }

    fun showCalibrationDialog() {
        event(ViewEvent.View.ShowCalibrationDialog)
    }
    // endregion

    object AnnotationMapper : (State) -> RenderData {
        /**
         * Copies display fields from State into RenderData and derives only isHandlingDrag, from
         * the GlobalState tool state. For example, a ClientPointerMove tool state maps to false,
         * while SelectionDraggingBody falls to the else branch and maps to true. isDragging and
         * selectedTool are not part of RenderData.
         */
        override fun invoke(currentState: State): RenderData =
            RenderData(
                currentState.surfaceUid,
                currentState.annotations,
                currentState.surfaceDimens,
                currentState.scale,
                currentState.editPopoverLocation,
                when (currentState.toolState) {
                    // false while the pointer is panning or dragging
                    is ClientForcePan,
                    is ClientPointerDown,
                    is ClientPointerMove
                    -> false
                    else -> true
                },
                currentState.globalState,
                currentState.popupColorState
            )
    }

    // Reducer for every Action. Each branch returns a Next with the next State and a set of
    // events. Delete, confirm, cancel and analytics actions also call analytics before returning.
    // userId is read only by the unpublish ownership check.
    class AnnotationUpdater(
        private val userId: String,
        private val analytics: V2AnnotationsAnalytics,
        private val repository: V2AnnotationRepository,
        private val lazyTransformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>
    ) :
        (State, Action) -> Next<State, Effect, AnnotationParentMobius.AnnotationEvent> {
        /**
         * Pure with respect to State: a branch either returns currentState or a copy of it, and
         * never mutates the input.
         */
        override fun invoke(
            currentState: State,
            action: Action
        ): Next<State, Effect, AnnotationParentMobius.AnnotationEvent> {
            // The when is exhaustive over the sealed Action, so adding an Action subclass requires
            // a new branch here.
            return when (action) {
                is Action.Initialize ->
                    if (action.surfaceUid != currentState.surfaceUid) {
                        // New surface: the popover location is cleared and the palette is reset
                        // from the global selection style. Then the view is asked to load that
                        // surface with the filter already held in State.
                        Next(
                            state = currentState.copy(
                                surfaceUid = action.surfaceUid,
                                popupColorState = currentState.globalState.selectionStyleState.toColorState(),
                                editPopoverLocation = null
                            ),
                            events = setOf(
                                ViewEvent.UpdateSurfaceUidAndSheetFilter(
                                    action.surfaceUid,
                                    currentState.sheetViewFilter
                                )
                            )
                        )
                    } else {
                        // Same surface: State is kept, but the load event is still sent.
                        Next(
                            state = currentState,
                            events = setOf(
                                ViewEvent.UpdateSurfaceUidAndSheetFilter(
                                    action.surfaceUid,
                                    currentState.sheetViewFilter
                                )
                            )
                        )
                    }

                is Action.UpdateGlobalState -> {
                    // Check for changes mid-popover and reset them if necessary
                    val currentPopup = if (
                        (currentState.selectedAnnotations.map { it.uid }).toTypedArray() contentEquals
                        action.globalState.selectedUids
                        ) {
                        // The open popup is kept only when the selected uids match the new ones in
                        // the same order. contentEquals compares the two arrays element by
                        // element, so any added, removed or reordered uid closes the popup.
                        currentState.popupColorState.colorPopup
                    } else {
                        null
                    }
                    // Palette values come from the new selection style, but the open popup and
                    // active picker type carry over. selectedTool follows the engine's tool state,
                    // and the popover flag is forced back to true.
                    var nextState = currentState.copy(
                        popupColorState = action.globalState.selectionStyleState.toColorState().copy(
                            colorPopup = currentPopup,
                            colorPickerType = currentState.popupColorState.colorPickerType
                        ),
                        globalState = action.globalState,
                        selectedTool = action.globalState.toolState.tool,
                        shouldShowEditPopover = true
                    )

                    // A second copy is needed because selectedAnnotations, screenContext and
                    // toolState are read through globalState. Computing from nextState means the
                    // popover location uses the global state just installed, not the previous one.
                    nextState = nextState.copy(
                        editPopoverLocation = findEditPopoverLocation(
                            selectedAnnotations = nextState.selectedAnnotations,
                            screenContext = nextState.screenContext,
                            toolState = nextState.toolState,
                            shouldShowEditPopover = nextState.shouldShowEditPopover,
                            selectedTool = nextState.selectedTool
                        )
                    )

                    // No events: a global state update only changes local State.
                    Next(nextState)
                }

                is Action.SetSheetViewFilter -> {
                    // The filter is always stored. The view is told only once a surface uid is
                    // known, and a later Initialize sends the stored filter.
                    Next(
                        state = currentState.copy(
                            sheetViewFilter = action.sheetViewFilter
                        ),
                        events =
                        if (currentState.surfaceUid != null) {
                            setOf(
                                ViewEvent.UpdateSurfaceUidAndSheetFilter(
                                    surfaceUid = currentState.surfaceUid,
                                    sheetViewFilter = action.sheetViewFilter
                                )
                            )
                        } else {
                            emptySet()
                        }
                    )
                }
                is Action.SurfaceLoaded -> {
                    // A new surface size makes the old popover rectangle stale, so it is cleared
                    // until something recomputes it.
                    Next(
                        currentState.copy(
                            surfaceDimens = action.surfaceDimens,
                            editPopoverLocation = null
                        ),
                        events = setOf(ViewEvent.SurfaceSizeSet(action.surfaceDimens))
                    )
                }
                is Action.ScaleUpdated -> {
                    Next(
                        state = currentState.copy(
                            scale = action.scale
                        ),
                        events = setOf(
                            ViewEvent.ScaleUpdated(
                                action.scale,
                                action.scaledWidth
                            )
                        )
                    )
                }
                is Action.UpdateSelectedTool -> {
                    // Switching tools hides the popover. The selection itself is left to the
                    // engine.
                    Next(
                        currentState.copy(
                            editPopoverLocation = null,
                            selectedTool = action.tool
                        )
                    )
                }
                is Action.OnDown -> {
                    // Pointer down changes nothing here and is forwarded with its point.
                    Next(
                        state = currentState,
                        events = setOf(
                            ViewEvent.OnDown(
                                point = action.point
                            )
                        )
                    )
                }
                is Action.OnTap -> {
                    // A tap ends any drag flagged earlier by OnDrag, and the point is forwarded.
                    Next(
                        state = currentState.copy(isDragging = false),
                        events = setOf(
                            ViewEvent.OnTap(
                                point = action.point
                            )
                        )
                    )
                }
                is Action.OnTapUp -> {
                    // Same handling as OnTap: isDragging is reset and the point is forwarded.
                    Next(
                        state = currentState.copy(isDragging = false),
                        events = setOf(
                            ViewEvent.OnTapUp(
                                point = action.point
                            )
                        )
                    )
                }
                is Action.OnDrag -> {
                    // Only dragVector goes into the event; initialOnDownPoint stays in the Action.
                    // The popover is hidden for the length of the drag.
                    Next(
                        state = currentState.copy(
                            editPopoverLocation = null,
                            isDragging = true
                        ),
                        events = setOf(
                            ViewEvent.OnDrag(
                                dragVector = action.dragVector
                            )
                        )
                    )
                }
                is Action.OnUp -> {
                    // This single OnUp event is sent on both paths below.
                    val events = setOf(
                        ViewEvent.OnUp(
                            point = action.point
                        )
                    )
                    // Only a tool whose isLockedByDefault() is true stays selected after the
                    // gesture ends. Any other tool, or a selectedTool that is not an
                    // AnnotationTool, is cleared. Either way isDragging is reset.
                    if ((currentState.selectedTool as? AnnotationTool)?.isLockedByDefault == true) {
                        // Locked tools stay selected
                        Next(
                            state = currentState.copy(
                                editPopoverLocation = null,
                                isDragging = false
                            ),
                            events = events
                        )
                    } else {
                        // Unlike the locked branch, this path leaves editPopoverLocation as it
                        // was.
                        Next(
                            state = currentState.copy(
                                isDragging = false,
                                selectedTool = null
                            ),
                            events = events
                        )
                    }
                }
                is Action.SelectAnnotations -> {
                    // A set with one event, used as the events of the returned Next.
                    val viewEvents: MutableSet<ViewEvent> = mutableSetOf(
                        ViewEvent.UpdateWhichAnnotationsSelected(
                            annotationUids = action.annotationUids
                        )
                    )
                    Next(
                        state = currentState.copy(
                            editPopoverLocation = null
                        ),
                        events = viewEvents
                    )
                }
                is Action.UnselectAnnotations -> {
                    // The view performs the deselection. Here only the popover is hidden.
                    Next(
                        state = currentState.copy(
                            editPopoverLocation = null
                        ),
                        events = setOf(
                            ViewEvent.DeselectAnnotations
                        )
                    )
                }
                is Action.EditPressed -> {
                    // With nothing selected, the press is ignored and State is returned unchanged.
                    if (currentState.selectedAnnotations.isNotEmpty()) {
                        Next(
                            state = currentState.copy(
                                editPopoverLocation = null
                            ),
                            events = setOf(
                                ViewEvent.HandleEditPressed(
                                    currentState.globalState
                                )
                            )
                        )
                    } else {
                        Next(currentState)
                    }
                }
                is Action.PublishPressed -> Next(
                    state = currentState,
                    events = setOf(
                        ViewEvent.ChangePublishState(
                            isPublished = true,
                            updateOrigin = action.updateOrigin
                        ),
                        ViewEvent.View.OnSelectedAnnotationsPublished
                    )
                )
                is Action.UnpublishPressed -> {
                    // Unpublishing is direct when every selected annotation has createdBy equal to
                    // userId, or when nothing is selected. For example, one own and one foreign
                    // annotation leads to ShowConfirmUnpublishDialog instead.
                    if ((
                            currentState.selectedAnnotations.all { it.createdBy == userId } ||
                                currentState.selectedAnnotations.isEmpty()
                            )
                    ) {
                        Next(
                            state = currentState,
                            events = setOf(
                                ViewEvent.ChangePublishState(
                                    isPublished = false,
                                    updateOrigin = action.updateOrigin
                                )
                            )
                        )
                    } else {
                        Next(
                            state = currentState,
                            events = setOf(
                                ViewEvent.View.ShowConfirmUnpublishDialog(
                                    action.updateOrigin
                                )
                            )
                        )
                    }
                }
                is Action.UnpublishConfirmPressed -> Next(
                    state = currentState,
                    events = setOf(
                        ViewEvent.ChangePublishState(
                            isPublished = false,
                            updateOrigin = action.updateOrigin
                        )
                    )
                )
                is Action.DuplicatePressed ->
                    if (currentState.selectedAnnotations.toSet().isNotEmpty()) {
                        // DuplicatePressed is passed in the third position of Next, not in
                        // events. A press with nothing selected only clears the popover
                        // location.
                        Next(
                            currentState,
                            emptySet(),
                            ViewEvent.DuplicatePressed
                        )
                    } else {
                        Next(
                            state = currentState.copy(
                                editPopoverLocation = null
                            )
                        )
                    }
                is Action.DeletePressed -> {
                    // The selection is read once so that the analytics call and the confirm
                    // decision see the same set.
                    val annotations = currentState.selectedAnnotations.toSet()
                    if (annotations.isNotEmpty()) {
                        // The click is logged before deciding whether to confirm, so it is
                        // recorded even if the user cancels the dialog.
                        analytics.annotationsDeleteClicked(
                            annotations = annotations,
                            updateOrigin = action.updateOrigin
                        )
                        // Confirmation is required when any annotation is published or more than
                        // one is selected. One unpublished annotation deletes directly; two
                        // unpublished ones, or a single published one, open
                        // ShowConfirmDeleteDialog.
                        if (annotations.any { it.isPublished } || annotations.size > 1) {
                            Next(
                                state = currentState,
                                events = setOf(
                                    ViewEvent.View.ShowConfirmDeleteDialog(
                                        action.updateOrigin
                                    )
                                )
                            )
                        } else {
                            // The direct delete puts DeletePressed in the third Next argument, as
                            // DuplicatePressed does, with an empty events set.
                            Next(
                                currentState,
                                emptySet(),
                                ViewEvent.DeletePressed
                            )
                        }
                    } else {
                        Next(
                            state = currentState.copy(
                                editPopoverLocation = null
                            )
                        )
                    }
                }
                is Action.DeleteAnnotations -> {
                    // Emits the same DeletePressed used by the direct and confirmed delete paths,
                    // whatever the current selection.
                    Next(
                        currentState,
                        emptySet(),
                        ViewEvent.DeletePressed
                    )
                }
                is Action.DeleteConfirmedPressed -> {
                    // The confirmation is logged with isConfirm true, and only when the selection
                    // is non-empty.
                    currentState.selectedAnnotations.takeIf { it.isNotEmpty() }
                        ?.let {
                            analytics.annotationsDeleteConfirmClicked(
                                annotations = it,
                                updateOrigin = action.updateOrigin,
                                isConfirm = true
                            )
                        }

                    // Deletion goes ahead only if the selection is still non-empty. Otherwise only
                    // the popover location is cleared.
                    if (currentState.selectedAnnotations.isNotEmpty()) {
                        Next(
                            currentState,
                            emptySet(),
                            ViewEvent.DeletePressed
                        )
                    } else {
                        Next(
                            state = currentState.copy(
                                editPopoverLocation = null
                            )
                        )
                    }
                }
                is Action.ReturnToSelected -> {
                    // Only a cancelled delete confirmation is logged, with isConfirm false.
                    // Returning to the selection in any other case just keeps State.
                    if (action.isDeleting) {
                        currentState.selectedAnnotations.takeIf { it.isNotEmpty() }
                            ?.let {
                                analytics.annotationsDeleteConfirmClicked(
                                    annotations = it,
                                    updateOrigin = action.updateOrigin,
                                    isConfirm = false
                                )
                            }
                    }
                    Next(currentState)
                }
                is Action.OnContainingViewDragging -> {
                    // The popover is hidden while the containing view drags. When dragging stops,
                    // it is recomputed from the current selection, tool state, tool and popover
                    // flag.
                    Next(
                        state = currentState.copy(
                            editPopoverLocation =
                            if (!action.isDragging) {
                                findEditPopoverLocation(
                                    selectedAnnotations = currentState.selectedAnnotations,
                                    screenContext = currentState.screenContext,
                                    toolState = currentState.toolState,
                                    shouldShowEditPopover = currentState.shouldShowEditPopover,
                                    selectedTool = currentState.selectedTool
                                )
                            } else {
                                null
                            }
                        )
                    )
                }
                Action.NoOp -> Next(currentState)
                Action.ClosePopupsAndBottomSheet -> {
                    // Hides the popover locally and asks the view to close toolbar popups and the
                    // bottom sheet.
                    Next(
                        state = currentState.copy(editPopoverLocation = null),
                        events = setOf(
                            ViewEvent.CloseToolbarPopupsAndBottomSheet
                        )
                    )
                }

                // Leaving creation mode drops the tool and hides the popover, with no event.
                Action.ExitCreationState -> {
                    Next(
                        state = currentState.copy(
                            editPopoverLocation = null,
                            selectedTool = null
                        )
                    )
                }
                is Action.DisambiguateSelection -> {
                    Next(
                        state = currentState,
                        events = setOf(
                            ViewEvent.View.DisambiguateSelection(
                                annotations = action.annotations
                            )
                        )
                    )
                }
                // Forwarded as ViewEvent.FinalizePolyshape; State is unchanged.
                Action.FinalizePolyshape -> {
                    Next(
                        state = currentState,
                        events = setOf(
                            ViewEvent.FinalizePolyshape
                        )
                    )
                }
                is Action.SendAnalyticsEvent -> {
                    // Analytics side effect only; State is returned unchanged.
                    analytics.sendEventForAV2FAnalyticsEvent(
                        event = action.analyticsEvent
                    )
                    Next(currentState)
                }
                is Action.SendAnalyticsLibIssueCreation -> {
                    // Reads issueDraft and category from the payload to log a successful issue
                    // creation, then keeps State.
                    with(action.payload) {
                        analytics.annotationIssueCreateSuccess(
                            uid = issueDraft.uid.uidString,
                            title = issueDraft.title,
                            status = issueDraft.status,
                            category = category,
                        )
                    }
                    Next(currentState)
                }

                is Action.ClearSelectedTool -> {
                    Next(currentState.copy(selectedTool = null))
                }

                is Action.UpdateShouldShowEditPopover -> {
                    // The new flag is passed explicitly because the other inputs are read from
                    // currentState, which does not hold the new flag.
                    val shouldShowEditPopover = action.shouldShowEditPopover
                    Next(
                        currentState.copy(shouldShowEditPopover = shouldShowEditPopover)
                            .copy(
                                editPopoverLocation = findEditPopoverLocation(
                                    selectedAnnotations = currentState.selectedAnnotations,
                                    screenContext = currentState.screenContext,
                                    toolState = currentState.toolState,
                                    shouldShowEditPopover = shouldShowEditPopover,
                                    selectedTool = currentState.selectedTool
                                )
                            )
                    )
                }

                // Palette reducers
                is Action.UpdateColor -> Next(
                    state = currentState.copy(
                        popupColorState =
                        currentState.popupColorState.run {
                            // The when over colorPickerType is exhaustive over BORDER, FILL and
                            // TEXT, so each picker type writes its own colour field.
                            when (this.colorPickerType) {
                                AnnotationParentMobius.ColorPickerType.BORDER -> copy(borderColor = action.color)
                                AnnotationParentMobius.ColorPickerType.FILL -> copy(fillColor = action.color)
                                AnnotationParentMobius.ColorPickerType.TEXT -> copy(textColor = action.color)
                            }
                        }
                    ),
                    events = setOf(
                        when (currentState.popupColorState.colorPickerType) {
                            // The event choice mirrors the state branch above, with TEXT reached
                            // through else.
                            AnnotationParentMobius.ColorPickerType.BORDER ->
                                AnnotationParentMobius.PaletteEvent.OnBorderColorSelected(color = action.color)
                            AnnotationParentMobius.ColorPickerType.FILL ->
                                AnnotationParentMobius.PaletteEvent.OnFillColorSelected(color = action.color)
                            else -> AnnotationParentMobius.PaletteEvent.OnTextColorSelected(color = action.color)
                        }
                    )
                )

                is Action.UpdateOpacity -> Next(
                    state = currentState.copy(
                        popupColorState =
                        currentState.popupColorState.run {
                            // Only BORDER has its own opacity; FILL and TEXT both write
                            // fillOpacity. The event below follows the same split.
                            when (this.colorPickerType) {
                                AnnotationParentMobius.ColorPickerType.BORDER -> copy(borderOpacity = action.alpha)
                                else -> copy(fillOpacity = action.alpha)
                            }
                        }
                    ),
                    events = setOf(
                        when (currentState.popupColorState.colorPickerType) {
                            AnnotationParentMobius.ColorPickerType.BORDER ->
                                AnnotationParentMobius.PaletteEvent.OnBorderOpacitySelected(alpha = action.alpha)
                            else -> AnnotationParentMobius.PaletteEvent.OnFillOpacitySelected(alpha = action.alpha)
                        }
                    )
                )

                is Action.UpdatePaletteStepper -> Next(
                    state = currentState.copy(
                        popupColorState =
                        currentState.popupColorState.run {
                            // The stepper value is a border width for BORDER and a text size for
                            // anything else, so a FILL picker also writes textSize and emits
                            // OnTextSizeSelected.
                            when (this.colorPickerType) {
                                AnnotationParentMobius.ColorPickerType.BORDER -> copy(borderWidth = action.width)
                                else -> copy(textSize = action.width)
                            }
                        }
                    ),
                    events = setOf(
                        when (currentState.popupColorState.colorPickerType) {
                            AnnotationParentMobius.ColorPickerType.BORDER ->
                                AnnotationParentMobius.PaletteEvent.OnBorderWidthSelected(width = action.width)
                            else -> AnnotationParentMobius.PaletteEvent.OnTextSizeSelected(size = action.width)
                        }
                    )
                )

                is Action.UpdateActiveColorType -> Next(
                    state = currentState.copy(
                        popupColorState = currentState.popupColorState.copy(colorPickerType = action.colorType)
                    ),
                    events = setOf(AnnotationParentMobius.PaletteEvent.OnColorTypeSelected(action.colorType))
                )

                // User tapped the button to toggle the colour picker
                is Action.MenuColorButtonPressed -> Next(
                    currentState.copy(
                        popupColorState =
                        currentState.popupColorState.copy(
                            colorPopup =
                            if (currentState.popupColorState.colorPopup ==
                                null ||
                                action.pickerType != currentState.popupColorState.colorPickerType
                            ) {
                                // Example: popup closed, or open for FILL, and BORDER pressed
                                // opens COMBINED and switches the type to BORDER. BORDER pressed
                                // again while that popup is open closes it, and the type stays
                                // BORDER.
                                AnnotationParentMobius.ColorPopup.COMBINED
                            } else { // If it's already open for this picker type and the button is tapped, just collapse it
                                null
                            },
                            colorPickerType = action.pickerType
                        )
                    )
                )
            }
        }

        /**
         * Resolved from the Lazy when the updater is constructed, not on first use.
         */
        val transformerProvider =
            lazyTransformerProvider.get() as FeatureBoundAnnotationTransformerProvider

        /**
         * Returns the combined bounding box of the selected annotations, used to place the edit popover,
         * or null when the popover shouldn't be shown or moved.
         *
         * @param selectedAnnotations all selected annotations
         * @param screenContext screen context used to measure the annotations' bounding boxes
         */
        private fun findEditPopoverLocation(
            selectedAnnotations: Set<PgbsAnnotation>?,
            screenContext: ScreenContext,
            toolState: ToolState?,
            shouldShowEditPopover: Boolean,
            selectedTool: Tool? = null
        ): RectangularArea? {
            // Don't update the location of the edit popover while panning, moving the pointer or dragging a selection
            if (toolState is ClientForcePan || toolState is ClientPointerMove || toolState is SelectionDraggingHandle || toolState is SelectionDraggingBody) return null
            // The calibration tool never gets an edit popover. ClientPointerDown is not in the
            // tool-state list above, so a pointer press still yields a location.
            if (selectedTool == Tools.calibration) return null
            if (!shouldShowEditPopover) return null

            // A null or empty selection skips all measurement and returns null at the end.
            if (selectedAnnotations != null && selectedAnnotations.isNotEmpty()) {
                for (annotation in selectedAnnotations) {
                    // A single annotation bound to progress tracking, an asset or a calibration
                    // suppresses the popover for the whole selection.
                    if (annotation.boundEntityType == BoundEntityType.PROGRESS_TRACKING ||
                        annotation.boundEntityType == BoundEntityType.ASSET ||
                        annotation.boundEntityType == BoundEntityType.CALIBRATION
                    ) {
                        return null
                    }
                }
                // A selection made only of issue-bound annotations gets no popover. A mix of an
                // issue and an annotation of another type still gets one that covers both.
                if (selectedAnnotations.all { it.boundEntityType == BoundEntityType.ISSUE }) {
                    return null
                } else {
                    // Each box is measured in the screen context and then moved by that
                    // annotation's own transform.
                    val bboxes =
                        selectedAnnotations.map { annotation ->
                            annotation.getBoundingBox(screenContext, true)
                                .transform(annotation.transform)
                        }
                    // reduce needs at least one element, which the isNotEmpty check above ensures.
                    // The boxes are folded with plus into one combined area.
                    return bboxes.reduce { acc, rectangularArea -> acc + rectangularArea }
                }
            }
            return null
        }
    }

    @VisibleForTesting
    enum class Calibration(@StringRes val title: Int, @StringRes val message: Int, @StringRes val hint: Int) {
        TWO_POINT(
            R.string.two_point_calibration,
            R.string.size,
            R.string.select_size
        ),
        SCALE(
            R.string.set_scale_calibration,
            R.string.size,
            R.string.select_a_scale
        ),
    }

    @VisibleForTesting
    sealed class Effect {
        data class DuplicatePTAnnotation(
            val boundEntityUid: String,
            val annotation: PgbsAnnotation,
            val surfaceUid: String,
            val surfaceDimens: Pair<*, *>,
            val screenContext: ScreenContext
        ) : Effect()
    }

    // Injected factory that ignores modelClass and always builds an AnnotationMobius with the
    // default schedulers and updater. The unchecked cast therefore only holds when
    // AnnotationMobius is the class requested.
    class Factory @Inject constructor(
        val repository: V2AnnotationRepository,
        val analytics: V2AnnotationsAnalytics,
        val transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
        val globalState: GlobalState,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AnnotationMobius(
                repository = repository,
                analytics = analytics,
                transformerProvider = transformerProvider,
                globalState = globalState
            ) as T
        }
    }

    // Holds view-level data only. Selection, visible annotations, screen context and tool state
    // come from globalState through the getters below, so they change only when globalState is
    // replaced.
    data class State(
        val surfaceUid: String? = null,
        var surfaceDimens: Pair<Float, Float> = Pair(0f, 0f),
        val scale: Float = 1f,
        val popupColorState: AnnotationParentMobius.ColorState = AnnotationParentMobius.ColorState(),
        val sheetViewFilter: SheetViewFilter = SheetViewFilter(),
        val exemptedAnnotations: List<AnnotationUid> = emptyList(),
        val editPopoverLocation: RectangularArea? = null,
        val isPanningViewport: Boolean = false,
        val isDragging: Boolean = false,
        val editingMode: V2AnnotationsAnalytics.UpdateType? = null,
        val globalState: GlobalState,
        val selectedTool: Tool? = null,
        val shouldShowEditPopover: Boolean = true
    ) {
        val screenContext: ScreenContext
            get() = globalState.screenContext

        val annotations: AnnotationSet
            get() = globalState.visibleAnnotations

        /**
         * Rebuilt as a new set from the engine's unordered selection on every read.
         */
        val selectedAnnotations: Set<PgbsAnnotation>
            get() = globalState.selectedAnnotations.unorderedList().toSet()

        val toolState: ToolState
            get() {
                return globalState.toolState
            }
    }

    // Snapshot handed to the view. isHandlingDrag is the only field derived rather than copied.
    data class RenderData(
        val surfaceUid: String? = null,
        val annotations: AnnotationSet,
        val surfaceDimens: Pair<Float, Float>,
        val scale: Float,
        val editPopoverLocation: RectangularArea? = null,
        val isHandlingDrag: Boolean,
        val globalState: GlobalState,
        val popupColorState: AnnotationParentMobius.ColorState = AnnotationParentMobius.ColorState()
    )

    // Events routed through the parent annotation flow. The nested View subclass groups the events
    // that show toasts, dialogs and banners.
    sealed class ViewEvent : AnnotationParentMobius.AnnotationEvent() {
        data class AddAnnotationList(val annotations: AnnotationSet) : ViewEvent()

        internal object DeletePressed : ViewEvent()

        internal data class HandleEditPressed(val globalState: GlobalState) : ViewEvent()

        internal object DuplicatePressed : ViewEvent()

        internal object CloseToolbarPopups : ViewEvent()

        internal object HandleDrawingCalibrationFinished : ViewEvent()

        internal object BannerDismissed : ViewEvent()

        internal object CloseToolbarPopupsAndBottomSheet : ViewEvent()

        internal data class SelectedCalibrationTypeFromPopup(val calibrationType: Calibration) : ViewEvent()

        internal object CalibrationSelectionCanceled : ViewEvent()

        internal data class ScaleUpdated(val scale: Float, val scaledWidth: Float) : ViewEvent()

        internal data class ManageLinksPressed(val annotationUid: String) : ViewEvent()

        internal data class OnTap(val point: Vector) : ViewEvent()

        internal data class OnUp(val point: Vector) : ViewEvent()

        internal data class OnDown(val point: Vector) : ViewEvent()

        internal data class OnDrag(internal val dragVector: Vector) : ViewEvent()

        internal data class OnTapUp(val point: Vector) : ViewEvent()

        internal data class SurfaceSizeSet(val surfaceDimens: Pair<Float, Float>) : ViewEvent()

        internal object FinalizePolyshape : ViewEvent()

        internal object SelectAllAnnotations : ViewEvent()

        internal object DeselectAnnotations : ViewEvent()

        /**
         * isPublished is false for both the direct and the confirmed unpublish paths, and true
         * only for PublishPressed.
         */
        internal data class ChangePublishState(val isPublished: Boolean, val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : ViewEvent()

        sealed class View : ViewEvent() {

            data class LocationUpdateToast(
                val locationUpdateToastType: LocationUpdateToastType,
                val issueDisplayId: String,
                val locationName: String
            ) : View()

            data class DisambiguateSelection(val annotations: AnnotationSet) : View()
            data class BoundEntityMarkupSelected(val annotations: Set<PgbsAnnotation>) : View()
            data class ShowConfirmDeleteDialog(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : View()
            data class ShowConfirmUnpublishDialog(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : View()

            data class ShowToastCalibrationCompleted(val published: Boolean) : View()
            object ShowIssueCreationPermissionRequiredDialog : View()
            object OnSelectedAnnotationsPublished : View()
            object ShowCalibrationDialog : View()
            object ShowBannerForTwoPointCalibration : View()
            object HideBannerForTwoPointCalibration : View()
        }

        /**
         * Sent on every Initialize, and on filter changes once a surface uid is known.
         */
        data class UpdateSurfaceUidAndSheetFilter(
            val surfaceUid: String,
            val sheetViewFilter: SheetViewFilter
        ) : ViewEvent()

        /**
         * Sent by SelectAnnotations with the uids in the order given.
         */
        data class UpdateWhichAnnotationsSelected(
            val annotationUids: List<String>
        ) : ViewEvent()
    }

}
