/*
 * Creates ProfileHubSheetsRepositoryImpl for Dagger. The factory holds providers for the project
 * uid and the sheet repository, and each get() call takes values from them and passes those values
 * to newInstance.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import dagger.internal.Factory
import javax.inject.Provider

class ProfileHubSheetsRepositoryImpl_Factory(
    private val projectUid: Provider<ProjectUid>,
    private val sheetRepository: Provider<SheetRepository>
) : Factory<ProfileHubSheetsRepositoryImpl> {
    /**
     * Both providers are resolved again on every call, so whether instances are shared depends on
     * how those providers were bound, not on this factory.
     */
    override fun get(): ProfileHubSheetsRepositoryImpl = newInstance(projectUid.get(),
        sheetRepository.get())

    companion object {
        @JvmStatic
        fun create(projectUid: Provider<ProjectUid>,
                sheetRepository: Provider<SheetRepository>): ProfileHubSheetsRepositoryImpl_Factory
                = ProfileHubSheetsRepositoryImpl_Factory(projectUid, sheetRepository)

        @JvmStatic
        fun newInstance(projectUid: ProjectUid, sheetRepository: SheetRepository):
                ProfileHubSheetsRepositoryImpl = ProfileHubSheetsRepositoryImpl(projectUid,
            sheetRepository)
    }
}
