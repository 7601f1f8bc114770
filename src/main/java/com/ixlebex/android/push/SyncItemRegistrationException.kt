/*
 * Turns any throwable into a sync error, using its toString text as the message.
 */
package com.ixlebex.android.push

class SyncItemRegistrationException(cause: Throwable) : PGSyncErrorException(cause.toString())
