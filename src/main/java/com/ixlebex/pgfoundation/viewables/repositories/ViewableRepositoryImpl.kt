/*
 * Stores and reads viewable data for one project through SQLDelight queries: manifests, their
 * scenes and scene binaries, hash-keyed OTG resources with their manifest associations, viewports,
 * and file paths built from binary records. Reads come back as ListQuery/OneQuery wrappers, with
 * private mapper functions turning row columns into domain models. An OTG resource row with null
 * data marks a hash that is requested but not yet stored. Those rows are created by
 * insertPendingHashes and filled later by the resource upserts. Deleting unused hashes waits until
 * every "bim" binary has reached a terminal download status; until then a KeyValueStore flag
 * defers the cleanup, and tryDeleteHashesAfterBinariesDownloaded completes it later.
 */
package com.ixlebex.pgfoundation.viewables.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ViewableManifestUid
import com.ixlebex.pgfoundation.ViewableSceneUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.binaryData.terminalBinaryDownloadStatuses
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableManifestModel
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableSceneModel
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataQueries
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResource
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceAssociation
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceAssociationQueries
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifest
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifestQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableScene
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneBinary
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewport
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewportQueries
import com.ixlebex.pgfoundation.models.extensions.asDatabase
import com.ixlebex.pgfoundation.models.extensions.toHealthStats
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.ViewableCompositeQueries
import com.ixlebex.pgfoundation.util_internal.FileUtilsInternal
import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash
import com.ixlebex.pgfoundation.viewables.models.OTGResourceModel
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType
import com.ixlebex.pgfoundation.viewables.models.PDBFilePaths
import com.ixlebex.pgfoundation.viewables.models.ViewableHealthStatistics
import com.ixlebex.pgfoundation.viewables.models.ViewableViewportModel
import com.ixlebex.pgfoundation.viewables.websockets.createBulkResponse
import com.ixlebex.pgfoundation.viewables.websockets.getRequestedHashes
import com.ixlebex.pgfoundation.viewables.websockets.getResourceType

