/*
 * Decides whether the RFI attachments download sync runs. It runs only when RFIs are not in
 * maintenance mode, RFI sync is enabled, and GG_RFI_OR_ATTACHMENTS_1 is on.
 */
package com.ixlebex.pgfoundation.sync.types.rfis.syncCondition

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition
import unnamed.rfiSyncEnable

class RfiAttachmentsSyncOperationCondition(
    val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    val appBuildFlags: AppBuildFlags,
    val projectSettings: ProjectSettings
) : DownloadSyncOperationCondition {

    /**
     * Re-evaluated on each read. Because && short-circuits, the Lazy store is forced only once
     * maintenance mode is found to be off.
     */
    override val shouldRun: Boolean
        get() = !projectSettings.isRfiInMaintenanaceMode
                && projectFeatureFlagsStore.value.rfiSyncEnable()
                && projectFeatureFlagsStore.value.booleanValueForProjectFlag(
            IxleBexProjectFeatureFlag.GG_RFI_OR_ATTACHMENTS_1
        )
}
