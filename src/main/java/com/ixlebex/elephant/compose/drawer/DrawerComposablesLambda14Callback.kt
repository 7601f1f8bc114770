/*
 * Singleton one-argument function object that takes a String and discards it.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerComposablesLambda14Callback : Function1<String, Unit> {
    override fun invoke(it: String) { /* no-op */
    }
}
