/*
 * Adapts the repository's project feature flag store into a no-argument function that asks the
 * repository again on every call.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore

internal class UploadFileFeatureFlagsProvider(
    private val repository: ProjectObjectRepository
) : () -> ProjectFeatureFlagsStore {
    override fun invoke(): ProjectFeatureFlagsStore {
        return repository.projectFeatureFlagStore()
    }
}
