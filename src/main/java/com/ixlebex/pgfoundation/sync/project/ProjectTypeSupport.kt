/*
 * Describes how a project type relates to sync. Each variant holds a lazily built set of the
 * DownloadTasks it depends on. The Build variants also carry an optional sync-status key and an
 * optional entitlement list, and Build.Supported adds an optional owning service.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.admin.EntitlementType

sealed class ProjectTypeSupport(val dependsOn: Lazy<Set<DownloadTask>>) {

    sealed class IxleBex(dependsOn: Lazy<Set<DownloadTask>>) : ProjectTypeSupport(dependsOn) {
        object Unsupported : IxleBex(lazy { emptySet() })
        class Supported(vararg dependsOn: DownloadTask) :
            IxleBex(lazy { dependsOn.toSet() })
    }

    sealed class Build(
        dependsOn: Lazy<Set<DownloadTask>>,
        val syncStatusKey: DownloadSyncStateKey?,
        val includedEntitlements: List<EntitlementType>?
    ) : ProjectTypeSupport(dependsOn) {
        /**
         * Unsupported variants depend on no tasks and have a null key and null entitlements.
         */
        object Unsupported : Build(dependsOn = lazy { emptySet() }, null, null)
        class Supported(
            dependsOn: Array<DownloadTask>,
            syncStatusKey: DownloadSyncStateKey?,
            entitlement: List<EntitlementType>?,
            val serviceOwner: BuildBESyncService?
        ) :
            Build(dependsOn = lazy { dependsOn.toSet() }, syncStatusKey, entitlement) {
            // Convenience form for a single entitlement: it wraps the entitlement in a one-item
            // list and passes on a copy of the task array.
            constructor(
                dependsOn: Array<DownloadTask>,
                syncStatusKey: DownloadSyncStateKey?,
                entitlement: EntitlementType,
                serviceOwner: BuildBESyncService?
            ) : this(dependsOn.copyOf(), syncStatusKey, listOf(entitlement), serviceOwner)
        }
    }
}
