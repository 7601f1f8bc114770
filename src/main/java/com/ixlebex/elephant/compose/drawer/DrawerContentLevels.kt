/*
 * Shows the levels from DrawerContent.LevelsList as one lazy row per level, in list order. It
 * checkmarks the row whose guid equals selectedLevelGuid and turns a tap into a select or
 * clear-selection action.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

@Composable
fun DrawerContentLevelsList(
    modifier: Modifier,
    actionReceiver: ActionReceiver<ElephantAction>,
    selectedLevelGuid: String?,
    drawerContent: DrawerContent.LevelsList,
) {
    LazyColumn {
        drawerContent.levels.forEach { levelData ->
            item {
                // Computed during composition, so the click lambda acts on the selection as it was
                // when this row was last composed.
                val isSelectedLevel = selectedLevelGuid == levelData.guid
                DrawerItem(
                    title = levelData.name,
                    modifier = modifier,
                    showChevron = false,
                    showCheckmark = isSelectedLevel
                ) {
                    // Acts as a toggle: tapping the checked level clears the selection, and
                    // tapping any other level selects it by its guid.
                    actionReceiver.action(
                        if (isSelectedLevel) {
                            ElephantAction.Levels.ClearSelection
                        } else {
                            ElephantAction.Levels.SelectLevel(levelData.guid)
                        }
                    )
                }
            }
        }
    }
}
