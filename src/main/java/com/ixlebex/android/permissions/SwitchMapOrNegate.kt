/*
 * Filter predicate selecting false items for SwitchMapOr's doIfFalse switchMap branch.
 */
package com.ixlebex.android.permissions

internal object SwitchMapOrNegate : (Boolean) -> Boolean {
    override fun invoke(it: Boolean) = !it
}
