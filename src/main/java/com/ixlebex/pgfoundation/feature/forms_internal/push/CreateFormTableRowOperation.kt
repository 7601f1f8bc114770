/*
 * Queues the creation of a row in a form instance's table for push to the server. An operation is
 * built either from a stored PushOperationState or from a new FormTableRowCreatable, and it
 * reports the parent form instance as its related target. performOperation posts the row and, only
 * on success, upserts the creatable's model into the local row repository; commit and rollback are
 * left to the base class.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableRowRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableRowCreatable
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation

internal class CreateFormTableRowOperation : CreateOperation<FormTableRow, FormTableRowUid, FormTableRowRepositoryImpl, FormTableRowCreatable> {
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Restores an operation from a persisted state row, decoding the creatable with
     * FormTableRowCreatable's serializer.
     */
    constructor(
        operationState: PushOperationState,
        repository: FormTableRowRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState,
        FormTableRowCreatable.serializer(),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Wraps a new creatable in a SerializableValue so the base class can store it with the queued
     * operation.
     */
    constructor(
        localizedDescription: String,
        creatable: FormTableRowCreatable,
        repository: FormTableRowRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription,
        SerializableValue(
            creatable,
            FormTableRowCreatable.serializer(),
            false
        ),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    private val downloadSyncStateKey = DownloadSyncStateKey.FORMS_INSTANCES

    /**
     * Names the owning form instance's uid as the related target, tying this row to the instance
     * it belongs to.
     */
    override val relatedTargetIdentifiers: List<String>
        get() = listOf(creatableModel.formInstanceUid.uidString)

    override val operationType: OperationType
        get() = OperationType.CREATE_FORM_TABLE_ROW

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // Built from the project, the parent form instance uid and the creatable, for the
        // network's current API environment.
        val request = CreateFormTableValueRequest(
            repository.projectUid,
            creatableModel.formInstanceUid,
            creatableModel,
            network.forgeAPIEnvironment
        )
        val response = network.pushRequest(request)

        if(response is PushQueueNetwork.Response.Success) {
            // The local row is written from the creatable's own model. The response body is not
            // read, so nothing from the server reply is stored.
            repository.upsert(creatableModel.model)
        }

        // Failure responses are returned unchanged, with no local write.
        return response.operationResponse
    }
}
