/*
 * Singleton that discards each search string; DrawerComposablesLambda10 passes it as
 * onSearchTextChanged.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda10Callback : Function1<String, Unit> {
    override fun invoke(it: String) { /* no-op */
    }
}
