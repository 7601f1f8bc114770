/*
 * Extensions that turn OkHttp and Retrofit responses into diagnostic triples or multi-line log
 * text, reading the response body without consuming it.
 */
package com.ixlebex.android.io.network.utils

import java.io.IOException

import okhttp3.Request
import okhttp3.Response

import okio.Buffer

/**
 * Logged request bodies are capped at 1 MiB (1,048,576 bytes).
 */
private const val MAX_REQUEST_BODY_LOG_SIZE = 1024L*1024L

/**
 * Every entry is grouped under "HTTP". The body comes from safeString, so building this data
 * leaves the response readable afterwards.
 */
fun Response.toSnagData(): List<Triple<String, String, Any>> {
    return listOf(
            Triple("HTTP", "responseCode", this.code),
            Triple("HTTP", "host", this.request.url.host),
            Triple("HTTP", "url", this.request.url.toString()),
            Triple("HTTP", "method", this.request.method),
            Triple("HTTP", "responseHeaders", this.headers.toMap()),
            Triple("HTTP", "responseBody", safeString()),
            Triple("HTTP", "responseMessage", this.message))
}

/**
 * Returns a string describing this response and its request, to be printed to the log.
 */
fun Response?.toLogString(): String {
    if (this == null) return ""
    var logString = ""
    logString += "Request returned this code: ${code}\n"
    logString += "this message: ${message}\n"
    logString += "Request: ${request.method} - ${request.url}\n"
    logString += "Request body: ${bodyToString(request)}\n"
    logString += "Response headers: ${headers.toMap()}\n"
    logString += "Response body: ${safeString()}\n"
    return logString
}

/**
 * A null receiver yields an empty string.
 */
fun retrofit2.Response<*>?.toLogString(): String {
    if (this == null) return ""
    var logString = ""
    logString += "Request returned this code: ${code()}\n"
    logString += "Request message: ${message()}\n"
    // string() consumes the error body, so it cannot be read again afterwards. For a successful
    // response errorBody is null and logs as "null".
    logString += "Response body: ${errorBody()?.string()}\n"
    return logString
}

/**
 * peekBody with Long.MAX_VALUE copies the whole body into memory without consuming the original
 * stream.
 */
fun Response.safeString(): String = this.peekBody(Long.MAX_VALUE).string()

private fun bodyToString(request: Request): String {
    return try {
        val buffer = Buffer()
        request.body?.writeTo(buffer)
        // Reads at most the cap: a 3 MiB body logs its first 1,048,576 bytes, and a missing body
        // gives an empty string.
        buffer.readUtf8(minOf(buffer.size, MAX_REQUEST_BODY_LOG_SIZE))
    } catch (e: IOException) {
        "Unable to parse body: ${e.message}"
    }
}
