/*
 * Turns the sheet viewer's navigation effects into actions by loading data from two repositories.
 * The input is published once and split by effect type: neighbour requests go to the filtered
 * repository and history requests to the history repository, and the two result streams are
 * merged. Each branch uses switchMapSingle, so a newer effect of the same type cancels a load
 * still in flight and only the newer result is emitted.
 */
package com.ixlebex.android.sheets.nav

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.FilteredSetNavRepository
import com.ixlebex.android.domain.sheets.HistorySetNavRepository
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import javax.inject.Inject

class SheetNavProcessor @Inject constructor(
    private val versionSetNavRepository: FilteredSetNavRepository,
    private val historySetNavRepository: HistorySetNavRepository,
    private val projectFlags: ProjectFlags,
    private val projectMode: ProjectMode
) : (Observable<SheetNavEffect>) -> Observable<out SheetNavAction> {

    /**
     * publish shares one upstream subscription between both ofType branches, so the source is not
     * subscribed twice.
     */
    override fun invoke(effectsOnBgThread: Observable<SheetNavEffect>): Observable<out SheetNavAction> = effectsOnBgThread.publish {
        it.compose(compositeTransformer)
    }

    private val compositeTransformer
            = ObservableTransformer<SheetNavEffect, SheetNavAction> { effects ->
        Observable.merge(
            listOf(
                effects.ofType(SheetNavEffect.UpdateVersionSetNav::class.java).updateVersionSetNav(),
                effects.ofType(SheetNavEffect.LoadHistorySetData::class.java).loadHistorySetItems()
            )
        )
    }

    /**
     * The flag passed to loadNext is true only when SHEETS_DECOUPLE is enabled and the project is
     * in BUILD mode; the returned pair becomes the left and right of the action.
     */
    private fun Observable<SheetNavEffect.UpdateVersionSetNav>.updateVersionSetNav():
            Observable<SheetNavAction.UpdateLeftAndRight> = this
        .map { (sheetUid, sheetFilter, sheetOrder, sectionUid) ->
            FilteredSetNavRepository.Request(sheetUid, sheetFilter, sheetOrder, sectionUid)
        }
        .switchMapSingle { request ->
            versionSetNavRepository.loadNext(
                request,
                projectFlags.isEnabled(
                    IxleBexProjectFeatureFlag.SHEETS_DECOUPLE
                ) && projectMode == ProjectMode.BUILD
            ).map { (left, right) ->
                SheetNavAction.UpdateLeftAndRight(left, right)
            }
        }

    private fun Observable<SheetNavEffect.LoadHistorySetData>.loadHistorySetItems(): Observable<SheetNavAction.SetHistorySetItems> {
        return this
            .switchMapSingle {
                // The uid is captured here because the inner lambda's it is the loaded items, and
                // the action needs both.
                val sheetHistoryUid = it.sheetHistoryUid
                historySetNavRepository.getHistorySetItemModels(sheetHistoryUid)
                    .map {
                        SheetNavAction.SetHistorySetItems(
                            sheetHistoryUid,
                            it
                        )
                    }
            }
    }
}
