/*
 * Adds a Bearer 'Authorization' header to Forge API and derivative CDN requests, but only while
 * the ACC_AUTH_HEADER_INTERCEPTOR flag is off and the app is in ACS_UNIFIED mode; every other
 * request passes through unchanged.
 */
package com.ixlebex.android.io.network.interceptors

import android.text.TextUtils
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexAnonymousFeatureFlag
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor to add Auth Header for Forge Requests.
 *
 * When ACC_AUTH_HEADER_INTERCEPTOR is enabled, do nothing.
 *
 * When the flag is disabled, and for unified mode,
 *  add 'Authorization' header with Bearer tokens.
 *  For non-unified mode, do nothing.
 */
class ForgeAuthHeaderInterceptor(
        private val preferences: Preferences,
        private val appMode: AppMode,
        private val anonymousFlagsProvider: () -> AnonymousFlags
) : Interceptor {


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val forgeApiBaseUrl = preferences.environment.forgeApiBaseUrl
        val authToken = preferences.authToken
        val url = request.url.toString()
        val anonymousFlags = anonymousFlagsProvider.invoke()

        // Every condition must hold: the flag is off, the URL starts with the Forge base string or
        // the request goes to an https derivative host, the token is non-null and non-empty, and
        // the mode is unified. For example, with the flag on, even a Forge URL in unified mode is
        // sent without the header.
        if (
            !anonymousFlags.isEnabled(IxleBexAnonymousFeatureFlag.ACC_AUTH_HEADER_INTERCEPTOR)
                && (url.startsWith(forgeApiBaseUrl)
                || isDerivativeHost(request))
                && authToken != null && !TextUtils.isEmpty(authToken) && appMode.isAcsUnified()
            ) {
            return chain.proceed(request.newBuilder()
                                         .header("Authorization", RequestHeaders.bearerAuthToken(authToken))
                                         .build())
        }
        return chain.proceed(request)
    }

    /**
     * The host must exactly equal one of four fixed names, compared case-sensitively, and a plain
     * http request to those hosts never qualifies.
     */
    private fun isDerivativeHost(request: Request): Boolean =
        request.isHttps && request.url.host in listOf(
            "cdn.derivative.evrinex.com",
            "cdn-stg.derivative.evrinex.com",
            "us.otgs.evrinex.com",
            "us.otgs-stg.evrinex.com"
        )
}
