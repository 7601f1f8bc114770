/*
 * Turns a stream of StringListMobius effects into actions. An InitItems effect yields one SetItems
 * action carrying the list, selection and selection type fixed at construction. A
 * ToggleSelectedItem effect yields a ToggleSelectedItem action for the same item. The invoke
 * method feeds both transformers from one shared subscription and merges what they emit.
 */
package com.ixlebex.android.core.drillDownViews

import io.reactivex.Observable
import javax.inject.Inject

/**
 * Handles the async operations needed for StringListMobius to function
 */
class StringListProcessor constructor(
    items: List<String>,
    selectedItems: Set<String>,
    selectionType: BaseItemListFragment.Companion.ListSelectionType
) :
    (Observable<StringListMobius.Effect>) -> Observable<out StringListMobius.Action> {

    private val initList: (Observable<StringListMobius.Effect>) -> Observable<StringListMobius.Action> = { effects ->
        effects.ofType(StringListMobius.Effect.InitItems::class.java).switchMap {
            // switchMap drops the previous inner stream whenever InitItems repeats, but each one
            // emits the same constructor values, so every InitItems re-sends an identical
            // SetItems.
            Observable.just(
                StringListMobius.Action.SetItems(
                    items,
                    selectedItems,
                    selectionType
                ) as StringListMobius.Action
            )
        }
    }

    private val toggleItem: (Observable<StringListMobius.Effect>) -> Observable<StringListMobius.Action> = { effects ->
        effects.ofType(StringListMobius.Effect.ToggleSelectedItem::class.java).map {
            StringListMobius.Action.ToggleSelectedItem(it.item)
        }
    }

    private val effectToActionTransformers = listOf<(Observable<StringListMobius.Effect>) -> Observable<StringListMobius.Action>>(
        initList, toggleItem
    )

    override fun invoke(effectsOnBgThread: Observable<StringListMobius.Effect>): Observable<out StringListMobius.Action> {
        // publish gives every transformer the same single upstream subscription instead of
        // subscribing once per transformer.
        return effectsOnBgThread.publish { effects ->
            Observable.merge(effectToActionTransformers.map { effects.compose(it) })
        }
    }


    class Factory @Inject constructor() {
        fun create(items: List<String>, selectedItems: Set<String>, selectionType: BaseItemListFragment.Companion.ListSelectionType): StringListProcessor {
            return StringListProcessor(items, selectedItems, selectionType)
        }
    }
}
