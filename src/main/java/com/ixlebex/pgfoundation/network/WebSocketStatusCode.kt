package com.ixlebex.pgfoundation.network

/*
 * Websocket close status codes
 */
enum class WebSocketStatusCode (
    val code: Int
){
    NORMAL_CLOSURE(1000),
    UNAUTHORIZED(1007),


    /**
     * Non-permissible close codes ================================
     */

    NETWORK_ERROR(-1),
    /**
     * These codes are negative, so they cannot clash with codes a server sends.
     */
    OTHER_ERROR(-2),
}
