package com.ixlebex.android.core.di

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository

/**
 * Will provide a ProjectObjectRepository for a given ProjectUid.
 */
interface ProjectObjectRepositoryProvider {
    /**
     * Returns the repository that serves objects for the given projectUid.
     */
    fun provideProjectObjectRepository(projectUid: ProjectUid): ProjectObjectRepository
}
