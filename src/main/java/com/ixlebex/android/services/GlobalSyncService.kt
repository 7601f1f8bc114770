/*
 * Runs global syncs as a started, non-bindable service. Each non-null start intent submits a
 * GlobalSyncRunner to a thread pool. The runner's callbacks raise and lower a shared counter, and
 * the service stops itself once the counter drops to zero or below. onDestroy shuts the pool down,
 * so it accepts no new runners.
 */
package com.ixlebex.android.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.ixlebex.android.IxleBexApp
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class GlobalSyncService : Service() {

    private val app: IxleBexApp by lazy {
        IxleBexApp.getApp(applicationContext)
    }

    /**
     * Counts runners that are running. A runner that skips, because a sync is already running or
     * no auth token is stored, counts itself in and out at once.
     */
    private val globalSyncsRunning: AtomicInteger by lazy { AtomicInteger(0) }

    private val threadPoolExecutor: ThreadPoolExecutor by lazy {
        // The queue is unbounded, so once the two core threads are busy, further runners wait in
        // it. The zero keep-alive applies only to threads above the core size.
        ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_ALIVE_TIME,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>()
        )
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        threadPoolExecutor.shutdown()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent submits nothing and changes no counter.
        intent?.let {
            threadPoolExecutor.submit(
                GlobalSyncRunner(
                    app,
                    false,
                    onStartGlobalSync = {
                        globalSyncsRunning.incrementAndGet()
                    },
                    onFinishGlobalSync = {
                        if (globalSyncsRunning.decrementAndGet() <= 0) {
                            // Stopping needs the counter at zero or below. For example, two
                            // overlapping runners raise it to 2, the first finish lowers it to 1,
                            // and the second lowers it to 0, which calls stopSelf.
                            stopSelf()
                        }
                    }
                )
            )
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        private const val CORE_POOL_SIZE = 2
        private const val KEEP_ALIVE_TIME = 0L
        private const val MAX_POOL_SIZE = 6

        fun buildIntent(context: Context): Intent {
            return Intent(context, GlobalSyncService::class.java)
        }
    }
}
