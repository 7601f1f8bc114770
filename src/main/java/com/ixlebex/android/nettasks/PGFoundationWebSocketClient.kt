/*
 * Wraps an OkHttp WebSocket behind the WebSocketClient interface and forwards socket activity to
 * the callbacks the caller supplies. The inner listener turns OkHttp close, failure and message
 * callbacks into WebSocketEvent objects and pushes them through a PublishRelay. connect subscribes
 * to that relay on the io scheduler before it opens the socket, so those callbacks run on io
 * threads. send needs connect to have run first. close asks for a normal closure, while destroy
 * cancels the socket and disposes the subscription for good.
 */
package com.ixlebex.android.nettasks

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.pgfoundation.network.WebSocketClient
import com.ixlebex.pgfoundation.network.WebSocketCloseReason
import com.ixlebex.pgfoundation.network.WebSocketStatusCode
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import timber.log.Timber

/**
 * This class allows you to either receive Strings or ByteArrays from a server.  Create with callbacks for strings, byte arrays, connection and disconnection.
 */
class PGFoundationWebSocketClient(private val okHttpClient: OkHttpClient,
                                  private val url: String,
                                  private val onReceiveString: (webSocketClient: WebSocketClient, string: String) -> Unit,
                                  private val onReceiveBytes: (webSocketClient: WebSocketClient, bytes: ByteArray) -> Unit,
                                  private val onConnected: (webSocketClient: WebSocketClient) -> Unit,
                                  private val onDisconnected: (webSocketClient: WebSocketClient, reason: WebSocketCloseReason) -> Unit) : WebSocketClient {

    /**
     * Assigned only in connect, so send throws UninitializedPropertyAccessException if it runs
     * earlier; close and destroy check isInitialized first.
     */
    private lateinit var webSocket: WebSocket

    /**
     * Events relayed from the listener to the user's callbacks on the io scheduler
     */
    private sealed class WebSocketEvent {
        data class Connected(val websocketClient: WebSocketClient): WebSocketEvent()
        data class Disconnected(val websocketClient: WebSocketClient, val reason: WebSocketCloseReason): WebSocketEvent()
        data class ReceiveString(val websocketClient: WebSocketClient, val string: String): WebSocketEvent()
        @Suppress("ArrayInDataClass")
        data class ReceiveBytes(val websocketClient: WebSocketClient, val bytes: ByteArray): WebSocketEvent()
    }

    /**
     * Throwable used to log websocket failures
     */
    private class WebSocketFailure(override val message: String?, override val cause: Throwable?) : Throwable(message, cause)

    /**
     * Holds the relay subscription: clear on disconnect lets a later connect subscribe again,
     * while dispose in destroy makes any later addTo dispose the new subscription at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * A PublishRelay drops events that arrive while nothing is subscribed, such as those accepted
     * after a disconnect has cleared the subscription.
     */
    private val webSocketEventRelay: PublishRelay<WebSocketEvent> = PublishRelay.create()

    override fun connect() {
        /**
         * Subscribing before the socket is opened means no listener event arrives before an
         * observer exists; each call adds one more subscription.
         */
        webSocketEventRelay.observeOn(Schedulers.io()).subscribe({ event ->
            when (event) {
                is WebSocketEvent.Connected -> onConnected(event.websocketClient)
                is WebSocketEvent.Disconnected -> {
                    onDisconnected(event.websocketClient, event.reason)
                    Timber.d("Clearing websocket disposable")
                    // Clearing after the callback stops delivery until connect subscribes again.
                    disposables.clear()
                }
                is WebSocketEvent.ReceiveBytes -> onReceiveBytes(event.websocketClient, event.bytes)
                is WebSocketEvent.ReceiveString -> onReceiveString(event.websocketClient, event.string)
            }
        }, { e ->
            Timber.e(e, "Error whilst websocketing")
        }).addTo(disposables)
        val request = Request.Builder().url(url).build()
        webSocket = okHttpClient.newWebSocket(request, PGFWebSocketListener())
    }

    private inner class PGFWebSocketListener : WebSocketListener() {

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // A code above the normal-closure code counts as closed by the server, an equal code
            // as closed by the client, and any lower code as a network close.
            val reasonForClose = when {
                code > WebSocketStatusCode.NORMAL_CLOSURE.code -> WebSocketCloseReason.ByServer(code, reason)
                code == WebSocketStatusCode.NORMAL_CLOSURE.code -> WebSocketCloseReason.ByClient(code, reason)
                else -> WebSocketCloseReason.ByNetwork(code, reason)
            }
            webSocketEventRelay.accept(WebSocketEvent.Disconnected(this@PGFoundationWebSocketClient, reasonForClose))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Only abnormal codes are logged as errors; replying with a normal close completes the
            // close handshake so that onClosed follows.
            if (code != WebSocketStatusCode.NORMAL_CLOSURE.code) {
                Timber.e(WebSocketFailure("Closing websocket ${webSocket.request().url} code $code $reason", null))
            }
            webSocket.close(WebSocketStatusCode.NORMAL_CLOSURE.code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            Timber.e(WebSocketFailure("Failure received on websocket ${webSocket.request().url} Response $response", t))

            // Failures are reported as network closes; with no HTTP response the code falls back
            // to NETWORK_ERROR and the message to an empty string.
            webSocketEventRelay.accept(
                    WebSocketEvent.Disconnected(
                            this@PGFoundationWebSocketClient,
                            WebSocketCloseReason.ByNetwork(
                                    response?.code ?: WebSocketStatusCode.NETWORK_ERROR.code,
                                    response?.message ?: ""
                            )
                    )
            )
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            Timber.v("Received text: $text")
            webSocketEventRelay.accept(WebSocketEvent.ReceiveString(this@PGFoundationWebSocketClient, text))
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            Timber.v("Received bytes: ${bytes.size} of them")
            // Converts the okio ByteString so callbacks receive a plain ByteArray.
            webSocketEventRelay.accept(WebSocketEvent.ReceiveBytes(this@PGFoundationWebSocketClient, bytes.toByteArray()))
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // Called directly on OkHttp's listener thread rather than through the relay, so
            // onConnected can run on a different thread from the other callbacks.
            onConnected(this@PGFoundationWebSocketClient)
        }
    }

    override fun send(text: String) {
        // OkHttp returns false when the message cannot be queued, for example after close or
        // cancel or when its outgoing buffer is full; the result is only logged.
        val send = webSocket.send(text)
        Timber.d("Sent ${text} Result $send")

    }

    override fun send(bytes: ByteArray) {
        val send = webSocket.send(bytes.toByteString())
        Timber.d("Sent ${bytes.size} bytes Result $send")
    }

    override fun close() {
        if (::webSocket.isInitialized ) {
            Timber.d("Gracefully closing websocket.")
            // A graceful close lets OkHttp finish the handshake, which leads to onClosed and a
            // Disconnected event while the subscription is still live.
            webSocket.close(WebSocketStatusCode.NORMAL_CLOSURE.code, "Graceful shutdown requested")
        }
    }

    override fun destroy() {
        Timber.d("Immediate shutdown requested -- canceling/disposing websocket")
        if (::webSocket.isInitialized ) {
            // Cancel drops the connection at once without a close handshake.
            webSocket.cancel()
        }

        // Disposal follows cancel, so events OkHttp raises from the cancellation may never reach
        // the callbacks.
        disposables.dispose()
    }
}
