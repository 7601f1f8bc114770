/*
 * Requests a build invite for the signed-in user and reports progress as a flow of RemoteData.
 * execute emits Loading, then builds a Basic auth header from the stored auth token and calls the
 * user session service. It maps the reply to a Response holding the stored email, and on success
 * records in preferences that the invite was sent.
 */
package com.ixlebex.android.io.auth

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.domain.utils.isSuccess
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.services.retrofit.utils.toRemoteData

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@EnvironmentScope
class RequestBuildInvite(
    private val userSessionService: UserSessionService,
    private val preferences: Preferences,
    private val makeBasicAuthHeaderValue: (String) -> String = defaultMakeBasicAuthHeaderValue,
) {

    /**
     * This is the injection entry point, and it always uses the default header builder. The
     * primary constructor lets callers supply their own builder.
     */
    @Inject
    constructor(userSessionService: UserSessionService, preferences: Preferences) :
        this(userSessionService, preferences, defaultMakeBasicAuthHeaderValue)

    data class Response(
        val userEmailAddress: String,
    )

    fun execute(): Flow<RemoteData<Response>> = flow {
        emit(RemoteData.Loading())

        // The !! throws inside the flow when no auth token is stored, after Loading was emitted
        // but before any request is sent.
        val basicAuthHeaderValue: String = makeBasicAuthHeaderValue(preferences.authToken!!)

        val result: RemoteData<Response> =
            when (val remoteData = userSessionService.requestBuildInvite(basicAuthHeaderValue).toRemoteData()) {
                // currentUserEmail is expected to be non-null here, but it might be null.
                is RemoteData.Success -> RemoteData.Success(Response(preferences.currentUserEmail!!))
                is RemoteData.Failure -> RemoteData.Failure(remoteData.e)
                is RemoteData.Loading -> RemoteData.Loading()
                is RemoteData.NotAsked -> RemoteData.NotAsked()
            }
        if (result.isSuccess()) {
            preferences.buildInviteForPGUserSent = true
        }
        emit(result)
    }
}
