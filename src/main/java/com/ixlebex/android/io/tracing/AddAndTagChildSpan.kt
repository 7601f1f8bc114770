/*
 * Starts a child span under a given parent span for an outgoing OkHttp request, names it from the
 * normalized URL path and tags it with the app version, HTTP method, full URL and a debug flag.
 * The start time comes from forceStartTime when the three-argument constructor set it, and
 * otherwise from the current time at each execute call.
 */
package com.ixlebex.android.io.tracing

import com.ixlebex.android.domain.di.IsReleaseBuild
import com.ixlebex.android.domain.interfaces.AppVersionHelper
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.OpenTracerKey
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.domain.utility.SpanHelper
import com.ixlebex.pgfoundation.domain.utility.setTag
import com.ixlebex.pgfoundation.utility.PGFSpan

import okhttp3.Request
import javax.inject.Inject

class AddAndTagChildSpan @Inject constructor(
    private val appVersionHelper: AppVersionHelper,
    @IsReleaseBuild private val isReleaseBuild: Boolean
) {

    /**
     * Injection uses the primary constructor, so only direct callers of this one get a fixed start
     * time.
     */
    constructor(
        appVersionHelper: AppVersionHelper,
        isReleaseBuild: Boolean,
        forceStartTime: AbsoluteDateTime
    ) :
        this(appVersionHelper, isReleaseBuild) {
        this.forceStartTime = forceStartTime
    }

    /**
     * Null means each span starts at the moment execute runs.
     */
    private var forceStartTime: AbsoluteDateTime? = null

    fun execute(parentSpan: PGFSpan, request: Request): PGFSpan {
        // The name uses only the encoded path, so query strings stay out of it, while the URL tag
        // keeps the full URL.
        val span: Span = parentSpan
            .startSpan(
                OperationData(
                    operationName = SpanHelper.normalizeUrl(request.url.encodedPath),
                    tags =
                    mapOf(
                        OpenTracerKey.APP_VERSION to appVersionHelper.versionName,
                        OpenTracerKey.METHOD to request.method,
                        OpenTracerKey.URL to request.url.toString()
                    )
                ),
                startTime = getStartTime()
            )
        // DEBUG is true in non-release builds and false in release builds.
        span.setTag(
            OpenTracerKey.DEBUG,
            !isReleaseBuild
        )
        // Throws ClassCastException if startSpan returns a Span that is not a PGFSpan.
        return span as PGFSpan
    }

    private fun getStartTime(): AbsoluteDateTime = forceStartTime ?: AbsoluteDateTime.now()
}
