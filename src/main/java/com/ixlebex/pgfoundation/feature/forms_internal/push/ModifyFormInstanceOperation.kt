/*
 * Queues a change to chosen field values of one form instance, so the change can be applied
 * locally and pushed to the server. One constructor builds the operation from new values and
 * serializes them as a FieldsState. The other rebuilds it from a stored PushOperationState and
 * gets both uids back from the comma-joined target string. commit and rollback write the new or
 * previous field list through the form instance repository, fetchCurrentState reads the stored
 * values of the same fields, and performOperation sends the new values in a
 * ModifyFormInstanceRequest. Operations on the same instance that touch the same kinds of field
 * can be merged, and the later values replace the earlier ones.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormInstanceRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormInstanceFieldValue
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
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

/**
 * Works with two value lists: the new state held by ModifyOperation, and valuesToModify, which
 * decides which fields fetchCurrentState reads and which field kinds canMerge compares.
 */
internal class ModifyFormInstanceOperation : ModifyOperation<ModifyFormInstanceOperation.FieldsState>, MergableOperation {
    private val projectUid: ProjectUid
    private val formTemplateUid: FormTemplateUid
    private val formInstanceUid: FormInstanceUid
    private val formInstanceRepository: FormInstanceRepositoryImpl
    private val syncStateRepository: ProjectDownloadSyncStateRepository
    /**
     * Mutable only so merge can swap in the later operation's list. The classes of its entries,
     * not their contents, drive fetchCurrentState and canMerge.
     */
    private var valuesToModify: List<FormInstanceFieldValue>

    /**
     * Builds a new change. The third super argument is the target identifier: the instance uid
     * string and the template uid joined by one comma. The restoring constructor splits on that
     * comma, so it relies on this exact format.
     */
    constructor(
        description: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        valuesToModify: List<FormInstanceFieldValue>,
        formInstanceRepository: FormInstanceRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        description,
        SerializableValue(FieldsState(valuesToModify), FieldsState.serializer()),
        "${formInstanceUid.uidString},${formTemplateUid}"
    ) {
        this.formInstanceRepository = formInstanceRepository
        this.formInstanceUid = formInstanceUid
        // The project uid comes from the repository rather than from a parameter, so the pushed
        // request always names the repository's project.
        this.projectUid = formInstanceRepository.projectUid
        this.formTemplateUid = formTemplateUid
        this.valuesToModify = valuesToModify
        this.syncStateRepository = syncStateRepository
    }

    /**
     * Restores a persisted operation. The destructuring reads only the first two parts of the
     * split. A target with no comma makes reading the second component throw, and any parts after
     * a second comma are ignored.
     */
    constructor(
        operationState: PushOperationState,
        formInstanceRepository: FormInstanceRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState,
        FieldsState.serializer()
    ) {
        // Target uid is stored as "<formInstanceUid>,<formTemplateUid>"
        val (formInstanceUidString, formTemplateUidString) = operationState.targetUid.split(",")
        this.projectUid = formInstanceRepository.projectUid
        this.formTemplateUid = FormTemplateUid(formTemplateUidString)
        this.formInstanceRepository = formInstanceRepository
        this.formInstanceUid = FormInstanceUid(formInstanceUidString)
        // state is set by the superclass constructor, which decodes the stored state with
        // FieldsState.serializer(), so the fields to modify are the saved new values.
        this.valuesToModify = state.newState.values
        this.syncStateRepository = syncStateRepository
    }

    /**
     * Any other operation type throws IllegalArgumentException, and canMerge returns false for
     * those types. The local list is replaced before ModifyOperation's merge runs.
     */
    override fun merge(operation: PushOperation) {
        if (operation !is ModifyFormInstanceOperation) throw IllegalArgumentException()
        this.valuesToModify = operation.valuesToModify
        super<ModifyOperation>.merge(operation)
    }

    /**
     * Compares sets of value classes, so order and repeated kinds do not matter. For example, if
     * this holds FormName and Status and the other holds Status then FormName, the sets are equal
     * and the result is true for the same instance uid. If the other holds only FormName, the
     * result is false.
     */
    override fun canMerge(operation: PushOperation): Boolean {
        if (operation !is ModifyFormInstanceOperation) return false
        val types = operation.valuesToModify.map { it::class }.toSet()
        val typesToModify = valuesToModify.map { it::class }.toSet()
        return operation.formInstanceUid == formInstanceUid && types == typesToModify
    }

    override val operationType: OperationType
        get() = OperationType.MODIFY_FORM_INSTANCE

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {

        // Sends the new state held by ModifyOperation, with the API environment taken from the
        // network object.
        val request = ModifyFormInstanceRequest(
            projectUid,
            formTemplateUid,
            formInstanceUid,
            newState.values,
            network.forgeAPIEnvironment
        )
        val response = network.pushRequest(request)

        // The response's operationResponse is handed back to the caller unchanged.
        return response.operationResponse
    }

    /**
     * Serializable so the field list can be wrapped in SerializableValue and decoded with
     * FieldsState.serializer() when the operation is restored.
     */
    @Serializable
    class FieldsState(
        val values: List<FormInstanceFieldValue>
    )

