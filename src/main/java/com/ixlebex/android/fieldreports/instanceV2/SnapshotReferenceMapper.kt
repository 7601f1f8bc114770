/*
 * Turns a RenderView into an Rx source of at most one SnapshotReferenceInfo, so a view without a
 * snapshot reference emits nothing.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

class SnapshotReferenceMapper : (Any) -> ObservableSource<SnapshotReferenceInfo> {
    override fun invoke(input: Any): ObservableSource<SnapshotReferenceInfo> {
        // The parameter is typed Any, but the cast means any input other than a RenderView throws
        // ClassCastException here.
        val snapshotReferenceInfo = (input as FormInstanceMobius.RenderData.RenderView)
                .referenceData.snapshotReferenceInfo

        // A null reference gives an empty source, which completes at once without emitting.
        return if (snapshotReferenceInfo != null) {
            Observable.just(snapshotReferenceInfo)
        } else {
            Observable.empty<SnapshotReferenceInfo>()
        }
    }
}
