/*
 * Declares the keys for sync tokens; COMMENTS is the only one.
 */
package com.ixlebex.pgfoundation.migrations

enum class SyncTokenKey {
    COMMENTS
}
