/*
 * Keeps the local records of pending file uploads in a SQLDelight table, maps their rows into
 * UploadFileModel values and queues push operations that send uploads to the server or delete
 * stored data. pushCreateUploadFile builds an UploadFileOperation, passes it this repository and
 * the document-side repositories, and adds it to the push consumer. discard works in a set order:
 * it records any stored URN as orphan data, queues a DeleteOrphanDataOperation for each orphan row
 * of the upload's operation, then removes the record and its FILE binaries. Reads are wrapped in
 * OneQuery or ListQuery around the shared mapper.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.binarydata_internal.push.DeleteOrphanDataOperation
import com.ixlebex.pgfoundation.binarydata_internal.repositories.OrphanDataRepositoryImpl
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadFailedReason
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadStatus
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData
import com.ixlebex.pgfoundation.feature.documents.models.UploadFileModel
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecord
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecordQueries
import com.ixlebex.pgfoundation.feature.documents.repositories.UploadFileRepository
import com.ixlebex.pgfoundation.feature.documents_internal.impl.models.extensions.toUploadFileRecord
import com.ixlebex.pgfoundation.feature.documents_internal.push.UploadFileCreatable
import com.ixlebex.pgfoundation.feature.documents_internal.push.UploadFileOperation
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * The push and binary-data consumers are given as lambdas and called on each use, so every call
 * gets what the provider returns at that time; the feature-flag store is only read when an upload
 * operation is built.
 */
class UploadFileRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val binaryDataModelConsumerProvider: () -> BinaryDataModelConsumer,
    private val uploadFileQueries: UploadFileRecordQueries,
    private val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    private val documentRepository: DocumentRepositoryImpl,
    private val orphanDataRepository: OrphanDataRepositoryImpl,
    private val downloadSettingRepository: FolderDocumentDownloadSettingRepositoryImpl,
    private val documentSVF2ViewableTypeRepository: DocumentSVF2ViewableTypeRepositoryImpl
):
    ProjectScopedRepository<UploadFileRecord>(projectUid),
    Upsertable<UploadFileRecord>,
    Deletable<UploadFileRecordUid>,
    UploadFileRepository {

    /**
     * The query object is also the Transacter, so transactions opened through this repository
     * cover the same database that these queries use.
     */
    override val transacter: Transacter = uploadFileQueries

    override fun upsert(item: UploadFileRecord) {
        uploadFileQueries.upsert(item)
    }

    override fun delete(key: UploadFileRecordUid) {
        uploadFileQueries.delete(key)
    }

    /**
     * The generated query takes the URN first and the uid second, which is the reverse of this
     * method's parameters.
     */
    override fun updateStorageUrn(uid: UploadFileRecordUid, urn: String) {
        uploadFileQueries.updateStorageUrn(urn, uid)
    }

    override fun updatePrecheck(uid: UploadFileRecordUid, isChecked: Boolean) {
        uploadFileQueries.updateIsPrechecked(isChecked, uid)
    }

    /**
     * The creatable copies only the fields needed to create the upload; status, reason and the
     * document and version links of the model are not passed on.
     */
    override fun pushCreateUploadFile(
        operationDescription: String,
        model: UploadFileModel,
    ): OperationUid {

        val creatable = UploadFileCreatable(
            uid = model.uid,
            name = model.name,
            parentFolderUid = model.parentFolderUid,
            parentFolderUrn = model.parentFolderUrn,
            folderName = model.parentFolderName,
            fileSize = model.fileSize,
            binaryPath = model.binaryPath,
            createdAt = model.createdAt
        )

        // The operation gets this repository and the document, download and SVF2 repositories.
        val operation = UploadFileOperation(
            operationDescription,
            creatable,
            this,
            projectFeatureFlagsStore.value,
            downloadSyncStateRepository,
            documentRepository,
            downloadSettingRepository,
            documentSVF2ViewableTypeRepository,
            binaryDataModelConsumerProvider
        )
        // The uid returned is the one held by the operation that was just queued, so callers can
        // match it to the record's operationUid later.
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    override fun getUploadFileByUid(
        uid: UploadFileRecordUid
    ): OneQuery<UploadFileModel> = OneQuery(uploadFileQueries.selectByUid(uid, ::uploadFileModelMapper))

    override fun getAll(): ListQuery<UploadFileModel> = ListQuery(uploadFileQueries.selectAll(::uploadFileModelMapper))

    override fun discard(uid: UploadFileRecordUid) {
        //Delete All Underlying Data
        //An upload that already has a storage URN has left binary data behind
        //Mark it as orphaned and queue its deletion
        getUploadFileByUid(uid).maybe()?.let { model ->
            model.storageUrn?.let { urn ->
                model.operationUid?.let { operationUid ->
                    val uploadOperationUid = OperationUid(operationUid)
                    // The orphan row has to be saved before deleteOrphanData runs, because that
                    // method reads orphan rows back by operation uid; in the other order this URN
                    // would get no delete operation. With a URN but no operationUid, nothing is
                    // orphaned.
                    saveOrphanData(
                        urn = urn,
                        operationUid = uploadOperationUid
                    )
                    deleteOrphanData(uploadOperationUid)
                }
            }
        }
        // The record and its binaries are removed even when the lookup found no model or it had no
        // URN.
        delete(uid)
        deleteBrdData(uid)
    }

    /**
     * The status and the reason are written in one query, so a FAILED status is stored together
     * with its reason.
     */
    fun setFailedReason(uid: UploadFileRecordUid, reason: FileUploadFailedReason) {
        uploadFileQueries.setFailedReason(
            status = DbEnum.Value(FileUploadStatus.FAILED),
            reason = DbEnum.Value(reason),
            uid = uid
        )
    }

    override fun updateUploadStatus(uid: UploadFileRecordUid, status: FileUploadStatus) {
        uploadFileQueries.updateStatus(DbEnum.Value(status), uid)
    }

    /**
     * Goes through upsert, not a separate insert query.
     */
    override fun insert(model: UploadFileModel) = upsert(model.toUploadFileRecord())

    /**
     * Deletes binaries keyed by the record uid's string form, and only those of type FILE.
     */
    internal fun deleteBrdData(uid: UploadFileRecordUid) {
        binaryDataModelConsumerProvider().deleteBinaries(
            listOf(uid.uidString),
            listOf(BinaryType.FILE)
        )
    }

    internal fun saveOrphanData(urn: String, operationUid: OperationUid) {
        orphanDataRepository.saveOrphanData(OrphanData(
            storageUrn = urn,
            operationUid = operationUid
        ))
    }

    /**
     * Queues one DeleteOrphanDataOperation for each orphan row found for the operation, getting
     * the consumer again for each row; if there are no rows, nothing is queued.
     */
    internal fun deleteOrphanData(operationUid: OperationUid) {
        orphanDataRepository.getOrphanDataByOperationUid(operationUid).list().forEach { orphanData ->
            pushOperationConsumerProvider().add(
                DeleteOrphanDataOperation(
                    orphanData.storageUrn,
                    "Delete Oss Data",
                    orphanDataRepository
                )
            )
        }

    }

    /**
     * Which uploads count as unfinished is decided by the SQL of selectAllUnfinishedIds for the
     * given folder.
     */
    override fun getAllUnfinishedIds(inFolder: FolderUid): ListQuery<UploadFileRecordUid> =
        ListQuery(uploadFileQueries.selectAllUnfinishedIds(inFolder))

    override fun hasAnyNonSuccess(): OneQuery<Boolean> = OneQuery(uploadFileQueries.hasAnyNonSuccess())

    /**
     * Returns the enum ordinal, so the number changes if the constants of OperationType are
     * reordered.
     */
    override fun getUploadOpertionTypeValue(): Int = OperationType.UPLOAD_FILE.ordinal


    /**
     * Passed by reference to selectByUid and selectAll, so the order and types of its parameters
     * must match the columns those queries select. The status is read with PENDING passed as the
     * fallback to enumValue, a null reason stays null, and versionUid becomes documentVersionUid.
     */
    private fun uploadFileModelMapper(
        uid: UploadFileRecordUid,
        name: String,
        storageUrn: String?,
        parentFolderUrn: String,
        parentFolderUid: FolderUid,
        parentFolderName: String,
        lineageUrn: URN?,
        documentUid: DocumentUid?,
        versionUrn: URN?,
        versionUid: DocumentVersionUid?,
        isNonConforming: Boolean,
        createdAt: AbsoluteDateTime,
        fileSize: Long,
        binaryPath: String,
        status: DbEnum<FileUploadStatus>,
        reason: DbEnum<FileUploadFailedReason>?,
        isPrechecked: Boolean,
        operationUid: String?
    ) = UploadFileModel(
        uid = uid,
        name = name,
        parentFolderUrn = parentFolderUrn,
        parentFolderUid = parentFolderUid,
        parentFolderName = parentFolderName,
        storageUrn = storageUrn,
        lineageUrn = lineageUrn,
        documentUid = documentUid,
        versionUrn = versionUrn,
        documentVersionUid = versionUid,
        isNonConforming = isNonConforming,
        createdAt = createdAt,
        fileSize = fileSize,
        binaryPath = binaryPath,
        status = status.enumValue(FileUploadStatus.PENDING),
        reason = reason?.enumValue(),
        isPrechecked = isPrechecked,
        operationUid = operationUid
    )
}
