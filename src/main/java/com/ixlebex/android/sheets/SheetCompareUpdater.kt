/*
 * Reducer for the sheet-compare screen: it maps the current State and an Action to the next State,
 * and can queue effects and events on the builder. A FetchAllCollections action becomes an effect,
 * which the processor answers with ShowCollectionList, and that switches listItems to collections.
 * Collection changes are sent out as ChangeCollection events, and the resulting ShowSheetList
 * replaces the list with sheets and marks the base one.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.domain.sheets.model.CollectionItem
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.sheets.SheetCompareMobius.Action
import com.ixlebex.android.sheets.SheetCompareMobius.SheetCompareItemType

object SheetCompareUpdater : NextUpdater<SheetCompareMobius.State, SheetCompareMobius.Action, SheetCompareMobius.Effect, SheetCompareMobius.Event> {
    override fun Next.Builder<SheetCompareMobius.State, SheetCompareMobius.Effect, SheetCompareMobius.Event>.next(
        action: Action
    ): SheetCompareMobius.State = when (action) {
        is Action.ShowCollectionList -> {
            // Each collection is flagged as base or current by comparing uidString values; a null
            // base or current uid compares as unequal, so no item gets that flag.
            currentState.copy(
                currentItemType = SheetCompareItemType.COLLECTIONS,
                listItems = action.collections.map { collectionWithSheetCount ->
                    CollectionItem(
                        collectionWithSheetCount.name,
                        collectionWithSheetCount.uid,
                        collectionWithSheetCount.uid.uidString == currentState.baseCollectionUid?.uidString,
                        collectionWithSheetCount.uid.uidString == currentState.currentCollectionUid?.uidString,
                        currentState.baseSheetName
                    )
                }
            )
        }
        // Leaves the state as it is; the queued effect makes the processor load collections, which
        // come back as ShowCollectionList.
        Action.FetchAllCollections -> {
            addEffect(SheetCompareMobius.Effect.FetchAllCollections)
            currentState
        }
        is Action.ChangeCollection -> {
            // The event asks code outside the reducer to load the chosen collection, while the
            // state records it as current.
            addEvent(SheetCompareMobius.Event.ChangeCollection(action.collectionUid))
            currentState.copy(
                currentCollectionName = action.collectionName,
                currentCollectionUid = action.collectionUid
            )
        }
        is Action.SetBaseSheet -> {
            currentState.copy(baseSheetName = action.baseSheetName, baseSheetUid = action.baseSheetUid)
        }
        is Action.SetBaseCollection -> {
            // Choosing a base collection also makes it the current collection.
            currentState.copy(
                baseCollectionUid = action.collectionUid,
                baseCollectionName = action.collectionName,
                currentCollectionName = action.collectionName,
                currentCollectionUid = action.collectionUid
            )
        }
        Action.ShowLastSheetItems -> {
            // Sends ChangeCollection again for the current collection so its sheets reload; with
            // no current collection, nothing is sent.
            currentState.currentCollectionUid?.let {
                addEvent(SheetCompareMobius.Event.ChangeCollection(it))
            }
            currentState
        }
        is Action.ShowSheetList -> {
            // A sheet is marked only when both ids match: with base collection C1 and base sheet
            // S1, S1 listed in C1 gets isBase true, while S1 listed in C2 does not.
            currentState.copy(
                currentItemType = SheetCompareItemType.SHEETS,
                listItems = action.sheets.map { sheet ->
                    if (sheet.collectionUid == currentState.baseCollectionUid?.uidString &&
                        sheet.uid == currentState.baseSheetUid.uidString
                    ) {
                        sheet.copy(isBase = true)
                    } else {
                        sheet
                    }
                },
                index = action.index
            )
        }
    }
}
