package com.ixlebex.android.annotations.mobius

import android.graphics.PointF
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.UIEffect
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.state.GlobalState

open class AnnotationParentMobius : MobiusViewModel<
        Action,
        Effect,
        State,
        State,
        Event>() {

    /**
     * Event is sealed, but this abstract base lets types outside that hierarchy also count as
     * annotation events.
     */
    abstract class AnnotationEvent

    sealed class Event : AnnotationEvent() {
        /**
         * The flags default to false and nothing requires exactly one of them to be set. An event
         * may carry several of them, or none.
         */
        data class ReportAssetBulkChangesApplied(
                val affectedMarkupsCount: Int,
                val duplicated: Boolean = false,
                val updated: Boolean = false,
                val deleted: Boolean = false) : Event()

        object CreateIssueAnnotation : Event()
        object UpdateIssueAnnotation : Event()

        data class SurfaceUidAndBaseEntityIdObtained(val surfaceUid: String,
                                                     val baseEntityId: String) : Event()

        sealed class ViewEvent : Event() {
            /**
             * Defines the point for zooming to a given markup object.
             */
            data class ZoomToMarkupPoint(val point: PointF) : ViewEvent() {
                /**
                 * Builds the point from the center of the annotation's bounding box, mapped through its transform.
                 */
                constructor(annotation: PgbsAnnotation, screenContext: ScreenContext) : this(zoomPointOf(annotation, screenContext))

                companion object {
                    /**
                     * Returns the transformed center of the annotation's bounding box as the point used for zooming.
                     */
                    private fun zoomPointOf(annotation: PgbsAnnotation, screenContext: ScreenContext): PointF {
                        // The box center is found in untransformed coordinates and only then
                        // mapped through the annotation's transform. For a box at (10, 20) with
                        // span (40, 60), the center is (30, 50) before the transform.
                        return annotation.getBoundingBox(screenContext, true).let { rect ->
                            rect.position.plus(rect.span / 2f).transform(annotation.transform)
                        }.let { vecPoint ->
                            PointF(vecPoint.x, vecPoint.y)
                        }
                    }
                }
            }
        }
    }

    sealed class Effect {
        /**
         * Only the UI branch implements UIEffect.
         */
        sealed class UI : Effect(), UIEffect {
            data class UpdateToolbarSurfaceUid(val surfaceUid: String) : UI()
            data class ShowEditBottomSheet(val globalState: GlobalState) : UI()
            data class ShowTextEditBottomSheet(val globalState: GlobalState) : UI()
            data class ShowLinksBottomSheet(val globalState: GlobalState) : UI()
            data class ShowDialogForBoundEntity(val boundEntityType: BoundEntityType) : UI()
            data class UpdateShouldShowEditPopover(val shouldShowEditPopover: Boolean) : UI()
            data class ShowManageLinks(val annotationUid: String) : UI()
        }
    }
}
