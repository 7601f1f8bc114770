/*
 * Represents the outcome of one request made by a push operation: a success carrying optional
 * response data, or an error carrying the network error, an optional status code, the response
 * body and a retryable flag. The error works out a readable title once, when it is built, by
 * decoding the body as JSON error data and falling back to the raw body text. debugDescription
 * joins the message, status code and body, or an internal error's text, into one string for logs.
 */
package com.ixlebex.pgfoundation.sync.operations.base

import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.network.ErrorResponseData
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString

/**
 * Operation response for a particular request made by operation
 */
sealed class OperationResponse {
    class Success(val responseData: HTTPResponseData?) : OperationResponse()
    class Error(
        val responseError: Request.NetworkError,
        val statusCode: HttpStatusCode?,
        val responseData: HTTPResponseData?,
        val retryable: Boolean = false
    ) : OperationResponse() {

        /**
         * Evaluated once at construction. A body whose JSON has an errorTitle gives that title,
         * JSON without one gives the whole body text, and a body that fails to decode is caught
         * below and also gives the raw text.
         */
        val errorTitle : String? = try {
            responseData?.let {
                PG_JSON.decodeFromString<ErrorResponseData>(
                    it.toKString()
                ).errorTitle ?: it.toKString()
            } ?: run {
                // With no response body the title ends up null.
                Logging.log(
                    level = LogLevel.INFO,
                    tag = "ERROR_TITLE",
                    message = "responseData is null"
                )
                responseData?.toKString()
            }
        } catch (exception: Exception) {
            Logging.log(
                level = LogLevel.INFO,
                tag = "ERROR_TITLE",
                message = "errorTitle: ${responseData?.toKString()}, exception:$exception"
            )
            responseData?.toKString()
        }

        fun debugDescription() : String {
            // Empty when there is no status code, so that part is left out.
            val statusCodeStr = statusCode?.let { "\nStatus code: $statusCode," } ?: ""
            var responseDataStr = ""
            responseData?.let {
                responseDataStr = "\nResponseData: ${it.toKString()},"
            } ?: run {
                // An internal error's own text is included only when there is no response body to
                // show.
                if (responseError is Request.NetworkError.InternalError) {
                    responseDataStr = responseError.toString()
                }
            }

            return "Message: ${responseError.message},${statusCodeStr}${responseDataStr}"
        }
    }
}
