/*
 * Singleton whose invoke does nothing; DrawerComposablesLambda10 passes it as onOverflowBtn.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda10Action2 : Function0<Unit> {
    override fun invoke() { /* no-op */
    }
}
