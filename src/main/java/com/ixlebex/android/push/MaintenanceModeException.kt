/*
 * Unchecked sync error for maintenance mode, caught by PGSyncErrorException handlers.
 */
package com.ixlebex.android.push

class MaintenanceModeException(cause: String) : PGSyncErrorException(cause)
