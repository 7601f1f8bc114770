/*
 * Queues a change to a form instance's PDF file for upload and keeps local records in step with
 * it. The first constructor takes a new file value, stores it as serialized state, and encodes the
 * target as the instance uid and the template uid joined by a comma. The second constructor
 * rebuilds the operation from a persisted PushOperationState by splitting that string back apart.
 * commit and rollback write or undo the file record and the instance's PDF field, and
 * fetchCurrentState builds a state from the stored instance. Merging replaces the value that
 * performOperation uploads.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormFileRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormInstanceRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormFileCreatableAcc
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormInstanceFieldValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.MergableOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.ModifyOperation

import kotlinx.serialization.Serializable

class ModifyFormPdfFileOperation : ModifyOperation<ModifyFormPdfFileOperation.FieldsState>,
    MergableOperation {
    private val projectUid: ProjectUid
    private val formInstanceUid: FormInstanceUid
    private val formTemplateUid: FormTemplateUid
    private val formFileRepository: FormFileRepositoryImpl
    private val formInstanceRepository: FormInstanceRepositoryImpl
    private val syncStateRepository: ProjectDownloadSyncStateRepository
    private val binaryDataModelConsumerProvider: () -> BinaryDataModelConsumer

    /**
     * Mutable because merge replaces it. rollback and performOperation read this field, while
     * commit uses the state passed to it.
     */
    private var valueToModify: FormFileCreatableAcc

    override val operationType: OperationType
        get() = OperationType.MODIFY_FORM_INSTANCE_PDF_FILE

    /**
     * The target string built here is what the second constructor splits on ",", so it relies on
     * neither uid containing a comma.
     */
    constructor(
        description: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        valueToModify: FormFileCreatableAcc,
        formFileRepository: FormFileRepositoryImpl,
        formInstanceRepository: FormInstanceRepositoryImpl,
        binaryDataModelConsumerProvider: () -> BinaryDataModelConsumer,
        syncStateRepository: ProjectDownloadSyncStateRepository,
    ) : super(
        description,
        SerializableValue(FieldsState(valueToModify), FieldsState.serializer()),
        "${formInstanceUid.uidString},$formTemplateUid"
    ) {
        this.formFileRepository = formFileRepository
        this.formInstanceRepository = formInstanceRepository
        this.formInstanceUid = formInstanceUid
        this.binaryDataModelConsumerProvider = binaryDataModelConsumerProvider
        // The project uid is taken from the instance repository rather than passed in, and every
        // upload path is built from it.
        projectUid = this.formInstanceRepository.projectUid
        this.formTemplateUid = formTemplateUid
        this.valueToModify = valueToModify

        this.syncStateRepository = syncStateRepository
    }

    constructor(
        operationState: PushOperationState,
        formFileRepository: FormFileRepositoryImpl,
        formInstanceRepository: FormInstanceRepositoryImpl,
        binaryDataModelConsumerProvider: () -> BinaryDataModelConsumer,
        syncStateRepository: ProjectDownloadSyncStateRepository,
    ) : super(operationState, FieldsState.serializer()) {
        // The target uid is stored as "<formInstanceUid>,<formTemplateUid>"
        val pieces = operationState.targetUid.split(",")
        // Reading pieces[1] and pieces[0] assumes the format written by the first constructor. A
        // target with no comma makes pieces[1] throw an index error.
        projectUid = formInstanceRepository.projectUid
        formTemplateUid = FormTemplateUid(pieces[1])

        this.formFileRepository = formFileRepository
        this.formInstanceRepository = formInstanceRepository
        this.binaryDataModelConsumerProvider = binaryDataModelConsumerProvider

        formInstanceUid = FormInstanceUid(pieces[0])
        // state is filled by the super constructor from the persisted operation, and its new state
        // becomes the value to upload.
        valueToModify = state.newState.value

        this.syncStateRepository = syncStateRepository
    }

    /**
     * Wraps the file value so it can be stored serialized with the push operation.
     */
    @Serializable
    class FieldsState(val value: FormFileCreatableAcc)


    /**
     * Turns a state into the instance field value that points at that state's file uid.
     */
    private fun fieldValue(fieldsState: FieldsState) =
        FormInstanceFieldValue.PdfFileUid(fieldsState.value.uid)

    /**
     * The file record is upserted before the instance is pointed at it.
     */
    override fun commit(newState: FieldsState) {
        formFileRepository.upsert(newState.value.model)
        formInstanceRepository.updateMultipleFormInstanceValues(
            listOf(fieldValue(newState)),
            formInstanceUid
        )
    }

    /**
     * Deletes the file of valueToModify, which after a merge is the latest merged file and not
     * necessarily the original one. It then points the instance back at the previous state's file
     * uid.
     */
    override fun rollback(previousState: FieldsState) {
        formFileRepository.delete(valueToModify.uid)

        formInstanceRepository.updateMultipleFormInstanceValues(
            listOf(fieldValue(previousState)),
            formInstanceUid
        )
    }

    /**
     * Only the instance uid is compared, so two operations on the same instance merge even if
     * their template uids differ.
     */
    override fun canMerge(operation: PushOperation): Boolean {
        if (operation !is ModifyFormPdfFileOperation) {
            return false
        }
        return operation.formInstanceUid == formInstanceUid
    }

    /**
     * Only valueToModify changes here, so the later operation's file replaces this one's for
     * rollback and upload.
     */
    override fun merge(operation: PushOperation) {
        if (operation !is ModifyFormPdfFileOperation) {
            throw IllegalArgumentException()
        }
        valueToModify = operation.valueToModify
    }

    /**
     * Throws InvalidPushOperationException if the instance is missing or has no PDF uid. Otherwise
     * it builds the state with a size of 0L and, for a PDF uid u, the path projectBinaryPath(u,
     * FORM, u). The consumer provider is invoked on every call.
     */
    override fun fetchCurrentState(): FieldsState {
        val binaryDataModelConsumer = binaryDataModelConsumerProvider.invoke()
        val formInstanceOrNull = formInstanceRepository.getByUid(formInstanceUid).maybe()

        if (formInstanceOrNull == null) {
            throw InvalidPushOperationException("asset with uid: $targetIdentifier does not exist")
        }
        val pdfFileUid = formInstanceOrNull.pdfFileUid
        if (pdfFileUid == null) {
            throw InvalidPushOperationException("asset with uid: $targetIdentifier does not have a pdf file")
        }

        return FieldsState(
            FormFileCreatableAcc(
                pdfFileUid,
                0L,
                binaryDataModelConsumer.projectBinaryPath(
                    pdfFileUid.uidString,
                    BinaryType.FORM,
                    pdfFileUid.uidString
                ),
                projectUid,
                formInstanceUid,
                formTemplateUid
            )
        )
    }

    /**
     * Uploads the file at valueToModify's path to the CACAHUETE host. It passes the project's
     * field-report-files path together with a per-file path under the template and instance, both
     * keyed by valueToModify's file uid and size.
     */
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse =
        network.makeFormsUpdatePdfUploadRequests(
            APIHost.CACAHUETE,
            valueToModify.filePath,
            "/v3/project/${projectUid}/field-report-files",
            valueToModify.fileUid,
            valueToModify.fileSize,
            "/v3/project/${projectUid}/field-report-types/${formTemplateUid}/reports/${formInstanceUid}/files/${valueToModify.fileUid}"
        ).operationResponse
}
