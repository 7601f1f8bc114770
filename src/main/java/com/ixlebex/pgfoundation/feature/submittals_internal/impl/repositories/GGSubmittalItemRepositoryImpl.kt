/*
 * Serves submittal items for one project from two local SQLDelight tables, a v1 item table and a
 * v2 item table, plus a composite query that builds v2 detail rows. Read methods wrap generated
 * queries in ListQuery or OneQuery. Each query gets a mapper function that turns one row's columns
 * into a list or detail model. The two search methods turn a filter model into on/off flags and
 * value lists for one parameterised query, then regroup the returned rows in memory into titled
 * sections. Write methods touch only the v1 table, mostly one column at a time. One boolean
 * setting is read from a stored sync token instead of from a table.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAssigneeType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalFilterModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalItemDetailsModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ItemDetailsModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemField
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1SectionModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ItemDetailsModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2SectionModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItem
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Item
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2ItemQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.GGSubmittalCompositeQueries
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.Base64
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalsTokenJson

/**
 * Project-scoped repository built on three generated query objects. The v1 queries also serve as
 * the transacter. Sync state is consulted only to answer the closed-submittals setting.
 */
class GGSubmittalItemRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalItemQueries,
    private val itemV2Queries: GGSubmittalV2ItemQueries,
    private val gGSubmittalCompositeQueries: GGSubmittalCompositeQueries,
    private val syncStatePersistence: SyncStatePersistence,
    private val projectFeatureFlagsStore: () -> Any?
) : ProjectScopedRepository<GGSubmittalItem>(projectUid) ,
    GGSubmittalItemRepository {

    /**
     * Overrides the base class's transacter with the v1 item queries. SQLDelight query classes
     * implement Transacter, so any transaction opened through this property runs on the database
     * those queries use.
     */
    override val transacter: Transacter = itemQueries

    /**
     * Writes only to the v1 item table. Nothing in this class inserts v2 rows.
     */
    override fun upsert(item: GGSubmittalItem) {
        itemQueries.upsert(item)
    }

    /**
     * Deletes from the v1 table only. The uid list and the generated delete statement are handed
     * to chunkedTransaction from the base class, rather than being bound here as one list.
     */
    fun delete(uids: List<GGSubmittalItemUid>) {
        chunkedTransaction(uids, itemQueries::delete)
    }

    /**
     * Empties the v1 table only. deleteAllV2 below is the separate call for v2 rows, so clearing
     * both tables takes both calls.
     */
    override fun deleteAllV1() {
        itemQueries.deleteAll()
    }

    /**
     * Empties the v2 table only and leaves v1 rows in place.
     */
    override fun deleteAllV2() {
        itemV2Queries.deleteAll()
    }

    /**
     * Returns raw table rows rather than list models: items reads v1 rows and itemsV2 reads v2
     * rows. Each generated query goes straight into ListQuery.
     */
    fun items(): ListQuery<GGSubmittalItem> = ListQuery(itemQueries.selectAll())
    override fun itemsV2(): ListQuery<GGSubmittalV2Item> = ListQuery(itemV2Queries.selectAll())

    /**
     * Returns the general details model, built from the v2 composite query with the v2 details
     * mapper, the same source submittalItemForUidV2 uses. Here the query is created inside a
     * producer lambda and adapted with asQuerySource. This is how the unversioned methods feed a
     * query into OneQuery and ListQuery while still exposing the general model type.
     */
    override fun submittalItemForUid(uid: GGSubmittalItemUid): OneQuery<GGSubmittalItemDetailsModel> = OneQuery(
        QuerySource.QueryProducerQuerySource {
            gGSubmittalCompositeQueries.itemDetailsForUid(
                uid = uid,
                mapper = ::ggSubmittalV2ItemDetailsModelMapper
            ).asQuerySource()
        }
    )

    /**
     * Reads detail rows from the v1 table. The mapper receives columns positionally, so its
     * parameter order has to follow the query's column order.
     */
    override fun submittalItemForUidV1(uid: GGSubmittalItemUid): OneQuery<GGSubmittalV1ItemDetailsModel> =
        OneQuery(
            itemQueries.itemDetailsForUid(
                uid = uid,
                mapper = ::ggSubmittalV1ItemDetailsModelMapper
            )
        )

    /**
     * Uses the same composite query and mapper as submittalItemForUid. The generated query goes
     * straight into OneQuery and keeps the v2-specific model type.
     */
    override fun submittalItemForUidV2(uid: GGSubmittalItemUid): OneQuery<GGSubmittalV2ItemDetailsModel> =
        OneQuery(
            gGSubmittalCompositeQueries.itemDetailsForUid(
                uid = uid,
                mapper = ::ggSubmittalV2ItemDetailsModelMapper
            )
        )

    /**
     * List-row counterpart of submittalItemForUid. It reads the v2 table through a producer lambda
     * and returns the general list model.
     */
    override fun submittalListItemForUid(uid: GGSubmittalItemUid): OneQuery<GGSubmittalListItemModel> = OneQuery(
        QuerySource.QueryProducerQuerySource {
            itemV2Queries.listItemForUid(
                uid = uid,
                mapper = ::ggSubmittalV2ListItemModelMapper
            ).asQuerySource()
        }
    )

    /**
     * Looks up a single v1 row by uid, shaped as a v1 list model.
     */
    override fun submittalListItemForUidV1(uid: GGSubmittalItemUid): OneQuery<GGSubmittalV1ListItemModel> =
        OneQuery(
            itemQueries.listItemForUid(
                uid = uid,
                mapper = ::ggSubmittalV1ListItemModelMapper
            )
        )

    /**
     * Looks up a single v2 row by uid, shaped as a v2 list model, passing the generated query
     * directly to OneQuery.
     */
    override fun submittalListItemForUidV2(uid: GGSubmittalItemUid): OneQuery<GGSubmittalV2ListItemModel> =
        OneQuery(
            itemV2Queries.listItemForUid(
                uid = uid,
                mapper = ::ggSubmittalV2ListItemModelMapper
            )
        )

    /**
     * Runs the v1 search in two stages. First, every filter in filterModel becomes an enable flag
     * (1 or 0) plus its values, and all of them are bound to one generated query. Second, the rows
     * that come back are split into sections according to type. A disabled filter still passes its
     * list, usually empty, so the query always receives the same full set of arguments.
     */
    override fun itemsListSearchByV1(
        searchQuery: String?,
        filterModel: GGSubmittalFilterModel,
        type: GGSubmittalSectionType
    ): ListQuery<GGSubmittalV1SectionModel> {
        // Null means no search. Any non-null string, including an empty one, turns the search
        // clause on.
        val hasSearchQuery = searchQuery != null
        // Escaping runs only for a non-null query, so a percent sign or underscore typed by the
        // user is not treated as a LIKE wildcard. For example, 50%_a becomes 50\%\_a.
        val escapedSearchQuery = searchQuery?.escapePercentAndUnderscore()
        // Sort direction and sort column are sent as plain strings taken from the fixed sets in
        // this method, never from user input.
        val sortOrder = if (filterModel.sort.isAscending) "ASC" else "DESC"

        // The section name is sent to the query and is also used after the query returns to choose
        // the grouping. Grouping by spec or by package needs rows with the same key to arrive next
        // to each other.
        val sectionType = when (type) {
            GGSubmittalSectionType.NONE -> "sectionByNone"
            GGSubmittalSectionType.SPEC_IDENTIFIER -> "sectionBySpec"
            GGSubmittalSectionType.PACKAGE_IDENTIFIER -> "sectionByPackage"
        }

        // Maps each sort type to the column name the query orders by. This when is used as a
        // value, so it must be exhaustive: a new sort type will not compile until it gets a name
        // here and in the v2 method.
        val sortOption = when (filterModel.sort.type) {
            GGSubmittalsSortType.NUMBER -> "number"
            GGSubmittalsSortType.IDENTIFIER -> "identifier"
            GGSubmittalsSortType.PRIORITY -> "priorty"
            GGSubmittalsSortType.SPEC_ID -> "specIdentifier"
            GGSubmittalsSortType.LAST_ACTIVITY -> "updatedAt"
            GGSubmittalsSortType.STATUS -> "status"
            GGSubmittalsSortType.PACKAGE -> "package"
            GGSubmittalsSortType.DUE_DATE -> "dueDate"
            GGSubmittalsSortType.RESPONSE -> "response"
        }

        val hasSpecIdentifierFilter = filterModel.specIdentifiers.isNotEmpty()
        val specIdentifierFilterList = filterModel.specIdentifiers
        // The status filter is on when explicit status ids exist, or when a status-for-state value
        // comes with at least one state id. A null statusFilter means off. Example: empty
        // statusIds, statusForState x and stateIds [s1] give true; the same with statusForState
        // null give false.
        val hasStatusIdFilter = filterModel.statusFilter
            ?.let { it.statusIds.isNotEmpty() || (it.statusForState != null && it.stateIds.isNotEmpty()) }
            ?: false

        // Missing status-filter parts fall back to empty lists, because the query takes non-null
        // lists even when the status flag is 0.
        val statusIdFilterList: List<String> = filterModel.statusFilter?.statusIds ?: emptyList()
        val statusIdForState: String? = filterModel.statusFilter?.statusForState
        val stateIdFilterList: List<String> = filterModel.statusFilter?.stateIds ?: emptyList()
        val hasAssignedToFilter = filterModel.assignedToUserIds.isNotEmpty()
        val assignedToFilterList = filterModel.assignedToUserIds
        val hasDueDateFromFilter = filterModel.dueDateFrom != null
        val dueDateFromFilter = filterModel.dueDateFrom
        val hasDueDateToFilter = filterModel.dueDateTo != null
        val dueDateToFilter = filterModel.dueDateTo
        val hasResponseFilter = filterModel.responseIds.isNotEmpty()
        val responseIdFilterList = filterModel.responseIds
        val hasPriorityFilter = filterModel.priorities.isNotEmpty()
        val priorityFilterList = filterModel.priorities
        val hasPackageFilter = filterModel.packageUids.isNotEmpty()
        val packageUidFilterList = filterModel.packageUids
        val hasTypeFilter = filterModel.typeUids.isNotEmpty()
        val typeUidFilterList = filterModel.typeUids
        val hasManagerFilter = filterModel.managerUserIds.isNotEmpty()
        val managerUidFilterList = filterModel.managerUserIds
        val hasReviewerFilter = filterModel.reviewerUserIds.isNotEmpty()
        val reviewerUidFilterList = filterModel.reviewerUserIds
        val hasSubcontractorFilter = filterModel.subcontractorUserIds.isNotEmpty()
        val subcontractorUidFilterList = filterModel.subcontractorUserIds
        // filterOutVoided is already a boolean and becomes the voided flag directly. Unlike the
        // other filters, it has no value list.
        val shouldFilterOutVoided = filterModel.filterOutVoided

        // Every argument is named, so their order here does not matter, but each enable flag must
        // stay paired with its own list. The v1 list mapper turns each returned row into a model
        // before any grouping happens.
        val queries = itemQueries.submittalItemWithSearch(
            searchQueryEnabled = hasSearchQuery.toSqlLong(),
            searchQuery = escapedSearchQuery,
            specIdentifierFilterEnabled = hasSpecIdentifierFilter.toSqlLong(),
            specIdentifiers = specIdentifierFilterList,
            statusFilterEnabled = hasStatusIdFilter.toSqlLong(),
            statusIds = statusIdFilterList,
            statusForState = statusIdForState,
            stateIds = stateIdFilterList,
            assignedToFilterEnabled = hasAssignedToFilter.toSqlLong(),
            assignedToIds = assignedToFilterList,
            dueDateFromFilterEnabled = hasDueDateFromFilter.toSqlLong(),
            dueDateFrom = dueDateFromFilter,
            dueDateToFilterEnabled = hasDueDateToFilter.toSqlLong(),
            dueDateTo = dueDateToFilter,
            responseFilterEnabled = hasResponseFilter.toSqlLong(),
            responseIds = responseIdFilterList,
            priorityFilterEnabled = hasPriorityFilter.toSqlLong(),
            priorities = priorityFilterList,
            packageFilterEnabled = hasPackageFilter.toSqlLong(),
            packageUids = packageUidFilterList,
            typeFilterEnabled = hasTypeFilter.toSqlLong(),
            typeUids = typeUidFilterList,
            managerFilterEnabled = hasManagerFilter.toSqlLong(),
            managerIds = managerUidFilterList,
            reviewerFilterEnabled = hasReviewerFilter.toSqlLong(),
            reviewerIds = reviewerUidFilterList,
            subcontractorFilterEnabled = hasSubcontractorFilter.toSqlLong(),
            subcontractorIds = subcontractorUidFilterList,
            voidedFilterEnabled = shouldFilterOutVoided.toSqlLong(),
            sectionType = sectionType,
            orderDirection = sortOrder,
            orderColumn = sortOption,
            mapper = ::ggSubmittalV1ListItemModelMapper
        )

        // ListTransformQuerySource applies the grouping to each list the query yields. Sections
        // are therefore built in Kotlin from mapped rows, not by the database, and the branch
        // chosen matches the sectionType string sent above.
        return ListQuery(
            QuerySource.ListTransformQuerySource(queries.asQuerySource()) { items ->
                when (type) {
                    GGSubmittalSectionType.NONE -> getFlatSectionItems(items)
                    GGSubmittalSectionType.SPEC_IDENTIFIER -> getSectionItemsBySpecs(items)
                    GGSubmittalSectionType.PACKAGE_IDENTIFIER -> getSectionItemsByPackage(items)
                }
            }
        )
    }

    /**
     * Performs the same two-stage search as the v1 method, but against the v2 table. Assignee,
     * manager, reviewer and subcontractor filters each accept user, company and role ids. Review
     * responses are filtered separately from responses. customIdentifierType is forwarded so the
     * query can pick which identifier it works with. Grouping uses the V2 section helpers.
     */
    override fun itemsListSearchByV2(
        searchQuery: String?,
        filterModel: GGSubmittalFilterModel,
        type: GGSubmittalSectionType,
        customIdentifierType: Int
    ): ListQuery<GGSubmittalV2SectionModel> {
        val hasSearchQuery = searchQuery != null
        val escapedSearchQuery = searchQuery?.escapePercentAndUnderscore()
        val sortOrder = if (filterModel.sort.isAscending) "ASC" else "DESC"

        val sectionType = when (type) {
            GGSubmittalSectionType.NONE -> "sectionByNone"
            GGSubmittalSectionType.SPEC_IDENTIFIER -> "sectionBySpec"
            GGSubmittalSectionType.PACKAGE_IDENTIFIER -> "sectionByPackage"
        }

        val sortOption = when (filterModel.sort.type) {
            GGSubmittalsSortType.NUMBER -> "number"
            GGSubmittalsSortType.IDENTIFIER -> "identifier"
            GGSubmittalsSortType.PRIORITY -> "priorty"
            GGSubmittalsSortType.SPEC_ID -> "specIdentifier"
            GGSubmittalsSortType.LAST_ACTIVITY -> "updatedAt"
            GGSubmittalsSortType.STATUS -> "status"
            GGSubmittalsSortType.PACKAGE -> "package"
            GGSubmittalsSortType.DUE_DATE -> "dueDate"
            GGSubmittalsSortType.RESPONSE -> "response"
        }

        val hasSpecIdentifierFilter = filterModel.specIdentifiers.isNotEmpty()
        val specIdentifierFilterList = filterModel.specIdentifiers
        // Uses the same status rule as the v1 method: explicit status ids, or a status-for-state
        // value paired with at least one state id.
        val hasStatusIdFilter = filterModel.statusFilter
            ?.let { it.statusIds.isNotEmpty() || (it.statusForState != null && it.stateIds.isNotEmpty()) }
            ?: false

        val statusIdFilterList: List<String> = filterModel.statusFilter?.statusIds ?: emptyList()
        val statusIdForState: String? = filterModel.statusFilter?.statusForState
        val stateIdFilterList: List<String> = filterModel.statusFilter?.stateIds ?: emptyList()
        // One flag covers all three assignee lists. It is on when any of the user, company or role
        // lists is non-empty, and the query receives all three lists either way. Example: only a
        // company id set still switches the flag to 1.
        val hasAssignedToFilter = (filterModel.assignedToUserIds.isNotEmpty()
                || filterModel.assignedToCompanyIds.isNotEmpty()
                || filterModel.assignedToRoleIds.isNotEmpty())
        val assignedToUserFilterList = filterModel.assignedToUserIds
        val assignedToCompanyFilterList = filterModel.assignedToCompanyIds
        val assignedToRoleFilterList = filterModel.assignedToRoleIds
        val hasDueDateFromFilter = filterModel.dueDateFrom != null
        val dueDateFromFilter = filterModel.dueDateFrom
        val hasDueDateToFilter = filterModel.dueDateTo != null
        val dueDateToFilter = filterModel.dueDateTo
        // Review responses have their own flag and list, independent of responseIds below.
        val hasReviewResponseFilter = filterModel.reviewResponseIds.isNotEmpty()
        val reviewResponseIdFilterList = filterModel.reviewResponseIds
        val hasResponseFilter = filterModel.responseIds.isNotEmpty()
        val responseIdFilterList = filterModel.responseIds
        val hasPriorityFilter = filterModel.priorities.isNotEmpty()
        val priorityFilterList = filterModel.priorities
        val hasPackageFilter = filterModel.packageUids.isNotEmpty()
        val packageUidFilterList = filterModel.packageUids
        val hasTypeFilter = filterModel.typeUids.isNotEmpty()
        val typeUidFilterList = filterModel.typeUids
        // Follows the same pattern as the assignee flag: a single manager flag, switched on by any
        // of the three manager lists being non-empty.
        val hasManagerFilter = (filterModel.managerUserIds.isNotEmpty()
                || filterModel.managerCompanyIds.isNotEmpty()
                || filterModel.managerRoleIds.isNotEmpty())
        val managerUidFilterList = filterModel.managerUserIds
        val managerCompanyFilterList = filterModel.managerCompanyIds
        val managerRoleFilterList = filterModel.managerRoleIds

        // The reviewer flag follows the same any-of-three rule. Its lists are bound next to the
        // assignee-type values in the query call.
        val hasReviewerFilter = filterModel.reviewerUserIds.isNotEmpty()
                || filterModel.reviewerCompanyIds.isNotEmpty() || filterModel.reviewerRoleIds.isNotEmpty()
        val reviewerUidFilterList = filterModel.reviewerUserIds
        val reviewerCompanyFilterList = filterModel.reviewerCompanyIds
        val reviewerRoleFilterList = filterModel.reviewerRoleIds

        // Same any-of-three rule for subcontractor users, companies and roles.
        val hasSubcontractorFilter = (filterModel.subcontractorUserIds.isNotEmpty()
                || filterModel.subcontractorCompanyIds.isNotEmpty()
                || filterModel.subcontractorRoleIds.isNotEmpty()
                )
        val subcontractorUidFilterList = filterModel.subcontractorUserIds
        val subcontractorCompanyFilterList = filterModel.subcontractorCompanyIds
        val subcontractorRoleFilterList = filterModel.subcontractorRoleIds
        val shouldFilterOutVoided = filterModel.filterOutVoided

        // The three assignee-type enum values are passed in so the query can tell user, company
        // and role entries apart when matching reviewer ids. customIdentifierType is widened with
        // toLong because the generated parameter is a Long.
        val queries = itemV2Queries.submittalItemWithSearch(
            reviewResponseIds = reviewResponseIdFilterList,
            userTypeUser = GGSubmittalAssigneeType.USER.value,
            reviewerUserIds = reviewerUidFilterList,
            userTypeCompany = GGSubmittalAssigneeType.COMPANY.value,
            reviewerCompanyIds = reviewerCompanyFilterList,
            userTypeRole = GGSubmittalAssigneeType.ROLE.value,
            reviewerRoleIds = reviewerRoleFilterList,
            searchQueryEnabled = hasSearchQuery.toSqlLong(),
            searchQuery = escapedSearchQuery,
            customIdentifierType = customIdentifierType.toLong(),
            specIdentifierFilterEnabled = hasSpecIdentifierFilter.toSqlLong(),
            specIdentifiers = specIdentifierFilterList,
            statusFilterEnabled = hasStatusIdFilter.toSqlLong(),
            statusIds = statusIdFilterList,
            statusForState = statusIdForState,
            stateIds = stateIdFilterList,
            assignedToFilterEnabled = hasAssignedToFilter.toSqlLong(),
            assignedToUserIds = assignedToUserFilterList,
            assignedToCompanyIds = assignedToCompanyFilterList,
            assignedToRoleIds = assignedToRoleFilterList,
            dueDateFromFilterEnabled = hasDueDateFromFilter.toSqlLong(),
            dueDateFrom = dueDateFromFilter,
            dueDateToFilterEnabled = hasDueDateToFilter.toSqlLong(),
            dueDateTo = dueDateToFilter,
            reviewResponseIdsEnabled = hasReviewResponseFilter.toSqlLong(),
            responseFilterEnabled = hasResponseFilter.toSqlLong(),
            responseIds = responseIdFilterList,
            priorityFilterEnabled = hasPriorityFilter.toSqlLong(),
            priorities = priorityFilterList,
            packageFilterEnabled = hasPackageFilter.toSqlLong(),
            packageUids = packageUidFilterList,
            typeFilterEnabled = hasTypeFilter.toSqlLong(),
            typeUids = typeUidFilterList,
            managerFilterEnabled = (hasManagerFilter).toSqlLong(),
            managerUserIds = managerUidFilterList,
            managerCompanyIds = managerCompanyFilterList,
            managerRoleIds = managerRoleFilterList,
            reviewerFilterEnabled = hasReviewerFilter.toSqlLong(),
            subcontractorFilterEnabled = hasSubcontractorFilter.toSqlLong(),
            subcontractorUserIds = subcontractorUidFilterList,
            subcontractorCompanyIds = subcontractorCompanyFilterList,
            subcontractorRoleIds = subcontractorRoleFilterList,
            voidedFilterEnabled = shouldFilterOutVoided.toSqlLong(),
            sectionType = sectionType,
            orderDirection = sortOrder,
            orderColumn = sortOption,
            mapper = ::ggSubmittalV2ListItemModelMapper
        )

        // Grouping runs on v2 list models through the V2 helpers. The branch table is the same as
        // in the v1 method.
        return ListQuery(
            QuerySource.ListTransformQuerySource(queries.asQuerySource()) { items ->
                when (type) {
                    GGSubmittalSectionType.NONE -> getFlatSectionItemsV2(items)
                    GGSubmittalSectionType.SPEC_IDENTIFIER -> getSectionItemsBySpecsV2(items)
                    GGSubmittalSectionType.PACKAGE_IDENTIFIER -> getSectionItemsByPackageV2(items)
                }
            }
        )
    }


    // Escapes the backslash and the LIKE wildcards so the search text is matched literally.
    private fun String.escapePercentAndUnderscore() = replace("\\", "\\\\")
        .replace("_", "\\_")
        .replace("%", "\\%")

    /**
     * Returns all v2 rows as general list models, built through a producer lambda like the other
     * unversioned reads.
     */
    override fun itemsList(): ListQuery<GGSubmittalListItemModel> = ListQuery(
        QuerySource.QueryProducerQuerySource {
            itemV2Queries.selectAllListItemModels(mapper = ::ggSubmittalV2ListItemModelMapper).asQuerySource()
        }
    )

    /**
     * Which rows count as open or required is decided entirely by the generated v2 query. This
     * method only maps and wraps the result.
     */
    override fun selectAllOpenOrRequired(): ListQuery<GGSubmittalListItemModel> = ListQuery(
        QuerySource.QueryProducerQuerySource {
            itemV2Queries.selectAllOpenOrRequired(
                mapper = ::ggSubmittalV2ListItemModelMapper
            ).asQuerySource()
        }
    )


    /**
     * Returns all v1 rows mapped to v1 list models, passed directly to ListQuery.
     */
    override fun itemsListV1(): ListQuery<GGSubmittalV1ListItemModel> = ListQuery(itemQueries.selectAllListItemModels(mapper = ::ggSubmittalV1ListItemModelMapper))

    /**
     * Returns all v2 rows mapped to v2 list models, passed directly to ListQuery.
     */
    override fun itemsListV2(): ListQuery<GGSubmittalV2ListItemModel> = ListQuery(itemV2Queries.selectAllListItemModels(mapper = ::ggSubmittalV2ListItemModelMapper))

    /**
     * Reads v1 rows through the query variant named for identifier ordering. The ordering comes
     * from that query, not from Kotlin code.
     */
    override fun itemsListSortByIdentifierV1(): ListQuery<GGSubmittalV1ListItemModel> = ListQuery(
        itemQueries.selectAllListItemModelsSortByIdentifier(mapper = ::ggSubmittalV1ListItemModelMapper)
    )

    override fun itemsListSortByIdentifierV2(): ListQuery<GGSubmittalV2ListItemModel> = TODO("Not yet implemented")

    /**
     * Unversioned lookup by a collection of uids, reading v2 rows. The collection is bound into
     * the generated query inside the producer lambda.
     */
    override fun itemsListByUids(itemUids: Collection<GGSubmittalItemUid>): ListQuery<GGSubmittalListItemModel> = ListQuery(
        QuerySource.QueryProducerQuerySource {
            itemV2Queries.selectListItemModelsByUids(
                itemUids = itemUids,
                mapper = ::ggSubmittalV2ListItemModelMapper
            ).asQuerySource()
        }
    )

    /**
     * Looks up several v1 rows by uid in one query, as v1 list models.
     */
    override fun itemsListByUidsV1(itemUids: Collection<GGSubmittalItemUid>): ListQuery<GGSubmittalV1ListItemModel> = ListQuery(
        itemQueries.selectListItemModelsByUids(
            itemUids = itemUids,
            mapper = ::ggSubmittalV1ListItemModelMapper
        )
    )

    /**
     * Looks up several v2 rows by uid in one query, as v2 list models.
     */
    override fun itemsListByUidsV2(itemUids: Collection<GGSubmittalItemUid>): ListQuery<GGSubmittalV2ListItemModel> = ListQuery(
        itemV2Queries.selectListItemModelsByUids(
            itemUids = itemUids,
            mapper = ::ggSubmittalV2ListItemModelMapper
        )
    )

    /**
     * With no grouping, all rows form one section with an empty title. An empty result gives no
     * sections at all, not one empty section.
     */
    internal fun getFlatSectionItems(items: List<GGSubmittalV1ListItemModel>) =
        if (items.isNotEmpty()) listOf(GGSubmittalV1SectionModel("", items)) else emptyList()

    /**
     * Same single-section rule for v2 models.
     */
    internal fun getFlatSectionItemsV2(items: List<GGSubmittalV2ListItemModel>) =
        if (items.isNotEmpty()) listOf(GGSubmittalV2SectionModel("", items)) else emptyList()


    /**
     * Starts a new section whenever specIdentifier differs from the previous row's. The section
     * title is the identifier, a space, then the spec title. Rows that continue the current run
     * map to null and are dropped by mapIndexedNotNull. Example: specs A, A, B, A give three
     * sections of 2, 1 and 1 rows, so one section per spec needs input already ordered by spec.
     */
    internal fun getSectionItemsBySpecs(itemsBySpecSection: List<GGSubmittalV1ListItemModel>): List<GGSubmittalV1SectionModel> {
        var lastSpecIdentifier = ""
        return itemsBySpecSection.mapIndexedNotNull { index, item ->
            if (item.specIdentifier != lastSpecIdentifier) {
                lastSpecIdentifier = item.specIdentifier
                val section = item.specIdentifier + " " + item.specTitle
                // The predicate reads lastSpecIdentifier after the line above has set it.
                // getSubList evaluates the predicate right away, so it compares each later row
                // with this row's spec.
                GGSubmittalV1SectionModel(section, getSubList(itemsBySpecSection, index) { it.specIdentifier != lastSpecIdentifier })
            } else {
                null
            }
        }
    }

    // Returns the run of items starting at startIndex, up to the first item matching the predicate.
    private fun getSubList(
        items: List<GGSubmittalV1ListItemModel>,
        startIndex: Int,
        firstNoMatchPredicate: (GGSubmittalV1ListItemModel) -> Boolean
    ): List<GGSubmittalV1ListItemModel> {
        // subList returns a view backed by the input list, so each section list shares storage
        // with the query result rather than copying it.
        val subList = items.subList(startIndex, items.size)
        // indexOfFirst returns -1 when no later row matches, and the check below then extends the
        // run to the end. Example: rows A, A, B from index 0 with predicate spec != A give end
        // index 2, so the section has two rows.
        val subListEndIndex = subList.indexOfFirst(firstNoMatchPredicate)
        return subList.subList(0, if (0 > subListEndIndex) subList.size else subListEndIndex)
    }

    /**
     * Same run extraction as getSubList, for v2 list models.
     */
    private fun getSubListV2(
        items: List<GGSubmittalV2ListItemModel>,
        startIndex: Int,
        firstNoMatchPredicate: (GGSubmittalV2ListItemModel) -> Boolean
    ): List<GGSubmittalV2ListItemModel> {
        val subList = items.subList(startIndex, items.size)
        val subListEndIndex = subList.indexOfFirst(firstNoMatchPredicate)
        return subList.subList(0, if (0 > subListEndIndex) subList.size else subListEndIndex)
    }

    /**
     * Same grouping as getSectionItemsBySpecs, applied to v2 models with getSubListV2.
     */
    internal fun getSectionItemsBySpecsV2(itemsBySpecSection: List<GGSubmittalV2ListItemModel>): List<GGSubmittalV2SectionModel> {
        var lastSpecIdentifier = ""
        return itemsBySpecSection.mapIndexedNotNull { index, item ->
            if (item.specIdentifier != lastSpecIdentifier) {
                lastSpecIdentifier = item.specIdentifier
                val section = item.specIdentifier + " " + item.specTitle
                GGSubmittalV2SectionModel(section, getSubListV2(itemsBySpecSection, index) { it.specIdentifier != lastSpecIdentifier })
            } else {
                null
            }
        }
    }

    /**
     * Groups rows into package sections. A new section starts when either the package spec
     * identifier or the package number differs from the previous row. Both trackers start as null,
     * so index == 0 is needed to open a section for the first row when that row has no package.
     * Rows without a package spec identifier get a null section title.
     */
    internal fun getSectionItemsByPackage(itemsByPackage: List<GGSubmittalV1ListItemModel>): List<GGSubmittalV1SectionModel> {
        val packageSectionsArray = mutableListOf<GGSubmittalV1SectionModel>()
        var lastSpecIdentifier: String? = null
        var lastPackageNumber: Int? = null
        for ((index, listItem) in itemsByPackage.withIndex()) {
            // Example: rows (S, 1), (S, 1), (S, 2) give a two-row section and a one-row section. A
            // change in only the number still starts a new section, and the run predicate below
            // ends a section at the first row where either key differs.
            if (listItem.packageSpecIdentifier != lastSpecIdentifier ||
                listItem.packageIdentifier != lastPackageNumber ||
                index == 0
            ) {
                lastSpecIdentifier = listItem.packageSpecIdentifier
                lastPackageNumber = listItem.packageIdentifier
                val section = getPackageSectionName(listItem)
                packageSectionsArray.add(
                    GGSubmittalV1SectionModel(
                        section,
                        getSubList(
                            itemsByPackage,
                            index
                        ) { it.packageSpecIdentifier != lastSpecIdentifier || it.packageIdentifier != lastPackageNumber })
                )
            }
        }
        return packageSectionsArray
    }

    /**
     * Same package grouping as getSectionItemsByPackage, for v2 models, using getSubListV2 and the
     * V2 name builder.
     */
    internal fun getSectionItemsByPackageV2(itemsByPackage: List<GGSubmittalV2ListItemModel>): List<GGSubmittalV2SectionModel> {
        val packageSectionsArray = mutableListOf<GGSubmittalV2SectionModel>()
        var lastSpecIdentifier: String? = null
        var lastPackageNumber: Int? = null
        for ((index, listItem) in itemsByPackage.withIndex()) {
            if (listItem.packageSpecIdentifier != lastSpecIdentifier ||
                listItem.packageIdentifier != lastPackageNumber ||
                index == 0
            ) {
                lastSpecIdentifier = listItem.packageSpecIdentifier
                lastPackageNumber = listItem.packageIdentifier
                val section = getPackageSectionNameV2(listItem)
                packageSectionsArray.add(
                    GGSubmittalV2SectionModel(
                        section,
                        getSubListV2(
                            itemsByPackage,
                            index
                        ) { it.packageSpecIdentifier != lastSpecIdentifier || it.packageIdentifier != lastPackageNumber })
                )
            }
        }
        return packageSectionsArray
    }

    // Builds "<spec>-<package number padded to three digits> <title>".
    private fun getPackageSectionName(item: GGSubmittalV1ListItemModel): String? {
        // Stays null unless the row has a package spec identifier, so sections of rows without a
        // package get a null title.
        var section: String? = null
        if (item.packageSpecIdentifier != null) {
            buildString {
                // A missing package number becomes an empty string. That matches neither padding
                // case, so the title reads spec, dash, space, then the package title.
                var packageNumbString = item.packageIdentifier?.toString() ?: ""
                append(item.packageSpecIdentifier)
                append("-")
                // Pads to three digits only for one- or two-character numbers; longer numbers are
                // appended as they are. Example: spec 03 30 00, number 7 and title Concrete give
                // 03 30 00-007 Concrete, and number 1234 gives 03 30 00-1234 Concrete.
                when(packageNumbString.length) {
                    1 -> {
                        append("00")
                    }
                    2 -> {
                        append("0")
                    }
                }
                append(packageNumbString)
                append(" ")
                append(item.packageTitle)
                // section is assigned inside the buildString lambda. The string that buildString
                // itself returns is not used, so this assignment is what carries the result out.
                section = this.toString()
            }
        }

        return section
    }

    /**
     * Builds package titles for v2 models with the same null, padding and ordering rules as
     * getPackageSectionName.
     */
    private fun getPackageSectionNameV2(item: GGSubmittalV2ListItemModel): String? {
        var section: String? = null
        if (item.packageSpecIdentifier != null) {
            buildString {
                var packageNumbString = item.packageIdentifier?.toString() ?: ""
                append(item.packageSpecIdentifier)
                append("-")
                when(packageNumbString.length) {
                    1 -> {
                        append("00")
                    }
                    2 -> {
                        append("0")
                    }
                }
                append(packageNumbString)
                append(" ")
                append(item.packageTitle)
                section = this.toString()
            }
        }

        return section
    }

    @Suppress("LongParameterList")
    internal fun ggSubmittalV1ListItemModelMapper(
        uid: GGSubmittalItemUid,
        packageUid: GGSubmittalPackageUid?,
        title: String?,
        responseId: String?,
        dueDate: RelativeDate?,
        identifier: Int,
        specIdentifier: String,
        assignedTo: String?,
        statusId: String?,
        stateId: String?,
        specTitle: String?,
        packageIdentifier: Int?,
        packageSpecIdentifier: String?,
        packageTitle: String?,
        manager: String?,
        subcontractor: String?,
        reviewer: String?
    ): GGSubmittalV1ListItemModel {
        return GGSubmittalV1ListItemModel(
            uid,
            packageUid,
            title,
            responseId,
            dueDate,
            identifier,
            specIdentifier,
            assignedTo,
            statusId,
            stateId,
            specTitle,
            packageIdentifier,
            packageSpecIdentifier,
            packageTitle,
            manager,
            subcontractor,
            reviewer
        )
    }

    @Suppress("LongParameterList")
    internal fun ggSubmittalV2ListItemModelMapper(
        uid: GGSubmittalItemUid,
        packageUid: GGSubmittalPackageUid?,
        title: String?,
        responseId: String?,
        dueDate: RelativeDate?,
        identifier: Int,
        customIdentifier: String?,
        specIdentifier: String,
        ballInCourtType: String?,
        ballInCourtUsers: List<String>?,
        ballInCourtCompanies: List<String>?,
        ballInCourtRoles: List<String>?,
        statusId: String?,
        stateId: String?,
        specTitle: String?,
        packageIdentifier: Int?,
        packageSpecIdentifier: String?,
        packageTitle: String?,
        manager: String?,
        managerType: String?,
        subcontractor: String?,
        subcontractorType: String?,
    ): GGSubmittalV2ListItemModel {
        return GGSubmittalV2ListItemModel(
            uid,
            packageUid,
            title,
            responseId,
            dueDate,
            identifier,
            customIdentifier,
            specIdentifier,
            ballInCourtType,
            ballInCourtUsers,
            ballInCourtCompanies,
            ballInCourtRoles,
            statusId,
            stateId,
            specTitle,
            packageIdentifier,
            packageSpecIdentifier,
            packageTitle,
            manager,
            managerType?.let { GGSubmittalAssigneeType.fromString(it) },
            subcontractor,
            subcontractorType?.let { GGSubmittalAssigneeType.fromString(it) }
        )
    }

    @Suppress("LongParameterList")
    internal fun ggSubmittalV1ItemDetailsModelMapper(
        identifier: Int,
        specIdentifier: String,
        statusId: String?,
        stateId: String,
        title: String?,
        responseId: String?,
        respondedBy: String?,
        respondedAt: AbsoluteDateTime?,
        responseComment: String?,
        uid: GGSubmittalItemUid,
        description: String?,
        assignedTo: String?,
        dueDate: RelativeDate?,
        specUid: GGSubmittalSpecUid?,
        revision: Int,
        priority: String?,
        typeUid: GGSubmittalTypeUid,
        manager: String?,
        reviewer: String?,
        consultantsList: String?,
        subcontractor: String?,
        ccList: String?,
        watchers: List<GGSubmittalWatcher>,
        packageIdentifier: Int?,
        packageSpecIdentifier: String?,
        packageTitle: String?,
        coReviewersList: String?
    ): GGSubmittalV1ItemDetailsModel {
        return GGSubmittalV1ItemDetailsModel(
            identifier,
            specIdentifier,
            statusId,
            stateId,
            title,
            responseId,
            respondedBy,
            respondedAt,
            responseComment,
            uid,
            description,
            assignedTo,
            dueDate,
            specUid,
            revision,
            priority,
            typeUid,
            manager,
            reviewer,
            consultantsList,
            subcontractor,
            ccList,
            watchers,
            packageIdentifier,
            packageSpecIdentifier,
            packageTitle,
            coReviewersList
        )
    }

    @Suppress("LongParameterList")
    internal fun ggSubmittalV2ItemDetailsModelMapper(
        identifier: Int,
        customIdentifier: String?,
        specIdentifier: String,
        statusId: String?,
        stateId: String,
        title: String?,
        responseId: String?,
        respondedBy: String?,
        respondedAt: AbsoluteDateTime?,
        responseComment: String?,
        uid: GGSubmittalItemUid,
        description: String?,
        ballInCourtType: String?,
        ballInCourtUsers: List<String>?,
        ballInCourtCompanies: List<String>?,
        ballInCourtRoles: List<String>?,
        dueDate: RelativeDate?,
        specUid: GGSubmittalSpecUid?,
        revision: Int,
        priority: String?,
        typeUid: GGSubmittalTypeUid,
        manager: String?,
        managerType: String?,
        subcontractor: String?,
        subcontractorType: String?,
        watchers: List<GGSubmittalWatcher>,
        packageIdentifier: Int?,
        packageSpecIdentifier: String?,
        packageTitle: String?,
        submitterDueDate: RelativeDate?,
        managerDueDate: RelativeDate?,
        receivedFromSubmitter: AbsoluteDateTime?,
        sentToReview: AbsoluteDateTime?,
        sentToSubmitter: AbsoluteDateTime?,
        submittedBy: String?,
        sentToReviewBy: String?,
        specTitle: String?
    ): GGSubmittalV2ItemDetailsModel {
        return GGSubmittalV2ItemDetailsModel(
            identifier,
            customIdentifier,
            specIdentifier,
            statusId,
            stateId,
            title,
            responseId,
            respondedBy,
            respondedAt,
            responseComment,
            uid,
            description,
            ballInCourtType,
            ballInCourtUsers,
            ballInCourtCompanies,
            ballInCourtRoles,
            dueDate,
            specUid,
            revision,
            priority,
            typeUid,
            manager,
            managerType?.let { GGSubmittalAssigneeType.fromString(it) },
            subcontractor,
            subcontractorType?.let { GGSubmittalAssigneeType.fromString(it) },
            watchers,
            packageIdentifier,
            packageSpecIdentifier,
            packageTitle,
            submitterDueDate,
            managerDueDate,
            receivedFromSubmitter,
            sentToReview,
            sentToSubmitter,
            submittedBy,
            sentToReviewBy,
            specTitle
        )
    }

    /**
     * Applies one edited field to a v1 row, parsing the string value where the column is typed.
     * DUE_DATE goes through RelativeDate, and IDENTIFIER goes through toInt, which throws
     * NumberFormatException for text such as 12a. Fields not listed fall into else and change
     * nothing.
     */
    fun updateSubmittalItem(field: GGSubmittalV1ListItemField, value: String, uid: GGSubmittalItemUid) {
        when(field) {
            // ITEM_UID rewrites the row's own key: value becomes the new uid and uid selects the
            // row. Later lookups for that row must use the new value.
            GGSubmittalV1ListItemField.ITEM_UID -> setSubmittalItemId(GGSubmittalItemUid(value), uid)
            GGSubmittalV1ListItemField.RESPONSE_ID -> setSubmittalItemResponseId(value, uid)
            GGSubmittalV1ListItemField.SPEC_IDENTIFIER -> setSubmittalItemSpecIdentifier(value, uid)
            GGSubmittalV1ListItemField.TITLE -> setSubmittalItemTitle(value, uid)
            GGSubmittalV1ListItemField.DUE_DATE -> setSubmittalItemDueDate(RelativeDate(value), uid)
            GGSubmittalV1ListItemField.IDENTIFIER -> setSubmittalItemIdentifier(value.toInt(), uid)
            GGSubmittalV1ListItemField.ASSIGN_TO -> setSubmittalItemAssignedTo(value, uid)
            GGSubmittalV1ListItemField.STATUS_ID -> setSubmittalItemStatusId(value, uid)
            GGSubmittalV1ListItemField.STATE_ID -> setSubmittalItemStateId(value, uid)
            else -> {}
        }
    }

    /**
     * Each setter below updates a single column of the v1 row selected by uid. None of them
     * touches the v2 table.
     */
    fun setSubmittalItemId(itemUid: GGSubmittalItemUid, uid: GGSubmittalItemUid) {
        itemQueries.setSubmittalItemId(itemUid, uid)
    }

    fun setSubmittalItemResponseId(responseId: String, uid: GGSubmittalItemUid) {
        itemQueries.setSubmittalItemResponseId(responseId, uid)
    }

    fun setSubmittalItemTitle(title: String, uid: GGSubmittalItemUid) {
        itemQueries.setSubmittalItemTitle(title, uid)
    }

    /**
     * The nullable setters accept null and pass it to the query. The call from updateSubmittalItem
     * always supplies a non-null value.
     */
    fun setSubmittalItemDueDate(dueDate: RelativeDate?, uid: GGSubmittalItemUid) {
        itemQueries.setSubmittalItemDueDate(dueDate, uid)
    }

    fun setSubmittalItemAssignedTo(assignedTo: String?, uid: GGSubmittalItemUid) {
        itemQueries.setSubmittalItemAssignedTo(assignedTo, uid)
    }

    fun setSubmittalItemStatusId(statusId: String?, uid: GGSubmittalItemUid) {
        itemQueries.setSubmittalItemStatusId(statusId, uid)
    }

    fun setSubmittalItemIdentifier(identifier: Int, uid: GGSubmittalItemUid) {
        itemQueries.setSubmittalItemIdentifier(identifier, uid)
    }

    fun setSubmittalItemSpecIdentifier(specIdentifier: String, uid: GGSubmittalItemUid) {
        itemQueries.setSubmittalItemSpecIdentifier(specIdentifier, uid)
    }

    fun setSubmittalItemStateId(stateId: String, uid: GGSubmittalItemUid) {
        itemQueries.setSubmittalItemStateId(stateId, uid)
    }

    /**
     * Reads the viewAllClosedSubmittals advanced setting from the sync token stored for submittal v2 items.
     * Defaults to true when the token is missing or cannot be decoded.
     */
    private fun checkViewAllClosedSubmittalsEnabled(): Boolean {
        // Starts as true and changes only when a three-part token's payload has been read. A
        // missing sync state, an undecodable payload or a token without exactly three parts all
        // leave it true.
        var viewAllClosedSubmittalsEnabled = true
        val state = syncStatePersistence.fetchSyncState(DownloadSyncStateKey.GGSUBMITTALS_V2_ITEMS)
        // A payload decoding failure is logged as a warning, and getOrNull turns the failure into
        // null instead of rethrowing it.
        val syncStatePayload = state?.let {
            runCatching {
                PG_JSON.decodeFromString(SyncTokenSyncStatePayload.serializer(), it.payload)
            }.onFailure {
                Logging.log(
                    LogLevel.WARN,
                    "SUBMITTALS_ITEMS_REPO",
                    "Unable to decode sync state payload",
                    it
                )
            }
        }?.getOrNull()

        // The token is split on dots, and only a token with exactly three parts is read: its
        // middle part is Base64-decoded, then parsed as JSON. Example: a.b.c decodes b, while a.b
        // is skipped and the result stays true.
        val tokenParts = syncStatePayload?.syncToken?.split('.')
        if (tokenParts != null && tokenParts.size == 3) {
            val payloadString = Base64.decode(tokenParts[1])
            val tokenJson: GGSubmittalsTokenJson? = try {
                PG_JSON.decodeFromString(GGSubmittalsTokenJson.serializer(), payloadString)
            } catch (e: Throwable) {
                Logging.log(LogLevel.WARN, "SUBMITTALS_ITEMS_REPO", "Unable to decode sync token", e)
                null
            }
            // A token that parses but has no advancedSettings, or no viewAllClosedSubmittals
            // value, also gives true.
            viewAllClosedSubmittalsEnabled = tokenJson?.advancedSettings?.viewAllClosedSubmittals ?: true
        }
        return viewAllClosedSubmittalsEnabled
    }

    /**
     * The setting is computed inside the producer lambda and wrapped as a one-element result list.
     * It reaches callers through the same OneQuery type as the database reads, although its value
     * comes from stored sync state.
     */
    override fun isViewAllClosedSubmittalsEnabled(): OneQuery<Boolean> = OneQuery(
        QuerySource.QueryProducerQuerySource {
            QuerySource.ResultListQuerySource(listOf(checkViewAllClosedSubmittalsEnabled()))
        }
    )

    /**
     * Turns filter booleans into 1 or 0, the Long flags the generated search queries take for
     * every enable parameter.
     */
    private fun Boolean.toSqlLong() = if (this) 1L else 0L
}
