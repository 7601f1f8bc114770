/*
 * Wraps one Job as a coroutine scope, so work launched through execute can be cancelled or awaited
 * as a unit.
 */
package com.ixlebex.pgfoundation.util_internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class CoroutineWorker : CoroutineScope {
    private val job: CompletableJob = Job()

    /**
     * The context holds only the Job, so launched coroutines run on the default dispatcher.
     */
    override val coroutineContext: CoroutineContext = job

    fun cancel() {
        job.cancel()
    }

    suspend fun cancelAndJoin() {
        job.cancelAndJoin()
    }

    companion object {
        /**
         * Launches block at once in a new worker and returns that worker so the caller can cancel
         * it later.
         */
        fun execute(block: suspend CoroutineScope.() -> Unit): CoroutineWorker {
            return CoroutineWorker().also { it.launch(block = block) }
        }

        // Fully qualified to avoid resolving to this member itself
        suspend fun <T> withContext(
            jvmContext: CoroutineContext,
            block: suspend CoroutineScope.() -> T
        ): T = kotlinx.coroutines.withContext(jvmContext) { block() }
    }
}
