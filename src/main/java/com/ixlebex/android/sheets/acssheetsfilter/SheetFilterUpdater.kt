/*
 * Turns the sheet filter screen's actions into the next State. Each fetch action is copied into
 * its matching state, and the tag, version set and discipline lists also carry the search word.
 * Any other action returns currentState unchanged. Nothing here emits effects or events.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.sheets.acssheetsfilter.SheetFilterMobius.Action
import com.ixlebex.android.sheets.acssheetsfilter.SheetFilterMobius.Effect
import com.ixlebex.android.sheets.acssheetsfilter.SheetFilterMobius.Event
import com.ixlebex.android.sheets.acssheetsfilter.SheetFilterMobius.State

object SheetFilterUpdater : NextUpdater<State, Action, Effect, Event> {
    /**
     * The index state bundles the counts map, the filter and the selected discipline and location
     * names, so the main list comes from a single action.
     */
    override fun Next.Builder<State, Effect, Event>.next(action: Action): State =
        when (action) {
            is Action.FetchFilterIndexData -> State.FilterIndexData(action.miscFilterCountMap, action.sheetFilter, action.selectedDisciplineName, action.selectedLocationName)
            is Action.FetchTags -> State.TagItems(
                action.tags,
                action.searchWord
            )
            is Action.FetchVersionSets -> State.VerisonSetItems(
                action.versionSets,
                action.searchWord
            )
            is Action.FetchDisciplines -> State.DisciplineItems(
                action.disciplines,
                action.searchWord
            )
            else -> currentState
        }
}
