/*
 * Leaves the decision to run the specs download task to SpecsSyncOperationCondition, passing the
 * settings, the lazy flag store and the build flags through unchanged.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync.types.specs.syncCondition.SpecsSyncOperationCondition

internal object SpecsRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean {

        // A new condition is constructed on every call, and only its shouldRun result is kept.
        return SpecsSyncOperationCondition(
            projectSettings,
            projectFeatureFlagsStore,
            appBuildFlags
        ).shouldRun
    }
}
