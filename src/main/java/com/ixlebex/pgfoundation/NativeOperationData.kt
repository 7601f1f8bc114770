/*
 * Pairs a user-facing description with an operation category and an optional method name.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory

data class NativeOperationData(val userFacingDescription: String, val category: OperationCategory, val method: String? = null)
