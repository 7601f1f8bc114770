/*
 * A plain Throwable holding an optional message and nothing else.
 */
package com.ixlebex.pgfoundation.domain.exceptions

class BRDStatsStatBatchChangedLogicError(override val message: String?) : Throwable(message)
