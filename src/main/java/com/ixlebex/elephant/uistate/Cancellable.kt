/*
 * Defines a handle whose single call stops ongoing work, as AnyFlow.collect returns.
 */
package com.ixlebex.elephant.uistate

interface Cancellable {
    fun cancel(): Unit
}
