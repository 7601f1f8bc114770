/*
 * Singleton that discards each search string; DrawerComposablesLambda12 passes it as
 * onSearchTextChanged.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda12Callback : Function1<String, Unit> {
    override fun invoke(it: String) { /* no-op */
    }
}
