/*
 * Turns a stream of UI effects into actions for a specification browser: it loads specs and builds
 * parent/child groupings, applies version, issued-date and code filters, and runs full-text
 * searches against a JSON file index. The processor's invoke shares the effect stream among six
 * transformers, and each one reacts only to its own Effect subtype. Search results go through a
 * fixed pipeline: read the file items, decode per-word hits, sum match counts per spec id, drop
 * items outside the filter, then group the rest under parent specs. Errors in file reading and
 * search building are logged and give empty results, not errors on the stream.
 */
package com.ixlebex.specification.processors

import android.text.TextUtils
import com.bugsnag.android.Client
import com.ixlebex.android.core.extensions.DateTimeExtensions.toDateOnly
import com.ixlebex.pgfoundation.feature.specs.models.SpecificationSearchWordsModel
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.pgfoundation.feature.specs.models.SpecsSearchModel
import com.ixlebex.pgfoundation.models.specs.SearchIndexModel
import com.ixlebex.pgfoundation.models.specs.SpecsSearchDataModel
import com.ixlebex.pgfoundation.util_internal.FileUtils
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.util_internal.readFile
import com.ixlebex.specification.interfaces.SpecificationRepository
import com.ixlebex.specification.models.Action
import com.ixlebex.specification.models.Effect
import com.ixlebex.specification.models.SpecsSearchFileItem
import com.ixlebex.specification.models.SpecsSearchIndex
import com.ixlebex.specification.models.SpecsSearchIndexItem
import com.ixlebex.specification.models.toSpecsSearchDataModel
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import kotlinx.serialization.decodeFromString
import timber.log.Timber
import javax.inject.Inject

/**
 * Used as a plain function from effects to actions, so a caller subscribes by invoking it on its
 * effect stream.
 */
