/*
 * Passes a tapped hidden item to lmvMobius; null or non-HiddenObjectMenuItem input throws at the
 * cast.
 */
package com.ixlebex.android.lmv.ui

internal class HiddenObjectToggle(private val fragment: LmvFragment)
    : (HiddenIsolatedObject?) -> Unit {

    override fun invoke(item: HiddenIsolatedObject?) {
        fragment.lmvMobius.onObjectHideOrShow(item as HiddenObjectMenuItem)
    }
}
