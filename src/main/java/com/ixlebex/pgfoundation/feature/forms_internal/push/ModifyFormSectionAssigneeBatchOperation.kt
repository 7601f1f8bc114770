/*
 * Pushes one assignee value to a batch of form sections and applies the same value locally. The
 * base class receives the value wrapped in a FieldState, together with serializers for that state
 * and for the section keys, so a queued operation can be rebuilt later from a stored
 * PushOperationState. This class supplies the per-key read and write against the repository and
 * the network call that sends the whole batch. performOperation takes its targets from the keys
 * recorded in state.previousState, not directly from the constructor list.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormSectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionBatchOperationCompositeKey
import com.ixlebex.pgfoundation.forms.models.FormSectionAssignee
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldBatchModifyOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldBatchModifyOperation.FieldState

class ModifyFormSectionAssigneeBatchOperation :
    SingleFieldBatchModifyOperation<FormSectionRepositoryImpl, FormSectionAssignee, FormSectionBatchOperationCompositeKey> {

    override val operationType: OperationType
        get() = OperationType.MODIFY_ASSIGNEE_FORM_SECTION

    companion object {
        fun stateSerializer() =
            FieldState.serializer(FormSectionAssignee.serializer())
    }

    constructor(
        localizedDescription: String, 
        value: FormSectionAssignee, 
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
        // Keys are grouped by formInstanceUid, so an empty list passes (count 0) and keys with
        // instances A, A pass, while A, B throws IllegalArgumentException.
        require(targetUids.distinctBy { it.formInstanceUid }.count() <= 1) {
            "Section assignee of only one form instance may be updated by this operation"
        }
    }

    /**
     * Rebuilds a queued operation from its persisted state; the single-instance check above is not
     * rerun on this path.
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

    override fun fetchCurrentValue(
        state: FieldState<FormSectionAssignee>, 
        identifier: FormSectionBatchOperationCompositeKey, 
        repository: FormSectionRepositoryImpl
    ): FormSectionAssignee? {
        // The lookup uses only formUid and formSectionUid; the key's formInstanceUid plays no part
        // here.
        return repository.getFormSectionAssignee(
            identifier.formUid, 
            identifier.formSectionUid
        ).maybe()
    }

    override fun applyFieldUpdate(
        state: FieldState<FormSectionAssignee>, 
        identifier: FormSectionBatchOperationCompositeKey, 
        repository: FormSectionRepositoryImpl
    ) {
        // Every target key receives the same state.value.
        repository.setFormSectionAssignee(
            identifier.formUid, 
            identifier.formSectionUid, 
            state.value
        )
    }

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        val targetFormSectionInstancesUids = state.previousState.keys.toList()

        // With no recorded targets, no request is sent and the operation reports success with no
        // payload.
        if (targetFormSectionInstancesUids.isEmpty()) { return OperationResponse.Success(null) }

        // One request covers all target keys, scoped by the repository's project uid and the
        // network's API environment.
        val request = ModifyFormSectionAssigneeRequest(
            newState.value,
            targetFormSectionInstancesUids,
            repo.projectUid,
            network.forgeAPIEnvironment
        )

        return network.pushRequest(request).operationResponse
    }
}
