/*
 * Tags a push queue event with the uid of the project it belongs to.
 */
package com.ixlebex.android.domain.push

import com.ixlebex.pgfoundation.sync.push.PushQueueEvent

data class ProjectPushQueueEvent(
    val projectUid: String,
    val event: PushQueueEvent
)
