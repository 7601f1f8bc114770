/*
 * Builds a new ProjectFeatureFlagsRepositoryImpl on every call from the context's pgDatabase
 * feature flag queries and project uid; sharing one instance is left to the caller.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.ProjectFeatureFlagsRepositoryImpl

internal class ObjectRepositoryFeatureFlagsRepositoryProvider(private val projectContext: ProjectContext)
                                                             : Function0<ProjectFeatureFlagsRepositoryImpl> {
    override fun invoke() = ProjectFeatureFlagsRepositoryImpl(projectContext.pgDatabase.featureFlagsQueries,
                                                    projectContext.projectUid)
}
