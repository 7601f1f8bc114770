/*
 * Hosts the submittals log and a detail pane in a master-detail layout and turns navigation events
 * into detail fragments. A fresh creation can reset the log filters and apply new ones from the
 * navigation arguments, and can record a pending jump to a referenced submittal. When a project
 * flag is on, it shows a force update dialog that the user must answer with a button. In onStart
 * it subscribes to navigation requests from a view model shared with an ancestor fragment, and to
 * a stream saying whether submittals exist. That stream sets drawer swiping, fills the split-mode
 * empty state, and runs the one-time jump to the referenced submittal once that submittal is
 * confirmed to exist.
 */
package com.ixlebex.android.acc.submittals.log

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.navArgs
import com.evrinex.analyticslib.SubmittalsUserRole
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.acc.submittals.details.GGSubmittalUsersListFragment
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsContainer
import com.ixlebex.android.acc.submittals.details.GGSubmittalsActivityLogFragment
import com.ixlebex.android.acc.submittals.details.reviewer.GGSubmittalReviewerFragment
import com.ixlebex.android.acc.submittals.log.GGSubmittalNavigationViewModel.NavigateTo.Details
import com.ixlebex.android.acc.submittals.log.GGSubmittalNavigationViewModel.NavigateTo.ReviewerDetails
import com.ixlebex.android.acc.submittals.log.GGSubmittalNavigationViewModel.NavigateTo.UsersList
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFiltersMobius
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFiltersMobius.Action.ClearAllFilters
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFiltersMobius.Action.FilterAssignedTo
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFiltersMobius.Action.FilterDueDate
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFiltersMobius.Action.FilterStatus
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalsFilterContainerFragment
import com.ixlebex.android.acc.submittals.log.filters.StatusFilterMobius
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.components.utils.ForceUpdateHelper
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.NavigatableFragment
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * The constructor takes injected dependencies, so Android cannot rebuild this fragment with its
 * default no-argument path; a fragment factory that can supply these arguments has to create it.
 */
