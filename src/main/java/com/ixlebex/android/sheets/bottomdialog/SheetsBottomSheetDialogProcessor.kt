/*
 * Turns the stream of bottom sheet effects into a stream of actions. Each effect type is filtered
 * out on its own, its value is written to preferences, and it is then mapped to the matching
 * action. The write happens before the action is emitted, so the saved option already matches the
 * state the updater will produce.
 */
package com.ixlebex.android.sheets.bottomdialog

import com.ixlebex.android.io.preferences.Preferences
import io.reactivex.Observable

class SheetsBottomSheetDialogProcessor(
    private val preferences: Preferences
) : (Observable<BottomSheetEffect>) -> Observable<out BottomSheetAction> {

    override fun invoke(effects: Observable<BottomSheetEffect>): Observable<out BottomSheetAction> {
        // Create observable for each effect, map each effect to an action, then merge them into a single observable
        val clearDisplayStatusObservable = effects.ofType(BottomSheetEffect.ClearDisplayStatusEffect::class.java)
            .map {
                // Clearing sets both options to false. For example, tags true and discipline true
                // both become false, and then ClearDisplayAction is emitted.
                preferences.preferredSheetItemDisciplineDisplayOption = false
                preferences.preferredSheetItemTagsDisplayOption = false
                BottomSheetAction.ClearDisplayAction
            }
        val changeDisciplineDisplayStatusObservable = effects.ofType(BottomSheetEffect.ChangeDisciplineDisplayStatusEffect::class.java)
            .map {
                preferences.preferredSheetItemDisciplineDisplayOption = it.disciplineStatus
                BottomSheetAction.UpdateDisciplineStatusAction(it.disciplineStatus)
            }
        val changeTagsDisplayStatusObservable = effects.ofType(BottomSheetEffect.ChangeTagsDisplayStatusEffect::class.java)
            .map {
                preferences.preferredSheetItemTagsDisplayOption = it.tagsStatus
                BottomSheetAction.UpdateTagsStatusAction(it.tagsStatus)
            }

        // Actions from all three streams come out in the order their effects arrived. An effect of
        // any other type matches none of the filters and produces no action.
        return Observable.mergeArray(
            clearDisplayStatusObservable,
            changeDisciplineDisplayStatusObservable,
            changeTagsDisplayStatusObservable
        )
    }
}
