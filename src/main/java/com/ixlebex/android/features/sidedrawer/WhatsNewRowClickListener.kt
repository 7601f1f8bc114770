/*
 * Wraps a no-argument callback so that each invocation forwards to it unchanged.
 */
package com.ixlebex.android.features.sidedrawer

private class WhatsNewRowClickListener(private val onItemClickListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        onItemClickListener.invoke()
    }
}
