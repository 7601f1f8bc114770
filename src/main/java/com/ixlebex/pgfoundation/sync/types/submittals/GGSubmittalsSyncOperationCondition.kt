/*
 * Gates submittals sync on project feature flags: it runs only when GG_SUBMITTALS is on and
 * GG_SUBMITTALS_INNER_FORCE_UPDATE is off.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition

internal class GGSubmittalsSyncOperationCondition(
    val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    val appBuildFlags: AppBuildFlags,
) : DownloadSyncOperationCondition {
    /**
     * The getter reads the lazy store on each access, so the store is created at the first check
     * and later flag changes show up at the next check.
     */
    override val shouldRun: Boolean
        get() {
            return projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_SUBMITTALS)
                    && !projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_SUBMITTALS_INNER_FORCE_UPDATE)
        }
}
