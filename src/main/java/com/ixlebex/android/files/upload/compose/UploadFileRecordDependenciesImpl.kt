/*
 * Implements the upload dependencies by wrapping each call's arguments in a matching Action and
 * handing it to the given UploadFileRecordMobius. Analytics reports travel through the same action
 * channel as upload commands.
 */
package com.ixlebex.android.files.upload.compose

import com.evrinex.analyticslib.UploadFileListAction
import com.evrinex.analyticslib.UploadFileSource
import com.evrinex.analyticslib.UploadFileState
import com.ixlebex.android.files.upload.mobius.Action
import com.ixlebex.android.files.upload.mobius.UploadFileRecordMobius
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionLevel

/**
 * The mobius is nullable, and every method reaches it with a safe call, so a null instance turns
 * every call into a silent no-op with no error.
 */
class UploadFileRecordDependenciesImpl(
    private val uploadFileRecordMobius: UploadFileRecordMobius?
) : UploadFileRecordDependencies {

    override fun retryFileUpload(operationUid: String) {
        // A retry is keyed by the operation uid alone, without any record uid.
        uploadFileRecordMobius?.action(Action.RetryUploadFile(operationUid))
    }

    override fun fetchUploadFileRecordList() {
        uploadFileRecordMobius?.action(Action.FetchUploadFileRecordList)
    }

    override fun discardUpload(uploadFileRecordUid: UploadFileRecordUid, operationUid: String?) {
        // Both uids are passed through unchanged, including a null operation uid.
        uploadFileRecordMobius?.action(Action.DiscardUpload(uploadFileRecordUid, operationUid))
    }

    override fun reportUploadFileAction(
        action: UploadFileState,
        from: UploadFileSource?,
        folderPermission: FolderPermissionLevel?,
        filesCount: Int?
    ) {
        // The four arguments go into the action as given, nulls included, and are not checked
        // here.
        uploadFileRecordMobius?.action(
            Action.ReportUploadFileAction(action, from, folderPermission, filesCount)
        )
    }

    override fun reportUploadListAction(action: UploadFileListAction) {
        uploadFileRecordMobius?.action(
            Action.ReportUploadListAction(action)
        )
    }

}
