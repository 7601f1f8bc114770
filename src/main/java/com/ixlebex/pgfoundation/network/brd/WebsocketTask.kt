/*
 * Runs one job over a websocket client and suspends until the job reports an outcome. Subclasses
 * supply the url, the binary model and the event handlers, and start the work in runImpl. run
 * stores the completion callback in workerJob, and success or failure later resume run through it.
 * Once a result arrives, run closes the client. If the wait is cancelled, run calls cleanUp and
 * then closes the client.
 */
package com.ixlebex.pgfoundation.network.brd

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.network.WebSocketClient
import com.ixlebex.pgfoundation.network.WebSocketCloseReason
import com.ixlebex.pgfoundation.network.WebSocketProtocolError
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.util_internal.suspendCallback
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking

private const val TAG = "WebsocketTask"

abstract class WebsocketTask {
    abstract val url: String
    abstract val binaryModel: BinaryDataModel
    abstract fun onConnected(websocketClient: WebSocketClient)
    abstract fun runImpl(websocketClient: WebSocketClient)
    abstract fun onReceiveBytes(websocketClient: WebSocketClient, bytes: ByteArray)
    abstract fun onReceiveString(websocketClient: WebSocketClient, string: String)
    abstract fun onDisconnected(websocketClient: WebSocketClient, reason: WebSocketCloseReason)
    open suspend fun cleanUp() {}

    /**
     * This stays null until run sets it, so success or failure called earlier is dropped silently.
     */
    val workerJob: AtomicReference<((Result<Request.WebsocketResult>) -> Unit)?> =
        AtomicReference(null)
    val result = AtomicReference<Request.WebsocketResult?>(null)

    fun success(websocketClient: WebSocketClient, size: Long) {
        Logging.debug(TAG, "success: $this $websocketClient, size: $size")
        workerJob.value?.let { it(Result.success(Request.WebsocketResult.Success(size))) }
    }

    /**
     * The error is sent as a Failure value inside Result.success, so run returns it instead of
     * throwing.
     */
    fun failure(websocketClient: WebSocketClient, message: String) {
        val error = WebSocketProtocolError(message)
        Logging.error(TAG, "failure: $this $websocketClient", error)
        workerJob.value?.let { it(Result.success(Request.WebsocketResult.Failure(error))) }
    }

    suspend fun run(websocketClient: WebSocketClient): Request.WebsocketResult {
        Logging.debug(TAG, "Preparing to run $this $websocketClient")
        val result =  suspendCallback<Request.WebsocketResult> {
            Logging.debug(TAG, "Running $this $websocketClient")
            workerJob.set(it)
            runImpl(websocketClient)
            // Invoked on cancellation: clean up and close the connection
            return@suspendCallback {
                // The cancellation handler is not a suspend lambda, so it blocks on the suspend
                // cleanUp until it finishes and only then closes the client.
                runBlocking {
                    cleanUp()
                }
                Logging.debug(TAG, "suspendCallback cancellation: $this $websocketClient")
                websocketClient.close()
            }
        }

        // Closing here covers both Success and Failure results, because neither one closes the
        // client itself.
        websocketClient.close()
        return result
    }
}
