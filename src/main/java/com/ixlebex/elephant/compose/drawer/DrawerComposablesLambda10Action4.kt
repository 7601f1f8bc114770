/*
 * Singleton whose invoke does nothing; DrawerComposablesLambda10 passes it as onSearchSubmit.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda10Action4 : Function0<Unit> {
    override fun invoke() { /* no-op */
    }
}
