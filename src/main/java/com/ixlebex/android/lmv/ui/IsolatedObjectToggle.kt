/*
 * Passes a tapped isolated item to lmvPresenter; null or non-IsolatedObjectMenuItem input throws
 * at the cast.
 */
package com.ixlebex.android.lmv.ui

internal class IsolatedObjectToggle(private val fragment: LmvFragment)
    : (HiddenIsolatedObject?) -> Unit {

    override fun invoke(item: HiddenIsolatedObject?) {
        fragment.lmvPresenter.onObjectIsolateOrShow(item as IsolatedObjectMenuItem)
    }
}
