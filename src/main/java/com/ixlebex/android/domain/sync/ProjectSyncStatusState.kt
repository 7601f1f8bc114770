/*
 * Keeps each project's sync status, Ready by default, and works out whether any project is in a
 * blocking sync. Every change goes through projectSyncStatusChange, which stores the status and
 * then pings one relay shared by all projects. isSyncBlocking re-runs the check over every stored
 * status on each ping, so a change in any project can flip the answer.
 */
package com.ixlebex.android.domain.sync

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus

import io.reactivex.Observable
import javax.inject.Inject

@EnvironmentScope
class ProjectSyncStatusState @Inject constructor() : BaseProjectState<ProjectSyncStatus>() {
    override val defaultValue: ProjectSyncStatus
        get() = ProjectSyncStatus.Ready

    private val projectSyncStatusChange: PublishRelay<ProjectSyncStatus> = PublishRelay.create()

    fun hasAnyWithBlockingSync(): Boolean =
        any { it is ProjectSyncStatus.Syncing.Blocking }

    fun projectSyncStatusChange(projectUid: ProjectUid, projectSyncStatus: ProjectSyncStatus) {
        setStateForProject(projectUid, projectSyncStatus)
        // Emitted after storing, so the check in isSyncBlocking already sees this status.
        projectSyncStatusChange.accept(projectSyncStatus)
    }

    /**
     * Emits nothing until the next change after subscribing, so callers that need the current
     * answer use isSyncBlockingValue.
     */
    fun isSyncBlocking(): Observable<Boolean> =
        projectSyncStatusChange
            .map { hasAnyWithBlockingSync() }
            .distinctUntilChanged()

    fun isSyncBlockingValue(): Boolean =
        hasAnyWithBlockingSync()
}
