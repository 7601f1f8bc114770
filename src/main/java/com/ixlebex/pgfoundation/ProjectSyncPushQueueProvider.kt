/*
 * Supplies the held context's push queue implementation, read on each call rather than captured.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.sync.push.PushQueueImpl

internal class ProjectSyncPushQueueProvider(private val projectContext: ProjectContext) : Function0<PushQueueImpl> {
    override fun invoke(): PushQueueImpl {
        return projectContext.pushQueueImpl
    }
}
