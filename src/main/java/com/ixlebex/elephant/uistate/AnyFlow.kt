/*
 * Wraps a Flow so code without coroutines can collect it through callbacks on the main dispatcher
 * and stop collection with the returned Cancellable.
 */
package com.ixlebex.elephant.uistate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AnyFlow<T>(source: Flow<T>) : Flow<T> by source {

    fun collect(onEach: (T) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable {
        // Each call gets its own scope, so cancelling one handle stops only that collection.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope.launch {
            try {
                this@AnyFlow.collect { onEach(it) }
                onCompletion(null)
            } catch (e: Throwable) {
                onCompletion(e)
            }
        }
        return object : Cancellable {
            override fun cancel() {
                scope.cancel()
            }
        }
    }
}
