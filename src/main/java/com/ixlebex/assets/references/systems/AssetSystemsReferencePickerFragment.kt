/*
 * Shows a Compose list where the user picks asset systems to reference, then hands the chosen uids
 * back to the previous destination. Its three view models are scoped to the navigation_components
 * graph, so filter and picker state is shared with other destinations in that graph. onCreateView
 * builds the UI and turns its callbacks into view model actions, and onViewCreated subscribes to
 * both view models' event relays until onDestroyView clears them. A filter change that asks for a
 * reload becomes a LoadFilteredList action, and the picker's ReturnSelectedSystems event becomes a
 * navigation result followed by a pop.
 */
package com.ixlebex.assets.references.systems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.navigation.facades.AssetSystemsReferencePickerFacadeArgs
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.assets.utils.setContentWithProjectFlags
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.systems.ui.SystemsLabels
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Contributes this class to a Fragment multibinding in ActivityScope, keyed by its own class, so
 * it is built with its injected constructor arguments.
 */
@FragmentKey(clazz = AssetSystemsReferencePickerFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class AssetSystemsReferencePickerFragment @Inject constructor(
        private val systemsReferencePickerFactory: AssetSystemsReferencePickerMobius.ViewModelFactory,
        private val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
        private val projectFlags: ProjectFlags
) : Fragment() {

    /**
     * Scoped to the graph rather than this fragment, so the selection survives view recreation;
     * the factory is only used when no instance exists yet.
     */
    val systemsReferencePickerViewModel: AssetSystemsReferencePickerMobius by navGraphViewModels(R.id.navigation_components) {
        systemsReferencePickerFactory
    }

    val filtersVM: AssetFiltersViewModel by navGraphViewModels(R.id.navigation_components) {
        assetFiltersViewModelFactory
    }

    /**
     * Shared with other destinations in the same graph; setting its showing-filters flag is how
     * this screen asks for the filters UI.
     */
    val filtersNavigationViewModel: FiltersNavigationViewModel by navGraphViewModels(R.id.navigation_components)

    private val systemLabels = SystemsLabels()

    private val disposables = CompositeDisposable()
    private val referencePickerArgs: AssetSystemsReferencePickerFacadeArgs by navArgs()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The previously selected uids arrive joined into a single ", "-separated string
        val previouslySelectedUids = referencePickerArgs.previouslySelectedUidsConcat
                ?.split(", ")
                ?.map(::AssetSystemUid)
                ?: emptyList()

        // A null argument gives no preselection; for example, "a, b" splits into two
        // AssetSystemUid values that become the preselected set.
        return ComposeView(requireContext()).apply {
            setContentWithProjectFlags(projectFlags, systemLabels) {
                AlloyTheme {
                    AssetSystemsReferencePickerList(
                            filtersVM,
                            systemsReferencePickerViewModel,
                            false,
                            previouslySelectedUids.toSet(),
                            ::goBack,
                            {
                                // Opening filters only sets a shared flag; any resulting filter
                                // change arrives later through processFilterEvent.
                                filtersNavigationViewModel.setIsShowingFilters(true)
                            },
                            ::clearSearchAndFilters,
                            {
                                // Clears only the search query and leaves filters in place, unlike
                                // clearSearchAndFilters.
                                filtersVM.action(Action.AssetQueryCleared)
                            },
                            { systemUid ->
                                systemsReferencePickerViewModel.action(
                                        AssetSystemsReferencePickerAction.UserDidTapSystem(
                                                systemUid
                                        )
                                )
                            }
                    )
                }
            }
        }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing here ties the subscriptions to the view lifecycle, so they are remade each
        // time the view is recreated.
        bindObservables()
    }

    override fun onDestroyView() {
        // clear() disposes the current subscriptions but keeps the container usable for the next
        // bindObservables call.
        disposables.clear()
        super.onDestroyView()
    }

    private fun bindObservables() {
        // Errors are only logged; an error ends that subscription until the view is recreated.
        filtersVM.eventRelay
                .subscribe(::processFilterEvent, Timber::e)
                .addTo(disposables)

        systemsReferencePickerViewModel.eventRelay
                .subscribe(::processEvent, Timber::e)
                .addTo(disposables)
    }

    fun processEvent(event: AssetSystemsReferencePickerEvent) {
        when (event) {
            is AssetSystemsReferencePickerEvent.ReturnSelectedSystems -> {
                // Uids are sent as strings tagged ASSET_SYSTEM so the receiver knows what kind of
                // reference it got.
                val referencePickerResult = ReferencePickerResult(
                        referenceType = ReferenceType.ASSET_SYSTEM,
                        selectedUids = event.selectedSystems.map { it.uidString }
                )
                // The result is set before popping, so it is stored on the previous entry under
                // this key when that entry resumes.
                setNavigationResult(referencePickerResult, "referencePickerResultKey")
                goBack()
            }
        }
    }

    fun goBack() {
        findNavController().popBackStack()
    }

    fun processFilterEvent(filterEvent: FilterEvent) {
        when (filterEvent) {
            is FilterEvent.FilterChanged -> {
                // Only changes flagged for a reload refetch the list; all other filter events are
                // ignored.
                if (filterEvent.shouldReloadAssets) {
                    systemsReferencePickerViewModel.action(
                            AssetSystemsReferencePickerAction.LoadFilteredList(filterEvent.newFilter)
                    )
                }
            }
            else -> Unit
        }
    }

    fun clearSearchAndFilters() {
        // The query is cleared first, then every filter, so both searches and filters are reset.
        filtersVM.action(Action.AssetQueryCleared)
        filtersVM.action(Action.ClearAllFilters)
    }
}
