/*
 * Displays the form instances of one template type, driven by a Mobius loop whose render stream
 * feeds an Epoxy controller, the empty-state view and the toolbar menu items. Filter and sort
 * state live in an activity-scoped FormFiltersMobius, and each filter emission is forwarded into
 * the list loop as a SetFilter action. On a single-pane layout the filters sit in a bottom-sheet
 * drawer with a scrim and a back-press callback. In the master-detail split, template selection
 * comes from FormsHomeNavigationViewModel and filter back events from FiltersNavigationViewModel.
 * All stream subscriptions are made in onResume and cleared in onPause, so they exist only while
 * the fragment is resumed.
 */
package com.ixlebex.android.fieldreports.home.formList

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.interfaces.OnActionBarIconClickHandler
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment.ScrimFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentFormListBinding
import com.ixlebex.android.domain.flags.LocalFlag.FORMS_TEST_UI
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.ProjectMode.BUILD
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.fieldreports.comments.bottomsheet.FormCommentMenuHelper
import com.ixlebex.android.fieldreports.home.FormsHomeNavigationViewModel
import com.ixlebex.android.fieldreports.home.filter.FormFilterFragment
import com.ixlebex.android.fieldreports.home.filter.FormFilters
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearAll
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearSortType
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.FilteringOnFormsHome
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.SetSortType
import com.ixlebex.android.fieldreports.home.filter.LocationFilterBottomTabHelper
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.FORMS_ARCHIVE_DELETE_FORM_TEMPLATE_ENHANCEMENTS_MOBILE
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.FORMS_DUE_DATE
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

/**
 * Constructor-injected, so it must be created through a FragmentFactory that supplies these
 * dependencies, not through the default no-argument path.
 */
