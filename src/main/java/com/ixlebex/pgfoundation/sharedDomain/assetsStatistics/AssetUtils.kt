/*
 * Launches block in a new coroutine and passes any Exception it throws to onError rather than to
 * the scope.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchOrError(block: suspend () -> Unit, onError: suspend (Exception) -> Unit) {
    launch {
        // CancellationException is an Exception too, so onError also receives cancellations.
        try {
            block()
        } catch (exception: Exception) {
            onError(exception)
        }
    }
}
