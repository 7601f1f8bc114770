/*
 * Shows the filter and sort controls for one schedule's activities and sends each user choice to a
 * Mobius view model. That view model is shared with an ancestor log-details fragment.
 * listenToFilterChanges subscribes to the view model's render stream and skips states that are
 * still loading. From the rest it builds the filter rows and the sort option and hands them to
 * updateFilters. Tapping the labor-resource row or an activity-code row emits a navigation event,
 * and onNavigateTo turns it into a child drill-down fragment that carries the same schedule uid.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel.NavigationEvent.NavigateTo
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ActivityCodeFilterFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.LaborResourceFilterFragment.Companion.attachArguments
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivitySortModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivitySortType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import kotlin.math.max
import javax.inject.Inject

@FragmentKey(ScheduleActivityFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class ScheduleActivityFilterFragment @Inject constructor(
  private val viewModelFactory: ScheduleActivityFilterMobius.Factory
) : BaseFiltersFragment() {

  companion object {
    /**
     * Destination codes that onNavigateTo matches; any other code returns null and opens nothing.
     */
    private const val NAVIGATE_TO_LABOR_RESOURCES = 10
    private const val NAVIGATE_TO_ACTIVITY_CODES = 20

    private const val ARG_SCHEDULE_UID = "ARG_SCHEDULE_UID"

    /**
     * Merges the uid into any existing arguments instead of replacing the bundle, so other keys
     * set earlier are kept.
     */
    fun ScheduleActivityFilterFragment.attachArguments(scheduleUid: String) = apply {
      if (arguments == null) {
        arguments = Bundle()
      }
      requireArguments().putAll(Bundle().apply { putString(ARG_SCHEDULE_UID, scheduleUid) })
    }
  }

  private val scheduleUid: String by FragmentStringArgument(ARG_SCHEDULE_UID)

  /**
   * Scoped to the ancestor log-details fragment so the filter state is shared with it; the
   * injected factory is mutated with this fragment's uid just before the view model is created, so
   * attachArguments must have run by then.
   */
  private val filterMobius: ScheduleActivityFilterMobius by viewModels(
    ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
    factoryProducer = {
      viewModelFactory.apply {
        scheduleUid = this@ScheduleActivityFilterFragment.scheduleUid
      }
    }
  )

  override fun onNavigateTo(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo): DrillDownFilterFragment? {
    val fragment: BaseTextFilterFragment? = when (event.destination) {
      NAVIGATE_TO_LABOR_RESOURCES -> {
        (childFragmentManager.fragmentFactory.instantiate(
          LaborResourceFilterFragment::class.java.classLoader!!,
          LaborResourceFilterFragment::class.java.name
        ) as LaborResourceFilterFragment).attachArguments(scheduleUid)
      }
      // The payload is cast to String, the activity-code name sent from the row tap; a non-String
      // payload throws here.
      NAVIGATE_TO_ACTIVITY_CODES -> {
        (childFragmentManager.fragmentFactory.instantiate(
          ActivityCodeFilterFragment::class.java.classLoader!!,
          ActivityCodeFilterFragment::class.java.name
        ) as ActivityCodeFilterFragment).attachArguments(scheduleUid, event.payload as String)
      }
      else -> {
        null
      }
    }
    return fragment
  }

  override fun listenToFilterChanges(): Disposable {
    return filterMobius
      .renderDataStream
      .subscribe { _state ->
        _state.takeIf { !it.isLoading }?.run {

          // Inside run the state is the receiver: activityCodes are all available codes,
          // filterData holds the current selections and sort.
          val filters = filters(activityCodes, filterData.filter)
          val sortOptions = sortBy(filterData.sort)

          // Three fixed rows (milestone, critical, labor resources) plus one per distinct code
          // name already in the filter; with 2 names this gives 5, with none it gives 3 and max
          // raises it to 4.
          val filtersCount = filterData.filter.activityCodes.distinctBy(ScheduleActivityFilterDataHolder.ActivityCodeFilter::name).size + 3
          updateFilters(
            filters,
            sortOptions,
            emptyList(),
            showSortOrder = true,
            isSortOrderAscending = filterData.sort.isAscending,
            itemsToDisplay = max(4, filtersCount)
          )
        }
      }
  }

  private fun filters(
    activityCodes: List<ScheduleActivityFilterDataHolder.ActivityCodeFilter>,
    filter: ScheduleActivityFilterDataHolder.ScheduleActivityFilter
  ): List<FiltersItem> {
    // Rows are added in display order. The activity codes are sorted twice; because sortedWith is
    // stable, the second pass keeps names alphabetical inside the used and unused groups, and
    // false (used) sorts first.
    val filters = mutableListOf<FiltersItem>()
    // onToggle sends the negation of the value captured when the row was built, so each tap relies
    // on a new render to rebuild the row with the updated value.
    filters += FiltersItem.BooleanFiltersItem(
      {},
      0,
      name = getString(R.string.schedule_activity_filter_milestone),
      value = filter.isMilestone,
      onToggle = {
        filterMobius.action(ScheduleActivityFilterMobius.Action.FilterMilestone(!filter.isMilestone))
      }
    )
    filters += FiltersItem.BooleanFiltersItem(
      {},
      0,
      name = getString(R.string.schedule_activity_filter_critical),
      value = filter.isCritical,
      onToggle = {
        filterMobius.action(ScheduleActivityFilterMobius.Action.FilterCritical(!filter.isCritical))
      }
    )
    filters += FiltersItem.TextFiltersItem(
      {
        filtersNavigationViewModel.navigateTo(NavigateTo(NAVIGATE_TO_LABOR_RESOURCES))
      },
      0,
      name = getString(R.string.schedule_activity_details_labor_resources),
      value = filter.assignees
    )
    // Distinct activity codes by name, alphabetical, with codes already used in the filter first
    filters += activityCodes
      .distinctBy(ScheduleActivityFilterDataHolder.ActivityCodeFilter::name)
      .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER, { it.name }))
      .sortedWith(compareBy { filter.activityCodes.firstOrNull { activityCodeFilter -> activityCodeFilter.name == it.name } == null })
      .map {
        // The value lists every selected value under this name, which may be several; the id
        // embeds the code object's string form.
        FiltersItem.TextFiltersItem(
          {
            filtersNavigationViewModel.navigateTo(NavigateTo(NAVIGATE_TO_ACTIVITY_CODES, it.name))
          },
          0,
          name = it.name,
          value = filter.activityCodes.filter { activityCodeFilter -> activityCodeFilter.name == it.name }.map { activityCodeFilter -> activityCodeFilter.value },
          id = "activity_code_$it"
        )
      }

    return filters
  }

  private fun sortBy(sort: ScheduleActivitySortModel): List<FiltersItem.SingleSelectionFiltersItem> {
    return listOf(
      FiltersItem.SingleSelectionFiltersItem(
        {
          // Sort type and direction are separate: this always sends START_DATE with ascending
          // false, and direction changes only through ToggleSortOrder.
          filterMobius.action(ScheduleActivityFilterMobius.Action.SortBy(ScheduleActivitySortModel(ScheduleActivitySortType.START_DATE, false)))
        },
        0,
        name = getString(R.string.schedule_activity_sort_by_start_date),
        isSelected = sort.type == ScheduleActivitySortType.START_DATE
      )
    )
  }

  override fun onClearAllClicked() {
    filterMobius.action(ScheduleActivityFilterMobius.Action.ClearAllFilters)
  }

  override fun onSortOrderClicked(isAscending: Boolean) {
    // The isAscending argument is ignored; the view model flips whatever order its state holds.
    filterMobius.action(ScheduleActivityFilterMobius.Action.ToggleSortOrder)
  }
}
