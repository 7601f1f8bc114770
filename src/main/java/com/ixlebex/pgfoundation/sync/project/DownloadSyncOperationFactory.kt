/*
 * Turns each DownloadTask into the SyncOperation built by one matching builder function, for the
 * single project this factory was created for. The constructor captures the project-wide
 * collaborators once: repositories, settings, build flags, stores, the optional downloader and
 * logger, the token provider and the sync option. Each call to syncOperation then supplies the
 * Network and the optional SyncDataCollector, and one branch forwards the subset of collaborators
 * its builder needs. Lazy stores are either forced with .value while an operation is built or
 * handed on still unforced, so which task is requested first decides when such a store is first
 * created. Tasks with no branch are rejected with an IllegalArgumentException, and because the
 * class and method are open, a subclass may override syncOperation.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.AuthToken
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.aggregates.sync.aggregateSyncOperation
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.documents.sync.documentViewableTypeSyncOperation
import com.ixlebex.pgfoundation.documents.sync.folderPermissionSyncOperation
import com.ixlebex.pgfoundation.documents.sync.permittedDocumentSyncOperation
import com.ixlebex.pgfoundation.documents.sync.permittedFolderSyncOperation
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.feature.feature_settings.FeatureSettings
import com.ixlebex.pgfoundation.issues.syncCommentViewers.ggIssueCommentViewersSyncOperation
import com.ixlebex.pgfoundation.license.licensesSyncOperation
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.photos.syncStatus.ggPhotoTagSyncStatusOperation
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sheets.sync.sheetCollectionOperation
import com.ixlebex.pgfoundation.sheets.sync.sheetDisciplineSyncOperation
import com.ixlebex.pgfoundation.sheets.sync.sheetFavoriteSyncOperation
import com.ixlebex.pgfoundation.sheets.sync.sheetHistorySyncOperation
import com.ixlebex.pgfoundation.sheets.sync.sheetPermissionSyncOperation
import com.ixlebex.pgfoundation.sheets.sync.sheetSyncOperation
import com.ixlebex.pgfoundation.sheets.sync.sheetTextSyncOperation
import com.ixlebex.pgfoundation.sheets.sync.versionSetSyncOperation
import com.ixlebex.pgfoundation.sheets.syncStatus.projectDocumentsSettingsSyncOperation
import com.ixlebex.pgfoundation.sheets.syncStatus.projectSheetsSettingsSyncOperation
import com.ixlebex.pgfoundation.sync.projectSyncStatusOperation
import com.ixlebex.pgfoundation.sync.types.annotations.annotationRootSyncOperation
import com.ixlebex.pgfoundation.sync.types.annotations.layerSyncOperation
import com.ixlebex.pgfoundation.sync.types.annotations.placementSyncOperation
import com.ixlebex.pgfoundation.sync.types.annotations.surfaceSyncOperation
import com.ixlebex.pgfoundation.sync.types.assetProgressTracking.ggAssetStagesSyncOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.ggAssetPermissionsOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.ggAssetSyncOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.assetSystemCategoryStatusStepSetSyncOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.assetSystemCategoriesOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.assetSystemNodeSyncOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.assetSystemSyncOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.ggAssetCategoryStatusStepSetSyncOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.ggAssetCategoriesOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.ggAssetCustomAttributeCategoryOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.ggAssetsCustomAttributeOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.ggAssetViewableModelSyncOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.ggAssetStatusStepSetSyncOperation
import com.ixlebex.pgfoundation.sync.types.assets.goldenGate.ggAssetStatusOperation
import com.ixlebex.pgfoundation.sync.types.comments.commentsSyncOperation
import com.ixlebex.pgfoundation.sync.types.comments.unreadCommentsSyncOperation
import com.ixlebex.pgfoundation.sync.types.correspondence.CorrespondenceSyncBuilder
import com.ixlebex.pgfoundation.sync.types.correspondence.correspondenceSyncOperation
import com.ixlebex.pgfoundation.sync.types.featureflags.accountFeatureFlagsSyncOperation
import com.ixlebex.pgfoundation.sync.types.featureflags.projectFeatureFlagsSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formAttachmentSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formCommentsSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formFoldersSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formInstancesSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formLayoutActionsSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formLayoutSectionItemsSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formLayoutSectionsSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formLayoutTableColumnsSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formLayoutsSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formSectionsSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formTemplatesSyncOperation
import com.ixlebex.pgfoundation.sync.types.forms.formWeatherSyncOperation
import com.ixlebex.pgfoundation.sync.types.issues.ggIssueAttachmentSyncOperation
import com.ixlebex.pgfoundation.sync.types.issues.ggIssueCategorySyncOperation
import com.ixlebex.pgfoundation.sync.types.issues.ggIssueCommentsSyncOperation
import com.ixlebex.pgfoundation.sync.types.issues.ggIssueCustomFieldDefinitionSyncOperation
import com.ixlebex.pgfoundation.sync.types.issues.ggIssueCustomFieldMappingSyncOperation
import com.ixlebex.pgfoundation.sync.types.issues.ggIssuePermissionSyncOperation
import com.ixlebex.pgfoundation.sync.types.issues.ggIssueProjectViewersSyncOperation
import com.ixlebex.pgfoundation.sync.types.issues.ggIssueSyncOperation
import com.ixlebex.pgfoundation.sync.types.issues.ggIssueTemplatesSyncOperation
import com.ixlebex.pgfoundation.sync.types.issues.ggRootCauseSyncOperation
import com.ixlebex.pgfoundation.sync.types.links.linkSyncOperation
import com.ixlebex.pgfoundation.sync.types.location.ggLocationSyncOperation
import com.ixlebex.pgfoundation.sync.types.location.ggLocationDocumentsSyncOperation
import com.ixlebex.pgfoundation.sync.types.meetings.ggMeetingsAssigneesSyncOperation
import com.ixlebex.pgfoundation.sync.types.meetings.ggMeetingsItemsSyncOperation
import com.ixlebex.pgfoundation.sync.types.meetings.ggMeetingsParticipantsSyncOperation
import com.ixlebex.pgfoundation.sync.types.meetings.ggMeetingsSyncOperation
import com.ixlebex.pgfoundation.sync.types.meetings.ggMeetingsTopicsSyncOperation
import com.ixlebex.pgfoundation.sync.types.packages.packageAssociationSyncOperation
import com.ixlebex.pgfoundation.sync.types.packages.packageDocumentVersionCleanupSyncOperation
import com.ixlebex.pgfoundation.sync.types.packages.packageDocumentVersionSyncOperation
import com.ixlebex.pgfoundation.sync.types.packages.packageSyncOperation
import com.ixlebex.pgfoundation.sync.types.photoTags.ggPhotoTagSyncOperation
import com.ixlebex.pgfoundation.sync.types.photoTags.pgPhotoTagSyncOperation
import com.ixlebex.pgfoundation.sync.types.photos.ggPhotoPermissionSyncOperation
import com.ixlebex.pgfoundation.sync.types.photos.ggPhotoSyncOperation
import com.ixlebex.pgfoundation.sync.types.photos.ggPhotoV1SyncOperation
import com.ixlebex.pgfoundation.sync.types.progressTracking.progressTrackingSyncOperation
import com.ixlebex.pgfoundation.sync.types.relationship.relationshipSyncOperation
import com.ixlebex.pgfoundation.sync.types.relationship.relationshipSyncStatusOperation
import com.ixlebex.pgfoundation.sync.types.rfis.rfiAttachmentSyncOperation
import com.ixlebex.pgfoundation.sync.types.rfis.rfisCustomAttributesSyncOperation
import com.ixlebex.pgfoundation.sync.types.rfis.rfiExternalUsersSyncOperation
import com.ixlebex.pgfoundation.sync.types.rfis.rfisHiddenFilesSyncOperation
import com.ixlebex.pgfoundation.sync.types.rfis.rfiResponsesSyncOperation
import com.ixlebex.pgfoundation.sync.types.rfis.rfisSyncCommentsOperation
import com.ixlebex.pgfoundation.sync.types.rfis.rfisV3SyncOperation
import com.ixlebex.pgfoundation.sync.types.rfis.rfiTypesV3SyncOperation
import com.ixlebex.pgfoundation.sync.types.rfis.rfiUserMeGetSyncOperation
import com.ixlebex.pgfoundation.sync.types.rfis.rfiUsersMeSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleActivityAsigneeSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleActivitiesCommentsStatusSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleActivitiesSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleActivityCodesKeyValueSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleActivityCodesSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleDependenciesSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleSuggeestionsSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleWorkplanHandoffsSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleWorkplanPlansSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleWorkplanSettingsSyncOperation
import com.ixlebex.pgfoundation.sync.types.schedule.scheduleWorkplanTasksSyncOperation
import com.ixlebex.pgfoundation.sync.types.specs.specsSearchSyncOperation
import com.ixlebex.pgfoundation.sync.types.specs.specsSyncOperation
import com.ixlebex.pgfoundation.sync.types.submittals.ggSubmittalsV2MetaDataSyncOperation
import com.ixlebex.pgfoundation.sync.types.submittals.ggSubmittalsV2UserMeSyncOperation
import com.ixlebex.pgfoundation.sync.types.submittals.ggSubmittalsV2SyncOperation
import com.ixlebex.pgfoundation.sync.types.submittals.ggSubmittalsV2SubmittalsSyncOperation
import com.ixlebex.pgfoundation.sync.types.submittals.submittalsSyncOperation
import com.ixlebex.pgfoundation.sync.types.taskRootCause.rootCauseSyncOperation
import com.ixlebex.pgfoundation.sync.types.user.companySyncOperation
import com.ixlebex.pgfoundation.sync.types.user.forgeMappingSyncOperation
import com.ixlebex.pgfoundation.sync.types.user.userSyncOperation
import com.ixlebex.pgfoundation.sync.types.user.roleSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.sync_internal.sync.SyncOperation
import com.ixlebex.pgfoundation.viewables.sync.annotationDocumentCleanupSyncOperation
import com.ixlebex.pgfoundation.viewables.sync.viewableCleanupSyncOperation

import kotlin.Lazy

import unnamed.sheetCollectionFavoriteSyncOperation

/**
 * Generates [SyncOperation]s for a given project and different [DownloadTask]s
 */
