/*
 * A serializable all-or-none choice for snapshots, defaulting to ALL.
 */
package com.ixlebex.pgfoundation.downloadOptions

import kotlinx.serialization.Serializable

@Serializable
enum class SnapshotsOption {
    ALL, NONE;

    companion object {
        val defaultValue: SnapshotsOption = ALL
    }
}
