/*
 * Turns a ColorPickerType choice into an UpdateActiveColorType action on the annotation view's
 * mobius. It fits anywhere a (ColorPickerType) -> Unit callback is expected and keeps no state of
 * its own.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius

private class V2AnnotationViewActiveColorTypeListener(
    private val annotationView: V2AnnotationView
) : (AnnotationParentMobius.ColorPickerType) -> Unit {
    override fun invoke(colorPickerType: AnnotationParentMobius.ColorPickerType) {
        annotationView.mobius.dispatch(
            AnnotationMobius.Action.UpdateActiveColorType(
                colorPickerType
            )
        )
    }
}
