/*
 * Builds SheetTextRepository instances for Dagger from five providers, one per constructor
 * argument. create stores the providers, and get pulls a value from each and hands them to
 * newInstance, which calls the constructor directly.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class SheetTextRepository_Factory(
    private val projectUid: Provider<ProjectUid>,
    private val projectMode: Provider<ProjectMode>,
    private val sheetTextDao: Provider<PGSheetTextDao>,
    private val pgSearchFilterSheetRepository: Provider<PGSearchFilterSheetRepository>,
    private val pgfSheetRepository: Provider<SheetRepository>
) : Factory<SheetTextRepository> {
    /**
     * Each call asks every provider again, so whether instances are shared depends on how those
     * providers are scoped.
     */
    override fun `get`(): SheetTextRepository = newInstance(projectUid.get(), projectMode.get(), sheetTextDao.get(),
            pgSearchFilterSheetRepository.get(), pgfSheetRepository.get())

    companion object {
        // JvmStatic exposes create as a static method on the class for Java callers, not only
        // through Companion.
        @JvmStatic
        fun create(
            projectUid: Provider<ProjectUid>,
            projectMode: Provider<ProjectMode>,
            sheetTextDao: Provider<PGSheetTextDao>,
            pgSearchFilterSheetRepository: Provider<PGSearchFilterSheetRepository>,
            pgfSheetRepository: Provider<SheetRepository>
        ): SheetTextRepository_Factory = SheetTextRepository_Factory(
                projectUid, projectMode, sheetTextDao, pgSearchFilterSheetRepository, pgfSheetRepository)

        // Builds the repository from ready values without providers. get delegates here so
        // construction happens in one place.
        @JvmStatic
        fun newInstance(
            projectUid: ProjectUid,
            projectMode: ProjectMode,
            sheetTextDao: PGSheetTextDao,
            pgSearchFilterSheetRepository: PGSearchFilterSheetRepository,
            pgfSheetRepository: SheetRepository
        ): SheetTextRepository = SheetTextRepository(
                projectUid, projectMode, sheetTextDao, pgSearchFilterSheetRepository, pgfSheetRepository)
    }
}
