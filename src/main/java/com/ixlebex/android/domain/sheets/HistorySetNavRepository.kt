/*
 * Returns the items of one sheet history set, choosing the source by the project mode given at
 * construction: IXLEBEX calls the injected fetch function with the stored project uid, and BUILD
 * queries the sheet repository.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.ProjectMode.BUILD
import com.ixlebex.android.domain.projects.ProjectMode.IXLEBEX
import com.ixlebex.android.domain.sheets.model.HistorySetItemModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Single

class HistorySetNavRepository(
    private val projectMode: ProjectMode,
    private val projectUid: ProjectUid,
    private val getSheetRepository: () -> SheetRepository,
    private val fetchPGHistorySetItemModels:
        (ProjectUid, SheetHistoryUid) -> Single<List<HistorySetItemModel>>,
) {

    fun getHistorySetItemModels(
        sheetHistoryUid: SheetHistoryUid,
    ): Single<List<HistorySetItemModel>> {
        return when (projectMode) {
            IXLEBEX -> fetchPGHistorySetItemModels(projectUid, sheetHistoryUid)
            // The repository comes from the provider on every call, and firstOrError keeps one
            // snapshot, so later changes are not delivered. Each model is then reduced to its
            // sheet uid and version name.
            BUILD -> getSheetRepository()
                .orderedSheetHistoryItemModels(sheetHistoryUid)
                .flowableList()
                .firstOrError()
                .map { models -> models.map { HistorySetItemModel(it.sheetUid, it.versionName) } }
        }
    }
}
