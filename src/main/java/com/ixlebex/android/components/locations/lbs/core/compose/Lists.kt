/*
 * Compose lists for picking locations: one list for the current level alone, one that puts a
 * selected-locations section above the current level, and one for search results. Each list
 * creates one lazy item per index, and a private wrapper draws that row followed by a divider.
 * Tick changes on current-level rows go through onCheckedChanged, which calls mobius.setSelected.
 * Outside the FILTER_BY_LOCATIONS type it caps selection at ten, using the selected count that
 * each list passes down. The selected section shows three rows at once and puts the rest behind an
 * expand flag that the show-more button toggles.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.ui.rememberSaveableMutableStateOf
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.components.locations.lbs.core.LBSFragment.LbsSettings
import com.ixlebex.android.components.locations.lbs.core.LBSFragment.LbsType
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

/**
 * Current-level rows only. sizeOfSelected is handed to every row so that a tick can be checked
 * against the ten-item cap.
 */
@Composable
fun ListItemsCurrentLevel(
    sizeOfSelected: Int,
    listOfCurrentLevelLocations: List<LBSSelectionModel>,
    mobius: LBSMobius,
    lazyListState: LazyListState,
    context: Context,
    onSublocationClicked: (id: String, name: String) -> Unit,
    lbsSettings: LbsSettings,
    selectedIds: Set<String?>
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = lazyListState
    ) {
        // Lazy items are counted by list size. CurrentLevelItem then looks each row up by index,
        // so the list must not shrink between counting and composing.
        items(listOfCurrentLevelLocations.size) { index ->
            CurrentLevelItem(
                listOfCurrentLevelLocations,
                index,
                sizeOfSelected,
                lbsSettings,
                selectedIds,
                mobius,
                context,
                onSublocationClicked
            )
        }
    }
}

/**
 * Same current-level rows as ListItemsCurrentLevel, with a selected-locations section above them
 * at the top level.
 */
@Composable
fun ListItemsSelectedAndCurrentLevel(
    listOfAllSelectedLocations: List<LBSSelectionModel>,
    listOfCurrentLevelLocations: List<LBSSelectionModel>,
    mobius: LBSMobius,
    lazyListState: LazyListState,
    parentId: String?,
    context: Context,
    lbsSettings: LbsSettings,
    selectedIds: Set<String?>,
    onSublocationClicked: (id: String, name: String) -> Unit
) {
    // The expand flag is owned here. ShowMoreButton flips it, ShowMoreItem reads it to show the
    // hidden rows, and the button reads it to pick its label.
    var extendedListVisiblity by rememberSaveableMutableStateOf(false)
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = lazyListState
    ) {
        // The selected section appears only when there is no parent (the top level) and the
        // setting allows it. Deeper levels show just the current-level rows.
        if (parentId.isNullOrEmpty() && lbsSettings.showSelectedItems) {

            // SelectedLocationsHeader builds the header content from the whole selected list, not
            // from the visible three.
            item(content = SelectedLocationsHeader(listOfAllSelectedLocations))

            if (listOfAllSelectedLocations.isEmpty()) {
                item {
                    //Description header
                }
            }


            //List 0 - 3 (if the list size is > 3)
            val sublistVisibleItems: List<LBSSelectionModel> =
                if (listOfAllSelectedLocations.size > 3) {
                    // With five selected, indices 0 to 2 are shown here and indices 3 and 4 go to
                    // the collapsed part. subList is end-exclusive.
                    listOfAllSelectedLocations.subList(0, 3)
                } else listOfAllSelectedLocations
            items(sublistVisibleItems.size) { index ->
                SelectedLocationItem(
                    sublistVisibleItems,
                    index,
                    mobius,
                    lbsSettings
                )
            }

            //List > 3
            val sublistCollapsedItems: List<LBSSelectionModel> =
                if (listOfAllSelectedLocations.size > 3)
                    // Only taken when size is above three, so the range is never empty or
                    // reversed. Otherwise an empty list makes ShowMoreItem draw nothing.
                    listOfAllSelectedLocations.subList(3, listOfAllSelectedLocations.size)
                else listOf()
            // All hidden rows sit in one lazy item wrapping a Column, so they appear and disappear
            // as a single animated block.
            item {
                //Items beyond the first three, shown when the list is extended
                ShowMoreItem(
                    extendedListVisiblity,
                    sublistCollapsedItems,
                    mobius,
                    lbsSettings
                )
            }


            //Expand/collapse button
            item {
                ShowMoreButton(
                    listOfAllSelectedLocations,
                    extendedListVisiblity
                ) {
                    // The flag is flipped in place, so the same tap both reveals the rows and
                    // switches the button label.
                    extendedListVisiblity = !extendedListVisiblity
                }
            }
            item {
                //Gray Line
            }
        }

        // The limit count here is the full selected list size. This function has no separate
        // sizeOfSelected parameter.
        items(listOfCurrentLevelLocations.size) { index ->
            CurrentLevelItem(
                listOfCurrentLevelLocations,
                index,
                listOfAllSelectedLocations.size,
                lbsSettings,
                selectedIds,
                mobius,
                context,
                onSublocationClicked
            )
        }
    }
}

/**
 * Expand/collapse button, shown only when there are more than three selected locations.
 */
