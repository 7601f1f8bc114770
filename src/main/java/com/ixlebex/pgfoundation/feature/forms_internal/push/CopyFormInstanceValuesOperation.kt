/*
 * Queues a push operation that copies form field values and form table rows with their values into
 * one target form instance, writes them locally and sends the same data to the server. The first
 * constructor takes source data, checks size limits, rebinds every item to the target instance and
 * gives each table row a new uid. It then stores that result as JSON in `data`. The second
 * constructor rebuilds the operation from a saved `PushOperationState` by decoding that JSON.
 * `commit`, `rollback` and `performOperation` all work from the same two rebound collections, so
 * local writes, local undo and the server request address the same keys.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormFieldValueRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableRowRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableValueRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormFieldValueCompositeKey
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableValueCompositeKey
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormFieldValue
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormTableRow
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormTableValue
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.Serializable

internal class CopyFormInstanceValuesOperation : PushOperation {
    private val syncStateRepository: ProjectDownloadSyncStateRepository
    private val projectUid: ProjectUid
    private val formInstanceUid: FormInstanceUid
    val operationStateData: CopyFormInstanceValuesOperationStateData
    /**
     * Null means there are no field values to copy, and commit, rollback and the request then skip
     * this part; when present, each item already carries the target formInstanceUid.
     */
    private val formFieldValuesToCopy: List<FormFieldValueModel>?
    private val formTableRowsAndValuesToCopy: Map<FormTableRowModel, List<FormTableValueModel>>?

    private val formFieldValueRepository: FormFieldValueRepositoryImpl
    private val formTableRowRepository: FormTableRowRepositoryImpl
    private val formTableValueRepository: FormTableValueRepositoryImpl

    /**
     * `getNewTableRowUid` receives the source row uid and defaults to a random UUID, so by default
     * each copy gets a fresh row.
     */
    constructor(
        description: String,
        formInstanceUid: FormInstanceUid,
        formFieldValuesToCopyFromSource: List<FormFieldValueModel>?,
        formTableRowsAndValuesToCopyFromSource: Map<FormTableRowModel, List<FormTableValueModel>>?,
        formFieldValueRepository: FormFieldValueRepositoryImpl,
        formTableRowRepository: FormTableRowRepositoryImpl,
        formTableValueRepository: FormTableValueRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository,
        getNewTableRowUid: (FormTableRowUid) -> FormTableRowUid = { FormTableRowUid(UUIDUtil.newUUID()) }
    ): super(
        localizedDescription = description,
        targetIdentifier = formInstanceUid.uidString
    ) {
        if (formFieldValuesToCopyFromSource != null) {
            // With 11 values, `require` throws IllegalArgumentException before any field is set; a
            // null list skips the check.
            require(formFieldValuesToCopyFromSource.size <= MAX_FORM_FIELD_VALUES) {
                "Cannot copy more than $MAX_FORM_FIELD_VALUES form field values"
            }
        }
        
        if (formTableRowsAndValuesToCopyFromSource != null) {
            // Counts values across all rows, not rows: rows holding 6 and 5 values give 11 and
            // fail, while rows with empty value lists add nothing.
            require(formTableRowsAndValuesToCopyFromSource.values.sumOf { it.size } <= MAX_FORM_TABLE_VALUES) {
                "Cannot copy more than $MAX_FORM_TABLE_VALUES form table values"
            }
        }
        
        if (formTableRowsAndValuesToCopyFromSource != null) {
            require(formTableRowsAndValuesToCopyFromSource.keys.none { it.deleted }) {
                "Cannot copy deleted form table rows"
            }
        }

        this.syncStateRepository = syncStateRepository
        // Both constructors take projectUid from the field value repository rather than from a
        // parameter.
        this.projectUid = formFieldValueRepository.projectUid
        this.formInstanceUid = formInstanceUid
        this.formFieldValuesToCopy = formFieldValuesToCopyFromSource?.map {
            it.copy(formInstanceUid = formInstanceUid)
        }
        // Every row and all of its values take the same new uid, so the link between them survives
        // the copy; for example, row A with two values becomes row A′ and both values get A′ as
        // rowUid.
        this.formTableRowsAndValuesToCopy = formTableRowsAndValuesToCopyFromSource?.map { (oldFormTableRow, oldFormTableValues) ->
            val newFormTableRowUid = getNewTableRowUid(oldFormTableRow.rowUid)

            val newFormTableRow = oldFormTableRow.copy(
                rowUid = newFormTableRowUid,
                formInstanceUid = formInstanceUid
            )

            val newFormTableValues = oldFormTableValues.map { oldFormTableValue ->
                oldFormTableValue.copy(
                    rowUid = newFormTableRowUid,
                    formInstanceUid = formInstanceUid
                )
            }

            newFormTableRow to newFormTableValues
        }?.toMap()

        this.formFieldValueRepository = formFieldValueRepository
        this.formTableRowRepository = formTableRowRepository
        this.formTableValueRepository = formTableValueRepository
        
        // Flattening drops the map, so after this the only link between a row and its values is
        // the shared rowUid, which `mapRowsToValues` relies on.
        this.operationStateData = CopyFormInstanceValuesOperationStateData(
            formFieldValuesToCopy = this.formFieldValuesToCopy,
            formTableRowsToCopy = this.formTableRowsAndValuesToCopy?.keys,
            formTableValuesToCopy = this.formTableRowsAndValuesToCopy?.values?.flatten()
        )

        // The second constructor restores the operation from this string, so everything commit,
        // rollback and the request need must be in the state data.
        this.data = PG_JSON.encodeToString(CopyFormInstanceValuesOperationStateData.serializer(), this.operationStateData)
    }

    /**
     * Runs no limit checks and assigns no new uids; the saved items already carry the uids chosen
     * at creation, so a restored operation writes and deletes the same rows.
     */
    constructor(
        operationState: PushOperationState,
        formFieldValueRepository: FormFieldValueRepositoryImpl,
        formTableRowRepository: FormTableRowRepositoryImpl,
        formTableValueRepository: FormTableValueRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState) {
        this.syncStateRepository = syncStateRepository
        this.projectUid = formFieldValueRepository.projectUid
        // The target uid is the form instance uid, because the first constructor passed
        // `formInstanceUid.uidString` as `targetIdentifier`.
        this.formInstanceUid = FormInstanceUid(operationState.targetUid)
        this.operationStateData = PG_JSON.decodeFromString(CopyFormInstanceValuesOperationStateData.serializer(), operationState.data_)
        this.formFieldValuesToCopy = operationStateData.formFieldValuesToCopy
        this.formTableRowsAndValuesToCopy = operationStateData.mapRowsToValues()

        this.formFieldValueRepository = formFieldValueRepository
        this.formTableRowRepository = formTableRowRepository
        this.formTableValueRepository = formTableValueRepository
    }

    override val operationType: OperationType
        get() = OperationType.COPY_FORM_INSTANCE_VALUES

    override fun commit() {
        // Field values, rows and then table values are written in three separate transactions in
        // that order, so rows exist before the values that point at them.
        formFieldValueRepository.transacter.transaction {
            formFieldValuesToCopy?.forEach { formFieldValueRepository.upsert(it.toFormFieldValue()) }
        }

        formTableRowRepository.transacter.transaction {
            formTableRowsAndValuesToCopy?.keys?.forEach { formTableRowRepository.upsert(it.toFormTableRow()) }
        }

        formTableValueRepository.transacter.transaction {
            formTableRowsAndValuesToCopy?.values?.forEach { valuesInRow ->
                valuesInRow.forEach { value ->
                    formTableValueRepository.upsert(value.toFormTableValue())
                }
            }
        }
    }

    override fun rollback(reason: RollbackReason) {
        // Deletes by the same keys commit wrote: field values by instance and field uid, rows by
        // rowUid, and table values by rowUid and column name; a null collection skips its delete.
        formFieldValuesToCopy?.map { FormFieldValueCompositeKey(it.formInstanceUid, it.formFieldUid) }?.also { formFieldValueRepository.delete(it) }
        formTableRowsAndValuesToCopy?.keys?.map { it.rowUid }?.also { formTableRowRepository.delete(it) }
        formTableRowsAndValuesToCopy?.values?.flatten()?.map { FormTableValueCompositeKey(rowUid = it.rowUid, columnName = it.columnName) }?.also { formTableValueRepository.delete(it) }
    }

    override suspend fun performOperation(
        clientHooks: PushQueueClientHooks,
        context: PushQueueNetwork
    ): OperationResponse {
        // Sends the rebound items with their new row uids, so the server's copy uses the same keys
        // as the local one.
        val copyFormInstanceValuesRequest = CopyFormInstanceValuesRequest(
            projectUid = projectUid,
            formInstanceUid = formInstanceUid,
            formFieldValuesToCopy = formFieldValuesToCopy,
            formTableRowsAndValuesToCopy = formTableRowsAndValuesToCopy,
            environment = context.forgeAPIEnvironment,

            )
        // Returns only the `operationResponse` part of the push result.
        return context.pushRequest(copyFormInstanceValuesRequest).operationResponse
    }

    override fun category(): OperationCategory {
        // Reported as a CREATE because the copy adds new rows and values to the target instance.
        return OperationCategory.CREATE
    }

    @Serializable
    class CopyFormInstanceValuesOperationStateData(
        val formFieldValuesToCopy: List<FormFieldValueModel>?,
        val formTableRowsToCopy: Set<FormTableRowModel>?,
        val formTableValuesToCopy: List<FormTableValueModel>?
    ) {
        /**
         * Each row keeps the values whose rowUid matches its own: rows R1 and R2 with values for
         * R1, R1 and R2 give R1 two values and R2 one. Values that match no row are dropped, and a
         * null values list maps every row to an empty list.
         */
        fun mapRowsToValues(): Map<FormTableRowModel, List<FormTableValueModel>>? {
            return formTableRowsToCopy?.associateWith { formTableRow ->
                formTableValuesToCopy
                    ?.filter {
                        it.rowUid == formTableRow.rowUid
                    } ?: emptyList()
            }
        }
    }

    companion object {
        const val LOGGING_TAG = "CopyFormInstanceValuesOperation"

        /**
         * These limits are enforced only when an operation is first created, not when one is
         * restored from saved state.
         */
        const val MAX_FORM_FIELD_VALUES = 10
        const val MAX_FORM_TABLE_VALUES = 10
    }
}
