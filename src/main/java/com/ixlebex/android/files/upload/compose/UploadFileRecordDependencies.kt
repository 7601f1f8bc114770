/*
 * Declares the calls through which UI code asks for uploads to be retried, fetched or discarded,
 * and for upload analytics events to be reported.
 */
package com.ixlebex.android.files.upload.compose

import com.evrinex.analyticslib.UploadFileListAction
import com.evrinex.analyticslib.UploadFileSource
import com.evrinex.analyticslib.UploadFileState
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionLevel

interface UploadFileRecordDependencies {
    fun retryFileUpload(operationUid: String)
    fun fetchUploadFileRecordList()
    /**
     * A record is always identified by its uid, while the operation uid is optional.
     */
    fun discardUpload(uploadFileRecordUid: UploadFileRecordUid, operationUid: String?)
    /**
     * The source, folder permission and file count are all nullable, so callers can report an
     * action without them.
     */
    fun reportUploadFileAction(
        action: UploadFileState,
        from: UploadFileSource?,
        folderPermission: FolderPermissionLevel?,
        filesCount: Int?
    )
    fun reportUploadListAction(action: UploadFileListAction)
}
