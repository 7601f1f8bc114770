/*
 * Converts a DocumentJson wire record into domain models: a Document, a DocumentV2, the custom
 * attribute definitions of its included version, and that version's approval status. Document and
 * DocumentV2 are built by the same rule. Storage, MIME type, version numbers and derivative state
 * come from includedVersion. Identity, name, folder and creation fields come from the document
 * itself. The updated time and user come from whichever of the two was changed later. None of the
 * functions keep state, so they can be called in any order.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.documents.projectdev.DocumentV2
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileCustomAttributeDefinition
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionApprovalStatus
import com.ixlebex.pgfoundation.wire_internal.models.documents.DocumentJson

fun DocumentJson.toDocument(): Document {
    // The comparison is strict, so on equal timestamps the document's own values win. For example,
    // document at 100 and version at 150 gives the version's time and user, while 150 and 150
    // gives the document's.
    val includedVersionIsNewer = updatedAt < includedVersion.updatedAt
    // A null storageSize becomes 0L. The three updated fields switch together, so time, user and
    // user name always describe the same edit.
    return Document(
        uid = uid,
        lineageUrn = lineageUrn,
        latestBubbleUrn = includedVersion.bubbleUrn,
        name = name,
        description = description,
        storageBucketKey = includedVersion.storageBucketKey,
        storageObjectKey = includedVersion.storageObjectKey,
        storageSize = includedVersion.storageSize ?: 0L,
        mimeType = includedVersion.mimeType,
        parentFolderUid = parentFolderUid,
        internalVersion = includedVersion.versionNumber,
        displayVersion = includedVersion.revision,
        versionUid = includedVersion.uid,
        createdAt = createdAt,
        createdBy = createdBy,
        createdByName = createdByName,
        updatedAt = if (includedVersionIsNewer)
            includedVersion.updatedAt
        else
            updatedAt,
        updatedBy = if (includedVersionIsNewer)
            includedVersion.updatedBy
        else
            updatedBy,
        updatedByName = if (includedVersionIsNewer)
            includedVersion.updatedByName
        else
            updatedByName,
        derivativeState = DbEnum.Value(includedVersion.overallDerivativeState)
    )
}

/**
 * Produces one definition per custom attribute of the included version, in the same order, or an
 * empty list when there are none. The uid is read from attributUid.
 */
fun DocumentJson.toCustomAttributeDefinitionList(): List<FileCustomAttributeDefinition> = includedVersion.customAttributes.map {
    FileCustomAttributeDefinition(
        uid = it.attributUid,
        name = it.name,
        type = it.type,
        localId = it.localId
    )
}

/**
 * Requires includedVersion.approvalStatus to be non-null, because the !! throws
 * NullPointerException otherwise. versionUid comes from the included version, while lineageId is
 * the document's own uid.
 */
fun DocumentJson.toFileVersionApprovalStatus() = includedVersion.approvalStatus!!.let {
    FileVersionApprovalStatus(
        versionUid = includedVersion.uid,
        lineageId = uid,
        label = it.label,
        iconValue = it.iconValue,
        statusValue = it.value,
        labelLocId = it.labelLocId,
        approverUserId = it.approverUserId,
        approverUserName = it.approverUserName,
        reviewId = it.reviewId,
        reviewSequenceId = it.reviewSequenceId
    )
}

fun DocumentJson.toDocumentV2(): DocumentV2 {
    val includedVersionIsNewer = updatedAt < includedVersion.updatedAt
    return DocumentV2(
        uid = uid,
        lineageUrn = lineageUrn,
        latestBubbleUrn = includedVersion.bubbleUrn,
        name = name,
        description = description,
        storageBucketKey = includedVersion.storageBucketKey,
        storageObjectKey = includedVersion.storageObjectKey,
        storageSize = includedVersion.storageSize ?: 0L,
        mimeType = includedVersion.mimeType,
        parentFolderUid = parentFolderUid,
        internalVersion = includedVersion.versionNumber,
        displayVersion = includedVersion.revision,
        versionUid = includedVersion.uid,
        createdAt = createdAt,
        createdBy = createdBy,
        createdByName = createdByName,
        updatedAt = if (includedVersionIsNewer)
            includedVersion.updatedAt
        else
            updatedAt,
        updatedBy = if (includedVersionIsNewer)
            includedVersion.updatedBy
        else
            updatedBy,
        updatedByName = if (includedVersionIsNewer)
            includedVersion.updatedByName
        else
            updatedByName,
        reserved = reserved,
        reservedAt = reservedAt,
        reservedBy = reservedBy,
        reservedByName = reservedByName,
        derivativeState = DbEnum.Value(includedVersion.overallDerivativeState),
    )
}
