/*
 * Decides whether the progress tracking download sync runs by reading one boolean project feature
 * flag. The flag is read again each time shouldRun is accessed, because shouldRun has a getter and
 * no stored value.
 */
package com.ixlebex.pgfoundation.sync.types.progressTracking

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition

class ProgressTrackingSyncOperationCondition(
    val settings: ProjectSettings,
    val projectFeatureFlagsStore: Lazy<*>,
    val appBuildFlags: AppBuildFlags
) : DownloadSyncOperationCondition {

    override val shouldRun: Boolean
        get() {
            // The Lazy has a star type, so its value is cast here. The first access initializes
            // the Lazy, and a value of any other type makes the cast throw ClassCastException.
            val json = projectFeatureFlagsStore.value as ProjectFeatureFlagsStore
            return json.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_PROGRESS_TRACKING)
        }
}
