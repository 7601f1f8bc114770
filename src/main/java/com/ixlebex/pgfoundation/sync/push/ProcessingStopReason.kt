/*
 * Defines four constants naming reasons that processing can stop.
 */
package com.ixlebex.pgfoundation.sync.push

enum class ProcessingStopReason {
    INVALID_ENTITLEMENTS,
    UNAUTHORIZED,
    MAINTENANCE_MODE,
    NETWORK_AVAILABILITY
}
