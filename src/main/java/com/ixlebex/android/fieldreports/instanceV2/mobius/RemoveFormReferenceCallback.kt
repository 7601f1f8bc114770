/*
 * A completion callback, handed to deleteReference by RemoveFormReferenceEffectHandler, that does
 * nothing.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

object RemoveFormReferenceCallback : () -> Unit {
    override fun invoke() = Unit
}
