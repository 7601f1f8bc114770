/*
 * Starts root spans on a Lightstep tracer and writes span contexts into text carriers so they can
 * travel with a request. startSpan builds the root through makeSpan and gives PGFSpan a bound
 * reference to makeSpan, so child spans get the same naming, tagging and timing steps, with a
 * parent added. Anvil binds the EnvironmentScope instance as TraceInjector.
 */
package com.ixlebex.pgfoundation.utility

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.domain.utility.Tracer
import com.squareup.anvil.annotations.ContributesBinding
import io.opentracing.SpanContext
import io.opentracing.propagation.Format
import io.opentracing.propagation.TextMap
import javax.inject.Inject

@EnvironmentScope
@ContributesBinding(
    EnvironmentScope::class,
    boundType = TraceInjector::class
)
class PGFTracer @Inject constructor(
    private val tracer: com.lightstep.tracer.android.Tracer
) : Tracer, TraceInjector {

    companion object {
        const val PGF_TRACE_HEADER_NAME = "PGF_TRACE_HEADER"
        const val PGF_TRACE_HEADER_VALUE = "true"
    }

    private fun makeSpan(
        operationData: OperationData,
        startTime: AbsoluteDateTime,
        parentSpan: io.opentracing.Span? = null
    ): io.opentracing.Span {
        // Takes the name and every tag from operationData and sets a start time in microseconds.
        // It links a parent only when one is given, so a null parent yields a root span.
        val spanBuilder = tracer.buildSpan(operationData.operationName)

        operationData.tags.entries.forEach { (key, value) -> spanBuilder.withTag(key.key, value) }

        spanBuilder.withStartTimestamp(startTime.unixMillis() * 1000)

        if (parentSpan != null) {
            spanBuilder.asChildOf(parentSpan)
        }

        return spanBuilder.start()
    }

    override fun inject(context: SpanContext, format: Format<TextMap>, textMap: TextMap) {
        // Hands off to the Lightstep tracer, which writes the context's propagation fields into
        // textMap.
        return tracer.inject(context, format, textMap)
    }

    override fun startSpan(
        operationData: OperationData,
        startTime: AbsoluteDateTime
    ): com.ixlebex.pgfoundation.domain.utility.Span = PGFSpan(makeSpan(operationData, startTime), ::makeSpan)
}
