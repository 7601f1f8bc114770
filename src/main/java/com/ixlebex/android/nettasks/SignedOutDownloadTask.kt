package com.ixlebex.android.nettasks

// [BaseDownloadTask] that can be enqueued but will crash when executed.
object SignedOutDownloadTask : BaseDownloadTask() {
    override fun execute() {
        throw RunProjectSyncWhileSignedOutException()
    }

    /**
     * Extends Throwable directly, so catch blocks for Exception will not intercept it.
     */
    class RunProjectSyncWhileSignedOutException : Throwable("Attempted to run an external task without a signed-in user")
}
