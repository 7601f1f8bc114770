/*
 * Stores each project's SyncOption, FULL by default, and answers whether it is FULL or
 * SYNC_STATUS. Each answer comes either as a one-off read from getForProject or as a stream mapped
 * from streamForProject.
 */
package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.SyncOption

import io.reactivex.Observable
import javax.inject.Inject

@EnvironmentScope
class SyncOptionState @Inject constructor() : BaseProjectState<SyncOption>() {
    override val defaultValue: SyncOption
        get() = SyncOption.FULL

    fun streamIsFullSync(projectUid: ProjectUid): Observable<Boolean> =
        streamForProject(projectUid).map { it == SyncOption.FULL }

    fun isFullSync(projectUid: ProjectUid): Boolean =
        getForProject(projectUid) == SyncOption.FULL

    /**
     * An option that is neither FULL nor SYNC_STATUS makes both this check and the FULL check
     * false.
     */
    fun streamIsSyncStatusSync(projectUid: ProjectUid): Observable<Boolean> =
        streamForProject(projectUid).map { it == SyncOption.SYNC_STATUS }

    fun isSyncStatusSync(projectUid: ProjectUid) =
        getForProject(projectUid) == SyncOption.SYNC_STATUS
}
