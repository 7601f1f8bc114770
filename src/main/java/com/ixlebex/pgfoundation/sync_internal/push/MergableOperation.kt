/*
 * Contract letting a push operation test whether another push operation can be merged in, then
 * absorb it.
 */
package com.ixlebex.pgfoundation.sync_internal.push

import com.ixlebex.pgfoundation.sync.operations.base.PushOperation

interface MergableOperation {
    fun canMerge(operation: PushOperation): Boolean
    fun merge(operation: PushOperation)
}
