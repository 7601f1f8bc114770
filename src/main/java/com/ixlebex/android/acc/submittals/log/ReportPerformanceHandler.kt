/*
 * Handles the ReportPerformance effect by handing its network log to the processor's network
 * logger and returning NoAction; nothing else is read from the processor, and no state change
 * follows.
 */
package com.ixlebex.android.acc.submittals.log

import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Action
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Action.NoAction
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Effect
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.SubmittalLogProcessor

internal class ReportPerformanceHandler(
    private val processor: SubmittalLogProcessor
) : (Effect.ReportPerformance) -> Action {

    override fun invoke(effect: Effect.ReportPerformance): Action {
        processor.networkLogger.log(effect.networkLog)
        // logging only, so no further action follows
        return NoAction
    }
}
