/*
 * Turns UI callbacks about a base sheet, a list of sheets and a list of collections into Action
 * values sent through action() of the MobiusViewModel base. That base class is built with
 * SheetCompareUpdater, the given processor and a main-thread check, and works with the State,
 * Effect and Event types declared here. The Factory builds each instance around a new processor.
 */
package com.ixlebex.android.sheets

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.sheets.model.CollectionItem
import com.ixlebex.android.domain.sheets.model.SheetCompareItem
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.fragments.SectionData
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.feature.sheets.models.CollectionWithSheetCountModel
import java.util.NavigableMap
import java.util.TreeMap
import javax.inject.Inject

/**
 * The default mainThreadCheck treats a thread as the main thread only when it is the main Looper's
 * thread; callers can pass another predicate.
 */
class SheetCompareMobius(
    processor: SheetCompareProcessor,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<SheetCompareMobius.Action, SheetCompareMobius.Effect, SheetCompareMobius.State, SheetCompareMobius.State, SheetCompareMobius.Event>(
    initialState = State(SheetCompareItemType.SHEETS, "", SheetUid(), null, "", null, null, emptyList(), TreeMap()),
    updater = SheetCompareUpdater,
    processor = processor,
    mainThreadCheck = mainThreadCheck
) {

    fun changeCollectionClicked() {
        action(Action.FetchAllCollections)
    }

    fun sheetDataReceived(sheets: List<SheetListItem>, index: NavigableMap<Int, SectionData>) {
        // Both the list and the index map are placed in the action as given.
        action(Action.ShowSheetList(sheets, index))
    }

    fun collectionItemClicked(collectionItem: CollectionItem) {
        action(Action.ChangeCollection(collectionItem.name, collectionItem.uid))
    }

    // The base sheet is always sent first; the base collection follows only when both its uid and
    // name are non-null, so if only one of them is known no collection action is sent.
    fun onBuildDialog(baseSheetUid: SheetUid, baseSheetName: String, sheetCollectionUid: SheetCollectionUid?, sheetCollectionName: String?) {
        action(Action.SetBaseSheet(baseSheetUid, baseSheetName))
        if (sheetCollectionUid != null && sheetCollectionName != null) {
            // Name comes before uid here, which is the reverse of this method's parameter order.
            action(Action.SetBaseCollection(sheetCollectionName, sheetCollectionUid))
        }
    }

    fun backButtonClicked() {
        action(Action.ShowLastSheetItems)
    }

    sealed class Event {
        data class ChangeCollection(val newCollectionUid: SheetCollectionUid) : Event()
    }

    sealed class Action {
        object ShowLastSheetItems : Action()
        object FetchAllCollections : Action()
        data class SetBaseCollection(val collectionName: String, val collectionUid: SheetCollectionUid) : Action()
        data class ChangeCollection(val collectionName: String, val collectionUid: SheetCollectionUid) : Action()
        data class ShowCollectionList(val collections: List<CollectionWithSheetCountModel>) : Action()
        data class ShowSheetList(val sheets: List<SheetListItem>, val index: NavigableMap<Int, SectionData>) : Action()
        data class SetBaseSheet(val baseSheetUid: SheetUid, val baseSheetName: String) : Action()
    }

    data class State(
        val currentItemType: SheetCompareItemType,
        val baseSheetName : String,
        val baseSheetUid: SheetUid,
        val baseCollectionUid: SheetCollectionUid?,
        val baseCollectionName: String?,
        val currentCollectionName: String?,
        val currentCollectionUid: SheetCollectionUid?,
        val listItems : List<SheetCompareItem>,
        val index: NavigableMap<Int, SectionData>
    )

    sealed class Effect {
        object FetchAllCollections : Effect()
        data class FetchBaseCollectionName(val collectionUid: SheetCollectionUid) : Effect()
    }

    enum class SheetCompareItemType{
        SHEETS,
        COLLECTIONS
    }

    // Each create call builds a fresh processor from the injected processor factory.
    class Factory @Inject constructor(private val processorFactory: SheetCompareProcessor.Factory):
        ViewModelProvider.Factory {

        /**
         * modelClass is never checked, so the cast to T is unchecked and fails only where the
         * caller uses the result as a different class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SheetCompareMobius(
                processorFactory.create()
            ) as T
        }
    }
}
