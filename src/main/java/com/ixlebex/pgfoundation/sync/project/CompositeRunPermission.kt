/*
 * Combines two DownloadTaskRunPermissions with a logical AND, so the task may run only if both
 * grant it; because && short-circuits, second is not evaluated when first denies. getSyncStateKey
 * is not overridden, so a composite yields a null key even if its parts define one.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

import kotlin.Lazy

class CompositeRunPermission(
    internal val first: DownloadTaskRunPermission,
    internal val second: DownloadTaskRunPermission
): DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean {
        return first.hasPermission(projectSettings, projectFeatureFlagsStore, appBuildFlags) &&
                second.hasPermission(projectSettings, projectFeatureFlagsStore, appBuildFlags)
    }
}
