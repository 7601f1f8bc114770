/*
 * Unwraps a project-level push queue event into the PushQueueEvent it carries and drops the
 * wrapper.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.domain.push.ProjectPushQueueEvent
import com.ixlebex.pgfoundation.sync.push.PushQueueEvent

internal object PushQueueEventMapper : (ProjectPushQueueEvent) -> PushQueueEvent {
    override fun invoke(it: ProjectPushQueueEvent): PushQueueEvent = it.event
}
