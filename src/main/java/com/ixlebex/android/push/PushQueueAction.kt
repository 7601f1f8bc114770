/*
 * Two push queue events: processing begins, or an operation was added.
 */
package com.ixlebex.android.push

enum class PushQueueAction {
    BEGIN_PROCESSING,
    OPERATION_ADDED
}
