/*
 * Builds the sign-in and sign-up web URLs, starts a flash sign-up, exchanges an auth code for
 * tokens and ends the session, all through UserSessionService. The same pkce string must go first
 * to a URL builder or flashSignup and later to authenticate: the first sends the challenge derived
 * from it, the second the verifier derived from it. authenticate saves the tokens in Preferences,
 * then runs the sign-up or login account downloader based on the new-user flag and reports sign-up
 * analytics. logout later reads the oxygen token saved there.
 */
package com.ixlebex.android.io.auth

import com.ixlebex.android.analytics.SignUpAnalytics
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.io.network.utils.toLogString
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.net.URLEncoder

// Responsible for generating web urls, fetching oxygen/auth tokens and logging out
// Encapsulates all logic required to fetch auth tokens without their actual values ever being exposed
class UserSessionGateway(
    private val userSessionService: UserSessionService,
    private val preferences: Preferences,
    private val environment: RegionEnvironment,
    private val signUpAnalytics: SignUpAnalytics,
    private val userAccountDownloaderOnLogin: () -> Completable,
    private val userAccountDownloaderOnSignup: () -> Completable
) {
    /**
     * The public scheme and host constants are the two parts of CALLBACK and CALLBACK_SIGNUP, so
     * changing one side without the other makes them disagree.
     */
    companion object {
        private const val CALLBACK_NAME = "callback"
        private const val CODE_CHALLENGE_NAME = "code_challenge"
        private const val CHALLENGE_NAME = "code_challenge_method"
        private const val CHALLENGE = "sha256"
        private const val CALLBACK = "ixlebex://oauth2success"
        private const val CALLBACK_SIGNUP = "ixlebex://signupsuccess"
        private const val LOGIN_PATH = "v1/login?"
        private const val SIGNUP_PATH = "v1/signup?"
        private const val EMAIL = "email"
        private const val URL_ENCODING = "utf-8"
        private const val NEW_SESSION = "new_session"

        const val CALLBACK_SCHEME = "ixlebex"
        const val CALLBACK_HOST_SIGNIN = "oauth2success"
        const val CALLBACK_HOST_SIGNUP = "signupsuccess"

    }

    fun flashSignup(pkce: String, email: String): Single<Response<ResponseBody>> {
        // Only leading and trailing newlines are removed, as in the URL builders, so a line break
        // at either end of the encoded challenge never reaches the query.
        val codeChallenge = pkce.toCodeChallenge().trim('\n')
        return userSessionService.flashSignup(
            email = email,
            codeChallenge = codeChallenge,
            codeChallengeMethod = CHALLENGE,
            callback = CALLBACK
        )
    }

    fun authenticate(pkce: String, authCode: String): Single<out RemoteData<AuthenticationResponse>> {
        return userSessionService
            .authenticate(
                AuthenticationRequest(
                    pkce.toCodeVerifier(),
                    authCode
                )
            )
            .map { response ->
                val body = response.body()
                // A 2xx response with a null body also counts as a failure, wrapped in an
                // HttpException built from that response.
                if (response.isSuccessful && body != null) {
                    RemoteData.Success(body)
                } else {
                    val e = HttpException(response)
                    Timber.w(
                        UserSessionServiceAuthException(
                            response.toLogString(),
                            e
                        )
                    )
                    RemoteData.Failure(e)
                }
            }
            .doOnSuccess(::setAuthResponseData)
            .flatMap { response ->
                val isSuccess = response is RemoteData.Success
                // setAuthResponseData has already stored the tokens at this point, before any
                // downloader runs. Only Success carries isNewUser; the other states map across so
                // getOrDefault returns false for them.
                val newUserData: RemoteData<Boolean> = when (response) {
                    is RemoteData.Success -> RemoteData.Success(response.data.isNewUser)
                    is RemoteData.Failure -> RemoteData.Failure(response.e)
                    is RemoteData.Loading -> RemoteData.Loading()
                    is RemoteData.NotAsked -> RemoteData.NotAsked()
                }
                // A failed authentication therefore counts as not new, so signUpAnalytics.fail
                // runs only when the sign-up downloader errors.
                val isNewUser = newUserData.getOrDefault(false)
                when {
                    // The downloader Completable must complete before the Success is emitted. If
                    // it errors, the whole Single errors even though the tokens are already
                    // stored.
                    isSuccess && isNewUser -> userAccountDownloaderOnSignup().toSingle { response as RemoteData.Success<AuthenticationResponse> }
                    isSuccess -> userAccountDownloaderOnLogin().toSingle { response as RemoteData.Success<AuthenticationResponse> }
                    // A Failure becomes an error signal, so subscribers receive the HttpException
                    // itself, not a RemoteData.Failure value.
                    response is RemoteData.Failure -> Single.error(response.e)
                    else -> Single.error(IllegalStateException("Unhandled response type: $response"))
                }
                    .doOnSuccess { if (isNewUser) signUpAnalytics.success() }
                    .doOnError { if (isNewUser) signUpAnalytics.fail() }
            }
    }

    /**
     * With no stored oxygen token, for example before any authenticate succeeded, this method only
     * logs and returns. Failures are logged rather than thrown, and this method does not clear the
     * stored tokens.
     */
    suspend fun logout() {
        val oxygenToken = preferences.oxygenToken
        if (oxygenToken == null) {
            Timber.w("Attempted to logout with null refresh token")
            return
        }
        // A non-2xx response becomes a Failure holding an HttpException. A thrown exception, such
        // as a network error, becomes a Failure holding that exception.
        val response = try {
            val response = userSessionService.logout(LogoutRequest(oxygenToken))
            if (response.isSuccessful) {
                RemoteData.Success(response)
            } else {
                RemoteData.Failure(HttpException(response))
            }
        } catch (e: Exception) {
            RemoteData.Failure(e)
        }

        when (response) {
            is RemoteData.Success -> {
                if (!response.data.isSuccessful) {
                    Timber.w(
                        HttpException(response.data),
                        "Network error while trying to log user out via UserSessionService"
                    )
                }
            }
            is RemoteData.Failure ->
                Timber.w(
                    response.e,
                    "Client error while trying to log user out via UserSessionService"
                )
            is RemoteData.Loading , is RemoteData.NotAsked -> Unit // we can ignore
        }
    }

    /**
     * Parameters follow this order: email, method, callback, new_session, challenge. Each one ends
     * with '&', so the URL ends with a trailing '&'. Only the email is URL-encoded, for example "a
     * b&c" becomes "a+b%26c".
     */
    fun getLoginWebUrlWithEmail(pkce: String, emailAddress: String, isNewSession: Boolean): String {
        val codeChallenge = pkce.toCodeChallenge()
        return StringBuilder()
            .append(environment.userSessionServiceBaseUrl)
            .append(LOGIN_PATH)
            .append("$EMAIL=${URLEncoder.encode(
                emailAddress,
                URL_ENCODING
            )}&")
            .append("$CHALLENGE_NAME=$CHALLENGE&")
            .append("$CALLBACK_NAME=$CALLBACK&")
            .append("$NEW_SESSION=$isNewSession&")
            .append("$CODE_CHALLENGE_NAME=${codeChallenge.trim('\n')}&")
            .toString()
    }

    /**
     * Builds the same URL as getLoginWebUrlWithEmail but without the email parameter. The
     * challenge is not URL-encoded; it goes in as toCodeChallenge returns it, after newline
     * trimming.
     */
    fun getLoginWebUrl(pkce: String, isNewSession: Boolean): String {
        val codeChallenge = pkce.toCodeChallenge()
        return StringBuilder()
            .append(environment.userSessionServiceBaseUrl)
            .append(LOGIN_PATH)
            .append("$CHALLENGE_NAME=$CHALLENGE&")
            .append("$CALLBACK_NAME=$CALLBACK&")
            .append("$NEW_SESSION=$isNewSession&")
            .append("$CODE_CHALLENGE_NAME=${codeChallenge.trim('\n')}&")
            .toString()
    }

    /**
     * Uses the signup path and the signup callback, and adds no new_session flag.
     */
    fun getSignupWebUrl(pkce: String): String {
        val codeChallenge = pkce.toCodeChallenge()
        return StringBuilder()
            .append(environment.userSessionServiceBaseUrl)
            .append(SIGNUP_PATH)
            .append("$CHALLENGE_NAME=$CHALLENGE&")
            .append("$CALLBACK_NAME=$CALLBACK_SIGNUP&")
            .append("$CODE_CHALLENGE_NAME=${codeChallenge.trim('\n')}&")
            .toString()
    }

    /**
     * Destructuring takes the first three components of AuthenticationResponse in declaration
     * order, so reordering its properties would store the wrong values.
     */
    private fun setAuthResponseData(response: RemoteData<AuthenticationResponse>) {
        when (response) {
            is RemoteData.Success -> {
                val (authToken, oxygenToken, isNewUser) = response.data
                preferences.authToken = authToken
                preferences.oxygenToken = oxygenToken
                preferences.isNewUser = isNewUser
            }
            is RemoteData.Failure -> Timber.e(response.e, "Failed to authenticate. Can't set tokens.")
            is RemoteData.Loading, is RemoteData.NotAsked -> { /* do nothing */ }
        }
    }
}
