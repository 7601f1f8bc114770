/*
 * Delegates GG submittals permission to GGSubmittalsSyncOperationCondition, built from the
 * feature-flag store and build flags. Project settings are not consulted.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync.types.submittals.GGSubmittalsSyncOperationCondition

object GGSubmittalsRunPermission : DownloadTaskRunPermission {
    /**
     * A fresh condition is built on each call, and the lazy store is passed on without being read
     * here.
     */
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean =
        GGSubmittalsSyncOperationCondition(projectFeatureFlagsStore, appBuildFlags).shouldRun
}
