/*
 * The on/off value of the background sync toggle, kept apart from its interactivity.
 */
package com.ixlebex.pgfoundation.feature.background_sync

enum class BackgroundSyncToggleState {
    ON,
    OFF
}
