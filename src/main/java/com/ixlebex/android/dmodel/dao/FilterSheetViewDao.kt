/*
 * Reads FilterSheetView rows for the sheet repositories by building SqlQuery objects from
 * selections, orders, grouping and limits and passing them to the inherited streamProvider. The
 * public methods that take domain uid types unwrap them to strings and call the string-based fetch
 * methods. Those results are then mapped to SheetListItem. The only state shared between methods
 * is what BaseDao provides.
 */
package com.ixlebex.android.dmodel.dao

import android.text.TextUtils
import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.FilterSheetView
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.CompoundOrder
import com.ixlebex.android.dmodel.mapper.query.MatchingOrder
import com.ixlebex.android.dmodel.mapper.query.Order
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.extensions.getAsPgfOptional
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.sheets.PGSheetListItemRepository
import com.ixlebex.android.domain.sheets.PGVersionSetRepository
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import io.reactivex.Flowable
import io.reactivex.Observable

class FilterSheetViewDao(queryFactory: LiveQueryFactory, client: Client) :
        BaseDao<FilterSheetView>(queryFactory, FilterSheetView.EMPTY, client),
        PGSheetListItemRepository, PGVersionSetRepository {

    /**
     * Any error from fetchByUidOrFail becomes an empty Optional, so a caller cannot tell a missing
     * sheet from another failure.
     */
    fun fetchBySheetUid(sheetUid: String): Observable<Optional<FilterSheetView>> {
        return fetchByUidOrFail(sheetUid)
                .toObservable()
                .map({ Optional.of(it) })
                .onErrorReturn({ Optional.empty() })
    }

    /**
     * A null or empty searchQuery leaves only the project filter. Otherwise the title search is
     * ANDed with it.
     */
    override fun fetchCurrentSheetSet(projectUid: String, searchQuery: CharSequence?): Flowable<List<SheetListItem>> {
        var whereClause: Selection = BasicSelection.`is`("project_uid", projectUid)
        if (!TextUtils.isEmpty(searchQuery)) {
            // The string template turns the CharSequence into the String that search expects.
            whereClause = BasicConjunction.and(BasicSelection.search("title", "$searchQuery"), whereClause)
        }

        val columns = FilterSheetView.COLUMNS
                .toMutableList()
                .apply {
                    // The MAX(version_date) aggregate is added to the projection together with
                    // grouping by history_set_uid, so each history set yields one row instead of
                    // one row per version.
                    add(String.format("MAX(%s)", "version_date"))
                }

        val query = SqlQuery
                .withWhere(whereClause)
                .projectionFromColumns(*columns.toTypedArray())
                .groupBy("history_set_uid")
                .order(BasicOrder.asc("history_sort_name"))

        // Each list that the stream emits is converted element by element, so callers receive
        // SheetListItem values, never FilterSheetView.
        return streamProvider.fetchStreamOnQuery(query)
                .flowOfLists()
                .map({ filterSheetViews -> filterSheetViews.map({ it.toSheetListItem() }) })
    }

    override fun fetchSheetListItemByUid(sheetUid: SheetUid): Observable<com.ixlebex.pgfoundation.utility.Optional<SheetListItem>> {
        // The domain Optional is converted to the pgfoundation Optional before the item is mapped,
        // so an empty result stays empty.
        return fetchBySheetUid(sheetUid.uidString).map { it.getAsPgfOptional().map { it.toSheetListItem() } }
    }

    override fun fetchRecentSheetSet(projectUid: String, limit: Long): Flowable<List<SheetListItem>> {
        // Rows are restricted to the project. The raw last_viewed selection is added with AND.
        val whereClause = BasicConjunction.and(
                BasicSelection.`is`("project_uid", projectUid),
                BasicSelection.raw("last_viewed"))

        // Ordering by last_viewed descending with the given limit returns at most limit rows,
        // newest first. For example, limit 5 on 12 viewed sheets gives the 5 most recent.
        val query = SqlQuery.withWhere(whereClause)
                .limit(BasicOrder.desc("last_viewed"), limit)

        return streamProvider.fetchStreamOnQuery(query)
                .flowOfLists()
                .map({ filterSheetViews -> filterSheetViews.map({ it.toSheetListItem() }) })
    }

    fun fetchForSheetCompareWithSearchQuery(projectUid: String, baseSheetUid: String, historySetUid: String, searchQuery: String): Flowable<List<FilterSheetView>> {
        val initialWhere = BasicSelection.`is`("project_uid", projectUid)
        // The keys are applied in the order listed. The matches against the base sheet uid and its
        // history set come before the alphabetical and date keys.
        val secondarySort: Order = CompoundOrder(
            MatchingOrder.matches("uid", baseSheetUid),
            MatchingOrder.matches("history_set_uid", historySetUid),
            BasicOrder.asc("history_sort_name"),
            BasicOrder.desc("history_set_uid"),
            BasicOrder.desc("version_date"),
            BasicOrder.asc("name")
        )

        // The base sheet is always kept in the results, even when it does not match the search.
        val query: SqlQuery
        // With no search text, every sheet in the project is returned under the same ordering.
        if (TextUtils.isEmpty(searchQuery)) {
            query = SqlQuery.withWhere(
                    initialWhere
            ).order(secondarySort)
        } else {
            // The base sheet uid, the title and the description are alternatives inside the OR,
            // and the project filter still applies to all of them.
            query = SqlQuery.withWhere(
                BasicConjunction.and(
                    initialWhere,
                    BasicConjunction.or(
                        BasicSelection.`is`("uid", baseSheetUid),
                        BasicSelection.search("title", searchQuery),
                        BasicSelection.search("description", searchQuery)
                    )
                )
            ).order(secondarySort)
        }

        return streamProvider.fetchStreamOnQuery(query).flowOfLists()
    }

    override fun fetchSheetListItemsForSheetCompareWithSearchQuery(
        projectUid: ProjectUid,
        baseSheetUid: SheetUid,
        historySetUid: SheetHistoryUid,
        searchQuery: String
    ): Flowable<List<SheetListItem>> {
        // Unwraps the uid types and delegates, then maps each emitted list to SheetListItem.
        return fetchForSheetCompareWithSearchQuery(
            projectUid.uidString,
            baseSheetUid.uidString,
            historySetUid.uidString,
            searchQuery
        ).map { it.map { it.toSheetListItem() } }
    }

    /**
     * Grouping by uid collapses duplicate rows for the same sheet into one entry of the history
     * set.
     */
    fun fetchByHistorySetUid(projectUid: String, historySetUid: String): Flowable<List<FilterSheetView>> {
        val query = SqlQuery.withWhere(BasicConjunction.and(
                BasicSelection.`is`("project_uid", projectUid),
                BasicSelection.`is`("history_set_uid", historySetUid)
        ))
        .order(CompoundOrder(
                BasicOrder.desc("version_date"),
                BasicOrder.asc("name")
        ))
        .groupBy("uid")

        return streamProvider.fetchStreamOnQuery(query).flowOfLists()
    }

    override fun fetchSheetListItemsBySheetHistoryUid(projectUid: ProjectUid,
                                                      sheetHistoryUid: SheetHistoryUid): Flowable<List<SheetListItem>> {
        // Delegates to fetchByHistorySetUid with raw uid strings and converts each list.
        return fetchByHistorySetUid(
                projectUid.uidString,
                sheetHistoryUid.uidString
        ).map { it.map { it.toSheetListItem() } }
    }

    override fun versionSetCountsByProjectUid(projectUid: ProjectUid): Flowable<Map<String, Long>> {
        val aggCount = "sheets_count"
        // COUNT(DISTINCT history_set_uid) per version counts history sets, not rows. For example,
        // rows h1, h1 and h2 under version "A" give "A" → 2.
        val query = SqlQuery.withWhere(BasicSelection.`is`("project_uid", projectUid.uidString))
                .projectionFromColumns(
                        String.format("COUNT(DISTINCT %s) %s", "history_set_uid", aggCount),
                        "version"
                ).groupBy("version")
                .order(CompoundOrder(
                        BasicOrder.desc("version_date"),
                        BasicOrder.asc("name")
                ))

        // Each cursor emitted builds a fresh map, so a later emission replaces the earlier counts
        // instead of merging with them.
        return streamProvider.fetchCursorOnQuery(query)
                .map({ cursor ->
                    val result: MutableMap<String, Long> = mutableMapOf()
                    // The use block closes the cursor after iteration, including when reading a
                    // column throws.
                    cursor.use {
                        while (it.moveToNext()) {
                            val version: String = it.getString(it.getColumnIndex("version"))
                            val sheetCount = it.getLong(it.getColumnIndex(aggCount))
                            // Grouping by version gives one row per version, so each key is
                            // written once.
                            result[version] = sheetCount
                        }
                    }

                    result
                })
    }
}
