/*
 * A completion callback that does nothing and returns Unit when invoked.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

object SaveFormReferenceCallback : () -> Unit {
    override fun invoke() = Unit
}
