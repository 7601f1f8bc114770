package com.ixlebex.android.domain.documents

import com.ixlebex.android.domain.documents.model.UploadFileRecordItemModel
import com.ixlebex.android.domain.documents.model.toUploadFileRecordItemModel
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.feature.documents.models.UploadFileModel
import com.ixlebex.pgfoundation.feature.documents.repositories.UploadFileRepository
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.observableList
import com.ixlebex.pgfoundation.projectContext
import io.reactivex.Flowable
import io.reactivex.Observable
import java.io.File
import javax.inject.Inject

/**
 * The file uploads of a project to its documents: the upload records, and their operations in the
 * project's push queue.
 */
class UploadFileRecordRepository @Inject constructor(
    private val uploadFileRepository: UploadFileRepository,
    private val pgFoundationContext: PGFoundationContext
) {

    /**
     * Emits the project's upload records again whenever they change.
     */
    fun allUploadFileRecordList(projectUid: ProjectUid): Observable<List<UploadFileRecordItemModel>> =
        uploadFileRepository.getAll()
            .observableList()
            .map { records -> records.map { it.toUploadFileRecordItemModel() } }

    /**
     * Retries the failed push operation [operationUid]; an operation that has not failed is left
     * alone.
     */
    fun retryUploadFile(projectUid: ProjectUid, operationUid: String) {
        val pushQueue = pgFoundationContext.projectContext(projectUid).pushQueue
        pushQueue.failedOperations()
            .firstOrNull { it.uid.uidString == operationUid }
            ?.let { pushQueue.retryFailedOperation(it) }
    }

    /**
     * Rolls back and removes the failed upload operation, if there is one, then discards the
     * record and its data.
     */
    fun discardUploadFile(
        projectUid: ProjectUid,
        uploadFileRecordUid: UploadFileRecordUid,
        operationUid: String?
    ) {
        if (operationUid != null) {
            val pushQueue = pgFoundationContext.projectContext(projectUid).pushQueue
            pushQueue.failedOperations()
                .firstOrNull { it.uid.uidString == operationUid }
                ?.let { pushQueue.rollbackAndRemoveFailedOperation(it) }
        }
        uploadFileRepository.discard(uploadFileRecordUid)
    }

    /**
     * Queues the upload of [uploadFileRecord]; [destinationFile] is its local copy, which the
     * operation reads through the record's binaryPath.
     */
    fun uploadFileToDocuments(
        uploadFileRecord: UploadFileModel,
        description: String,
        destinationFile: File
    ) {
        uploadFileRepository.pushCreateUploadFile(description, uploadFileRecord)
    }

    fun hasAnyNonSuccess(): Flowable<Boolean> = uploadFileRepository.hasAnyNonSuccess().flowable()

    fun getUploadOperationTypeValue(): Int = uploadFileRepository.getUploadOpertionTypeValue()
}
