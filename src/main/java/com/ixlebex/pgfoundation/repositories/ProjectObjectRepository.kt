/*
 * Builds and caches, for one project, the repositories and stores that sit on the project's
 * SQLDelight database (pgDatabase) and on a second dev database reached through
 * devDatabaseProvider. Most members are Kotlin lazy properties whose blocks capture constructor
 * parameters such as pgDatabase, so a repository and the lazies it reads come into existence in
 * the order callers first touch them, not in declaration order. Many repositories share one
 * download sync state object and receive the push consumer provider as a function rather than a
 * consumer. Getters near the end forward to those lazies under interface types. Stores add
 * themselves to a disposables set when built, the init block adds the feature flag store when it
 * is disposable, and dispose() disposes whatever was registered.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.sync.repositories.PushOperationStateRepository
import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.LockedMutableSet
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.domain.sqldelight.QueryObservation
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.ProjectFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.utility.FileSystem
import kotlin.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import com.ixlebex.pgfoundation.BuildFlag
import com.ixlebex.pgfoundation.attachments_internal.repositories.AttachmentRepositoryImpl
import com.ixlebex.pgfoundation.binarydata_internal.repositories.OrphanDataRepositoryImpl
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.admin_internal.CompanyStoreImpl
import com.ixlebex.pgfoundation.feature.admin_internal.MemberStoreImpl
import com.ixlebex.pgfoundation.feature.admin_internal.RoleStoreImpl
import com.ixlebex.pgfoundation.feature.admin_internal.UserStoreImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.CompanyRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.RoleRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.UserRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.UserRoleRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.AnnotationRootRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.CalibrationRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.LayerRepository
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.LinkRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.PdfManifestRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.PlacementRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.SurfaceRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets.CustomAttributeHelperImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetBulkRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetCategoryStatusStepSetRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetCustomAttributeCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetCustomAttributeRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetFiltersRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetPermissionsRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetStageRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetStatusRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetStatusStepSetRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetSystemCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetSystemCategoryStatusStepSetRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetSystemNodeRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetSystemRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetViewableModelRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.util.AssetsPreferences
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceAttachmentsRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceMessageRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceNonMembersRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceSettingsRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceThreadRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceTypesRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.DocumentRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.DocumentRepositoryV2
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.DocumentSVF2ViewableTypeRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FileCustomAttributeDefinitionRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FileVersionApprovalStatusRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FileVersionAttributeRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FilesNavigationRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FolderDocumentDownloadSettingRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FolderPermissionRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FolderRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.UploadFileRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormFieldValueRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormFileRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormFolderRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormInstanceRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormLayoutActionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormLayoutRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormLayoutSectionItemRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormLayoutSectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormLayoutTableColumnRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormSectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableRowRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableValueRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTemplatePermissionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTemplateRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormWeatherRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueAssigneeRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueCommentViewerRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueCustomFieldDefinitionRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueCustomFieldMappingRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueCustomFieldRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssuePermissionRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueProjectViewerRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueTemplateRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueTypeRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueWatcherRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGRootCauseCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGRootCauseRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.IssueBoundAnnotationRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.IssuePinRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.IssuePlacementRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.IssueStatusOrderRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.TaskRootCauseCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.TaskRootCauseRepositoryImpl
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingAssigneeRepositoryImpl
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingItemRepositoryImpl
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingParticipantRepositoryImpl
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingRepositoryImpl
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingTopicRepositoryImpl
import com.ixlebex.pgfoundation.feature.packages_internal.impl.repositories.PackageAssociationRepositoryImpl
import com.ixlebex.pgfoundation.feature.packages_internal.impl.repositories.PackageDocumentVersionRepositoryImpl
import com.ixlebex.pgfoundation.feature.packages_internal.impl.repositories.PackageRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.GGPhotoPermissionRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.GGPhotoRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.GGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.MockGGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.MockPGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.PGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.PhotoRepositoryImpl
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiCustomAttributePossibleValuesRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiCustomAttributeRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiDisciplineRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiHiddenFilesRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiRepositoryImplV3
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiResponseRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiStatusOrderRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiTypeV3RepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiUserMeRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiUserRelationshipRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiUserRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleActivityAssigneeRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleActivityCodesKeyValueRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleActivityCodesRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleActivityRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleDependenciesRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleSuggestionLogRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleWorkplanHandoffsRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleWorkplanPlanRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleWorkplanSettingsRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleWorkplanTaskRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetCollectionFavoriteRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetCollectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetDisciplineRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetFavoriteRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetHistoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetPermissionRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetTagRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetTextRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.VersionSetRepositoryImpl
import com.ixlebex.pgfoundation.feature.specs_internal.impl.repositories.SpecificationSearchWordDataRepositoryImpl
import com.ixlebex.pgfoundation.feature.specs_internal.impl.repositories.SpecificationsRepositoryImpl
import com.ixlebex.pgfoundation.feature.specs_internal.impl.repositories.SpecificationsSearchRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalAttachmentRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalCommentRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalCustomResponseRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalCustomTypeRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalItemActivityLogRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalItemRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalItemTypeRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalResponseRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalRolesRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalSpecRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalStatusRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalStepRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalTaskRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalUserMeRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalV2AttachmentRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalV2ItemRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.SubmittalFileGroupRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.SubmittalItemRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.SubmittalPackageRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.SubmittalReviewRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.SubmittalReviewResponseRepositoryImpl
import com.ixlebex.pgfoundation.issues.IssueUserCommentsDataSource
import com.ixlebex.pgfoundation.repositories.progressTracking.PTActivityRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTActivityTypeRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectBoundAnnotationRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectProgressRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectTypeRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTPermissionRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTProgressLogRepositoryImpl
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedDocumentModelRepositoryImpl
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedSheetSearchModelRepositoryImpl
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedSheetTagModelRepositoryImpl
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyViewedSheetModelRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase
import com.ixlebex.pgfoundation.sqldelight.projectdev.PGProjectDevDatabase
import com.ixlebex.pgfoundation.sync_internal.repositories.ProjectSyncBlobsRepositoryImpl
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin.CompanyStore
import com.ixlebex.pgfoundation.feature.admin.MemberStore
import com.ixlebex.pgfoundation.feature.admin.RoleStore
import com.ixlebex.pgfoundation.feature.admin.UserStore
import com.ixlebex.pgfoundation.feature.forms.repositories.FormCommentsRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFieldValueRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFileRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFolderRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutActionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutTableColumnRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableDataRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableRowRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableValueRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplatePermissionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormWeatherRepository
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormCommentsRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableDataRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueProjectViewerRepository
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageAssociationRepository
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageDocumentVersionRepository
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiTypeRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecificationSearchWordDataRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsSearchRepository
import com.ixlebex.pgfoundation.feature.attachments.repositories.AttachmentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderDocumentDownloadSettingRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderPermissionRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.UploadFileRepository
import com.ixlebex.pgfoundation.feature.flags.repositories.ProjectFeatureFlagsRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCommentViewerRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssuePermissionRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos_internal.GGPhotoPermissionRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiResponseRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityAssigneeRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesKeyValueRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleDependenciesRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanHandoffsRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanSettingsRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectBoundAnnotationRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectProgressRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.CalibrationRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.PdfManifestRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.SurfaceRepository
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentSVF2ViewableTypeRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.TaskRootCauseCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.TaskRootCauseRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetCollectionFavoriteRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetCollectionRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetDisciplineRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetFavoriteRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetHistoryRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetPermissionRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetTagRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetTextRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.VersionSetRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalPackageRepository
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemNodeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetViewableModelRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotosSyncStateRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalAttachmentRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCommentRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomTypeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemActivityLogRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemTypeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalSpecRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStatusRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalV2AttachmentRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalFileGroupRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalReviewRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalReviewResponseRepository
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetBulkRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetPermissionsRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStageRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.correspondence.repositories.CorrespondenceRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingAssigneeRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingItemRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingTopicRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiCategoryRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiDisciplineRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiHiddenFilesRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiStatusOrderRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRelationshipRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRoleRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueAssigneeRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldDefinitionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldMappingRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTemplateRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueWatcherRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.IssueBoundAnnotationRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.IssuePinRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTActivityRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTActivityTypeRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectTypeRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTPermissionRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTProgressLogRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyViewedSheetModelRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedDocumentModelRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedSheetSearchModelRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedSheetTagModelRepository
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository

/**
 * Holds the project-scoped dependencies and the repositories and stores that it creates lazily.
 */
