/*
 * Declares reactive lookups of viewable sheets, either by sheet uid or by history set uid, singly
 * or as a list.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.sheets.model.SheetViewable
import io.reactivex.Flowable

interface PGSheetRepository {

    fun getSheetByUid(sheetUid: String): Flowable<SheetViewable>

    fun getSheetByHistorySetUid(historySetUid: String): Flowable<SheetViewable>

    fun getSheetsByHistorySetUid(historySetUid: String): Flowable<List<SheetViewable>>
}
