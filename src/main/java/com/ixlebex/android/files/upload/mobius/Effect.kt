/*
 * Defines the side effects the upload file list can request: loading the records, reading the
 * upload operation type value, checking whether any upload is not successful, uploading,
 * discarding or retrying a file, and reporting analytics.
 */
package com.ixlebex.android.files.upload.mobius

import com.evrinex.analyticslib.UploadFileListAction
import com.evrinex.analyticslib.UploadFileSource
import com.evrinex.analyticslib.UploadFileState
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionLevel

sealed class Effect {
    data object LoadUploadRecordList : Effect()
    data object FetchUploadOperationTypeValue : Effect()
    data object HasAnyNonSuccess : Effect()
    /**
     * Carries a description and the file's name, path and size; the target folder may be null.
     */
    data class UploadFileToCloud(
        val description: String,
        val uid: String,
        val fileName: String,
        val filePath: String,
        val fileSize: Long,
        val folder: FolderModel?
    ) : Effect()

    /**
     * The operation id is nullable, so a discard can be requested without one.
     */
    data class DiscardUpload(
        val uploadFileRecordUid: UploadFileRecordUid,
        val operationUid: String?
    ) : Effect()

    data class RetryUploadFile(val uid: String) : Effect()
    data class ReportUploadListAction(val action: UploadFileListAction) : Effect()
    /**
     * The source, folder permission and file count are nullable and may be left out of a report.
     */
    data class ReportUploadFileAction(
        val action: UploadFileState,
        val from: UploadFileSource?,
        val folderPermission: FolderPermissionLevel?,
        val filesCount: Int?
    ) : Effect()

}
