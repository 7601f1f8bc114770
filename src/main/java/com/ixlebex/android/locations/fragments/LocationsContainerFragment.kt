/*
 * Hosts the locations screen: a toolbar with a back arrow and a sync menu icon, plus a child
 * container that receives a LocationsLbsFragment the first time the view is created. While the
 * fragment is started, it listens to the shared LBS events relay and puts the name of the
 * sub-location being opened in the toolbar title. Both view models are scoped to the ancestor
 * BaseLogDetailsFragment, so state is shared with other fragments under that same ancestor.
 */
package com.ixlebex.android.locations.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.locations.lbs.location.LocationsLbsFragment
import com.ixlebex.android.components.locations.lbs.location.SelectedLocationsViewModel
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.locations.R
import com.ixlebex.android.locations.databinding.FragmentLocationsContainerBinding
import com.ixlebex.android.locations.navigation.LocationsNavigationViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Contributed to an activity-scoped Fragment multibinding keyed by this class, so its constructor
 * parameters come from injection.
 */
@FragmentKey(LocationsContainerFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class LocationsContainerFragment @Inject constructor(
    private val eventsListener: LocationsLbsEvents,
    private val inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory
) : Fragment(R.layout.fragment_locations_container) {

    private val binding by viewBinding(FragmentLocationsContainerBinding::bind)

    private val selectedLocationsViewModel: SelectedLocationsViewModel by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )

    private val navigationViewModel: LocationsNavigationViewModel by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )

    /**
     * Holds only the subscriptions made in onStart; clear() is used rather than dispose() so the
     * container can be reused after the next onStart.
     */
    private val stopDisposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Routing through the dispatcher gives any registered back callbacks a chance to handle
        // the press first.
        binding.appBarLayout.setNavigationIconClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Bound to the view lifecycle, so the presenter follows this view rather than the fragment
        // instance.
        inProjectSyncMenuIconPresenterFactory
            .create(viewLifecycleOwner)
            .bindView(binding.appBarLayout.menuHost)

        // After recreation the child manager has already restored the child, so adding another
        // would duplicate it.
        if (childFragmentManager.findFragmentById(R.id.locationsMasterContainer) != null) return
        val transaction = childFragmentManager.beginTransaction()
        // Instantiate through the fragment factory so injected dependencies are provided
        val fragment = childFragmentManager.fragmentFactory.instantiate(
            LocationsLbsFragment::class.java.classLoader!!,
            LocationsLbsFragment::class.java.name
        ) as LocationsLbsFragment
        transaction.replace(R.id.locationsMasterContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onStart() {
        super.onStart()
        eventsListener.eventsRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleLbsEvents(it) }
            .addTo(stopDisposables)
    }

    override fun onStop() {
        stopDisposables.clear()
        super.onStop()
    }

    private val selectedLocationsIds: List<String>
        get() = selectedLocationsViewModel.selectedLocationsIds


    /**
     * Any other selection event is ignored here.
     */
    internal fun handleLbsEvents(event: LBSFragment.LbsSelectionEvents) {
        if (event is LBSFragment.LbsSelectionEvents.OnNavigationToSubLocation) {
            binding.appBarLayout.toolbarTitle = event.subLocationName
        }
    }
}
