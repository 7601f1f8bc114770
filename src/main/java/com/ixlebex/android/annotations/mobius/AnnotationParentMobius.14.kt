package com.ixlebex.android.annotations.mobius

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import dagger.Lazy

/**
 * The constructor is internal, so code outside this module builds instances through Factory.
 */
class AnnotationParentMobius internal constructor(
    private val bottomSheetMobius: AnnotationBottomSheetMobius,
    private val issuesBottomSheetMobius: IssuesBottomSheetMobius,
    private val toolbarViewModel: AnnotationToolbarViewModel,
    private val viewMobius: AnnotationMobius,
    private val editDetailMobius: AnnotationEditDetailMobius,
    private val assetsMobius: AnnotationAssetsMobius,
    transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
    private val repository: V2AnnotationRepository,
    analytics: V2AnnotationsAnalytics,
    globalState: GlobalState,
    private val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
) :
        MobiusViewModel<AnnotationParentMobius.Action, AnnotationParentMobius.Effect, AnnotationParentMobius.State, AnnotationParentMobius.State, AnnotationParentMobius.Event>() {

    // Resolved once from the lazy provider when the view model is created.
    internal val transformerProvider: FeatureBoundAnnotationTransformerProvider = transformerProvider.get()

    /**
     * Left abstract rather than sealed, so a when over AnnotationEvent needs an else branch.
     */
    abstract class AnnotationEvent

    /**
     * Sealed, so a when over PaletteEvent is exhaustive without an else branch.
     */
    sealed class PaletteEvent : AnnotationEvent() {
        data class OnBorderColorSelected(val color: AnnotationColor) : PaletteEvent()
        data class OnBorderOpacitySelected(val alpha: Float) : PaletteEvent()
        data class OnFillOpacitySelected(val alpha: Float) : PaletteEvent()
        data class OnBorderWidthSelected(val width: Float) : PaletteEvent()
        data class OnTextSizeSelected(val size: Float) : PaletteEvent()
        data class OnFillColorSelected(val color: AnnotationColor) : PaletteEvent()
        data class OnTextColorSelected(val color: AnnotationColor) : PaletteEvent()

        /**
         * Chooses which of the three color targets the picker edits; it carries no color value
         * itself.
         */
        data class OnColorTypeSelected(val colorPickerType: ColorPickerType) : PaletteEvent()
    }

    enum class ColorPickerType {
        BORDER, FILL, TEXT
    }

    class Factory(
            private val bottomSheetMobius: AnnotationBottomSheetMobius,
            private val issuesBottomSheetMobius: IssuesBottomSheetMobius,
            private val toolbarViewModel: AnnotationToolbarViewModel,
            private val viewMobius: AnnotationMobius,
            private val editDetailMobius: AnnotationEditDetailMobius,
            private val assetsMobius: AnnotationAssetsMobius,
            private val transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
            private val repository: V2AnnotationRepository,
            private val analytics: V2AnnotationsAnalytics,
            val globalState: GlobalState,
            val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always returns an AnnotationParentMobius. Because T is
         * erased, a mismatched request fails with ClassCastException where the result is used, not
         * here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
                AnnotationParentMobius(
                        bottomSheetMobius,
                        issuesBottomSheetMobius,
                        toolbarViewModel,
                        viewMobius,
                        editDetailMobius,
                        assetsMobius,
                        transformerProvider,
                        repository,
                        analytics,
                        globalState,
                        v2AnnotationFeatureFlag
                ) as T

    }

    /**
     * Receives only the mobius instances and the toolbar view model; the implementation supplies
     * the rest of Factory's arguments.
     */
    interface FactoryFactory {
        /**
         * The parameter order differs from Factory's constructor, with annotationMobius first and
         * annotationBottomSheetMobius fourth, so implementations must map the arguments by name.
         */
        fun create(
                annotationMobius: AnnotationMobius,
                issuesBottomSheetMobius: IssuesBottomSheetMobius,
                toolbarViewModel: AnnotationToolbarViewModel,
                annotationBottomSheetMobius: AnnotationBottomSheetMobius,
                editDetailMobius: AnnotationEditDetailMobius,
                assetsMobius: AnnotationAssetsMobius
        ): Factory
    }
}
