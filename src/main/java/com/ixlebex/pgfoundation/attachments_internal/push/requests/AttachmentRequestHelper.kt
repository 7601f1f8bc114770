/*
 * Runs an attachment create request end to end and turns the outcome into an AttachmentResult.
 * performCreateAttachmentRequest gets its request from AttachmentRequestFactory and pushes it
 * through PushQueueNetwork. On success, it asks the request itself to parse the body through the
 * CreateAttachmentRequest interface. Each of these logs an error and returns Failure carrying the
 * network response: a missing or empty body, a request without that interface, an empty parsed
 * list, or a non-success response.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.requests

import com.ixlebex.pgfoundation.attachments_internal.model.ProjectBinaryFileData
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.attachments_internal.push.operations.AttachmentCreatable
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

internal object AttachmentRequestHelper {
    /**
     * Overwrites the paths on the parsed attachment with those of the creatable, so the result
     * keeps the local binary and thumbnail paths instead of whatever the parse produced.
     */
    private fun Attachment.preserveAttachmentBinaryAndThumbnailPaths(
        creatableModel: AttachmentCreatable
    ): Attachment {
        return copy(
            binaryPath = creatableModel.binaryPath,
            thumbnailPath = creatableModel.thumbnailPath
        )
    }

    suspend fun performCreateAttachmentRequest(
        creatableModel: AttachmentCreatable,
        syncTokens: List<SyncStatusRequestPayload>,
        storageUrn: String,
        projectUid: ProjectUid,
        network: PushQueueNetwork,
        projectBinaryFileStringProvider: (projectBinaryFileData: ProjectBinaryFileData) -> String?
    ): AttachmentResult {
        // Exceptions from the factory, such as for RFI or UNKNOWN domains, propagate out of this
        // suspend function before anything is pushed.
        val request = AttachmentRequestFactory.createAttachmentRequest(
            creatableModel = creatableModel,
            syncTokens = syncTokens,
            storageUrn = storageUrn,
            projectUid = projectUid,
            network = network,
            projectBinaryFileStringProvider = projectBinaryFileStringProvider
        )

        val result = network.pushRequest(request)

        return when (val response = result.operationResponse) {
            is OperationResponse.Success -> {

                // A null body becomes an empty HTTPResponseData, so the emptiness check below
                // handles both cases on one path.
                val responseData = response.responseData ?: HTTPResponseData("")
                if (responseData.toString().isEmpty()) {
                    Logging.log(
                        level = LogLevel.ERROR,
                        tag = creatableModel.domainType.domain,
                        message = "Error: create attachment has no response data"
                    )
                    return AttachmentResult.Failure(response)
                }

                // Parsing lives on the request, so a new domain's create request must implement
                // CreateAttachmentRequest or every successful push for it ends in Failure.
                when (request) {
                    is CreateAttachmentRequest -> {
                        val attachments = request.parseAttachmentResponse(responseData)

                        if (attachments.isEmpty()) {
                            Logging.log(
                                level = LogLevel.ERROR,
                                tag = creatableModel.domainType.domain,
                                message = "Response list is empty"
                            )

                            return AttachmentResult.Failure(response)
                        }

                        // Only the first parsed attachment is returned. For example, a body parsed
                        // into two attachments yields the first, with local paths from
                        // creatableModel, and the second is dropped.
                        return AttachmentResult.Success(
                            attachment = attachments.first().preserveAttachmentBinaryAndThumbnailPaths(creatableModel),
                            operationResponse = response
                        )
                    }
                    else -> {
                        Logging.log(
                            level = LogLevel.ERROR,
                            tag = creatableModel.domainType.domain,
                            message = "Error: request doesn't implement CreateAttachmentRequest interface"
                        )
                        return AttachmentResult.Failure(response)
                    }
                }
            }
            else -> {
                // Any response other than Success, including errors, is logged and wrapped as
                // Failure.
                Logging.log(
                    level = LogLevel.ERROR,
                    tag = creatableModel.domainType.domain,
                    message = "Error: create attachment error"
                )

                return AttachmentResult.Failure(response)
            }
        }
    }

    /**
     * Implemented by create requests that can turn a successful response body into attachments;
     * performCreateAttachmentRequest treats an empty list as Failure.
     */
    interface CreateAttachmentRequest {
        fun parseAttachmentResponse(httpResponse: HTTPResponseData): List<Attachment>
    }
}
