/*
 * Models one row of a file-upload table as an immutable Kotlin value, together with a nested
 * holder of SQLDelight ColumnAdapter instances that turn its typed columns to and from strings.
 * Reading or writing a row relies on those adapters for the uid, folder uid, URNs, timestamp and
 * the two DbEnum-wrapped enums, while plain columns pass through unchanged.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadFailedReason
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The nullable fields (storage URN, lineage, document, version, reason, operation) may be null in
 * a row; SQLDelight calls their non-null adapters only for present values. The parent folder URN
 * is a plain String, unlike lineageUrn and versionUrn, so it needs no adapter.
 */
data class UploadFileRecord(
    val uid: UploadFileRecordUid,
    val name: String,
    val storageUrn: String?,
    val parentFolderUrn: String,
    val parentFolderUid: FolderUid,
    val parentFolderName: String,
    val lineageUrn: URN?,
    val documentUid: DocumentUid?,
    val versionUrn: URN?,
    val versionUid: DocumentVersionUid?,
    val isNonConforming: Boolean,
    val createdAt: AbsoluteDateTime,
    val fileSize: Long,
    val binaryPath: String,
    val status: DbEnum<FileUploadStatus>,
    val reason: DbEnum<FileUploadFailedReason>?,
    val isPrechecked: Boolean,
    val operationUid: String?
) {
    /**
     * Holds one adapter for each column whose Kotlin type is not a plain String, Long or Boolean,
     * so a new column of such a type needs an entry here. Each is stored as a String.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<UploadFileRecordUid, String>,
        val parentFolderUidAdapter: ColumnAdapter<FolderUid, String>,
        val lineageUrnAdapter: ColumnAdapter<URN, String>,
        val documentUidAdapter: ColumnAdapter<DocumentUid, String>,
        val versionUrnAdapter: ColumnAdapter<URN, String>,
        val versionUidAdapter: ColumnAdapter<DocumentVersionUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val statusAdapter: ColumnAdapter<DbEnum<FileUploadStatus>, String>,
        val reasonAdapter: ColumnAdapter<DbEnum<FileUploadFailedReason>, String>
    )
}
