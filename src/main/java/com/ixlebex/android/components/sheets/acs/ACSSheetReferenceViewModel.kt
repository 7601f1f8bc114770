/*
 * Builds the rows of a sheet-reference picker by combining a search query, the user's expand and
 * select operations, the sheets already attached as references to referencerUid, and sheet and
 * collection data from the repositories. fetchSheetListWithCollection merges queryRelay with
 * collectionExpandObject. Each emission first updates the shared synchronized expand and selection
 * state, then re-queries on the IO scheduler and flattens the sheets into collection headers and
 * sheet rows. Row click listeners send operations back into collectionExpandObject in multiple
 * mode, which rebuilds the list, or publish a sheet uid on sheetSelected in single mode. reset
 * clears all selection state and the subscriptions held in disposables, and the Factory supplies
 * the main-thread scheduler.
 */
package com.ixlebex.android.components.sheets.acs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.sheets.SheetCollectionListItemRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import javax.inject.Inject

/**
 * The synchronized collections below are written inside the combine function and read inside the
 * IO-scheduled rebuild, so they are shared across threads.
 */
class ACSSheetReferenceViewModel(
    internal val sheetListItemRepository: SheetListItemRepository,
    internal val sheetCollectionListItemRepository: SheetCollectionListItemRepository,
    private val referenceRepository: ReferenceRepository,
    private val environment: RegionEnvironment,
    private val resourceFetcher: IResourceFetcher,
    private val uiScheduler: Scheduler,
    private val projectContext: ProjectContext,
    private val projectUid: ProjectUid
) : ViewModel() {

    /**
     * Read each time the query or operation stream re-runs the inner pipeline; a null value is
     * passed on as an empty string.
     */
    var referencerUid : String? = null

    private val disposables = CompositeDisposable()

    /**
     * Starts with an empty query so combineLatest can emit before the user types anything.
     */
    private val queryRelay = BehaviorRelay.createDefault<CharSequence>("")
    /**
     * Carries both collection expand toggles and sheet select operations, and starts with
     * NoneOperation so the first list is built without a click.
     */
    internal val collectionExpandObject = BehaviorRelay.createDefault<OperationData>(OperationData.NoneOperation())
    /**
     * Has no replay, so only subscribers present at click time receive the selected uid.
     */
    private val sheetSelectPublish = PublishSubject.create<String>()

    /** Stores map from collectionUid -> [historySetUid] */
    internal val selectSheetInCollection: MutableMap<String, MutableSet<String>> = Collections.synchronizedMap(mutableMapOf<String, MutableSet<String>>())
    /**
     * A collection missing from this map is treated as collapsed when rows are built.
     */
    internal val collectionExpandStatus: MutableMap<String, Boolean> = Collections.synchronizedMap(mutableMapOf<String, Boolean>())
    /**
     * Holds historySetUids checked on this screen; it is kept separate from the sheets already
     * attached as references.
     */
    val inSelectingSheetRef: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Fallback preselection that is used only when the repository reports no attached sheets; null
     * or empty disables it, and reset sets it to null.
     */
    var historyUids: List<String>? = listOf()

    private var sheetPickerMode: SheetPickerMode = SheetPickerMode.Multiple

    val sheetSelected: Observable<String> = sheetSelectPublish.hide()
    /**
     * combineLatest re-runs the combiner on every operation even when the query is unchanged, so
     * each click switches to a fresh inner pipeline and rebuilds the whole list.
     */
    fun fetchSheetListWithCollection(): Flowable<List<BaseReferenceItem>> = Flowable.combineLatest(
        queryRelay.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST),
        collectionExpandObject.toFlowable(BackpressureStrategy.LATEST),
        { q: CharSequence, it: OperationData ->
            when (it) {
                is OperationData.CollectionExpandData -> {
                    // The stored flag is read later through getOrDefault when deciding whether to
                    // emit the collection's sheet rows.
                    collectionExpandStatus[it.collectionUid] = it.isExpanded
                }
                is OperationData.SheetSelectData -> {
                    // Operations with an empty historySetUid change no selection state.
                    if (it.historySetUid.isNotEmpty()) {
                        if (it.selected) {
                            inSelectingSheetRef.add(it.historySetUid)
                            // getOrDefault does not insert the new set, so the set is written back
                            // to the map explicitly.
                            selectSheetInCollection.getOrDefault(it.collectionUid, Collections.synchronizedSet(mutableSetOf<String>())).also { ids ->
                                ids.add(it.historySetUid)
                                selectSheetInCollection[it.collectionUid] = ids
                            }
                        } else {
                            inSelectingSheetRef.remove(it.historySetUid)
                            // Unselecting leaves the key in place even when its set becomes empty,
                            // so the header count drops to 0 rather than disappearing.
                            if (selectSheetInCollection.containsKey(it.collectionUid)) {
                                selectSheetInCollection[it.collectionUid]!!.remove(it.historySetUid)
                            }
                        }
                    }
                }
                is OperationData.NoneOperation -> {}
            }
            // Only the query string travels downstream; the effects of the operation reach the
            // rebuild through the shared maps and sets.
            q.toString()
        }
    ).observeOn(io.reactivex.schedulers.Schedulers.io())
        .switchMap { query: String ->

            /* Fetch the ids of the sheets attached as references to the referencer */
            referenceRepository.getReferenceIds(referencerUid ?: "", ReferenceType.SHEETS)
                .switchMap { sheetUidsInSelection: List<String> ->
                    Flowable.combineLatest(
                        sheetListItemRepository.getCurrentSheetSet(query)
                            .distinctUntilChanged()
                            .toFlowable(BackpressureStrategy.LATEST),
                        sheetCollectionListItemRepository.getCollectionsWithSheetCount().toFlowable(BackpressureStrategy.LATEST),
                        sheetListItemRepository.getSheetListItemsBySheetReferenceIds(sheetUidsInSelection),
                        { sheetList, sheetCollectionModelMap, selectedSheet ->
                            val selectedSheetsUid = selectedSheet.sheetList.map { it.historySetUid }.toSet()
                            // Example: if historyUids is [a, b] and no sheets are attached, {a, b}
                            // counts as attached; if sheet c is attached, only {c} counts and
                            // historyUids is ignored.
                            val selectedSheetsUidIfNeeded = if (historyUids != null && historyUids!!.isNotEmpty() && selectedSheetsUid.isEmpty()) historyUids!!.toSet() else selectedSheetsUid
                            val collectionList = mutableListOf<CollectionItem>()
                            // With no collections and the feature off, every sheet goes into one
                            // untitled group that is always shown expanded and without a header.
                            if (sheetCollectionModelMap.isEmpty() && !isSheetCollectionEnabled()) {
                                collectionList.add(CollectionItem("", "", sheetList))
                            } else {
                                val collectionItemMap = mutableMapOf<String, MutableList<SheetListItem>>()
                                for (sheetItem in sheetList) {
                                    // Sheets with a null collection uid are grouped under the
                                    // empty-string key.
                                    val list = collectionItemMap.getOrDefault(sheetItem.collectionUid ?: "", mutableListOf())
                                    list.add(sheetItem)
                                    collectionItemMap[sheetItem.collectionUid ?: ""] = list
                                }
                                // Groups follow the order of the repository's collection list, and
                                // only collections with at least one matching sheet produce a
                                // group; sheets whose collection uid matches no model are left out
                                // in this branch.
                                for (model in sheetCollectionModelMap) {
                                    collectionItemMap[model.uid.uidString]?.let { itemList ->
                                        collectionList.add(
                                            CollectionItem(
                                                title = model.name,
                                                uid = model.uid.uidString,
                                                sheetItems = itemList,
                                                isFavorite = model.isFavorite
                                            )
                                        )
                                    }
                                }
                            }

                            collectionList.flatMap { collectionItem ->
                                val referenceItems = mutableListOf<BaseReferenceItem>()
                                // Collections default to collapsed until an expand operation
                                // records them.
                                val collectionExpanded =
                                    collectionExpandStatus.getOrDefault(
                                        collectionItem.uid,
                                        false
                                    )
                                collectionItem.sheetItems.map { sheetItem ->
                                    val isSelectedSheetSet =
                                        selectedSheetsUidIfNeeded.contains(sheetItem.historySetUid)
                                    val isSelectedInScreen =
                                        inSelectingSheetRef.contains(sheetItem.historySetUid)

                                    // Already attached as a reference or selected on this screen
                                    val isSelectedOrAttached = isSelectedSheetSet || isSelectedInScreen

                                    // Attached sheets are disabled so they cannot be unchecked
                                    // here, while sheets checked on this screen stay enabled.
                                    val isDisabled = isSelectedSheetSet

                                    // Sheet rows are emitted only for expanded collections or for
                                    // the untitled group; a collapsed collection contributes only
                                    // its header.
                                    if (collectionExpanded || (collectionItem.title.isEmpty() && collectionItem.uid.isEmpty())) {
                                        // The condition reduces to isSelectedSheetSet, so attached
                                        // sheets get the grey tint and all other rows get the blue
                                        // one.
                                        val tintColor = if (isSelectedOrAttached && isSelectedSheetSet) {
                                            com.ixlebex.android.components.R.color.charcoal_300
                                        } else {
                                            com.ixlebex.android.components.R.color.autodesk_blue_500
                                        }
                                        val sheetReferenceItem = createSheetsReferenceItem(
                                            sheetItem = sheetItem,
                                            description = sheetItem.description,
                                            sheetSelected = isSelectedOrAttached,
                                            tintColor = tintColor,
                                            sheetEnable = !isDisabled
                                        )
                                        referenceItems.add(sheetReferenceItem)
                                    }
                                }
                                /* Only a collection with both title and uid gets a header item;
                                   the item without title and uid holds the sheets without collections
                                */
                                if (collectionItem.title.isNotEmpty() && collectionItem.uid.isNotEmpty()) {
                                    // The header is inserted at index 0 to precede its rows;
                                    // selectedCount counts only sheets checked on this screen in
                                    // that collection, not attached ones.
                                    referenceItems.add(0, BaseReferenceItem.CollectionReferenceItem(
                                        title = collectionItem.title,
                                        collectionUid = collectionItem.uid,
                                        selectedCount = selectSheetInCollection[collectionItem.uid]?.count() ?: 0,
                                        isFavorite = collectionItem.isFavorite,
                                        isExpanded = collectionExpanded,
                                        collectionClickListener = { collectionExpandObject.accept(it) }
                                    ))
                                }
                                referenceItems
                            }

                        })
                }
        }.toDistinctAndCachedOnScheduler(
        disposables,
        scheduler = uiScheduler
    )

    /**
     * The click listener reads sheetPickerMode at click time, so a later setSupportOpenSheetViewer
     * call changes how existing rows behave.
     */
    private fun createSheetsReferenceItem(sheetItem: SheetListItem, description: String, sheetSelected: Boolean, sheetEnable: Boolean, tintColor: Int): BaseReferenceItem.SheetReferenceItem {
        return BaseReferenceItem.SheetReferenceItem(
            uid = sheetItem.uid,
            historySetUid = sheetItem.historySetUid,
            title = sheetItem.title,
            description = description,
            versionSetName = sheetItem.versionSetName,
            checkTintColor = tintColor,
            environment = environment,
            resourceFetcher = resourceFetcher,
            thumbnailArgs = sheetItem.thumbnailArgs,
            selected = sheetSelected,
            enable = sheetEnable,
            isFavorite = sheetItem.isFavorite,
            collectionUid = sheetItem.collectionUid,
            sheetClickListener = {
                when (sheetPickerMode) {
                    // In single mode, only select operations react; they publish the sheet uid,
                    // not the historySetUid, and leave the selection state untouched.
                    SheetPickerMode.Single -> {
                        if (it is OperationData.SheetSelectData) {
                            sheetSelectPublish.onNext(it.uid)
                        }
                    }
                    // In multiple mode, the operation goes back into the combined stream, which
                    // updates the selection maps and re-emits the list.
                    SheetPickerMode.Multiple -> {
                        collectionExpandObject.accept(it)
                    }
                    else -> {}
                }
            },
        )
    }

    fun setSearchQuery(query: CharSequence?) {
        // A null query is stored as an empty query.
        queryRelay.accept(query ?: "")
    }

    /**
     * The relay always holds a value because it was created with a default.
     */
    fun getSearchQuery() = queryRelay.value.toString()

    /**
     * The empty query and NoneOperation reach the still-subscribed pipeline before
     * disposables.clear() ends it, so fetchSheetListWithCollection must be called again to get a
     * live list.
     */
    fun reset() {
        queryRelay.accept("")
        inSelectingSheetRef.clear()
        collectionExpandStatus.clear()
        selectSheetInCollection.clear()
        collectionExpandObject.accept(OperationData.NoneOperation())
        disposables.clear()
        historyUids = null
        referencerUid = null
    }

    /**
     * Collections count as enabled only when the project setting is on and there is more than one
     * collection.
     */
    fun isSheetCollectionEnabled() = projectContext.settings.sheetsCollectionEnabled && (projectContext.settings.sheetCollectionsCount > 1)

    fun setSupportOpenSheetViewer(sheetPickerMode: SheetPickerMode) {
        this.sheetPickerMode = sheetPickerMode
    }

    /**
     * Disposes the pipelines built by fetchSheetListWithCollection when the view model is
     * destroyed.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    class Factory @Inject constructor(
        private val sheetListItemRepository: SheetListItemRepository,
        private val sheetCollectionListItemRepository: SheetCollectionListItemRepository,
        private val referenceRepository: ReferenceRepository,
        private val environment: RegionEnvironment,
        private val resourceFetcher: IResourceFetcher,
        private val projectContext: ProjectContext,
        private val projectUid: ProjectUid
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this view model with the main-thread scheduler as
         * uiScheduler, cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ACSSheetReferenceViewModel(
                sheetListItemRepository,
                sheetCollectionListItemRepository,
                referenceRepository,
                environment,
                resourceFetcher,
                AndroidSchedulers.mainThread(),
                projectContext,
                projectUid
            ) as T
        }
    }
}
