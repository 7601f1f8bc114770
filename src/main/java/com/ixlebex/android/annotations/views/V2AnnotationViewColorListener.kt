/*
 * Function object that dispatches UpdateColor with the chosen AnnotationColor to the annotation
 * view's mobius. It dispatches exactly one action per call.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.av2foundation.annotations.AnnotationColor

private class V2AnnotationViewColorListener(
    private val annotationView: V2AnnotationView
) : (AnnotationColor) -> Unit {
    override fun invoke(color: AnnotationColor) {
        annotationView.mobius.dispatch(
            AnnotationMobius.Action.UpdateColor(
                color
            )
        )
    }
}
