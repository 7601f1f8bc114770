/*
 * Runs the forms home screen: a two-tab view pager (At a glance and All forms), a search bar, an
 * Epoxy list of forms and an onboarding toast. User input such as list taps, debounced search
 * text, forms-home filter changes and the clear or cancel buttons is sent as actions to
 * FormsBrowserMobius. Its render stream feeds the Epoxy controller, and its event relay drives
 * navigation: opening a report activity, switching tabs or showing the instance picker dialog.
 * Views are wired in onViewCreated, while every stream subscription is made in onResume and
 * dropped in onPause, alongside the mobius bind and unbind calls.
 */
package com.ixlebex.android.fieldreports.home.browser

import android.view.View
import android.view.inputmethod.EditorInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixlebex.alloy.widget.AlloyTabLayout
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentFormsBrowserBinding
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.fieldreports.home.browser.instancePicker.FormInstancePickerDialogFragment
import com.ixlebex.android.fieldreports.home.browser.instancePicker.FormInstancePickerDialogFragment.Companion.attachArguments
import com.ixlebex.android.fieldreports.home.epoxy.controller.FormsBrowserEpoxyController
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius
import com.ixlebex.android.fieldreports.home.viewmodel.FormsBrowserViewModel
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import java.util.concurrent.TimeUnit
import timber.log.Timber
import javax.inject.Inject

/**
 * The constructor takes injected arguments and there is no no-arg constructor, so this fragment
 * can only be created by a FragmentFactory that supplies them.
 */
