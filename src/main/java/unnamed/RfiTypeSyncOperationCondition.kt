/*
 * Gates the RFI type download on three checks: maintenance mode off in project settings, RFI sync
 * enabled, and the types flag on. It also defers to the V3 condition, running only when V3 would
 * not.
 */
package unnamed

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureStringFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition

class RfiTypeSyncOperationCondition(
    private val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    private val appBuildFlags: AppBuildFlags,
    private val projectSettings: ProjectSettings,
) : DownloadSyncOperationCondition {
    override val shouldRun: Boolean get() {
        // The && chain stops at the first false term, so the flag store and the V3 condition are
        // consulted only when earlier terms hold. The V3 condition is built afresh on each read
        // with the same dependencies.
        return !projectSettings.isRfiInMaintenanaceMode &&
            projectFeatureFlagsStore.value.rfiSyncEnable() &&
            projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_TYPES_ENABLED) &&
            !RfiV3SyncOperationCondition(projectFeatureFlagsStore, appBuildFlags, projectSettings).shouldRun
    }
}

// True when the RFI maintenance-mode flag resolves to ENABLE.
fun ProjectFeatureFlagsStore.rfiSyncEnable(): Boolean =
    RfiMaintenanceMode.from(
        stringValueForProjectFlag(IxleBexProjectFeatureStringFlag.GG_RFI_MAINTENANCE_MODE)
    ) == RfiMaintenanceMode.ENABLE
