/*
 * Abstracts a websocket connection: lifecycle calls plus sending text or binary frames.
 */
package com.ixlebex.pgfoundation.network

interface WebSocketClient {
    fun connect()
    fun close()
    fun destroy()
    fun send(text: String)
    fun send(bytes: ByteArray)
}
