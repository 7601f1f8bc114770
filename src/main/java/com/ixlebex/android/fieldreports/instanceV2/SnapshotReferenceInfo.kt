/*
 * Wraps snapshots and a missing-snapshot count as ReferenceInfo, so the base's list-and-count
 * equality applies. The placeholder defaults to the missing-snapshots plural.
 */
package com.ixlebex.android.fieldreports.instanceV2

import androidx.annotation.PluralsRes
import com.ixlebex.android.R
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.fieldreports.references.missingdata.SnapshotListAndMissingCount

class SnapshotReferenceInfo(
    snapshotList: List<Snapshot>,
    snapshotsMissing: Int,
    @PluralsRes placeHolderStringRes: Int = R.plurals.field_reports_missing_snapshots_placeholder,
) : ReferenceInfo<Snapshot>(snapshotList, snapshotsMissing, placeHolderStringRes){

    /**
     * Builds from the combined list-and-count value, copying snapshotList and snapshotsMissing and
     * keeping the default placeholder.
     */
    constructor(
        snapshotData: SnapshotListAndMissingCount
    ) : this (
        snapshotList = snapshotData.snapshotList,
        snapshotsMissing = snapshotData.snapshotsMissing,
    )
}
