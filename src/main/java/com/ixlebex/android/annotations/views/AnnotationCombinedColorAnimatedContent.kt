/*
 * Lays out the combined color controls as a top-aligned, start-aligned column: the opacity view
 * always shows, while the stepper section expands or shrinks vertically as the selected picker
 * type changes.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import com.ixlebex.android.annotations.mobius.AnnotationParentMobius.ColorPickerType
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius.ColorState

/**
 * All inputs are fixed at construction, so showing new values needs a new instance.
 */
internal class AnnotationCombinedColorAnimatedContent(
    private val colorState: ColorState,
    private val opacityText: String,
    private val onOpacitySelectedFn: (Float) -> Unit,
    private val colorPickerType: ColorPickerType,
    private val onStepperChangedFn: (Float) -> Unit,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BorderOpacityView(colorState, opacityText, onOpacitySelectedFn)
            // Shown only when colorPickerType is BORDER; any other type collapses the stepper.
            AnimatedVisibility(
                visible = colorPickerType == ColorPickerType.BORDER,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                StepperSection(colorState, onStepperChangedFn)
            }
        }
    }
}
