/*
 * Drives the issue filter screen: it renders the selected issue filters, sort options and custom
 * fields, and opens a drill-down fragment for each filter. The filter state lives in an
 * IssueFilterMobius shared with the activity. listenToFilterChanges turns each emitted state into
 * rows through getFilters, getSortByList and getCustomFieldsFilter. Row clicks send
 * FilterNavigations ordinals, and sometimes a CustomFieldFilter payload, through the shared
 * FiltersNavigationViewModel; onNavigateTo maps them back to fragments. Location picker results
 * come back on a separate relay, which is subscribed for the lifetime of the view.
 */
package com.ixlebex.android.components.issues.filter.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.R
import com.ixlebex.android.components.filters.location.LocationsFilterConfig
import com.ixlebex.android.components.filters.location.LocationsFilterFragment
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.filter.mobius.CustomFieldFilter
import com.ixlebex.android.components.issues.filter.mobius.IssueFilter
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterSelected
import com.ixlebex.android.components.issues.filter.mobius.IssueSortType
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.issue.IssueFilterLocationFragment
import com.ixlebex.android.components.picker.NestedElementsPicker.NestedElementsSelectionEvents.Initial
import com.ixlebex.android.components.picker.NestedElementsPicker.NestedElementsSelectionEvents.OnClearFinished
import com.ixlebex.android.components.picker.NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady
import com.ixlebex.android.components.picker.NestedElementsPicker.NestedElementsSelectionEvents.OnMultipleSelectionFinished
import com.ixlebex.android.components.picker.NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.filters.BaseFiltersMobius
import com.ixlebex.android.core.filters.BaseSearchableFilterFragment
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.filters.FiltersItem.DateFiltersItem
import com.ixlebex.android.core.filters.FiltersItem.TextFiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.core.picker.fromFilterModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlin.reflect.KClass
import timber.log.Timber
import javax.inject.Inject

/**
 * Anvil adds this fragment to the activity-scoped Fragment multibinding under its FragmentKey, so
 * it must be created by the injecting fragment factory rather than by a no-argument constructor.
 */
