/*
 * Hosts the forms home screen as a master-detail layout. The master pane is a form browser. On
 * split layouts the detail pane holds a form list, and on single-pane layouts a chosen form type
 * opens the list as a separate navigation destination. Between onStart and onStop it subscribes to
 * navigation events, filter render data and a back-handling flag, all collected in stopDisposable
 * and cleared on stop. Launch arguments (a deep-linked form instance, location filter elements, an
 * assigned-to-me flag) are read on each start and then removed or reset, so each is applied only
 * once. Filter state lives in an activity-scoped view model that the options menu reflects.
 */
package com.ixlebex.android.fieldreports.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.fieldreports.comments.bottomsheet.FormCommentMenuHelper
import com.ixlebex.android.fieldreports.comments.bottomsheet.FormCommentsBottomSheetDialog
import com.ixlebex.android.fieldreports.home.FormsHomeNavigationViewModel.NavigateTo
import com.ixlebex.android.fieldreports.home.browser.FormsBrowserFragment
import com.ixlebex.android.fieldreports.home.filter.FormFilterFragment
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.FilteringOnFormsHome
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.SetLocation
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ToggleSublocationOption
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Effect.NavToDraftAssignedToMe
import com.ixlebex.android.fieldreports.home.filter.LocationFilterBottomTabHelper
import com.ixlebex.android.fieldreports.home.formList.FormListFragment
import com.ixlebex.android.fieldreports.home.formList.FormListFragmentArgs
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Built through constructor injection, so it must be created by a fragment factory that supplies
 * these dependencies. The base class is told to use a single-master, single-detail navigator.
 */
