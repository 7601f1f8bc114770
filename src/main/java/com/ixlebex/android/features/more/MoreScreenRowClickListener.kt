/*
 * Wraps a click callback so that each invocation of this object calls it exactly once.
 */
package com.ixlebex.android.features.more

internal class MoreScreenRowClickListener(private val onItemClickListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        onItemClickListener.invoke()
    }
}
