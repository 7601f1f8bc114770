/*
 * Dagger Factory that builds SheetFavoriteRepository from six Providers. Each get() resolves every
 * provider once and hands the values to newInstance, which calls the constructor in the same
 * order. Two of the providers yield lambdas. Only the Provider layer is unwrapped here, and the
 * lambdas themselves run later inside setFavorite.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetHistoryRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The fields hold Providers rather than values, so nothing is resolved until get() runs.
 */
class SheetFavoriteRepository_Factory(
    private val sheetFavoritePushItemStringGeneration: Provider<SheetFavoritePushItemStringGeneration>,
    private val projectUid: Provider<ProjectUid>,
    private val getProjectMode: Provider<(ProjectUid) -> ProjectMode>,
    private val sheetFavoriteRepositoryProvider: Provider<() -> com.ixlebex.pgfoundation.feature.sheets.repositories.SheetFavoriteRepository>,
    private val sheetHistoryRepositoryProvider: Provider<() -> SheetHistoryRepository>,
    private val pgSheetFavoriteRepository: Provider<PGSheetFavoriteRepository>,
) : Factory<SheetFavoriteRepository> {
    /**
     * Each call resolves all six providers anew and returns a new repository instance.
     */
    override fun `get`(): SheetFavoriteRepository = newInstance(
        sheetFavoritePushItemStringGeneration.get(),
        projectUid.get(),
        getProjectMode.get(),
        sheetFavoriteRepositoryProvider.get(),
        sheetHistoryRepositoryProvider.get(),
        pgSheetFavoriteRepository.get(),
    )

    public companion object {
        // @JvmStatic lets Java code call create and newInstance on the class itself, without going
        // through Companion.
        @JvmStatic
        public fun create(
            sheetFavoritePushItemStringGeneration: Provider<SheetFavoritePushItemStringGeneration>,
            projectUid: Provider<ProjectUid>,
            getProjectMode: Provider<(ProjectUid) -> ProjectMode>,
            sheetFavoriteRepositoryProvider: Provider<() -> com.ixlebex.pgfoundation.feature.sheets.repositories.SheetFavoriteRepository>,
            sheetHistoryRepositoryProvider: Provider<() -> SheetHistoryRepository>,
            pgSheetFavoriteRepository: Provider<PGSheetFavoriteRepository>,
        ): SheetFavoriteRepository_Factory = SheetFavoriteRepository_Factory(
            sheetFavoritePushItemStringGeneration,
            projectUid,
            getProjectMode,
            sheetFavoriteRepositoryProvider,
            sheetHistoryRepositoryProvider,
            pgSheetFavoriteRepository,
        )

        // Builds the repository from plain values and bypasses the Providers. The argument order
        // must match the constructor's parameter order, so the two must change together.
        @JvmStatic
        public fun newInstance(
            sheetFavoritePushItemStringGeneration: SheetFavoritePushItemStringGeneration,
            projectUid: ProjectUid,
            getProjectMode: (ProjectUid) -> ProjectMode,
            sheetFavoriteRepositoryProvider: () -> com.ixlebex.pgfoundation.feature.sheets.repositories.SheetFavoriteRepository,
            sheetHistoryRepositoryProvider: () -> SheetHistoryRepository,
            pgSheetFavoriteRepository: PGSheetFavoriteRepository,
        ): SheetFavoriteRepository = SheetFavoriteRepository(
            sheetFavoritePushItemStringGeneration,
            projectUid,
            getProjectMode,
            sheetFavoriteRepositoryProvider,
            sheetHistoryRepositoryProvider,
            pgSheetFavoriteRepository,
        )
    }
}
