package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.tools.ClientForcePan
import com.ixlebex.av2foundation.tools.ClientPointerDown
import com.ixlebex.av2foundation.tools.ClientPointerMove
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import dagger.Lazy

class AnnotationMobius : MobiusViewModel<AnnotationMobius.Action, AnnotationMobius.Effect, AnnotationMobius.State, AnnotationMobius.RenderData, AnnotationParentMobius.AnnotationEvent> {

    sealed class Action {

        /**
         * The popover flag travels with the global state so both change in a single action.
         */
        data class UpdateGlobalState(val globalState: GlobalState, val shouldShowEditPopover: Boolean) : Action()

        data class UpdateActiveColorType(val colorType: AnnotationParentMobius.ColorPickerType) : Action()

        data class UpdateColor(val color: AnnotationColor) : Action()

        data class UpdateOpacity(val alpha: Float) : Action()

        data class UpdatePaletteStepper(val width: Float) : Action()

        /**
         * The bound entity type and payload are nullable for tools that have no bound entity.
         */
        data class UpdateSelectedTool(val tool: Tool, val boundEntityType: BoundEntityType?, val payload: AnnotationBoundEntityPayload?) : Action()

        object UnselectAnnotations : Action()

        data class UpdateShouldShowEditPopover(val shouldShowEditPopover: Boolean) : Action()

        data class SurfaceLoaded(val surfaceDimens: Pair<Int, Int>) : Action()

        data class UnpublishPressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()
        data class UnpublishConfirmPressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()
    }

    /**
     * A stateless object, so one instance can map every State and the same State always maps to
     * equal RenderData.
     */
    object AnnotationMapper : (State) -> RenderData {
        /**
         * Arguments are passed by position, so reordering RenderData's parameters of the same type
         * would silently swap values here.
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

    /**
     * The Lazy provider creates its instance only on its first get(), unlike the provider passed
     * directly.
     */
    class AnnotationUpdater(
        private val userId: String,
        private val analytics: V2AnnotationsAnalytics,
        private val repository: V2AnnotationRepository,
        private val lazyTransformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
        private val transformerProvider: FeatureBoundAnnotationTransformerProvider
    ) :
        (State, Action) -> UpdateCallbacks<State, Action, Effect>? {

    }
}
