package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.forms_internal.models.response.FormResponse
import com.ixlebex.pgfoundation.forms.models.formInstance.FormInstanceResponseDataModel

/**
 * Fetches the form instance from the network and passes the response model to [completion],
 * or null when it was not modified or the fetch failed.
 */
suspend fun FormInstanceRepositoryImpl.iosFetchFormInstanceFromWire(
    uid: FormInstanceUid,
    lastFetchedAt: AbsoluteDateTime,
    completion: (FormInstanceResponseDataModel?) -> Unit
) {
    val response = fetchFormInstanceData(uid, lastFetchedAt)

    // NotModified and Failure both pass null, so the caller cannot tell them apart.
    when (response) {
        is FormResponse.Success -> {
            val data = response.data
            val formInstanceResponse = data.toFormInstanceResponseDataModel()
            completion(formInstanceResponse)
        }
        is FormResponse.NotModified -> completion(null)
        is FormResponse.Failure -> completion(null)
    }
}
