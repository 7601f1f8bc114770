/*
 * Turns a stream of sheet-filter effects into actions for the filter screen. Each effect subtype
 * has its own transformer, and invoke shares the incoming stream among all of them and merges
 * their outputs. The fetch handlers combine the project's saved SheetFilter, observed through
 * sheetFilterRepo.sheetFilter, with repository data to build list items or match counts. The
 * mutating handlers read the filter synchronously, change it, save it and emit Action.None.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.components.documents.AlphanumericComparator
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.domain.projects.interactors.ProjectInteractors
import com.ixlebex.android.domain.sheets.SheetDisciplineItemRepository
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetTagRepository
import com.ixlebex.android.domain.sheets.VersionSetRepository
import com.ixlebex.android.sheets.ACSSheetAnalytics
import com.ixlebex.android.sheets.ACSSheetsViewModel
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.android.sheets.acssheetsfilter.SheetFilterMobius.Action
import com.ixlebex.android.sheets.acssheetsfilter.SheetFilterMobius.Effect
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.sheets.models.SheetDisciplineModel
import com.ixlebex.pgfoundation.repositories.GGLocationRepository

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * order of effects are not important;
 * effects will be handled concurrently
 */
class SheetFilterProcessor(
    private val projectContext: ProjectContext,
    private val projectUid: ProjectUid,
    private val sheetsVM: ACSSheetsViewModel,
    private val sheetFilterRepo: SheetFilterRepo,
    private val sheetDisciplineItemRepository: SheetDisciplineItemRepository,
    private val locationRepository: GGLocationRepository,
    private val localFlags: LocalFlags,
) : (Observable<Effect>) -> Observable<out Action> {

    /**
     * Both repositories get the project-mode lookup for this project context and a lambda that
     * returns the object repository's matching repository, rather than an instance resolved here.
     */
    private val versionSetRepository =
        VersionSetRepository(ProjectInteractors.provideGetProjectModeViaProjectContext(projectContext), {
            projectContext.objectRepository.versionSetRepository })

    private val sheetTagRepository =
        SheetTagRepository(ProjectInteractors.provideGetProjectModeViaProjectContext(projectContext), {
            projectContext.objectRepository.sheetTagRepository })

    /**
     * switchMap drops the previous inner stream when a new FetchMiscOptionCountOfMap arrives. A
     * new FetchFilterIndexData is then emitted for every sheet-model emission, using the latest
     * filter.
     */
    private val fetchFilterOptions: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.FetchMiscOptionCountOfMap>()
                .switchMap {
                    return@switchMap sheetFilterRepo.sheetFilter(projectUid.uidString)
                        .switchMap { sheetFilter ->

                            if (sheetFilter.isFilterSet) {
                                // The analytics call fires once per filter emission while a filter
                                // is set, not once per sheet-model emission.
                                sheetsVM.analytics.acsSheets.sheetFilter(sheetFilter)
                            }

                            return@switchMap sheetsVM.sheetsModelObservable
                                .map { sheets ->
                                    Action.FetchFilterIndexData(
                                        calculateMatchedCount(sheets),
                                        sheetFilter,
                                        fetchFirstDisciplineName(sheetFilter),
                                        fetchFirstLocationName(sheetFilter)
                                    )
                                }
                        }
                }
        }

    /**
     * The saved filter is read once per effect only to choose the version-set source. The
     * selection state comes from the observed filter below, so selection changes re-emit the list
     * without a new effect.
     */
    private val fetchVersionSets: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.FetchVersionSets>()
                .switchMap { versionSetEffect ->
                    val filter = sheetFilterRepo.read(projectUid.uidString)
                    // This is null when no filter is saved for the project, which forces the
                    // project-wide query below.
                    val collectionUid = filter?.sheetCollectionUid

                    // Scoping to a collection needs both the feature check and a non-empty
                    // collection uid. Otherwise versionSetUpdateDate supplies the version sets.
                    val versionSets = if (sheetsVM.isSheetCollectionEnabled() && !collectionUid.isNullOrEmpty()) {
                        versionSetRepository.versionSetWithCollecitonId(collectionUid)
                    } else {
                        versionSetRepository.versionSetUpdateDate()
                    }

                    return@switchMap sheetFilterRepo.sheetFilter(projectUid.uidString)
                        .switchMap { sheetFilter ->
                            versionSets.map {
                                // linkedMapOf keeps the repository's iteration order, so the
                                // resulting list follows the source order.
                                val filtered =
                                    linkedMapOf<String, VersionSetRepository.VersionSetModel>()
                                // An empty search keeps every version set. Otherwise the name must
                                // contain the search text, ignoring case, so a search for "rev"
                                // keeps "Rev 2".
                                it.forEach { (key, versionSet) ->
                                    if (versionSetEffect.search.isNotEmpty() && !versionSet.versionName.contains(
                                            versionSetEffect.search,
                                            ignoreCase = true
                                        )
                                    ) {
                                        return@forEach
                                    }
                                    filtered[key] = versionSet
                                }

                                val sortedData =
                                    filtered.map { entry ->
                                        val df = DateFormat.getDateInstance(
                                            DateFormat.LONG,
                                            Locale.getDefault()
                                        )
                                        val versionName = entry.value.versionName

                                        val date = entry.value.issuanceDate.unixMillis().let { ts ->
                                            df.format(Date(ts))
                                        }

                                        // Version items use the "version" filter key and SINGLE
                                        // selection, and the item is marked selected when the
                                        // saved filter holds that version name.
                                        SubSheetFilterListItem(
                                            title = versionName,
                                            subTitle = date,
                                            isSelected = sheetFilter.hasFilter(
                                                "version",
                                                entry.value.versionName
                                            ),
                                            filterType = "version",
                                            filterOption = versionName,
                                            selectionOptionType = SelectOperationType.SINGLE
                                        )
                                    }

                                // The search text is returned with the results so the action
                                // carries the query it was built for.
                                Action.FetchVersionSets(sortedData, versionSetEffect.search)
                            }.toObservable()
                        }
                }
        }

    private val fetchDisciplines: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.FetchDisciplines>()
                .switchMap { fetchEffect ->

                    return@switchMap sheetFilterRepo.sheetFilter(projectUid.uidString)
                        .switchMap { sheetFilter ->

                            return@switchMap sheetDisciplineItemRepository.getSheetDisciplineList()
                                .map { disciplines ->

                                    val filteredDisciplines =
                                        disciplines.filter { discipline ->
                                            if (fetchEffect.search.isNotEmpty() &&
                                                !discipline.designator.contains(
                                                    fetchEffect.search,
                                                    ignoreCase = true
                                                ) &&
                                                discipline.name.orEmpty().contains(
                                                    fetchEffect.search,
                                                    ignoreCase = true
                                                ).not()
                                            ) {
                                                return@filter false
                                            }
                                            return@filter true
                                        }

                                    val finalDisciplines =
                                        mutableListOf<SheetDisciplineModel>().apply {
                                            // The placeholder with designator " " and value -1
                                            // goes first and is not filtered by the search.
                                            if (fetchEffect.hasUnordered) {
                                                add(SheetDisciplineModel(" ", null, -1))
                                            }

                                            addAll(filteredDisciplines)
                                        }

                                    // resortItems moves selected disciplines ahead of the rest.
                                    // The placeholder shows an empty title, but its filterOption
                                    // stays " ", so it matches a saved " " selection.
                                    val sortedData = resortItems(finalDisciplines) {
                                        SubSheetFilterListItem(
                                            title = if (it.designator == " ") "" else it.designator,
                                            additionalTitle = it.name,
                                            isSelected = sheetFilter.hasFilter(
                                                "discipline",
                                                it.designator
                                            ),
                                            filterType = "discipline",
                                            filterOption = it.designator,
                                            name = it.name.orEmpty()
                                        )
                                    }

                                    return@map Action.FetchDisciplines(sortedData, fetchEffect.search)
                                }.toObservable()
                        }
                }
        }

    /**
     * Works like fetchDisciplines, but for the project's tag strings, with " " standing for the
     * untagged option.
     */
    private val fetchTags: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.FetchTags>()
                .switchMap { fetchEffect ->

                    return@switchMap sheetFilterRepo.sheetFilter(projectUid.uidString)
                        .switchMap { sheetFilter ->
                            return@switchMap sheetTagRepository.fetchByProjectUid(projectUid)
                                .map { tags: List<String> ->

                                    val filteredTags =
                                        tags.filter { tag ->
                                            if (fetchEffect.search.isNotEmpty() &&
                                                !tag.contains(fetchEffect.search, ignoreCase = true)
                                            ) {
                                                return@filter false
                                            }

                                            return@filter true
                                        }.sortedWith(AlphanumericComparator()) // sort tags

                                    val finalTags = mutableListOf<String>().apply {
                                        // The untagged option is added only when the effect asks
                                        // for it, and it ignores the search text.
                                        if (fetchEffect.hasUntagged)
                                            add(" ")

                                        addAll(filteredTags)
                                    }

                                    val sortedData = resortItems(finalTags) {
                                        SubSheetFilterListItem(
                                            title = if (it == " ") "" else it,
                                            isSelected = sheetFilter.hasFilter("tag", it),
                                            filterType = "tag",
                                            filterOption = it
                                        )
                                    }

                                    return@map Action.FetchTags(sortedData, fetchEffect.search)
                                }.toObservable()
                        }
                }
        }

    /**
     * Toggles one option. An option that is currently selected is removed with resetFilter, and an
     * unselected one is added with addFilter; the discipline branch and the general branch make
     * the same call.
     */
    private val setFilterOption: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.SelectFilterOption>()
                .switchMap { effect ->
                    val filter = sheetFilterRepo.read(projectUid.uidString)

                    if (effect.isSelected) {
                        filter?.resetFilter(effect.filterType, effect.filterOption)
                    } else if (effect.filterType == "discipline") {
                        filter?.addFilter(effect.filterType, effect.filterOption)
                    } else {
                        filter?.addFilter(effect.filterType, effect.filterOption)
                    }

                    // With no saved filter nothing changes and no analytics is sent, but
                    // Action.None is still emitted.
                    if (filter != null) {
                        sheetsVM.analytics.acsSheets.sheetFilter(filter)
                        sheetFilterRepo.save(filter)
                    }

                    // Action.None gives the merged stream an action for every handled effect, even
                    // though the change itself goes through the repository.
                    Observable.just(Action.None())
                }
        }

    /**
     * Removes an option by its value alone, using the one-argument resetFilter, with no filter
     * type and no analytics event.
     */
    private val resetFilterOption: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects
                .ofType<Effect.ResetFilterOption>()
                .switchMap { effect ->
                    val filter = sheetFilterRepo.read(projectUid.uidString)

                    if (filter != null) {
                        filter.resetFilter(effect.filterOption)
                        sheetFilterRepo.save(filter)
                    }

                    Observable.just(Action.None())
                }
        }

    /**
     * Clearing keeps only the collection uid and the name/description filter by saving a new
     * SheetFilter built from them. Every other selection is lost.
     */
    private val clearFilterSet: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.ClearFilterOption>()
                .switchMap {
                    val filter = sheetFilterRepo.read(projectUid.uidString)

                    if (filter != null) {
                        val nameDescFilter = filter.nameDescFilter
                        val filterOld = SheetFilter(projectUid.uidString, filter.sheetCollectionUid)
                        filterOld.nameDescFilter = nameDescFilter

                        sheetFilterRepo.save(filterOld)
                        // The analytics count comes from the old filter's
                        // accSelectedFiterQuantity, read before the new filter replaced it.
                        sheetsVM.analytics.acsSheets.sheetFilterClear(
                            ACSSheetAnalytics.SheetFilterClearFromType.FILTER_MENU,
                            filter.accSelectedFiterQuantity
                        )
                    }
                    Observable.just(Action.None())
                }
        }

    /**
     * The order of this list does not matter, because every transformer sees the whole shared
     * stream and keeps only its own effect type.
     */
    private val listOfEffects: List<(Observable<Effect>) -> Observable<Action>> =
        listOf(
            fetchFilterOptions,
            fetchVersionSets,
            fetchDisciplines,
            fetchTags,

            setFilterOption,
            resetFilterOption,
            clearFilterSet
        )

    override fun invoke(effects: Observable<Effect>): Observable<out Action> {
        // publish subscribes to the upstream effects once and multicasts them to the seven
        // transformers. Without it, each compose would make its own upstream subscription.
        return effects.publish { shared ->
            Observable.merge(
                listOfEffects.map { effect ->
                    shared.compose(
                        effect
                    )
                }
            )
        }
    }

    /**
     * A location label is produced only when exactly one non-empty location uid is selected. The
     * uid's location graph is joined with " > " and passed to formattedParent, and null is
     * returned when maybe() yields nothing or the selection does not fit.
     */
    internal fun fetchFirstLocationName(sheetFilter: SheetFilter) =
        if (sheetFilter.locationUids.size == 1 && sheetFilter.locationUids.firstOrNull()
                .isNullOrEmpty().not()
        ) {
            locationRepository.ggGraphForUid(
                GGLocationUid(sheetFilter.locationUids.first()),
                " > "
            )
                .maybe()?.formattedParent()
        } else {
            null
        }


    /**
     * Follows the same rule as the location lookup. It returns the name of the discipline when
     * exactly one non-empty designator is selected, and null otherwise or when the lookup finds
     * nothing.
     */
    internal fun fetchFirstDisciplineName(sheetFilter: SheetFilter) =
        if (sheetFilter.disciplines.size == 1 && sheetFilter.disciplines.firstOrNull()
                .isNullOrEmpty().not()
        ) {
            sheetDisciplineItemRepository.getDisciplineByDesignator(sheetFilter.disciplines.first()).maybe()
                ?.name
        } else {
            null
        }

    /**
     * A stable partition of the mapped items. Selected items come first and unselected items
     * after, each group in input order, so for [a, B*, c, D*] the result is [B*, D*, a, c].
     */
    internal fun <K> resortItems(
        items: List<K>,
        transform: (item: K) -> SubSheetFilterListItem
    ): List<SubSheetFilterListItem> {
        val highlighted = mutableListOf<SubSheetFilterListItem>()
        val normals = mutableListOf<SubSheetFilterListItem>()

        items.forEach {
            val item = transform(it)
            if (item.isSelected)
                highlighted.add(item)
            else
                normals.add(item)
        }

        return highlighted + normals
    }

    /**
     * The sheets are flattened and deduplicated by sheet uid, so a sheet that appears in several
     * version sets counts once. Every key in miscList then counts the records that meet its
     * condition. Empty input gives an empty map, and any non-empty input gives all five keys,
     * zeros included.
     */
    internal fun calculateMatchedCount(sheets: List<List<SearchFilterSheetRecord>>): Map<String, Int> {
        // remove duplicated from all of the versionSet
        val filterCount = sheets
            .flatten()
            .distinctBy { it.sheet.uid } // get distinct list of sheetUid
            .let { sheetRecord ->
                val map: MutableMap<String, Int> = mutableMapOf()
                // These strings are the keys of the returned map. The when below must use the same
                // literals, or a key's count would stay at zero.
                val miscList =
                    listOf(
                        "unpublished markups",
                        "published markups",
                        "HAS_ASSET_MARKUPS",
                        "recent",
                        "favorite"
                    )

                sheetRecord.forEach { recordItem ->

                    miscList.forEach { miscType ->

                        val initValue = map[miscType] ?: 0

                        // For example, with two records, one having personalMarkupCount 3 and
                        // marked as a favorite and the other recent, the result is unpublished
                        // markups 1, published markups 0, HAS_ASSET_MARKUPS 0, recent 1 and
                        // favorite 1.
                        val band = when (miscType) {
                            "unpublished markups" -> recordItem.personalMarkupCount > 0
                            "published markups" -> recordItem.publishedMarkupCount > 0
                            "HAS_ASSET_MARKUPS" -> recordItem.assetMarkupsCount > 0
                            "recent" -> recordItem.isRecent
                            "favorite" -> recordItem.sheet.isFavorite
                            else -> false
                        }

                        // Each record adds at most 1 to a key, however many markups it has, so the
                        // values count sheets and not markups.
                        val sum = (if (band) 1 else 0).let {
                            initValue + it
                        }

                        map[miscType] = sum
                    }
                }

                return@let map
            }

        return filterCount
    }
}
