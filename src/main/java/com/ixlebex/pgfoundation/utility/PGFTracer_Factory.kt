/*
 * Supplies PGFTracer instances to Dagger. get resolves a Lightstep Tracer from the provider on
 * each call and passes it to the constructor, and create and newInstance are its static entry
 * points.
 */
package com.ixlebex.pgfoundation.utility

import com.lightstep.tracer.android.Tracer
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

internal class PGFTracer_Factory(
    private val tracer: Provider<Tracer>
) : Factory<PGFTracer> {
    public override fun `get`(): PGFTracer = newInstance(tracer.get())

    public companion object {
        @JvmStatic
        public fun create(tracer: Provider<Tracer>): PGFTracer_Factory = PGFTracer_Factory(tracer)

        @JvmStatic
        public fun newInstance(tracer: Tracer): PGFTracer = PGFTracer(tracer)
    }
}
