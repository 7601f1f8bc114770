/*
 * Runs the specification filter screen on top of BaseFiltersFragment and passes state between two
 * Mobius view models. SpecificationFilterMobius, owned by the activity, holds the chosen version
 * sets, issuance dates and codes. SpecificationHomeMobius, scoped to the specs nav graph, holds
 * the specification lists. While resumed, two subscriptions on the home render stream cache its
 * data, seed the filter model with the values on offer, and re-send the stored selection. Each
 * filter emission sends the selection back to the home model and rebuilds the three drill-down
 * rows. Row taps carry enum ordinals, which onNavigateTo maps to child fragments.
 */
package com.ixlebex.specification.filters.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.specification.R
import com.ixlebex.specification.filters.fragment.specscode.SpecificationCodeParentFragment
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.filters.mobius.factory.SpecificationFilterViewModelFactory
import com.ixlebex.specification.models.Action
import com.ixlebex.specification.models.Effect
import com.ixlebex.specification.models.RenderData
import com.ixlebex.specification.viewmodels.SpecificationHomeMobius
import com.ixlebex.specification.viewmodels.factories.SpecificationHomeViewModelFactory
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.core.R as CoreR
import javax.inject.Inject

@FragmentKey(SpecificationFilterFragment::class)
@ContributesMultibinding(
    boundType = Fragment::class,
    scope = ActivityScope::class
)
class SpecificationFilterFragment @Inject constructor(
    filterFactory: SpecificationFilterViewModelFactory,
    specificationMobiusFactory: SpecificationHomeViewModelFactory
) : BaseFiltersFragment() {

    /**
     * Owned by the activity, so navigation events are shared with any other component that asks
     * the activity for this view model.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * Scoped to the navigation_specs graph entry, so destinations in that graph share one home
     * model; the factory is used only when no instance exists yet.
     */
    private val specificationHomeMobiusViewModel by navGraphViewModels<SpecificationHomeMobius>(R.id.navigation_specs) {
        specificationMobiusFactory
    }

    /**
     * Owned by the activity, so filter selections outlive this fragment's view and its recreation.
     */
    private val specificationsFilterViewModel by viewModels<SpecificationFilterMobius>(
        ownerProducer = { requireActivity() },
        factoryProducer = { filterFactory }
    )
    private val viewDisposables = CompositeDisposable()
    /**
     * Holds the two home-stream subscriptions made in onResume; cleared in onPause, so they exist
     * only while the fragment is resumed.
     */
    private val pauseDisposable = CompositeDisposable()

    /**
     * Latest copy of the full specification list, rewritten by loadSpecificationData on each home
     * emission.
     */
    private var allList: List<SpecsModel> = emptyList()
    /**
     * Last home render data; stays null until the first home emission, and while null,
     * listenToFilterChanges sends no LoadFilterListHavingSearchQuery effect.
     */
    private var specificationMobiusRenderData: RenderData? = null
    /**
     * Last filter render data, written only by listenToFilterChanges; a null value is read
     * everywhere as no selection.
     */
    private var specificationsFilterRenderData: SpecificationFilterMobius.RenderData? = null

    /**
     * The ordinals are the destination ints (CODE 0, VERSION_SET 1, ISSUANCE_DATE 2), so
     * reordering the entries changes which child fragment each row opens.
     */
    private enum class FilterNavigation {
        CODE, VERSION_SET, ISSUANCE_DATE
    }

    /**
     * we need to override navigation events with our implementation of those filter fragments.
     */
    override fun onNavigateTo(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo): DrillDownFilterFragment? =
        when (event.destination) {
            // Built through the child fragment manager's fragment factory rather than a
            // constructor call, then cast to the expected type; any unmatched destination falls to
            // null.
            FilterNavigation.VERSION_SET.ordinal ->
                childFragmentManager.fragmentFactory.instantiate(
                    SpecificationVersionSetFilterFragment::class.java.classLoader!!,
                    SpecificationVersionSetFilterFragment::class.java.name
                ) as SpecificationVersionSetFilterFragment
            FilterNavigation.ISSUANCE_DATE.ordinal ->
                childFragmentManager.fragmentFactory.instantiate(
                    SpecificationIssuanceDateFilterFragment::class.java.classLoader!!,
                    SpecificationIssuanceDateFilterFragment::class.java.name
                ) as SpecificationIssuanceDateFilterFragment
            FilterNavigation.CODE.ordinal ->
                childFragmentManager.fragmentFactory.instantiate(
                    SpecificationCodeParentFragment::class.java.classLoader!!,
                    SpecificationCodeParentFragment::class.java.name
                ) as SpecificationCodeParentFragment
            else -> null
        }

    /**
     * Both subscriptions are on the same home stream; observeSpecificationData is added first, so
     * it receives each emission before loadSpecificationData.
     */
    override fun onResume() {
        super.onResume()
        pauseDisposable.add(observeSpecificationData())
        pauseDisposable.add(loadSpecificationData())
    }

    /**
     * clear() disposes the subscriptions but keeps the composite usable, so the next onResume can
     * add to it again; dispose() would reject later additions.
     */
    override fun onPause() {
        pauseDisposable.clear()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AlloyToolbar>(AlloyR.id.toolbar).setTitle(getString(R.string.filters))
        requireContext().let { context ->
            // back arrow navigation icon
            view.findViewById<AlloyToolbar>(AlloyR.id.toolbar).navigationIcon =
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_arrow_left,
                    null
                )
        }

        // Back goes through the shared navigation model as a Back event instead of popping the
        // fragment here.
        view.findViewById<AlloyToolbar>(AlloyR.id.toolbar).setNavigationOnClickListener {
            filtersNavigationViewModel.navigateTo(
                FiltersNavigationViewModel.NavigationEvent.Back
            )
        }
    }

    /**
     * While a drill-down is shown, its container becomes visible and nested scrolling of the
     * filter list is turned off; false reverses both.
     */
    private fun setDrillDownActive(isActive: Boolean) {
        requireView().findViewById<EpoxyRecyclerView>(CoreR.id.filtersRecyclerView)
            .isNestedScrollingEnabled = !isActive
        requireView().findViewById<View>(CoreR.id.drillDownFragment).isVisible = isActive
    }

    /**
     * Builds the code, version set and issuance date rows in that order from the cached filter
     * data; when that data is null, each row has an empty selection. Each tap routes the row's
     * enum ordinal through navigateTo.
     */
    private fun getFilterList(): List<FiltersItem> {
        val filterItems = mutableListOf<FiltersItem>()
        run {
            val title = getString(R.string.code_filter)
            filterItems.add(
                FiltersItem.TextFiltersItem(
                    { navigateTo(FilterNavigation.CODE.ordinal) },
                    0,
                    title,
                    fetchSelectedSpecificationCodes(specificationsFilterRenderData?.childParentMappingCodeFilteredData ?: mapOf<String, List<SpecsModel>>())
                )
            )
        }
        run {
            val title = getString(R.string.version_set)
            filterItems.add(
                FiltersItem.TextFiltersItem(
                    { navigateTo(FilterNavigation.VERSION_SET.ordinal) },
                    0,
                    title,
                    specificationsFilterRenderData?.versionFilterSet?.toList() ?: emptyList()
                )
            )
        }
        run {
            val title = getString(R.string.issuance_date)
            filterItems.add(
                FiltersItem.TextFiltersItem(
                    { navigateTo(FilterNavigation.ISSUANCE_DATE.ordinal) },
                    0,
                    title,
                    specificationsFilterRenderData?.issuanceDateFilterSet?.toList() ?: emptyList()
                )
            )
        }
        return filterItems
    }

    /**
     * Flattens the code mapping into display text, each parent key followed by its children's spec
     * names; for example {"P": [spec named "P-1", spec named "P-2"]} gives ["P", "P-1", "P-2"]. An
     * empty map gives an empty list.
     */
    private fun fetchSelectedSpecificationCodes(childParentMappingCodeFilteredData: Map<String, List<SpecsModel>>): List<CharSequence> {
        val selectedCods: MutableList<CharSequence> = mutableListOf()
        if (childParentMappingCodeFilteredData.isNotEmpty()) {
            childParentMappingCodeFilteredData.entries.forEach {
                val parentCodes = it.key
                val childCods = it.value
                selectedCods.add(parentCodes)

                if (childCods != null) {
                    selectedCods.addAll(childCods.map { it.specName })
                }
            }
        }
        return selectedCods
    }

    /**
     * Same walk as fetchSelectedSpecificationCodes, but children contribute their id uidString and
     * the result is a Set. For example {"P": [id "u1"], "Q": [id "u1"]} yields {"P", "u1", "Q"},
     * because the duplicate id is dropped.
     */
    private fun fetchSelectedSpecificationCodesSet(childParentMappingCodeFilteredData: Map<String, List<SpecsModel>>): Set<String> {
        val selectedCods: MutableList<String> = mutableListOf()
        if (childParentMappingCodeFilteredData.isNotEmpty()) {
            childParentMappingCodeFilteredData.entries.forEach {
                val parentCodes = it.key
                val childCods = it.value
                selectedCods.add(parentCodes)

                if (childCods != null) {
                    selectedCods.addAll(childCods.map { it.id.uidString })
                }
            }
        }
        return selectedCods.toSet()
    }

    /**
     * Handles the destination in this fragment through the base onNavigationEvent;
     * dispatchNavigationTo instead posts the event, with an optional payload, to the
     * activity-shared navigation model.
     */
    private fun navigateTo(navigateTo: Int) {
        onNavigationEvent(
            FiltersNavigationViewModel.NavigationEvent.NavigateTo(
                destination = navigateTo
            )
        )
    }

    private fun dispatchNavigationTo(navigateTo: Int, payload: Any? = null) {
        filtersNavigationViewModel.navigateTo(
            FiltersNavigationViewModel.NavigationEvent.NavigateTo(
                destination = navigateTo,
                payload = payload
            )
        )
    }

    /**
     * Caches each home emission, then re-sends the stored selection. It stops early when no
     * version, date or code is selected. It sends LoadFilterList and flags IsFilterAdded(true)
     * only when the full list is non-empty. For example, with one version selected and a list of
     * 5, both are sent; with nothing selected, neither is.
     */
    private fun observeSpecificationData(): Disposable {
        return specificationHomeMobiusViewModel.renderDataStream.subscribe { specificationMobiusRenderData ->
            this.specificationMobiusRenderData = specificationMobiusRenderData

            val childParentMappingCodeFiltered = specificationsFilterRenderData?.childParentMappingCodeFilteredData ?: mutableMapOf()
            val childParentMappingCodeFilteredSet = fetchSelectedSpecificationCodesSet(childParentMappingCodeFiltered)

            val allSpecificationsList = specificationMobiusRenderData.allSpecificationsList?.toList() ?: emptyList()
            val versionFilterSet = specificationsFilterRenderData?.versionFilterSet
            val issuanceDateFilterSet = specificationsFilterRenderData?.issuanceDateFilterSet

            if(versionFilterSet.isNullOrEmpty() && issuanceDateFilterSet.isNullOrEmpty() && childParentMappingCodeFilteredSet.isEmpty()) return@subscribe

            if(allSpecificationsList.isNotEmpty()) {
                specificationHomeMobiusViewModel.effect(
                    Effect.LoadFilterList(
                        versionFilterSet ?: emptySet(),
                        issuanceDateFilterSet ?: emptySet(),
                        childParentMappingCodeFilteredSet,
                        allSpecificationsList
                    )
                )
                specificationHomeMobiusViewModel.action(Action.IsFilterAdded(true))
            }
        }
    }

    /**
     * Seeds the filter model with the values available in the home list, so the drill-downs have
     * options to show.
     */
    private fun loadSpecificationData(): Disposable {
        return specificationHomeMobiusViewModel.renderDataStream.subscribe { renderData ->
            this.allList = renderData.allSpecificationsList?.toList() ?: emptyList()

            // An empty list returns early. The guard below returns unless the filter data shows a
            // version set, issuance date set or code mapping that is present and empty. If the
            // filter data is still null, each `!= true` test holds, so nothing is sent until a
            // later home emission.
            if (allList.isEmpty()) return@subscribe
            // Initial filter sets are only sent while one of the available sets is still empty.
            if(specificationsFilterRenderData?.versionSet?.isEmpty() != true
                && specificationsFilterRenderData?.issuanceDate?.isEmpty() != true
                && specificationsFilterRenderData?.childParentMappingCodeFilter?.isEmpty() != true) return@subscribe
            // distinct keeps the first-seen order of version names.
            val availableVersionSets = allList.map { it.versionSetName }.distinct()

            // Each issued date is cut to its date part; missing dates become one empty entry
            // through orEmpty, and distinct collapses repeats.
            val availableIssuanceDate = allList.map { item ->
                item.issuedDate?.let { with(DateTimeExtensions) { it.toDateOnly() } }.orEmpty()
            }.distinct()

            val availableChildParentMappingCode = renderData.childParentMapping
            val availableParentCode = renderData.parentSpecificationList

            // The filter model sorts the dates newest first before they go out as the available
            // issuance dates.
            specificationsFilterViewModel.effect(
                SpecificationFilterMobius.Effect.InitialFilterSets(
                    availableVersionSets,
                    specificationsFilterViewModel.sortIssuedDatesInDescendingOrder(availableIssuanceDate),
                    data = availableParentCode,
                    parentChildSpecMapping = availableChildParentMappingCode
                )
            )
        }
    }

    /**
     * On each filter emission, caches it and updates the home model's filter-added flag. It then
     * asks the home model to reload with the selection, search query and lists. Finally it redraws
     * the rows.
     */
    override fun listenToFilterChanges(): Disposable {
        return specificationsFilterViewModel.renderDataStream
            .subscribe { data ->
                specificationsFilterRenderData = data

                val childParentMappingCodeFiltered = specificationsFilterRenderData?.childParentMappingCodeFilteredData ?: mutableMapOf()
                val childParentMappingCodeFilteredSet = fetchSelectedSpecificationCodesSet(childParentMappingCodeFiltered)

                // Read synchronously from the home model, so the flag is set only once the full
                // list is loaded.
                val currentState = specificationHomeMobiusViewModel.currentState
                //  Only flag whether a filter is selected once specifications are loaded.
                if (!currentState.allSpecificationsList.isNullOrEmpty()) {
                    // With no version, no date and an empty code set, IsFilterAdded(false) is
                    // sent; any single selection, such as one issuance date, sends true.
                    if (data.versionFilterSet.isEmpty() &&
                        data.issuanceDateFilterSet.isEmpty() &&
                        childParentMappingCodeFilteredSet.isEmpty()
                    ) {
                        specificationHomeMobiusViewModel.action(Action.IsFilterAdded(false))
                    } else {
                        specificationHomeMobiusViewModel.action(Action.IsFilterAdded(true))
                    }
                }

                // Skipped until observeSpecificationData has cached home data; null lists from the
                // home data are sent as empty lists.
                specificationMobiusRenderData?.let { specificationMobiusRenderData ->
                    specificationHomeMobiusViewModel.effect(
                        Effect.LoadFilterListHavingSearchQuery(
                            selectedVersionList = data.versionFilterSet,
                            selectedIssuredDateList = data.issuanceDateFilterSet,
                            selectedSpecificationCode = childParentMappingCodeFilteredSet,
                            query = specificationMobiusRenderData.searchQuery,
                            parentList = specificationMobiusRenderData.parentSpecificationList ?: emptyList(),
                            filterList = specificationMobiusRenderData.filteredSpecification ?: emptyList(),
                            allList = specificationMobiusRenderData.allSpecificationsList ?: emptyList(),
                            fileDirPath = "${activity?.applicationContext?.filesDir}/",
                            isFilterApplied = specificationMobiusRenderData.isFilterApplied
                        )
                    )
                }
                // Rows are rebuilt from the newly cached filter data after the home effects are
                // sent.
                updateFilters(getFilterList(), emptyList(), emptyList(), false, false)
            }
    }

    override fun onSortOrderClicked(isAscending: Boolean) {
        // no-op
    }

    /**
     * The callback is removed before onBackPressed, so the activity's back dispatch does not come
     * back into the same callback.
     */
    private fun onBackPressedReceived(callback: OnBackPressedCallback) {
        callback.remove()
        requireActivity().onBackPressed()
    }

    /**
     * Issuance date, version set and code filters are cleared as three separate actions, in that
     * order.
     */
    override fun onClearAllClicked() {
        specificationsFilterViewModel.action(SpecificationFilterMobius.Action.ClearIssuanceDateSetFilter)
        specificationsFilterViewModel.action(SpecificationFilterMobius.Action.ClearVersionSetFilter)
        specificationsFilterViewModel.action(SpecificationFilterMobius.Action.ClearSpecificationCodeFilter)
    }

    /**
     * Disposes view-bound subscriptions before the base class tears the view down.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * requireArguments throws when no arguments were set; a missing key gives 0 through
     * Bundle.getInt.
     */
    private fun getNavGraphId(): Int = requireArguments().getInt(KEY_NAVIGATION_ID)

    companion object {
        // Argument key under which getNavGraphId reads the navigation id.
        const val KEY_NAVIGATION_ID = "key_navigation_id"
    }
}
