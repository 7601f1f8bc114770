/*
 * Adapts an OpenTracing span to the app's Span interface and turns AbsoluteDateTime values into
 * the microsecond timestamps OpenTracing uses. Child spans come from makeChildSpan, which is
 * called with this span as the parent and is passed on to each child, so every descendant is built
 * by the same function.
 */
package com.ixlebex.pgfoundation.utility

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.OpenTracerKey
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.domain.utility.Span
import io.opentracing.SpanContext

open class PGFSpan(
    private val span: io.opentracing.Span,
    private val makeChildSpan: (OperationData, AbsoluteDateTime, io.opentracing.Span?) -> io.opentracing.Span
) : Span {
    override fun startSpan(
        operationData: OperationData,
        startTime: AbsoluteDateTime
    ): Span {
        return PGFSpan(
            makeChildSpan(operationData, startTime, span),
            makeChildSpan
        )
    }

    override fun finish(timestamp: AbsoluteDateTime) {
        // Milliseconds times 1000 gives microseconds, so 1700 ms becomes 1700000.
        span.finish(timestamp.unixMillis() * 1000)
    }

    override fun logEvent(eventName: String, timestamp: AbsoluteDateTime) {
        span.log(timestamp.unixMillis() * 1000, eventName)
    }

    override fun setTag(key: String, value: Boolean) {
        span.setTag(key, value)
    }

    override fun setTag(key: String, value: String) {
        span.setTag(key, value)
    }

    @Suppress("EXTENSION_SHADOWED_BY_MEMBER")
    fun setTag(key: OpenTracerKey, value: String) {
        span.setTag(key.key, value)
    }

    @Suppress("EXTENSION_SHADOWED_BY_MEMBER")
    fun setTag(key: OpenTracerKey, value: Boolean) {
        span.setTag(key.key, value)
    }

    fun executeAndFinish(
        action: PGFSpan.() -> Unit
    ) {
        // The no-argument finish runs only after action returns normally. If action throws, the
        // span stays open.
        action(this)
        finish()
    }

    fun context(): SpanContext { return span.context() }
}
