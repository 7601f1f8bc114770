/*
 * Wraps a connectivity flag in a connection-status open event.
 */
package com.ixlebex.android.components.documents

internal object ConnectionStatusMapper : (Boolean) -> OpenEvent.ConnectionStatus {
    override fun invoke(it: Boolean) = OpenEvent.ConnectionStatus(it)
}
