/*
 * Hosts an asset reference picker as the master pane, together with an assets filters screen, and
 * builds both through the child fragment manager's factory. A project feature flag picks which
 * picker variant is used. On a non-split layout it watches the filters bottom sheet and keeps a
 * selection counter pinned to the bottom of the sheet's visible part. The category and location
 * picker events announce which counter layout to track. A view model scoped to the navigation
 * graph reports whether assets exist, which turns drawer swiping on or off. Back presses go to
 * onBackPressed first and fall back to the activity.
 */
package com.ixlebex.assets.references

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.navigation.facades.AssetFiltersFacadeArgs
import com.ixlebex.android.components.navigation.facades.AssetsReferencePickerFacade
import com.ixlebex.android.components.navigation.facades.AssetsReferencePickerFacadeArgs
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.R
import com.ixlebex.assets.di.CategoryPickerEvents
import com.ixlebex.assets.filters.AssetsFiltersFragment
import com.ixlebex.assets.fragments.AssetReferencePickerComposeFragment
import com.ixlebex.assets.fragments.AssetReferencePickerFragment
import com.ixlebex.assets.viewmodels.AssetsNavigationViewModel
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesBinding
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

/**
 * Registered under its own class key in the activity-scoped Fragment multibinding, and also bound
 * as the implementation of AssetsReferencePickerFacade.
 */
@FragmentKey(AssetReferenceLogFragment::class)
@ContributesBinding(ActivityScope::class, boundType = AssetsReferencePickerFacade::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class AssetReferenceLogFragment @Inject constructor(
    val viewModelFactory: AssetsReferenceViewModelFactory,
    val projectFlags: ProjectFlags
) : BaseLogDetailsFragment(), AssetsReferencePickerFacade {
    override val isSplitResourceId: Int = R.bool.split_assets_reference_picker

    /**
     * All three view models are scoped to the navigation_components graph, so other destinations
     * in that graph share the same instances. Only the Mobius model uses the injected factory.
     */
    private val viewModel by navGraphViewModels<AssetsReferenceMobius>(R.id.navigation_components) { viewModelFactory }
    override val filtersNavigationViewModel: FiltersNavigationViewModel by navGraphViewModels(R.id.navigation_components)
    override val navigationViewModel: AssetsNavigationViewModel by navGraphViewModels(R.id.navigation_components)

    private val assetsReferencePickerFragmentArgs: AssetsReferencePickerFacadeArgs by navArgs()

    /**
     * Both fields have the same type and are told apart only by the qualifier, so the unqualified
     * one receives the location picker's events.
     */
    @CategoryPickerEvents
    @Inject
    lateinit var categoryFilterEvents: NestedElementsPickerEvents

    @Inject
    lateinit var locationFilterEvents: NestedElementsPickerEvents

    // Installing Compose Assets reference picker behind a flag
    // This indicates if the Assets Reference picker is presented  in compose or not
    override fun getMasterLogFragment(resIsSplit: Int): Fragment =
        (if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ASSETS_COMPOSE_REFERENCE_PICKER)) {
            childFragmentManager.fragmentFactory.instantiate(
                AssetReferencePickerComposeFragment::class.java.classLoader!!,
                AssetReferencePickerComposeFragment::class.java.name
            ) as AssetReferencePickerComposeFragment
        } else {
            childFragmentManager.fragmentFactory.instantiate(
                AssetReferencePickerFragment::class.java.classLoader!!,
                AssetReferencePickerFragment::class.java.name
            ) as AssetReferencePickerFragment
        }).apply {
            // A freshly instantiated fragment may have null arguments. Creating a bundle first
            // lets requireArguments succeed, and putAll merges the navigation arguments into any
            // existing ones instead of replacing them.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(Bundle().apply { putAll(assetsReferencePickerFragmentArgs.toBundle()) })
        }

    override val filtersFragmentProvider: FiltersFragmentProvider = object : FiltersFragmentProvider {
        // This is a getter, so every read instantiates a new AssetsFiltersFragment with fresh
        // arguments.
        override val filtersFragment: BaseFiltersFragment get() {
            return (childFragmentManager.fragmentFactory.instantiate(
                AssetsFiltersFragment::class.java.classLoader!!,
                AssetsFiltersFragment::class.java.name
            ) as AssetsFiltersFragment)
                .apply {
                    arguments = AssetFiltersFacadeArgs(
                        keyNavigationId = R.id.navigation_components,
                        isEmbedded = false,
                        sourceFeature = AssetsFeatureSource.ASSETS_REFERENCE_PICKER
                    ).toBundle()
                }
        }
    }

    private var filtersBottomSheet: View? = null
    private var selectionCounterLayout: View? = null

    private fun setupFilterCounterUI() {
        // In master-detail split mode the method returns at once, so filtersBottomSheet and
        // selectionCounterLayout stay null and updateSelectionCounter does nothing.
        if (isMasterDetailSplit) return
        // If the layout has no R.id.drawer view, neither the sheet callback nor the picker-event
        // subscription is installed.
        filtersBottomSheet = requireView().findViewById<View>(R.id.drawer)?.also { view ->
            BottomSheetBehavior.from(view).apply {
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) = Unit
                    override fun onSlide(bottomSheet: View, slideOffset: Float) = updateSelectionCounter(bottomSheet)
                })
            }

            // The subscription is added to disposables, so it ends whenever that container is
            // cleared.
            categoryFilterEvents.events.mergeWith(locationFilterEvents.events)
                .ofType<NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady>()
                .subscribe(
                    { findNewSelectionCounter(it.counterLayout) },
                    Timber::e
                ).addTo(disposables)
        }
    }

    /**
     * counterId is a view id. If no such view is found, selectionCounterLayout becomes null,
     * because the trailing also still runs, and any earlier counter stops being positioned.
     */
    private fun findNewSelectionCounter(counterId: Int) {
        view?.findViewById<View>(counterId)?.apply {
            // The listener removes itself on the first layout pass, so it positions the counter
            // exactly once, after its height is known.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    filtersBottomSheet?.also(::updateSelectionCounter)
                }
            })
        }.also {
            selectionCounterLayout = it
        }
    }

    /**
     * Positions the selection counter at the bottom of the visible part of the scrolling view.
     */
    internal fun updateSelectionCounter(scrollingView: View) {
        selectionCounterLayout?.also {
            // Example: a sheet 800 tall with top 300 and a counter 50 tall gives y = 800 - 300 -
            // 50 = 450.
            it.y = (scrollingView.height - scrollingView.top - it.height).toFloat()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When onBackPressed returns false, the callback removes itself before re-dispatching to
        // the activity. Otherwise the same press would come back to this callback again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!onBackPressed()) {
                remove()
                requireActivity().onBackPressed()
            }
        }
        // Collection runs only while the view is resumed. The flow is collected on IO, and each
        // value is switched to Main before it touches the drawer.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                viewModel.hasAssets().collect { hasAssets ->
                    withContext(Dispatchers.Main) {
                        setDrawerSwipeAllowed(hasAssets)
                    }
                }
            }
        }
        // Called after super.onViewCreated, so requireView returns the inflated layout that
        // contains the drawer.
        setupFilterCounterUI()
    }

    /**
     * The action bar icon uses the same handling as back, but without the fallback to the
     * activity.
     */
    override fun onClickActionbarIcon(): Boolean = onBackPressed()
}
