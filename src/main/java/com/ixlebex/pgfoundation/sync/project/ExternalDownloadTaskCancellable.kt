/*
 * Handle returned by an external download launch, letting the work be cancelled.
 */
package com.ixlebex.pgfoundation.sync.project

interface ExternalDownloadTaskCancellable {
    fun cancel()
}
