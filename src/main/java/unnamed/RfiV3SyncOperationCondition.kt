/*
 * Runs the V3 RFI download whenever project settings report maintenance mode off and the store's
 * maintenance-mode flag resolves to ENABLE; the type condition negates this result to stand aside
 * for V3.
 */
package unnamed

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition

class RfiV3SyncOperationCondition(
    private val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    private val appBuildFlags: AppBuildFlags,
    private val projectSettings: ProjectSettings,
) : DownloadSyncOperationCondition {

    /**
     * Settings are checked first, so the flag store is not touched while maintenance mode is on.
     */
    override val shouldRun: Boolean get() {
        return !projectSettings.isRfiInMaintenanaceMode &&
            projectFeatureFlagsStore.value.rfiSyncEnable()
    }
}
