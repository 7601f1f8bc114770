/*
 * Exposes a lazily created ProjectFeatureFlagsStoreImpl as the ProjectFeatureFlagsStore interface;
 * every call returns the same instance, created on the first call.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.featureflags.ProjectFeatureFlagsStoreImpl

internal class ObjectRepositoryFeatureFlagsStoreLazyProvider(
        private val projectFeatureFlagsStoreInternalDelegate: Lazy<ProjectFeatureFlagsStoreImpl>)
        :Function0<ProjectFeatureFlagsStore> {

    override fun invoke(): ProjectFeatureFlagsStore {
        return projectFeatureFlagsStoreInternalDelegate.value
    }
}
