/*
 * A serializable enum of two debug error kinds, network and processing.
 */
package com.ixlebex.pgfoundation.sync.operations

import kotlinx.serialization.Serializable

@Serializable
enum class DebugErrorType {
    NETWORK,
    PROCESSING,
}
