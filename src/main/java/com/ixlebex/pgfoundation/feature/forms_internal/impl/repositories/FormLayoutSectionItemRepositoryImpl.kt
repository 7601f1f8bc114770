/*
 * Reads and writes form layout section items for one project through SQLDelight generated queries
 * and turns the rows into domain models. Read methods pass a row mapper into each generated query
 * and wrap the result in ListQuery or OneQuery, so callers get a query object rather than a
 * finished list. Two mappers share the same conversion rules: Long indexes, DbEnum columns with an
 * UNDEFINED fallback for the item type, and empty lists for null presets. Writes go straight to
 * the same query object, which also serves as the transacter. Pagination pairs a count query with
 * a page query for the same layout.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionItem
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionItemQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.forms.models.LabelLocalizableModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemCountModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemIcon
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemTitleModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemWithSectionInfoModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

/**
 * Implements the project-scoped, syncable, upsertable and deletable contracts over a single
 * FormLayoutSectionItemQueries instance; projectUid is handed only to the base class.
 */
class FormLayoutSectionItemRepositoryImpl(
    private val pushOperationConsumerProvider: () -> Any,
    projectUid: ProjectUid,
    private val formLayoutSectionItemQueries: FormLayoutSectionItemQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : ProjectScopedRepository<FormLayoutSectionItem>(projectUid), SyncableRepository<FormLayoutSectionItem, FormLayoutSectionItemUid>, FormLayoutSectionItemRepository,
    Upsertable<FormLayoutSectionItem>, Deletable<FormLayoutSectionItemUid> {

    /**
     * SQLDelight generated query classes are themselves Transacters, so transactions opened
     * through this property run on the same driver as every query in this class.
     */
    override val transacter: Transacter = formLayoutSectionItemQueries

    /**
     * The mapper reference lets SQLDelight build each model straight from the row's columns, with
     * no intermediate row type.
     */
    override fun getAll(): ListQuery<FormLayoutSectionItemModel> {
        return ListQuery(formLayoutSectionItemQueries.getAll(::formLayoutSectionItemMapper))
    }

    override fun getByUid(uid: FormLayoutSectionItemUid): OneQuery<FormLayoutSectionItemModel> {
        return OneQuery(formLayoutSectionItemQueries.getByUid(uid, ::formLayoutSectionItemMapper))
    }

    /**
     * Uses the plain mapper, so section indexes are neither fetched nor checked here.
     */
    override fun getByLayoutUid(formLayoutUid: FormLayoutUid): ListQuery<FormLayoutSectionItemModel> {
        return ListQuery(formLayoutSectionItemQueries.getByLayoutUid(formLayoutUid, ::formLayoutSectionItemMapper))
    }

    /**
     * Uses the stricter mapper, which throws if any row lacks its section display or sort index.
     */
    override fun getByLayoutUidWithSectionInfo(formLayoutUid: FormLayoutUid): ListQuery<FormLayoutSectionItemWithSectionInfoModel> {
        return ListQuery(
            formLayoutSectionItemQueries
                .getByLayoutUidWithSectionInfo(formLayoutUid, ::formLayoutSectionItemWithSectionInfoMapper)
        )
    }

    /**
     * The lambda receives the section label and its localized variant in column order, so swapping
     * the parameters would swap the two texts in the model.
     */
    override fun getSectionLabelBySectionItemUid(formLayoutSectionItemUid: FormLayoutSectionItemUid):
            OneQuery<LabelLocalizableModel> {
        return OneQuery(
            formLayoutSectionItemQueries.getSectionLabelBySectionItemUid(formLayoutSectionItemUid) {
                    label, label_i18n ->
                LabelLocalizableModel(label, label_i18n)
            }
        )
    }

    /**
     * No filter is applied here, so which rows go is decided entirely by the SQL statement.
     */
    override fun deleteAll() {
        formLayoutSectionItemQueries.deleteAll()
    }

    override fun delete(uids: Collection<FormLayoutSectionItemUid>) {
        formLayoutSectionItemQueries.delete(uids)
    }

    /**
     * Insert-or-update behaviour comes from the upsert statement itself; no existence check
     * happens here.
     */
    override fun upsert(item: FormLayoutSectionItem) {
        formLayoutSectionItemQueries.upsert(item)
    }

    /**
     * Wraps the single key in a set so both delete overloads share one statement.
     */
    override fun delete(key: FormLayoutSectionItemUid) {
        formLayoutSectionItemQueries.delete(setOf(key))
    }

    /**
     * Returns one Long, the same count query the paging source uses below, so page totals and this
     * count come from the same SQL.
     */
    override fun getSectionItemCountByLayoutUid(layoutUid: FormLayoutUid): OneQuery<Long> {
        return OneQuery(
            formLayoutSectionItemQueries.getSectionItemCountByLayoutUid(layoutUid)
        )
    }

    /**
     * The data source receives the count query and a factory that builds one page query per
     * requested page, converting the Int limit and offset to the Long values SQL binding expects.
     */
    override fun sectionItemPaginated(
        layoutUid: FormLayoutUid,
        pageSize: Int
    ): PagingQueryDataSource<FormLayoutSectionItemWithSectionInfoModel> {
        return PagingQueryDataSource(
            pageSize,
            formLayoutSectionItemQueries.getSectionItemCountByLayoutUid(layoutUid)
        ) { page ->
            formLayoutSectionItemQueries.getSectionItemPage(
                layoutUid,
                limit = page.limit.toLong(),
                offset = page.offset.toLong(),
                mapper = ::formLayoutSectionItemWithSectionInfoMapper
            )
        }
    }

    /**
     * A missing section display or sort index on the matched row makes the mapper throw instead of
     * returning a partial model.
     */
    override fun getSectionItemWithSectionInfo(uid: FormLayoutSectionItemUid):
            OneQuery<FormLayoutSectionItemWithSectionInfoModel> =
            OneQuery(
                formLayoutSectionItemQueries.getByUidWithSectionInfo(uid, ::formLayoutSectionItemWithSectionInfoMapper)
            )

    /**
     * Runs the title query at once via list(), then groups rows by section. groupBy keeps
     * encounter order, so each section's list stays in the query's display-index order and keys
     * appear in order of first occurrence; rows (s1,a),(s2,b),(s1,c) become {s1:[a,c], s2:[b]}.
     * Sections with no matching item are absent from the map.
     */
    override fun getTitleByLayoutUidOrderedByDisplayIndex(
        layoutUid: FormLayoutUid,
        types: List<FormLayoutSectionItemType>
    ): Map<FormLayoutSectionUid, List<FormLayoutSectionItemTitleModel>> {
        // Each type is wrapped as DbEnum.Value so it binds in the same form in which the type
        // column is stored.
        val typeValues = types.map { DbEnum.Value(it) }
        val titleItems =
            ListQuery(formLayoutSectionItemQueries.getTitleByLayoutUidOrderedByDisplayIndex(layoutUid, typeValues))
                .list()

        val groupedTitleItems = titleItems.groupBy { it.sectionUid }

        // mapValues keeps the section keys and only converts each row, here named index, into a
        // title model.
        return groupedTitleItems.mapValues {
            it.value.map { index ->
                FormLayoutSectionItemTitleModel(
                    uid = index.uid,
                    sortIndex = index.sortIndex,
                    displayIndex = index.displayIndex,
                    label = index.label,
                    formFieldUid = index.formFieldUid
                )
            }
        }
    }

    /**
     * Parameter order must match the column order of the generated queries, since SQLDelight calls
     * this positionally. Indexes are narrowed with toInt, which keeps only the low 32 bits of
     * larger values. The item type is given UNDEFINED as its fallback, the other enums stay
     * nullable, and null presets become an empty list.
     */
    internal fun formLayoutSectionItemMapper(
        uid: FormLayoutSectionItemUid,
        layoutUid: FormLayoutUid,
        sectionUid: FormLayoutSectionUid,
        sortIndex: Long,
        displayIndex: Long?,
        type: DbEnum<FormLayoutSectionItemType>,
        size: DbEnum<FormLayoutSectionItemSize>?,
        label: String?,
        formFieldUid: FormFieldUid,
        valueName: DbEnum<FormLayoutSectionItemValue>?,
        description: String?,
        isRequired: Boolean,
        modifier: DbEnum<FormLayoutSectionItemModifier>?,
        presets: List<String>?,
        addRowLabel: String?,
        addRowLabelI18n: String?,
        emptyStateLabel: String?,
        emptyStateLabelI18n: String?,
        emptyStateReadOnlyLabel: String?,
        emptyStateReadOnlyLabelI18n: String?,
        icon: DbEnum<FormLayoutSectionItemIcon>?
    ): FormLayoutSectionItemModel =
        FormLayoutSectionItemModel(
            uid = uid,
            layoutUid = layoutUid,
            sectionUid = sectionUid,
            sortIndex = sortIndex.toInt(),
            displayIndex = displayIndex?.toInt(),
            type = type.enumValue(FormLayoutSectionItemType.UNDEFINED),
            size = size?.enumValue(),
            label = label,
            formFieldUid = formFieldUid,
            valueName = valueName?.enumValue(),
            description = description,
            isRequired = isRequired,
            modifier = modifier?.enumValue(),
            presets = presets ?: listOf(),
            addRowLabel = addRowLabel,
            addRowLabelI18n = addRowLabelI18n,
            emptyStateLabel = emptyStateLabel,
            emptyStateLabelI18n = emptyStateLabelI18n,
            emptyStateReadOnlyLabel = emptyStateReadOnlyLabel,
            emptyStateReadOnlyLabelI18n = emptyStateReadOnlyLabelI18n,
            icon = icon?.enumValue()
        )

    /**
     * Builds a count model from a section uid, its display index and the item count, in that
     * positional order.
     */
    private fun formLayoutSectionItemCountMapper(
        sectionUid: FormLayoutSectionUid,
        sectionDisplayIndex: Long?,
        count: Long
    ): FormLayoutSectionItemCountModel = FormLayoutSectionItemCountModel(
        sectionUid,
        sectionDisplayIndex,
        count
    )

    /**
     * Same column layout as the plain mapper plus two trailing section columns. Unlike the plain
     * mapper it keeps sortIndex and displayIndex as Long, and it requires both section indexes.
     */
    internal fun formLayoutSectionItemWithSectionInfoMapper(
        uid: FormLayoutSectionItemUid,
        layoutUid: FormLayoutUid,
        sectionUid: FormLayoutSectionUid,
        sortIndex: Long,
        displayIndex: Long?,
        type: DbEnum<FormLayoutSectionItemType>,
        size: DbEnum<FormLayoutSectionItemSize>?,
        label: String?,
        formFieldUid: FormFieldUid,
        valueName: DbEnum<FormLayoutSectionItemValue>?,
        description: String?,
        isRequired: Boolean,
        modifier: DbEnum<FormLayoutSectionItemModifier>?,
        presets: List<String>?,
        addRowLabel: String?,
        addRowLabelI18n: String?,
        emptyStateLabel: String?,
        emptyStateLabelI18n: String?,
        emptyStateReadOnlyLabel: String?,
        emptyStateReadOnlyLabelI18n: String?,
        icon: DbEnum<FormLayoutSectionItemIcon>?,
        sectionDisplayIndex: Long?,
        sectionSortIndex: Long?
    ): FormLayoutSectionItemWithSectionInfoModel {
        // These checks come before construction so Kotlin smart-casts both values to non-null; an
        // exception from any row aborts the whole query result.
        if (sectionDisplayIndex == null) {
            throw IllegalStateException(
                "sectionDisplayIndex is null. Check queries in FormLayoutSectionItem.sq " +
                    "to ensure it is always returned."
            )
        }
        if (sectionSortIndex == null) {
            throw IllegalStateException(
                "sectionSortIndex is null. Check queries in FormLayoutSectionItem.sq " +
                    "to ensure it is always returned."
            )
        }
        // Enum and preset handling mirrors the plain mapper, so both models agree on fallback
        // values for the same row.
        return FormLayoutSectionItemWithSectionInfoModel(
            uid = uid,
            layoutUid = layoutUid,
            sectionUid = sectionUid,
            sortIndex = sortIndex,
            displayIndex = displayIndex,
            type = type.enumValue(FormLayoutSectionItemType.UNDEFINED),
            size = size?.enumValue(),
            label = label,
            formFieldUid = formFieldUid,
            valueName = valueName?.enumValue(),
            description = description,
            isRequired = isRequired,
            modifier = modifier?.enumValue(),
            presets = presets ?: listOf(),
            addRowLabel = addRowLabel,
            addRowLabelI18n = addRowLabelI18n,
            emptyStateLabel = emptyStateLabel,
            emptyStateLabelI18n = emptyStateLabelI18n,
            emptyStateReadOnlyLabel = emptyStateReadOnlyLabel,
            emptyStateReadOnlyLabelI18n = emptyStateReadOnlyLabelI18n,
            icon = icon?.enumValue(),
            sectionDisplayIndex = sectionDisplayIndex,
            sectionSortIndex = sectionSortIndex
        )
    }
}
