/*
 * Builds the toolbar entries from the current ElephantState and turns clicks into ElephantAction
 * values sent to the action receiver. The home entry is always first. The measure entry, with its
 * submenu, and the pushpin entry are added only when their buttons are visible and the view is 3D.
 * Selection and click lambdas read the state each time they are called, not when the list is
 * built, so they see the latest flags.
 */
@file:JvmName("ToolbarItemDataKt")

package com.ixlebex.elephant.compose.toolbar

import androidx.compose.runtime.Composable
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantAction.Home
import com.ixlebex.elephant.uistate.ElephantAction.ToggleLaserMeasureTool
import com.ixlebex.elephant.uistate.ElephantAction.ToggleMeasureTool
import com.ixlebex.elephant.uistate.ElephantAction.TogglePushpinTool
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

@Composable
fun createToolbarItems(elephantState: ElephantState, actionReceiver: ActionReceiver<ElephantAction>): List<ToolbarItemData> =
        buildList {
            // The home entry is never shown as selected and sends Home on each click.
            add(ToolbarItemData(image = Theme.icons.home,
                    contentDescription = Theme.strings.resetCamera,
                    isSelected = { false },
                    onClick = { actionReceiver.action(Home) }))

            if (elephantState.isMeasureButtonVisible() && elephantState.is3dView()) {
                // Distance measuring wins the icon when both flags are set. For example, with
                // isMeasureEnabled=false and isLaserMeasureEnabled=true, the laser icon is shown.
                val image = when {
                    elephantState.isMeasureEnabled -> Theme.icons.distanceMeasure
                    elephantState.isLaserMeasureEnabled -> Theme.icons.laserMeasure
                    else -> Theme.icons.measure
                }
                val contentDescription = Theme.strings.toggleMeasurement

                // The submenu always holds the distance entry and holds the laser entry as well
                // only when its button is visible, so it has one or two items.
                val submenuData = buildList {
                    // The click sends the negation of the flag read at click time, so repeated
                    // clicks alternate between enabling and disabling the tool.
                    add(ToolbarItemData(image = Theme.icons.distanceMeasure,
                            contentDescription = Theme.strings.toggleMeasurement,
                            isSelected = { elephantState.isMeasureEnabled },
                            onClick = { actionReceiver.action(ToggleMeasureTool(!elephantState.isMeasureEnabled)) }))

                    if (elephantState.isLaserMeasureButtonVisible() && elephantState.is3dView()) {
                        add(ToolbarItemData(image = Theme.icons.laserMeasure,
                                contentDescription = Theme.strings.toggleLaserMeasurement,
                                isSelected = { elephantState.isLaserMeasureEnabled },
                                onClick = { actionReceiver.action(ToggleLaserMeasureTool(!elephantState.isLaserMeasureEnabled)) }))
                    }
                }

                // The parent click only switches tools off and never switches one on. When both
                // tools are off it sends no action.
                val onClick: () -> Unit = {
                    if (elephantState.isMeasureEnabled) actionReceiver.action(ToggleMeasureTool(false))
                    if (elephantState.isLaserMeasureEnabled) actionReceiver.action(ToggleLaserMeasureTool(false))
                }

                // The parent shows as selected while either measuring tool is active.
                val isSelected = { elephantState.isMeasureEnabled || elephantState.isLaserMeasureEnabled }

                add(ToolbarItemData(image = image,
                        contentDescription = contentDescription,
                        submenuData = submenuData,
                        isSelected = isSelected,
                        onClick = onClick))
            }

            // The pushpin entry, when present, is always last and toggles its tool the same way
            // the distance entry does.
            if (elephantState.isPushpinButtonVisible() && elephantState.is3dView()) {
                add(ToolbarItemData(image = Theme.icons.issues,
                        contentDescription = Theme.strings.issues,
                        isSelected = { elephantState.isPushpinEnabled },
                        onClick = { actionReceiver.action(TogglePushpinTool(!elephantState.isPushpinEnabled)) }))
            }
        }
