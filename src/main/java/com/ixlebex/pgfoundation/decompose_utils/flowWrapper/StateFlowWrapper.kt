/*
 * Wraps a StateFlow and delegates every StateFlow member to it. It adds a callback-style watch
 * that collects values on the main dispatcher until the returned Cancellable is cancelled.
 */
package com.ixlebex.pgfoundation.decompose_utils.flowWrapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StateFlowWrapper<T>(private val origin: StateFlow<T>) :
    StateFlow<T> by origin {

    fun watch(callback: (T) -> Unit): Cancellable {
        // Each watch call gets its own Job, so cancelling one handle stops only that subscription.
        val job = Job()
        onEach { callback(it) }.launchIn(CoroutineScope(Dispatchers.Main + job))
        return object : Cancellable {
            override fun cancel() {
                job.cancel()
            }
        }
    }
}
