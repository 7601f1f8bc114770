/*
 * Exception for websocket failures that puts a fixed phrase before every message.
 */
package com.ixlebex.pgfoundation.network

open class WebSocketProtocolError(message: String) : Exception("An error occurred during websocket operation: $message")
