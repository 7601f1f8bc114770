/*
 * Shows a Compose screen for picking asset references, driven by a filters view model and a
 * references view model that are both scoped to the navigation_components graph. A fresh creation
 * resets the filters with persistence off. Once the view exists, the fragment seeds the previously
 * selected uids from the navigation args, prepares the asset pager, and subscribes to both view
 * models' event relays. A filter change that asks for a reload triggers a filtered list load. A
 * ReturnSelectedAssets event publishes a navigation result, notifies the injected events sink and
 * navigates back.
 */
package com.ixlebex.assets.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.assets.events.AssetsReferencePickerEvents
import com.ixlebex.android.components.assets.events.AssetsReferenceSelectionEvents
import com.ixlebex.android.components.navigation.facades.AssetsReferencePickerFacadeArgs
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
import com.ixlebex.assets.references.AssetsReferenceMobius
import com.ixlebex.assets.references.AssetsReferenceViewModelFactory
import com.ixlebex.assets.references.Event
import com.ixlebex.assets.ui.screens.AssetsReferencePickerScreen
import com.ixlebex.assets.utils.setContentWithProjectFlags
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.utility.backgroundDispatcher
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

@FragmentKey(AssetReferencePickerComposeFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class AssetReferencePickerComposeFragment @Inject constructor(
  val viewModelFactory: AssetsReferenceViewModelFactory,
  val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
  val projectUid: ProjectUid,
  private val events: AssetsReferencePickerEvents,
  val projectFlags: ProjectFlags
) : Fragment() {
  /**
   * These graph-scoped view models belong to the navigation graph's back stack entry, so their
   * state outlives this fragment's view and is shared with other destinations in that graph.
   */
  private val filtersViewModel: AssetFiltersViewModel by navGraphViewModels(R.id.navigation_components) { assetFiltersViewModelFactory }
  internal val filtersNavigationViewModel by navGraphViewModels<FiltersNavigationViewModel>(R.id.navigation_components)
  private val viewModel by navGraphViewModels<AssetsReferenceMobius>(R.id.navigation_components) { viewModelFactory }
  private val assetsReferencePickerFragmentArgs by navArgs<AssetsReferencePickerFacadeArgs>()

  /**
   * Holds the relay subscriptions made in bindObservables. onDestroyView clears it, so each new
   * view subscribes once without stacking duplicate handlers.
   */
  private val disposables = CompositeDisposable()

  companion object {
    const val PREVIOUSLY_SELECTED_UIDS_CONCAT = "previouslySelectedUidsConcat"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // This runs only on a fresh creation. After a restore, the graph-scoped filters keep the state
    // the user had instead of being wiped again.
    if (savedInstanceState == null) {
      filtersViewModel.action(Action.SetFilterPersistence(false))
      filtersViewModel.action(Action.ClearAllFilters)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(inflater.context).apply {
      // The composition is disposed when the fragment's lifecycle is destroyed, not when the view
      // is detached from its window.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@AssetReferencePickerComposeFragment))
      setContentWithProjectFlags(projectFlags) {
        AssetsReferencePickerScreen(
          filtersViewModel,
          viewModel,
          ::goBack,
          { filtersNavigationViewModel.setIsShowingFilters(true) },
          ::clearSearchAndFilters
        )
      }
    }
  }

  override fun onDestroyView() {
    disposables.clear()
    // The toolbar is restored here because checkIfShouldHideToolbar hid it in onViewCreated.
    checkIfShouldShowToolbar()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    checkIfShouldHideToolbar()

    val previouslySelectedUidsConcat = assetsReferencePickerFragmentArgs.previouslySelectedUidsConcat
    // Splits only on a comma followed by a space, so "a, b" gives two uids while "a,b" stays one
    // uid. Null args give an empty list.
    val previouslySelectedAssetUids = previouslySelectedUidsConcat?.split(", ")?.map { AssetUid(it) } ?: emptyList()

    viewModel.action(
      com.ixlebex.assets.references.Action.SetAlreadySelectedAssetToState(previouslySelectedAssetUids)
    )
    // The pager work uses the view model's scope, so it is bound to the view model's lifetime
    // rather than this view's.
    viewModel.action(com.ixlebex.assets.references.Action.PrepareAssetListPager(viewModel.viewModelScope, backgroundDispatcher()))

    bindObservables()
  }

  private fun bindObservables() {
    // Errors from either stream are logged through Timber instead of crashing.
    filtersViewModel.eventRelay.subscribe(::processFilterEvent, Timber::e).addTo(disposables)
    viewModel.eventRelay.subscribe(::processEvent, Timber::e).addTo(disposables)
  }

  internal fun processFilterEvent(filterEvent: FilterEvent) {
    when (filterEvent) {
      is FilterEvent.FilterChanged -> {
        // Filter changes that don't request a reload, and all other filter events, leave the asset
        // list untouched.
        if (filterEvent.shouldReloadAssets) {
          viewModel.action(com.ixlebex.assets.references.Action.LoadFilteredAssetList(filterEvent.newFilter))
        }
      }
      else -> {}
    }
  }

  internal fun processEvent(event: com.ixlebex.assets.references.Event) {
    when (event) {
      is Event.ReturnSelectedAssets -> {
        // The result carries only the uid strings of the selected assets under
        // "referencePickerResultKey". It is set before goBack so the previous destination can read
        // it when it returns.
        setNavigationResult(
          ReferencePickerResult(ReferenceType.ASSET, event.selectedAssets.map { it.uidString }),
          "referencePickerResultKey"
        )
        events.onEvent(AssetsReferenceSelectionEvents.OnSelectionFinished(event.selectedAssets))
        goBack()
      }
      else -> {}
    }
  }

  internal fun goBack() {
    // Going through the back dispatcher lets any registered back callbacks run. Nothing happens if
    // the fragment has no activity.
    activity?.onBackPressedDispatcher?.onBackPressed()
  }

  internal fun clearSearchAndFilters() {
    // The query is cleared first, then all filters, as two separate actions.
    filtersViewModel.action(Action.AssetQueryCleared)
    filtersViewModel.action(Action.ClearAllFilters)
  }

  // Hides the host activity's toolbar while this picker is shown, if requested by the args
  private fun checkIfShouldHideToolbar() {
    if (assetsReferencePickerFragmentArgs.forceToolbarHide) {
      // If the activity has no view with this id, the safe call leaves everything unchanged.
      activity?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)?.visibility = View.GONE
    }
  }

  // Restores the toolbar hidden in checkIfShouldHideToolbar
  private fun checkIfShouldShowToolbar() {
    if (assetsReferencePickerFragmentArgs.forceToolbarHide) {
      activity?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)?.visibility = View.VISIBLE
    }
  }
}
