/*
 * Declares suspending prepare and disable calls, plus enable, running check and change
 * reapplication.
 */
package com.ixlebex.pgfoundation.sync.push

interface PushQueueProjectSyncActions {
    suspend fun prepareForProjectSync()
    suspend fun disable()
    fun enable()
    fun isRunning(): Boolean
    fun reapplyChanges()
}
