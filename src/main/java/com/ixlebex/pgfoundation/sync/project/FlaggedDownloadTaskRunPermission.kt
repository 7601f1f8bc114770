/*
 * Permission gated only by an app build flag, optionally inverted. Project settings and the
 * feature-flag store are never read.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.BuildFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

data class FlaggedDownloadTaskRunPermission(
    private val buildFlag: BuildFlag,
    val inverted: Boolean = false
) : DownloadTaskRunPermission {

    /**
     * The != acts as XOR: an enabled flag that is not inverted grants permission, and so does a
     * disabled flag that is inverted.
     */
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean = appBuildFlags.isEnabled(buildFlag) != inverted
}
