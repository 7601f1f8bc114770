/*
 * Renders just the stepper section for a color state, forwarding stepper changes to the supplied
 * callback.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.ixlebex.android.annotations.mobius.AnnotationParentMobius.ColorState

internal class AnnotationCombinedColorStepperAlternateContent(
    private val colorState: ColorState,
    private val onStepperChangedFn: (Float) -> Unit,
) {
    /**
     * Needs an AnimatedVisibilityScope receiver, though only the stepper is drawn.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        StepperSection(colorState, onStepperChangedFn)
    }
}
