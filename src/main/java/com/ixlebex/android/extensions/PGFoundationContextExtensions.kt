package com.ixlebex.android.extensions

import com.ixlebex.pgfoundation.PGFoundationAnonymousContext
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.deleteAllProjectContexts
import com.ixlebex.pgfoundation.deleteAnonymousDatabase
import com.ixlebex.pgfoundation.deleteGlobalDatabase

import timber.log.Timber

/**
 * Delete databases used by this context and close out any lingering connections to them.
 */
fun PGFoundationContext.clearDatabasesAndCloseConnections() {

    // A false result is only logged at debug level, never thrown, since the database may not have
    // existed; the global database is still deleted afterwards.
    if (!deleteAllProjectContexts()) {
        Timber.d("clearDatabasesAndCloseConnections: Failed to delete PGFoundation DB for all projects. May not have existed.")
    }

    if (!deleteGlobalDatabase()) {
        Timber.d("clearDatabasesAndCloseConnections: Failed to delete PGFoundation global DB. May not have existed.")
    }
}

/**
 * Delete databases used by this anonymous context and close out any lingering connections to them.
 */
fun PGFoundationAnonymousContext.clearDatabasesAndCloseConnections() {
    // As above, a failed delete is logged and ignored.
    if (!deleteAnonymousDatabase()) {
        Timber.d("clearDatabasesAndCloseConnections: Failed to delete PGFoundation anonymous DB. May not have existed.")
    }
}
