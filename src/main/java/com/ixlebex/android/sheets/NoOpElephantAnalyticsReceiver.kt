/*
 * Analytics receiver that accepts every Elephant analytics event and discards it, so nothing is
 * recorded or forwarded.
 */
package com.ixlebex.android.sheets

import com.ixlebex.elephant.uistate.ElephantAnalyticsEvent
import com.ixlebex.elephant.uistate.ElephantAnalyticsReceiver

internal class NoOpElephantAnalyticsReceiver :
    ElephantAnalyticsReceiver {
    override fun receiveAnalyticsEvent(event: ElephantAnalyticsEvent) {
        // NO-OP
    }
}
