package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.calibration.presentation.CalibrationCreateModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.pgfoundation.AnnotationUid

open class AnnotationParentMobius : MobiusViewModel<AnnotationParentMobius.Action, AnnotationParentMobius.Effect, AnnotationParentMobius.State, AnnotationParentMobius.State, AnnotationParentMobius.Event>(properties) {
    // Actions the view model dispatches, each carrying the data for one user
    // action or state change.
    sealed class Action {
        /**
         * dragVector is internal, so code outside this module can build an OnDrag but cannot read
         * or destructure its vector.
         */
        data class OnDrag(internal val dragVector: Vector) : Action()
        /**
         * Actions without data are singletons, so every dispatch passes the same instance.
         */
        object Redo : Action()
        object FinalizePolyshape : Action()
        /**
         * A Set, so repeated uids collapse into one entry. RemoveAnnotations takes a List, which
         * keeps duplicates and order.
         */
        data class ExemptMarkupsFromFiltering(val markupUids: Set<AnnotationUid>) : Action()
        data class ReportSurfaceUidAndEntityId(val surfaceUid: String, val baseEntityId: String) : Action()
        data class RemoveLinks(val annotationUid: String, val links: List<PgbsLink>) : Action()
        data class ScaleUpdated(val scale: Float, val scaledWidth: Float, val surfaceWidthInPoints: SurfacePoints) : Action()
        data class PublishStateUpdated(val isPublished: Boolean, val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : Action()
        data class SaveCalibration(val model: CalibrationCreateModel): Action()
        data class RemoveAnnotations(val markupUids: List<String>) : Action()
        object IssueCreated: Action()
        data class OnTap(val point: Vector) : Action()
        data class OnDown(val point: Vector) : Action()
        data class OnUp(val point: Vector) : Action()
        data class OnTapUp(val point: Vector) : Action()
    }
}
