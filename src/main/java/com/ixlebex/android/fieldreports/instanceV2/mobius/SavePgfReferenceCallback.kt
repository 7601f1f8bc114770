/*
 * Serves as a no-op completion callback passed to createReferences.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

internal object SavePgfReferenceCallback : () -> Unit {
    override fun invoke() {
    }
}
