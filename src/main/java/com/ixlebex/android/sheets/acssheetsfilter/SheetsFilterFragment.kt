/*
 * Shows the sheet filter screen: a list of filter options rendered from SheetFilterMobius, plus a
 * drill-down container for the version set, tag, discipline or location pickers. Each start
 * subscribes to the Mobius render stream and rebuilds the Epoxy list from SheetFilterIndexModel.
 * It also subscribes to the event relay, turning selections into Mobius effects and navigation
 * requests into events on FiltersNavigationViewModel. Navigation events that reach
 * onNavigationEvent replace the child fragment in the drill-down container and add it to the child
 * back stack, which onBack unwinds. Subscriptions made in onStart are cleared in onStop.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.sheets.SheetFilterLbsFragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel.NavigationEvent
import com.ixlebex.android.core.logdetails.NavigatableFragment
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentAcsSheetNewFiltersBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.extensions.setHorizontalPadding
import com.ixlebex.android.sheets.ACSSheetsViewModel
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Anvil contributes this class to the activity-scoped multibinding of Fragment, keyed by its
 * class, so it is built with the injected constructor arguments rather than a no-arg constructor.
 */
@FragmentKey(SheetsFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class SheetsFilterFragment @Inject constructor(
    private val ixleBexApp: IxleBexApp,
    private val projectUid: ProjectUid,
    private val analytics: ProjectAnalyticsFacade,
    private val projectContext: ProjectContext,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    private val acsSheetsViewModelFactory: ACSSheetsViewModel.Factory,
    private val sheetFilterMobiusFactory: SheetFilterMobius.Factory.DoubleFactory,
) : NavigatableFragment(R.layout.fragment_acs_sheet_new_filters) {
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity and
     * built once by the injected factory.
     */
    private val sheetsVM by activityViewModels<ACSSheetsViewModel> { acsSheetsViewModelFactory }

    /**
     * The owner lambda returns the activity, so this is the same navigation model that other
     * activity-owned observers see, even though viewModels is used.
     */
    val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        { requireActivity() }
    )

    /**
     * Also activity-scoped; the factory builds it from sheetsVM, so the first access to mobius
     * also creates sheetsVM.
     */
    internal val mobius by activityViewModels<SheetFilterMobius>() {
        sheetFilterMobiusFactory.create(sheetsVM)
    }

    private val binding by viewBinding(FragmentAcsSheetNewFiltersBinding::bind)
    /**
     * Cleared, not disposed, in onStop so the same container can take new subscriptions on the
     * next onStart.
     */
    private val stopDisposables = CompositeDisposable()

    private val sheetIndexUIData by lazy {
        SheetFilterIndexModel(
            ixleBexApp,
            projectUid,
            projectFlags,
            localFlags
        )
    }
    /**
     * Read only when opening the location picker, to pass the saved location selection.
     */
    private val sheetFilterRepo by lazy {
        SheetFilterRepo(
            ixleBexApp
        )
    }

    /**
     * Destinations arrive as plain integers and are matched against enum ordinals, so senders must
     * pass ordinal values. Any other value yields null, which onNavigationEvent ignores. Children
     * are created through the child manager's fragmentFactory, so the same factory that handles
     * injected constructors is used.
     */
    private fun onNavigateTo(event: NavigationEvent.NavigateTo) =
        when (event.destination) {
            NavigateDestionation.VERSION_SET.ordinal -> childFragmentManager.fragmentFactory.instantiate(
                VersionSetListFragment::class.java.classLoader!!,
                VersionSetListFragment::class.java.name
            ) as VersionSetListFragment
            NavigateDestionation.TAG.ordinal -> childFragmentManager.fragmentFactory.instantiate(
                TagListFragment::class.java.classLoader!!,
                TagListFragment::class.java.name
            ) as TagListFragment
            NavigateDestionation.DISCIPLINE.ordinal -> childFragmentManager.fragmentFactory.instantiate(
                DisciplineListFragment::class.java.classLoader!!,
                DisciplineListFragment::class.java.name
            ) as DisciplineListFragment
            NavigateDestionation.LOCATION.ordinal -> (childFragmentManager.fragmentFactory.instantiate(
                SheetFilterLbsFragment::class.java.classLoader!!,
                SheetFilterLbsFragment::class.java.name
            ) as SheetFilterLbsFragment).let {
                // Preselects the saved locations for this project; with no saved filter or no
                // location list, an empty list is passed.
                with(LBSFragment) {
                    it.attachArguments(
                        selectedLocationsIds = sheetFilterRepo.read(projectUid.uidString)?.locationUids
                            ?: listOf()
                    )
                }
            }
            else -> null
        }

    override fun onBack(): Boolean {
        // the drill-down fragment gets the first chance to handle back
        val drillDownFragment = childFragmentManager.findFragmentById(R.id.drillDownFragment) as? DrillDownFilterFragment
        // Only when the drill-down fragment does not consume back does this fragment pop its own
        // child back stack.
        if (drillDownFragment != null && drillDownFragment.onBack()) {
            return true
        }
        val fragmentManagerBackCount = childFragmentManager.backStackEntryCount
        if (fragmentManagerBackCount > 0) {
            // Pops synchronously so the updated entry count below is accurate; when the last entry
            // goes, the container is hidden and list scrolling re-enabled.
            childFragmentManager.popBackStackImmediate()
            setDrillDownActive(childFragmentManager.backStackEntryCount > 0)
            return true
        }
        // False lets the caller handle back, e.g. leave the filter screen.
        return false
    }

    override fun onStart() {
        super.onStart()
        // Paired with clearing stopDisposables in onStop, so every start resubscribes and requests
        // fresh counts.
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The toolbar is looked up again for each step; the !! throws if the layout lacks
        // R.id.toolbar.
        this.view?.findViewById<AlloyToolbar>(R.id.toolbar)!!.apply {
            navigationIcon =
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_arrow_left, null)
        }
        this.view?.findViewById<AlloyToolbar>(R.id.toolbar)!!.apply {
            // The back arrow posts a Back event instead of popping directly, so whoever observes
            // the navigation model decides what back means.
            setNavigationOnClickListener {
                filtersNavigationViewModel.navigateTo(
                    FiltersNavigationViewModel.NavigationEvent.Back
                )
            }
        }
        this.view?.findViewById<AlloyToolbar>(R.id.toolbar)!!.apply {
            title = getString(R.string.filters_header_filter)
        }
        // The child back stack can outlive the view, so container visibility is recomputed
        // whenever the view is recreated.
        setDrillDownActive(childFragmentManager.backStackEntryCount > 0)
        createMenu()
    }

    private fun createMenu() {
        // Clearing first keeps repeated calls from inflating the menu twice.
        view?.findViewById<AlloyToolbar>(R.id.toolbar)!!.menu.clear()
        view?.findViewById<AlloyToolbar>(R.id.toolbar)!!.inflateMenu(R.menu.menu_acs_sheet_filters)
        val clearAllView = view?.findViewById<AlloyToolbar>(R.id.toolbar)!!.menu.findItem(R.id.menu_clear_all).actionView as AlloyTextView?
        val clearAllMenuItem = view?.findViewById<AlloyToolbar>(R.id.toolbar)!!.menu.findItem(R.id.menu_clear_all)
        clearAllView?.setOnClickListener { _ ->
            mobius.effect(SheetFilterMobius.Effect.ClearFilterOption)
        }
        // The custom action view would otherwise show no label, so it copies the menu item's
        // title.
        clearAllView?.text = clearAllMenuItem.title
        clearAllView?.setAlloyTextSize(AlloyTextView.TextSize.Headline)
        clearAllView?.setTextColor(
            ResourcesCompat.getColor(
                requireContext().resources,
                R.color.autodesk_blue_500,
                null
            )
        )
        clearAllView?.setHorizontalPadding(18)
    }

    private fun initData() {
        // Only FilterIndexData states with a non-null miscFilterCount pass; a state whose
        // sheetFilter is null builds no list and leaves the previous models on screen.
        mobius.renderDataStream
            .ofType(SheetFilterMobius.State.FilterIndexData::class.java)
            .filter { it.miscFilterCount != null }
            .subscribe {
                val optionList = it.sheetFilter?.let { it1 ->
                    sheetIndexUIData.getSheetFilterIndexList(
                        it.miscFilterCount,
                        it1,
                        it.selectedDisciplineName,
                        it.selectedLocationName
                    )
                }

                optionList?.let { it1 ->
                    binding.filtersRecyclerView.withModels {
                        for (option in it1) {
                            sheetFilterOptionItem {
                                itemData(option)
                                eventRelay(mobius.eventRelay)
                                id(option.hashCode())
                            }
                        }
                    }
                }
            }.addTo(stopDisposables)


        // Selections become SelectFilterOption effects; navigation requests are sent as the
        // destination's ordinal, matching the ordinal comparison in onNavigateTo.
        mobius.eventRelay
            .subscribe { event ->
                when (event) {
                    is SheetFilterMobius.Event.FilterOptionSelected -> mobius.effect(
                        SheetFilterMobius.Effect.SelectFilterOption(
                            event.filterType,
                            event.filterOption,
                            event.name,
                            event.isSelected
                        )
                    )
                    is SheetFilterMobius.Event.FilterNavigation -> dispatchNavigationTo(event.destionation.ordinal)
                }
            }.addTo(stopDisposables)

        // Requested after both subscriptions exist, so emissions that result from the fetch arrive
        // while this fragment is subscribed.
        mobius.effect(SheetFilterMobius.Effect.FetchMiscOptionCountOfMap)
    }

    override fun onNavigationEvent(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo) {
        val fragment = onNavigateTo(event)
        if (fragment != null) {
            // The container is made visible before the transaction commits; adding to the back
            // stack is what lets onBack and backToSheetFilterIndexPage pop back to the index list.
            setDrillDownActive(true)
            childFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.drillDownFragment, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    fun backToSheetFilterIndexPage() {
        // keep pressing back if there is an active drill down fragment
        while (childFragmentManager.findFragmentById(R.id.drillDownFragment) != null && onBack()) {
            // pass through
        }
    }

    private fun setDrillDownActive(isActive: Boolean) {
        // Nested scrolling on the index list is turned off while a drill-down is shown, and the
        // container is GONE otherwise so it takes no space.
        requireView().findViewById<EpoxyRecyclerView>(R.id.filtersRecyclerView).isNestedScrollingEnabled = !isActive
        requireView().findViewById<View>(R.id.drillDownFragment).visibility =
            if (isActive) View.VISIBLE else View.GONE
    }

    private fun dispatchNavigationTo(navigateTo: Int, payload: Any? = null) {
        filtersNavigationViewModel.navigateTo(
            NavigationEvent.NavigateTo(
                navigateTo,
                payload
            )
        )

    }

    override fun onStop() {
        // Clears before super so no subscription outlives the started state.
        stopDisposables.clear()
        super.onStop()
    }
}
