/*
 * Maps an attachment's domain type to the concrete push request that creates or deletes it. Both
 * functions switch exhaustively over AttachmentDomain. FORM and ISSUE build their form or issue
 * request classes, while RFI and UNKNOWN throw before any request exists. Only the issue requests
 * receive sync tokens; the form requests are built without them.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.requests

import com.ixlebex.pgfoundation.attachments_internal.model.ProjectBinaryFileData
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.attachments_internal.push.operations.AttachmentCreatable
import com.ixlebex.pgfoundation.attachments_internal.push.requests.forms.FormCreateAttachmentRequest
import com.ixlebex.pgfoundation.attachments_internal.push.requests.forms.FormDeleteAttachmentRequest
import com.ixlebex.pgfoundation.attachments_internal.push.requests.issues.IssueCreateAttachmentRequest
import com.ixlebex.pgfoundation.attachments_internal.push.requests.issues.IssueDeleteAttachmentRequest
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

object AttachmentRequestFactory {
    internal fun createAttachmentRequest(
        creatableModel: AttachmentCreatable,
        syncTokens: List<SyncStatusRequestPayload>,
        storageUrn: String,
        projectUid: ProjectUid,
        network: PushQueueNetwork,
        projectBinaryFileStringProvider: (projectBinaryFileData: ProjectBinaryFileData) -> String?
    ): PushQueueNetwork.Request<*> {
        // An exhaustive when over the enum, so adding a domain value fails to compile until a
        // branch is added here and in deleteAttachmentRequest.
        return when (creatableModel.domainType) {
            AttachmentDomain.RFI -> {
                // RFI creation throws UnsupportedOperationException, while UNKNOWN throws
                // IllegalArgumentException, so a caller catching only one of these types will not
                // catch the other.
                throw UnsupportedOperationException("Create attachments - Not Supported yet")
            }
            AttachmentDomain.UNKNOWN -> {
                throw IllegalArgumentException("Create attachments - Unknown domain")
            }
            AttachmentDomain.FORM -> {
                // A null display name is sent as an empty string. The binary file provider is
                // passed through unchanged for the request to call.
                FormCreateAttachmentRequest(
                    domainEntityId = creatableModel.domainEntityId,
                    attachmentId = creatableModel.uid.uidString,
                    fileName = creatableModel.fileName,
                    displayName = creatableModel.displayName ?: "",
                    attachmentType = creatableModel.attachmentType,
                    storageUrn = storageUrn,
                    environment = network.forgeAPIEnvironment,
                    projectUid = projectUid,
                    projectBinaryFileStringProvider = projectBinaryFileStringProvider
                )
            }
            AttachmentDomain.ISSUE -> {
                // Takes the same fields as the form request plus syncTokens.
                IssueCreateAttachmentRequest(
                    domainEntityId = creatableModel.domainEntityId,
                    attachmentId = creatableModel.uid.uidString,
                    fileName = creatableModel.fileName,
                    displayName = creatableModel.displayName ?: "",
                    attachmentType = creatableModel.attachmentType,
                    storageUrn = storageUrn,
                    environment = network.forgeAPIEnvironment,
                    projectUid = projectUid,
                    syncTokens = syncTokens,
                    projectBinaryFileStringProvider = projectBinaryFileStringProvider
                )
            }
        }
    }

    internal fun deleteAttachmentRequest(
        attachmentUid: AttachmentUid,
        domainEntityId: String,
        projectUid: ProjectUid,
        lineageUrn: String,
        domainType: AttachmentDomain,
        syncTokens: List<SyncStatusRequestPayload>,
        environment: ForgeAPIEnvironment
    ): PushQueueNetwork.Request<*> {
        // On delete, RFI and UNKNOWN are rejected alike with IllegalArgumentException; only FORM
        // and ISSUE produce a request.
        return when (domainType) {
            AttachmentDomain.RFI -> {
                throw IllegalArgumentException("Delete attachments - Unknown domain")
            }
            AttachmentDomain.UNKNOWN -> {
                throw IllegalArgumentException("Delete attachments - Unknown domain")
            }
            AttachmentDomain.FORM -> {
                // Form deletes are built from ids, project and environment only, without sync
                // tokens.
                FormDeleteAttachmentRequest(
                    attachmentId = attachmentUid.uidString,
                    domainEntityId = domainEntityId,
                    projectUid = projectUid,
                    environment = environment
                )
            }
            AttachmentDomain.ISSUE -> {
                // Issue deletes carry the sync tokens gathered by the caller, such as
                // DeleteAttachmentOperation's lazily built syncTokens list.
                IssueDeleteAttachmentRequest(
                    attachmentId = attachmentUid.uidString,
                    domainEntityId = domainEntityId,
                    projectUid = projectUid,
                    syncTokens = syncTokens,
                    environment = environment
                )
            }
        }
    }
}
