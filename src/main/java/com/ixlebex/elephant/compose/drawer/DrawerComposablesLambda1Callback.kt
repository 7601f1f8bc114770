/*
 * Singleton that discards each search string; DrawerComposablesLambda1 passes it as
 * onSearchTextChanged.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda1Callback : Function1<String, Unit> {
    override fun invoke(it: String) { /* no-op */
    }
}
