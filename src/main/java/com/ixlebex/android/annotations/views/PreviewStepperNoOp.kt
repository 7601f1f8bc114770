/*
 * Defines a private stepper callback that ignores every Float it receives.
 */
package com.ixlebex.android.annotations.views

private object PreviewStepperNoOp : (Float) -> Unit {
    override fun invoke(value: Float) = Unit
}
