/*
 * Maps the current selection State and an Action to the next State, with no effects. Select,
 * Deselect and Toggle depend on the mode: outside multi-selection a selection holds at most one
 * uid.
 */
package com.ixlebex.android.photos.photogallery

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.photos.photogallery.ItemSelectionMobius.Action
import com.ixlebex.android.photos.photogallery.ItemSelectionMobius.Action.DeselectAll
import com.ixlebex.android.photos.photogallery.ItemSelectionMobius.Action.StopMultiSelection

object ItemSelectionUpdater : (ItemSelectionMobius.State, ItemSelectionMobius.Action) -> Next<ItemSelectionMobius.State, Nothing, Nothing> {
  /**
   * Toggle deselects a uid that is already selected and otherwise selects it; for example, b on
   * {a} while multi-selecting gives {a, b}.
   */
  override fun invoke(state: ItemSelectionMobius.State, action: ItemSelectionMobius.Action): Next<ItemSelectionMobius.State, Nothing, Nothing> = when (action) {
    is Action.Select -> state.onSelect(action.uid)
    is Action.Deselect -> state.onDeselect(action.uid)
    is Action.Toggle ->
      if (state.selectedUids.contains(action.uid)) state.onDeselect(action.uid)
      else state.onSelect(action.uid)
    is Action.StartMultiSelectionWithUid -> Next(state.copy(
        isMultiSelecting = true,
        selectedUids = setOf(action.uid)
    ))
    is Action.SetState -> Next(ItemSelectionMobius.State(action.isMultiSelecting, action.selectedUids))

    Action.StartMultiSelection -> Next(state.copy(isMultiSelecting = true))
    // Leaving multi-selection also clears the selection, unlike DeselectAll, which keeps the mode.
    StopMultiSelection -> Next(state.copy(
        isMultiSelecting = false,
        selectedUids = emptySet()
    ))
    DeselectAll -> Next(state.copy(selectedUids = emptySet()))
  }

  private fun ItemSelectionMobius.State.onSelect(uid: String): Next<ItemSelectionMobius.State, Nothing, Nothing> {
    // Outside multi-selection a select replaces the selection, so selecting b on {a} gives {b}.
    val newSelection = when {
      isMultiSelecting -> selectedUids + uid
      else -> setOf(uid)
    }
    return Next(copy(selectedUids = newSelection))
  }

  private fun ItemSelectionMobius.State.onDeselect(uid: String): Next<ItemSelectionMobius.State, Nothing, Nothing> {
    // Outside multi-selection, any deselect clears the whole selection, even for a uid that was
    // not selected.
    val newSelection = when {
      isMultiSelecting -> selectedUids - uid
      else -> emptySet()
    }
    return Next(copy(selectedUids = newSelection))
  }
}
