package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetTagRepository as TDBSheetTagRepository
import io.reactivex.Flowable

/**
 * This class is responsible for retrieving all sheet tags for a project (from the pgfoundation repository for build
 * projects and local db for IxleBex projects).
 *
 * @property getProjectMode to determine which data source to use for retrieving sheet tags.
 *
 * @property pgSheetTagDao to retrieve the tags for IxleBex projects.
 */
class SheetTagRepository(
        private val getProjectMode: (projectUid: ProjectUid) -> ProjectMode,
        private val sheetTagRepositoryProvider: () -> TDBSheetTagRepository,
        private val pgSheetTagDao: PGSheetTagDao? = null) {
    /**
     * The data source is chosen on every call from that project's mode.
     */
    fun fetchByProjectUid(projectUid: ProjectUid): Flowable<List<String>> = when (getProjectMode(projectUid)) {
        // The provider is invoked on each call rather than held.
        ProjectMode.BUILD -> sheetTagRepositoryProvider().getDistinctTags().flowableList()
        // pgSheetTagDao defaults to null, so this throws unless a dao was passed for IxleBex
        // projects.
        ProjectMode.IXLEBEX -> pgSheetTagDao!!.fetchByProjectUid(projectUid)
    }
}
