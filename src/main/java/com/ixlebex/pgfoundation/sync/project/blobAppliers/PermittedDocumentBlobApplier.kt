/*
 * Applies a project's document sync response and works out which binaries to download for it.
 * saveResponse clears on overwrite, drops non-conforming documents, and derives download settings
 * before saving. It can also write version attributes, approval status and V2 documents before it
 * saves and deletes documents. extractBinaries turns each current document into zero, one or two
 * download entries: a viewable manifest, or a source file plus an optional PDF manifest. The
 * lifecycle hooks bracket a sync. onSyncStarted prepares caches and may apply a header fix,
 * onSyncSuccess runs cleanups guarded by per-project keys, and onSyncFinished clears caches.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.BuildFlag
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.documents.sync.DocumentResponseSerializer
import com.ixlebex.pgfoundation.documents.sync.DownloadSettingHelper
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.models.documents.SVF2ViewableTypeCategory
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.time
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.admin.models.project.ProjectListModel
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionAttribute
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.models.extensions.toCustomAttributeDefinitionList
import com.ixlebex.pgfoundation.models.extensions.toDocument
import com.ixlebex.pgfoundation.models.extensions.toDocumentV2
import com.ixlebex.pgfoundation.models.extensions.toFileVersionApprovalStatus
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeHeaders
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.network.getIdentityAcceptEncodingHeaders
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.StringUtils
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.viewables.bubbleManifestUrlForUrn
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.ConformingStatus
import com.ixlebex.pgfoundation.wire_internal.models.documents.DocumentJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.DownloadableResourceType

private const val TAG = "PermittedDocumentSync"

/**
 * A null keyValueStore means the header fix never runs, and the bubble cleanup runs only while the
 * file-type flag is on. A null binaryResourceDownloader makes the bubble cleanup delete nothing.
 * appBuildFlag defaults to null, which turns off the attribute, approval status and V2 writes.
 */
