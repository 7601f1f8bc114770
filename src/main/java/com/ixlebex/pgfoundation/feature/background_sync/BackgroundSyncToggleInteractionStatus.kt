/*
 * Whether the background sync toggle accepts interaction, kept apart from its on/off value.
 */
package com.ixlebex.pgfoundation.feature.background_sync

enum class BackgroundSyncToggleInteractionStatus {
    ENABLED,
    DISABLED
}
