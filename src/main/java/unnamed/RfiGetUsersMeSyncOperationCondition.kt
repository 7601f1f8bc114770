/*
 * Decides whether the GET variant of the users-me RFI download runs: RFI sync must be enabled and
 * the users-me string flag must not be exactly "POST".
 */
package unnamed

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureStringFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition

class RfiGetUsersMeSyncOperationCondition(
    private val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    private val appBuildFlags: AppBuildFlags,
    private val projectSettings: ProjectSettings,
) : DownloadSyncOperationCondition {

    /**
     * Recomputed on each read, and the first read resolves the Lazy store; the match is exact, so
     * a value such as "post" still lets it run.
     */
    override val shouldRun: Boolean get() =
        projectFeatureFlagsStore.value.rfiSyncEnable() &&
            projectFeatureFlagsStore.value.stringValueForProjectFlag(IxleBexProjectFeatureStringFlag.GG_RFI_USERS_ME_SYNC) != "POST"
}
