/*
 * Runs the RFI log screen as a master list with a detail area. It reads its launch arguments
 * lazily and sets up the shared filter state in onCreate, either restoring the saved filters or
 * applying a preset. In onStart it opens a deeplinked or referenced RFI, sets up the maintenance
 * screen and empty state, and subscribes to navigation events. Each event is turned into a detail
 * fragment, or into a dialog for locations on split layouts. onStop saves the filters unless a
 * preset was applied, and onDestroyView clears any selected RFI.
 */
package com.ixlebex.android.ggrfi.master

import com.ixlebex.android.components.comments.AcsCommentsFragment.Companion.attachArguments
import com.ixlebex.android.ggrfi.details.responses.fragment.AcsRfiReviewersResponseFragment.Companion.attachArguments
import com.ixlebex.android.ggrfi.details.AcsRfiEditableDetailsFragment.Companion.attachArguments
import com.ixlebex.android.components.locations.lbs.core.LBSFragment.Companion.attachArguments
import com.ixlebex.android.components.locations.lbs.core.LBSDialogFragment.Companion.attachArguments
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.drawerlayout.widget.DrawerLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evrinex.analyticslib.RfiEditOrigin
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.R
import com.ixlebex.android.components.acsRfis.AcsRfiUsersListFragment
import com.ixlebex.android.components.acsRfis.create.AcsRfiShortCreateFragment
import com.ixlebex.android.components.acsRfis.enums.AcsRfiStatusWithSubStatus
import com.ixlebex.android.components.acsRfis.extensions.isMaintenanceModeOn
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel.NavigateTo
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel.ReviewersResponseData
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel.SelectedItem
import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.ggrfi.log.maintenance.MaintenanceScreenTablet
import com.ixlebex.android.components.locations.lbs.core.LBSDialogFragment
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.rfi.RfiAssignLocationDialogFragment
import com.ixlebex.android.components.locations.lbs.rfi.RfiAssignLocationFragment
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment
import com.ixlebex.android.core.drillDownViews.UserListSource
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.acsRfi.AcsRfiUid
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import com.ixlebex.android.ggrfi.details.AcsRfiEditableDetailsFragment
import com.ixlebex.android.ggrfi.details.responses.fragment.AcsRfiReviewersResponseFragment
import com.ixlebex.android.ggrfi.details.transitions.premr.AcsRfiTransitionDisplayer
import com.ixlebex.android.ggrfi.log.AcsRfiLogFragment
import com.ixlebex.android.ggrfi.log.AcsRfiMasterDetailViewModel
import com.ixlebex.android.ggrfi.log.filters.AcsRfiFilterFragment
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode
import com.ixlebex.pgfoundation.models.comment.CommentType
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Its dependencies are injected through the constructor, so it must itself be created through a
 * FragmentFactory. The base class is given the single-master, multiple-detail navigator type,
 * which lets several details stack behind one master log.
 */
