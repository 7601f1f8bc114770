/*
 * Lets the meetings task run only when both the GG_MEETINGS app build flag and the
 * GG_MEETINGS_ENABLED project flag are on.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.BuildFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

object MeetingsRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean {
        val isGGMeetingBuildFlagEnabled = appBuildFlags.isEnabled(BuildFlag.GG_MEETINGS)
        // The build flag is checked first, so when it is off, && short-circuits and the lazy
        // project flag store is never started by this call.
        return isGGMeetingBuildFlagEnabled && projectFeatureFlagsStore.value.booleanValueForProjectFlag(
            IxleBexProjectFeatureFlag.GG_MEETINGS_ENABLED
        )
    }
}
