/*
 * Supplies a view of the IO dispatcher that runs at most 50 tasks in parallel; each call creates a
 * separate view with its own limit.
 */
package com.ixlebex.pgfoundation.utility

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

@OptIn(ExperimentalCoroutinesApi::class)
fun backgroundDispatcher(): CoroutineDispatcher =
    Dispatchers.IO.limitedParallelism(50)
