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
 * storageUrn and parentFolderUrn stay plain strings, unlike lineageUrn and versionUrn, so they
 * need no adapter.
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
     * so a new column of such a type needs an entry here. Star projections accept any adapter, so
     * a mismatched one is not caught at compile time.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<*,*>,
        val parentFolderUidAdapter: ColumnAdapter<*,*>,
        val lineageUrnAdapter: ColumnAdapter<*,*>,
        val documentUidAdapter: ColumnAdapter<*,*>,
        val versionUrnAdapter: ColumnAdapter<*,*>,
        val versionUidAdapter: ColumnAdapter<*,*>,
        val createdAtAdapter: ColumnAdapter<*,*>,
        val statusAdapter: ColumnAdapter<*,*>,
        val reasonAdapter: ColumnAdapter<*,*>
    )
}
