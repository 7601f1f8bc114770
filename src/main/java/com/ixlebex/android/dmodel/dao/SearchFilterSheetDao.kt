/*
 * Builds and runs a live SQL listing of a project's current sheets, narrowed by the filter and
 * sorted by the chosen order, with optional text-search ranking. QueryBuilder turns a SheetFilter
 * and SheetOrder into one query string plus its argument array. fetchData runs that pair through
 * liveQuery, which re-executes it when content notifications arrive and maps each cursor row to a
 * SearchFilterSheetRecord. fetchModels converts those records to domain models, and
 * getSheetWithMatchedCount reduces them into sections to report how many landed in the section
 * labelled "content".
 */
package com.ixlebex.android.dmodel.dao

import android.content.ContentResolver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.core.util.Pair

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.FilterSheetView
import com.ixlebex.android.dmodel.ProviderTable
import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.dmodel.mapper.query.AiaOrder
import com.ixlebex.android.dmodel.mapper.query.AliasTableSource
import com.ixlebex.android.dmodel.mapper.query.BareProjection
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.CompoundOrder
import com.ixlebex.android.dmodel.mapper.query.CompoundProjection
import com.ixlebex.android.dmodel.mapper.query.JoinSqlSource
import com.ixlebex.android.dmodel.mapper.query.LiteralProjection
import com.ixlebex.android.dmodel.mapper.query.NamespaceProjection
import com.ixlebex.android.dmodel.mapper.query.Order
import com.ixlebex.android.dmodel.mapper.query.Projection
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.dmodel.mapper.query.SqlSource
import com.ixlebex.android.dmodel.mapper.query.SubSelection
import com.ixlebex.android.dmodel.mapper.query.TableSqlSource
import com.ixlebex.android.dmodel.transform.SheetSectionsReducerFactory
import com.ixlebex.android.domain.annotations.AnnotationVisibility
import com.ixlebex.android.domain.sheets.PGSearchFilterSheetRepository
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetOrder
import com.ixlebex.android.domain.sheets.model.SearchFilterSheetModel
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.helpers.contentupdates.ContentUpdates
import com.ixlebex.android.sheets.toDomain

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Defaults run queries on the RxJava IO scheduler and allow at most one re-query per second after
 * a change burst; tests can pass their own scheduler and period.
 */
