/*
 * Contract for checking server maintenance mode: one call fetches the status asynchronously as a
 * Single, and another turns a raw response body and code into a status.
 */
package com.ixlebex.android.io.network

import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.io.network.maintenanceMode.MaintenanceModeStatus

import io.reactivex.Single

interface ApiStatus {
    fun fetchMaintenanceModeStatus(): Single<RemoteData<MaintenanceModeStatus>>
    fun parseMaintenanceModeResponse(
            body: String,
            code: Int)
            : MaintenanceModeStatus
}
