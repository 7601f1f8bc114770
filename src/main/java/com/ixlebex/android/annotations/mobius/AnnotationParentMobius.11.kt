package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.UIEffect
import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.graphics.Size

open class AnnotationParentMobius : MobiusViewModel<AnnotationParentMobius.Action,
        AnnotationParentMobius.Effect,
        AnnotationParentMobius.State,
        AnnotationParentMobius.State,
        AnnotationParentMobius.Event>() {

    /**
     * Only subclasses of UI implement UIEffect, so the two effects declared directly under Effect
     * never go to the view layer. Any new effect the view must react to belongs inside UI.
     */
    sealed class Effect {

        object SendIssueAnnotationWithoutLocationAnalytics : Effect()

        /**
         * surfaceDimens and surfaceType are nullable, so whoever handles this effect has to cope
         * with either being absent.
         */
        data class SetInitialScreenContext(
            val scale: Float,
            val scaledWidth: Float,
            val surfaceUid: String,
            val surfaceDimens: Size?,
            val surfaceType: SurfaceType?
        ) : Effect()

        // Effects that are delivered to the view layer.
        sealed class UI : Effect(), UIEffect {

            data class BoundEntityMarkupSelected(val annotations: Set<PgbsAnnotation>) : UI()

            /**
             * issueUid is nullable and travels with the two flags that say whether an issue is
             * being created or repositioned.
             */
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

            /**
             * boundEntityType and payload may both be null.
             */
            data class CreationToolSelected(
                val tool: Tool,
                val boundEntityType: BoundEntityType?,
                val payload: AnnotationBoundEntityPayload?
            ) : UI()

            data class DeleteCalibration(val surfaceUid: String) : UI()

            data class Disambiguate(val annotations: AnnotationSet) : UI()
        }
    }
}
