package com.ixlebex.android.io.network.interceptors

import android.text.TextUtils
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexAnonymousFeatureFlag
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to add Auth Header for Cacahuete Requests.
 *
 * When ACC_AUTH_HEADER_INTERCEPTOR is enabled,
 *  only AppMode.IXLEBEX requests get a Basic 'Authorization' header.
 *
 *  When the flag is disabled, and for unified mode,
 *   add 'Authorization' header with Bearer tokens.
 *   For non-unified mode, add a Basic 'Authorization' header.
 *
 */
class CacahueteAuthHeaderInterceptor(
        private val preferences: Preferences,
        private val appMode: AppMode,
        private val anonymousFlagsProvider: () -> AnonymousFlags
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cacahueteBaseURL = preferences.environment.cacahuete
        val authToken = preferences.authToken
        val anonymousFlags = anonymousFlagsProvider.invoke()

        if (anonymousFlags.isEnabled(IxleBexAnonymousFeatureFlag.ACC_AUTH_HEADER_INTERCEPTOR)) {
            // With the flag on, unified mode is left to ACCAuthHeaderInterceptor, so only IXLEBEX
            // mode gets the Basic header here.
            if (appMode.isIxleBex() && authToken != null && !TextUtils.isEmpty(authToken) && request.url.toString().startsWith(cacahueteBaseURL)) {
                return chain.proceed(request.newBuilder()
                                             .header("Authorization", IxleBexRequestHelper.basicAuth("$authToken:\"\""))
                                             .build())
            }
        } else {

            if (authToken != null && !TextUtils.isEmpty(authToken) && request.url.toString().startsWith(cacahueteBaseURL)) {
                // Both branches set the same header name. Because header() replaces, an
                // interceptor running later in the chain that also sets Authorization would
                // override this value.
                return if (appMode.isAcsUnified()) {
                    chain.proceed(request.newBuilder()
                                          .header("Authorization", RequestHeaders.bearerAuthToken(authToken))
                                          .build())
                } else {
                    chain.proceed(request.newBuilder()
                                          .header("Authorization", IxleBexRequestHelper.basicAuth("$authToken:\"\""))
                                          .build())
                }
            }
        }
        // A null or empty token, or a URL outside the Cacahuete base, passes through with no
        // header.
        return chain.proceed(request)
    }
}
