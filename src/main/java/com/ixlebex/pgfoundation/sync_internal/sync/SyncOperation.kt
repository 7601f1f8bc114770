/*
 * Contract for a single sync step: a suspending call, optionally made under a parent tracing span,
 * that returns its response.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse

internal interface SyncOperation {
    suspend fun sync(parentSpan: Span? = null): SyncOperationResponse
}
