package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter

class AnnotationMobius : MobiusViewModel<AnnotationMobius.Action, AnnotationMobius.Effect, AnnotationMobius.State,
        AnnotationMobius.RenderData, AnnotationParentMobius.AnnotationEvent>() {

    /**
     * Sealed, so a `when` over Action without an else branch must list every subclass declared
     * here. Adding a subclass breaks each such `when` until it handles the new case.
     */
    sealed class Action {
        /**
         * A singleton with no data, so it can be matched by identity or with `is`.
         */
        object NoOp : Action()

        data class SelectAnnotations(val annotationUids: List<String>) : Action()

        data class SetSheetViewFilter(val sheetViewFilter: SheetViewFilter) : Action()

        // User action
        data class OnTap(val point: Vector) : Action()

        data class OnContainingViewDragging(val isDragging: Boolean) : Action()

        data class OnTapUp(val point: Vector) : Action()

        data class ScaleUpdated(val scale: Float, val scaledWidth: Float) : Action()

        data class PublishPressed(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()

        data class OnDown(val point: Vector) : Action()

        // User action
        data class OnDrag(internal val initialOnDownPoint: Vector, internal val dragVector: Vector) : Action()

        data class OnUp(val point: Vector) : Action()

        /**
         * updateOrigin is nullable, so handlers cannot assume an origin is always given.
         */
        data class ReturnToSelected(
            val isDeleting: Boolean,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin?
        ) : Action()

        data class SendAnalyticsEvent(val analyticsEvent: AnalyticsEvent) : Action()

        data class SendAnalyticsLibIssueCreation(val payload: AnnotationBoundEntityPayload.IssueSavePayload) : Action()
    }
}
