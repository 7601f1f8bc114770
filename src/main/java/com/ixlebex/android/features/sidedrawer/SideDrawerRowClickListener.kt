/*
 * Wraps a no-argument callback as a function object that forwards each call to it.
 */
package com.ixlebex.android.features.sidedrawer

class SideDrawerRowClickListener(private val onItemClickListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        onItemClickListener()
    }
}
