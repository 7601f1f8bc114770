/*
 * Declares the stream of text items of one project sheet, filtered by a given text.
 */
package com.ixlebex.android.domain.sheets

import io.reactivex.Flowable

interface PGSheetTextDao {

    fun fetchSheetTextItemsBySheetUidWithText(
        projectUid: String,
        sheetUid: String,
        text: String,
    ): Flowable<List<SheetTextItem>>
}
