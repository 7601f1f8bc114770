/*
 * Shows a checkable list of issues so the user can pick issues to reference, then returns the
 * picked uids to the caller. Issues come from IssuesReferencesViewModel, narrowed by the search
 * text and by filters held in an IssueFilterMobius shared with the activity. Each render stream
 * emission is pushed into the view model, and each issue list the view model produces is passed to
 * showIssues for the Adapter. Selection lives in the mutable newReference flag of each display
 * item, as well as in the view model's newAndSelectedIssuesState. The arguments must already hold
 * the referrer type and previous uids when onCreate runs, so attachArguments has to be called on
 * the fragment before it is shown.
 */
package com.ixlebex.android.components.issues

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.FragmentIssuesReferenceLogBinding
import com.ixlebex.android.components.databinding.ListItemIssueReferenceBinding
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterState
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.search.SearchFlowWrapper
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The fragment is contributed to the activity-scoped Fragment multibinding under its own class
 * key, so it is built through injection with the constructor arguments below.
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(IssueReferenceLogPickerFragment::class)
class IssueReferenceLogPickerFragment @Inject constructor(
    internal val projectUid: ProjectUid,
    private val viewModelFactory: IssuesReferencesViewModel.FactoryFactory,
    val events: IssueReferencePickerEvents,
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory,
    private val featureFlag: IssuesFeatureFlag
) : Fragment() {

    /**
     * Holds subscriptions that belong to the current view; onDestroyView clears it rather than
     * disposing it, so the same container can take subscriptions again when a new view is created.
     */
    private val viewDisposables = CompositeDisposable()
    internal val navArgs by navArgs<IssuesReferencePickerFragmentArgs>()

    /**
     * The factory receives navArgs.typeUid, so navigation arguments must be readable the first
     * time viewModel is touched.
     */
    internal val viewModel by viewModels<IssuesReferencesViewModel> {
        viewModelFactory.create(navArgs.typeUid)
    }

    /**
     * The owner is the activity, so every fragment in the activity that asks for IssueFilterMobius
     * this way gets the same filter state.
     */
    private val issueFiltersMobius by viewModels<IssueFilterMobius>(ownerProducer = { requireActivity() }) {
        issueFilterMobiusFactory
    }

    private val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
        ownerProducer = { requireActivity() }
    )

    private var addButtonMenuItem: MenuItem? = null

    /**
     * Uids that were already referenced before this picker opened; rows for these are shown
     * checked and cannot be toggled.
     */
    private val previouslySelectedUids = hashSetOf<String>()

    internal var typeUid: String? = null

    private var schemaUid: String? = null

    private var referrerType: ReferrerType = ReferrerType.UNDEFINED

    private var _binding: FragmentIssuesReferenceLogBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    internal val binding get() = checkNotNull(_binding)

    private val searchSharedFlow = SearchFlowWrapper.getWrapper(lifecycleScope)

    /**
     * Lazy, so requireContext is only called on first use, after the fragment is attached.
     */
    internal val issuesItemAdapter by lazy {
        // A click toggles the issue in the view model's selection.
        Adapter(requireContext(), IssueSelectionHandler(this))
    }

    internal var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Splits on the same ", " separator that getNavigationBundle joins with: "a1, b2" becomes
        // {"a1", "b2"}. A missing key adds nothing.
        previouslySelectedUids.addAll(requireArguments().getString(PREVIOUSLY_SELECTED_UIDS_STRING_CONCAT)?.split(", ").orEmpty())
        schemaUid = requireArguments().getString(SCHEMA_UID)
        // The arguments must contain a ReferrerType under this key; a missing value makes the
        // non-null cast throw.
        referrerType = requireArguments().getSerializable(REFERRER_TYPE) as ReferrerType
        // Filters are reset only on a fresh start. The filter Mobius is activity-scoped, so
        // without this step filters from an earlier visit would carry over, while after recreation
        // the restored filters are kept.
        if (savedInstanceState == null) {
            clearFilters()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIssuesReferenceLogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        setupFormIssueSettings()
        setupIssueCreationButton()

        // Each filter state emission updates the view model's filters and the filter icon; the
        // subscription ends when onDestroyView clears viewDisposables.
        issueFiltersMobius.renderDataStream
            .subscribe({ filterState -> processFilterState(filterState) }, Timber::e)
            .addTo(viewDisposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The activity's own toolbar is hidden while this screen is resumed because the fragment
        // draws its own app bar; onDestroy makes it visible again.
        requireActivity()
            .findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
            ?.run {
                visibility = View.GONE
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity()
            .findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
            ?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter) {
            filtersNavigationViewModel.setIsShowingFilters(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The issue screen started by showIssueDetail reports a created issue through this result
     * code, with the issue uid as the intent data. The uid is added to the new-and-selected set
     * only when the view model already knows that issue.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_CODE_ISSUE_CREATED) {
            (data?.data?.toString())?.let { issueUid ->
                if (viewModel.isExistingIssue(issueUid)) {
                    viewModel.updateNewAndSelectedIssues(issueUid)
                }
            }
        }
    }
    /**
     * The menu is inflated into the fragment's own toolbar. The search and menu setup only run
     * when the toolbar has a menu, and the menu is stored so that updateFilterIcon can find the
     * filter item later.
     */
    private fun setupToolbar() = binding.appBarLayout.apply {
        toolbarTitle = getString(R.string.issues)

        findViewById<Toolbar>(R.id.toolbar)?.apply {
            inflateMenu(R.menu.issues_log)
            menu?.let {
                setupSearchViewAction()
                createOptionsMenu(it)
            }

            this@IssueReferenceLogPickerFragment.menu = menu

            setNavigationIcon(R.drawable.ic_x)
            setNavigationOnClickListener{
                requireActivity().onBackPressed()
            }
            setOnMenuItemClickListener(menuClickListener)
        }
    }

    /**
     * Shared by toolbar item clicks and by the filter item's action view, so both paths open the
     * filters the same way.
     */
    private val menuClickListener = Toolbar.OnMenuItemClickListener {
        if (it.itemId == R.id.filter) {
            filtersNavigationViewModel.setIsShowingFilters(true)
            return@OnMenuItemClickListener true
        }
        return@OnMenuItemClickListener false
    }

    internal fun setupTypeBanner(issueTypeName: String?) = binding.issueTypeBanner.apply {
        isVisible = true
        setPrimaryText(getString(R.string.issues_reference_type_banner, issueTypeName))
    }

    private fun setupSearchViewAction() = binding.appBarLayout.apply {
        showSearchInput = true
        setSearchInputHint(R.string.issues_search_hint)
        queryTextListener = searchSharedFlow.queryTextListener

        // Search text changes are collected only while the view is resumed and are handed to
        // SearchQueryCollector; collection stops with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            searchSharedFlow.textChangesFlow.collect(SearchQueryCollector(this@IssueReferenceLogPickerFragment))
        }
    }

    private fun setupRecyclerView() = binding.recyclerView.apply {
        adapter = issuesItemAdapter

        // Two child coroutines let the issue list and the new-and-selected set be collected at the
        // same time; both are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                collectIssuesState(this@IssueReferenceLogPickerFragment)
            }

            launch {
                collectNewAndSelectedIssues(this@IssueReferenceLogPickerFragment)
            }
        }
    }

    /**
     * With no search or filter applied, a plain empty message without a button is shown. Otherwise
     * the message points at the filters, and its button calls clearFilters.
     */
    private fun setEmptyState(visible: Boolean) = binding.emptyIssuesFound.apply {
        binding.emptyIssuesFoundLayout.isVisible = visible

        val isFilterCleared = viewModel.isSearchFilterCleared()
        if (isFilterCleared) {
            imageSrc = R.drawable.illustration_folder_empty_grey
            titleText = getString(R.string.issues_reference_no_issues)
            descriptionText = getString(R.string.issues_reference_no_issues_description)
            buttonText = ""
            buttonClickListener = null
        } else {
            imageSrc = R.drawable.illustration_folder_picture_grey
            titleText = getString(R.string.issues_reference_no_issues_found)
            descriptionText = getString(R.string.issues_reference_check_issues_filter)
            buttonText = getString(R.string.issues_reference_empty_button_by_filter)
            buttonClickListener = {
                clearFilters()
            }
        }
    }

    private fun setupFormIssueSettings() {
        viewLifecycleOwner.lifecycleScope.launch {
            collectFormSettings(this@IssueReferenceLogPickerFragment)
        }
    }

    /**
     * Each emission of user permissions goes to IssueCreationButtonCollector, which receives both
     * the fab and this fragment.
     */
    private fun setupIssueCreationButton() = binding.fab.apply {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.userPermissions
                .collect(IssueCreationButtonCollector(this@apply, this@IssueReferenceLogPickerFragment))
        }
    }

    internal fun showIssueDetail(issueUid: String) {
        try {
            // Uses REQUEST_CODE_ISSUE_CREATED; the screen's answer comes back through
            // onActivityResult.
            startActivityForResult(
                Intent(requireContext(), IssuesActivity::class.java).apply {
                    putExtra("projectUid", projectUid.uidString)
                    putExtra("launchFlow", "issueTypeCreation")
                    putExtra("issueUid", issueUid)
                    putExtra("typeUid", navArgs.typeUid)
                },
                REQUEST_CODE_ISSUE_CREATED
            )
        } catch (e: ClassNotFoundException) {
            // issue detail screen could not be opened; ignored
        }
    }

    /**
     * The empty state is updated before the items are submitted. A null displayId becomes "New",
     * which bind then shows as the "new" label, and status must be non-null. newReference is read
     * from the view model's state at this moment, and submitItems can still turn it on for rows
     * already checked.
     */
    internal fun showIssues(issues: List<IssueModel>) {
        setEmptyState(issues.isEmpty())
        issuesItemAdapter.updateSearchText(viewModel.currentSearchedText())
        issuesItemAdapter.submitItems(issues.map {
            IssuesReferencesViewModel.IssueReferenceDisplay(
                issue = it,
                issueUid = it.uid.uidString,
                displayId = it.displayId?.toString() ?: "New",
                title = it.title,
                status = it.status!!,
                owner = it.assignees?.firstOrNull()?.user?.name,
                previouslyReferenced = previouslySelectedUids.contains(it.uid.uidString),
                newReference = viewModel.newAndSelectedIssuesState.value.contains(it.uid.uidString)
            )
        })
        activity?.invalidateOptionsMenu()
    }

    /**
     * Pressing the add button reads the checked uids from the adapter, sends OnSelectionFinished
     * and sets the navigation result with the same uids, then leaves the screen. The button is
     * kept in addButtonMenuItem so updateAddButton can change it later.
     */
    private fun createOptionsMenu(menu: Menu) {
        menu.findItem(R.id.issues_add)?.also {
            (it.actionView as AlloyButtonFlat).apply {
                text = it.title
                setOnClickListener {
                    val issues = issuesItemAdapter.newReferences()
                    val hasIssues = issues.isNotEmpty()
                    this.isEnabled = hasIssues
                    events.onEvent(
                        IssueReferencesSelectionEvents.OnSelectionFinished(
                            issues,
                            referrerType,
                            schemaUid
                        )
                    )
                    setNavigationResult(ReferencePickerResult(ReferenceType.ISSUE, issues), "referencePickerResultKey")
                    requireActivity().onBackPressed()
                }
            }
        }.also {
            addButtonMenuItem = it
        }

        menu.findItem(R.id.filter)?.also {
            // The filter item only shows when no type was passed: a null typeUid shows it, and any
            // non-null value hides it.
            it.isVisible = navArgs.typeUid == null
            it.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_icon_selector)
            it.actionView?.apply {
                // set initial value
                isActivated = issueFiltersMobius.isApplyingFilters()
            }
            // Clicks on a custom action view do not reach the toolbar's item listener, so they are
            // routed to menuClickListener here.
            it.requireActionView().setOnClickListener { _ ->
                menuClickListener.onMenuItemClick(it)
            }
        }
    }

    internal fun processFilterState(filterState: IssueFilterState) {
        viewModel.setFilters(filterState.filterSelected)
        updateFilterIcon()
    }

    /**
     * Can run from onCreate before any view exists, which is why the binding is read through
     * _binding with a safe call and the search input is only cleared when a view is present.
     */
    private fun clearFilters() {
        issueFiltersMobius.dispatch(IssueFilterMobius.Action.ClearAllFilters)
        _binding?.appBarLayout?.apply {
            clearSearchInputText()
            clearFocus()
            hideKeyboard()
        }
    }

    private fun updateFilterIcon() {
        menu?.findItem(R.id.filter)?.also {
            it.actionView?.apply {
                isActivated = issueFiltersMobius.isApplyingFilters()
            }
        }
    }

    /**
     * Zero disables the button, and any count above zero enables it; the count is also formatted
     * into the label.
     */
    fun updateAddButton(selected: Int) {
        addButtonMenuItem?.apply {
            (actionView as AlloyButtonFlat).apply {
                isEnabled = selected > 0
                text = getString(R.string.issues_add_count, selected)
            }
        }
    }

    internal class IssueReferenceViewHolder(private val binding: ListItemIssueReferenceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val context
            get() = binding.root.context

        fun bind(
            item: IssuesReferencesViewModel.IssueReferenceDisplay,
            onClickIssue: (String) -> Unit,
            searchText: String
        ) = binding.apply {
            // A previously referenced row stays checked and disabled. Any other row is checked
            // only while newReference is true.
            checkBox.isEnabled = !item.previouslyReferenced
            checkBox.isChecked = item.previouslyReferenced or item.newReference

            statusIndicator.code = item.issue.type?.code
            statusIndicator.status = item.issue.status

            title.text = highlightText(item.title, searchText)
            status.setText(IssueStatus.safeValueOf(item.status).resource)

            owner.text = highlightText(
                item.owner ?: owner.context.getString(R.string.issues_references_unassigned), searchText
            )
            // A numeric id such as "42" is formatted with issues_references_display_id. "New"
            // fails toInt and gets the dedicated label. Any other text is logged and shown as an
            // em dash.
            displayId.text = highlightText(try {
                // format the numeric display id
                context.getString(R.string.issues_references_display_id, item.displayId.toInt())
            } catch (e: NumberFormatException) {
                if (item.displayId == "New")
                    context.getString(R.string.issues_references_display_new)
                else {
                    Timber.e("Unexpected Issue(uid=${item.issueUid}) display id")
                    context.getString(R.string.em_dash)
                }
            }, searchText)

            // The status text is set above but always hidden here.
            status.isVisible = false

            // The checkbox state is written into the shared display item before the callback runs,
            // so newReferences and later submitItems calls see the change.
            checkBox.setOnClickListener {
                item.newReference = (it as AlloyCheckBox).isChecked
                onClickIssue(item.issueUid)
            }
        }

        /**
         * Only the first case-insensitive match is bolded: for "Broken pipe" and the search
         * "PIPE", characters 7 to 11 get the bold span. An empty search or no match returns the
         * input unchanged.
         */
        private fun highlightText(inputText: String, searchedText: String): CharSequence {
            var text: CharSequence = inputText
            if (searchedText.isNotEmpty() && inputText.contains(searchedText, ignoreCase = true)) {
                val startIndex = inputText.indexOf(searchedText, 0, true)
                val stopIndex = startIndex + searchedText.length
                val spannableStringBuilder = SpannableStringBuilder(inputText).apply {
                    setSpan(StyleSpan(Typeface.BOLD), startIndex, stopIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                text = spannableStringBuilder
            }
            return text
        }
    }

    internal class Adapter(
        context: Context,
        val onClickIssue: (String) -> Unit
    ) : RecyclerView.Adapter<IssueReferenceViewHolder>() {
        /**
         * The display items are mutable, and their newReference flags are the adapter's record of
         * which rows are selected.
         */
        private var items = listOf<IssuesReferencesViewModel.IssueReferenceDisplay>()
        private val inflater = LayoutInflater.from(context)
        private var searchedText: String = ""

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            IssueReferenceViewHolder {
            return IssueReferenceViewHolder(
                ListItemIssueReferenceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: IssueReferenceViewHolder, position: Int) {
            holder.bind(items[position], onClickIssue, searchedText)
        }

        override fun getItemCount(): Int = this.items.size

        /**
         * Rows checked in the old list stay checked in the new list when their uid is still
         * present. For example, if uid "x" was checked and the new list contains "x", that new
         * item gets newReference = true.
         */
        fun submitItems(list: List<IssuesReferencesViewModel.IssueReferenceDisplay>) {
            val existingItems = items.filter { it.newReference }

            existingItems.forEach { existingIssue ->
                list.find { newIssue -> newIssue.issueUid == existingIssue.issueUid }?.apply {
                    newReference = true
                }
            }

            items = list
            notifyDataSetChanged()
        }

        /**
         * Replaces every row's selection flag: a row is checked only if its uid is in
         * updatedUidList.
         */
        fun updateItemsSelection(updatedUidList: List<String>) {
            items.forEach {
                it.newReference = updatedUidList.contains(it.issueUid)
            }
            notifyDataSetChanged()
        }

        /**
         * Returns the checked uids in list order; a previously referenced row is included only if
         * its newReference flag is set.
         */
        fun newReferences() = items.filter { it.newReference }.map { it.issueUid }

        fun updateSearchText(newText: String) {
            searchedText = newText
        }
    }

    companion object {
        val TAG: String = IssueReferenceLogPickerFragment::class.java.simpleName

        private const val SCHEMA_UID = "schemaUid"
        private const val PREVIOUSLY_SELECTED_UIDS_STRING_CONCAT = "previouslySelectedUidsConcat"
        private const val REFERRER_TYPE = "referrerType"
        /**
         * The request code is passed when starting the issue screen, and the result code is the
         * one onActivityResult accepts as "issue created".
         */
        const val REQUEST_CODE_ISSUE_CREATED = 9123
        const val RESULT_CODE_ISSUE_CREATED = 9321

        /**
         * An argument bundle is created when none exists, and these keys are merged into it, so
         * arguments already present, such as navigation args, are kept.
         */
        fun IssuesReferencePickerFragment.attachArguments(
            previouslySelectedUids: List<String>,
            referrerType: ReferrerType = ReferrerType.UNDEFINED,
            schemaUid: String? = null
        ): IssuesReferencePickerFragment {
            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().putAll(Bundle().apply {
                putAll(getNavigationBundle(previouslySelectedUids, referrerType, schemaUid))
            })

            return this
        }

        private fun getNavigationBundle(
            previouslySelectedUids: List<String>,
            referrerType: ReferrerType = ReferrerType.UNDEFINED,
            schemaUid: String? = null
        ): Bundle {
            return Bundle().apply {
                // The ", " separator must match the split in onCreate, which rebuilds the set of
                // previous uids.
                putString(PREVIOUSLY_SELECTED_UIDS_STRING_CONCAT, previouslySelectedUids.joinToString(", ") { it })
                putSerializable(REFERRER_TYPE, referrerType)
                putString(SCHEMA_UID, schemaUid)
            }
        }
    }

}
