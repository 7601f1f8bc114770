/*
 * Bundles the project repository, network and optional data collector used by a project sync. It
 * also exposes the project uid taken from the repository.
 */
package com.ixlebex.pgfoundation.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository

data class ProjectSyncDependencies internal constructor(
    internal val repository: ProjectObjectRepository,
    internal val network: com.ixlebex.pgfoundation.network.Network,
    internal val dataCollector: com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector?
) {
    /**
     * Set at construction, so copy() with a new repository recomputes it.
     */
    internal val projectUid: ProjectUid =
        repository.projectUid
}
