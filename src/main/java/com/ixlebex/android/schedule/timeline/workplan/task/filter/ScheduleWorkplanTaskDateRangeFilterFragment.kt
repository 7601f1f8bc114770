/*
 * Provides the date-range filter screen for workplan tasks. It sends the user's picks to a shared
 * filter state holder and redraws its choices when that state changes. The plan uid comes from
 * arguments that attachArguments stores, so attachArguments must run before the fragment first
 * reads planUid. The state holder is scoped to an ancestor fragment, so fragments that use the
 * same ancestor as owner get one instance. Picking or clearing a range becomes an action on that
 * holder, and listenToFilterChanges turns each render into a refreshed list of options.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.filters.BaseDateFilterFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.schedule.R
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.utility.toPgfOptional
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentKey(ScheduleWorkplanTaskDateRangeFilterFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class ScheduleWorkplanTaskDateRangeFilterFragment @Inject constructor(
    private val mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory
) : BaseDateFilterFragment() {

    /**
     * The value is read on first use, not at construction. requireArguments throws if no Bundle
     * was attached by then.
     */
    private val planUid: ScheduleWorkplanPlanUid by lazy {
        ScheduleWorkplanPlanUid(requireArguments().getStringNotNull(ARG_PLAN_UID))
    }

    /**
     * With viewModels, the factory runs only when the ancestor owner has no instance yet.
     * Otherwise the existing holder is returned, and the planUid given by whichever fragment
     * created it stays in use.
     */
    private val filterMobius by viewModels<ScheduleWorkplanTaskFilterMobius>(
            ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
            factoryProducer = { mobiusFactoryFactory.create(planUid) }
    )

    override val title: String
        get() = getString(R.string.schedule_workplan_task_filters_date_range_title)

    override fun onDateSelected(dateRange: FilterDateRange) {
        filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.SetFilterDateRange(dateRange))
    }

    override fun onClearFilter() {
        filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ClearFilterDateRange)
    }

    /**
     * Wrapping the range in an optional lets an absent range travel through the stream, since
     * RxJava 2 cannot emit null. distinctUntilChanged then drops emissions equal to the previous
     * one, so unrelated filter changes do not redraw the list.
     */
    override fun listenToFilterChanges(): Disposable =
            filterMobius.renderDataStream
                    .map { it.filterData.filter.dateRange.toPgfOptional() }
                    .distinctUntilChanged()
                    .subscribe { optional ->
                        val dateRange = optional.toNullable()
                        // The options list is the same on every emission. Only the marked
                        // selection changes, and explicit dates go along only for Custom. For
                        // example, a Today range passes Today and null dates, and no range passes
                        // null for both, so nothing is marked.
                        updateDateItems(
                                listOf(
                                        DateRangeSelection.Overdue,
                                        DateRangeSelection.Today,
                                        DateRangeSelection.Next(DateRangeSelection.WEEK),
                                        DateRangeSelection.Next(DateRangeSelection.TWO_WEEKS),
                                        DateRangeSelection.Next(DateRangeSelection.MONTH),
                                        DateRangeSelection.Unscheduled,
                                        DateRangeSelection.Custom
                                ),
                                dateRange?.selection,
                                if (dateRange?.selection == DateRangeSelection.Custom) dateRange.dateRange else null
                        )
                    }

    companion object {
        private const val ARG_PLAN_UID = "ARG_PLAN_UID"

        /**
         * Missing arguments get a new Bundle, and the uid is merged in with putAll, so any other
         * existing entries stay. A second call replaces the stored uid. apply returns the fragment
         * so the call can be chained.
         */
        fun ScheduleWorkplanTaskDateRangeFilterFragment.attachArguments(planUid: ScheduleWorkplanPlanUid) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(Bundle().apply { putString(ARG_PLAN_UID, planUid.uidString) })
        }
    }
}