class AcsRfiMasterDetailFragment @Inject constructor(
    private val navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
    private val filtersViewModelFactory: AcsRfiFilterViewModel.Factory,
    private val masterDetailViewModel: AcsRfiMasterDetailViewModel,
    private val analytics: AcsRfiAnalytics,
    private val flagBearer: AcsRfiFlagBearer,
    private val commentEvents: AcsCommentsFragment.AnalyticsExternalEvents
) : BaseLogDetailsFragment(MasterDetailV2Fragment.MasterDetailNavigator.Type.SingleMasterMultipleDetail) {

    companion object {
        /**
         * Used as the tag when the location dialog is shown on split layouts.
         */
        val TAG: String = AcsRfiMasterDetailFragment::class.java.simpleName

        const val DRAWER_DIRECTION = Gravity.END
    }

    /**
     * Read lazily, so arguments only need to be attached before first use. A missing key fails
     * with a NullPointerException from the non-null assertion, and missing arguments fail in
     * requireArguments.
     */
    private val projectUid: String by lazy { requireArguments().getString(Args.PROJECT_UID)!! }
    /**
     * This value is cached on first read. handleDeeplink reads the arguments bundle directly
     * instead, so removing the key there has no effect on this property.
     */
    private val rfiUidDeeplink: String? by lazy { requireArguments().getString(Args.DEEPLINK_UID) }
    /**
     * A non-null value means the screen was opened to link a referenced RFI. In that case the
     * log-only layout is refused, the RFI opens on every onStart, and the edit origin passed to
     * details is forced to NONE.
     */
    private val pickedReferencedRfi: String? by lazy { requireArguments().getString(Args.RFI_REFERENCE_UID) }
    /**
     * Falls back to an empty string when the launcher did not pass an origin. It is then forwarded
     * unchanged to the editable details fragment.
     */
    private val navigationSource: String by lazy { requireArguments().getString(Args.ORIGIN, "") }

    /**
     * When non-null, onCreate replaces the restored filters with a preset, and onStop skips saving
     * filters, so the preset never overwrites the saved ones.
     */
    private val initialFilterType: String? by lazy { requireArguments().getString(Args.INITIAL_FILTER_TYPE) }
    /**
     * A missing key reads as false, so no overdue range is applied unless it is set explicitly.
     */
    private val initialFilterOverdue: Boolean by lazy { requireArguments().getBoolean(Args.INITIAL_FILTER_OVERDUE) }

    /**
     * Scoped to the activity, so any fragment of the same activity that uses the same factory
     * shares this instance and its navigation and selection streams.
     */
    override val navigationViewModel: AcsRfiNavigationViewModel by activityViewModels { navigationViewModelFactory }
    private val filtersViewModel: AcsRfiFilterViewModel by activityViewModels { filtersViewModelFactory }
    private lateinit var drawerLayoutOldLook: DrawerLayout
    /**
     * The owner lambda returns the activity, so this view model is activity-scoped as well, even
     * though it uses viewModels rather than activityViewModels.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels({ requireActivity() })

    override val filtersFragmentProvider: BaseLogDetailsFragment.FiltersFragmentProvider =
        object : BaseLogDetailsFragment.FiltersFragmentProvider {
            // The getter runs on every access, so each read makes a new filter fragment through
            // the child factory instead of reusing one.
            override val filtersFragment: BaseFiltersFragment get() =
                childFragmentManager.fragmentFactory.instantiate(
                    AcsRfiFilterFragment::class.java.classLoader!!,
                    AcsRfiFilterFragment::class.java.name
                ) as AcsRfiFilterFragment
        }

    object Args {
        const val PROJECT_UID = "projectUid"
        const val DEEPLINK_UID = "deeplink_uid"
        const val RFI_REFERENCE_UID = "rfi_reference_uid"
        const val ORIGIN = "origin"
        const val INITIAL_FILTER_TYPE = "initialFilterType"
        const val INITIAL_FILTER_OVERDUE = "initialFilterOverdue"
    }

    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * resIsSplit is ignored, so the same log fragment is used for split and single-pane layouts.
     * The child factory is used so the fragment's injected constructor can be satisfied.
     */
    override fun getMasterLogFragment(resIsSplit: Int): Fragment =
        childFragmentManager.fragmentFactory.instantiate(
            AcsRfiLogFragment::class.java.classLoader!!,
            AcsRfiLogFragment::class.java.name
        ) as AcsRfiLogFragment


    /**
     * The log may be shown on its own only when no referenced RFI is being linked.
     */
    override val isLogOnlyAllowed: Boolean
        get() = pickedReferencedRfi == null

    /**
     * Works only on split layouts while maintenance mode is on; in every other case nothing is
     * changed. It fills the Compose container with the tablet maintenance screen and shows that
     * screen only if the relay says it should be shown again. The offline banner is shown only for
     * ALLOW_OFFLINE.
     */
    private fun setMaintenanceView() {
        val isMaintenanceModeOn = navigationViewModel.maintenanceMode.isMaintenanceModeOn()
        if (masterDetailFragment.isSplit && isMaintenanceModeOn) {
            detailMaintenanceScreenContainer?.apply {
                // Ties the composition to the view tree lifecycle, so it is disposed when the
                // fragment view is destroyed and not left running on a dead view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MaintenanceScreenTablet()
                }
            }

            // blockingFirst blocks the calling thread until the relay supplies a value, and this
            // runs on the onStart path.
            val isMaintenanceScreenVisible = navigationViewModel.displayMaintenanceScreenAgainRelay.blockingFirst()
            if (isMaintenanceScreenVisible) {
                // The empty state and the maintenance screen share the detail area, so the empty
                // state is hidden before the maintenance screen is shown.
                setEmptyStateVisibility(false)
                setMaintenanceScreenVisibility(isVisible = isMaintenanceModeOn)
            }

            val shouldDisplayBanner = isMaintenanceModeOn && navigationViewModel.maintenanceMode == RfiMaintenanceMode.ALLOW_OFFLINE
            setBannerVisibility(isVisible = shouldDisplayBanner)
        }
    }

    /**
     * Showing always sets the container to fully opaque and visible. Hiding acts only if the
     * container is visible at that moment. It then records through the view model that the screen
     * should not be shown again, and hides the banner with it. Opening any detail therefore
     * dismisses maintenance for later onStart calls that consult the relay.
     */
    private fun setMaintenanceScreenVisibility(isVisible: Boolean) {
        if (isVisible) {
            detailMaintenanceScreenContainer?.apply {
                alpha = 1f
                visibility = View.VISIBLE
            }
        } else if (detailMaintenanceScreenContainer?.visibility == View.VISIBLE) {
            detailMaintenanceScreenContainer?.apply {
                alpha = 0f
                visibility = View.GONE
            }
            navigationViewModel.dontDisplayMaintenanceScreenAgain()
            setBannerVisibility(isVisible = false)
        }
    }

    /**
     * Both containers come from the base class and may be null. With a null view, each of these
     * setters does nothing.
     */
    private fun setBannerVisibility(isVisible: Boolean) {
        detailMaintenanceBanner?.apply {
            visibility = when (isVisible) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }

    private fun setEmptyStateVisibility(isVisible: Boolean) {
        detailEmptyState?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The callback is registered with this fragment as lifecycle owner, so the dispatcher enables
     * it only while the fragment is started and drops it when the fragment is destroyed. When the
     * base onBackPressed reports nothing handled, the callback turns itself off and sends the
     * press again, so the next handler or the activity default runs. It stays disabled afterwards.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!onBackPressed()) {
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a preset, the filters saved in onStop are restored. With a preset, all filters
        // are cleared and the three open statuses are applied. For example, type "ASSIGNED" with
        // overdue true also gets the overdue due-date range and, once getCurrentUser emits, the
        // current user as ball-in-court. Any other non-null type gets only the statuses and the
        // optional overdue range.
        if (initialFilterType == null) {
            filtersViewModel.restoreFilters()
        } else {
            filtersViewModel.clearAllFilters()
            filtersViewModel.setStatusesList(
                listOf(
                    AcsRfiStatusWithSubStatus.OPEN_ANSWERED,
                    AcsRfiStatusWithSubStatus.OPEN_REVIEW,
                    AcsRfiStatusWithSubStatus.OPEN_SUBMISSION
                )
            )
            if (initialFilterOverdue) {
                filtersViewModel.setDueDateRange(DateRangeSelection.Overdue.toFilterDateRange())
            }
            if (initialFilterType == "ASSIGNED") {
                // The ball-in-court filter is set asynchronously when the user arrives, so it can
                // land after the other filters. The subscription is tracked in disposables.
                masterDetailViewModel.getCurrentUser()
                    .subscribe { user -> filtersViewModel.setBallInCourtUser(user, true) }
                    .addTo(disposables)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Every onStart runs these steps again. Each step depends on the arguments still being
        // present, so a deeplink removed after a successful open does not reopen, while a
        // referenced RFI opens each time.
        handleDeeplink()
        pickedReferencedRfi?.let {
            displayEditableDetails(it, RfiEditOrigin.RFI_MODULE, isAfterCreate = false)
            // Publishes the referenced RFI as the selected log item, which also feeds the
            // selection stream used by handleEmptyState and onDestroyView.
            navigationViewModel.logItemSelection.accept(SelectedItem(AcsRfiUid(it)))
        }
        setMaintenanceView()
        handleEmptyState()

        // Routes each navigation event to a detail fragment. Comments, details, create, users
        // lists and response details replace the current detail. Locations become a dialog on
        // split layouts. RemoveDetailFragment is ignored here. For TransitionMR, the fragment
        // built by the transition displayer becomes the detail.
        navigationViewModel
            .onNavigation
            .subscribe({ navigateTo ->
                when (navigateTo) {
                    is NavigateTo.Comments -> displayComments(navigateTo.rfiId)
                    is NavigateTo.CreateRfi -> displayShortCreateRfi()
                    is NavigateTo.EditableDetails -> displayEditableDetails(
                        navigateTo.rfiId.uid,
                        navigateTo.editOrigin,
                        navigateTo.isAfterCreate
                    )
                    is NavigateTo.UsersList -> displayUsersList(navigateTo.projectUid, navigateTo.userIds, navigateTo.title)
                    is NavigateTo.UsersListSingleSelect -> displayUsersListSingleSelect(
                        navigateTo.projectUid,
                        navigateTo.userIds,
                        navigateTo.title,
                        navigateTo.selectedUserId,
                        navigateTo.source,
                        navigateTo.respondedUserIds
                    )
                    is NavigateTo.UsersListMultiSelect -> displayUsersListMultiSelect(
                        navigateTo.projectUid,
                        navigateTo.userIds,
                        navigateTo.title,
                        navigateTo.selectedUserIds,
                        navigateTo.source,
                        navigateTo.respondedUserIds,
                        navigateTo.maxAssignees,
                        navigateTo.displayRolesAndCompanies
                    )
                    is NavigateTo.RemoveDetailFragment -> Unit
                    is NavigateTo.TransitionMR -> AcsRfiTransitionDisplayer().displayMRTransition(
                        callingFragment = this@AcsRfiMasterDetailFragment,
                        transitionName = navigateTo.transitionName,
                        statusToTransitionTo = navigateTo.statusToTransitionTo,
                        projectUid = projectUid
                    ).let {
                        masterDetailFragment.replaceDetail(it)
                    }
                    is NavigateTo.Locations -> displayLocations(navigateTo.rfiId, navigateTo.customId, navigateTo.selectedLocations)
                    is NavigateTo.ResponseDetails -> displayResponseDetails(navigateTo.responseData)
                }
            }, {
                // An error is logged, and by Rx rules it ends this subscription, so later
                // navigation events go unhandled until the next onStart subscribes again.
                Timber.e(it)
            })
            .addTo(disposables)

        // Only CommentAdded events are kept, and each reports the comment's destination uid to
        // analytics.
        commentEvents.events
            .ofType(AcsCommentsFragment.Event.CommentAdded::class.java)
            .subscribe {
                analytics.commentAdd(it.comment.destinationUid)
            }
            .addTo(disposables)
        setDrawerSwipeAllowed(true)
    }

    /**
     * After a state restore on split layouts, the empty state is shown exactly when the
     * master-detail holds no detail, so a restored detail is not covered by it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (masterDetailFragment.isSplit) {
            setEmptyStateVisibility(!masterDetailFragment.hasDetail())
        }
    }

    /**
     * Opens the deeplinked RFI when the user has access to it, otherwise goes back to the project list.
     */
    private fun handleDeeplink() {
        // The access check comes first. Without permission, the project list is launched and the
        // activity is finished, whether or not a deeplink was passed. With permission, the uid is
        // read from the bundle on each call, and the method returns early when it is absent.
        masterDetailViewModel.hasAccessPermissions()
            .subscribe { hasPermissions ->
                if (hasPermissions) {
                    arguments?.let {
                        val uid = it.getString(Args.DEEPLINK_UID) ?: return@subscribe

                        masterDetailViewModel.isRFIFromDeeplinkExistsInDB(deepLinkId = uid)
                            .subscribe { isExists ->
                                if (isExists) {
                                    displayEditableDetails(uid, RfiEditOrigin.RFI_MODULE, isAfterCreate = false)
                                    // Removing the key stops later onStart calls from reopening
                                    // the same RFI. When the RFI is not found, the key is kept, so
                                    // the next onStart checks again and shows the toast again.
                                    arguments?.remove(Args.DEEPLINK_UID)
                                } else {
                                    // The toast cannot be dismissed, and it needs the fragment
                                    // view, because requireView throws if the view is gone when
                                    // the lookup emits.
                                    AlloyToast.make(
                                        requireView(),
                                        AlloyToast.Config(
                                            isDismissible = false,
                                            title = getString(com.ixlebex.android.ggrfi.R.string.rfi_not_found)
                                        )
                                    ).show()
                                }
                            }.addTo(disposables)
                    }
                } else {
                    requireActivity().startActivity(ProjectListActivity.getLaunchIntent(requireActivity()))
                    requireActivity().finish()
                }
            }.addTo(disposables)
    }

    override fun onStop() {
        super.onStop()
        // Filters are saved only when they were not preset, which matches the restore branch in
        // onCreate.
        if (initialFilterType == null) {
            filtersViewModel.backupFilters()
        }
        onBackPressedCallback?.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // blockingFirst waits for the current selection. The log item is deselected only when an
        // RFI id is set, so leaving the view does not leave a stale selection in the
        // activity-scoped view model.
        if (navigationViewModel.isAnyRfiSelected().blockingFirst().rfiId != null) {
            navigationViewModel.deselectLogItem()
        }
    }

    /**
     * On split layouts, the empty state and the maintenance screen are hidden first, and hiding
     * the maintenance screen also marks it as dismissed. After a create, the detail stack is
     * cleared, so the new RFI replaces the create form instead of stacking on it.
     */
    private fun displayEditableDetails(itemUid: String, rfiOrigin: RfiEditOrigin, isAfterCreate: Boolean) {
        if (masterDetailFragment.isSplit) {
            setEmptyStateVisibility(false)
            setMaintenanceScreenVisibility(isVisible = false)
        }

        if (isAfterCreate) {
            masterDetailFragment.removeAllDetails()
        }

        val editableDetailsFragment = childFragmentManager.fragmentFactory.instantiate(
            AcsRfiEditableDetailsFragment::class.java.classLoader!!,
            AcsRfiEditableDetailsFragment::class.java.name
        ) as AcsRfiEditableDetailsFragment

        // The edit origin is taken from the event or caller unless a referenced RFI is being
        // linked; in that case it is always NONE.
        masterDetailFragment.replaceDetail(
            (editableDetailsFragment).attachArguments(
                projectUid = projectUid,
                rfiUid = itemUid,
                showBackBooleanRes = R.bool.pjm_show_user_list_back,
                fromReference = false,
                editOrigin = if (pickedReferencedRfi != null) { // have to force the rfi edit origin to NONE when linking
                    RfiEditOrigin.NONE
                } else {
                    rfiOrigin
                },
                navigationSource = navigationSource
            )
        )
    }

    /**
     * Only the empty state is hidden here; the maintenance screen's visibility is left as it is.
     */
    private fun displayComments(itemUid: String) {
        if (masterDetailFragment.isSplit) {
            setEmptyStateVisibility(false)
        }

        val commentsFragment = childFragmentManager.fragmentFactory.instantiate(
            AcsCommentsFragment::class.java.classLoader!!,
            AcsCommentsFragment::class.java.name
        ) as AcsCommentsFragment

        masterDetailFragment.replaceDetail(
            with(AcsCommentsFragment) {
                commentsFragment.attachArguments(
                    projectUid,
                    itemUid,
                    commentType = CommentType.GG_RFI
                )
            }
        )
    }

    /**
     * The detail stack is always cleared before the create form is shown, so create never stacks
     * over an open RFI.
     */
    private fun displayShortCreateRfi() {
        if (masterDetailFragment.isSplit) {
            setEmptyStateVisibility(false)
            setMaintenanceScreenVisibility(isVisible = false)
        }

        masterDetailFragment.removeAllDetails()

        val shortRfiFragment = childFragmentManager.fragmentFactory.instantiate(
            AcsRfiShortCreateFragment::class.java.classLoader!!,
            AcsRfiShortCreateFragment::class.java.name
        ) as AcsRfiShortCreateFragment

        // These keys are plain strings rather than Args constants, so they must match whatever
        // keys the create fragment reads.
        shortRfiFragment.arguments = Bundle().apply {
            putString("project_uid", projectUid)
            putString("ORIGIN", "RFI_MODULE")
        }

        masterDetailFragment.replaceDetail(shortRfiFragment)
    }

    /**
     * Both branches end as Unit. On split layouts, the location picker is shown as a dialog over
     * the whole screen. On single-pane layouts, it is pushed as a detail.
     */
    private fun displayLocations(rfiId: String, rfiCustomId: String, selectedLocations: List<String>) =
        if (masterDetailFragment.isSplit) {
            (childFragmentManager.fragmentFactory.instantiate(
                    RfiAssignLocationDialogFragment::class.java.classLoader!!,
                    RfiAssignLocationDialogFragment::class.java.name
                ) as RfiAssignLocationDialogFragment).attachArguments(
                rfiId,
                selectedLocations,
                rfiCustomId
            ).show(childFragmentManager, TAG)
        } else {
            val rfiAssignLocationFragment = childFragmentManager.fragmentFactory.instantiate(
                RfiAssignLocationFragment::class.java.classLoader!!,
                RfiAssignLocationFragment::class.java.name
            ) as RfiAssignLocationFragment
            masterDetailFragment.replaceDetail(
                (rfiAssignLocationFragment).attachArguments(
                    entityUid = rfiId,
                    entityCustomId = rfiCustomId,
                    selectedLocationsIds = selectedLocations
                )
            )
        }

    /**
     * Like comments, only the empty state is hidden; the maintenance screen is not touched.
     */
    private fun displayResponseDetails(responseData: ReviewersResponseData) {
        if (masterDetailFragment.isSplit) {
            setEmptyStateVisibility(false)
        }

        val responseDetailsFragment = childFragmentManager.fragmentFactory.instantiate(
            AcsRfiReviewersResponseFragment::class.java.classLoader!!,
            AcsRfiReviewersResponseFragment::class.java.name
        ) as AcsRfiReviewersResponseFragment

        masterDetailFragment.replaceDetail((responseDetailsFragment).attachArguments(responseData))
    }

    /**
     * A read-only user list. It passes no selection type and no selected ids, and it sends an
     * empty responded list and no roles or companies.
     */
    private fun displayUsersList(
        projectUid: String,
        userIds: ArrayList<String>,
        title: String
    ) {
        childFragmentManager.fragmentFactory
            .instantiate(
                AcsRfiUsersListFragment::class.java.classLoader!!,
                AcsRfiUsersListFragment::class.java.name
            ).apply {
                val fragment = this as AcsRfiUsersListFragment
                masterDetailFragment.replaceDetail(
                    with(AcsRfiUsersListFragment) {
                        attachArguments(
                            fragment = fragment,
                            projectUid = projectUid,
                            userIds = userIds,
                            title = title,
                            showBackBooleanRes = R.bool.pjm_show_user_list_back,
                            fromReference = false,
                            displayRolesAndCompanies = false,
                            respondedUserIds = arrayListOf()
                        )
                    }
                )
            }
    }

    /**
     * Null userIds becomes an empty list. A single selected id is wrapped in a one-element list,
     * and null gives an empty selection. For example, "u1" becomes ["u1"].
     */
    private fun displayUsersListSingleSelect(
        projectUid: String,
        userIds: ArrayList<String>?,
        title: String,
        selectedUserId: String?,
        source: UserListSource,
        respondedUserIds: ArrayList<String> = arrayListOf()
    ) {
        val fragmentManager = childFragmentManager
        fragmentManager.fragmentFactory
            .instantiate(
                AcsRfiUsersListFragment::class.java.classLoader!!,
                AcsRfiUsersListFragment::class.java.name
            ).apply {
                val fragment = this as AcsRfiUsersListFragment
                masterDetailFragment.replaceDetail(
                    with(AcsRfiUsersListFragment) {
                        attachArguments(
                            fragment = fragment,
                            projectUid = projectUid,
                            userIds = userIds ?: arrayListOf(),
                            title = title,
                            showBackBooleanRes = R.bool.pjm_show_user_list_back,
                            selectedUserIds = selectedUserId?.let { arrayListOf(it) } ?: arrayListOf(),
                            selectionType = BaseItemListFragment.Companion.ListSelectionType.SINGLE,
                            fromReference = false,
                            source = source,
                            displayRolesAndCompanies = false,
                            respondedUserIds = respondedUserIds
                        )
                    }
                )
            }
    }

    /**
     * Null lists become empty. maxAssignees and the roles-and-companies flag are passed straight
     * through, with defaults of 0 and false when a caller leaves them out.
     */
    private fun displayUsersListMultiSelect(
        projectUid: String,
        userIds: ArrayList<String>?,
        title: String,
        selectedUserIds: ArrayList<String>?,
        source: UserListSource,
        respondedUserIds: ArrayList<String> = arrayListOf(),
        maxAssignees: Int = 0,
        displayRolesAndCompanies: Boolean = false
    ) {
        val fragmentManager = childFragmentManager
        fragmentManager.fragmentFactory
            .instantiate(
                AcsRfiUsersListFragment::class.java.classLoader!!,
                AcsRfiUsersListFragment::class.java.name
            ).apply {
                val fragment = this as AcsRfiUsersListFragment
                masterDetailFragment.replaceDetail(
                    with(AcsRfiUsersListFragment) {
                        attachArguments(
                            fragment = fragment,
                            projectUid = projectUid,
                            userIds = userIds ?: arrayListOf(),
                            title = title,
                            showBackBooleanRes = R.bool.pjm_show_user_list_back,
                            selectedUserIds = selectedUserIds ?: arrayListOf(),
                            selectionType = BaseItemListFragment.Companion.ListSelectionType.MULTI,
                            fromReference = false,
                            source = source,
                            displayRolesAndCompanies = displayRolesAndCompanies,
                            respondedUserIds = respondedUserIds,
                            maxAssignees = maxAssignees
                        )
                    }
                )
            }
    }

    /**
     * combineLatest emits only after all three streams have emitted at least once. It then emits
     * again on each change, as a triple of selection, filter and list state.
     */
    private fun handleEmptyState() {
        Observable.combineLatest(
            navigationViewModel.isAnyRfiSelected(),
            navigationViewModel.hasFilter(),
            navigationViewModel.hasRfis(),
            { rfiUid, hasFilter, hasRfis -> Triple(rfiUid.rfiId != null, hasFilter, hasRfis) }
        )
            .subscribe({ (isAnyRfiSelected, hasFilter, hasRfis) ->
                detailEmptyState?.apply {
                    // Only the texts are chosen here; visibility is handled elsewhere. The checks
                    // run in order: no RFIs, then active filter, then nothing selected. For
                    // example, RFIs present, a filter set and nothing selected shows the filter
                    // message. With RFIs, no filter and a selection, the previous texts are kept.
                    when {
                        !hasRfis -> {
                            titleText = getString(R.string.rfi_list_empty_state_title)
                            descriptionText = getString(R.string.rfi_list_empty_state_body)
                        }
                        hasFilter -> {
                            titleText = getString(R.string.rfi_filters_empty_state_title)
                            descriptionText = getString(R.string.rfi_filters_empty_state_description)
                        }
                        !isAnyRfiSelected -> {
                            titleText = getString(R.string.rfi_list_details_empty_state_title)
                            descriptionText = getString(R.string.rfi_list_details_empty_state_body)
                        }
                    }
                    // The illustration is set on every emission, whichever branch ran.
                    imageSrc = R.drawable.illustration_pages_q_and_a_grey
                }
            }, { Timber.e(it) })
            .addTo(disposables)
    }
}
