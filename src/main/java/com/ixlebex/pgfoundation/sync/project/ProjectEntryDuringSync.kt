package com.ixlebex.pgfoundation.sync.project

/**
 * Represents whether entering a project should be blocked while sync is running.
 */
sealed class ProjectEntryDuringSync {
    /**
     * Defaults to false, so a Blocking entry waits for sync but its errors stay non-fatal unless
     * this is set.
     */
    data class Blocking(val requiredSuccessForProjectEntry: Boolean = false) : ProjectEntryDuringSync()
    object NonBlocking : ProjectEntryDuringSync()

    /**
     * @return true if project entry is blocked during sync AND requires the sync to succeed.
     * This means that an error should be treated as fatal.
     */
    fun isAnErrorFatal(): Boolean {
        return this is Blocking && requiredSuccessForProjectEntry
    }
}
