/*
 * Loads the sheets a referrer references and emits them as SetSheets actions. The uids come from
 * the markup referrer itself when both its type and its object are markup, and otherwise from the
 * referencer's SHEETS reference ids; switchMap resolves only the latest uid list.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType

import io.reactivex.Flowable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.toFlowable

internal class FetchSheetsEffect(private val processor: ReferencesProcessor) : (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<out ReferencesMobius.Action> {
    override operator fun invoke(effect: ReferencesMobius.Effect.FetchReferences): ObservableSource<out ReferencesMobius.Action> {
        // A markup referrer carries its sheet history uids itself
        val sheets: Flowable<List<String>> =
                if (effect.referrerType == ReferrerType.MARKUP && effect.referrer is Referrer.MARKUP) {
                    // Wrapping the list in listOf emits the whole uid list as one item, not each
                    // uid separately.
                    listOf(effect.referrer.sheetHistoryUids).toFlowable()
                } else {
                    processor.referenceRepository.getReferenceIds(
                            effect.referencerUid, ReferenceType.SHEETS)
                }
        return sheets.switchMap(SheetIdsToListItems(processor)::invoke).toObservable().map(SheetListToAction::invoke)
    }
}
