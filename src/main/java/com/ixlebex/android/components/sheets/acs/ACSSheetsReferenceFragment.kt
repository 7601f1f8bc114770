/*
 * Lets the user pick sheets as references, returning one sheet at once in single mode or a
 * confirmed set in multiple mode. onCreate either restores an in-progress selection from saved
 * state or resets the activity-scoped view model. onCreateView binds the views, and onStart builds
 * the toolbar and subscribes to the sheet list, single-sheet taps and debounced search text.
 * onStop clears those subscriptions, so every onStart re-subscribes from scratch. Picks go back to
 * the caller as navigation results, under a different key for each mode.
 */
package com.ixlebex.android.components.sheets.acs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloySearchEditText
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.alloy.widget.AppBarWithToolbar
import com.ixlebex.android.components.R
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.core.util.OpenSyncProjectModule
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.extensions.setHorizontalPadding
import com.ixlebex.android.io.preferences.Preferences
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import timber.log.Timber
import javax.inject.Inject

/**
 * Contributed into an activity-scoped Fragment multibinding keyed by this class, so it is built
 * with its injected constructor.
 */
@FragmentKey(ACSSheetsReferenceFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class ACSSheetsReferenceFragment @Inject constructor(
    private val acsSheetsRefViewModelFactory: ACSSheetReferenceViewModel.Factory,
    val preferences: Preferences,
    private val openSyncProjectModule: OpenSyncProjectModule
) : Fragment() {
    companion object {
        /**
         * Result key for a single tapped sheet; the confirmed multi-select result uses the literal
         * "referencePickerResultKey" instead.
         */
        const val ACS_SHEET_PICKER_RESULT = "acs_sheet_picker_result"
        const val REFERENCE_UID = "refUid"
        /**
         * Saved-state key for the in-progress selection, stored as one string joined with ", ".
         */
        const val REFERENCE_IN_SELECTING_ITEMS = "inSelectingItems"
        /**
         * Argument key whose value is split on ", " into the view model's history uids.
         */
        const val REFERENCE_HISTORY_UIDS = "refHistoryUids"
        const val PADDING = 18
    }

    /**
     * Scoped to the activity, so state outlives this fragment; that is why a fresh start calls
     * reset() in onCreate.
     */
    private val acsSheetRefViewModel: ACSSheetReferenceViewModel by activityViewModels {
        acsSheetsRefViewModelFactory
    }

    /**
     * Holds every onStart subscription; cleared in onStop so a restart does not stack duplicate
     * subscribers.
     */
    private val disposables = CompositeDisposable()

    private lateinit var searchBar: AlloySearchEditText
    private lateinit var clearSearchText: AlloyImageView
    private lateinit var recyclerView: AcsEpoxyRecyclerView
    private lateinit var emptyView: AlloyEmptyState
    private lateinit var appBarLayout: AppBarWithToolbar
    /**
     * Null unless the Multiple-mode menu was inflated, so every use goes through safe calls.
     */
    private var addItem: AlloyTextView? = null
    private val referenceSheetsController: ACSSheetsReferenceController = ACSSheetsReferenceController()
    /**
     * requireArguments() throws if the fragment has no arguments; the first access is in
     * onViewCreated.
     */
    private val navArgs: ACSSheetsReferenceFragmentArgs by lazy {
        ACSSheetsReferenceFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restoring: "a, b" becomes ["a", "b"]. The emptiness check matters because splitting ""
        // gives [""], which would add one blank uid.
        savedInstanceState?.let {
            val serializedItems = it.getString(REFERENCE_IN_SELECTING_ITEMS, "")

            if (serializedItems.isNotEmpty()) {
                acsSheetRefViewModel.inSelectingSheetRef.addAll(serializedItems.split(", "))
            }
        } ?: run {
            acsSheetRefViewModel.reset()
            referenceSheetsController.setDataList(emptyList())
        }
        // Set on every create; null when the argument is absent.
        acsSheetRefViewModel.historyUids = arguments?.getString(REFERENCE_HISTORY_UIDS)?.split(", ")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_acs_sheets_reference, container, false)
            .apply {
                searchBar = findViewById(R.id.search_bar)
                clearSearchText = findViewById(R.id.clear_search_text)
                recyclerView = findViewById(R.id.recyclerView)
                recyclerView.layoutManager = StickyHeaderLinearLayoutManager(requireContext())
                recyclerView.adapter = referenceSheetsController.adapter
                emptyView = findViewById(R.id.emptyStateView)
                appBarLayout = findViewById(R.id.appBarLayout)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearchViewAction()
        setUpViewModel()
    }

    /**
     * Runs on every onStart; clearing the menu first keeps a restart from inflating a second add
     * action.
     */
    private fun setUpToolBar() {
        val toolbar = appBarLayout.findViewById<AlloyToolbar>(R.id.toolbar)
        toolbar.menu?.clear()
        // Only an exact Multiple match gets the add action, while setUpViewModel treats any
        // non-Single value as Multiple.
        if (navArgs.sheetPickerMode == SheetPickerMode.Multiple.type) {
            toolbar.inflateMenu(R.menu.menu_acs_sheets_reference)
            initToolBarAddItem(toolbar.menu)
            initAddItem()
        }
        toolbar.title =
            requireContext().getString(R.string.sheets)
        toolbar.titleAlignment = AlloyToolbar.TitleAlignment.START
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setUpViewModel() {
        // Any mode value other than Single.type is handed to the view model as Multiple.
        acsSheetRefViewModel.setSupportOpenSheetViewer(if (navArgs.sheetPickerMode != SheetPickerMode.Single.type) {
            SheetPickerMode.Multiple
        } else {
            SheetPickerMode.Single
        })
    }

    private fun initSearchViewAction() {
        // Focus swaps only the end drawable; passing compoundDrawables[0] back keeps the start
        // icon.
        searchBar.setOnFocusChangeListener { _, focused ->
            searchBar.setCompoundDrawablesWithIntrinsicBounds(
                searchBar.compoundDrawables[0],
                null,
                if (focused) {
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_x
                    )
                } else {
                    null
                },
                null
            )

            clearSearchText.visibility = if (focused) View.VISIBLE else View.GONE
        }

        clearSearchText.setOnClickListener {
            clearSearch()
        }
    }

    /**
     * Target of the debounced search stream in onStart; internal so tests can drive it directly.
     */
    @VisibleForTesting
    internal fun searchSheet(searchQuery: String) {
        acsSheetRefViewModel.setSearchQuery(searchQuery)
    }

    /**
     * setText("") also fires the text watcher, but that "" arrives only after the debounce, so the
     * query is reset here at once.
     */
    private fun clearSearch() {
        searchBar.setText("")
        searchBar.clearFocus()
        searchBar.hideKeyboard()
        acsSheetRefViewModel.setSearchQuery("")

    }

    private fun initToolBarAddItem(menu: Menu) {
        // The as-cast throws if the menu item has no AlloyTextView action view.
        addItem = menu.findItem(R.id.add_references_tv).actionView as AlloyTextView
        addItem?.run {
            setAlloyTextColor(AlloyTextView.TextColor.Secondary)
            // Placeholder state; initAddItem right after sets the real count, colour and enabled
            // flag.
            text = ""
            setHorizontalPadding(PADDING)
            isEnabled = false
            setOnClickListener {
                addPickedSheetItemToReference()
                activity?.onBackPressed()
            }
        }
    }

    private fun addPickedSheetItemToReference() {
        // map builds a new list, so the result does not change with later edits to the selection.
        val sheets = acsSheetRefViewModel.inSelectingSheetRef.map { it }
        setNavigationResult(ReferencePickerResult(ReferenceType.SHEETS, sheets), "referencePickerResultKey")
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        setUpToolBar()
        // Falls back to "" when no referencer uid was passed.
        acsSheetRefViewModel.referencerUid = arguments?.getString(REFERENCE_UID) ?: ""
        // Each emission rebinds the list and empty state.
        acsSheetRefViewModel.fetchSheetListWithCollection()
            .subscribe { bindData(it) }
            .addTo(disposables)

        // Each emitted sheet is returned as a one-element result, then the screen backs out.
        acsSheetRefViewModel.sheetSelected
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setNavigationResult(ReferencePickerResult(ReferenceType.SHEETS, listOf(it)), ACS_SHEET_PICKER_RESULT)
                activity?.onBackPressed()
            }
            .addTo(disposables)

        // Search text changes are debounced before updating the query
        Observable.create<String> { emitter ->
                val watcher = searchBar.doAfterTextChanged { emitter.onNext(it.toString()) }
                // Disposal in onStop removes the watcher, so restarts do not leave extra watchers
                // on the search bar.
                emitter.setCancellable { searchBar.removeTextChangedListener(watcher) }
            }
            .debounce(200L, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::searchSheet,
                Timber::e
            )
            .addTo(disposables)
    }

    override fun onStop() {
        super.onStop()
        // clear() rather than dispose() keeps the composite usable for the next onStart.
        disposables.clear()
    }

    /**
     * With 3 selected the label shows 3 and the action is enabled and blue; with 0 it is disabled
     * and charcoal.
     */
    private fun initAddItem() {
        val selectedCount = acsSheetRefViewModel.inSelectingSheetRef.size
        addItem?.run {
            text = getString(R.string.sheet_reference_add, selectedCount)
            isEnabled = selectedCount > 0
        }
        if (selectedCount > 0) {
            addItem?.isEnabled = true
            context?.let {
                addItem?.setTextColor(ContextCompat.getColor(it, R.color.autodesk_blue_500))
            }

        } else {
            addItem?.isEnabled = false
            context?.let {
                addItem?.setTextColor(ContextCompat.getColor(it, R.color.charcoal_500))
            }
        }
    }

    /**
     * An empty list picks one of three empty states: no query with collections enabled offers a
     * sync, no query otherwise shows a plain message, and a query shows "not found" with a
     * clear-search button.
     */
    private fun bindData(collections: List<BaseReferenceItem>) {
        var isShowEmptyView = false
        if (collections.isEmpty()) {
            isShowEmptyView = true
            recyclerView.visibility = View.GONE
            // Holds the current query string; empty means no search is active.
            val isSearching = acsSheetRefViewModel.getSearchQuery()
            emptyView.visibility = View.VISIBLE
            if (isSearching.isEmpty()) {
                if (acsSheetRefViewModel.isSheetCollectionEnabled()) {
                    emptyView.run {
                        buttonText = requireContext().resources.getString(R.string.sheet_reference_empty_error_sync)
                        imageSrc = R.drawable.illustration_building_construction_grey
                        descriptionText = requireContext().resources.getString(R.string.sheet_reference_empty_error_description)
                        titleText = requireContext().resources.getString(R.string.sheet_reference_empty_error_title)
                        // The button opens project sync using this fragment's resources, child
                        // fragment manager and preferences.
                        buttonClickListener = {
                            openSyncProjectModule.syncProject(
                                this@ACSSheetsReferenceFragment.resources,
                                childFragmentManager,
                                preferences
                            )
                        }
                    }
                } else {
                    emptyView.run {
                        // The empty view is reused between states, so the button handler and text
                        // set by the other branches are cleared here.
                        buttonClickListener = {}
                        buttonText = ""
                        titleText = requireContext().resources.getString(R.string.sheet_reference_empty_title)
                        descriptionText = requireContext().resources.getString(R.string.sheet_reference_empty_description)
                    }
                }
            } else {
                emptyView.run {
                    // Runs clearSearch, which resets the query and so triggers a fresh list.
                    buttonClickListener = {
                        clearSearch()
                    }
                    buttonText = requireContext().resources.getString(R.string.clear_search)
                    titleText = requireContext().resources.getString(R.string.sheet_no_found)
                    descriptionText = ""
                }
            }
        }
        if (!isShowEmptyView) {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
        // Refreshed on every bind because the selection count may have changed since the last one.
        initAddItem()
        referenceSheetsController.setDataList(collections)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when something is selected; onCreate treats a missing key as no selection.
        if (acsSheetRefViewModel.inSelectingSheetRef.isNotEmpty()) {
            val serializedItems = acsSheetRefViewModel.inSelectingSheetRef.joinToString(separator = ", ")
            outState.putString(REFERENCE_IN_SELECTING_ITEMS, serializedItems)
        }
    }
}
