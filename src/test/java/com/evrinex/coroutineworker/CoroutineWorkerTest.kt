/*
 * Tests CoroutineWorker.execute: the block runs, cancelling one returned job leaves another
 * running, and cancelling a job inside threadSafeSuspendCallback runs the function its callback
 * returned. Each wait is capped at five seconds, so a broken case fails instead of hanging.
 */
package com.evrinex.coroutineworker

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class CoroutineWorkerTest {

    @Test
    fun executeRunsItsBlock() = runBlocking {
        val result = CompletableDeferred<String>()

        CoroutineWorker.execute { result.complete("done") }

        assertEquals("done", withTimeout(5_000) { result.await() })
    }

    @Test
    fun cancellingOneWorkerLeavesAnotherRunning() = runBlocking {
        val gate = CompletableDeferred<Unit>()
        val second = CompletableDeferred<String>()
        val first = CoroutineWorker.execute { awaitCancellation() }
        // Waits on gate, which opens only after the first job is cancelled and joined, so
        // completing shows it kept running past that cancel.
        CoroutineWorker.execute { gate.await(); second.complete("still running") }

        first.cancelAndJoin()
        gate.complete(Unit)

        assertEquals("still running", withTimeout(5_000) { second.await() })
    }

    @Test
    fun cancellingTheWaitingCallerStopsTheCallbackWork() = runBlocking {
        val started = CompletableDeferred<Unit>()
        val stopped = CompletableDeferred<Unit>()
        val caller = CoroutineWorker.execute {
            threadSafeSuspendCallback<Int> { _ -> started.complete(Unit); { stopped.complete(Unit) } }
        }

        // Cancels only once the callback has run, so the cancel reaches the suspended callback.
        withTimeout(5_000) { started.await() }
        caller.cancel()

        withTimeout(5_000) { stopped.await() }
    }
}
