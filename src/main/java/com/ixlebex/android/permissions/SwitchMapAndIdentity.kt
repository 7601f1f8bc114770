/*
 * Filter predicate keeping only true items for SwitchMapAnd's switchMap branch.
 */
package com.ixlebex.android.permissions

internal object SwitchMapAndIdentity : (Boolean) -> Boolean {
    override fun invoke(it: Boolean) = it
}
