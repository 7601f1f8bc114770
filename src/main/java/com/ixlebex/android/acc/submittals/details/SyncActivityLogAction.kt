/*
 * Answers a sync effect with a new relay. The processor is given the relay to report into, and the
 * same relay is returned as this effect's action stream.
 */
package com.ixlebex.android.acc.submittals.details

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.ObservableSource

internal class SyncActivityLogAction(
    private val processor: GGSubmittalsActivityLogMobius.ActivityLogProcessor
) : Function1<GGSubmittalsActivityLogMobius.Effect.SyncActivityLog, ObservableSource<out GGSubmittalsActivityLogMobius.Action>> {
    override fun invoke(effect: GGSubmittalsActivityLogMobius.Effect.SyncActivityLog): ObservableSource<out GGSubmittalsActivityLogMobius.Action> {
        // A BehaviorRelay replays its latest action to a later subscriber.
        val activityLogSyncRelay = BehaviorRelay.create<GGSubmittalsActivityLogMobius.Action>()
        processor.syncActivityLog(activityLogSyncRelay)
        return activityLogSyncRelay
    }
}
