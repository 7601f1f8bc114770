/*
 * Connects a SearchView and its surrounding widgets to sheet text search: it seeds the query from
 * saved state or the launch intent, turns each query into match rectangles, match counts and
 * analytics events, and switches the action bar between an editing action mode and a compact
 * active-search widget. Every stream is built in onCreate, and onDestroy disposes them all. The
 * flags enableSearch, searchActionMode and searchIndicatorBindings are shared by the back handler,
 * the restore logic and the start/end methods, which check them before each switch. Starting the
 * indicator or the editor first tears down whichever one is already showing.
 */
package com.ixlebex.android.sheets.search

import android.content.Intent
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import com.ixlebex.android.R
import com.ixlebex.android.actionmode.SearchQueryActionModeCallback
import com.ixlebex.android.analytics.SheetSearchAnalytics
import com.ixlebex.android.domain.helpers.rx.HelperFunctions
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetOrder
import com.ixlebex.android.domain.sheets.SheetTextRepository
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.extensions.setEnabledRecursive
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.android.sheets.views.SearchInfoBib
import com.ixlebex.android.viewmodels.SheetActivityViewModel
import com.ixlebex.android.views.ActiveSearchWidget
import com.ixlebex.android.views.SheetActivityMenuPresenter
import com.ixlebex.android.views.SheetSearchMatchOverlay
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import java.util.concurrent.Callable
import timber.log.Timber

/**
 * The logic for connecting a sheet search experience to [SheetActivity]. Allows use of a custom
 * [SearchView] as well as providing active search indicators.
 */
