/*
 * Updates a repository's maintenance flag from the outcome of a sync operation response.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.feature.rfis.repositories.MaintenanceModeUpdatableRepository
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse

fun OperationResponse.updateMaintenanceMode(repository: MaintenanceModeUpdatableRepository) {
    when (this) {
        is OperationResponse.Error -> {
            // Only a 503 Service Unavailable error that also carries response data sets the flag.
            // Other errors leave the flag as it was, and any success clears it.
            if (statusCode == HttpStatusCode.ServiceUnavailable &&
                responseData != null) {
                repository.updateInMaintenance(true)
            }
        }
        is OperationResponse.Success -> { repository.updateInMaintenance(false) }
    }
}
