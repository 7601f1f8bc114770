/*
 * Hosts the specification screen as a master/detail layout. It builds the list and filter child
 * fragments through the child fragment manager's fragment factory and connects back presses and
 * filter visibility to the SpecificationHomeMobius view model. The navigation and filter view
 * models are shared at activity scope, while the Mobius model is scoped to the navigation_specs
 * graph. Back first steps a selected specification up to its parent list, and otherwise falls
 * through to the base handling and then the activity.
 */
package com.ixlebex.specification.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.BoolRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment
import com.ixlebex.specification.R
import com.ixlebex.specification.filters.fragment.SpecificationFilterFragment
import com.ixlebex.specification.models.Action
import com.ixlebex.specification.models.RenderData
import com.ixlebex.specification.viewmodels.SpecificationHomeMobius
import com.ixlebex.specification.viewmodels.SpecificationNavigationViewModel
import com.ixlebex.specification.viewmodels.factories.SpecificationHomeViewModelFactory
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Contributed to the activity-scoped Fragment multibinding under this class as its key.
 */
@FragmentKey(SpecificationMasterDetailFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
class SpecificationMasterDetailFragment @Inject constructor(
    private val projectFlags: ProjectFlags,
    private val specificationMobiusFactory: SpecificationHomeViewModelFactory
) :
    BaseLogDetailsFragment(MasterDetailV2Fragment.MasterDetailNavigator.Type.SingleMasterSingleDetail) {

    val navArgs by navArgs<SpecificationMasterDetailFragmentArgs>()

    /**
     * Owned by the activity, so every fragment in the same activity sees the same instance.
     */
    override val navigationViewModel: SpecificationNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * Created by the injected factory and kept while the navigation_specs graph is on the back
     * stack.
     */
    private val viewModel: SpecificationHomeMobius by navGraphViewModels(R.id.navigation_specs) { specificationMobiusFactory }

    // Tracks whether the filters screen has been shown, so its closing can be detected
    private var isFilterOpened = false

    @BoolRes
    private val splitResourceId = R.bool.split_specs

    override val filtersFragmentProvider: FiltersFragmentProvider =
        object : FiltersFragmentProvider {
            // The getter builds a new fragment on every access.
            override val filtersFragment: BaseFiltersFragment
                get() {
                    // Going through the fragment factory lets fragments with injected constructors
                    // be built.
                    val fragment = childFragmentManager.fragmentFactory.instantiate(
                        SpecificationFilterFragment::class.java.classLoader!!,
                        SpecificationFilterFragment::class.java.name
                    ) as SpecificationFilterFragment
                    // requireArguments throws when arguments are null, so an empty bundle is set
                    // first.
                    if (fragment.arguments == null) {
                        fragment.arguments = Bundle()
                    }
                    fragment.requireArguments().putAll(Bundle().apply {
                        // Passes the filter fragment the navigation graph id under the
                        // key_navigation_id key.
                        putInt("key_navigation_id", R.id.navigation_specs)
                    })
                    return fragment
                }
        }

    override fun getMasterLogFragment(resIsSplit: Int): Fragment {
        val fragment = childFragmentManager.fragmentFactory.instantiate(
            SpecificationListFragment::class.java.classLoader!!,
            SpecificationListFragment::class.java.name
        ) as SpecificationListFragment
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        fragment.requireArguments().putAll(Bundle().apply {
            // The list receives this fragment's own nav arguments.
            val masterFragmentArgs = navArgs
            putAll(masterFragmentArgs.toBundle())
        })
        return fragment
    }

    /**
     * The split_specs boolean resource decides whether master and detail are shown side by side.
     */
    @get:BoolRes
    override val isSplitResourceId: Int get() {
        return splitResourceId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { onBackPressedReceived(this) }

        // For emissions true then false, the flag is set first, then both actions run and the flag
        // resets. A leading false does nothing.
        filtersNavigationViewModel.isShowingFilters()
            .subscribe { isShowing ->
                // Filters were closed after having been opened
                if (isFilterOpened && !isShowing) {
                    // Hides the filter screen in state before the filters are applied.
                    viewModel.action(Action.FilterScreenVisible(false))
                    viewModel.action(Action.FilterAppliedEvent)
                    isFilterOpened = false
                }

                if (isShowing) {
                    isFilterOpened = true
                }

            }.addTo(disposables)
    }

    private fun onBackPressedReceived(callback: OnBackPressedCallback) {
        // Stepping up applies only when a specification is selected and the filter screen is not
        // showing.
        if (viewModel.currentState.selectedSpecificationInfo != null
            && !viewModel.currentState.isFilterScreenVisible
        ) {
            // A null parent list is sent as an empty list.
            val parentList =
                viewModel.currentState.parentSpecificationList ?: emptyList()
            viewModel.action(Action.ParentSpecificationLoaded(parentList))
        } else if (!onBackPressed()) {
            callback.remove()
            requireActivity().onBackPressed()
        }
    }

    /**
     * The action bar icon skips the parent-list step and uses only the base back handling.
     */
    override fun onClickActionbarIcon(): Boolean {
        return onBackPressed()
    }
}
