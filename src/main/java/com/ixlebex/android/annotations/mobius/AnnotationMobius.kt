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
import com.spotify.mobius.Next
import dagger.Lazy
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Turns view calls into Actions for the updater and view events for the screen. The first state
 * wraps the given globalState. By default it renders on the main thread, runs effects on the io
 * scheduler, and skips the main-thread check with a no-op. The default updater is built from the
 * repository's userId, the same analytics and the lazy transformer provider.
 */
class AnnotationMobius(
    repository: V2AnnotationRepository,
    uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    effectsScheduler: Scheduler = Schedulers.io(),
    mainThreadCheck: (Action) -> Unit = {},
    analytics: V2AnnotationsAnalytics,
    transformerProvider: Lazy<EffectfulAnnotationTransformer>,
    updater: (
        State,
        Action
    ) -> Next<State, Effect> = AnnotationUpdater(
        repository.userId,
        analytics = analytics,
        repository = repository,
        transformerProvider = transformerProvider
    ),
    globalState: GlobalState,
    logger: ((String) -> Unit)? = null
) : MobiusViewModel<Action, Effect, State, RenderData, AnnotationParentMobius.AnnotationEvent>(
    initialState = State(globalState = globalState),
    updater = updater,
    renderDataMapper = AnnotationMapper,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck,
    logger = logger
) {

    // --- User Interaction Actions — all route through sealed Action classes. ---
    sealed class Action {

        object ClearSelectedTool : Action()

        data class DisambiguateSelection(val annotations: AnnotationSet) : Action()
        data class MenuColorButtonPressed(val pickerType: AnnotationParentMobius.ColorPickerType) : Action()

        object ClosePopupsAndBottomSheet : Action()
        data class Initialize(val surfaceUid: String) : Action()
        data class DeletePressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()
        data class DuplicatePressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()
        /**
         * Unlike DeletePressed, the origin may be null here, so analytics code must not assume one
         * is present.
         */
        data class DeleteConfirmedPressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin?) : Action()
        object FinalizePolyshape : Action()
        object ExitCreationState : Action()

        object EditPressed : Action()
        data class DeleteAnnotations(val annotations: Set<PgbsAnnotation>) : Action()
    }

    // Setting the surface uid is what sends Initialize.
    fun setSurfaceUid(surfaceUid: String) {
        action(Action.Initialize(surfaceUid))
    }

    fun setSurfaceDimens(size: Size) {
        // The size is flattened to a Pair in (width, height) order, so readers must not swap the
        // components.
        action(Action.SurfaceLoaded(Pair(size.width, size.height)))
    }

    fun setSheetViewFilter(sheetViewFilter: SheetViewFilter) {
        action(Action.SetSheetViewFilter(sheetViewFilter))
    }

    fun scaleUpdated(scale: Float, scaledWidth: Float) {
        action(Action.ScaleUpdated(scale, scaledWidth))
    }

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

    // The drag is sent with the original down point, so the updater can tell where the gesture
    // began as well as how far it moved.
    fun handleOnDrag(initialOnDownPoint: Vector, dragVector: Vector): Boolean {
        action(Action.OnDrag(initialOnDownPoint, dragVector))

        // Tells the caller whether the drag is handled here or should scroll the sheet.
        return currentState.isHandlingDrag
    }

    fun handleOnDeletePressed(updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) {
        action(Action.DeletePressed(updateOrigin))
    }

    fun handleOnDuplicatePressed(updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) {
        action(Action.DuplicatePressed(updateOrigin))
    }

    fun exitCreationState() = action(Action.ExitCreationState)

    // One entry point covers both directions: true sends PublishPressed and false sends
    // UnpublishPressed, each with the same origin.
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
        event(ViewEvent.View.BoundEntityMarkupSelected(annotations))
    }

    fun showCalibrationToast(isPublished: Boolean) {
        event(ViewEvent.View.ShowToastCalibrationCompleted(isPublished))
    }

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

    // Each entry holds an Android string resource id, not message text, so it must be resolved
    // through resources before display.
    enum class LocationUpdateToastType(val message: Int) {
        LOCATION_DEFIND(R.string.location_defind_toast_message),
        LOCATION_CHANGED(R.string.location_changed_toast_message),
        LOCATION_CLEARED(R.string.location_cleared_toast_message)
    }

    fun bannerDismissed() {
        event(ViewEvent.BannerDismissed)
    }

    // Unlike the neighbouring event helpers, this goes through the updater as an Action.
    fun disambiguate(annotations: AnnotationSet) {
        action(Action.DisambiguateSelection(annotations))
    }

    fun updateShouldShowEditPopover(shouldShowEditPopover: Boolean) {
        action(Action.UpdateShouldShowEditPopover(shouldShowEditPopover))
    }

    fun showCalibrationDialog() {
        event(ViewEvent.View.ShowCalibrationDialog)
    }
    // endregion
}
