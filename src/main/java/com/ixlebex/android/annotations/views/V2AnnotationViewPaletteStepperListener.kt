/*
 * Wraps each stepper value in UpdatePaletteStepper and dispatches it on the annotation view's
 * mobius. The value is passed unchanged, and there is no range check.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.mobius.AnnotationMobius

private class V2AnnotationViewPaletteStepperListener(
    private val annotationView: V2AnnotationView
) : (Float) -> Unit {
    override fun invoke(stepper: Float) {
        annotationView.mobius.dispatch(
            AnnotationMobius.Action.UpdatePaletteStepper(
                stepper
            )
        )
    }
}
