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
 * Interceptor to add Auth Header for CApi Requests.
 *
 * When ACC_AUTH_HEADER_INTERCEPTOR is enabled,
 *  only AppMode.IXLEBEX requests get the 'x-pg-cacahuete-auth' header.
 *
 *  When the flag is disabled, and for unified mode,
 *   add 'Authorization' header with Bearer tokens.
 *   For non-unified mode, add the 'x-pg-cacahuete-auth' header.
 */
class CApiAuthHeaderInterceptor(
        private val preferences: Preferences,
        private val appMode: AppMode,
        private val anonymousFlagsProvider: () -> AnonymousFlags
) : Interceptor {


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val capiBaseURL = preferences.environment.capi
        val authToken = preferences.authToken

        val anonymousFlags = anonymousFlagsProvider.invoke()

        if (anonymousFlags.isEnabled(IxleBexAnonymousFeatureFlag.ACC_AUTH_HEADER_INTERCEPTOR)) {
            // With the flag on, only IXLEBEX mode is handled here, and unified mode gets its
            // header from ACCAuthHeaderInterceptor. Null and empty tokens are skipped. The URL
            // check is a plain string prefix on the full URL, so the capi base value has to match
            // its scheme and host exactly.
            if (appMode.isIxleBex() && authToken != null && !TextUtils.isEmpty(authToken) && request.url.toString().startsWith(capiBaseURL)) {
                return chain.proceed(request.newBuilder()
                        .header("x-pg-cacahuete-auth", authToken)
                        .build())
            }
        } else {

            // With the flag off, the same token and prefix checks apply, and only the header style
            // depends on the mode.
            if (authToken != null && !TextUtils.isEmpty(authToken) && request.url.toString().startsWith(capiBaseURL)) {
                return if (appMode.isAcsUnified()) {
                    chain.proceed(request.newBuilder()
                                          .header("Authorization", RequestHeaders.bearerAuthToken(authToken))
                                          .build())
                } else {
                    chain.proceed(request.newBuilder()
                                          .header("x-pg-cacahuete-auth", authToken)
                                          .build())
                }
            }
        }
        // Requests outside the CApi base URL, or without a usable token, go through untouched.
        return chain.proceed(request)
    }
}
