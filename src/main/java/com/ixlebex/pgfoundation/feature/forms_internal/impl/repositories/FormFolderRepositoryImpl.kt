/*
 * Stores and reads form folders for one project through generated FormFolderQueries. Read methods
 * wrap queries in ListQuery or OneQuery and share one private mapper that builds FormFolderModel
 * from each row. Write methods (upsert, delete, deleteAll) call the queries directly. The queries
 * object also serves as the transacter, so callers can group these writes in one transaction.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFolder
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFolderQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFolderRepository
import com.ixlebex.pgfoundation.forms.models.FormFolderModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * projectUid is handed to ProjectScopedRepository and is not stored in this class.
 */
internal class FormFolderRepositoryImpl(
    private val pushOperationConsumerProvider: () -> Any?,
    projectUid: ProjectUid,
    private val formFolderQueries: FormFolderQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository,
) : ProjectScopedRepository<FormFolder>(projectUid),
    SyncableRepository<FormFolder, FormFolderUid>,
    FormFolderRepository,
    Upsertable<FormFolder>,
    Deletable<FormFolderUid> {

    /**
     * The folder queries object doubles as the Transacter, so transactions opened through this
     * repository wrap these folder statements.
     */
    override val transacter: Transacter = formFolderQueries

    override fun getAllFormFolders(): ListQuery<FormFolderModel> {
        return ListQuery(formFolderQueries.getAll(::formFolderModelMapper))
    }

    /**
     * A null formFolderUid is passed to the query unchanged; no default parent is substituted
     * here.
     */
    override fun getByParentUid(
        formFolderUid: FormFolderUid?
    ): ListQuery<FormFolderModel> {
        return ListQuery(formFolderQueries.getByParentUid(formFolderUid, ::formFolderModelMapper))
    }

    /**
     * The result type is nullable, allowing for a uid that matches no row.
     */
    override fun getByUid(
        uid: FormFolderUid
    ): OneQuery<FormFolderModel?> {
        return OneQuery(formFolderQueries.getByUid(uid, ::formFolderModelMapper))
    }

    /**
     * The FormFolder row is passed through as given; insert-versus-update is decided by the upsert
     * query.
     */
    override fun upsert(
        item: FormFolder
    ) {
        formFolderQueries.upsert(item)
    }

    override fun deleteAll() {
        formFolderQueries.deleteAll()
    }

    override fun delete(
        uids: Collection<FormFolderUid>
    ) {
        // An empty collection returns before any query runs, so delete(emptyList()) executes
        // nothing.
        if (uids.isEmpty()) {
            return
        }
        formFolderQueries.delete(uids)
    }

    override fun delete(
        key: FormFolderUid
    ) {
        // Reuses the batch delete with a one-element list. The list is never empty, so the early
        // return does not apply.
        formFolderQueries.delete(listOf(key))
    }

    /**
     * Parameters follow the query's column order; named arguments keep the model fields matched
     * even though several share types, such as createdAt and updatedAt.
     */
    private fun formFolderModelMapper(
        uid: FormFolderUid,
        parentUid: FormFolderUid?,
        name: String,
        createdAt: AbsoluteDateTime,
        userCreatedAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime,
        createdBy: OxygenUid,
        updatedBy: OxygenUid?,
    ): FormFolderModel = FormFolderModel(
        uid = uid,
        parentUid = parentUid,
        name = name,
        createdAt = createdAt,
        userCreatedAt = userCreatedAt,
        updatedAt = updatedAt,
        createdBy = createdBy,
        updatedBy = updatedBy,
    )
}
