/*
 * Leaves the decision to run the submittals download task to SubmittalsSyncOperationCondition.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync_internal.sync.SubmittalsSyncOperationCondition

internal object SubmittalsRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean {
        // Only the settings and the lazy flag store are passed, so the build flags play no part
        // here. The condition is rebuilt on each call.
        return SubmittalsSyncOperationCondition(
            projectSettings,
            projectFeatureFlagsStore
        )
            .shouldRun
    }
}
