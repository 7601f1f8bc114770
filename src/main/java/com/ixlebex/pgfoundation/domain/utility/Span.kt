/*
 * Declares a span that is also a SpanFactory, so it can start further spans; omitted timestamps
 * default to the current time.
 */
package com.ixlebex.pgfoundation.domain.utility

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

interface Span: SpanFactory {
    fun finish(timestamp: AbsoluteDateTime = AbsoluteDateTime.now())
    fun logEvent(eventName: String, timestamp: AbsoluteDateTime = AbsoluteDateTime.now())
    fun setTag(key: String, value: String)
    fun setTag(key: String, value: Boolean)
}
