/*
 * Runs a suspending sync operation on the calling thread and blocks that thread until the
 * operation returns its response.
 */
package com.ixlebex.pgfoundation.utility

import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

fun syncRunBlocking(block: suspend CoroutineScope.() -> SyncOperationResponse) =
    runBlocking {
        block.invoke(this)
    }
