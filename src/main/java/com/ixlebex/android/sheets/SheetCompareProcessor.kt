/*
 * Maps the stream of sheet-compare Effect values to Action values. invoke publishes the incoming
 * effects so each transformer shares one upstream subscription, then merges their outputs. The
 * list holds one transformer, which answers FetchAllCollections with a ShowCollectionList built
 * from the repository. Factory supplies the repository through injection.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.domain.sheets.SheetCollectionListItemRepository
import com.ixlebex.android.sheets.SheetCompareMobius.Action
import com.ixlebex.android.sheets.SheetCompareMobius.Effect

import io.reactivex.Observable
import javax.inject.Inject

class SheetCompareProcessor(
        private val sheetCollectionRepository: SheetCollectionListItemRepository
) : (Observable<Effect>) -> Observable<out Action> {

    private val fetchAllCollections: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.FetchAllCollections::class.java)
                .switchMap {
                    // switchMap drops the previous repository stream when a new fetch arrives, so
                    // only the latest request keeps emitting.
                    sheetCollectionRepository.getCollectionsWithSheetCount()
                            .map { collections -> Action.ShowCollectionList(collections) }
                }
    }

    /**
     * Each transformer filters its own effect type with ofType, so a new effect type needs its own
     * entry here.
     */
    private val transformers = listOf(
            fetchAllCollections
    )

    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
        return effectsOnBgThread.publish { effects ->
            Observable.merge(transformers.map { transformer -> effects.compose(transformer) })
        }
    }

    class Factory @Inject constructor(private val sheetCollectionRepository: SheetCollectionListItemRepository) {
        fun create() = SheetCompareProcessor(sheetCollectionRepository)
    }
}