class FormsHomeFragment @Inject constructor(
    private val projectUidArg: ProjectUid,
    analyticsFacade: ProjectAnalyticsFacade,
    filterFactory: FormFiltersMobius.Factory,
    private val locationFilterEvents: NestedElementsPickerEvents,
    private val projectFlags: ProjectFlags,
    private val formRepository: FormRepository,
    private val formCommentMenuHelper: FormCommentMenuHelper,
    private val localFlags: LocalFlags,
    private val inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory,
) : BaseLogDetailsFragment(
    MasterDetailV2Fragment.MasterDetailNavigator.Type.SingleMasterSingleDetail
) {
    private val fieldReportAnalytics: FieldReportAnalytics = analyticsFacade.fieldReport

    /**
     * Scoped to the activity and built by the injected factory, so every fragment of the same
     * activity that asks for FormFiltersMobius this way gets this instance and its filter state.
     */
    private val formFiltersViewModel by viewModels<FormFiltersMobius>(
        ownerProducer = { requireActivity() },
        factoryProducer = { filterFactory }
    )

    /**
     * Both navigation view models are activity-scoped, so selections and navigation events outlive
     * this fragment's view and are shared with sibling fragments.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels({ requireActivity() })
    override val navigationViewModel: FormsHomeNavigationViewModel by viewModels({ requireActivity() })
    /**
     * The getter instantiates a new FormFilterFragment on every access through the child fragment
     * factory, so the injected fragment receives its dependencies. Callers should not expect the
     * same instance twice.
     */
    override val filtersFragmentProvider = object : FiltersFragmentProvider {
        override val filtersFragment: BaseFiltersFragment
            get() = childFragmentManager.fragmentFactory.instantiate(
                FormFilterFragment::class.java.classLoader!!,
                FormFilterFragment::class.java.name
            ) as FormFilterFragment
    }

    /**
     * Non-null only from onViewCreated to onDestroyView, and only on single-pane layouts.
     */
    private var bottomTabHelper: LocationFilterBottomTabHelper? = null
    /**
     * Cleared, not disposed, in onStop, so the same container can collect new subscriptions on the
     * next onStart.
     */
    private val stopDisposable = CompositeDisposable()

    // /////////////////////////////////////////////////////////////////////////
    // Master-Detail-Related Overrides
    // /////////////////////////////////////////////////////////////////////////

    private var filterItem: MenuItem? = null

    /**
     * The master pane is always a FormsBrowserFragment, created through the child fragment factory
     * so its dependencies are injected.
     */
    override fun getMasterLogFragment(resIsSplit: Int): Fragment {
        return childFragmentManager.fragmentFactory.instantiate(
            FormsBrowserFragment::class.java.classLoader!!,
            FormsBrowserFragment::class.java.name
        ) as FormsBrowserFragment
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The checks run after state restore because the layout may have changed, for example on
        // rotation. When split with an empty detail pane, a default FormListFragment fills it.
        // When single-pane but a detail survived, the detail is dropped and the list for the
        // selected type, if any, opens as its own destination.
        if (!masterDetailFragment.hasDetail() && masterDetailFragment.isSplit) {
            val formListFragment = childFragmentManager.fragmentFactory.instantiate(
                FormListFragment::class.java.classLoader!!,
                FormListFragment::class.java.name
            ) as FormListFragment
            masterDetailFragment.replaceDetail(formListFragment)
        } else if (masterDetailFragment.isNotSplitAndHasDetail()) {
            masterDetailFragment.removeDetail()
            navigationViewModel.logItemSelection.value?.typeUid?.let {
                navigateToFormList(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallBack)
        formCommentMenuHelper.fragment = this
    }

    override fun onStart() {
        super.onStart()

        // FormList events lead to navigation only on single-pane layouts and are ignored here when
        // split. Any other event type is dropped.
        navigationViewModel.onNavigation.subscribe(
            { navigateTo ->
                when (navigateTo) {
                    is NavigateTo.FormList -> {
                        if (masterDetailFragment.isSplit.not()) {
                            navigateToFormList(navigateTo.typeUid)
                        }
                    }
                    NavigateTo.FormCommentBottomSheet -> {
                        childFragmentManager.fragmentFactory.instantiate(
                            FormCommentsBottomSheetDialog::class.java.classLoader!!,
                            FormCommentsBottomSheetDialog::class.java.name
                        ).let { fragment ->
                            (fragment as FormCommentsBottomSheetDialog).show(childFragmentManager, null)
                        }
                    }
                    else -> {
                        // no op
                    }
                }
            },
            { throwable ->
                Timber.e(throwable)
            }
        ).addTo(stopDisposable)

        // Marks the filter icon as activated whenever any filter is set. filterItem is null when
        // no menu exists, for example on split layouts, and then nothing changes.
        formFiltersViewModel.renderDataStream.subscribe(
            { renderData ->
                filterItem?.actionView?.isActivated = renderData.hasFilters()
            },
            { throwable ->
                Timber.e(throwable)
            }
        ).addTo(stopDisposable)

        // Inverted so that while a child handles back, this callback is disabled and the child's
        // own handling receives the press.
        navigationViewModel.childrenHandlingBack
            .map { !it }
            .subscribe(
                {
                    onBackPressedCallBack.isEnabled = it
                },
                { throwable ->
                    Timber.e(throwable)
                }
            ).addTo(stopDisposable)

        // With no form type selected, the filter model is told that filtering happens on the forms
        // home screen.
        if (navigationViewModel.logItemSelection.value?.typeUid == null) {
            formFiltersViewModel.action(FilteringOnFormsHome(true))
        }

        formCommentMenuHelper.observe(stopDisposable)

        // The order is deep link first, then location filter, then assigned-to-me. Each helper
        // consumes its argument so a later restart does not repeat it.
        handleDeepLinkToFormInstanceUid()
        handleOpenWithLocationFilter()
        handleOpenWithAssignedToMeFilter()
    }

    private fun handleOpenWithLocationFilter() {
        arguments?.let { bundle ->
            val safeArgs = FormsHomeFragmentArgs.fromBundle(bundle)

            // With two filter elements, for example, two filter models are sent in one
            // SetLocation, after enabling home filtering and the sublocation option.
            safeArgs.filterElements?.let { filterElements ->
                formFiltersViewModel.action(FilteringOnFormsHome(true))
                formFiltersViewModel.action(ToggleSublocationOption(true))
                formFiltersViewModel.dispatch(SetLocation(filterElements.map { it.toFilterModel() }))
            }
        }
        // Removed even when absent, so a restart of the fragment does not reapply the location
        // filter.
        arguments?.remove("filterElements")
    }

    private fun handleOpenWithAssignedToMeFilter() {
        arguments?.let { bundle ->
            val safeArgs = FormsHomeFragmentArgs.fromBundle(bundle)

            // This is emitted as an effect rather than an action, so it goes through the view
            // model's effect path instead of changing state through an action.
            if (safeArgs.navToDraftAssignedToMe) {
                formFiltersViewModel.effect(
                    NavToDraftAssignedToMe
                )
            }
        }
        // Reset to false rather than removed, which still keeps the next fromBundle from
        // triggering the effect again.
        arguments?.putBoolean("navToDraftAssignedToMe", false)
    }

    override fun onStop() {
        super.onStop()
        // This also stops the comment menu helper's observation, which was added to the same
        // container in onStart.
        stopDisposable.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun navigateToFormList(typeUid: String) {
        findNavController().navigate(
            R.id.forms_list,
            FormListFragmentArgs(typeUid).toBundle()
        )
    }

    // /////////////////////////////////////////////////////////////////////////
    // Options Menu Overrides
    // /////////////////////////////////////////////////////////////////////////

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Split layouts inflate no menu here, so filterItem stays null and the render subscription
        // leaves the icon alone.
        if (isMasterDetailSplit) {
            return
        }

        inflater.inflate(R.menu.menu_forms_home, menu)

        menu.findItem(R.id.forms_home_filter).apply {
            requireActionView().apply {
                // The initial activation comes from the current state. Later changes arrive
                // through the render stream subscribed in onStart.
                isActivated = formFiltersViewModel.currentState.hasFilters()
                setOnClickListener {
                    fieldReportAnalytics.openFilter()
                    filtersNavigationViewModel.setIsShowingFilters(true)
                }
            }
            // The filter action is shown only while no form type is selected.
            isVisible = navigationViewModel.logItemSelection.value?.typeUid == null
            filterItem = this
        }

        menu.findItem(R.id.forms_home_comment).also { commentItem ->
            formCommentMenuHelper.commentItem = commentItem
        }

        // The test entry stays hidden unless the local flag is on.
        if (localFlags.isEnabled(LocalFlag.FORMS_TEST_UI)) {
            menu.findItem(R.id.forms_home_ui_test_menu_item).apply {
                isVisible = true
                setOnMenuItemClickListener {
                    findNavController().navigate(R.id.navigation_forms_acc)
                    true
                }
            }
        }
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()

        // Dropped so that render updates after the menu is gone do not touch a stale item.
        filterItem = null
    }

    // /////////////////////////////////////////////////////////////////////////
    // View Lifecycle
    // /////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The location filter bottom tab is used only on single-pane layouts.
        if (!isMasterDetailSplit) {
            bottomTabHelper = LocationFilterBottomTabHelper(
                locationFilterEvents,
                view
            )
        }

        // Bound to the view lifecycle owner, so the sync icon presenter stops with this view
        // rather than with the fragment.
        inProjectSyncMenuIconPresenterFactory.create(viewLifecycleOwner).bindView(
            requireActivity()
        )
    }

    override fun onDestroyView() {
        // Destroyed before super so the helper releases its view while the view still exists.
        bottomTabHelper?.destroy()
        bottomTabHelper = null

        super.onDestroyView()
    }

    /**
     * When the base onBackPressed does not consume the press, the selection is cleared and the
     * callback removes itself before re-dispatching. Without remove(), the re-dispatched press
     * would reach this callback again.
     */
    private val onBackPressedCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (onBackPressed().not()) {
                navigationViewModel.deselectLogItem()
                remove()
                requireActivity().onBackPressed()
            }
        }
    }

    private fun handleDeepLinkToFormInstanceUid() {
        arguments?.let { bundle ->
            val safeArgs = FormsHomeFragmentArgs.fromBundle(bundle)
            val formInstanceUid = safeArgs.formInstanceUid

            // Both null and "" skip the lookup.
            if (!formInstanceUid.isNullOrEmpty()) {
                Timber.d("formInstanceUid found: $formInstanceUid")

                // Once a type uid is found, the form instance opens in FieldReportInstanceActivity
                // for this project.
                observeTypeUidForFormInstanceUid(formInstanceUid, onFound = { typeUid ->
                    requireActivity().also { activity ->
                        startActivity(
                            FieldReportInstanceActivity.getLaunchIntent(
                                activity,
                                projectUidArg.uidString,
                                typeUid,
                                formInstanceUid
                            )
                        )
                    }
                })
            }
        }
        // Removed so the instance activity is not launched again on the next onStart.
        arguments?.remove("formInstanceUid")
    }

    private fun observeTypeUidForFormInstanceUid(
        formInstanceUid: String,
        onFound: (String) -> Unit,
        onError: (() -> Unit)? = null
    ) {
        // Only the first emission is used. The subscription goes to disposables rather than
        // stopDisposable, so onStop does not cancel it. An empty list, or an empty first uid,
        // calls onError, which is null for the deep-link caller, so nothing happens in that case.
        formRepository.observeTypeUidForFormInstanceUid(formInstanceUid)
            .take(1)
            .subscribe { typeUIDs ->
                if (typeUIDs.firstOrNull().isNullOrEmpty()) {
                    onError?.invoke()
                } else {
                    Timber.d("typeUid found: ${typeUIDs.first()} now \uD83D\uDE80")
                    onFound(typeUIDs.first())
                }
            }.addTo(disposables)
    }
}
