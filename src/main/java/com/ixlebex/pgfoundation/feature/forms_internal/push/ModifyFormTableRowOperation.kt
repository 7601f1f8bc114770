/*
 * Queues a change to the cell values of one table row in a form instance, so it can be applied
 * locally, undone and pushed to the server. The first constructor checks the given values and
 * wraps them, with the row and template uid, in a serializable state. The second constructor
 * rebuilds the operation from a stored PushOperationState. commit writes the new state's values to
 * the repository, rollback swaps them back for a previous state, and fetchCurrentState reads what
 * the row holds now. Operations on the same row can be merged, and performOperation sends the new
 * state as one request.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValue
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableValueRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableRowCreatable
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableValueCompositeKey
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableValueCreatable
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormTableValue
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.MergableOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.ModifyOperation
import kotlinx.serialization.Serializable

internal class ModifyFormTableRowOperation :
    ModifyOperation<ModifyFormTableRowOperation.ModifyFormTableValuesOperationState>, MergableOperation {
    /**
     * Comes from the repository rather than a parameter, and is sent with each push request.
     */
    private val projectUid: ProjectUid
    private val formInstanceUid: FormInstanceUid
    private val formTemplateUid: FormTemplateUid
    private val formTableValueRepository: FormTableValueRepositoryImpl
    /**
     * A var because merge replaces it. It holds one value per column, first by the distinct-column
     * check and then by keying on column in merge.
     */
    private var tableValuesToModify: List<FormTableValueCreatable>
    private val tableRowToModify: FormTableRowCreatable
    private val syncStateRepository: ProjectDownloadSyncStateRepository

    constructor(
        description: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formTableValuesToModify: List<FormTableValue>,
        formTableRowToModify: FormTableRow,
        formTableValueRepository: FormTableValueRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository,
    ) : super(
        description,
        SerializableValue(
            ModifyFormTableValuesOperationState.fromFormTableValues(formTableValuesToModify, formTableRowToModify, formTemplateUid),
            ModifyFormTableValuesOperationState.serializer()
        ),
        formTableRowToModify.rowUid.uidString
    ) {
        // An empty list would give a state with nothing to commit or push.
        require(formTableValuesToModify.isNotEmpty()) {
            "Must modify at least one table row value."
        }
        // The row and every value must belong to the same instance and row, so the state describes
        // exactly one row.
        require(formTableRowToModify.formInstanceUid == formInstanceUid) {
            "Table row does not match form instance."
        }
        formTableValuesToModify.forEach {
            require(it.formInstanceUid == formInstanceUid && it.rowUid == formTableRowToModify.rowUid) {
                "Table values do not match form instance or row."
            }
        }
        // Two values for column "A" give a distinct count of 1 against a size of 2 and fail here.
        // merge keys by column, so duplicates would otherwise collapse silently.
        require(formTableValuesToModify.distinctBy { it.columnName }.size == formTableValuesToModify.size) {
            "Table values must each apply to a distinct column."
        }

        this.formTableValueRepository = formTableValueRepository
        this.formInstanceUid = formInstanceUid
        projectUid = formTableValueRepository.projectUid
        this.formTemplateUid = formTemplateUid
        // Stored in the same creatable form used by the serialized state.
        this.tableValuesToModify = formTableValuesToModify.map { FormTableValueCreatable.fromFormTableValue(it) }
        tableRowToModify = FormTableRowCreatable.fromFormTableRow(formTableRowToModify)
        this.syncStateRepository = syncStateRepository
    }

    constructor(
        operationState: PushOperationState,
        formTableValueRepository: FormTableValueRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState,
        ModifyFormTableValuesOperationState.serializer()
    ) {
        projectUid = formTableValueRepository.projectUid
        // Every restored field is read back from the persisted new state. The form instance uid
        // comes from the row's model, as the state has no separate field for it.
        formTemplateUid = state.newState.formTemplateUid
        this.formTableValueRepository = formTableValueRepository
        formInstanceUid = state.newState.tableRow.model.formInstanceUid
        tableValuesToModify = state.newState.tableValues
        tableRowToModify = state.newState.tableRow
        this.syncStateRepository = syncStateRepository
    }

    /**
     * Only operations on the same form instance, row uid and form field uid qualify.
     */
    override fun canMerge(operation: PushOperation): Boolean {
        if (operation !is ModifyFormTableRowOperation) return false
        return operation.formInstanceUid == formInstanceUid &&
                operation.tableRowToModify.rowUid == tableRowToModify.rowUid &&
                operation.tableRowToModify.formFieldUid == tableRowToModify.formFieldUid
    }

    override fun merge(operation: PushOperation) {
        if (operation !is ModifyFormTableRowOperation) throw IllegalArgumentException(
            "merge must be called with argument of type ${ModifyFormTableRowOperation::class.qualifiedName}"
        )

        // Values from the merged operation replace existing values for the same column.
        tableValuesToModify = (tableValuesToModify.associateBy { it.columnName }.toMutableMap() +
                operation.tableValuesToModify.associateBy { it.columnName }).values.toList()
    }

    override fun commit(newState: ModifyFormTableValuesOperationState) {
        // Upsert updates cells that already exist and creates the ones that don't.
        newState.tableValues.forEach {
            formTableValueRepository.upsert(it.model)
        }
    }

    override fun rollback(previousState: ModifyFormTableValuesOperationState) {
        // Deleting first removes cells that commit created with no earlier value. Re-upserting the
        // previous values then restores the old contents.
        formTableValueRepository.delete(newState.tableValues.map {
            FormTableValueCompositeKey(it.rowUid, it.columnName)
        })

        previousState.tableValues.forEach {
            formTableValueRepository.upsert(it.model)
        }
    }

    override fun fetchCurrentState(): ModifyFormTableValuesOperationState {
        // Reads every stored value of the row, not only the columns this operation changes.
        return ModifyFormTableValuesOperationState.fromFormTableValues(
            formTableValueRepository.getByRowUid(tableRowToModify.rowUid).list().map { it.toFormTableValue() },
            tableRowToModify.model,
            formTemplateUid
        )
    }

    override val operationType: OperationType
        get() = OperationType.MODIFY_FORM_TABLE_ROW_VALUES

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // Built from newState, not from tableValuesToModify.
        val request = ModifyFormTableValueRequest(
            projectUid,
            formInstanceUid,
            newState.tableValues,
            newState.tableRow,
            network.forgeAPIEnvironment
        )

        return network.pushRequest(request).operationResponse
    }

    /**
     * Only the form instance uid is reported, not the row uid.
     */
    override val relatedTargetIdentifiers: List<String> get() = listOf(formInstanceUid.uidString)

    /**
     * Serializable so it can be persisted through the serializer handed to the base constructors.
     */
    @Serializable
    class ModifyFormTableValuesOperationState(
        val tableValues: List<FormTableValueCreatable>,
        val tableRow: FormTableRowCreatable,
        val formTemplateUid: FormTemplateUid,
    ) {
        companion object {
            /**
             * Shared by the first constructor and fetchCurrentState, so both wrap values in the
             * same way.
             */
            fun fromFormTableValues(
                values: List<FormTableValue>,
                formTableRow: FormTableRow,
                formTemplateUid: FormTemplateUid,
            ) = ModifyFormTableValuesOperationState(
                values.map { FormTableValueCreatable.fromFormTableValue(it) },
                FormTableRowCreatable.fromFormTableRow(formTableRow),
                formTemplateUid
            )
        }
    }
}