internal class ViewableRepositoryImpl(
    projectUid: ProjectUid,
    private val viewableManifestQueries: ViewableManifestQueries,
    private val viewableSceneQueries: ViewableSceneQueries,
    private val binaryDataQueries: BinaryDataQueries,
    private val binaryDataModelConsumerProvider: () -> Any?,
    private val oTGResourceQueries: OTGResourceQueries,
    private val oTGResourceAssociationQueries: OTGResourceAssociationQueries,
    private val viewableViewportQueries: ViewableViewportQueries,
    private val viewableCompositeQueries: ViewableCompositeQueries,
) : ProjectScopedRepository<ViewableManifest>(projectUid),
    ViewableRepository {

    /**
     * Callers of transacter get transactions that open on the manifest queries' driver.
     */
    override val transacter: Transacter = viewableManifestQueries
    /**
     * Only the presence of this key is read later, not its value; the project uid in the key keeps
     * each project's deferred-cleanup flag separate.
     */
    internal val hashCleanupKey = "HashCleanupNeeded-$projectUid"

    override fun upsert(item: ViewableManifest) {
        viewableManifestQueries.upsert(item)
    }

    override fun selectManifestsBySourceOwnerUid(sourceOwnerUid: String): ListQuery<ViewableManifestModel> =
        viewableManifestQueries.findBySourceOwnerUid(sourceOwnerUid, this::manifestMapper).asListQuery()

    override fun selectManifestsByViewableOwnerUid(viewableOwnerUid: String): ListQuery<ViewableManifestModel> =
        viewableManifestQueries.findByViewableOwnerUid(viewableOwnerUid, this::manifestMapper).asListQuery()

    fun selectManifestsByUid(viewableManifestUid: ViewableManifestUid): OneQuery<ViewableManifestModel> =
        viewableManifestQueries.findByViewableManifestUid(viewableManifestUid, this::manifestMapper).asOneQuery()

    fun selectManifestByManifestBinaryUid(binaryUid: BinaryUid): OneQuery<ViewableManifestModel> =
        viewableManifestQueries.findByManifestBinaryDataUid(binaryUid, this::manifestMapper).asOneQuery()

    fun selectManifestBySceneUid(sceneUid: ViewableSceneUid): OneQuery<ViewableManifestModel> =
        viewableManifestQueries.findBySceneUid(sceneUid, this::manifestMapper).asOneQuery()

    fun upsert(view: ViewableScene) {
        viewableSceneQueries.upsertViewableScene(view)
    }

    fun upsert(view: ViewableSceneModel) {
        viewableSceneQueries.upsertViewableScene(view.asDatabase)
    }

    fun selectScenesBySourceOwnerUid(sourceOwnerUid: String): ListQuery<ViewableSceneModel> =
        viewableSceneQueries.selectScenesForSourceOwnerUid(sourceOwnerUid, this::sceneMapper).asListQuery()

    fun selectSceneByBinary(associatedBinary: BinaryDataModel): OneQuery<ViewableSceneModel> =
        viewableSceneQueries.selectSceneForAssociatedBinary(associatedBinary.uid, this::sceneMapper).asOneQuery()

    fun selectBinaryBySceneAndType(
        scene: ViewableSceneModel,
        type: BinaryType,
    ): OneQuery<BinaryData> =
        viewableCompositeQueries.selectAssociatedBinaryBySceneAndType(type, scene.uid)
            .asOneQuery()

    fun upsert(sceneBinary: ViewableSceneBinary) {
        viewableSceneQueries.upsertViewableSceneBinary(sceneBinary)
    }

    /**
     * A null data_ is a pending placeholder and is stored; a non-null but empty byte array is
     * dropped without writing anything.
     */
    fun upsert(resource: OTGResource) {
        val data_ = resource.data_
        if (data_ == null || data_.isNotEmpty()) {
            oTGResourceQueries.upsert(resource)
        }
    }

    fun upsert(resource: OTGResourceModel) =
        this.upsert(resource.asDatabase)

    fun upsert(resourceAssociation: OTGResourceAssociation) {
        oTGResourceAssociationQueries.upsert(resourceAssociation)
    }

    /**
     * Resources with null data are skipped, so this call never creates pending placeholders. The
     * query upsert is called directly, not through upsert(OTGResource), and all rows are written
     * in one transaction.
     */
    fun upsertResources(resources: List<OTGResourceModel>) {
        transacter.transaction {
            resources.forEach { resource ->
                if (resource.data != null) {
                    resource.asDatabase.let {
                        oTGResourceQueries.upsert(it)
                    }
                }
            }
        }
    }

    /**
     * The query reports whether any associated resource is missing; negating it gives true only
     * when everything needed to open the manifest is present.
     */
    override fun canOpenViewableManifest(viewableManifestUid: ViewableManifestUid): Boolean =
        oTGResourceAssociationQueries.areWeMissingAnyResourcesForManifest(viewableManifestUid)
            .asOneQuery()
            .single().not()

    override fun canOpenLatestViewableManifestForSourceOwner(sourceOwnerUid: String): Boolean =
        oTGResourceAssociationQueries.areWeMissingAnyResourcesForLatestVersionOfSourceOwner(sourceOwnerUid)
            .asOneQuery()
            .single().not()

    /**
     * Reads a single aggregate row for the newest manifest version of the source owner and
     * converts it with toHealthStats.
     */
    override fun getViewableHealthCheckForLatestVersionOfSourceOwner(sourceOwnerUid: String): ViewableHealthStatistics =
        oTGResourceAssociationQueries.healthCheckForLatestVersionOfSourceOwner(sourceOwnerUid)
            .asOneQuery()
            .single()
            .toHealthStats()

    fun findAllHashes(type: OTGResourceType): ListQuery<OTGResourceModel> =
        oTGResourceQueries.selectByType(type, this::resourceMapper).asListQuery()

    /**
     * Returns requested hashes that have no row of this type at all. For example, requested [a, b,
     * b, c] with a stored row for b gives {a, c}; duplicates collapse in the set.
     */
    fun findMissingHashes(type: OTGResourceType, hashes: List<OTGResourceHash>): Set<OTGResourceHash> {
        val requested = hashes.toSet()
        val found =
            oTGResourceQueries.findKnownHashes(type, hashes)
                .asListQuery()
                .list()
                .map { it.hash }

        // Set difference, so duplicates and ordering of the input list do not matter.
        return requested - found.toSet()
    }

    /**
     * Unlike findMissingHashes, this returns only hashes the query reports as pending for the
     * type, not those absent from the table.
     */
    fun findPendingHashes(type: OTGResourceType, hashes: List<OTGResourceHash>): Set<OTGResourceHash> {
        return oTGResourceQueries.findPendingHashes(type, hashes)
            .asListQuery()
            .list()
            .map { it.hash }
            .toSet()
    }

    /**
     * All associations are written in one transaction; here upsert resolves to the
     * OTGResourceAssociation overload, linking every hash to the manifest uid under the given
     * type.
     */
    fun upsertResourceAssociations(
        type: OTGResourceType,
        hashes: Collection<OTGResourceHash>,
        manifest: ViewableManifestModel
    ) {
        oTGResourceAssociationQueries.transaction {
            hashes.forEach { hash ->
                upsert(
                    OTGResourceAssociation(
                        viewableManifestUid = manifest.uid,
                        hash = hash,
                        type = type
                    )
                )
            }
        }
    }

    /**
     * No mapper is passed, so the query's own row type is wrapped in a ListQuery.
     */
    fun hashesForViewableManifestAndType(
        manifest: ViewableManifestUid,
        type: OTGResourceType
    ): ListQuery<OTGResourceHash> =
        ListQuery(oTGResourceAssociationQueries.hashesForManifestAndType(type, manifest))

    /**
     * Each hash becomes an OTGResource with null data, which passes the filter in
     * upsert(OTGResource) and marks the hash as awaited; all rows go in one transaction.
     */
    fun insertPendingHashes(type: OTGResourceType, hashes: Collection<OTGResourceHash>) {
        oTGResourceQueries.transaction {
            hashes.forEach { hash ->
                upsert(
                    OTGResource(
                        type = type,
                        hash = hash,
                        data_ = null
                    )
                )
            }
        }
    }

    /**
     * Returns every stored row of the type among the hashes, including rows whose content is still
     * null.
     */
    override fun getAllResourcesByType(
        type: OTGResourceType,
        hashes: Collection<OTGResourceHash>,
    ): ListQuery<OTGResourceModel> {
        return oTGResourceQueries.findKnownHashes(type, hashes, ::resourceMapper)
            .asListQuery()
    }

    /**
     * Filters through the findValidHashes query instead of findKnownHashes, so only rows that
     * query accepts are returned.
     */
    override fun getValidResourcesByType(
        type: OTGResourceType,
        hashes: Collection<OTGResourceHash>,
    ): ListQuery<OTGResourceModel> {
        return oTGResourceQueries.findValidHashes(
            type = type,
            hash = hashes,
            mapper = ::resourceMapper,
        ).asListQuery()
    }

    /**
     * Reads the resource type and requested hashes out of the request bytes, looks up only valid
     * stored resources, and encodes them into the reply. Requested hashes without a valid row are
     * simply absent from the list passed to createBulkResponse.
     */
    override fun getBulkResponseForRequest(request: ByteArray): ByteArray? {
        val resourceType = getResourceType(request)
        val requestedHashes = getRequestedHashes(request)
        val availableResources = getValidResourcesByType(
            type = resourceType,
            hashes = requestedHashes,
        ).list()
        return createBulkResponse(resourceType, availableResources)
    }

    fun upsert(viewport: ViewableViewport) {
        viewableViewportQueries.upsert(viewport)
    }

    override fun getViewportsForView(
        fileVersionUrn: URN,
        bubbleViewableUid: BubbleViewableUid,
    ): ListQuery<ViewableViewportModel> {
        return ListQuery(
            viewableViewportQueries.selectByView(
                fileVersionUrn,
                bubbleViewableUid,
                ::ViewableViewportModel,
            )
        )
    }

    /**
     * Builds the absolute paths a viewer needs to open the owner's bubble.
     */
    override fun getElephantOpenParams(ownerUid: String): ElephantOpenParams {
        // Uses the first bubble-manifest binary's parent folder; for example "a/b/manifest.json"
        // becomes "a/b" before absolutize. first() throws NoSuchElementException if the owner has
        // no such binary.
        val sceneRootUrl = ListQuery(
            binaryDataQueries.byOwnerUidAndType(
                ownerUid,
                type = BinaryType.DOCUMENT_BUBBLE_MANIFEST,
            )
        )
            .list()
            .first()
            .relativeFilePath
            .substringBeforeLast("/")
            .absolutize()

        // The texture path is optional: with no texture binary this stays null. Otherwise it takes
        // the directory part given by splitPath and strips its last segment, so a directory
        // "x/y/tex" yields "x/y". A string without "/" is kept whole by substringBeforeLast.
        val texturesRootUrl = OneQuery(
            binaryDataQueries.firstByOwnerUidAndType(
                ownerUid,
                type = BinaryType.VIEWABLE_OTG_TEXTURE,
            )
        )
            .maybe()
            ?.relativeFilePath
            ?.let(FileUtilsInternal::splitPath)
            ?.directory
            ?.substringBeforeLast("/")
            ?.absolutize()

        return ElephantOpenParams(
            bubblePath = sceneRootUrl,
            texturePath = texturesRootUrl,
        )
    }

    /**
     * Collects one absolute path per PDB binary type for the viewable owner; the result is passed
     * to checkValid before it is returned.
     */
    @Throws(IllegalArgumentException::class)
    override fun getPDBFilePaths(viewableOwnerUid: String): PDBFilePaths {
        val binaries = binaryDataQueries.byOwnerUidsAndTypes(
            ownerUids = listOf(viewableOwnerUid),
            types = listOf(
                BinaryType.VIEWABLE_PDB_ATTRIBUTES,
                BinaryType.VIEWABLE_PDB_VALUES,
                BinaryType.VIEWABLE_PDB_IDS,
                BinaryType.VIEWABLE_PDB_AVS_PACK,
                BinaryType.VIEWABLE_PDB_AVS_INDEX,
                BinaryType.VIEWABLE_PDB_DBID_INDEX,
            )
        ).asListQuery()
            .list()

        // Prefer uncompressed files per type; fall back to all binaries of a type when only compressed ones exist
        val binariesPrioritizingUncompressed = binaries.groupBy { it.type }.values.flatMap { group ->
            group.filter { !it.relativeFilePath.endsWith(".gz") }.takeIf { it.isNotEmpty() } ?: group
        }

        // Starts from PDBFilePaths.EMPTY and copies in one field per binary. If a type still has
        // several binaries after filtering, the last one folded in wins.
        return binariesPrioritizingUncompressed.fold(PDBFilePaths.EMPTY) { acc, binary ->
            val path = binary.relativeFilePath.absolutize()
            // Each PDB type maps to its own field; the else branch fires only if the query returns
            // a type outside the six requested.
            when (binary.type) {
                BinaryType.VIEWABLE_PDB_ATTRIBUTES -> acc.copy(attrs = path)
                BinaryType.VIEWABLE_PDB_VALUES -> acc.copy(vals = path)
                BinaryType.VIEWABLE_PDB_IDS -> acc.copy(ids = path)
                BinaryType.VIEWABLE_PDB_AVS_PACK -> acc.copy(avs = path)
                BinaryType.VIEWABLE_PDB_AVS_INDEX -> acc.copy(offs = path)
                BinaryType.VIEWABLE_PDB_DBID_INDEX -> acc.copy(dbIdRemap = path)
                else -> error("Invalid BinaryType when finding PDBFilePaths")
            }
        }.also { it.checkValid() }
    }

    /**
     * Resolves a stored relative path through the consumer that the provider returns at call time.
     * A null or non-BinaryDataModelConsumer value makes the cast throw.
     */
    private fun String.absolutize(): String = (binaryDataModelConsumerProvider() as BinaryDataModelConsumer).absolutePath(this)

    /**
     * True when every binary of the types under the "bim" folder name is in a terminal download
     * status; hash cleanup is gated on this.
     */
    private fun didAllViewableBinariesComplete(): OneQuery<kotlin.Boolean> {
        return OneQuery(
            viewableCompositeQueries
                .areAllBinariesForTypesInStatuses(
                    statuses = terminalBinaryDownloadStatuses,
                    types = BinaryType.typesForFolderName("bim"),
                )
        )
    }

    /**
     * Deletes unused hashes right away if all viewable binaries are done. Otherwise it writes the
     * cleanup flag so the deletion is retried after downloads; with a null store nothing is
     * recorded.
     */
    private fun tryDeleteHashesAfterSync(keyValueStore: KeyValueStore?) {
        if (didAllViewableBinariesComplete().single()) {
            Logging.debug("ViewableRepository", "Deleting stale hashes after sync")
            oTGResourceQueries.deleteUnusedViewableHashes()
        } else {
            keyValueStore?.putInt(hashCleanupKey, 1)
        }
    }

    /**
     * A null store returns immediately. The flag is removed only after the delete has run, so an
     * incomplete download state leaves it set for the next call.
     */
    fun tryDeleteHashesAfterBinariesDownloaded(keyValueStore: KeyValueStore?) {
        val needCleanup = keyValueStore?.hasKey(hashCleanupKey) ?: return
        if (needCleanup && didAllViewableBinariesComplete().single()) {
            Logging.debug("ViewableRepository", "Deleting stale hashes after BRD completion")
            oTGResourceQueries.deleteUnusedViewableHashes()
            keyValueStore.remove(hashCleanupKey)
        }
    }

    /**
     * Manifest removal and the dependent OTG cleanup share one transaction, so an exception rolls
     * both back. The manifest delete runs first, so the later stale-row deletes see the reduced
     * manifest set.
     */
    fun deleteStaleData(keyValueStore: KeyValueStore?) {
        oTGResourceQueries.transaction {
            viewableCompositeQueries.deleteStaleViewableManifests()
            deleteStaleOtgData(keyValueStore)
        }
    }

    /**
     * Same sequence as deleteStaleData, except that the offload manifest query chooses which
     * manifests to remove.
     */
    fun deleteOffloadData(keyValueStore: KeyValueStore?) {
        oTGResourceQueries.transaction {
            viewableCompositeQueries.deleteOffloadViewableManifests()
            deleteStaleOtgData(keyValueStore)
        }
    }

    /**
     * Clears scenes, scene binaries, associations and viewports before the hash step, so the
     * unused-hash delete runs after stale associations are gone.
     */
    private fun deleteStaleOtgData(keyValueStore: KeyValueStore?) {
        oTGResourceQueries.deleteStaleViewableScenes()
        oTGResourceQueries.deleteStaleViewableSceneBinaries()
        oTGResourceQueries.deleteStaleOTGResourceAssociations()
        viewableCompositeQueries.deleteStaleViewports()

        // Ensure that we have downloaded all the OTG data before deleting hashes
        tryDeleteHashesAfterSync(keyValueStore)
    }

    /**
     * Narrows version and globalSharding from Long to Int with toInt, which keeps the low 32 bits;
     * 4294967301 (2^32 + 5) would become 5.
     */
    private fun manifestMapper(
        uid: ViewableManifestUid,
        sourceOwnerUid: String,
        viewableOwnerUid: String,
        manifestUid: BinaryUid,
        version: Long,
        urn: URN,
        manifestRoot: String,
        sharedRoot: String,
        globalRoot: String,
        globalSharding: Long,
    ) = ViewableManifestModel(
        uid = uid,
        sourceOwnerUid = sourceOwnerUid,
        viewableOwnerUid = viewableOwnerUid,
        bubbleManifestUid = manifestUid,
        version = version.toInt(),
        urn = urn,
        manifestRoot = manifestRoot,
        sharedRoot = sharedRoot,
        globalRoot = globalRoot,
        globalSharding = globalSharding.toInt()
    )

    /**
     * Maps the three scene columns positionally into a ViewableSceneModel.
     */
    private fun sceneMapper(
        uid: ViewableSceneUid,
        viewableManifestUid: ViewableManifestUid,
        viewableRelativeRootPath: String
    ) =
        ViewableSceneModel(uid, viewableManifestUid, viewableRelativeRootPath)

    /**
     * content stays nullable, so pending resources come through as models with null data.
     */
    private fun resourceMapper(
        type: OTGResourceType,
        hash: OTGResourceHash,
        content: ByteArray?
    ) = OTGResourceModel(type, hash, content)
}
