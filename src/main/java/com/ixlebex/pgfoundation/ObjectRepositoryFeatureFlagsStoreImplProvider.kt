/*
 * Builds a new ProjectFeatureFlagsStoreImpl on each call around a lazily created repository, so
 * the repository is created on first use and shared by every store this provider returns.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.ProjectFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.featureflags.ProjectFeatureFlagsStoreImpl

internal class ObjectRepositoryFeatureFlagsStoreImplProvider(
        private val projectFeatureFlagsRepositoryImplDelegate: Lazy<ProjectFeatureFlagsRepositoryImpl>)
        :Function0<ProjectFeatureFlagsStoreImpl> {

    override fun invoke(): ProjectFeatureFlagsStoreImpl {
        return ProjectFeatureFlagsStoreImpl(projectFeatureFlagsRepositoryImplDelegate.value)
    }
}