    /**
     * Applies the new values to the local form instance in one repository call for the whole list.
     */
    override fun commit(newState: FieldsState) {
        formInstanceRepository.updateMultipleFormInstanceValues(newState.values, formInstanceUid)
    }

    /**
     * Writes the previous values through the same repository method, so only the fields captured
     * in previousState are touched.
     */
    override fun rollback(previousState: FieldsState) {
        formInstanceRepository.updateMultipleFormInstanceValues(previousState.values, formInstanceUid)
    }

    /**
     * If maybe() yields null, the instance no longer exists and the operation is reported as
     * invalid.
     */
    override fun fetchCurrentState(): FieldsState {
        // Retrieve the asset's current field values for each field that is being changed
        val formInstance: FormInstanceModel = formInstanceRepository.getByUid(formInstanceUid).maybe()
            ?: throw InvalidPushOperationException("asset with uid: $targetIdentifier does not exist")
        // Each pending value becomes a value of the same subtype that holds what the instance
        // stores now, keeping the order and length of the list. For example, pending Status and
        // Notes give Status and Notes carrying the stored status and notes. The when is the
        // lambda's result and has no else, so the compiler requires a branch for every subtype; a
        // new FormInstanceFieldValue subtype needs one here. WeatherId reads dailyWeatherId.
        val values = valuesToModify.map {
            when (it) {
                is FormInstanceFieldValue.FormName -> FormInstanceFieldValue.FormName(formInstance.name)
                is FormInstanceFieldValue.AssigneeType -> FormInstanceFieldValue.AssigneeType(formInstance.assigneeType)
                is FormInstanceFieldValue.AssigneeUid -> FormInstanceFieldValue.AssigneeUid(formInstance.assigneeUid)
                is FormInstanceFieldValue.CreatedAt -> FormInstanceFieldValue.CreatedAt(formInstance.createdAt)
                is FormInstanceFieldValue.CreatedBy -> FormInstanceFieldValue.CreatedBy(formInstance.createdBy)
                is FormInstanceFieldValue.Description -> FormInstanceFieldValue.Description(formInstance.description)
                is FormInstanceFieldValue.DueDate -> FormInstanceFieldValue.DueDate(formInstance.dueDate)
                is FormInstanceFieldValue.FormDate -> FormInstanceFieldValue.FormDate(formInstance.formDate)
                is FormInstanceFieldValue.FormNum -> FormInstanceFieldValue.FormNum(formInstance.formNum)
                is FormInstanceFieldValue.FormTemplateUid -> FormInstanceFieldValue.FormTemplateUid(formInstance.formTemplateUid)
                is FormInstanceFieldValue.LastFetchedAt -> FormInstanceFieldValue.LastFetchedAt(formInstance.lastFetchedAt)
                is FormInstanceFieldValue.LastReopenedBy -> FormInstanceFieldValue.LastReopenedBy(formInstance.lastReopenedBy)
                is FormInstanceFieldValue.LastSubmittedAt -> FormInstanceFieldValue.LastSubmittedAt(formInstance.lastSubmittedAt)
                is FormInstanceFieldValue.LastSubmittedBy -> FormInstanceFieldValue.LastSubmittedBy(formInstance.lastSubmittedBy)
                is FormInstanceFieldValue.LastSubmitterSignature -> FormInstanceFieldValue.LastSubmitterSignature(formInstance.lastSubmitterSignature)
                is FormInstanceFieldValue.LayoutUid -> FormInstanceFieldValue.LayoutUid(formInstance.layoutUid)
                is FormInstanceFieldValue.LocationUid -> FormInstanceFieldValue.LocationUid(formInstance.locationUid)
                is FormInstanceFieldValue.NativeFormUid -> FormInstanceFieldValue.NativeFormUid(formInstance.nativeFormUid)
                is FormInstanceFieldValue.NativeFormVersion -> FormInstanceFieldValue.NativeFormVersion(formInstance.nativeFormVersion)
                is FormInstanceFieldValue.Notes -> FormInstanceFieldValue.Notes(formInstance.notes)
                is FormInstanceFieldValue.PdfFileName -> FormInstanceFieldValue.PdfFileName(formInstance.pdfFileName)
                is FormInstanceFieldValue.PdfFileUid -> FormInstanceFieldValue.PdfFileUid(formInstance.pdfFileUid)
                is FormInstanceFieldValue.Status -> FormInstanceFieldValue.Status(formInstance.status)
                is FormInstanceFieldValue.UpdatedAt -> FormInstanceFieldValue.UpdatedAt(formInstance.updatedAt)
                is FormInstanceFieldValue.UpdatedBy -> FormInstanceFieldValue.UpdatedBy(formInstance.updatedBy)
                is FormInstanceFieldValue.UserCreatedAt -> FormInstanceFieldValue.UserCreatedAt(formInstance.userCreatedAt)
                is FormInstanceFieldValue.WeatherId -> FormInstanceFieldValue.WeatherId(formInstance.dailyWeatherId)
            }
        }
        // The result matches valuesToModify field for field, so a rollback with it restores just
        // the fields this operation changes.
        return FieldsState(values)

    }
}
