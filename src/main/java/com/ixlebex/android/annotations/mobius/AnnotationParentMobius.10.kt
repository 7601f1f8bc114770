package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter

/**
 * State fills two of the type-argument slots, so one type serves both roles.
 */
open class AnnotationParentMobius() : MobiusViewModel<AnnotationParentMobius.Action, AnnotationParentMobius.Effect, AnnotationParentMobius.State, AnnotationParentMobius.State, AnnotationParentMobius.Event>() {
// Effects emitted by the view model.
sealed class Effect {
/**
 * Unlike the other effects, dimensions here are a nullable Size rather than a required Pair.
 */
data class RetrieveAnnotations(
val surfaceUid: String,
val sheetViewFilter: SheetViewFilter,
val surfaceDimens: Size?,
val surfaceType: SurfaceType?
) : Effect()

/**
 * Holds both the prior and the new global state. Origin is the only argument with a default, so it
 * may be left out and is then null.
 */
data class HandleSideEffects(
    val sideEffects: List<SideEffect>,
    val newGlobalState: GlobalState,
    val priorGlobalState: GlobalState,
    val surfaceUid: String,
    val dimens: Pair<Float, Float>,
    val origin: V2AnnotationsAnalytics.UpdateOrigin? = null,
    val payload: AnnotationBoundEntityPayload?,
    val viewableInfo: AnnotationViewableInfo?
) : Effect()

data class SaveAnalyticsEvent(val analyticsEvent: AnalyticsEvent): Effect()

/**
 * The payload is narrowed to the asset variant and boundEntityUid is required, so this effect
 * needs both to be known.
 */
data class SaveAssetMarkup(
    val surfaceUid: String,
    val annotation: PgbsAnnotation,
    val surfaceDimens: Pair<Float, Float>,
    val boundEntityUid: String,
    val payload: AnnotationBoundEntityPayload.AssetAnnotationPayload,
    val viewableInfo: AnnotationViewableInfo?,
    val isNewlyCreated: Boolean
) : Effect()
}
}
