/*
 * Resolves sheet reference uids into sheet list items with a missing count through the sheet
 * repository. It returns a Publisher so that FetchSheetsEffect can switchMap its Flowable onto it.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.sheets.model.SheetListAndMissingCount

import org.reactivestreams.Publisher

internal class SheetIdsToListItems(private val processor: ReferencesProcessor) : (List<String>) -> Publisher<out SheetListAndMissingCount> {
    override operator fun invoke(sheetUids: List<String>): Publisher<out SheetListAndMissingCount> {
        return  processor.sheetRepository.getSheetListItemsBySheetReferenceIds(sheetUids)
    }

}
