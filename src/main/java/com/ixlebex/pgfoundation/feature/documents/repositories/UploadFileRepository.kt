/*
 * Declares storage of upload records. Reads return a ListQuery or OneQuery, and the update and
 * discard methods take a record uid and return nothing. insert takes a model directly, while
 * pushCreateUploadFile takes a model with an operation description and returns an OperationUid.
 */
package com.ixlebex.pgfoundation.feature.documents.repositories

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadStatus
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.documents.models.UploadFileModel

interface UploadFileRepository {

    /**
     * Returns only record uids, limited to one folder.
     */
    fun getAllUnfinishedIds(inFolder: FolderUid): ListQuery<UploadFileRecordUid>

    fun getAll(): ListQuery<UploadFileModel>

    fun getUploadFileByUid(uid: UploadFileRecordUid): OneQuery<UploadFileModel>

    fun hasAnyNonSuccess(): OneQuery<Boolean>

    fun updatePrecheck(uid: UploadFileRecordUid, isChecked: Boolean)

    fun updateStorageUrn(uid: UploadFileRecordUid, urn: String)

    fun updateUploadStatus(uid: UploadFileRecordUid, status: FileUploadStatus)

    fun discard(uid: UploadFileRecordUid)

    fun insert(model: UploadFileModel)

    /**
     * Unlike insert, this returns an OperationUid that callers can keep.
     */
    fun pushCreateUploadFile(operationDescription: String, model: UploadFileModel): OperationUid

    fun getUploadOpertionTypeValue(): Int
}
