/*
 * Ties every coroutine launched through it to one plain Job, so cancel or cancelAndJoin stops them
 * all. Because that context holds no dispatcher, launch runs blocks on Dispatchers.Default. Since
 * the Job is not a supervisor, one failing child cancels the job and the rest of its children.
 */
package com.evrinex.coroutineworker

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class CoroutineWorker : CoroutineScope {

    private val job = Job()

    override val coroutineContext: CoroutineContext = job

    fun cancel() {
        job.cancel()
    }

    suspend fun cancelAndJoin() {
        job.cancelAndJoin()
    }

    companion object {
        fun execute(block: suspend CoroutineScope.() -> Unit): CoroutineWorker = CoroutineWorker().apply {
            launch(block = block)
        }

        suspend fun <T> withContext(jvmContext: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withContext(jvmContext) { block() }
    }
}
