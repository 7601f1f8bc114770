/*
 * Creates a binary download options repository on every call, pairing the project database's
 * download preference queries with the project uid, type, settings and user feature flags read
 * from the object repository at call time.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase

internal class ProjectBinaryDownloadOptionsProvider(
    private val pgDatabase: PGProjectDatabase,
    private val repository: ProjectObjectRepository
) : () -> ProjectBinaryDownloadOptionsRepositoryImpl {
    override fun invoke(): ProjectBinaryDownloadOptionsRepositoryImpl {
        return ProjectBinaryDownloadOptionsRepositoryImpl(
            binaryDownloadOptionQueries = pgDatabase.binaryDownloadPreferenceOptionQueries,
            projectUid = repository.projectUid,
            projectType = repository.projectType,
            projectSettings = repository.projectSettings,
            userFeatureFlagsStore = repository.userFeatureFlagsStore
        )
    }
}
