/*
 * Decides whether the submittals download should run. It combines a project entitlement with a
 * project feature flag read from a lazily created store.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

internal class SubmittalsSyncOperationCondition(
    val settings: ProjectSettings,
    val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>
) : DownloadSyncOperationCondition {
    /**
     * Recomputed on every read. Because && short-circuits, a project without the entitlement gets
     * false without the Lazy store being resolved or the flag being read.
     */
    override val shouldRun: Boolean
        get() = settings.hasSubmittalsEntitlement &&
            projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.SUBMITTALS)
}
