// Stand-in for com.lightstep.tracer:lightstep-tracer-android (not served by the registry): an
// OpenTracing tracer built from a context and options. It records nothing: every call goes to the
// OpenTracing no-op tracer.
package com.lightstep.tracer.android

import android.content.Context
import com.lightstep.tracer.shared.Options
import io.opentracing.noop.NoopTracerFactory

class Tracer(
    @Suppress("UNUSED_PARAMETER") context: Context,
    @Suppress("UNUSED_PARAMETER") options: Options,
) : io.opentracing.Tracer by NoopTracerFactory.create()
