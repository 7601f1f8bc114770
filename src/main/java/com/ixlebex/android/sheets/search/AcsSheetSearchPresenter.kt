/*
 * Runs the in-sheet text search for a sheet fragment: it owns a SearchView, turns its query into a
 * shared stream, and feeds that stream into match rectangles on the sheet overlay, match and sheet
 * counts in the result bib, and analytics events. The search shows up in one of two forms. One is
 * a query editor held as a support action mode. The other is a compact indicator widget placed as
 * the action bar's custom view. The start and end methods switch between them, so that at most one
 * of each is live at a time. All subscriptions are made in onCreate and cleared in onDestroy. The
 * query and the search flags are saved through the SavedStateRegistry and restored when the object
 * is built.
 */
package com.ixlebex.android.sheets.search

import android.content.Intent
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import com.ixlebex.android.R
import com.ixlebex.android.actionmode.SearchQueryActionModeCallback
import com.ixlebex.android.analytics.SheetSearchAnalytics
import com.ixlebex.android.domain.helpers.rx.HelperFunctions
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetOrder
import com.ixlebex.android.domain.sheets.SheetTextItem
import com.ixlebex.android.domain.sheets.SheetTextRepository
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.extensions.setEnabledRecursive
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.sheets.ACSSheetAnalytics
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.android.sheets.views.AcsSearchInfoBib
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
import timber.log.Timber

