/*
 * Builds a system's details screen as a column: a toolbar showing the system name with a back
 * action, a scrollable middle area holding the details and the references list, and a bottom row
 * with a remove-reference button. The middle area takes all leftover height, so the toolbar stays
 * at the top and the button row at the bottom while only the content between them scrolls. The
 * button row appears only when reference arguments are given. Button taps go to the view model as
 * an action, and the references list receives every field of the dependency bundle unchanged.
 */
package com.ixlebex.systems.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.assets.R
import com.ixlebex.systems.models.ReferencedSystemArgs
import com.ixlebex.systems.utils.ReferenceSectionDependencies
import com.ixlebex.systems.viewmodel.details.Action
import com.ixlebex.systems.viewmodel.details.State
import com.ixlebex.systems.viewmodel.details.SystemDetailsViewModel

@Composable
internal fun SystemDetailsAndReferencesSection(
    vm: SystemDetailsViewModel,
    detailsState: State.SystemDetails,
    referenceSectionDependencies: ReferenceSectionDependencies,
    args: ReferencedSystemArgs?
) {
    // The scroll state is remembered, so the scroll position survives recompositions caused by new
    // details state.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        SystemDetailsToolbar(
            systemName = detailsState.details.name,
            backClickListener = referenceSectionDependencies.backClickListener
        )
        // weight(1f) gives this box the height left after the toolbar and the optional 56dp row,
        // which keeps that row pinned below the scrolling content.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.weight(1f)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.verticalScroll(scrollState)
            ) {
                val details = detailsState.details
                SystemDetailsSection(vm, details)

                // Each argument is forwarded straight from referenceSectionDependencies; nothing
                // here changes or checks it.
                SystemReferences(
                    backStackEntry = referenceSectionDependencies.backStackEntry,
                    dependencies = referenceSectionDependencies.dependencies,
                    arguments = referenceSectionDependencies.arguments,
                    navigation = referenceSectionDependencies.navigation,
                    permissions = referenceSectionDependencies.permissions,
                    projectMode = referenceSectionDependencies.projectMode,
                    projectFlags = referenceSectionDependencies.projectFlags,
                    userFlags = referenceSectionDependencies.userFlags,
                    onReferencesModified = referenceSectionDependencies.onReferencesModified
                )
            }
        }
        // Only whether args is null matters; its contents are never read inside this block.
        args?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The click only dispatches UserDidTapRemoveReference; any removal happens in the
                // view model's handling of that action.
                AlloyButton.AlloyButtonFlat(
                    onClick = {
                        vm.action(Action.UserDidTapRemoveReference)
                    },
                    text = stringResource(id = R.string.asset_remove_reference),
                    colors = AlloyButtonDefaultColors.rowAlert
                )
            }
        }
    }
}
