/*
 * Defines a private callback that accepts any ColorPickerType and returns Unit without acting on
 * it.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.mobius.AnnotationParentMobius.ColorPickerType

private object PreviewColorPickerTypeNoOp : (ColorPickerType) -> Unit {
    override fun invoke(it: ColorPickerType) = Unit
}
