/*
 * Handles responses from the form attachments download sync. Each page becomes a new sync state
 * holding the response's next sync token. On an overwrite page, every stored FORM attachment is
 * deleted before the page's attachments are queued. Attachment metadata is turned into models
 * whose binary paths come from the project's attachment repository, and save counts are reported
 * straight from the page's sizes.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.attachments_internal.model.forms.FormAttachmentResponseJson
import com.ixlebex.pgfoundation.attachments_internal.model.forms.toAttachmentModel
import com.ixlebex.pgfoundation.attachments_internal.repositories.AttachmentRepositoryImpl
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.models.attachment.AttachmentsDownloadable
import com.ixlebex.pgfoundation.models.attachment.AttachmentsResponse
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.rfi.FormAttachmentDownloadSyncResponseJson

internal class FormAttachmentDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    override val binaryResourceDownloader: BinaryResourceDownloader?,
    private val environment: ForgeAPIEnvironment,
    private val region: ForgeRegion,
    private val appBuildFlags: AppBuildFlags
) : DownloadSyncResultManager<FormAttachmentDownloadSyncResponseJson<FormAttachmentResponseJson, AttachmentUid>, FormAttachmentsSyncStatePayload, ProjectObjectRepository>(
    repository
), AttachmentsDownloadable<FormAttachmentDownloadSyncResponseJson<FormAttachmentResponseJson, AttachmentUid>> {
    /**
     * Decodes the current form attachment items and the deleted AttachmentUid values, using the
     * factory in FormAttachmentSync.kt.
     */
    override val responseSerializer = FormAttachmentResponseSerializer()
    override val evaluatesBinaryDownloadStatusPostMetadataSync = false

    /**
     * An empty response is decided by the response's own isEmpty flag, unless it is an overwrite.
     */
    override fun isResponseEmpty(response: FormAttachmentDownloadSyncResponseJson<FormAttachmentResponseJson, AttachmentUid>) = response.isEmpty() && !response.overwrite

    /**
     * The previous state is ignored, and the next state is built only from the response. A page
     * with hasMoreData true and nextSyncToken t2 yields state syncToken=t2, which the payload
     * turns into a syncToken query parameter.
     */
    override fun resultFromResponse(response: FormAttachmentDownloadSyncResponseJson<FormAttachmentResponseJson, AttachmentUid>, state: FormAttachmentsSyncStatePayload?) =
        DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = FormAttachmentsSyncStatePayload(syncToken = response.nextSyncToken),
            response = response
        )

    override fun extractAttachments(
        response: FormAttachmentDownloadSyncResponseJson<FormAttachmentResponseJson, AttachmentUid>,
        projectUid: ProjectUid
    ): AttachmentsResponse {
        // Each form attachment is converted with a local binary file path built from its binary
        // file name, binary type and owner id.
        val modelAdapter = { file: FormAttachmentResponseJson ->
            file.toAttachmentModel { data ->
                attachmentRepository.projectBinaryFilePathString(
                    data.binaryFileName,
                    data.binaryType,
                    data.ownerId
                )
            }
        }
        // The lazily mapped models are materialised with toList, while deletions are passed
        // through as bare uids.
        return AttachmentsResponse(
            current = response.current.models.lazyMap(modelAdapter).toList(),
            deleted = response.deleted.uids
        )
    }

    override fun saveResponse(response: FormAttachmentDownloadSyncResponseJson<FormAttachmentResponseJson, AttachmentUid>): SavedCounts {
        // An overwrite clears all FORM domain attachments before queueAttachments runs. That way
        // the previously stored form attachments are dropped and this page's items are handed on
        // afterwards.
        if (response.overwrite) {
            objectRepository.internalAttachmentRepository.deleteByDomainType(
                AttachmentDomain.FORM
            )
        }
        queueAttachments(response)
        // The counts are taken from the page itself, not from rows actually changed. A page with 3
        // current items and 2 deleted uids reports 3 and 2.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }

    /**
     * Reads the repository from objectRepository on each access, so it is the same one that
     * saveResponse clears.
     */
    override val attachmentRepository: AttachmentRepositoryImpl
        get() = objectRepository.internalAttachmentRepository
}
