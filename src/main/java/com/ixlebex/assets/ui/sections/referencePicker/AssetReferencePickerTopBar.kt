/*
 * Renders the reference picker's toolbar with a back action, a filter icon, a search box and a
 * button that finishes the selection. Filter state comes from the filters view model, and the
 * asset pager's empty reason comes from the reference view model. Filters and search are hidden
 * when the project is not set up or has no assets. Typed queries are submitted at once with
 * dispatchLoad = false, while QueryChanged events from the filter relay are debounced and
 * resubmitted.
 */
package com.ixlebex.assets.ui.sections.referencePicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.assets.filters.mobius.FiltersState
import com.ixlebex.assets.filters.mobius.isApplyingFilter
import com.ixlebex.assets.references.AssetsReferenceMobius
import com.ixlebex.assets.references.RenderData
import com.ixlebex.assets.ui.sections.AssetsSearchBox
import com.ixlebex.assets.ui.shared.LargeToolbar
import com.ixlebex.assets.ui.shared.TopBarIcon
import com.ixlebex.assets.utils.pagedListBuilders.AssetsHomeListPagerInterface
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import com.ixlebex.android.components.R as ComponentsR
import com.ixlebex.assets.references.Action as ReferenceAction

@Composable
fun AssetsReferencePickerTopBar(
	filtersViewModel: AssetFiltersViewModel,
	viewModel: AssetsReferenceMobius,
	backClickListener: () -> Unit,
	filtersClickListener: () -> Unit,
	clearSearchListener: () -> Unit,
	selectedNumber: Int
) {
	// Seeded with initialState so the first composition has filter data before the stream emits.
	val filterState: State<FiltersState> = filtersViewModel.renderDataStream.subscribeAsState(filtersViewModel.initialState)

	// We cannot assume that the pager exists yet, hence the null checking
	val renderState: State<RenderData> = viewModel.renderDataStream.subscribeAsState(viewModel.currentState)
	val assetsListPager: AssetsHomeListPagerInterface? = renderState.value.assetsListPager

	val emptyState: MutableStateFlow<AssetsEmptyReason?>? = assetsListPager?.emptyState
	// Null while no pager exists; otherwise the toolbar recomposes whenever the pager's empty
	// reason changes.
	val emptyReason: State<AssetsEmptyReason?>? = emptyState?.collectAsState()

	// A null reason differs from both constants, so with no pager both flags are true and filters
	// and search stay visible.
	val projectIsSetUp = emptyReason?.value != AssetsEmptyReason.ProjectIsNotSetup
	val projectContainsAssets = emptyReason?.value != AssetsEmptyReason.NoAssetsInProject

	// Keyed on the view model, so a new one disposes the old subscription and starts another, and
	// leaving composition stops submissions.
	DisposableEffect(filtersViewModel) {
		val disposable = filtersViewModel.eventRelay.ofType(FilterEvent.QueryChanged::class.java)
			.debounce(1, TimeUnit.SECONDS)
			.subscribe({
				// Runs one second after the last QueryChanged event, so a burst of changes submits
				// only the latest query; an error is only logged and ends the stream.
				filtersViewModel.action(Action.AssetQuerySubmitted(it.newquery))
			}, {
				Timber.e(it)
			})
		onDispose {
			disposable.dispose()
		}
	}

	LargeToolbar(
		title = R.string.assets,
		backClickListener = backClickListener,
		actions = {
			if (projectIsSetUp && projectContainsAssets) {
				// While a filter is applied, the funnel shows an indication and drops its dark
				// tint.
				TopBarIcon(
					clickListener = filtersClickListener,
					icon = if (filterState.value.isApplyingFilter())
						R.drawable.ic_funnel_with_indication
					else
						R.drawable.ic_funnel,
					useDarkTint = !filterState.value.isApplyingFilter()
				)
			}

			val buttonText = when (selectedNumber) {
				// With zero selected the button shows the none text and is disabled; with 3
				// selected, 3 is formatted into the label and the button is enabled.
				0 -> stringResource(ComponentsR.string.assets_reference_add_none)
				else -> stringResource(ComponentsR.string.assets_reference_add, selectedNumber)
			}


			AlloyButton.AlloyButtonFlat(
				onClick = { viewModel.action(ReferenceAction.FinishSelection) },
				text = buttonText,
				enabled = selectedNumber > 0
			)
		},
		searchArea = {
			if (projectIsSetUp && projectContainsAssets) {
				// Hidden under the same condition as the filter icon.
				AssetsSearchBox(
					query = filterState.value.query,
					onNewQuery = {
						filtersViewModel.action(Action.AssetQuerySubmitted(it, dispatchLoad = false))
					},
					clearSearchListener = clearSearchListener
				)
			}
		}
	)
}
