/*
 * Singleton whose invoke does nothing; it is the click of DrawerComposablesLambda10's trailing
 * button.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda10Action5 : Function0<Unit> {
    override fun invoke() { /* no-op */
    }
}
