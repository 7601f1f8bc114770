/*
 * Wraps each request in a tracing span named after its normalized path, tags it with the method,
 * URL and app version, and injects the span context into the request headers. The span is marked
 * as an error when the response is not successful. Requests whose PGF_TRACE_HEADER is 'true' are
 * sent without tracing.
 */
package com.ixlebex.android.io.network.interceptors

import com.lightstep.tracer.android.Tracer
import com.ixlebex.android.domain.interfaces.AppVersionHelper
import com.ixlebex.android.io.network.utils.CarrierTextMap
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.domain.utility.SpanHelper
import io.opentracing.propagation.Format
import io.opentracing.tag.Tags
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class LightStepInterceptor(private val tracer: Tracer,
                           private val preferences: Preferences,
                           private val appVersionHelper: AppVersionHelper) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Only the exact string 'true' skips tracing; any other value, or a missing header, is
        // traced.
        if (request.header("PGF_TRACE_HEADER") == "true") {
            return chain.proceed(request)
        }

        val span = tracer
                .buildSpan(SpanHelper.normalizeUrl(request.url.encodedPath))
                .start()

        Tags.HTTP_METHOD.set(span, request.method)
        Tags.HTTP_URL.set(span, request.url.toString())
        span.setTag("service.version", appVersionHelper.versionName)

        val carrier = CarrierTextMap()
        tracer.inject(span.context(), Format.Builtin.HTTP_HEADERS, carrier)
        val builder = request.newBuilder()
        for ((key, value) in carrier) {
            builder.addHeader(key, value)
        }

        val response = chain.proceed(builder.build())
        if (!response.isSuccessful) {
            Timber.i("Span: Error")
            Tags.ERROR.set(span, true)
        }
        // If chain.proceed throws, this line is not reached and the span is not finished.
        span.finish()

        return response
    }
}
