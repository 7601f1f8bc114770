/*
 * Starts a global sync in one of two ways and reports the state of the shared GlobalSync.
 * Background callers run a GlobalSyncRunner in place, and foreground callers start
 * GlobalSyncService, but only when the app is ready for the foreground.
 */
package com.ixlebex.android.nettasks

import android.content.Context
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.extensions.isForegroundReady
import com.ixlebex.android.services.GlobalSyncRunner
import com.ixlebex.android.services.GlobalSyncService
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.sync.global.GlobalSync
import com.ixlebex.pgfoundation.sync.global.GlobalSyncStatus
import javax.inject.Inject

class GlobalSyncUtil @Inject constructor(
    private val globalSync: GlobalSync
) {

    companion object {

        /**
         * Builds a throwaway instance around the context's GlobalSync so callers without injection
         * can trigger a sync.
         */
        fun start(
            context: Context,
            pgFoundationContext: PGFoundationContext,
            isBackground: Boolean = false
        ) {
            GlobalSyncUtil(pgFoundationContext.globalContext.globalSync).start(context, isBackground)
        }
    }

    private fun start(context: Context, isBackground: Boolean) {
        if (isBackground) {
            // Calls run directly instead of starting the service, so the work is tied to the
            // caller's thread.
            GlobalSyncRunner(
                context.ixleBexApp,
                true
            ).run()
        } else {
            // Only start the service when the app is ready to run in the foreground
            if (context.isForegroundReady()) {
                // When the app is not ready, the request is dropped silently and no sync starts.
                context.startService(GlobalSyncService.buildIntent(context))
            }
        }
    }

    /**
     * Both queries delegate to the injected GlobalSync, so they reflect syncs started by any
     * route.
     */
    fun isSyncing() = globalSync.isSyncing()

    fun syncStatus(): GlobalSyncStatus = globalSync.syncStatus()
}
