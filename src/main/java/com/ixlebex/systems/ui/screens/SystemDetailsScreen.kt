/*
 * Renders the system details screen by subscribing to the view model's render stream and choosing
 * a view from the latest state. It shows a loader while loading, an error view on failure, and the
 * details-and-references section once details arrive. Any other state draws nothing.
 */
package com.ixlebex.systems.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import com.ixlebex.android.components.assets.compose.ErrorOccurred
import com.ixlebex.android.components.assets.compose.InitialLoader
import com.ixlebex.systems.models.ReferencedSystemArgs
import com.ixlebex.systems.ui.sections.SystemDetailsAndReferencesSection
import com.ixlebex.systems.utils.ReferenceSectionDependencies
import com.ixlebex.systems.viewmodel.details.State
import com.ixlebex.systems.viewmodel.details.SystemDetailsViewModel

@Composable
fun SystemDetailsScreen(
    vm: SystemDetailsViewModel,
    referenceSectionDependencies: ReferenceSectionDependencies,
    args: ReferencedSystemArgs?
) {
    // subscribeAsState recomposes this screen on each emission, and initialState is shown until
    // the stream first emits.
    val state = vm.renderDataStream.subscribeAsState(initial = vm.initialState)

    when (val renderData = state.value) {
        is State.Loading -> InitialLoader()
        is State.Error -> ErrorOccurred()
        is State.SystemDetails -> {
            SystemDetailsAndReferencesSection(
                vm = vm,
                detailsState = renderData,
                referenceSectionDependencies = referenceSectionDependencies,
                args = args
            )
        }
        else -> {}
    }
}
