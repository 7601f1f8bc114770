/*
 * Returns its Boolean argument unchanged, so true stays true and false stays false.
 */
package com.ixlebex.android.lmv.ui

internal object ListenerPassThroughC : (Boolean) -> Boolean {
    override fun invoke(it: Boolean) = it
}
