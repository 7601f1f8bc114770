/*
 * Draws the top bar of the systems reference picker, chosen by the picker's current render state:
 * a plain titled toolbar while loading, and a toolbar with a filter icon, a finish-selection
 * button and a search box once systems are loaded. It follows two render streams, one from the
 * filter view model and one from the picker, and recomposes whenever either emits. In the loaded
 * state it also listens for query-change events on the filter view model's event relay and submits
 * them as query actions once they stop arriving. Any other picker state draws nothing.
 */
package com.ixlebex.assets.references.systems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.android.components.R as ComponentsR
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.assets.filters.mobius.isApplyingFilter
import com.ixlebex.assets.ui.sections.AssetsSearchBox
import com.ixlebex.assets.ui.shared.LargeToolbar
import com.ixlebex.assets.ui.shared.TopBarIcon
import java.util.concurrent.TimeUnit
import timber.log.Timber

@Composable
internal fun AssetSystemsReferencePickerTopBar(filtersViewModel: AssetFiltersViewModel,
                                               viewModel: AssetSystemsReferencePickerMobius,
                                               backClickListener: () -> Unit,
                                               filtersClickListener: () -> Unit,
                                               clearSearchListener: () -> Unit,
                                               selectedNumber: Int) {

    val filtersRenderData by filtersViewModel.renderDataStream.subscribeAsState(filtersViewModel.initialState)
    // The state is read through value into a local val rather than a delegate, so the when below
    // can smart-cast it to each state subtype.
    val pickerRenderData = viewModel.renderDataStream.subscribeAsState(viewModel.currentState).value

    when (pickerRenderData) {
        is AssetSystemsReferencePickerState.Loading -> {
            // While loading, only the title and back action are shown, with no filter, search or
            // finish controls.
            LargeToolbar(
                    title = R.string.assets_systems,
                    backClickListener = backClickListener
            )
        }

        is AssetSystemsReferencePickerState.SystemsLoaded -> with(pickerRenderData) {
            val systemsEmptyReason = systemsListPager.emptyState.collectAsState()
            // The filter icon and search box are shown only when the empty reason is neither
            // ProjectIsNotSetup nor NoAssetsInProject; any other reason keeps both visible.
            val projectIsSetUp = systemsEmptyReason.value != AssetsEmptyReason.ProjectIsNotSetup
            val projectContainsSystems = systemsEmptyReason.value != AssetsEmptyReason.NoAssetsInProject

            // Submit the search query only once typing has paused
            DisposableEffect(filtersViewModel) {
                // With the 300 ms debounce, three keystrokes 100 ms apart produce one submission,
                // 300 ms after the last one. This path uses the action's default second argument,
                // unlike the search box callback, which passes false. An error is logged through
                // Timber, and under RxJava it also ends the subscription.
                val disposable = filtersViewModel.eventRelay
                        .ofType(FilterEvent.QueryChanged::class.java)
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .subscribe(
                                { filtersViewModel.action(Action.AssetQuerySubmitted(it.newquery)) },
                                { Timber.e(it) }
                        )

                // The effect is keyed on filtersViewModel, so a new view model disposes the old
                // subscription before a fresh one starts, and leaving composition disposes it too.
                onDispose {
                    disposable.dispose()
                }
            }

            LargeToolbar(
                    title = R.string.assets_systems,
                    backClickListener = backClickListener,
                    actions = {
                        if (projectIsSetUp && projectContainsSystems) {
                            // The icon and its tint both depend on isApplyingFilter: while a
                            // filter is active, the indicated funnel is drawn without the dark
                            // tint.
                            val iconId = if (filtersRenderData.isApplyingFilter()) {
                                R.drawable.ic_funnel_with_indication
                            } else {
                                R.drawable.ic_funnel
                            }
                            TopBarIcon(
                                    clickListener = filtersClickListener,
                                    icon = iconId,
                                    useDarkTint = !filtersRenderData.isApplyingFilter()
                            )
                        }

                        val buttonText = if (selectedNumber == 0) {
                            // Zero selections use the "none" string; otherwise the count is passed
                            // as a format argument. For example, 3 selections format the add
                            // string with 3. The button is enabled only when the count is above
                            // zero.
                            stringResource(id = ComponentsR.string.assets_reference_add_none)
                        } else {
                            stringResource(id = ComponentsR.string.assets_reference_add, selectedNumber)
                        }

                        AlloyButton.AlloyButtonFlat(
                                onClick = {
                                    viewModel.action(AssetSystemsReferencePickerAction.UserDidTapFinishSelection)
                                },
                                text = buttonText,
                                enabled = selectedNumber > 0
                        )
                    },
                    searchArea = {
                        if (projectIsSetUp && projectContainsSystems) {
                            // The box shows the query held in the filter render data, and each new
                            // query is submitted immediately with false as the second argument.
                            AssetsSearchBox(
                                    query = filtersRenderData.query,
                                    onNewQuery = {
                                        filtersViewModel.action(
                                                Action.AssetQuerySubmitted(it, false)
                                        )
                                    },
                                    clearSearchListener = clearSearchListener
                            )
                        }
                    }
            )
        }

        else -> {}
    }
}
