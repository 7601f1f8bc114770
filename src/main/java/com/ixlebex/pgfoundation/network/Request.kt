/*
 * Describes an HTTP request (path, optional query parameters and body, method, optional headers)
 * together with the result types callers receive for data, file and websocket operations, each
 * either a success or a failure. Failures carry a NetworkError, a Throwable hierarchy that
 * separates HTTP status errors, wrapped platform exceptions, internal messages and websocket
 * protocol errors.
 */
package com.ixlebex.pgfoundation.network

import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.PlatformErrorHolder
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString

data class Request(
    val path: String,
    val queryParameters: Map<String,String>?,
    val body: String?,
    val method: Method,
    val headers: RequestHeaders.Headers? = null
){


    sealed class DataResponse() {
        class Success(val data: HTTPResponseData, val statusCode: HttpStatusCode, val responseHeaders: Map<String, String>? = null): DataResponse()
        class Failure(val error: NetworkError): DataResponse()
    }

    sealed class FileResponse() {
        class Success(val filePath: String, val statusCode: HttpStatusCode, val fileSize: Long): FileResponse()
        class Failure(val error: NetworkError): FileResponse()
    }

    sealed class WebsocketResult() {
        data class Success(val fileSize: Long) : WebsocketResult()
        data class Failure(val error: WebSocketProtocolError): WebsocketResult()
    }

    enum class Method {
        GET,
        POST,
        PUT,
        DELETE,
        PATCH
    }

    /**
     * Extends Throwable so these errors can be thrown or attached as causes; only ClientError
     * forwards a cause to the superclass.
     */
    sealed class NetworkError(cause: Throwable? = null): Throwable(cause) {
        class HTTPError(val statusCode: HttpStatusCode, val responseData: HTTPResponseData?, val requestId: String?, val responseHeaders: Map<String, String>?): NetworkError() {

            // attempt to read the error title from the JSON body, falling back to the raw body
            val errorTitle: String? = try {
                // When the body parses as ErrorResponseData but has no title, the raw body text is
                // used as the title instead.
                if (responseData != null) {
                    PG_JSON.decodeFromString<ErrorResponseData>(responseData.toKString()).errorTitle ?: responseData.toKString()
                } else {
                    Logging.log(LogLevel.INFO, "ERROR_TITLE", "responseData is null")
                    responseData?.toKString()
                }
            } catch (e: Exception) {
                // Any decode failure, such as a body that is not JSON, is logged at INFO and the
                // raw body text becomes the title, or null when there is no body.
                Logging.log(
                    LogLevel.INFO,
                    "ERROR_TITLE",
                    "errorTitle: ${
                        responseData?.toKString()
                    }, exception:$e"
                )
                responseData?.toKString()
            }

            /**
             * The message is the full toString rendering, so status code, body, request id and
             * headers show up wherever the throwable is logged.
             */
            override val message: String
                get() = toString()

            override fun toString(): String {
                return "HTTPError ${
                    "statusCode=${statusCode.code}, "
                }${
                    "responseData=${responseData?.toKString()}, "
                }${
                    "requestId=$requestId, "
                }${
                     "responseHeaders=$responseHeaders"
                }"
            }
        }
        /**
         * Wraps a platform exception, exposing it through PlatformErrorHolder and also passing it
         * to Throwable as the cause.
         */
        class ClientError(override val error: Throwable): NetworkError(error), PlatformErrorHolder
        class InternalError(val errorMessage: String): NetworkError() {
            override val message: String
                get() = errorMessage

            override fun toString(): String {
                return "InternalError ${
                    "message=$message"
                }"
            }
        }
        class WebsocketError(val error: WebSocketProtocolError): NetworkError()
    }
}
