/*
 * Runs one push-queue job that uploads a local file into a project folder and records the result.
 * performOperation marks the upload record in progress, runs a precheck, uploads the bytes to OSS,
 * confirms the record still exists, then sends a create-file request with the OSS URN. On success
 * it saves the new document, inherits a download setting, and either moves the local file into the
 * binary store or deletes it. commit writes the upload record tagged with this operation's uid,
 * and rollback uses that tag to log orphaned storage and remove local data. The binary consumer is
 * fetched from a provider at each use, never stored.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.DownloadSettingOwnerUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.documents.models.DownloadSettingOwnerType
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadFailedReason
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadStatus
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import com.ixlebex.pgfoundation.feature.documents.models.UploadFileModel
import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSetting
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecord
import com.ixlebex.pgfoundation.feature.documents_internal.impl.models.extensions.toUploadFileRecord
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.DocumentRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.DocumentSVF2ViewableTypeRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FolderDocumentDownloadSettingRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.UploadFileRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.util_internal.FileUtils
import com.ixlebex.pgfoundation.util_internal.FileUtilsInternal
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.StringUtils
import com.ixlebex.pgfoundation.util_internal.createDirectory
import com.ixlebex.pgfoundation.util_internal.deleteFile
import com.ixlebex.pgfoundation.util_internal.moveItem

/**
 * The type arguments bind this operation to UploadFileRecord rows keyed by UploadFileRecordUid,
 * kept through UploadFileRepositoryImpl and built from an UploadFileCreatable payload held by the
 * base class as creatableModel.
 */
