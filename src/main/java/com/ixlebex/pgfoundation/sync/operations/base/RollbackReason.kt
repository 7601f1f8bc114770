package com.ixlebex.pgfoundation.sync.operations.base

/**
 * This tracks the possible reasons for operation to be rolled back
 */
enum class RollbackReason {
    /**
     * This operation changed to rolled back by user action.
     */
    USER_INITIATED,

    /**
     * The operation changed to rolled back due to some other operation
     */
    OPERATION_INITIATED,

    /**
     * The operation is rolled back due to project sync
     */
    PROJECT_SYNC
}
