/*
 * Runs the locations tab as a master/detail screen whose master pane holds a locations container
 * and whose link list appears after locations are chosen. On split layouts the links fragment sits
 * in the detail pane. On single-pane layouts it replaces the master. Each start rebuilds the
 * panes, then subscribes to selection events and navigation events, with both subscriptions added
 * to the inherited disposables. Selected location ids are kept in a fragment-scoped view model
 * rather than in this fragment. Back presses go to this fragment's onBackPressed first and pass to
 * the activity only when it returns false.
 */
package com.ixlebex.android.locations.fragments

import android.content.Context
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ToolId
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.locations.lbs.location.SelectedLocationsViewModel
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment
import com.ixlebex.android.locations.analytics.LocationsAnalytics
import com.ixlebex.android.locations.links.LocationLinksFragment
import com.ixlebex.android.locations.navigation.LocationsNavigationViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlin.reflect.KClass
import javax.inject.Inject

/**
 * Bound into the activity-scoped fragment multibinding under its own class key, so the fragment
 * factory can build it with the injected constructor.
 */
@ContributesMultibinding(
    boundType = Fragment::class,
    scope = ActivityScope::class
)
@FragmentKey(LocationMasterDetailFragment::class)
class LocationMasterDetailFragment @Inject constructor(
    private val navigationViewModelFactory: LocationsNavigationViewModel.LocationsNavigationViewModelFactory,
    private val locationFilterEvents: NestedElementsPickerEvents,
    private val eventsListener: LocationsLbsEvents,
    private val analytics: ProjectScopedAnalyticsDatasource
): BaseLogDetailsFragment(MasterDetailV2Fragment.MasterDetailNavigator.Type.SingleMasterMultipleDetail) {

    /**
     * Stays null because no filters fragment is supplied here.
     */
    override var filtersFragmentProvider: FiltersFragmentProvider? = null

    private val selectedLocationsViewModel: SelectedLocationsViewModel by viewModels()
    /**
     * Tab analytics are tagged with the location tab component and tool id.
     */
    private val locationsAnalytics =
        LocationsAnalytics(analytics, Component.LOCATION_TAB, ToolId.LOCATION_TAB)

    override val navigationViewModel: LocationsNavigationViewModel by viewModels { navigationViewModelFactory }

    /**
     * Only NavigateUpToLocations is acted on, and every other event is ignored.
     */
    private fun handleNavigationEvents(event: LocationsNavigationViewModel.NavigateTo) {
        when(event) {
            is LocationsNavigationViewModel.NavigateTo.NavigateUpToLocations -> {
                // A new container is created each time, so going up always puts a fresh locations
                // container back into the master pane.
                val containerFragment = childFragmentManager.fragmentFactory.instantiate(
                    LocationsContainerFragment::class.java.classLoader!!,
                    LocationsContainerFragment::class.java.name
                ) as LocationsContainerFragment
                masterDetailFragment.replaceMaster(containerFragment)
                // The stored LBS navigation state is cleared only when the links screen was opened
                // from a barcode.
                if (event.opendFromBarcode) {
                    selectedLocationsViewModel.lbsNavigationState = null
                }
            }
            else -> {}
        }
    }

    private fun instantiateFragments() {
        // Details are cleared first, so repeated starts do not stack up detail fragments.
        masterDetailFragment.removeAllDetails()
        if (isMasterDetailSplit) {
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                LocationLinksFragment::class.java.classLoader!!,
                LocationLinksFragment::class.java.name
            ) as LocationLinksFragment
            masterDetailFragment.replaceDetail(fragment)

            // If the master still holds the links fragment, it is swapped back to the container so
            // links are not shown in both panes.
            if(masterFragment is LocationLinksFragment) {
                val fragment = childFragmentManager.fragmentFactory.instantiate(
                    LocationsContainerFragment::class.java.classLoader!!,
                    LocationsContainerFragment::class.java.name
                ) as LocationsContainerFragment
                masterDetailFragment.replaceMaster(fragment)
            }
        }
    }

    private fun openLocationLinks(openedFromBarcode: Boolean = false) {
        // Does nothing on split layouts, because instantiateFragments already placed links in the
        // detail pane. It also does nothing when the links fragment is already the master, so
        // repeated selection events don't replace it again.
        if (!isMasterDetailSplit && masterFragment !is LocationLinksFragment) {
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                LocationLinksFragment::class.java.classLoader!!,
                LocationLinksFragment::class.java.name
            ) as LocationLinksFragment
            // The barcode flag reaches the links fragment through attachArguments before it
            // becomes the master.
            with(LocationLinksFragment) { fragment.attachArguments(openedFromBarcode) }.run {
                masterDetailFragment.replaceMaster(this)
            }
        }
    }

    /**
     * Fragments are built through the child fragment factory so injected constructors are used;
     * the result is placed in the detail pane.
     */
    private inline fun <reified T : Fragment> replaceDetailFragment(clazz: KClass<T>) {
        (childFragmentManager.fragmentFactory.instantiate(
            clazz.java.classLoader!!,
            clazz.java.name
        ) as T).apply {
            masterDetailFragment.replaceDetail(this)
        }
    }

    private inline fun <reified T : Fragment> replaceMasterFragment(clazz: KClass<T>) {
        (childFragmentManager.fragmentFactory.instantiate(
            clazz.java.classLoader!!,
            clazz.java.name
        ) as T).apply { masterDetailFragment.replaceMaster(this) }
    }

    /**
     * resIsSplit is ignored, and a new container is returned for both layouts.
     */
    override fun getMasterLogFragment(resIsSplit: Int): LocationsContainerFragment {
        return childFragmentManager.fragmentFactory.instantiate(
            LocationsContainerFragment::class.java.classLoader!!,
            LocationsContainerFragment::class.java.name
        ) as LocationsContainerFragment
    }

    private var selectedLocationsIds: List<String>
        get() = selectedLocationsViewModel.selectedLocationsIds
        set(value) {
            selectedLocationsViewModel.selectedLocationsIds = value
        }

    /**
     * Assumes the master container already holds a fragment, because first() throws
     * NoSuchElementException on an empty list.
     */
    private val masterFragment: Fragment
        get() = masterDetailFragment.masterContainer.childFragmentManager.fragments.first()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on first creation, so recreating the fragment from saved state does not log
        // another tab click.
        if (savedInstanceState == null) {
            locationsAnalytics.tabClicked()
        }
    }

    override fun onStart() {
        super.onStart()
        setDrawerSwipeAllowed(false)
        instantiateFragments()
        // Events are moved to the main thread because their handlers replace fragments.
        eventsListener.eventsRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleLbsEvents)
            .addTo(disposables)

        // No observeOn here, so navigation is handled on whatever thread emits it.
        navigationViewModel.onNavigation.subscribe(::handleNavigationEvents).addTo(disposables)
    }

    private fun handleLbsEvents(event: LBSFragment.LbsSelectionEvents) {
        when (event) {
            is LBSFragment.LbsSelectionEvents.OnSelectionFinished -> {
                selectedLocationsIds = event.listOfLocationsIds
                openLocationLinks()
            }
            is LBSFragment.LbsSelectionEvents.OnLocationFromBarcode -> {
                // A barcode yields a single id, which is wrapped in a one-element list.
                selectedLocationsIds = listOf(event.locationsId)
                openLocationLinks(openedFromBarcode = true)
            }
            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle and is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Hand the back press on to the activity when this fragment doesn't consume it
            if (!onBackPressed()) {
                // Disabling the callback before re-dispatching stops the dispatcher from calling
                // it again in a loop, and it is re-enabled afterwards for later presses.
                this.isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                this.isEnabled = true
            }
        }
    }
}
