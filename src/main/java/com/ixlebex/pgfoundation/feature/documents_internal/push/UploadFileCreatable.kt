/*
 * Holds the local details of a file to be uploaded as a serializable payload for a push create
 * operation. It exposes the uid as the model identifier and derives the matching UploadFileRecord
 * from the stored fields, so only the constructor values need to be serialized.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecord
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Model representing an upload file that is meant to "create" a new `UploadFileRecord` when sent to push backend operation
 */
@Serializable
internal class UploadFileCreatable(
    val uid: UploadFileRecordUid,
    val name: String,
    val parentFolderUid: FolderUid,
    val parentFolderUrn: String,
    val folderName: String,
    val fileSize: Long,
    val binaryPath: String,
    @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
) : CreatableModel<UploadFileRecord, UploadFileRecordUid> {
    /**
     * Kept out of the serialized form and set from uid by its initializer, so the identifier
     * always matches the record's uid.
     */
    @Transient
    override val modelIdentifier = uid

    /**
     * Builds the record as not yet uploaded: the status is PENDING, the storage, lineage,
     * document, version and operation references are null, and the non-conforming and prechecked
     * flags are false. folderName becomes parentFolderName. Being transient, the record is not
     * serialized and is rebuilt from the constructor fields.
     */
    @Transient
    override val model = UploadFileRecord(
        uid = uid,
        name = name,
        storageUrn = null,
        parentFolderUrn = parentFolderUrn,
        parentFolderUid = parentFolderUid,
        parentFolderName = folderName,
        lineageUrn = null,
        documentUid = null,
        versionUrn = null,
        versionUid = null,
        isNonConforming = false,
        createdAt = createdAt,
        fileSize = fileSize,
        binaryPath = binaryPath,
        status = DbEnum.Value(FileUploadStatus.PENDING),
        reason = null,
        isPrechecked = false,
        operationUid = null,
    )
}