class SheetSearchPresenter(
    private val activity: AppCompatActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val savedStateRegistry: SavedStateRegistry,
    private val bluntWidget: ActiveSearchWidget,
    private val sheetSearchResultBib: SearchInfoBib,
    private val overlayView: SheetSearchMatchOverlay,
    private val getFilterWithQuery: (Any) -> SheetFilter,
    private val getDefaultFilterWithQuery: () -> SheetFilter,
    private val getSheetOrder: () -> SheetOrder,
    private val getSupportActionBar: () -> ActionBar?,
    private val sheetActivityMenuPresenter: SheetActivityMenuPresenter,
    private val searchAnalytics: SheetSearchAnalytics,
    private val sheetActivityViewModel: SheetActivityViewModel,
    private val projectUidRelay: Observable<String>,
    private val sheetUidRelay: Observable<String>,
    private val sheetViewableRepository: SheetViewableRepository,
    private val sheetTextRepository: SheetTextRepository,
    private val syncStateStorage: SyncStateStorage
) : DefaultLifecycleObserver {
    /**
     * The registry hands back this bundle only once and returns null on a fresh start, so the
     * presenter must be built after the registry has restored its state.
     */
    private val savedInstanceState = savedStateRegistry.consumeRestoredStateForKey(TAG)
    /**
     * Recomputed on every read, and a saved query takes priority over the intent extra.
     * RESTORE_QUERY and SHEET_SEARCH_QUERY hold the same key string.
     */
    private val initialQuery: String?
        get() = if (savedInstanceState != null) {
            savedInstanceState.getString(RESTORE_QUERY) ?: activity.intent.getStringExtra(SHEET_SEARCH_QUERY)
        } else {
            activity.intent.getStringExtra(SHEET_SEARCH_QUERY)
        }

    val searchView = SearchView(activity)
    private val searchHelper = SearchQueryActionModeCallback(searchView)
    private var searchActionMode: ActionMode? = null

    private val destroyDisposable = CompositeDisposable()
    private var searchIndicatorBindings: Disposable? = null
    /**
     * Starts with the SearchView's current text, then emits each text from the action mode helper.
     * replay(1).refCount() shares one upstream, so later subscribers get the latest query at once;
     * if every subscriber leaves, the next one restarts from the current SearchView text.
     */
    private val searchQuery by lazy {
        Observable.merge(
            Observable.fromCallable { searchView.query },
            searchHelper.queryText
        ).map(CharSequence::toString)
            .replay(1).refCount()
    }
    /**
     * Search mode is tracked apart from the query text, so shouldShowSearch needs both this flag
     * and a non-empty query.
     */
    private var enableSearch = false

    val isSearchActivated: Boolean
        get() = enableSearch
    private val shouldShowSearch: Boolean
        get() = isSearchActivated && hasSearchQuery
    private val hasSearchQuery: Boolean
        get() = searchView.query.isNotEmpty()
    val isShowingQueryEditor: Boolean
        get() = searchActionMode != null
    /**
     * True only while the indicator's subscription exists and is undisposed; it is null before the
     * first indicator is shown.
     */
    private val isShowingActiveSearchIndicator: Boolean
        get() = searchIndicatorBindings?.let { !it.isDisposed } ?: false

    /**
     * A saved flag enables search even with an empty query, while an intent query of only spaces
     * does not count.
     */
    init {
        if (!initialQuery.isNullOrBlank() ||
                savedInstanceState?.getBoolean(RESTORE_ENABLE_SEARCH) == true) {
            enableSearch = true
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        val onBackPressedDispatcher = activity.onBackPressedDispatcher
        // While the indicator shows, back clears the search instead of leaving. Otherwise the
        // callback disables itself so activity.onBackPressed reaches the next handler rather than
        // calling back into this one, then re-enables itself for later presses.
        onBackPressedDispatcher.addCallback(lifecycleOwner) {
            if (isShowingActiveSearchIndicator) {
                endActiveSearchIndicator()
                // remove query and set back
                searchView.setQuery(null, false)
                enableSearch = false
            } else {
                isEnabled = false
                activity.onBackPressed()
                isEnabled = true
            }
        }

        // This snapshot is what savedInstanceState returns to the next instance after recreation.
        savedStateRegistry.registerSavedStateProvider(TAG) {
            bundleOf(
                RESTORE_QUERY to searchView.query.toString(),
                RESTORE_ENABLE_SEARCH to enableSearch,
                RESTORE_SHOW_QUERY_EDITOR to isShowingQueryEditor
            )
        }

        // Searching stays disabled until the sheet-text download task for the current project
        // reports Complete. switchMap drops the state stream of any previous project.
        projectUidRelay.switchMap { projectUid ->
            syncStateStorage.streamForTaskInProject(ProjectUid(projectUid), DownloadTask.GG_SHEET_TEXT)
        }.map { it is DownloadTaskRunState.Complete }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { complete ->
                searchView.setEnabledRecursive(complete)
                searchView.queryHint = if (complete) {
                    activity.getString(R.string.search_this_sheet)
                } else {
                    activity.getString(R.string.search_this_sheet_disabled)
                }
            }
            .addTo(destroyDisposable)

        val sheetViewables = sheetUidRelay
            .switchMap { sheetUid ->
                sheetViewableRepository.getSheetByUid(SheetUid(sheetUid))
            }

        // A change to either the sheet or the query re-runs the text lookup, and switchMap
        // abandons a lookup still pending for the old pair.
        val queryPairs = Observables.combineLatest(sheetUidRelay, searchQuery)
        val sheetsWithText = queryPairs.switchMap { (sheetUid, query) ->
            sheetTextRepository.getSheetText(SheetUid(sheetUid), query)
        }

        // Pairs the sheet's actual size with its matching text boxes and converts each frame into
        // a rectangle for the overlay.
        Observables.combineLatest(sheetViewables, sheetsWithText)
            .map { (sheet, textBoxes) ->
                val sw: Float = sheet.actualSize.width
                val sh: Float = sheet.actualSize.height
                val rectangles: ArrayList<RectF> = arrayListOf()
                for (textBox in textBoxes) {
                    val frame = textBox.frame
                    val r = RectF(
                        frame.minX, frame.minY,
                        frame.maxX, frame.maxY
                    )
                    // A negative inset grows the rectangle. Dividing by the sheet size scales the
                    // 24-unit margin; for example, a width of 2400 gives -0.01 on the left and
                    // right edges.
                    val inset = -24F
                    r.inset(inset / sw, inset / sh)
                    rectangles.add(r)
                }
                rectangles
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe { textBoxes ->
                if (shouldShowSearch) {
                    overlayView.visibility = View.VISIBLE
                }
                overlayView.setMatchRectangles(textBoxes)
                sheetSearchResultBib.setMatchCount(textBoxes.size)
            }.addTo(destroyDisposable)

        searchView.setQuery(initialQuery, false)
        // skipWhile ignores leading empty queries, so the widget keeps its text until the first
        // real query arrives; later empty queries pass through.
        searchQuery.skipWhile(TextUtils::isEmpty).subscribe { query: String ->
            bluntWidget.setText(query)
        }.addTo(destroyDisposable)

        // Submitting a query leaves editing mode.
        searchHelper.submittedQueries
            .subscribe { endSearchAndKeepQuery() }
            .addTo(destroyDisposable)

        // Shows how many other sheets match. sheetMatchCount leaves the current sheet out, and a
        // zero count for a non-empty query is reported as "no results".
        Observables.combineLatest(projectUidRelay, sheetUidRelay, searchQuery)
            .switchMap { (projectUid, sheetUid, queryStr) ->
                sheetMatchCount(queryStr, sheetUid).doOnNext { numOfSheets ->
                    if (numOfSheets == 0 && queryStr.isNotEmpty()) {
                        searchAnalytics.noResultsFoundOnSheet(projectUid, sheetUid, queryStr)
                    }
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe { sheetSearchResultBib.setSheetCount(it) }
            .addTo(destroyDisposable)
        searchQuery.map(CharSequence::isEmpty)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isEmpty ->
                sheetActivityViewModel.setSearchBibEnabled(!isEmpty)
            }.addTo(destroyDisposable)

        // Logs one search event per non-empty query. withLatestFrom drops queries that arrive
        // before both uid relays have emitted.
        searchQuery.filter(HelperFunctions.notV2(String::isEmpty))
            .withLatestFrom(projectUidRelay, sheetUidRelay)
            .subscribe { (_, projectUid, sheetUid) ->
                searchAnalytics.performSearchOnSheet(projectUid, sheetUid)
            }.addTo(destroyDisposable)

        // Cancelling the editor keeps search enabled only when there is a query, and in that case
        // shows the indicator instead.
        searchHelper.cancelEvents()
            .map { hasSearchQuery }
            .doOnNext { enableSearch = it }
            .filter { it }
            .subscribe { startActiveSearchIndicator() }
            .addTo(destroyDisposable)

        // Restores the interface that was saved: the editor if it was open, otherwise the
        // indicator when a query exists.
        if (isSearchActivated) {
            if (savedInstanceState?.getBoolean(RESTORE_SHOW_QUERY_EDITOR) == true) {
                startSearchQueryEditor()
            } else {
                if (hasSearchQuery) {
                    startActiveSearchIndicator()
                }
            }
        }

        // Saves the default filter with the query, then opens the project list as the root of a
        // fresh task, followed by the project's sheets tab. Both activities are started in that
        // order so the sheets tab ends up on top of the new task.
        sheetSearchResultBib.sheetCountClicks
            .map {
                getDefaultFilterWithQuery().also {
                    SheetFilterRepo(activity).save(it)
                }.projectUid
            }.map { projectUid ->
                android.util.Pair(
                    ProjectListActivity.getLaunchIntent(activity)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                    ProjectActivity.getLaunchIntent(activity, projectUid, ProjectActivity.Tab.SHEETS)
                )
            }
            .withLatestFrom(projectUidRelay, sheetUidRelay) { it: android.util.Pair<Intent, Intent>, p: String, s: String ->
                Triple(it, p, s)
            }.doOnNext { (_, projectUid, sheetUid) ->
                searchAnalytics.searchSheetListFromSheet(projectUid, sheetUid, searchView.query.toString())
            }.subscribe { (intents, _, _) ->
                activity.startActivity(intents.first)
                activity.startActivity(intents.second)
            }.addTo(destroyDisposable)
    }

    /**
     * clear() disposes every stream, including the indicator subscription, whose disposal restores
     * the action bar.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        savedStateRegistry.unregisterSavedStateProvider(TAG)
        destroyDisposable.clear()
    }

    /**
     * Does nothing when there is no action bar. Any open editor or earlier indicator is closed
     * first; disposing the indicator restores the display options, so the options captured below
     * are the restored ones.
     */
    private fun startActiveSearchIndicator() {
        getSupportActionBar()?.let { actionBar ->
            if (isShowingQueryEditor) {
                cancelEditSearchQuery()
            }
            if (isShowingActiveSearchIndicator) {
                endActiveSearchIndicator()
            }
            val originalOptions = actionBar.displayOptions
            actionBar.setCustomView(bluntWidget)
            bluntWidget.layoutParams = Toolbar.LayoutParams(-1, -1)
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            sheetActivityMenuPresenter.setSearchActive(activity)

            // using() ties cleanupSearchIndicator to the end or disposal of the widget's
            // interaction stream. take(1) ends the indicator after its first interaction.
            val observable = Observable.using(
                Callable { Unit },
                {
                    bluntWidget.interactions().to {
                        RxJavaInterop.toV2Observable(it)
                    }
                },
                {
                    cleanUpSearchIndicator(originalOptions)
                }
            ).take(1)
            // A click reopens the editor with the query intact; any other interaction clears the
            // query and turns search off.
            searchIndicatorBindings = observable.subscribe { isClick ->
                    Timber.i("blunt click [%b]", isClick)
                    if (isClick) {
                        startSearchQueryEditor()
                    } else {
                        // End search
                        searchView.setQuery(null, false)
                        enableSearch = false
                    }
                }.addTo(destroyDisposable)
        }
    }

    private fun endActiveSearchIndicator() {
        searchIndicatorBindings?.dispose()
    }

    /**
     * The null check skips restoring the action bar when no indicator subscription has been stored
     * yet. The menu is always set back to inactive.
     */
    private fun cleanUpSearchIndicator(originalOptions: Int) {
        Timber.i("resetting search indicator blunt object")
        if (searchIndicatorBindings != null) {
            getSupportActionBar()?.apply {
                setDisplayOptions(originalOptions)
                customView = null
            }
            searchIndicatorBindings?.dispose()
        }
        sheetActivityMenuPresenter.setSearchInactive(activity)
    }

    /**
     * Replaces any open editor and turns search on. The focus event is logged once, as soon as
     * both uids are known, and errors are only logged.
     */
    fun startSearchQueryEditor() {
        if (isShowingQueryEditor) {
            cancelEditSearchQuery()
        }
        enableSearch = true
        searchActionMode = activity.startSupportActionMode(searchHelper)
        Observables.combineLatest(projectUidRelay, sheetUidRelay)
            .take(1)
            .subscribe(
                { (projectUid, sheetUid) ->
                    searchAnalytics.focusSearchBarOnSheet(projectUid, sheetUid)
                },
                { error ->
                    Timber.e(error)
                }).addTo(destroyDisposable)
    }

    /**
     * With a query, the indicator replaces the editor; with no query, only the editor closes and
     * enableSearch is left as it was.
     */
    fun endSearchAndKeepQuery() {
        if (hasSearchQuery) {
            startActiveSearchIndicator()
        } else {
            cancelEditSearchQuery()
        }
    }

    /**
     * Acts only while an action mode is open. Clearing the field makes isShowingQueryEditor false
     * before the keyboard-dismiss event is logged.
     */
    private fun cancelEditSearchQuery() {
        searchActionMode?.let { mode ->
            mode.finish()
            searchActionMode = null
            Observables.combineLatest(projectUidRelay, sheetUidRelay)
                .take(1)
                .subscribe({ (projectUid, sheetUid) ->
                    searchAnalytics.dismissKeyboardOnSheet(projectUid, sheetUid, searchView.query.toString())
                }, { error ->
                    Timber.e(error)
                }).addTo(destroyDisposable)
        }
    }

    /**
     * An empty query gives 0 without touching the repository. Otherwise the current sheet is
     * removed from the total when it has matches: if 5 sheets match and this sheet has 3 boxes,
     * the result is 4; if this sheet has 0 boxes, it is 5.
     */
    private fun sheetMatchCount(queryStr: String, sheetUid: String): Observable<Int> {
        return if (TextUtils.isEmpty(queryStr)) {
            Observable.just(0)
        } else {
            val totalCount = sheetTextRepository.getSheetWithMatchedCount(
                getFilterWithQuery.invoke(queryStr), getSheetOrder()
            )
            val sheetCount = sheetTextRepository.getSheetText(SheetUid(sheetUid), queryStr)
                .map { it.size }
            Observables.combineLatest(totalCount, sheetCount) { t1, t2 ->
                if (t2 > 0) t1 - 1 else t1
            }
        }
    }

    companion object {
        /**
         * Also serves as the key for this presenter's saved state.
         */
        val TAG: String = SheetSearchPresenter::class.java.simpleName
        private const val SHEET_SEARCH_QUERY = "sheet_search_query"
        private const val RESTORE_QUERY = "sheet_search_query"
        private const val RESTORE_SHOW_QUERY_EDITOR = "show_sheet_query_editor"
        private const val RESTORE_ENABLE_SEARCH = "show_sheet_search_anyway"
    }
}
