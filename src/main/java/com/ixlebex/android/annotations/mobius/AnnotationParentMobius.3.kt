package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.pgfoundation.models.location.GGLocationModel

open class AnnotationParentMobius() : MobiusViewModel<AnnotationParentMobius.Action, AnnotationParentMobius.Effect, AnnotationParentMobius.State, AnnotationParentMobius.State, AnnotationParentMobius.Event>() {

    fun selectAllAnnotations() {
        dispatch(Action.SelectAllAnnotations)
    }

    fun unselectAllAnnotations() {
        dispatch(Action.DeselectAnnotations)
    }

    fun setTextMeasurementCallbackFn() {
        dispatch(Action.SetTextBoundsCallbackFn)
    }

    /**
     * Every public method here dispatches one of these. Parameterless actions are singleton
     * objects, so repeated dispatches send the same instance.
     */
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


        object DeleteCalibration : Action()

        /**
         * As a data class, equality and hashCode include localizationHelper, so two copies of the
         * same asset compare equal only when their helpers are also equal.
         */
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
         * boundEntityType and payload are both nullable, so this action can be built with a tool
         * alone and no bound entity.
         */
        data class CreationToolSelected(val tool: Tool,
                                        val boundEntityType: BoundEntityType?,
                                        val payload: AnnotationBoundEntityPayload?) : Action()

        /**
         * These are two separate lists, and nothing here enforces matching sizes or order.
         */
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
    }
}
