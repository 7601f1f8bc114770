/*
 * Describes why a websocket closed, telling client, server and network closes apart; each carries
 * a code and reason joined into the description, so ByClient(1000, "bye") gives "1000 bye".
 */
package com.ixlebex.pgfoundation.network

sealed class WebSocketCloseReason(val description: String) {
    abstract val code: Int

    class ByClient(override val code: Int, val reason: String): WebSocketCloseReason("$code $reason")

    // The code & reason from the websocket frame
    class ByServer(override val code: Int, val reason: String): WebSocketCloseReason("$code $reason")

    class ByNetwork(override val code: Int, val reason: String): WebSocketCloseReason("$code $reason")

    // See WebSocketStatusCode.OTHER_ERROR
    data object ByOther : WebSocketCloseReason("") {
        /**
         * ByOther has no frame to read, so its code comes from OTHER_ERROR, which is -2.
         */
        override val code: Int
            get() = WebSocketStatusCode.OTHER_ERROR.code
    }
}
