/*
 * Sends a create-file request for an object already stored under storageUrn and turns the
 * network's operation response into an UploadFileResult. An error whose body names
 * STORAGE_URN_IN_USE counts as PreviousRequestSuccess, and any other error is logged and becomes
 * Failure. A success is parsed by the same request object into Success, unless its body is missing
 * or empty.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

/**
 * Tag passed to Logging for both error messages below.
 */
private const val TAG = "CreateFileRequestHelper"

internal object CreateFileRequestHelper {
    suspend fun performCreateFileRequest(
        creatableModel: UploadFileCreatable,
        storageUrn: String,
        projectUid: ProjectUid,
        network: PushQueueNetwork
    ): UploadFileResult {
        // The API environment comes from the network that will send the request, so both point at
        // the same environment.
        val req = CreateFileRequest(
            storageUrn,
            projectUid,
            network.forgeAPIEnvironment,
            creatableModel
        )
        // Only the operationResponse is used; the branches below choose the result from its type
        // and content.
        val networkResult = network.pushRequest(req)
        val response = networkResult.operationResponse

        return when (response) {
            is OperationResponse.Error -> {
                // A bad request naming an in-use storage URN means an earlier request already created the file
                if (response.statusCode == HttpStatusCode.BadRequest && response.responseData?.toKString()?.contains(
                        "STORAGE_URN_IN_USE"
                    ) == true
                ) {
                    UploadFileResult.PreviousRequestSuccess(response)
                } else {
                    Logging.log(LogLevel.ERROR, TAG, "Error: upload file to folder failed")
                    UploadFileResult.Failure(response)
                }
            }

            is OperationResponse.Success -> {
                val rd = response.responseData

                // A null body is swapped for empty response data so it reaches the same emptiness
                // check as an empty body.
                val responseData = rd ?: HTTPResponseData("")
                val responseAsString = responseData.toString()

                if (responseAsString.isEmpty()) {
                    Logging.log(
                        LogLevel.ERROR,
                        TAG,
                        "Error: create upload file has no response data"
                    )
                    UploadFileResult.Failure(response)
                } else {
                    // Parsing goes through the request that was sent, so the parser matches that
                    // request.
                    val responseEntry = req.parseResponse(responseData)
                    UploadFileResult.Success(responseEntry, response)
                }
            }
        }
    }
}
