/*
 * Holds one upload file record for display: its name, parent folder, creation time, upload status
 * and icon.
 */
package com.ixlebex.android.domain.documents.model

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadFailedReason
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadStatus
import com.ixlebex.pgfoundation.feature.documents.models.FilesIcon

/**
 * Only the name and folder fields, creation time and status are required; a failure reason and
 * operation uid default to null, the flags to false and the icon to FILE.
 */
data class UploadFileRecordItemModel(
    val uid: UploadFileRecordUid,
    val name: String,
    val parentFolderUrn: String,
    val parentFolderUid: FolderUid,
    val parentFolderName: String,
    val createdAt: AbsoluteDateTime,
    val status: FileUploadStatus,
    val reason: FileUploadFailedReason? = null,
    val isPrechecked: Boolean = false,
    val operationUid: String? = null,
    val filesIcon: FilesIcon = FilesIcon.FILE,
    val isNonConforming: Boolean = false
)
