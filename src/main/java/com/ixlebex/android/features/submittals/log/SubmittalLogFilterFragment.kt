/*
 * Shows the filter and sort controls for a submittal log and keeps them in step with the shared
 * view model. Taps open popups or child dialogs, and the choices made there go to the view model's
 * filter methods. View-model streams subscribed in onResume() then write the current values back
 * into each dropdown's text. Child dialogs are added under fixed tags so they can be found again
 * after recreation. FilterFragmentFactory gives SpecSectionDialogFragment the same results stream
 * that onResume() subscribes to. The viewModel property must be assigned before onCreateView()
 * runs.
 */
package com.ixlebex.android.features.submittals.log

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.picker.user.FilterableUserModelAdapter
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.databinding.FragmentSubmittalsLogFilterBinding
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.extensions.toDisplayString
import com.ixlebex.android.features.submittals.log.SubmittalLogViewModel.UserFilterType
import com.ixlebex.android.filters.DateRangeDropdown
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.android.genericviews.DropdownView
import com.ixlebex.android.views.DateRangePickerDialogFragment
import com.ixlebex.android.views.DateRangePickerListener
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalsSortType
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Subscriptions made in onCreateView() and onResume() all go into one CompositeDisposable, which
 * onPause() clears.
 */
class SubmittalLogFilterFragment : Fragment() {

    /**
     * Assigned from outside the fragment; reading it before assignment throws
     * UninitializedPropertyAccessException, and onCreateView() is the first place that reads it.
     */
    lateinit var viewModel: SubmittalLogViewModel

    private var _binding: FragmentSubmittalsLogFilterBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView() and onDestroyView(); any access
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Filled from the first emission of viewModel.statuses and stays empty until then, so the
     * status popup shows whatever this list holds at the moment of the tap.
     */
    private var statuses: List<SubmittalLogViewModel.StatusItem> = listOf()

    /**
     * Read once on first access, which needs an attached context; when the preference holds no id,
     * an empty string is used instead.
     */
    private val currentUserId: String by lazy {
        IxleBexApp.getApp(requireContext()).preferences.currentUserId ?: ""
    }

    /**
     * Cleared rather than disposed in onPause(), so the same container can take new subscriptions
     * on the next onResume().
     */
    private val disposables = CompositeDisposable()

    companion object {
        // These tags are used both when adding each dialog and when finding it again, so a tag
        // must match in both places.
        private const val TAG_DATE_RANGE_DIALOG_FRAGMENT = "TAG_DATE_RANGE_DIALOG_FRAGMENT"
        private const val TAG_SPEC_SECTION_DIALOG_FRAGMENT = "TAG_SPEC_SECTION_DIALOG_FRAGMENT"
        private const val TAG_BALL_IN_COURT_DIALOG_FRAGMENT = "TAG_BALL_IN_COURT_DIALOG_FRAGMENT"
        private const val TAG_SUBMITTER_DIALOG_FRAGMENT = "TAG_SUBMITTER_DIALOG_FRAGMENT"
        private const val TAG_MANAGER_DIALOG_FRAGMENT = "TAG_MANAGER_DIALOG_FRAGMENT"
        private const val TAG_REVIEWER_DIALOG_FRAGMENT = "TAG_REVIEWER_DIALOG_FRAGMENT"
        private const val TAG_WATCHER_DIALOG_FRAGMENT = "TAG_WATCHER_DIALOG_FRAGMENT"

        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"

        // Only the project uid is stored; it is read back when the spec section dropdown is
        // tapped.
        fun newInstance(projectUid: String) = SubmittalLogFilterFragment().apply {
            arguments = bundleOf(ARG_PROJECT_UID to projectUid)
        }
    }

