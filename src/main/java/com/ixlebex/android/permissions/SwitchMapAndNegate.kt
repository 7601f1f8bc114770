/*
 * Filter predicate in SwitchMapAnd passing false items straight through unchanged.
 */
package com.ixlebex.android.permissions

internal object SwitchMapAndNegate : (Boolean) -> Boolean {
    override fun invoke(it: Boolean) = !it
}
