/*
 * Exposes disabling as a suspending extension on the push queue sync actions.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions

/**
 * Disables the push queue.
 */
suspend fun PushQueueProjectSyncActions.disablePushQueue() {
    disable()
}
