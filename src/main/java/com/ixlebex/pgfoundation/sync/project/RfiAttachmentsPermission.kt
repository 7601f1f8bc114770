/*
 * Grants the attachments download task permission to run only when the store's rfiSyncEnable() is
 * true and an RfiAttachmentsSyncOperationCondition built from the flag store, build flags and
 * project settings reports shouldRun.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync.types.rfis.syncCondition.RfiAttachmentsSyncOperationCondition
import unnamed.rfiSyncEnable

internal object RfiAttachmentsPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean = projectFeatureFlagsStore.value.rfiSyncEnable() &&
            RfiAttachmentsSyncOperationCondition(
                projectFeatureFlagsStore,
                appBuildFlags,
                projectSettings
            ).shouldRun

}
