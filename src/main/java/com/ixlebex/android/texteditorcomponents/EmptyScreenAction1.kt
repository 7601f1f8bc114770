/*
 * A no-argument callback that does nothing whenever it is invoked.
 */
package com.ixlebex.android.texteditorcomponents

object EmptyScreenAction1 : () -> Unit {
    override fun invoke() = Unit
}
