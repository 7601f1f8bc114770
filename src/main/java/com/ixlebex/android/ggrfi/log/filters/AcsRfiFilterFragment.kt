/*
 * Builds an RFI filter screen from the state held by an activity-scoped filter view model. Each
 * state emitted by that model's render stream is turned into three parts: filter rows, sort
 * options and an optional custom-fields section, all handed to the base class in one updateFilters
 * call. Tapping a filter row sends a NavigateTo event carrying an integer destination through a
 * navigation view model; onNavigateTo maps that integer to a drill-down fragment. Sort, clear-all,
 * sort-order and void-toggle actions call the filter view model directly, and their results come
 * back through the same render stream rather than being applied here.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.log.filters.AcsRfiCustomFieldsFilterFragment.Companion.attachArguments
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.enums.toPGFStatus
import com.ixlebex.android.components.acsRfis.extensions.titleResId
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder.RfiFilterData
import com.ixlebex.android.core.acsRfi.toDisplayString
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.filters.BaseFiltersMobius
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import com.ixlebex.android.ggrfi.extensions.toBadgeData
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeType
import com.ixlebex.pgfoundation.feature.rfis.models.RfiSortType
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Dependencies come in through the constructor, so this fragment must be created by a
 * FragmentFactory that can supply them; the drill-down screens below are created the same way,
 * through the child fragment manager's factory and a class name.
 */
