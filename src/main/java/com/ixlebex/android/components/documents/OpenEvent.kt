/*
 * Events sent while opening a file: show or dismiss a dialog, report connectivity, or run a
 * deferred open action.
 */
package com.ixlebex.android.components.documents

sealed class OpenEvent {
    data object ShowDialog : OpenEvent()
    data object DismissDialog : OpenEvent()

    data class ConnectionStatus(val connected: Boolean) : OpenEvent()
    data class OpenFile(val thunk: () -> Unit) : OpenEvent()
}