    override fun onAttach(context: Context) {
        // Installed before super.onAttach(), and so before child fragments are restored, so a
        // restored SpecSectionDialogFragment is built by FilterFragmentFactory; the previous
        // factory is wrapped to handle every other class.
        childFragmentManager.fragmentFactory =
            FilterFragmentFactory(childFragmentManager.fragmentFactory)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the first emission is taken, so later changes to the status list do not reach the
        // popup.
        viewModel.statuses
            .firstElement().subscribe {
                statuses = it
            }.addTo(disposables)

        _binding = FragmentSubmittalsLogFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // disposables are cleared in onPause()
        _binding = null
        super.onDestroyView()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each user filter shows its dialog and then subscribes to its result; commitNow() inside
        // the show step lets the dialog be found by tag right away.
        searchableUserFilters.forEach { searchableUserFilter ->
            // set tap listener for user pickers
            searchableUserFilter.dropDownView.setClickListener {
                showSearchableUserDialogFragment(
                    searchableUserFilter = searchableUserFilter
                )

                subscribeToSearchableUserDialogFragment(
                    searchableUserFilter = searchableUserFilter
                )
            }
        }

        binding.specSectionDropdownView.setClickListener {
            // requireArguments() throws when there are no arguments, and the cast fails unless the
            // fragment was made with newInstance().
            val projectUid = requireArguments().get(ARG_PROJECT_UID) as String

            // take(1) reads the current spec section selection once so the dialog opens with it
            // preselected.
            viewModel.specSectionFilter
                .take(1)
                .subscribe(
                    { specSections ->
                        childFragmentManager.beginTransaction().add(
                            SpecSectionDialogFragment.newParametrizedInstance(
                                projectUid = projectUid,
                                initialFilter = ArrayList(specSections.map {
                                    // Each section goes to the dialog as a number and name pair,
                                    // with a missing value replaced by an empty string.
                                    Pair(it.specSectionNum.orEmpty(), it.specSectionName.orEmpty())
                                }),
                                results = specSectionDialogResults
                            ),
                            TAG_SPEC_SECTION_DIALOG_FRAGMENT
                        ).commitNow()
                    },
                    Timber::e
                )
        }

        binding.dueDateDropdownView.setClickListener {
            // Preset choices apply at once; Custom instead opens a date range picker seeded with
            // the current due date range.
            DateRangeDropdown(
                context = requireContext(),
                items = dueDateFilterOptions,
                selectionListener = { dateRangeSelection ->
                    if (dateRangeSelection is DateRangeSelection.Custom) {
                        viewModel.dueDateFilter
                            .take(1)
                            .subscribe(
                                { dateRangeOptional ->
                                    childFragmentManager.beginTransaction().add(
                                        DateRangePickerDialogFragment.newInstance(
                                            dateRange = dateRangeOptional.orElse(null)?.dateRange,
                                            selection = dateRangeSelection
                                        ),
                                        TAG_DATE_RANGE_DIALOG_FRAGMENT
                                    ).commitNow()
                                    // The listener is attached right after commitNow(), which is
                                    // what makes the dialog findable by its tag. onResume()
                                    // attaches it again to a dialog restored after recreation.
                                    attachListenerToDateRangeDialogFragment()
                                },
                                Timber::e
                            )
                            .addTo(disposables)
                    } else {
                        // Any preset, such as DueNext(WEEK), is converted and sent to the view
                        // model without a dialog.
                        viewModel.filterDateRangeBy(dateRangeSelection.toFilterDateRange())
                    }
                }
            ).showAsDropDown(
                binding.dueDateDropdownView,
                resources.getDimensionPixelOffset(R.dimen.rfiv2_popup_horizontal_padding),
                0
            )

        }

        binding.voidedDropdownView.setClickListener {
            // Every VoidedFilter value is listed; unlike the status popup, no clear action is
            // passed.
            DropdownListPopupWindow(
                context = requireContext(),
                items = SubmittalLogViewModel.VoidedFilter.values().toList(),
                selectionListener = { viewModel.filterVoidedFilterBy(it) },
                clearListener = null,
                clearText = R.string.clear_filter
            ).showAsDropDown(
                it,
                resources.getDimensionPixelOffset(R.dimen.submittals_dropdown_window_x_offset),
                resources.getDimensionPixelOffset(R.dimen.submittals_dropdown_window_y_offset),
            )
        }

        binding.statusDropdownView.setClickListener {
            // Uses the cached statuses list; the clear action sends null to the view model.
            DropdownListPopupWindow(
                context = requireContext(),
                items = statuses,
                selectionListener = { viewModel.filterStatusBucketBy(it) },
                clearListener = { viewModel.filterStatusBucketBy(null) },
                clearText = R.string.clear_filter
            ).showAsDropDown(
                it,
                resources.getDimensionPixelOffset(R.dimen.submittals_dropdown_window_x_offset),
                resources.getDimensionPixelOffset(R.dimen.submittals_dropdown_window_y_offset),
            )
        }

        binding.clearFiltersButton.setOnClickListener { viewModel.clearFilters() }

        // The toggle only informs the view model; which dropdowns show is set by the
        // viewAllFilters subscription in onResume().
        binding.expandCollapseFilterButton.setOnCheckedChangeListener { _, isChecked ->
            viewModel.viewAllFilters(isChecked)
        }
    }

