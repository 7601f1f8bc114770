/*
 * Starts a Span for the given operation data at an explicit start time.
 */
package com.ixlebex.pgfoundation.domain.utility

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

interface SpanFactory {
    fun startSpan(operationData: OperationData, startTime: AbsoluteDateTime): Span
}
