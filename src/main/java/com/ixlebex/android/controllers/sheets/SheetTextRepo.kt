/*
 * Re-queries the sheet texts whenever the project uid, sheet uid or search text changes, with
 * switchMap dropping the query for the previous combination. Nothing is emitted until all three
 * inputs have a value. The last result is shared among subscribers through replay(1).refCount().
 */
package com.ixlebex.android.controllers.sheets

import com.ixlebex.android.dmodel.SheetText
import com.ixlebex.android.dmodel.dao.SheetTextDao
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class SheetTextRepo(
    sheetTextDao: SheetTextDao,
    projectUidObs: Observable<String>,
    sheetUidObs: Observable<String>,
    searchText: Observable<String>
) {

    val sheetTexts: Observable<List<SheetText>> =
        Observables.combineLatest(
            projectUidObs,
            sheetUidObs,
            searchText
        )
            .switchMap { (projectUid, sheetUid, searchText) ->
                sheetTextDao.fetchBySheetUidWithText(
                    projectUid,
                    sheetUid,
                    searchText
                ).toObservable()
            }
            .replay(1).refCount()
}
