package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.models.AnnotationViewFilter
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter

// The nested Action hierarchy holds the actions that the view model dispatches.
// The enclosing class declares the Effect, State and Event types that its
// MobiusViewModel supertype refers to.
open class AnnotationParentMobius(
    initialState: State
) :
    MobiusViewModel<
        AnnotationParentMobius.Action,
        AnnotationParentMobius.Effect,
        AnnotationParentMobius.State,
        AnnotationParentMobius.State,
        AnnotationParentMobius.Event>(initialState) {

    /**
     * Sealed, so a when over Action can be exhaustive; adding a subclass breaks the build of any
     * such when that has no else branch.
     */
    sealed class Action {
        data class UpdateSurfaceDimens(val surfaceSize: Size) : Action()

        data class UpdateSurfaceUidAndSheetFilter(
            val surfaceUid: String,
            val sheetViewFilter: SheetViewFilter
        ) : Action()

        /**
         * locationUid may be null, and shouldUpdateLocation is passed on its own rather than
         * derived from it.
         */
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

        /**
         * The origin defaults to EDIT_SURFACE; callers acting from anywhere else must pass their
         * own origin.
         */
        data class UpdateFillAlpha(
            val alpha: Float,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        ) : Action()

        data class UpdateText(
            val text: String,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        ) : Action()

        /**
         * Unlike UpdateFillAlpha and UpdateText, both color actions have no default origin, so
         * every caller must state where the change came from.
         */
        data class UpdateFillColor(val color: AnnotationColor, val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()
        data class UpdateTextColor(val color: AnnotationColor, val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()
    }
}
