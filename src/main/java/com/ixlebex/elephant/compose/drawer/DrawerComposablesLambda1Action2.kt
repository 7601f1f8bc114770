/*
 * Singleton whose invoke does nothing; DrawerComposablesLambda1 passes it as onOverflowBtn.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda1Action2 : Function0<Unit> {
    override fun invoke() { /* no-op */
    }
}
