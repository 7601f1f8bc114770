/*
 * Singleton zero-argument function object whose invoke does nothing and returns Unit.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda14Action2 : Function0<Unit> {
    override fun invoke() { /* no-op */
    }
}
