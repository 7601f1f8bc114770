package com.ixlebex.android.nettasks

import com.ixlebex.pgfoundation.sync.project.ExternalDownloadTaskCancellable
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseDownloadTask : ExternalDownloadTaskCancellable {
    /**
     * Atomic, so a cancel() from another thread is seen by the running task.
     */
    private val isCancelled by lazy { AtomicBoolean(false) }

    override fun cancel() {
        isCancelled.set(true)
    }

    fun isCancelled() = isCancelled.get()

    abstract fun execute()
}
