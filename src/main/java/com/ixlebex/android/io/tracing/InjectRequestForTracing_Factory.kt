/*
 * Dagger factory for InjectRequestForTracing that takes the TraceInjector from its provider on
 * each get. newInstance uses the one-argument constructor, so the default CarrierTextMap factory
 * applies.
 */
package com.ixlebex.android.io.tracing

import com.ixlebex.pgfoundation.utility.TraceInjector

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class InjectRequestForTracing_Factory(private val tracer: Provider<TraceInjector>) : Factory<InjectRequestForTracing> {
    override fun get(): InjectRequestForTracing = newInstance(tracer.get())

    companion object {
        @JvmStatic
        fun create(tracer: Provider<TraceInjector>): InjectRequestForTracing_Factory = InjectRequestForTracing_Factory(tracer)

        @JvmStatic
        fun newInstance(tracer: TraceInjector): InjectRequestForTracing = InjectRequestForTracing(tracer)
    }
}
