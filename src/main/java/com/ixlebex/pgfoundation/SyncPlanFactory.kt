package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.sync.project.ProjectSync
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.ixlebex.pgfoundation.sync.project.SyncPlan
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * Builds the single-use [SyncPlan] of one project sync, as ProjectSync asks for it: the sync's
 * arguments, the parent span, the collector of synced counts and the status callback.
 */
internal typealias SyncPlanFactory = (
    args: ProjectSync.Args,
    span: Span?,
    syncDataCollector: SyncDataCollector,
    onStateChange: suspend (state: ProjectSyncStatus) -> Unit,
) -> SyncPlan
