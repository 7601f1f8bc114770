/*
 * Fetches a snapshot of this instance's references from the field reports repository, scoped by
 * project, instance and template uids. It maps the snapshot to a SetSnapshotReferenceList action
 * and exposes the result as an Observable for the loop.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import io.reactivex.ObservableSource

internal class SnapShotReferencesHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.GetSnapShotReferences) -> ObservableSource<out FormInstanceMobius.Action> {
  override fun invoke(
      it: FormInstanceMobius.Effect.GetSnapShotReferences
  ): ObservableSource<out FormInstanceMobius.Action> {
    return processor
        .fieldReportsRepository
        .snapshotReferences(
            processor.projectUid.uidString,
            processor.instanceUid.uidString,
            processor.templateUid.uidString)
        .map(SnapshotReferenceListMapper)
        .toObservable()
  }
}
