/*
 * Handles the offerings response as a single page with no sync state. The response counts as empty
 * when results is empty. Otherwise the offerings built from the results are saved to the license
 * repository, with overwrite always set.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.LicenseRepositoryImpl
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.user.UserOfferingJson
import com.ixlebex.pgfoundation.wire_internal.models.user.buildOfferings
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

public class UserOfferingResultManager(licenseRepository: LicenseRepositoryImpl) :
    DownloadSyncResultManager<UserOfferingResultManager.Response, Nothing, LicenseRepositoryImpl>(licenseRepository) {
    override val responseSerializer: KSerializer<Response> = Response.serializer()

    override fun isResponseEmpty(response: Response): Boolean = response.results.isEmpty()

    override fun resultFromResponse(
        response: Response,
        state: Nothing?
    ): DownloadSyncResult<Response, Nothing> {
        // No token is kept, and hasMoreData is always false for this response type.
        return DownloadSyncResult.NoSyncState(hasMoreData = false, response = response)
    }

    override fun saveResponse(response: Response): SavedCounts {
        val userOfferings = response.results.buildOfferings()
        objectRepository.saveOfferingsFromServer(userOfferings)
        // The new-or-updated count is the number of offerings built, which need not equal
        // results.size.
        return SavedCounts(newOrUpdatedCount = userOfferings.count(), overwrite = true)
    }

    @Serializable
    public class Response(
        public val results: List<UserOfferingJson>
    )
}
