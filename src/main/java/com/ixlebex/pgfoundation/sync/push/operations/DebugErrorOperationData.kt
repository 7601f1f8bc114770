/*
 * Serializable settings for the debug operation: which failure to cause, plus an optional HTTP
 * status code for network failures.
 */
package com.ixlebex.pgfoundation.sync.push.operations

import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.sync.operations.DebugErrorType
import kotlinx.serialization.Serializable

@Serializable
data class DebugErrorOperationData(
    val errorType: DebugErrorType,
    val responseCode: HttpStatusCode? = null
)
