package com.ixlebex.pgfoundation.attachments_internal.push

import com.ixlebex.pgfoundation.AttachmentUid

/**
 * This interface provides suspend functions to upload & discard Attachments.
 */
interface AttachmentUploadHelper {
    /**
     * uploads an attachment to Oss
     *
     * @param attachmentUid
     * @see AttachmentUploadHelperImpl
     */
    suspend fun uploadAttachment(attachmentUid: AttachmentUid): UploadAttachmentResponse

    /**
     * uploads attachments to Oss
     *
     * @param attachmentUids
     * @param stopOnFailure
     * @return Map<AttachmentUid, UploadAttachmentResponse> Returned in the order the uids appear in the [attachmentUids] list.
     */
    suspend fun uploadAttachments(attachmentUids: List<AttachmentUid>, stopOnFailure: Boolean = true): Map<AttachmentUid, UploadAttachmentResponse>

    /**
     * discards attachments from Oss
     *
     * @param attachmentUids
     * @see AttachmentUploadHelperImpl
     */
    suspend fun discardAttachments(attachmentUids: List<AttachmentUid>): DiscardAttachmentResponse
}
