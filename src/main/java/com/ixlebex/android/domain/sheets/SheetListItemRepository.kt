/*
 * Supplies one project's sheet lists, search results and lookups as RxJava streams. Each query
 * checks the project mode: BUILD runs queries on the local sheet repository and maps the rows into
 * SheetListItem or SearchFilterSheetModel values, while other modes call the PG repositories.
 * Database queries become streams through observableList or flowableList, mostly on dbScheduler.
 * The reference lookup reuses the history-uid lookup for each key and counts the keys that found
 * nothing. Two top-level extensions turn the app's SheetFilter and SheetOrder into the
 * SheetLogFilter and SheetLogOrder that BUILD queries take.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.extensions.getAsPgfOptional
import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.ProjectMode.BUILD
import com.ixlebex.android.domain.projects.ProjectMode.IXLEBEX
import com.ixlebex.android.domain.sheets.model.SearchFilterSheetModel
import com.ixlebex.android.domain.sheets.model.SheetListAndMissingCount
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.sheets.models.RecentSheetModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetListModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetLogFilter
import com.ixlebex.pgfoundation.feature.sheets.models.SheetLogOrder
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.observableList
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Observables
import com.ixlebex.android.domain.annotations.AnnotationVisibility
import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Every public method reads the project mode through getProjectMode when it builds its stream.
 * BUILD projects read from sheetRepository and IXLEBEX projects read from the PG repositories. A
 * change of mode is not picked up by a stream that has already been returned.
 */
