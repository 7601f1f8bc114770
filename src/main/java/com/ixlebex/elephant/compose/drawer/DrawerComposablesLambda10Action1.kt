/*
 * Singleton whose invoke does nothing; DrawerComposablesLambda10 passes it as onNavBtn.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda10Action1 : Function0<Unit> {
    override fun invoke() { /* no-op */
    }
}
