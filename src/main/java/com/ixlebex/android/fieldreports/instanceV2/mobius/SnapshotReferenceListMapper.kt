/*
 * Wraps a snapshot list and its missing-data count in SnapshotReferenceInfo and returns it as a
 * SetSnapshotReferenceList action. SnapShotReferencesHandler applies it to each snapshot it emits.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.SnapshotReferenceInfo
import com.ixlebex.android.fieldreports.references.missingdata.SnapshotListAndMissingCount

internal object SnapshotReferenceListMapper
  : (SnapshotListAndMissingCount) -> FormInstanceMobius.Action.SetSnapshotReferenceList{
  override fun invoke(it: SnapshotListAndMissingCount): FormInstanceMobius.Action.SetSnapshotReferenceList {
    return FormInstanceMobius.Action.SetSnapshotReferenceList(SnapshotReferenceInfo(it))
  }
}
