/*
 * Supplies the feature flags store from the held context's object repository, reading it anew on
 * each call with no weak reference path.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore

internal class ProjectSyncFeatureFlagsStoreProvider(private val projectContext: ProjectContext)
                                                   : Function0<ProjectFeatureFlagsStore> {
    override fun invoke(): ProjectFeatureFlagsStore {
        return projectContext.objectRepository.projectFeatureFlagsStore
    }
}
