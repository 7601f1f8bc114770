/*
 * Works through queued downloads on its own thread. It takes each payload from
 * ResourceDownloadService and runs a fresh ResourceDownloadRunner for it, until the queue yields
 * null or stopRunning is called. stopRunning and runner creation share one lock, so either no
 * runner is created after a stop or the stop cancels it.
 */
package com.ixlebex.android.services

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.helpers.MaintenanceModeHelper
import com.ixlebex.android.io.filesystem.FileSystem
import okhttp3.OkHttpClient

class ResourceDownloadThread(private val app: IxleBexApp,
        private val resourceDownloadService: ResourceDownloadService,
        private val client: OkHttpClient,
        private val maintenanceModeHelper: MaintenanceModeHelper,
        private val anonymousFlags: AnonymousFlags) : Thread() {

    private var activeRunner: ResourceDownloadRunner? = null
    private val fileSystem = FileSystem(app)
    private val cancellationLock = Any()
    @Volatile var running = true

    override fun run() {
        while (running) {
            val payload = resourceDownloadService.getNextResource() ?: return

            val runner: ResourceDownloadRunner
            // Runner creation is guarded so stopRunning() can cancel it reliably
            synchronized(cancellationLock) {
                // The flag is checked again under the lock because a stop that arrived while
                // waiting for the next payload must not start a new runner.
                if (!running) return
                runner = ResourceDownloadRunner(app, payload, fileSystem, client, maintenanceModeHelper, anonymousFlags)
                activeRunner = runner
            }
            runner.run()
        }
    }

    fun stopRunning() {
        synchronized(cancellationLock) {
            running = false
            activeRunner?.cancel()
        }
    }
}