class ProjectObjectRepository internal constructor(
    val projectUid: ProjectUid,
    pgDatabase: PGProjectDatabase,
    globalObjectRepository: GlobalObjectRepository,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val binaryDataModelConsumerProvider: () -> BinaryDataModelConsumer,
    devDatabaseProvider: () -> PGProjectDevDatabase,
    val projectFeatureFlagStore: () -> ProjectFeatureFlagsStore,
    val userFeatureFlagsStore: Lazy<UserFeatureFlagsStore>,
    private val appBuildFlags: AppBuildFlags,
    val projectType: ProjectType,
    private val localizer: Localizer,
    internal val network: Network,
    internal val projectSettings: ProjectSettingsInternal,
    currentDateTimeProvider: () -> AbsoluteDateTime = { AbsoluteDateTime.now() },
    private val keyValueStore: KeyValueStore,
    private val ioDispatcher: CoroutineDispatcher,
    private val entitlementsProvider: EntitlementsProvider,
    private val pgfNetworkLogger: PgfNetworkLogger?,
    internal val projectFeatureFlagsRepositoryImpl: ProjectFeatureFlagsRepositoryImpl,
    val fileSystem: FileSystem
) : StoreDisposable {

    // Like the other by lazy members, this block runs once, on the first read, and the result is
    // cached for the life of this object. It captures the constructor parameter pgDatabase, which
    // is not kept as a property, so these lambdas are the only later route to the database.
    // Kotlin's default lazy is synchronized, so two threads reading at once still get a single
    // instance.
    internal val internalTaskRootCauseRepository : TaskRootCauseRepositoryImpl by lazy {
        TaskRootCauseRepositoryImpl(projectUid, pgDatabase.taskRootCauseQueries)
    }
    // Wraps only taskRootCauseCategoryQueries for this projectUid. It receives no push consumer
    // provider or sync state repository, unlike the comment and issue repositories below.
    internal val internalTaskRootCauseCategoryRepository : TaskRootCauseCategoryRepositoryImpl by lazy {
        TaskRootCauseCategoryRepositoryImpl(projectUid, pgDatabase.taskRootCauseCategoryQueries)
    }
    // Reading this builds internalDownloadSyncStateRepository, declared further down; with lazy
    // properties textual order does not matter. The rule is that no chain of lazies may read back
    // into itself while still initializing: a synchronized Kotlin lazy that re-enters on the same
    // thread runs its block again and recurses until the stack overflows. Here the file system is
    // combined with two query sets from the same database.
    private val internalProjectSyncBlobsRepository : ProjectSyncBlobsRepositoryImpl by lazy {
        ProjectSyncBlobsRepositoryImpl(projectUid, fileSystem, pgDatabase.projectSyncBlobQueries, pgDatabase.blobQueries, internalDownloadSyncStateRepository)
    }

    /**
     * projectFeatureFlagStore() and network.forgeEnvironment are evaluated once, when this
     * block first runs, and the results are held by the repository. The push consumer provider is
     * passed as a function, so the consumer is looked up at push time and may be null.
     */
    internal val internalCommentRepository : CommentRepositoryImpl by lazy {
        // Receives both the comment and comment draft query sets. It gets the same shared
        // internalDownloadSyncStateRepository as the calibration, link and issue repositories, so
        // all of them work against one download state object for this project.
        CommentRepositoryImpl(
            projectUid,
            pushOperationConsumerProvider,
            pgDatabase.commentQueries,
            pgDatabase.commentDraftQueries,
            network.forgeEnvironment,
            projectFeatureFlagStore(),
            internalDownloadSyncStateRepository
        )
    }
    // Built from a single query set. Nothing in this class reads it except the
    // unreadCommentsCountRepository getter, so it is created only when that getter is first used.
    internal val internalUnreadCommentsCountRepository : UnreadCommentsCountRepositoryImpl by lazy {
        UnreadCommentsCountRepositoryImpl(
            projectUid,
            pgDatabase.unreadCommentsCountQueries
        )
    }
    // The first read builds a chain: internalLinkRepository, sheetRepository,
    // pdfManifestRepository (which itself reads documentRepository), documentRepository and the
    // shared sync state. The result is exposed both as annotationRepository and as
    // internalAnnotationRepository, so the issue, pin and progress tracking repositories that read
    // internalAnnotationRepository all share this one object. Layer, surface, calibration and
    // annotation root data are read through raw query sets, not through the sibling repositories
    // declared next, so building placements does not build those repositories.
    internal val internalPlacementRepository : PlacementRepositoryImpl by lazy {
        PlacementRepositoryImpl(projectUid, pushOperationConsumerProvider,
            pgDatabase.placementQueries, pgDatabase.annotationCompositeQueries,
            pgDatabase.calibrationQueries,
            internalLinkRepository, sheetRepository, pdfManifestRepository,
            pgDatabase.layerQueries, pgDatabase.surfaceQueries, documentRepository,
            pgDatabase.annotationRootQueries,
            internalDownloadSyncStateRepository, entitlementsProvider
        )
    }

    // Created only when read directly. The placement repository reads annotationRootQueries on its
    // own, so building placements does not create this object.
    internal val annotationRootRepository : AnnotationRootRepositoryImpl by lazy {
        AnnotationRootRepositoryImpl(
            projectUid,
            pgDatabase.annotationRootQueries
        )
    }
    // Declared with the concrete type and has no public getter in this class, so only module code
    // reaches it, through this internal property.
    internal val layerRepository : LayerRepository by lazy {
        LayerRepository(projectUid, pgDatabase.layerQueries)
    }
    // Outside the module it is seen only through surfaceRepository, which narrows the type to
    // SurfaceRepository.
    internal val internalSurfaceRepository : SurfaceRepositoryImpl by lazy {
        SurfaceRepositoryImpl(projectUid, pgDatabase.surfaceQueries)
    }
    // Receives the same push consumer provider and shared sync state repository as the placement
    // repository. The placement repository does not read this object; it works on
    // calibrationQueries directly.
    internal val internalCalibrationRepository : CalibrationRepositoryImpl by lazy {
        CalibrationRepositoryImpl(
            projectUid,
            pushOperationConsumerProvider,
            pgDatabase.calibrationQueries,
            internalDownloadSyncStateRepository
        )
    }
    // The projectFeatureFlagsStore passed here is the public property near the end of the class,
    // whose getter calls projectFeatureFlagStore() on every read. Because this block runs only
    // once, the link repository keeps whatever store that call returned at the first read. Compare
    // the document repository below, which receives the provider function itself.
    internal val internalLinkRepository : LinkRepositoryImpl by lazy {
        LinkRepositoryImpl(
            projectUid,
            pushOperationConsumerProvider,
            pgDatabase.linkQueries,
            projectFeatureFlagsStore,
            internalDownloadSyncStateRepository
        )
    }

    // Reads documentRepository, a getter that resolves to internalDocumentRepository, so building
    // this builds the document repository too. It is also built as part of
    // internalPlacementRepository.
    internal val internalPdfManifestRepository : PdfManifestRepositoryImpl by lazy {
        PdfManifestRepositoryImpl(
            projectUid,
            pushOperationConsumerProvider,
            pgDatabase.pdfManifestQueries,
            documentRepository
        )
    }
    // The sheet, tag and history repositories each read pgDatabase.sheetCompositeQueries next to
    // their own query set. This one also receives the localizer, as the collection and discipline
    // repositories do.
    internal val internalSheetRepository : SheetRepositoryImpl
    by lazy { SheetRepositoryImpl(projectUid, pushOperationConsumerProvider,
        pgDatabase.sheetQueries, pgDatabase.sheetCompositeQueries, localizer
    ) }
    // Same shape as the sheet repository, minus the localizer.
    internal val internalSheetTagRepository : SheetTagRepositoryImpl
    by lazy { SheetTagRepositoryImpl(projectUid, pushOperationConsumerProvider,
        pgDatabase.sheetTagQueries, pgDatabase.sheetCompositeQueries
    ) }
    // Same constructor shape as the tag repository above, over sheetHistoryQueries.
    internal val internalSheetHistoryRepository : SheetHistoryRepositoryImpl
    by lazy { SheetHistoryRepositoryImpl(projectUid, pushOperationConsumerProvider,
        pgDatabase.sheetHistoryQueries, pgDatabase.sheetCompositeQueries
    ) }
    // Takes only the version set query set; no composite queries and no localizer.
    internal val internalVersionSetRepository : VersionSetRepositoryImpl
    by lazy { VersionSetRepositoryImpl(projectUid, pushOperationConsumerProvider,
        pgDatabase.versionSetQueries
    ) }
    // Takes no push consumer provider, unlike the sheet, tag and history repositories above. The
    // collection favorites repository that follows does take one.
    internal val internalSheetCollectionRepository : SheetCollectionRepositoryImpl
    by lazy { SheetCollectionRepositoryImpl(projectUid,
        pgDatabase.sheetCollectionQueries, pgDatabase.sheetCompositeQueries, localizer
    ) }
    // Here and in internalSheetFavoriteRepository the sync state repository comes before the query
    // set. These arguments are positional, so keep this order when editing either constructor.
    internal val internalSheetCollectionFavoriteRepository : SheetCollectionFavoriteRepositoryImpl
    by lazy { SheetCollectionFavoriteRepositoryImpl(projectUid, pushOperationConsumerProvider,
        internalDownloadSyncStateRepository,
        pgDatabase.sheetCollectionFavoriteQueries
    ) }
    // Same wiring as the collection favorites above, over sheetFavoriteQueries.
    internal val internalSheetFavoriteRepository : SheetFavoriteRepositoryImpl
    by lazy { SheetFavoriteRepositoryImpl(projectUid, pushOperationConsumerProvider,
        internalDownloadSyncStateRepository,
        pgDatabase.sheetFavoriteQueries
    ) }
    // Takes the push consumer provider and the sheet text query set only.
    internal val internalSheetTextRepository : SheetTextRepositoryImpl
    by lazy { SheetTextRepositoryImpl(projectUid, pushOperationConsumerProvider,
        pgDatabase.sheetTextQueries
    ) }
    // Takes the project id and one query set; no push consumer, localizer or sync state.
    internal val internalSheetPermissionRepository : SheetPermissionRepositoryImpl
    by lazy { SheetPermissionRepositoryImpl(projectUid, pgDatabase.sheetPermissionQueries) }
    // Exposed as searchTextRepository. No other repository in this class depends on it.
    internal val internalSearchTextRepository : SearchTextRepositoryImpl
    by lazy { SearchTextRepositoryImpl(projectUid, pgDatabase.searchTextQueries) }
    // Takes the localizer, as the sheet and sheet collection repositories do.
    internal val internalSheetDisciplineRepository : SheetDisciplineRepositoryImpl
    by lazy { SheetDisciplineRepositoryImpl(projectUid, pgDatabase.sheetDisciplineQueries, localizer) }

    // Here the provider function projectFeatureFlagStore is passed, not its result, so when the
    // store is obtained is up to DocumentRepositoryImpl. It reads folderQueries as well as
    // document queries, the same set the folder repository wraps.
    internal val internalDocumentRepository : DocumentRepositoryImpl
    by lazy { DocumentRepositoryImpl(projectUid,
        pgDatabase.documentQueries, pgDatabase.folderQueries, pgDatabase.documentCompositeQueries, localizer, projectFeatureFlagStore) }
    // Calls devDatabaseProvider() once for each of its two query sets. The first read of this
    // property is the point where the dev database is requested on this path.
    // filesNavigationRepository reads it only when both the CUSTOM_ATTRIBUTE_IN_FILES and DEV_DB
    // build flags are on.
    internal val internalDocumentRepositoryV2: DocumentRepositoryV2
            by lazy { DocumentRepositoryV2(projectUid,
                devDatabaseProvider().documentV2Queries,
                devDatabaseProvider().documentCompositeV2Queries
            )
            }
    // One instance is handed to both filesNavigationRepository and
    // internalFolderPermissionRepository.
    internal val internalFolderRepository : FolderRepositoryImpl
    by lazy { FolderRepositoryImpl(projectUid, pgDatabase.folderQueries) }
    // The third argument is chosen once, at first read. With CUSTOM_ATTRIBUTE_IN_FILES and DEV_DB
    // both enabled it is the V2 repository. If either is off, for example DEV_DB off, it is null:
    // the && stops at the first false, the lazy V2 property is never read, and devDatabaseProvider
    // is not called. Flags that change afterwards do not affect an instance already built.
    internal val filesNavigationRepository : FilesNavigationRepositoryImpl
            by lazy { FilesNavigationRepositoryImpl(internalFolderRepository, internalDocumentRepository,
                if (appBuildFlags.isEnabled(BuildFlag.CUSTOM_ATTRIBUTE_IN_FILES) && appBuildFlags.isEnabled(
                        BuildFlag.DEV_DB)) internalDocumentRepositoryV2 else null,
                localizer) }
    // Also handed to internalUploadFileRepository, so reading uploadFileRepository builds this
    // too.
    internal val internalDocumentViewableTypeRepository : DocumentSVF2ViewableTypeRepositoryImpl
    by lazy {
        DocumentSVF2ViewableTypeRepositoryImpl(
            projectUid,
            pgDatabase.documentSVF2ViewableTypeQueries
        )
    }
    // The five submittal repositories from here to internalSubmittalFileGroupRepository each take
    // only projectUid and one query set. No other member of this class reads any of them; each is
    // reached through its own getter.
    internal val internalSubmittalPackageRepository : SubmittalPackageRepositoryImpl
    by lazy { SubmittalPackageRepositoryImpl(projectUid, pgDatabase.submittalPackageQueries) }
    internal val internalSubmittalItemRepository : SubmittalItemRepositoryImpl
    by lazy { SubmittalItemRepositoryImpl(projectUid, pgDatabase.submittalItemQueries) }
    internal val internalSubmittalReviewResponseRepository : SubmittalReviewResponseRepositoryImpl
    by lazy { SubmittalReviewResponseRepositoryImpl(projectUid, pgDatabase.submittalReviewResponseQueries) }
    internal val internalSubmittalReviewRepository : SubmittalReviewRepositoryImpl
    by lazy { SubmittalReviewRepositoryImpl(projectUid, pgDatabase.submittalReviewQueries) }
    internal val internalSubmittalFileGroupRepository : SubmittalFileGroupRepositoryImpl
    by lazy { SubmittalFileGroupRepositoryImpl(projectUid, pgDatabase.submittalFileGroupQueries) }

    // Reads both gGSubmittalItemQueries and gGSubmittalV2ItemQueries, plus the composite queries,
    // the shared sync state and the provider function projectFeatureFlagStore rather than a
    // resolved store. The V2 item repository below wraps gGSubmittalV2ItemQueries on its own; the
    // two objects do not reference each other.
    internal val internalGGSubmittalItemRepository : GGSubmittalItemRepositoryImpl
            by lazy { GGSubmittalItemRepositoryImpl(projectUid,
                pgDatabase.gGSubmittalItemQueries,
                pgDatabase.gGSubmittalV2ItemQueries,
                pgDatabase.gGSubmittalCompositeQueries,
                internalDownloadSyncStateRepository,
                projectFeatureFlagStore
            ) }
    // Has no public getter in this class and is not a dependency of any other member, so it is
    // reached only through this internal property.
    internal val internalGGSubmittalV2ItemRepository : GGSubmittalV2ItemRepositoryImpl
    by lazy {
        GGSubmittalV2ItemRepositoryImpl(projectUid, pgDatabase.gGSubmittalV2ItemQueries)
    }
    // Private, so callers reach it only through ggSubmittalAttachmentRepository. It shares
    // gGSubmittalCompositeQueries with the item and V2 attachment repositories.
    private val internalGGSubmittalAttachmentRepository : GGSubmittalAttachmentRepositoryImpl
    by lazy { GGSubmittalAttachmentRepositoryImpl(
        projectUid, pgDatabase.gGSubmittalAttachmentQueries, pgDatabase.gGSubmittalCompositeQueries
    ) }
    // Same constructor shape as the attachment repository above, over the V2 attachment query set.
    internal val internalGGSubmittalV2AttachmentRepository : GGSubmittalV2AttachmentRepositoryImpl
    by lazy { GGSubmittalV2AttachmentRepositoryImpl(
        projectUid,
        pgDatabase.gGSubmittalV2AttachmentQueries,
        pgDatabase.gGSubmittalCompositeQueries
    ) }
    // Each of the single query submittal repositories from here through
    // internalGGSubmittalCustomTypeRepository is independent: none reads another lazy, so its
    // first read builds only itself.
    internal val internalGGSubmittalCommentRepository : GGSubmittalCommentRepositoryImpl
    by lazy { GGSubmittalCommentRepositoryImpl(projectUid, pgDatabase.gGSubmittalCommentQueries) }
    internal val internalGGSubmittalSpecRepository : GGSubmittalSpecRepositoryImpl
    by lazy { GGSubmittalSpecRepositoryImpl(projectUid, pgDatabase.gGSubmittalSpecQueries) }
    internal val internalGGSubmittalItemTypeRepository : GGSubmittalItemTypeRepositoryImpl
    by lazy { GGSubmittalItemTypeRepositoryImpl(projectUid, pgDatabase.gGSubmittalItemTypeQueries) }
    internal val internalGGSubmittalResponseRepository : GGSubmittalResponseRepositoryImpl
    by lazy { GGSubmittalResponseRepositoryImpl(projectUid, pgDatabase.gGSubmittalResponseQueries) }
    internal val internalGGSubmittalStatusRepository : GGSubmittalStatusRepositoryImpl
    by lazy { GGSubmittalStatusRepositoryImpl(projectUid, pgDatabase.gGSubmittalStatusQueries) }
    internal val internalGGSubmittalRolesRepository : GGSubmittalRolesRepositoryImpl
    by lazy { GGSubmittalRolesRepositoryImpl(projectUid, pgDatabase.gGSubmittalRolesQueries) }
    internal val internalGGSubmittalUserMeRepository : GGSubmittalUserMeRepositoryImpl
    by lazy { GGSubmittalUserMeRepositoryImpl(projectUid, pgDatabase.gGSubmittalUserMeQueries) }
    internal val internalGGSubmittalCustomResponseRepository : GGSubmittalCustomResponseRepositoryImpl
    by lazy { GGSubmittalCustomResponseRepositoryImpl(projectUid, pgDatabase.gGSubmittalCustomResponseQueries) }
    internal val internalGGSubmittalCustomTypeRepository : GGSubmittalCustomTypeRepositoryImpl
    by lazy { GGSubmittalCustomTypeRepositoryImpl(projectUid, pgDatabase.gGSubmittalCustomTypeQueries) }

    // Unlike the others in this group, it receives the network object and relationshipRepository.
    // Reading that getter builds internalRelationshipRepository, so the first read of the activity
    // log also creates the relationship repository and its own download sync state instance.
    internal val internalGGSubmittalItemActivityLogRepository : GGSubmittalItemActivityLogRepositoryImpl
            by lazy {
                GGSubmittalItemActivityLogRepositoryImpl(
                    projectUid,
                    network,
                    pgDatabase.gGSubmittalActivityLogQueries,
                    pgDatabase.gGSubmittalV2ItemQueries,
                    pgDatabase.gGSubmittalCompositeQueries,
                    relationshipRepository
                )
            }

    // Takes only projectUid and the step query set.
    internal val internalGGSubmittalStepRepository : GGSubmittalStepRepositoryImpl
    by lazy {
        GGSubmittalStepRepositoryImpl(
            projectUid,
            pgDatabase.gGSubmittalStepQueries
        )
    }

    // Takes only projectUid and the task query set.
    internal val internalGGSubmittalTaskRepository : GGSubmittalTaskRepositoryImpl
    by lazy {
        GGSubmittalTaskRepositoryImpl(
            projectUid,
            pgDatabase.gGSubmittalTaskQueries
        )
    }

    // Has no public getter and no other member depends on it; it is reached only through this
    // internal property.
    internal val userOrGroupAssociationRepository : UserOrGroupAssociationRepository
    by lazy { UserOrGroupAssociationRepository(projectUid, pgDatabase.userOrGroupAssociationQueries) }

    // This is the sync state object most repositories share. It goes by three names: this
    // property, projectDownloadSyncStateRepository and photoSyncStateRepository. All three resolve
    // to this one cached instance, so state written through one name is visible through the
    // others.
    internal val internalDownloadSyncStateRepository : ProjectDownloadSyncStateRepositoryImpl
            by lazy { ProjectDownloadSyncStateRepositoryImpl(projectUid, pgDatabase.downloadSyncStateQueries) }

    // GG_ASSETS_FTS and ASSETS_SYSTEMS are evaluated at this first read, each through its own
    // projectFeatureFlagStore() call, and are then fixed for this instance; a flag turned on later
    // is not seen by it. AssetsPreferences gets five functions over keyValueStore (put and get for
    // Boolean, remove, put and get for Long) together with projectUid. Building this also builds
    // internalAssetSystemNodeRepository and the shared sync state. pgfNetworkLogger may be null
    // and is passed through as is.
    internal val internalAssetRepository : AssetRepositoryImpl
            by lazy { AssetRepositoryImpl(projectUid,
                pgDatabase.assetQueries,
                pgDatabase.assetSystemQueries,
                pgDatabase.assetCompositeQueries,
                pgDatabase.assetFTSQueries,
                pushOperationConsumerProvider,
                localizer,
                pgDatabase.assetListsQueries,
                pgDatabase.assetCountsQueries,
                pgDatabase.assetFTSListsQueries,
                pgDatabase.assetWithSystemsListsQueries,
                internalAssetSystemNodeRepository,
                pgDatabase.assetWithSystemsCountsQueries,
                projectDownloadSyncStateRepository,
                projectFeatureFlagStore().booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_ASSETS_FTS),
                projectFeatureFlagStore().booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS),
                AssetsPreferences.create(
                    projectUid,
                    keyValueStore::putBoolean,
                    { key, default -> keyValueStore.getBoolean(key, default) },
                    keyValueStore::remove,
                    keyValueStore::putLong,
                    { key -> keyValueStore.getLong(key) }
                ),
                pgfNetworkLogger
            ) }
    // Read by both the asset repository and internalAssetSystemRepository, so both hold the same
    // node repository instance.
    internal val internalAssetSystemNodeRepository : AssetSystemNodeRepositoryImpl
    by lazy { AssetSystemNodeRepositoryImpl(projectUid, pgDatabase.assetSystemNodeQueries) }
    private val assetSystemCategoryStatusSetRepository: AssetSystemCategoryStatusStepSetRepositoryImpl
    by lazy { AssetSystemCategoryStatusStepSetRepositoryImpl(
        projectUid,
        localizer,
        pgDatabase.assetSystemCategoryStatusSetQueries
    ) }
    // This is the status set repository that internalAssetSystemRepository receives.
    internal val internalAssetSystemCategoryStatusSetRepository: AssetSystemCategoryStatusStepSetRepositoryImpl
            by lazy { AssetSystemCategoryStatusStepSetRepositoryImpl(
                projectUid,
                localizer,
                pgDatabase.assetSystemCategoryStatusSetQueries
            ) }
    // Its first read builds six other asset lazies (status step set, system category status set,
    // status, category, system category and system node) plus the shared sync state. The localizer
    // comes second here, before the query sets; these arguments are positional.
    internal val internalAssetSystemRepository : AssetSystemRepositoryImpl
            by lazy { AssetSystemRepositoryImpl(projectUid,
                localizer,
                pgDatabase.assetSystemQueries,
                pgDatabase.assetWithSystemsCountsQueries,
                pgDatabase.assetWithSystemsListsQueries,
                internalAssetStatusStepSetRepository,
                internalAssetSystemCategoryStatusSetRepository,
                internalAssetStatusRepository,
                internalAssetCategoryRepository,
                internalAssetSystemCategoryRepository,
                internalAssetSystemNodeRepository,
                pushOperationConsumerProvider,
                internalDownloadSyncStateRepository
            ) }
    // Exposed under the name assetViewableModelsRepository, which differs from this property's
    // name, so search by type when tracing its uses.
    internal val internalAssetModelsRepository : AssetViewableModelRepositoryImpl
    by lazy { AssetViewableModelRepositoryImpl(projectUid,
        pgDatabase.assetModelSyncRecordQueries, pgDatabase.assetCompositeQueries
    ) }
    // Shares assetCompositeQueries with the asset, model and category repositories. The asset
    // system and filters repositories each take this same instance.
    internal val internalAssetStatusRepository : AssetStatusRepositoryImpl
    by lazy { AssetStatusRepositoryImpl(projectUid,
        pgDatabase.assetStatusQueries, pgDatabase.assetCompositeQueries
    ) }
    // Read directly by the system and filters repositories, and through assetCategoryRepository by
    // the bulk repository, so all three use one instance.
    internal val internalAssetCategoryRepository : AssetCategoryRepositoryImpl
    by lazy {
        AssetCategoryRepositoryImpl(
            projectUid,
            pgDatabase.assetCategoryQueries,
            pgDatabase.assetCompositeQueries
        )
    }

    /**
     * One stateless helper shared by the asset repositories of this project; built on first read.
     */
    private val customAttributesHelper: CustomAttributesHelper by lazy {
        // internalAssetFiltersRepository does not use this shared helper; it builds its own
        // CustomAttributeHelperImpl inline.
        CustomAttributeHelperImpl()
    }
    // Read by the asset system and filters repositories.
    internal val internalAssetSystemCategoryRepository : AssetSystemCategoryRepositoryImpl
    by lazy { AssetSystemCategoryRepositoryImpl(projectUid, pgDatabase.assetSystemCategoryQueries) }
    // Receives the shared customAttributesHelper. The filters repository receives this repository,
    // but paired with its own helper instance.
    internal val internalAssetCustomAttributeRepository : AssetCustomAttributeRepositoryImpl
    by lazy { AssetCustomAttributeRepositoryImpl(
        projectUid, pgDatabase.assetCustomAttributeQueries, customAttributesHelper
    ) }
    // Takes only projectUid and one query set.
    internal val internalAssetCustomAttributeCategoryRepository : AssetCustomAttributeCategoryRepositoryImpl
    by lazy { AssetCustomAttributeCategoryRepositoryImpl(
        projectUid, pgDatabase.assetCustomAttributeCategoryQueries
    ) }
    // The localizer comes last here, after the query set. This instance is read by the system
    // repository and, through assetStatusStepSetRepository, by the bulk repository.
    internal val internalAssetStatusStepSetRepository : AssetStatusStepSetRepositoryImpl
    by lazy { AssetStatusStepSetRepositoryImpl(projectUid, pgDatabase.assetStatusStepSetQueries, localizer) }
    // Takes only projectUid and one query set.
    internal val internalAssetCategoryStatusStepSetRepository : AssetCategoryStatusStepSetRepositoryImpl
    by lazy { AssetCategoryStatusStepSetRepositoryImpl(
        projectUid, pgDatabase.assetCategoryStatusStepSetQueries
    ) }
    // Wraps assetUserPermissionQueries only.
    internal val internalAssetPermissionsRepository : AssetPermissionsRepositoryImpl
    by lazy { AssetPermissionsRepositoryImpl(projectUid, pgDatabase.assetUserPermissionQueries) }
    // The last argument is a bound function reference to graphForLocations on
    // internalGGLocationRepository. The receiver is evaluated when this block runs, so building
    // the filters repository also builds the location repository, and every later call goes to
    // that instance.
    private val internalAssetFiltersRepository : AssetFiltersRepositoryImpl
            by lazy { AssetFiltersRepositoryImpl(projectUid,
                pgDatabase.assetFilterQueries,
                internalAssetStatusRepository,
                internalAssetCategoryRepository,
                internalAssetSystemCategoryRepository,
                CustomAttributeHelperImpl(),
                internalAssetCustomAttributeRepository,
                localizer,
                internalGGLocationRepository::graphForLocations
            ) }
    // Receives getters (assetRepository, assetCategoryRepository, relationshipRepository,
    // projectDownloadSyncStateRepository, assetStatusStepSetRepository) rather than the internal
    // properties; each getter returns the same cached lazy, so no second instance is made. It
    // takes no projectUid of its own. It does get customAttributesHelper and the custom attribute
    // query set directly.
    private val internalAssetBulkRepository : AssetBulkRepositoryImpl
            by lazy {
                AssetBulkRepositoryImpl(
                    assetRepository,
                    assetCategoryRepository,
                    relationshipRepository,
                    pgDatabase.assetBulkOperationsQueries,
                    pgDatabase.assetCustomAttributeQueries,
                    customAttributesHelper,
                    pushOperationConsumerProvider,
                    localizer,
                    projectDownloadSyncStateRepository,
                    assetStatusStepSetRepository
                )
            }
    // The push consumer provider and the localizer come after the query set in this constructor, a
    // different order from the asset system repository.
    internal val internalAssetStageRepository : AssetStageRepositoryImpl
    by lazy { AssetStageRepositoryImpl(
        projectUid, pgDatabase.assetStageQueries, pushOperationConsumerProvider, localizer
    ) }

    // Receives this whole ProjectObjectRepository as repository. The reference leaves the object
    // only when this lazy runs, which is after construction, because the init block below does not
    // read geoMapRepository.
    private val internalGeoMapRepository : GeoMapRepositoryImpl
            by lazy { GeoMapRepositoryImpl(projectUid,
                repository = this, pgDatabase.geoMapEntityQueries
            ) }
    // The type is inferred as GGLocationRepositoryImpl. The filters repository holds a bound
    // reference into this instance, and locationRepository narrows its type.
    internal val internalGGLocationRepository by lazy {
        GGLocationRepositoryImpl(
            projectUid,
            pgDatabase.gGLocationQueries
        )
    }
    // Receives the provider function projectFeatureFlagStore, not a store taken at this point.
    internal val internalLocationDocumentRepository by lazy {
        LocationDocumentRepositoryImpl(
            projectUid,
            pgDatabase.locationDocumentQueries,
            projectFeatureFlagStore
        )
    }

    // Reads corrMessageQueries as well as its thread queries. corrMessageRepositoryImpl wraps the
    // same message query set separately.
    internal val corrThreadRepositoryImpl by lazy {
        CorrespondenceThreadRepositoryImpl(
            projectUid,
            pgDatabase.corrThreadQueries,
            pgDatabase.corrMessageQueries
        )
    }
    // Takes only projectUid and the message query set.
    internal val corrMessageRepositoryImpl by lazy {
        CorrespondenceMessageRepositoryImpl(
            projectUid,
            pgDatabase.corrMessageQueries
        )
    }
    // Takes only projectUid and the attachment query set.
    internal val corrAttachmentsRepositoryImpl by lazy {
        CorrespondenceAttachmentsRepositoryImpl(
            projectUid,
            pgDatabase.corrAttachmentQueries
        )
    }
    // The settings, types and non-members repositories each wrap a single query set.
    internal val corrSettingsRepositoryImpl by lazy {
        CorrespondenceSettingsRepositoryImpl(
            projectUid,
            pgDatabase.corrSettingsQueries
        )
    }
    internal val corrTypesRepositoryImpl by lazy {
        CorrespondenceTypesRepositoryImpl(
            projectUid,
            pgDatabase.corrTypeQueries
        )
    }
    internal val corrNonMembersRepositoryImpl by lazy {
        CorrespondenceNonMembersRepositoryImpl(
            projectUid,
            pgDatabase.corrNonMemberQueries
        )
    }
    // Combines the six correspondence repositories above by named arguments. Only this aggregate
    // gets the push consumer provider, and it is private, reached through
    // correspondenceRepository. The six parts are internal, so module code can also reach them
    // directly, bypassing the aggregate.
    private val internalCorrespondenceRepository by lazy {
        CorrespondenceRepositoryImpl(
            threadRepositoryImpl = corrThreadRepositoryImpl,
            messageRepositoryImpl = corrMessageRepositoryImpl,
            attachmentsRepositoryImpl = corrAttachmentsRepositoryImpl,
            settingsRepositoryImpl = corrSettingsRepositoryImpl,
            typesRepositoryImpl = corrTypesRepositoryImpl,
            nonMembersRepositoryImpl = corrNonMembersRepositoryImpl,
            pushOperationConsumerProvider = pushOperationConsumerProvider
        )
    }

    // Every meeting repository here except the assignee one receives the push consumer provider,
    // passed last.
    internal val internalMeetingRepository: MeetingRepositoryImpl by lazy {
        MeetingRepositoryImpl(
            projectUid,
            pgDatabase.meetingQueries,
            pushOperationConsumerProvider
        )
    }
    // Same shape as the meeting repository, over meetingTopicQueries.
    internal val internalMeetingTopicRepository: MeetingTopicRepositoryImpl by lazy {
        MeetingTopicRepositoryImpl(
            projectUid,
            pgDatabase.meetingTopicQueries,
            pushOperationConsumerProvider
        )
    }
    // Takes no push consumer provider, unlike its meeting siblings.
    internal val internalMeetingAssigneeRepository: MeetingAssigneeRepositoryImpl by lazy {
        MeetingAssigneeRepositoryImpl(projectUid, pgDatabase.meetingAssigneeQueries)
    }
    // Same shape as the meeting repository, over meetingItemQueries.
    internal val internalMeetingItemRepository: MeetingItemRepositoryImpl by lazy {
        MeetingItemRepositoryImpl(
            projectUid,
            pgDatabase.meetingItemQueries,
            pushOperationConsumerProvider
        )
    }
    // Same shape as the meeting repository, over meetingParticipantQueries.
    internal val internalMeetingParticipantRepository: MeetingParticipantRepositoryImpl by lazy {
        MeetingParticipantRepositoryImpl(
            projectUid,
            pgDatabase.meetingParticipantQueries,
            pushOperationConsumerProvider
        )
    }

    // Receives the RFI query sets, attachmentQueries, the raw downloadSyncStateQueries and the
    // shared sync state repository, the current user store from globalObjectRepository, and the
    // provider function projectFeatureFlagStore. The last argument is the attachmentRepository
    // getter, so building this also builds internalAttachmentRepository and, through it, the
    // orphan data repository.
    internal val internalRfiV3Repository: RfiRepositoryImplV3 by lazy {
        RfiRepositoryImplV3(
            projectUid,
            pushOperationConsumerProvider,
            pgDatabase.rfiV3Queries,
            pgDatabase.rfiSelectedDisciplineQueries,
            pgDatabase.rfiSelectedCategoryQueries,
            pgDatabase.downloadSyncStateQueries,
            pgDatabase.rfiUserMeQueries,
            globalObjectRepository.currentUserStore,
            pgDatabase.rfiTypeV3Queries,
            pgDatabase.rfiUserRelationshipQueries,
            pgDatabase.rfiResponseQueries,
            pgDatabase.attachmentQueries,
            projectFeatureFlagStore,
            pgDatabase.rfiCustomAttributeQueries,
            pgDatabase.rfiCustomAttributePossibleValuesQueries,
            pgDatabase.rfiCustomAttributeSelectedValueQueries,
            internalDownloadSyncStateRepository,
            attachmentRepository
        )
    }
    // rfiSelectedCategoryQueries is also handed to the V3 repository; that object and this one
    // each hold the query set independently.
    internal val internalRfiCategoryRepository: RfiCategoryRepositoryImpl by lazy {
        RfiCategoryRepositoryImpl(
            projectUid,
            pgDatabase.rfiSelectedCategoryQueries
        )
    }
    // rfiSelectedDisciplineQueries is also handed to the V3 repository, independently of this
    // object.
    internal val internalRfiDisciplineRepository: RfiDisciplineRepositoryImpl by lazy {
        RfiDisciplineRepositoryImpl(
            projectUid,
            pgDatabase.rfiSelectedDisciplineQueries
        )
    }
    // Reads internalUserRepository, so building it also builds the project user repository, which
    // holds globalObjectRepository. It also gets the raw downloadSyncStateQueries.
    internal val internalRfiUserMeRepository: RfiUserMeRepositoryImpl by lazy {
        RfiUserMeRepositoryImpl(
            projectUid,
            pgDatabase.rfiUserMeQueries,
            pgDatabase.downloadSyncStateQueries,
            internalUserRepository,
            projectFeatureFlagStore
        )
    }
    // Reads external RFI users and the user composite queries, plus internalUserRepository.
    internal val internalRfiUserRepository: RfiUserRepositoryImpl by lazy {
        RfiUserRepositoryImpl(
            projectUid,
            pgDatabase.rfiExternalUserQueries,
            pgDatabase.userCompositeQueries,
            internalUserRepository,
            pgDatabase.rfiCompositeQueries
        )
    }
    // Besides the hidden files query set it receives an error query set and the RFI composite
    // queries.
    internal val internalRfiHiddenFilesRepository: RfiHiddenFilesRepositoryImpl by lazy {
        RfiHiddenFilesRepositoryImpl(
            projectUid,
            pgDatabase.rfiHiddenFilesQueries,
            pgDatabase.rfiCompositeQueries,
            pgDatabase.rfiHiddenFilesErrorQueries,
        )
    }
    // Wraps the same three custom attribute query sets that the V3 repository receives.
    internal val internalRfiCustomAttributeRepository: RfiCustomAttributeRepositoryImpl by lazy {
        RfiCustomAttributeRepositoryImpl(
            projectUid,
            pgDatabase.rfiCustomAttributeQueries,
            pgDatabase.rfiCustomAttributePossibleValuesQueries,
            pgDatabase.rfiCustomAttributeSelectedValueQueries
        )
    }
    private val internalRfiCustomAttributePossibleValuesRepository: RfiCustomAttributePossibleValuesRepositoryImpl by lazy {
        RfiCustomAttributePossibleValuesRepositoryImpl(
            projectUid,
            pgDatabase.rfiCustomAttributePossibleValuesQueries
        )
    }
    // Wraps rfiUserRelationshipQueries, a set the V3 and response repositories also read directly.
    internal val internalRfiUserRelationshipRepository : RfiUserRelationshipRepositoryImpl by lazy {
        RfiUserRelationshipRepositoryImpl(
            projectUid,
            pgDatabase.rfiUserRelationshipQueries
        )
    }
    // Takes only projectUid and the status order query set.
    internal val internalRfiStatusOrderRepository: RfiStatusOrderRepositoryImpl by lazy {
        RfiStatusOrderRepositoryImpl(
            projectUid,
            pgDatabase.rfiStatusOrderQueries
        )
    }

    // Binary Data team
    internal val binaryDataRepository: BinaryDataRepository by lazy {
        // Built with named arguments. It has no public getter, so it is reached only through this
        // internal property.
        BinaryDataRepository(
            projectUid = projectUid,
            binaryDataQueries = pgDatabase.binaryDataQueries,
            binaryDataCompositeQueries = pgDatabase.binaryDataCompositeQueries
        )
    }

    // Builds its own ProjectDownloadSyncStateRepositoryImpl over downloadSyncStateQueries instead
    // of receiving internalDownloadSyncStateRepository, so it holds a separate instance of that
    // class. It is read through relationshipRepository by the submittal activity log, asset bulk
    // and workplan task repositories.
    internal val internalRelationshipRepository: RelationshipRepositoryImpl by lazy {
        RelationshipRepositoryImpl(
            projectUid,
            pushOperationConsumerProvider,
            pgDatabase.relationshipEntityQueries,
            ProjectDownloadSyncStateRepositoryImpl(projectUid, pgDatabase.downloadSyncStateQueries),
            projectFeatureFlagStore
        )
    }

    /**
     * Takes no projectUid. It sees only what pushOperationStateQueries on this project database
     * returns.
     */
    internal val operationStateRepository: PushOperationStateRepository by lazy(OperationStateRepositoryProvider(pgDatabase))

    // Private and reached through photoRepository. It takes no push consumer provider, unlike
    // internalGGPhotoRepository.
    private val internalPhotoRepository: PhotoRepositoryImpl by lazy {
        PhotoRepositoryImpl(
            projectUid = projectUid,
            photoQueries = pgDatabase.photoQueries
        )
    }

    // currentDateTimeProvider defaults to AbsoluteDateTime.now(). All four recent activity
    // repositories receive the same provider, so passing a fixed lambda to the constructor makes
    // all of them see the same fixed time.
    val recentlyUsedDocumentRepository: RecentlyUsedDocumentModelRepository by lazy {
        RecentlyUsedDocumentModelRepositoryImpl(
            projectUid, pgDatabase.recentLocalActivityDocumentQueries, currentDateTimeProvider)
    }

    // Private; reached through recentlyViewedSheetModelRepository.
    private val internalRecentlyViewedSheetModelRepository: RecentlyViewedSheetModelRepositoryImpl by lazy {
        RecentlyViewedSheetModelRepositoryImpl(
            projectUid, pgDatabase.recentLocalActivitySheetQueries, currentDateTimeProvider)
    }

    // Same shape as the document one above, over the sheet search query set.
    val recentlyUsedSheetSearchRepository: RecentlyUsedSheetSearchModelRepository by lazy {
        RecentlyUsedSheetSearchModelRepositoryImpl(
            projectUid, pgDatabase.recentLocalActivitySheetSearchQueries, currentDateTimeProvider)
    }

    // Same shape again, over the sheet tag query set.
    val recentlyUsedSheetTagRepository: RecentlyUsedSheetTagModelRepository by lazy {
        RecentlyUsedSheetTagModelRepositoryImpl(
            projectUid, pgDatabase.recentLocalActivitySheetTagQueries, currentDateTimeProvider)
    }

    // binaryDataModelConsumerProvider is passed as a function, as in the attachment, photo and
    // upload file repositories, so the consumer is not obtained at this point. It also reads
    // binaryDataQueries directly, the set BinaryDataRepository wraps.
    internal val internalViewableRepository: ViewableRepositoryImpl by lazy {
        ViewableRepositoryImpl(
            projectUid,
            pgDatabase.viewableManifestQueries,
            pgDatabase.viewableSceneQueries,
            pgDatabase.binaryDataQueries,
            binaryDataModelConsumerProvider,
            pgDatabase.oTGResourceQueries,
            pgDatabase.oTGResourceAssociationQueries,
            pgDatabase.viewableViewportQueries,
            pgDatabase.viewableCompositeQueries
        )
    }

    // Takes the whole globalObjectRepository. It is read by the RFI user repositories, the issue
    // and template repositories, the comments data source and the user and member stores, so they
    // all share this one instance.
    internal val internalUserRepository: UserRepositoryImpl by lazy {
        UserRepositoryImpl(
            projectUid, pgDatabase.userQueries,
            pgDatabase.userCompositeQueries,
            globalObjectRepository
        )
    }
    // Read by IssueUserCommentsDataSource.
    internal val internalUserRoleRepository: UserRoleRepositoryImpl by lazy {
        UserRoleRepositoryImpl(projectUid, pgDatabase.userRoleQueries)
    }
    // Read by the issue template and comments data source, and wrapped by the company and member
    // stores.
    internal val internalCompanyRepository: CompanyRepositoryImpl by lazy {
        CompanyRepositoryImpl(projectUid, pgDatabase.companyQueries)
    }
    // Read by the issue template and comments data source, and wrapped by the role and member
    // stores.
    internal val internalRoleRepository: RoleRepositoryImpl by lazy {
        RoleRepositoryImpl(projectUid, pgDatabase.roleQueries)
    }

    // Unlike its neighbours this property carries no internal modifier, so it is public. The first
    // read builds the issue, placement, type and permission repositories and issue placements,
    // which it reads through the issuePlacementRepository getter. network.forgeEnvironment and
    // projectFeatureFlagStore() are read once here.
    val internalGGIssuePinRepository: IssuePinRepositoryImpl by lazy {
        IssuePinRepositoryImpl(
            projectUid,
            pgDatabase.gGIssueQueries,
            internalGGIssueRepository,
            internalAnnotationRepository,
            internalGGIssueTypeRepository,
            internalGGIssuePermissionRepository,
            issuePlacementRepository,
            pushOperationConsumerProvider,
            network.forgeEnvironment,
            projectFeatureFlagStore(),
            internalDownloadSyncStateRepository
        )
    }
    // The first read reaches the permission, user, annotation (the placement repository and its
    // chain) and type repositories. network.forgeEnvironment and projectFeatureFlagStore() are
    // read once here, as in the comment repository. The assignee, watcher and custom field query
    // sets are read directly, alongside the separate repositories that wrap them below.
    internal val internalGGIssueRepository: GGIssueRepositoryImpl by lazy {
        GGIssueRepositoryImpl(
            projectUid,
            pushOperationConsumerProvider,
            pgDatabase.gGIssueQueries,
            pgDatabase.gGIssueCompositeQueries,
            pgDatabase.gGIssueAssigneesQueries,
            pgDatabase.gGIssueWatchersQueries,
            pgDatabase.gGIssueCustomFieldQueries,
            internalGGIssuePermissionRepository,
            internalUserRepository,
            internalAnnotationRepository,
            internalGGIssueTypeRepository,
            network.forgeEnvironment,
            projectFeatureFlagStore(),
            internalDownloadSyncStateRepository
        )
    }
    // Reached internally through issuePlacementRepository; the pin repository is its only
    // dependent here.
    internal val internalIssuePlacementRepository: IssuePlacementRepositoryImpl
    by lazy {
        IssuePlacementRepositoryImpl(projectUid, pgDatabase.issuePlacementQueries)
    }
    // Reads userStore, which creates internalUserStore and adds it to disposables, so the first
    // read here registers a store even if nothing else asked for one. The
    // ISSUE_MENTIONERS_EXPANSION and ISSUE_PROJECT_VIEWERS_SYNC_ENABLE flags are read once and
    // fixed. It also pulls in the issue, comment, permission, comment viewer and project viewer
    // repositories.
    private val internalIssueUserCommentsDataSource: IssueUserCommentsDataSource
            by lazy {
                IssueUserCommentsDataSource(
                    projectUid,
                    internalGGIssueRepository,
                    internalUserRepository,
                    internalRoleRepository,
                    internalCompanyRepository,
                    internalUserRoleRepository,
                    internalCommentRepository,
                    internalGGIssuePermissionRepository,
                    internalGGIssueCommentViewerRepository,
                    userStore,
                    globalObjectRepository.currentUserStore,
                    projectFeatureFlagStore().booleanValueForProjectFlag(
                        IxleBexProjectFeatureFlag.ISSUE_MENTIONERS_EXPANSION
                    ),
                    projectFeatureFlagStore().booleanValueForProjectFlag(
                        IxleBexProjectFeatureFlag.ISSUE_PROJECT_VIEWERS_SYNC_ENABLE
                    ),
                    internalIssueProjectViewersRepository
                )
            }
    // Takes only projectUid and the root cause query set.
    internal val internalGGRootCauseRepository: GGRootCauseRepositoryImpl
    by lazy {
        GGRootCauseRepositoryImpl(projectUid, pgDatabase.gGRootCauseQueries)
    }
    // Takes only projectUid and the root cause category query set.
    internal val internalGGRootCauseCategoryRepository: GGRootCauseCategoryRepositoryImpl
    by lazy {
        GGRootCauseCategoryRepositoryImpl(projectUid, pgDatabase.gGRootCauseCategoryQueries)
    }
    // Receives the store resolved by projectFeatureFlagStore() at this first read, not the
    // provider function.
    internal val internalGGIssueCategoryRepository: GGIssueCategoryRepositoryImpl by lazy {
        GGIssueCategoryRepositoryImpl(
            projectUid,
            pgDatabase.gGIssueCategoryQueries,
            projectFeatureFlagStore()
        )
    }
    // Read by the pin, issue, template and bound annotation repositories, so all share one type
    // repository. Like the category repository, it gets a store resolved once.
    internal val internalGGIssueTypeRepository: GGIssueTypeRepositoryImpl by lazy {
        GGIssueTypeRepositoryImpl(
            projectUid,
            pgDatabase.gGIssueTypeQueries,
            projectFeatureFlagStore()
        )
    }
    // Reads many issue repositories (issue, assignee, custom field, permission, type, bound
    // annotation) plus user, role and company. The last argument is the
    // projectDownloadSyncStateRepository getter, which returns the same shared object the other
    // issue repositories receive as internalDownloadSyncStateRepository.
    internal val internalGGIssueTemplateRepository: GGIssueTemplateRepositoryImpl by lazy {
        GGIssueTemplateRepositoryImpl(
            projectUid,
            pushOperationConsumerProvider,
            pgDatabase.gGIssueTemplateQueries,
            internalUserRepository,
            internalRoleRepository,
            internalCompanyRepository,
            internalGGIssueRepository,
            internalAssigneeRepository,
            internalCustomFieldRepository,
            internalGGIssuePermissionRepository,
            internalGGIssueTypeRepository,
            internalIssueBoundAnnotationRepository,
            network.forgeEnvironment,
            projectFeatureFlagStore(),
            projectDownloadSyncStateRepository
        )
    }
    /**
     * This is not lazy; the lambda is created with the object. It calls the given closure at once,
     * on the calling thread, inside pgDatabase.transaction, and returns when the closure returns.
     * An exception thrown by the closure rolls the transaction back and reaches the caller.
     */
    private val executeInTransaction: (() -> Unit) -> Unit =
        { closure: () -> Unit ->
            pgDatabase.transaction { closure() }
        }
    // Receives executeInTransaction rather than pgDatabase, so any closure it hands over runs
    // inside a pgDatabase transaction. executeInTransaction is a plain property initialized during
    // construction, so it is already set when this block runs.
    internal val internalIssueBoundAnnotationRepository: IssueBoundAnnotationRepositoryImpl
            by lazy {
                IssueBoundAnnotationRepositoryImpl(
                    projectUid,
                    pushOperationConsumerProvider,
                    internalAnnotationRepository,
                    internalGGIssueRepository,
                    internalGGIssuePermissionRepository,
                    internalGGIssueTypeRepository,
                    executeInTransaction,
                    network.forgeEnvironment,
                    projectFeatureFlagStore(),
                    internalDownloadSyncStateRepository
                )
            }
    // Takes only projectUid and the custom field definition query set.
    internal val internalGGIssueCustomFieldDefinitionRepository: GGIssueCustomFieldDefinitionRepositoryImpl
    by lazy {
        GGIssueCustomFieldDefinitionRepositoryImpl(
            projectUid,
            pgDatabase.gGIssueCustomFieldDefinitionQueries
        )
    }
    // Takes only projectUid and the custom field mapping query set.
    internal val internalGGIssueCustomFieldMappingRepository: GGIssueCustomFieldMappingRepositoryImpl
    by lazy {
        GGIssueCustomFieldMappingRepositoryImpl(
            projectUid,
            pgDatabase.gGIssueCustomFieldMappingQueries
        )
    }
    // Read by the template repository; the issue repository reads gGIssueAssigneesQueries directly
    // instead.
    internal val internalAssigneeRepository: GGIssueAssigneeRepositoryImpl
    by lazy { GGIssueAssigneeRepositoryImpl(projectUid, pgDatabase.gGIssueAssigneesQueries) }
    // Wraps gGIssueWatchersQueries, which the issue repository also reads directly. It is exposed
    // as ggIssueWatcherRepository.
    internal val internalWatcherRepository: GGIssueWatcherRepositoryImpl
    by lazy { GGIssueWatcherRepositoryImpl(projectUid, pgDatabase.gGIssueWatchersQueries) }
    // Read by the template repository; the issue repository uses the raw custom field query set.
    internal val internalCustomFieldRepository: GGIssueCustomFieldRepositoryImpl
    by lazy { GGIssueCustomFieldRepositoryImpl(projectUid, pgDatabase.gGIssueCustomFieldQueries) }
    // Has no public getter and no dependent in this class; reached only as this internal property.
    internal val internalIssueStatusOrderRepository : IssueStatusOrderRepositoryImpl
    by lazy { IssueStatusOrderRepositoryImpl(projectUid, pgDatabase.issueStatusOrderQueries) }

    // Read by the activity and object progress repositories, so both use this one instance.
    internal val internalPTActivityTypeRepository : PTActivityTypeRepositoryImpl
    by lazy { PTActivityTypeRepositoryImpl(projectUid, pgDatabase.pTActivityTypeQueries) }
    // Builds the activity type repository on first read. It is itself read by the progress log and
    // object progress repositories.
    internal val internalPTActivityRepository : PTActivityRepositoryImpl
    by lazy {
        PTActivityRepositoryImpl(
            projectUid,
            pgDatabase.pTActivityQueries,
            internalPTActivityTypeRepository,
            pushOperationConsumerProvider
        )
    }
    // Shares progressTrackingCompositeQueries with the object repository.
    internal val internalPTObjectTypeRepository : PTObjectTypeRepositoryImpl
    by lazy {
        PTObjectTypeRepositoryImpl(
            projectUid,
            pgDatabase.pTObjectTypeQueries,
            pgDatabase.progressTrackingCompositeQueries
        )
    }
    // Read by the bound annotation and object progress repositories.
    internal val internalPTObjectRepository : PTObjectRepositoryImpl
    by lazy {
        PTObjectRepositoryImpl(
            projectUid,
            pgDatabase.pTObjectQueries,
            pgDatabase.progressTrackingCompositeQueries
        )
    }
    // Named arguments; projectFeatureFlagsStore receives the provider function
    // projectFeatureFlagStore, not the public property with a similar name.
    internal val internalPTPermissionRepository : PTPermissionRepositoryImpl
    by lazy {
        PTPermissionRepositoryImpl(
            projectUid = projectUid,
            ptPermissionQueries = pgDatabase.pTPermissionQueries,
            projectFeatureFlagsStore =  projectFeatureFlagStore,
        )
    }
    // Its first read builds the activity repository, and through it the activity type repository,
    // along with the shared sync state.
    internal val internalPTProgressLogRepository : PTProgressLogRepositoryImpl
            by lazy {
                PTProgressLogRepositoryImpl(
                    projectUid = projectUid,
                    pushOperationConsumerProvider = pushOperationConsumerProvider,
                    downloadSyncStateRepository = internalDownloadSyncStateRepository,
                    ptProgressLogQueries = pgDatabase.pTProgressLogQueries,
                    ptActivityRepository = internalPTActivityRepository,
                    projectFeatureFlagsStore = projectFeatureFlagStore
                )
            }
    // Gets the whole pgDatabase as its second argument, where most members get individual query
    // sets, together with the object and annotation repositories.
    internal val internalPTObjectBoundAnnotationRepository : PTObjectBoundAnnotationRepositoryImpl
            by lazy {
                PTObjectBoundAnnotationRepositoryImpl(
                    projectUid,
                    pgDatabase,
                    pushOperationConsumerProvider,
                    internalPTObjectRepository,
                    internalAnnotationRepository
                )
            }
    // pgDatabase goes in under the parameter name transacter. The first read builds the object,
    // activity and activity type repositories.
    internal val internalPTObjectProgressRepository : PTObjectProgressRepositoryImpl
            by lazy {
                PTObjectProgressRepositoryImpl(
                    projectUid = projectUid,
                    transacter = pgDatabase,
                    pushOperationConsumerProvider = pushOperationConsumerProvider,
                    ptObjectRepository = internalPTObjectRepository,
                    ptActivityRepository = internalPTActivityRepository,
                    ptActivityTypeRepository = internalPTActivityTypeRepository,
                    projectFeatureFlagsStore = projectFeatureFlagStore
                )
            }

    // projectFeatureFlagsStore here is a Kotlin Lazy around projectFeatureFlagStore(), so the
    // provider runs when the photo repository first reads that Lazy's value, not in this block.
    // Compare the asset repository, which calls it here. permissionsRepository is the
    // ggPhotoPermissionRepository getter.
    internal val internalGGPhotoRepository: GGPhotoRepositoryImpl by lazy {
        GGPhotoRepositoryImpl(
            projectUid = projectUid,
            permissionsRepository = ggPhotoPermissionRepository,
            globalObjectRepository = globalObjectRepository,
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            binaryDataModelConsumerProvider = binaryDataModelConsumerProvider,
            photoQueries = pgDatabase.gGPhotoQueries,
            photoCompositeQueries = pgDatabase.photoCompositeQueries,
            projectFeatureFlagsStore = lazy { projectFeatureFlagStore() },
            downloadSyncStateRepository = internalDownloadSyncStateRepository
        )
    }

    // Shared by the attachment and upload file repositories, which therefore hold the same
    // instance.
    internal val internalOrphanDataRepository: OrphanDataRepositoryImpl
    by lazy {
        OrphanDataRepositoryImpl(projectUid, pgDatabase.orphanDataQueries)
    }

    /**
     * As with photos, binary data is resolved lazily on first use. The orphan data and download
     * sync state repositories are built together with this one. The environment comes from
     * network.environment, not the Forge environment the issue repositories use, and is read
     * once.
     */
    internal val internalAttachmentRepository: AttachmentRepositoryImpl
            by lazy {
                // Read through the attachmentRepository getter by the RFI V3 and RFI response
                // repositories, so building either one builds this too.
                AttachmentRepositoryImpl(
                    projectUid = projectUid,
                    pushOperationConsumerProvider = pushOperationConsumerProvider,
                    binaryDataModelConsumerProvider = binaryDataModelConsumerProvider,
                    attachmentQueries = pgDatabase.attachmentQueries,
                    projectFeatureFlagsStore = lazy { projectFeatureFlagStore() },
                    downloadSyncStateRepository = internalDownloadSyncStateRepository,
                    orphanDataRepository = internalOrphanDataRepository,
                    environment = network.environment
                )
            }

    // Internal only, through ggPhotoPermissionRepository; the GG photo repository is its
    // dependent.
    internal val internalGGPhotoPermissionRepository: GGPhotoPermissionRepositoryImpl by lazy {
        GGPhotoPermissionRepositoryImpl(projectUid = projectUid, queries = pgDatabase.gGPhotoPermissionQueries)
    }

    // Takes the push consumer provider and the photo tag query set only.
    internal val internalPGPhotoTagRepository: PGPhotoTagRepositoryImpl by lazy {
        PGPhotoTagRepositoryImpl(
            projectUid = projectUid,
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            photoTagQueries = pgDatabase.pGPhotoTagQueries
        )
    }

    // Takes only projectUid, no database query set.
    private val internalMockPGPhotoTagRepository: MockPGPhotoTagRepositoryImpl by lazy {
        MockPGPhotoTagRepositoryImpl(projectUid = projectUid)
    }

    // Same shape as the PG tag repository, over gGPhotoTagQueries.
    internal val internalGGPhotoTagRepository: GGPhotoTagRepositoryImpl by lazy {
        GGPhotoTagRepositoryImpl(
            projectUid = projectUid,
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            photoTagQueries = pgDatabase.gGPhotoTagQueries
        )
    }

    // Takes only projectUid, no database query set.
    private val internalMockGGPhotoTagRepository: MockGGPhotoTagRepositoryImpl by lazy {
        MockGGPhotoTagRepositoryImpl(projectUid = projectUid)
    }

    // The single argument to lazy is used as its initializer function, so
    // ProjectBinaryDownloadOptionsProvider is invoked once, on the first read of
    // projectBinaryDownloadOptionsRepository. It receives pgDatabase and this object.
    private val projectBinaryDownloadOptionsRepositoryImpl: ProjectBinaryDownloadOptionsRepositoryImpl by lazy(ProjectBinaryDownloadOptionsProvider(pgDatabase, this))

    // The schedule, activity, assignee and dependency repositories each wrap one query set and
    // depend on nothing else in this class.
    internal val internalScheduleRepository : ScheduleRepositoryImpl
    by lazy { ScheduleRepositoryImpl(projectUid, pgDatabase.scheduleQueries) }
    internal val internalScheduleActivityRepository : ScheduleActivityRepositoryImpl
    by lazy { ScheduleActivityRepositoryImpl(projectUid, pgDatabase.scheduleActivityQueries) }
    internal val internalScheduleActivityAssigneeRepository : ScheduleActivityAssigneeRepositoryImpl
    by lazy { ScheduleActivityAssigneeRepositoryImpl(projectUid, pgDatabase.scheduleActivityAssigneeQueries) }
    internal val internalScheduleDependenciesRepository : ScheduleDependenciesRepositoryImpl
    by lazy { ScheduleDependenciesRepositoryImpl(projectUid, pgDatabase.scheduleDependenciesQueries) }
    // Takes only projectUid and the activity code query set.
    internal val internalScheduleActivityCodesRepository : ScheduleActivityCodesRepositoryImpl
    by lazy {
        ScheduleActivityCodesRepositoryImpl(
            projectUid,
            pgDatabase.scheduleActivityCodeQueries
        )
    }
    // Takes only projectUid and the key value query set.
    internal val internalScheduleActivityCodesKeyValueRepository : ScheduleActivityCodesKeyValueRepositoryImpl
    by lazy {
        ScheduleActivityCodesKeyValueRepositoryImpl(
            projectUid,
            pgDatabase.scheduleActivityCodesKeyValueQueries
        )
    }
    // Takes the push consumer provider, two query sets (log and status) and the shared sync state
    // through its getter.
    internal val internalScheduleSuggestionLogRepository : ScheduleSuggestionLogRepositoryImpl
            by lazy {
                ScheduleSuggestionLogRepositoryImpl(
                    projectUid,
                    pushOperationConsumerProvider,
                    pgDatabase.scheduleSuggestionLogQueries,
                    pgDatabase.scheduleSuggestionStatusQueries,
                    projectDownloadSyncStateRepository
                )
            }
    // Takes three workplan query sets: settings, WBS and non-working dates.
    internal val internalScheduleWorkplanSettingsRepository : ScheduleWorkplanSettingsRepositoryImpl
    by lazy {
        ScheduleWorkplanSettingsRepositoryImpl(
            projectUid,
            pgDatabase.scheduleWorkplanSettingsQueries,
            pgDatabase.scheduleWorkplanWbsQueries,
            pgDatabase.scheduleWorkplanNonWorkingDateQueries
        )
    }
    //Workplan plan
    internal val internalScheduleWorkplanPlanRepository : ScheduleWorkplanPlanRepositoryImpl
            by lazy {
                // Takes only projectUid and the workplan plan query set.
                ScheduleWorkplanPlanRepositoryImpl(
                    projectUid,
                    pgDatabase.scheduleWorkplanPlanQueries
                )
            }
    //Workplan tasks
    internal val internalScheduleWorkplanTaskRepository : ScheduleWorkplanTaskRepositoryImpl
            by lazy {
                // Reads relationshipRepository, so building this also builds the relationship
                // repository with its own sync state instance.
                ScheduleWorkplanTaskRepositoryImpl(
                    projectUid,
                    pushOperationConsumerProvider,
                    pgDatabase.scheduleWorkplanTaskQueries,
                    projectDownloadSyncStateRepository,
                    relationshipRepository
                )
            }
    //Workplan handoffs
    internal val internalScheduleWorkplanHandoffsRepository : ScheduleWorkplanHandoffsRepositoryImpl
            by lazy {
                // Takes only projectUid and the handoffs query set.
                ScheduleWorkplanHandoffsRepositoryImpl(
                    projectUid,
                    pgDatabase.scheduleWorkplanHandoffsQueries
                )
            }

    // Read by the issue, pin, template, bound annotation and comments data source, so all share
    // one permission instance.
    internal val internalGGIssuePermissionRepository : GGIssuePermissionRepositoryImpl
            by lazy { GGIssuePermissionRepositoryImpl(projectUid, pushOperationConsumerProvider,
                pgDatabase.gGIssuePermissionQueries
            ) }

    // Read by IssueUserCommentsDataSource.
    internal val internalGGIssueCommentViewerRepository : GGIssueCommentViewerRepositoryImpl
    by lazy { GGIssueCommentViewerRepositoryImpl(projectUid, pushOperationConsumerProvider,
        pgDatabase.gGIssueCommentViewerQueries
    ) }

    // Read by the upload file repository as its downloadSettingRepository.
    internal val internalFolderDocumentDownloadSettingRepository : FolderDocumentDownloadSettingRepositoryImpl
    by lazy {
        FolderDocumentDownloadSettingRepositoryImpl(projectUid,
            pgDatabase.folderDocumentDownloadSettingQueries
        )
    }

    // Receives internalFolderRepository, the same instance the files navigation repository uses.
    internal val internalFolderPermissionRepository : FolderPermissionRepositoryImpl
            by lazy { FolderPermissionRepositoryImpl(projectUid,
                internalFolderRepository,
                pgDatabase.folderPermissionQueries
            ) }

    // The first read builds the document, orphan data, download setting and viewable type
    // repositories along with the shared sync state. As with photos, the feature flag store is
    // wrapped in a Kotlin Lazy, so the provider is called on the first value read.
    internal val internalUploadFileRepository: UploadFileRepositoryImpl by lazy {
        UploadFileRepositoryImpl(
            projectUid = projectUid,
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            binaryDataModelConsumerProvider = binaryDataModelConsumerProvider,
            uploadFileQueries = pgDatabase.uploadFileRecordQueries,
            projectFeatureFlagsStore = lazy { projectFeatureFlagStore() },
            downloadSyncStateRepository = internalDownloadSyncStateRepository,
            documentRepository = internalDocumentRepository,
            orphanDataRepository = internalOrphanDataRepository,
            downloadSettingRepository = internalFolderDocumentDownloadSettingRepository,
            documentSVF2ViewableTypeRepository = internalDocumentViewableTypeRepository
        )
    }

    // Its last argument is the attachmentRepository getter, the same attachment instance the V3
    // repository holds.
    internal val internalRfiResponsesRepository: RfiResponseRepositoryImpl by lazy {
        RfiResponseRepositoryImpl(
            projectUid,
            pushOperationConsumerProvider,
            pgDatabase.rfiResponseQueries,
            pgDatabase.rfiV3Queries,
            pgDatabase.rfiUserRelationshipQueries,
            pgDatabase.rfiUserMeQueries,
            pgDatabase.attachmentQueries,
            globalObjectRepository.currentUserStore,
            projectFeatureFlagStore,
            internalDownloadSyncStateRepository,
            attachmentRepository
        )
    }
    // The type is inferred as RfiTypeV3RepositoryImpl; rfiTypeRepository exposes it as
    // RfiTypeRepository.
    internal val internalRfiTypeV3Repository by lazy {
        RfiTypeV3RepositoryImpl(projectUid, pgDatabase.rfiTypeV3Queries)
    }

    // Takes the specs and specs composite query sets.
    internal val internalSpecsRepository : SpecificationsRepositoryImpl
    by lazy { SpecificationsRepositoryImpl(
        projectUid, pgDatabase.specsQueries, pgDatabase.specsCompositeQueries
    ) }
    // Takes only projectUid and the specs search query set.
    internal val internalSpecsSearchRepository : SpecificationsSearchRepositoryImpl
    by lazy { SpecificationsSearchRepositoryImpl(projectUid, pgDatabase.specsSearchQueries) }
    // Takes only projectUid and the search word query set.
    internal val internalSpecificationSearchWordDataRepository : SpecificationSearchWordDataRepositoryImpl
    by lazy { SpecificationSearchWordDataRepositoryImpl(projectUid, pgDatabase.specificationSearchWordsQueries) }

    // Viewpoint Team
    private val internalViewpointRepository by lazy {
        // Reads from the dev database, so the first read of viewpointRepository calls
        // devDatabaseProvider().
        ViewpointRepositoryImpl(projectUid, devDatabaseProvider().viewpointQueries)
    }
    private val internalViewpointTargetRepository: ViewpointTargetRepositoryImpl by lazy {
        // Also reads from the dev database through devDatabaseProvider().
        ViewpointTargetRepositoryImpl(projectUid, devDatabaseProvider().viewpointTargetQueries)
    }

    // Packages Team
    internal val internalPackageRepository by lazy {
        // The type is inferred as PackageRepositoryImpl.
        PackageRepositoryImpl(projectUid, pgDatabase.packageQueries)
    }
    internal val internalPackageAssociationRepository by lazy {
        // Takes only projectUid and the package association query set.
        PackageAssociationRepositoryImpl(projectUid, pgDatabase.packageAssociationQueries)
    }

    internal val internalDocumentVersionRepository : PackageDocumentVersionRepositoryImpl
    by lazy {
        // Takes the document version and package composite query sets.
        PackageDocumentVersionRepositoryImpl(
            projectUid, pgDatabase.packageDocumentVersionQueries, pgDatabase.packageCompositeQueries
        )
    }

    internal val internalFileVersionAttributeRepository : FileVersionAttributeRepositoryImpl
            by lazy {
                // The file version attribute, custom attribute definition and approval status
                // repositories all read from the dev database, each calling devDatabaseProvider()
                // on first read.
                FileVersionAttributeRepositoryImpl(
                    projectUid = projectUid,
                    fileVersionAttributeQueries = devDatabaseProvider().fileVersionAttributeQueries
                )
            }

    internal val internalFileCustomAttributeDefinitionRepository : FileCustomAttributeDefinitionRepositoryImpl
    by lazy {
        FileCustomAttributeDefinitionRepositoryImpl(
            projectUid = projectUid,
            fileCustomAttributeDefinitionQueries = devDatabaseProvider().fileCustomAttributeDefinitionQueries
        )
    }

    internal val internalFileVersionApprovalStatusRepository : FileVersionApprovalStatusRepositoryImpl
    by lazy {
        FileVersionApprovalStatusRepositoryImpl(
            projectUid = projectUid,
            fileVersionApprovalStatusQueries = devDatabaseProvider().fileVersionApprovalStatusQueries
        )
    }

    internal val internalFormSectionRepository : FormSectionRepositoryImpl
            by lazy {
                // This is the only form repository that checks DEV_DB. With the flag off, both
                // formInstanceQueries and devFormSectionQueries are null and devDatabaseProvider
                // is not called; with it on, the provider is called twice. formSectionQueries
                // always comes from pgDatabase.
                FormSectionRepositoryImpl(
                    pushOperationConsumerProvider = pushOperationConsumerProvider,
                    projectUid = projectUid,
                    formSectionQueries = pgDatabase.formsSectionQueries,
                    formInstanceQueries = if (appBuildFlags.isEnabled(
                            BuildFlag.DEV_DB
                        )
                    ) devDatabaseProvider().formInstanceQueries else null,
                    devFormSectionQueries = if (appBuildFlags.isEnabled(
                            BuildFlag.DEV_DB
                        )
                    ) devDatabaseProvider().formsSectionQueries else null,
                    projectDownloadSyncStateRepository = projectDownloadSyncStateRepository
                )
            }
    internal val internalFormFileRepository : FormFileRepositoryImpl
            by lazy {
                // A positional argument follows the named queries argument here. Kotlin accepts
                // that only while each positional argument sits at its declared position, so
                // reordering the parameters of this constructor, or of the form constructors
                // below, breaks these calls.
                FormFileRepositoryImpl(projectUid,
                    queries = pgDatabase.formFileQueries, pushOperationConsumerProvider, projectDownloadSyncStateRepository)
            }
    internal val internalFormLayoutRepository : FormLayoutRepositoryImpl
            by lazy {
                // Calls devDatabaseProvider() without a DEV_DB check, as do the remaining form
                // repositories other than the section one.
                FormLayoutRepositoryImpl(
                    pushOperationConsumerProvider = pushOperationConsumerProvider,
                    projectUid = projectUid,
                    formLayoutQueries = devDatabaseProvider().formLayoutQueries, projectDownloadSyncStateRepository)
            }
    internal val internalFormLayoutActionRepository : FormLayoutActionRepositoryImpl
    by lazy {
        // Same wiring as the layout repository, over formLayoutActionQueries.
        FormLayoutActionRepositoryImpl(
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            projectUid = projectUid,
            formLayoutActionQueries = devDatabaseProvider().formLayoutActionQueries, projectDownloadSyncStateRepository)
    }
    internal val internalFormLayoutSectionItemRepository : FormLayoutSectionItemRepositoryImpl
    by lazy {
        // Same wiring, over formLayoutSectionItemQueries.
        FormLayoutSectionItemRepositoryImpl(
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            projectUid = projectUid,
            formLayoutSectionItemQueries = devDatabaseProvider().formLayoutSectionItemQueries, projectDownloadSyncStateRepository)
    }
    internal val internalFormLayoutSectionRepository : FormLayoutSectionRepositoryImpl
    by lazy {
        // Same wiring, over formLayoutSectionQueries.
        FormLayoutSectionRepositoryImpl(
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            projectUid = projectUid,
            formLayoutSectionQueries = devDatabaseProvider().formLayoutSectionQueries, projectDownloadSyncStateRepository)
    }
    internal val internalFormLayoutTableColumnRepository : FormLayoutTableColumnRepositoryImpl
    by lazy {
        // Same wiring, over formLayoutTableColumnQueries.
        FormLayoutTableColumnRepositoryImpl(
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            projectUid = projectUid,
            formLayoutTableColumnQueries = devDatabaseProvider().formLayoutTableColumnQueries, projectDownloadSyncStateRepository)
    }
    internal val internalFormTemplateRepository : FormTemplateRepositoryImpl
    by lazy {
        // Same wiring, over formTemplateQueries.
        FormTemplateRepositoryImpl(
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            projectUid = projectUid, formTemplateQueries = devDatabaseProvider().formTemplateQueries, projectDownloadSyncStateRepository)
    }
    internal val internalFormTemplatePermissionRepository : FormTemplatePermissionRepositoryImpl
    by lazy {
        // Same wiring, over formTemplatePermissionQueries.
        FormTemplatePermissionRepositoryImpl(
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            projectUid = projectUid,
            formTemplatePermissionQueries = devDatabaseProvider().formTemplatePermissionQueries, projectDownloadSyncStateRepository)
    }
    internal val internalFormFolderRepository : FormFolderRepositoryImpl
    by lazy {
        // Same wiring, over formFolderQueries.
        FormFolderRepositoryImpl(
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            projectUid = projectUid,
            formFolderQueries = devDatabaseProvider().formFolderQueries, projectDownloadSyncStateRepository)
    }
    internal val internalFormInstanceRepository : FormInstanceRepositoryImpl
            by lazy {
                // Calls devDatabaseProvider() seven times, once per query set. Its first read
                // builds the section, field value, table row, table value and file repositories.
                // network is positional right after the named projectUid, at its declared
                // position.
                FormInstanceRepositoryImpl(
                    pushOperationConsumerProvider = pushOperationConsumerProvider,
                    projectUid = projectUid, network,
                    formInstanceQueries = devDatabaseProvider().formInstanceQueries,
                    formfieldValueQueries = devDatabaseProvider().formFieldValueQueries,
                    formTableRowQueries = devDatabaseProvider().formTableRowQueries,
                    formTableValueQueries = devDatabaseProvider().formTableValueQueries,
                    formTemplateQueries = devDatabaseProvider().formTemplateQueries,
                    formLayoutQueries = devDatabaseProvider().formLayoutQueries,
                    formLayoutSectionQueries = devDatabaseProvider().formLayoutSectionQueries,
                    formSectionRepository = internalFormSectionRepository,
                    formFieldValueRepository = internalFormFieldValueRepository,
                    formTableRowRepository = internalFormTableRowRepository,
                    formTableValueRepository = internalFormTableValueRepository,
                    binaryDataModelConsumerProvider = binaryDataModelConsumerProvider,
                    formFileRepository = internalFormFileRepository,
                    projectDownloadSyncStateRepository = projectDownloadSyncStateRepository
                )
            }
    internal val internalFormFieldValueRepository : FormFieldValueRepositoryImpl
    by lazy {
        // Shares devDatabaseProvider().formFieldValueQueries with the instance repository, which
        // also gets this repository.
        FormFieldValueRepositoryImpl(
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            projectUid = projectUid,
            formFieldValueQueries = devDatabaseProvider().formFieldValueQueries, projectDownloadSyncStateRepository)
    }
    internal val internalFormTableRowRepository : FormTableRowRepositoryImpl
    by lazy {
        // Handed to the instance repository, which also reads the row query set directly.
        FormTableRowRepositoryImpl(
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            projectUid = projectUid,
            formTableRowQueries = devDatabaseProvider().formTableRowQueries, projectDownloadSyncStateRepository)
    }
    internal val internalFormTableValueRepository : FormTableValueRepositoryImpl
    by lazy {
        // Handed to the instance repository, which also reads the value query set directly.
        FormTableValueRepositoryImpl(
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            projectUid = projectUid,
            formTableValueQueries = devDatabaseProvider().formTableValueQueries, projectDownloadSyncStateRepository)
    }
    internal val internalFormWeatherRepository : FormWeatherRepositoryImpl
    by lazy {
        // Receives network positionally after the named projectUid, plus daily and hourly weather
        // query sets from the dev database.
        FormWeatherRepositoryImpl(
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            projectUid = projectUid,
            network,
            formWeatherDailyQueries = devDatabaseProvider().formWeatherDailyQueries,
            formWeatherHourlyQueries = devDatabaseProvider().formWeatherHourlyQueries,
            projectDownloadSyncStateRepository = projectDownloadSyncStateRepository
        )
    }
    private val internalFormTableDataRepository: FormTableDataRepositoryImpl by lazy {
        // Takes a single dev query set and no projectUid.
        FormTableDataRepositoryImpl(devDatabaseProvider().formTableDataQueries)
    }

    private val queryObservers = LockedMutableSet<QueryObservation>()
    // Holds every store that registered itself on creation, so only stores actually built appear
    // here and dispose() touches nothing that was never read. It must stay above the init block:
    // property initializers and init blocks run in textual order, and init adds to this set.
    private val disposables = LockedMutableSet<StoreDisposable>()

    /**
     * The stores are built on first read. Each is a ListStore over a query of the project
     * repository it wraps, run on ioDispatcher (the user store also reads the current user).
     */
    private val internalUserStore: UserStoreImpl by lazy {
        // also adds the new store to disposables inside the lazy block, so registration happens
        // once per instance and only when the store is first read.
        UserStoreImpl(
            userRepository = internalUserRepository,
            currentUserStore = globalObjectRepository.currentUserStore,
            bgDispatcher = ioDispatcher
        ).also { disposables.add(it) }
    }

    private val internalRoleStore: RoleStoreImpl by lazy {
        // Registers itself in disposables on creation, like the user store.
        RoleStoreImpl(internalRoleRepository, ioDispatcher).also { disposables.add(it) }
    }

    private val internalCompanyStore: CompanyStoreImpl by lazy {
        // Registers itself in disposables on creation, like the user store.
        CompanyStoreImpl(internalCompanyRepository, ioDispatcher).also { disposables.add(it) }
    }

    /**
     * Observes the user, role and company queries of this project directly.
     */
    private val internalMemberStore: MemberStoreImpl by lazy {
        // Not added to disposables, so dispose() leaves it alone.
        MemberStoreImpl(
            userRepository = internalUserRepository,
            roleRepository = internalRoleRepository,
            companyRepository = internalCompanyRepository
        )
    }

    internal val internalIssueProjectViewersRepository: GGIssueProjectViewerRepositoryImpl by lazy {
        // Read by IssueUserCommentsDataSource and exposed as issueProjectViewersRepository.
        GGIssueProjectViewerRepositoryImpl(projectUid, pgDatabase.gGIssueProjectViewerQueries)
    }

    private val internalFormCommentsRepository: FormCommentsRepositoryImpl by lazy {
        // Takes only the dev form comments query set.
        FormCommentsRepositoryImpl(devDatabaseProvider().formCommentsQueries)
    }

    init {
        // The feature flag store is disposed with this repository when it supports disposal.
        if (projectFeatureFlagStore() is StoreDisposable) {
            // The provider is called twice, once for the check and once for the cast. A smart cast
            // is not possible on a function result, so the cast is explicit and holds only if both
            // calls return a disposable object.
            disposables.add(projectFeatureFlagStore() as StoreDisposable)
        }
    }

    // From here on, getters without a backing field forward to the lazy members above. Each read
    // returns the cached instance, the first read triggers construction, and the declared
    // interface type limits what callers can use.
    public val taskRootCauseRepository: TaskRootCauseRepository get() = internalTaskRootCauseRepository

    public val taskRootCauseCategoryRepository: TaskRootCauseCategoryRepository
    get() = internalTaskRootCauseCategoryRepository

    public val projectSyncBlobsRepository: ProjectSyncBlobsRepository get() =
    internalProjectSyncBlobsRepository

    public val commentRepository: CommentRepository
    get() = internalCommentRepository

    public val unreadCommentsCountRepository: UnreadCommentsCountRepository
    get() = internalUnreadCommentsCountRepository

    // The next two getters return the same placement repository under two interfaces, one public
    // and one internal.
    public val annotationRepository: AnnotationRepository get() = internalPlacementRepository

    internal val internalAnnotationRepository: AnnotationRepositoryInternal get() = internalPlacementRepository

    public val surfaceRepository: SurfaceRepository get() = internalSurfaceRepository

    public val calibrationRepository: CalibrationRepository get() = internalCalibrationRepository

    public val linkRepository: LinkRepository get() = internalLinkRepository

    public val pdfManifestRepository: PdfManifestRepository get() = internalPdfManifestRepository

    public val sheetRepository: SheetRepository get() = internalSheetRepository

    public val sheetTagRepository: SheetTagRepository get() = internalSheetTagRepository

    public val sheetHistoryRepository: SheetHistoryRepository
    get() = internalSheetHistoryRepository

    public val sheetCollectionRepository: SheetCollectionRepository get() =
    internalSheetCollectionRepository

    public val sheetCollectionFavoriteRepository: SheetCollectionFavoriteRepository get() =
    internalSheetCollectionFavoriteRepository

    public val versionSetRepository: VersionSetRepository get() = internalVersionSetRepository

    public val sheetFavoriteRepository: SheetFavoriteRepository get() =
    internalSheetFavoriteRepository

    public val sheetTextRepository: SheetTextRepository get() = internalSheetTextRepository

    public val sheetPermissionRepository: SheetPermissionRepository get() =
    internalSheetPermissionRepository

    public val searchTextRepository: SearchTextRepository get() = internalSearchTextRepository

    public val sheetDisciplineRepository: SheetDisciplineRepository
    get() = internalSheetDisciplineRepository

    // Read through this getter by the placement and PDF manifest repositories.
    public val documentRepository: DocumentRepository get() = internalDocumentRepository

    public val folderRepository: FolderRepository get() = internalFolderRepository

    public val documentViewableTypeRepository: DocumentSVF2ViewableTypeRepository
    get() = internalDocumentViewableTypeRepository

    public val submittalPackageRepository: SubmittalPackageRepository
    get() = internalSubmittalPackageRepository

    public val submittalItemRepository: SubmittalItemRepository
    get() = internalSubmittalItemRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// SUBMITTALREVIEW, SUBMITTALREVIEWRESPONSE REPOSITORIES
    ///////////////////////////////////////////////////////////////////////////////////////////////

    val submittalReviewResponseRepository: SubmittalReviewResponseRepository
        get() = internalSubmittalReviewResponseRepository

    // Exposes the submittal review repository, built on first read.
    val submittalReviewRepository: SubmittalReviewRepository get() = internalSubmittalReviewRepository

    val submittalFileGroupRepository: SubmittalFileGroupRepository get() = internalSubmittalFileGroupRepository

    // Exposes the GG submittal item repository under the GGSubmittalItemRepository interface.
    val ggSubmittalItemRepository: GGSubmittalItemRepository
        get() = internalGGSubmittalItemRepository

    // The only outside route to the private attachment repository.
    val ggSubmittalAttachmentRepository: GGSubmittalAttachmentRepository get() = internalGGSubmittalAttachmentRepository

    val ggSubmittalV2AttachmentRepository: GGSubmittalV2AttachmentRepository get() = internalGGSubmittalV2AttachmentRepository

    val ggSubmittalCommentRepository: GGSubmittalCommentRepository
    get() = internalGGSubmittalCommentRepository

    val ggSubmittalSpecRepository: GGSubmittalSpecRepository get() = internalGGSubmittalSpecRepository

    val ggSubmittalItemTypeRepository: GGSubmittalItemTypeRepository
    get() = internalGGSubmittalItemTypeRepository

    val ggSubmittalResponseRepository: GGSubmittalResponseRepository
    get() = internalGGSubmittalResponseRepository

    // The getter name uses "Statuses" while the property it forwards to uses "Status".
    val ggSubmittalStatusesRepository: GGSubmittalStatusRepository
    get() = internalGGSubmittalStatusRepository

    val ggSubmittalRolesRepository: GGSubmittalRolesRepository get() = internalGGSubmittalRolesRepository

    val ggSubmittalUserMeRepository: GGSubmittalUserMeRepository get() = internalGGSubmittalUserMeRepository

    val ggSubmittalCustomResponseRepository: GGSubmittalCustomResponseRepository get() = internalGGSubmittalCustomResponseRepository

    val ggSubmittalCustomTypeRepository: GGSubmittalCustomTypeRepository
    get() = internalGGSubmittalCustomTypeRepository

    // Reading this builds the relationship repository as well.
    val ggSubmittalItemActivityLogRepository: GGSubmittalItemActivityLogRepository
    get() = internalGGSubmittalItemActivityLogRepository

    val ggSubmittalStepRepository: GGSubmittalStepRepository
    get() = internalGGSubmittalStepRepository

    val ggSubmittalTaskRepository: GGSubmittalTaskRepository
    get() = internalGGSubmittalTaskRepository

    // This getter and photoSyncStateRepository below both return
    // internalDownloadSyncStateRepository under different interfaces.
    val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository get() = internalDownloadSyncStateRepository

    val photoSyncStateRepository: PhotosSyncStateRepository get() = internalDownloadSyncStateRepository

    // Read by the asset bulk repository through this getter.
    val assetRepository: AssetRepository get() = internalAssetRepository

    val assetSystemNodeRepository: AssetSystemNodeRepository
    get() = internalAssetSystemNodeRepository

    val assetSystemRepository: AssetSystemRepository get() = internalAssetSystemRepository

    val assetViewableModelsRepository: AssetViewableModelRepository
    get() = internalAssetModelsRepository

    val assetStatusRepository: AssetStatusRepository
    get() = internalAssetStatusRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// ASSET CATEGORY REPOSITORY PUBLIC
    ///////////////////////////////////////////////////////////////////////////////////////////////

    val assetCategoryRepository: AssetCategoryRepository
        get() = internalAssetCategoryRepository

    val assetSystemCategoryRepository: AssetSystemCategoryRepository
        get() = internalAssetSystemCategoryRepository

    val assetCustomAttributeRepository: AssetCustomAttributeRepository
    get() = internalAssetCustomAttributeRepository

    val assetCustomAttributeCategoryRepository: AssetCustomAttributeCategoryRepository
    get() = internalAssetCustomAttributeCategoryRepository

    val assetStatusStepSetRepository: AssetStatusStepSetRepository
    get() = internalAssetStatusStepSetRepository

    val assetCategoryStatusStepSetRepository: AssetCategoryStatusStepSetRepository
    get() = internalAssetCategoryStatusStepSetRepository

    // The only outside route to the private filters repository.
    val assetFiltersRepository: AssetFiltersRepository
            get() = internalAssetFiltersRepository

    // The only outside route to the private bulk repository.
    val assetBulkRepository: AssetBulkRepository
        get() = internalAssetBulkRepository

    val assetStageRepository: AssetStageRepository
        get() = internalAssetStageRepository

    val assetPermissionsRepository: AssetPermissionsRepository
        get() = internalAssetPermissionsRepository

    // The only outside route to the private geo map repository, which holds this whole object.
    val geoMapRepository: GeoMapRepository
        get() = internalGeoMapRepository

    val locationRepository: GGLocationRepository
        get() = internalGGLocationRepository

    val locationDocumentRepository: LocationDocumentRepository
        get() = internalLocationDocumentRepository

    // Returns the private aggregate, not the six internal parts.
    val correspondenceRepository: CorrespondenceRepository
    get() = internalCorrespondenceRepository

    val meetingRepository: MeetingRepository
    get() = internalMeetingRepository

    val meetingTopicRepository: MeetingTopicRepository
    get() = internalMeetingTopicRepository

    val meetingAssigneeRepository: MeetingAssigneeRepository
    get() = internalMeetingAssigneeRepository

    val meetingItemRepository: MeetingItemRepository
    get() = internalMeetingItemRepository

    val meetingParticipantRepository: MeetingParticipantRepository
    get() = internalMeetingParticipantRepository

    // Returns the V3 implementation under the RfiRepository interface.
    val rfiRepository: RfiRepository
        get() = internalRfiV3Repository

    val rfiCategoryRepository: RfiCategoryRepository
    get() = internalRfiCategoryRepository

    val rfiDisciplineRepository: RfiDisciplineRepository
    get() = internalRfiDisciplineRepository

    val rfiUserMeRepository: RfiUserMeRepository
    get() = internalRfiUserMeRepository

    val rfiUserRepository: RfiUserRepository
    get() = internalRfiUserRepository

    val rfiHiddenFilesRepository: RfiHiddenFilesRepository
    get() = internalRfiHiddenFilesRepository

    val rfiCustomAttributeRepository: RfiCustomAttributeRepository
    get() = internalRfiCustomAttributeRepository

    val rfiUserRelationshipRepository: RfiUserRelationshipRepository
    get() = internalRfiUserRelationshipRepository

    val rfiStatusOrderRepository: RfiStatusOrderRepository
    get() = internalRfiStatusOrderRepository

    // Read by the submittal activity log, asset bulk and workplan task repositories.
    val relationshipRepository: RelationshipRepository
        get() = internalRelationshipRepository

    val photoRepository: PhotoRepository
        get() = internalPhotoRepository

    val recentlyViewedSheetModelRepository: RecentlyViewedSheetModelRepository
        get() = internalRecentlyViewedSheetModelRepository

    val viewableRepository: ViewableRepository
    get() = internalViewableRepository

    val userRepository: UserRepository
    get() = internalUserRepository

    val userRoleRepository: UserRoleRepository
    get() = internalUserRoleRepository

    val companyRepository: CompanyRepository
        get() = internalCompanyRepository

    val roleRepository: RoleRepository
    get() = internalRoleRepository

    // Narrows the public pin property to IssuePinRepository.
    val ggIssuePinRepository: IssuePinRepository
    get() = internalGGIssuePinRepository

    val ggIssueRepository: GGIssueRepository
    get() = internalGGIssueRepository

    // Internal and typed as the concrete class, unlike most getters here.
    internal val issuePlacementRepository: IssuePlacementRepositoryImpl
        get() = internalIssuePlacementRepository

    // Exposed as the concrete class, so callers see every public member of
    // IssueUserCommentsDataSource.
    val issueUserCommentsDataSource: IssueUserCommentsDataSource
        get() = internalIssueUserCommentsDataSource

    val ggRootCauseRepository: GGRootCauseRepository
    get() = internalGGRootCauseRepository

    val ggRootCauseCategoryRepository: GGRootCauseCategoryRepository
    get() = internalGGRootCauseCategoryRepository

    val ggIssueCategoryRepository: GGIssueCategoryRepository
    get() = internalGGIssueCategoryRepository

    val ggIssueTypeRepository: GGIssueTypeRepository
    get() = internalGGIssueTypeRepository

    val ggIssueTemplateRepository: GGIssueTemplateRepository
    get() = internalGGIssueTemplateRepository

    val issueBoundAnnotationRepository: IssueBoundAnnotationRepository
    get() = internalIssueBoundAnnotationRepository

    val ggIssueCustomFieldDefinitionRepository: GGIssueCustomFieldDefinitionRepository
    get() = internalGGIssueCustomFieldDefinitionRepository

    val ggIssueCustomFieldMappingRepository: GGIssueCustomFieldMappingRepository
    get() = internalGGIssueCustomFieldMappingRepository

    val ggIssueAssigneeRepository: GGIssueAssigneeRepository
    get() = internalAssigneeRepository

    val ggIssueWatcherRepository: GGIssueWatcherRepository
    get() = internalWatcherRepository

    val ggIssueCustomFieldRepository: GGIssueCustomFieldRepository
    get() = internalCustomFieldRepository

    val ptActivityTypeRepository: PTActivityTypeRepository
    get() = internalPTActivityTypeRepository

    val ptActivityRepository: PTActivityRepository
    get() = internalPTActivityRepository

    val ptObjectTypeRepository: PTObjectTypeRepository
    get() = internalPTObjectTypeRepository

    val ptObjectRepository: PTObjectRepository
    get() = internalPTObjectRepository

    // The getter name differs from the property it forwards to.
    val ptProgressPermissionRepository: PTPermissionRepository
        get() = internalPTPermissionRepository

    val ptProgressLogRepository: PTProgressLogRepository
    get() = internalPTProgressLogRepository


    val ptObjectBoundAnnotationRepository: PTObjectBoundAnnotationRepository
        get() = internalPTObjectBoundAnnotationRepository

    val ptObjectProgressRepository: PTObjectProgressRepository
        get() = internalPTObjectProgressRepository

    val ggPhotoRepository: GGPhotoRepository
        get() = internalGGPhotoRepository

    val attachmentRepository: AttachmentRepository
    get() = internalAttachmentRepository

    // Internal; read by the GG photo repository.
    internal val ggPhotoPermissionRepository: GGPhotoPermissionRepository
        get() = internalGGPhotoPermissionRepository

    val pgPhotoTagRepository: PGPhotoTagRepository
        get() = internalPGPhotoTagRepository

    // Returns the mock implementation under the same interface type as pgPhotoTagRepository.
    val mockPGPhotoTagRepository: PGPhotoTagRepository
        get() = internalMockPGPhotoTagRepository

    val ggPhotoTagRepository: GGPhotoTagRepository
        get() = internalGGPhotoTagRepository

    // Returns the mock implementation under the same interface type as ggPhotoTagRepository.
    val mockGGPhotoTagRepository: GGPhotoTagRepository
        get() = internalMockGGPhotoTagRepository

    // Returns the constructor parameter directly; no lazy is involved.
    val projectFeatureFlagsRepository: ProjectFeatureFlagsRepository
        get() = projectFeatureFlagsRepositoryImpl

    // The first read runs ProjectBinaryDownloadOptionsProvider.
    val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository
        get() = projectBinaryDownloadOptionsRepositoryImpl

    // ---- Schedule

    val scheduleRepository: ScheduleRepository
        get() = internalScheduleRepository

    val scheduleActivityRepository: ScheduleActivityRepository
        get() = internalScheduleActivityRepository

    val scheduleActivityAssigneeRepository: ScheduleActivityAssigneeRepository
        get() = internalScheduleActivityAssigneeRepository

    val scheduleDependenciesRepository: ScheduleDependenciesRepository
        get() = internalScheduleDependenciesRepository

    val scheduleActivityCodesRepository: ScheduleActivityCodesRepository
        get() = internalScheduleActivityCodesRepository

    val scheduleActivityCodesKeyValueRepository: ScheduleActivityCodesKeyValueRepository
        get() = internalScheduleActivityCodesKeyValueRepository

    val scheduleSuggestionLogRepository: ScheduleSuggestionLogRepository
        get() = internalScheduleSuggestionLogRepository

    val scheduleWorkplanSettingsRepository: ScheduleWorkplanSettingsRepository
        get() = internalScheduleWorkplanSettingsRepository

    val scheduleWorkplanPlanRepository: ScheduleWorkplanPlanRepository
        get() = internalScheduleWorkplanPlanRepository

    val scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository
        get() = internalScheduleWorkplanTaskRepository

    val scheduleWorkplanHandoffsRepository: ScheduleWorkplanHandoffsRepository
        get() = internalScheduleWorkplanHandoffsRepository

    val ggIssuePermissionRepository: GGIssuePermissionRepository
        get() = internalGGIssuePermissionRepository

    val ggIssueCommentViewerRepository: GGIssueCommentViewerRepository
        get() = internalGGIssueCommentViewerRepository

    val folderDocumentDownloadSettingRepository: FolderDocumentDownloadSettingRepository
        get() = internalFolderDocumentDownloadSettingRepository

    val folderPermissionRepository: FolderPermissionRepository
        get() = internalFolderPermissionRepository

    val uploadFileRepository: UploadFileRepository
        get() = internalUploadFileRepository

    val rfiResponsesRepository: RfiResponseRepository
        get() = internalRfiResponsesRepository

    // The first read creates the user store and adds it to disposables.
    val userStore: UserStore
    get() = internalUserStore

    val roleStore: RoleStore
    get() = internalRoleStore

    val companyStore: CompanyStore
    get() = internalCompanyStore

    // This store is not registered for disposal.
    val memberStore: MemberStore
    get() = internalMemberStore



    val rfiTypeRepository: RfiTypeRepository
        get() = internalRfiTypeV3Repository

    val specsRepository: SpecsRepository
    get() = internalSpecsRepository

    val specsSearchRepository: SpecsSearchRepository
    get() = internalSpecsSearchRepository

    val specificationSearchWordDataRepository: SpecificationSearchWordDataRepository
    get() = internalSpecificationSearchWordDataRepository

    // The first read calls devDatabaseProvider().
    val viewpointRepository: ViewpointRepository
    get() = internalViewpointRepository

    val viewpointTargetRepository: ViewpointTargetRepository
    get() = internalViewpointTargetRepository

    val packageRepository: PackageRepository
    get() = internalPackageRepository

    val packageAssociationRepository: PackageAssociationRepository
    get() = internalPackageAssociationRepository

    val documentVersionRepository: PackageDocumentVersionRepository
    get() = internalDocumentVersionRepository

    val formSectionRepository: FormSectionRepository
    get() = internalFormSectionRepository

    val formFileRepository: FormFileRepository
    get() = internalFormFileRepository

    val formLayoutRepository: FormLayoutRepository
    get() = internalFormLayoutRepository

    val formLayoutActionRepository: FormLayoutActionRepository
    get() = internalFormLayoutActionRepository

    val formLayoutSectionItemRepository: FormLayoutSectionItemRepository
    get() = internalFormLayoutSectionItemRepository

    val formLayoutSectionRepository: FormLayoutSectionRepository
    get() = internalFormLayoutSectionRepository

    val formLayoutTableColumnRepository: FormLayoutTableColumnRepository
    get() = internalFormLayoutTableColumnRepository

    val formTemplateRepository: FormTemplateRepository
    get() = internalFormTemplateRepository

    val formTemplatePermissionRepository: FormTemplatePermissionRepository
    get() = internalFormTemplatePermissionRepository

    val formFolderRepository: FormFolderRepository
    get() = internalFormFolderRepository

    val formInstanceRepository: FormInstanceRepository
    get() = internalFormInstanceRepository

    val formFieldValueRepository: FormFieldValueRepository
    get() = internalFormFieldValueRepository

    val formTableRowRepository: FormTableRowRepository
    get() = internalFormTableRowRepository

    val formTableValueRepository: FormTableValueRepository
    get() = internalFormTableValueRepository

    val formWeatherRepository: FormWeatherRepository
    get() = internalFormWeatherRepository

    // The first read calls devDatabaseProvider().
    val formTableDataRepository: FormTableDataRepository
    get() = internalFormTableDataRepository

    // Only stores that were built, plus the feature flag store when init registered it, are
    // disposed. The lazy repositories themselves are not disposed here.
    override fun dispose() {
           // Dispose every store registered when it was first created
           disposables.access { forEach { it.dispose() } }
       }

    // Calls the provider on every read, unlike the lazies. The link repository reads this getter
    // once, when it is first built.
    val projectFeatureFlagsStore: ProjectFeatureFlagsStore
     get() = projectFeatureFlagStore()

    // Exposes the project viewer repository under its interface type.
    val issueProjectViewersRepository: GGIssueProjectViewerRepository
    get() = internalIssueProjectViewersRepository

    // The first read calls devDatabaseProvider().
    val formCommentsRepository: FormCommentsRepository
    get() = internalFormCommentsRepository

}
