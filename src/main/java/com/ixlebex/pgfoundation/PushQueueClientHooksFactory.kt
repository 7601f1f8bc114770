/*
 * Provides the push-queue client hooks to use for a given project.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks

interface PushQueueClientHooksFactory{
    fun clientHooksForProject(projectUid: ProjectUid): PushQueueClientHooks
}
