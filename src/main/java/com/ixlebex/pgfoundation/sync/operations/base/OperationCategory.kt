package com.ixlebex.pgfoundation.sync.operations.base

import kotlinx.serialization.Serializable

/**
 * Operation category type.
 */
@Serializable
enum class OperationCategory {
    /*
     * Operations in this category would create objects
     */
    CREATE,
    /*
     * Operations in this category would operate on a set of parameters and modify objects
     */
    MODIFY,
    /*
     * Operations in this category would delete objects
     */
    DELETE
}
