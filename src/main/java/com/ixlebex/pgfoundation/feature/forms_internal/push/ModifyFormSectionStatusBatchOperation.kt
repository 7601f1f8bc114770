/*
 * Pushes one new status for a batch of form sections that all belong to a single form instance.
 * The first constructor builds a new operation from a value and its target keys and rejects keys
 * that span more than one form instance. The second constructor rebuilds the operation from a
 * stored PushOperationState. Both pass the same serializers to the base class. fetchCurrentValue
 * and applyFieldUpdate read and write one section's status locally. performOperation sends the
 * keys recorded in previousState with the new value as one request.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormSectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionBatchOperationCompositeKey
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldBatchModifyOperation

internal class ModifyFormSectionStatusBatchOperation :
    SingleFieldBatchModifyOperation<FormSectionRepositoryImpl, FormSectionStatus, FormSectionBatchOperationCompositeKey> {

    override val operationType = OperationType.MODIFY_STATUS_FORM_SECTION

    constructor(
        localizedDescription: String,
        value: FormSectionStatus,
        targetUids: List<FormSectionBatchOperationCompositeKey>,
        repository: FormSectionRepositoryImpl
    ) : super(
        localizedDescription,
        FieldState(value),
        stateSerializer(),
        FormSectionBatchOperationCompositeKey.serializer(),
        targetUids,
        repository
    ) {

        // distinctBy keeps one key per formInstanceUid, so keys from instances A, A and B leave
        // two entries and fail the check below. An empty target list leaves zero entries and
        // passes.
        val formInstanceUids = targetUids.distinctBy { it.formInstanceUid }

        require(formInstanceUids.size <= 1) {
            "Section Status of only one form instance may be updated by this operation"
        }
    }

    /**
     * Restores a stored operation, so the single-instance check above is not run again here.
     */
    constructor(
        operationState: PushOperationState,
        repository: FormSectionRepositoryImpl
    ) : super(
        operationState,
        stateSerializer(),
        FormSectionBatchOperationCompositeKey.serializer(),
        repository
    )

    /**
     * Looks the status up by section uid and form uid. The nullable result allows for a section
     * that has no stored status.
     */
    override fun fetchCurrentValue(
        state: FieldState<FormSectionStatus>,
        identifier: FormSectionBatchOperationCompositeKey,
        repository: FormSectionRepositoryImpl
    ): FormSectionStatus? =
        repository.getStatusByUid(identifier.formSectionUid, identifier.formUid).maybe()

    override fun applyFieldUpdate(
        state: FieldState<FormSectionStatus>,
        identifier: FormSectionBatchOperationCompositeKey,
        repository: FormSectionRepositoryImpl
    ) = repository.setStatus(identifier.formSectionUid, identifier.formUid, state.value)

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The sections sent are the keys of previousState, not the constructor's targetUids.
        val sectionKeys = state.previousState.keys.toList()
        // Nothing to push when no sections were changed
        if (sectionKeys.isEmpty()) {
            return OperationResponse.Success(null)
        }
        // The request takes its path from the first key's form instance. This relies on the
        // constructor having allowed only one instance.
        val modifySectionsStatusRequest = ModifyFormSectionStatusRequest(
            newState.value,
            sectionKeys,
            repo.projectUid,
            network.forgeAPIEnvironment
        )
        return network.pushRequest(modifySectionsStatusRequest).operationResponse
    }

    companion object {
        /**
         * Shared by both constructors so that the FieldState written for a new operation reads
         * back the same way when it is restored.
         */
        fun stateSerializer() = FieldState.serializer(FormSectionStatus.serializer())
    }
}