class PermittedDocumentBlobApplier(
  private val globalObjectRepository: GlobalObjectRepositoryImpl,
  private val objectRepository: ProjectObjectRepository,
  override val binaryResourceDownloader: BinaryResourceDownloader?,
  private val projectFeatureFlagsStore: ProjectFeatureFlagsStore,
  private val keyValueStore: KeyValueStore?,
  private val appBuildFlag: AppBuildFlags? = null
) :
  BlobApplier<GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>>,
  BinariesDownloadable<GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>> {

  override val serializer =
    DocumentResponseSerializer()
  /**
   * Its folder settings cache is filled in onSyncStarted and cleared in onSyncFinished; a separate
   * setting cache is cleared at the end of each saveResponse.
   */
  private val downloadSettingHelper = DownloadSettingHelper(objectRepository, binaryResourceDownloader)

  /**
   * Read once, when the applier is built, so a later flag change does not reach toBinaryData in
   * this instance; onSyncSuccess reads the flag again on its own.
   */
  private val svf2FileTypeEnabled = projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_FILE_TYPES_SYNC)

  /**
   * Upper-case file extensions whose documents are downloaded as viewables. saveResponse fills it
   * from the viewable type repository and toBinaryData reads it. It is only ever added to, so
   * entries from earlier responses remain.
   */
  private val svf2FileTypes = mutableSetOf<String>()

  override fun saveResponse(response: GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>) {
    // The clear happens before filtering, so non-conforming documents in an overwrite response are
    // gone locally afterwards as well.
    if (response.overwrite) {
      Logging.debug("PermittedDocumentSync", "Deleting all Documents due to overwrite flag")
      objectRepository.internalDocumentRepository.deleteAll()
    }
    // Only the current models are filtered; deleted uids pass through unchanged and are still
    // deleted.
    val updatedResponse = filterUnwantedDocuments(response)
    val docModels = updatedResponse.current.models.lazyMap { json -> json.toDocument() }
    val deletedDocuments = updatedResponse.deleted.uids

    // Get downloadSetting for each document that synced down
    downloadSettingHelper.deriveDownloadSettingForBinaries(docModels)

    // Filled before queueBinaries runs, so toBinaryData can choose between viewable and source
    // file by extension. While the set stays empty, toBinaryData falls back to the resource type
    // sent by the server.
    if(svf2FileTypeEnabled) {
      val fileTypesList = objectRepository.internalDocumentViewableTypeRepository.all().list().filter { it.category == SVF2ViewableTypeCategory.FILE_TYPE }.map { it.name }
      svf2FileTypes.addAll(fileTypesList)
    }

    // Queue binaries for download
    queueBinaries(updatedResponse)

    // Runs only when appBuildFlag is non-null and both build flags are enabled. Each document
    // gives one attribute row per custom attribute on its included version, keyed by version uid,
    // with the document uid as lineageId. For example, two documents with three and zero
    // attributes give three rows.
    if (appBuildFlag != null && appBuildFlag.isEnabled(BuildFlag.CUSTOM_ATTRIBUTE_IN_FILES) &&
        appBuildFlag.isEnabled(BuildFlag.DEV_DB)) {
      val fileVersionAttributesList = updatedResponse.current.models.lazyMap {
          documentJson ->
        documentJson.includedVersion.customAttributes.map {
            attributeJson ->
          FileVersionAttribute(
            versionUid = documentJson.includedVersion.uid,
            lineageId = documentJson.uid,
            attributeUid = attributeJson.attributUid,
            attributeValue = attributeJson.value
          )
        }
      }.flatten()

      val customAttributeDefinitionList = updatedResponse.current.models.lazyMap {
          json -> json.toCustomAttributeDefinitionList()
      }.flatten()

      // Only versions with a non-null approval status produce a row; documents without one
      // contribute nothing.
      val fileVersionApprovalStatusList = updatedResponse.current.models.filter {
          fileVersion -> fileVersion.includedVersion.approvalStatus != null
      }.lazyMap { json -> json.toFileVersionApprovalStatus() }

      objectRepository.internalFileVersionApprovalStatusRepository.saveFromServer(fileVersionApprovalStatusList)
      objectRepository.internalFileVersionAttributeRepository.saveFromServer(fileVersionAttributesList)
      objectRepository.internalFileCustomAttributeDefinitionRepository.saveFromServer(customAttributeDefinitionList)
      // After the saves, the uids from the deleted list are used to remove attribute rows,
      // approval status rows and V2 documents.
      objectRepository.internalFileVersionAttributeRepository.delete(deletedDocuments.map { it.id })
      objectRepository.internalFileVersionApprovalStatusRepository.delete(deletedDocuments.map { it.id })
      objectRepository.internalDocumentRepositoryV2.saveFromServer(updatedResponse.current.models.lazyMap { model -> model.toDocumentV2() })
      objectRepository.internalDocumentRepositoryV2.delete(deletedDocuments.map { it.id })
    }

    // Save them after external file paths computed based on their downloadSetting
    objectRepository.internalDocumentRepository.saveFromServer(docModels)

    // This delete follows the save, so a uid listed in both current and deleted ends up removed.
    objectRepository.internalDocumentRepository.delete(deletedDocuments.map { it.id })

    // Clear cache once downloadSettings are computed and save
    downloadSettingHelper.clearSettingCache()
  }

  /**
   * single() throws unless exactly one project list entry matches projectUid. The scopes are
   * joined with commas, so ["s1", "s2"] becomes "s1,s2", and an empty scope list gives an empty
   * header value.
   */
  private fun acmScopesHeadersForProject(projectUid: ProjectUid): RequestHeaders.Headers {
    val projectScope: String = globalObjectRepository.internalProjectListRepository.getByUid(projectUid).single()
        .projectScope.joinToString(",")
    return RequestHeaders.Headers.Builder()
      .addHeader(ForgeHeaders.ACM_CHECK_GROUPS, "true")
      .addHeader(ForgeHeaders.ACM_SCOPES, projectScope)
      .build()
  }

  /**
   * Builds the download entries for one document. Every entry shares one status, derived from the
   * download settings of the document and of its parent folder. Each also takes the document uid
   * as owner and its version number as revision.
   */
  private fun toBinaryData(json: DocumentJson, additionalRequestHeaders: RequestHeaders.Headers? = null, environment: ForgeAPIEnvironment, region: ForgeRegion, projectUid: ProjectUid): List<BinariesDownloadable.ExtractedBinary> {
    val downloadables = mutableListOf<BinariesDownloadable.ExtractedBinary>()
    val downloadStatus = downloadSettingHelper.getInitialDownloadStatus(
        documentUid = json.uid.uidString,
        folderUid = json.parentFolderUid.uidString)
    // With the file-type flag on and a non-empty type set, the server's resource type is ignored.
    // The text after the storage key's last dot is upper-cased and looked up, so "a/b/plan.dwg"
    // gives "DWG". A key with no dot is used whole. Otherwise the server value is used, and an
    // unrecognised value becomes null, which produces no entries.
    val resourceTypeFromServer = if (svf2FileTypeEnabled && svf2FileTypes.isNotEmpty()) {
      val fileType = json.includedVersion.storageObjectKey.substringAfterLast(".").uppercase()
      if (svf2FileTypes.contains(fileType)) {
        DownloadableResourceType.VIEWABLE
      } else {
        DownloadableResourceType.SOURCE_FILE
      }
    } else {
      json.includedVersion.downloadableResourceType.enumValueOrNull()
    }

    // A viewable yields only its manifest, and only after derivatives have succeeded and a bubble
    // URN exists; otherwise nothing is downloaded for it.
    if (resourceTypeFromServer == DownloadableResourceType.VIEWABLE && json.includedVersion.overallDerivativeState == DocumentDerivativeState.SUCCESS && json.includedVersion.bubbleUrn != null) {
      val url = bubbleManifestUrlForUrn(
        bubbleUrn = json.includedVersion.bubbleUrn!!,
        environment = environment,
        region = region
      )
      // Stored as bubble.json under a sub-path named by the version number, so version 4 gives
      // sub-path "4".
      downloadables.add(
        BinariesDownloadable.ExtractedBinary(
          downloadUrl = url,
          projectBinaryFilePath = ProjectBinaryFilePath(
            binaryFilename = "bubble.json",
            subPathString = json.includedVersion.versionNumber.toString()
          ),
          ownerId = json.uid.uidString,
          revision = json.includedVersion.versionNumber,
          type = BinaryType.DOCUMENT_BUBBLE_MANIFEST,
          status = downloadStatus,
          userCreatedAt = json.createdAt,
          headers = additionalRequestHeaders
        )
      )
    // fdx files are not downloaded as source files
    } else if (resourceTypeFromServer == DownloadableResourceType.SOURCE_FILE && json.includedVersion.mimeType != "application/vnd.autodesk.fdx") {
      // The source file is fetched from a signed-url endpoint built from the environment suffixes,
      // the project uid and the URL-encoded decoded version URN.
      val device = environment.domainSuffix
      val api = environment.serviceSuffix
      val versionUrl = StringUtils.urlencode(json.includedVersion.urn.asDecoded)
      // The environment suffixes pick the host and service path, e.g. empty suffixes give
      // developer.api.evrinex.com/dm/v3/....
      val urlString = "https://developer$device.api.evrinex.com/dm$api/v3/projects/" +
        "$projectUid/versions/$versionUrl/signed-url?inline=false"
      // Stored at the storage object key path with no extra request headers, unlike the manifest
      // entries, which carry additionalRequestHeaders.
      downloadables.add(
        BinariesDownloadable.ExtractedBinary(
          downloadUrl = urlString,
          projectBinaryFilePath = ProjectBinaryFilePath(json.includedVersion.storageObjectKey),
          ownerId = json.uid.uidString,
          revision = json.includedVersion.versionNumber,
          type = BinaryType.DOCUMENT,
          status = downloadStatus,
          userCreatedAt = json.createdAt
        )
      )

      // A source file gets a PDF manifest as a second entry when checkForMarkupViewer passes. The
      // !! on bubbleUrn relies on that check having tested it for null.
      if (checkForMarkupViewer(json.includedVersion)) {
        val bubbleUrl = bubbleManifestUrlForUrn(
          bubbleUrn = json.includedVersion.bubbleUrn!!,
          environment = environment,
          region = region
        )
        downloadables.add(
          BinariesDownloadable.ExtractedBinary(
            downloadUrl = bubbleUrl,
            projectBinaryFilePath = ProjectBinaryFilePath(
              binaryFilename = "bubble.json",
              subPathString = json.includedVersion.versionNumber.toString(),
            ),
            ownerId = json.uid.uidString,
            revision = json.includedVersion.versionNumber,
            type = BinaryType.PDF_BUBBLE_MANIFEST,
            status = downloadStatus,
            userCreatedAt = json.createdAt,
            headers = additionalRequestHeaders
          )
        )
      }
    }
    // Empty when the resource type is null, a viewable is not ready, or the source file is an fdx
    // file.
    return downloadables
  }

  private fun checkForMarkupViewer(includedVersion: DocumentJson.DocumentVersionJson): Boolean {
    // Needs a bubble URN and leaves the storage key test to DocumentModel.
    return includedVersion.bubbleUrn != null && DocumentModel.checkForMarkupViewer(includedVersion.storageObjectKey)
  }

  override fun extractBinaries(
    response: GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment,
    region: ForgeRegion
  ): List<BinariesDownloadable.ExtractedBinary> {
    // Worked out once per response and shared by every document's manifest entries, so the project
    // lookup happens at most once per call.
    val additionalHeaders =
      if (projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ADD_ACM_SCOPES_HEADER)) {
        acmScopesHeadersForProject(projectUid)
      } else {
        null
      }

    // Applies no conformance filter of its own; saveResponse passes the already filtered response
    // to queueBinaries.
    return response.current.models.flatMap { json -> toBinaryData(json, additionalHeaders, environment, region, projectUid) }
  }

  override fun onSyncStarted() {
    // Prepared at the start of a sync, before any response is saved.
    downloadSettingHelper.initFolderSettingsCache()

    // Ensure the headers we add to any requests we make when adding documents match the
    // headers we add to the documents record when they are stored from the server.
    if (projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ADD_ACM_SCOPES_HEADER)) {
      addAcmScopesHeaders()
    }
  }

  override fun onSyncSuccess() {
    downloadSettingHelper.deleteOrphanedDocumentsSetting()

    // Flip the Pending Manifest flag for all the Documents in the Project.
    if (projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_UPLOAD_FILE_IN_FILES)){
      objectRepository.internalDocumentRepository.setPendingForPdfManifest()
    }

    // One key per project, so the cleanup is tracked separately for each project.
    val key = "BubbleManifestFix-${objectRepository.projectUid}"

    // Clean up source binaries replaced by viewables once per project; always runs when SVF2 file types sync is enabled
    val svf2FileTypeEnabled = projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_FILE_TYPES_SYNC)
    // With the flag off, a missing store counts the same as a key that is already written.
    if ((!svf2FileTypeEnabled) && (keyValueStore == null || keyValueStore.hasKey(key))) {
      Logging.debug("PermittedDocumentSync", "Bubble fix already applied, not doing anything.")
      return
    }
    Logging.time("Applying bubble fix", tag = "PermittedDocumentSync") {
      // sourceFileBinariesToDelete picks the rows and the downloader deletes them; with a null
      // downloader nothing is deleted here.
      val toDelete =
        objectRepository.binaryDataRepository.sourceFileBinariesToDelete().list()

      Logging.debug(
        "PermittedDocumentSync",
        "Deleting ${toDelete.size} binaries that have been replaced by viewables"
      )

      binaryResourceDownloader?.deleteBinaries(toDelete)
    }
    // Written after the cleanup even if the downloader was null; with a null store nothing is
    // recorded.
    keyValueStore?.putInt(key, 1)
  }

  override fun onSyncFinished() {
    // Trigger download setting refresh if current Project's documents metadata restriction has changed.
    downloadSettingHelper.onDocumentsMetadataChanged(objectRepository.projectUid)
    // Cleared only after the metadata change check has run.
    downloadSettingHelper.clearFolderSettingsCache()
    // Invalidated once this sync has changed the stored documents.
    objectRepository.filesNavigationRepository.invalidateFolderDocumentsMap()
  }

  private fun addAcmScopesHeaders() {
    // One key per project: once it is written, later syncs skip the header update for that
    // project.
    val key = "acmScopesHeaderFix-${objectRepository.projectUid}"
    if (keyValueStore == null || keyValueStore.hasKey(key)) {
      Logging.debug("PermittedDocumentSync", "ACM scopes headers fix already applied, not doing anything.")
      return
    }

    Logging.time("Applying ACM scopes headers fix", tag = "PermittedDocumentSync") {
      val acmScopesHeaders = acmScopesHeadersForProject(objectRepository.projectUid)
      // Keeps two header sets, the scope headers alone and the same headers plus the identity
      // accept-encoding headers, and passes each to setHeadersByTypes.
      val acmScopesAndIdentityAcceptEncodingHeaders = RequestHeaders.Headers.Builder(acmScopesHeaders)
        .addHeaders(getIdentityAcceptEncodingHeaders())
        .build()

      // update for all resource types without regard to whether or not values are out of date
      objectRepository.binaryDataRepository.setHeadersByTypes(
        headers = acmScopesHeaders,
        withAcceptEncodingHeaders = acmScopesAndIdentityAcceptEncodingHeaders,
        types = BinaryType.dsResourceTypes
      )
    }

    // The early return above smart-casts keyValueStore to non-null. The key is written only after
    // the update completes, so if the update throws, the next sync tries again.
    keyValueStore.putInt(key, 1)
  }

  // Filter out all the Non Conforming Documents
  private fun filterUnwantedDocuments(
    response: GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>
  ): GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>> {
    val currentResponse = response.current
    // Documents with a null or unrecognised conformingStatus are kept; only NON_CONFORMING is
    // dropped. The response is copied, so the deleted list and the other fields stay as received.
    val updatedCurrentModels =
      response.current.models.filter { it.includedVersion.conformingStatus?.enumValueOrNull() != ConformingStatus.NON_CONFORMING }
    return response.copy(current = currentResponse.copy(models = updatedCurrentModels))
  }
}
