/*
 * Accepts a string and discards it, returning Unit with no side effects.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

internal object DueDateFieldCallback : (String) -> Unit {

    override fun invoke(it: String) = Unit
}
