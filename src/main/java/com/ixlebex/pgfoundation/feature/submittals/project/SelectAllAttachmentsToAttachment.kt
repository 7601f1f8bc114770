/*
 * Supplies a fixed mapper that copies twenty already-decoded row values into a
 * GGSubmittalV2Attachment, sending each argument to the property of the same name. Its function
 * type is the same twenty-parameter shape that SelectAllAttachmentsRowMapper expects for its
 * mapper. That lets it be passed there with T set to GGSubmittalV2Attachment, so rows come out as
 * attachments directly. It does no decoding, validation or defaulting of its own.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

// Default mapper building a GGSubmittalV2Attachment from the row values.
internal object SelectAllAttachmentsToAttachment : (
    GGSubmittalAttachmentUid,
    GGSubmittalItemUid,
    GGSubmittalTaskUid?,
    kotlin.String,
    kotlin.Boolean,
    kotlin.String?,
    kotlin.String?,
    kotlin.String?,
    kotlin.String?,
    kotlin.Int?,
    kotlin.String?,
    kotlin.Int?,
    kotlin.String?,
    kotlin.String?,
    kotlin.String?,
    kotlin.String?,
    kotlin.String?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
    kotlin.String?
) -> GGSubmittalV2Attachment {
    /**
     * Arguments are positional, so their order must match the column order the row mapper reads:
     * uid at column 0, itemId at 1, taskId at 2, through team at 19. Nullability passes through
     * unchanged, so a null taskId or createdAt stays null in the resulting attachment. Swapping
     * two same-typed String? parameters here would compile but put values in the wrong properties.
     */
    override fun invoke(
        uid: GGSubmittalAttachmentUid,
        itemId: GGSubmittalItemUid,
        taskId: GGSubmittalTaskUid?,
        name: kotlin.String,
        managedInLayers: kotlin.Boolean,
        attachmentId: kotlin.String?,
        categoryId: kotlin.String?,
        folderId: kotlin.String?,
        status: kotlin.String?,
        urnVersion: kotlin.Int?,
        versionUrn: kotlin.String?,
        revision: kotlin.Int?,
        description: kotlin.String?,
        asyncState: kotlin.String?,
        discipline: kotlin.String?,
        udfValueJson: kotlin.String?,
        documentId: kotlin.String?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        team: kotlin.String?
    ): GGSubmittalV2Attachment = GGSubmittalV2Attachment(
        uid = uid,
        itemId = itemId,
        taskId = taskId,
        name = name,
        managedInLayers = managedInLayers,
        attachmentId = attachmentId,
        categoryId = categoryId,
        folderId = folderId,
        status = status,
        urnVersion = urnVersion,
        versionUrn = versionUrn,
        revision = revision,
        description = description,
        asyncState = asyncState,
        discipline = discipline,
        udfValueJson = udfValueJson,
        documentId = documentId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        team = team
    )
}
