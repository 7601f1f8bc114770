/*
 * Process-wide mutable holder for an RFI id string, shared by every reader and writer without
 * synchronisation.
 */
package com.ixlebex.android.ggrfi.data

object AcsRfiIdHolder {
    var rfiId: String = ""
}
