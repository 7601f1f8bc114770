/*
 * Lets its download task run only when GGSubmittalsSyncOperationCondition says so.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync.types.submittals.GGSubmittalsSyncOperationCondition

object GGSubmittalsV2RunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean {
        // Project settings are not passed on, so only the feature flag store and build flags
        // decide, and a new condition is built on every call.
        return GGSubmittalsSyncOperationCondition(
            projectFeatureFlagsStore = projectFeatureFlagsStore,
            appBuildFlags = appBuildFlags
        ).shouldRun
    }
}
