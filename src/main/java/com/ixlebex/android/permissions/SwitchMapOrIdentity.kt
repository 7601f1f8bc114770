/*
 * Filter predicate letting true items through SwitchMapOr, skipping doIfFalse.
 */
package com.ixlebex.android.permissions

internal object SwitchMapOrIdentity : (Boolean) -> Boolean {
    override fun invoke(it: Boolean) = it
}
