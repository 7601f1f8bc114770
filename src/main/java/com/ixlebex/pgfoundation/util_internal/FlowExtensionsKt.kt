/*
 * Rate-limits a flow: each value is emitted, then collection pauses, and conflation keeps only the
 * newest pending value.
 */
package com.ixlebex.pgfoundation.util_internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow

internal fun <T> Flow<T>.throttleLatest(throttlePeriodInMillis: Long) : Flow<T> = flow {
    conflate().collect {
        emit(it)
        delay(throttlePeriodInMillis)
    }
}
