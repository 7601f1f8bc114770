package com.ixlebex.android.init

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.push.PushQueueUtils
import javax.inject.Inject

/**
 * [PGFPushQueueInitializer] loads all push queues at application startup.
 */
class PGFPushQueueInitializer @Inject constructor(private val ixleBexApp: IxleBexApp) : Initializer {
    override fun execute() {
        // Loads every push queue at startup, using the app instance.
        PushQueueUtils.loadAllPushQueues(ixleBexApp)
    }
}
