/*
 * Hosts a two-page pager for one schedule activity: a details page and a suggestion log page, with
 * a tab strip, a toolbar and an animated "suggest updates" banner. Callers set the identifiers
 * through attachArguments, and property delegates read them back. onViewCreated first sets up the
 * toolbar and title, then the pager adapter and the tab labels. It then subscribes to the
 * container Mobius for the suggestion count and to the activity-scoped navigation view model for
 * the banner state. Both subscriptions go into one CompositeDisposable, which is cleared when the
 * view is destroyed.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentLongArgument
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.databinding.FragmentScheduleActivityDetailContainerBinding
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailsToolbarlessFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log.ScheduleActivitySuggestionLogFragment
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log.ScheduleActivitySuggestionLogFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.pgfoundation.ScheduleUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

/**
 * Responsible for redirecting the user with a ViewPager to other Schedule Activity Detail subpages.
 *
 * See [ScheduleActivityDetailsToolbarlessFragment] and [ScheduleActivitySuggestionLogFragment].
 */
@FragmentKey(ScheduleActivityDetailsContainerFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class ScheduleActivityDetailsContainerFragment @Inject constructor(
    private val permissions: SchedulePermissionBearer,
    private val mobiusFactory: ScheduleActivityDetailContainerMobius.FactoryFactory
) : Fragment(R.layout.fragment_schedule_activity_detail_container) {

    companion object {
        private const val ARG_SCHEDULE_UID = "ARG_SCHEDULE_UID"
        private const val ARG_SCHEDULE_ACTIVITY_UID = "ARG_SCHEDULE_ACTIVITY_UID"
        private const val ARG_SCHEDULE_ACTIVITY_UNIQUE_ID =
            "ARG_SCHEDULE_ACTIVITY_UNIQUE_ID"
        private const val ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID =
            "ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID"
        private const val ARG_SCHEDULE_ACTIVITY_NAME = "ARG_SCHEDULE_ACTIVITY_NAME"
        private const val TAG_REFERENCE_FRAGMENT = "TAG_REFERENCE_FRAGMENT"

        /**
         * Each tab index must match the page that ActivityDetailsPagerAdapter.createFragment
         * builds at that position, and getItemCount returns 2 to cover exactly these two.
         */
        private const val TAB_INDEX_DETAILS = 0
        private const val TAB_INDEX_SUGGESTIONS = 1

        /**
         * Merges the values into the existing arguments bundle instead of replacing it. A null
         * sequential id is stored as 1L, so the Long delegate always finds a value and the title
         * shows the padded form of 1.
         */
        fun ScheduleActivityDetailsContainerFragment.attachArguments(
            scheduleUid: String,
            scheduleActivityUid: String,
            scheduleActivityUniqueId: String,
            scheduleActivitySequentialId: Long?,
            scheduleActivityName: String?
        ) = apply {
            // A bundle is created only when none exists, so keys set earlier by other code
            // survive; putAll then overwrites only these keys.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                bundleOf(
                    ARG_SCHEDULE_UID to scheduleUid,
                    ARG_SCHEDULE_ACTIVITY_UID to scheduleActivityUid,
                    ARG_SCHEDULE_ACTIVITY_UNIQUE_ID to scheduleActivityUniqueId,
                    ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID
                        to (scheduleActivitySequentialId ?: 1L),
                    ARG_SCHEDULE_ACTIVITY_NAME to scheduleActivityName
                )
            )
        }
    }

    private val scheduleUid: String by FragmentStringArgument(ARG_SCHEDULE_UID)
    private val scheduleActivityUid: String by FragmentStringArgument(ARG_SCHEDULE_ACTIVITY_UID)
    private val scheduleActivityUniqueId: String by FragmentStringArgument(ARG_SCHEDULE_ACTIVITY_UNIQUE_ID)
    /**
     * This needs no null handling because attachArguments always stores a Long, defaulting to 1L.
     */
    private val scheduleActivitySequentialId: Long by FragmentLongArgument(ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID)
    private val scheduleActivityName: String? by FragmentOptionalStringArgument(ARG_SCHEDULE_ACTIVITY_NAME)
    /**
     * Scoped to the hosting activity, so the same instance is shared with anything else in that
     * activity that requests it, including the pages hosted here.
     */
    private val navigationViewModel: ScheduleActivityNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    /**
     * The factory is keyed by the schedule uid and the unique id. It runs on first access, in
     * observeSuggestionsCount, after the arguments have been attached.
     */
    private val detailContainerMobius by viewModels<ScheduleActivityDetailContainerMobius> {
        mobiusFactory.create(
            scheduleUid, scheduleActivityUniqueId
        )
    }
    private val disposables = CompositeDisposable()
    private val binding by viewBinding(FragmentScheduleActivityDetailContainerBinding::bind)
    /**
     * Evaluated once for each fragment instance; later permission changes are not picked up until
     * the fragment is recreated.
     */
    private val canViewSuggestions by lazy { permissions.canViewSuggestions(ScheduleUid(scheduleUid)) }

    /**
     * Loaded lazily with the fragment's context, so the first access must happen while the
     * fragment is attached.
     */
    private val showBannerAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.enter_top
        )
    }
    private val hideBannerAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.exit_top).apply {
            // Keeps the banner visible while the exit animation plays, then sets it to GONE so it
            // no longer takes layout space.
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    binding.suggestUpdatesBanner.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.suggestUpdatesBanner.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // No-op
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the pager is set up. It also sets the title from the arguments, so the
        // toolbar is complete before any stream emits.
        setupToolbar()

        binding.viewPager.adapter = ActivityDetailsPagerAdapter(
            this,
            scheduleUid,
            scheduleActivityUid,
            scheduleActivityUniqueId,
            scheduleActivitySequentialId,
            scheduleActivityName
        )

        // Sets the initial labels. observeSuggestionsCount later overwrites the suggestions tab
        // label whenever a new state arrives.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = if (position == TAB_INDEX_SUGGESTIONS) {
                getString(R.string.schedule_activity_tab_suggestions)
            } else {
                getString(R.string.schedule_activity_tab_details)
            }
        }.attach()

        observeSuggestionsCount()
        setupSuggestionBanner()
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable, so a recreated view can add
        // new subscriptions to it.
        disposables.clear()
        super.onDestroyView()
    }

    private fun observeSuggestionsCount() {
        // The label shows the count only when the user may view suggestions and the state has a
        // count. For example, a count of 3 is formatted into the count string; otherwise the plain
        // label is used.
        detailContainerMobius.renderDataStream
            .subscribe(
                { state: ScheduleActivityDetailContainerMobius.State ->
                    binding.tabLayout.getTabAt(TAB_INDEX_SUGGESTIONS)?.text =
                        if (canViewSuggestions && state.suggestionsCount != null) {
                            getString(
                                R.string.schedule_activity_tab_suggestions_count,
                                state.suggestionsCount
                            )
                        } else {
                            getString(R.string.schedule_activity_tab_suggestions)
                        }
                }, Timber::e
            ).addTo(disposables)
    }

    private fun setupToolbar() {
        // hideBack is true when the is_master_detail_split resource is set, and in that layout no
        // back arrow is shown.
        setHasOptionsMenu(true)

        val toolbar: Toolbar = binding.appBarLayout.findViewById(R.id.toolbar)

        if (!hideBack()) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_100)
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        }

        // The comments menu exists only when comments are enabled. Any other item returns false,
        // so the click is not consumed here.
        if (permissions.commentsEnabled()) {
            toolbar.inflateMenu(R.menu.menu_schedule_activity_details)
            toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
                return@setOnMenuItemClickListener when (menuItem.itemId) {
                    R.id.menu_schedule_activity_comments -> {
                        navigationViewModel.navigateToComments(scheduleUid, scheduleActivityUid)
                        return@setOnMenuItemClickListener true
                    }
                    else -> {
                        return@setOnMenuItemClickListener false
                    }
                }
            }
        }
        updateTitle()
    }

    /**
     * Receives the argument values at construction. FragmentStateAdapter itself saves and restores
     * the page fragments across recreation.
     */
    internal class ActivityDetailsPagerAdapter(
        private val fragment: Fragment,
        private val scheduleUid: String,
        private val scheduleActivityUid: String,
        private val scheduleActivityUniqueId: String,
        private val scheduleActivitySequentialId: Long?,
        private val scheduleActivityName: String?
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Pages are built through the child manager's fragmentFactory instead of a direct
         * constructor call, so whatever factory is installed creates them. Any position other than
         * TAB_INDEX_DETAILS gives the suggestion log.
         */
        override fun createFragment(position: Int): Fragment = if (position == TAB_INDEX_DETAILS) {
            fragment.childFragmentManager.fragmentFactory.instantiate(
                ScheduleActivityDetailsToolbarlessFragment::class.java.classLoader!!,
                ScheduleActivityDetailsToolbarlessFragment::class.java.name
            ).let {
                (it as ScheduleActivityDetailsToolbarlessFragment).attachArguments(
                    scheduleUid = scheduleUid,
                    scheduleActivityUid = scheduleActivityUid,
                    scheduleActivityUniqueId = scheduleActivityUniqueId,
                    scheduleActivitySequentialId = scheduleActivitySequentialId,
                    scheduleActivityName = scheduleActivityName
                )
            }
        } else {
            fragment.childFragmentManager.fragmentFactory.instantiate(
                ScheduleActivitySuggestionLogFragment::class.java.classLoader!!,
                ScheduleActivitySuggestionLogFragment::class.java.name
            ).let {
                (it as ScheduleActivitySuggestionLogFragment).attachArguments(
                    scheduleUid,
                    scheduleActivityUniqueId
                )
            }
        }
    }

    private fun setupSuggestionBanner() {
        // A click only asks the view model to hide the banner; the actual hide happens when the
        // new state arrives through the stream below.
        binding.suggestUpdatesBanner.setBannerClickListener { navigationViewModel.hideBanner() }
        // distinctUntilChanged drops repeated values, and skip(1) drops the first distinct value,
        // which is the state at subscription time. As a result, the banner animates only on real
        // changes and not when the view is created or recreated. For example, the sequence false,
        // false, true skips the first false, drops the second as a duplicate, and shows the banner
        // on true.
        navigationViewModel.showSubmittedBannerState
            .distinctUntilChanged()
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showBanner: Boolean ->
                    if (showBanner) {
                        // Made visible before the enter animation starts, so the animated view is
                        // actually drawn.
                        binding.suggestUpdatesBanner.visibility =
                            if (showBanner) View.VISIBLE else View.GONE
                        binding.suggestUpdatesBanner.startAnimation(showBannerAnimation)
                    } else {
                        // The visibility is left unchanged here; the hide animation's listener
                        // sets GONE when the animation ends.
                        binding.suggestUpdatesBanner.startAnimation(hideBannerAnimation)
                    }
                }, Timber::e
            ).addTo(disposables)
    }

    private fun hideBack(): Boolean {
        return resources.getBoolean(R.bool.is_master_detail_split)
    }
    private fun updateTitle() {
        // The title combines the padded sequential id with the activity name, or with the
        // unspecified string when no name was passed.
        val sequentialId = scheduleActivitySequentialId.padZeros()
        val activityName = scheduleActivityName ?: resources.getString(R.string.schedule_activity_unspecified)
        binding.appBarLayout.toolbarTitle = getString(R.string.schedule_activity_log_item_title, sequentialId, activityName)
    }
}
