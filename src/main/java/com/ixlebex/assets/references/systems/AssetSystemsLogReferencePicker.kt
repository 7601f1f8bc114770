/*
 * Hosts the systems reference picker inside the log-details layout of BaseLogDetailsFragment,
 * building both the master list fragment and a filters fragment through the child fragment
 * manager's fragment factory. The navigation arguments of this destination are copied into the
 * list fragment. Both navigation view models are scoped to the navigation_components graph, so
 * other destinations in that graph share the same instances. When forceToolbarHide is set, the
 * activity toolbar is hidden in onViewCreated and shown again in onDestroyView, so those two calls
 * must stay paired. Back presses go to the base onBackPressed first and reach the activity only if
 * it does not consume them.
 */
package com.ixlebex.assets.references.systems

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.navigation.facades.AssetFiltersFacadeArgs
import com.ixlebex.android.components.navigation.facades.AssetSystemsReferencePickerFacade
import com.ixlebex.android.components.navigation.facades.AssetSystemsReferencePickerFacadeArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.AssetsFiltersFragment
import com.ixlebex.assets.viewmodels.AssetsNavigationViewModel
import com.squareup.anvil.annotations.ContributesBinding
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Keyed by FragmentKey and multibound as a Fragment so the fragment factory can build it through
 * injection; it is also bound as the AssetSystemsReferencePickerFacade for the activity scope.
 */
@FragmentKey(AssetSystemsLogReferencePicker::class)
@ContributesBinding(ActivityScope::class, AssetSystemsReferencePickerFacade::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class AssetSystemsLogReferencePicker @Inject constructor(
    private val systemsReferencePickerFactory: AssetSystemsReferencePickerMobius.ViewModelFactory,
) :
    BaseLogDetailsFragment(),
    AssetSystemsReferencePickerFacade {

    /**
     * Graph-scoped rather than fragment-scoped, so filter state outlives this fragment while the
     * navigation_components graph stays on the back stack.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by navGraphViewModels(R.id.navigation_components)

    override val navigationViewModel: AssetsNavigationViewModel by navGraphViewModels(R.id.navigation_components)

    /**
     * Boolean resource id handed to the base class for its split-layout decision.
     */
    override val isSplitResourceId: Int = R.bool.split_assets_reference_picker

    private val referencePickerArgs: AssetSystemsReferencePickerFacadeArgs by navArgs()

    override val filtersFragmentProvider: FiltersFragmentProvider =
        object : FiltersFragmentProvider {
            // A custom getter, so each read builds a new AssetsFiltersFragment instead of reusing
            // one.
            override val filtersFragment: BaseFiltersFragment get() {
                return (
                    childFragmentManager.fragmentFactory.instantiate(
                        requireNotNull(AssetsFiltersFragment::class.java.classLoader),
                        AssetsFiltersFragment::class.java.name,
                    ) as AssetsFiltersFragment
                    ).apply {
                    // Tags the filters with the SYSTEMS_REFERENCE_PICKER source and points them at
                    // the same navigation graph as the view models above.
                    arguments = AssetFiltersFacadeArgs(
                        R.id.navigation_components,
                        true,
                        AssetsFeatureSource.SYSTEMS_REFERENCE_PICKER
                    ).toBundle()
                }
            }
        }

    /**
     * Instantiating through the fragment factory lets an injecting factory supply constructor
     * dependencies instead of relying on a no-argument constructor.
     */
    override fun getMasterLogFragment(resIsSplit: Int): Fragment {
        return (
            childFragmentManager.fragmentFactory.instantiate(
                requireNotNull(AssetSystemsReferencePickerFragment::class.java.classLoader),
                AssetSystemsReferencePickerFragment::class.java.name,
            ) as AssetSystemsReferencePickerFragment
            ).apply {
            // requireArguments throws when arguments are null, so an empty bundle is attached
            // first.
            if (arguments == null) {
                arguments = Bundle()
            }

            // Merges the navigation arguments into any existing arguments; keys present in both
            // take the navigation value.
            requireArguments().putAll(
                Bundle().apply {
                    putAll(referencePickerArgs.toBundle())
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkIfShouldHideToolbar()
        // The view is the lifecycle owner, so the callback only intercepts while the view is
        // started and is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
        ) {
            // The callback is passed in so it can remove itself when the press is not consumed.
            onBackPressedReceived(this)
        }
    }

    // Hands the back press to the activity when this fragment doesn't consume it.
    private fun onBackPressedReceived(callback: OnBackPressedCallback) {
        if (!onBackPressed()) {
            // Removing first matters because the activity's onBackPressed goes back through the
            // dispatcher, which would call this callback again and loop.
            callback.remove()
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Runs before super so the toolbar is restored while this fragment's view still exists.
        checkIfShouldShowToolbar()
        super.onDestroyView()
    }

    /**
     * The action bar icon behaves exactly like a back press.
     */
    override fun onClickActionbarIcon(): Boolean {
        return onBackPressed()
    }

    private fun checkIfShouldHideToolbar() {
        if (referencePickerArgs.forceToolbarHide) {
            // activity can be null once detached, and the safe calls then turn this into a no-op.
            val toolbar = activity?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
            toolbar?.visibility = View.GONE
        }
    }

    private fun checkIfShouldShowToolbar() {
        if (referencePickerArgs.forceToolbarHide) {
            val toolbar = activity?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
            toolbar?.visibility = View.VISIBLE
        }
    }
}