@Composable
fun ShowMoreButton(
    selectedListState: List<LBSSelectionModel>,
    extendedListVisiblity: Boolean, //user toggle
    onClickShowMore: () -> Unit
) {
    // The state is overwritten on every recomposition, so its saved value never survives.
    // Visibility always follows the current list size: four selected shows the button, three hides
    // it.
    var state by rememberSaveableMutableStateOf(false)
    state = selectedListState.size > 3
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
    ) {
        AnimatedVisibility(visible = state) {
            // While the list is extended the label offers "show less", otherwise "show more".
            val text =
                if (extendedListVisiblity) stringResource(id = com.ixlebex.android.components.R.string.lbs_show_less_locations)
                else stringResource(id = com.ixlebex.android.components.R.string.lbs_show_more_locations)
            AlloyButton.AlloyButtonFlat(onClick = onClickShowMore, text = text)
        }
    }
}

/**
 * Search results in their own lazy list, one row per result, sharing the selected count and id set
 * with the other lists.
 */
@Composable
fun SearchList(
    sizeOfSelected: Int,
    context: Context,
    lazyListState: LazyListState,
    mobius: LBSMobius,
    listOfSearchedLocations: List<LBSSelectionModel>,
    lbsSettings: LbsSettings,
    selectedIds: Set<String?>
) {
    LazyColumn(
        state = lazyListState
    ) {
        items(listOfSearchedLocations.size) { index ->
            SearchListItem(
                listOfSearchedLocations,
                index,
                lbsSettings,
                sizeOfSelected,
                selectedIds,
                mobius,
                context
            )
        }
    }
}

/**
 * One location of the current level: its row, then a divider. Tapping a row with children opens it.
 */
@Composable
private fun CurrentLevelItem(
    items: List<LBSSelectionModel>,
    index: Int,
    sizeOfSelected: Int,
    lbsSettings: LbsSettings,
    selectedIds: Set<String?>,
    mobius: LBSMobius,
    context: Context,
    onSublocationClicked: (id: String, name: String) -> Unit
) {
    // Callers only pass indices produced from items(size), so this lookup stays within range.
    val item = items[index]
    AllLocationsListItemRow(
        lbsModel = item,
        onCheckedChanged = { onCheckedChanged(mobius, item, context, sizeOfSelected, lbsSettings) },
        onSublocationClicked = SublocationClickAction(mobius, onSublocationClicked, item),
        sizeOfSelected = sizeOfSelected,
        lbsSettings = lbsSettings,
        selectedIds = selectedIds
    )
    ListDivider()
}

/**
 * One selected location: its row, then a divider. Unticking it removes it from the selection.
 */
@Composable
private fun SelectedLocationItem(
    items: List<LBSSelectionModel>,
    index: Int,
    mobius: LBSMobius,
    lbsSettings: LbsSettings
) {
    val item = items[index]
    // Unticking is handled by SelectedItemToggle, which gets the settings and this item.
    SelectedLocationsListItemRow(item, SelectedItemToggle(mobius, lbsSettings, item))
    ListDivider()
}

/**
 * The selected locations past the first three, shown while [visible].
 */
@Composable
private fun ShowMoreItem(
    visible: Boolean,
    items: List<LBSSelectionModel>,
    mobius: LBSMobius,
    lbsSettings: LbsSettings
) {
    AnimatedVisibility(visible = visible) {
        Column {
            // The rows are composed eagerly inside the Column rather than lazily, so every
            // collapsed item is built while visible.
            items.indices.forEach { index ->
                SelectedLocationItem(items, index, mobius, lbsSettings)
            }
        }
    }
}

/**
 * One search result: its row, then a divider.
 */
@Composable
private fun SearchListItem(
    items: List<LBSSelectionModel>,
    index: Int,
    lbsSettings: LbsSettings,
    sizeOfSelected: Int,
    selectedIds: Set<String?>,
    mobius: LBSMobius,
    context: Context
) {
    val item = items[index]
    // Search rows get their own change handler, SearchListOnCheckedChanged, not onCheckedChanged.
    // They receive the multi-select flag and type directly.
    SearchItemRow(
        item,
        SearchListOnCheckedChanged(mobius, item, context, sizeOfSelected, lbsSettings),
        sizeOfSelected,
        lbsSettings.useMultiSelect,
        lbsSettings.lbsType,
        selectedIds
    )
    ListDivider()
}

/**
 * Applies a current-level tick. The filter type has no limit; every other type allows at most ten
 * selected.
 */
internal fun onCheckedChanged(
    mobius: LBSMobius,
    item: LBSSelectionModel,
    context: Context,
    sizeOfSelected: Int,
    lbsSettings: LbsSettings
) {
    // FILTER_BY_LOCATIONS always forwards the change, whatever sizeOfSelected is.
    if (lbsSettings.lbsType == LbsType.FILTER_BY_LOCATIONS) {
        mobius.setSelected(lbsSettings.useMultiSelect, item, false, lbsSettings.lbsType)
    } else {
        // Below ten, the change is forwarded first. isSelected is read only afterwards, so the
        // toast test sees the item as it is after setSelected.
        if (sizeOfSelected < 10) {
            mobius.setSelected(lbsSettings.useMultiSelect, item, false, lbsSettings.lbsType)
            // The toast can fire only when the count before the tap was nine. Its message is
            // formatted with the limit 10.
            if (sizeOfSelected == 9 && item.isSelected) {
                Toast.makeText(
                    context,
                    context.getString(
                        com.ixlebex.android.components.R.string.lbs_more_than_allowed_selected, 10
                    ),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (item.isSelected) {
            // At ten or more, only an item whose isSelected is true is passed on. Items with
            // isSelected false get no call, so no new selection is made past the cap.
            mobius.setSelected(lbsSettings.useMultiSelect, item, false, lbsSettings.lbsType)
        }
    }
}