    /**
     * Subscriptions are made in onResume() and cleared in onPause(), so updates are
     * only received while this [Fragment] is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        // The picker's listener is a plain property, so a dialog restored after recreation has to
        // be given it again here.
        attachListenerToDateRangeDialogFragment()
        // Reconnects to any user dialog that is still open, then keeps each dropdown's text in
        // step with its selected users.
        searchableUserFilters.forEach { searchableUserFilter ->
            subscribeToSearchableUserDialogFragment(
                searchableUserFilter = searchableUserFilter
            )

            disposables += searchableUserFilter.userEntities.subscribe(
                { userOrGroupList ->
                    searchableUserFilter.dropDownView.setText(
                        if (userOrGroupList.isEmpty()) {
                            // An empty selection sets null text, so the dropdown shows no selected
                            // value.
                            null
                        } else userOrGroupList.toDisplayString(
                            resources = resources,
                            placeholderString = ""
                        )
                    )
                },
                Timber::e
            )
        }

        // Shows the label of the chosen selection, or null text when no due date filter is set.
        disposables += viewModel.dueDateFilter.subscribe(
            { dateRangeOptional ->
                binding.dueDateDropdownView.setText(
                    if (dateRangeOptional.isPresent) {
                        dateRangeOptional.get().selection.getString(resources)
                    } else {
                        null
                    }
                )
            }, Timber::e
        )

        disposables += viewModel.voidedFilter.subscribe(
            {
                binding.voidedDropdownView.setText(resources.getString(it.displayStringResource))
            }, Timber::e
        )

        disposables += viewModel.statusFilter.subscribe(
            { statusItemOptional ->
                binding.statusDropdownView.setText(
                    if (statusItemOptional.isPresent) {
                        statusItemOptional.get().toLabel(resources)
                    } else {
                        null
                    }
                )
            }, Timber::e
        )

        // The SpecSectionDialogFragment delivers its results through specSectionDialogResults
        disposables += specSectionDialogResults.events.subscribe(
            { specSections -> viewModel.filterSpecSectionBy(specSections) },
            Timber::e
        )
        // Each section shows as the toolbar template filled with number and name, or the number
        // alone when the name is null; for example, a named section and one with only the number
        // "05" produce two parts joined by ", ". An empty list sets null text.
        disposables += viewModel.specSectionFilter.subscribe(
            { specSection ->
                binding.specSectionDropdownView.setText(
                    specSection.takeIf { it.isNotEmpty() }?.joinToString { specSectionBO ->
                        specSectionBO.specSectionName?.let { specSectionName ->
                            resources.getString(
                                R.string.submittal_detail_toolbar_template,
                                specSectionBO.specSectionNum ?: "",
                                specSectionName
                            )
                        } ?: specSectionBO.specSectionNum ?: ""
                    }
                )
            }, Timber::e
        )

        // combineLatest waits until both streams have emitted, then emits on every change of
        // either, and each emission rebuilds both sort lists.
        disposables += Flowable.combineLatest(
            viewModel.sortBy, viewModel.sortDirection,
            { sortBy: SubmittalsSortType, sortDirection: Boolean ->
                sortBy to sortDirection
            }
        ).subscribe { (currentSortBy, currentIsSortAtoZ) ->
            setSortTypeItems(currentSortBy)
            setSortDirectionItems(currentIsSortAtoZ)
        }

        // Only these five dropdowns are hidden or shown here; the ball in court, submitter, spec
        // section and status dropdowns are not touched.
        disposables += viewModel.viewAllFilters.subscribe(
            {
                binding.managerDropdownView.isVisible = it
                binding.reviewerDropdownView.isVisible = it
                binding.watcherDropdownView.isVisible = it
                binding.dueDateDropdownView.isVisible = it
                binding.voidedDropdownView.isVisible = it
            },
            Timber::e
        )
    }

    override fun onPause() {
        // Stops every update while the fragment is not in the foreground; onResume() subscribes
        // again.
        disposables.clear()
        super.onPause()
    }

    /**
     * The safe cast yields null when no picker is showing under the tag, and then nothing is
     * attached.
     */
    private fun attachListenerToDateRangeDialogFragment() {
        (childFragmentManager.findFragmentByTag(TAG_DATE_RANGE_DIALOG_FRAGMENT)
                as? DateRangePickerDialogFragment)
            ?.listener = dateRangePickerListener
    }