internal class UploadFileOperation : CreateOperation<
    UploadFileRecord,
    UploadFileRecordUid,
    UploadFileRepositoryImpl,
    UploadFileCreatable
    > {
    private val projectFeatureFlags: ProjectFeatureFlagsStore
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    private val documentRepository: DocumentRepositoryImpl
    private val downloadSettingRepository: FolderDocumentDownloadSettingRepositoryImpl
    private val downloadSyncStateKey = DownloadSyncStateKey.PERMITTED_DOCUMENTS
    // Consulted only by isSVF2Supported, and only while the ACC_FILE_TYPES_SYNC project flag is on
    // and the repository holds at least one type.
    private val documentSVF2ViewableTypeRepository: DocumentSVF2ViewableTypeRepositoryImpl
    // Its name is also used as the log tag for every message this operation writes.
    override val operationType: OperationType = OperationType.UPLOAD_FILE
    // Typed as Any?, so every call site casts the result to BinaryDataModelConsumer; calling the
    // provider at each use means the consumer is resolved when needed rather than at construction.
    private val binaryDataModelConsumerProvider: () -> Any?

    constructor(
        localizedDescription: String,
        creatable: UploadFileCreatable,
        repository: UploadFileRepositoryImpl,
        projectFeatureFlags: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
        documentRepository: DocumentRepositoryImpl,
        downloadSettingRepository: FolderDocumentDownloadSettingRepositoryImpl,
        documentSVF2ViewableTypeRepository: DocumentSVF2ViewableTypeRepositoryImpl,
        binaryDataModelConsumerProvider: () -> Any?
        ) : super(
        localizedDescription,
        SerializableValue(creatable, UploadFileCreatable.serializer(), false),
        repository
        ) {
        // The properties have no initializers, so each constructor must assign every one of them;
        // a new dependency has to be set in both constructors.
        this.projectFeatureFlags = projectFeatureFlags
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.documentRepository = documentRepository
        this.downloadSettingRepository = downloadSettingRepository
        this.documentSVF2ViewableTypeRepository = documentSVF2ViewableTypeRepository
        this.binaryDataModelConsumerProvider = binaryDataModelConsumerProvider
    }

    // Rebuilds the operation from a persisted PushOperationState, decoding the creatable with
    // UploadFileCreatable.serializer() instead of wrapping a live value as the other constructor
    // does.
    constructor(
        operationState: PushOperationState,
        repository: UploadFileRepositoryImpl,
        projectFeatureFlags: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
        documentRepository: DocumentRepositoryImpl,
        downloadSettingRepository: FolderDocumentDownloadSettingRepositoryImpl,
        documentSVF2ViewableTypeRepository: DocumentSVF2ViewableTypeRepositoryImpl,
        binaryDataModelConsumerProvider: () -> Any?
        ) :
        super(
            operationState,
            UploadFileCreatable.serializer(),
            repository
        ) {
        this.projectFeatureFlags = projectFeatureFlags
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.documentRepository = documentRepository
        this.downloadSettingRepository = downloadSettingRepository
        this.documentSVF2ViewableTypeRepository = documentSVF2ViewableTypeRepository
        this.binaryDataModelConsumerProvider = binaryDataModelConsumerProvider
    }

    // Each stage can end the run early: a precheck result, an OSS upload result, a missing record,
    // then the create-file result. Discards return Success(null) so the queue counts the job as
    // done, and hard failures throw InvalidPushOperationException.
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // Set before any network call; it becomes SUCCESS later in saveUploadedDocument or in the
        // PreviousRequestSuccess branch, and is left as is when a stage fails or discards.
        repository.updateUploadStatus(creatableModel.uid, FileUploadStatus.INPROGRESS)
        val projectUid = repository.projectUid
        // Every ValidationResponse case must be handled below, because only Success falls through
        // to the upload.
        val validationResponse = VaildateUploadFileRequestHelper.performPrecheckRequest(
            creatableModel,
            projectUid,
            network,
            repository
        )

        when (validationResponse) {
            is ValidationResponse.GeneralFailure -> {
                return validationResponse.operationResponse
            }
            is ValidationResponse.PreCheckFailure -> {
                // The precheck payload is encoded once as JSON so the same text is both logged and
                // carried by the thrown exception.
                val response = PG_JSON.encodeToString(
                    ValidationResult.serializer(),
                    validationResponse.data
                )
                val errorMessage =
                    "Precheck request add file ${creatableModel.name} to folder ${creatableModel.parentFolderUrn}" +
                        "failed for operation: ${uid.uidString}.\n$response"
                Logging.log(
                    level = LogLevel.ERROR,
                    tag = operationType.name,
                    message = "Error: $errorMessage"
                )
                // Thrown rather than returned as a response, so a rejected precheck is reported as
                // an invalid operation and never reaches the upload.
                throw InvalidPushOperationException(response)
            }
            is ValidationResponse.Success -> {}
            is ValidationResponse.Discard -> {
                Logging.log(
                    level = LogLevel.DEBUG,
                    tag = operationType.name,
                    message = "Upload file record has been discarded in precheck"
                )
                // A precheck discard is treated as completed work, so nothing is uploaded and no
                // failure reason is stored.
                return OperationResponse.Success(null)
            }
        }

        // A fresh helper is built for each run, using the same network, repository and project uid
        // as the rest of this method.
        val fileUploadHelper: FileUploadHelper =
            FileUploadHelperImpl(network, repository, repository.projectUid)
        val uploadFileUid = creatableModel.uid
        val fileUploadResponse = fileUploadHelper.uploadFile(uploadFileUid)
        // Only the Success case yields a value; every Failure and Discard case throws or returns,
        // so ossUrn is always a real URN past this point.
        val ossUrn = when (fileUploadResponse) {
            is FileUploadResponse.Success -> fileUploadResponse.data.ossObject.urn
            is FileUploadResponse.Failure -> {
                when (fileUploadResponse) {
                    is FileUploadResponse.Failure.BinaryPathEmpty -> {
                        // No failure reason is written in this case; only the Upload failure
                        // records UPLOAD_FILE_FAILED.
                        throw InvalidPushOperationException("Binary path is empty")
                    }
                    is FileUploadResponse.Failure.Upload -> {
                        // The reason is stored before returning so the record shows the step that
                        // failed, while the returned response comes from the OSS failure itself.
                        repository.setFailedReason(
                            creatableModel.uid,
                            FileUploadFailedReason.UPLOAD_FILE_FAILED
                        )
                        Logging.log(
                            level = LogLevel.ERROR,
                            tag = operationType.name,
                            message = "Error Uploading file ${fileUploadResponse.fileUpload.uid}" +
                                " to OSS for operation: ${uid.uidString}"
                        )
                        return fileUploadResponse.ossFailure.operationResponse
                    }
                }
            }
            is FileUploadResponse.Discard -> {
                Logging.log(
                    level = LogLevel.DEBUG,
                    tag = operationType.name,
                    message = "Upload file record has been discarded in upload to oss"
                )
                return OperationResponse.Success(null)
            }
        }

        // Check database for row. If row does not exist, upload file request was discarded.
        // This will prevent the case where the row is discarded while it's uploading to OSS and
        // we still call create file request
        if (repository.getUploadFileByUid(creatableModel.uid).maybe() == null) {
            Logging.log(
                level = LogLevel.DEBUG,
                tag = operationType.name,
                message = "Upload file record has been discarded after upload to oss"
            )
            return OperationResponse.Success(null)
        }

        // The URN from the OSS upload ties the stored bytes to the new project file.
        val createFileResponse = CreateFileRequestHelper.performCreateFileRequest(
            creatableModel,
            ossUrn,
            projectUid,
            network
        )

        return when (createFileResponse) {
            is UploadFileResult.Success -> {
                val documentData = createFileResponse.documentData
                val newDocument = documentData.document
                // A conforming document whose extension is not SVF2-viewable keeps its local copy
                // as a downloadable binary; any other case deletes the local source. For example,
                // a conforming file that isSVF2Supported rejects goes to saveBinary, while a
                // non-conforming file always has its source removed.
                if (!documentData.isNonConforming && isSVF2Supported(newDocument).not()) {
                    saveBinary(newDocument, network)
                } else {
                    removeOriginalSourceFile()
                }
                // Runs after the binary handling in both branches, so the record is marked SUCCESS
                // only once the local file has been moved or removed.
                saveUploadedDocument(documentData)
                createFileResponse.operationResponse
            }
            is UploadFileResult.Failure -> {
                // CREATE_FILE_FAILED tells this failure apart from the OSS upload failure above,
                // since the bytes were already uploaded here.
                repository.setFailedReason(
                    creatableModel.uid,
                    FileUploadFailedReason.CREATE_FILE_FAILED
                )
                val operationName = operationType.name
                val errorMessage: String =
                    "request add file ${creatableModel.name} to folder ${
                        creatableModel.parentFolderUrn
                    } " +
                        "failed for operation: ${uid.uidString}"
                Logging.log(level = LogLevel.ERROR, tag = operationName, message = "Error: $errorMessage")
                createFileResponse.operationResponse
            }
            is UploadFileResult.PreviousRequestSuccess -> {
                // The server already holds the file from an earlier attempt, so only the status is
                // updated; no document, download setting or binary is saved in this branch.
                repository.updateUploadStatus(creatableModel.uid, FileUploadStatus.SUCCESS)
                OperationResponse.Success(null)
            }
        }
    }

    // Stamping the row with this operation's uid is what lets rollback later link the row's stored
    // object to the operation.
    override fun commit() {
        repository.upsert(
            creatableModel.model.copy(
                operationUid = uid.uidString
            )
        )
    }

    // Reads the record before deleting anything, because its storageUrn and operationUid are
    // needed to record orphaned data.
    override fun rollback(reason: RollbackReason) {
        // Revert the change applied to UploadFileRecord table
        val fileRecordModel =
            repository
                .getUploadFileByUid(creatableModel.uid).maybe()

        // Orphan data is saved only when the row exists and has both a storage URN and an
        // operation uid; a row that never reached storage is skipped.
        if (fileRecordModel?.storageUrn != null && fileRecordModel.operationUid != null) {
            repository.saveOrphanData(
                fileRecordModel.storageUrn!!,
                OperationUid(fileRecordModel.operationUid!!)
            )
        }

        // Runs whether or not orphan data was saved, so the local record data is always removed
        // before the base rollback.
        repository.deleteBrdData(creatableModel.modelIdentifier)
        super.rollback(reason)
    }

    // The orphan data saved in rollback is keyed by this operation's uid and is deleted only after
    // the base class finishes the rollback.
    override fun onRollbackCompleted() {
        super.onRollbackCompleted()
        repository.deleteOrphanData(uid)
    }

    // Uses single() on the upload record, so it expects exactly one matching row to exist when
    // called.
    private fun saveUploadedDocument(documentData: DocumentData) {
        val addedFileModel = repository
            .getUploadFileByUid(creatableModel.uid).single()
        val document = documentData.document
        // Non-conforming documents skip the document table, the download setting and the consumer
        // notice; only the upload record below is updated for them.
        if (!documentData.isNonConforming) {
            documentRepository.upsert(document)
            val documentDownloadSetting = downloadSettingRepository
                .getDownloadSettingByUid(DownloadSettingOwnerUid(document.uid.uidString))
                .maybe()

            // If the document has no download setting yet, inherit the parent folder's one.
            if (documentDownloadSetting == null) {
                // A setting is inherited only if the parent folder has one. Otherwise the
                // document is left without one.
                val folderDownloadSetting = downloadSettingRepository
                    .getDownloadSettingByUid(DownloadSettingOwnerUid(document.parentFolderUid.uidString))
                    .maybe()

                // Copies only the setting value; the new entry is keyed by the document uid and
                // typed as DOCUMENT, not as a copy of the folder entry.
                if (folderDownloadSetting != null) {
                    downloadSettingRepository.upsert(
                        FolderDocumentDownloadSetting(
                            uid = DownloadSettingOwnerUid(document.uid.uidString),
                            setting = folderDownloadSetting.setting,
                            ownerType = DownloadSettingOwnerType.DOCUMENT,
                            // Inherited from the parent folder, not chosen by the user.
                            userInitiated = false
                        )
                    )
                }
            }

            (binaryDataModelConsumerProvider() as BinaryDataModelConsumer).uploadFileCompleted(
                repository.projectUid
            )
        }
        // Copies the document's lineage, uid, version and bubble URN onto the existing record and
        // sets SUCCESS, keeping the other fields of the stored row.
        val updatedFileRecord = addedFileModel.run {
            copy(
                lineageUrn = document.lineageUrn,
                documentUid = document.uid,
                // TODO: check if we can fetch latest bubble info from server and use that.
                // (CreateFileRequest fills latestBubbleUrn with the created version's urn.)
                versionUrn = document.latestBubbleUrn,
                documentVersionUid = document.versionUid,
                status = FileUploadStatus.SUCCESS,
                isNonConforming = documentData.isNonConforming
            )
        }
        // Converted back to the stored record type because addedFileModel is the model form read
        // from the repository.
        repository.upsert(updatedFileRecord.toUploadFileRecord())
    }

    // Moves the local upload into the path the binary store expects for this document, then
    // registers it as a binary with a download URL so later syncs can refetch it.
    private fun saveBinary(document: Document, network: PushQueueNetwork) {
        val projectUid = repository.projectUid
        val forgeAPIEnvironment = network.forgeAPIEnvironment
        // Takes the first of the returned binary models as the document's main binary; subPath is
        // empty, so it sits at the owner's top level.
        val binaryDataModel = (binaryDataModelConsumerProvider() as BinaryDataModelConsumer)
            .getBinariesForUploaded(
                fileName = document.storageObjectKey,
                subPath = "",
                projectUid = projectUid,
                ownerId = document.uid.uidString,
                type = BinaryType.DOCUMENT,
                remote = BinaryResourceRemote.OSS
            )
            .first()

        // The source is the creatable's own path, and the destination is the path the binary store
        // assigned, both turned into absolute paths by the consumer.
        val binariesPath = (binaryDataModelConsumerProvider() as BinaryDataModelConsumer)
            .absolutePath(creatableModel.binaryPath)
        val updatedBinaryPath =
            (binaryDataModelConsumerProvider() as BinaryDataModelConsumer)
                .absolutePath(binaryDataModel.relativeFilePath)
        // The parent directory of the destination is created first so the move has somewhere to
        // land.
        val fileDirectoryPath = FileUtilsInternal.splitPath(updatedBinaryPath).component1()
        FileUtils.createDirectory(fileDirectoryPath)
        val isFileMoved = FileUtils.moveItem(
            sourcePath = binariesPath,
            destinationPath = updatedBinaryPath
        )

        // The host and the service segment both change with the suffixes from the current Forge
        // API environment, so each environment gets its own base.
        val baseUrl = "https://developer${forgeAPIEnvironment.domainSuffix}.api.evrinex.com" +
            "/dm${forgeAPIEnvironment.serviceSuffix}/v3"
        // The version URN is decoded and then URL-encoded into the path; latestBubbleUrn must be
        // non-null here.
        val documentRemoteURL =
            "$baseUrl/projects/$projectUid/versions/${StringUtils.urlencode(document.latestBubbleUrn!!.asDecoded)}/signed-url?inline=false"

        // The revision is the document's internal version, so a later server version can be told
        // apart from this upload.
        val binariesToDownload = binaryDataModel.copy(
            downloadUrl = documentRemoteURL,
            revision = document.internalVersion
        )

        // Markup-capable documents also get a bubble.json manifest stored under a folder named by
        // the internal version, such as subPath "3" for version 3; it is committed with size 0 and
        // DISABLED status beside the main binary.
        if (isMarkupSupported(document)) {
            val bubbleModel = (binaryDataModelConsumerProvider() as BinaryDataModelConsumer)
                .getBinariesForUploaded(
                    fileName = "bubble.json",
                    subPath = document.internalVersion.toString(),
                    projectUid = projectUid,
                    ownerId = document.uid.uidString,
                    type = BinaryType.PDF_BUBBLE_MANIFEST,
                    remote = BinaryResourceRemote.OSS
                )
                .first().copy(
                    revision = document.internalVersion,
                    status = BinaryDownloadStatus.DISABLED
                )

            (binaryDataModelConsumerProvider() as BinaryDataModelConsumer).commitUploadingBinaries(
                listOf(
                    Pair(binariesToDownload, document.storageSize),
                    Pair(bubbleModel, 0L)
                )
            )
        } else {
            (binaryDataModelConsumerProvider() as BinaryDataModelConsumer).commitUploadingBinaries(
                listOf(
                    Pair(binariesToDownload, document.storageSize)
                )
            )
        }
        // The source path is deleted only when moveItem reported a successful move.
        if (isFileMoved) {
            FileUtils.deleteFile(binariesPath)
        }
    }

    // Used when the local copy is not kept as a binary, so the uploaded file does not linger at
    // its original path.
    private fun removeOriginalSourceFile() {
        val binariesPath = (binaryDataModelConsumerProvider() as BinaryDataModelConsumer)
            .absolutePath(creatableModel.binaryPath)
        FileUtils.deleteFile(binariesPath)
    }

    // Decided from the document name alone, through DocumentModel.checkForMarkupViewer.
    private fun isMarkupSupported(document: Document): Boolean {
        return DocumentModel.checkForMarkupViewer(document.name)
    }

    // Takes the text after the last dot, such as "dwg" from "plan.dwg"; a key with no dot yields
    // the whole key. The server-synced type list is used only when the flag is on and the list is
    // non-empty; otherwise the fixed UploadFileModel check decides.
    private fun isSVF2Supported(document: Document): Boolean {
        val extensionFromFileName = document.storageObjectKey.substringAfterLast(".")

        return if (projectFeatureFlags.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_FILE_TYPES_SYNC) &&
            documentSVF2ViewableTypeRepository.hasAnyTypes()
        ) {
            documentSVF2ViewableTypeRepository.isSVF2ViewableFieType(extensionFromFileName)
        } else {
            UploadFileModel.isSVF2Supported(extensionFromFileName)
        }
    }
}
