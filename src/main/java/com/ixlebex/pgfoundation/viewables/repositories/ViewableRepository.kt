/*
 * Declares the storage interface for viewable data, keyed by owner uids, URNs, manifest uids and
 * resource hashes. Lookups that may return many rows come back as ListQuery values, while checks
 * and single results are returned directly.
 */
package com.ixlebex.pgfoundation.viewables.repositories

import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ViewableManifestUid
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableManifestModel
import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash
import com.ixlebex.pgfoundation.viewables.models.OTGResourceModel
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType
import com.ixlebex.pgfoundation.viewables.models.PDBFilePaths
import com.ixlebex.pgfoundation.viewables.models.ViewableHealthStatistics
import com.ixlebex.pgfoundation.viewables.models.ViewableViewportModel

private const val TAG = "ViewableRepository"

interface ViewableRepository {

    /**
     * Callers must be ready for IllegalArgumentException, which the annotation declares for this
     * lookup.
     */
    @Throws(IllegalArgumentException::class)
    fun getPDBFilePaths(viewableOwnerUid: String): PDBFilePaths
    fun getElephantOpenParams(ownerUid: String): ElephantOpenParams
    fun getViewportsForView(
        fileVersionUrn: URN,
        bubbleViewableUid: BubbleViewableUid
    ): ListQuery<ViewableViewportModel>

    /**
     * Takes a single type plus a collection of hashes, so callers group hashes by type before
     * asking.
     */
    fun getAllResourcesByType(type: OTGResourceType, hashes: Collection<OTGResourceHash>): ListQuery<OTGResourceModel>
    fun getValidResourcesByType(type: OTGResourceType, hashes: Collection<OTGResourceHash>): ListQuery<OTGResourceModel>
    /**
     * The result may be null, so callers must handle getting no response bytes.
     */
    fun getBulkResponseForRequest(request: ByteArray): ByteArray?
    fun canOpenViewableManifest(viewableManifestUid: ViewableManifestUid): Boolean
    /**
     * Unlike canOpenViewableManifest, this and the health check below start from a source owner
     * uid and refer to its latest version rather than taking a manifest uid.
     */
    fun canOpenLatestViewableManifestForSourceOwner(sourceOwnerUid: String): Boolean
    fun getViewableHealthCheckForLatestVersionOfSourceOwner(sourceOwnerUid: String): ViewableHealthStatistics
    fun selectManifestsBySourceOwnerUid(sourceOwnerUid: String): ListQuery<ViewableManifestModel>
    fun selectManifestsByViewableOwnerUid(viewableOwnerUid: String): ListQuery<ViewableManifestModel>
}
