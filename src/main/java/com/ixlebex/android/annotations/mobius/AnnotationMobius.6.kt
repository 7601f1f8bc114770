package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.ToolState
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter

class AnnotationMobius : MobiusViewModel<
        AnnotationMobius.Action,
        AnnotationMobius.Effect,
        AnnotationMobius.State,
        AnnotationMobius.RenderData,
        AnnotationParentMobius.AnnotationEvent>() {

    /**
     * Only constructor properties take part in equals and copy; the getters below derive from
     * globalState, so replacing globalState through copy changes all of them together.
     */
    data class State(
        val surfaceUid: String? = null,
        var surfaceDimens: Pair<Float, Float> = Pair(0f, 0f),
        val scale: Float = 1f,
        val popupColorState: AnnotationParentMobius.ColorState = AnnotationParentMobius.ColorState(),
        val sheetViewFilter: SheetViewFilter = SheetViewFilter(),
        val exemptedAnnotations: List<AnnotationUid> = emptyList(),
        val editPopoverLocation: RectangularArea? = null,
        val isPanningViewport: Boolean = false,
        val editingMode: V2AnnotationsAnalytics.UpdateType? = null,
        val globalState: GlobalState,
        val selectedTool: Tool? = null,
        val shouldShowEditPopover: Boolean = true
    ) {
        val screenContext: ScreenContext
            get() = globalState.screenContext

        val annotations: AnnotationSet
            get() = globalState.visibleAnnotations

        /**
         * Rebuilt from globalState on every read, so each access allocates a new set; being a Set,
         * it drops any ordering from unorderedList and collapses equal entries.
         */
        val selectedAnnotations: Set<PgbsAnnotation>
            get() = globalState.selectedAnnotations.unorderedList().toSet()

        val toolState: ToolState
            get() {
                return globalState.toolState
            }
    }

    data class RenderData(
        val surfaceUid: String? = null,
        val annotations: AnnotationSet,
        val surfaceDimens: Pair<Float, Float>,
        val scale: Float,
        val editPopoverLocation: RectangularArea? = null,
        val isHandlingDrag: Boolean,
        val globalState: GlobalState,
        val popupColorState: AnnotationParentMobius.ColorState = AnnotationParentMobius.ColorState()
    )

    /**
     * Extends AnnotationEvent so these events match the event type parameter this view model
     * declares.
     */
    sealed class ViewEvent : AnnotationParentMobius.AnnotationEvent() {
        data class AddAnnotationList(val annotations: AnnotationSet) : ViewEvent()
    }
}
