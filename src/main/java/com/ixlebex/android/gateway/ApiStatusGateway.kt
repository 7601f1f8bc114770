package com.ixlebex.android.gateway

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.maintenance.MaintenanceModeResponse
import com.ixlebex.android.io.network.ApiStatus
import com.ixlebex.android.io.network.maintenanceMode.MaintenanceModeStatus
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.services.retrofit.utils.toMaintenanceModeRemoteData
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.Single
import javax.inject.Inject

/**
 * One instance exists per EnvironmentScope component, and it is bound there as ApiStatus.
 */
@EnvironmentScope
@ContributesBinding(EnvironmentScope::class, ApiStatus::class)
class ApiStatusGateway @Inject constructor(
    private val service: CacahueteService
) : ApiStatus {

    override fun fetchMaintenanceModeStatus(): Single<RemoteData<MaintenanceModeStatus>> {
        return service.checkMaintenanceMode()
            .map { networkResponse ->
                when (val data = networkResponse.toMaintenanceModeRemoteData()) {
                    is RemoteData.Success -> RemoteData.Success(
                        data.data.toDomain(networkResponse.code())
                    )
                    is RemoteData.Failure -> RemoteData.Failure(data.e)
                    is RemoteData.Loading -> RemoteData.Loading()
                    is RemoteData.NotAsked -> RemoteData.NotAsked()
                }
            }
            .onErrorReturn { error -> RemoteData.Failure(error) }
    }

    override fun parseMaintenanceModeResponse(body: String, code: Int): MaintenanceModeStatus {
        return try {
            JsonHelper.getMapper().readValue(
                body,
                MaintenanceModeResponse::class.java
            ).toDomain(code)
        } catch (ex: Exception) {
            MaintenanceModeStatus(
                state = MaintenanceModeStatus.State.UNKNOWN,
                result = null,
                responseCode = -1
            )
        }
    }
}
