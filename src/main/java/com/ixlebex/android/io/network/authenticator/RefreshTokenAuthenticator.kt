/*
 * Answers OkHttp authentication challenges, with behaviour picked by the app mode fixed at
 * construction. In ACS unified mode a token handler is fetched from its provider on each challenge
 * and given the failed token and response. On success the request is rebuilt with the stored
 * token; on error the session is soft-logged-out. Returning null makes OkHttp stop retrying and
 * hand the failed response to the caller.
 */
package com.ixlebex.android.io.network.authenticator

import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.helpers.ApplicationHelper
import com.ixlebex.android.io.auth.RefreshTokenResult
import com.ixlebex.android.io.auth.TokenHandler
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * This class refreshes OAuth 2.0 tokens when the request fails authentication.
 */
internal class RefreshTokenAuthenticator(
    private val preferences: Preferences,
    private val appMode: AppMode,
    private val logoutManager: LogoutManager,
    private val applicationHelper: ApplicationHelper,
    private val tokenHandlerProvider: () -> TokenHandler,
    private val anonymousFlagsProvider: () -> Any?
): Authenticator {

    /**
     * OkHttp sends a returned Request as a retry, while null ends the attempt. The when has no
     * else branch, so any new AppMode value must be handled here before it compiles.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return when (appMode) {
            AppMode.ACS_UNIFIED -> handleAcsUnifiedAuthenticationFailure(response)
            AppMode.IXLEBEX -> handleIxleBexAuthenticationFailure()
        }
    }

    /**
     * IxleBex mode never refreshes: it ends the session and passes the 401 on.
     */
    private fun handleIxleBexAuthenticationFailure(): Request? {
        softLogout()
        return null
    }

    private fun handleAcsUnifiedAuthenticationFailure(response: Response): Request? {
        // The handler is resolved on each failure, not held as a field.
        val tokenHandler = tokenHandlerProvider()

        // The token that failed is read back from the request's own header with the bearer prefix
        // stripped; a missing header becomes an empty string. After Success, a null stored token
        // yields null, so no retry is made.
        return when (
            tokenHandler.handleAuthFailure(
                RequestHeaders.stripBearer(response.request.header("Authorization").orEmpty()),
                response,
            )
        ) {
            is RefreshTokenResult.Success ->
                preferences
                    .authToken
                    ?.let { authToken ->
                        response.request
                            .newBuilder()
                            .header("Authorization", RequestHeaders.bearerAuthToken(authToken))
                            .build()
                    }

            is RefreshTokenResult.Error -> {
                // Only Error ends the session; the other non-success results just decline to
                // retry.
                softLogout()
                null
            }

            is RefreshTokenResult.Improper401Response,
            RefreshTokenResult.NullAuthToken,
            is RefreshTokenResult.Unknown,
            -> null
        }
    }

    /**
     * Logout runs only while the app is in the foreground; in the background the failure returns
     * null and the session stays.
     */
    private fun softLogout() {
        if (applicationHelper.isApplicationInForeground()) {
            logoutManager.softLogout()
        }
    }
}
