/*
 * Singleton whose invoke does nothing; DrawerComposablesLambda12 passes it as onSearchSubmit.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda12Action4 : Function0<Unit> {
    override fun invoke() { /* no-op */
    }
}
