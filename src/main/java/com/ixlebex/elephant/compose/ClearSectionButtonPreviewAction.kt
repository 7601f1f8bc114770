/*
 * Callback object whose invocation does nothing.
 */
package com.ixlebex.elephant.compose

object ClearSectionButtonPreviewAction : () -> Unit {
    override fun invoke() {}
}
