/*
 * Declares one client hook that raises the project version by a given amount.
 */
package com.ixlebex.pgfoundation.sync.push

public interface PushQueueClientHooks {
    public fun incrementProjectVersion(amount: Int)
}
