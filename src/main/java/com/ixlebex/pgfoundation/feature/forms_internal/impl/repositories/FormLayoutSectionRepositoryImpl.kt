/*
 * Exposes the form layout section table through generated SQLDelight queries, turning each row
 * into a FormLayoutSectionModel or a lighter FormLayoutSectionTitleModel. Reads return ListQuery
 * or OneQuery wrappers around those queries, with one of the two private mappers turning the raw
 * columns into a model. Writes and deletes go straight to the same query object, which also serves
 * as the transacter, so all of them share one database.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSection
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionRepository
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionTitleModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionType
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * Implementation of [FormLayoutSectionRepository].
 */
class FormLayoutSectionRepositoryImpl(
    private val pushOperationConsumerProvider: () -> Any?,
    projectUid: ProjectUid,
    private val formLayoutSectionQueries: FormLayoutSectionQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : ProjectScopedRepository<FormLayoutSection>(projectUid),
    SyncableRepository<FormLayoutSection, FormLayoutSectionUid>,
    FormLayoutSectionRepository,
    Upsertable<FormLayoutSection>,
    Deletable<FormLayoutSectionUid> {

    /**
     * The generated queries object doubles as the transacter, so transactions opened through this
     * repository cover the same database its queries use.
     */
    override val transacter: Transacter = formLayoutSectionQueries

    /**
     * Each row passes through formLayoutSectionMapper, so callers get models rather than generated
     * FormLayoutSection rows.
     */
    override fun getAll(): ListQuery<FormLayoutSectionModel> {
        return ListQuery(
            formLayoutSectionQueries.getAll(mapper = ::formLayoutSectionMapper)
        )
    }

    /**
     * Wrapped in OneQuery because the uid selects one row.
     */
    override fun getByUid(uid: FormLayoutSectionUid): OneQuery<FormLayoutSectionModel> {
        return OneQuery(
            formLayoutSectionQueries.getByUid(
                uid, mapper = ::formLayoutSectionMapper
            )
        )
    }

    /**
     * Row order comes from the query named for display index; the mapper does not reorder
     * anything.
     */
    override fun getByLayoutUidOrderedByDisplayIndex(layoutUid: FormLayoutUid): ListQuery<FormLayoutSectionModel> {
        return ListQuery(
            formLayoutSectionQueries.getByLayoutUidOrderedByDisplayIndex(
                layoutUid, mapper = ::formLayoutSectionMapper
            )
        )
    }

    /**
     * Uses the title mapper, so only uid, both indices, labels and form uid are read into each
     * result.
     */
    override fun getTitleByLayoutUidOrderedByDisplayIndex(layoutUid: FormLayoutUid): ListQuery<FormLayoutSectionTitleModel> {
        return ListQuery(
            formLayoutSectionQueries.getTitleByLayoutUidOrderedByDisplayIndex(
                layoutUid,
                mapper = ::formLayoutSectionTitleMapper
            )
        )
    }

    /**
     * Removes every row the deleteAll query targets, with no project filter applied here.
     */
    override fun deleteAll() {
        formLayoutSectionQueries.deleteAll()
    }

    /**
     * An empty collection is passed through to the query unchanged.
     */
    override fun delete(uids: Collection<FormLayoutSectionUid>) {
        formLayoutSectionQueries.delete(uids)
    }

    override fun upsert(item: FormLayoutSection) {
        formLayoutSectionQueries.upsert(item)
    }

    /**
     * Wraps the single key in a one-element set so single and bulk deletes share one query.
     */
    override fun delete(key: FormLayoutSectionUid) {
        formLayoutSectionQueries.delete(setOf(key))
    }

    /**
     * Narrows both indices from Long to Int with toInt, so stored values must fit in Int to reach
     * the model unchanged. The nullable enum columns are unwrapped with enumValue() only when
     * present, so a null column stays null in the model.
     */
    private fun formLayoutSectionMapper(
        uid: FormLayoutSectionUid,
        layoutUid: FormLayoutUid,
        sortIndex: Long,
        displayIndex: Long,
        type: DbEnum<FormLayoutSectionType>?,
        label: String?,
        labelI18n: String?,
        description: String?,
        assigneeUid: String?,
        assigneeType: DbEnum<FormAssigneeType>?,
        formUid: FormSectionUid?
    ) = FormLayoutSectionModel(
        uid, layoutUid, sortIndex.toInt(), displayIndex.toInt(),
        type?.enumValue(), label, labelI18n, description, assigneeUid, assigneeType?.enumValue(), formUid
    )

    /**
     * Unlike the full mapper, this keeps sortIndex and displayIndex as Long.
     */
    private fun formLayoutSectionTitleMapper(
        uid: FormLayoutSectionUid,
        sortIndex: Long,
        displayIndex: Long,
        label: String?,
        labelI18n: String?,
        formUid: FormSectionUid?
    ) = FormLayoutSectionTitleModel(
        uid, sortIndex, displayIndex, label, labelI18n, formUid
    )

}