class SpecificationHomeProcessor @Inject constructor(
    private val bugsnagClient: Client,
    val specificationRepository: SpecificationRepository
) : (Observable<Effect>) -> Observable<out Action> {

    private val loadAllSpecifications: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadAllSpecification::class.java)
            .switchMap {
                // zip emits only once all three repository streams have emitted, pairing their
                // emissions by position, and the outer switchMap drops an in-flight load when a
                // newer LoadAllSpecification arrives.
                Observable.zip(
                    specificationRepository.fetchGroupSpecification().asObservable(),
                    specificationRepository.fetchSpecificationWithSpecificationNumber().asObservable(),
                    specificationRepository.fetchSpecificationWithEmptySpecificationNumber().asObservable(),
                ) { groupSpecsModel, specsModel, otherSpecsModel ->
                    Triple(groupSpecsModel, specsModel, otherSpecsModel)
                }.switchMap { objects ->
                    val parentList = ArrayList<SpecsModel>()
                    // Group specs come first, then numbered ones, then those without a number; the
                    // combined list goes out unchanged as the action's first argument.
                    parentList.addAll(objects.first)
                    parentList.addAll(objects.second)
                    parentList.addAll(objects.third)

                    // Children are grouped under their parent id; specs without a parent are top level
                    val specificationChildMap = HashMap<String, MutableList<SpecsModel>>()
                    val parentSpecificationList = mutableListOf<SpecsModel>()
                    // The map key is parentId.toString(), not uidString, and a spec whose parentId
                    // is null or has an empty uidString is treated as top level.
                    parentList.forEach { specs ->
                        specs.parentId?.uidString?.let {
                            if (it != "") {
                                specificationChildMap.getOrPut(specs.parentId.toString()) { mutableListOf() }
                                    .add(specs)
                            } else {
                                parentSpecificationList.add(specs)
                            }
                        } ?: parentSpecificationList.add(specs)
                    }

                    // Top-level specs sort in three bands, for example "10","2","A1","" gives
                    // "2","10" (numeric order), then "A1" (string order), then blank numbers by
                    // specName.
                    val parentSortedNumbersList = parentSpecificationList.filter {
                        it.specNumber.isNotBlank() && TextUtils.isDigitsOnly(it.specNumber)
                    }.sortedBy { it.specNumber.toLong() }

                    val parentSortedSpecsList = parentSpecificationList.filter {
                        it.specNumber.isNotBlank() && !TextUtils.isDigitsOnly(it.specNumber)
                    }.sortedBy { it.specNumber }

                    // Subtracting a set removes every element equal to one already placed in the
                    // numeric or text bands, leaving the blank-number specs.
                    val parentEmptyList = (parentSpecificationList - (parentSortedNumbersList.plus(parentSortedSpecsList)).toSet()).sortedBy { it.specName }

                    val finalSortedAllParentList = parentSortedNumbersList.plus(parentSortedSpecsList).plus(parentEmptyList)

                    if (parentSpecificationList.size > 1) {
                        parentSpecificationList.sortBy { el -> el.specNumber }
                    }

                    // Emits one action per zipped emission, carrying the flat list, the ordered
                    // top-level list and the child map.
                    Observable.just(
                        Action.AllSpecificationLoaded(
                            parentList,
                            finalSortedAllParentList,
                            specificationChildMap
                        )
                    )
                }
            }
    }

    private val loadParentSpecifications: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadParentSpecification::class.java)
            .switchMap {
                // Each emission of the group flow becomes an action, sorted by specNumber as
                // strings, so "10" comes before "2".
                specificationRepository.fetchGroupSpecification().asObservable()
                    .map { models ->
                        Action.ParentSpecificationLoaded(models.sortedBy { el -> el.specNumber })
                    }
            }
    }

    private val loadFilterData: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadFilterList::class.java)
            .map {
                // Runs synchronously for every LoadFilterList effect, with no cancellation or
                // threading of its own.
                val filterList =
                    combineFilterResult(
                        it.selectedVersionList, it.selectedIssuredDateList,
                        it.selectedSpecificationCode, it.allSpecification
                    )
                Action.FilterDataAdded(filterList)
            }
    }

    private val loadFilterListForSearchQuery: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType(Effect.LoadFilterListHavingSearchQuery::class.java)
                .map {
                    val filterList = combineFilterResult(
                        it.selectedVersionList, it.selectedIssuredDateList,
                        it.selectedSpecificationCode, it.allList
                    )
                    // Passes the search context through unchanged so a later search can be run
                    // against the freshly combined filter list.
                    Action.FilterDataAddedHavingSearchQuery(
                        it.query,
                        it.parentList,
                        filterList,
                        it.allList,
                        it.fileDirPath,
                        it.isFilterApplied
                    )
                }
        }

    private val loadSpecificationPdfData: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadSpecificationPdfDataByUid::class.java)
            .map {
                // The repository lookup runs inside map, on whichever thread delivers the effect.
                val specsModel = specificationRepository.fetchSpecificationModelFromId(it.uid)
                Action.OpenSpecificationSearchPDF(specsModel)
            }
    }

    /**
     * A new search effect cancels the previous search through switchMap; only the first index file
     * record is used, and a missing one becomes a null model for the file reader.
     */
    private val fetchSearchWordsModel: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadSpecificationSearchData::class.java)
            .switchMap { it ->
                Observable.zip(
                    specificationRepository.fetchSearchQueryData(it.query).asObservable(),
                    specificationRepository.fetchSpecificationIndexFileRecord().asObservable()
                ) { search, indexFile -> Pair(search, indexFile) }
                    .switchMap { pairs ->
                        val searchDataMap = buildSearchWordsDataList(
                            it.parentList, it.filteredList, it.allList,
                            pairs.first, pairs.second.firstOrNull(), it.fileDirPath, it.isFilterApplied
                        )
                        Observable.just(
                            Action.LoadSearchResultWithFilterdData(
                                searchDataMap,
                                it.query
                            )
                        )
                    }
            }
    }

    /**
     * Order here only sets the merge order of subscriptions; each transformer filters for a
     * different Effect type.
     */
    private val transformers = listOf(
        loadAllSpecifications,
        loadParentSpecifications,
        loadSpecificationPdfData,
        fetchSearchWordsModel,
        loadFilterListForSearchQuery,
        loadFilterData
    )

    /**
     * publish gives all transformers one shared subscription to the upstream, so every effect is
     * seen once by each of them.
     */
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
        effectsOnBgThread.publish { effects ->
            transformers
                .map { transformer ->
                    effects.compose { transformer(it) }
                }
                .let {
                    // Merging means actions from different transformers interleave in the order
                    // they are produced.
                    Observable.merge(it)
                }
        }

    private fun loadSpecificationFileItemsList(
        specsSearchModel: SpecsSearchModel?,
        fileDirPath: String
    ): List<SpecsSearchFileItem> =
        try {
            // Plain string concatenation, so no separator is added; a null model puts the text
            // "null" into the path.
            val filePath = fileDirPath + specsSearchModel?.specFilePath
            val jsonString = FileUtils.readFile(filePath).decodeToString()
            PG_JSON.decodeFromString<MutableList<SpecsSearchFileItem>>(jsonString)
        } catch (e: Exception) {
            // Any read or decode failure becomes an empty list, which makes the search produce an
            // empty result map.
            Timber.e(e)
            emptyList()
        }

    private fun loadSpecificationSearchIndexList(
        searchWordsList: List<SpecificationSearchWordsModel>,
        searchFileItems: List<SpecsSearchFileItem>
    ): List<SearchIndexModel> {
        // Builds one SearchIndexModel per search word, keyed by the word's uid, holding the file
        // items that word hit.
        val searchIndexList = mutableListOf<SearchIndexModel>()
        try {
            // The try wraps the whole loop, so one undecodable wordData stops the remaining words
            // but keeps the entries already added.
            searchWordsList.forEach {
                val searchIndexItems = PG_JSON.decodeFromString<List<SpecsSearchIndexItem>>(it.wordData)

                val searchIndex = SpecsSearchIndex(
                    key = it.wordKey.uidString,
                    hits = searchIndexItems
                )

                // createIndexMap returns a single-entry map, so each word adds exactly one entry.
                val map = createIndexMap(searchIndex, searchFileItems)
                val list = map.entries.map { (k, v) ->
                    SearchIndexModel(k, v.getSpecsSearchFileItemToDataModel().toList())
                }
                searchIndexList += list
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return searchIndexList
    }

    internal fun combineFilterResult(
        versionList: Set<String>,
        issuredDate: Set<String>,
        selectedCodeSet: Set<String>,
        allList: List<SpecsModel>
    ): List<SpecsModel> {
        // Collects the parent ids of child specs whose version set is selected, so their parents
        // are also kept.
        val idList = allList.filter { el ->
            versionList.contains(el.versionSetName) &&
                    el.parentId != null
        }.map { el -> el.parentId }

        // Same as above for issued dates, compared on the date part only.
        val filterparentIdMap = allList.filter { el ->
            issuredDate.contains(
                el.issuedDate?.toDateOnly()
            ) &&
                    el.parentId != null
        }.map { el -> el.parentId }

        // Keeps a spec whose own version matches or that is a parent of a matching child.
        val filterSortResultMap = allList.filter { el ->
            idList.contains(el.id) || versionList.contains(el.versionSetName)
        }.toSet()

        val filterSortedChildVersionList = allList.filter { el ->
            versionList.contains(el.versionSetName) &&
                    el.parentId != null
        }

        // Keeps a spec whose own issued date matches or that is a parent of a date-matching child.
        val filterIssuedDateResultMap = allList.filter { el ->
            filterparentIdMap.contains(el.id) ||
                    issuredDate.contains(
                        el.issuedDate?.toDateOnly()
                    )
        }.toSet()

        val filterSortedChildIssuedDateList = allList.filter { el ->
            issuredDate.contains(
                el.issuedDate?.toDateOnly()
            ) &&
                    el.parentId != null
        }

        // Specs are chosen by the string form of their own id.
        val filterSpecificationCodeList = allList.filter { el ->
            selectedCodeSet.contains(el.id.uidString)
        }

        // Adding the matching children again does not duplicate them, since they already sit in
        // the set.
        val filterSortResultMapWithChild = filterSortResultMap.plus(filterSortedChildVersionList)

        val filterIssuedDateResultMapWithChild = filterIssuedDateResultMap.plus(filterSortedChildIssuedDateList)

        // Each non-empty filter narrows the result of the previous ones
        var combinedList = mutableSetOf<SpecsModel>()

        // An empty filter result never narrows; for example version {A,B} and date {B,C} give {B},
        // but an empty version result with date {B,C} gives {B,C}.
        if (filterSortResultMapWithChild.isNotEmpty()) combinedList.addAll(
            filterSortResultMapWithChild
        )
        // When the running set is empty, for instance after an empty intersection, the next
        // filter's result is added whole instead of intersected.
        if (filterIssuedDateResultMapWithChild.isNotEmpty() && combinedList.isNotEmpty()) {
            combinedList = combinedList.intersect(filterIssuedDateResultMapWithChild).toMutableSet()
        } else combinedList.addAll(filterIssuedDateResultMapWithChild)

        // Example: version {A}, date {C} intersect to nothing, so codes {D} then give {D}.
        if (filterSpecificationCodeList.isNotEmpty() && combinedList.isNotEmpty()) {
            combinedList = combinedList.intersect(filterSpecificationCodeList.toSet()).toMutableSet()
        } else combinedList.addAll(filterSpecificationCodeList)

        return combinedList.toList()
    }

    /**
     * Sums matches per spec id across all search words, for example 3 hits for word one and 2 for
     * word two give 5.
     */
    private fun createMatchCountMapForSameSpecificationIdItems(
        searchIndexList: List<SearchIndexModel>
    ): Map<String, Long> {

        val mapForMatchCount = mutableMapOf<String, Long>()
        searchIndexList.forEach { searchIndex ->
            searchIndex.modelValues.forEach {
                if (mapForMatchCount.containsKey(it.id)) {
                    val matchCount = mapForMatchCount[it.id] ?: 0L
                    mapForMatchCount[it.id] = matchCount + it.matches
                } else {
                    mapForMatchCount[it.id] = it.matches
                }
            }
        }
        return mapForMatchCount
    }

    /**
     * Keeps only file items that had at least one hit, in file order, with one entry per file item
     * even if ids repeat.
     */
    private fun createSearchResultListWithUpdatedMatchCount(
        allList: List<SpecsModel>, searchFileItems: List<SpecsSearchFileItem>,
        mapForHcount: Map<String, Long>
    ): MutableList<SpecsSearchDataModel> {
        val specsSearchIndexDataModelList = searchFileItems.getSpecsSearchFileItemToDataModel()

        val searchIndexList = mutableListOf<SpecsSearchDataModel>()
        specsSearchIndexDataModelList.forEach {
            if (mapForHcount.containsKey(it.id)) {
                // versionCount comes from the first spec in allList with the same uid, or 0 if
                // none is found.
                val specsCount = allList.firstOrNull { item ->
                    item.id.uidString == it.id
                }?.specsVersionCount ?: 0L

                // matches is the total over all words, not this item's count for a single word.
                val updatedModel = SpecsSearchDataModel(
                    id = it.id,
                    specName = it.specName,
                    specNumber = it.specNumber,
                    version = it.version,
                    createdDate = it.createdDate,
                    parentId = it.parentId,
                    matches = mapForHcount[it.id] ?: 0L,
                    versionCount = specsCount
                )

                searchIndexList += updatedModel
            }
        }
        return searchIndexList
    }

    /**
     * Groups filtered hits under their parent spec; each key model is rebuilt from parentList with
     * the parent's own summed match count.
     */
    private fun createSearchQueryResultMap(
        parentList: List<SpecsModel>,
        mapForHcount: Map<String, Long>,
        filteredSpecsSearchDataModel: List<SpecsSearchDataModel>
    ): Map<SpecsSearchDataModel, MutableList<SpecsSearchDataModel>> {

        val mapForParentSpecIndexList: MutableMap<String, MutableList<SpecsSearchDataModel>> =
            mutableMapOf()
        val resultMap: MutableMap<SpecsSearchDataModel, MutableList<SpecsSearchDataModel>> =
            mutableMapOf()

        val parentIndexList: MutableList<SpecsSearchDataModel> = mutableListOf()

        // A child goes into its parent's group; a top-level hit just registers an empty group
        // under its own id.
        filteredSpecsSearchDataModel.forEach { it ->
            if (it.parentId?.isNotEmpty() == true) {
                mapForParentSpecIndexList.getOrPut(it.parentId.toString()) { mutableListOf() }.add(it)
            } else {
                mapForParentSpecIndexList.getOrPut(it.id) { mutableListOf() }
                parentIndexList += (it)
            }
        }

        // A group is dropped unless exactly one entry in parentList has that uid, since
        // singleOrNull returns null for zero or several matches.
        mapForParentSpecIndexList.forEach { (key, set) ->
            parentList.singleOrNull { e -> e.id.uidString == key }
                ?.let { matchingModel ->
                    val hCount = mapForHcount[key]
                    // A parent that had no hits of its own gets 0 matches.
                    val parentId: String? = matchingModel.parentId?.uidString

                    val finalParentModel = SpecsSearchDataModel(
                        id = matchingModel.id.uidString,
                        specName = matchingModel.specName,
                        specNumber = matchingModel.specNumber,
                        version = matchingModel.version,
                        createdDate = matchingModel.createdAt,
                        parentId = parentId,
                        matches = hCount ?: 0L,
                        versionCount = matchingModel.specsVersionCount ?: 0L
                    )
                    resultMap[finalParentModel] = set
                }
        }
        return resultMap
    }

    /**
     * Runs the search pipeline; the order matters because counts must be summed over all words
     * before the results are built and filtered.
     */
    internal fun buildSearchWordsDataList(
        parentList: List<SpecsModel>,
        filterList: List<SpecsModel>, allList: List<SpecsModel>,
        searchWordsList: List<SpecificationSearchWordsModel>,
        specsSearchModel: SpecsSearchModel?, fileDirPath: String, isFilterAdded: Boolean
    ): Map<SpecsSearchDataModel, MutableList<SpecsSearchDataModel>> {
        return try {
            // Read once and reused both to resolve hit indexes and to build the result list.
            val specsSearchFileItems = loadSpecificationFileItemsList(specsSearchModel, fileDirPath)

            var finalHcount: Map<String, Long> = mutableMapOf()
            var parentMap: Map<SpecsSearchDataModel, MutableList<SpecsSearchDataModel>> =
                mutableMapOf()

            val searchIndexList = loadSpecificationSearchIndexList(
                searchWordsList,
                specsSearchFileItems
            )

            // With no decoded index entries the result stays an empty map.
            if (searchIndexList.isNotEmpty()) {
                val mapForHcount = createMatchCountMapForSameSpecificationIdItems(searchIndexList)

                val specsSearchDataModel =
                    createSearchResultListWithUpdatedMatchCount(
                        allList,
                        specsSearchFileItems,
                        mapForHcount
                    )

                // Applies the filter after counting, so a spec's total still includes hits from
                // words whose item is later filtered out.
                val fileteredSpecsSearchDataModel = specsSearchDataModel.filter {
                    checkSearchItemInFilterList(
                        filterList,
                        it.id,
                        isFilterAdded
                    )
                }
                finalHcount = mapForHcount

                parentMap = createSearchQueryResultMap(
                    parentList,
                    finalHcount,
                    fileteredSpecsSearchDataModel
                )
            }
            return parentMap
        } catch (e: Exception) {
            Timber.e(e)
            // Any failure in the pipeline gives an empty map, not an error on the stream.
            emptyMap()
        }
    }

    private fun checkSearchItemInFilterList(
        filterList: List<SpecsModel>,
        item: String,
        isFilterAdded: Boolean
    ): Boolean {
        // With no filter applied and an empty list, every item passes; an applied filter that
        // matched nothing lets no item through.
        return filterList.singleOrNull { f -> item == f.id.uidString } != null ||
                (filterList.isEmpty() && !isFilterAdded)
    }

    /**
     * Resolves one word's hits to file items and stores each item's hit count for that word in
     * matches.
     */
    private fun createIndexMap(
        index: SpecsSearchIndex,
        specsSearchItemList: List<SpecsSearchFileItem>
    ): Map<String, List<SpecsSearchFileItem>> {
        val key = index.key
        val hitItemList = index.hits

        val mapItemList = mutableListOf<SpecsSearchFileItem>()

        // secIdx is 1-based; hits outside the file item list are skipped
        hitItemList.forEach { hit ->
            val specsSearchItem = if (hit.secIdx > 0L && hit.secIdx <= specsSearchItemList.size) {
                // secIdx is 1-based, so secIdx 1 maps to the first file item; secIdx 0 or beyond
                // the list size is skipped.
                specsSearchItemList[(hit.secIdx - 1).toInt()].copy(matches = hit.hCount)
            } else {
                null
            }
            specsSearchItem?.let { mapItemList += it }
        }

        val resultList = mutableListOf<SpecsSearchFileItem>()
        val seenIds = mutableSetOf<String>()
        // Keeps the first hit for each item id and drops later ones for the same word, without
        // adding their counts.
        mapItemList.forEach { item ->
            if (seenIds.add(item.id)) {
                resultList += item
            }
        }

        // The word key maps to items in hit order.
        return mapOf(key to resultList)
    }

    /**
     * Converts each file item through toSpecsSearchDataModel using lazyMap; callers either iterate
     * the result or copy it with toList.
     */
    private fun List<SpecsSearchFileItem>.getSpecsSearchFileItemToDataModel(): Iterable<SpecsSearchDataModel> =
        lazyMap { it.toSpecsSearchDataModel() }
}
