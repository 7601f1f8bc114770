/*
 * Decides whether the RFI custom attributes download sync runs. It requires maintenance mode off,
 * RFI sync enabled, and GG_RFI_CUSTOM_ATTRIBUTES_ENABLED on.
 */
package com.ixlebex.pgfoundation.sync.types.rfis.syncCondition

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition
import unnamed.rfiSyncEnable

class RfiCustomAttributesSyncOperationCondition(
    val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    val projectSettings: ProjectSettings
) : DownloadSyncOperationCondition {

    /**
     * Evaluated on every read. Short-circuiting skips both flag checks, and the forcing of the
     * Lazy store, whenever RFIs are in maintenance mode.
     */
    override val shouldRun: Boolean
        get() = !projectSettings.isRfiInMaintenanaceMode
                && projectFeatureFlagsStore.value.rfiSyncEnable()
                && projectFeatureFlagsStore.value.booleanValueForProjectFlag(
            IxleBexProjectFeatureFlag.GG_RFI_CUSTOM_ATTRIBUTES_ENABLED
        )
}
