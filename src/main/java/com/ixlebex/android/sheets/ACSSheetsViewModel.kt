/*
 * Holds the sheet list state for one project: it combines the stored sheet filter, the sheet order
 * and the favorite collection list, reduces the matching sheets into labelled sections and emits
 * them on the main thread as one shared stream. Favorite toggles go through a relay that writes to
 * the repository and analytics on the io scheduler. The fields collectionUid and
 * isFavoriteCollection are written inside the list pipeline and read by toggleFavorite, both under
 * synchronized(this). A load time is reported only when startSheetsLoadPerf was called before a
 * list emission, and only once per call.
 */
package com.ixlebex.android.sheets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.PerfAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.SheetSearchAnalytics
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.interfaces.SectionHeader
import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.dmodel.prefs.SheetOrderRepo
import com.ixlebex.android.dmodel.transform.SheetSectionsReducerFactory
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.sheets.RecentlySheetSearchRepository
import com.ixlebex.android.domain.sheets.RecentlySheetTagRepository
import com.ixlebex.android.domain.sheets.SheetCollectionFavoriteItemRepository
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.SheetOrder
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.sheets.acssheetsSearch.ACSSearchSheetData
import com.ixlebex.android.sheets.acssheetsSearch.ItemLayout
import com.ixlebex.android.sheets.acssheetsSearch.SelectedSheetData
import com.ixlebex.android.sheets.acssheetsSearch.SheetSearchType
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.feature.sheets.repositories.VersionSetRepository
import com.ixlebex.pgfoundation.observableList

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Built by Factory below, which passes each dependency through in the same order.
 */