class FormsBrowserFragment @Inject constructor(
    mobiusFactory: FormsBrowserMobius.Factory,
    filterFactory: FormFiltersMobius.Factory,
    private val preferences: Preferences,
    analyticsFacade: ProjectAnalyticsFacade,
    private val projectFlags: ProjectFlags,
    formRepository: FormRepository
) : Fragment(R.layout.fragment_forms_browser) {

    /**
     * Lazy, so the ViewModelProvider lookup waits until first use, after the fragment is attached.
     * It is scoped to this fragment, so every resume cycle reuses the same instance.
     */
    private val mobius: FormsBrowserMobius by lazy {
        ViewModelProvider(this, mobiusFactory).get(FormsBrowserMobius::class.java)
    }
    /**
     * Set again in each onViewCreated and nulled in onDestroyView, so no adapter outlives the view
     * it was built for.
     */
    private var formsBrowserStateAdapter: FragmentStateAdapter? = null
    private val binding by viewBinding(FragmentFormsBrowserBinding::bind)
    /**
     * Holds every subscription made in onResume. onPause calls clear rather than dispose, so the
     * same container can be reused on the next resume.
     */
    private val pauseDisposable = CompositeDisposable()
    /**
     * Built once per fragment, not per view, so it survives view recreation. An instance tap
     * dispatches both its template type uid and its own uid, while a type tap passes the template
     * object unchanged.
     */
    private val epoxyController = FormsBrowserEpoxyController(
        formRepository = formRepository,
        formInstanceListener = {
            mobius.dispatch(
                FormsBrowserMobius.Action.FormSelected(
                    typeUid = it.templateTypeUid,
                    instanceUid = it.uid
                )
            )
        },
        formTypeListener = { mobius.dispatch(FormsBrowserMobius.Action.SelectedFormTemplate(it)) }
    )

    /**
     * Scoped to the activity, so this filter state is shared with any other fragment in the
     * activity that uses the same owner and factory.
     */
    private val formFiltersViewModel: FormFiltersMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { filterFactory }
    )
    private val fieldReportAnalytics = analyticsFacade.fieldReport
    /**
     * Runs after every Epoxy build. The list is hidden only when the controller has data and that
     * data is empty; null data leaves it visible.
     */
    private val hideEmptyList = OnModelBuildFinishedListener {
        binding.formList.isVisible = epoxyController.currentData?.isEmpty() != true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setViewPager(binding, viewLifecycleOwner.lifecycle)
        setTabLayout(binding)
        setSearchInteractions(binding)
        binding.formList.setController(epoxyController)
        epoxyController.addModelBuildListener(hideEmptyList)
        handleToast(binding)
    }

    /**
     * The build listener is removed before super, so later builds of the longer-lived controller
     * cannot reach a destroyed binding.
     */
    override fun onDestroyView() {
        epoxyController.removeModelBuildListener(hideEmptyList)
        super.onDestroyView()
        formsBrowserStateAdapter = null
    }

    /**
     * The toast shows only while the onboarding preference allows it, and tapping it goes through
     * dismissToast.
     */
    private fun handleToast(binding: FragmentFormsBrowserBinding) = with(binding.toast) {
        toast.isVisible = preferences.shouldShowFormsOnboarding()
        toast.setOnClickListener { dismissToast() }
        toastTitle.setText(R.string.access_your_forms)
        toastBody.setText(R.string.forms_home_toast_message)
    }

    override fun onResume() {
        super.onResume()
        // Binding comes before the subscriptions below, mirroring onPause, which clears them
        // before unbinding.
        mobius.bindToEvents()
        // Only RenderView items reach the list; any other render data types are dropped by ofType.
        mobius.renderDataStream.ofType<FormsBrowserMobius.RenderData.RenderView>()
            .subscribe(
                { updateViewModel(it?.viewModel, it?.searchQuery) },
                Timber::e
            )
            .addTo(pauseDisposable)

        mobius.eventRelay
            .ofType<FormsBrowserMobius.Events.ShowForm>()
            .subscribe(
                {
                    // Opens the report activity with the project, template type and instance uids
                    // carried by the event.
                    startActivity(
                        FieldReportInstanceActivity.getLaunchIntent(
                            requireContext(),
                            it.projectUid,
                            it.typeUid,
                            it.instanceUid
                        )
                    )
                },
                Timber::e
            )
            .addTo(pauseDisposable)

        // Moves the pager to page 1, the All forms tab.
        mobius.eventRelay
            .ofType<FormsBrowserMobius.Events.ShowAllForms>()
            .subscribe(
                { binding.viewPager.setCurrentItem(ALL_FORMS) },
                Timber::e
            )
            .addTo(pauseDisposable)

        // The dialog is built through the child FragmentFactory so its dependencies can be
        // supplied, and it receives the type uid as an argument before it is shown.
        mobius.eventRelay
            .ofType<FormsBrowserMobius.Events.ShowFormInstanceDialogPicker>()
            .subscribe(
                {
                    (childFragmentManager.fragmentFactory
                        .instantiate(FormInstancePickerDialogFragment::class.java.classLoader!!, FormInstancePickerDialogFragment::class.java.name)
                        as FormInstancePickerDialogFragment)
                        .attachArguments(it.typeUid)
                        .show(childFragmentManager, "FormInstancePickerDialogFragment")
                },
                Timber::e
            )
            .addTo(pauseDisposable)

        // Only filter states made on the forms home (includeType set by FilteringOnFormsHome) reach
        // the browser; the form list takes the others.
        formFiltersViewModel.renderDataStream
            .filter { it.includeType }
            .subscribe(
                { mobius.dispatch(FormsBrowserMobius.Action.SetFilter(it)) },
                Timber::e
            )
            .addTo(pauseDisposable)

        // Turns search bar edits into a stream. The cancellable removes the watcher, so clearing
        // pauseDisposable detaches it. With debounce, typing "a", "ab", "abc" in quick succession
        // emits only "abc", 200 ms after the last key. debounce emits on a background scheduler,
        // so observeOn returns to the main thread before doSearch runs.
        Observable.create<String> {
            val searchBar = binding.searchBar
            val watcher = searchBar.doAfterTextChanged { editable -> it.onNext(editable.toString()) }
            it.setCancellable { searchBar.removeTextChangedListener(watcher) }
        }
            .debounce(200, TimeUnit.MILLISECONDS) // wait time between events
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { searchQuery -> doSearch(searchQuery) },
                Timber::e
            )
            .addTo(pauseDisposable)

        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.forms)
    }

    /**
     * A null query blanks the bar. setText fires the text watcher, which sends "" through the
     * debounce and dispatches another SearchQuery.
     */
    private fun updateViewModel(viewModel: FormsBrowserViewModel?, searchQuery: String?) {
        if (searchQuery == null) binding.searchBar.setText("")

        // A null or empty model hides the list without giving it to the controller, which keeps
        // its previous data. A non-empty model triggers a build, and hideEmptyList then makes the
        // list visible again.
        if (viewModel == null || viewModel.isEmpty()) {
            binding.formList.isVisible = false
        } else {
            epoxyController.setData(viewModel)
        }
    }

    /**
     * Blank queries, meaning empty or whitespace only, are not reported to analytics but are still
     * dispatched, so erasing the text resets the search.
     */
    private fun doSearch(searchQuery: String) {
        if(!searchQuery.isBlank()) {
            fieldReportAnalytics.search(searchQuery)
        }
        mobius.dispatch(FormsBrowserMobius.Action.SearchQuery(searchQuery))
    }

    /**
     * Subscriptions are cleared before unBind, the reverse of the order used in onResume.
     */
    override fun onPause() {
        super.onPause()
        pauseDisposable.clear()
        mobius.unBind()
    }

    /**
     * Positions 0 and 1 get titles, and any other position throws, so the pager adapter cannot
     * expose a third page.
     */
    private fun setTabLayout(binding: FragmentFormsBrowserBinding) {
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = getString(
                when (position) {
                    0 -> R.string.at_a_glance
                    1 -> R.string.all_forms
                    else -> throw IllegalArgumentException()
                }
            )
        }.attach()

        // Every tab selection calls dismissToast, even when the toast is already hidden, so its
        // analytics and preference calls repeat. It then logs which tab was chosen.
        binding.tabLayout.addOnAlloyTabSelectedListener(object :
            AlloyTabLayout.OnAlloyTabSelectedListener {
            override fun onAlloyTabSelected(tab: TabLayout.Tab) {
                dismissToast()
                when (tab.position) {
                    0 -> {
                        fieldReportAnalytics.atAGlanceTap()
                    }
                    1 -> {
                        fieldReportAnalytics.allFormsTap()
                    }
                }
            }
        })
    }

    /**
     * The adapter gets the view's lifecycle. With swiping off, pages change only through the tabs
     * or the ShowAllForms event.
     */
    private fun setViewPager(binding: FragmentFormsBrowserBinding, lifecycle: Lifecycle) {
        formsBrowserStateAdapter = FormsBrowserStateAdapter(lifecycle, this, childFragmentManager)
        binding.viewPager.apply { adapter = formsBrowserStateAdapter }
        // disable swipe on view pager
        binding.viewPager.isUserInputEnabled = false
    }

    private fun setSearchInteractions(binding: FragmentFormsBrowserBinding) {
        // The hint changes only when the project has FORMS_LOCATIONS enabled; otherwise the
        // layout's own hint stays.
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_LOCATIONS)) {
            binding.searchBar.hint = getString(R.string.search_ellipsis)
        }

        // Toggle icons when search bar is focused
        binding.searchBar.setOnFocusChangeListener { _, hasFocus ->
            // Hide & show clear text x button
            (if (hasFocus) ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_x_circle_filled
            ) else null).also { icon ->
                binding.searchBar.setCompoundDrawablesWithIntrinsicBounds(
                    binding.searchBar.compoundDrawables[0],
                    null,
                    icon,
                    null
                )
            }
            // Show & hide clear and cancel buttons
            binding.clearSearchText.isVisible = hasFocus
            binding.cancelSearch.isVisible = hasFocus
        }

        // Clear resets only the search query. Focus and the filters stay as they are.
        binding.clearSearchText.setOnClickListener {
            mobius.dispatch(FormsBrowserMobius.Action.ClearSearch)
        }

        // Cancel also clears every filter in the shared filter model. Clearing focus fires the
        // focus listener, which hides the clear and cancel buttons and the x icon.
        binding.cancelSearch.setOnClickListener {
            mobius.dispatch(FormsBrowserMobius.Action.ClearSearch)
            formFiltersViewModel.dispatch(FormFiltersMobius.Action.ClearAll)
            binding.searchBar.hideKeyboard()
            binding.searchBar.clearFocus()
        }

        // Activate keyboard search button
        binding.searchBar.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search key. The query itself has already been
                // dispatched by the debounced stream, so the key only closes the keyboard. Other
                // actions return false and keep their default handling.
                binding.searchBar.hideKeyboard()
                binding.searchBar.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Logs the dismissal, hides the toast and records the dismissal in preferences.
     */
    private fun dismissToast() {
        fieldReportAnalytics.dismissToast()
        binding.toast.toast.isVisible = false
        preferences.dismissedFormsOnboarding()
    }

    companion object {
        /**
         * These indices match the tab positions used by the mediator, and ALL_FORMS is the page
         * chosen by ShowAllForms.
         */
        const val AT_A_GLANCE = 0
        const val ALL_FORMS = 1
    }
}