@FragmentKey(clazz = IssueBaseFilterFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class IssueBaseFilterFragment @Inject constructor(
  private val issueFilterMobiusFactory: IssueFilterMobius.Factory,
  private val locationPickerEvents: NestedElementsPickerEvents,
  private val featureFlag: IssuesFeatureFlag
) : BaseFiltersFragment() {

  /**
   * Scoped to the activity, so this fragment and the drill-down fragments it opens share one
   * navigation channel.
   */
  override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
    ownerProducer = { requireActivity() }
  )

  /**
   * Also activity-scoped, so filter selections outlive this fragment's view and are seen by the
   * sibling drill-down fragments; the injected factory builds it only on first access.
   */
  private val issueFilterMobius by viewModels<IssueFilterMobius>(
    ownerProducer = { requireActivity() }
  ) { issueFilterMobiusFactory }

  /**
   * Holds only the location-picker subscription; it is cleared in onDestroyView and refilled in
   * onViewCreated.
   */
  private val viewDisposables = CompositeDisposable()

  override fun onNavigateTo(
    event: FiltersNavigationViewModel.NavigationEvent.NavigateTo
  ): DrillDownFilterFragment? {

    // Destinations arrive as plain ints, and dispatchNavigationTo produces them from the same enum
    // ordinals, so reordering FilterNavigations shifts both sides together. An int outside the
    // enum yields null.
    return when (event.destination) {
      FilterNavigations.STATUS.ordinal -> instantiate<IssueStatusFilterFragment>()
      FilterNavigations.CATEGORY.ordinal -> instantiate<IssueCategoryFilterFragment>()
      FilterNavigations.TYPE.ordinal -> instantiate<IssueTypeFilterFragment>()
      FilterNavigations.ASSIGNED_TO.ordinal -> instantiate<IssueAssignedToFilterFragment>()
      FilterNavigations.CREATED_BY.ordinal -> instantiate<IssueCreatedByFilterFragment>()
      FilterNavigations.DUE_DATE.ordinal -> instantiate<IssueDueDateFilterFragment>()
      FilterNavigations.START_DATE.ordinal -> instantiate<IssueStartDateFilterFragment>()
      FilterNavigations.ROOT_CAUSE.ordinal -> instantiate<IssueRootCauseFilterFragment>()
      FilterNavigations.LOCATION.ordinal -> {
        // Selected locations are read from the current state when the fragment opens, not kept in
        // this fragment.
        val selectedLocations = issueFilterMobius.currentState.filterSelected.locations
          .map { it.fromFilterModel() }
        getLocationFilter(
          selectedLocations,
          issueFilterMobius.currentState.isSublocationOptionEnabled
        )
      }
      FilterNavigations.CUSTOM_FIELDS.ordinal -> instantiate<IssueCustomFieldSelectorFragment>()

      // TEXT and PARAGRAPH open the same text drill-down.
      FilterNavigations.TEXT.ordinal,
      FilterNavigations.PARAGRAPH.ordinal -> {
        // The payload must be the CustomFieldFilter passed by the clicked row; any other payload,
        // including null, makes the cast throw.
        getTextFilter(event.payload as CustomFieldFilter)
      }

      FilterNavigations.NUMERIC.ordinal -> {
        getNumericFilter(event.payload as CustomFieldFilter)
      }

      FilterNavigations.LIST.ordinal -> {
        getListFilter(event.payload as CustomFieldFilter)
      }

      // Publish and created-date filters need no payload.
      FilterNavigations.PUBLISH.ordinal -> instantiate<IssuePublishFilterFragment>()

      FilterNavigations.CREATED_DATE.ordinal -> instantiate<IssueCreateDateFilterFragment>()

      else -> null
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Subscribed per view so picker results are handled only while the view exists.
    startLocationEventsListener()
  }

  override fun onDestroyView() {
    // clear() rather than dispose() keeps the composite usable when the view is created again.
    viewDisposables.clear()
    super.onDestroyView()
  }

  /**
   * The returned subscription goes to the caller and is not added to viewDisposables. Each state
   * emission rebuilds every row from scratch.
   */
  override fun listenToFilterChanges(): Disposable = issueFilterMobius.renderDataStream
    .subscribe { state ->
      val filters = getFilters(state.filterSelected)
      // Needs both the selection and the available filter, because section layout depends on how
      // many custom fields exist.
      val customFilters = getCustomFieldsFilter(state.filterSelected, state.filter)
      val sortBy = getSortByList(state.filterSelected)
      updateFilters(
        filters,
        sortBy,
        emptyList(),
        true,
        state.filterSelected.isOrderAscending,
        customFilters,
        ITEMS_TO_DISPLAY
      )
    }

  override fun onClearAllClicked() {
    // These handlers only dispatch actions; the view updates when the next state arrives through
    // listenToFilterChanges.
    issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearAllFilters)
  }

  override fun onSortOrderClicked(isAscending: Boolean) {
    issueFilterMobius.dispatch(IssueFilterMobius.Action.SetSortOrder(isAscending))
  }

  private fun startLocationEventsListener() {
    // Only clear and multi-select results change state; the other picker events fall through
    // without action.
    locationPickerEvents.eventsRelay
      .subscribe(
        { event ->
          when (event) {
            OnClearFinished -> {
              // Clearing in the picker empties the location selection in the shared state.
              issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearLocation)
            }
            is OnSelectionFinished -> {
              // Ignored for this event
            }
            is OnMultipleSelectionFinished -> {
              // The locations are applied first and the sublocation flag second, as two separate
              // actions, so two state updates follow one picker result.
              issueFilterMobius.dispatch(
                IssueFilterMobius.Action.ApplyLocationFilter(
                  event.selectedElements.map { it.toFilterModel() }
                )
              )
              issueFilterMobius.dispatch(
                IssueFilterMobius.Action.ToggleSublocationOption(event.isSelectedSubLocations)
              )
            }
            is OnCounterReady -> {
              // Ignored for this event
            }

            is Initial -> {
              // Ignored for this event
            }
          }
        },
        {
          // An error is only logged. Rx then ends this subscription, so no picker events are
          // handled until the view is created again.
          Timber.e(it)
        }
      )
      .addTo(viewDisposables)
  }

  private fun getLocationFilter(
    selectedLocations: List<NestedElement>?,
    isSublocationEnabled: Boolean
  ): DrillDownFilterFragment {
    // The flag picks the picker. The LBS fragment gets only location ids, and elements with a null
    // id are dropped, e.g. ids [a, null] become [a]; it does not receive isSublocationEnabled. The
    // older fragment gets the full elements plus the sublocation flag.
    return if (featureFlag.isNewLbsFilterLocationEnabled) {
      with(LBSFragment) {
        instantiate<IssueFilterLocationFragment>().attachArguments(
          selectedLocationsIds = selectedLocations?.mapNotNull { it.id } ?: emptyList()
        )
      }
    } else {
      with(LocationsFilterFragment) {
        instantiate<IssueLocationsFilterFragment>().setConfiguration(
          LocationsFilterConfig(
            selectedLocations?.toTypedArray() ?: arrayOf(),
            isSublocationEnabled = isSublocationEnabled
          )
        )
      }
    }
  }

  private fun getCustomFieldsFilter(
    filterSelected: IssueFilterSelected,
    filterAvailable: IssueFilter
  ): List<BaseFiltersMobius.CustomFiltersSection> {
    // Every section field is built from each state emission; selected custom fields become the
    // rows, and the button opens the full custom field selector.
    val title = R.string.issues_custom_fields_filter
    val customFields = filterSelected.customFields
      .map {
        // Fields whose type has no row builder come back as null and are dropped by filterNotNull.
        createCustomFieldFilterItem(it.value)
      }.filterNotNull()
    // The section counts as long when no custom fields are available or more than 10 are; e.g. 0
    // gives true, 7 gives false, 11 gives true.
    val isLongList = filterAvailable.customFields.isEmpty() ||
      filterAvailable.customFields.size > 10
    val buttonText = R.string.issues_custom_fields_filter_button
    val onButtonClick = {
      dispatchNavigationTo(FilterNavigations.CUSTOM_FIELDS.ordinal)
    }
    // More than five available fields lowers the visible count to 4; e.g. 6 available gives 4, and
    // 5 gives 5.
    val numberOfItemsToDisplay = if (filterAvailable.customFields.size > 5) {
      ITEMS_TO_DISPLAY_GREATER_THAN_FIVE
    } else {
      ITEMS_TO_DISPLAY
    }

    return listOf(
      BaseFiltersMobius.CustomFiltersSection(
        title,
        customFields,
        null,
        null,
        isLongList,
        buttonText,
        onButtonClick,
        numberOfItemsToDisplay
      )
    )
  }

  private fun dispatchNavigationTo(
    navigateTo: Int,
    payload: Any? = null
  ) {
    // This is the single route from row clicks to onNavigateTo; payload is null except for custom
    // field rows.
    filtersNavigationViewModel.navigateTo(
      FiltersNavigationViewModel.NavigationEvent.NavigateTo(
        navigateTo,
        payload
      )
    )
  }

  @Suppress("LongMethod")
  private fun getFilters(
    state: IssueFilterSelected
  ): List<FiltersItem> {
    // Eleven rows in a fixed order. Single-valued choices become a one-element list when a name
    // exists and an empty list otherwise.
    return listOf(
      TextFiltersItem(
        onItemClicked = {
          dispatchNavigationTo(FilterNavigations.STATUS.ordinal)
        },
        0,
        name = getString(R.string.issues_filter_status),
        value = state.statuses.map {
          // Each selected status is shown through its string resource, so the list keeps the
          // selection order.
          requireContext().getString(it.resource)
        }
      ),
      getCategoryFilter(state),
      getTypeFilter(state),
      TextFiltersItem(
        onItemClicked = {
          dispatchNavigationTo(FilterNavigations.ASSIGNED_TO.ordinal)
        },
        0,
        name = getString(R.string.issues_filter_assigned_to),
        value = state.assigned?.userModel?.name?.let { listOf(it) } ?: listOf()
      ),
      TextFiltersItem(
        onItemClicked = {
          dispatchNavigationTo(FilterNavigations.CREATED_BY.ordinal)
        },
        0,
        name = getString(R.string.issues_filter_created_by),
        value = state.creator?.userModel?.name?.let { listOf(it) } ?: listOf()
      ),
      DateFiltersItem(
        onItemClicked = {
          dispatchNavigationTo(FilterNavigations.DUE_DATE.ordinal)
        },
        0,
        name = getString(R.string.issues_filter_due_date),
        value = state.dueDate
      ),
      DateFiltersItem(
        onItemClicked = {
          dispatchNavigationTo(FilterNavigations.START_DATE.ordinal)
        },
        0,
        name = getString(R.string.issues_filter_start_date),
        value = state.startDate
      ),
      DateFiltersItem(
        onItemClicked = {
          dispatchNavigationTo(FilterNavigations.CREATED_DATE.ordinal)
        },
        0,
        name = getString(R.string.issues_filter_created_date),
        value = state.createdDate
      ),
      TextFiltersItem(
        onItemClicked = {
          dispatchNavigationTo(FilterNavigations.ROOT_CAUSE.ordinal)
        },
        0,
        name = getString(R.string.issues_filter_root_cause),
        value = state.rootCause?.name?.let { listOf(it) } ?: listOf()
      ),
      TextFiltersItem(
        onItemClicked = {
          dispatchNavigationTo(FilterNavigations.LOCATION.ordinal)
        },
        0,
        name = getString(R.string.issues_filter_location),
        value = state.locations.map { it.name ?: "" }
      ),
      TextFiltersItem(
        onItemClicked = {
          dispatchNavigationTo(FilterNavigations.PUBLISH.ordinal)
        },
        0,
        name = getString(R.string.issues_filter_publish),
        value = listOf(getString(state.publishState.idRes))
      )
    )
  }

  private fun getCategoryFilter(
    state: IssueFilterSelected
  ): FiltersItem {
    // Category and type exclude each other. When a type is set, this dispatches ClearCategory and
    // shows a disabled row. If both are set in one state, this method clears the category and
    // getTypeFilter clears the type.
    return if (state.type == null) {
      TextFiltersItem(
        onItemClicked = {
          dispatchNavigationTo(FilterNavigations.CATEGORY.ordinal)
        },
        0,
        name = getString(R.string.issues_filter_category),
        value = state.category?.name?.let { listOf(it) } ?: listOf()
      )
    } else {
      // The dispatch happens while the rows are being built, so it starts a further state update.
      issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearCategory)
      FiltersItem.InactiveFiltersItem(
        {},
        0,
        getString(R.string.issues_filter_category),
        FiltersItem.SelectionType.Disabled
      )
    }
  }

  private fun getTypeFilter(
    state: IssueFilterSelected
  ): FiltersItem {
    // Mirror of getCategoryFilter: a selected category disables the type row and dispatches
    // ClearType.
    return if (state.category == null) {
      TextFiltersItem(
        onItemClicked = {
          dispatchNavigationTo(FilterNavigations.TYPE.ordinal)
        },
        0,
        name = getString(R.string.issues_filter_type),
        value = state.type?.name?.let { listOf(it) } ?: listOf()
      )
    } else {
      issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearType)
      FiltersItem.InactiveFiltersItem(
        {},
        0,
        getString(R.string.issues_filter_type),
        FiltersItem.SelectionType.Disabled
      )
    }
  }

  private fun createCustomFieldFilterItem(
    customField: CustomFieldFilter
  ): FiltersItem? {
    // A null model or an unmatched field type gives null, and the caller drops that field;
    // paragraph fields use the text row, so their clicks send TEXT.
    return when (customField.model?.fieldType) {
      GGIssueCustomFieldDataType.text -> makeTextFilterItem(customField, ::getCustomFieldValues)
      GGIssueCustomFieldDataType.numeric -> makeNumericFilterItem(
        customField,
        ::getCustomFieldValues
      )
      GGIssueCustomFieldDataType.paragraph -> makeTextFilterItem(
        customField,
        ::getCustomFieldValues
      )
      GGIssueCustomFieldDataType.list -> makeListFilterItem(
        customField,
        ::getCustomFieldValues
      )
      else -> null
    }
  }

  /**
   * The three builders differ only in the destination sent on click; the field is passed as the
   * payload that onNavigateTo casts back. A missing title shows as an empty name, and a missing
   * uid leaves id null.
   */
  private fun makeTextFilterItem(
    customField: CustomFieldFilter,
    valuesGenerator: (CustomFieldFilter) -> List<String>
  ): TextFiltersItem = TextFiltersItem(
    onItemClicked = { dispatchNavigationTo(FilterNavigations.TEXT.ordinal, customField) },
    0,
    name = customField.model?.title ?: "",
    value = valuesGenerator(customField),
    id = customField.model?.uid?.uidString
  )

  private fun makeNumericFilterItem(
    customField: CustomFieldFilter,
    valuesGenerator: (CustomFieldFilter) -> List<String>
  ): TextFiltersItem = TextFiltersItem(
    onItemClicked = { dispatchNavigationTo(FilterNavigations.NUMERIC.ordinal, customField) },
    0,
    name = customField.model?.title ?: "",
    value = valuesGenerator(customField),
    id = customField.model?.uid?.uidString
  )

  private fun makeListFilterItem(
    customField: CustomFieldFilter,
    valuesGenerator: (CustomFieldFilter) -> List<String>
  ): TextFiltersItem = TextFiltersItem(
    onItemClicked = { dispatchNavigationTo(FilterNavigations.LIST.ordinal, customField) },
    0,
    name = customField.model?.title ?: "",
    value = valuesGenerator(customField),
    id = customField.model?.uid?.uidString
  )

  // Creates the fragment through the child fragment manager's factory
  private inline fun <reified T : Fragment> instantiate(): T {
    // Going through the child manager's factory means the injecting factory can build fragments
    // that use constructor injection.
    val fragmentFactory = childFragmentManager.fragmentFactory
    return fragmentFactory.instantiate(T::class.java.classLoader!!, T::class.java.name) as T
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T : BaseSearchableFilterFragment> instantiate(
    clazz: KClass<T>,
    issueCustomFieldFilter: CustomFieldFilter
  ): DrillDownFilterFragment {
    val fragmentFactory = childFragmentManager.fragmentFactory
    // Builds the class named by clazz through the same factory and attaches the field title, empty
    // when the model or title is null.
    return (fragmentFactory.instantiate(clazz.java.classLoader!!, clazz.java.name) as T).attachArguments(
      issueCustomFieldFilter.model?.title ?: ""
    )
  }

  private fun getTextFilter(customField: CustomFieldFilter): DrillDownFilterFragment? {
    // A null model or uid returns null, so no fragment opens. Otherwise the current field is
    // fetched into the shared state before the drill-down is created.
    return customField.model?.uid?.run {
      issueFilterMobius.dispatch(IssueFilterMobius.Action.FetchCurrentCustomField(this))

      return@run with(IssueTextV2FilterFragment) {
        // This branch runs only when model?.uid was non-null, which is what the !! on model relies
        // on.
        instantiate<IssueTextV2FilterFragment>().attachArguments(
          customField.model!!.title
        )
      }
    }
  }

  private fun getNumericFilter(customField: CustomFieldFilter): DrillDownFilterFragment? {
    // Same order as getTextFilter: the fetch is dispatched, then the numeric drill-down gets the
    // title.
    return customField.model?.uid?.run {
      issueFilterMobius.dispatch(IssueFilterMobius.Action.FetchCurrentCustomField(this))

      return@run with(IssueNumericV2FilterFragment) {
        instantiate<IssueNumericV2FilterFragment>().attachArguments(
          customField.model!!.title
        )
      }
    }
  }

  private fun getListFilter(customField: CustomFieldFilter): DrillDownFilterFragment? {
    return customField.model?.uid?.run {
      // Same fetch-then-create order; unlike the text and numeric paths, a null title falls back
      // to an empty string.
      issueFilterMobius.dispatch(IssueFilterMobius.Action.FetchCurrentCustomField(this))

      return@run instantiate<IssueListFilterFragment>().attachArguments(
        customField.model?.title ?: ""
      )
    }
  }

  /**
   * Returns the selected values' strings in order; an empty selection gives an empty list and so
   * an empty row value.
   */
  internal fun getCustomFieldValues(attribute: CustomFieldFilter) =
    attribute.selectedValues.map { it.value }

  private fun getSortByList(
    state: IssueFilterSelected
  ): List<FiltersItem.SingleSelectionFiltersItem> {
    // Four fixed options. Each click dispatches its sort type, and isSelected compares ordinals,
    // so at most one is marked; a sort type outside these four marks none.
    return listOf(
      FiltersItem.SingleSelectionFiltersItem(
        onItemClicked = { issueFilterMobius.dispatch(IssueFilterMobius.Action.SetSortType(IssueSortType.NUMBER)) },
        0,
        name = getString(R.string.issues_filter_sort_by_number),
        isSelected = state.sortType.ordinal == IssueSortType.NUMBER.ordinal
      ),
      FiltersItem.SingleSelectionFiltersItem(
        onItemClicked = { issueFilterMobius.dispatch(IssueFilterMobius.Action.SetSortType(IssueSortType.TITLE)) },
        0,
        name = getString(R.string.issues_filter_sort_by_title),
        isSelected = state.sortType.ordinal == IssueSortType.TITLE.ordinal
      ),
      FiltersItem.SingleSelectionFiltersItem(
        onItemClicked = { issueFilterMobius.dispatch(IssueFilterMobius.Action.SetSortType(IssueSortType.STATUS)) },
        0,
        name = getString(R.string.issues_filter_sort_by_status),
        isSelected = state.sortType.ordinal == IssueSortType.STATUS.ordinal
      ),
      FiltersItem.SingleSelectionFiltersItem(
        onItemClicked = { issueFilterMobius.dispatch(IssueFilterMobius.Action.SetSortType(IssueSortType.DUE_DATE)) },
        0,
        name = getString(R.string.issues_filter_sort_by_due_date),
        isSelected = state.sortType.ordinal == IssueSortType.DUE_DATE.ordinal
      )
    )
  }

  /**
   * The ordinals of these constants are the destination ints sent through
   * FiltersNavigationViewModel.
   */
  enum class FilterNavigations {
    STATUS,
    CATEGORY,
    TYPE,
    ASSIGNED_TO,
    CREATED_BY,
    DUE_DATE,
    START_DATE,
    ROOT_CAUSE,
    LOCATION,
    CUSTOM_FIELDS,
    TEXT,
    PARAGRAPH,
    NUMERIC,
    LIST,
    PUBLISH,
    CREATED_DATE
  }

  companion object {
    /**
     * ITEMS_TO_DISPLAY goes to updateFilters for every render. Custom field sections use it when
     * five or fewer fields are available and switch to 4 when more are available.
     */
    const val ITEMS_TO_DISPLAY = 5
    const val ITEMS_TO_DISPLAY_GREATER_THAN_FIVE = 4
  }
}
