/*
 * Lets the RFI comments download task run only when the project's RFI is not in maintenance mode
 * and RfiCommentsSyncOperationCondition reports shouldRun.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync.types.rfis.syncCondition.RfiCommentsSyncOperationCondition

internal object RfiCommentsRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean =
        projectSettings.isRfiInMaintenanaceMode.not() && RfiCommentsSyncOperationCondition(
            projectFeatureFlagsStore,
            projectSettings
        ).shouldRun
}
