package com.ixlebex.elephant.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Draws the floating buttons from buttonMap, where the Boolean says whether each button is drawn
 * or only leaves an empty slot. Each click is forwarded to actionReceiver as the matching
 * ElephantAction.
 */
@Composable
private fun BoxScope.FillVisibilityButtonMap(
    state: ElephantState,
    buttonMap: LinkedHashMap<FloatingButtonType, Boolean>,
    actionReceiver: ActionReceiver<ElephantAction>
) {
    // Phones stack the buttons in a column at the top start, tablets lay them out in a row at the top end.
    if (!isTablet()) {
        // The top padding clears the beta banner and the header, so the first button sits spacingM
        // below them.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = Theme.dimensions.spacingM,
                    top = Theme.dimensions.betaBannerHeight + Theme.dimensions.headerHeight + Theme.dimensions.spacingM,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The map's insertion order decides the top-to-bottom order, and a slot exists for
            // every entry whether it is visible or not.
            buttonMap.entries.forEach { (buttonType, visible) ->
                if (visible) {
                    // A visible type with no branch here draws nothing and takes no space, unlike
                    // a hidden one, which still gets a spacer.
                    when (buttonType) {
                        FloatingButtonType.RESET -> {
                            ResetButton(
                                modifier = Modifier.padding(top = Theme.dimensions.spacingXS),
                                buttonSize = Theme.dimensions.floatingButtonSizePhone,
                                padding = PaddingValues(Theme.dimensions.spacingS)
                            ) {
                                actionReceiver.action(ElephantAction.ResetUnifiedViewpoint)
                            }
                        }
                        FloatingButtonType.SHOW_ALL -> {
                            ShowAllButton(
                                modifier = Modifier.padding(top = Theme.dimensions.spacingXS),
                                buttonSize = Theme.dimensions.floatingButtonSizePhone,
                                padding = PaddingValues(Theme.dimensions.spacingS)
                            ) {
                                actionReceiver.action(ElephantAction.SetAllObjectsVisibility(true))
                            }
                        }
                        FloatingButtonType.CLEAR_SECTIONING -> {
                            ClearSectionButton(
                                modifier = Modifier.padding(top = Theme.dimensions.spacingXS),
                                buttonSize = Theme.dimensions.floatingButtonSizePhone,
                                padding = PaddingValues(Theme.dimensions.spacingS)
                            ) {
                                actionReceiver.action(ElephantAction.ClearSection)
                            }
                        }
                        FloatingButtonType.SIMULATE_CRASH -> {
                            SimulateElephantCrashButton(
                                modifier = Modifier.padding(top = Theme.dimensions.spacingXS)
                            ) {
                                actionReceiver.action(ElephantAction.Developer.SimulateCrashForDebugging)
                            }
                        }
                        else -> {}
                    }
                } else {
                    // A hidden button still reserves its slot (button size plus the spacingXS top
                    // padding the visible buttons carry), so the remaining buttons keep their
                    // positions when visibility toggles.
                    Spacer(
                        Modifier.height(
                            Theme.dimensions.floatingButtonSizePhone + Theme.dimensions.spacingXS
                        )
                    )
                }
            }
        }
        // Drawn only when the flag allows it, independent of buttonMap, pinned to the corner
        // opposite the button column.
        if (state.options.flagOptions.canShowSimulateCrashButton) {
            SimulateElephantCrashButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = Theme.dimensions.betaBannerHeight + Theme.dimensions.headerHeight + Theme.dimensions.spacingM,
                        end = Theme.dimensions.spacingM
                    )
            ) {
                actionReceiver.action(ElephantAction.Developer.SimulateCrashForDebugging)
            }
        }
    } else {
        // The end padding clears the toolbar plus floatingButtonRowEndPadding, and the row uses
        // only spacingM from the top.
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = Theme.dimensions.spacingM,
                    end = Theme.dimensions.toolbarSize + Theme.dimensions.floatingButtonRowEndPadding + Theme.dimensions.spacingM,
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Entries are reversed because the row is anchored at the end, so the first map entry
            // lands rightmost, nearest the toolbar, as it lands topmost on phones.
            buttonMap.entries.reversed().forEach { (buttonType, visible) ->
                if (visible) {
                    when (buttonType) {
                        FloatingButtonType.RESET -> {
                            ResetButton(
                                modifier = Modifier.padding(top = Theme.dimensions.spacingXS),
                                buttonSize = Theme.dimensions.floatingButtonSizeTablet,
                                padding = PaddingValues(Theme.dimensions.spacingS)
                            ) {
                                actionReceiver.action(ElephantAction.ResetUnifiedViewpoint)
                            }
                        }
                        FloatingButtonType.SHOW_ALL -> {
                            ShowAllButton(
                                modifier = Modifier.padding(end = Theme.dimensions.spacingXS),
                                buttonSize = Theme.dimensions.floatingButtonSizeTablet,
                                padding = PaddingValues(Theme.dimensions.spacingM)
                            ) {
                                actionReceiver.action(ElephantAction.SetAllObjectsVisibility(true))
                            }
                        }
                        FloatingButtonType.CLEAR_SECTIONING -> {
                            ClearSectionButton(
                                modifier = Modifier.padding(end = Theme.dimensions.spacingXS),
                                buttonSize = Theme.dimensions.floatingButtonSizeTablet,
                                padding = PaddingValues(Theme.dimensions.spacingM)
                            ) {
                                actionReceiver.action(ElephantAction.ClearSection)
                            }
                        }
                        FloatingButtonType.SIMULATE_CRASH -> {
                            SimulateElephantCrashButton(
                                modifier = Modifier.padding(end = Theme.dimensions.spacingXS)
                            ) {
                                actionReceiver.action(ElephantAction.Developer.SimulateCrashForDebugging)
                            }
                        }
                        else -> {}
                    }
                } else {
                    // A hidden button keeps its slot here too (tablet size plus the spacingXS end
                    // padding), so the remaining buttons don't slide sideways when one is hidden.
                    Spacer(
                        Modifier.width(
                            Theme.dimensions.floatingButtonSizeTablet + Theme.dimensions.spacingXS
                        )
                    )
                }
            }
        }
        // On tablets the flag-gated crash button goes to the top start, below the header and
        // banner, opposite the end-anchored row.
        if (state.options.flagOptions.canShowSimulateCrashButton) {
            SimulateElephantCrashButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = Theme.dimensions.spacingM,
                        top = Theme.dimensions.headerHeight + Theme.dimensions.betaBannerHeight + Theme.dimensions.spacingM
                    )
            ) {
                actionReceiver.action(ElephantAction.Developer.SimulateCrashForDebugging)
            }
        }
    }
}
