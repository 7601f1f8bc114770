/*
 * Turns a project's push queue into a stream of status snapshots. It emits one snapshot first,
 * then a new one each time PushQueueEventPublisher.relay emits an event whose project uid string
 * matches. Each snapshot rereads the same queue, so the event only triggers the refresh.
 */
package com.ixlebex.android.domain.push

import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.sync.push.PushQueue
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Provides a stream of push queue status updates for a project
 */
class PushQueueStatusProvider @Inject constructor(
    private val pgFoundationContext: PGFoundationContext
) {
    fun provideProjectPushQueueStatus(
        projectUid: ProjectUid
    ): Observable<ProjectPushQueueStatus> {
        val pushQueue = pgFoundationContext.projectContext(projectUid).pushQueue

        return PushQueueEventPublisher.relay
            .filter { it.projectUid == projectUid.uidString }
            .map { getCurrentPushQueueStatus(projectUid, pushQueue) }
            .startWith(getCurrentPushQueueStatus(projectUid, pushQueue))
    }

    /**
     * Pending skips failed operations and the one being processed, e.g. 5 operations with 1 failed
     * and another processing give 3 pending.
     */
    private fun getCurrentPushQueueStatus(
        projectUid: ProjectUid,
        pushQueue: PushQueue
    ): ProjectPushQueueStatus =
        ProjectPushQueueStatus(
            projectUid.uidString,
            pushQueue.isRunning(),
            pushQueue.allOperations().size,
            pushQueue.allOperations().count { !it.failed && it.uid.uidString != pushQueue.processingOperation()?.uidString },
            pushQueue.failedOperations().size
        )
}
