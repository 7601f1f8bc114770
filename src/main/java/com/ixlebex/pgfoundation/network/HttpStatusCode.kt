package com.ixlebex.pgfoundation.network

import kotlinx.serialization.Serializable

/**
 * The status code of an HTTP response. Two instances with the same code are equal, so a response's
 * code can be matched against the named constants in a when.
 */
@Serializable
data class HttpStatusCode(val code: Int) {
    companion object {
        val OK = HttpStatusCode(200)
        val NoContent = HttpStatusCode(204)
        val NotModified = HttpStatusCode(304)
        val BadRequest = HttpStatusCode(400)
        val Unauthorized = HttpStatusCode(401)
        val Forbidden = HttpStatusCode(403)
        val NotFound = HttpStatusCode(404)
        val ServiceUnavailable = HttpStatusCode(503)

        fun create(code: Int): HttpStatusCode = HttpStatusCode(code)
    }
}
