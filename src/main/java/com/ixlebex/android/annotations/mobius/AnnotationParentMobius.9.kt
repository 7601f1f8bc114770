package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo

/**
 * State fills two of MobiusViewModel's type parameters, so both of those slots use the same type.
 */
open class AnnotationParentMobius : MobiusViewModel<AnnotationParentMobius.Action, AnnotationParentMobius.Effect, AnnotationParentMobius.State, AnnotationParentMobius.State, AnnotationParentMobius.Event>() {

    /**
     * Sealed, so a `when` over Effect can be exhaustive without an else branch, and adding a
     * subclass makes such a `when` fail to compile until it covers the new case.
     */
    sealed class Effect {

        /**
         * Either value in surfaceDimens may be null independently of the other.
         */
        data class DuplicateAssetAnnotations(
            val currentUserUid: String,
            val annotations: List<PgbsAnnotation>,
            val newAssetUids: List<String>,
            val surfaceUid: String,
            val calibrationContext: CalibrationContext,
            val surfaceDimens: Pair<Int?, Int?>,
            val screenContext: ScreenContext,
            val viewableInfo: AnnotationViewableInfo?
        ) : Effect()

        data class DuplicateAssetAnnotation(
            val currentUserUid: String,
            val boundEntityUid: String,
            val annotation: PgbsAnnotation,
            val surfaceUid: String,
            val calibrationContext: CalibrationContext,
            val surfaceDimens: Pair<Int?, Int?>,
            val screenContext: ScreenContext,
            val categoryName: String,
            val viewableInfo: AnnotationViewableInfo?
        ) : Effect()

        data class CreateSurfaceUidFromDocumentUidAndGuid(val documentUid: String, val viewableGuid: String) : Effect()

    }

}
