/*
 * Defines a closed set of immutable messages, each carrying only the values for one request or
 * result, so a `when` over Action can be exhaustive.
 */
package com.ixlebex.android.files.upload.mobius

import com.evrinex.analyticslib.UploadFileListAction
import com.evrinex.analyticslib.UploadFileSource
import com.evrinex.analyticslib.UploadFileState
import com.ixlebex.android.domain.documents.model.UploadFileRecordItemModel
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionLevel

/**
 * Being sealed, every subtype lives here, and adding one makes exhaustive `when` expressions fail
 * to compile until the new case is handled.
 */
sealed class Action {
    /**
     * With no payload, one shared instance serves every request.
     */
    data object FetchUploadFileRecordList : Action()
    data class RetryUploadFile(val uid: String) : Action()
    data class DiscardUpload(
        val uploadFileRecordUid: UploadFileRecordUid,
        val operationUid: String?
    ) : Action()
    data class UploadOperationTypeValue(val operationType: Int) : Action()
    data class UploadFolder(val uploadFolder: FolderModel?) : Action()
    /**
     * The counts travel beside the list rather than being computed from it here.
     */
    data class UploadFileRecordListLoaded(
        val records: List<UploadFileRecordItemModel>,
        val totalRecords: Int,
        val errorRecords: Int,
        val updatedFolders: Set<String>
    ) : Action()
    data class HasAnyNonSuccess(val hasAnyNonSuccess: Boolean) : Action()
    data class UploadFileToCloud(
        val uploadDescription: String,
        val uid: String,
        val fileName: String,
        val filePath: String,
        val fileSize: Long
    ) : Action()
    /**
     * Only action is required; source, permission and count may each be null.
     */
    data class ReportUploadFileAction(
        val action: UploadFileState,
        val from: UploadFileSource?,
        val folderPermission: FolderPermissionLevel?,
        val filesCount: Int?
    ) : Action()
    data class ReportUploadListAction(
        val action: UploadFileListAction
    ) : Action()
}
