/*
 * Ignores its argument, null included, and asks the web fragment's model tree controller for the
 * instance tree, passing true.
 */
package com.ixlebex.android.lmv.ui

import com.evrinex.lmv.bridge.LmvWebFragment

internal class ModelTreeRefreshListener(private val webFragment: LmvWebFragment)
    : (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        webFragment.modelTreeController.getInstanceTree(true)
    }
}
