/*
 * Contract for writing an OpenTracing span context into a text-map carrier in the given format.
 */
package com.ixlebex.pgfoundation.utility

import io.opentracing.SpanContext
import io.opentracing.propagation.Format
import io.opentracing.propagation.TextMap

interface TraceInjector {
  fun inject(context: SpanContext, format: Format<TextMap>, textMap: TextMap)
}
