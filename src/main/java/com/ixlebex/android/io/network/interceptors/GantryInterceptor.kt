/*
 * Adds an 'Authorization' header to signed-in https requests whose host is on a fixed list, and
 * chooses its form from the app mode and the ACC_AUTH_HEADER_INTERCEPTOR flag. With the flag off,
 * unified mode gets a Bearer token and any other mode gets a Basic value built from the token, a
 * colon and a quoted empty password. With the flag on, only IXLEBEX mode gets the Basic value. A
 * request that fails any check passes through unchanged.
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

/**
 * Adds the auth header to signed-in https requests whose host is
 * one of [GANTRY_WHITELIST_AUTHORITIES].
 */
class GantryInterceptor(
        private val preferences: Preferences,
        private val appMode: AppMode,
        private val anonymousFlagsProvider: () -> AnonymousFlags
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authToken = preferences.authToken

        val anonymousFlags = anonymousFlagsProvider.invoke()
        if (!anonymousFlags.isEnabled(IxleBexAnonymousFeatureFlag.ACC_AUTH_HEADER_INTERCEPTOR)) {
            // Only a null token is filtered out here, so an empty token still produces a header;
            // isSignedIn is a separate preference check made after the host match.
            if (authToken != null && request.isHttps && isGantryWhitelistAuthority(request.url.host)
                    && preferences.isSignedIn) {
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
        } else {
            // With the flag on, only IXLEBEX mode is handled, and unified mode is left to
            // ACCAuthHeaderInterceptor.
            if (appMode.isIxleBex() && authToken != null && request.isHttps && isGantryWhitelistAuthority(request.url.host)
                    && preferences.isSignedIn) {
                return chain.proceed(request.newBuilder()
                                             .header("Authorization", IxleBexRequestHelper.basicAuth("$authToken:\"\""))
                                             .build())
            }
        }
        return chain.proceed(request)
    }

    /**
     * Scans the list in order and stops at the first entry that equals the host ignoring case, so
     * 'ASSETS.APP.EXAMPLE' matches 'assets.app.example'.
     */
    fun isGantryWhitelistAuthority(authority: String): Boolean {
        for (whitelistAuthority in GANTRY_WHITELIST_AUTHORITIES) {
            if (authority.equals(whitelistAuthority, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    companion object {

        /**
         * Filled once in the companion's init block and not changed anywhere else, so every
         * GantryInterceptor instance checks the same three hosts.
         */
        private val GANTRY_WHITELIST_AUTHORITIES = ArrayList<String>()

        init {
            GANTRY_WHITELIST_AUTHORITIES.add("assets.app.example")
            GANTRY_WHITELIST_AUTHORITIES.add("assets.dev-env.example")
            GANTRY_WHITELIST_AUTHORITIES.add("assets.test-env.example")
        }
    }
}
