/*
 * Defines a private callback that accepts any AnnotationColor and ignores it.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.av2foundation.annotations.AnnotationColor

private object PreviewColorChangedNoOp : (AnnotationColor) -> Unit {
    override fun invoke(it: AnnotationColor) = Unit
}
