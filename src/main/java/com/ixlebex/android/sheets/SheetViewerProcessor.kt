/*
 * Routes each sheet-viewer effect by type to the loading, navigation or favorite processor and
 * merges the actions they return into one stream. The class is itself a function from effects to
 * actions, which is the form SheetViewerMobius passes to its base as processor.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.sheets.favorite.SheetFavoriteProcessor
import com.ixlebex.android.sheets.loading.Effect
import com.ixlebex.android.sheets.loading.SheetLoadingProcessor
import com.ixlebex.android.sheets.nav.SheetNavEffect
import com.ixlebex.android.sheets.nav.SheetNavProcessor
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import javax.inject.Inject

class SheetViewerProcessor @Inject constructor(
    sheetLoadingProcessor: SheetLoadingProcessor,
    private val sheetNavProcessor: SheetNavProcessor,
    private val sheetFavoriteProcessor: SheetFavoriteProcessor
) : (Observable<SheetViewerEffect>) -> Observable<out SheetViewerAction> {

    /**
     * Effects matching none of the three types are filtered out and yield no action; merge
     * interleaves the three outputs with no ordering between them.
     */
    private val compositeTransformer = ObservableTransformer<SheetViewerEffect, SheetViewerAction> { effects ->
        val sheetLoadingEffects = effects.ofType(Effect::class.java)
        val sheetNavEffects = effects.ofType(SheetNavEffect::class.java)
        // Fully qualified because the loading Effect import already owns the short name.
        val sheetFavoriteEffects = effects.ofType(com.ixlebex.android.sheets.favorite.Effect::class.java)

        Observable.merge(
            listOf(
                sheetLoadingProcessor(sheetLoadingEffects),
                sheetNavProcessor(sheetNavEffects),
                sheetFavoriteProcessor(sheetFavoriteEffects)
            )
        )
    }

    override fun invoke(effectsOnBgThread: Observable<SheetViewerEffect>): Observable<out SheetViewerAction> {
        // publish shares one upstream subscription among the three ofType branches, so the source
        // is not subscribed three times.
        return effectsOnBgThread.publish { effects ->
            effects.compose(compositeTransformer)
        }
    }
}
