/*
 * Mirror of the GET condition: the POST variant of the users-me download runs when RFI sync is
 * enabled and the users-me flag is not exactly "GET".
 */
package unnamed

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureStringFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition

class RfiPostUsersMeSyncOperationCondition(
    private val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    private val appBuildFlags: AppBuildFlags,
) : DownloadSyncOperationCondition {

    /**
     * With any flag value other than "GET" or "POST", both conditions hold and both variants run.
     */
    override val shouldRun: Boolean get() =
        projectFeatureFlagsStore.value.rfiSyncEnable() &&
            projectFeatureFlagsStore.value.stringValueForProjectFlag(IxleBexProjectFeatureStringFlag.GG_RFI_USERS_ME_SYNC) != "GET"
}
