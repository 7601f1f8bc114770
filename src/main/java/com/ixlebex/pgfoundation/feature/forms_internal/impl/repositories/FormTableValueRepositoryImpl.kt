/*
 * Reads, writes and queues edits for the cell values of form tables stored in a SQLDelight
 * database, with each value keyed by a table row uid plus a column name. Reads wrap the generated
 * queries in ListQuery and turn each row into a FormTableValueModel through one shared private
 * mapper. Deletes work by composite key or by form instance, and upsert passes entities straight
 * to the queries. The two push methods turn models back into database entities and wrap them with
 * the row in a ModifyFormTableRowOperation. They then hand that operation to the consumer supplied
 * by the provider and return its uid.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValueQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableValueRepository
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableValueCompositeKey
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormTableRow
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormTableValue
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormTableRowOperation
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

class FormTableValueRepositoryImpl(
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    projectUid: ProjectUid,
    private val formTableValueQueries: FormTableValueQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : ProjectScopedRepository<FormTableValue>(projectUid),
    SyncableRepository<FormTableValue, FormTableValueCompositeKey>,
    FormTableValueRepository,
    Upsertable<FormTableValue>,
    Deletable<FormTableValueCompositeKey> {

    /**
     * excludeDeleted only chooses between two generated queries. Both use the same mapper, so
     * callers get the same model shape either way.
     */
    override fun getByFormInstanceUid(
        uid: FormInstanceUid,
        excludeDeleted: Boolean
    ): ListQuery<FormTableValueModel> =
        if (excludeDeleted) {
            ListQuery(
                formTableValueQueries.getByFormInstanceUidExcludeDeleted(
                    uid,
                    ::formTableValueModelMappper
                )
            )
        } else {
            ListQuery(formTableValueQueries.getByFormInstanceUid(uid, ::formTableValueModelMappper))
        }

    override fun getByRowUid(uid: FormTableRowUid): ListQuery<FormTableValueModel> =
        ListQuery(formTableValueQueries.getByRowUid(uid, ::formTableValueModelMappper))

    override fun deleteAll() {
        formTableValueQueries.deleteAll()
    }

    /**
     * Runs one delete statement per key and does not batch them or open a transaction here. If one
     * key fails, the keys before it stay deleted. An empty collection issues no statements.
     */
    override fun delete(uids: Collection<FormTableValueCompositeKey>) {
        uids.forEach { key ->
            formTableValueQueries.delete(
                key.rowUid,
                DbEnum.Value(key.columnName)
            )
        }
    }

    /**
     * Unlike delete(uids), the whole collection goes to one generated statement.
     */
    fun deleteByFormInstanceUid(uids: Collection<FormInstanceUid>) {
        formTableValueQueries.deleteByFormInstanceUid(uids)
    }

    override fun upsert(item: FormTableValue) = formTableValueQueries.upsert(item)

    override fun delete(key: FormTableValueCompositeKey) {
        formTableValueQueries.delete(key.rowUid, DbEnum.Value(key.columnName))
    }

    /**
     * Wraps the single value in a one-element list so it builds the same operation as
     * pushTableRowValues. Note the parameter order: the row comes before the value here, but after
     * the values in the plural method.
     */
    override fun pushTableRowValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formTableRowToModify: FormTableRowModel,
        formTableValueToModify: FormTableValueModel
    ): OperationUid {
        val operation = ModifyFormTableRowOperation(
            operationDescription,
            formInstanceUid,
            formTemplateUid,
            listOf(formTableValueToModify.toFormTableValue()),
            formTableRowToModify.toFormTableRow(),
            this,
            projectDownloadSyncStateRepository,
        )
        // The provider is called on every push, so the consumer is looked up at call time rather
        // than held from construction. The returned uid is the operation's own uid, not a database
        // key.
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    override fun pushTableRowValues(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formTableValuesToModify: List<FormTableValueModel>,
        formTableRowToModify: FormTableRowModel
    ): OperationUid {
        // Each model is converted with toFormTableValue before the operation is built, so the
        // operation carries database entities rather than UI models.
        val operation = ModifyFormTableRowOperation(
            operationDescription,
            formInstanceUid,
            formTemplateUid,
            formTableValuesToModify.map(FormTableValueModel::toFormTableValue),
            formTableRowToModify.toFormTableRow(),
            this,
            projectDownloadSyncStateRepository,
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * SQLDelight query classes are Transacters themselves, so the queries object is exposed
     * directly and needs no separate database handle.
     */
    override val transacter: Transacter = formTableValueQueries

    /**
     * The parameter order must match the column order of the generated queries, because the mapper
     * is passed by reference to all three reads. The !! makes the read throw a
     * NullPointerException whenever enumValue() returns null for a stored column name.
     */
    private fun formTableValueModelMappper(
        rowUid: FormTableRowUid,
        formInstanceUid: FormInstanceUid,
        columnName: DbEnum<FormTableColumnIdentifier>,
        numberVal: Double?,
        textVal: String?,
        timespanMillisecondsVal: Double?,
        uidVal: String?
    ) = FormTableValueModel(
        rowUid, formInstanceUid, columnName.enumValue()!!,
        numberVal, textVal, timespanMillisecondsVal, uidVal
    )
}
