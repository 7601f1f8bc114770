/*
 * Fills a prepared statement's parameters, in a fixed positional order, for a query that lists
 * issues with optional filters, search and ordering. The first five slots are fixed, from the
 * search flag at 0 to the status flag at 4. After that, a running `index` is moved past each
 * variable-length list, so later positions depend on the sizes of the status, category, type,
 * creator, root-cause, location and assignee lists. Values that need conversion go through the
 * adapters on `queries` before binding, and nullable ones stay null. The order and count of binds
 * must match the statement's placeholders exactly.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

import kotlin.jvm.functions.Function1

/**
 * A binder that accepts [SqlPreparedStatement] and binds values from [query] to it
 *
 * This binder is responsible for setting values for the prepared statement for `IssueListWithFilters` query
 * that represents setting values for filters such as status types, categories, locations and assignees
 * and etc
 */
internal class IssueListWithFiltersBinder(
        private val query: GGIssueCompositeQueries.IssueListWithFiltersQuery<*>,
        private val queries: GGIssueCompositeQueries
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // Each date bound is encoded once here because each encoded value is bound twice further
        // down; a null bound skips `let` and stays null.
        val dueDateFromValueEncoded = query.dueDateFrom?.let { queries.GGIssueAdapter.dueDateAdapter.encode(it) }
        val dueDateToValueEncoded = query.dueDateTo?.let { queries.GGIssueAdapter.dueDateAdapter.encode(it) }

        val startDateFromValueEncoded = query.startDateFrom?.let { queries.GGIssueAdapter.startDateAdapter.encode(it) }
        val startDateToValueEncoded = query.startDateTo?.let { queries.GGIssueAdapter.startDateAdapter.encode(it) }

        val createdAtFromValueEncoded = query.createdAtFrom?.let { queries.GGIssueAdapter.createdAtAdapter.encode(it) }
        val createdAtToValueEncoded = query.createdAtTo?.let { queries.GGIssueAdapter.createdAtAdapter.encode(it) }

        val searchQueryIsEnabled = query.searchQueryEnabled

        // The search flag sits at 0, and the same search text fills slots 1–3, one bind per use in
        // the statement.
        statement.bindLong(0, searchQueryIsEnabled)
        statement.bindString(1, query.searchQuery)
        statement.bindString(2, query.searchQuery)
        statement.bindString(3, query.searchQuery)

        statement.bindLong(4, query.statusFilterEnabled)
        // Status values are bound unconverted, starting at slot 5, so n statuses take slots 5 to
        // 4+n.
        query.statusTypes.forEachIndexed { index, it ->
            statement.bindString(index + 5, it)
        }

        // For example, with two statuses (slots 5 and 6) this is 7, so the category flag lands at
        // 7 and the first category at 8.
        var index = query.statusTypes.size + 5
        statement.bindLong(index, query.categoryFilterEnabled)
        // From here, each list is bound right after its flag at `id + index`, and a null element
        // is bound as null. Categories are encoded with the type adapter's `categoryUidAdapter`,
        // not the issue adapter.
        index++
        query.categories.forEachIndexed { id, ggIssueCategoryUid ->
            statement.bindString(
                    id + index,
                    ggIssueCategoryUid?.let { queries.GGIssueTypeAdapter.categoryUidAdapter.encode(ggIssueCategoryUid) }
            )
        }

        // This skips past the bound elements; with an empty list the next flag follows straight
        // after the previous one.
        index += query.categories.size
        statement.bindLong(index, query.typeFilterEnabled)
        index++
        query.types.forEachIndexed { id, ggIssueTypeUid ->
            statement.bindString(
                    id + index,
                    ggIssueTypeUid?.let { queries.GGIssueAdapter.typeUidAdapter.encode(ggIssueTypeUid) }
            )
        }

        index += query.types.size
        statement.bindLong(index, query.createdByFilterEnabled)
        index++
        query.createdByList.forEachIndexed { id, ggIssueCreatedByUserUid ->
            statement.bindString(
                    id + index,
                    ggIssueCreatedByUserUid
            )
        }

        index += query.createdByList.size
        statement.bindLong(index, query.rootCauseFilterEnabled)
        index++
        query.rootCauseUids.forEachIndexed { id, ggRootCauseUid ->
            statement.bindString(
                    id + index,
                    ggRootCauseUid?.let { queries.GGIssueAdapter.rootCauseUidAdapter.encode(ggRootCauseUid) }
            )
        }

        index += query.rootCauseUids.size
        statement.bindLong(index, query.locationsFilterEnabled)
        index++
        query.locationUids.forEachIndexed { id, ggLocationUid ->
            statement.bindString(
                    id + index,
                    ggLocationUid?.let { queries.GGIssueAdapter.locationUidAdapter.encode(ggLocationUid) }
            )
        }

        index += query.locationUids.size
        // `isPublished` fills two consecutive slots.
        statement.bindBoolean(index, query.isPublished)
        index++
        statement.bindBoolean(index, query.isPublished)

        index++
        statement.bindLong(index, query.assigneeFilterEnabled)
        index++
        query.assignees.forEachIndexed { id, ggIssueAssignedToUserUid ->
            statement.bindString(
                    id + index,
                    ggIssueAssignedToUserUid
            )
        }

        index += query.assignees.size
        // The viewable-file flag is followed by `viewableGuid` in the next slot.
        statement.bindLong(index, query.viewableFileFilterEnabled)

        index++
        statement.bindString(index, query.viewableGuid)

        index++
        statement.bindLong(index, query.dueDateFromFilterEnabled)
        index++
        statement.bindString(index, dueDateFromValueEncoded)
        index++
        statement.bindString(index, dueDateFromValueEncoded)

        index++
        statement.bindLong(index, query.dueDateToFilterEnabled)
        index++
        statement.bindString(index, dueDateToValueEncoded)
        index++
        statement.bindString(index, dueDateToValueEncoded)

        index++
        statement.bindLong(index, query.startDateFromFilterEnabled)
        index++
        statement.bindString(index, startDateFromValueEncoded)
        index++
        statement.bindString(index, startDateFromValueEncoded)

        index++
        statement.bindLong(index, query.startDateToFilterEnabled)
        index++
        statement.bindString(index, startDateToValueEncoded)
        index++
        statement.bindString(index, startDateToValueEncoded)

        index++
        statement.bindLong(index, query.createdAtFromFilterEnabled)
        index++
        statement.bindString(index, createdAtFromValueEncoded)
        index++
        statement.bindString(index, createdAtFromValueEncoded)

        index++
        statement.bindLong(index, query.createdAtToFilterEnabled)
        index++
        statement.bindString(index, createdAtToValueEncoded)
        index++
        statement.bindString(index, createdAtToValueEncoded)

        index++
        statement.bindString(index, query.orderColumn)
        index++
        statement.bindString(index, query.orderColumn)
        index++
        statement.bindString(index, query.orderColumn)
        index++
        statement.bindString(index, query.orderColumn)

        // filter order
        index++
        statement.bindString(index, query.orderDirection)
        index++
        statement.bindString(index, query.orderColumn)
        index++
        statement.bindString(index, query.orderColumn)
        index++
        statement.bindString(index, query.orderColumn)
        index++
        statement.bindString(index, query.orderColumn)

        // filter order
        index++
        statement.bindString(index, query.orderDirection)
        index++
        statement.bindString(index, query.orderColumn)
        index++
        statement.bindString(index, query.orderColumn)
        index++
        statement.bindString(index, query.orderColumn)
        // With every list empty this last index is 46, so the statement has 47 slots plus the
        // sizes of all seven lists; any SQL change must keep this count in step.
        index++
        statement.bindString(index, query.orderColumn)
    }

}
