/*
 * Singleton whose invoke does nothing; DrawerComposablesLambda1 passes it as onNavBtn.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda1Action1 : Function0<Unit> {
    override fun invoke() { /* no-op */
    }
}
