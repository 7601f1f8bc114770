/*
 * Adapts a Network to the push queue's own request and response types. pushRequest turns a Request
 * description into a network request, sends it, and converts the reply. The three upload methods
 * pass their arguments straight to the matching Network functions and convert the result the same
 * way. Every path ends in toPushQueueResponse, so callers always get a Response that wraps an
 * OperationResponse. That Response is Success or Error, whichever the network call returned.
 */
package com.ixlebex.pgfoundation.sync.push

import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.FileUploadType
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.network.OperationRelatedData
import com.ixlebex.pgfoundation.network.StandardHTTPHeaders
import com.ixlebex.pgfoundation.network.UploadRequest
import com.ixlebex.pgfoundation.network.makeRequest
import com.ixlebex.pgfoundation.network.makeS3DirectUploadRequests
import com.ixlebex.pgfoundation.network.makeFormsPDFUploadRequests
import com.ixlebex.pgfoundation.network.makeS3UploadRequestsForms
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.network.Request as NetworkRequest

class PushQueueNetwork(
    private val network: Network
) {
    /**
     * The custom getter reads the network's environment on every access instead of storing a copy.
     */
    val forgeAPIEnvironment: ForgeAPIEnvironment get() = network.forgeEnvironment

    /**
     * Subclasses must supply the method, host and path. Body, query parameters and extra headers
     * stay null unless a subclass overrides them.
     */
    abstract class Request<Body : Any> {
        abstract val method: NetworkRequest.Method
        abstract val host: APIHost
        abstract val path: String

        open val body: SerializableValue<out Body>? = null

        open val queryParameters: Map<String, String>? = null

        open val requestHeaders: RequestHeaders.Headers? = null
    }

    /**
     * Every Response carries an OperationResponse. Success also keeps the raw response data and
     * headers so callers can read them directly.
     */
    sealed class Response(val operationResponse: OperationResponse) {
        class Success(
            successResponse: OperationResponse.Success,
            val responseData: HTTPResponseData,
            val responseHeaders: Map<String, String>? = null
        ) : Response(successResponse)

        class Error(errorResponse: OperationResponse.Error) : Response(errorResponse)
    }

    /**
     * Lists what a file upload needs: the local file path, upload type, upload request and
     * optional operation data.
     */
    interface FileUploadRequest {
        val filePath: String
        val uploadType: FileUploadType
        val uploadRequest: UploadRequest
        val operationData: OperationRelatedData?
    }

    suspend fun <Body : Any> pushRequest(
        request: Request<Body>
    ): Response {
        // The builder starts from the request's own headers, which may be null.
        val headerBuilder = RequestHeaders.Headers.Builder(request.requestHeaders)
        // A JSON Content-Type header is added only when a body is present. A body-less request
        // gets no Content-Type from here.
        if (request.body != null) headerBuilder.addHeader(StandardHTTPHeaders.CONTENT_TYPE, "application/json")
        val headers = headerBuilder.build()

        // The body is sent as its stringified form, so a null body sends no payload.
        val networkRequest = NetworkRequest(
            request.path,
            request.queryParameters,
            request.body?.stringifyValue(),
            request.method,
            headers
        )

        // The third argument is passed as null for every push request.
        val response = network.makeRequest(request.host, networkRequest, null)

        return response.toPushQueueResponse()
    }

    suspend fun makeS3DirectUploadRequests(
        apiHost: APIHost,
        filePath: String,
        uploadUrl: String,
        fileSize: Long,
        isVideo: Boolean = false,
        operationData: OperationRelatedData? = null
    ): PushQueueNetwork.Response {
        return network.makeS3DirectUploadRequests(apiHost, filePath, uploadUrl, fileSize, isVideo, operationData).toPushQueueResponse()
    }

    suspend fun makeFormsUpdatePdfUploadRequests(
        apiHost: APIHost,
        filePath: String,
        uploadUrl: String,
        fileUid: String,
        fileSize: Long,
        createSpecificFieldReportFileUrl: String
    ): PushQueueNetwork.Response {
        return network.makeFormsPDFUploadRequests(apiHost, filePath, uploadUrl, fileUid, fileSize, createSpecificFieldReportFileUrl).toPushQueueResponse()
    }

    suspend fun makeS3UploadRequestsForms(
        apiHost: APIHost,
        filePath: String,
        uploadUrl: String,
        fileUid: String,
        fileSize: Long,
        createSpecificFieldReportFileUrl: String
    ): PushQueueNetwork.Response {
        return network.makeS3UploadRequestsForms(apiHost, filePath, uploadUrl, fileUid, fileSize, createSpecificFieldReportFileUrl).toPushQueueResponse()
    }

    /**
     * Maps both outcomes of a network call onto a push-queue Response. On success, the same data
     * is used both as the OperationResponse.Success payload and as responseData.
     */
    private fun NetworkRequest.DataResponse.toPushQueueResponse(): Response {
        return when (val networkResponse = this) {
            is NetworkRequest.DataResponse.Success -> {
                Response.Success(
                    successResponse = OperationResponse.Success(
                        networkResponse.data
                    ),
                    responseData = networkResponse.data,
                    responseHeaders = networkResponse.responseHeaders
                )
            }

            is NetworkRequest.DataResponse.Failure -> {
                // Only HTTPError passes its status code and response data into
                // OperationResponse.Error. Client, websocket and internal errors keep the error
                // object but carry null for both.
                when (val networkError = networkResponse.error) {
                    is NetworkRequest.NetworkError.HTTPError -> {
                        Response.Error(
                            errorResponse = OperationResponse.Error(
                                networkError,
                                networkError.statusCode,
                                networkError.responseData
                            )
                        )
                    }

                    is NetworkRequest.NetworkError.ClientError -> {
                        // A client error has no HTTP status or body to forward.
                        Response.Error(
                            errorResponse = OperationResponse.Error(
                                networkError,
                                null,
                                null
                            )
                        )
                    }

                    is NetworkRequest.NetworkError.WebsocketError -> {
                        // A websocket error is reported the same way as a client error, with null
                        // status and data.
                        Response.Error(
                            errorResponse = OperationResponse.Error(
                                networkError,
                                null,
                                null
                            )
                        )
                    }

                    is NetworkRequest.NetworkError.InternalError -> {
                        // An internal error also has null status and data, so any caller that
                        // needs a status code must treat it as unknown here.
                        Response.Error(
                            errorResponse = OperationResponse.Error(
                                networkError,
                                null,
                                null
                            )
                        )
                    }
                }
            }
        }
    }
}
