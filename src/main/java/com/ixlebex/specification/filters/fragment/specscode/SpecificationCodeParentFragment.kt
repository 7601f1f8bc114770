/*
 * Hosts the Compose screen for filtering specification codes and routes back navigation through
 * several levels. Filter state comes from an activity-scoped SpecificationFilterMobius, and parent
 * lists come from a SpecificationHomeMobius shared across the navigation_specs graph. A system
 * back press reaches backPressedCallback, which clears the search query. It then either reloads
 * the parent list or calls handleBackEvent, which steps up from a sub-specification list or hands
 * back to the activity. onBack is a separate path that lets a nested drill-down fragment, then the
 * child back stack, consume back first.
 */
package com.ixlebex.specification.filters.fragment.specscode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.specification.R
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action
import com.ixlebex.specification.filters.mobius.factory.SpecificationFilterViewModelFactory
import com.ixlebex.specification.filters.ui.SpecificationCodeFilterScreen
import com.ixlebex.specification.models.RenderData
import com.ixlebex.specification.viewmodels.SpecificationHomeMobius
import com.ixlebex.specification.viewmodels.factories.SpecificationHomeViewModelFactory
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Registers this fragment as a Fragment in the activity-scoped multibinding, keyed by its class,
 * so both factories arrive through constructor injection.
 */
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
@FragmentKey(SpecificationCodeParentFragment::class)
class SpecificationCodeParentFragment @Inject constructor(
    filterFactory: SpecificationFilterViewModelFactory,
    specificationMobiusFactory: SpecificationHomeViewModelFactory
) : DrillDownFilterFragment() {

    /**
     * Scoped to the navigation_specs graph, so every destination in that graph sees the same
     * parent list and child-parent mapping.
     */
    private val specificationHomeMobiusViewModel: SpecificationHomeMobius by navGraphViewModels(
        navGraphId = R.id.navigation_specs,
        factoryProducer = {
            specificationMobiusFactory
        }
    )
    /**
     * The activity is the owner, so this filter state outlives the fragment's view and is shared
     * with other fragments of the same activity.
     */
    private val specificationsFilterViewModel: SpecificationFilterMobius by viewModels(
        ownerProducer = { requireActivity() }
    ) {
        filterFactory
    }

    // On back, clear the search; inside a parent drill reload the parent list, otherwise handle back normally.
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                specificationsFilterViewModel.action(
                    Action.ClearSpecificationCodeSearchQuery
                )
                // Assumes the filter state is RenderData; any other state makes this cast throw.
                val currentState = specificationsFilterViewModel.currentState as SpecificationFilterMobius.RenderData
                // A null and an empty parent id both count as having no open parent drill.
                if (!currentState.currentParentId.isNullOrEmpty()) {
                    specificationsFilterViewModel.action(Action.SpecificationParentFilterDataLoaded(
                        specificationHomeMobiusViewModel.currentState.parentSpecificationList,
                        specificationHomeMobiusViewModel.currentState.childParentMapping
                    ))
                } else {
                    handleBackEvent()
                }
            }
        }

    override fun onBack(): Boolean {
        return when {
            (childFragmentManager.findFragmentById(com.ixlebex.core.R.id.drillDownFragment) as? DrillDownFilterFragment)?.onBack() == true -> {
                true
            }
            childFragmentManager.backStackEntryCount > 0 -> {
                childFragmentManager.popBackStackImmediate()
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val contentView = ComposeView(context).also {
            // Disposes the composition with the view tree's lifecycle, so it does not outlive the
            // fragment's view.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                SpecificationCodeFilterScreen(
                    specificationsFilterViewModel) {
                    // The screen's close action goes through the dispatcher, so it follows the
                    // same path as a system back press.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        // Bound to viewLifecycleOwner, so the callback is detached when the view is destroyed and
        // added again on each onCreateView.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        return contentView
    }

    private fun getCurrentScreenFilterList(): List<SpecsModel>? {
        val currentState = specificationsFilterViewModel.currentState as SpecificationFilterMobius.RenderData
        return currentState.filterScreenSpecList?.toList()
    }

    /**
     * There are two buckets for specifications, Root level spec codes and those that belong to sub-specification.
     * To distinguish them we observe the models of the codes displayed on screen and then find the parentId
     * of the first item.
     * If it is not null then we are in the sub-specification screen.
     */
    private fun isCurrentCodeListBelongsToSubSpecifcation() =
        getCurrentScreenFilterList()?.get(0)?.parentId != null

    private fun handleBackEvent() {
        // The empty check runs first, so the get(0) lookup is never reached on an empty list. A
        // null or empty list, or a first item with a null parentId, leaves the screen. Any other
        // list steps back from the sub-specification level.
        if (getCurrentScreenFilterList().isNullOrEmpty() || !(isCurrentCodeListBelongsToSubSpecifcation())) {
            // Removing the callback before dispatching again keeps the dispatcher from calling
            // this same callback in a loop.
            backPressedCallback.remove()
            // Ask the activity lifecycle to handle this instead.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            val parentSpecificationList: List<SpecsModel>? =
                specificationHomeMobiusViewModel.currentState.parentSpecificationList
            // Requires a non-null parent list from the home state; a null list throws here.
            specificationsFilterViewModel.action(
                Action.HandleCodeFilterSubSpecBack(
                    parentSpecificationList!!.toSet()
                )
            )
        }
    }
}
