/*
 * Hosts a nested asset-detail navigation graph inside a child NavHostFragment and serves as the
 * AssetDetailFacade. onCreate registers a back callback, onCreateView inflates the container
 * layout, and onViewCreated sets the assets graph with this fragment's own arguments as the start
 * arguments. navHost and navGraph are lazy, so they are first resolved once the view exists. The
 * back callback reads navHost only when a back press arrives.
 */
package com.ixlebex.assets.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.components.navigation.facades.AssetDetailFacade
import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.databinding.AssetDetailParentContainerBinding
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.squareup.anvil.annotations.ContributesBinding
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Bound twice in the activity scope: as a Fragment in the map under its own class key, and as the
 * AssetDetailFacade.
 */
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(AssetsDetailsNavHostFragment::class)
@ContributesBinding(ActivityScope::class, boundType = AssetDetailFacade::class)
class AssetsDetailsNavHostFragment @Inject constructor(
    private val viewModelFactory: AssetsHomeViewModelFactory
) : Fragment(), AssetDetailFacade {

    private lateinit var content: AssetDetailParentContainerBinding
    private val assetDetailArgs by navArgs<AssetDetailFacadeArgs>()

    /**
     * Resolved on first use from the child fragment manager, which works only after the layout
     * holding the container is inflated. The cast throws if the container holds something other
     * than a NavHostFragment.
     */
    private val navHost by lazy {
        childFragmentManager.findFragmentById(R.id.assetDetailParentContainer) as NavHostFragment
    }

    private val navGraph: NavGraph by lazy {
        navHost.navController.navInflater.inflate(R.navigation.navigation_assets).apply {
            // Overrides the start destination declared in the graph, so the nested back stack
            // always begins at the open-asset-detail screen.
            setStartDestination(R.id.openAssetDetailFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as lifecycle owner keeps the callback active only while the
        // fragment is at least started, and removes it when the fragment is destroyed.
        registerBackNavigationListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding goes into a lateinit field, so reading content before this call throws.
        content = AssetDetailParentContainerBinding.inflate(inflater)
        return content.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without arguments. The bundle
        // becomes the start destination's arguments.
        navHost.navController.setGraph(navGraph, requireArguments())
    }

    // Pops the nested back stack first; when it is empty, hands the back press on to the activity.
    private fun registerBackNavigationListener() {
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // popBackStack returns false when the nested stack has nothing left to pop, for
            // example at the start destination.
            if (!navHost.navController.popBackStack()) {
                // The callback is removed before the press is dispatched again. Otherwise
                // onBackPressed would reach this same callback and loop. After removal, the next
                // handler gets the press.
                remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
