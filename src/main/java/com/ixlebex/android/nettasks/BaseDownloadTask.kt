/*
 * Supplies a shared cancellation flag for download tasks: cancel() sets an atomic boolean that
 * subclasses can poll through isCancelled during execute.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.pgfoundation.sync.project.ExternalDownloadTaskCancellable
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseDownloadTask : ExternalDownloadTaskCancellable {
    private val cancelled by lazy { AtomicBoolean(false) }

    override fun cancel() {
        cancelled.set(true)
    }

    val isCancelled: Boolean
        get() = cancelled.get()

    abstract fun execute()
}
