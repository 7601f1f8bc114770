/*
 * Singleton whose invoke does nothing; DrawerComposablesLambda12 passes it as onOverflowBtn.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda12Action2 : Function0<Unit> {
    override fun invoke() { /* no-op */
    }
}
