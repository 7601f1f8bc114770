/*
 * Builds and drives the asset filter screen. It subscribes to the nav-graph-scoped
 * AssetFiltersViewModel's render stream, turns each state into filter, sort and custom-attribute
 * rows, and sends row clicks back to that view model as Actions. The view model answers with
 * FilterEvents, which processFilterEvent turns into destination ordinals; onNavigateTo then maps
 * each ordinal to a drill-down child fragment, first posting SetupCustomAttributeFilter where an
 * attribute is edited. In embedded mode, navigation and Back are handled inside this fragment and
 * filter changes are reported through AssetFilterEvents; otherwise navigation goes through the
 * shared FiltersNavigationViewModel.
 */
package com.ixlebex.assets.filters

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.assets.tracking.AssetFilterEvent
import com.ixlebex.android.components.assets.tracking.AssetFilterEvents
import com.ixlebex.android.components.extensions.onlyIf
import com.ixlebex.android.components.filters.addNavGraphId
import com.ixlebex.android.components.filters.attachArguments
import com.ixlebex.android.components.filters.location.LocationsFilterConfig
import com.ixlebex.android.components.filters.location.LocationsFilterFragment
import com.ixlebex.android.components.navigation.facades.AssetFiltersFacade
import com.ixlebex.android.components.navigation.facades.AssetFiltersFacadeArgs
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.utils.getFullGraph
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.filters.BaseFiltersMobius
import com.ixlebex.android.core.filters.BaseSearchableFilterFragment
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.assets.R
import com.ixlebex.assets.di.CategoryPickerEvents
import com.ixlebex.assets.filters.customAttributes.CustomAttributesSelectorFragment
import com.ixlebex.assets.filters.date.AssetDateFilterPicker
import com.ixlebex.assets.filters.entityTypeSelector.EntityTypeSelectorFragment
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.assets.filters.mobius.FiltersState
import com.ixlebex.assets.filters.mobius.canShowAllCA
import com.ixlebex.assets.filters.nested.NestedFilterProvider
import com.ixlebex.assets.filters.numeric.NumericFilterFragment
import com.ixlebex.assets.filters.select.SelectFilterFragment
import com.ixlebex.assets.filters.status.AssetStatusFilterFragment
import com.ixlebex.assets.filters.text.TextInputFilterFragment
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.utils.toStringResource
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.assets.CustomAttributeDataType
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeType
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortOrder
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.lang.ref.WeakReference
import timber.log.Timber
import javax.inject.Inject

/**
 * Keyed and multibound in the activity scope both as a Fragment and as an AssetFiltersFacade, so
 * the same constructor-injected class serves both lookups. Delegating DatesDelegate supplies
 * helpers such as parseDate, used when date custom attributes are rendered.
 */
