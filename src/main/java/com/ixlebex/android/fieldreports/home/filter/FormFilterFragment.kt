/*
 * Shows the list of form filters and opens a drill-down screen for each one. Filter state lives in
 * a FormFiltersMobius view model scoped to the activity. Each state it renders is rebuilt into
 * FiltersItem rows and passed to updateFilters. Tapping a row posts an enum ordinal to the shared
 * FiltersNavigationViewModel, and onNavigateTo turns that ordinal back into a child fragment made
 * by the child fragment factory. Location picks come back through the injected picker events relay
 * and become SetLocation or ClearLocation actions on the same view model.
 */
package com.ixlebex.android.fieldreports.home.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.components.filters.location.LocationsFilterConfig
import com.ixlebex.android.components.filters.location.LocationsFilterFragment
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.picker.fromFilterModel
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearAll
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearLocation
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.SetLocation
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.SetUserType
import com.ixlebex.android.fieldreports.home.filter.destinations.FormDateFilterFragment
import com.ixlebex.android.fieldreports.home.filter.destinations.FormDueDateFilterFragment
import com.ixlebex.android.fieldreports.home.filter.destinations.FormStatusFilterFragment
import com.ixlebex.android.fieldreports.home.filter.destinations.FormTypeFilterFragment
import com.ixlebex.android.fieldreports.home.filter.destinations.users.FormUserFilterFragment
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * The constructor takes injected dependencies, so Android can only create this fragment through a
 * FragmentFactory, not through the default no-argument path.
 */