class SheetListItemRepository(
    private val projectUid: ProjectUid,
    private val getProjectMode: (ProjectUid) -> ProjectMode,
    // BUILD
    private val sheetRepository: SheetRepository,
    // PG
    private val searchFilterSheetRepository: PGSearchFilterSheetRepository,
    private val sheetListItemRepository: PGSheetListItemRepository,
    private val annotationRepository: AnnotationRepository,
    private val dbScheduler: Scheduler
) {
    /**
     * In BUILD mode two queries run with the same converted filter and order, one matching sheet
     * names and titles and one matching sheet text. combineLatest emits a new merged list whenever
     * either query emits, but only after both have emitted at least once.
     */
    fun getSearchFilterSheetModels(
        filter: SheetFilter,
        sortOption: SheetOrder
    ): Observable<List<SearchFilterSheetModel>> {
        return when (getProjectMode(projectUid)) {
            BUILD -> Observables.combineLatest(
                sheetRepository.filteredSet(filter.toPGFSheetLogFilter(), sortOption.toPGFSheetLogOrder())
                    .observableList(dbScheduler),
                sheetRepository.filteredSetBySheetText(filter.toPGFSheetLogFilter(), sortOption.toPGFSheetLogOrder())
                    .observableList(dbScheduler)
            ).map { (nameMatchedSheets, sheetTextMatchedSheets) ->
                val searchFilterSheets = sheetTextMatchedSheets.map { model ->
                    SearchFilterSheetModel.Impl(
                        queryString = filter.nameDescFilter ?: "",
                        sheet = model.toSheetListItem(projectUid),
                        contentMatchCount = model.numSheetTextMatches,
                        hasTitleMatch = false,
                        hasDescriptionMatch = false,
                        isRecent = model.isRecent,
                        personalMarkupCount = model.personalMarkupCount,
                        publishedMarkupCount = model.publishedMarkupCount,
                        disciplineName = model.disciplineName ?: "",
                        disciplineDesignator = model.disciplineDesignator ?: "",
                        tags = model.tags ?: emptyList()
                    )
                }
                // Name matches carry a content match count of 0 plus the title and description
                // flags, and they also set assetMarkupsCount, which the text-match entries above
                // leave unset.
                val filteredSearchFilterSheets = nameMatchedSheets.map { model ->
                    SearchFilterSheetModel.Impl(
                        queryString = filter.nameDescFilter ?: "",
                        sheet = model.toSheetListItem(projectUid),
                        contentMatchCount = 0,
                        hasTitleMatch = model.matchesName,
                        hasDescriptionMatch = model.matchesTitle,
                        isRecent = model.isRecent,
                        personalMarkupCount = model.personalMarkupCount,
                        publishedMarkupCount = model.publishedMarkupCount,
                        assetMarkupsCount = model.assetMarkupsCount,
                        disciplineName = model.disciplineName ?: "",
                        disciplineDesignator = model.disciplineDesignator ?: "",
                        tags = model.tags ?: emptyList()
                    )
                }
                // Text matches come first, then name matches. Nothing removes duplicates, so a
                // sheet that matches both ways appears twice.
                searchFilterSheets + filteredSearchFilterSheets
            }
            // The app's filter and order go through unchanged here, without the PGF conversion
            // used for BUILD.
            IXLEBEX -> searchFilterSheetRepository.fetchModels(filter, sortOption)
        }
    }

    /**
     * Returns the sheets offered for comparison against baseSheetUid within sheetHistoryUid,
     * narrowed by the search query.
     */
    fun fetchForSheetCompareByCollectionUidWithSearchQuery(
        baseSheetUid: SheetUid,
        sheetHistoryUid: SheetHistoryUid,
        query: String,
        sheetCollectionUid: SheetCollectionUid? = null
    ): Flowable<List<SheetListItem>> {
        return when (getProjectMode(projectUid)) {
            BUILD -> {
                // The collection filter is applied only in BUILD mode. IXLEBEX ignores
                // sheetCollectionUid.
                if (sheetCollectionUid != null) {
                    sheetRepository.selectSheetsByCollectionUidForSheetCompare(
                        query, baseSheetUid, sheetHistoryUid, sheetCollectionUid
                    )
                        .flowableList(dbScheduler)
                        .map { sheetListModels -> sheetListModels.toSheetListItems(projectUid) }
                } else {
                    sheetRepository.selectSheetsForSheetCompare(query, baseSheetUid, sheetHistoryUid)
                        .flowableList(dbScheduler)
                        .map { sheetListModels -> sheetListModels.toSheetListItems(projectUid) }
                }
            }
            // Only projectUid and the three compare arguments go through.
            IXLEBEX -> sheetListItemRepository.fetchSheetListItemsForSheetCompareWithSearchQuery(
                projectUid,
                baseSheetUid,
                sheetHistoryUid,
                query
            )
        }
    }

    /**
     * Results follow later database changes in BUILD mode, because the query stays observed
     * through observableList.
     */
    fun getCurrentSheetSet(queryString: CharSequence?): Observable<List<SheetListItem>> {
        return when (getProjectMode(projectUid)) {
            BUILD -> {
                // A null query gives a null nameTitleFilter. Results are always in lexicographic
                // order here.
                sheetRepository.filteredSet(SheetLogFilter(nameTitleFilter = queryString?.toString()), SheetLogOrder.LEXICOGRAPHIC)
                    .observableList(dbScheduler)
                    .map { sheetModels -> sheetModels.map { it.toSheetListItem(projectUid) } }
            }
            // The repository gets the raw CharSequence and the uid string, and its result is
            // converted with toObservable.
            IXLEBEX -> sheetListItemRepository.fetchCurrentSheetSet(projectUid.uidString, queryString).toObservable()
        }
    }

    fun getRecentSheets(maxSheets: Long): Flowable<List<SheetListItem>> {
        return when (getProjectMode(projectUid)) {
            // At most maxSheets sheets, most recently viewed first, each mapped to a
            // SheetListItem.
            BUILD -> sheetRepository.recentSheetsMostRecentlyViewedFirst(maxSheets)
                .flowableList(dbScheduler)
                .map { recentSheetModels ->
                    recentSheetModels.map { it.toSheetListItem(projectUid) }
                }
            IXLEBEX -> sheetListItemRepository.fetchRecentSheetSet(projectUid.uidString, maxSheets)
        }
    }

    /**
     * This method has no mode switch and always reads sheetRepository, even for IXLEBEX projects.
     */
    fun getRecentSheetsWithTime(maxSheets: Long): Flowable<List<RecentSheetModel>> {
        return sheetRepository.recentSheetsMostRecentlyViewedFirst(maxSheets)
            .flowableList(dbScheduler)
    }

    /**
     * In BUILD mode fromCallable runs the lookup once per subscription and emits a single
     * Optional, so later changes to the sheet are not emitted.
     */
    fun getSheetListItemByUid(sheetUid: SheetUid): Observable<Optional<SheetListItem>> {
        return when (getProjectMode(projectUid)) {
            BUILD -> Observable.fromCallable {
                // The lookup result is passed from the domain Optional to the pgf Optional before
                // mapping, and map runs only when the sheet was found.
                sheetRepository.getSheetByUid(sheetUid).maybe().toOptional()
                    .getAsPgfOptional()
                    .map { it.toSheetListItem(projectUid) }
            }
            IXLEBEX -> sheetListItemRepository.fetchSheetListItemByUid(sheetUid)
        }
    }

    /**
     * No mode check. observableList is called without dbScheduler, unlike the other BUILD queries.
     */
    fun getSheetListItemsByUids(uids: Set<SheetUid>): Observable<List<SheetListItem>> {
        return sheetRepository
            .getSheetsByUids(uids)
            .observableList()
            .map { it.map { model -> model.toSheetListItem(projectUid) } }
    }

    /**
     * In BUILD mode each emission of the ordered uid list triggers a separate getSheetByUid lookup
     * per uid inside map. The output keeps the history order and costs one query per sheet each
     * time the list changes.
     */
    fun orderedSheetListItemsInHistory(sheetHistoryUid: SheetHistoryUid): Observable<List<SheetListItem>> {
        return when (getProjectMode(projectUid)) {
            BUILD -> sheetRepository.orderedSheetUidsInHistory(sheetHistoryUid)
                .observableList(dbScheduler)
                .map { orderedSheetUids ->
                    orderedSheetUids.map { sheetUid ->
                        sheetRepository.getSheetByUid(sheetUid).single().toSheetListItem(projectUid)
                    }
                }
            IXLEBEX -> sheetListItemRepository.fetchSheetListItemsBySheetHistoryUid(projectUid, sheetHistoryUid).toObservable()
        }
    }

    fun getSheetListItemBySheetHistoryUid(sheetHistoryUid: SheetHistoryUid): Observable<Optional<SheetListItem>> {
        // BUILD does a single lookup at subscription. Every other mode emits exactly one None, so
        // getSheetListItemsBySheetReferenceIds counts every key as missing for those projects.
        return when (getProjectMode(projectUid)) {
            BUILD -> Observable.fromCallable {
                sheetRepository.getBySheetHistoryUid(sheetHistoryUid).maybe().toOptional()
                    .getAsPgfOptional()
                    .map { it.toSheetListItem(projectUid) }
            }
            else -> Observable.just(Optional.None)
        }
    }

    /**
     * BUILD emits one list, read once at subscription.
     */
    fun getSheetListItemsBySheetHistoryUids(sheetHistoryUids: Set<SheetHistoryUid>): Observable<List<SheetListItem>> {
        return when (getProjectMode(projectUid)) {
            BUILD -> {
                return Observable.fromCallable {
                    val sheetListModels = sheetRepository
                        .getBySheetHistoryUids(sheetHistoryUids)
                        .list()
                    sheetListModels.map { it.toSheetListItem(projectUid) }
                }
            }
            else -> {
                // Other modes complete without emitting anything. This differs from the single
                // None above, so subscribers get no list at all.
                return Observable.empty<List<SheetListItem>>()
            }
        }
    }

    /**
     * Each distinct reference string is treated as a sheet history uid.
     */
    fun getSheetListItemsBySheetReferenceIds(references: List<String>): Flowable<SheetListAndMissingCount> {
        val uniqueSheetReferenceKeys = references.distinct()
        // flatMap merges the inner streams, so the final list follows emission order and may
        // differ from the order of references.
        return Flowable.fromIterable(uniqueSheetReferenceKeys)
            .flatMap {
                getSheetListItemBySheetHistoryUid(SheetHistoryUid(it))
                    .map { sheetList ->
                        when (sheetList) {
                            is Optional.Some -> sheetList.item
                            // SheetListItem.EMPTY marks a miss so that toList can still collect
                            // one value per key; the markers are removed below.
                            Optional.None -> SheetListItem.EMPTY
                        }
                    }
                    .toFlowable(BackpressureStrategy.LATEST)
            }
            .toList()
            .map {
                // toList emits only after every inner stream completes.
                val sheetListItems = it.filterNot { it == SheetListItem.EMPTY }
                // For example, references ["a", "b", "a"] give two unique keys. If only "a"
                // resolves, one item remains and missingCount is 2 - 1 = 1.
                val missingCount = uniqueSheetReferenceKeys.size - sheetListItems.size
                SheetListAndMissingCount(sheetListItems, missingCount)
            }
            .toFlowable()
    }

    /**
     * Returns the repository result directly, with no mode check and no mapping to SheetListItem.
     */
    fun getSheetModelByUid(uid: SheetUid) = sheetRepository.getSheetByUid(uid).maybe()


    private fun List<SheetListModel>.toSheetListItems(projectUid: ProjectUid) = map { it.toSheetListItem(projectUid) }
}

/**
 * Arguments are positional, so their order must match SheetLogFilter's constructor. PERSONAL and
 * MASTER visibility each become a flag that is true when markupVisibility contains that value's
 * string. A null entry in locationUids throws NullPointerException at the !! while the filter is
 * being built.
 */
fun SheetFilter.toPGFSheetLogFilter() = SheetLogFilter(
        nameDescFilter,
        markupVisibility.contains(AnnotationVisibility.PERSONAL.string),
        markupVisibility.contains(AnnotationVisibility.MASTER.string),
        tagFilters.toList(),
        versionFilter,
        isFavorite,
        isRecent,
        sheetCollectionUid?.let { SheetCollectionUid(it) },
        hasAssetMarkups(),
        locationUids.map { GGLocationUid(it!!) },
        disciplines.toList()
)

/**
 * Only AIA_DISCIPLINE keeps its own ordering, and every other SheetOrder value falls back to
 * LEXICOGRAPHIC.
 */
fun SheetOrder.toPGFSheetLogOrder() = if (this == SheetOrder.AIA_DISCIPLINE) {
    SheetLogOrder.AIA_DISCIPLINE
} else {
    SheetLogOrder.LEXICOGRAPHIC
}
