/*
 * Push-queue operation that moves chosen form sections back to INCOMPLETE and their form instance
 * to IN_PROGRESS, then sends the section change to the server. The fetch and apply overrides give
 * the base class read and write access to local section and form-instance status through the
 * repository. The first constructor creates a new operation with those fixed target states; the
 * second rebuilds one from a stored PushOperationState. performOperation sends one
 * ModifyFormSectionRequest for the sections recorded in the saved previous state. It then logs an
 * error if the server reports a form status other than the expected one.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormSectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionBatchOperationCompositeKey
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionFieldValue
import com.ixlebex.pgfoundation.feature.forms_internal.push.wire.responses.BatchUpdateSectionsResponseJson
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldBatchParentChildrenModifyOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString

internal class ModifySendBackToEditorsFormSectionOperation :
    SingleFieldBatchParentChildrenModifyOperation<FormSectionRepositoryImpl, FormSectionStatus, FormSectionBatchOperationCompositeKey, FormInstanceStatus, FormInstanceUid> {

    /**
     * A section lookup needs both the section uid and the form uid from the composite key.
     */
    override fun fetchCurrentChildValue(identifier: FormSectionBatchOperationCompositeKey): FormSectionStatus? {
        return repo.getStatusByUid(uid = identifier.formSectionUid, formUid = identifier.formUid)
            .maybe()
    }

    override fun fetchCurrentParentValue(identifier: FormInstanceUid): FormInstanceStatus? {
        // Yields null when the repository finds no status record for the form instance.
        return repo.getFormInstanceStatusByFormInstanceUid(identifier)?.status
    }

    override fun applyChildFieldUpdate(
        state: ChildFieldState<FormSectionStatus>,
        identifier: FormSectionBatchOperationCompositeKey
    ) {
        repo.setStatus(uid = identifier.formSectionUid, formUid = identifier.formUid, status = state.value)
    }

    override fun applyParentFieldUpdate(
        state: ParentFieldState<FormInstanceStatus>,
        identifier: FormInstanceUid
    ) {
        repo.setFormInstanceStatus(identifier, state.value)
    }

    /**
     * The target states are fixed here, so every new operation of this type sets sections to
     * INCOMPLETE and the parent to IN_PROGRESS.
     */
    constructor(
        localizedDescription: String,
        targetUids: List<FormSectionBatchOperationCompositeKey>,
        parentUid: FormInstanceUid,
        repository: FormSectionRepositoryImpl,
    ) : super(
        description = localizedDescription,
        newChildState = ChildFieldState(FormSectionStatus.INCOMPLETE),
        childSerializer = ChildFieldState.serializer(FormSectionStatus.serializer()),
        childIdentifierSerializer = FormSectionBatchOperationCompositeKey.serializer(),
        newParentState = ParentFieldState(FormInstanceStatus.IN_PROGRESS),
        parentSerializer = ParentFieldState.serializer(FormInstanceStatus.serializer()),
        parentIdentifierSerializer = FormInstanceUid.serializer(),
        childUids = targetUids,
        parentUid = parentUid,
        repository = repository
    ) {
        // Only allow updating the status of one form instance at a time
        val touchedFormUids = hashSetOf<FormInstanceUid>()
        // Keeps the first key seen for each distinct form instance uid; for example, keys on
        // instances A, A and B give two entries.
        val uniqueParentIdentifiers = mutableListOf<FormSectionBatchOperationCompositeKey>()
        targetUids.forEach {
            if (touchedFormUids.add(it.formInstanceUid)) {
                uniqueParentIdentifiers.add(it)
            }
        }

        // With two or more distinct form instances this throws IllegalArgumentException; an empty
        // target list passes.
        require(uniqueParentIdentifiers.size <= 1) { "Section status of only one form instance may be updated by this operation" }
    }

    /**
     * The serializers must match those of the first constructor, or the stored child and parent
     * states and identifiers will not decode.
     */
    constructor(
        operationState: PushOperationState,
        repository: FormSectionRepositoryImpl
    ) : super(
        operationState = operationState,
        childSerializer = ChildFieldState.serializer(FormSectionStatus.serializer()),
        parentSerializer = ParentFieldState.serializer(FormInstanceStatus.serializer()),
        childIdentifierSerializer = FormSectionBatchOperationCompositeKey.serializer(),
        parentIdentifierSerializer = FormInstanceUid.serializer(),
        repository = repository
    )

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The keys of the recorded previous child state are the sections sent; when there are
        // none, success is returned without any network call.
        val updatedFormUids = state.previousChildrenState.keys.toList()
        if (updatedFormUids.isEmpty()) return OperationResponse.Success(null)

        val request = ModifyFormSectionRequest(
            projectUid = repo.projectUid,
            formSectionCompositeKeys = updatedFormUids,
            formSectionFieldValue = FormSectionFieldValue.Status(state.newChildState.value),
            environment = network.forgeAPIEnvironment
        )

        // The whole batch goes out as one request carrying the new section status.
        val response = network.pushRequest(request)

        // Only a successful response is decoded; a body that fails to decode makes
        // decodeFromString throw out of this method.
        if (response is PushQueueNetwork.Response.Success) {
            val body = response.responseData.toKString()
            val decoded = PG_JSON.decodeFromString<BatchUpdateSectionsResponseJson>(body)

            // An unrecognised status gives null, which never equals the expected value, so it is
            // logged too; a mismatch only logs and does not change the returned result.
            if (decoded.form.status.enumValueOrNull() != state.newParentState.value) {
                Logging.log(
                    level = LogLevel.ERROR,
                    tag = "ModifySendBackToEditorsFormSectionOperation.performOperation",
                    message = "Form status does not match expected value after updating form section status. Expected: ${state.newParentState.value}, Actual: ${decoded.form.status.enumValueOrNull()}"
                )
            }
        }

        // Success and failure responses alike are passed back through their own operationResponse.
        return response.operationResponse
    }

    override val operationType: OperationType
        get() = OperationType.MODIFY_SEND_BACK_FORM_SECTION
}
