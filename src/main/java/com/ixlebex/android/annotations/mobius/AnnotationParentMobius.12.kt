package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.calibration.presentation.CalibrationCreateModel
import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.UIEffect
import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo

/**
 * The class is open so it can be subclassed. State fills two of the type parameters of
 * MobiusViewModel.
 */
open class AnnotationParentMobius :
    MobiusViewModel<AnnotationParentMobius.Action, AnnotationParentMobius.Effect, AnnotationParentMobius.State, AnnotationParentMobius.State, AnnotationParentMobius.Event> {

    /**
     * Effect is sealed, so an exhaustive when over it fails to compile until a newly added
     * subclass is handled.
     */
    sealed class Effect {
        // Effects handled by the annotation screen, such as duplicating annotations,
        // updating global state, showing bottom sheets, or saving a calibration.
        sealed class UI : Effect(), UIEffect {
            data class GlobalStateUpdated(val globalState: GlobalState) : Effect.UI()

            data class NewAssetMarkupCheckForLocation(
                val point: Vector,
                val bodyHitTolerance: ScreenPoints,
                val screenContext: ScreenContext,
                val isCreatingNewAsset: Boolean,
                val payload: AnnotationBoundEntityPayload.AssetAnnotationPayload
            ) : Effect.UI()

            data class DuplicateAssetAnnotation(
                val assetToCopy: String,
                val localizationHelper: AssetLocalizationHelper
            ) : Effect.UI()

            data class DuplicateAssetAnnotationWithNewAssets(
                val annotationUids: List<String>,
                val newAssetUids: List<String>
            ) : Effect.UI()

            data class ShowBottomSheetForBoundEntity(
                val boundEntityType: BoundEntityType
            ) : Effect.UI()

            /**
             * Effects that carry no data are objects, so each emission is the same instance.
             */
            object ShowAssetFilters : Effect.UI()

            /**
             * viewableInfo is nullable, so the handler has to accept a save request without it.
             */
            data class SaveCalibration(
                val surfaceUid: String,
                val model: CalibrationCreateModel,
                val globalState: GlobalState,
                val viewableInfo: AnnotationViewableInfo?
            ) : Effect.UI()

            data class HandleBottomSheetPublishPressed(
                val setPublished: Boolean
            ) : Effect.UI()

            object HandleBottomSheetDeletePressed : Effect.UI()
        }
    }
}
