/*
 * Supplies a constant true as a no-argument Boolean function.
 */
package com.ixlebex.android.lmv.ui

internal object BetaBannerEnabledProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
