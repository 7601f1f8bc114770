/*
 * Reads and writes schedule activities through the SQLDelight-generated ScheduleActivityQueries,
 * and wraps each generated query in OneQuery, ListQuery or PagingQueryDataSource so that callers
 * get models rather than raw rows. Lookups by uid, by unique id or by schedule pass one of three
 * mapper methods as a function reference. The generated query calls that mapper with each row's
 * columns to build a ScheduleActivityModel, ScheduleActivityLogModel or ScheduleActivityNameModel.
 * The search methods turn a ScheduleActivityFilterModel into Long flags, escaped search text, date
 * bounds and ten fixed activity code slots, then pass them to a search query ordered by start
 * date. The paginated variants pair a count query built from the same filters with a per-page
 * query that adds limit and offset, while writes go straight to upsert, deleteAll or a chunked
 * delete.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityFilterModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityNameModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivitySortType.START_DATE
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivity
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityQueries
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

/**
 * Bound to one project: the constructor's projectUid goes to ProjectScopedRepository and is read
 * back by scheduleActivityModelMapper to fill projectId. Every ScheduleActivityModel built here
 * therefore carries this repository's project whatever the row holds. All statements run through
 * the single scheduleActivityQueries instance supplied by the caller.
 */
class ScheduleActivityRepositoryImpl(
    projectUid: ProjectUid,
    private val scheduleActivityQueries: ScheduleActivityQueries
) : ProjectScopedRepository<ScheduleActivity>(projectUid),
    ScheduleActivityRepository {
    /**
     * The generated queries object also serves as the Transacter the supertypes require. A
     * transaction opened through this property therefore runs on the same SQLDelight driver that
     * executes the statements in this class.
     */
    override val transacter: Transacter = scheduleActivityQueries

    /**
     * Passes the ScheduleActivity row unchanged to the generated upsert statement; no mapping or
     * project check happens on the way in.
     */
    override fun upsert(item: ScheduleActivity) {
        scheduleActivityQueries.upsert(item)
    }

    /**
     * The mapper reference lets the generated query build a ScheduleActivityModel directly from
     * the selected columns. OneQuery then wraps that single-row query for the caller.
     */
    override fun activityWithUid(uid: ScheduleActivityUid): OneQuery<ScheduleActivityModel> =
        OneQuery(scheduleActivityQueries.withUid(uid, ::scheduleActivityModelMapper))

    /**
     * Keyed by the pair of schedule id string and activity unique id rather than by
     * ScheduleActivityUid. It uses the same full-row mapper as activityWithUid, so both queries
     * must select identical columns.
     */
    override fun activityWithUniqueId(
        scheduleId: String,
        uniqueId: String
    ): OneQuery<ScheduleActivityModel> =
        OneQuery(
            scheduleActivityQueries.withUniqueId(
                scheduleId,
                uniqueId,
                ::scheduleActivityModelMapper
            )
        )

    /**
     * Only uid.uidString reaches the query, so the match is on the plain string form of the
     * ScheduleUid.
     */
    override fun activitiesWithScheduleUid(uid: ScheduleUid): ListQuery<ScheduleActivityModel> =
        ListQuery(
            scheduleActivityQueries.withScheduleUid(uid.uidString, ::scheduleActivityModelMapper)
        )

    /**
     * Here no mapper is passed to the generated query, so its rows are adapted in two steps:
     * asQuerySource turns the query into a QuerySource, and MappingQuerySource keeps only each
     * row's name. A null name becomes an empty string, so the list has one entry per returned row.
     * For example, rows named "Pour slab" and null yield ["Pour slab", ""]. An empty uniqueIds
     * list is passed through unchanged.
     */
    override fun activitiesNamesByActivitiesUids(
        scheduleId: String,
        uniqueIds: List<String>
    ): ListQuery<String> = ListQuery(
        QuerySource.MappingQuerySource(
            scheduleActivityQueries.activitiesNamesByActivitiesUids(
                scheduleId,
                uniqueIds
            ).asQuerySource()
        ) { it.name.orEmpty() }
    )

    /**
     * Returns unique id and name pairs for the schedule through scheduleActivityNameMapper. That
     * mapper keeps a null name as null, unlike activitiesNamesByActivitiesUids, which replaces it
     * with an empty string.
     */
    override fun activitiesNamesByScheduleUid(uid: ScheduleUid): ListQuery<ScheduleActivityNameModel> =
        ListQuery(
            scheduleActivityQueries.activitiesNamesByScheduleUid(
                uid.uidString,
                ::scheduleActivityNameMapper
            )
        )

    /**
     * Uses the full-row mapper, so selectAll has to yield the same columns in the same order as
     * withUid, withUniqueId and withScheduleUid.
     */
    override fun selectAll(): ListQuery<ScheduleActivityModel> =
        ListQuery(scheduleActivityQueries.selectAll(::scheduleActivityModelMapper))

    /**
     * Runs the generated deleteAll statement in a single call with no chunking; which rows it
     * removes is set by that statement's SQL.
     */
    override fun deleteAll() {
        scheduleActivityQueries.deleteAll()
    }

    /**
     * Deletes the given activities by uid list.
     */
    override fun delete(activityUids: List<ScheduleActivityUid>) {
        // delete is passed as a function reference rather than called directly, so
        // chunkedTransaction decides how the uid list is fed to it, using the transacter declared
        // above.
        chunkedTransaction(activityUids, scheduleActivityQueries::delete)
    }

    /**
     * Returns the single Long produced by the scheduleActivitiesCount query for the schedule's
     * uidString. Which activities are counted is fixed by that query's SQL, not by any filter
     * here.
     */
    override fun countNonWbsActivities(
        scheduleId: ScheduleUid
    ): OneQuery<Long> =
        OneQuery(
            scheduleActivityQueries.scheduleActivitiesCount(scheduleId.uidString)
        )

    /**
     * Same lookup key as activityWithUniqueId, but it returns a ScheduleActivityLogModel built by
     * scheduleActivityLogModelMapper, which has 16 fields instead of the full model's 27.
     */
    override fun getActivity(
        scheduleId: String,
        uniqueId: String
    ): OneQuery<ScheduleActivityLogModel> =
        OneQuery(
            scheduleActivityQueries.selectActivityLogModelWithUid(
                scheduleId,
                uniqueId,
                ::scheduleActivityLogModelMapper
            )
        )

    /**
     * Batch form of getActivity: the whole list of unique ids goes to selectWithUniqueId in one
     * call, scoped to the one schedule id.
     */
    override fun activitiesWithUniqueId(
        scheduleId: String,
        uniqueIds: List<String>
    ): ListQuery<ScheduleActivityLogModel> =
        ListQuery(
            scheduleActivityQueries.selectWithUniqueId(
                scheduleId,
                uniqueIds,
                ::scheduleActivityLogModelMapper
            )
        )

    /**
     * Builds the complete, unpaged search result for one schedule. Each optional filter is sent as
     * a Long flag plus its value, and the value is sent even when the flag is off. A blank search
     * such as "  " gives hasSearchName from isBlank().not(), which is false, yet searchName still
     * carries "  ". Search text "5%_A" is escaped to "5\%\_A". If only dateFrom is set,
     * hasDateRange is false while dateFilterStart still holds it and dateFilterEnd is null. With
     * two code filters, slots one and two are filled, slots three to ten get 0L, "" and an empty
     * list, and an eleventh filter is never read.
     */
    override fun allActivitiesSearchBy(
        uid: ScheduleUid,
        searchQuery: String,
        filterModel: ScheduleActivityFilterModel
    ): ListQuery<ScheduleActivityLogModel> {
        // The when is an expression with a single START_DATE branch and no else, so it compiles
        // only while the sort type has that one constant. Adding a sort type means adding a branch
        // here and in each of the other three search methods.
        return when (filterModel.sort.type) {
            // order becomes "ASC" or "DESC" from sort.isAscending, and sortCondition is
            // "start_date", the lowercased constant name. Both are plain String arguments to the
            // generated query. Every code slot reads activityCodesFilters by fixed index with
            // getOrNull, so a short list never throws.
            START_DATE -> ListQuery(
                scheduleActivityQueries.selectAllActivitiesWithSearch(
                    scheduleUid = uid.uidString,
                    hasCriticalPathFilter = filterModel.isCritical.toSqlLong(),
                    hasMilestoneFilter = filterModel.isMilestone.toSqlLong(),
                    hasSearchName = searchQuery.isBlank().not().toSqlLong(),
                    searchName = "${searchQuery.escapePercentAndUnderscore().orEmpty()}",
                    hasAssigneeFilters = filterModel.activityAssigneeFilters.isNotEmpty().toSqlLong(),
                    activityAssigneeFilters = filterModel.activityAssigneeFilters,
                    hasDateRange = (filterModel.dateFrom != null && filterModel.dateTo != null).toSqlLong(),
                    dateFilterStart = filterModel.dateFrom,
                    dateFilterEnd = filterModel.dateTo,
                    hasFilterCodeOne = filterModel.activityCodesFilters.getOrNull(0)?.codeEnabled ?: 0L,
                    codeOneName = filterModel.activityCodesFilters.getOrNull(0)?.codeName ?: "",
                    codeOneValues = filterModel.activityCodesFilters.getOrNull(0)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeTwo = filterModel.activityCodesFilters.getOrNull(1)?.codeEnabled ?: 0L,
                    codeTwoName = filterModel.activityCodesFilters.getOrNull(1)?.codeName ?: "",
                    codeTwoValues = filterModel.activityCodesFilters.getOrNull(1)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeThree = filterModel.activityCodesFilters.getOrNull(2)?.codeEnabled ?: 0L,
                    codeThreeName = filterModel.activityCodesFilters.getOrNull(2)?.codeName ?: "",
                    codeThreeValues = filterModel.activityCodesFilters.getOrNull(2)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeFour = filterModel.activityCodesFilters.getOrNull(3)?.codeEnabled ?: 0L,
                    codeFourName = filterModel.activityCodesFilters.getOrNull(3)?.codeName ?: "",
                    codeFourValues = filterModel.activityCodesFilters.getOrNull(3)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeFive = filterModel.activityCodesFilters.getOrNull(4)?.codeEnabled ?: 0L,
                    codeFiveName = filterModel.activityCodesFilters.getOrNull(4)?.codeName ?: "",
                    codeFiveValues = filterModel.activityCodesFilters.getOrNull(4)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeSix = filterModel.activityCodesFilters.getOrNull(5)?.codeEnabled ?: 0L,
                    codeSixName = filterModel.activityCodesFilters.getOrNull(5)?.codeName ?: "",
                    codeSixValues = filterModel.activityCodesFilters.getOrNull(5)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeSeven = filterModel.activityCodesFilters.getOrNull(6)?.codeEnabled ?: 0L,
                    codeSevenName = filterModel.activityCodesFilters.getOrNull(6)?.codeName ?: "",
                    codeSevenValues = filterModel.activityCodesFilters.getOrNull(6)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeEight = filterModel.activityCodesFilters.getOrNull(7)?.codeEnabled ?: 0L,
                    codeEightName = filterModel.activityCodesFilters.getOrNull(7)?.codeName ?: "",
                    codeEightValues = filterModel.activityCodesFilters.getOrNull(7)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeNine = filterModel.activityCodesFilters.getOrNull(8)?.codeEnabled ?: 0L,
                    codeNineName = filterModel.activityCodesFilters.getOrNull(8)?.codeName ?: "",
                    codeNineValues = filterModel.activityCodesFilters.getOrNull(8)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeTen = filterModel.activityCodesFilters.getOrNull(9)?.codeEnabled ?: 0L,
                    codeTenName = filterModel.activityCodesFilters.getOrNull(9)?.codeName ?: "",
                    codeTenValues = filterModel.activityCodesFilters.getOrNull(9)?.activityCodeValues ?: emptyList(),
                    order = if (filterModel.sort.isAscending) "ASC" else "DESC",
                    sortCondition = START_DATE.name.lowercase(),
                    mapper = ::scheduleActivityLogModelMapper
                )
            )
        }
    }

    /**
     * Same parameter building as allActivitiesSearchBy, with two differences: the ten code slots
     * come from activityCodesKeyValueFilters instead of activityCodesFilters, and the call goes to
     * selectAllActivitiesWithSearchV2. The same examples for blank search, escaping, half-set date
     * ranges and short code lists apply unchanged.
     */
    override fun allActivitiesSearchByV2(
        uid: ScheduleUid,
        searchQuery: String,
        filterModel: ScheduleActivityFilterModel
    ): ListQuery<ScheduleActivityLogModel> {
        // Single-branch when expression, as in allActivitiesSearchBy. A new sort type needs a
        // branch here too.
        return when (filterModel.sort.type) {
            // Slot N reads index N-1 of activityCodesKeyValueFilters. A missing entry gives a 0L
            // flag, an empty name and an empty value list, and entries past index 9 are ignored.
            START_DATE -> ListQuery(
                scheduleActivityQueries.selectAllActivitiesWithSearchV2(
                    scheduleUid = uid.uidString,
                    hasCriticalPathFilter = filterModel.isCritical.toSqlLong(),
                    hasMilestoneFilter = filterModel.isMilestone.toSqlLong(),
                    hasSearchName = searchQuery.isBlank().not().toSqlLong(),
                    searchName = "${searchQuery.escapePercentAndUnderscore().orEmpty()}",
                    hasAssigneeFilters = filterModel.activityAssigneeFilters.isNotEmpty().toSqlLong(),
                    activityAssigneeFilters = filterModel.activityAssigneeFilters,
                    hasDateRange = (filterModel.dateFrom != null && filterModel.dateTo != null).toSqlLong(),
                    dateFilterStart = filterModel.dateFrom,
                    dateFilterEnd = filterModel.dateTo,
                    hasFilterCodeOne = filterModel.activityCodesKeyValueFilters.getOrNull(0)?.codeEnabled ?: 0L,
                    codeOneName = filterModel.activityCodesKeyValueFilters.getOrNull(0)?.codeName ?: "",
                    codeOneValues = filterModel.activityCodesKeyValueFilters.getOrNull(0)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeTwo = filterModel.activityCodesKeyValueFilters.getOrNull(1)?.codeEnabled ?: 0L,
                    codeTwoName = filterModel.activityCodesKeyValueFilters.getOrNull(1)?.codeName ?: "",
                    codeTwoValues = filterModel.activityCodesKeyValueFilters.getOrNull(1)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeThree = filterModel.activityCodesKeyValueFilters.getOrNull(2)?.codeEnabled ?: 0L,
                    codeThreeName = filterModel.activityCodesKeyValueFilters.getOrNull(2)?.codeName ?: "",
                    codeThreeValues = filterModel.activityCodesKeyValueFilters.getOrNull(2)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeFour = filterModel.activityCodesKeyValueFilters.getOrNull(3)?.codeEnabled ?: 0L,
                    codeFourName = filterModel.activityCodesKeyValueFilters.getOrNull(3)?.codeName ?: "",
                    codeFourValues = filterModel.activityCodesKeyValueFilters.getOrNull(3)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeFive = filterModel.activityCodesKeyValueFilters.getOrNull(4)?.codeEnabled ?: 0L,
                    codeFiveName = filterModel.activityCodesKeyValueFilters.getOrNull(4)?.codeName ?: "",
                    codeFiveValues = filterModel.activityCodesKeyValueFilters.getOrNull(4)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeSix = filterModel.activityCodesKeyValueFilters.getOrNull(5)?.codeEnabled ?: 0L,
                    codeSixName = filterModel.activityCodesKeyValueFilters.getOrNull(5)?.codeName ?: "",
                    codeSixValues = filterModel.activityCodesKeyValueFilters.getOrNull(5)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeSeven = filterModel.activityCodesKeyValueFilters.getOrNull(6)?.codeEnabled ?: 0L,
                    codeSevenName = filterModel.activityCodesKeyValueFilters.getOrNull(6)?.codeName ?: "",
                    codeSevenValues = filterModel.activityCodesKeyValueFilters.getOrNull(6)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeEight = filterModel.activityCodesKeyValueFilters.getOrNull(7)?.codeEnabled ?: 0L,
                    codeEightName = filterModel.activityCodesKeyValueFilters.getOrNull(7)?.codeName ?: "",
                    codeEightValues = filterModel.activityCodesKeyValueFilters.getOrNull(7)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeNine = filterModel.activityCodesKeyValueFilters.getOrNull(8)?.codeEnabled ?: 0L,
                    codeNineName = filterModel.activityCodesKeyValueFilters.getOrNull(8)?.codeName ?: "",
                    codeNineValues = filterModel.activityCodesKeyValueFilters.getOrNull(8)?.activityCodeValues ?: emptyList(),
                    hasFilterCodeTen = filterModel.activityCodesKeyValueFilters.getOrNull(9)?.codeEnabled ?: 0L,
                    codeTenName = filterModel.activityCodesKeyValueFilters.getOrNull(9)?.codeName ?: "",
                    codeTenValues = filterModel.activityCodesKeyValueFilters.getOrNull(9)?.activityCodeValues ?: emptyList(),
                    order = if (filterModel.sort.isAscending) "ASC" else "DESC",
                    sortCondition = START_DATE.name.lowercase(),
                    mapper = ::scheduleActivityLogModelMapper
                )
            )
        }
    }

    /**
     * Returns a PagingQueryDataSource instead of a ListQuery, built from pageSize, a total-count
     * query and a function that builds the query for one page. The count query's arguments are
     * computed once, here. The page lambda captures uid, searchQuery and filterModel and
     * recomputes the same arguments on every call. Changes to filterModel's contents after this
     * returns would therefore reach later pages but not the count.
     */
    override fun allActivitiesPaginatedSearchBy(
        uid: ScheduleUid,
        searchQuery: String,
        filterModel: ScheduleActivityFilterModel,
        pageSize: Int
    ): PagingQueryDataSource<ScheduleActivityLogModel> {
        // Takes the same filter arguments as the page query but no order, sortCondition, limit or
        // offset. Its date parameters are named dateFilterFrom and dateFilterTo, where the page
        // query uses dateFilterStart and dateFilterEnd. Any filter added to one call must be added
        // to the other, or the total reported for paging will not match the rows the pages return.
        val activitiesCountQuery = scheduleActivityQueries.paginationActivitiesTotalCountWithSearch(
            scheduleUid = uid.uidString,
            hasCriticalPathFilter = filterModel.isCritical.toSqlLong(),
            hasMilestoneFilter = filterModel.isMilestone.toSqlLong(),
            hasSearchName = searchQuery.isBlank().not().toSqlLong(),
            searchName = searchQuery.escapePercentAndUnderscore().orEmpty(),
            hasAssigneeFilters = filterModel.activityAssigneeFilters.isNotEmpty().toSqlLong(),
            activityAssigneeFilters = filterModel.activityAssigneeFilters,
            hasDateRange = (filterModel.dateFrom != null && filterModel.dateTo != null).toSqlLong(),
            dateFilterFrom = filterModel.dateFrom,
            dateFilterTo = filterModel.dateTo,
            hasFilterCodeOne = filterModel.activityCodesFilters.getOrNull(0)?.codeEnabled ?: 0L,
            codeOneName = filterModel.activityCodesFilters.getOrNull(0)?.codeName ?: "",
            codeOneValues = filterModel.activityCodesFilters.getOrNull(0)?.activityCodeValues ?: emptyList(),
            hasFilterCodeTwo = filterModel.activityCodesFilters.getOrNull(1)?.codeEnabled ?: 0L,
            codeTwoName = filterModel.activityCodesFilters.getOrNull(1)?.codeName ?: "",
            codeTwoValues = filterModel.activityCodesFilters.getOrNull(1)?.activityCodeValues ?: emptyList(),
            hasFilterCodeThree = filterModel.activityCodesFilters.getOrNull(2)?.codeEnabled ?: 0L,
            codeThreeName = filterModel.activityCodesFilters.getOrNull(2)?.codeName ?: "",
            codeThreeValues = filterModel.activityCodesFilters.getOrNull(2)?.activityCodeValues ?: emptyList(),
            hasFilterCodeFour = filterModel.activityCodesFilters.getOrNull(3)?.codeEnabled ?: 0L,
            codeFourName = filterModel.activityCodesFilters.getOrNull(3)?.codeName ?: "",
            codeFourValues = filterModel.activityCodesFilters.getOrNull(3)?.activityCodeValues ?: emptyList(),
            hasFilterCodeFive = filterModel.activityCodesFilters.getOrNull(4)?.codeEnabled ?: 0L,
            codeFiveName = filterModel.activityCodesFilters.getOrNull(4)?.codeName ?: "",
            codeFiveValues = filterModel.activityCodesFilters.getOrNull(4)?.activityCodeValues ?: emptyList(),
            hasFilterCodeSix = filterModel.activityCodesFilters.getOrNull(5)?.codeEnabled ?: 0L,
            codeSixName = filterModel.activityCodesFilters.getOrNull(5)?.codeName ?: "",
            codeSixValues = filterModel.activityCodesFilters.getOrNull(5)?.activityCodeValues ?: emptyList(),
            hasFilterCodeSeven = filterModel.activityCodesFilters.getOrNull(6)?.codeEnabled ?: 0L,
            codeSevenName = filterModel.activityCodesFilters.getOrNull(6)?.codeName ?: "",
            codeSevenValues = filterModel.activityCodesFilters.getOrNull(6)?.activityCodeValues ?: emptyList(),
            hasFilterCodeEight = filterModel.activityCodesFilters.getOrNull(7)?.codeEnabled ?: 0L,
            codeEightName = filterModel.activityCodesFilters.getOrNull(7)?.codeName ?: "",
            codeEightValues = filterModel.activityCodesFilters.getOrNull(7)?.activityCodeValues ?: emptyList(),
            hasFilterCodeNine = filterModel.activityCodesFilters.getOrNull(8)?.codeEnabled ?: 0L,
            codeNineName = filterModel.activityCodesFilters.getOrNull(8)?.codeName ?: "",
            codeNineValues = filterModel.activityCodesFilters.getOrNull(8)?.activityCodeValues ?: emptyList(),
            hasFilterCodeTen = filterModel.activityCodesFilters.getOrNull(9)?.codeEnabled ?: 0L,
            codeTenName = filterModel.activityCodesFilters.getOrNull(9)?.codeName ?: "",
            codeTenValues = filterModel.activityCodesFilters.getOrNull(9)?.activityCodeValues ?: emptyList()
        )
        // pageSize and the count query are handed over as they are. The lambda runs once per page
        // request, with page supplying that page's limit and offset.
        return PagingQueryDataSource(
            pageSize = pageSize,
            countQuery = activitiesCountQuery,
            queryProvider = { page ->
                when (filterModel.sort.type) {
                    // Single-branch when, as in the unpaged search, so a new sort type must be
                    // handled here as well. The arguments mirror allActivitiesSearchBy, plus
                    // page.limit and page.offset passed straight through to the generated query.
                    START_DATE -> scheduleActivityQueries.selectAllActvitiesPaginatedWithSearch(
                        scheduleUid = uid.uidString,
                        hasCriticalPathFilter = filterModel.isCritical.toSqlLong(),
                        hasMilestoneFilter = filterModel.isMilestone.toSqlLong(),
                        hasSearchName = searchQuery.isBlank().not().toSqlLong(),
                        searchName = searchQuery.escapePercentAndUnderscore().orEmpty(),
                        hasAssigneeFilters = filterModel.activityAssigneeFilters.isNotEmpty().toSqlLong(),
                        activityAssigneeFilters = filterModel.activityAssigneeFilters,
                        hasDateRange = (filterModel.dateFrom != null && filterModel.dateTo != null).toSqlLong(),
                        dateFilterStart = filterModel.dateFrom,
                        dateFilterEnd = filterModel.dateTo,
                        hasFilterCodeOne = filterModel.activityCodesFilters.getOrNull(0)?.codeEnabled ?: 0L,
                        codeOneName = filterModel.activityCodesFilters.getOrNull(0)?.codeName ?: "",
                        codeOneValues = filterModel.activityCodesFilters.getOrNull(0)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeTwo = filterModel.activityCodesFilters.getOrNull(1)?.codeEnabled ?: 0L,
                        codeTwoName = filterModel.activityCodesFilters.getOrNull(1)?.codeName ?: "",
                        codeTwoValues = filterModel.activityCodesFilters.getOrNull(1)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeThree = filterModel.activityCodesFilters.getOrNull(2)?.codeEnabled ?: 0L,
                        codeThreeName = filterModel.activityCodesFilters.getOrNull(2)?.codeName ?: "",
                        codeThreeValues = filterModel.activityCodesFilters.getOrNull(2)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeFour = filterModel.activityCodesFilters.getOrNull(3)?.codeEnabled ?: 0L,
                        codeFourName = filterModel.activityCodesFilters.getOrNull(3)?.codeName ?: "",
                        codeFourValues = filterModel.activityCodesFilters.getOrNull(3)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeFive = filterModel.activityCodesFilters.getOrNull(4)?.codeEnabled ?: 0L,
                        codeFiveName = filterModel.activityCodesFilters.getOrNull(4)?.codeName ?: "",
                        codeFiveValues = filterModel.activityCodesFilters.getOrNull(4)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeSix = filterModel.activityCodesFilters.getOrNull(5)?.codeEnabled ?: 0L,
                        codeSixName = filterModel.activityCodesFilters.getOrNull(5)?.codeName ?: "",
                        codeSixValues = filterModel.activityCodesFilters.getOrNull(5)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeSeven = filterModel.activityCodesFilters.getOrNull(6)?.codeEnabled ?: 0L,
                        codeSevenName = filterModel.activityCodesFilters.getOrNull(6)?.codeName ?: "",
                        codeSevenValues = filterModel.activityCodesFilters.getOrNull(6)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeEight = filterModel.activityCodesFilters.getOrNull(7)?.codeEnabled ?: 0L,
                        codeEightName = filterModel.activityCodesFilters.getOrNull(7)?.codeName ?: "",
                        codeEightValues = filterModel.activityCodesFilters.getOrNull(7)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeNine = filterModel.activityCodesFilters.getOrNull(8)?.codeEnabled ?: 0L,
                        codeNineName = filterModel.activityCodesFilters.getOrNull(8)?.codeName ?: "",
                        codeNineValues = filterModel.activityCodesFilters.getOrNull(8)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeTen = filterModel.activityCodesFilters.getOrNull(9)?.codeEnabled ?: 0L,
                        codeTenName = filterModel.activityCodesFilters.getOrNull(9)?.codeName ?: "",
                        codeTenValues = filterModel.activityCodesFilters.getOrNull(9)?.activityCodeValues ?: emptyList(),
                        order = if (filterModel.sort.isAscending) "ASC" else "DESC",
                        sortCondition = START_DATE.name.lowercase(),
                        limit = page.limit,
                        offset = page.offset,
                        mapper = ::scheduleActivityLogModelMapper
                    )
                }
            }
        )
    }

    /**
     * Paged counterpart of allActivitiesSearchByV2. Both the count query and the page query read
     * code slots from activityCodesKeyValueFilters and call the V2 statements. It has the same
     * split as the non-V2 version: count arguments are computed once, and page arguments are
     * rebuilt on each lambda call.
     */
    override fun allActivitiesPaginatedSearchByV2(
        uid: ScheduleUid,
        searchQuery: String,
        filterModel: ScheduleActivityFilterModel,
        pageSize: Int
    ): PagingQueryDataSource<ScheduleActivityLogModel> {
        // V2 count query. Its filter arguments must stay in step with
        // selectAllActvitiesPaginatedWithSearchV2 below, including reading the same
        // activityCodesKeyValueFilters list, so the total matches what the pages return.
        val activitiesCountQuery = scheduleActivityQueries.paginationActivitiesTotalCountWithSearchV2(
            scheduleUid = uid.uidString,
            hasCriticalPathFilter = filterModel.isCritical.toSqlLong(),
            hasMilestoneFilter = filterModel.isMilestone.toSqlLong(),
            hasSearchName = searchQuery.isBlank().not().toSqlLong(),
            searchName = searchQuery.escapePercentAndUnderscore().orEmpty(),
            hasAssigneeFilters = filterModel.activityAssigneeFilters.isNotEmpty().toSqlLong(),
            activityAssigneeFilters = filterModel.activityAssigneeFilters,
            hasDateRange = (filterModel.dateFrom != null && filterModel.dateTo != null).toSqlLong(),
            dateFilterFrom = filterModel.dateFrom,
            dateFilterTo = filterModel.dateTo,
            hasFilterCodeOne = filterModel.activityCodesKeyValueFilters.getOrNull(0)?.codeEnabled ?: 0L,
            codeOneName = filterModel.activityCodesKeyValueFilters.getOrNull(0)?.codeName ?: "",
            codeOneValues = filterModel.activityCodesKeyValueFilters.getOrNull(0)?.activityCodeValues ?: emptyList(),
            hasFilterCodeTwo = filterModel.activityCodesKeyValueFilters.getOrNull(1)?.codeEnabled ?: 0L,
            codeTwoName = filterModel.activityCodesKeyValueFilters.getOrNull(1)?.codeName ?: "",
            codeTwoValues = filterModel.activityCodesKeyValueFilters.getOrNull(1)?.activityCodeValues ?: emptyList(),
            hasFilterCodeThree = filterModel.activityCodesKeyValueFilters.getOrNull(2)?.codeEnabled ?: 0L,
            codeThreeName = filterModel.activityCodesKeyValueFilters.getOrNull(2)?.codeName ?: "",
            codeThreeValues = filterModel.activityCodesKeyValueFilters.getOrNull(2)?.activityCodeValues ?: emptyList(),
            hasFilterCodeFour = filterModel.activityCodesKeyValueFilters.getOrNull(3)?.codeEnabled ?: 0L,
            codeFourName = filterModel.activityCodesKeyValueFilters.getOrNull(3)?.codeName ?: "",
            codeFourValues = filterModel.activityCodesKeyValueFilters.getOrNull(3)?.activityCodeValues ?: emptyList(),
            hasFilterCodeFive = filterModel.activityCodesKeyValueFilters.getOrNull(4)?.codeEnabled ?: 0L,
            codeFiveName = filterModel.activityCodesKeyValueFilters.getOrNull(4)?.codeName ?: "",
            codeFiveValues = filterModel.activityCodesKeyValueFilters.getOrNull(4)?.activityCodeValues ?: emptyList(),
            hasFilterCodeSix = filterModel.activityCodesKeyValueFilters.getOrNull(5)?.codeEnabled ?: 0L,
            codeSixName = filterModel.activityCodesKeyValueFilters.getOrNull(5)?.codeName ?: "",
            codeSixValues = filterModel.activityCodesKeyValueFilters.getOrNull(5)?.activityCodeValues ?: emptyList(),
            hasFilterCodeSeven = filterModel.activityCodesKeyValueFilters.getOrNull(6)?.codeEnabled ?: 0L,
            codeSevenName = filterModel.activityCodesKeyValueFilters.getOrNull(6)?.codeName ?: "",
            codeSevenValues = filterModel.activityCodesKeyValueFilters.getOrNull(6)?.activityCodeValues ?: emptyList(),
            hasFilterCodeEight = filterModel.activityCodesKeyValueFilters.getOrNull(7)?.codeEnabled ?: 0L,
            codeEightName = filterModel.activityCodesKeyValueFilters.getOrNull(7)?.codeName ?: "",
            codeEightValues = filterModel.activityCodesKeyValueFilters.getOrNull(7)?.activityCodeValues ?: emptyList(),
            hasFilterCodeNine = filterModel.activityCodesKeyValueFilters.getOrNull(8)?.codeEnabled ?: 0L,
            codeNineName = filterModel.activityCodesKeyValueFilters.getOrNull(8)?.codeName ?: "",
            codeNineValues = filterModel.activityCodesKeyValueFilters.getOrNull(8)?.activityCodeValues ?: emptyList(),
            hasFilterCodeTen = filterModel.activityCodesKeyValueFilters.getOrNull(9)?.codeEnabled ?: 0L,
            codeTenName = filterModel.activityCodesKeyValueFilters.getOrNull(9)?.codeName ?: "",
            codeTenValues = filterModel.activityCodesKeyValueFilters.getOrNull(9)?.activityCodeValues ?: emptyList()
        )
        // Same wiring as the non-V2 paged search: the fixed pageSize, the V2 count query, and a
        // per-page builder.
        return PagingQueryDataSource(
            pageSize = pageSize,
            countQuery = activitiesCountQuery,
            queryProvider = { page ->
                when (filterModel.sort.type) {
                    // Single-branch when on the sort type. Apart from the V2 statement and the
                    // activityCodesKeyValueFilters source, the arguments and the limit and offset
                    // handling match allActivitiesPaginatedSearchBy.
                    START_DATE -> scheduleActivityQueries.selectAllActvitiesPaginatedWithSearchV2(
                        scheduleUid = uid.uidString,
                        hasCriticalPathFilter = filterModel.isCritical.toSqlLong(),
                        hasMilestoneFilter = filterModel.isMilestone.toSqlLong(),
                        hasSearchName = searchQuery.isBlank().not().toSqlLong(),
                        searchName = searchQuery.escapePercentAndUnderscore().orEmpty(),
                        hasAssigneeFilters = filterModel.activityAssigneeFilters.isNotEmpty().toSqlLong(),
                        activityAssigneeFilters = filterModel.activityAssigneeFilters,
                        hasDateRange = (filterModel.dateFrom != null && filterModel.dateTo != null).toSqlLong(),
                        dateFilterStart = filterModel.dateFrom,
                        dateFilterEnd = filterModel.dateTo,
                        hasFilterCodeOne = filterModel.activityCodesKeyValueFilters.getOrNull(0)?.codeEnabled ?: 0L,
                        codeOneName = filterModel.activityCodesKeyValueFilters.getOrNull(0)?.codeName ?: "",
                        codeOneValues = filterModel.activityCodesKeyValueFilters.getOrNull(0)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeTwo = filterModel.activityCodesKeyValueFilters.getOrNull(1)?.codeEnabled ?: 0L,
                        codeTwoName = filterModel.activityCodesKeyValueFilters.getOrNull(1)?.codeName ?: "",
                        codeTwoValues = filterModel.activityCodesKeyValueFilters.getOrNull(1)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeThree = filterModel.activityCodesKeyValueFilters.getOrNull(2)?.codeEnabled ?: 0L,
                        codeThreeName = filterModel.activityCodesKeyValueFilters.getOrNull(2)?.codeName ?: "",
                        codeThreeValues = filterModel.activityCodesKeyValueFilters.getOrNull(2)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeFour = filterModel.activityCodesKeyValueFilters.getOrNull(3)?.codeEnabled ?: 0L,
                        codeFourName = filterModel.activityCodesKeyValueFilters.getOrNull(3)?.codeName ?: "",
                        codeFourValues = filterModel.activityCodesKeyValueFilters.getOrNull(3)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeFive = filterModel.activityCodesKeyValueFilters.getOrNull(4)?.codeEnabled ?: 0L,
                        codeFiveName = filterModel.activityCodesKeyValueFilters.getOrNull(4)?.codeName ?: "",
                        codeFiveValues = filterModel.activityCodesKeyValueFilters.getOrNull(4)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeSix = filterModel.activityCodesKeyValueFilters.getOrNull(5)?.codeEnabled ?: 0L,
                        codeSixName = filterModel.activityCodesKeyValueFilters.getOrNull(5)?.codeName ?: "",
                        codeSixValues = filterModel.activityCodesKeyValueFilters.getOrNull(5)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeSeven = filterModel.activityCodesKeyValueFilters.getOrNull(6)?.codeEnabled ?: 0L,
                        codeSevenName = filterModel.activityCodesKeyValueFilters.getOrNull(6)?.codeName ?: "",
                        codeSevenValues = filterModel.activityCodesKeyValueFilters.getOrNull(6)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeEight = filterModel.activityCodesKeyValueFilters.getOrNull(7)?.codeEnabled ?: 0L,
                        codeEightName = filterModel.activityCodesKeyValueFilters.getOrNull(7)?.codeName ?: "",
                        codeEightValues = filterModel.activityCodesKeyValueFilters.getOrNull(7)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeNine = filterModel.activityCodesKeyValueFilters.getOrNull(8)?.codeEnabled ?: 0L,
                        codeNineName = filterModel.activityCodesKeyValueFilters.getOrNull(8)?.codeName ?: "",
                        codeNineValues = filterModel.activityCodesKeyValueFilters.getOrNull(8)?.activityCodeValues ?: emptyList(),
                        hasFilterCodeTen = filterModel.activityCodesKeyValueFilters.getOrNull(9)?.codeEnabled ?: 0L,
                        codeTenName = filterModel.activityCodesKeyValueFilters.getOrNull(9)?.codeName ?: "",
                        codeTenValues = filterModel.activityCodesKeyValueFilters.getOrNull(9)?.activityCodeValues ?: emptyList(),
                        order = if (filterModel.sort.isAscending) "ASC" else "DESC",
                        sortCondition = START_DATE.name.lowercase(),
                        limit = page.limit,
                        offset = page.offset,
                        mapper = ::scheduleActivityLogModelMapper
                    )
                }
            }
        )
    }

    // Escapes the SQL LIKE wildcards so the search text is matched literally.
    private fun String?.escapePercentAndUnderscore(): String? =
        this?.replace("%", "\\%")?.replace("_", "\\_")

    /**
     * The generated queries call this with one row's columns, in order. Its parameter list must
     * match the column order of selectActivityLogModelWithUid, selectWithUniqueId and all four
     * search statements that receive it. If two columns of the same type were swapped in the SQL,
     * the code would still compile and the values would land in the wrong fields.
     */
    internal fun scheduleActivityLogModelMapper(
        uid: ScheduleActivityUid,
        name: String?,
        start: AbsoluteDateTime?,
        finish: AbsoluteDateTime?,
        isCriticalPath: Boolean,
        completionPercentage: Float,
        sequentialId: Long?,
        plannedStart: AbsoluteDateTime?,
        plannedFinish: AbsoluteDateTime?,
        actualStart: AbsoluteDateTime?,
        actualFinish: AbsoluteDateTime?,
        wbsIdPath: List<String>?,
        uniqueId: String,
        startDate: AbsoluteDateTime?,
        endDate: AbsoluteDateTime?,
        type: DbEnum<ScheduleActivityModelType>
    ): ScheduleActivityLogModel {
        // type arrives wrapped in DbEnum and is unwrapped with enumValue(). Every other field is
        // copied as it is, nulls included, with no defaults applied.
        return ScheduleActivityLogModel(
            uid = uid,
            name = name,
            isCriticalPath = isCriticalPath,
            completionPercentage = completionPercentage,
            start = start,
            finish = finish,
            sequentialId = sequentialId,
            plannedStart = plannedStart,
            plannedFinish = plannedFinish,
            actualStart = actualStart,
            actualFinish = actualFinish,
            wbsIdPath = wbsIdPath,
            uniqueId = uniqueId,
            startDate = startDate,
            endDate = endDate,
            type = type.enumValue()
        )
    }

    /**
     * Row mapper for withUid, withUniqueId, withScheduleUid and selectAll. Its 27 parameters
     * follow the column order of those queries, so a column added to one of them must appear in
     * all four and here at the same position. It reads projectUid from the repository instance, so
     * it has to be called through that instance.
     */
    internal fun scheduleActivityModelMapper(
        uid: ScheduleActivityUid,
        scheduleId: String,
        sequentialId: Long?,
        uniqueId: String,
        parentId: String?,
        isWbs: Boolean,
        wbsCode: String?,
        type: DbEnum<ScheduleActivityModelType>,
        name: String?,
        isCriticalPath: Boolean,
        completionPercentage: Float,
        plannedStart: AbsoluteDateTime?,
        plannedFinish: AbsoluteDateTime?,
        actualStart: AbsoluteDateTime?,
        actualFinish: AbsoluteDateTime?,
        durationDays: Float?,
        actualDurationDays: Float?,
        remainingDurationDays: Float?,
        freeSlackDays: Float?,
        totalSlackDays: Float?,
        start: AbsoluteDateTime?,
        finish: AbsoluteDateTime?,
        wbsIdPath: List<String>?,
        fileActivityId: String?,
        startDate: AbsoluteDateTime?,
        endDate: AbsoluteDateTime?,
        activityCodes: List<ScheduleActivityCodeUid>?
    ): ScheduleActivityModel {
        // projectId has no column of its own and comes from this.projectUid. The same is true of
        // type, which is unwrapped from DbEnum with enumValue(). All other values are copied
        // straight from the row.
        return ScheduleActivityModel(
            uid = uid,
            scheduleId = scheduleId,
            sequentialId = sequentialId,
            uniqueId = uniqueId,
            parentId = parentId,
            projectId = this.projectUid,
            isWbs = isWbs,
            wbsCode = wbsCode,
            type = type.enumValue(),
            name = name,
            isCriticalPath = isCriticalPath,
            completionPercentage = completionPercentage,
            plannedStart = plannedStart,
            plannedFinish = plannedFinish,
            actualStart = actualStart,
            actualFinish = actualFinish,
            durationDays = durationDays,
            actualDurationDays = actualDurationDays,
            remainingDurationDays = remainingDurationDays,
            freeSlackDays = freeSlackDays,
            totalSlackDays = totalSlackDays,
            start = start,
            finish = finish,
            wbsIdPath = wbsIdPath,
            fileActivityId = fileActivityId,
            startDate = startDate,
            endDate = endDate,
            activityCodes = activityCodes
        )
    }

    /**
     * Row mapper for activitiesNamesByScheduleUid. The first column is the activity's unique id
     * string, not a ScheduleActivityUid.
     */
    internal fun scheduleActivityNameMapper(
        uniqueId: String,
        name: String?
    ): ScheduleActivityNameModel {
        // The unique id is stored in the model's uid field, and name stays nullable here instead
        // of being replaced with an empty string.
        return ScheduleActivityNameModel(
            uid = uniqueId,
            name = name
        )
    }
}