@FragmentKey(AssetsFiltersFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = AssetFiltersFacade::class)
class AssetsFiltersFragment @Inject constructor(
    private val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
    @CategoryPickerEvents private val categoryPickerEvents: NestedElementsPickerEvents,
    datesDelegate: DatesDelegate,
    val projectFlags: ProjectFlags,
) : BaseFiltersFragment(),
    DatesDelegate by datesDelegate,
    AssetFiltersFacade {

    /**
     * Field-injected sink for filter-change events; only notifyFilterChanged uses it, and only in
     * embedded mode.
     */
    @Inject
    lateinit var assetFilterEvents: AssetFilterEvents

    @Inject
    lateinit var locationPickerEvents: NestedElementsPickerEvents

    /**
     * Every row click lambda holds only this weak reference. A FiltersItem kept by the list after
     * the view is gone then cannot keep the fragment alive, and once the reference is cleared in
     * onDestroyView those lambdas do nothing.
     */
    private lateinit var fragmentWeakReference: WeakReference<AssetsFiltersFragment>

    /**
     * Navigation arguments that supply hideAppbar, isEmbedded and sourceFeature; isEmbeddedFilter
     * and sourceFeature read them on each call.
     */
    private val facadeArgs: AssetFiltersFacadeArgs by navArgs()

    /**
     * The project flag is read once per fragment instance, on first access, and then reused by
     * category, row and systems decisions.
     */
    private val usingSystems by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)
    }

    /**
     * Holds every subscription tied to the view's lifetime. onDestroyView calls clear(), which
     * disposes the contents but leaves the container usable when a new view is created.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Order matters: the weak reference must exist before rows are built, picker listeners and the
     * source feature are set before events are observed, and the embedded check adds its Back
     * subscription last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so rows built during the base setup already find
        // this lateinit initialised; reading it earlier would throw.
        fragmentWeakReference = WeakReference(this)

        super.onViewCreated(view, savedInstanceState)

        // Each call returns a disposable that joins viewDisposables, so picker selections are only
        // forwarded while the view exists.
        startListeningPickerEvents()

        // Sent on every view creation, so the shared view model always knows which feature opened
        // the filters.
        getAssetFiltersViewModel().action(Action.SetSourceFeature(sourceFeature()))

        // Errors from the event relay are only logged, and the subscription ends with the view.
        getAssetFiltersViewModel().eventRelay
            .subscribe(::processFilterEvent, Timber::e)
            .addTo(viewDisposables)

        // In embedded mode this also turns off filter persistence and starts handling Back events
        // locally.
        checkIfEmbedded()

        // The toolbar is looked up by the Alloy id inside this fragment's view, so the layout from
        // the base class must contain it.
        requireView().findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar).visibility =
            if (facadeArgs.hideAppbar) View.GONE else View.VISIBLE
    }

    /**
     * requireArguments throws when the fragment has no arguments, and Bundle.getInt returns 0 when
     * the key is absent. The id scopes both view models and is passed to every child filter
     * fragment.
     */
    private fun getNavGraphId(): Int {
        return requireArguments().getInt(KEY_NAVIGATION_ID)
    }

    /**
     * Both picker streams are handed to the view model, which applies the selections to its own
     * state.
     */
    private fun startListeningPickerEvents() {
        getAssetFiltersViewModel().listenForCategoryPickerSelection(categoryPickerEvents)
            .addTo(viewDisposables)
        getAssetFiltersViewModel().listenForLocationPickerSelection(locationPickerEvents)
            .addTo(viewDisposables)
    }

    /**
     * The reference is cleared first so stray click lambdas stop acting, then subscriptions are
     * dropped before the base class tears the view down.
     */
    override fun onDestroyView() {
        fragmentWeakReference.clear()
        viewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Only navigation requests and FilterChanged act here; the remaining events are matched so the
     * when stays exhaustive and are ignored by this fragment.
     */
    internal fun processFilterEvent(event: FilterEvent) {
        when (event) {
            is FilterEvent.ShowCategoriesFilter -> {
                dispatchNavigationTo(
                    navigateTo = FilterNavigations.CATEGORY_PICKER.ordinal,
                    payload = event.selectedCategories
                )
            }
            is FilterEvent.ShowLocationsFilter -> {
                dispatchNavigationTo(
                    navigateTo = FilterNavigations.LOCATION_PICKER.ordinal,
                    payload = event.selectedLocations
                )
            }
            is FilterEvent.ShowCustomAttributesSelector -> {
                // Opens the selector without a payload; the selector reads what it needs from the
                // shared view model.
                dispatchNavigationTo(FilterNavigations.CUSTOM_ATTRIBUTES_SELECTOR.ordinal)
            }
            is FilterEvent.ShowAssetAndSystemSelector -> {
                dispatchNavigationTo(FilterNavigations.ASSETS_LIST_ENTITY_TYPE_SELECTOR.ordinal)
            }
            is FilterEvent.FilterChanged -> {
                // Outside embedded mode this does nothing, because notifyFilterChanged checks the
                // embedded flag itself.
                notifyFilterChanged()
            }
            is FilterEvent.OpenCreatedAssetWithFilters -> Unit
            is FilterEvent.ShowUnknownError -> Unit
            is FilterEvent.QueryChanged -> Unit
            FilterEvent.StatusFilterListChanged -> Unit
        }
    }

    /**
     * Each render state becomes one updateFilters call: filter rows, sort rows, an empty third
     * list, and the custom-attribute section. The sort order toggle shows ascending only when the
     * state's sort order equals AssetSortOrder.Ascending.
     */
    override fun listenToFilterChanges(): Disposable {
        return getAssetFiltersViewModel().renderDataStream.subscribe(
            {
                updateFilters(
                    it.getFiltersList(),
                    it.getSortByList(),
                    emptyList(),
                    showSortOrder = true,
                    isSortOrderAscending = it.filter.sort.order == AssetSortOrder.Ascending,
                    customSections = it.getCustomFiltersSection()
                )
            },
            Timber::e
        )
    }

    /**
     * Without the systems flag this always returns the plain categories filter. With the flag, the
     * source chooses the provider: ASSETS_REFERENCE_PICKER and ELEPHANT_VIEWER use categories,
     * SYSTEMS_REFERENCE_PICKER uses system categories, and every other source uses category types.
     * A null selection spreads an empty array, so the picker opens with nothing selected.
     */
    private fun getCategoryFilter(selectedCategories: List<NestedElement>?): DrillDownFilterFragment {
        if (!usingSystems) {
            return NestedFilterProvider.getCategoriesFilter(
                manager = childFragmentManager,
                navigationGraphId = getNavGraphId(),
                selected = *(selectedCategories?.toTypedArray()
                    ?: emptyArray<NestedElement>())
            )
        }
        // Example: with the flag on, the source SYSTEMS_REFERENCE_PICKER and two selected
        // elements, getSystemCategoriesFilter receives both elements as its vararg.
        return when (sourceFeature()) {
            AssetsFeatureSource.ASSETS_REFERENCE_PICKER -> NestedFilterProvider.getCategoriesFilter(
                manager = childFragmentManager,
                navigationGraphId = getNavGraphId(),
                selected = *(selectedCategories?.toTypedArray()
                    ?: emptyArray<NestedElement>())
            )
            AssetsFeatureSource.SYSTEMS_REFERENCE_PICKER -> NestedFilterProvider.getSystemCategoriesFilter(
                manager = childFragmentManager,
                navigationGraphId = getNavGraphId(),
                selected = *(selectedCategories?.toTypedArray()
                    ?: emptyArray<NestedElement>())
            )
            AssetsFeatureSource.ELEPHANT_VIEWER -> NestedFilterProvider.getCategoriesFilter(
                manager = childFragmentManager,
                navigationGraphId = getNavGraphId(),
                selected = *(selectedCategories?.toTypedArray()
                    ?: emptyArray<NestedElement>())
            )
            else -> NestedFilterProvider.getCategoryTypesFilter(
                manager = childFragmentManager,
                navigationGraphId = getNavGraphId(),
                selected = *(selectedCategories?.toTypedArray()
                    ?: emptyArray<NestedElement>())
            )
        }
    }

    /**
     * Created through the child fragment factory, so the factory can supply constructor
     * dependencies, then cast to the assets subclass. It runs inside
     * with(LocationsFilterFragment), so that companion's members are in scope for the
     * configuration call. A null selection becomes an empty array, and the graph id is attached
     * last.
     */
    private fun getLocationFilter(selectedLocations: List<NestedElement>?) =
        with(LocationsFilterFragment) {
            (childFragmentManager.fragmentFactory.instantiate(
                AssetsLocationsFilterFragment::class.java.classLoader!!,
                AssetsLocationsFilterFragment::class.java.name
            ) as AssetsLocationsFilterFragment).setConfiguration(
            LocationsFilterConfig(
                selected = selectedLocations?.toTypedArray() ?: emptyArray()
            )
        )
        }.addNavGraphId(getNavGraphId())

    /**
     * The setup action is posted before the fragment is created, so the view model already holds
     * the attribute being edited when the child reads state. A missing display name gives an empty
     * title.
     */
    private fun getNumericFilter(assetCustomAttribute: GGAssetCustomAttributeFilter): DrillDownFilterFragment {
        getAssetFiltersViewModel().action(Action.SetupCustomAttributeFilter(assetCustomAttribute))
        return (childFragmentManager.fragmentFactory.instantiate(
            NumericFilterFragment::class.java.classLoader!!,
            NumericFilterFragment::class.java.name
        ) as NumericFilterFragment).attachArguments(assetCustomAttribute.attribute?.displayName ?: "", getNavGraphId())
    }

    /**
     * Same order as the numeric filter: setup is posted to the view model first, then the text
     * input fragment is created with the attribute's display name as its title.
     */
    private fun getTextFilter(assetCustomAttribute: GGAssetCustomAttributeFilter): DrillDownFilterFragment {
        getAssetFiltersViewModel().action(Action.SetupCustomAttributeFilter(assetCustomAttribute))
        return (childFragmentManager.fragmentFactory.instantiate(
            TextInputFilterFragment::class.java.classLoader!!,
            TextInputFilterFragment::class.java.name
        ) as TextInputFilterFragment).attachArguments(assetCustomAttribute.attribute?.displayName ?: "", getNavGraphId())
    }

    /**
     * Reified so T::class.java can name the class for the fragment factory. Unlike the other
     * builders it posts no setup action, so the caller must prepare the view model itself.
     */
    private inline fun <reified T : BaseSearchableFilterFragment> instantiateAndSetFilterName(
        assetCustomAttribute: GGAssetCustomAttributeFilter
    ): DrillDownFilterFragment {
        return (childFragmentManager.fragmentFactory.instantiate(
            T::class.java.classLoader!!,
            T::class.java.name
        ) as T).attachArguments(assetCustomAttribute.attribute?.displayName ?: "", getNavGraphId())
    }

    /**
     * The same SelectFilterFragment serves single-select and multi-select; only the singleSelect
     * flag on the posted copy tells them apart.
     */
    private fun setupSingleSelectFilter(assetCustomAttribute: GGAssetCustomAttributeFilter): DrillDownFilterFragment {
        getAssetFiltersViewModel().action(
            Action.SetupCustomAttributeFilter(assetCustomAttribute.copy(singleSelect = true))
        )
        return (childFragmentManager.fragmentFactory.instantiate(
            SelectFilterFragment::class.java.classLoader!!,
            SelectFilterFragment::class.java.name
        ) as SelectFilterFragment).attachArguments(assetCustomAttribute.attribute?.displayName ?: "", getNavGraphId())
    }

    /**
     * Multi-select variant: the copy posted to the view model has singleSelect set to false, and
     * the fragment is built the same way as for single-select.
     */
    private fun setupMultiSelectFilter(assetCustomAttribute: GGAssetCustomAttributeFilter): DrillDownFilterFragment {
        getAssetFiltersViewModel().action(
            Action.SetupCustomAttributeFilter(assetCustomAttribute.copy(singleSelect = false))
        )
        return (childFragmentManager.fragmentFactory.instantiate(
            SelectFilterFragment::class.java.classLoader!!,
            SelectFilterFragment::class.java.name
        ) as SelectFilterFragment).attachArguments(assetCustomAttribute.attribute?.displayName ?: "", getNavGraphId())
    }

    /**
     * A boolean attribute is shown as a single-select with exactly two options: id "1" for pass
     * and id "0" for fail, with labels from resources. If the attribute is null, the copy posted
     * to the view model has a null attribute, and the title falls back to an empty string.
     */
    private fun setupPassFailFilter(assetCustomAttribute: GGAssetCustomAttributeFilter): DrillDownFilterFragment {
        val updatedAttribute = assetCustomAttribute.attribute?.copy(
            values = listOf(
                CustomAttributeValue("1", requireContext().getString(R.string.asset_ca_pass)),
                CustomAttributeValue("0", requireContext().getString(R.string.asset_ca_fail))
            )
        )
        // The posted copy carries the synthetic values, while the fragment title still comes from
        // the unmodified attribute.
        getAssetFiltersViewModel().action(
            Action.SetupCustomAttributeFilter(
                assetCustomAttribute.copy(attribute = updatedAttribute, singleSelect = true)
            )
        )
        return (childFragmentManager.fragmentFactory.instantiate(
            SelectFilterFragment::class.java.classLoader!!,
            SelectFilterFragment::class.java.name
        ) as SelectFilterFragment).attachArguments(assetCustomAttribute.attribute?.displayName ?: "", getNavGraphId())
    }

    /**
     * Destinations are FilterNavigations ordinals. Casts of the payload are unchecked. A
     * GGAssetCustomAttributeFilter cast throws if the payload is missing or of another type, while
     * the list casts accept null. Any unknown ordinal returns null.
     */
    override fun onNavigateTo(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo): DrillDownFilterFragment? {
        return when (event.destination) {
            FilterNavigations.CATEGORY_PICKER.ordinal -> {
                // The category and location payloads are the current selections that were sent
                // with ShowCategoriesFilter and ShowLocationsFilter.
                getCategoryFilter(event.payload as List<NestedElement>?)
            }
            FilterNavigations.LOCATION_PICKER.ordinal -> {
                getLocationFilter(event.payload as List<NestedElement>?)
            }
            FilterNavigations.STATUS_PICKER.ordinal -> {
                (childFragmentManager.fragmentFactory.instantiate(
                    AssetStatusFilterFragment::class.java.classLoader!!,
                    AssetStatusFilterFragment::class.java.name
                ) as AssetStatusFilterFragment).addNavGraphId(getNavGraphId())
            }
            // The date picker opens as a dialog from this fragment, not as a drill-down page, so
            // no fragment is returned.
            FilterNavigations.DATE_PICKER.ordinal -> {
                openDatePicker(
                    event.payload as GGAssetCustomAttributeFilter
                )
                null
            }
            FilterNavigations.TEXT_FILTER.ordinal -> {
                getTextFilter(
                    event.payload as GGAssetCustomAttributeFilter
                )
            }
            FilterNavigations.NUMERIC_FILTER.ordinal -> {
                getNumericFilter(
                    event.payload as GGAssetCustomAttributeFilter
                )
            }
            FilterNavigations.MULTI_SELECT_FILTER.ordinal -> {
                setupMultiSelectFilter(
                    event.payload as GGAssetCustomAttributeFilter
                )
            }
            FilterNavigations.SINGLE_SELECT_FILTER.ordinal -> {
                setupSingleSelectFilter(
                    event.payload as GGAssetCustomAttributeFilter
                )
            }
            FilterNavigations.PASS_FAIL_FILTER.ordinal -> {
                setupPassFailFilter(
                    event.payload as GGAssetCustomAttributeFilter
                )
            }
            // The custom-attributes and entity-type selectors take no payload and only need the
            // graph id.
            FilterNavigations.CUSTOM_ATTRIBUTES_SELECTOR.ordinal -> {
                (childFragmentManager.fragmentFactory.instantiate(
                    CustomAttributesSelectorFragment::class.java.classLoader!!,
                    CustomAttributesSelectorFragment::class.java.name
                ) as CustomAttributesSelectorFragment).addNavGraphId(getNavGraphId())
            }
            FilterNavigations.ASSETS_LIST_ENTITY_TYPE_SELECTOR.ordinal -> {
                (childFragmentManager.fragmentFactory.instantiate(
                    EntityTypeSelectorFragment::class.java.classLoader!!,
                    EntityTypeSelectorFragment::class.java.name
                ) as EntityTypeSelectorFragment).addNavGraphId(getNavGraphId())
            }
            else -> null
        }
    }

    /**
     * When the filter is embedded, persistence is switched off and Back events from the shared
     * navigation view model are handled here for the rest of the view's life.
     */
    private fun checkIfEmbedded() {
        if (isEmbeddedFilter()) {
            // Set the filter in-memory.
            getAssetFiltersViewModel().action(Action.SetFilterPersistence(false))

            // Only Back is handled here; every other navigation event is ignored by this
            // subscription.
            filtersNavigationViewModel.navigationEvents
                .subscribe({ event ->
                    when (event) {
                        is FiltersNavigationViewModel.NavigationEvent.Back -> {
                            // If the base class does not consume Back, for example when no
                            // drill-down is open, it is passed on to the activity.
                            if (!onBack()) requireActivity().onBackPressed()
                        }
                        else -> Unit
                    }
                }, Timber::e).addTo(viewDisposables)
        }
    }

    /**
     * Embedded filters navigate inside this fragment through the base onNavigationEvent. Otherwise
     * the request goes to the shared FiltersNavigationViewModel, for another component to act on.
     */
    internal fun dispatchNavigationTo(navigateTo: Int, payload: Any? = null) {
        if (isEmbeddedFilter()) {
            onNavigationEvent(
                FiltersNavigationViewModel.NavigationEvent.NavigateTo(
                    destination = navigateTo, payload = payload
                )
            )
        } else {
            filtersNavigationViewModel.navigateTo(
                FiltersNavigationViewModel.NavigationEvent.NavigateTo(
                    destination = navigateTo, payload
                )
            )
        }
    }

    /**
     * Clearing and sort order only post actions; the new state comes back through
     * renderDataStream.
     */
    override fun onClearAllClicked() {
        getAssetFiltersViewModel().action(Action.ClearAllFilters)
    }

    /**
     * The new direction is posted to the view model, which changes the sort order in its state;
     * the toggle then redraws from the next render.
     */
    override fun onSortOrderClicked(isAscending: Boolean) {
        getAssetFiltersViewModel().action(Action.SetSortOrder(isAscending))
    }

    /**
     * Sends a snapshot of the view model's current filter, read at the moment FilterChanged
     * arrives.
     */
    private fun notifyFilterChanged() {
        if (isEmbeddedFilter()) {
            assetFilterEvents.onEvent(
                AssetFilterEvent.AssetFilterChanged(getAssetFiltersViewModel().currentState.filter)
            )
        }
    }

    /**
     * Scoped to the nav graph's ViewModelStoreOwner, so every fragment in that graph that asks
     * with the same id gets the same instance. Navigation throws when that graph is not on the
     * back stack, which makes this unusable before the fragment is attached to it.
     */
    internal fun getAssetFiltersViewModel(): AssetFiltersViewModel {
        // The lookup runs on every call, so callers always reach the graph-scoped instance rather
        // than a cached copy.
        val viewModelStoreOwner = findNavController().getViewModelStoreOwner(getNavGraphId())

        return if (assetFiltersViewModelFactory != null) {
            ViewModelProvider(viewModelStoreOwner, assetFiltersViewModelFactory)
                .get(AssetFiltersViewModel::class.java)
        } else {
            ViewModelProvider(viewModelStoreOwner).get(AssetFiltersViewModel::class.java)
        }
    }

    /**
     * Uses the default factory in the same graph scope, so the base class and the child filters
     * share one navigation view model.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel get() {
        val viewModelStoreOwner = findNavController().getViewModelStoreOwner(getNavGraphId())

        return ViewModelProvider(viewModelStoreOwner)
            .get(FiltersNavigationViewModel::class.java)
    }

    /**
     * Posts the attribute setup and then shows the dialog picker, which works with the same view
     * model and this fragment as its dates delegate. Its subscription ends with the view, and the
     * method always returns null.
     */
    private fun openDatePicker(assetCustomAttribute: GGAssetCustomAttributeFilter): DrillDownFilterFragment? {
        getAssetFiltersViewModel().action(
            Action.SetupCustomAttributeFilter(assetCustomAttribute)
        )
        AssetDateFilterPicker(
            requireContext(),
            getAssetFiltersViewModel(),
            this
        )
            .showDatePicker(
                childFragmentManager,
                assetCustomAttribute.attribute?.displayName ?: ""
            )
            .addTo(viewDisposables)
        // Null tells onNavigateTo that no drill-down fragment is pushed for dates.
        return null
    }

    // Wraps the action so it only runs while the referenced object is still alive.
    private inline fun <T> WeakReference<T>.execute(crossinline action: (T) -> Unit): () -> Unit = {
        get()?.let { action(it) }
    }

    /**
     * listOfNotNull drops absent rows. The open-issues row disappears when its flag is off, and
     * the systems row is guarded by onlyIf on usingSystems and a source other than
     * ELEPHANT_VIEWER. Category names use the full graph and are dropped when there is no context;
     * location names that are null are dropped.
     */
    private fun FiltersState.getFiltersList(): List<FiltersItem> = listOfNotNull(
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ASSETS_SHOW_OPEN_ISSUES_COUNT)) {
            FiltersItem.SingleSelectionFiltersItem(
                onItemClicked = fragmentWeakReference.execute {
                    it.getAssetFiltersViewModel().action(Action.ToggleFilterByOpenIssues)
                },
                0,
                name = getString(R.string.filter_by_open_issues),
                isSelected = filter.showOnlyAssetsWithOpenIssues
            )
        } else {
            null
        },

        getSystemsAndAssetsFilterItem(this)
            .onlyIf(usingSystems && sourceFeature() != AssetsFeatureSource.ELEPHANT_VIEWER),
        FiltersItem.TextFiltersItem(
            onItemClicked = fragmentWeakReference.execute {
                it.getAssetFiltersViewModel().action(Action.ShowCategories)
            },
            0,
            name = getString(R.string.asset_category),
            value = getIncludedSelection(
                filter.categories.mapNotNull { model ->
                    context?.let { model.getFullGraph(it) }
                }
            ),
        ),
        FiltersItem.TextFiltersItem(
            onItemClicked = fragmentWeakReference.execute {
                // The status picker needs no view model round trip, so the click navigates
                // directly.
                it.dispatchNavigationTo(FilterNavigations.STATUS_PICKER.ordinal)
            },
            0,
            name = getString(R.string.status),
            value = filter.statuses.map {
                it.label
            }
        ),
        FiltersItem.TextFiltersItem(
            onItemClicked = fragmentWeakReference.execute {
                it.getAssetFiltersViewModel().action(Action.ShowLocations)
            },
            0,
            name = getString(R.string.location),
            value = getIncludedSelection(
                filter.locations.mapNotNull {
                    it.name
                }
            )
        )
    )

    /**
     * Three sort rows are always present, plus an open-issues row when its flag is on. A row is
     * selected when its type equals the state's sort type, so at most one of them is selected.
     */
    private fun FiltersState.getSortByList() = listOfNotNull(
        FiltersItem.SingleSelectionFiltersItem(
            onItemClicked = fragmentWeakReference.execute {
                it.getAssetFiltersViewModel().action(Action.SortAssetsBy(AssetSortType.DateCreated))
            },
            0,
            name = getString(R.string.assets_date_created_filter),
            isSelected = filter.sort.type == AssetSortType.DateCreated
        ),
        FiltersItem.SingleSelectionFiltersItem(
            onItemClicked = fragmentWeakReference.execute {
                it.getAssetFiltersViewModel().action(Action.SortAssetsBy(AssetSortType.Name))
            },
            0,
            name = getString(R.string.assets_name_filter),
            isSelected = filter.sort.type == AssetSortType.Name
        ),
        FiltersItem.SingleSelectionFiltersItem(
            onItemClicked = fragmentWeakReference.execute {
                it.getAssetFiltersViewModel().action(Action.SortAssetsBy(AssetSortType.Status))
            },
            0,
            name = getString(R.string.assets_status_filter),
            isSelected = filter.sort.type == AssetSortType.Status
        ),
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ASSETS_SHOW_OPEN_ISSUES_COUNT)) {
            FiltersItem.SingleSelectionFiltersItem(
                onItemClicked = fragmentWeakReference.execute {
                    it.getAssetFiltersViewModel().action(Action.SortAssetsBy(AssetSortType.OpenIssues))
                },
                0,
                name = getString(R.string.fiter_by_open_issues),
                isSelected = filter.sort.type == AssetSortType.OpenIssues
            )
        } else {
            null
        }
    )

    /**
     * Two or more entries collapse into one count string; for example, three locations become a
     * single line formatted with 3. Zero or one entry is returned unchanged.
     */
    private fun getIncludedSelection(elements: List<CharSequence>): List<CharSequence> = if (elements.size > 1) {
        listOf(getString(R.string.included_child_amount, elements.size))
    } else {
        elements
    }

    /**
     * Read from the navigation arguments on every call, so the embedded decision follows whatever
     * arguments the fragment currently holds.
     */
    private fun isEmbeddedFilter() = facadeArgs.isEmbedded

    private fun sourceFeature() = facadeArgs.sourceFeature

    /**
     * Returns null for both reference-picker sources, so the row never appears there. For other
     * sources the value is the entity type as a string, or an empty list when no type is set.
     */
    private fun getSystemsAndAssetsFilterItem(state: FiltersState): FiltersItem? {
        return when (sourceFeature()) {
            AssetsFeatureSource.ASSETS_REFERENCE_PICKER -> {
                null
            }
            AssetsFeatureSource.SYSTEMS_REFERENCE_PICKER -> {
                null
            }
            else -> {
                FiltersItem.TextFiltersItem(
                    onItemClicked = fragmentWeakReference.execute {
                        it.getAssetFiltersViewModel().action(Action.ShowAssetAndSystemSelector)
                    },
                    0,
                    name = getString(R.string.asset_assets_and_systems),
                    value = state.filter.listElementType?.run {
                        listOf(toStringResource(requireContext()))
                    } ?: emptyList(),
                )
            }
        }
    }

    /**
     * Always exactly one section. Its rows come from the selected custom attributes, drop
     * unsupported types and are sorted by name with compareTo. The add button is placed at the end
     * when canShowAllCA is false.
     */
    private fun FiltersState.getCustomFiltersSection(): List<BaseFiltersMobius.CustomFiltersSection> {
        return listOf(
            BaseFiltersMobius.CustomFiltersSection(
                R.string.assets_custom_attributes_filter,
                filter.selectedCustomAttributes.values.mapNotNull {
                    createCustomAttributeFilterItem(it)
                }.sortedWith { first, second ->
                    first.name.compareTo(second.name)
                },
                null,
                null,
                showCustomButtonAtTheEnd = !canShowAllCA(),
                sectionButtonText = R.string.assets_custom_attributes_filter_button,
                onCustomFiltersButtonClick = fragmentWeakReference.execute {
                    it.getAssetFiltersViewModel().action(Action.OpenCustomAttributesSelector)
                }
            )
        )
    }

    /**
     * Returns null when the attribute is null or its data type matches none of the branches, so
     * createCustomAttributeFilterItem's callers drop such entries. Numeric values use the
     * comparison templates; every other non-date type shows the raw display names.
     */
    private fun createCustomAttributeFilterItem(customAttributeFilter: GGAssetCustomAttributeFilter): FiltersItem? {
        return customAttributeFilter.attribute?.let { attribute ->
            val fieldName = attribute.displayName ?: ""
            // Each branch picks the destination that onNavigateTo later turns into the matching
            // child fragment.
            when (attribute.dataType) {
                CustomAttributeDataType.TEXT.type -> makeTextFilter(
                    fieldName,
                    FilterNavigations.TEXT_FILTER,
                    customAttributeFilter,
                    ::getCustomAttributeValues
                )
                CustomAttributeDataType.NUMERIC.type -> makeTextFilter(
                    fieldName,
                    FilterNavigations.NUMERIC_FILTER,
                    customAttributeFilter,
                    ::getNumericAttributeValues
                )
                // A SELECT attribute opens as single-select, while MULTI_SELECT opens as
                // multi-select. Both use SelectFilterFragment and differ only in singleSelect.
                CustomAttributeDataType.SELECT.type -> makeTextFilter(
                    fieldName,
                    FilterNavigations.SINGLE_SELECT_FILTER,
                    customAttributeFilter,
                    ::getCustomAttributeValues
                )
                CustomAttributeDataType.DATE.type -> makeDateFilter(
                    fieldName,
                    customAttributeFilter
                )
                CustomAttributeDataType.BOOLEAN.type -> makeTextFilter(
                    fieldName,
                    FilterNavigations.PASS_FAIL_FILTER,
                    customAttributeFilter,
                    ::getCustomAttributeValues
                )
                CustomAttributeDataType.MULTI_SELECT.type -> makeTextFilter(
                    fieldName,
                    FilterNavigations.MULTI_SELECT_FILTER,
                    customAttributeFilter,
                    ::getCustomAttributeValues
                )
                else -> null
            }
        }
    }

    /**
     * The click sends the destination ordinal with the attribute as payload, which onNavigateTo
     * casts back to GGAssetCustomAttributeFilter.
     */
    private fun makeTextFilter(
        fieldName: String,
        navigation: FilterNavigations,
        customAttributeFilter: GGAssetCustomAttributeFilter,
        valuesGenerator: (GGAssetCustomAttributeFilter) -> List<String>
    ): FiltersItem.TextFiltersItem {
        return FiltersItem.TextFiltersItem(
            onItemClicked = fragmentWeakReference.execute {
                it.dispatchNavigationTo(navigation.ordinal, customAttributeFilter)
            },
            0,
            name = fieldName,
            value = valuesGenerator(
                customAttributeFilter
            )
        )
    }

    /**
     * Date rows use a date item whose value is a range, not a list of strings, and always open the
     * dialog picker.
     */
    private fun makeDateFilter(
        fieldName: String,
        customAttributeFilter: GGAssetCustomAttributeFilter
    ): FiltersItem.DateFiltersItem {
        return FiltersItem.DateFiltersItem(
            onItemClicked = fragmentWeakReference.execute {
                it.dispatchNavigationTo(FilterNavigations.DATE_PICKER.ordinal, customAttributeFilter)
            },
            0,
            name = fieldName,
            value = getDateAttributeValue(customAttributeFilter)
        )
    }

    /**
     * No selection gives null, meaning no date range is shown. The first display name is the start
     * date; when there is no second value, parseDate receives an empty string. The selection is
     * always DateRangeSelection.Custom.
     */
    private fun getDateAttributeValue(customAttributeFilter: GGAssetCustomAttributeFilter): FilterDateRange? {
        val firstDisplayName = customAttributeFilter.selectedValues.firstOrNull()?.displayName
            ?: return null
        val firstDate = parseDate(firstDisplayName)
        val secondDate = parseDate(customAttributeFilter.selectedValues.elementAtOrNull(1)?.displayName ?: "")
        return FilterDateRange(
            selection = DateRangeSelection.Custom, dateRange = LocalDateRange(firstDate, secondDate)
        )
    }

    /**
     * The first value's id picks the template, and its display name fills it. Example: id
     * NumericBetween with values 5 and 10 gives the between string for 5 and 10; between without a
     * second value gives a single empty string, not an empty list. Any other id uses the equal-to
     * template.
     */
    internal fun getNumericAttributeValues(customAttributeFilter: GGAssetCustomAttributeFilter): List<String> {
        val firstValue = customAttributeFilter.selectedValues.firstOrNull() ?: return emptyList()
        return listOf(
            when (firstValue.id) {
                AssetCustomAttributeType.NumericLowerThan.sqlValue -> {
                    getString(R.string.assets_numeric_filter_less_than, firstValue.displayName)
                }
                AssetCustomAttributeType.NumericGreaterThan.sqlValue -> {
                    getString(R.string.assets_numeric_filter_greater_than, firstValue.displayName)
                }
                AssetCustomAttributeType.NumericBetween.sqlValue -> {
                    customAttributeFilter.selectedValues.elementAtOrNull(1)?.displayName?.let {
                        getString(R.string.assets_numeric_filter_between, firstValue.displayName, it)
                    } ?: ""
                }
                else -> {
                    getString(R.string.assets_numeric_filter_equal_to, firstValue.displayName)
                }
            }
        )
    }

    /**
     * Every selected value maps to its display name; a null display name becomes an empty string,
     * so the list keeps one entry per selection.
     */
    internal fun getCustomAttributeValues(attribute: GGAssetCustomAttributeFilter) =
        attribute.selectedValues.map { it.displayName ?: "" }

    /**
     * Ordinals travel as destination ints, so reordering entries is safe only while every sender
     * and receiver uses this same enum, as dispatchNavigationTo and onNavigateTo do.
     */
    internal enum class FilterNavigations {
        CATEGORY_PICKER,
        LOCATION_PICKER,
        STATUS_PICKER,
        DATE_PICKER,
        TEXT_FILTER,
        NUMERIC_FILTER,
        MULTI_SELECT_FILTER,
        SINGLE_SELECT_FILTER,
        PASS_FAIL_FILTER,
        CUSTOM_ATTRIBUTES_SELECTOR,
        ASSETS_LIST_ENTITY_TYPE_SELECTOR
    }

    /**
     * KEY_NAVIGATION_ID is the argument key that getNavGraphId reads for the graph id.
     */
    companion object {
        const val KEY_NAVIGATION_ID = "key_navigation_id"
        const val KEY_IS_EMBEDDED = "isEmbedded"
    }
}
