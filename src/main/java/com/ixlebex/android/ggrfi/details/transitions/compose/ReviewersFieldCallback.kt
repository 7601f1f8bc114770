/*
 * A singleton string handler that ignores every value passed to it.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

internal object ReviewersFieldCallback : (String) -> Unit {

    override fun invoke(it: String) = Unit
}
