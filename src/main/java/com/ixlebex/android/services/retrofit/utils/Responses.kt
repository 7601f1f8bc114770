/*
 * Maps Retrofit responses to RemoteData. The generic mapper succeeds only on a successful status
 * with a non-null body. The maintenance variant also parses the error body, so a failing status
 * with a readable payload still yields Success.
 */
package com.ixlebex.android.services.retrofit.utils

import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.maintenance.MaintenanceModeResponse
import retrofit2.HttpException
import retrofit2.Response

fun <T> Response<T>.toRemoteData(): RemoteData<T> {
    val body = body()
    return if (isSuccessful && body != null) {
        RemoteData.Success(body)
    } else {
        // Covers both error statuses and a successful status whose body is null.
        RemoteData.Failure(HttpException(this))
    }
}

inline fun Response<MaintenanceModeResponse>.toMaintenanceModeRemoteData(): RemoteData<MaintenanceModeResponse> {
    val mappedBody: MaintenanceModeResponse? = if (isSuccessful) {
        body()
    } else {
        // Unparseable or missing error bodies are treated as no response.
        try {
            JsonHelper
                .getMapper()
                .readValue(
                    errorBody()?.string(),
                    MaintenanceModeResponse::class.java,
                )
        } catch (e: Exception) {
            null
        }
    }
    // A null from either branch becomes a Failure.
    return mappedBody?.let { RemoteData.Success(it) }
        ?: RemoteData.Failure(
            NullPointerException(
                "Unable to read maintenance mode body to MaintenanceModeResponse",
            ),
        )
}
