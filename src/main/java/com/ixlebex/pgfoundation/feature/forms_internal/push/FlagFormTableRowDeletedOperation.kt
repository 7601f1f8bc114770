/*
 * Marks one form table row as deleted, both through the local repository and as a request pushed
 * to the server. The first constructor builds the new state from a copy of the given row with
 * deleted set to true. The second rebuilds the operation from a persisted PushOperationState and
 * reads its identifiers back out of that state. commit writes the new row model and rollback
 * writes the previous one. fetchCurrentState reloads the row as it stands now, and
 * performOperation sends the flagged row over the network.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableRowRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableRowCreatable
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.ModifyOperation
import kotlinx.serialization.Serializable

/**
 * [ModifyOperation] that pushes the deleted flag to a [FormTableRow]
 */

class FlagFormTableRowDeletedOperation : ModifyOperation<FlagFormTableRowDeletedOperation.FlagFormTableRowDeletedOperationState>{

    private val projectUid: ProjectUid
    private val formTemplateUid: FormTemplateUid
    private val formTableRowRepository: FormTableRowRepositoryImpl
    private val formInstanceUid : FormInstanceUid
    private val rowUid : FormTableRowUid
    private val syncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * The form instance uid is returned here, while the row uid string is handed to the base
     * constructor as a separate argument.
     */
    override val relatedTargetIdentifiers: List<String>
        get() = listOf(formInstanceUid.uidString)


    /**
     * The row is copied with deleted = true before being wrapped, so the stored new state already
     * carries the flag and the caller's row object is not changed.
     */
    constructor(description: String,
                formTemplateUid: FormTemplateUid,
                formTableRowToModify: FormTableRow,
                formTableRowRepository: FormTableRowRepositoryImpl,
                syncStateRepository: ProjectDownloadSyncStateRepository) :
        super(description, SerializableValue(
            FlagFormTableRowDeletedOperationState.fromFormTableRow(
                formTableRowToModify.copy(
                    deleted = true
                ), formTemplateUid), FlagFormTableRowDeletedOperationState.serializer()), formTableRowToModify.rowUid.uidString){
        this.formTableRowRepository = formTableRowRepository
        this.projectUid = formTableRowRepository.projectUid
        this.formTemplateUid = formTemplateUid
        this.formInstanceUid = formTableRowToModify.formInstanceUid
        this.rowUid = formTableRowToModify.rowUid
        this.syncStateRepository = syncStateRepository
    }

    /**
     * Every field here comes from state.newState, so this constructor relies on the base class
     * having decoded the persisted state with the given serializer before the body runs.
     */
    constructor(operationState: PushOperationState, formTableRowRepository: FormTableRowRepositoryImpl, syncStateRepository: ProjectDownloadSyncStateRepository) :
            super(operationState, FlagFormTableRowDeletedOperationState.serializer()) {
        this.projectUid = formTableRowRepository.projectUid
        this.formTemplateUid = state.newState.formTemplateUid
        this.formTableRowRepository = formTableRowRepository
        this.formInstanceUid = state.newState.tableRow.formInstanceUid
        this.rowUid = state.newState.tableRow.rowUid
        this.syncStateRepository = syncStateRepository
    }

    override fun commit(newState: FlagFormTableRowDeletedOperationState) {
        // commit and rollback differ only in which state's row model they hand to upsert.
        formTableRowRepository.upsert(newState.tableRow.model)
    }

    override fun rollback(previousState: FlagFormTableRowDeletedOperationState) {
        formTableRowRepository.upsert(previousState.tableRow.model)
    }

    override fun fetchCurrentState(): FlagFormTableRowDeletedOperationState {
        // Only rows not yet deleted are searched, because excludeDeleted is true. A row already
        // flagged deleted therefore counts as missing and causes InvalidPushOperationException. If
        // several rows match rowUid, find takes the first one.
        val existingFormTableRow = formTableRowRepository.getByFormInstanceUid(formInstanceUid, excludeDeleted = true).list().find { it.rowUid == rowUid }?.let { FormTableRowCreatable.fromFormTableRowModel(it) }
            ?: throw InvalidPushOperationException("table row with uid: $rowUid on form $formInstanceUid does not exist")

        return FlagFormTableRowDeletedOperationState(existingFormTableRow, formTemplateUid)
    }

    override val operationType: OperationType
        get() = OperationType.FLAG_FORM_TABLE_ROW_DELETED

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The request carries newState.tableRow, which is the row with its deleted flag set, along
        // with the project uid and the network's API environment.
        val flagFormTableRowDeletedRequest = FlagFormTableRowDeletedRequest(
            projectUid = projectUid,
            formTableRow = newState.tableRow,
            environment = network.forgeAPIEnvironment
        )

        // The operationResponse from the push is returned unchanged; this method adds no handling
        // of its own.
        return network.pushRequest(flagFormTableRowDeletedRequest).operationResponse
    }

    /**
     * Marked Serializable so it can be wrapped in SerializableValue and decoded again by the
     * second constructor. The template uid is stored next to the row so that a restored operation
     * can recover it from the state.
     */
    @Serializable
    class FlagFormTableRowDeletedOperationState(val tableRow: FormTableRowCreatable, val formTemplateUid: FormTemplateUid) {
        companion object{
            /**
             * Converts a FormTableRow into a FormTableRowCreatable. The first constructor calls it
             * after the deleted flag has already been set on the copy.
             */
            fun fromFormTableRow(formTableRow: FormTableRow, formTemplateUid: FormTemplateUid): FlagFormTableRowDeletedOperationState{
                return FlagFormTableRowDeletedOperationState(
                    FormTableRowCreatable.fromFormTableRow(
                        formTableRow
                    ), formTemplateUid)
            }
        }
    }


}