    /**
     * The dialog's result users are converted with toApp() and applied to this filter's type; when
     * no dialog has the tag, the method returns without subscribing.
     */
    private fun subscribeToSearchableUserDialogFragment(
        searchableUserFilter: SearchableUserFilter
    ) {
        (childFragmentManager.findFragmentByTag(searchableUserFilter.fragmentTag)
                as? SearchableUserDialogFragment)
            ?.let {
                disposables += it.resultUserModel().map { userModels ->
                    userModels.map { userModel ->
                        userModel.toApp()
                    }
                }.subscribe(
                    { userOrGroupList ->
                        viewModel.filterUserBy(
                            searchableUserFilter.filterType,
                            userOrGroupList
                        )
                    },
                    Timber::e
                )
            }
            ?: return
    }

    private fun showSearchableUserDialogFragment(
        searchableUserFilter: SearchableUserFilter
    ) {
        // take(1) reads the current selection once so its uids become the dialog's default
        // members; the current user is pinned to the top, and roles are included only for the ball
        // in court filter.
        searchableUserFilter.userEntities
            .take(1)
            .subscribe(
                { userOrGroupList ->
                    this.childFragmentManager
                        .beginTransaction()
                        .add(
                            with(SearchableUserDialogFragment) {
                                (childFragmentManager
                                    .fragmentFactory
                                    .instantiate(
                                        SearchableUserDialogFragment::class.java.classLoader!!,
                                        SearchableUserDialogFragment::class.java.name
                                    ) as SearchableUserDialogFragment).attachArguments(
                                    currentUserid = currentUserId,
                                    pinnedToTopUserId = currentUserId,
                                    defaultMembers = ArrayList(userOrGroupList.map { users ->
                                        users.uid
                                    }),
                                    positiveLabel = R.string.submittal_log_filter_save,
                                    clickMode = FilterableUserModelAdapter.ClickModes.MULTI,
                                    negativeLabel = R.string.submittal_log_filter_cancel,
                                    includeRoles = searchableUserFilter.filterType == UserFilterType.BALL_IN_COURT
                                )
                            },
                            searchableUserFilter.fragmentTag
                        )
                        .commitNow()
                },
                Timber::e
            ).addTo(disposables)
    }

    // SpecSectionDialogFragment results stream
    private val specSectionDialogResults = SpecSectionDialogFragment.SpecSectionDialogResults()
    // DialogFragment factory to provide dependencies to fragment
    inner class FilterFragmentFactory(val factory: FragmentFactory) : FragmentFactory() {
        // Only SpecSectionDialogFragment is built here, with the shared results stream; every
        // other class goes to the wrapped factory.
        override fun instantiate(classLoader: ClassLoader, className: String) =
            when (classLoader.loadClass(className)) {
                SpecSectionDialogFragment::class.java ->
                    SpecSectionDialogFragment(
                        results = specSectionDialogResults
                    )
                else -> factory.instantiate(classLoader, className)
            }
    }

