/*
 * Uploads attachment binaries to Oss and discards them, reading records from AttachmentRepository
 * and sending requests through OssUploadHelper over the push network. Once an upload succeeds, its
 * URN is saved. Later uploads of that attachment then return at once without resending the file.
 * Batch uploads run one at a time in list order. A discard deletes every local record even when
 * the remote delete fails.
 */
package com.ixlebex.pgfoundation.attachments_internal.push

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.binarydata_internal.push.OssDeleteResponse
import com.ixlebex.pgfoundation.binarydata_internal.push.OssUploadHelper
import com.ixlebex.pgfoundation.binarydata_internal.push.OssUploadRequestData
import com.ixlebex.pgfoundation.binarydata_internal.push.OssUploadResponse
import com.ixlebex.pgfoundation.domain.models.oss.OssObject
import com.ixlebex.pgfoundation.feature.attachments.repositories.AttachmentRepository
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException

internal class AttachmentUploadHelperImpl constructor(private val network: PushQueueNetwork, private val attachmentRepository: AttachmentRepository, private val projectUid: ProjectUid) :
    AttachmentUploadHelper {

    /**
     * A missing record throws InvalidPushOperationException rather than returning a Failure. A
     * batch caller therefore gets the exception instead of a map entry.
     */
    override suspend fun uploadAttachment(attachmentUid: AttachmentUid): UploadAttachmentResponse {
        val attachmentData= attachmentRepository.getAttachmentByUid(attachmentUid).maybe() ?: throw InvalidPushOperationException("attachment uid: $attachmentUid does not exist")

        // A non-empty storageUrn means the file is already in Oss, so Success is built from that
        // URN with no network call.
        if (!attachmentData.storageUrn.isNullOrEmpty()) {
            val ossOject = OssObject(attachmentData.storageUrn!!)
            return UploadAttachmentResponse.Success(
                UploadAttachmentResponse.UploadAttachmentSuccessData(attachmentData, ossOject)
            )
        }
        // The checks run in order, so an attachment with both an empty binaryPath and a zero size
        // gets BinaryPathEmpty.
        return when {
            attachmentData.binaryPath.isNullOrEmpty() -> UploadAttachmentResponse.Failure.BinaryPathEmpty(attachmentData)
            attachmentData.fileSize == null || attachmentData.fileSize == 0L -> UploadAttachmentResponse.Failure.BinarySizeEmpty(attachmentData)
            else -> {
                val uploadRequestData = OssUploadRequestData(
                    entityUid = attachmentUid.uidString,
                    fileName = attachmentData.fileName,
                    projectUid = this.projectUid,
                    binaryFilePath = attachmentData.binaryPath!!,
                    binaryFileSize = attachmentData.fileSize!!
                )
                return when (val response =
                    OssUploadHelper.performOssUploadRequest(uploadRequestData, network)) {
                    is OssUploadResponse.Success -> {
                        // Saving the URN sends later calls down the early-return branch above. The
                        // success data still holds the record as it was read before this update.
                        attachmentRepository.updateStorageUrn(attachmentUid, response.ossObject.urn)
                        UploadAttachmentResponse.Success(
                            UploadAttachmentResponse.UploadAttachmentSuccessData(attachmentData, response.ossObject)
                        )
                    }
                    is OssUploadResponse.Failure -> UploadAttachmentResponse.Failure.Upload(
                        attachmentData,
                        response
                    )
                }
            }
        }
    }

    override suspend fun uploadAttachments(
        attachmentUids: List<AttachmentUid>,
        stopOnFailure: Boolean
    ): Map<AttachmentUid, UploadAttachmentResponse> {
        // LinkedHashMap keeps insertion order, which matches the order of attachmentUids. A
        // repeated uid keeps its first position but takes the latest result.
        val response = LinkedHashMap<AttachmentUid, UploadAttachmentResponse>()

        for (uid in attachmentUids) {
            val res = this.uploadAttachment(uid)
            response[uid] = res
            // With stopOnFailure, the failing uid is still recorded, and later uids are left out
            // of the map. Without it, every uid is tried.
            if (res is UploadAttachmentResponse.Failure && stopOnFailure) {
                break
            }
        }
        return response
    }

    /**
     * Remote delete failures are collected rather than thrown, so one failure does not stop the
     * rest. A missing record throws partway through, after earlier records have already been
     * deleted.
     */
    override suspend fun discardAttachments(attachmentUids: List<AttachmentUid>): DiscardAttachmentResponse {
        val errorResponses = mutableListOf<OssDeleteResponse.Failure>()
        attachmentUids.forEach {
            val attachment = attachmentRepository.getAttachmentByUid(it).maybe() ?: throw InvalidPushOperationException("attachment uid: $it does not exist")
            // With no storageUrn there is nothing to delete in Oss. discardResponse stays null and
            // does not count as an error.
            val discardResponse = attachment.storageUrn?.let { storageUrn -> OssUploadHelper.performOssDeleteRequest(storageUrn, network) }

            if (discardResponse is OssDeleteResponse.Failure) {
                errorResponses.add(discardResponse)
            }
            // The record is removed even after a failed remote delete. That failure is reported
            // only in the returned list.
            attachmentRepository.deleteAttachmentFromDb(it)
        }
        if (errorResponses.isEmpty()) {
            return DiscardAttachmentResponse.Success
        }
        return DiscardAttachmentResponse.Failure(errorResponses)
    }
}
