/*
 * Singleton whose invoke does nothing; DrawerComposablesLambda1 passes it as onSearchSubmit.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda1Action4 : Function0<Unit> {
    override fun invoke() { /* no-op */
    }
}
