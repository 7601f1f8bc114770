/*
 * Turns raw HTTP replies from push tasks into a small status, body and headers value, then into
 * the sync layer's OperationResponse. Tasks build a PushResponse from OkHttp or Retrofit, and
 * createOperationResponse sorts it into one of four results: success, success with no data, client
 * error or HTTP error.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import okhttp3.Headers
import retrofit2.Response

data class PushResponse(val body: String, val code: Int, val responseHeaders: Headers) {

    /**
     * Any 2xx code counts, so 204 with an empty body is a success.
     */
    val isSuccessful = code in 200..299

    companion object {
        fun createFromRetrofitResponse(response: Response<*>): PushResponse {
            // On success the text is toString() of the converted body object, so its form depends
            // on the Retrofit converter; on failure it is the raw error text.
            val body = if (response.isSuccessful) {
                response.body()?.toString().orEmpty()
            } else {
                response.errorBody()?.string().orEmpty()
            }
            return PushResponse(body, response.code(), response.headers())
        }

        fun createOperationResponse(response: PushResponse?): OperationResponse {
            return when {
                // A missing response becomes an internal network error with no status code or
                // body.
                response == null -> operationResponseClientError()
                response.isSuccessful -> OperationResponse.Success(HTTPResponseData(response.body))
                // A 404 is reported as Success(null), so the item counts as done with no response
                // data.
                response.code == 404 -> operationResponseFakeSuccess()
                else -> operationResponseError(response)
            }
        }

        private fun operationResponseFakeSuccess() = OperationResponse.Success(null)

        private fun operationResponseClientError() =
            OperationResponse.Error(Request.NetworkError.InternalError("PushTask.makeRequest threw exception"), null, null)

        private fun operationResponseError(response: PushResponse): OperationResponse.Error {
            val httpStatusCode = HttpStatusCode.create(response.code)
            val data = HTTPResponseData(response.body)
            val error = Request.NetworkError.HTTPError(
                httpStatusCode,
                data,
                requestId = null,
                responseHeaders = response.responseHeaders.toMap()
            )
            // Only exactly 500 is marked retryable; a 502 or 503 gives a non-retryable error.
            return OperationResponse.Error(
                error,
                statusCode = httpStatusCode,
                responseData = data,
                retryable = response.code == 500
            )
        }

    }
}
