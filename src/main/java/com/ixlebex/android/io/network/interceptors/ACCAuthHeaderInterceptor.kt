/*
 * Adds a Bearer 'Authorization' header from the stored auth token to every request, with no URL or
 * host check, but only when the ACC_AUTH_HEADER_INTERCEPTOR anonymous flag is on and the app runs
 * in ACS_UNIFIED mode.
 */
package com.ixlebex.android.io.network.interceptors

import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexAnonymousFeatureFlag
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ACCAuthHeaderInterceptor(
        private val preferences: Preferences,
        private val appMode: AppMode,
        private val anonymousFlagsProvider: () -> AnonymousFlags
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // The provider is invoked on every request, so a change to the flag applies from the next
        // call onward.
        val anonymousFlags = anonymousFlagsProvider.invoke()
        if (!anonymousFlags.isEnabled(IxleBexAnonymousFeatureFlag.ACC_AUTH_HEADER_INTERCEPTOR)) {
            return chain.proceed(request)
        }

        when (appMode) {
            AppMode.ACS_UNIFIED -> {
                val authToken = preferences.authToken
                // A null token leaves the request as it came; header() replaces any existing
                // Authorization value rather than adding a second one.
                if (authToken != null) {
                    val newRequest = request.newBuilder()
                            .header("Authorization", RequestHeaders.bearerAuthToken(authToken))
                            .build()
                    request = newRequest
                }
            }
            // Nothing is added in IXLEBEX mode here. With the flag on, that mode gets its headers
            // from the CApi, Cacahuete and Gantry interceptors.
            AppMode.IXLEBEX -> {
            }
        }

        return chain.proceed(request)
    }
}