internal open class DownloadSyncOperationFactory constructor(
    internal val globalRepository: GlobalObjectRepositoryImpl,
    private val projectUid: ProjectUid,
    private val objectRepository: ProjectObjectRepository,
    private val featureSettings: FeatureSettings,
    private val appBuildFlags: AppBuildFlags,
    private val binaryResourceDownloader: BinaryResourceDownloader? = null,
    private val keyValueStore: KeyValueStore,
    private val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    private val userFeatureFlagsStore: Lazy<UserFeatureFlagsStore>,
    private val entitlementsProvider: Lazy<EntitlementsProvider>,
    private val projectSettings: ProjectSettingsInternal,
    private val networkLogger: PgfNetworkLogger? = null,
    private val authTokenProvider: () -> AuthToken? = { null },
    private val syncOption: SyncOption? = null
) {

    // Gets its result from a single when expression over downloadTask, and each branch returns its
    // builder's result directly. The method keeps no state between calls, and network and
    // dataCollector are never stored, so one factory can build operations against different
    // networks. A null dataCollector is passed through unchanged to every builder that takes one.
    // Any task not listed falls into the final else and throws IllegalArgumentException. Because
    // that else exists, a new DownloadTask value without its own branch still compiles and fails
    // only when it is requested. If a Lazy initializer run through .value throws, the exception
    // leaves this method too.
    @Suppress("LongMethod")
    internal open fun syncOperation(network: Network, downloadTask: DownloadTask, dataCollector: SyncDataCollector?): SyncOperation {

        return when (downloadTask) {
            // The six correspondence branches share one shape and differ only in the
            // CorrespondenceSyncBuilder factory and the repository passed to it. Here threadsSync
            // is given the constructor's projectUid and corrThreadRepositoryImpl. These are the
            // only branches that pass downloadTask on to their builder. Named arguments are used,
            // so the call does not depend on the order of correspondenceSyncOperation's
            // parameters.
            DownloadTask.CORRESPONDENCE_THREADS -> {
                correspondenceSyncOperation(
                    type = CorrespondenceSyncBuilder.threadsSync(
                        projectUid, objectRepository.corrThreadRepositoryImpl
                    ),
                    downloadTask = downloadTask,
                    repository = objectRepository,
                    network = network,
                    dataCollector = dataCollector
                )
            }
            // MESSAGES pairs messagesSync with corrMessageRepositoryImpl. When adding or changing
            // a correspondence branch, keep the builder factory and the repository matched to the
            // same task, because the surrounding call is otherwise identical.
            DownloadTask.CORRESPONDENCE_MESSAGES -> {
                correspondenceSyncOperation(
                    type = CorrespondenceSyncBuilder.messagesSync(
                        projectUid, objectRepository.corrMessageRepositoryImpl
                    ),
                    downloadTask = downloadTask,
                    repository = objectRepository,
                    network = network,
                    dataCollector = dataCollector
                )
            }
            // ATTACHMENTS pairs attachmentSync with corrAttachmentsRepositoryImpl and, like its
            // siblings, passes no binaryResourceDownloader to correspondenceSyncOperation.
            DownloadTask.CORRESPONDENCE_ATTACHMENTS -> {
                correspondenceSyncOperation(
                    type = CorrespondenceSyncBuilder.attachmentSync(
                        projectUid, objectRepository.corrAttachmentsRepositoryImpl
                    ),
                    downloadTask = downloadTask,
                    repository = objectRepository,
                    network = network,
                    dataCollector = dataCollector
                )
            }
            // SETTINGS pairs settingsSync with corrSettingsRepositoryImpl, again scoped by the
            // constructor's projectUid rather than the repository's own uid.
            DownloadTask.CORRESPONDENCE_SETTINGS -> {
                correspondenceSyncOperation(
                    type = CorrespondenceSyncBuilder.settingsSync(
                        projectUid, objectRepository.corrSettingsRepositoryImpl
                    ),
                    downloadTask = downloadTask,
                    repository = objectRepository,
                    network = network,
                    dataCollector = dataCollector
                )
            }
            // TYPES pairs typesSync with corrTypesRepositoryImpl, following the same
            // named-argument pattern as the other correspondence branches.
            DownloadTask.CORRESPONDENCE_TYPES -> {
                correspondenceSyncOperation(
                    type = CorrespondenceSyncBuilder.typesSync(
                        projectUid, objectRepository.corrTypesRepositoryImpl
                    ),
                    downloadTask = downloadTask,
                    repository = objectRepository,
                    network = network,
                    dataCollector = dataCollector
                )
            }
            // NON_MEMBERS pairs nonMembersSync with corrNonMembersRepositoryImpl, and it is the
            // last of the six correspondence branches.
            DownloadTask.CORRESPONDENCE_NON_MEMBERS -> {
                correspondenceSyncOperation(
                    type = CorrespondenceSyncBuilder.nonMembersSync(
                        projectUid, objectRepository.corrNonMembersRepositoryImpl
                    ),
                    downloadTask = downloadTask,
                    repository = objectRepository,
                    network = network,
                    dataCollector = dataCollector
                )
            }
            // Comment and unread-comment tasks each need only the project repository, the network
            // and the collector, with no flag store or downloader.
            DownloadTask.COMMENT -> {
                commentsSyncOperation(objectRepository, network, dataCollector)
            }
            DownloadTask.UNREAD_COMMENTS -> {
                unreadCommentsSyncOperation(objectRepository, network, dataCollector)
            }

            // The plain SUBMITTALS builder takes no feature-flag store, unlike the four V2
            // submittal branches that follow.
            DownloadTask.SUBMITTALS -> {
                submittalsSyncOperation(objectRepository, network, dataCollector)
            }
            // Of the submittal branches, only V2 items gets binaryResourceDownloader, which may be
            // null because the constructor defaults it to null. Reading
            // projectFeatureFlagsStore.value here forces the Lazy. If no earlier call has created
            // the store, it is created now, while the operation is being built, and later reads
            // return that same instance.
            DownloadTask.GGSUBMITTALS_V2_ITEMS -> {
                ggSubmittalsV2SyncOperation(
                    objectRepository,
                    network,
                    binaryResourceDownloader,
                    dataCollector,
                    projectFeatureFlagsStore.value
                )
            }
            // Uses the same four-argument shape as GG_SUBMITTALS_V2_USER_ME, with the project flag
            // store forced through .value.
            DownloadTask.GGSUBMITTALS_V2_SUBMITTALS -> {
                ggSubmittalsV2SubmittalsSyncOperation(
                    objectRepository, network, dataCollector, projectFeatureFlagsStore.value
                )
            }
            // The only branch in the factory that passes featureSettings on to a builder. It sits
            // second in the argument list, between the repository and the network.
            DownloadTask.GGSUBMITTALS_V2_METADATA -> {
                ggSubmittalsV2MetaDataSyncOperation(
                    objectRepository,
                    featureSettings,
                    network,
                    dataCollector,
                    projectFeatureFlagsStore.value
                )
            }
            // Note the enum name here has an underscore after GG, unlike the other GGSUBMITTALS_V2
            // tasks, so a search by prefix may miss this one.
            DownloadTask.GG_SUBMITTALS_V2_USER_ME -> {
                ggSubmittalsV2UserMeSyncOperation(
                    objectRepository, network, dataCollector, projectFeatureFlagsStore.value
                )
            }
            // REFERENCE is served by linkSyncOperation, so a search for the task's own name will
            // not find the builder.
            DownloadTask.REFERENCE -> {
                linkSyncOperation(objectRepository, network, dataCollector)
            }

            // Placement forces the project flag store, while the annotation-root builder in the
            // next branch takes no store at all.
            DownloadTask.PLACEMENT -> {
                placementSyncOperation(
                    objectRepository, network, dataCollector, projectFeatureFlagsStore.value
                )
            }
            // Gets only the repository, the network and the collector.
            DownloadTask.ANNOTATION_ROOT -> {
                annotationRootSyncOperation(objectRepository, network, dataCollector)
            }

            // This builder receives no Network and no SyncDataCollector, so both of those
            // arguments to syncOperation go unused for this task. It gets only the repository and
            // the nullable downloader.
            DownloadTask.ANNOTATION_DOCUMENT_CLEANUP -> {
                annotationDocumentCleanupSyncOperation(objectRepository, binaryResourceDownloader)
            }

            // One of the widest calls here: both the project and global repositories, the nullable
            // downloader, the build flags and the forced project flag store. The arguments are
            // positional, so their order must follow sheetSyncOperation's parameter list.
            DownloadTask.GG_SHEET -> {
                sheetSyncOperation(
                    objectRepository,
                    globalRepository,
                    network,
                    binaryResourceDownloader,
                    dataCollector,
                    appBuildFlags,
                    projectFeatureFlagsStore.value
                )
            }

            // Also receives globalRepository, unlike the other sheet-related branches except
            // GG_SHEET.
            DownloadTask.SHEET_PERMISSION -> {
                sheetPermissionSyncOperation(
                    objectRepository,
                    globalRepository,
                    network,
                    dataCollector
                )
            }
            // Sheet history and version sets are the only sheet tasks besides GG_SHEET that read
            // the project flag store.
            DownloadTask.GG_SHEET_HISTORY -> {
                sheetHistorySyncOperation(
                    objectRepository,
                    network,
                    dataCollector,
                    projectFeatureFlagsStore.value
                )
            }

            // Forces projectFeatureFlagsStore.value, the same as GG_SHEET_HISTORY.
            DownloadTask.GG_VERSION_SET -> {
                versionSetSyncOperation(
                    objectRepository,
                    network,
                    dataCollector,
                    projectFeatureFlagsStore.value
                )
            }
            // The favorite, text, collection, collection-favorite and discipline branches all
            // share the three-argument shape of repository, network and collector.
            DownloadTask.GG_SHEET_FAVORITE -> {
                sheetFavoriteSyncOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // Same three-argument shape as the sheet favorite branch.
            DownloadTask.GG_SHEET_TEXT -> {
                sheetTextSyncOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // The builder's name lacks the SyncOperation suffix used by the other sheet builders,
            // but it is called the same way.
            DownloadTask.GG_SHEET_COLLECTION -> {
                sheetCollectionOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // Same three-argument shape as the other sheet branches above.
            DownloadTask.GG_SHEET_COLLECTION_FAVORITE -> {
                sheetCollectionFavoriteSyncOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // Last of the three-argument sheet branches.
            DownloadTask.GG_SHEET_DISCIPLINE -> {
                sheetDisciplineSyncOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // Builds projectDocumentsSettingsSyncOperation from both repositories, the network and
            // the collector. Unlike the sheets-settings branch below, it gets no projectSettings.
            DownloadTask.PROJECT_DOCUMENTS_SETTINGS_FAKE_SYNC_STATUS -> {
                projectDocumentsSettingsSyncOperation(
                    objectRepository,
                    globalRepository,
                    network,
                    dataCollector
                )
            }

            // One of three branches that pass projectSettings; the others are GG_RFI_USER_ME and
            // PROJECT_SYNC_STATUS. Here projectSettings comes before dataCollector.
            DownloadTask.PROJECT_SHEETS_SETTINGS -> {
                projectSheetsSettingsSyncOperation(
                    objectRepository,
                    globalRepository,
                    network,
                    projectSettings,
                    dataCollector
                )
            }

            // Eight positional arguments, including keyValueStore, the forced project flag store
            // and appBuildFlags, in that order. Since these have distinct types, reordering them
            // wrongly fails to compile rather than passing the wrong value.
            DownloadTask.GG_PERMITTED_DOCUMENT -> {
                permittedDocumentSyncOperation(
                    objectRepository,
                    globalRepository,
                    network,
                    binaryResourceDownloader,
                    dataCollector,
                    keyValueStore,
                    projectFeatureFlagsStore.value,
                    appBuildFlags
                )
            }

            // The argument order differs from the permitted-document branch: dataCollector comes
            // before binaryResourceDownloader, and the flag store comes last.
            DownloadTask.GG_PERMITTED_FOLDER -> {
                permittedFolderSyncOperation(
                    objectRepository,
                    network,
                    dataCollector,
                    binaryResourceDownloader,
                    projectFeatureFlagsStore.value
                )
            }

            // Folder permissions and SVF2 viewable types need only the repository, the network and
            // the collector.
            DownloadTask.GG_FOLDER_PERMISSION -> {
                folderPermissionSyncOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // Same three-argument shape as the folder-permission branch.
            DownloadTask.DOCUMENT_SVF2_VIEWABLE_TYPE -> {
                documentViewableTypeSyncOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // The five meeting branches, for meetings, topics, items, assignees and participants,
            // are identical apart from the builder they call.
            DownloadTask.GG_MEETINGS -> {
                ggMeetingsSyncOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // Topics, in the same three-argument meeting shape.
            DownloadTask.GG_MEETINGS_TOPICS -> {
                ggMeetingsTopicsSyncOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // Items, in the same three-argument meeting shape.
            DownloadTask.GG_MEETINGS_ITEMS -> {
                ggMeetingsItemsSyncOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // Assignees, in the same three-argument meeting shape.
            DownloadTask.GG_MEETINGS_ASSIGNEES -> {
                ggMeetingsAssigneesSyncOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // Participants, the last of the meeting branches.
            DownloadTask.GG_MEETINGS_PARTICIPANTS -> {
                ggMeetingsParticipantsSyncOperation(
                    objectRepository,
                    network,
                    dataCollector
                )
            }
            // Layer, surface and root-cause builders each take only the repository, the network
            // and the collector.
            DownloadTask.LAYER -> {
                layerSyncOperation(
                    objectRepository, network, dataCollector
                )
            }
            // Same shape as the layer branch.
            DownloadTask.SURFACE -> {
                surfaceSyncOperation(
                    objectRepository, network, dataCollector
                )
            }
            // Note this is ROOT_CAUSE, built by rootCauseSyncOperation. It is a separate task from
            // GG_ROOT_CAUSE further down, which uses ggRootCauseSyncOperation.
            DownloadTask.ROOT_CAUSE -> {
                rootCauseSyncOperation(
                    objectRepository, network, dataCollector
                )
            }
            // Passes networkLogger and syncOption. Both are nullable and default to null, and they
            // are handed over as they are. Only RELATIONSHIP_SYNC_STATUS, GG_PHOTO_TAG_SYNC_STATUS
            // and PROJECT_SYNC_STATUS receive syncOption.
            DownloadTask.RELATIONSHIP_SYNC_STATUS -> {
                relationshipSyncStatusOperation(
                    objectRepository, globalRepository, network, dataCollector, networkLogger, syncOption
                )
            }
            // appBuildFlags is placed before dataCollector in this call.
            DownloadTask.RELATIONSHIP -> {
                relationshipSyncOperation(
                    objectRepository, network, appBuildFlags, dataCollector
                )
            }
            // The user, company and role builders all get keyValueStore. Only the user builder
            // also gets the nullable downloader.
            DownloadTask.GGUSER -> {
                userSyncOperation(objectRepository, network, binaryResourceDownloader, dataCollector, keyValueStore)
            }
            // Same shape as the role branch below.
            DownloadTask.GGCOMPANY -> {
                companySyncOperation(objectRepository, network, dataCollector, keyValueStore)
            }
            // Same four arguments as the company branch.
            DownloadTask.GGROLE -> {
                roleSyncOperation(objectRepository, network, dataCollector, keyValueStore)
            }
            // Forces the project flag store via .value.
            DownloadTask.GGISSUE -> {
                ggIssueSyncOperation(
                    objectRepository,
                    network,
                    dataCollector,
                    projectFeatureFlagsStore.value
                )
            }
            // The flag is read once, when the operation is built, and that decides which builder
            // is used. A later change to the flag does not affect an operation already returned,
            // only the next call. Reading .value here also forces the Lazy store.
            DownloadTask.GG_PHOTO -> {
                if (projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.SVN_PHOTO_ENDPOINTS_V1_MIGRATION)) {
                    ggPhotoV1SyncOperation(
                        objectRepository,
                        network,
                        binaryResourceDownloader,
                        dataCollector,
                        projectFeatureFlagsStore.value
                    )
                } else {
                    // Both photo builders receive the same five arguments, so only the choice of
                    // function depends on the flag.
                    ggPhotoSyncOperation(
                        objectRepository,
                        network,
                        binaryResourceDownloader,
                        dataCollector,
                        projectFeatureFlagsStore.value
                    )
                }
            }
            // Photo permissions need only the repository, the network and the collector.
            DownloadTask.GG_PHOTO_PERMISSIONS -> {
                ggPhotoPermissionSyncOperation(objectRepository, network, dataCollector)
            }
            // Unlike most branches, the RFI builders receive projectFeatureFlagsStore as the Lazy
            // itself, not its value. Building these operations therefore does not create the
            // store. Parameter positions vary between RFI builders: here the Lazy comes second,
            // while for external users it comes last.
            DownloadTask.GG_RFI_V3_LIST -> {
                rfisV3SyncOperation(
                    objectRepository,
                    projectFeatureFlagsStore,
                    network,
                    dataCollector
                )
            }
            // The flag store is passed as a Lazy and comes last in this call.
            DownloadTask.GG_RFI_EXTERNAL_USERS -> {
                rfiExternalUsersSyncOperation(
                    objectRepository, network, dataCollector, projectFeatureFlagsStore
                )
            }
            // The trailing comma after the last argument is allowed in Kotlin and does not change
            // the call.
            DownloadTask.GG_RFI_USER_ME_SYNC -> {
                rfiUsersMeSyncOperation(
                    objectRepository, network, dataCollector, projectFeatureFlagsStore,
                )
            }
            // appBuildFlags comes before the Lazy flag store here.
            DownloadTask.GG_RFI_COMMENTS -> {
                rfisSyncCommentsOperation(
                    objectRepository,
                    network,
                    appBuildFlags,
                    projectFeatureFlagsStore,
                    dataCollector
                )
            }
            // Takes projectSettings and the Lazy flag store, in that order after the collector.
            DownloadTask.GG_RFI_USER_ME -> {
                rfiUserMeGetSyncOperation(
                    objectRepository,
                    network,
                    dataCollector,
                    projectSettings,
                    projectFeatureFlagsStore
                )
            }
            // The Lazy flag store sits between network and dataCollector in this call.
            DownloadTask.GG_RFI_CUSTOM_ATTRIBUTES -> {
                rfisCustomAttributesSyncOperation(
                    objectRepository,
                    network,
                    projectFeatureFlagsStore,
                    dataCollector
                )
            }
            // Same argument order as GG_RFI_V3_LIST: repository, Lazy store, network, collector.
            DownloadTask.GG_RFI_TYPES_V3 -> {
                rfiTypesV3SyncOperation(
                    objectRepository,
                    projectFeatureFlagsStore,
                    network,
                    dataCollector
                )
            }
            // Same argument order as GG_RFI_TYPES_V3.
            DownloadTask.GG_RFI_RESPONSES -> {
                rfiResponsesSyncOperation(
                    objectRepository,
                    projectFeatureFlagsStore,
                    network,
                    dataCollector
                )
            }
            // Gets the nullable downloader but no flag store.
            DownloadTask.GG_RFI_HIDDEN_FILES_V3 -> {
                rfisHiddenFilesSyncOperation(
                    objectRepository,
                    network,
                    binaryResourceDownloader,
                    dataCollector
                )
            }
            // Forces userFeatureFlagsStore.value, the user-scoped store rather than the project
            // one. Only this branch and GG_ISSUE_ATTACHMENTS read that store's value. LICENSE_DATA
            // receives it as a Lazy.
            DownloadTask.RFI_ATTACHMENTS -> {
                rfiAttachmentSyncOperation(
                    objectRepository,
                    appBuildFlags,
                    binaryResourceDownloader,
                    userFeatureFlagsStore.value,
                    network,
                    dataCollector
                )
            }
            // Progress tracking takes only the repository, the network and the collector.
            DownloadTask.PROGRESS_TRACKING -> {
                progressTrackingSyncOperation(objectRepository, network, dataCollector)
            }

            // Same three-argument shape as progress tracking.
            DownloadTask.GG_ROOT_CAUSE -> {
                ggRootCauseSyncOperation(objectRepository, network, dataCollector)
            }

            // Issue categories use the same three-argument shape.
            DownloadTask.GG_ISSUE_CATEGORY -> {
                ggIssueCategorySyncOperation(objectRepository, network, dataCollector)
            }

            // Custom field definitions and mappings use the same three-argument shape.
            DownloadTask.GG_ISSUE_CUSTOM_FIELD_DEFINITION -> {
                ggIssueCustomFieldDefinitionSyncOperation(
                    objectRepository, network, dataCollector
                )
            }

            // Same shape as the definition branch above.
            DownloadTask.GG_ISSUE_CUSTOM_FIELD_MAPPING -> {
                ggIssueCustomFieldMappingSyncOperation(
                    objectRepository, network, dataCollector
                )
            }

            // The downloader comes before the network in this call, and the user flag store is
            // forced here.
            DownloadTask.GG_ISSUE_ATTACHMENTS -> {
                ggIssueAttachmentSyncOperation(
                    objectRepository,
                    binaryResourceDownloader,
                    network,
                    dataCollector,
                    userFeatureFlagsStore.value
                )
            }

            // Comment viewers force the project flag store.
            DownloadTask.ISSUE_COMMENTS_VIEWERS -> {
                ggIssueCommentViewersSyncOperation(
                    objectRepository, network, dataCollector, projectFeatureFlagsStore.value
                )
            }

            // Templates use the three-argument shape.
            DownloadTask.GG_ISSUE_TEMPLATES -> {
                ggIssueTemplatesSyncOperation(objectRepository, network, dataCollector)
            }

            // The asset-system branches all use the three-argument shape of repository, network
            // and collector.
            DownloadTask.ASSET_SYSTEMS -> {
                assetSystemSyncOperation(objectRepository, network, dataCollector)
            }
            // Same three-argument asset-system shape.
            DownloadTask.ASSET_SYSTEM_NODES -> {
                assetSystemNodeSyncOperation(objectRepository, network, dataCollector)
            }
            // Same three-argument asset-system shape.
            DownloadTask.ASSET_SYSTEM_CATEGORIES -> {
                assetSystemCategoriesOperation(objectRepository, network, dataCollector)
            }
            // Same three-argument asset-system shape.
            DownloadTask.ASSET_SYSTEM_CATEGORY_STATUS_SETS -> {
                assetSystemCategoryStatusStepSetSyncOperation(objectRepository, network, dataCollector)
            }
            // Among the asset branches, only GG_ASSET gets keyValueStore and the forced project
            // flag store.
            DownloadTask.GG_ASSET -> {
                ggAssetSyncOperation(
                    objectRepository, network, dataCollector, keyValueStore, projectFeatureFlagsStore.value,
                )
            }
            // Three-argument asset shape.
            DownloadTask.GG_ASSET_CATEGORY -> {
                ggAssetCategoriesOperation(objectRepository, network, dataCollector)
            }
            // Three-argument asset shape.
            DownloadTask.GG_ASSET_STATUS -> {
                ggAssetStatusOperation(objectRepository, network, dataCollector)
            }
            // Three-argument asset shape.
            DownloadTask.GG_ASSET_CUSTOM_ATTRIBUTE -> {
                ggAssetsCustomAttributeOperation(objectRepository, network, dataCollector)
            }
            // Three-argument asset shape.
            DownloadTask.GG_ASSET_CUSTOM_ATTRIBUTE_CATEGORY -> {
                ggAssetCustomAttributeCategoryOperation(objectRepository, network, dataCollector)
            }
            // Three-argument asset shape.
            DownloadTask.GG_ASSET_STATUS_SET -> {
                ggAssetStatusStepSetSyncOperation(objectRepository, network, dataCollector)
            }
            // Three-argument asset shape.
            DownloadTask.GG_ASSET_CATEGORY_STATUS_SET -> {
                ggAssetCategoryStatusStepSetSyncOperation(
                    objectRepository, network, dataCollector
                )
            }
            // The MODEL_SYNC_RECORDS task maps to ggAssetViewableModelSyncOperation.
            DownloadTask.GG_ASSET_MODEL_SYNC_RECORDS -> {
                ggAssetViewableModelSyncOperation(objectRepository, network, dataCollector)
            }
            // Stages come from the assetProgressTracking package, but the call shape is the same.
            DownloadTask.GG_ASSET_STAGES -> {
                ggAssetStagesSyncOperation(objectRepository, network, dataCollector)
            }
            // The PG tag builder takes no flag store, while the GG tag builder in the next branch
            // forces one.
            DownloadTask.PG_PHOTO_TAG -> {
                pgPhotoTagSyncOperation(objectRepository, network, dataCollector)
            }
            // Forces the project flag store via .value.
            DownloadTask.GG_PHOTO_TAG -> {
                ggPhotoTagSyncOperation(
                    objectRepository, network, dataCollector, projectFeatureFlagsStore.value
                )
            }
            // Combines the global repository, the forced project flag store, networkLogger and
            // syncOption. The latter two may be null.
            DownloadTask.GG_PHOTO_TAG_SYNC_STATUS -> {
                ggPhotoTagSyncStatusOperation(
                    objectRepository, globalRepository, network, dataCollector,
                    projectFeatureFlagsStore.value, networkLogger, syncOption
                )
            }
            // Passes projectUid.uidString, the string form, rather than the ProjectUid itself.
            DownloadTask.ACCOUNT_FLAGS -> {
                accountFeatureFlagsSyncOperation(
                    objectRepository, network, projectUid.uidString, dataCollector
                )
            }
            // Receives no projectUid and no flag store.
            DownloadTask.PROJECT_FLAGS -> {
                projectFeatureFlagsSyncOperation(objectRepository, network, dataCollector)
            }
            // projectUid comes first, and the project flag store is forced.
            DownloadTask.GG_LOCATION -> {
                ggLocationSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    projectFeatureFlagsStore.value
                )
            }
            // projectUid comes first here as well.
            DownloadTask.GG_LOCATION_DOCUMENTS -> {
                ggLocationDocumentsSyncOperation(
                    projectUid, objectRepository, network, dataCollector
                )
            }
            // The schedule builders take the constructor's projectUid first, except
            // SCHEDULE_ACTIVITIES_COMMENTS.
            DownloadTask.SCHEDULE -> {
                scheduleSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    dataCollector
                )
            }
            // Schedule shape with projectUid first.
            DownloadTask.SCHEDULE_ACTIVITIES -> {
                scheduleActivitiesSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    dataCollector
                )
            }
            // Schedule shape with projectUid first.
            DownloadTask.SCHEDULE_DEPENDENCIES -> {
                scheduleDependenciesSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    dataCollector
                )
            }
            // Schedule shape with projectUid first.
            DownloadTask.SCHEDULE_ACTIVITY_CODES -> {
                scheduleActivityCodesSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    dataCollector
                )
            }
            // Schedule shape with projectUid first.
            DownloadTask.SCHEDULE_ACTIVITY_CODES_KEY_VALUE -> {
                scheduleActivityCodesKeyValueSyncOperation(
                    projectUid, objectRepository, network, dataCollector
                )
            }
            // The only schedule branch that does not pass projectUid.
            DownloadTask.SCHEDULE_ACTIVITIES_COMMENTS -> {
                scheduleActivitiesCommentsStatusSyncOperation(
                    objectRepository, network, dataCollector
                )
            }
            // Schedule shape with projectUid first.
            DownloadTask.SCHEDULE_ACTIVITIES_ASSIGNEES -> {
                scheduleActivityAsigneeSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    dataCollector
                )
            }
            // Schedule shape with projectUid first.
            DownloadTask.SCHEDULE_SUGGESTIONS -> {
                scheduleSuggeestionsSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    dataCollector
                )
            }
            // The four workplan branches, for settings, plans, tasks and handoffs, share the
            // schedule shape.
            DownloadTask.SCHEDULE_WORKPLAN_SETTINGS -> {
                scheduleWorkplanSettingsSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    dataCollector
                )
            }
            // Workplan shape with projectUid first.
            DownloadTask.SCHEDULE_WORKPLAN_PLANS -> {
                scheduleWorkplanPlansSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    dataCollector
                )
            }
            // Workplan shape with projectUid first.
            DownloadTask.SCHEDULE_WORKPLAN_TASKS -> {
                scheduleWorkplanTasksSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    dataCollector
                )
            }
            // Workplan shape with projectUid first.
            DownloadTask.SCHEDULE_WORKPLAN_HANDOFFS -> {
                scheduleWorkplanHandoffsSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    dataCollector
                )
            }

            // Issue permissions need only the repository, the network and the collector.
            DownloadTask.GG_ISSUE_PERMISSION -> {
                ggIssuePermissionSyncOperation(objectRepository, network, dataCollector)
            }

            // Issue comments use the same three-argument shape.
            DownloadTask.GG_ISSUE_COMMENTS -> {
                ggIssueCommentsSyncOperation(objectRepository, network, dataCollector)
            }

            // Asset permissions use the same three-argument shape.
            DownloadTask.GG_ASSET_PERMISSION -> {
                ggAssetPermissionsOperation(objectRepository, network, dataCollector)
            }

            // Like the annotation-document and package-version branches, this builder takes no
            // Network or collector. It gets the repository, the nullable downloader and
            // keyValueStore.
            DownloadTask.VIEWABLE_CLEANUP -> {
                viewableCleanupSyncOperation(
                    objectRepository,
                    binaryResourceDownloader,
                    keyValueStore
                )
            }

            // The widest call here, with ten arguments. It is the only branch that passes
            // entitlementsProvider, which goes in as a Lazy together with the Lazy project flag
            // store. Neither is forced by building the operation.
            DownloadTask.PROJECT_SYNC_STATUS -> {
                projectSyncStatusOperation(
                    objectRepository,
                    globalRepository,
                    network,
                    dataCollector,
                    projectSettings,
                    appBuildFlags,
                    entitlementsProvider,
                    projectFeatureFlagsStore,
                    networkLogger,
                    syncOption
                )
            }
            // appBuildFlags comes before the nullable downloader.
            DownloadTask.FORMS_ATTACHMENTS -> {
                formAttachmentSyncOperation(
                    objectRepository,
                    appBuildFlags,
                    binaryResourceDownloader,
                    network,
                    dataCollector
                )
            }
            // The forms comment, section and layout branches use the three-argument shape.
            DownloadTask.FORMS_COMMENTS -> {
                formCommentsSyncOperation(objectRepository, network, dataCollector)
            }
            // Three-argument forms shape.
            DownloadTask.FORMS_SECTIONS -> {
                formSectionsSyncOperation(objectRepository, network, dataCollector)
            }
            // Three-argument forms shape.
            DownloadTask.FORMS_LAYOUTS -> {
                formLayoutsSyncOperation(objectRepository, network, dataCollector)
            }
            // Three-argument forms shape.
            DownloadTask.FORMS_LAYOUT_ACTIONS -> {
                formLayoutActionsSyncOperation(objectRepository, network, dataCollector)
            }
            // Three-argument forms shape.
            DownloadTask.FORMS_LAYOUT_SECTIONS -> {
                formLayoutSectionsSyncOperation(objectRepository, network, dataCollector)
            }
            // Three-argument forms shape.
            DownloadTask.FORMS_LAYOUT_SECTION_ITEMS -> {
                formLayoutSectionItemsSyncOperation(objectRepository, network, dataCollector)
            }
            // Three-argument forms shape.
            DownloadTask.FORMS_LAYOUT_TABLE_COLUMNS -> {
                formLayoutTableColumnsSyncOperation(objectRepository, network, dataCollector)
            }
            // Templates add the nullable downloader as the third argument.
            DownloadTask.FORM_TEMPLATES -> {
                formTemplatesSyncOperation(
                    objectRepository,
                    network,
                    binaryResourceDownloader,
                    dataCollector
                )
            }
            // Three-argument forms shape.
            DownloadTask.FORM_FOLDERS -> {
                formFoldersSyncOperation(objectRepository, network, dataCollector)
            }
            // Here the downloader comes last, after dataCollector.
            DownloadTask.FORM_INSTANCES -> {
                formInstancesSyncOperation(
                    objectRepository,
                    network,
                    dataCollector,
                    binaryResourceDownloader
                )
            }
            // Three-argument forms shape.
            DownloadTask.FORM_WEATHER -> {
                formWeatherSyncOperation(objectRepository, network, dataCollector)
            }
            // Three-argument shape.
            DownloadTask.FORGE_MAPPING -> {
                forgeMappingSyncOperation(objectRepository, network, dataCollector)
            }
            // Three-argument shape.
            DownloadTask.AGGREGATES -> {
                aggregateSyncOperation(objectRepository, network, dataCollector)
            }
            // Specs and specs search both pass the nullable downloader third.
            DownloadTask.SPECS -> {
                specsSyncOperation(
                    objectRepository,
                    network,
                    binaryResourceDownloader,
                    dataCollector
                )
            }
            // Same argument list as SPECS.
            DownloadTask.SPECS_SEARCH -> {
                specsSearchSyncOperation(
                    objectRepository,
                    network,
                    binaryResourceDownloader,
                    dataCollector
                )
            }
            // Unlike the other branches, the project uid comes from
            // objectRepository.projectUid rather than the constructor's projectUid.
            // authTokenProvider is passed as the function, not its result, so a token is fetched
            // each time the operation calls it. With the default provider that call returns null.
            // userFeatureFlagsStore also goes in as a Lazy and stays uninitialised until the
            // operation reads it.
            DownloadTask.LICENSE_DATA -> {
                // Unlike the other user-store readers, this call also takes keyValueStore and
                // networkLogger.
                licensesSyncOperation(
                    projectUid = objectRepository.projectUid,
                    network = network,
                    dataCollector = dataCollector,
                    globalRepository = globalRepository,
                    authTokenProvider = authTokenProvider,
                    userFeatureFlagsStore = userFeatureFlagsStore,
                    networkLogger = networkLogger,
                    keyValueStore = keyValueStore
                )
            }
            // Package, package association and package document version use the three-argument
            // shape.
            DownloadTask.GG_PACKAGE -> {
                packageSyncOperation(
                    objectRepository, network, dataCollector
                )
            }
            // Three-argument package shape.
            DownloadTask.GG_PACKAGE_ASSOCIATION -> {
                packageAssociationSyncOperation(
                    objectRepository, network, dataCollector
                )
            }
            // Three-argument package shape.
            DownloadTask.GG_PACKAGE_DOCUMENT_VERSION -> {
                packageDocumentVersionSyncOperation(
                    objectRepository, network, dataCollector
                )
            }
            // This builder receives only the repository.
            DownloadTask.CLEAN_PACKAGE_DOCUMENT_VERSION -> {
                packageDocumentVersionCleanupSyncOperation(
                    objectRepository
                )
            }
            // projectUid comes first in this call.
            DownloadTask.ISSUE_PROJECT_VIEWERS -> {
                ggIssueProjectViewersSyncOperation(
                    projectUid,
                    objectRepository,
                    network,
                    dataCollector
                )
            }
            else -> throw IllegalArgumentException("$downloadTask was not expected to be handled internally")
        }
    }
}
