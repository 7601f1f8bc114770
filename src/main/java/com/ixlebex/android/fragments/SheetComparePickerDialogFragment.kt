/*
 * Shows a searchable dialog listing sheets, grouped into runs by history set, from which the user
 * picks one to compare with a base sheet. getInstance packs the base sheet's ids into the
 * arguments, which the lazy fields read back. buildDialog runs injection first, then builds the
 * list, the mobius object, the presenter, the search-driven data stream, the cached history order
 * and the click stream. Each search query refetches items, indexes their sections and hands them
 * to mobius. A sheet click logs analytics, orders the two sheet uids and starts
 * SheetCompareActivity. onDestroy disposes the subscriptions.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.activities.SheetCompareActivity
import com.ixlebex.android.analytics.SheetCompareAnalytics
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.model.CollectionItem
import com.ixlebex.android.domain.sheets.model.SheetCompareItem
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.sheets.SheetCompareMobius
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.TreeMap
import javax.inject.Inject

class SheetComparePickerDialogFragment : SearchDialogFragment() {

    private val baseSheetUid: SheetUid by lazy {
        SheetUid(requireArguments().getStringNotNull(SHEET_UID_KEY))
    }
    private val historySetUid: SheetHistoryUid by lazy {
        SheetHistoryUid(requireArguments().getStringNotNull(HISTORY_SET_UID_KEY))
    }
    private val projectUid: ProjectUid by lazy {
        ProjectUid(requireArguments().getStringNotNull(PROJECT_UID_KEY))
    }
    private val sheetCollectionName: String? by lazy {
        requireArguments().getString(COLLECTION_NAME_KEY)
    }
    private val baseSheetName: String by lazy {
        requireArguments().getStringNotNull(SHEET_NAME_KEY)
    }
    /**
     * Unlike the lazy fields above, this getter rereads the arguments on every access, and it is
     * null when no collection uid was stored.
     */
    private val sheetCollectionUid: SheetCollectionUid?
        get() = requireArguments().getString(COLLECTION_UID_KEY)?.run { SheetCollectionUid(this) }
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so that a repeat call of intializeDisplayedData can drop the
     * earlier data subscription before adding a new one.
     */
    private var dataDisposable: Disposable? = null
    /**
     * Assigned in buildDialog; compareSheets reads it, so it can only run once the dialog has been
     * built.
     */
    private lateinit var orderedHistorySetObs: Observable<List<String>>

    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: SheetComparePickerAdapter
    private var clickSubscription: Disposable? = null

    @Inject
    lateinit var sheetListItemRepository: SheetListItemRepository

    @Inject
    lateinit var mobiusFactory: SheetCompareMobius.Factory

    private lateinit var mobius: SheetCompareMobius

    @Inject
    lateinit var presenterFactory: SheetComparePresenter.Factory

    private lateinit var presenter: SheetComparePresenter

    override fun titleViewResId() = R.layout.sheet_compare_picker_title

    override fun buildDialog(
        builder: MaterialAlertDialogBuilder,
        savedInstanceState: Bundle?
    ): Dialog {
        recyclerAdapter = SheetComparePickerAdapter(builder.context)

        val sheetComponentFactory = IxleBexApp.getApp(requireContext())
            .getProjectComponent(projectUid.uidString)
            .sheetActivityComponentFactory

        // Must run before any injected factory or the repository is used below; the cast throws if
        // the host activity is not an AppCompatActivity.
        sheetComponentFactory.create(requireActivity() as AppCompatActivity).inject(this)

        recyclerView = RecyclerView(builder.context).apply {
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(builder.context, LinearLayoutManager.VERTICAL, false)
            adapter = recyclerAdapter
        }
        mobius = mobiusFactory.create(SheetCompareMobius::class.java)
        // Comes after recyclerView and mobius are assigned, because the presenter factory takes
        // both along with the adapter.
        initPresenter()
        intializeDisplayedData(savedInstanceState, sheetCollectionUid)

        mobius.onBuildDialog(baseSheetUid, baseSheetName, sheetCollectionUid, sheetCollectionName)

        // Each emitted list is turned into just its sheet uids in history order; replay(1) with
        // refCount keeps the latest list for later subscribers while any subscription is active.
        orderedHistorySetObs = sheetListItemRepository.orderedSheetListItemsInHistory(historySetUid)
            .switchMap { Observable.fromIterable(it).map { it.uid }.toList().toObservable() }
            .replay(1)
            .refCount()

        // The adapter is the source of clicked items: sheet items open a comparison and collection
        // items go to mobius. This subscription is not in disposables and is disposed by hand in
        // onDestroy.
        clickSubscription = Observable.create(recyclerAdapter).subscribe { sheetCompareItem: SheetCompareItem ->
            when (sheetCompareItem) {
                is SheetListItem -> {
                    compareSheets(sheetCompareItem)
                }
                is CollectionItem -> {
                    mobius.collectionItemClicked(sheetCompareItem)
                }
            }
        }

        return builder
            .setView(recyclerView)
            .create()
    }

    private fun initPresenter() {
        presenter = presenterFactory.create(mobius, recyclerView, recyclerAdapter)
        presenter.bindView(this, this)
    }

    fun intializeDisplayedData(savedInstanceState: Bundle?, sheetCollectionUid: SheetCollectionUid?) {
        // Uids of sections that were expanded before recreation; empty on a first launch.
        val sectionsOpenStateRestored = savedInstanceState?.getStringArrayList(SavedStateKeys.OPEN_SECTIONS) ?: emptyList()
        dataDisposable?.let { disposables.remove(it) }
        // switchMap drops an unfinished fetch whenever a new query arrives, so only results for
        // the latest query reach mobius.
        dataDisposable = searchViewModel.searchQuery
            .switchMap { query ->
                sheetListItemRepository.fetchForSheetCompareByCollectionUidWithSearchQuery(
                    baseSheetUid = baseSheetUid,
                    sheetHistoryUid = historySetUid,
                    query = query.toString(),
                    sheetCollectionUid = sheetCollectionUid)
                    .toObservable()
            }
            .map { sheetListItems: List<SheetListItem> -> Pair(sheetListItems, buildSectionIndex(sheetListItems)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pair ->
                mobius.sheetDataReceived(pair.first, pair.second)
                // Every new result set re-expands the restored sections, so they stay open across
                // searches.
                sectionsOpenStateRestored.forEach {
                    recyclerAdapter.expandHistorySet(it)
                }
                recyclerAdapter.notifyDataSetChanged()
            }.also { disposables.add(it) }
    }

    /**
     * Maps the start position of each run of adjacent items sharing a history set uid to that
     * run's uid and size. For history uids [A, A, B, A] it returns {0: (A, 2), 2: (B, 1), 3: (A,
     * 1)}, so a uid that reappears after a gap gets its own section.
     */
    private fun buildSectionIndex(data: List<SheetListItem>): TreeMap<Int, SectionData> {
        val sectionIndex: TreeMap<Int, SectionData> = TreeMap()
        // An empty list gives an empty index.
        if (data.isEmpty()) { return sectionIndex }
        var start = 0
        var count = 0
        var currentHistorySetUid: String? = null
        data.forEachIndexed { index, sheetListItem: SheetListItem ->
            if (sheetListItem.historySetUid != currentHistorySetUid) {
                // Close the previous section, if one was started
                if (currentHistorySetUid != null) {
                    sectionIndex[start] = SectionData(
                        historySetUid = currentHistorySetUid,
                        memberCount = count)
                }

                start = index
                count = 1
                currentHistorySetUid = sheetListItem.historySetUid
            } else {
                count++
            }
        }
        // The loop only stores a run when the next one starts, so the last run is added here.
        if (!sectionIndex.containsKey(start)) {
            sectionIndex[start] = SectionData(
                historySetUid = currentHistorySetUid,
                memberCount = count)
        }
        return sectionIndex
    }

    /**
     * Logs the target as VERSION when the picked sheet shares the base sheet's history set,
     * otherwise OTHER, before the comparison is launched.
     */
    private fun compareSheets(sheet: SheetListItem) {

        with(
            (requireContext().applicationContext as IxleBexApp).analytics.sheetCompare
        ) {
            selectSheets(if (historySetUid.uidString == sheet.historySetUid) {
                SheetCompareAnalytics.Target.VERSION
            } else {
                SheetCompareAnalytics.Target.OTHER
            })

            view(SheetCompareAnalytics.Source.COMPARE)
        }

        // Waits for the first ordered uid list. Within the same history set, the sheet found
        // earlier in that list goes on the left. For a list [s1, s2, s3] with base s3 and pick s1,
        // the indices are 2 and 0, so the left is s1 and the right is s3. A uid missing from the
        // list has index -1 and counts as earliest.
        orderedHistorySetObs.firstOrError()
            .subscribe { list ->
                val leftUid: String
                val rightUid: String
                if (historySetUid.uidString == sheet.historySetUid) {
                    leftUid = if (list.indexOf(baseSheetUid.uidString) < list.indexOf(sheet.uid)) {
                        baseSheetUid.uidString
                    } else {
                        sheet.uid
                    }
                    rightUid = if (list.indexOf(baseSheetUid.uidString) > list.indexOf(sheet.uid)) {
                        baseSheetUid.uidString
                    } else {
                        sheet.uid
                    }
                } else {
                    // Across history sets no order is looked up: the base sheet is always on the
                    // left.
                    leftUid = baseSheetUid.uidString
                    rightUid = sheet.uid
                }
                startActivity(SheetCompareActivity.launchIntent(
                    context,
                    projectUid.uidString,
                    leftUid,
                    rightUid))
            }.addTo(disposables)
    }

    /**
     * Left empty; queries reach the data through searchViewModel.searchQuery in
     * intializeDisplayedData.
     */
    override fun onSearchQueryChanged(query: String) {}

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the data and comparison subscriptions while still allowing new ones to be
        // added.
        disposables.clear()
        clickSubscription?.dispose()
    }

    /**
     * Makes the dialog fill the full available height.
     */
    override val dialogHeight get() = ViewGroup.LayoutParams.MATCH_PARENT

    private interface SavedStateKeys {
        companion object {
            /**
             * Bundle key for the list of open section uids that intializeDisplayedData reads from
             * the saved state.
             */
            const val OPEN_SECTIONS = "open items"
        }
    }

    companion object {
        private const val SHEET_UID_KEY = "sheet_uid"
        private const val HISTORY_SET_UID_KEY = "history_set_uid"
        private const val PROJECT_UID_KEY = "project_uid"
        private const val SHEET_NAME_KEY = "sheet_name"
        private const val COLLECTION_NAME_KEY = "collection_name"
        private const val COLLECTION_UID_KEY = "collection_uid"

        /**
         * Builds the argument bundle. The collection uid and name may be null, which matches their
         * nullable readers. The other values are read with getStringNotNull, so they must be
         * present.
         */
        fun getInstance(baseSheet: SheetViewable, collectionName: String?): SheetComparePickerDialogFragment {
            val fragment = SheetComparePickerDialogFragment()
            val args = Bundle().apply {
                putString(PROJECT_UID_KEY, baseSheet.projectUid.uidString)
                putString(SHEET_UID_KEY, baseSheet.uid.uidString)
                putString(SHEET_NAME_KEY, baseSheet.name)
                putString(HISTORY_SET_UID_KEY, baseSheet.historySetUid.uidString)
                putString(COLLECTION_UID_KEY, baseSheet.collectionUid)
                putString(COLLECTION_NAME_KEY, collectionName)
            }
            fragment.arguments = args

            return fragment
        }
    }
}
