/*
 * Supplies three coroutine dispatchers, for IO, main and analytics work.
 */
package com.ixlebex.elephant.uistate.interfaces

import kotlinx.coroutines.CoroutineDispatcher

interface StandardDispatchers {
    val ioDispatcher: CoroutineDispatcher
    val mainDispatcher: CoroutineDispatcher
    val analyticsDispatcher: CoroutineDispatcher
}
