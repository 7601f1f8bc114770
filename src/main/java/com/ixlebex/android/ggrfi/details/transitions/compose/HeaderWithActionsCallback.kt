/*
 * A shared no-argument function object whose invocation has no effect.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

internal object HeaderWithActionsCallback : () -> Unit {

    override fun invoke() = Unit
}
