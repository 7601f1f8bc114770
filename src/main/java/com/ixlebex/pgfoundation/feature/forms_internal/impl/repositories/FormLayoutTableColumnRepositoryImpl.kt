/*
 * Stores and reads form layout table columns for one project by delegating to generated SQLDelight
 * queries. Reads build lazy queries, wrap them in ListQuery or OneQuery, and convert each row to a
 * FormLayoutTableColumnModel with a private mapper. Writes pass database rows or uids straight to
 * the generated statements, and both delete overloads share one statement. The queries object also
 * serves as the repository's transacter, so callers that group these reads and writes in a
 * transaction use the same database connection.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutTableColumnUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutTableColumn
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutTableColumnQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutTableColumnRepository
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableCalcType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableColumnModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * The project uid goes only to the ProjectScopedRepository base constructor. The remaining
 * interfaces are met by plain delegation to formLayoutTableColumnQueries.
 */
class FormLayoutTableColumnRepositoryImpl(
    private val pushOperationConsumerProvider: () -> Any?,
    projectUid: ProjectUid,
    private val formLayoutTableColumnQueries: FormLayoutTableColumnQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : ProjectScopedRepository<FormLayoutTableColumn>(
    projectUid
    ),
    SyncableRepository<FormLayoutTableColumn, FormLayoutTableColumnUid>,
    FormLayoutTableColumnRepository,
    Upsertable<FormLayoutTableColumn>,
    Deletable<FormLayoutTableColumnUid> {

    /**
     * Generated SQLDelight query classes extend TransacterImpl, so the queries object can serve as
     * the Transacter. Any transaction opened through this property therefore covers the statements
     * used below.
     */
    override val transacter: Transacter = formLayoutTableColumnQueries

    /**
     * No rows are read here. The SQLDelight query runs only when the ListQuery wrapper executes
     * it, and each row is then built into a model by formLayoutTableColumnMapper.
     */
    override fun getAll(): ListQuery<FormLayoutTableColumnModel> = ListQuery(
        query = formLayoutTableColumnQueries.getAll(
            mapper = ::formLayoutTableColumnMapper
        )
    )

    /**
     * Uses the same lazy query and row mapping as getAll, narrowed by the generated query's uid
     * parameter. The result is wrapped as OneQuery instead of a list.
     */
    override fun getByUid(
        uid: FormLayoutTableColumnUid
    ): OneQuery<FormLayoutTableColumnModel> = OneQuery(
        query = formLayoutTableColumnQueries.getByUid(
            uid = uid,
            mapper = ::formLayoutTableColumnMapper
        )
    )

    /**
     * Both keys go to the generated query together, so the result holds only columns that match
     * this layout and this section item.
     */
    override fun getByLayoutUidAndLayoutSectionItemUid(
        layoutUid: FormLayoutUid,
        layoutSectionItemUid: FormLayoutSectionItemUid
    ): ListQuery<FormLayoutTableColumnModel> = ListQuery(
        query = formLayoutTableColumnQueries.getByLayoutUidLayoutSectionItemUid(
            layoutUid = layoutUid,
            layoutSectionItemUid = layoutSectionItemUid,
            mapper = ::formLayoutTableColumnMapper
        )
    )

    /**
     * Written as an expression body, so it returns whatever the generated deleteAll statement
     * returns.
     */
    override fun deleteAll() = formLayoutTableColumnQueries.deleteAll()

    /**
     * The whole collection goes to one statement instead of one call per uid.
     */
    override fun delete(uids: Collection<FormLayoutTableColumnUid>) {
        formLayoutTableColumnQueries.delete(uids)
    }

    /**
     * Takes the database row type, not the model returned by the reads. The row is passed through
     * without any conversion.
     */
    override fun upsert(item: FormLayoutTableColumn) {
        formLayoutTableColumnQueries.upsert(item)
    }

    /**
     * A single key is wrapped in a one-element set so that it runs through the same
     * collection-based delete statement as the batch overload.
     */
    override fun delete(key: FormLayoutTableColumnUid) {
        formLayoutTableColumnQueries.delete(setOf(key))
    }

    // Maps a database row to the model; an unknown column type falls back to UNDEFINED.
    private fun formLayoutTableColumnMapper(
        uid: FormLayoutTableColumnUid,
        layoutUid: FormLayoutUid,
        layoutSectionItemUid: FormLayoutSectionItemUid,
        sortIndex: Long,
        presets: List<String>?,
        prominence: DbEnum<FormLayoutTableProminence>?,
        valueName: DbEnum<FormTableColumnIdentifier>?,
        valuesProvider: DbEnum<FormLayoutTableValueProvider>?,
        label: String?,
        labelI18n: String?,
        shortLabel: String?,
        shortLabelI18n: String?,
        placeholderLabel: String?,
        placeholderLabelI18n: String?,
        calc: DbEnum<FormLayoutTableCalcType>?,
        format: DbEnum<FormLayoutTableFormat>?,
        size: DbEnum<FormLayoutTableSize>?,
        type: DbEnum<FormLayoutTableType>
    ): FormLayoutTableColumnModel = FormLayoutTableColumnModel(
        uid,
        layoutUid,
        layoutSectionItemUid,
        sortIndex.toInt(),
        presets = presets.orEmpty(),
        prominence = prominence?.enumValue(),
        valueName = valueName?.enumValue(),
        valuesProvider = valuesProvider?.enumValue(),
        label = label,
        labelI18n = labelI18n,
        shortLabel = shortLabel,
        shortLabelI18n = shortLabelI18n,
        placeholderLabel = placeholderLabel,
        placeholderLabelI18n = placeholderLabelI18n,
        calc = calc?.enumValue(),
        format = format?.enumValue(),
        size = size?.enumValue(),
        type = type.enumValue(FormLayoutTableType.UNDEFINED)
    )
}
