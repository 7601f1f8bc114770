/*
 * Singleton whose invoke does nothing; DrawerComposablesLambda12 passes it as onNavBtn.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda12Action1 : Function0<Unit> {
    override fun invoke() { /* no-op */
    }
}