class GGSubmittalMasterDetailFragment @Inject constructor(
    val projectFlags: ProjectFlags,
    val localFlags: LocalFlags,
    private val masterDetailViewModel: GGSubmittalMasterDetailViewModel,
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    val statusFilterMobiusFactory: StatusFilterMobius.Factory
) : BaseLogDetailsFragment() {

    /**
     * If the arguments hold a submittal id or a deep link id, the fragment routes the user
     * to that submittal's details on first launch.
     */
    private val args: GGSubmittalMasterDetailFragmentArgs by navArgs()
    /**
     * Set only on a fresh creation that references a submittal, and cleared the first time the
     * hasSubmittals stream emits. The flag is not saved in instance state, so after recreation it
     * stays false and the jump is not repeated.
     */
    private var navigateToSubmittalOnFirstLaunch = false

    private val hasReferenceToSubmittal by lazy { args.submittalUid != null || args.deeplinkUid != null }

    /**
     * Only submittalUid counts here, so a deep link id alone still allows the log-only mode.
     */
    override val isLogOnlyAllowed get() = args.submittalUid == null

    /**
     * The owner is an ancestor found through BaseLogDetailsFragment, so fragments that resolve the
     * same ancestor share this instance and their navigation requests reach the subscription in
     * onStart.
     */
    override val navigationViewModel: GGSubmittalNavigationViewModel by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )

    /**
     * Scoped to this fragment, so it survives configuration changes. Its isDismissed flag keeps
     * the dialog from showing again after a rotation once the user has answered it.
     */
    private val forceUpdateDialogViewModel by viewModels<ForceUpdateDialogViewModel>()

    /**
     * Kept so onDestroy can dismiss the showing dialog before the fragment goes away.
     */
    private var forceUpdateDialog: AlertDialog? = null

    /**
     * Shared through the same ancestor as the navigation view model, so filter actions sent here
     * reach every fragment that reads the filters from that owner.
     */
    private val submittalFiltersViewModel: GGSubmittalFiltersMobius by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { submittalFiltersViewModelFactory }
    )

    /**
     * The factory lambda sets requestedStatuses on the injected factory just before it builds the
     * view model. There are four pairs: REQUIRED with no state, and OPEN with each of three
     * states.
     */
    private val statusFilterMobius by viewModels<StatusFilterMobius> {
        statusFilterMobiusFactory.apply {
            requestedStatuses = listOf(
                    StatusFilterMobius.StatusWithState(AcsSubmittalStatus.REQUIRED, null),
                    StatusFilterMobius.StatusWithState(AcsSubmittalStatus.OPEN, AcsSubmittalState.MGR1),
                    StatusFilterMobius.StatusWithState(AcsSubmittalStatus.OPEN, AcsSubmittalState.REV),
                    StatusFilterMobius.StatusWithState(AcsSubmittalStatus.OPEN, AcsSubmittalState.MGR2)
                )
        }
    }

    override val filtersFragmentProvider = object : FiltersFragmentProvider {
        // Each read of filtersFragment creates a new instance through the child fragment factory,
        // so the filters fragment also gets its dependencies from that factory.
        override val filtersFragment: NavigatableFragment get() = childFragmentManager.fragmentFactory.instantiate(
            GGSubmittalsFilterContainerFragment::class.java.classLoader!!,
            GGSubmittalsFilterContainerFragment::class.java.name
        ) as GGSubmittalsFilterContainerFragment
    }

    /**
     * resIsSplit is passed on unchanged to the log container, which receives it through
     * attachArguments.
     */
    override fun getMasterLogFragment(resIsSplit: Int): Fragment {
        return (childFragmentManager.fragmentFactory.instantiate(
            GGSubmittalsLogContainerFragment::class.java.classLoader!!,
            GGSubmittalsLogContainerFragment::class.java.name
        ) as GGSubmittalsLogContainerFragment)
            .attachArguments(resIsSplit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null savedInstanceState means a fresh creation, not a restore after recreation or
        // process death.
        if (savedInstanceState == null && hasReferenceToSubmittal) {
            navigateToSubmittalOnFirstLaunch = true
        }

        // This block runs only on a fresh creation, so filters changed later survive recreation.
        // Clearing first makes the initial filters replace earlier
        // ones instead of adding to them.
        if (savedInstanceState == null && args.initialFilterType != null) {
            submittalFiltersViewModel.action(ClearAllFilters)
            // The overdue flag takes effect only when initialFilterType is non-null, because it is
            // checked inside this block.
            if (args.initialFilterOverdue) {
                submittalFiltersViewModel.action(FilterDueDate(DateRangeSelection.Overdue.toFilterDateRange()))
            }

            // Only "ASSIGNED" adds an extra filter. Any other value gets just the clear, the
            // optional overdue filter and the status filters.
            when (args.initialFilterType) {
                "ASSIGNED" -> {
                    // The assigned-to filter is applied asynchronously, when the current user
                    // emits, and not before onCreate returns.
                    masterDetailViewModel.getCurrentUser().subscribe { user ->
                        submittalFiltersViewModel.action(FilterAssignedTo(user, true))
                    }.addTo(disposables)
                }
            }

            // skip(1) ignores the first rendered value and acts on the next one, and firstOrError
            // ends the subscription after that single value. Each status and state pair in it
            // becomes a FilterStatus action with true.
            statusFilterMobius.renderDataStream
                .skip(1)
                .firstOrError()
                .subscribe { statuses ->
                    statuses.forEach { statusWithState ->
                        submittalFiltersViewModel.action(
                            FilterStatus(statusWithState.status, statusWithState.state, true)
                        )
                    }
                }.addTo(disposables)
        }

        // Show the force update prompt.
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_SUBMITTALS_INNER_FORCE_UPDATE) &&
            !forceUpdateDialogViewModel.isDismissed
        ) {
            // With setCancelable(false), the dialog closes only through its two buttons, and both
            // of them set isDismissed.
            forceUpdateDialog = MaterialAlertDialogBuilder(requireContext(), R.style.Alloy_Theme_Dialog)
                .setTitle(R.string.acs_submittals_version_deprecation_title)
                .setMessage(
                    getString(R.string.acs_submittals_force_update_dialog_message, getString(R.string.app_name))
                )
                .setPositiveButton(R.string.acs_submittals_version_deprecation_update) { _, _ ->
                    forceUpdateDialogViewModel.isDismissed = true
                    // The tap is reported to the view model before any attempt to open the store.
                    masterDetailViewModel.onForceUpdateUpdate()

                    // The lambdas are nested so that a failure to open the market app falls back
                    // to a web browser, and the error is logged only if that fallback also fails.
                    ForceUpdateHelper.tryOpenMarket(requireContext()) {
                        ForceUpdateHelper.tryOpenMarketViaWebBrowser(requireContext()) {
                            Timber.e("FAILED TO OPEN MARKET for ${requireActivity().application.packageName}")
                        }
                    }
                }
                .setNegativeButton(R.string.acs_submittals_version_deprecation_cancel) { _, _ ->
                    forceUpdateDialogViewModel.isDismissed = true
                    masterDetailViewModel.onForceUpdateCancel()
                }
                .setCancelable(false)
                .show()

            // Reported once each time the dialog is built and shown.
            masterDetailViewModel.onForceUpdateView()
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy, so the dialog window does not outlive the fragment.
        // The reference is then cleared.
        forceUpdateDialog?.dismiss()
        forceUpdateDialog = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // When onBackPressed does not handle the press, the callback removes itself and
            // dispatches again so the activity's default back handling runs. Without remove() the
            // dispatch would call this callback again. After this the callback stays removed for
            // the rest of the view's life.
            if (!onBackPressed()) {
                remove()
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * The action bar icon goes through the same back logic as the system back button.
     */
    override fun onClickActionbarIcon() = onBackPressed()

    override fun onStart() {
        super.onStart()

        // Navigation kinds not matched here are ignored by the else branch.
        navigationViewModel.onNavigation.subscribe { navigation ->
            when (navigation) {
                is Details -> displayDetails(navigation.uid)
                is UsersList -> displayUsersList(navigation.userIds, navigation.title)
                is ReviewerDetails -> {
                    displayReviewerDetails(
                        navigation.itemUid, navigation.stepUid, navigation.taskUid,
                        navigation.state, navigation.currentUserRole
                    )
                }
                else -> Unit
            }
        }.addTo(disposables)

        masterDetailViewModel.hasSubmittals()
            .subscribe { hasSubmittals ->
                setDrawerSwipeAllowed(hasSubmittals)
                // In split mode the empty state explains that no detail is selected when
                // submittals exist, and that the log is empty when none exist.
                if (masterDetailFragment.isSplit) {
                    detailEmptyState?.apply {
                        if (hasSubmittals) {
                            descriptionText = getString(R.string.acs_submittals_details_empty_state_description)
                            titleText = getString(R.string.acs_submittals_details_empty_state_title)
                        } else {
                            descriptionText = getString(R.string.acs_submittals_log_empty_state_description)
                            titleText = getString(R.string.acs_submittals_log_empty_state_title)
                        }
                        imageSrc = R.drawable.illustration_pages_photo_grey
                    }
                    // The empty state is visible only while the split layout shows no detail
                    // fragment.
                    detailEmptyState?.isVisible = !masterDetailFragment.hasDetail()
                }
                if (navigateToSubmittalOnFirstLaunch) {
                    // Cleared before the asynchronous existence check, so later emissions of
                    // hasSubmittals cannot start a second jump.
                    navigateToSubmittalOnFirstLaunch = false
                    val uid = args.submittalUid ?: args.deeplinkUid
                    if (uid != null) {
                        masterDetailViewModel.submittalExists(uid).subscribe { exists ->
                            if (exists) {
                                // The jump goes through the navigation view model rather than
                                // calling displayDetails directly, so the subscription above
                                // performs it like any other navigation request. If the submittal
                                // does not exist, nothing happens.
                                navigationViewModel.navigateToDetails(uid)
                            }
                        }.addTo(disposables)
                    }
                }
            }.addTo(disposables)
    }

    private fun displayDetails(itemUid: String) {
        // In split mode the empty state is hidden first. All existing details are then removed, so
        // the new details screen does not sit on top of earlier detail fragments.
        if (masterDetailFragment.isSplit) {
            detailEmptyState?.isVisible = false
        }
        masterDetailFragment.removeAllDetails()
        childFragmentManager.fragmentFactory.let { fragmentFactory ->
            fragmentFactory.instantiate(
                GGSubmittalV2DetailsContainer::class.java.classLoader!!,
                GGSubmittalV2DetailsContainer::class.java.name
            ) as GGSubmittalV2DetailsContainer
        }.attachArguments(itemUid, R.bool.is_master_detail_split).also { fragment ->
            masterDetailFragment.replaceDetail(fragment)
        }
    }

    /**
     * Unlike displayDetails, this does not remove existing details or change the empty state; it
     * only hands the users list to replaceDetail.
     */
    private fun displayUsersList(userIds: ArrayList<String>, title: String) {
        childFragmentManager.fragmentFactory.let { fragmentFactory ->
            fragmentFactory.instantiate(
                GGSubmittalUsersListFragment::class.java.classLoader!!,
                GGSubmittalUsersListFragment::class.java.name
            ) as GGSubmittalUsersListFragment
        }.attachArguments(userIds, title, R.bool.pjm_show_user_list_back).also { fragment ->
            masterDetailFragment.replaceDetail(fragment)
        }
    }

    /**
     * The step id, task id and role may be null. They are passed unchanged to the reviewer
     * fragment, which is shown in the detail pane through replaceDetail.
     */
    private fun displayReviewerDetails(
        itemUid: String,
        stepUid: String?,
        taskUid: String?,
        state: AcsSubmittalState,
        currentUserRole: SubmittalsUserRole?
    ) {
        childFragmentManager.fragmentFactory.let { fragmentFactory ->
            fragmentFactory.instantiate(
                GGSubmittalReviewerFragment::class.java.classLoader!!,
                GGSubmittalReviewerFragment::class.java.name
            ) as GGSubmittalReviewerFragment
        }.attachArguments(itemUid, stepUid, taskUid, state, currentUserRole).also { fragment ->
            masterDetailFragment.replaceDetail(fragment)
        }
    }

    private fun displayActivityLog(
        itemUid: String,
        currentUserRole: SubmittalsUserRole
    ) {
        childFragmentManager.fragmentFactory.let { fragmentFactory ->
            fragmentFactory.instantiate(
                GGSubmittalsActivityLogFragment::class.java.classLoader!!,
                GGSubmittalsActivityLogFragment::class.java.name
            ) as GGSubmittalsActivityLogFragment
        }.attachArguments(itemUid, currentUserRole).also { fragment ->
            masterDetailFragment.replaceDetail(fragment)
        }
    }

    /**
     * The flag is a plain field, so it survives configuration changes but not the loss of the
     * process, after which the dialog can show again.
     */
    class ForceUpdateDialogViewModel : ViewModel() {
        var isDismissed = false
    }
}