class SearchFilterSheetDao(
    private val app: IxleBexApp,
    private val scheduler: Scheduler = Schedulers.io(),
    private val debouncePeriod: Long = 1,
    private val debounceUnit: TimeUnit = TimeUnit.SECONDS
) : PGSearchFilterSheetRepository {

    /**
     * Read from the app on every access rather than cached.
     */
    private val contentResolver: ContentResolver
        get() = app.contentResolver

    /**
     * Created on first use; notifications are delivered through a handler on the main looper.
     */
    private val contentUpdates: ContentUpdates by lazy {
        ContentUpdates(
            Handler(Looper.getMainLooper()),
            contentResolver
        )
    }

    private val db
        get() = app.getDb()

    private val sheetSectionsReducerFactory = SheetSectionsReducerFactory()

    /**
     * Returns a Flowable of cursors that re-runs the query for every trigger: one initial trigger
     * from startWith, plus each emission of contentUpdates.forUri for dataUri or any additional
     * URI. fromCallable is cold, so each switchMap subscription executes the query again, on the
     * scheduler thread because of observeOn. throttleLatest with emitLast true passes the first
     * trigger at once, then at most one per period, delivering the last pending one when the
     * window ends; five changes within a second give one immediate query and one trailing query.
     * Newer triggers supersede earlier ones through switchMap.
     */
    private fun liveQuery(
        query: String,
        queryArgs: Array<String>,
        dataUri: Uri,
        vararg additionalUris: Uri
    ) = Flowable.fromCallable {
        db.readableDb().query(query, queryArgs)
    }.let { q ->
        Flowable.fromArray(dataUri, *additionalUris)
            .flatMap { uri -> contentUpdates.forUri(uri) }
            .startWith(dataUri)
            .throttleLatest(debouncePeriod, debounceUnit, true)
            .observeOn(scheduler)
            .switchMap { q }
    }

    /**
     * The androidx Pair exposes nullable components, hence the non-null assertions on a pair that
     * buildQuery always fills.
     */
    fun fetchData(
        filter: SheetFilter,
        sortOption: SheetOrder
    ): Observable<List<SearchFilterSheetRecord>> =
        QueryBuilder(filter, sortOption).buildQuery()
            .let { pair ->
                liveQuery(pair.first!!, pair.second!!, ProviderTable.SEARCH_FILTER_SHEET.contentUri)
                    .map { cursor ->
                        cursor.use { c ->
                            mutableListOf<SearchFilterSheetRecord>().apply {
                                // use closes the cursor even if reading a row throws, so each
                                // emitted cursor is consumed exactly once here.
                                while (c.moveToNext()) {
                                    add(SearchFilterSheetRecord.EMPTY.fromCursor(c))
                                }
                            }.toList()
                        }
                    }
            }
            .toObservable()

    override fun fetchModels(
        filter: SheetFilter,
        sortOption: SheetOrder
    ): Observable<List<SearchFilterSheetModel>> =
        fetchData(filter, sortOption).map { it.toDomain() }

    /**
     * Emits 0 when no reduced section has the label "content". LATEST backpressure means a slow
     * consumer only receives the newest count.
     */
    override fun getSheetWithMatchedCount(filter: SheetFilter, sortOption: SheetOrder): Flowable<Int> {
        return fetchData(filter, sortOption).map {
            sheetSectionsReducerFactory.getSectionReducer(filter, sortOption)
                .reduce(it)
                .entries.firstOrNull { (key, _) -> key?.label == "content" }?.value?.size ?: 0
        }.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Emits a 0/1 column named by alias that is 1 when column contains search anywhere; for search
     * "pump" the bound argument is "%pump%". fields returns the whole CASE expression as a single
     * entry.
     */
    private class MatchProjection(
        private val column: String,
        private val search: String,
        private val alias: String
    ) : Projection {
        override fun query() = "(CASE WHEN $column LIKE ? THEN 1 ELSE 0 END) AS $alias"

        override fun fields(): Array<String> {
            return arrayOf(query())
        }

        override fun args() = arrayOf("%$search%")
    }

    /**
     * Single-use builder: each part is built on first request and cached in the fields below, so
     * buildQuery's repeated accessor calls reuse the same objects and their arguments stay
     * consistent.
     */
    private class QueryBuilder(
        private val filter: SheetFilter,
        private val order: SheetOrder
    ) {
        private var currentSheets: Pair<SqlSource, SqlQuery>? = null
        private var nonSearchQueryParts: Pair<SqlSource, SqlQuery>? = null
        private var searchResults: Pair<SqlSource, SqlQuery>? = null
        private var legacySearchQueryParts: Pair<SqlSource, SqlQuery>? = null

        private var mainQuery: SqlQuery? = null
        private var mainProjection: Projection? = null
        private var mainJoins: SqlSource? = null

        // With a name/description filter, text matches are ranked first; otherwise the plain listing is used.
        internal fun buildQuery(): Pair<String, Array<String>> {
            // Arguments are concatenated in the same order the fragments appear in the text
            // (search CTE, current-sheets CTE, main query), since positional ? placeholders bind
            // strictly left to right.
            if (hasNameDescFilter()) {
                val query = "WITH $CTE_NAME_RESULTS AS (" +
                    searchResults().second!!.buildQueryString(searchResults().first!!) +
                    "), $CTE_NAME_CURRENT_SHEETS AS (" +
                    currentSheets().second!!.buildQueryString(currentSheets().first!!) +
                    ") " + mainQuery()!!.buildQueryString(mainJoins())
                val args = Utils.concatArrays(
                    searchResults().second!!.args(searchResults().first),
                    currentSheets().second!!.args(currentSheets().first),
                    mainQuery()!!.args(mainJoins())
                )
                return Pair(query, args)
            }

            val parts = if (hasNameDescFilter()) legacySearchQueryParts() else nonSearchQueryParts()
            // Without a text filter the statement is the current-sheets CTE followed by the view
            // listing joined to it, with arguments again in text order.
            val query = "WITH $CTE_NAME_CURRENT_SHEETS AS (" +
                currentSheets().second!!.buildQueryString(currentSheets().first!!) +
                ") " + parts.second!!.buildQueryString(parts.first!!)
            val args = Utils.concatArrays(
                currentSheets().second!!.args(currentSheets().first),
                parts.second!!.args(parts.first)
            )
            return Pair(query, args)
        }

        private fun legacySearchQueryParts(): Pair<SqlSource, SqlQuery> {
            if (legacySearchQueryParts == null) {
                legacySearchQueryParts = Pair(
                    nonSearchQueryParts().first,
                    nonSearchQueryParts().second!!.where(
                        BasicConjunction.or(
                            BasicSelection.search("title", filter.nameDescFilter),
                            BasicSelection.search("description", filter.nameDescFilter)
                        )
                    )
                )
            }
            return legacySearchQueryParts!!
        }

        /**
         * Joining view_filter_sheets to the current-sheets CTE on uid keeps only rows for sheets
         * that passed the filter and are the latest version; grouping by the view uid collapses
         * duplicate join rows.
         */
        private fun nonSearchQueryParts(): Pair<SqlSource, SqlQuery> {
            if (nonSearchQueryParts == null) {
                nonSearchQueryParts = Pair(
                    JoinSqlSource(TableSqlSource("view_filter_sheets"))
                        .innerJoin(
                            TableSqlSource(CTE_NAME_CURRENT_SHEETS),
                            BasicSelection.twoEqualColumns("view_filter_sheets", "uid", CTE_NAME_CURRENT_SHEETS, "uid")
                        ),
                    SqlQuery.withProjection(
                        NamespaceProjection("view_filter_sheets").withAll(*FilterSheetView.COLUMNS)
                    )
                        .groupBy("view_filter_sheets.uid")
                        .order(getOrder())
                )
            }
            return nonSearchQueryParts!!
        }

        /**
         * Text rows from sheet_texts joined with search_text on uid and source_uid, kept when
         * search_text matches the filter text by prefix.
         */
        private fun searchResults(): Pair<SqlSource, SqlQuery> {
            if (searchResults == null) {
                searchResults = Pair(
                    JoinSqlSource(TableSqlSource("sheet_texts"))
                        .joinBase(JoinSqlSource.Type.INNER, "search_text", "uid", "source_uid"),
                    SqlQuery.withWhere(BasicSelection.matchPrefix("search_text", filter.nameDescFilter))
                )
            }
            return searchResults!!
        }

        /**
         * Sheets joined to their version sets under the alias sv, restricted by the filter
         * selection and grouped by history set. In SQLite a bare column beside MAX takes its value
         * from the row holding the maximum, so sheets.uid comes from the row with the newest
         * version_date.
         */
        private fun currentSheets(): Pair<SqlSource, SqlQuery> {
            if (currentSheets == null) {
                val source = JoinSqlSource(TableSqlSource("sheets"))
                    .innerJoin(
                        AliasTableSource("sheet_versions", TABLE_ALIAS_SV),
                        BasicSelection.twoEqualColumns("sheets", "version_set_uid", TABLE_ALIAS_SV, "uid")
                    )
                val query = SqlQuery.withWhere(getCurrentSetSelection()).groupBy("history_set_uid")
                // latest version of each sheet
                currentSheets = Pair(
                    source,
                    query.projection(
                        CompoundProjection(
                            NamespaceProjection("sheets").with("uid"),
                            BareProjection("MAX($TABLE_ALIAS_SV.version_date)")
                        )
                    )
                )
            }
            return currentSheets!!
        }

        /**
         * matches_content counts joined search hits per sheet, since SUM over a boolean adds 1 for
         * each non-null result row. A sheet with three matching text rows and the term in its
         * title gets matches_content 3 and matches_title 1. The question column echoes the filter
         * text.
         */
        private fun mainProjection(): Projection {
            if (mainProjection == null) {
                mainProjection = CompoundProjection(
                    NamespaceProjection("view_filter_sheets").withAll(*FilterSheetView.COLUMNS),
                    BareProjection("SUM($CTE_NAME_RESULTS.uid IS NOT NULL) AS matches_content"),
                    MatchProjection("title", filter.nameDescFilter, "matches_title"),
                    MatchProjection("description", filter.nameDescFilter, "matches_desc"),
                    LiteralProjection("question", filter.nameDescFilter)
                )
            }
            return mainProjection!!
        }

        /**
         * The inner join restricts rows to current sheets; the left join keeps sheets with no text
         * hit so title or description matches still qualify.
         */
        private fun mainJoins(): SqlSource {
            if (mainJoins == null) {
                mainJoins = JoinSqlSource(TableSqlSource("view_filter_sheets"))
                    .joinBase(JoinSqlSource.Type.INNER, CTE_NAME_CURRENT_SHEETS, "uid", "uid")
                    .joinBase(JoinSqlSource.Type.LEFT, CTE_NAME_RESULTS, "uid", "sheet_uid")
            }
            return mainJoins!!
        }

        /**
         * A row survives if it has a text hit or a title or description match. Sorting by
         * matches_title+matches_desc descending puts sheets matching both (2) before one (1)
         * before content-only hits (0), then falls back to favorites and the chosen order.
         */
        private fun mainQuery(): SqlQuery? {
            if (mainQuery == null) {
                mainQuery = SqlQuery.withProjection(mainProjection())
                    .where(
                        BasicConjunction.or(
                            BasicSelection.isNotNull(CTE_NAME_RESULTS, "uid"),
                            BasicSelection.raw("matches_desc"),
                            BasicSelection.raw("matches_title")
                        )
                    )
                    .groupBy("view_filter_sheets.uid")
                    .order(CompoundOrder(BasicOrder.desc("matches_title+matches_desc"), getOrder()))
            }
            return mainQuery
        }

        /**
         * Favorites sort first in every mode. The when has no else branch, so a new SheetOrder
         * value will not compile until it is handled here.
         */
        private fun getOrder(): Order {
            val sortOrder: Order = when (order) {
                SheetOrder.AIA_DISCIPLINE -> CompoundOrder(AiaOrder("ASC"), BasicOrder.asc("history_sort_name"))
                SheetOrder.ALPHANUMERIC -> BasicOrder.asc("history_sort_name")
            }
            return CompoundOrder(BasicOrder.desc("favorite"), sortOrder)
        }

        /**
         * Null and empty filter text both count as no search.
         */
        private fun hasNameDescFilter(): Boolean {
            return !TextUtils.isEmpty(filter.nameDescFilter)
        }

        /**
         * Collects clauses and combines them with AND. The project clause is always appended, so
         * the conjunction is never empty.
         */
        private fun getCurrentSetSelection(): Selection {
            val selection = mutableListOf<Selection>()

            val tagFilters = filter.tagFilters
            // Each tag adds its own IN subquery and the subqueries are ANDed, so with tags A and B
            // a sheet must carry both.
            if (!tagFilters.isNullOrEmpty()) {
                val selections = mutableListOf<Selection>()
                Timber.v("filters on tags: \"%s\"", TextUtils.join("\",\"", tagFilters))
                for (tag in tagFilters) {
                    selections.add(
                        SubSelection.`in`(
                            "sheets.uid", "tags", SqlQuery.withWhere(
                                BasicSelection.`is`("tags", "name", tag)
                            ).projectionFromColumns("sheet_uid")
                        )
                    )
                }
                selection.add(BasicConjunction.and(*selections.toTypedArray()))
            }
            val versionFilter = filter.versionFilter
            if (!TextUtils.isEmpty(versionFilter)) {
                Timber.v("filter on version: %s", versionFilter)
                selection.add(BasicSelection.`is`("version", versionFilter))
            }

            val visibilityFilters = filter.markupVisibility
            if (!visibilityFilters.isNullOrEmpty()) {
                // Known visibility strings each add a required count; with MASTER and PERSONAL
                // both listed, a sheet needs both kinds of annotation, and unrecognised strings
                // add nothing.
                for (visibilityFilter in visibilityFilters) {
                    if (visibilityFilter == AnnotationVisibility.MASTER.string) {
                        selection.add(BasicSelection.gt("count_master_anns", 0L))
                    } else if (visibilityFilter == AnnotationVisibility.PERSONAL.string) {
                        selection.add(BasicSelection.gt("count_personal_anns", 0L))
                    }
                }
            }

            if (filter.hasStampMarkups()) {
                selection.add(BasicSelection.gt("count_punches", 0L))
            }

            if (filter.isRecent) {
                // the 20 most recently viewed sheets of the project
                val subQuery = SqlQuery.withWhere(
                    BasicConjunction.and(
                        BasicSelection.gt("last_viewed", 0L),
                        BasicSelection.`is`("sheets", "project_uid", filter.projectUid)
                    )
                ).projectionFromColumns("history_set_uid").limit(
                    BasicOrder.desc("last_viewed"),
                    20L
                )

                // The subquery repeats the project check, so the 20-sheet limit applies within the
                // project rather than across all projects.
                selection.add(SubSelection.`in`("history_set_uid", "sheet_last_viewed", subQuery))
            }
            if (filter.hasDocuments()) {
                selection.add(BasicSelection.`is`("has_documents", 1))
            }
            // Matches on the history set, so favorite status belongs to the set rather than to a
            // single version.
            if (filter.isFavorite) {
                val subQuery = SqlQuery
                    .withWhere(BasicSelection.`is`("favorite", true))
                    .projectionFromColumns("uid")
                selection.add(SubSelection.`in`("history_set_uid", "sheet_history_sets", subQuery))
            }

            selection.add(BasicSelection.`is`("sheets", "project_uid", filter.projectUid))

            // Logged at verbose level with its bound arguments for inspecting the generated WHERE
            // clause.
            return BasicConjunction.and(*selection.toTypedArray()).also {
                Timber.v("Selection: %s", it.query())
                Timber.v("Params: [%s]", TextUtils.join(", ", it.args()))
            }
        }

        companion object {
            private const val TABLE_ALIAS_SV = "sv"

            /**
             * These names must match between the WITH clauses and the joins that reference them.
             */
            private const val CTE_NAME_RESULTS = "cte_search_results" // common table expression
            private const val CTE_NAME_CURRENT_SHEETS = "cte_current_sheets" // common table expression
        }
    }
}
