/*
 * Stores and reads form table rows for one project through SQLDelight queries, and turns row
 * creation and delete-flagging into queued push operations. Every read maps database columns into
 * a FormTableRowModel through the one private mapper at the bottom. Local writes such as upsert
 * and delete go straight to the queries. The two push methods build an operation that holds this
 * repository and the download sync state repository, add it to the consumer returned by the
 * provider, and return the new operation's uid. The provider is called each time a push happens,
 * not when the repository is built.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRowQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableRowRepository
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableRowCreatable
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormTableRow
import com.ixlebex.pgfoundation.feature.forms_internal.push.CreateFormTableRowOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.FlagFormTableRowDeletedOperation
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableIdentifier
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

class FormTableRowRepositoryImpl(
    private val pushOperationConsumerProvider: () -> Any,
    projectUid: ProjectUid,
    private val formTableRowQueries: FormTableRowQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : ProjectScopedRepository<FormTableRow>(projectUid), SyncableRepository<FormTableRow, FormTableRowUid>, FormTableRowRepository,
    Upsertable<FormTableRow>,
    Deletable<FormTableRowUid> {

    /**
     * The generated queries object doubles as the transacter, so transactions opened through this
     * repository run against the same database as its reads and writes.
     */
    override val transacter: Transacter = formTableRowQueries

    override fun getByFormInstanceUid(
        uid: FormInstanceUid,
        excludeDeleted: Boolean
    ): ListQuery<FormTableRowModel> {
        // The flag only chooses between two queries; both use the same mapper, so callers get the
        // same model shape either way.
        return if (excludeDeleted) {
            ListQuery(
                formTableRowQueries.getByFormInstanceUidExcludeDeleted(
                    formInstanceUid = uid,
                    mapper = ::formTableRowModelMapper
                )
            )
        } else {
            ListQuery(
                formTableRowQueries.getByFormInstanceUid(
                    formInstanceUid = uid,
                    mapper = ::formTableRowModelMapper
                )
            )
        }
    }

    override fun getByRowUid(rowUid: FormTableRowUid): OneQuery<FormTableRowModel> {
        return OneQuery(
            formTableRowQueries.getByRowUid(
                rowUid = rowUid,
                mapper = ::formTableRowModelMapper
            )
        )
    }

    override fun deleteAll() {
        formTableRowQueries.deleteAll()
    }

    override fun delete(uids: Collection<FormTableRowUid>) {
        formTableRowQueries.delete(uids)
    }

    fun deleteByFormInstanceUid(uids: Collection<FormInstanceUid>) {
        formTableRowQueries.deleteByFormInstanceUid(uids)
    }

    /**
     * The single-uid overload wraps the uid in a one-element list so that both overloads run the
     * same collection query.
     */
    fun deleteByFormInstanceUid(uid: FormInstanceUid) {
        formTableRowQueries.deleteByFormInstanceUid(listOf(uid))
    }

    override fun pushFlagFormTableRowDeleted(
        operationDescription: String,
        formTemplateUid: FormTemplateUid,
        formTableRowToModify: FormTableRowModel
    ): OperationUid {
        // The row is converted with deleteOverride set to true, so the operation carries the row
        // already marked as deleted.
        val operation = FlagFormTableRowDeletedOperation(
            description = operationDescription,
            formTemplateUid = formTemplateUid,
            formTableRowToModify = formTableRowToModify.toFormTableRow(deleteOverride = true),
            formTableRowRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository
        )

        (pushOperationConsumerProvider() as PushOperationConsumer).add(operation)
        // The provider is declared to return Any, and the cast on the line above throws
        // ClassCastException if it returns something else. In that case the operation is never
        // queued and no uid is returned.
        return operation.uid
    }

    override fun upsert(item: FormTableRow) {
        formTableRowQueries.upsert(item)
    }

    override fun delete(key: FormTableRowUid) {
        // A single key reuses the collection delete query by wrapping it in a one-element list.
        formTableRowQueries.delete(listOf(key))
    }

    override fun pushCreateTableRow(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid
    ): Pair<OperationUid, FormTableRowUid> {
        // New rows go after the current highest rank, or start at 0 when the table has none
         val nextRankNumber = OneQuery(
            formTableRowQueries.getMaxRank(
                formInstanceUid = formInstanceUid,
                formFieldUid = formFieldUid
            )
        ).maybe()?.let { it.MAX?.plus(1) } ?: 0L
        // The row uid is generated locally, so the caller can refer to the new row before the push
        // operation has run.
        val formTableRowUid = FormTableRowUid(UUIDUtil.newUUID())
        // For a table whose rows have ranks 0, 1 and 4, MAX is 4 and the new row gets rank 5. When
        // getMaxRank returns no row, or a row whose MAX is null, the rank falls back to 0.
        val payload = FormTableRowCreatable(
            rowUid = formTableRowUid,
            formInstanceUid = formInstanceUid,
            deleted = false,
            rank = nextRankNumber,
            formFieldUid = formFieldUid
        )
        val operation = CreateFormTableRowOperation(
            localizedDescription = operationDescription,
            creatable = payload,
            repository = this,
            downloadSyncStateRepository = projectDownloadSyncStateRepository
        )

        (pushOperationConsumerProvider() as PushOperationConsumer).add(operation)
        // Both uids are returned so the caller can track the queued operation and the row it will
        // create.
        return Pair(operation.uid, formTableRowUid)
    }

    /**
     * The parameter order and types must match the columns the queries pass to their mapper. A
     * null table identifier stays null, and any other value is converted with enumValue.
     */
    private fun formTableRowModelMapper(
        rowUid: FormTableRowUid,
        formInstanceUid: FormInstanceUid,
        isDeleted: Boolean,
        rank: Long,
        formFieldUid: FormFieldUid,
        tableIdentifier: DbEnum<FormTableIdentifier>?
    ) = FormTableRowModel(
        rowUid = rowUid,
        formInstanceUid = formInstanceUid,
        deleted = isDeleted,
        rank = rank,
        formFieldUid = formFieldUid,
        tableIdentifier = tableIdentifier?.enumValue()
    )
}
