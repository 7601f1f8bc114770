/*
 * Routes a sheet's favorite toggle by project mode, which getProjectMode looks up for the injected
 * projectUid. For BUILD, setFavorite reads the sheet history name and asks the string generator
 * for an add or remove string. It then passes that string and the uid to the foundation favorite
 * repository. The foundation repositories are obtained by invoking their provider lambdas inside
 * setFavorite, not at construction.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetHistoryRepository
import javax.inject.Inject

/**
 * Repository to support storing and updating favorite sheet information
 */
class SheetFavoriteRepository @Inject constructor(
    private val sheetFavoritePushItemStringGeneration: SheetFavoritePushItemStringGeneration,
    private val projectUid: ProjectUid,
    private val getProjectMode: (ProjectUid) -> ProjectMode,
    private val sheetFavoriteRepositoryProvider: () -> com.ixlebex.pgfoundation.feature.sheets.repositories.SheetFavoriteRepository,
    private val sheetHistoryRepositoryProvider: () -> SheetHistoryRepository,
    private val pgSheetFavoriteRepository: PGSheetFavoriteRepository
){
    /**
     * BUILD projects write through the foundation favorite repository, and IXLEBEX projects
     * delegate to pgSheetFavoriteRepository. Every other mode is a no-op. collectionName defaults
     * to empty.
     */
    fun setFavorite(sheetHistoryUid: SheetHistoryUid, isFavorite: Boolean, collectionName: String = "") {
        // The mode is looked up on every call and not cached, so a mode change takes effect at the
        // next call.
        when(getProjectMode(projectUid)) {
            ProjectMode.BUILD -> {
                // single() needs exactly one match, so an unknown uid or a duplicate entry throws
                // before any favorite is written.
                val sheetHistoryName = sheetHistoryRepositoryProvider()
                    .getByUid(sheetHistoryUid)
                    .single()
                    .name

                // Both generator methods receive the same name and collectionName, which is ""
                // unless the caller passes one.
                val pushItemString = if (isFavorite) {
                    sheetFavoritePushItemStringGeneration.addFavoriteSheet(sheetHistoryName, collectionName)
                } else {
                    sheetFavoritePushItemStringGeneration.removeFavoriteSheet(sheetHistoryName, collectionName)
                }

                // The second isFavorite check keeps each string paired with its call, so an add
                // string always goes to createSheetFavorite.
                if (isFavorite) {
                    sheetFavoriteRepositoryProvider().createSheetFavorite(pushItemString, sheetHistoryUid)
                } else {
                    sheetFavoriteRepositoryProvider().removeSheetFavorite(pushItemString, sheetHistoryUid)
                }
            }
            // This path does no name lookup and drops collectionName.
            ProjectMode.IXLEBEX -> pgSheetFavoriteRepository.setFavorite(sheetHistoryUid, isFavorite)
            else -> Unit
        }
    }
}
