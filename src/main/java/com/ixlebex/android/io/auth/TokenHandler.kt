/*
 * Decides what to do after a request fails authentication and returns a RefreshTokenResult.
 * handleAuthFailure runs under one lock, so concurrent callers are handled one at a time. When
 * timeManager says a refresh is due, it exchanges the stored refresh token through the user
 * session service and saves the new tokens in preferences. Otherwise it tells apart a token
 * already replaced by another caller, a missing token, an expired token and a valid token that
 * still drew a 401. After the lock is released, the result is logged when the matching anonymous
 * feature flag is on.
 */
package com.ixlebex.android.io.auth

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.io.network.utils.safeString
import com.ixlebex.android.io.network.utils.toLogString
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexAnonymousFeatureFlag

import java.time.Instant
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import okhttp3.Response

import timber.log.Timber
import javax.inject.Inject

@EnvironmentScope
class TokenHandler @Inject constructor(
    private val preferences: Preferences,
    private val userSessionService: UserSessionService,
    private val timeManager: RefreshTokenTimeManager,
    private val anonymousFlags: AnonymousFlags,
    private val jwtTokenDecoder: JWTTokenDecoder,
) {

    /**
     * Holds the refresh check, the blocking request and the token writes together, so two failing
     * callers cannot both refresh.
     */
    private val lock = ReentrantLock()

    /**
     * lastAuthToken is the token the failed request carried. With the default null, any stored
     * token counts as new and CASE 2 returns Success. originalResponse is used only for logging
     * and for the Improper401Response fields.
     */
    fun handleAuthFailure(
        lastAuthToken: String? = null, originalResponse: Response? = null
    ): RefreshTokenResult {

        // Read before waiting for the lock, so the refresh decision uses the time the failure was
        // reported.
        val now = System.currentTimeMillis()
        return lock.withLock {
            // CASE 1: The time manager says the tokens are due for a refresh
            if (timeManager.shouldRefreshToken(now)) {
                val oxygenToken = preferences.oxygenToken
                    ?: return@withLock RefreshTokenResult.Error(TokenRefreshNullTokenError())
                // execute() is a synchronous Retrofit call, so the thread blocks while holding the
                // lock. Any thrown exception becomes Unknown instead of propagating.
                val response = try {
                    userSessionService.refreshToken(
                        RefreshTokenRequest(
                            refreshToken = oxygenToken
                        )
                    ).execute()
                } catch (exception: Exception) {
                    return@withLock RefreshTokenResult.Unknown("USS.refreshToken Exception: $exception")
                }
                // Only 2xx, 400 and 401 replies update lastRefreshTime. For example, a 503 leaves
                // it unchanged. CASE 4 also reads this time.
                if (response.isExpectedStatusCodeFromUSS()) {
                    timeManager.lastRefreshTime = System.currentTimeMillis()
                }
                when {
                    response.isSuccessful -> {
                        // A 2xx reply with no body stores null in both tokens.
                        preferences.authToken = response.body()?.accessToken
                        preferences.oxygenToken = response.body()?.refreshToken

                        RefreshTokenResult.Success
                    }
                    // A 400 or 401 means the refresh was rejected. Any other code, for example
                    // 500, falls to Unknown with the code and the error body text.
                    response.isExpectedErrorCodeFromUSS() -> RefreshTokenResult.Error(
                        TokenRefreshRefreshServiceError(
                            response.toLogString(),
                            response.headers().toString(),
                        )
                    )
                    else -> RefreshTokenResult.Unknown(
                        "${response.code()} ${response.errorBody()?.string()}"
                    )
                }
            } else if (
            // CASE 2: Another caller has already stored a new token in preferences
                preferences.authToken != null && lastAuthToken != preferences.authToken
            ) {
                // The stored token changed since the failed request, so retrying with it needs no
                // new refresh.
                RefreshTokenResult.Success
            }
            // CASE 3: No auth token is stored
            else {
                // Reached when no refresh is due and the stored token is missing or equals
                // lastAuthToken.
                val authToken = preferences.authToken ?: return@withLock RefreshTokenResult.NullAuthToken

                // CASE 4: The stored token has already expired
                if (jwtTokenDecoder.isExpired(authToken)) {
                    // Dividing by 1000.0 keeps fractions; for example, 2500 ms becomes 2.5.
                    val timeSinceLastRefreshInSeconds =
                        (System.currentTimeMillis() - timeManager.lastRefreshTime) / 1000.0
                    return@withLock RefreshTokenResult.Error(
                        TokenRefreshTooManyRefreshes(
                            "timeSinceLastRefreshInSeconds=$timeSinceLastRefreshInSeconds\n" +
                                    originalResponse.toLogString()
                        )
                    )
                }

                // CASE 5: The token is still valid, so the 401 was not expected
                RefreshTokenResult.Improper401Response(
                    originalResponse?.request?.toString() ?: "Null original response",
                    originalResponse?.safeString() ?: "Null original response",
                    jwtTokenDecoder.expirationDateInMillis(authToken)
                )
            }
        }
            .also {
                // Runs after withLock returns, so logging happens outside the lock and never
                // changes the returned result.
                if (it is RefreshTokenResult.Unknown) {
                    if (anonymousFlags.isEnabled(IxleBexAnonymousFeatureFlag.BUGSNAG_TOKEN_REFRESH_ERRORS)) {
                        Timber.w("RefreshTokenResult.Unknown $it")
                    }
                } else if (it is RefreshTokenResult.Error) {
                    if (anonymousFlags.isEnabled(IxleBexAnonymousFeatureFlag.BUGSNAG_TOKEN_REFRESH_ERRORS)) {
                        Timber.w("RefreshTokenResult.Error $it .. response: $originalResponse request: ${originalResponse?.request}")
                    }
                } else if (it is RefreshTokenResult.Improper401Response) {
                    if (anonymousFlags.isEnabled(IxleBexAnonymousFeatureFlag.BUGSNAG_IMPROPER_401_FROM_BACKEND)) {
                        Timber.w(
                            """RefreshTokenResult.Improper401Response $it .. 
                                |response   : $originalResponse 
                                |request    : ${originalResponse?.request}
                                |expiry (ms): ${it.expirationDateInMillis}
                                |now (ms)   : ${Instant.now().toEpochMilli()}
                                |
                        """.trimMargin()
                        )
                    }
                } else if (it == RefreshTokenResult.NullAuthToken) {
                    // NullAuthToken and Success are single objects, so they are compared with ==.
                    if (anonymousFlags.isEnabled(IxleBexAnonymousFeatureFlag.BUGSNAG_TOKEN_REFRESH_ERRORS)) {
                        Timber.w("TokenRefreshNullTokenError original response: $originalResponse request: ${originalResponse?.request}")
                    }
                } else if (it == RefreshTokenResult.Success) {
                    // no-op
                }
            }
    }
}