class AcsRfiFilterFragment @Inject constructor(
    private val viewModelFactory: AcsRfiFilterViewModel.Factory,
    private val projectTimeZoneRepository: AcsRfiProjectTimeZoneRepository,
    private val flagBearer: AcsRfiFlagBearer
) : BaseFiltersFragment() {

    /**
     * The view model is stored in the activity's ViewModelStore, so it outlives this fragment and
     * the same instance is returned to any fragment of that activity asking for it; the factory is
     * only used the first time it is created.
     */
    private val rfiFilterViewModel: AcsRfiFilterViewModel by activityViewModels { viewModelFactory }

    /**
     * Using the activity as owner gives this navigation model the same activity scope, with the
     * default factory; resolving it before the fragment is attached makes requireActivity throw.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )


    /**
     * Turns a navigation event into the drill-down screen to show, picked by the integer
     * destination that the row lambdas below put in the event.
     */
    override fun onNavigateTo(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo): DrillDownFilterFragment? {
        // Any destination without a branch, for example 14, yields null.
        return when (event.destination) {
            // Each branch builds the fragment by class name through the child fragment manager's
            // factory and casts the result; if the factory returned a different class, the cast
            // would throw ClassCastException.
            NAVIGATE_TO_STATUS -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiStatusFilterFragment::class.java.classLoader!!,
                AcsRfiStatusFilterFragment::class.java.name
            ) as AcsRfiStatusFilterFragment
            NAVIGATE_TO_BALL_IN_COURT -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiBallInCourtFilterFragment::class.java.classLoader!!,
                AcsRfiBallInCourtFilterFragment::class.java.name
            ) as AcsRfiBallInCourtFilterFragment
            NAVIGATE_TO_DUE_DATE -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiDueDateFilterFragment::class.java.classLoader!!,
                AcsRfiDueDateFilterFragment::class.java.name
            ) as AcsRfiDueDateFilterFragment
            NAVIGATE_TO_PRIORITY -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiPriorityFilterFragment::class.java.classLoader!!,
                AcsRfiPriorityFilterFragment::class.java.name
            ) as AcsRfiPriorityFilterFragment
            NAVIGATE_TO_CREATED_BY -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiCreatedByFilterFragment::class.java.classLoader!!,
                AcsRfiCreatedByFilterFragment::class.java.name
            ) as AcsRfiCreatedByFilterFragment
            NAVIGATE_TO_CREATED_AT -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiCreatedAtFilterFragment::class.java.classLoader!!,
                AcsRfiCreatedAtFilterFragment::class.java.name
            ) as AcsRfiCreatedAtFilterFragment
            NAVIGATE_TO_DISCIPLINE -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiDisciplineFilterFragment::class.java.classLoader!!,
                AcsRfiDisciplineFilterFragment::class.java.name
            ) as AcsRfiDisciplineFilterFragment
            NAVIGATE_TO_CATEGORY -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiCategoryFilterFragment::class.java.classLoader!!,
                AcsRfiCategoryFilterFragment::class.java.name
            ) as AcsRfiCategoryFilterFragment
            NAVIGATE_TO_COST_IMPACT -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiCostImpactFilterFragment::class.java.classLoader!!,
                AcsRfiCostImpactFilterFragment::class.java.name
            ) as AcsRfiCostImpactFilterFragment
            NAVIGATE_TO_SCHEDULE_IMPACT -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiScheduleImpactFilterFragment::class.java.classLoader!!,
                AcsRfiScheduleImpactFilterFragment::class.java.name
            ) as AcsRfiScheduleImpactFilterFragment
            // Only this destination reads the payload; it must be a non-null String, set to the
            // custom field's name in getCustomFieldsSection, or the cast throws before
            // attachArguments runs.
            NAVIGATE_TO_CUSTOM_FIELDS -> (childFragmentManager.fragmentFactory.instantiate(
                    AcsRfiCustomFieldsFilterFragment::class.java.classLoader!!,
                    AcsRfiCustomFieldsFilterFragment::class.java.name
                ) as AcsRfiCustomFieldsFilterFragment).attachArguments(
                event.payload as String
            )
            NAVIGATE_TO_RESPONSE_TYPE -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiResponseTypeFilterFragment::class.java.classLoader!!,
                AcsRfiResponseTypeFilterFragment::class.java.name
            ) as AcsRfiResponseTypeFilterFragment
            NAVIGATE_TO_RFI_TYPE -> childFragmentManager.fragmentFactory.instantiate(
                AcsRfiTypeFilterFragment::class.java.classLoader!!,
                AcsRfiTypeFilterFragment::class.java.name
            ) as AcsRfiTypeFilterFragment
            else -> null
        }
    }

    /**
     * Each emission rebuilds every section from the full current state instead of patching the
     * previous one. Only onNext is handled; an error from the stream goes to RxJava's global error
     * handler. The caller holds the returned Disposable.
     */
    override fun listenToFilterChanges(): Disposable =
        rfiFilterViewModel.renderDataStream.subscribe { currentFilter ->
            updateFilters(
                getFilters(currentFilter),
                getSortBy(currentFilter),
                emptyList(),
                true,
                currentFilter.sortOrderAscending,
                getCustomFiltersSection(currentFilter)
            )
        }

    /**
     * Row order in the returned list is the on-screen order. Each selected status is shown with
     * its label and a badge colour taken from the first entry of its mapped status list, using the
     * new colours when the flag is on; first() throws if that list is empty.
     */
    private fun getFilters(currentFilter: RfiFilterData): List<FiltersItem> =
        listOfNotNull(
            //Status
            FiltersItem.StatusFiltersItem(
                {
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_STATUS)
                    )
                },
                0,
                getString(R.string.status),
                currentFilter.statuses.map { status ->
                    FiltersItem.StatusFiltersItem.Status(
                        getString(status.value),
                        "",
                        status.toPGFStatus().first().toBadgeData(
                            requireContext(),
                            flagBearer.useNewStatusColors
                        ).badgeColor,
                        AlloyBadge.SecondaryTextColor.Neutral
                    )
                }
            ),
            //Ball In Court
            FiltersItem.UserFiltersItem(
                {
                    // filterIsInstance keeps only UserModel.Build.User entries, so any other
                    // subtype in the selection is left out of the row.
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_BALL_IN_COURT)
                    )
                },
                0,
                getString(R.string.rfi_ball_in_court),
                currentFilter.ballInCourtUsers.filterIsInstance<UserModel.Build.User>()
            ),
            //Due Date
            FiltersItem.DateFiltersItem(
                {
                    // Unlike the created-at row, the due-date row also gets the current time
                    // passed through the project time-zone repository.
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_DUE_DATE)
                    )
                },
                0,
                getString(R.string.rfi_due_date),
                currentFilter.dueDateRange,
                projectTimeZoneRepository.toUseProjectTimeZone(System.currentTimeMillis())
            ),
            //Priority
            FiltersItem.TextFiltersItem(
                {
                    // Priorities, categories, impacts and response types are turned into labels
                    // with toDisplayString, while disciplines use their titleResId.
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_PRIORITY)
                    )
                },
                0,
                getString(R.string.rfi_priority),
                currentFilter.priorities.map { priority ->
                    priority.toDisplayString(resources)
                }
            ),
            //Created By
            FiltersItem.UserFiltersItem(
                {
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_CREATED_BY)
                    )
                },
                0,
                getString(R.string.rfi_created_by),
                currentFilter.createdByUsers.filterIsInstance<UserModel.Build.User>()
            ),
            //Created At
            FiltersItem.DateFiltersItem(
                {
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_CREATED_AT)
                    )
                },
                0,
                getString(R.string.created_on),
                currentFilter.createdAtRange
            ),
            //Discipline
            FiltersItem.TextFiltersItem(
                {
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_DISCIPLINE)
                    )
                },
                0,
                getString(R.string.rfi_discipline),
                currentFilter.disciplines.map { discipline ->
                    resources.getString(discipline.titleResId)
                }
            ),
            //Category
            FiltersItem.TextFiltersItem(
                {
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_CATEGORY)
                    )
                },
                0,
                getString(R.string.rfi_category),
                currentFilter.categories.map { category ->
                    category.toDisplayString(resources)
                }
            ),
            //Cost Impact
            FiltersItem.TextFiltersItem(
                {
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_COST_IMPACT)
                    )
                },
                0,
                getString(R.string.rfi_cost_impact),
                currentFilter.costImpacts.map { impact ->
                    impact.toDisplayString(resources)
                }
            ),
            //Schedule Impact
            FiltersItem.TextFiltersItem(
                {
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_SCHEDULE_IMPACT)
                    )
                },
                0,
                getString(R.string.rfi_schedule_impact),
                currentFilter.scheduleImpacts.map { impact ->
                    impact.toDisplayString(resources)
                }
            ),
            //Response Type
            FiltersItem.TextFiltersItem(
                {
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_RESPONSE_TYPE)
                    )
                },
                0,
                getString(R.string.official_response_type),
                currentFilter.responseTypes.map { status ->
                    status.toDisplayString(resources)
                }
            ),
            //RFI Type
            if (flagBearer.rfiTypeEnhancement) {
                // Shows only types whose uid is in selectedRfiTypes, in allRfiTypes order; a
                // selected uid with no match there is not shown. Example: all =
                // [(u1,"A"),(u2,"B")], selected = {u2, u9} gives ["B"].
                FiltersItem.TextFiltersItem(
                    {
                        filtersNavigationViewModel.navigateTo(
                            FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_RFI_TYPE)
                        )
                    },
                    0,
                    getString(R.string.type_field),
                    currentFilter.allRfiTypes.filter { rfiType ->
                        currentFilter.selectedRfiTypes.contains(rfiType.uid)
                    }.map { it.name }
                )
            } else {
                // listOfNotNull drops this null, so with the flag off the type row is absent
                // rather than empty. The voided-RFIs row below has an empty tap action; its toggle
                // callback sends the new value to toggleShowVoid.
                null
            },
            //Include Voided RFIs
            FiltersItem.BooleanFiltersItem(
                { },
                0,
                getString(R.string.rfi_include_voided),
                currentFilter.showVoidRfis
            ) { rfiFilterViewModel.toggleShowVoid(it) }
        )

    /**
     * Marks as selected the option equal to the current sortType; if sortType is none of these
     * four values, no option appears selected. A tap only calls setSortType, and the check mark
     * moves when the next state is emitted.
     */
    private fun getSortBy(currentFilter: RfiFilterData): List<FiltersItem.SingleSelectionFiltersItem> =
        listOfNotNull(
            //ID
            FiltersItem.SingleSelectionFiltersItem(
                { rfiFilterViewModel.setSortType(RfiSortType.ID) },
                0,
                getString(R.string.rfi_id),
                currentFilter.sortType == RfiSortType.ID
            ),
            //Title
            FiltersItem.SingleSelectionFiltersItem(
                { rfiFilterViewModel.setSortType(RfiSortType.TITLE) },
                0,
                getString(R.string.gg_rfi_title),
                currentFilter.sortType == RfiSortType.TITLE
            ),
            //Status
            FiltersItem.SingleSelectionFiltersItem(
                { rfiFilterViewModel.setSortType(RfiSortType.STATUS) },
                0,
                getString(R.string.rfi_status),
                currentFilter.sortType == RfiSortType.STATUS
            ),
            //Due Date
            FiltersItem.SingleSelectionFiltersItem(
                { rfiFilterViewModel.setSortType(RfiSortType.DUE_DATE) },
                0,
                getString(R.string.rfi_due_date),
                currentFilter.sortType == RfiSortType.DUE_DATE
            )
        )

    /**
     * Example: fields [("Zone",SINGLE_SELECT),("Notes",TEXT),("area",MULTI_SELECT)] give rows
     * "Zone" and "area" in that order, inside one section.
     */
    private fun getCustomFiltersSection(filterData: RfiFilterData): List<BaseFiltersMobius.CustomFiltersSection> =
        filterData.allCustomFields
            .filter {
                // Only single- and multi-select fields become rows; every other attribute type is
                // skipped.
                it.type == RfiCustomAttributeType.MULTI_SELECT || it.type == RfiCustomAttributeType.SINGLE_SELECT
            }
            .map { customField ->
                val selectedOptions = filterData.selectedCustomFieldsMap[customField.uid]
                // The row's label is the field name, and its values are the names of the selected
                // options.
                FiltersItem.TextFiltersItem(
                    {
                        // The field uid is stored in the view model before the event is sent, so
                        // the model already holds it when the NavigateTo event is handled.
                        rfiFilterViewModel.setCurrentCustomField(customField.uid)
                        // The field name goes as the event payload; it is what the custom-fields
                        // branch of onNavigateTo casts to String.
                        filtersNavigationViewModel.navigateTo(
                            FiltersNavigationViewModel.NavigationEvent.NavigateTo(
                                NAVIGATE_TO_CUSTOM_FIELDS,
                                customField.name
                            )
                        )
                    },
                    0,
                    customField.name,
                    if (selectedOptions.isNullOrEmpty()) {
                        // A field with no entry in selectedCustomFieldsMap, or with an empty one,
                        // shows no values.
                        emptyList()
                    } else {
                        // Values follow possibleValues order, and selected ids that match no
                        // option are dropped. Example: options [(a,"Red"),(b,"Blue")] with
                        // selected {b, z} give ["Blue"].
                        customField.possibleValues
                            .filter { selectedOptions.contains(it.id) }
                            .map { it.name }
                    }
                )
            }
            .sortedBy { it.name }
            .run {
                // Rows were sorted by label in String natural order, which is case-sensitive, so
                // "Zone" comes before "area".
                if (isEmpty()) {
                    // With no qualifying fields, no section is returned, so no empty custom-fields
                    // heading appears.
                    emptyList()
                } else {
                    // Otherwise all rows go into one section titled with
                    // rfi_filters_custom_fields.
                    listOf(
                        BaseFiltersMobius.CustomFiltersSection(
                            R.string.rfi_filters_custom_fields,
                            this
                        )
                    )
                }
            }

    /**
     * Only asks the view model to clear; the emptied rows appear when the render stream emits the
     * new state.
     */
    override fun onClearAllClicked() {
        rfiFilterViewModel.clearAllFilters()
    }

    /**
     * The arrow's new direction is shown when sortOrderAscending comes back in the next emitted
     * state.
     */
    override fun onSortOrderClicked(isAscending: Boolean) {
        rfiFilterViewModel.setSortOrder(isAscending)
    }

    /**
     * Each value must be the same in the row lambda that sends it and in the matching onNavigateTo
     * branch; a new destination needs a distinct value, a row that sends it and a branch that
     * handles it.
     */
    companion object {
        // Navigation destinations handled by onNavigateTo
        private const val NAVIGATE_TO_STATUS = 1
        private const val NAVIGATE_TO_BALL_IN_COURT = 2
        private const val NAVIGATE_TO_DUE_DATE = 3
        private const val NAVIGATE_TO_PRIORITY = 4
        private const val NAVIGATE_TO_CREATED_BY = 5
        private const val NAVIGATE_TO_CREATED_AT = 6
        private const val NAVIGATE_TO_DISCIPLINE = 7
        private const val NAVIGATE_TO_CATEGORY = 8
        private const val NAVIGATE_TO_COST_IMPACT = 9
        private const val NAVIGATE_TO_SCHEDULE_IMPACT = 10
        /**
         * The only destination whose event carries a payload.
         */
        private const val NAVIGATE_TO_CUSTOM_FIELDS = 11
        private const val NAVIGATE_TO_RESPONSE_TYPE = 12
        private const val NAVIGATE_TO_RFI_TYPE = 13
    }
}