class AcsSheetSearchPresenter(
    private val fragment: Fragment,
    private val savedStateRegistry: SavedStateRegistry,
    private val bluntWidget: ActiveSearchWidget,
    private val sheetSearchResultBib: AcsSearchInfoBib,
    private val overlayView: SheetSearchMatchOverlay,
    private val getFilterWithQuery: (String) -> SheetFilter,
    private val getDefaultFilterWithQuery: () -> SheetFilter,
    private val getSheetOrder: () -> SheetOrder,
    private val getSupportActionBar: () -> ActionBar?,
    private val sheetActivityMenuPresenter: SheetActivityMenuPresenter,
    private val searchAnalytics: SheetSearchAnalytics,
    private val acsSearchAnalytics: ACSSheetAnalytics,
    private val sheetActivityViewModel: SheetActivityViewModel,
    private val projectUidRelay: Observable<String>,
    private val sheetUidRelay: Observable<String>,
    private val sheetViewableRepository: SheetViewableRepository,
    private val sheetTextRepository: SheetTextRepository,
    private val syncStateStorage: SyncStateStorage,
    private val getCollectionName: () -> String?
) : DefaultLifecycleObserver
{

    companion object
    {
        // Registry key under which this presenter saves its bundle and reads its restored state.
        val TAG = SheetSearchPresenter::class.java.simpleName
    }

    // Consumed once at construction, so it holds the restored bundle only on the first read after
    // a recreation, and null otherwise.
    private val savedInstanceState = savedStateRegistry.consumeRestoredStateForKey(TAG)
    val searchView = SearchView(fragment.requireContext())
    private val searchHelper = SearchQueryActionModeCallback(searchView)
    // Non-null exactly while the query editor action mode is open; isShowingQueryEditor reads this
    // field.
    private var searchActionMode: ActionMode? = null
    // Subscription that keeps the indicator widget in the action bar; disposing it runs
    // cleanUpSearchIndicator through Observable.using.
    private var searchIndicatorBindings: Disposable? = null
    private var disableSearchIndicator = true
    private val destroyDisposable = CompositeDisposable()

    private val activity: AppCompatActivity
        get() = fragment.requireActivity() as AppCompatActivity

    private fun sheetMatchCount(queryStr: String, sheetUid: String): Observable<Int>
    {
        // An empty query emits 0 without touching the repository.
        return if (TextUtils.isEmpty(queryStr))
        {
            Observable.just(0)
        }
        else
        {
            // Emits the repository's count of matching sheets, but only once the current sheet's
            // text stream has also emitted, and again on every later emission from either side. If
            // the repository reports 5 matching sheets, 5 is emitted each time either source
            // updates; the size of this sheet's own text list is dropped.
            Observables.combineLatest(
                sheetTextRepository
                    .getSheetWithMatchedCount(getFilterWithQuery(queryStr), getSheetOrder()),
                sheetTextRepository
                    .getSheetText(SheetUid(sheetUid), queryStr)
                    .map { it.size }
            ) { matchedSheetCount, _ -> matchedSheetCount }
        }
    }

    /**
     * The matched text boxes as rectangles in sheet fractions, each grown by 24 sheet units on
     * every side, as SheetSearchPresenter draws them.
     */
    private fun matchRectangles(sheet: SheetViewable, textItems: List<SheetTextItem>): List<RectF>
    {
        // A negative inset grows the rectangle. On a sheet 2400 units wide, -24 / 2400 = -0.01, so
        // each side moves outward by 0.01 of the sheet width.
        val inset = -24F
        return textItems.map { textItem ->
            val frame = textItem.frame
            RectF(frame.minX, frame.minY, frame.maxX, frame.maxY).apply {
                inset(inset / sheet.actualSize.width, inset / sheet.actualSize.height)
            }
        }
    }

    private fun getInitialQuery(): String?
    {
        val sheetQueryFromSaveState = savedInstanceState?.getString("sheet_search_query")
        // A saved query wins over the fragment argument, so a recreated screen keeps what the user
        // typed, not the query it was opened with.
        if (sheetQueryFromSaveState != null) return sheetQueryFromSaveState
        // requireArguments throws if the fragment has no arguments bundle.
        return fragment.requireArguments().getString("sheet_search_query")
    }

    val isSearchActivated: Boolean
        get() = enableSearch

    private val shouldShowSearch: Boolean
        get() = isSearchActivated && hasSearchQuery

    override fun onCreate(owner: LifecycleOwner) {
        // The back handler is registered only when the indicator is allowed. A back press first
        // closes the indicator and clears the query, and only the next one leaves the screen.
        if (!disableSearchIndicator)
        {
            activity.onBackPressedDispatcher.addCallback(fragment) {
                if (isShowingActiveSearchIndicator)
                {
                    endActiveSearchIndicator()
                    searchView.setQuery(null, false)
                    enableSearch = false
                }
                else
                {
                    // Let the activity handle the back press without re-entering this callback
                    isEnabled = false
                    activity.onBackPressed()
                    isEnabled = true
                }
            }
        }

        // These keys must match the ones read in getInitialQuery, in the init block and in the
        // restore branch below.
        savedStateRegistry.registerSavedStateProvider(TAG) {
            bundleOf(
                "sheet_search_query" to searchView.query.toString(),
                "show_sheet_search_anyway" to enableSearch,
                "show_sheet_query_editor" to isShowingQueryEditor
            )
        }

        val closeButton = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        // The close button clears the text and also closes the editor, so isShowingQueryEditor
        // turns false.
        closeButton.setOnClickListener {
            searchView.setQuery(null, false)
            searchActionMode?.let {
                it.finish()
                searchActionMode = null
            }
        }

        searchView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener
        {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View)
            {
                // Leaving the window clears the query, so a detached SearchView never keeps an
                // active search.
                searchView.setQuery(null, false)
            }
        })

        // The editor is usable only while the sheet-text download task for the current project is
        // not Running. switchMap drops the previous project's stream when the project changes.
        val isEditCurrentlyEnabledObservable = projectUidRelay
            .switchMap {
                syncStateStorage.streamForTaskInProject(ProjectUid(it), DownloadTask.GG_SHEET_TEXT)
            }
            .map { it !is DownloadTaskRunState.Running }
            .observeOn(AndroidSchedulers.mainThread())

        isEditCurrentlyEnabledObservable
            .subscribe({
                searchView.setEnabledRecursive(it)

                searchView.queryHint = if (it)
                {
                    fragment.getString(R.string.search_this_sheet)
                }
                else
                {
                    fragment.getString(R.string.search_this_sheet_disabled)
                }
            })
            .addTo(destroyDisposable)

        val sheetViewable = sheetUidRelay
            .switchMap { sheetViewableRepository.getSheetByUid(SheetUid(it)) }
        val sheetTextItems = Observables
            .combineLatest(sheetUidRelay, searchQuery)
            .switchMap { (uid, query) -> sheetTextRepository.getSheetText(SheetUid(uid), query) }
        val sheetWithMatchRectangles = Observables.combineLatest(
            sheetViewable,
            sheetTextItems
        )
            .map { (sheet, textItems) -> matchRectangles(sheet, textItems) }
            .observeOn(AndroidSchedulers.mainThread())

        // The overlay is made visible here only when search should show, and it is never hidden
        // here. Its rectangles and the bib's match count are updated on every emission, one match
        // per text item.
        sheetWithMatchRectangles
            .subscribe { matches ->
                if (shouldShowSearch)
                {
                    overlayView.visibility = View.VISIBLE
                }

                overlayView.setMatchRectangles(matches)
                sheetSearchResultBib.setMatchCount(matches.size)
            }
            .addTo(destroyDisposable)

        val initialQuery = getInitialQuery()
        searchView.setQuery(initialQuery, false)

        // Leading empty queries do not reach the indicator widget. Once a non-empty query has
        // arrived, later empty ones pass through.
        searchQuery.skipWhile { it.isEmpty() }
            .subscribe { bluntWidget.setText(it) }
            .addTo(destroyDisposable)

        searchHelper.submittedQueries
            .subscribe { endSearchAndKeepQuery() }
            .addTo(destroyDisposable)

        // Recomputed whenever the project, the sheet or the query changes. switchMap drops counts
        // for stale inputs before they reach the bib.
        Observables
            .combineLatest(projectUidRelay, sheetUidRelay, searchQuery)
            .switchMap { (projectUid, sheetUid, search) ->
                sheetMatchCount(search, sheetUid)
                    .doOnNext { numberOfMatches ->
                        if (numberOfMatches == 0 && search.isNotEmpty()) {
                            searchAnalytics.noResultsFoundOnSheet(projectUid, sheetUid, search)
                        }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { matchCount ->
                sheetSearchResultBib.setSheetCount(matchCount, getCollectionName().orEmpty())
            }
            .addTo(destroyDisposable)

        searchQuery
            .map { it.isNotEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The bib is enabled only for a non-empty query, which also reloads sheet
                // navigation when the fragment supports it.
                sheetActivityViewModel.setSearchBibEnabled(it)
                if (it && fragment is ReloadSheetNavigation)
                {
                    fragment.reloadSheetNavigation()
                }
            }
            .addTo(destroyDisposable)

        // Logs a search only for non-empty queries, tagged with the latest project and sheet ids.
        searchQuery
            .filter(HelperFunctions.notV2 { query: String -> TextUtils.isEmpty(query) })
            .withLatestFrom(projectUidRelay, sheetUidRelay)
            .subscribe { (_, projectUid, sheetUid) ->
                searchAnalytics.performSearchOnSheet(projectUid, sheetUid)
            }
            .addTo(destroyDisposable)

        // When the editor is cancelled, search stays enabled only if text remains. In that case
        // the editor is swapped for the indicator.
        searchHelper.cancelEvents()
            .map { hasSearchQuery }
            .doOnNext { enableSearch = it }
            .filter { it }
            .subscribe {
                startActiveSearchIndicator()
            }
            .addTo(destroyDisposable)

        // Restores the form the search had before recreation. The editor is chosen when the
        // indicator is disabled or the editor was open, otherwise the indicator is used. Nothing
        // is shown for an empty query.
        if (isSearchActivated)
        {
            val showSearchEditorOnConfigChange =
                savedInstanceState?.getBoolean("show_sheet_query_editor") ?: false

            val isDisplayAsQueryEditor = disableSearchIndicator || showSearchEditorOnConfigChange

            if (isDisplayAsQueryEditor && hasSearchQuery)
            {
                startSearchQueryEditor()
                // The editor comes back without focus, so the keyboard does not pop up on restore.
                searchView.clearFocus()
            }
            else if (hasSearchQuery)
            {
                startActiveSearchIndicator()
            }
        }

        sheetSearchResultBib.sheetCountClicks
            .map { getDefaultFilterWithQuery().also { SheetFilterRepo(fragment.requireContext()).save(it) }.projectUid }
            .map {
                val sheetListIntent =
                    ProjectListActivity.getLaunchIntent(fragment.requireContext())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val sheetIntent = ProjectActivity.getLaunchIntent(
                    fragment.requireContext(),
                    it,
                    ProjectActivity.Tab.SHEETS,
                    collectionUid = getDefaultFilterWithQuery().sheetCollectionUid
                )
                android.util.Pair(sheetListIntent, sheetIntent)
            }
            .withLatestFrom(projectUidRelay, sheetUidRelay)
            .doOnNext { (_, projectUid, sheetUid) ->
                acsSearchAnalytics.searchSheetListFromSheet(
                    projectUid,
                    sheetUid,
                    searchView.query.toString()
                )
            }
            .subscribe { (intentPair, _) ->
                fragment.startActivity(intentPair.first)
                fragment.startActivity(intentPair.second)
            }
            .addTo(destroyDisposable)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        savedStateRegistry.unregisterSavedStateProvider(TAG)
        // clear disposes every subscription but keeps the container usable for a later onCreate.
        destroyDisposable.clear()
    }

    private fun startActiveSearchIndicator()
    {
        // With the indicator disabled, callers fall through to the editor or to nothing.
        if (disableSearchIndicator) return
        // Without a support action bar no indicator is shown and the menu state is not changed.
        getSupportActionBar()?.let { ab ->
            if (isShowingQueryEditor)
            {
                cancelEditSearchQuery()
            }

            if (isShowingActiveSearchIndicator)
            {
                endActiveSearchIndicator()
            }

            // The display options are captured before the custom view changes them, so cleanup can
            // restore them exactly.
            val displayOptions = ab.displayOptions
            with(ab)
            {
                setCustomView(bluntWidget)
                bluntWidget.layoutParams = Toolbar.LayoutParams(
                    Toolbar.LayoutParams.MATCH_PARENT,
                    Toolbar.LayoutParams.MATCH_PARENT
                )

                setDisplayShowCustomEnabled(true)
                setDisplayShowTitleEnabled(false)
            }

            sheetActivityMenuPresenter.setSearchActive(activity)
            // Observable.using ties the action bar changes to this subscription. Disposing it, or
            // finishing after take(1), restores the bar. The widget's interactions are converted
            // from RxJava 1 to RxJava 2.
            searchIndicatorBindings = Observable.using(
                { },
                { bluntWidget.interactions().to { RxJavaInterop.toV2Observable(it) } },
                { cleanUpSearchIndicator(displayOptions) }
            )
                .take(1)
                .subscribe { isFullSearchView ->
                    Timber.i("blunt click [%b]", isFullSearchView)
                    // true opens the full editor. false clears the query and turns search off.
                    if (isFullSearchView) startSearchQueryEditor()
                    else
                    {
                        searchView.setQuery(null, false)
                        enableSearch = false
                    }
                }
                .addTo(destroyDisposable)
        }
    }

    private val isShowingActiveSearchIndicator: Boolean
        get() = searchIndicatorBindings?.isDisposed?.not() ?: false

    private fun endActiveSearchIndicator()
    {
        searchIndicatorBindings?.dispose()
    }

    private fun cleanUpSearchIndicator(displayOptions: Int)
    {
        Timber.i("resetting search indicator blunt object")

        // Restoring the bar is skipped until searchIndicatorBindings is assigned; the menu is
        // marked inactive in either case.
        if (searchIndicatorBindings != null)
        {
            getSupportActionBar()?.apply()
            {
                setDisplayOptions(displayOptions)
                setCustomView(null)
            }
            searchIndicatorBindings!!.dispose()
        }

        sheetActivityMenuPresenter.setSearchInactive(activity)
    }

    private val hasSearchQuery: Boolean
        get() = searchView.query.isNotEmpty()

    fun startSearchQueryEditor()
    {
        // Any open editor is closed first, so only one action mode is tracked in searchActionMode.
        if (isShowingQueryEditor) cancelEditSearchQuery()
        enableSearch = true
        searchActionMode = activity.startSupportActionMode(searchHelper)

        // take(1) logs the focus event once, with the latest project and sheet ids, instead of on
        // every later id change.
        Observables
            .combineLatest(projectUidRelay, sheetUidRelay)
            .take(1)
            .subscribe(
                { (projectUid, sheetUid) ->
                    searchAnalytics.focusSearchBarOnSheet(projectUid, sheetUid)
                },
                { Timber.e(it) }
            )
            .addTo(destroyDisposable)
    }

    // Called when a query is submitted. Non-empty text leaves the compact indicator showing, and
    // empty text just closes the editor.
    fun endSearchAndKeepQuery()
    {
        searchView.clearFocus()

        if (hasSearchQuery)
        {
            startActiveSearchIndicator()
        }
        else
        {
            cancelEditSearchQuery()
        }
    }

    val isShowingQueryEditor: Boolean
        get() = searchActionMode != null

    private fun cancelEditSearchQuery()
    {
        val actionMode = searchActionMode
        // Does nothing when no editor is open, so it is safe to call before starting another form
        // and no dismiss event is logged twice.
        if (actionMode != null)
        {
            actionMode.finish()
            searchActionMode = null

            Observables
                .combineLatest(projectUidRelay, sheetUidRelay)
                .take(1)
                .subscribe(
                    { (projectUid, sheetUid) ->
                        searchAnalytics.dismissKeyboardOnSheet(
                            projectUid, sheetUid, searchView.query.toString()
                        )
                    }, { Timber.e(it) }
                )
                .addTo(destroyDisposable)
        }
    }

    private val searchQuery: Observable<String> by lazy {
        // Emits the text present at subscription time, then each later change from the editor.
        // replay(1).refCount() shares one upstream among all subscribers in onCreate, and gives
        // each late subscriber the latest query.
        Observable.merge(
            Observable.fromCallable { searchView.query },
            searchHelper.queryText
        )
            .map { it.toString() }
            .replay(1)
            .refCount()
    }

    // Kotlin runs property initializers and init blocks in textual order, so this false is
    // replaced by the init block below, and savedInstanceState is already set by then.
    private var enableSearch = false
    init {
        val initialQuery = getInitialQuery()
        // Search starts enabled when there is a non-blank initial query, or when it was saved as
        // shown even with no query. For example, "pipe" enables it, while "  " enables it only if
        // the saved flag is true.
        enableSearch = !initialQuery.isNullOrBlank() || (savedInstanceState?.getBoolean(
            "show_sheet_search_anyway",
            false
        ) ?: false)
    }
}
