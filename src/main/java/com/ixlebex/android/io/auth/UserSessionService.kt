/*
 * Declares the Retrofit endpoints for session handling. Flash sign-up and auth return RxJava
 * Singles, logout and build-invite are suspend functions, and token refresh returns a Call for the
 * caller to run. All of them wrap the body in Response, so non-2xx status codes reach callers as
 * values, not errors.
 */
package com.ixlebex.android.io.auth

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UserSessionService {

    @GET("v1/flash-signup")
    fun flashSignup(
        @Query("email") email: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("code_challenge_method") codeChallengeMethod: String,
        @Query("callback") callback: String
    ): Single<Response<ResponseBody>>

    @POST("v1/auth")
    fun authenticate(@Body authenticationRequest: AuthenticationRequest): Single<Response<AuthenticationResponse>>

    @POST("v1/logout")
    suspend fun logout(@Body logoutRequest: LogoutRequest): Response<ResponseBody>

    @POST("v1/request_build_invite")
    suspend fun requestBuildInvite(
        @Header("Authorization") authHeader: String,
        @Body requestBuildInviteBody: RequestBuildInviteBody = RequestBuildInviteBody()
    ): Response<ResponseBody>

    @POST("v1/refresh")
    fun refreshToken(@Body request: RefreshTokenRequest) : Call<AuthenticationResponse>
}
