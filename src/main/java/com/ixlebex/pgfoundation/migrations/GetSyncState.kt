/*
 * Gives a project's uid, a token key and the current sync token, which may be null.
 */
package com.ixlebex.pgfoundation.migrations

interface GetSyncState {
    val projectUid: String
    val tokenKey: String
    val currentSyncToken: String?
}
