/*
 * Handle that a caller holds in order to stop receiving updates later.
 */
package com.ixlebex.pgfoundation.decompose_utils.flowWrapper

interface Cancellable {
    fun cancel()
}
