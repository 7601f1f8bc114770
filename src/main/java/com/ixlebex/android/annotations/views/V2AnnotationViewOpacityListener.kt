/*
 * Forwards each opacity value unchanged, as an UpdateOpacity action, to the annotation view's
 * mobius. It does no clamping or range check here.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.mobius.AnnotationMobius

private class V2AnnotationViewOpacityListener(
    private val annotationView: V2AnnotationView
) : (Float) -> Unit {
    override fun invoke(opacity: Float) {
        annotationView.mobius.dispatch(
            AnnotationMobius.Action.UpdateOpacity(
                opacity
            )
        )
    }
}
