package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.state.SideEffect

open class AnnotationParentMobius(
) : MobiusViewModel<
    AnnotationParentMobius.Action,
    AnnotationParentMobius.Effect,
    AnnotationParentMobius.State,
    AnnotationParentMobius.State,
    AnnotationParentMobius.Event>() {

    sealed class Action {
        data class UpdateWhichBottomSheetsToShow(
            val annotationUids: List<String>,
            val shouldHandleBoundEntitySelections: Boolean = true,
            val effectOrigin: SideEffect? = null
        ) : Action()

        /**
         * updateOrigin defaults to EDIT_SURFACE, so a caller starting from anywhere else must pass
         * its own origin or the analytics origin will read EDIT_SURFACE.
         */
        data class UpdateTextSize(
            val size: Float,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        ) : Action()

        data class UpdateWhichAnnotationsSelected(val annotationUids: List<String>) : Action()

        data class UpsertAnnotationList(val markups: AnnotationSet) : Action()
    }

    sealed class ActiveBottomSheet {
        object None : ActiveBottomSheet()
        object LinkPreview : ActiveBottomSheet()
    }

    enum class ColorPopup {
        BORDER,
        FILL,
        COMBINED,
    }

    sealed class Effect

    /**
     * Every field has a default, so ColorState() gives the stock annotation look; textSize and
     * borderWidth convert their integer defaults to Float, and colorPopup starts null while
     * colorPickerType always holds a value, BORDER by default.
     */
    data class ColorState(
        val fillColor: AnnotationColor = AnnotationColors.defaultFillColor,
        val borderColor: AnnotationColor = AnnotationColors.defaultStrokeColor,
        val textColor: AnnotationColor = AnnotationColors.defaultTextColor,
        val textSize: Float = TextParams.defaultFontSize.toFloat(),
        val fillOpacity: Float = AnnotationColors.defaultFillAlpha,
        val borderOpacity: Float = StrokeParams.defaultStroke.a,
        val borderWidth: Float = StrokeParams.defaultStrokeWidth.toFloat(),
        val colorPopup: ColorPopup? = null,
        val colorPickerType: ColorPickerType = ColorPickerType.BORDER,
    )

    enum class ColorPickerType {
        BORDER,
        FILL,
        TEXT,
    }

    /**
     * Unlike the sealed types here, this is abstract, so subclasses may be declared in other
     * files.
     */
    abstract class AnnotationEvent
}