class FormListFragment @Inject constructor(
    private val mobiusFactory: FormListMobius.Factory,
    filterFactory: FormFiltersMobius.Factory,
    analyticsFacade: ProjectAnalyticsFacade,
    private val locationFilterEvents: NestedElementsPickerEvents,
    private val projectFlags: ProjectFlags,
    private val projectMode: ProjectMode,
    private val formCommentMenuHelper: FormCommentMenuHelper,
    private val localFlags: LocalFlags,
) : Fragment(R.layout.fragment_form_list), OnActionBarIconClickHandler {

    /**
     * Owned by the activity, so the filter and sort state outlives this fragment's view and is
     * shared with other fragments that request it with the same owner.
     */
    private val formFiltersViewModel by viewModels<FormFiltersMobius>(ownerProducer = { requireActivity() }) {
        filterFactory
    }

    /**
     * Created on first access, not at construction; the type uid is null when the fragment has no
     * arguments.
     */
    private val mobius by lazy { mobiusFactory.create(this, arguments?.let { FormListFragmentArgs.fromBundle(it) }?.typeUid) }

    /**
     * The callbacks reach mobius only when invoked, so building the controller does not force the
     * lazy loop. The status-expansion switch is read once here and is true only in BUILD mode with
     * FORMS_STATUS_EXPANSION enabled.
     */
    private val controller = FormListController(
        { mobius.dispatch(FormListMobius.Action.ToggledHeader(it)) },
        { mobius.dispatch(FormListMobius.Action.SelectedForm(it.fieldReportInstanceUid)) },
        projectMode == BUILD && projectFlags.isEnabled(FORMS_STATUS_EXPANSION)
    )

    /**
     * Exists only between onViewCreated and onDestroyView on the single-pane layout.
     */
    private var bottomTabHelper: LocationFilterBottomTabHelper? = null
    /**
     * Set by the child attach listener registered in onAttach, and stays null until
     * FormFilterFragment attaches.
     */
    private var filterFragment: FormFilterFragment? = null
    private val binding: FragmentFormListBinding by viewBinding(FragmentFormListBinding::bind)
    /**
     * Cleared, never disposed, in onPause, so the same container is refilled on every onResume.
     */
    private val pauseDisposable = CompositeDisposable()
    private val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(ownerProducer = { requireActivity() })
    private val navigationViewModel by viewModels<FormsHomeNavigationViewModel>(ownerProducer = { requireActivity() })
    private val fieldReportAnalytics = analyticsFacade.fieldReport

    private var filterMenuItem: MenuItem? = null
    private var newFormMenuItem: MenuItem? = null
    private var sortMenuItem: MenuItem? = null

    /**
     * Looked up on each access, so it throws if read while no view exists.
     */
    private val drawer: FragmentContainerView
        get() = requireView().findViewById(R.id.list_drawer)

    /**
     * One-shot flag set by the sort menu items and consumed by scrollToTopListener.
     */
    private var shouldScrollToTop = false

    /**
     * Runs after each model build. For example, choosing "sort by date" sets the flag, the
     * re-sorted list reaches setData, the build finishes, and the list jumps to position 0 once
     * before the flag is reset.
     */
    private val scrollToTopListener = OnModelBuildFinishedListener {
        if (shouldScrollToTop) {
            binding.formList.scrollToPosition(0)
            shouldScrollToTop = false
        }
    }

    /**
     * Registers a new sheet callback on each call, so it belongs in onViewCreated, where each view
     * has a fresh drawer.
     */
    private fun handleFilterDrawer() {
        // A restored child fragment is reused, so a recreated view never gets a second filter
        // fragment. commitNow attaches it synchronously, so the attach listener fills
        // filterFragment before this method continues.
        if (childFragmentManager.findFragmentById(R.id.list_drawer) == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.list_drawer,
                    childFragmentManager.fragmentFactory
                        .instantiate(
                            FormFilterFragment::class.java.classLoader!!,
                            FormFilterFragment::class.java.name
                        ) as FormFilterFragment
                )
                .commitNow()
        }

        // The drawer always starts hidden, whatever state it was inflated or restored in.
        hideBottomSheet()

        BottomSheetBehavior.from(drawer).addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            // When the user drags the sheet away, this clears the shared "showing filters" state
            // and removes the scrim, as an explicit hide does.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    filtersNavigationViewModel.setIsShowingFilters(false)
                    hideBottomSheet()
                    hideKeyboard(true)
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so it also catches a filter fragment that the child manager
        // restores before onViewCreated runs.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is FormFilterFragment) {
                filterFragment = fragment
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        formCommentMenuHelper.fragment = this

        // Only the single-pane layout intercepts back. Passing `this` as the owner ties the
        // callback to the fragment's lifecycle.
        if (!isSplit()) {
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                onBackPressed = { onBackPressedReceived(this@addCallback) }
            )
        }
    }

    /**
     * With the sheet open, the filter fragment may consume back for its own inner navigation; only
     * a non-true result, including null, hides the sheet. With the sheet hidden, selection,
     * filters and sort are reset.
     */
    private fun onBackPressedReceived(callback: OnBackPressedCallback) {
        if (BottomSheetBehavior.from(drawer).state != BottomSheetBehavior.STATE_HIDDEN) {
            if (filterFragment?.onBack() != true) {
                hideBottomSheet()
            }
        } else {
            navigationViewModel.deselectLogItem()
            filtersNavigationViewModel.setIsShowingFilters(false)
            formFiltersViewModel.action(ClearAll)
            formFiltersViewModel.action(ClearSortType)
            // The callback must be removed before re-dispatching back, or the activity's back
            // press would route straight into this handler again.
            callback.remove()
            requireActivity().onBackPressed()
        }
    }

    private fun handleMobiusObservations() {
        // Evaluated once per onResume, so a flag change takes effect on the next resume.
        val isArchiveFlagEnable = projectFlags.isEnabled(FORMS_ARCHIVE_DELETE_FORM_TEMPLATE_ENHANCEMENTS_MOBILE) && projectMode == BUILD
        val renderData = mobius.renderDataStream
            .ofType<FormListMobius.RenderData.Data>()
        renderData
            .apply {
                // `apply` subscribes here and returns the same stream, so the template-title
                // mapping below is a second, independent subscription.
                subscribe({ data ->
                    formFiltersViewModel.action(FilteringOnFormsHome(false))

                    // An inactive type with no forms gets the archived message; this check takes
                    // priority over the split and single-pane branches.
                    if (isArchiveFlagEnable && data.typeStatus == "inactive" && data.displayList.isEmpty()) {
                        handleEmptyState(isArchived = true, isNotInitialized = false, isEmpty = data.displayList.isEmpty())
                    } else {
                        when {
                            // Split mode picks drawable and text through handleEmptyState, while
                            // single-pane only toggles the visibility of the empty view's existing
                            // content.
                            isSplit() -> handleEmptyState(
                                isNotInitialized = false,
                                isEmpty = data.displayList.isEmpty()
                            )

                            else -> binding.emptyState.isVisible = data.displayList.isEmpty()
                        }
                    }
                    sortMenuItem?.isVisible = !data.displayList.isEmpty()
                    // Filtering stays reachable while filters are active even if they emptied the
                    // list, so the user can still clear them.
                    filterMenuItem?.isVisible =
                        !data.displayList.isEmpty() || formFiltersViewModel.currentState.hasFilters()
                    binding.formList.isVisible = !data.displayList.isEmpty()
                    // Triggers an Epoxy model build, after which scrollToTopListener may scroll.
                    controller.setData(FormListControllerData(data.displayList, data.largeDataUIds))
                }, Timber::e)
                    .addTo(pauseDisposable)
            }
            .map { data -> data.templateTitle }
            .subscribe(
                binding.templateTitle::setText,
                Timber::e
            )
            .addTo(pauseDisposable)

        // New-form visibility is recomputed on every Data emission, overriding the value set in
        // onCreateOptionsMenu.
        renderData
            .map(FormListMobius.RenderData.Data::renderDataOf)
            .subscribe({ newFormData ->
                val flag = projectMode == BUILD && projectFlags.isEnabled(FORMS_ARCHIVE_DELETE_FORM_TEMPLATE_ENHANCEMENTS_MOBILE)
                // With BUILD mode and the archive flag on, an inactive type hides the item even
                // when instances can be created. For example, canCreateInstances true with
                // typeStatus "inactive" gives hidden; with the flag off it gives visible.
                newFormMenuItem?.isVisible = when {
                    flag -> newFormData.canCreateInstances && newFormData.typeStatus != "inactive"
                    else -> newFormData.canCreateInstances
                }
            }, Timber::e)
            .addTo(pauseDisposable)

        // Only the split layout reacts to the uninitialized state, by showing the "select a form"
        // prompt.
        mobius.renderDataStream
            .ofType<FormListMobius.RenderData.NotInitialized>()
            .filter { isSplit() }
            .subscribe(
                { handleEmptyState(isNotInitialized = true, isEmpty = false) },
                Timber::e
            )
            .addTo(pauseDisposable)

        // Each ShowForm event opens the instance screen for the given project, type and instance
        // uids.
        mobius.eventRelay
            .ofType<FormListMobius.Events.ShowForm>()
            .subscribe(
                { form ->
                    startActivity(
                        FieldReportInstanceActivity.getLaunchIntent(
                            requireContext(),
                            form.projectUid,
                            form.typeUid,
                            form.instanceUid
                        )
                    )
                },
                Timber::e
            )
            .addTo(pauseDisposable)

        // The list loop can request that every filter be cleared; the request goes to the shared
        // filter loop.
        mobius.eventRelay
            .ofType<FormListMobius.Events.ResetFilters>()
            .subscribe(
                { formFiltersViewModel.dispatch(ClearAll) },
                Timber::e
            )
            .addTo(pauseDisposable)
    }

    private fun handleSplitNavigation() {
        // In the split layout, the template picked in the master pane sets this list's type.
        navigationViewModel.logItemSelection.subscribe({
            mobius.dispatch(FormListMobius.Action.SelectedTemplateType(it.typeUid))
        }, Timber::e)
            .addTo(pauseDisposable)

        filtersNavigationViewModel.navigationEvents.ofType<FiltersNavigationViewModel.NavigationEvent.Back>()
            .subscribe({
                // A Back event closes the filters only if the filter fragment does not consume it.
                if (filterFragment?.onBack() != true) {
                    filtersNavigationViewModel.setIsShowingFilters(false)
                }
            }, Timber::e).addTo(pauseDisposable)
    }

    /**
     * Goes through the activity's back dispatch, so on the single-pane layout it reaches
     * onBackPressedReceived.
     */
    override fun onClickActionbarIcon(): Boolean {
        requireActivity().onBackPressed()
        return true
    }

    /**
     * Menu items are cached here and cleared in onDestroyOptionsMenu, so render subscriptions that
     * fire without a menu skip them through the `?.` calls.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_form_list, menu)
        filterMenuItem = menu.findItem(R.id.forms_list_filter)?.also {
            it.requireActionView().apply {
                // The activated state marks active filters and is kept current later by
                // handleFormFilterObservations.
                isActivated = formFiltersViewModel.currentState.hasFilters()
                setOnClickListener {
                    fieldReportAnalytics.openFilter()
                    filtersNavigationViewModel.setIsShowingFilters(true)
                }
            }
        }

        sortMenuItem = menu.findItem(R.id.sort_item)
        newFormMenuItem = menu.findItem(R.id.create_new)

        // The current state may not map to Data; then isNotEmpty is false and only active filters
        // keep the filter item visible.
        val data = (mobius.stateMapper(mobius.currentState) as? FormListMobius.RenderData.Data)
        val isNotEmpty = !data?.displayList.isNullOrEmpty()
        filterMenuItem?.isVisible =
            isNotEmpty || formFiltersViewModel.currentState.hasFilters()
        sortMenuItem?.isVisible = isNotEmpty

        // Due-date sorting is offered only in BUILD mode with FORMS_DUE_DATE enabled.
        if (projectMode == BUILD && projectFlags.isEnabled(FORMS_DUE_DATE)) {
            sortMenuItem?.subMenu?.findItem(R.id.menu_sort_by_due_date)?.isVisible = true
        }

        // In the split layout the item also needs a selected template. The inactive-type check is
        // applied afterwards, by the render subscription.
        newFormMenuItem?.isVisible = (!isSplit() || navigationViewModel.logItemSelection.value?.typeUid != null) && canCreateInstances()

        formCommentMenuHelper.setCommentItem(menu.findItem(R.id.forms_list_comment), isSplit())

        // The test-UI entry stays hidden unless the local flag is on.
        if (localFlags.isEnabled(FORMS_TEST_UI)) {
            menu.findItem(R.id.forms_list_ui_test_menu_item)?.apply {
                isVisible = true
                setOnMenuItemClickListener {
                    findNavController().navigate(R.id.navigation_forms_acc)
                    true
                }
            }
        }
    }

    private fun canCreateInstances(): Boolean {
        // Returns false when the state maps to null or to a non-Data render state.
        return mobius.stateMapper(mobius.currentState)?.let { it as? FormListMobius.RenderData.Data }?.canCreateInstances == true
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        filterMenuItem = null
        sortMenuItem = null
        newFormMenuItem = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // In the split layout, this list is popped off the nav stack when it is the current
        // destination.
        if (isSplit()) {
            if (findNavController().currentDestination?.id == R.id.forms_list) {
                findNavController().navigateUp()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the listener and the drawer setup, so the first render after onResume
        // has a controller to build into.
        binding.formList.setController(controller)

        controller.addModelBuildListener(scrollToTopListener)

        requireActivity().title = getString(R.string.forms)

        handleFilterDrawer()
        // The bottom-tab helper is given the drawer id and is only created on the single-pane
        // layout, matching the back callback in onCreate.
        if (!isSplit()) {
            bottomTabHelper =
                LocationFilterBottomTabHelper(locationFilterEvents, view, R.id.list_drawer)
        }
    }

    override fun onDestroyView() {
        // Releases view-bound helpers before the view goes away; the listener is removed so the
        // controller, which outlives the view, does not keep it.
        bottomTabHelper?.destroy()
        bottomTabHelper = null
        controller.removeModelBuildListener(scrollToTopListener)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each sort option arms the scroll flag before dispatching, so the rebuild it causes ends
        // at the top. Unknown ids return false so other menu handlers can process them.
        when (item.itemId) {
            R.id.menu_sort_by_status -> {
                shouldScrollToTop = true
                formFiltersViewModel.dispatch(SetSortType(FormListMobius.Sort.STATUS))
            }
            R.id.menu_sort_by_date -> {
                shouldScrollToTop = true
                formFiltersViewModel.dispatch(SetSortType(FormListMobius.Sort.DATE))
            }
            R.id.menu_sort_by_creator -> {
                shouldScrollToTop = true
                formFiltersViewModel.dispatch(SetSortType(FormListMobius.Sort.CREATOR))
            }
            R.id.menu_sort_by_due_date -> {
                shouldScrollToTop = true
                formFiltersViewModel.dispatch(SetSortType(FormListMobius.Sort.DUE_DATE))
            }
            R.id.create_new -> {
                // Creation is routed through the list loop, which answers with ShowForm on
                // eventRelay.
                mobius.dispatch(FormListMobius.Action.NewForm)
            }
            else -> return false
        }
        return true
    }

    private fun updateEmptyState(
        @DrawableRes drawableRes: Int?,
        @StringRes title: Int?,
        @StringRes description: Int?,
    ) {
        with(binding.emptyState) {
            // Passing all three values as null hides the view; any non-null value shows it, with
            // the missing parts left empty.
            isVisible = !(drawableRes == null && title == null && description == null)
            imageSrc = drawableRes
            titleText = title?.let { getString(it) }
            descriptionText = description?.let { getString(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume because onPause clears every subscription; the navigation wiring
        // is chosen by layout.
        handleMobiusObservations()
        if (isSplit()) {
            handleSplitNavigation()
        } else {
            handleFilterNavigation()
        }

        handleFormFilterObservations()
        // The comment helper's subscriptions share pauseDisposable, so they are also dropped on
        // pause.
        formCommentMenuHelper.observe(pauseDisposable)
    }

    private fun handleFormFilterObservations() {
        formFiltersViewModel.renderDataStream.subscribe(
            { currentFilters: FormFilters ->

                filterMenuItem?.actionView?.isActivated = currentFilters.hasFilters()

                // Filters with includeType set are not forwarded, so the list keeps its previous
                // filter.
                if (!currentFilters.includeType) {
                    mobius.action(FormListMobius.Action.SetFilter(currentFilters))
                }
            },
            Timber::e
        ).addTo(pauseDisposable)
    }

    private fun handleFilterNavigation() {
        // Only true emissions open the sheet; closing is handled by Back events, the scrim and the
        // sheet callback.
        filtersNavigationViewModel.isShowingFilters()
            .filter { it }
            .subscribe({ showBottomSheet() })
            .addTo(pauseDisposable)

        filtersNavigationViewModel.navigationEvents.subscribe(
            { event ->
                when (event) {
                    is FiltersNavigationViewModel.NavigationEvent.Back -> {
                        if (filterFragment?.onBack() != true) {
                            hideBottomSheet()
                        }
                    }
                    is FiltersNavigationViewModel.NavigationEvent.NavigateTo -> filterFragment?.onNavigationEvent(event)
                }
            },
            Timber::e
        ).addTo(pauseDisposable)
    }

    override fun onPause() {
        super.onPause()
        // Clearing, rather than disposing, leaves the container usable for the next onResume.
        pauseDisposable.clear()
    }

    private fun hideBottomSheet() {
        // Setting HIDDEN can fire the sheet callback, which calls this method again; the scrim
        // lookup below then finds nothing or repeats a removal.
        BottomSheetBehavior.from(drawer).state = BottomSheetBehavior.STATE_HIDDEN

        childFragmentManager.findFragmentById(R.id.list_scrim_container)?.let {
            childFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .remove(it)
                .commit()
        }

        binding.listScrimContainer.apply {
            // Makes the scrim container non-clickable again so touches reach the list underneath.
            setOnClickListener(null)
            isClickable = false
        }
    }

    private fun showBottomSheet() {
        hideKeyboard(true)
        // Opens to the collapsed state, not expanded, and dismisses the keyboard first.
        BottomSheetBehavior.from(drawer).state = BottomSheetBehavior.STATE_COLLAPSED
        // The scrim fragment is added only if none exists, so repeated "show" emissions do not
        // stack scrims.
        if (childFragmentManager.findFragmentById(R.id.list_scrim_container) == null) {
            childFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.list_scrim_container, ScrimFragment())
                .commit()
        }

        // Tapping the scrim closes the sheet.
        binding.listScrimContainer.setOnClickListener { hideBottomSheet() }
    }

    /**
     * Priority is archived, then not initialized, then empty, then nothing. For example,
     * isNotInitialized true with isEmpty false shows the "select a form" prompt, while both false
     * hides the view.
     */
    private fun handleEmptyState(isArchived: Boolean = false, isNotInitialized: Boolean, isEmpty: Boolean) {
        if (isArchived) {
            updateEmptyState(
                R.drawable.illustration_clipboard_weather_grey,
                R.string.no_form_to_display,
                R.string.forms_cannot_be_created_from_archived_templates
            )
        }
        else if (isNotInitialized) {
            updateEmptyState(R.drawable.illustration_clipboard_weather_grey, R.string.select_a_form_from_the_list, null)
        } else if (isEmpty) {
            updateEmptyState(R.drawable.ic_empty_folder_template, R.string.no_forms_to_be_found, null)
        } else {
            updateEmptyState(null, null, null)
        }
    }

    private fun isSplit(): Boolean {
        // Decided by the isMasterDetailSplit extension, which is read fresh on every call.
        return isMasterDetailSplit
    }

    companion object {
        const val TYPE_UID = "type_uid"

        /**
         * Merges type_uid into any existing arguments instead of replacing them, and returns the
         * same fragment for chaining.
         */
        fun FormListFragment.attachArguments(typeUid: String) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments()
                .apply {
                    putAll(Bundle().apply { putString(TYPE_UID, typeUid) })
                }
        }
    }
}
