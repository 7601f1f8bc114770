/*
 * Shows a list of schedule log entries driven by the render stream of a ScheduleLogMobius view
 * model, and opens a schedule's detail screen when an entry is tapped. That view model is built by
 * an injected factory that receives a banner-state view model scoped to the activity. Each emitted
 * state toggles the loading, list and empty views and rebuilds the list models. The subscription
 * lives from onViewCreated until onDestroyView.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.databinding.FragmentScheduleLogBinding
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleLogAnalytics
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
@FragmentKey(ScheduleLogFragment::class)
class ScheduleLogFragment @Inject constructor(
    private val mobiusFactory: ScheduleLogMobius.Factory.DoubleFactory,
    private val analytics: ScheduleLogAnalytics
) : Fragment(R.layout.fragment_schedule_log) {
    /**
     * Owned by the activity rather than this fragment, so the banner-dismissed state outlives this
     * fragment.
     */
    internal val bannerState: ScheduleLogBannerStateViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Created lazily on first access, which also resolves bannerState so the factory can receive
     * it.
     */
    private val scheduleLogMobius: ScheduleLogMobius by viewModels(
        factoryProducer = { mobiusFactory.create(bannerState) }
    )
    private val binding: FragmentScheduleLogBinding by viewBinding(FragmentScheduleLogBinding::bind)
    /**
     * Cleared rather than disposed in onDestroyView, so it can hold the subscription again when a
     * new view is created.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scheduleLogMobius.renderDataStream.subscribe { data ->
            with(binding) {
                val hasItems = data.items.isNotEmpty()
                loading.isVisible = data.isLoading
                recyclerView.isVisible = hasItems
                // The empty state is shown only once loading finished without any items
                emptyStateView.isVisible = !(data.isLoading || hasItems)

                if (hasItems) {
                    // Rebuilds every model on each emission; with no items the old models are kept
                    // but the list is hidden.
                    recyclerView.withModels {
                        if (data.showBanner) {
                            val banner = ScheduleLogBannerItem_ {
                                bannerState.bannerDismissed.accept(true)
                            }
                            // A fixed id keeps the banner a single stable row across rebuilds.
                            banner.id("scheduleLogBanner")
                            add(banner)
                        }

                        data.items.forEach { logItem ->
                            val itemModel = ScheduleLogItem_(logItem) {
                                displaySchedule(it)
                            }
                            itemModel.id(logItem.uid)
                            add(itemModel)
                        }
                    }
                }
            }
        }.addTo(disposables)
        // Tied to the view lifecycle, so analytics follows view creation and teardown rather than
        // the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(analytics)
    }

    override fun onDestroyView() {
        // Clearing before super stops render callbacks from touching the binding once the view is
        // gone.
        disposables.clear()
        super.onDestroyView()
    }

    internal fun displaySchedule(logItem: ScheduleLogMobius.LogItem) {
        // Reports the viewed schedule to the view model before navigating away.
        scheduleLogMobius.action(ScheduleLogMobius.Action.ScheduleViewed(logItem))
        findNavController().navigateSafe(
            ScheduleLogFragmentDirections.actionScheduleLogFragmentToScheduleActivityMasterDetailFragment(
                logItem.uid,
                logItem.name
            )
        )
    }
}
