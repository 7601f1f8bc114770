/*
 * Defines a private opacity callback that ignores every Float it receives.
 */
package com.ixlebex.android.annotations.views

private object PreviewOpacityNoOp : (Float) -> Unit {
    override fun invoke(value: Float) = Unit
}
