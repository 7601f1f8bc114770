package com.ixlebex.android.annotations.mobius

import com.evrinex.analyticslib.LocationEditAction
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter

/**
 * Open so subclasses can extend it. State fills both the fourth and fifth type slots of
 * MobiusViewModel, so one type serves both roles.
 */
open class AnnotationParentMobius : MobiusViewModel<AnnotationParentMobius.Action, AnnotationParentMobius.Effect, AnnotationParentMobius.State, AnnotationParentMobius.State, AnnotationParentMobius.Event>(){
    sealed class Action {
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

        /**
         * The uid is a plain String and nothing here checks it for emptiness.
         */
        data class SetHistorySetUid(val historySetUid: String): Action()
        /**
         * Selects the annotation picked from the disambiguation list
         */
        data class SelectFromDisambiguation(val annotationUid: String) : Action()
        /**
         * Selects all annotations
         */
        object SelectAllAnnotations : Action()

        /**
         * isNewlyAdded separates issue annotations just placed from existing ones, so one action
         * covers both analytics cases for a surface.
         */
        data class SendIssueAnnotationAnalytics(
                val annotations: AnnotationSet,
                val surfaceUid: String,
                val isNewlyAdded: Boolean
        ) : Action()

        /**
         * Passes the analytics library's LocationEditAction through as its only field.
         */
        data class SendExistingIssueAnnotationMovedToLocationAnalytics(val action: LocationEditAction) : Action()

        data class SendIssueCreationByTemplateAnalytics(
                val annotations: AnnotationSet,
                val payload: AnnotationBoundEntityPayload.IssueTemplateSavePayload,
                val surfaceUid: String): Action()

        /**
         * Carries only the two area flags, with no annotation set or surface uid.
         */
        data class SendIssueCreationWithLocationAnalytics(
            val sheetHasAreas: Boolean,
            val placedOnArea: Boolean
        ) : Action()
    }
}
