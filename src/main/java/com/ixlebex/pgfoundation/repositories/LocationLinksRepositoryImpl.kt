/*
 * Collects link counts for a set of locations by asking the sheet, issue and asset repositories
 * reached through ProjectObjectRepository. The returned list is ordered as Sheets (present only
 * when its flag is on), then Issues, then Assets. Each count covers all the given uids together,
 * not each uid separately.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.models.location.LocationLink

class LocationLinksRepositoryImpl(
    private val repository: ProjectObjectRepository
) : LocationLinksRepository {
    override fun search(locationUid: List<String>): List<LocationLink> {
        val results = mutableListOf<LocationLink>()
        // If the flag is off, the Sheets entry is left out, so the list has two entries instead of
        // three.
        if (isSheetsEnabled()) {
            // The sheet and issue repositories take GGLocationUid values, so each string is
            // wrapped. The asset repository takes the raw strings.
            val sheetCount = repository.locationDocumentRepository
                .countDocumentsForLocationIds(locationUid.map { GGLocationUid(it) }).single()
            results.add(
                LocationLink.Sheets(sheetCount)
            )
        }
        val issueCount = repository.ggIssueRepository
            .countIssuesForLocationIds(locationUid.map { GGLocationUid(it) }).single()
        results.add(
            LocationLink.Issues(issueCount)
        )
        val assetCount = repository.internalAssetRepository.countAssetsForLocationIds(locationUid).single()
        results.add(
            LocationLink.Assets(assetCount)
        )
        return results.toList()
    }

    /**
     * Uses LOCATION_TAB_SHOW_SHEETS_RESULTS, a different flag from the ones
     * LocationDocumentRepositoryImpl checks.
     */
    private fun isSheetsEnabled(): Boolean = repository.projectFeatureFlagsStore
        .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.LOCATION_TAB_SHOW_SHEETS_RESULTS)

}
