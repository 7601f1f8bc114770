/*
 * Callback contract for whatever accepts ElephantAnalyticsEvent values as they are emitted.
 */
package com.ixlebex.elephant.uistate

interface ElephantAnalyticsReceiver {
    fun receiveAnalyticsEvent(event: ElephantAnalyticsEvent): Unit
}
