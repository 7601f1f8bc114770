/*
 * Pairs snapshots with a missing count, passing each snapshot's uid and that count to the base
 * reference type.
 */
package com.ixlebex.android.fieldreports.references.missingdata

import com.ixlebex.android.features.snapshots.Snapshot

data class SnapshotListAndMissingCount(
    val snapshotList: List<Snapshot>,
    val snapshotsMissing: Int
) : ReferenceUidListAndMissingCount(
    snapshotList.map { it.uid },
    snapshotsMissing
)
