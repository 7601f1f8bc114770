/*
 * Declares read access to the link rows between locations and sheet history records. The two
 * lookups go one way each: from a location to its sheet history uids, and from a sheet history uid
 * to its locations.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.models.location.LocationDocumentModel

interface LocationDocumentRepository {

    fun allLocationsDocuments(): ListQuery<LocationDocumentModel>

    fun allDocumentsByLocationUid(locationUid: GGLocationUid): ListQuery<SheetHistoryUid>

    fun allLocationsBySheetHistoryUid(sheetHistoryUid: SheetHistoryUid): ListQuery<GGLocationUid>

    /**
     * Answers immediately with a Boolean, while the other members return queries for the caller to
     * run.
     */
    fun hasLink(locationUid: GGLocationUid, sheetHistoryUid: SheetHistoryUid): Boolean

    /**
     * Yields a single count covering every location in the list.
     */
    fun countDocumentsForLocationIds(locationIds: List<GGLocationUid>): OneQuery<Long>

}
