/*
 * Declares read queries over location models that come back as ListQuery, OneQuery, a plain List
 * or a PagingQueryDataSource. Lookups go by GGLocationUid, parent id, QR code, search text or a
 * list of uid strings. Many methods take a separator string that callers pass in with each call.
 * Paged methods take a pageSize, and each has a sibling ending in List that returns a ListQuery
 * instead.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

interface GGLocationRepository {
    fun allSubLocationsForUid(
        locationUid: GGLocationUid,
        graphSeparator: String,
    ): ListQuery<NestedElementFilterModel>

    fun initialLocations(): ListQuery<GGLocationModel>
    fun allLocations(): ListQuery<GGLocationModel>
    fun locationsForParent(parentId: String): ListQuery<GGLocationModel>
    /**
     * The result type is nullable, so an unknown uid can yield null instead of a model.
     */
    fun ggForUid(uid: GGLocationUid): OneQuery<GGLocationModel?>
    fun graphForLocations(
        locations: List<GGLocationUid>,
        graphSeparator: String
    ): ListQuery<GGLocationModel>

    fun findDeepestLocation(locationUids: List<String>): OneQuery<GGLocationModel?>
    /**
     * Unlike the other graph methods, this returns a plain List rather than a query wrapper.
     */
    fun graphOfNestedElements(
        locationUids: List<String>,
        graphSeparator: String
    ): List<NestedElementFilterModel>

    fun searchLocationForQRCode(qrCode: String): OneQuery<GGLocationModel?>
    /**
     * Unlike ggForUid, the OneQuery result type here is non-nullable.
     */
    fun ggGraphForUid(uid: GGLocationUid, separator: String): OneQuery<GGLocationModel>
    /**
     * Takes two distinct separators, and the result is a nullable String rather than a model.
     */
    fun ggGraphPathForUid(
        uid: GGLocationUid,
        locationDivider: String,
        paramsSeparator: String
    ): OneQuery<String?>

    fun ggSearchLocations(
        query: String,
        pageSize: Int,
        graphSeparator: String
    ): PagingQueryDataSource<GGLocationModel>

    fun ggInitialLocationsList(): ListQuery<GGLocationModel>
    fun ggInitialLocations(pageSize: Int): PagingQueryDataSource<GGLocationModel>

    fun ggLocationsForParent(parentId: String, pageSize: Int, graphSeparator: String): PagingQueryDataSource<GGLocationModel>
    fun ggLocationsForParentList(parentId: String, graphSeparator: String): ListQuery<GGLocationModel>
    fun ggSearchLocationsList( query: String, graphSeparator: String): ListQuery<GGLocationModel>
}