    /**
     * Any range picked in the dialog is stored as a Custom selection; the tag argument is not
     * used.
     */
    private val dateRangePickerListener: DateRangePickerListener = object : DateRangePickerListener {
        override fun onDateRangeSelected(tag: String, dateRange: LocalDateRange) {
            viewModel.filterDateRangeBy(
                dateRange = FilterDateRange(
                    DateRangeSelection.Custom,
                    dateRange = dateRange
                )
            )
        }
    }

    /**
     * The order of this list is the order shown in the due date popup; Custom is the one entry
     * that opens the picker.
     */
    private val dueDateFilterOptions = listOf(
        DateRangeSelection.Overdue,
        DateRangeSelection.DueToday,
        DateRangeSelection.DueNext(DateRangeSelection.WEEK),
        DateRangeSelection.DueNext(DateRangeSelection.TWO_WEEKS),
        DateRangeSelection.DueNext(DateRangeSelection.MONTH),
        DateRangeSelection.Custom
    )

    /**
     * The list is built on each access, which reads both binding and viewModel. It must not be
     * touched before onCreateView() has set _binding and viewModel has been assigned. The first
     * access happens in onViewCreated().
     */
    private val searchableUserFilters: List<SearchableUserFilter>
        get() = run {
            // Each access builds new SearchableUserFilter objects, so instances from two accesses
            // are never the same objects, even though they share the same views and streams.
            listOf(
                SearchableUserFilter(
                    binding.ballInCourtDropdownView,
                    UserFilterType.BALL_IN_COURT,
                    TAG_BALL_IN_COURT_DIALOG_FRAGMENT,
                    viewModel.ballInCourtFilterUserEntities
                ),
                SearchableUserFilter(
                    binding.submitterDropdownView,
                    UserFilterType.SUBMITTER,
                    TAG_SUBMITTER_DIALOG_FRAGMENT,
                    viewModel.submitterFilterUserEntities
                ),
                SearchableUserFilter(
                    binding.managerDropdownView,
                    UserFilterType.MANAGER,
                    TAG_MANAGER_DIALOG_FRAGMENT,
                    viewModel.managerFilterUserEntities
                ),
                SearchableUserFilter(
                    binding.reviewerDropdownView,
                    UserFilterType.REVIEWERS,
                    TAG_REVIEWER_DIALOG_FRAGMENT,
                    viewModel.reviewerFilterUserEntities
                ),
                SearchableUserFilter(
                    binding.watcherDropdownView,
                    UserFilterType.WATCHERS,
                    TAG_WATCHER_DIALOG_FRAGMENT,
                    viewModel.watcherFilterUserEntities
                )
            )
        }

    /**
     * Ties a dropdown to its filter type, dialog tag and stream of selected users, which is all
     * the click, dialog and onResume() code needs for one user filter.
     */
    class SearchableUserFilter(
        val dropDownView: DropdownView,
        val filterType: UserFilterType,
        val fragmentTag: String,
        val userEntities: Flowable<List<ProjectUserOrGroup>>
    )

    /**
     * One item per sort type, with its ordinal as a stable id; only the item equal to selected is
     * marked, and tapping any item calls viewModel.sortBy.
     */
    private fun setSortTypeItems(selected: SubmittalsSortType) {
        binding.sortTypeRecyclerView.withModels {
            SubmittalsSortType.values().forEach { sortType ->
                SortTypeItem_(
                    sortType,
                    selected == sortType,
                    viewModel::sortBy
                )
                    .id(sortType.ordinal)
                    .addTo(this)
            }
        }
    }

    /**
     * Two fixed items, ascending with id 1 and descending with id 2; exactly one of them is marked
     * as selected, and either one calls viewModel.sortOrder.
     */
    private fun setSortDirectionItems(isAscending: Boolean) {
        binding.sortDirectionRecyclerView.withModels {
            SortDirectionItem_(
                true,
                isAscending,
                viewModel::sortOrder
            )
                .id(1L)
                .addTo(this)

            SortDirectionItem_(
                false,
                !isAscending,
                viewModel::sortOrder
            )
                .id(2L)
                .addTo(this)
        }
    }
}
