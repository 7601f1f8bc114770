package com.ixlebex.android.sheets

import com.ixlebex.android.domain.extensions.map
import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.sheets.SheetViewerMobius.State
import com.ixlebex.android.sheets.SheetViewerRenderData.IsSheetNotCurrentModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid

object SheetViewerMapper : (SheetViewerMobius.State) -> SheetViewerRenderData {
    /**
     * Project and sheet uids come from the loaded sheet. Each stays absent until loading holds a
     * sheet with its project.
     */
    override fun invoke(currentState: State): SheetViewerRenderData = SheetViewerRenderData(
        sheetLoadingState = currentState.loading,
        sheetNavState = currentState.navigation,
        projectUid = currentState.loading.sheetWithProject.map { it.project.uid },
        sheetUid = currentState.loading.sheetWithProject.map { it.sheet.uid.uidString },
        isSheetNotCurrent = evaluateSheetNotCurrent(currentState),
    )

    private fun evaluateSheetNotCurrent(currentState: State): IsSheetNotCurrentModel {
        // Only the first entry of historySetSheets is compared. An empty list leaves this absent,
        // so the sheet is then never flagged as not current.
        val navigatedSheetUid: Optional<SheetUid> = currentState.navigation.historySetSheets.getOrNull(0).toOptional().map { it.sheetUid }
        val currentSheet: Optional<SheetViewable> = currentState.loading.sheetWithProject.map { it.sheet }
        val navigatedSheetHistoryUid: Optional<SheetHistoryUid> = currentState.navigation.sheetHistoryUid
        // evaluate if those exists and aren't null
        // then compare the current loaded sheet historyUid with the navigated sheet historyUid
        // if the historyUids match but the sheetUids differ, the sheet being loaded is not current
        val isSheetNotCurrent: Boolean = (
            navigatedSheetUid.isPresent &&
                currentSheet.isPresent &&
                navigatedSheetHistoryUid.isPresent &&
                currentSheet.get().historySetUid == navigatedSheetHistoryUid.get() &&
                navigatedSheetUid.get() != currentSheet.get().uid
            )
        // mostRecentSheetUid carries the navigated (first history) sheet's uid and
        // currentSheetUid the loaded sheet's uid, each absent when its source is. The dialog reads
        // them as the newest and the viewed sheet. The compare button is always offered, which is
        // also the dialog's own default.
        return IsSheetNotCurrentModel(
            projectUid = currentState.loading.sheetWithProject.map { ProjectUid(it.project.uid) },
            isSheetNotCurrent = isSheetNotCurrent,
            mostRecentSheetUid = navigatedSheetUid,
            currentSheetUid = currentSheet.map { it.uid },
            showSheetCompareButton = true,
        )
    }
}
