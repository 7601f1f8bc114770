/*
 * A fragment that shows the RFI log's sort and filter controls, sends each choice to
 * RfiV2LogViewModel, and renders the view model's current state back into its views. The public
 * lateinit viewModel must be set before onViewCreated runs. Clicks open popup lists or child
 * dialog fragments (user pickers and a date range picker), each found again later by a fixed tag,
 * and their results call the view model's filter methods. onResume subscribes to the view model's
 * Flowables and reconnects to dialogs that survived recreation, and onPause clears those
 * subscriptions; the binding exists only from onCreateView to onDestroyView.
 */
package com.ixlebex.android.features.rfiv2.log

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.picker.user.FilterableUserModelAdapter.ClickModes.MULTI
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.databinding.FragmentRfiV2LogFilterBinding
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket.ANSWERED
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket.DISTRIBUTED
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket.DRAFT
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket.DRAFT_WITH_MANAGER
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket.SENT_TO_REVIEWER
import com.ixlebex.android.features.rfiv2.log.RfiV2LogViewModel.UserFilterType.BALL_IN_COURT
import com.ixlebex.android.features.rfiv2.log.RfiV2LogViewModel.UserFilterType.MANAGER
import com.ixlebex.android.features.rfiv2.log.RfiV2LogViewModel.UserFilterType.REVIEWERS
import com.ixlebex.android.features.rfiv2.log.RfiV2LogViewModel.UserFilterType.SUBMITTER
import com.ixlebex.android.filters.DateRangeDropdown
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.DateRangeSelection.Custom
import com.ixlebex.android.filters.DateRangeSelection.DueNext
import com.ixlebex.android.filters.DateRangeSelection.DueToday
import com.ixlebex.android.filters.DateRangeSelection.Overdue
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.android.genericviews.DropdownView
import com.ixlebex.android.views.DateRangePickerDialogFragment
import com.ixlebex.android.views.DateRangePickerListener
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class RfiV2LogFilterFragment : Fragment() {

    /**
     * Nullable backing field so the views are released in onDestroyView while the fragment
     * instance itself lives on.
     */
    private var _binding: FragmentRfiV2LogFilterBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val viewBinding: FragmentRfiV2LogFilterBinding get() = _binding!!
    /**
     * Collects both the long-lived subscriptions made in onResume and the one-shot take(1)
     * subscriptions started by clicks; onPause calls clear, not dispose, so the same container can
     * be reused on the next onResume.
     */
    private val disposables = CompositeDisposable()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; the lazy
     * adapters, click handlers and subscriptions all depend on it.
     */
    lateinit var viewModel: RfiV2LogViewModel

    /**
     * Lazy so requireContext and viewModel are read only on first use in onViewCreated; the
     * instance is kept on the fragment and reused if the view is recreated.
     */
    private val sortTypeAdapter: RfiV2LogSortTypeAdapter by lazy {
        RfiV2LogSortTypeAdapter(requireContext(), viewModel)
    }
    private val sortDirectionAdapter: RfiV2LogSortDirectionAdapter by lazy {
        RfiV2LogSortDirectionAdapter(requireContext(), viewModel)
    }
    /**
     * Falls back to an empty string when preferences hold no id; the value is passed to the user
     * picker as both the pinned and the current user.
     */
    private val currentUserId: String by lazy {
        IxleBexApp.getApp(requireContext()).preferences.currentUserId ?: ""
    }
    /**
     * This reads viewBinding, so every access must come between onCreateView and onDestroyView.
     * onViewCreated is the first place that touches it.
     */
    private val searchableUserFilters: List<SearchableUserFilter> get() = run {
        // A getter, so each read builds a new list pointing at the current binding's dropdowns;
        // each entry ties a dropdown to its view model filter type, its dialog tag and the stream
        // of users already selected for it.
        listOf(
            SearchableUserFilter(
                dropDownView = viewBinding.ballInCourtDropdownView,
                filterType = BALL_IN_COURT,
                fragmentTag = TAG_BALL_IN_COURT_DIALOG_FRAGMENT,
                userEntities = viewModel.ballInCourtFilterUserEntities
            ),
            SearchableUserFilter(
                dropDownView = viewBinding.submitterDropdownView,
                filterType = SUBMITTER,
                fragmentTag = TAG_SUBMITTER_DIALOG_FRAGMENT,
                userEntities = viewModel.submitterFilterUserEntities
            ),
            SearchableUserFilter(
                dropDownView = viewBinding.managerDropdownView,
                filterType = MANAGER,
                fragmentTag = TAG_MANAGER_DIALOG_FRAGMENT,
                userEntities = viewModel.managerFilterUserEntities
            ),
            SearchableUserFilter(
                dropDownView = viewBinding.reviewerDropdownView,
                filterType = REVIEWERS,
                fragmentTag = TAG_REVIEWER_DIALOG_FRAGMENT,
                userEntities = viewModel.reviewerFilterUserEntities
            )
        )
    }
    /**
     * The order of this list is the order of rows in the status popup.
     */
    private val statusFilterItems: List<StatusDropdownItem> =
        listOf(
            DRAFT,
            DRAFT_WITH_MANAGER,
            SENT_TO_REVIEWER,
            ANSWERED,
            DISTRIBUTED
        ).map { StatusDropdownItem(it) }
    /**
     * Display order of the due date popup; every option except Custom is applied at once, while
     * Custom opens the range picker.
     */
    private val dueDateFilterOptions: List<DateRangeSelection> = listOf(
        Overdue,
        DueToday,
        DueNext(DateRangeSelection.WEEK),
        DueNext(DateRangeSelection.TWO_WEEKS),
        DueNext(DateRangeSelection.MONTH),
        Custom
    )
    /**
     * The show entry carries true and the hide entry false; the chosen item is passed unchanged to
     * filterVoidedFilterBy.
     */
    private val voidedFilterItems =
        listOf(
            RfiV2LogViewModel.VoidedFilter(
                true,
                R.string.rfiv2_log_filter_voided_show
            ),
            RfiV2LogViewModel.VoidedFilter(
                false,
                R.string.rfiv2_log_filter_voided_hide
            )
        )
    /**
     * One shared listener instance; attachListenerToDateRangeDialogFragment assigns it to whatever
     * picker is found by tag, so a picker restored after recreation still reports here. A picked
     * range is always recorded with the Custom selection.
     */
    private val dateRangePickerListener = object : DateRangePickerListener {
        override fun onDateRangeSelected(tag: String, dateRange: LocalDateRange) {
            viewModel.filterDateRangeBy(
                FilterDateRange(Custom, dateRange)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRfiV2LogFilterBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.rfiSortTypeRecyclerView.adapter = sortTypeAdapter
        viewBinding.rfiSortDirectionRecyclerView.adapter = sortDirectionAdapter
        // After opening the dialog, the subscribe step looks it up by the filter's tag, so it
        // connects only to a dialog already added under that tag.
        searchableUserFilters.forEach { filter ->
            filter.dropDownView.setClickListener {
                showSearchableUserDialogFragment(filter)
                subscribeToSearchableUserDialogFragment(filter)
            }
        }
        // The popup is anchored under the due date dropdown, shifted right by the popup padding
        // dimension with no vertical offset.
        viewBinding.dueDateDropdownView.setClickListener {
            DateRangeDropdown(
                context = requireContext(),
                items = dueDateFilterOptions,
                selectionListener = { dateRangeSelection ->
                    when (dateRangeSelection) {
                        // A custom range opens the picker, seeded with the current due date filter
                        is Custom -> {
                            // take(1) reads the current due date filter once and completes; the
                            // picker is seeded with that range, or null when no due date filter is
                            // set.
                            viewModel.dueDateFilter
                                .take(1)
                                .subscribe({ optional ->
                                    val dateRangePicker = DateRangePickerDialogFragment.newInstance(
                                        optional.orElse(null)?.dateRange,
                                        dateRangeSelection
                                    )
                                    // commitNow adds the picker synchronously, so the tag lookup
                                    // in the next call can find it and set its listener.
                                    childFragmentManager.beginTransaction()
                                        .add(dateRangePicker, TAG_DATE_RANGE_DIALOG_FRAGMENT)
                                        .commitNow()
                                    attachListenerToDateRangeDialogFragment()
                                }, { Timber.e(it) })
                                .addTo(disposables)
                        }
                        else ->
                            viewModel.filterDateRangeBy(
                                dateRangeSelection.toFilterDateRange()
                            )
                    }
                }
            ).showAsDropDown(
                viewBinding.dueDateDropdownView,
                resources.getDimensionPixelOffset(R.dimen.rfiv2_popup_horizontal_padding),
                0
            )
        }
        // Picking a row filters by that row's bucket; the popup's clear action passes null to
        // remove the status filter.
        viewBinding.statusDropdownView.setClickListener { dropdownView ->
            DropdownListPopupWindow(
                requireContext(),
                statusFilterItems,
                selectionListener = { viewModel.filterStatusBucketBy(it.bucket) },
                clearListener = { viewModel.filterStatusBucketBy(null) }
            ).showAsDropDown(
                dropdownView,
                true,
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
            )
        }
        // Same pattern as status: a chosen VoidedFilter is applied, and clear passes null.
        viewBinding.voidedDropdownView.setClickListener { dropdownView ->
            DropdownListPopupWindow(
                requireContext(),
                voidedFilterItems,
                selectionListener = { viewModel.filterVoidedFilterBy(it) },
                clearListener = { viewModel.filterVoidedFilterBy(null) }
            ).showAsDropDown(
                dropdownView,
                true,
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
            )
        }
        // Only records the toggle in the view model; the extra dropdowns change visibility through
        // the viewData subscription set up in onResume.
        viewBinding.expandCollapseFilterButton.setOnCheckedChangeListener { _, isChecked ->
            viewModel.viewAllFilters(isChecked)
        }
        viewBinding.clearFiltersButton.setOnClickListener { viewModel.clearFilters() }
    }

    override fun onResume() {
        super.onResume()
        // UI subscriptions exist only between onResume and onPause, so views are updated only
        // while the fragment is resumed.
        disposables += viewModel.sortType.subscribe(
            { sortTypeAdapter.check(it) }, { Timber.e(it) })
        disposables += viewModel.sortDirection.subscribe(
            { sortDirectionAdapter.check(it) }, { Timber.e(it) })
        // Reconnects each user filter to a picker dialog that the child fragment manager may have
        // restored, then shows the selected users' names, or clears the label when none are
        // selected.
        searchableUserFilters.forEach { filter ->
            subscribeToSearchableUserDialogFragment(filter)
            disposables += filter.userEntities.subscribe({ userEntities ->
                filter.dropDownView.setText(if (userEntities.isEmpty()) null else userEntities.toDisplayString(resources, ""))
            }, { Timber.e(it) })
        }
        // The label comes from the selection's own string (e.g. Overdue or a DueNext span), not
        // from the dates; with no filter the label is cleared.
        disposables += viewModel.dueDateFilter.subscribe({ dueDateFilterOptional ->
            viewBinding.dueDateDropdownView.setText(
                if (dueDateFilterOptional.isPresent) dueDateFilterOptional.get()
                    .selection.getString(resources) else null)
        }, { Timber.e(it) })
        // Gives a restored date range picker the listener again, since the one it had belonged to
        // the previous instance.
        attachListenerToDateRangeDialogFragment()
        disposables += viewModel.statusFilter.subscribe({ optionalStatusFilter ->
            viewBinding.statusDropdownView.setText(
                if (optionalStatusFilter.isPresent) resources.getString(optionalStatusFilter.get().displayStringResource) else null)
        }, { Timber.e(it) })
        disposables += viewModel.voidedFilter.subscribe({ optionalVoidedFilter ->
            viewBinding.voidedDropdownView.setText(
                if (optionalVoidedFilter.isPresent) resources.getString(optionalVoidedFilter.get().displayStringResource) else null)
        }, { Timber.e(it) })
        // Only the voided, submitter, manager and reviewer dropdowns follow this flag; ball in
        // court, status and due date stay visible.
        disposables += viewModel.viewData.subscribe({ viewData ->
            val allFiltersVisibility = if (viewData.viewAllFilters) View.VISIBLE else View.GONE
            viewBinding.voidedDropdownView.visibility = allFiltersVisibility
            viewBinding.submitterDropdownView.visibility = allFiltersVisibility
            viewBinding.managerDropdownView.visibility = allFiltersVisibility
            viewBinding.reviewerDropdownView.visibility = allFiltersVisibility
        }, { Timber.e(it) })
    }

    override fun onPause() {
        // Clearing before super stops view updates before the fragment leaves the resumed state.
        disposables.clear()
        super.onPause()
    }

    override fun onDestroyView() {
        // Dropped so the destroyed view hierarchy can be collected; any later viewBinding read
        // will throw.
        _binding = null
        super.onDestroyView()
    }

    private fun showSearchableUserDialogFragment(
        searchableUserFilter: SearchableUserFilter
    ) {
        // take(1) uses the users currently selected for this filter as the dialog's preselected
        // members, identified by user_id.
        searchableUserFilter.userEntities.take(1).subscribe({ userEntities ->
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                SearchableUserDialogFragment::class.java.classLoader!!,
                SearchableUserDialogFragment::class.java.name
            ) as SearchableUserDialogFragment
            // with on the companion brings attachArguments into scope for fragment; its return
            // value is the fragment that gets added.
            val dialogFragment = with(SearchableUserDialogFragment) {
                fragment.attachArguments(
                    positiveLabel = R.string.rfiv2_log_filter_save,
                    negativeLabel = R.string.rfiv2_log_filter_cancel,
                    defaultMembers = ArrayList(userEntities.map { it.user_id }),
                    pinnedToTopUserId = currentUserId,
                    currentUserid = currentUserId,
                    clickMode = MULTI
                )
            }
            // commitNow adds the dialog under the filter's tag, the tag that
            // subscribeToSearchableUserDialogFragment looks up.
            childFragmentManager.beginTransaction()
                .add(dialogFragment, searchableUserFilter.fragmentTag)
                .commitNow()
        }, { Timber.e(it) }).addTo(disposables)
    }

    /**
     * Does nothing when no picker exists under this tag; otherwise every result list is converted
     * to app users, each user's uid is taken from whichever variant visitWith receives, and the
     * whole id list is sent with this filter's type.
     */
    private fun subscribeToSearchableUserDialogFragment(searchableUserFilter: SearchableUserFilter) {
        (childFragmentManager.findFragmentByTag(searchableUserFilter.fragmentTag) as? SearchableUserDialogFragment)
            ?.resultUserModel()
            ?.map { userModels -> userModels.map { it.toApp() } }
            ?.subscribe({ user ->
                viewModel.filterUserBy(
                    type = searchableUserFilter.filterType,
                    userIds = user.map { it.visitWith({ it.uid }, { it.uid }) }
                )
            }, { Timber.e(it) })
            ?.let { disposables += it }
    }

    /**
     * A safe cast, so a missing picker, or a fragment of another type under that tag, leaves
     * nothing to do.
     */
    internal fun attachListenerToDateRangeDialogFragment() {
        (childFragmentManager.findFragmentByTag(TAG_DATE_RANGE_DIALOG_FRAGMENT) as? DateRangePickerDialogFragment)?.listener = (
            dateRangePickerListener
        )
    }

    /**
     * Plain holder read by onViewCreated, onResume and the dialog helpers; the userEntities stream
     * is also what seeds each picker's preselection.
     */
    class SearchableUserFilter(
        val dropDownView: DropdownView,
        val filterType: RfiV2LogViewModel.UserFilterType,
        val fragmentTag: String,
        val userEntities: Flowable<List<UserEntity>>
    )

    /**
     * A data class, so items compare by bucket; the label is the bucket's display string.
     */
    internal data class StatusDropdownItem(
        val bucket: RfiV2StatusBucket
    ) : AbstractDropdownPopupWindow.ListItem {
        override fun toLabel(resources: Resources): String =
            resources.getString(bucket.displayStringResource)
    }

    companion object {
        /**
         * Key under which newInstance stores the project uid in the arguments bundle.
         */
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"

        /**
         * Fixed tags are how dialogs are found again after a click or after recreation; each user
         * filter needs its own tag so results go to the right filter type.
         */
        private const val TAG_DATE_RANGE_DIALOG_FRAGMENT = "TAG_DATE_RANGE_DIALOG_FRAGMENT"
        private const val TAG_BALL_IN_COURT_DIALOG_FRAGMENT =
            "TAG_BALL_IN_COURT_DIALOG_FRAGMENT"
        private const val TAG_SUBMITTER_DIALOG_FRAGMENT = "TAG_SUBMITTER_DIALOG_FRAGMENT"
        private const val TAG_MANAGER_DIALOG_FRAGMENT = "TAG_MANAGER_DIALOG_FRAGMENT"
        private const val TAG_REVIEWER_DIALOG_FRAGMENT = "TAG_REVIEWER_DIALOG_FRAGMENT"

        /**
         * Builds the fragment with the project uid in its arguments; viewModel still has to be
         * assigned separately before the view is created.
         */
        fun newInstance(
            projectUid: String
        ): RfiV2LogFilterFragment {
            return RfiV2LogFilterFragment().apply {
                arguments = Bundle().apply { putString(ARG_PROJECT_UID, projectUid) }
            }
        }
    }
}
