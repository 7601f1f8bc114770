/*
 * A stateless string handler; each call returns Unit and changes nothing.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

internal object WatchersFieldCallback : (String) -> Unit {

    override fun invoke(it: String) = Unit
}
