/*
 * Declares a sink for push operations: it accepts new operations and updates or removes existing
 * ones chosen by a caller-supplied predicate.
 */
package com.ixlebex.pgfoundation.sync.push

import com.ixlebex.pgfoundation.sync.operations.base.PushOperation

public interface PushOperationConsumer {
    public fun add(operation: PushOperation)
    public fun updateDownstreamOperation(deleteToUpdate: (PushOperation) -> Boolean)
    public fun removeRedundantOperations(predicate: (PushOperation) -> Boolean)
}
