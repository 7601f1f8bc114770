/*
 * Returns a copy of an OkHttp request that carries the span's trace context as HTTP headers, plus
 * a fixed marker header. The tracer writes the context into a carrier, and the carrier's entries
 * are then added to the new request's builder.
 */
package com.ixlebex.android.io.tracing

import com.ixlebex.android.io.network.utils.CarrierTextMap
import com.ixlebex.pgfoundation.utility.PGFSpan
import com.ixlebex.pgfoundation.utility.TraceInjector

import io.opentracing.propagation.Format

import okhttp3.Request
import javax.inject.Inject

class InjectRequestForTracing @Inject constructor(private val tracer: TraceInjector) {

    constructor(tracer: TraceInjector, textMapFactory: () -> CarrierTextMap) : this(tracer) {
        this.textMapFactory = textMapFactory
    }

    private var textMapFactory: () -> CarrierTextMap = {
        CarrierTextMap()
    }

    fun execute(request: Request, span: PGFSpan): Request {
        val newBuilder = request.newBuilder()
        // The default factory makes a new carrier on each call, so entries from earlier requests
        // don't carry over.
        val textMap = textMapFactory()
        tracer.inject(
            span.context(),
            Format.Builtin.HTTP_HEADERS,
            textMap
        )
        textMap.currentMap.entries.forEach {
            newBuilder.addHeader(it.key, it.value)
        }
        newBuilder.addHeader("PGF_TRACE_HEADER", "true")
        return newBuilder.build()
    }
}
