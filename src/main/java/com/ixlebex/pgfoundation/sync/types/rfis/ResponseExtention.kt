/*
 * Flags the repository as in maintenance when a download sync fails with an HTTP 503 that carries
 * response data.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.feature.rfis.repositories.MaintenanceModeUpdatableRepository
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError

/**
 * Update repository based on some response error state.
 */
internal fun DownloadSyncError.NetworkError.updateMaintenanceMode(repository: MaintenanceModeUpdatableRepository) {
    if(this.error is Request.NetworkError.HTTPError){
        if(this.error.statusCode == HttpStatusCode.ServiceUnavailable) {
            // A 503 without response data leaves the repository unchanged, and nothing here ever
            // sets the flag back to false.
            if(this.error.responseData != null) {
                repository.updateInMaintenance(true)
            }
        }
    }
}
