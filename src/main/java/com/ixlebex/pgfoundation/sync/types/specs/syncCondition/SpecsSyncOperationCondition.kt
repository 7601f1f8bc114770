package com.ixlebex.pgfoundation.sync.types.specs.syncCondition

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition

/**
 * A sync condition which checks if the specs section is enabled via a feature flag.
 *
 * The project feature flags store is only resolved when the condition is evaluated.
 */
internal class SpecsSyncOperationCondition constructor(
    val settings: ProjectSettings,
    val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    val appBuildFlags: AppBuildFlags
) : DownloadSyncOperationCondition {

    /**
     * The flag is read on every access, so the store is only resolved the first time a sync checks
     * this condition, and later checks see the current flag value.
     */
    override val shouldRun: Boolean
        get() = projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.SPECS_LIST)

}