class ACSSheetsViewModel(
        private val ixleBexApp: IxleBexApp,
        val analytics: ProjectAnalyticsFacade,
        val projectUid: ProjectUid,
        private val recentlySheetTagRepository: RecentlySheetTagRepository,
        private val sheetListItemRepository: SheetListItemRepository,
        val sheetIntentBuilderFactory: SheetIntentBuilderFactory,
        val recentlySheetSearchRepository: RecentlySheetSearchRepository,
        val preferences: Preferences,
        val sheetAggregateFieldUpdater: SheetAggregateFieldUpdater,
        val versionSetRepository: VersionSetRepository,
        val downloadTaskSyncStateStorage: SyncStateStorage,
        val localFlags: LocalFlags,
        val projectContext: ProjectContext,
        val projectFlags: ProjectFlags,
        private val sheetCollectionFavoriteItemRepository: SheetCollectionFavoriteItemRepository
) : ViewModel() {

    /**
     * The filter that produced the list, the sections keyed by label, and the favorite flag as it
     * stood when the model was emitted.
     */
    data class SheetListModel(val filter: SheetFilter,
                              val sheetList: Map<String, List<SearchFilterSheetRecord>>,
                              val isFavoriteCollection: Boolean = false)

    /**
     * Lazy, so the pipeline is built once per ViewModel and every subscriber shares the same
     * stream.
     */
    val sheetsDataSet: Observable<SheetListModel> by lazy {
        fetchSheetsDataSet()
    }

    /**
     * Created straight from its Factory rather than through a ViewModelProvider, so this instance
     * is held only by this ViewModel.
     */
    private val projectViewModel: ProjectViewModel by lazy {
        ProjectViewModel.Factory(ixleBexApp, projectUid.uidString).create(ProjectViewModel::class.java)
    }

    val sheetFilterRepo: SheetFilterRepo by lazy {
        SheetFilterRepo(ixleBexApp)
    }

    var selectedSearchTab = 0
    var currentSearchTabIndex = 0
    private val sheetOrderRepo: SheetOrderRepo by lazy { SheetOrderRepo.getRepo(ixleBexApp) }
    internal val sheetSectionsReducerFactory: SheetSectionsReducerFactory = SheetSectionsReducerFactory()

    val searchAnalytics: SheetSearchAnalytics by lazy {
        SheetSearchAnalytics(analytics, preferences)
    }

    private val perfAnalytics: PerfAnalytics by lazy {
        analytics.perf
    }

    /**
     * replay(1).refCount() shares one upstream subscription among subscribers, hands late
     * subscribers the latest order, and drops upstream when the last subscriber leaves.
     */
    val sheetOrder: Observable<SheetOrder> by lazy {
        sheetOrderRepo.observeSheetOrder().replay(1).refCount()
    }

    /**
     * Null means no load timing is running.
     */
    private var sheetsLoadStart: Long? = null
    val sheetSelectPublishSubject: PublishSubject<SelectedSheetData> = PublishSubject.create()
    /**
     * Unlike the publish subjects, this replays the latest layout to each new subscriber.
     */
    val sheetLayoutBehaviorSubject: BehaviorSubject<ItemLayout> = BehaviorSubject.create()

    val clearSearchPublishSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Wrapped in Optional because RxJava 2 subjects cannot emit null, so "no search data" is
     * emitted as an empty Optional.
     */
    val sheetSearchData: BehaviorSubject<Optional<ACSSearchSheetData>> = BehaviorSubject.create()
    data class FavoriteCollectionModel(
            val collectionUid: String,
            val collectionName: String,
            val isFavorite: Boolean
    )
    /**
     * Must stay declared above the init block: Kotlin runs initializers in declaration order, so
     * init would see null here if the order were swapped.
     */
    private val collectionFavOperation = PublishRelay.create<FavoriteCollectionModel>()

    private val disposables = CompositeDisposable()

    init {
        // The repository write and analytics run off the caller's thread; the subscription is
        // disposed in onCleared.
        collectionFavOperation.observeOn(Schedulers.io()).subscribe {
            sheetCollectionFavoriteItemRepository.setFavorite(SheetCollectionUid(it.collectionUid), it.collectionName, it.isFavorite)
            analytics.acsSheets.collectionFavorite(it.isFavorite)
        }.addTo(disposables)
    }

    /**
     * Volatile plus synchronized because the pipeline writes these on an io thread while
     * toggleFavorite reads them from its caller's thread.
     */
    @Volatile
    private var collectionUid = ""
    @Volatile
    internal var isFavoriteCollection = false

    private fun fetchSheetsDataSet(): Observable<SheetListModel> {
        // distinctUntilChanged keeps an equal filter re-emission from restarting the switchMap
        // below.
        val sheetFilterSource = sheetFilterRepo.sheetFilter(projectUid.uidString).distinctUntilChanged()
        val sheetOrderSource = sheetOrder.distinctUntilChanged()
        // combineLatest emits only after each of the three sources has emitted once, then again on
        // any change to any of them.
        return Observables.combineLatest(sheetFilterSource, sheetOrderSource, sheetCollectionFavoriteItemRepository.getFavoriteCollectionList().observableList())
                .observeOn(Schedulers.io())
                .switchMap { (filter, order, favoriteCollectionList) ->
                    filter.tagFilters.forEach { tagUid -> recentlySheetTagRepository.markTagUsed(tagUid) }
                    // When collections are disabled, collectionUid and isFavoriteCollection keep
                    // whatever values they held before.
                    if (isSheetCollectionEnabled()) {
                        synchronized(this) {
                            collectionUid = filter.sheetCollectionUid ?: ""
                            // Example: a filter with collection uid "c1" and a favorite list
                            // containing "c1" sets isFavoriteCollection to true.
                            isFavoriteCollection = favoriteCollectionList.any { it.sheetCollectionUid.uidString == collectionUid }
                        }
                    }
                    // switchMap disposes the previous inner list subscription on each new
                    // combination, so only the latest filter and order produce results.
                    val sheetListSource = sheetListItemRepository.getSearchFilterSheetModels(filter, order)

                    // An identical sheet list from the repository skips the reducing work.
                    sheetListSource.distinctUntilChanged()
                            .map { sheets ->

                                val application = sheets.toApp()
                                // Timing is taken here, before the reducer runs, with the record
                                // count of the converted list.
                                reportSheetsLoadPerf(application)
                                val reducer = sheetSectionsReducerFactory.getSectionReducer(filter, order)
                                // The reducer is picked from the filter and order; section headers
                                // may be null.
                                val reducedMap: Map<SectionHeader?, List<SearchFilterSheetRecord>> = reducer.reduce(application)
                                val finalMap = reducedMap.mapValues {
                                    // copies each record with its sixth field reset to false
                                    it.value.map { it.copy(it.component1(), it.component2(), it.component3(), it.component4(), it.component5(), false) }
                                }.mapKeys {
                                    // A null header falls back to the NONE type name; if two
                                    // headers share a label, mapKeys keeps the later section's
                                    // list.
                                    it.key?.label ?: SheetSearchType.NONE.typeName
                                }
                                // Side effect on the io thread: publishes the reduced sections
                                // before the field reset above, and subscribers that join later
                                // miss earlier lists.
                                sheetsModelPublishSubject.onNext(reducedMap.values.toList())

                                // An empty result is reported only when a name or description
                                // search term was set.
                                if (finalMap.isEmpty()) {
                                    reportEmptyResult(filter.nameDescFilter ?: "")
                                }
                                // isFavoriteCollection is read here, so the model carries the
                                // value set in this same switchMap pass.
                                SheetListModel(filter, finalMap, isFavoriteCollection)
                            }
                }.distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread()).replay(1).refCount()
    }

    /**
     * Blank searches are not reported as "no results".
     */
    internal fun reportEmptyResult(searchTerm: String) {
        if (searchTerm.isNotEmpty()) {
            analytics.acsSheets.noResultsFound(projectUid.uidString, searchTerm)
        }
    }

    /**
     * Used inside the lazy pipeline; this works because sheetsDataSet is only built after
     * construction has set this field.
     */
    internal val sheetsModelPublishSubject = PublishSubject.create<List<List<SearchFilterSheetRecord>>>()
    /**
     * hide() stops consumers from casting back to the subject and pushing their own values.
     */
    val sheetsModelObservable = sheetsModelPublishSubject.hide()
    var isCurrentSheetScrolled = true

    fun startSheetsLoadPerf() {
        sheetsLoadStart = System.currentTimeMillis()
    }

    /**
     * Flips the state the pipeline last recorded: with isFavoriteCollection false, this sends
     * isFavorite true for the current collectionUid. The flag itself changes only once the
     * favorite list re-emits into the pipeline.
     */
    fun toggleFavorite(collectionName: String) {
        synchronized(this) {
            collectionFavOperation.accept(FavoriteCollectionModel(collectionUid, collectionName, !isFavoriteCollection))
        }
    }

    /**
     * Example: a start at 1000 ms and an emission at 1350 ms with 12 sheets reports 350 ms and 12.
     * The start is then cleared, so later emissions report nothing until the next start.
     */
    internal fun reportSheetsLoadPerf(sheets: List<SearchFilterSheetRecord>) {

        sheetsLoadStart?.also {
            val time = System.currentTimeMillis()
            perfAnalytics.sheetsLoadTime(projectUid.uidString, time - it, sheets.size)
        }

        sheetsLoadStart = null
    }

    /**
     * With the setting on but exactly one collection, this is false.
     */
    fun isSheetCollectionEnabled() = projectContext.settings.sheetsCollectionEnabled && projectContext.settings.sheetCollectionsCount > 1

    /**
     * Returns a boolean resource id; the caller resolves its value for the current configuration.
     */
    fun splitResId(): Int {
        return if (isSheetCollectionEnabled()) {
            R.bool.is_master_detail_split
        } else {
            R.bool.is_sheet_detail_split
        }
    }

    /**
     * Clears only the favorite relay subscription; sheetsDataSet stops its upstream when its own
     * subscribers dispose, through refCount.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Injected factory that keeps the dependencies until a ViewModelProvider asks for an instance.
     */
    class Factory @Inject constructor(private val ixleBexApp: IxleBexApp,
                  private val analytics: ProjectAnalyticsFacade,
                  private val projectUid: ProjectUid,
                  private val recentlySheetTagRepository: RecentlySheetTagRepository,
                  private val sheetListItemRepository: SheetListItemRepository,
                  private val sheetIntentBuilderFactory: SheetIntentBuilderFactory,
                  private val recentlySheetSearchRepository: RecentlySheetSearchRepository,
                  private val preferences: Preferences,
                  private val sheetAggregateFieldUpdater: SheetAggregateFieldUpdater,
                  private val versionSetRepository: VersionSetRepository,
                  private val downloadTaskSyncStateStorage: SyncStateStorage,
                  private val localFlags: LocalFlags,
                  private val projectContext: ProjectContext,
                  private val projectFlags: ProjectFlags,
                  private val sheetCollectionFavoriteItemRepository: SheetCollectionFavoriteItemRepository) : ViewModelProvider.Factory {

        /**
         * Always builds an ACSSheetsViewModel whatever modelClass is passed, so requesting any
         * other class fails with a ClassCastException at the caller.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ACSSheetsViewModel(ixleBexApp,
                    analytics,
                    projectUid,
                    recentlySheetTagRepository,
                    sheetListItemRepository,
                    sheetIntentBuilderFactory,
                    recentlySheetSearchRepository,
                    preferences,
                    sheetAggregateFieldUpdater,
                    versionSetRepository,
                    downloadTaskSyncStateStorage,
                    localFlags,
                    projectContext,
                    projectFlags,
                    sheetCollectionFavoriteItemRepository
            ) as T
        }
    }
}
