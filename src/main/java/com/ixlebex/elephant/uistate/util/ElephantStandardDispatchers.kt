/*
 * Supplies the default main, IO and analytics dispatchers behind the StandardDispatchers
 * interface.
 */
package com.ixlebex.elephant.uistate.util

import com.ixlebex.elephant.uistate.interfaces.StandardDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object ElephantStandardDispatchers : StandardDispatchers {
    override val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main.immediate
    /**
     * IO work shares a parallelism limit of 8.
     */
    override val ioDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(8)
    /**
     * A view of ioDispatcher with parallelism 1, so analytics tasks run one at a time and count
     * against the same limit of 8.
     */
    override val analyticsDispatcher: CoroutineDispatcher = ioDispatcher.limitedParallelism(1)
}
