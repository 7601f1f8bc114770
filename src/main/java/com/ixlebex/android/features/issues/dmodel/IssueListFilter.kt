/*
 * Keeps the issue log's filter and sort settings in mutable fields and builds one SqlQuery from
 * them on demand. getFilteredQuery adds one selection for each filter that is on, joins them all
 * with AND, and appends the order from SortType.getSortOrder. The assignee and follower filters
 * become sub-queries on the user-or-group association table. A free-text search becomes an OR of
 * column searches plus the statuses whose shown label matches. Setting a field builds nothing, so
 * each call reflects the fields as they are at that moment.
 */
package com.ixlebex.android.features.issues.dmodel

import android.content.Context
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.dmodel.UserOrGroupAssociation
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.CompoundOrder
import com.ixlebex.android.dmodel.mapper.query.Order
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.dmodel.mapper.query.SubSelection
import com.ixlebex.android.features.issues.issuelist.IssueListConstants
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel

/**
 * The issue log's filter and sort, turned into a query on [IssueLogView.VIEW] by
 * [getFilteredQuery]. A null value or an empty set means that filter is off. The log keeps one
 * instance and updates it in place whenever its filter state changes.
 */
class IssueListFilter @JvmOverloads constructor(
    val projectUid: String,
    var sheetUid: String? = null
) {

    /**
     * The log's sort columns. [getSortOrder] gives each type's default direction when descending
     * is false; the issue number breaks ties.
     */
    enum class SortType(private val column: String, private val ascendingByDefault: Boolean) {
        NUMBER("num", true),
        STATUS("status", true),
        LOCATION("room", true),
        SHEET("sheet_title", true),
        TITLE("title", true),
        STAMP("category_acronym", true),
        START_DATE("start_date", true),
        DUE_DATE("due_date", true);

        /**
         * Every type has ascendingByDefault true, so defaultOrder equals order and only descending
         * flips it. Example: TITLE with descending false gives title ascending without case, then
         * num ascending; with descending true, reverse is called on that whole compound order.
         * NUMBER is a single plain ascending order, with no tie-break and no case folding.
         */
        fun getSortOrder(descending: Boolean): Order {
            val order: Order = if (this == NUMBER) {
                BasicOrder.asc(column)
            } else {
                CompoundOrder(BasicOrder.ascCollateNocase(column), BasicOrder.asc(NUMBER.column))
            }
            val defaultOrder = if (ascendingByDefault) order else order.reverse()
            return if (descending) defaultOrder.reverse() else defaultOrder
        }
    }

    var sortType: SortType = SortType.NUMBER
    private var isSortReversed: Boolean = false

    var searchQuery: String? = null
    var assignedToFilters: Set<String> = emptySet()
    var followedByFilters: Set<String> = emptySet()
    var specificUidsToHide: Set<String> = emptySet()
    var createdByEmails: Set<String> = emptySet()
    var issueListName: String? = null
    var issueListUid: String? = null
    var issueType: String? = null
    var issueStatus: String? = null
    var issueLocation: String? = null
    var stamp: StampDefault? = null
    var closedDateRange: LocalDateRange? = null
    var rootCause: TaskRootCauseModel? = null

    /**
     * These three ranges are written only through the setters below and read only by
     * getFilteredQuery; a null range adds no selection.
     */
    private var startDateRange: LocalDateRange? = null
    private var dueDateRange: LocalDateRange? = null
    private var createdDateRange: LocalDateRange? = null

    fun setSortReversed(reversed: Boolean) {
        isSortReversed = reversed
    }

    fun setStartDateRange(range: LocalDateRange?) {
        startDateRange = range
    }

    fun setDueDateRange(range: LocalDateRange?) {
        dueDateRange = range
    }

    fun setCreatedDateRange(range: LocalDateRange?) {
        createdDateRange = range
    }

    fun hasAssignmentFilter(userUid: String): Boolean = assignedToFilters.contains(userUid)

    fun hasFollowingFilter(userUid: String): Boolean = followedByFilters.contains(userUid)

    /**
     * Uses the same blank test as getFilteredQuery, so a query of only spaces counts as no search.
     */
    fun hasSearchQuery(): Boolean = !searchQuery.isNullOrBlank()

    fun isAllIssues(): Boolean = issueListUid == null

    fun isUnlistedIssues(): Boolean = issueListUid == IssueListConstants.UNLISTED

    /**
     * The issues of the project that pass every filter, in the chosen order. [idColumn] is the
     * view's issue uid column, matched against the assignee and follower associations. The
     * context translates the status names, so that a search finds statuses by their shown label.
     */
    fun getFilteredQuery(idColumn: String, context: Context): SqlQuery {
        // The project selection is always added first, so the list handed to BasicConjunction.and
        // is never empty and every query stays inside one project.
        val selections = mutableListOf<Selection>(BasicSelection.`is`("project_uid", projectUid))

        sheetUid?.let { selections.add(BasicSelection.`is`("sheet_uid", it)) }
        when {
            // The UNLISTED check must come first: the marker is itself non-null, so the next
            // branch would otherwise compare issue_list_uid with the marker string. Here a null
            // value is passed for that column instead.
            isUnlistedIssues() -> selections.add(BasicSelection.`is`("issue_list_uid", null as String?))
            issueListUid != null -> selections.add(BasicSelection.`is`("issue_list_uid", issueListUid))
        }
        issueType?.let { selections.add(BasicSelection.`is`("issue_type", it)) }
        issueStatus?.let { selections.add(BasicSelection.`is`("status", it)) }
        // Room is the one single-value filter compared without regard to case; the other
        // single-value filters use plain is.
        issueLocation?.let { selections.add(BasicSelection.isCaseInsensitive("room", it)) }
        // A stamp without an acronym is the general stamp, whose issues have no acronym.
        stamp?.let { selections.add(BasicSelection.`is`("category_acronym", it.acronym)) }
        rootCause?.let { selections.add(BasicSelection.`is`("root_cause_uid", it.uid.uidString)) }
        if (createdByEmails.isNotEmpty()) {
            selections.add(BasicSelection.isOneOf("created_by", createdByEmails))
        }
        if (specificUidsToHide.isNotEmpty()) {
            // The hidden uids are spread into varargs and matched against the caller's id column,
            // the same column the association sub-queries use.
            selections.add(BasicSelection.isNot(idColumn, *specificUidsToHide.toTypedArray()))
        }
        // Each association filter passes an issue linked to any one of its uids. The two filters
        // are joined by AND like the rest, so with both set an issue must be assigned to one
        // listed uid and followed by one listed uid.
        if (assignedToFilters.isNotEmpty()) {
            selections.add(associatedWith(idColumn, ASSIGNEE, assignedToFilters))
        }
        if (followedByFilters.isNotEmpty()) {
            selections.add(associatedWith(idColumn, FOLLOWER, followedByFilters))
        }
        startDateRange?.let { selections.add(BasicSelection.dateRange("start_date", it.from, it.to, false)) }
        dueDateRange?.let { selections.add(BasicSelection.dateRange("due_date", it.from, it.to, false)) }
        createdDateRange?.let { selections.add(BasicSelection.dateRange("created_at", it.from, it.to, true)) }
        closedDateRange?.let { selections.add(BasicSelection.dateRange("closed_at", it.from, it.to, true)) }
        // Blank queries are dropped and the rest is trimmed, so "  B12 " searches for "B12".
        searchQuery?.takeIf { it.isNotBlank() }?.let { selections.add(searchSelection(it.trim(), context)) }

        val order = sortType.getSortOrder(isSortReversed)
        return SqlQuery.withWhere(BasicConjunction.and(selections)).order(order)
    }

    /**
     * Builds a sub-query on the association table that projects reference_uid for rows whose
     * reference type is ISSUE, whose association type is the given one and whose associator is in
     * the set. The issue passes when its idColumn value is among those uids.
     */
    private fun associatedWith(idColumn: String, associationType: String, userOrGroupUids: Set<String>): Selection =
        SubSelection.`in`(
            idColumn,
            UserOrGroupAssociation.TABLE,
            SqlQuery.withWhere(
                BasicConjunction.and(
                    BasicSelection.`is`("reference_type", ISSUE),
                    BasicSelection.`is`("association_type", associationType),
                    BasicSelection.isOneOf("associator_uid", userOrGroupUids)
                )
            ).projectionFromColumns("reference_uid")
        )

    private fun searchSelection(query: String, context: Context): Selection {
        val clauses = mutableListOf<Selection>(
            BasicSelection.search("title", query),
            BasicSelection.search("room", query),
            BasicSelection.search("category_acronym", query),
            BasicSelection.search("sheet_title", query),
            BasicSelection.search("num", query)
        )
        // Each status label is read through the context and compared with the query, ignoring
        // case. The status column is then compared with the keys of the matching entries, not with
        // the labels. Example: if a label read "Open", the query "op" would add that status's key.
        val matchingStatuses = Issue.statusStringToTranslatedResId
            .filterValues { context.getString(it).contains(query, ignoreCase = true) }
            .keys
        if (matchingStatuses.isNotEmpty()) {
            clauses.add(BasicSelection.isOneOf("status", matchingStatuses))
        }
        return BasicConjunction.or(clauses)
    }

    private companion object {
        const val ISSUE = "ISSUE"
        const val ASSIGNEE = "ASSIGNEE"
        const val FOLLOWER = "FOLLOWER"
    }
}
