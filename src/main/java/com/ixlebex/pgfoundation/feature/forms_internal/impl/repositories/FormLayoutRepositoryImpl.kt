/*
 * Provides SQLDelight-backed storage for the form layouts of one project. Reads wrap the generated
 * queries in ListQuery or OneQuery and turn each row into a FormLayoutModel through a private
 * mapper. Writes (upsert and delete) go straight to the generated queries. The queries object also
 * serves as the transacter, so callers can group several of these writes into one transaction.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayout
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutRepository
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutType
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

internal class FormLayoutRepositoryImpl(
    private val pushOperationConsumerProvider: () -> Any?,
    projectUid: ProjectUid,
    private val formLayoutQueries: FormLayoutQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository,
) : ProjectScopedRepository<FormLayout>(projectUid),
    SyncableRepository<FormLayout, FormLayoutUid>,
    FormLayoutRepository,
    Upsertable<FormLayout>,
    Deletable<FormLayoutUid> {
    /**
     * The generated queries class is itself a Transacter, so transactions opened through this
     * property cover the same queries.
     */
    override val transacter: Transacter = formLayoutQueries

    override fun getAll(): ListQuery<FormLayoutModel> {
        // The mapper is passed as a function reference, so each row is turned into a model when
        // the query runs.
        return ListQuery(formLayoutQueries.getAll(mapper = ::formLayoutMapper))
    }

    override fun getByUid(uid: FormLayoutUid): OneQuery<FormLayoutModel> {
        return OneQuery(formLayoutQueries.getByUid(uid, mapper = ::formLayoutMapper))
    }

    override fun deleteAll() {
        formLayoutQueries.deleteAll()
    }

    override fun delete(uids: Collection<FormLayoutUid>) {
        formLayoutQueries.delete(uids)
    }

    override fun upsert(item: FormLayout) {
        formLayoutQueries.upsert(item)
    }

    /**
     * Deleting one key reuses the collection delete with a one-element set, so both paths run the
     * same query.
     */
    override fun delete(key: FormLayoutUid) {
        formLayoutQueries.delete(setOf(key))
    }

    private fun formLayoutMapper(
        uid: FormLayoutUid,
        type: DbEnum<FormLayoutType>,
        description: String?,
        hasSectionAssignees: Boolean,
    ): FormLayoutModel {
        // UNDEFINED is passed to enumValue as the fallback layout type for a stored value it
        // cannot map.
        return FormLayoutModel(uid, type.enumValue(FormLayoutType.UNDEFINED), description, hasSectionAssignees)
    }
}
