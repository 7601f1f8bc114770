/*
 * Queues one change, either a section assignee or a section status, for a batch of form sections
 * in a single form instance, and pushes it to the server. The public constructor builds the
 * operation from a new value and its target keys. The second constructor rebuilds it from a stored
 * PushOperationState, and both use stateSerializer so the saved field state round-trips.
 * fetchCurrentValue and applyFieldUpdate read and write that same field in the local repository,
 * choosing the field by the type of the state's value. performOperation then sends the keys held
 * in the state's previousState as one request.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormSectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionBatchOperationCompositeKey
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionFieldValue
import com.ixlebex.pgfoundation.forms.models.FormSectionAssignee
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldBatchModifyOperation
import kotlinx.serialization.KSerializer

internal class ModifyFormSectionBatchOperation : SingleFieldBatchModifyOperation<FormSectionRepositoryImpl, FormSectionFieldValue, FormSectionBatchOperationCompositeKey> {
    companion object {
        /**
         * Builds the field-state serializer from FormSectionFieldValue's own serializer, so both
         * constructors encode and decode the stored state the same way.
         */
        fun stateSerializer(): KSerializer<SingleFieldBatchModifyOperation.FieldState<FormSectionFieldValue>> {
            return SingleFieldBatchModifyOperation.FieldState.serializer(FormSectionFieldValue.serializer())
        }
    }

    constructor(
        localizedDescription: String,
        value: FormSectionFieldValue,
        targetUids: List<FormSectionBatchOperationCompositeKey>,
        repository: FormSectionRepositoryImpl
    ) : super(
        description = localizedDescription,
        newState = SingleFieldBatchModifyOperation.FieldState(value),
        serializer = stateSerializer(),
        identifierSerializer = FormSectionBatchOperationCompositeKey.serializer(),
        targetUids = targetUids,
        repository = repository
    ) {
        // Keys are grouped by form instance. Keys for two instances, say A and B, give size 2 and
        // fail the check below, while an empty list or keys that all share one instance pass.
        // ModifyFormSectionRequest puts the first key's instance into its URL, so one request can
        // cover only one instance.
        val uniqueKeys = targetUids.distinctBy { it.formInstanceUid }
        require (uniqueKeys.size <= 1) {
            "Section assignee of only one form instance may be updated by this operation"
        }
    }

    /**
     * Rebuilds a queued operation from its persisted state; the single-instance check of the other
     * constructor does not run here.
     */
    constructor(
        operationState: PushOperationState,
        repository: FormSectionRepositoryImpl
    ) : super(
        operationState = operationState,
        serializer = stateSerializer(),
        identifierSerializer = FormSectionBatchOperationCompositeKey.serializer(),
        repository = repository
    )

    override fun fetchCurrentValue(
        state: SingleFieldBatchModifyOperation.FieldState<FormSectionFieldValue>,
        identifier: FormSectionBatchOperationCompositeKey,
        repository: FormSectionRepositoryImpl
    ): FormSectionFieldValue? {
        // The kind of the stored value decides which field is read, so an assignee operation never
        // reads status and the reverse; a missing record gives null.
        return when (state.value) {
            is FormSectionFieldValue.Assignee -> {
                 repository.getFormSectionAssignee(
                    formUid = identifier.formUid,
                    formSectionUid = identifier.formSectionUid
                ).maybe()?.let {
                     // Only the assignee id and type are carried over, matching what
                     // applyFieldUpdate writes back.
                     FormSectionFieldValue.Assignee(
                        assigneeId = it.assigneeId,
                        assigneeType = it.assigneeType
                    )
                }
            }
            is FormSectionFieldValue.Status -> {
                 repository.getStatusByUid(
                    uid = identifier.formSectionUid,
                    formUid = identifier.formUid
                ).maybe()?.let {
                     FormSectionFieldValue.Status(it)
                }
            }
        }
    }

    override fun applyFieldUpdate(
        state: SingleFieldBatchModifyOperation.FieldState<FormSectionFieldValue>,
        identifier: FormSectionBatchOperationCompositeKey,
        repository: FormSectionRepositoryImpl
    ) {
        // Writes the field chosen by the value's type for one target section;
        // identifier.formSectionUid also serves as the uid of the new FormSectionAssignee.
        when (val value = state.value) {
            is FormSectionFieldValue.Assignee -> {
                repository.setFormSectionAssignee(
                    formUid = identifier.formUid,
                    formSectionUid = identifier.formSectionUid,
                    formSectionAssignee = FormSectionAssignee(
                        uid = identifier.formSectionUid,
                        assigneeId = value.assigneeId,
                        assigneeType = value.assigneeType
                    )
                )
            }

            is FormSectionFieldValue.Status -> {
                repository.setStatus(
                    uid = identifier.formSectionUid,
                    formUid = identifier.formUid,
                    status = value.status
                )
            }
        }
    }

    override val operationType: OperationType
        get() = OperationType.MODIFY_FORM_SECTION

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The targets come from the keys of previousState, not directly from the list given to the
        // constructor.
        val formSectionBatchUpdateList = state.previousState.keys.toList()

        // With no targets, no request is sent and the operation counts as successful, which also
        // keeps ModifyFormSectionRequest from calling first() on an empty list.
        if (formSectionBatchUpdateList.isEmpty()) {
            return OperationResponse.Success(responseData = null)
        }

        val apiRequest = ModifyFormSectionRequest(
            projectUid = repo.projectUid,
            formSectionCompositeKeys = formSectionBatchUpdateList,
            formSectionFieldValue = newState.value,
            environment = network.forgeAPIEnvironment,
        )

        // The operation's result is the operationResponse of the pushed request.
        return network.pushRequest(apiRequest).operationResponse
    }

}