class FormFilterFragment @Inject constructor(
    filterFactory: FormFiltersMobius.Factory,
    private val projectFlags: ProjectFlags,
    private val locationPickerEvents: NestedElementsPickerEvents,
    private val fieldReportAnalytics: FieldReportAnalytics,
    private val projectMode: ProjectMode,
) : BaseFiltersFragment(
) {
    /**
     * Scoped to the activity rather than this fragment, so the filter state outlives this
     * fragment's view. Any fragment in the same activity that asks the same owner gets this
     * instance.
     */
    private val formFiltersViewModel: FormFiltersMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { filterFactory },
    )

    /**
     * Only the ordinals are used, as navigation destination ints: STATUS is 0, TYPE 1, LOCATION 2,
     * ASSIGNEE 3, CREATOR 4, CREATED_ON 5, DUE_DATE 6. Reordering the entries changes every number
     * sent by navigateTo and matched in onNavigateTo.
     */
    private enum class FilterNavigation {
        STATUS,
        TYPE,
        LOCATION,
        ASSIGNEE,
        CREATOR,
        CREATED_ON,
        DUE_DATE,
    }

    /**
     * Also scoped to the activity, so navigation events are shared with anything else using that
     * owner.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() },
    )

    /**
     * Matches the destination int against the enum ordinals and builds the matching fragment; any
     * other int yields null. For example, 3 and 4 both produce FormUserFilterFragment. The row
     * click dispatches SetUserType just before navigating, and that sets whether it edits the
     * assignee or the creator.
     */
    override fun onNavigateTo(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo): DrillDownFilterFragment? {
        val destination = event.destination
        return when (destination) {
            FilterNavigation.STATUS.ordinal -> {
                childFragmentManager.fragmentFactory.instantiate(
                    FormStatusFilterFragment::class.java.classLoader!!,
                    FormStatusFilterFragment::class.java.name,
                ) as FormStatusFilterFragment
            }
            FilterNavigation.TYPE.ordinal -> {
                childFragmentManager.fragmentFactory.instantiate(
                    FormTypeFilterFragment::class.java.classLoader!!,
                    FormTypeFilterFragment::class.java.name,
                ) as FormTypeFilterFragment
            }
            FilterNavigation.LOCATION.ordinal -> {
                // Reports to analytics whether no location was selected yet, before the location
                // screen is built.
                fieldReportAnalytics.openLocationFilter(formFiltersViewModel.currentState.selectedLocations.isEmpty())
                // Runs with LocationsFilterFragment's companion as receiver. The value of
                // setConfiguration is what this branch returns.
                with(LocationsFilterFragment) {
                    (childFragmentManager.fragmentFactory.instantiate(
                        FormLocationsFilterFragment::class.java.classLoader!!,
                        FormLocationsFilterFragment::class.java.name,
                    ) as FormLocationsFilterFragment).setConfiguration(
                        LocationsFilterConfig(
                            formFiltersViewModel.currentState.selectedLocations.map {
                                // Converts each selected filter location to the picker's model, so
                                // the picker opens with the current selection and sublocation
                                // setting.
                                it.fromFilterModel()
                            }.toTypedArray(),
                            isSublocationEnabled = formFiltersViewModel.currentState.isSublocationEnabled,
                        )
                    )
                }
            }
            // Both user roles share one fragment class and differ only by the UserType dispatched
            // before navigation.
            FilterNavigation.ASSIGNEE.ordinal, FilterNavigation.CREATOR.ordinal -> {
                childFragmentManager.fragmentFactory.instantiate(
                    FormUserFilterFragment::class.java.classLoader!!,
                    FormUserFilterFragment::class.java.name,
                ) as FormUserFilterFragment
            }
            FilterNavigation.CREATED_ON.ordinal -> {
                childFragmentManager.fragmentFactory.instantiate(
                    FormDateFilterFragment::class.java.classLoader!!,
                    FormDateFilterFragment::class.java.name,
                ) as FormDateFilterFragment
            }
            FilterNavigation.DUE_DATE.ordinal -> {
                childFragmentManager.fragmentFactory.instantiate(
                    FormDueDateFilterFragment::class.java.classLoader!!,
                    FormDueDateFilterFragment::class.java.name,
                ) as FormDueDateFilterFragment
            }
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expects the view to contain the toolbar id; the `!!` throws if it is missing.
        this.view?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)!!
            .setTitle(getString(R.string.filters))
        // The subscription is added to the base class's disposables. Errors are logged through
        // Timber::e rather than rethrown.
        locationPickerEvents.eventsRelay.subscribe({
            when (it) {
                is NestedElementsPicker.NestedElementsSelectionEvents.OnMultipleSelectionFinished -> {
                    // Analytics gets only the ids that are not null. The SetLocation dispatch
                    // below still converts every selected element.
                    fieldReportAnalytics.selectedLocationsToFilter(
                        it.selectedElements.mapNotNull { it.id },
                        it.isSelectedSubLocations
                    )
                    formFiltersViewModel.dispatch(
                        SetLocation(it.selectedElements.map { it.toFilterModel() })
                    )
                }
                // OnClearFinished is matched by equality, not by type, because it is used as a
                // single object here.
                NestedElementsPicker.NestedElementsSelectionEvents.OnClearFinished -> {
                    formFiltersViewModel.dispatch(ClearLocation)
                }
                is NestedElementsPicker.NestedElementsSelectionEvents.Initial -> {
                    // no-op
                }
                is NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady -> {
                    // no-op
                }
                is NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished -> {
                    // no-op
                }
                else -> {
                    // no-op
                }
            }
        }, Timber::e
        ).addTo(disposables)
    }

    /**
     * Every rendered state rebuilds the whole row list. The `!!` throws if the stream emits null.
     * The other updateFilters arguments are always empty lists and false.
     */
    override fun listenToFilterChanges(): Disposable {
        return formFiltersViewModel.renderDataStream.subscribe {
            updateFilters(filters = getFilterList(it!!), emptyList(), emptyList(), false, false)
        }
    }

    /**
     * The view model handles the reset, and the list redraws through listenToFilterChanges.
     */
    override fun onClearAllClicked() {
        formFiltersViewModel.dispatch(ClearAll)
    }

    /**
     * Left empty; this screen does nothing when the sort order is tapped.
     */
    override fun onSortOrderClicked(isAscending: Boolean) {}

    /**
     * Builds Status, Assigned to, Created by and Form date first. Location is inserted at index 1,
     * then Type at index 1, which pushes Location to 2. Due date is appended at the end. With
     * every option on, the order is Status, Type, Location, Assigned to, Created by, Form date,
     * Due date.
     */
    private fun getFilterList(formFilters: FormFilters) : List<FiltersItem> {
        // Expanded status labels are used only in BUILD mode with the status expansion flag on.
        val includeStatusExpansion =
            projectMode == ProjectMode.BUILD &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)

        // The due date row needs the same BUILD mode plus its own flag.
        val showDueDate = projectMode == ProjectMode.BUILD &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_DUE_DATE)

        return mutableListOf<FiltersItem>(
            FiltersItem.TextFiltersItem(
                onItemClicked = {
                    navigateTo(FilterNavigation.STATUS.ordinal)
                },
                0,
                name = getString(R.string.status),
                formFilters.selectedStatus.map {
                    // Each selected status becomes one string resource. The label chosen depends
                    // on includeStatusExpansion.
                    resources.getString(
                        Status.displayStringFrom(
                            it, includeStatusExpansion
                        )
                    )
                },
            ),

            FiltersItem.TextFiltersItem(
                onItemClicked = {
                    formFiltersViewModel.dispatch(SetUserType(UserType.ASSIGNEE))
                    navigateTo(FilterNavigation.ASSIGNEE.ordinal)
                },
                0,
                name = getString(R.string.assigned_to),
                formFilters.selectedAssigneeBuildGroup.map { it.formattedName },
            ),

            FiltersItem.TextFiltersItem(
                onItemClicked = {
                    formFiltersViewModel.dispatch(SetUserType(UserType.CREATOR))
                    navigateTo(FilterNavigation.CREATOR.ordinal)
                },
                0,
                name = getString(R.string.created_by),
                formFilters.selectedCreatorBuildGroup.map { it.formattedName },
            ),

            FiltersItem.TextFiltersItem(
                onItemClicked = {
                    navigateTo(FilterNavigation.CREATED_ON.ordinal)
                },
                0,
                name = getString(R.string.form_date),
                if(formFilters.dateRange.isPresent) {
                    // The date range is optional. When it is present, the row shows a single
                    // string built from its selection; when it is absent, the row shows nothing.
                    listOf(formFilters.dateRange.get().selection.getString(resources))
                } else listOf(),
            ),
        ).apply {
            // The location row appears only when the project flag is on. A location without a name
            // shows as an empty string.
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_LOCATIONS)) {
                add(
                    1,
                    FiltersItem.TextFiltersItem(
                        onItemClicked = { navigateTo(FilterNavigation.LOCATION.ordinal) },
                        0,
                        name = getString(R.string.location),
                        formFilters.selectedLocations.map { it.name ?: "" },
                    ),
                )
            }

            // Added after the location insert, so Type ends up directly after Status.
            if (formFilters.includeType) {
                add(
                    1,
                    FiltersItem.TextFiltersItem(
                        onItemClicked = { navigateTo(FilterNavigation.TYPE.ordinal) },
                        0,
                        name = getString(R.string.type),
                        formFilters.selectedType.map { resources.getString(it.readableString) },
                    ),
                )
            }

            // Appended last so it follows Form date.
            if (showDueDate) {
                add(
                    FiltersItem.TextFiltersItem(
                        onItemClicked = { navigateTo(FilterNavigation.DUE_DATE.ordinal) },
                        0,
                        name = getString(R.string.form_due_date),
                        if (formFilters.dueDateRange.isPresent) {
                            // Same optional handling as the form date row, but for the due date
                            // range.
                            listOf(formFilters.dueDateRange.get().selection.getString(resources))
                        } else emptyList(),
                    ),
                )
            }
        }
    }

    /**
     * Wraps the ordinal in a NavigateTo event and posts it to the activity-scoped navigation view
     * model.
     */
    private fun navigateTo(destination: Int) {
        filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(destination))
    }
}
