/*
 * Calls the given emit callback once with the fixed string "RfiV3".
 */
package com.ixlebex.pgfoundation.feature.rfis.project

internal object UpdateScheduleImpactQueryNotifier : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit) {
        emit("RfiV3")
    }
}
