/*
 * Wires up one project's SQLDelight database. The implementation class takes a single SqlDriver
 * and one column adapter for each table that has adapted columns. Its constructor builds every
 * query object from that driver and from the adapters of the tables that object's statements read
 * or bind. Through TransacterImpl the same driver also runs transactions, so work done through any
 * of these query objects can join a transaction opened on the database. The nested Schema object
 * creates the whole schema in one fixed pass: tables, then views, then indexes and triggers, then
 * two full-text tables. It reports version 1, and its migrate function runs caller callbacks at
 * their versions, with no steps of its own between versions.
 */
package com.ixlebex.pgfoundation.sqldelight.project.projectinternal

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRootQueries
import com.ixlebex.pgfoundation.feature.annotations.project.CalibrationQueries
import com.ixlebex.pgfoundation.feature.annotations.project.LayerQueries
import com.ixlebex.pgfoundation.feature.annotations.project.LinkQueries
import com.ixlebex.pgfoundation.feature.annotations.project.PdfManifestQueries
import com.ixlebex.pgfoundation.feature.annotations.project.PlacementQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetBulkOperationsQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryStatusStepSetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetFTSQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetFilterQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecordQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetStageQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusStepSetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNodeQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermissionQueries
import com.ixlebex.pgfoundation.feature.attachments.project.AttachmentQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadOptionQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadPreferenceOptionQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanDataQueries
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraftQueries
import com.ixlebex.pgfoundation.feature.comments.project.CommentQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachmentQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessageQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMemberQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettingsQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThreadQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrTypeQueries
import com.ixlebex.pgfoundation.feature.documents.project.DocumentQueries
import com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableTypeQueries
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSettingQueries
import com.ixlebex.pgfoundation.feature.documents.project.FolderPermissionQueries
import com.ixlebex.pgfoundation.feature.documents.project.FolderQueries
import com.ixlebex.pgfoundation.feature.forms.project.FormFileQueries
import com.ixlebex.pgfoundation.feature.forms.project.FormsSectionQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssigneesQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewerQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinitionQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMappingQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermissionQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplateQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTypeQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatchersQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseQueries
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacementQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssigneeQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItemQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipantQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopicQueries
import com.ixlebex.pgfoundation.feature.misc.project.CompanyQueries
import com.ixlebex.pgfoundation.feature.misc.project.GGLocationQueries
import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociationQueries
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersionQueries
import com.ixlebex.pgfoundation.feature.packages.project.PackageQueries
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermissionQueries
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoQueries
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTagQueries
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTagQueries
import com.ixlebex.pgfoundation.feature.photos.project.PhotoQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityTypeQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectTypeQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTPermissionQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLogQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLogQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachmentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCommentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponseQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomTypeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemTypeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponseQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRolesQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpecQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatusQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStepQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTaskQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalUserMeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2AttachmentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2ItemQueries
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceAssociationQueries
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceQueries
import com.ixlebex.pgfoundation.sqldelight.project.AnnotationCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetFTSListsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetListsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import com.ixlebex.pgfoundation.sqldelight.project.BinaryDataCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.BlobQueries
import com.ixlebex.pgfoundation.sqldelight.project.DocumentCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.DownloadSyncStateQueries
import com.ixlebex.pgfoundation.sqldelight.project.FeatureFlagsQueries
import com.ixlebex.pgfoundation.sqldelight.project.GGIssueCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.GGIssueProjectViewerQueries
import com.ixlebex.pgfoundation.sqldelight.project.GGSubmittalCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.GeoMapEntityQueries
import com.ixlebex.pgfoundation.sqldelight.project.IssueStatusOrderQueries
import com.ixlebex.pgfoundation.sqldelight.project.LocationDocumentQueries
import com.ixlebex.pgfoundation.sqldelight.project.MigrationQueries
import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase
import com.ixlebex.pgfoundation.sqldelight.project.PackageCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.PhotoCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.ProgressTrackingCompositeQueries
import com.ixlebex.pgfoundation.feature.annotations.project.SurfaceQueries
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecordQueries
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseQueries
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntityQueries
import com.ixlebex.pgfoundation.feature.misc.project.RoleQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociationQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserRoleQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValuesQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValueQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUserQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesErrorQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponseQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategoryQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDisciplineQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiStatusOrderQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3Queries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationshipQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3Queries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssigneeQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodeQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValueQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCommentQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependenciesQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLogQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionStatusQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoffsQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDateQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlanQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettingsQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTaskQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbsQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SearchTextQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavoriteQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetDisciplineQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavoriteQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetHistoryQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetPermissionQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTagQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTextQueries
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocumentQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearchQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTagQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWordsQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecsQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearchQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroupQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackageQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponseQueries
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlobQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifestQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewportQueries
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationStateQueries
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.sqldelight.project.RfiCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.SheetCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.SpecsCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.UnreadCommentsCountQueries
import com.ixlebex.pgfoundation.sqldelight.project.UserCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.ViewableCompositeQueries
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRoot
import com.ixlebex.pgfoundation.feature.annotations.project.Calibration
import com.ixlebex.pgfoundation.feature.annotations.project.Layer
import com.ixlebex.pgfoundation.feature.annotations.project.Link
import com.ixlebex.pgfoundation.feature.annotations.project.PdfManifest
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.annotations.project.Surface
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryStatusStepSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttribute
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetFilter
import com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecord
import com.ixlebex.pgfoundation.feature.assets.project.AssetStage
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusStepSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNode
import com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermission
import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadOption
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadPreferenceOption
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraft
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachment
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMember
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettings
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThread
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrType
import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableType
import com.ixlebex.pgfoundation.feature.documents.project.Folder
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSetting
import com.ixlebex.pgfoundation.feature.documents.project.FolderPermission
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecord
import com.ixlebex.pgfoundation.feature.forms.project.FormFile
import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssignee
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategory
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewer
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomField
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinition
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMapping
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermission
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplate
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueType
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatcher
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCause
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategory
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacement
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCause
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategory
import com.ixlebex.pgfoundation.feature.meetings.project.Meeting
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssignee
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole
import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociation
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersion
import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermission
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.project.Photo
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivity
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityType
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectType
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTPermission
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttribute
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValues
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValue
import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUser
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFiles
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesError
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategory
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDiscipline
import com.ixlebex.pgfoundation.feature.rfis.project.RfiStatusOrder
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMe
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationship
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3
import com.ixlebex.pgfoundation.feature.schedules.project.Schedule
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivity
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssignee
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCode
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValue
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityComment
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependencies
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLog
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLogStatus
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoff
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDate
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlan
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettings
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTask
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbs
import com.ixlebex.pgfoundation.feature.sheets.project.Sheet
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollection
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavorite
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavorite
import com.ixlebex.pgfoundation.feature.sheets.project.SheetHistory
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTag
import com.ixlebex.pgfoundation.feature.sheets.project.SheetText
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSet
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocument
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheet
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearch
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTag
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWords
import com.ixlebex.pgfoundation.feature.specs.project.Specs
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearch
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLog
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalComment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItem
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRoles
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpec
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatus
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStep
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTask
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Attachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Item
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroup
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItem
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackage
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReview
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponse
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResource
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceAssociation
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifest
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableScene
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneBinary
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewport
import com.ixlebex.pgfoundation.sqldelight.project.BooleanFlag
import com.ixlebex.pgfoundation.sqldelight.project.DownloadSyncState
import com.ixlebex.pgfoundation.sqldelight.project.GGIssueProjectViewer
import com.ixlebex.pgfoundation.sqldelight.project.GeoMapEntity
import com.ixlebex.pgfoundation.sqldelight.project.IssueStatusOrder
import com.ixlebex.pgfoundation.sqldelight.project.LocationDocument
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState

/**
 * Implements PGProjectDatabase on top of one SqlDriver. The class is private to this file, so code
 * elsewhere reaches it only through the PGProjectDatabase interface. TransacterImpl supplies the
 * transaction entry points on the database itself. Every query object below is handed the same
 * driver and the column adapters of the tables it reads, so they all share one driver.
 */
internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  AnnotationRootAdapter: AnnotationRoot.Adapter,
  AssetAdapter: Asset.Adapter,
  AssetCategoryAdapter: AssetCategory.Adapter,
  AssetCategoryStatusStepSetAdapter: AssetCategoryStatusStepSet.Adapter,
  AssetCustomAttributeAdapter: AssetCustomAttribute.Adapter,
  AssetCustomAttributeCategoryAdapter: AssetCustomAttributeCategory.Adapter,
  AssetFilterAdapter: AssetFilter.Adapter,
  AssetModelSyncRecordAdapter: AssetModelSyncRecord.Adapter,
  AssetStageAdapter: AssetStage.Adapter,
  AssetStatusAdapter: AssetStatus.Adapter,
  AssetStatusStepSetAdapter: AssetStatusStepSet.Adapter,
  AssetSystemAdapter: AssetSystem.Adapter,
  AssetSystemCategoryAdapter: AssetSystemCategory.Adapter,
  AssetSystemCategoryStatusSetAdapter: AssetSystemCategoryStatusSet.Adapter,
  AssetSystemNodeAdapter: AssetSystemNode.Adapter,
  AssetUserPermissionAdapter: AssetUserPermission.Adapter,
  AttachmentAdapter: Attachment.Adapter,
  BinaryDataAdapter: BinaryData.Adapter,
  BinaryDataStateAdapter: BinaryDataState.Adapter,
  BinaryDownloadOptionAdapter: BinaryDownloadOption.Adapter,
  BinaryDownloadPreferenceOptionAdapter: BinaryDownloadPreferenceOption.Adapter,
  BooleanFlagAdapter: BooleanFlag.Adapter,
  CalibrationAdapter: Calibration.Adapter,
  CommentAdapter: Comment.Adapter,
  CommentDraftAdapter: CommentDraft.Adapter,
  CompanyAdapter: Company.Adapter,
  CorrAttachmentAdapter: CorrAttachment.Adapter,
  CorrMessageAdapter: CorrMessage.Adapter,
  CorrNonMemberAdapter: CorrNonMember.Adapter,
  CorrSettingsAdapter: CorrSettings.Adapter,
  CorrThreadAdapter: CorrThread.Adapter,
  CorrTypeAdapter: CorrType.Adapter,
  DocumentAdapter: Document.Adapter,
  DocumentSVF2ViewableTypeAdapter: DocumentSVF2ViewableType.Adapter,
  DownloadSyncStateAdapter: DownloadSyncState.Adapter,
  FolderAdapter: Folder.Adapter,
  FolderDocumentDownloadSettingAdapter: FolderDocumentDownloadSetting.Adapter,
  FolderPermissionAdapter: FolderPermission.Adapter,
  FormFileAdapter: FormFile.Adapter,
  FormSectionAdapter: FormSection.Adapter,
  GGIssueAdapter: GGIssue.Adapter,
  GGIssueAssigneeAdapter: GGIssueAssignee.Adapter,
  GGIssueCategoryAdapter: GGIssueCategory.Adapter,
  GGIssueCommentViewerAdapter: GGIssueCommentViewer.Adapter,
  GGIssueCustomFieldAdapter: GGIssueCustomField.Adapter,
  GGIssueCustomFieldDefinitionAdapter: GGIssueCustomFieldDefinition.Adapter,
  GGIssueCustomFieldMappingAdapter: GGIssueCustomFieldMapping.Adapter,
  GGIssuePermissionAdapter: GGIssuePermission.Adapter,
  GGIssueProjectViewerAdapter: GGIssueProjectViewer.Adapter,
  GGIssueTemplateAdapter: GGIssueTemplate.Adapter,
  GGIssueTypeAdapter: GGIssueType.Adapter,
  GGIssueWatcherAdapter: GGIssueWatcher.Adapter,
  GGLocationAdapter: GGLocation.Adapter,
  GGPhotoAdapter: GGPhoto.Adapter,
  GGPhotoPermissionAdapter: GGPhotoPermission.Adapter,
  GGPhotoTagAdapter: GGPhotoTag.Adapter,
  GGRootCauseAdapter: GGRootCause.Adapter,
  GGRootCauseCategoryAdapter: GGRootCauseCategory.Adapter,
  GGSubmittalActivityLogAdapter: GGSubmittalActivityLog.Adapter,
  GGSubmittalAttachmentAdapter: GGSubmittalAttachment.Adapter,
  GGSubmittalCommentAdapter: GGSubmittalComment.Adapter,
  GGSubmittalCustomResponseAdapter: GGSubmittalCustomResponse.Adapter,
  GGSubmittalCustomTypeAdapter: GGSubmittalCustomType.Adapter,
  GGSubmittalItemAdapter: GGSubmittalItem.Adapter,
  GGSubmittalItemTypeAdapter: GGSubmittalItemType.Adapter,
  GGSubmittalResponseAdapter: GGSubmittalResponse.Adapter,
  GGSubmittalRolesAdapter: GGSubmittalRoles.Adapter,
  GGSubmittalSpecAdapter: GGSubmittalSpec.Adapter,
  GGSubmittalStatusAdapter: GGSubmittalStatus.Adapter,
  GGSubmittalStepAdapter: GGSubmittalStep.Adapter,
  GGSubmittalTaskAdapter: GGSubmittalTask.Adapter,
  GGSubmittalV2AttachmentAdapter: GGSubmittalV2Attachment.Adapter,
  GGSubmittalV2ItemAdapter: GGSubmittalV2Item.Adapter,
  GeoMapEntityAdapter: GeoMapEntity.Adapter,
  IssuePlacementAdapter: IssuePlacement.Adapter,
  IssueStatusOrderAdapter: IssueStatusOrder.Adapter,
  LayerAdapter: Layer.Adapter,
  LinkAdapter: Link.Adapter,
  LocationDocumentAdapter: LocationDocument.Adapter,
  MeetingAdapter: Meeting.Adapter,
  MeetingAssigneeAdapter: MeetingAssignee.Adapter,
  MeetingItemAdapter: MeetingItem.Adapter,
  MeetingParticipantAdapter: MeetingParticipant.Adapter,
  MeetingTopicAdapter: MeetingTopic.Adapter,
  OTGResourceAdapter: OTGResource.Adapter,
  OTGResourceAssociationAdapter: OTGResourceAssociation.Adapter,
  OrphanDataAdapter: OrphanData.Adapter,
  PGPhotoTagAdapter: PGPhotoTag.Adapter,
  PTActivityAdapter: PTActivity.Adapter,
  PTActivityTypeAdapter: PTActivityType.Adapter,
  PTObjectAdapter: PTObject.Adapter,
  PTObjectTypeAdapter: PTObjectType.Adapter,
  PTPermissionAdapter: PTPermission.Adapter,
  PTProgressLogAdapter: PTProgressLog.Adapter,
  PackageAdapter: com.ixlebex.pgfoundation.feature.packages.project.Package.Adapter,
  PackageAssociationAdapter: PackageAssociation.Adapter,
  PackageDocumentVersionAdapter: PackageDocumentVersion.Adapter,
  PdfManifestAdapter: PdfManifest.Adapter,
  PhotoAdapter: Photo.Adapter,
  PlacementAdapter: Placement.Adapter,
  ProjectSyncBlobAdapter: ProjectSyncBlob.Adapter,
  PushOperationStateAdapter: PushOperationState.Adapter,
  RecentLocalActivityDocumentAdapter: RecentLocalActivityDocument.Adapter,
  RecentLocalActivitySheetAdapter: RecentLocalActivitySheet.Adapter,
  RecentLocalActivitySheetSearchAdapter: RecentLocalActivitySheetSearch.Adapter,
  RecentLocalActivitySheetTagAdapter: RecentLocalActivitySheetTag.Adapter,
  RelationshipEntityAdapter: RelationshipEntity.Adapter,
  RfiCustomAttributeAdapter: RfiCustomAttribute.Adapter,
  RfiCustomAttributePossibleValuesAdapter: RfiCustomAttributePossibleValues.Adapter,
  RfiCustomAttributeSelectedValueAdapter: RfiCustomAttributeSelectedValue.Adapter,
  RfiExternalUserAdapter: RfiExternalUser.Adapter,
  RfiHiddenFilesAdapter: RfiHiddenFiles.Adapter,
  RfiHiddenFilesErrorAdapter: RfiHiddenFilesError.Adapter,
  RfiResponseAdapter: RfiResponse.Adapter,
  RfiSelectedCategoryAdapter: RfiSelectedCategory.Adapter,
  RfiSelectedDisciplineAdapter: RfiSelectedDiscipline.Adapter,
  RfiStatusOrderAdapter: RfiStatusOrder.Adapter,
  RfiTypeV3Adapter: RfiTypeV3.Adapter,
  RfiUserMeAdapter: RfiUserMe.Adapter,
  RfiUserRelationshipAdapter: RfiUserRelationship.Adapter,
  RfiV3Adapter: RfiV3.Adapter,
  RoleAdapter: Role.Adapter,
  ScheduleActivityAdapter: ScheduleActivity.Adapter,
  ScheduleActivityAssigneeAdapter: ScheduleActivityAssignee.Adapter,
  ScheduleActivityCodeAdapter: ScheduleActivityCode.Adapter,
  ScheduleActivityCodesKeyValueAdapter: ScheduleActivityCodesKeyValue.Adapter,
  ScheduleActivityCommentAdapter: ScheduleActivityComment.Adapter,
  ScheduleAdapter: Schedule.Adapter,
  ScheduleDependenciesAdapter: ScheduleDependencies.Adapter,
  ScheduleSuggestionLogAdapter: ScheduleSuggestionLog.Adapter,
  ScheduleSuggestionLogStatusAdapter: ScheduleSuggestionLogStatus.Adapter,
  ScheduleWorkplanHandoffAdapter: ScheduleWorkplanHandoff.Adapter,
  ScheduleWorkplanNonWorkingDateAdapter: ScheduleWorkplanNonWorkingDate.Adapter,
  ScheduleWorkplanPlanAdapter: ScheduleWorkplanPlan.Adapter,
  ScheduleWorkplanSettingsAdapter: ScheduleWorkplanSettings.Adapter,
  ScheduleWorkplanTaskAdapter: ScheduleWorkplanTask.Adapter,
  ScheduleWorkplanWbsAdapter: ScheduleWorkplanWbs.Adapter,
  SheetAdapter: Sheet.Adapter,
  SheetCollectionAdapter: SheetCollection.Adapter,
  SheetCollectionFavoriteAdapter: SheetCollectionFavorite.Adapter,
  SheetFavoriteAdapter: SheetFavorite.Adapter,
  SheetHistoryAdapter: SheetHistory.Adapter,
  SheetTagAdapter: SheetTag.Adapter,
  SheetTextAdapter: SheetText.Adapter,
  SpecificationSearchWordsAdapter: SpecificationSearchWords.Adapter,
  SpecsAdapter: Specs.Adapter,
  SpecsSearchAdapter: SpecsSearch.Adapter,
  SubmittalFileGroupAdapter: SubmittalFileGroup.Adapter,
  SubmittalItemAdapter: SubmittalItem.Adapter,
  SubmittalPackageAdapter: SubmittalPackage.Adapter,
  SubmittalReviewAdapter: SubmittalReview.Adapter,
  SubmittalReviewResponseAdapter: SubmittalReviewResponse.Adapter,
  SurfaceAdapter: Surface.Adapter,
  TaskRootCauseAdapter: TaskRootCause.Adapter,
  TaskRootCauseCategoryAdapter: TaskRootCauseCategory.Adapter,
  UploadFileRecordAdapter: UploadFileRecord.Adapter,
  UserAdapter: User.Adapter,
  UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  UserRoleAdapter: UserRole.Adapter,
  VersionSetAdapter: VersionSet.Adapter,
  ViewableManifestAdapter: ViewableManifest.Adapter,
  ViewableSceneAdapter: ViewableScene.Adapter,
  ViewableSceneBinaryAdapter: ViewableSceneBinary.Adapter,
  ViewableViewportAdapter: ViewableViewport.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Every query property is an eager val, built once in declaration order while the constructor
   * runs and kept for the life of this object.
   */
  public override val annotationCompositeQueries: AnnotationCompositeQueries =
      AnnotationCompositeQueries(driver, PlacementAdapter, AssetAdapter)

  /**
   * The type and name of each property are fixed by the PGProjectDatabase member it overrides. If
   * the interface gains a query property, a matching override must be added here, or
   * this class fails to compile with an abstract member left unimplemented. Removing a property
   * here without removing it from the interface fails the same way.
   */
  public override val annotationRootQueries: AnnotationRootQueries =
      AnnotationRootQueries(driver, AnnotationRootAdapter)

  // AssetAdapter maps Asset's custom-typed columns for this object. The same adapter instance is
  // also passed to many other query objects below, so changing how one Asset column is mapped
  // changes the results of all of them together.
  public override val assetQueries: AssetQueries =
      AssetQueries(driver, AssetAdapter)

  // Gets adapters for Asset, RelationshipEntity, AssetStatusStepSet, AssetStatus, AssetCategory
  // and GGLocation, so its statements decode or bind adapted columns of all six tables, two of
  // them outside the asset group. Arguments are positional, but each has its own Adapter type, so
  // swapping two of them fails to compile rather than mapping the wrong columns.
  public override val assetBulkOperationsQueries: AssetBulkOperationsQueries =
      AssetBulkOperationsQueries(driver, AssetAdapter, RelationshipEntityAdapter,
          AssetStatusStepSetAdapter, AssetStatusAdapter, AssetCategoryAdapter, GGLocationAdapter)

  // Beyond its own table's adapter it takes the Asset and AssetCustomAttribute adapters, because
  // some of its statements return or bind columns of those tables as well.
  public override val assetCategoryQueries: AssetCategoryQueries =
      AssetCategoryQueries(driver, AssetCategoryAdapter, AssetAdapter, AssetCustomAttributeAdapter)

  // A single adapter means this object decodes adapted columns of AssetCategoryStatusStepSet only,
  // the link table between categories and status step sets.
  public override val assetCategoryStatusStepSetQueries: AssetCategoryStatusStepSetQueries =
      AssetCategoryStatusStepSetQueries(driver, AssetCategoryStatusStepSetAdapter)

  /**
   * Query classes from this package are wired exactly like those from the feature packages, with
   * the same driver. Where a class lives makes no difference to how it is built here.
   */
  public override val assetCompositeQueries: AssetCompositeQueries =
      AssetCompositeQueries(driver, AssetModelSyncRecordAdapter, AssetCategoryAdapter, AssetAdapter,
          PlacementAdapter, SheetAdapter, DocumentAdapter, BinaryDataAdapter, AssetStatusAdapter)

  // Takes the Document, AssetCategory, AssetStatus and Asset adapters in the order the generated
  // constructor declares them. The list names every table whose adapted columns its counting
  // statements read or bind.
  public override val assetCountsQueries: AssetCountsQueries =
      AssetCountsQueries(driver, DocumentAdapter, AssetCategoryAdapter, AssetStatusAdapter,
          AssetAdapter)

  // Pairs the attribute adapter with AssetCategory's, so its statements can return category
  // columns next to attribute rows.
  public override val assetCustomAttributeQueries: AssetCustomAttributeQueries =
      AssetCustomAttributeQueries(driver, AssetCustomAttributeAdapter, AssetCategoryAdapter)

  // Only the link table's adapter is passed here, so this object maps columns of
  // AssetCustomAttributeCategory alone.
  public override val assetCustomAttributeCategoryQueries: AssetCustomAttributeCategoryQueries =
      AssetCustomAttributeCategoryQueries(driver, AssetCustomAttributeCategoryAdapter)

  // Receives adapters for Asset, AssetCategory and AssetCustomAttribute. It gets none for the
  // AssetFTS virtual table created at the end of create(), whose columns have no adapter in this
  // constructor.
  public override val assetFTSQueries: AssetFTSQueries =
      AssetFTSQueries(driver, AssetAdapter, AssetCategoryAdapter, AssetCustomAttributeAdapter)

  // List statements here read adapted columns from five tables: Document, Asset, AssetCategory,
  // GGLocation and AssetStatus. It gets one adapter for each.
  public override val assetFTSListsQueries: AssetFTSListsQueries =
      AssetFTSListsQueries(driver, DocumentAdapter, AssetAdapter, AssetCategoryAdapter,
          GGLocationAdapter, AssetStatusAdapter)

  // AssetFilter is a single table keyed by uid, and this object decodes only its columns.
  public override val assetFilterQueries: AssetFilterQueries =
      AssetFilterQueries(driver, AssetFilterAdapter)

  // Gets the same family of adapters as the other list and count objects, plus Placement's. Its
  // list statements can therefore return placement columns together with asset, category and
  // status columns.
  public override val assetListsQueries: AssetListsQueries =
      AssetListsQueries(driver, DocumentAdapter, PlacementAdapter, AssetAdapter,
          AssetCategoryAdapter, AssetStatusAdapter)

  // Maps AssetModelSyncRecord rows only. The adapter covers that table's custom-typed columns,
  // such as the nullable sync fields.
  public override val assetModelSyncRecordQueries: AssetModelSyncRecordQueries =
      AssetModelSyncRecordQueries(driver, AssetModelSyncRecordAdapter)

  // One adapter, for AssetStage. That table ties an asset to a bound entity through its required
  // assetUid, boundType and boundId columns.
  public override val assetStageQueries: AssetStageQueries =
      AssetStageQueries(driver, AssetStageAdapter)

  // Statements here read status columns together with asset and category columns, which is why
  // three adapters are passed.
  public override val assetStatusQueries: AssetStatusQueries =
      AssetStatusQueries(driver, AssetStatusAdapter, AssetAdapter, AssetCategoryAdapter)

  // Besides its own step-set adapter it takes Asset, AssetCategory and AssetStatus adapters, so
  // results can carry columns from all four tables.
  public override val assetStatusStepSetQueries: AssetStatusStepSetQueries =
      AssetStatusStepSetQueries(driver, AssetStatusStepSetAdapter, AssetAdapter,
          AssetCategoryAdapter, AssetStatusAdapter)

  // Decodes AssetSystem rows through its own adapter only.
  public override val assetSystemQueries: AssetSystemQueries =
      AssetSystemQueries(driver, AssetSystemAdapter)

  // Maps only AssetSystemCategory, the system counterpart of AssetCategory without a globalUid
  // column.
  public override val assetSystemCategoryQueries: AssetSystemCategoryQueries =
      AssetSystemCategoryQueries(driver, AssetSystemCategoryAdapter)

  // Reads the system-category-to-step-set link table together with AssetSystemCategory and
  // AssetStatusStepSet columns, hence three adapters.
  public override val assetSystemCategoryStatusSetQueries: AssetSystemCategoryStatusSetQueries =
      AssetSystemCategoryStatusSetQueries(driver, AssetSystemCategoryStatusSetAdapter,
          AssetSystemCategoryAdapter, AssetStatusStepSetAdapter)

  // Maps AssetSystemNode rows, whose parentIds JSON is what the two system subcomponent views
  // walk.
  public override val assetSystemNodeQueries: AssetSystemNodeQueries =
      AssetSystemNodeQueries(driver, AssetSystemNodeAdapter)

  // Single-adapter object for the per-user asset permission table.
  public override val assetUserPermissionQueries: AssetUserPermissionQueries =
      AssetUserPermissionQueries(driver, AssetUserPermissionAdapter)

  // Count statements that include systems still decode only category, status and asset columns.
  // AssetSystem's adapter is therefore not among its arguments.
  public override val assetWithSystemsCountsQueries: AssetWithSystemsCountsQueries =
      AssetWithSystemsCountsQueries(driver, AssetCategoryAdapter, AssetStatusAdapter, AssetAdapter)

  // Unlike the counts object just above, the list object also receives AssetSystem and Placement
  // adapters, so its rows can include system and placement columns.
  public override val assetWithSystemsListsQueries: AssetWithSystemsListsQueries =
      AssetWithSystemsListsQueries(driver, AssetAdapter, AssetSystemAdapter, AssetCategoryAdapter,
          AssetStatusAdapter, PlacementAdapter)

  // Decodes Attachment rows, which name their owner through the required domainEntityId and
  // domainType columns.
  public override val attachmentQueries: AttachmentQueries =
      AttachmentQueries(driver, AttachmentAdapter)

  // Takes the BinaryData and BinaryDataState adapters together. State rows share their uid with
  // the BinaryData row they track, so statements here return columns of both tables.
  public override val binaryDataQueries: BinaryDataQueries =
      BinaryDataQueries(driver, BinaryDataAdapter, BinaryDataStateAdapter)

  // Built with the same two adapters as binaryDataQueries. Both objects read the same pair of
  // tables and differ only in the statements they carry.
  public override val binaryDataCompositeQueries: BinaryDataCompositeQueries =
      BinaryDataCompositeQueries(driver, BinaryDataAdapter, BinaryDataStateAdapter)

  // Maps BinaryDownloadOption, a one-column table whose type is the primary key.
  public override val binaryDownloadOptionQueries: BinaryDownloadOptionQueries =
      BinaryDownloadOptionQueries(driver, BinaryDownloadOptionAdapter)

  // Single adapter for the download preference table, keyed by type with a required policy.
  public override val binaryDownloadPreferenceOptionQueries: BinaryDownloadPreferenceOptionQueries =
      BinaryDownloadPreferenceOptionQueries(driver, BinaryDownloadPreferenceOptionAdapter)

  // Constructed from the driver alone, so none of its statements maps a column through a custom
  // adapter.
  public override val blobQueries: BlobQueries =
      BlobQueries(driver)

  // Maps Calibration rows. Lookups by surface with a published filter are covered by an index
  // created further down.
  public override val calibrationQueries: CalibrationQueries =
      CalibrationQueries(driver, CalibrationAdapter)

  // Decodes Comment rows only. Unread counts live in a separate table reached through
  // unreadCommentsCountQueries.
  public override val commentQueries: CommentQueries =
      CommentQueries(driver, CommentAdapter)

  // CommentDraft rows are keyed by destination and destination type, and this object maps only
  // that table.
  public override val commentDraftQueries: CommentDraftQueries =
      CommentDraftQueries(driver, CommentDraftAdapter)

  // Maps Company rows. Member counts per company come from the company_list_models view, not from
  // this table.
  public override val companyQueries: CompanyQueries =
      CompanyQueries(driver, CompanyAdapter)

  // Attachment statements here also return message columns, so the CorrMessage adapter comes along
  // with CorrAttachment's.
  public override val corrAttachmentQueries: CorrAttachmentQueries =
      CorrAttachmentQueries(driver, CorrAttachmentAdapter, CorrMessageAdapter)

  // Decodes CorrMessage rows alone.
  public override val corrMessageQueries: CorrMessageQueries =
      CorrMessageQueries(driver, CorrMessageAdapter)

  // Single adapter for people outside the project who take part in correspondence.
  public override val corrNonMemberQueries: CorrNonMemberQueries =
      CorrNonMemberQueries(driver, CorrNonMemberAdapter)

  // Maps CorrSettings, whose three flags are required and default to 0.
  public override val corrSettingsQueries: CorrSettingsQueries =
      CorrSettingsQueries(driver, CorrSettingsAdapter)

  // Thread statements return message columns too, so this object takes the CorrMessage adapter as
  // well as CorrThread's.
  public override val corrThreadQueries: CorrThreadQueries =
      CorrThreadQueries(driver, CorrThreadAdapter, CorrMessageAdapter)

  // Maps CorrType rows, whose initials and title thread_list_model copies onto each thread.
  public override val corrTypeQueries: CorrTypeQueries =
      CorrTypeQueries(driver, CorrTypeAdapter)

  // Decodes Document rows with the Document adapter alone.
  public override val documentQueries: DocumentQueries =
      DocumentQueries(driver, DocumentAdapter)

  // Composite document statements read Document, BinaryData, Placement and BinaryDataState
  // columns. This object therefore needs all four adapters, passed in the order its constructor
  // declares.
  public override val documentCompositeQueries: DocumentCompositeQueries =
      DocumentCompositeQueries(driver, DocumentAdapter, BinaryDataAdapter, PlacementAdapter,
          BinaryDataStateAdapter)

  // Single-adapter object for the name-to-category table, which holds one category per name.
  public override val documentSVF2ViewableTypeQueries: DocumentSVF2ViewableTypeQueries =
      DocumentSVF2ViewableTypeQueries(driver, DocumentSVF2ViewableTypeAdapter)

  // Maps DownloadSyncState rows, keyed by a text key with a required version and payload.
  public override val downloadSyncStateQueries: DownloadSyncStateQueries =
      DownloadSyncStateQueries(driver, DownloadSyncStateAdapter)

  // Only BooleanFlag has an adapter here. The NumberFlag and StringFlag tables created alongside
  // it get none from this constructor, so no statement in this object maps their columns through
  // an adapter.
  public override val featureFlagsQueries: FeatureFlagsQueries =
      FeatureFlagsQueries(driver, BooleanFlagAdapter)

  // Folder statements also return document columns, so the Document adapter is passed with
  // Folder's.
  public override val folderQueries: FolderQueries =
      FolderQueries(driver, FolderAdapter, DocumentAdapter)

  // Reads download settings with document and folder columns, so three adapters are passed.
  public override val folderDocumentDownloadSettingQueries: FolderDocumentDownloadSettingQueries =
      FolderDocumentDownloadSettingQueries(driver, FolderDocumentDownloadSettingAdapter,
          DocumentAdapter, FolderAdapter)

  // Folder permission statements also decode Document columns, hence the second adapter.
  public override val folderPermissionQueries: FolderPermissionQueries =
      FolderPermissionQueries(driver, FolderPermissionAdapter, DocumentAdapter)

  // Maps FormFile, the one table here whose columns are all snake_case and all required.
  public override val formFileQueries: FormFileQueries =
      FormFileQueries(driver, FormFileAdapter)

  // The class is named FormsSectionQueries but its adapter is FormSectionAdapter, matching the
  // FormSection table. The User adapter is added because its statements also return user columns.
  public override val formsSectionQueries: FormsSectionQueries =
      FormsSectionQueries(driver, FormSectionAdapter, UserAdapter)

  // Issue statements decode assignee and issue type columns together with GGIssue's, so three
  // adapters are passed.
  public override val gGIssueQueries: GGIssueQueries =
      GGIssueQueries(driver, GGIssueAdapter, GGIssueAssigneeAdapter, GGIssueTypeAdapter)

  // Maps GGIssueAssignee rows, at most one per issue and assignee uid because of that table's
  // composite key.
  public override val gGIssueAssigneesQueries: GGIssueAssigneesQueries =
      GGIssueAssigneesQueries(driver, GGIssueAssigneeAdapter)

  // Single adapter for issue categories, each carrying a required typeUids text column.
  public override val gGIssueCategoryQueries: GGIssueCategoryQueries =
      GGIssueCategoryQueries(driver, GGIssueCategoryAdapter)

  // Maps comment viewer rows, which are keyed by id rather than uid.
  public override val gGIssueCommentViewerQueries: GGIssueCommentViewerQueries =
      GGIssueCommentViewerQueries(driver, GGIssueCommentViewerAdapter)

  // The widest issue object takes ten adapters, covering issue, type, sheet, relationship,
  // placement, binary, document, annotation and surface tables. The argument order must match the
  // generated constructor, and each type is distinct, so a misordered argument is a compile error.
  public override val gGIssueCompositeQueries: GGIssueCompositeQueries =
      GGIssueCompositeQueries(driver, GGIssueTypeAdapter, GGIssueAdapter, SheetAdapter,
          RelationshipEntityAdapter, PlacementAdapter, BinaryDataStateAdapter, DocumentAdapter,
          AnnotationRootAdapter, SurfaceAdapter, BinaryDataAdapter)

  // Maps issue custom field values, keyed by issue and field definition.
  public override val gGIssueCustomFieldQueries: GGIssueCustomFieldQueries =
      GGIssueCustomFieldQueries(driver, GGIssueCustomFieldAdapter)

  // Single adapter for field definitions, which keep soft-delete columns next to their required
  // metadata.
  public override val gGIssueCustomFieldDefinitionQueries: GGIssueCustomFieldDefinitionQueries =
      GGIssueCustomFieldDefinitionQueries(driver, GGIssueCustomFieldDefinitionAdapter)

  // Maps the rows that attach a field definition to an item with an order and a required flag.
  public override val gGIssueCustomFieldMappingQueries: GGIssueCustomFieldMappingQueries =
      GGIssueCustomFieldMappingQueries(driver, GGIssueCustomFieldMappingAdapter)

  // Decodes issue permission rows, keyed by id with three required permitted-list columns.
  public override val gGIssuePermissionQueries: GGIssuePermissionQueries =
      GGIssuePermissionQueries(driver, GGIssuePermissionAdapter)

  // Maps GGIssueProjectViewer, which holds one subjectType per subjectId.
  public override val gGIssueProjectViewerQueries: GGIssueProjectViewerQueries =
      GGIssueProjectViewerQueries(driver, GGIssueProjectViewerAdapter)

  // Template statements return category and type columns as well, hence three adapters.
  public override val gGIssueTemplateQueries: GGIssueTemplateQueries =
      GGIssueTemplateQueries(driver, GGIssueTemplateAdapter, GGIssueCategoryAdapter,
          GGIssueTypeAdapter)

  // Issue type statements here also decode GGIssue columns, so the issue adapter is passed as
  // well.
  public override val gGIssueTypeQueries: GGIssueTypeQueries =
      GGIssueTypeQueries(driver, GGIssueTypeAdapter, GGIssueAdapter)

  // Maps GGIssueWatcher rows, keyed by issue and watcher uid like the assignee table.
  public override val gGIssueWatchersQueries: GGIssueWatchersQueries =
      GGIssueWatchersQueries(driver, GGIssueWatcherAdapter)

  // Single adapter for GGLocation, the table whose columns the complete asset detail view packs
  // into locationJson.
  public override val gGLocationQueries: GGLocationQueries =
      GGLocationQueries(driver, GGLocationAdapter)

  // Maps GGPhoto rows. Updates to a locked photo are silently skipped by the EnsurePhotoIsUnlocked
  // trigger created in the schema.
  public override val gGPhotoQueries: GGPhotoQueries =
      GGPhotoQueries(driver, GGPhotoAdapter)

  // Decodes photo permission rows, each with two required gallery flags.
  public override val gGPhotoPermissionQueries: GGPhotoPermissionQueries =
      GGPhotoPermissionQueries(driver, GGPhotoPermissionAdapter)

  // Maps GGPhotoTag. Its three-column key lets a photo carry the same tag name under different tag
  // types.
  public override val gGPhotoTagQueries: GGPhotoTagQueries =
      GGPhotoTagQueries(driver, GGPhotoTagAdapter)

  // Single adapter for root causes, each tied to a required categoryUid.
  public override val gGRootCauseQueries: GGRootCauseQueries =
      GGRootCauseQueries(driver, GGRootCauseAdapter)

  // Maps root cause categories, whose rootCauseUids column is nullable text.
  public override val gGRootCauseCategoryQueries: GGRootCauseCategoryQueries =
      GGRootCauseCategoryQueries(driver, GGRootCauseCategoryAdapter)

  // Maps activity log pages, keyed by item and syncedAt so each sync of an item keeps its own row.
  public override val gGSubmittalActivityLogQueries: GGSubmittalActivityLogQueries =
      GGSubmittalActivityLogQueries(driver, GGSubmittalActivityLogAdapter)

  // Single adapter for GGSubmittalAttachment rows, which carry three required flags.
  public override val gGSubmittalAttachmentQueries: GGSubmittalAttachmentQueries =
      GGSubmittalAttachmentQueries(driver, GGSubmittalAttachmentAdapter)

  // Maps submittal comments, each with a required itemId.
  public override val gGSubmittalCommentQueries: GGSubmittalCommentQueries =
      GGSubmittalCommentQueries(driver, GGSubmittalCommentAdapter)

  // Composite submittal statements mix both attachment tables, the V2 item table and binary state.
  // Those four adapters are passed, but GGSubmittalItem's is not.
  public override val gGSubmittalCompositeQueries: GGSubmittalCompositeQueries =
      GGSubmittalCompositeQueries(driver, GGSubmittalAttachmentAdapter,
          GGSubmittalV2AttachmentAdapter, GGSubmittalV2ItemAdapter, BinaryDataStateAdapter)

  // Decodes custom response rows; only their uid is required.
  public override val gGSubmittalCustomResponseQueries: GGSubmittalCustomResponseQueries =
      GGSubmittalCustomResponseQueries(driver, GGSubmittalCustomResponseAdapter)

  // Maps custom types, which require both value and isActive.
  public override val gGSubmittalCustomTypeQueries: GGSubmittalCustomTypeQueries =
      GGSubmittalCustomTypeQueries(driver, GGSubmittalCustomTypeAdapter)

  // Single adapter for GGSubmittalItem. Its four list columns have no defaults, so inserts must
  // supply them.
  public override val gGSubmittalItemQueries: GGSubmittalItemQueries =
      GGSubmittalItemQueries(driver, GGSubmittalItemAdapter)

  // Maps the item type table, one of four tables sharing the same uid, key, value shape.
  public override val gGSubmittalItemTypeQueries: GGSubmittalItemTypeQueries =
      GGSubmittalItemTypeQueries(driver, GGSubmittalItemTypeAdapter)

  // Decodes response rows, which have the same uid, key, value shape as item types.
  public override val gGSubmittalResponseQueries: GGSubmittalResponseQueries =
      GGSubmittalResponseQueries(driver, GGSubmittalResponseAdapter)

  // Maps role rows, another table of that uid, key, value shape.
  public override val gGSubmittalRolesQueries: GGSubmittalRolesQueries =
      GGSubmittalRolesQueries(driver, GGSubmittalRolesAdapter)

  // Single adapter for submittal specs, which require title and identifier.
  public override val gGSubmittalSpecQueries: GGSubmittalSpecQueries =
      GGSubmittalSpecQueries(driver, GGSubmittalSpecAdapter)

  // Maps status rows, the last of the four uid, key, value tables.
  public override val gGSubmittalStatusQueries: GGSubmittalStatusQueries =
      GGSubmittalStatusQueries(driver, GGSubmittalStatusAdapter)

  // Decodes workflow steps, each tied to an item and a required stepNumber.
  public override val gGSubmittalStepQueries: GGSubmittalStepQueries =
      GGSubmittalStepQueries(driver, GGSubmittalStepAdapter)

  // Maps tasks, each tied to a step by a required stepId.
  public override val gGSubmittalTaskQueries: GGSubmittalTaskQueries =
      GGSubmittalTaskQueries(driver, GGSubmittalTaskAdapter)

  // Built from the driver alone even though GGSubmittalUserMe has its own table; its statements
  // map no column through an adapter.
  public override val gGSubmittalUserMeQueries: GGSubmittalUserMeQueries =
      GGSubmittalUserMeQueries(driver)

  // Single adapter for V2 attachments, where itemId is required, unlike in GGSubmittalAttachment.
  public override val gGSubmittalV2AttachmentQueries: GGSubmittalV2AttachmentQueries =
      GGSubmittalV2AttachmentQueries(driver, GGSubmittalV2AttachmentAdapter)

  // Maps V2 items, the table with the largest set of date and ball-in-court columns here.
  public override val gGSubmittalV2ItemQueries: GGSubmittalV2ItemQueries =
      GGSubmittalV2ItemQueries(driver, GGSubmittalV2ItemAdapter)

  // Decodes GeoMapEntity rows, each with required latitude and longitude.
  public override val geoMapEntityQueries: GeoMapEntityQueries =
      GeoMapEntityQueries(driver, GeoMapEntityAdapter)

  // Maps IssuePlacement rows. The lineageUrn index created in the schema serves lookups by that
  // column.
  public override val issuePlacementQueries: IssuePlacementQueries =
      IssuePlacementQueries(driver, IssuePlacementAdapter)

  // Single adapter for the issue status order table, whose integer order is its key.
  public override val issueStatusOrderQueries: IssueStatusOrderQueries =
      IssueStatusOrderQueries(driver, IssueStatusOrderAdapter)

  // Maps Layer rows, whose transform is a required BLOB.
  public override val layerQueries: LayerQueries =
      LayerQueries(driver, LayerAdapter)

  // Link statements also return placement columns, so the Placement adapter is passed too.
  public override val linkQueries: LinkQueries =
      LinkQueries(driver, LinkAdapter, PlacementAdapter)

  // Maps LocationDocument pairs, one row per location and sheet history.
  public override val locationDocumentQueries: LocationDocumentQueries =
      LocationDocumentQueries(driver, LocationDocumentAdapter)

  // Meeting statements decode item and participant columns too, hence three adapters.
  public override val meetingQueries: MeetingQueries =
      MeetingQueries(driver, MeetingAdapter, MeetingItemAdapter, MeetingParticipantAdapter)

  // Assignee statements also return topic columns, so the MeetingTopic adapter is added.
  public override val meetingAssigneeQueries: MeetingAssigneeQueries =
      MeetingAssigneeQueries(driver, MeetingAssigneeAdapter, MeetingTopicAdapter)

  // Item statements read topic columns as well, so this object takes both adapters.
  public override val meetingItemQueries: MeetingItemQueries =
      MeetingItemQueries(driver, MeetingItemAdapter, MeetingTopicAdapter)

  // Single adapter for meeting participants.
  public override val meetingParticipantQueries: MeetingParticipantQueries =
      MeetingParticipantQueries(driver, MeetingParticipantAdapter)

  // Topic statements also return item columns, so two adapters are passed.
  public override val meetingTopicQueries: MeetingTopicQueries =
      MeetingTopicQueries(driver, MeetingTopicAdapter, MeetingItemAdapter)

  // Needs only the driver. The Migration table it serves holds a single text identifier per row,
  // with no adapted column.
  public override val migrationQueries: MigrationQueries =
      MigrationQueries(driver)

  // Maps OTGResource rows, which are unique by type and hash.
  public override val oTGResourceQueries: OTGResourceQueries =
      OTGResourceQueries(driver, OTGResourceAdapter)

  // Single adapter for the resource-to-manifest association table.
  public override val oTGResourceAssociationQueries: OTGResourceAssociationQueries =
      OTGResourceAssociationQueries(driver, OTGResourceAssociationAdapter)

  // Maps OrphanData, keyed by storageUrn with a required operationUid.
  public override val orphanDataQueries: OrphanDataQueries =
      OrphanDataQueries(driver, OrphanDataAdapter)

  // Maps PGPhotoTag, which has the same key shape and indexes as GGPhotoTag.
  public override val pGPhotoTagQueries: PGPhotoTagQueries =
      PGPhotoTagQueries(driver, PGPhotoTagAdapter)

  // Activity statements return activity type and progress log columns too, hence three adapters.
  public override val pTActivityQueries: PTActivityQueries =
      PTActivityQueries(driver, PTActivityAdapter, PTActivityTypeAdapter, PTProgressLogAdapter)

  // Single adapter for progress tracking activity types.
  public override val pTActivityTypeQueries: PTActivityTypeQueries =
      PTActivityTypeQueries(driver, PTActivityTypeAdapter)

  // Object statements also decode object type columns, so two adapters are passed.
  public override val pTObjectQueries: PTObjectQueries =
      PTObjectQueries(driver, PTObjectAdapter, PTObjectTypeAdapter)

  // Maps object types, a table of uid and name only.
  public override val pTObjectTypeQueries: PTObjectTypeQueries =
      PTObjectTypeQueries(driver, PTObjectTypeAdapter)

  // Maps PTPermission rows, one permission string per entity per row.
  public override val pTPermissionQueries: PTPermissionQueries =
      PTPermissionQueries(driver, PTPermissionAdapter)

  // Single adapter for progress log entries.
  public override val pTProgressLogQueries: PTProgressLogQueries =
      PTProgressLogQueries(driver, PTProgressLogAdapter)

  // PackageAdapter's type is written with its full package name in the constructor. A bare Package
  // would resolve to java.lang.Package, which Kotlin imports by default on the JVM.
  public override val packageQueries: PackageQueries =
      PackageQueries(driver, PackageAdapter)

  // Maps PackageAssociation rows, which link a package to a document version.
  public override val packageAssociationQueries: PackageAssociationQueries =
      PackageAssociationQueries(driver, PackageAssociationAdapter)

  // Composite package statements read association, document version, document and binary columns,
  // hence four adapters.
  public override val packageCompositeQueries: PackageCompositeQueries =
      PackageCompositeQueries(driver, PackageAssociationAdapter, PackageDocumentVersionAdapter,
          DocumentAdapter, BinaryDataAdapter)

  // Single adapter for package document versions.
  public override val packageDocumentVersionQueries: PackageDocumentVersionQueries =
      PackageDocumentVersionQueries(driver, PackageDocumentVersionAdapter)

  // Maps PdfManifest rows. Reading a document version's pages in pageOrder is served by a
  // two-column index created in the schema.
  public override val pdfManifestQueries: PdfManifestQueries =
      PdfManifestQueries(driver, PdfManifestAdapter)

  // Maps Photo rows, a separate table from GGPhoto with its own columns.
  public override val photoQueries: PhotoQueries =
      PhotoQueries(driver, PhotoAdapter)

  // Composite photo statements draw on GGPhoto, User, Sheet, Placement and both binary tables, so
  // six adapters are passed.
  public override val photoCompositeQueries: PhotoCompositeQueries =
      PhotoCompositeQueries(driver, GGPhotoAdapter, UserAdapter, SheetAdapter, PlacementAdapter,
          BinaryDataAdapter, BinaryDataStateAdapter)

  // Single adapter for Placement rows.
  public override val placementQueries: PlacementQueries =
      PlacementQueries(driver, PlacementAdapter)

  // Composite progress tracking statements return placement, object type and object columns.
  public override val progressTrackingCompositeQueries: ProgressTrackingCompositeQueries =
      ProgressTrackingCompositeQueries(driver, PlacementAdapter, PTObjectTypeAdapter,
          PTObjectAdapter)

  // Maps ProjectSyncBlob rows, whose AUTOINCREMENT id gives each stored blob a rising number.
  public override val projectSyncBlobQueries: ProjectSyncBlobQueries =
      ProjectSyncBlobQueries(driver, ProjectSyncBlobAdapter)

  // Maps PushOperationState rows, whose failureCount starts at 0.
  public override val pushOperationStateQueries: PushOperationStateQueries =
      PushOperationStateQueries(driver, PushOperationStateAdapter)

  // Single adapter for recent documents. A trigger keeps that table at no more than 20 rows after
  // each insert.
  public override val recentLocalActivityDocumentQueries: RecentLocalActivityDocumentQueries =
      RecentLocalActivityDocumentQueries(driver, RecentLocalActivityDocumentAdapter)

  // Maps recent sheets. Rows whose sheet no longer exists are removed by a trigger when a Sheet
  // row is deleted.
  public override val recentLocalActivitySheetQueries: RecentLocalActivitySheetQueries =
      RecentLocalActivitySheetQueries(driver, RecentLocalActivitySheetAdapter)

  // Maps recent search texts, capped at 20 by an insert trigger.
  public override val recentLocalActivitySheetSearchQueries: RecentLocalActivitySheetSearchQueries =
      RecentLocalActivitySheetSearchQueries(driver, RecentLocalActivitySheetSearchAdapter)

  // Maps recent tags, also capped at 20 by an insert trigger.
  public override val recentLocalActivitySheetTagQueries: RecentLocalActivitySheetTagQueries =
      RecentLocalActivitySheetTagQueries(driver, RecentLocalActivitySheetTagAdapter)

  // Single adapter for RelationshipEntity. Rows there sharing a relationshipUid are what the photo
  // references view treats as related.
  public override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, RelationshipEntityAdapter)

  // Composite RFI statements read hidden files, external users, binaries, relationships and
  // companies, hence five adapters.
  public override val rfiCompositeQueries: RfiCompositeQueries =
      RfiCompositeQueries(driver, RfiHiddenFilesAdapter, RfiExternalUserAdapter, BinaryDataAdapter,
          RelationshipEntityAdapter, CompanyAdapter)

  // The selected value adapter is passed before the attribute adapter because that is the
  // generated constructor's parameter order.
  public override val rfiCustomAttributeQueries: RfiCustomAttributeQueries =
      RfiCustomAttributeQueries(driver, RfiCustomAttributeSelectedValueAdapter,
          RfiCustomAttributeAdapter)

  // Maps possible values. The rfi_possible_choice_values view filters these rows by isChoiceField.
  public override val rfiCustomAttributePossibleValuesQueries: RfiCustomAttributePossibleValuesQueries =
      RfiCustomAttributePossibleValuesQueries(driver, RfiCustomAttributePossibleValuesAdapter)

  // Single adapter for selected values, whose columns apart from uid are nullable.
  public override val rfiCustomAttributeSelectedValueQueries: RfiCustomAttributeSelectedValueQueries =
      RfiCustomAttributeSelectedValueQueries(driver, RfiCustomAttributeSelectedValueAdapter)

  // Maps RfiExternalUser, a table with the same column set as User.
  public override val rfiExternalUserQueries: RfiExternalUserQueries =
      RfiExternalUserQueries(driver, RfiExternalUserAdapter)

  // Maps hidden file rows, keyed by id with a required lineageUrn.
  public override val rfiHiddenFilesQueries: RfiHiddenFilesQueries =
      RfiHiddenFilesQueries(driver, RfiHiddenFilesAdapter)

  // Maps RfiHiddenFilesError, a one-column table keyed by urnId.
  public override val rfiHiddenFilesErrorQueries: RfiHiddenFilesErrorQueries =
      RfiHiddenFilesErrorQueries(driver, RfiHiddenFilesErrorAdapter)

  // Response statements also decode user relationship columns, so two adapters are passed.
  public override val rfiResponseQueries: RfiResponseQueries =
      RfiResponseQueries(driver, RfiResponseAdapter, RfiUserRelationshipAdapter)

  // Maps selected categories, one row per RFI and category.
  public override val rfiSelectedCategoryQueries: RfiSelectedCategoryQueries =
      RfiSelectedCategoryQueries(driver, RfiSelectedCategoryAdapter)

  // Maps selected disciplines, one row per RFI and discipline.
  public override val rfiSelectedDisciplineQueries: RfiSelectedDisciplineQueries =
      RfiSelectedDisciplineQueries(driver, RfiSelectedDisciplineAdapter)

  // Single adapter for the RFI status order table.
  public override val rfiStatusOrderQueries: RfiStatusOrderQueries =
      RfiStatusOrderQueries(driver, RfiStatusOrderAdapter)

  // Maps RFI types. Nothing in the schema limits isDefault to one row.
  public override val rfiTypeV3Queries: RfiTypeV3Queries =
      RfiTypeV3Queries(driver, RfiTypeV3Adapter)

  // Maps RfiUserMe rows, whose two flags default to 0.
  public override val rfiUserMeQueries: RfiUserMeQueries =
      RfiUserMeQueries(driver, RfiUserMeAdapter)

  // Maps RFI user relationships, the table rfi_v3_list_model splits into user, role and company
  // assignees.
  public override val rfiUserRelationshipQueries: RfiUserRelationshipQueries =
      RfiUserRelationshipQueries(driver, RfiUserRelationshipAdapter)

  // The RFI object takes nine adapters, covering User and every RFI detail table its statements
  // join. Any new adapted column those statements touch would add another constructor argument
  // here.
  public override val rfiV3Queries: RfiV3Queries =
      RfiV3Queries(driver, UserAdapter, RfiV3Adapter, RfiSelectedDisciplineAdapter,
          RfiSelectedCategoryAdapter, RfiCustomAttributeSelectedValueAdapter, RfiTypeV3Adapter,
          RfiResponseAdapter, RfiUserRelationshipAdapter, RfiUserMeAdapter)

  // Single adapter for Role rows. role_list_models counts each role's members through UserRole.
  public override val roleQueries: RoleQueries =
      RoleQueries(driver, RoleAdapter)

  // Schedule statements also decode activity assignee columns, hence two adapters.
  public override val scheduleQueries: ScheduleQueries =
      ScheduleQueries(driver, ScheduleAdapter, ScheduleActivityAssigneeAdapter)

  // Activity statements return activity code key-value columns as well as activity columns.
  public override val scheduleActivityQueries: ScheduleActivityQueries =
      ScheduleActivityQueries(driver, ScheduleActivityAdapter, ScheduleActivityCodesKeyValueAdapter)

  // Maps ScheduleActivityAssignee. Lookups by activity are covered by an index in the schema.
  public override val scheduleActivityAssigneeQueries: ScheduleActivityAssigneeQueries =
      ScheduleActivityAssigneeQueries(driver, ScheduleActivityAssigneeAdapter)

  // Single adapter for activity codes.
  public override val scheduleActivityCodeQueries: ScheduleActivityCodeQueries =
      ScheduleActivityCodeQueries(driver, ScheduleActivityCodeAdapter)

  // Maps activity code key-value rows, one per uid within a schedule.
  public override val scheduleActivityCodesKeyValueQueries: ScheduleActivityCodesKeyValueQueries =
      ScheduleActivityCodesKeyValueQueries(driver, ScheduleActivityCodesKeyValueAdapter)

  // Maps activity comments.
  public override val scheduleActivityCommentQueries: ScheduleActivityCommentQueries =
      ScheduleActivityCommentQueries(driver, ScheduleActivityCommentAdapter)

  // Single adapter for schedule dependencies, each with a required source and target.
  public override val scheduleDependenciesQueries: ScheduleDependenciesQueries =
      ScheduleDependenciesQueries(driver, ScheduleDependenciesAdapter)

  // Log statements decode status columns too, so both suggestion adapters are passed, log first.
  public override val scheduleSuggestionLogQueries: ScheduleSuggestionLogQueries =
      ScheduleSuggestionLogQueries(driver, ScheduleSuggestionLogAdapter,
          ScheduleSuggestionLogStatusAdapter)

  // The same two adapters in the other order, status first. Each parameter has its own type, so
  // the order is enforced by the compiler.
  public override val scheduleSuggestionStatusQueries: ScheduleSuggestionStatusQueries =
      ScheduleSuggestionStatusQueries(driver, ScheduleSuggestionLogStatusAdapter,
          ScheduleSuggestionLogAdapter)

  // Maps workplan handoffs, each with a required source and target.
  public override val scheduleWorkplanHandoffsQueries: ScheduleWorkplanHandoffsQueries =
      ScheduleWorkplanHandoffsQueries(driver, ScheduleWorkplanHandoffAdapter)

  // Single adapter for non-working date ranges.
  public override val scheduleWorkplanNonWorkingDateQueries: ScheduleWorkplanNonWorkingDateQueries =
      ScheduleWorkplanNonWorkingDateQueries(driver, ScheduleWorkplanNonWorkingDateAdapter)

  // Maps workplan plans, whose permitted lists default to empty JSON arrays.
  public override val scheduleWorkplanPlanQueries: ScheduleWorkplanPlanQueries =
      ScheduleWorkplanPlanQueries(driver, ScheduleWorkplanPlanAdapter)

  // Maps workplan settings.
  public override val scheduleWorkplanSettingsQueries: ScheduleWorkplanSettingsQueries =
      ScheduleWorkplanSettingsQueries(driver, ScheduleWorkplanSettingsAdapter)

  // Task statements also return plan columns, so the plan adapter is added.
  public override val scheduleWorkplanTaskQueries: ScheduleWorkplanTaskQueries =
      ScheduleWorkplanTaskQueries(driver, ScheduleWorkplanTaskAdapter, ScheduleWorkplanPlanAdapter)

  // Single adapter for workplan WBS nodes.
  public override val scheduleWorkplanWbsQueries: ScheduleWorkplanWbsQueries =
      ScheduleWorkplanWbsQueries(driver, ScheduleWorkplanWbsAdapter)

  // Driver only. The SearchText full-text table it serves is created with no adapted columns.
  public override val searchTextQueries: SearchTextQueries =
      SearchTextQueries(driver)

  // Sheet statements read sheet text and version set columns too, hence three adapters,
  // SheetText's first.
  public override val sheetQueries: SheetQueries =
      SheetQueries(driver, SheetTextAdapter, SheetAdapter, VersionSetAdapter)

  // Maps SheetCollection rows.
  public override val sheetCollectionQueries: SheetCollectionQueries =
      SheetCollectionQueries(driver, SheetCollectionAdapter)

  // Single adapter for collection favorites, one per collection.
  public override val sheetCollectionFavoriteQueries: SheetCollectionFavoriteQueries =
      SheetCollectionFavoriteQueries(driver, SheetCollectionFavoriteAdapter)

  // Composite sheet statements span sheets, collections, location documents, histories, version
  // sets and recent sheet activity, so six adapters are passed.
  public override val sheetCompositeQueries: SheetCompositeQueries =
      SheetCompositeQueries(driver, SheetAdapter, SheetCollectionAdapter, LocationDocumentAdapter,
          SheetHistoryAdapter, VersionSetAdapter, RecentLocalActivitySheetAdapter)

  // Built from the driver alone, so its statements map no SheetDiscipline column through an
  // adapter.
  public override val sheetDisciplineQueries: SheetDisciplineQueries =
      SheetDisciplineQueries(driver)

  // Maps SheetFavorite rows, keyed by sheetHistoryUid.
  public override val sheetFavoriteQueries: SheetFavoriteQueries =
      SheetFavoriteQueries(driver, SheetFavoriteAdapter)

  // Single adapter for sheet histories.
  public override val sheetHistoryQueries: SheetHistoryQueries =
      SheetHistoryQueries(driver, SheetHistoryAdapter)

  // Driver only, so SheetPermission's two text columns are read without an adapter.
  public override val sheetPermissionQueries: SheetPermissionQueries =
      SheetPermissionQueries(driver)

  // Tag statements also return sheet columns, hence two adapters.
  public override val sheetTagQueries: SheetTagQueries =
      SheetTagQueries(driver, SheetTagAdapter, SheetAdapter)

  // Maps SheetText rows. Deleting one fires a trigger that removes its matching SearchText entry.
  public override val sheetTextQueries: SheetTextQueries =
      SheetTextQueries(driver, SheetTextAdapter)

  // Single adapter for specification search words, keyed by wordKey.
  public override val specificationSearchWordsQueries: SpecificationSearchWordsQueries =
      SpecificationSearchWordsQueries(driver, SpecificationSearchWordsAdapter)

  // Maps Specs rows.
  public override val specsQueries: SpecsQueries =
      SpecsQueries(driver, SpecsAdapter)

  // The composite specs object reads only Specs columns, so it gets the same single adapter as
  // specsQueries.
  public override val specsCompositeQueries: SpecsCompositeQueries =
      SpecsCompositeQueries(driver, SpecsAdapter)

  // Maps SpecsSearch rows, whose bucket and object keys are all required.
  public override val specsSearchQueries: SpecsSearchQueries =
      SpecsSearchQueries(driver, SpecsSearchAdapter)

  // Single adapter for submittal file groups.
  public override val submittalFileGroupQueries: SubmittalFileGroupQueries =
      SubmittalFileGroupQueries(driver, SubmittalFileGroupAdapter)

  // Maps SubmittalItem rows.
  public override val submittalItemQueries: SubmittalItemQueries =
      SubmittalItemQueries(driver, SubmittalItemAdapter)

  // Package statements return item and review columns as well, hence three adapters.
  public override val submittalPackageQueries: SubmittalPackageQueries =
      SubmittalPackageQueries(driver, SubmittalPackageAdapter, SubmittalItemAdapter,
          SubmittalReviewAdapter)

  // Maps reviews, each with a required reviewResponseUid.
  public override val submittalReviewQueries: SubmittalReviewQueries =
      SubmittalReviewQueries(driver, SubmittalReviewAdapter)

  // Maps review responses.
  public override val submittalReviewResponseQueries: SubmittalReviewResponseQueries =
      SubmittalReviewResponseQueries(driver, SubmittalReviewResponseAdapter)

  // Single adapter for Surface rows. issue_placements joins them to placements.
  public override val surfaceQueries: SurfaceQueries =
      SurfaceQueries(driver, SurfaceAdapter)

  // Maps task root causes.
  public override val taskRootCauseQueries: TaskRootCauseQueries =
      TaskRootCauseQueries(driver, TaskRootCauseAdapter)

  // Maps task root cause categories.
  public override val taskRootCauseCategoryQueries: TaskRootCauseCategoryQueries =
      TaskRootCauseCategoryQueries(driver, TaskRootCauseCategoryAdapter)

  // Driver only. UnreadCommentsCount's destination key and integer count pass through no adapter.
  public override val unreadCommentsCountQueries: UnreadCommentsCountQueries =
      UnreadCommentsCountQueries(driver)

  // Single adapter for upload records, whose status defaults to 'PENDING'.
  public override val uploadFileRecordQueries: UploadFileRecordQueries =
      UploadFileRecordQueries(driver, UploadFileRecordAdapter)

  // Maps User rows.
  public override val userQueries: UserQueries =
      UserQueries(driver, UserAdapter)

  // Composite user statements read company and role columns, hence three adapters.
  public override val userCompositeQueries: UserCompositeQueries =
      UserCompositeQueries(driver, UserAdapter, CompanyAdapter, RoleAdapter)

  // Maps user-or-group associations, keyed by all five of their columns.
  public override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, UserOrGroupAssociationAdapter)

  // UserRole statements also return Role columns, so two adapters are passed.
  public override val userRoleQueries: UserRoleQueries =
      UserRoleQueries(driver, UserRoleAdapter, RoleAdapter)

  // Version set statements decode sheet columns too. The Sheet adapter is passed first, in the
  // generated constructor's order.
  public override val versionSetQueries: VersionSetQueries =
      VersionSetQueries(driver, SheetAdapter, VersionSetAdapter)

  // Composite viewable statements read binary state, binary, scene-binary and scene columns, hence
  // four adapters.
  public override val viewableCompositeQueries: ViewableCompositeQueries =
      ViewableCompositeQueries(driver, BinaryDataStateAdapter, BinaryDataAdapter,
          ViewableSceneBinaryAdapter, ViewableSceneAdapter)

  // Manifest statements also return scene columns, so two adapters are passed.
  public override val viewableManifestQueries: ViewableManifestQueries =
      ViewableManifestQueries(driver, ViewableManifestAdapter, ViewableSceneAdapter)

  // Scene statements decode ViewableSceneBinary columns as well as scene columns.
  public override val viewableSceneQueries: ViewableSceneQueries =
      ViewableSceneQueries(driver, ViewableSceneAdapter, ViewableSceneBinaryAdapter)

  // Single adapter for viewports, keyed by file version, viewable guid and uid together.
  public override val viewableViewportQueries: ViewableViewportQueries =
      ViewableViewportQueries(driver, ViewableViewportAdapter)

  // SqlSchema is what a SQLDelight driver is handed to create a new database or upgrade an
  // existing one. QueryResult.Value marks both operations as synchronous, returning their result
  // directly instead of suspending.
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // The first commit holds no migration steps for this schema, so it stands at version 1 and
    // create() builds it whole.
    override val version: Long
      get() = 1

    // Runs every DDL statement against an empty database in a fixed order: tables first, then the
    // views that read them, then indexes and triggers, and last the two FTS5 virtual tables. Each
    // call passes a null identifier, which tells the driver not to cache the prepared statement,
    // and zero bind parameters. A statement that fails throws out of execute, and the statements
    // after it do not run.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // trimMargin() strips the leading whitespace and bar from each line and drops the blank
      // first and last lines, so SQLite receives the statement without Kotlin's indentation.
      // AnnotationRoot is keyed by uid. Its nullable boundEntityType and boundEntityId get a
      // composite index further down, and issue_placements reads boundEntityId through placements.
      driver.execute(null, """
          |CREATE TABLE AnnotationRoot(
          |     uid TEXT PRIMARY KEY NOT NULL,
          |     createdAt TEXT NOT NULL,
          |     createdBy TEXT NOT NULL,
          |     deleted INTEGER,
          |     deletedBy TEXT,
          |     metadata TEXT NOT NULL,
          |     type TEXT NOT NULL,
          |     boundEntityType TEXT,
          |     boundEntityId TEXT
          |)
          """.trimMargin(), 0)

      // Asset is keyed by a TEXT uid, so SQLite also keeps a separate hidden rowid, which the two
      // rowid views below expose. categoryId, statusId and locationId may be null, and the
      // complete detail view joins them with LEFT JOIN, so an asset lacking any of them still
      // appears there. Five single-column indexes on this table are created later.
      driver.execute(null, """
          |CREATE TABLE Asset (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    version INTEGER NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    clientAssetId TEXT NOT NULL,
          |    categoryId TEXT,
          |    statusId TEXT,
          |    assetDescription TEXT,
          |    locationId TEXT,
          |    barcode TEXT,
          |    serialNumber TEXT,
          |    submittal TEXT,
          |    specSection TEXT,
          |    purchaseOrder TEXT,
          |    purchaseDate TEXT,
          |    installedBy TEXT,
          |    installationDate TEXT,
          |    warrantyStartDate TEXT,
          |    warrantyEndDate TEXT,
          |    expectedLifeYears REAL,
          |    manufacturer TEXT,
          |    model TEXT,
          |    customAttributes TEXT,
          |    companyId TEXT
          |)
          """.trimMargin(), 0)

      // Category rows carry both uid and globalUid. The complete asset detail view emits uid as
      // internalId and globalUid as id. isRoot and isActive are NOT NULL with no default, so every
      // insert must supply them.
      driver.execute(null, """
          |CREATE TABLE AssetCategory (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    categoryName TEXT NOT NULL,
          |    categoryDescription TEXT,
          |    parentId TEXT,
          |    isRoot INTEGER NOT NULL,
          |    isActive INTEGER NOT NULL,
          |    globalUid TEXT
          |)
          """.trimMargin(), 0)

      // Links a category to a status step set, and both ids are required. The table declares no
      // uniqueness on the pair, so the same link can be stored under two different uids.
      driver.execute(null, """
          |CREATE TABLE AssetCategoryStatusStepSet (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    version INTEGER,
          |    isActive INTEGER,
          |    categoryId TEXT NOT NULL,
          |    statusStepSetId TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // Every column except uid may be null, so a row holding only its uid is accepted. version,
      // maxLengthOnIngress and isRequired are the only INTEGER columns.
      driver.execute(null, """
          |CREATE TABLE AssetCustomAttribute(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    displayName TEXT,
          |    description TEXT,
          |    maxLengthOnIngress INTEGER,
          |    defaultValue TEXT,
          |    dataType TEXT,
          |    enumValues TEXT,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    version INTEGER,
          |    name TEXT,
          |    isRequired INTEGER,
          |    valuesJson TEXT
          |)
          """.trimMargin(), 0)

      // Join rows between asset categories and custom attributes, carrying a sortOrder. As with
      // the step-set link table, nothing makes a category and attribute pair unique.
      driver.execute(null, """
          |CREATE TABLE AssetCustomAttributeCategory (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    version INTEGER,
          |    isActive INTEGER,
          |    categoryId TEXT,
          |    customAttributeId TEXT,
          |    sortOrder INTEGER
          |)
          """.trimMargin(), 0)

      // showOnlyAssetsWithOpenIssues is NOT NULL with a default of 0, so an insert may leave it
      // out and store 0. All the other filter columns are nullable TEXT.
      driver.execute(null, """
          |CREATE TABLE AssetFilter(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    categories TEXT,
          |    locations TEXT,
          |    statuses TEXT,
          |    customAttributes TEXT,
          |    sortOrder TEXT,
          |    sortType TEXT,
          |    showOnlyAssetsWithOpenIssues INTEGER NOT NULL DEFAULT 0,
          |    listElementType TEXT,
          |    searchQuery TEXT,
          |    additionalData TEXT
          |)
          """.trimMargin(), 0)

      // projectId, modelLineageUrn, assetId and syncedModelVersionUrn are among the NOT NULL
      // columns, so a record cannot be stored until all of them are known. modelSvf2Id,
      // syncedModelVersionNumber and viewIds stay optional.
      driver.execute(null, """
          |CREATE TABLE AssetModelSyncRecord (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT NOT NULL ,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT NOT NULL,
          |    deletedAt TEXT,
          |    isActive INTEGER,
          |    version INTEGER,
          |    projectId TEXT NOT NULL,
          |    modelLineageUrn TEXT NOT NULL,
          |    modelSvf2Id INTEGER ,
          |    assetId TEXT NOT NULL,
          |    syncedModelVersionUrn TEXT NOT NULL,
          |    syncedModelVersionNumber INTEGER,
          |    viewIds TEXT
          |)
          """.trimMargin(), 0)

      // assetUid, boundType and boundId are all required, so every stage names both its asset and
      // what it is bound to. completedWork and maxWork are INTEGER next to unitOfWork and may be
      // null.
      driver.execute(null, """
          |CREATE TABLE AssetStage(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    assetUid TEXT NOT NULL,
          |    boundType TEXT NOT NULL,
          |    boundId TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    isActive INTEGER,
          |    version INTEGER,
          |    completedWork INTEGER,
          |    unitOfWork TEXT,
          |    startedAt TEXT,
          |    startedBy TEXT,
          |    completedAt TEXT,
          |    completedBy TEXT,
          |    completionStatus TEXT,
          |    maxWork INTEGER
          |)
          """.trimMargin(), 0)

      // label and bucket are required. The complete asset detail view copies every column here
      // except sortOrder into statusJson and renames uid to id there.
      driver.execute(null, """
          |CREATE TABLE AssetStatus (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    description TEXT,
          |    label TEXT NOT NULL,
          |    bucket TEXT NOT NULL,
          |    color TEXT,
          |    statusStepSetId TEXT,
          |    isActive INTEGER,
          |    sortOrder INTEGER
          |)
          """.trimMargin(), 0)

      // isDefault is the only required column besides uid. inheritedFromCategoryId may be null for
      // step sets that carry no category.
      driver.execute(null, """
          |CREATE TABLE AssetStatusStepSet (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT,
          |    description TEXT,
          |    isActive INTEGER,
          |    isDefault INTEGER NOT NULL,
          |    inheritedFromCategoryId TEXT
          |)
          """.trimMargin(), 0)

      // Unlike Asset, a system requires updatedAt, updatedBy, isActive and version on every
      // insert. categoryId and statusId stay nullable.
      driver.execute(null, """
          |CREATE TABLE AssetSystem(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    isActive INTEGER NOT NULL,
          |    version INTEGER NOT NULL,
          |    name TEXT NOT NULL,
          |    description TEXT,
          |    categoryId TEXT,
          |    statusId TEXT
          |)
          """.trimMargin(), 0)

      // Same shape as AssetCategory but without globalUid, with isRoot and isActive required.
      driver.execute(null, """
          |CREATE TABLE AssetSystemCategory (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    name TEXT NOT NULL,
          |    description TEXT,
          |    parentId TEXT,
          |    isRoot INTEGER NOT NULL,
          |    isActive INTEGER NOT NULL
          |)
          """.trimMargin(), 0)

      // Like AssetCategoryStatusStepSet but with a required categoryType column and no version
      // column.
      driver.execute(null, """
          |CREATE TABLE AssetSystemCategoryStatusSet (
          |     uid TEXT PRIMARY KEY NOT NULL,
          |     isActive INTEGER,
          |     categoryId TEXT NOT NULL,
          |     statusStepSetId TEXT NOT NULL,
          |     categoryType TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // parentIds is required TEXT that both system subcomponent views read with json_each and
      // compare against node uids. It must therefore hold a JSON array of node uids, and malformed
      // JSON makes json_each raise an error when either view is queried. entityId has its own
      // index.
      driver.execute(null, """
          |CREATE TABLE AssetSystemNode(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    isActive INTEGER NOT NULL,
          |    version INTEGER NOT NULL,
          |    entityType TEXT NOT NULL,
          |    entityId TEXT NOT NULL,
          |    parentIds TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // Only uid is required, so a permission row may exist with every permission field null.
      driver.execute(null, """
          |CREATE TABLE AssetUserPermission(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    autodeskId TEXT,
          |    adminUserId TEXT,
          |    analyticsId TEXT,
          |    permissionLevels TEXT,
          |    isProjectAdmin INTEGER,
          |    abilities TEXT
          |)
          """.trimMargin(), 0)

      // domainEntityId, domainType and attachmentType are required, so each attachment names its
      // owner. isDeletedLocally defaults to 0, so a newly inserted attachment counts as present
      // until that flag is set.
      driver.execute(null, """
          |CREATE TABLE Attachment (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    lineageUrn TEXT,
          |    fileName TEXT NOT NULL,
          |    displayName TEXT,
          |    fileType TEXT,
          |    fileSize INTEGER,
          |    storageUrn TEXT,
          |    tipVersionUrn TEXT,
          |    createdAt TEXT,
          |    createdBy TEXT NOT NULL,
          |    binaryPath TEXT,
          |    thumbnailPath TEXT,
          |    domainEntityId TEXT NOT NULL,
          |    attachmentType TEXT NOT NULL,
          |    domainType TEXT NOT NULL,
          |    isDeletedLocally INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)

      // relativeFilePath is NOT NULL and UNIQUE, so two binaries can never share one local path. A
      // second plain insert with an existing path fails, and an insert-or-replace removes the
      // older row. ownerUid with type is what the photo views join on, and four indexes are
      // created on this table later.
      driver.execute(null, """
          |CREATE TABLE BinaryData (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    downloadURL TEXT,
          |    headers TEXT,
          |    relativeFilePath TEXT NOT NULL,
          |    ownerUid TEXT NOT NULL,
          |    revision INTEGER NOT NULL,
          |    type TEXT NOT NULL,
          |    remoteHost TEXT NOT NULL,
          |
          |    -- never changes but allows BinaryDataState to be synced
          |    -- from BinaryData in sql, so we don't have to refetch
          |    -- the uid after a BinaryData upsert to then go upsert BinaryDataState
          |    initialPriority INTEGER NOT NULL,
          |
          |    parentUid TEXT,
          |
          |    -- As with above, this field is to make syncing easy with BinaryDataState.
          |    overwritable INTEGER DEFAULT FALSE NOT NULL,
          |
          |    -- Whether the resource needs to be deleted locally
          |    shouldPurge INTEGER DEFAULT FALSE NOT NULL,
          |
          |    -- Size of the binary in bytes
          |    storageSize INTEGER DEFAULT NULL,
          |
          |    -- Date the user created the binary
          |    userCreatedAt TEXT DEFAULT NULL,
          |
          |    UNIQUE(relativeFilePath)
          |)
          """.trimMargin(), 0)

      // Each state row shares its uid with a BinaryData row, as ggphoto_status_with_uid shows by
      // joining on uid. Three indexes on status, priority and the two together are created further
      // down.
      driver.execute(null, """
          |CREATE TABLE BinaryDataState (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    status TEXT NOT NULL,
          |    priority INTEGER NOT NULL,
          |    overwrite INTEGER DEFAULT FALSE NOT NULL
          |)
          """.trimMargin(), 0)

      // One column, which is also the primary key, so each type is stored at most once.
      driver.execute(null, """
          |CREATE TABLE BinaryDownloadOption (
          |    type TEXT PRIMARY KEY NOT NULL
          |)
          """.trimMargin(), 0)

      // IF NOT EXISTS makes this statement a no-op when the table is already there. The plain
      // CREATE TABLE statements around it instead fail on an existing table.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS BinaryDownloadPreferenceOption(
          |    type TEXT PRIMARY KEY NOT NULL,
          |    policy TEXT NOT NULL,
          |    lastPolicyCheckSync TEXT
          |)
          """.trimMargin(), 0)

      // surfaceUid and published are both required and are indexed together below. A lookup by
      // surface with a published filter can therefore use that index.
      driver.execute(null, """
          |CREATE TABLE Calibration (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    displayUnits TEXT NOT NULL,
          |    distance TEXT,
          |    distanceUnits TEXT,
          |    -- Note that 'precision' is the wire name, but 'precision' is reserved in SQL
          |    precisionValue TEXT NOT NULL,
          |    published INTEGER NOT NULL,
          |    scale TEXT,
          |    scaleUnits TEXT,
          |    surfaceUid TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // uid carries PRIMARY KEY without NOT NULL. SQLite lets a non-INTEGER primary key column
      // hold NULL, so the key alone does not reject a null uid. sendingStatus and userCreatedAt
      // are required, while createdAt and sequence may be null.
      driver.execute(null, """
          |CREATE TABLE Comment (
          |    uid TEXT PRIMARY KEY,
          |    type TEXT NOT NULL,
          |    destinationUid TEXT NOT NULL,
          |    text TEXT,
          |    richText TEXT,
          |    createdBy TEXT NOT NULL,
          |    userCreatedAt TEXT NOT NULL,
          |    createdAt TEXT,
          |    sequence INTEGER,
          |    sendingStatus TEXT NOT NULL,
          |    destinationParentUid TEXT,
          |    isUnread INTEGER
          |)
          """.trimMargin(), 0)

      // The key is the pair of destinationUid and commentDestinationType, so there is one draft
      // per destination and type. A second plain insert for the same pair fails on the key.
      driver.execute(null, """
          |CREATE TABLE CommentDraft (
          |    destinationUid TEXT NOT NULL,
          |    commentDestinationType TEXT NOT NULL,
          |    text TEXT,
          |    richText TEXT,
          |    destinationParentUid TEXT,
          |    PRIMARY KEY(destinationUid, commentDestinationType)
          |)
          """.trimMargin(), 0)

      // company_list_models counts a company's members by matching User.companyId to this uid.
      driver.execute(null, """
          |CREATE TABLE Company (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    memberGroupId TEXT,
          |    imageUrl TEXT
          |)
          """.trimMargin(), 0)

      // permittedActions is NOT NULL with a default of '[]', so an insert that omits it stores an
      // empty JSON array. thread_list_model links attachments to messages through messageId when
      // computing has_attachments.
      driver.execute(null, """
          |CREATE TABLE CorrAttachment(
          |       uid TEXT PRIMARY KEY NOT NULL,
          |       name TEXT,
          |       isEmbedded INTEGER DEFAULT 0 NOT NULL,
          |       url TEXT,
          |       folderUrn TEXT,
          |       messageId TEXT,
          |       permittedActions TEXT NOT NULL DEFAULT '[]',
          |       isFailed INTEGER DEFAULT 0 NOT NULL,
          |       s3Location TEXT,
          |       createdBy TEXT,
          |       updatedBy TEXT,
          |       createdAt TEXT,
          |       updatedAt TEXT
          |    )
          """.trimMargin(), 0)

      // A column named plainly from would clash with the SQL keyword FROM. The underscored _from
      // and _to need no quoting, including in thread_list_model, which selects _from. _to, cc and
      // permittedActions all default to '[]'.
      driver.execute(null, """
          |CREATE TABLE CorrMessage(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    threadId TEXT,
          |    subject TEXT,
          |    _from TEXT,
          |    _to TEXT NOT NULL DEFAULT '[]',
          |    cc TEXT NOT NULL DEFAULT '[]',
          |    content TEXT,
          |    preview TEXT,
          |    sentAt TEXT,
          |    origin TEXT,
          |    permittedActions TEXT NOT NULL DEFAULT '[]',
          |    identifier TEXT,
          |    createdBy TEXT,
          |    updatedBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    hasAdditionalContent INTEGER DEFAULT 0 NOT NULL,
          |    recipients TEXT,
          |    serialIdentifier INTEGER
          |)
          """.trimMargin(), 0)

      // Everything except uid may be null, including projectId and emailAddress.
      driver.execute(null, """
          |CREATE TABLE CorrNonMember(
          |   uid TEXT PRIMARY KEY NOT NULL,
          |   projectId TEXT,
          |   emailAddress TEXT,
          |   name TEXT,
          |   company TEXT,
          |   role TEXT,
          |   createdBy TEXT,
          |   updatedBy TEXT,
          |   createdAt TEXT,
          |   updatedAt TEXT
          |)
          """.trimMargin(), 0)

      // isEnabled, createUIDefault and bulkUIDefault are required but default to 0, so a row
      // inserted with only its uid has all three off.
      driver.execute(null, """
          |CREATE TABLE CorrSettings(
          |       uid TEXT PRIMARY KEY NOT NULL,
          |       emailAddress TEXT,
          |       attachmentsFolder TEXT,
          |       isEnabled INTEGER DEFAULT 0 NOT NULL,
          |       createUIDefault INTEGER DEFAULT 0 NOT NULL,
          |       bulkUIDefault INTEGER DEFAULT 0 NOT NULL
          |    )
          """.trimMargin(), 0)

      // status defaults to 'open', and restricted and isArchived default to 0. thread_list_model
      // selects CorrThread.*, so every column added here also appears in that view.
      driver.execute(null, """
          |CREATE TABLE CorrThread(
          |   uid TEXT PRIMARY KEY NOT NULL,
          |   subject TEXT,
          |   origin TEXT,
          |   dueDate TEXT,
          |   restricted INTEGER DEFAULT 0 NOT NULL,
          |   permittedActions TEXT NOT NULL DEFAULT '[]',
          |   attachmentsFolder TEXT,
          |   identifier TEXT,
          |   createdBy TEXT,
          |   updatedBy TEXT,
          |   createdAt TEXT,
          |   updatedAt TEXT,
          |   status TEXT NOT NULL DEFAULT 'open',
          |   isArchived INTEGER DEFAULT 0 NOT NULL,
          |   typeId TEXT,
          |   serialIdentifier INTEGER
          |)
          """.trimMargin(), 0)

      // thread_list_model joins threads to this table on typeId and takes initials and title from
      // it. A thread with no matching type gets nulls in those columns.
      driver.execute(null, """
          |CREATE TABLE CorrType(
          |   uid TEXT PRIMARY KEY NOT NULL,
          |   projectId TEXT,
          |   title TEXT,
          |   initials TEXT,
          |   isActive INTEGER DEFAULT 0 NOT NULL,
          |   permittedActions TEXT NOT NULL DEFAULT '[]',
          |   createdBy TEXT,
          |   updatedBy TEXT,
          |   createdAt TEXT,
          |   updatedAt TEXT
          |)
          """.trimMargin(), 0)

      // lineageUrn is UNIQUE and NOT NULL, so each lineage has exactly one Document row.
      // latestBubbleUrn is UNIQUE but nullable, and SQLite lets any number of rows hold NULL in a
      // UNIQUE column. derivativeState defaults to 'SUCCESS' when omitted.
      driver.execute(null, """
          |CREATE TABLE Document (
          |
          |    -- metadata
          |
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    lineageUrn TEXT UNIQUE NOT NULL,
          |    latestBubbleUrn TEXT UNIQUE,
          |    name TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |
          |    storageBucketKey TEXT NOT NULL,
          |    storageObjectKey TEXT NOT NULL,
          |    storageSize INTEGER NOT NULL,
          |    mimeType TEXT,
          |
          |    parentFolderUid TEXT NOT NULL,
          |
          |    internalVersion INTEGER NOT NULL,
          |    displayVersion INTEGER,
          |    versionUid TEXT NOT NULL,
          |
          |    -- timestamps
          |
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    createdByName TEXT NOT NULL,
          |
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    updatedByName TEXT NOT NULL,
          |
          |    derivativeState TEXT NOT NULL DEFAULT 'SUCCESS'
          |)
          """.trimMargin(), 0)

      // name is the key, so each name maps to exactly one category.
      driver.execute(null, """
          |CREATE TABLE DocumentSVF2ViewableType (
          |    name TEXT PRIMARY KEY NOT NULL,
          |    category TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // key has PRIMARY KEY without NOT NULL and is TEXT, so SQLite accepts a null key. isDirty
      // and lastSyncStatusRequestFailed default to 0, so a new row starts clean.
      driver.execute(null, """
          |CREATE TABLE DownloadSyncState (
          |    key TEXT PRIMARY KEY,
          |    version INTEGER NOT NULL,
          |    payload TEXT NOT NULL,
          |    isDirty INTEGER NOT NULL DEFAULT 0,
          |    lastSyncStatusRequestFailed INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)

      // The key spans name, projectName and flagType, so one flag name can be stored for several
      // projects and types at once.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS BooleanFlag (
          |    name TEXT NOT NULL, -- only enabled flags are stored
          |    projectName TEXT NOT NULL,
          |    flagType TEXT NOT NULL,
          |    PRIMARY KEY (name, projectName, flagType)
          |)
          """.trimMargin(), 0)

      // name alone is the primary key, so each flag name has a single row and a single value
      // whatever its projectName.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS NumberFlag (
          |    name TEXT PRIMARY KEY NOT NULL,
          |    value REAL NOT NULL,
          |    projectName TEXT NOT NULL,
          |    UNIQUE(name, projectName)
          |)
          """.trimMargin(), 0)

      // Same key rule as NumberFlag: one row per name, holding a text value.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS StringFlag (
          |    name TEXT PRIMARY KEY NOT NULL,
          |    value TEXT NOT NULL,
          |    projectName TEXT NOT NULL,
          |    UNIQUE(name, projectName)
          |)
          """.trimMargin(), 0)

      // urn is UNIQUE and required. hidden and isRoot must be given on insert, while isTop
      // defaults to 0. Four single-column indexes on urn, isRoot, parentUid and isTop are created
      // later.
      driver.execute(null, """
          |CREATE TABLE Folder (
          |
          |    -- metadata
          |
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    urn TEXT UNIQUE NOT NULL,
          |    name TEXT NOT NULL,
          |
          |    parentUid TEXT NOT NULL,
          |
          |    hidden INTEGER NOT NULL,
          |    isRoot INTEGER NOT NULL,
          |
          |    uidPath TEXT,
          |
          |    -- timestamps
          |
          |    createdAt TEXT NOT NULL,
          |    createdByName TEXT NOT NULL,
          |
          |    updatedAt TEXT NOT NULL,
          |    updatedByName TEXT NOT NULL,
          |
          |    isTop INTEGER NOT NULL DEFAULT 0
          |
          |    -- ignored for now: configurations, folderType, folders, parents
          |)
          """.trimMargin(), 0)

      // All four columns are required. ownerType gets its own index below, so lookups by owner
      // type can use it.
      driver.execute(null, """
          |CREATE TABLE FolderDocumentDownloadSetting(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    setting TEXT NOT NULL,
          |    ownerType TEXT NOT NULL,
          |    userInitiated INTEGER NOT NULL
          |)
          """.trimMargin(), 0)

      // isInherited defaults to 0 and is indexed, so a permission counts as not inherited unless
      // that flag is written.
      driver.execute(null, """
          |CREATE TABLE FolderPermission (
          |
          |    -- metadata
          |
          |    uid TEXT PRIMARY KEY NOT NULL,
          |
          |    permissionActions TEXT NOT NULL,
          |
          |    isInherited INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)

      // Column names here are snake_case, unlike the camelCase elsewhere, and every column is
      // required.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormFile (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    file_uid TEXT NOT NULL,
          |    file_path TEXT NOT NULL,
          |    project_uid TEXT NOT NULL,
          |    field_report_type_uid TEXT NOT NULL,
          |    field_report_instance_uid TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // The key is the triple of uid, project_uid and form_uid, so the same section uid may appear
      // under different forms or projects.
      driver.execute(null, """
          |CREATE TABLE FormSection (
          |    uid TEXT NOT NULL,
          |    project_uid TEXT NOT NULL,
          |    form_uid TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    assignee_id TEXT NOT NULL,
          |    assignee_type TEXT NOT NULL,
          |    created_at TEXT NOT NULL,
          |    created_by TEXT NOT NULL,
          |    updated_at TEXT,
          |    updated_by TEXT,
          |    last_completed_by TEXT,
          |    last_reopened_by TEXT,
          |    last_completed_at TEXT,
          |    last_reopened_at TEXT,
          |    PRIMARY KEY (uid,project_uid,form_uid)
          |)
          """.trimMargin(), 0)

      // permittedAttributes, permittedActions and permittedStatuses are NOT NULL with no default,
      // so every insert must supply them. watcherIds defaults to '[]'. The line starting with --
      // is an SQL comment, so no customFields column is created on GGIssue, unlike on
      // GGIssueTemplate.
      driver.execute(null, """
          |CREATE TABLE GGIssue (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    title TEXT NOT NULL,
          |    displayId INTEGER,
          |    rootCauseUid TEXT,
          |    description TEXT,
          |    status TEXT NOT NULL,
          |    dueDate TEXT,
          |    startDate TEXT,
          |    openedBy TEXT,
          |    openedAt TEXT,
          |    closedBy TEXT,
          |    closedAt TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedBy TEXT,
          |    updatedAt TEXT,
          |    locationDetails TEXT,
          |    permittedAttributes TEXT NOT NULL,
          |    permittedActions TEXT NOT NULL,
          |    permittedStatuses TEXT NOT NULL,
          |    typeUid TEXT,
          |    isPublished INTEGER DEFAULT 0,
          |--      customFields TEXT AS List<CustomFieldJson> NOT NULL DEFAULT '[]',
          |    locationUid TEXT,
          |    watcherIds TEXT NOT NULL DEFAULT '[]',
          |    markups TEXT,
          |    latitude REAL DEFAULT NULL,
          |    longitude REAL DEFAULT NULL
          |)
          """.trimMargin(), 0)

      // The key is issueUid with assignedToUid, and assignedToType is not part of it. The same uid
      // therefore cannot be assigned to one issue twice under two types.
      driver.execute(null, """
          |CREATE TABLE GGIssueAssignee (
          |  assignedToUid TEXT NOT NULL,
          |  assignedToType TEXT NOT NULL,
          |  issueUid TEXT NOT NULL,
          |  PRIMARY KEY (issueUid, assignedToUid)
          |)
          """.trimMargin(), 0)

      // typeUids is required text, so a category row must always list its types.
      driver.execute(null, """
          |CREATE TABLE GGIssueCategory(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    isActive INTEGER NOT NULL,
          |    typeUids TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // The key column is named id rather than uid. isProject defaults to 0.
      driver.execute(null, """
          |CREATE TABLE GGIssueCommentViewer(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    viewers TEXT NOT NULL,
          |    isProject INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)

      // issueUid is nullable yet part of the key. SQLite treats each NULL in a key as distinct, so
      // rows with a null issueUid and the same fieldDefinitionUid do not conflict.
      driver.execute(null, """
          |CREATE TABLE GGIssueCustomField(
          |    fieldDefinitionUid TEXT NOT NULL,
          |    value TEXT,
          |    type TEXT,
          |    title TEXT,
          |    issueUid TEXT,
          |    PRIMARY KEY (issueUid, fieldDefinitionUid)
          |)
          """.trimMargin(), 0)

      // title, fieldType, metadata and isRequiredDefault are required. The deletedAt and
      // deletedByUid columns let a definition stay in the table after deletion.
      driver.execute(null, """
          |CREATE TABLE GGIssueCustomFieldDefinition(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    title TEXT NOT NULL,
          |    description TEXT,
          |    fieldType TEXT NOT NULL,
          |    metadata TEXT NOT NULL,
          |    isRequiredDefault INTEGER NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdByUid TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedByUid TEXT,
          |    deletedAt TEXT,
          |    deletedByUid TEXT
          |)
          """.trimMargin(), 0)

      // mappedItemType, mappedItemUid, mappedOrder and isRequired are all required, so each
      // mapping fixes both its target and its position.
      driver.execute(null, """
          |CREATE TABLE GGIssueCustomFieldMapping(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    fieldDefinitionUid TEXT NOT NULL,
          |    mappedItemType TEXT NOT NULL,
          |    mappedItemUid TEXT NOT NULL,
          |    mappedOrder INTEGER NOT NULL,
          |    isRequired INTEGER NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdByUid TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedByUid TEXT,
          |    deletedAt TEXT,
          |    deletedByUid TEXT
          |)
          """.trimMargin(), 0)

      // Keyed by id. The three permitted-list columns and permissionLevels are required, while the
      // two INTEGER flags default to 0.
      driver.execute(null, """
          |CREATE TABLE GGIssuePermission(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    canManageTemplates INTEGER DEFAULT 0,
          |    isProjectAdmin INTEGER DEFAULT 0,
          |    permittedActions TEXT NOT NULL,
          |    permittedAttributes TEXT NOT NULL,
          |    permittedStatuses TEXT NOT NULL,
          |    permissionLevelNumber INTEGER,
          |    permissionLevels TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // subjectId is the key, so each subject has one subjectType.
      driver.execute(null, """
          |CREATE TABLE GGIssueProjectViewer (
          |    subjectId TEXT PRIMARY KEY NOT NULL,
          |    subjectType TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // watcherIds, customFields, permittedActions and permittedAttributes all default to '[]', so
      // a template inserted without them gets empty JSON arrays. isPublished and isActive default
      // to 0.
      driver.execute(null, """
          |CREATE TABLE GGIssueTemplate (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    title TEXT NOT NULL,
          |    description TEXT,
          |    status TEXT,
          |    isPublished INTEGER DEFAULT 0,
          |    categoryUid TEXT,
          |    typeUid TEXT,
          |    rootCauseUid TEXT,
          |    assigneeId TEXT,
          |    watcherIds TEXT NOT NULL DEFAULT '[]',
          |    daysTilStartDate INTEGER,
          |    daysTilDueDate INTEGER,
          |    locationUid TEXT,
          |    locationDetails TEXT,
          |    customFields TEXT NOT NULL DEFAULT '[]',
          |    isActive INTEGER DEFAULT 0,
          |    numberOfIssues INTEGER,
          |    permittedActions TEXT NOT NULL DEFAULT '[]',
          |    permittedAttributes TEXT NOT NULL DEFAULT '[]',
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    deletedAt TEXT,
          |    deletedBy TEXT
          |)
          """.trimMargin(), 0)

      // categoryUid is required. fieldsMetadata defaults to '[]' when omitted.
      driver.execute(null, """
          |CREATE TABLE GGIssueType(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    isActive INTEGER NOT NULL,
          |    categoryUid TEXT NOT NULL,
          |    code TEXT,
          |    fieldsMetadata TEXT NOT NULL DEFAULT '[]'
          |)
          """.trimMargin(), 0)

      // Same shape as GGIssueAssignee. The key is issueUid with watcherUid, so watcherType cannot
      // tell two rows for the same watcher apart.
      driver.execute(null, """
          |CREATE TABLE GGIssueWatcher (
          |  watcherUid TEXT NOT NULL,
          |  watcherType TEXT NOT NULL,
          |  issueUid TEXT NOT NULL,
          |  PRIMARY KEY (issueUid, watcherUid)
          |)
          """.trimMargin(), 0)

      // Only uid is required. The complete asset detail view reads every column here into
      // locationJson, and a partial index on parentId is created later.
      driver.execute(null, """
          |CREATE TABLE GGLocation (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    parentId TEXT,
          |    type TEXT,
          |    name TEXT,
          |    description TEXT,
          |    barcode TEXT,
          |    locationOrder INTEGER,
          |    documentCount INTEGER,
          |    areaDefined INTEGER
          |)
          """.trimMargin(), 0)

      // userCreatedAt and takenOn are REAL here, while the Photo table stores them as TEXT, so
      // ordering on them is numeric. isLocked is required and drives the EnsurePhotoIsUnlocked
      // trigger.
      driver.execute(null, """
          |CREATE TABLE GGPhoto (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    creatorId TEXT NOT NULL,
          |    title TEXT,
          |    userCreatedAt REAL NOT NULL,
          |    takenOn REAL,
          |    latitude REAL,
          |    longitude REAL,
          |    imageType TEXT,
          |    isLocked INTEGER NOT NULL,
          |    locationId TEXT
          |)
          """.trimMargin(), 0)

      // subjectOxygenId and both gallery flags are required, so each permission row states its two
      // flags explicitly.
      driver.execute(null, """
          |CREATE TABLE GGPhotoPermission(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    subjectOxygenId TEXT NOT NULL,
          |    subjectType TEXT,
          |    permissionPolicyType TEXT,
          |    canUploadToGallery INTEGER NOT NULL,
          |    canViewGallery INTEGER NOT NULL
          |)
          """.trimMargin(), 0)

      // The key spans photoUid, tagName and tagType, so a photo can hold one tag name under
      // several types. Two indexes created later cover lookups by photo and by name with type.
      driver.execute(null, """
          |CREATE TABLE GGPhotoTag (
          |    photoUid TEXT NOT NULL,
          |    tagName TEXT NOT NULL,
          |    tagType TEXT NOT NULL,
          |    PRIMARY KEY(photoUid, tagName, tagType)
          |)
          """.trimMargin(), 0)

      // categoryUid and isActive are required, and the remaining audit columns are nullable.
      driver.execute(null, """
          |CREATE TABLE GGRootCause (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    title TEXT NOT NULL,
          |    categoryUid TEXT NOT NULL,
          |    createdAt TEXT,
          |    createdByUid TEXT,
          |    deletedAt TEXT,
          |    deletedByUid TEXT,
          |    isActive INTEGER NOT NULL,
          |    updatedAt TEXT,
          |    updatedByUid TEXT
          |)
          """.trimMargin(), 0)

      // rootCauseUids is nullable text, so a category row may omit its list of root causes.
      driver.execute(null, """
          |CREATE TABLE GGRootCauseCategory (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    title TEXT NOT NULL,
          |    createdAt TEXT,
          |    createdByUid TEXT,
          |    deletedAt TEXT,
          |    deletedByUid TEXT,
          |    isActive INTEGER NOT NULL,
          |    rootCauseUids TEXT,
          |    updatedAt TEXT,
          |    updatedByUid TEXT
          |)
          """.trimMargin(), 0)

      // The key is itemUid with syncedAt, so each sync of an item keeps its own row. nextPageUrl
      // may be null.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalActivityLog (
          |    itemUid TEXT NOT NULL,
          |    syncedAt TEXT NOT NULL,
          |    activityJson TEXT NOT NULL,
          |    nextPageUrl TEXT,
          |    PRIMARY KEY (itemUid, syncedAt)
          |)
          """.trimMargin(), 0)

      // isFileUploaded, isResponse and isReview are required INTEGER flags with no defaults, so
      // every insert must set all three.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalAttachment (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    itemId TEXT,
          |    name TEXT  NOT NULL,
          |    isFileUploaded INTEGER NOT NULL,
          |    url TEXT,
          |    asyncState TEXT,
          |    uploadUrn TEXT,
          |    urn TEXT,
          |    urnVersion INTEGER,
          |    revisionFolderUrn TEXT,
          |    isResponse INTEGER NOT NULL,
          |    revision INTEGER,
          |    urnTypeId TEXT,
          |    categoryId TEXT,
          |    attachmentTypeId TEXT,
          |    urnPage TEXT,
          |    resourceUrns TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    isReview INTEGER NOT NULL
          |)
          """.trimMargin(), 0)

      // itemId is required, so each comment belongs to an item.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalComment (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    itemId TEXT NOT NULL,
          |    body TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)

      // Only uid is required. The extra space after TABLE is ignored by SQLite.
      driver.execute(null, """
          |CREATE TABLE  GGSubmittalCustomResponse (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    value TEXT,
          |    platformId TEXT,
          |    isActive INTEGER,
          |    categoryId TEXT,
          |    isApproval INTEGER,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)

      // value and isActive are required, unlike the otherwise similar custom response table.
      driver.execute(null, """
          |CREATE TABLE  GGSubmittalCustomType (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    value TEXT NOT NULL,
          |    platformId TEXT,
          |    isActive INTEGER NOT NULL,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)

      // ccList, consultantsList, coReviewersList and watchers are NOT NULL without defaults, so
      // inserts must provide all four. identifier, revision, stateId, typeUid and specIdentifier
      // are required too.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalItem (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    specUid TEXT,
          |    packageUid TEXT,
          |    title TEXT NOT NULL,
          |    typeUid TEXT NOT NULL,
          |    responseComment TEXT,
          |    assignedTo TEXT,
          |    assignedToField TEXT,
          |    revision INTEGER NOT NULL,
          |    respondedBy TEXT,
          |    description TEXT,
          |    respondedAt TEXT,
          |    dueDate TEXT,
          |    requiredOnJobDate TEXT,
          |    requiredDate TEXT,
          |    requiredApprovalDate TEXT,
          |    leadTime INTEGER,
          |    priority TEXT,
          |    manager TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    stateId TEXT NOT NULL,
          |    responseId TEXT,
          |    subsection TEXT,
          |    subcontractor TEXT,
          |    identifier INTEGER NOT NULL,
          |    updatedBy TEXT,
          |    updatedAt TEXT,
          |    folderUrn TEXT,
          |    statusId TEXT,
          |    ccList TEXT NOT NULL,
          |    consultantsList TEXT NOT NULL,
          |    packageIdentifier INTEGER,
          |    packageSpecIdentifier TEXT,
          |    packageTitle TEXT,
          |    reviewer TEXT,
          |    specIdentifier TEXT NOT NULL,
          |    coReviewersList TEXT NOT NULL,
          |    watchers TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // One of four tables sharing the uid, key, value shape, and all three columns are required.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalItemType(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    key TEXT  NOT NULL,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // Same uid, key, value shape as GGSubmittalItemType, with key and value required.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalResponse (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    key TEXT  NOT NULL,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // Same three required columns as the other key-value tables.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalRoles(
          |    uid TEXT NOT NULL PRIMARY KEY ,
          |    key TEXT  NOT NULL,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // title and identifier are required, and the audit columns are nullable.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalSpec (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    title TEXT NOT NULL,
          |    identifier TEXT NOT NULL,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)

      // The fourth uid, key, value table, with the same required columns.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalStatus(
          |    uid TEXT NOT NULL PRIMARY KEY ,
          |    key TEXT  NOT NULL,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // itemId, status and stepNumber are required, along with all four created and updated audit
      // columns.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalStep (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    itemId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    stepNumber INTEGER NOT NULL,
          |    daysToRespond INTEGER,
          |    dueDate TEXT,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    startedAt TEXT,
          |    completedAt TEXT
          |)
          """.trimMargin(), 0)

      // stepId, status, assignedTo, assignedToType and isRequired are required. completedBy,
      // startedAt and completedAt may be null.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalTask (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    stepId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    assignedTo TEXT NOT NULL,
          |    assignedToType TEXT NOT NULL,
          |    isRequired INTEGER NOT NULL,
          |    stepDaysToRespond INTEGER,
          |    stepDueDate TEXT,
          |    responseId TEXT,
          |    responseComment TEXT,
          |    respondedAt TEXT,
          |    respondedBy TEXT,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    startedAt TEXT,
          |    completedAt TEXT,
          |    completedBy TEXT
          |)
          """.trimMargin(), 0)

      // roles may be null. GGSubmittalUserMeQueries is built without any adapter for this table.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalUserMe (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    roles TEXT
          |)
          """.trimMargin(), 0)

      // itemId is required here, while it is nullable in GGSubmittalAttachment. taskId is
      // optional.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalV2Attachment (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    itemId TEXT NOT NULL,
          |    taskId TEXT,
          |    name TEXT  NOT NULL,
          |    isFileUploaded INTEGER NOT NULL,
          |    url TEXT,
          |    asyncState TEXT,
          |    uploadUrn TEXT,
          |    urn TEXT,
          |    urnVersion INTEGER,
          |    revisionFolderUrn TEXT,
          |    revision INTEGER,
          |    urnTypeId TEXT,
          |    categoryId TEXT,
          |    urnPage TEXT,
          |    resourceUrns TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)

      // identifier, typeUid, specIdentifier, title, revision, stateId and watchers are required.
      // Every date and ball-in-court column may be null.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalV2Item (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    identifier INTEGER NOT NULL,
          |    customIdentifier TEXT,
          |    customIdOrdinalPrefix TEXT,
          |    customIdOrdinalPostfix INTEGER,
          |    customIdentifierHumanReadable TEXT,
          |    typeUid TEXT NOT NULL,
          |    specUid TEXT,
          |    specIdentifier TEXT NOT NULL,
          |    specTitle TEXT,
          |    subsection TEXT,
          |    title TEXT NOT NULL,
          |    description TEXT,
          |    priority TEXT,
          |    revision INTEGER NOT NULL,
          |    stateId TEXT NOT NULL,
          |    statusId TEXT,
          |    ballInCourtType TEXT,
          |    ballInCourtUsers TEXT,
          |    ballInCourtCompanies TEXT,
          |    ballInCourtRoles TEXT,
          |    manager TEXT,
          |    managerType TEXT,
          |    subcontractor TEXT,
          |    subcontractorType TEXT,
          |    watchers TEXT NOT NULL,
          |    dueDate TEXT,
          |    requiredOnJobDate TEXT,
          |    leadTime INTEGER,
          |    requiredDate TEXT,
          |    requiredApprovalDate TEXT,
          |    submitterDueDate TEXT,
          |    sentToSubmitter TEXT,
          |    receivedFromSubmitter TEXT,
          |    submittedBy TEXT,
          |    managerDueDate TEXT,
          |    sentToReview TEXT,
          |    sentToReviewBy TEXT,
          |    receivedFromReview TEXT,
          |    publishedDate TEXT,
          |    publishedBy TEXT,
          |    responseId TEXT,
          |    responseComment TEXT,
          |    respondedAt TEXT,
          |    respondedBy TEXT,
          |    packageUid TEXT,
          |    packageIdentifier INTEGER,
          |    packageTitle TEXT,
          |    packageSpecIdentifier TEXT,
          |    folderUrn TEXT,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)

      // latitude and longitude are REAL NOT NULL, so every stored entity has coordinates. type and
      // status are also required.
      driver.execute(null, """
          |CREATE TABLE GeoMapEntity (
          |	uid TEXT PRIMARY KEY NOT NULL,
          |    latitude REAL NOT NULL,
          |    longitude REAL NOT NULL,
          |    title TEXT,
          |    type TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    label TEXT
          |)
          """.trimMargin(), 0)

      // IF NOT EXISTS makes the statement a no-op on an existing table. lineageUrn is indexed
      // later by the IssuePlacement index created with IF NOT EXISTS.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS IssuePlacement (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    type TEXT,
          |    lineageUrn TEXT,
          |    createdAtVersion INTEGER
          |)
          """.trimMargin(), 0)

      // statusOrder is an INTEGER PRIMARY KEY, which in SQLite makes it the rowid itself. Each
      // order value appears once, while statusName is not unique.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS IssueStatusOrder(
          |    statusName   TEXT NOT NULL,
          |    statusOrder  INTEGER  PRIMARY KEY NOT NULL
          |)
          """.trimMargin(), 0)

      // transform is a required BLOB. deleted and promotable must be given on insert, and
      // surfaceUid ties each layer to a surface.
      driver.execute(null, """
          |CREATE TABLE Layer (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    deleted INTEGER NOT NULL,
          |    deletedBy TEXT,
          |    name TEXT,
          |    updatedBy TEXT,
          |    page INTEGER,
          |    transform BLOB NOT NULL,
          |    width REAL,
          |    height REAL,
          |    parentUid TEXT,
          |    surfaceUid TEXT NOT NULL,
          |    promotable INTEGER NOT NULL,
          |    unitLabel TEXT
          |)
          """.trimMargin(), 0)

      // All four columns are required. annotationUid is indexed below, so lookups by annotation
      // can use it.
      driver.execute(null, """
          |CREATE TABLE Link (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    destinationId TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    annotationUid TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // The key is the pair of locationUid and sheetHistoryUid, so a location lists each sheet
      // history once.
      driver.execute(null, """
          |CREATE TABLE LocationDocument (
          |	locationUid TEXT NOT NULL,
          |    sheetHistoryUid TEXT NOT NULL,
          |    PRIMARY KEY (locationUid, sheetHistoryUid)
          |)
          """.trimMargin(), 0)

      // permittedActions defaults to '[]'. IF NOT EXISTS, used for all five meeting tables, makes
      // each statement a no-op when its table already exists.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Meeting (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    projectId TEXT NOT NULL,
          |    seriesId TEXT,
          |    numInSeries INTEGER,
          |    title TEXT NOT NULL,
          |    description TEXT,
          |    summary TEXT,
          |    meetingLocation TEXT,
          |    status TEXT NOT NULL,
          |    startsAt TEXT,
          |    duration INTEGER,
          |    archived INTEGER,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    videoConferenceLink TEXT,
          |    permittedActions TEXT NOT NULL DEFAULT '[]'
          |)
          """.trimMargin(), 0)

      // itemId and participantId are both required. No uniqueness on the pair is declared.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS MeetingAssignee (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    itemId TEXT NOT NULL,
          |    participantId TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT
          |)
          """.trimMargin(), 0)

      // orderIndex is required, and flagged defaults to 0.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS MeetingItem (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    topicId TEXT NOT NULL,
          |    orderIndex INTEGER NOT NULL,
          |    message TEXT,
          |    status TEXT NOT NULL,
          |    notes TEXT,
          |    noteTaker TEXT,
          |    crossSeriesId TEXT,
          |    dueDate TEXT,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    flagged INTEGER DEFAULT 0 NOT NULL
          |)
          """.trimMargin(), 0)

      // meetingUid is required. Status, name and contact fields may be null.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS MeetingParticipant (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    meetingUid TEXT NOT NULL,
          |    status TEXT,
          |    firstName TEXT,
          |    lastName TEXT,
          |    company TEXT,
          |    email TEXT,
          |    autodeskId TEXT,
          |    type TEXT,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)

      // meetingId, orderIndex and name are required, so each topic has a place in its meeting.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS MeetingTopic (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    meetingId TEXT NOT NULL,
          |    orderIndex INTEGER NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)

      // One text column as the key, so each identifier can be recorded at most once.
      // MigrationQueries reads it with the driver alone.
      driver.execute(null, """
          |CREATE TABLE Migration (
          |    identifier TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)

      // No primary key is declared, so rows are keyed by the implicit rowid. UNIQUE(type, hash)
      // still allows only one row per type and hash pair, and data may be null.
      driver.execute(null, """
          |CREATE TABLE OTGResource(
          |    type TEXT NOT NULL,
          |    hash BLOB NOT NULL,
          |    data BLOB,
          |
          |    UNIQUE(type, hash)
          |)
          """.trimMargin(), 0)

      // UNIQUE over type, hash and viewableManifestUid allows one association per resource per
      // manifest. A separate index below orders the same columns with the manifest before the
      // hash.
      driver.execute(null, """
          |CREATE TABLE OTGResourceAssociation(
          |    type TEXT NOT NULL,
          |    hash BLOB NOT NULL,
          |    viewableManifestUid TEXT NOT NULL,
          |
          |    UNIQUE(type, hash, viewableManifestUid)
          |)
          """.trimMargin(), 0)

      // storageUrn is the key, so each storage URN is recorded once with its operationUid.
      driver.execute(null, """
          |CREATE TABLE OrphanData (
          |	storageUrn TEXT PRIMARY KEY NOT NULL,
          |	operationUid TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // Same structure and indexes as GGPhotoTag, keyed by photo, tag name and tag type.
      driver.execute(null, """
          |CREATE TABLE PGPhotoTag (
          |    photoUid TEXT NOT NULL,
          |    tagName TEXT NOT NULL,
          |    tagType TEXT NOT NULL,
          |    PRIMARY KEY(photoUid, tagName, tagType)
          |)
          """.trimMargin(), 0)

      // activityTypeUid, objectUid and maxValue are all required.
      driver.execute(null, """
          |CREATE TABLE PTActivity (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityTypeUid TEXT NOT NULL,
          |    objectUid TEXT NOT NULL,
          |    maxValue REAL NOT NULL
          |)
          """.trimMargin(), 0)

      // sort and progressType are required, and progressUnit may be null.
      driver.execute(null, """
          |CREATE TABLE PTActivityType (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    objectTypeUid TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    color TEXT NOT NULL,
          |    sort INTEGER NOT NULL,
          |    progressType TEXT NOT NULL,
          |    progressUnit TEXT
          |)
          """.trimMargin(), 0)

      // number defaults to 0, and locationUid may be null.
      driver.execute(null, """
          |CREATE TABLE PTObject (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    objectTypeUid TEXT NOT NULL,
          |    locationUid TEXT,
          |    number INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)

      // Just a uid and a required name.
      driver.execute(null, """
          |CREATE TABLE PTObjectType (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // IF NOT EXISTS makes this a no-op on an existing table. entityUid and permission are both
      // required.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS PTPermission (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    entityUid TEXT NOT NULL,
          |    permission TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // createdByOxygenUid, objectUid and activityTypeUid are NOT NULL with defaults, so inserts
      // that omit them still succeed. value is REAL and required.
      driver.execute(null, """
          |CREATE TABLE PTProgressLog (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityUid TEXT NOT NULL,
          |    value REAL NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    userCreatedAt TEXT NOT NULL,
          |    createdAt TEXT,
          |    userModifiedDate TEXT,
          |    createdByOxygenUid TEXT NOT NULL DEFAULT '',
          |    objectUid TEXT NOT NULL DEFAULT '',
          |    activityTypeUid TEXT NOT NULL DEFAULT ''
          |)
          """.trimMargin(), 0)

      // displayId, isLocked and resourceCount are required together with the full set of audit
      // columns.
      driver.execute(null, """
          |CREATE TABLE Package (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    description TEXT,
          |    displayId INTEGER NOT NULL,
          |    isLocked INTEGER NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    createdByName TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    updatedByName TEXT NOT NULL,
          |    resourceCount INTEGER NOT NULL
          |)
          """.trimMargin(), 0)

      // Links a package to a document version. Both uids are indexed separately below, so lookups
      // in either direction can use an index.
      driver.execute(null, """
          |CREATE TABLE PackageAssociation (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    packageUid TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    documentVersionUid TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // bubbleUrn is UNIQUE but nullable, and many rows may hold NULL there. derivativeState
      // defaults to 'SUCCESS', as it does in Document.
      driver.execute(null, """
          |CREATE TABLE PackageDocumentVersion (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    documentUid TEXT NOT NULL,
          |    bubbleUrn TEXT UNIQUE,
          |    storageBucketKey TEXT NOT NULL,
          |    storageObjectKey TEXT NOT NULL,
          |    storageSize INTEGER NOT NULL,
          |    mimeType TEXT,
          |    internalVersion INTEGER NOT NULL,
          |    displayVersion INTEGER,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    createdByName TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    updatedByName TEXT NOT NULL,
          |    derivativeState TEXT NOT NULL DEFAULT 'SUCCESS'
          |)
          """.trimMargin(), 0)

      // The index on documentVersionUid with pageOrder, created below, lets a version's pages be
      // read in order without a separate sort. viewableGuid is required with no default.
      driver.execute(null, """
          |CREATE TABLE PdfManifest (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    documentUid TEXT NOT NULL,
          |    documentVersionUid TEXT NOT NULL,
          |    pageOrder INTEGER NOT NULL,
          |    viewableId TEXT NOT NULL DEFAULT "",
          |    viewableName TEXT NOT NULL DEFAULT "",
          |    viewableGuid TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // isHidden defaults to 0. userCreatedAt is required TEXT, unlike the REAL column of the same
      // name in GGPhoto.
      driver.execute(null, """
          |CREATE TABLE Photo (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    title TEXT,
          |    userEmail TEXT, -- deprecated in GG
          |    sheetUid TEXT,
          |    annotationUid TEXT,
          |    taskUid TEXT,
          |    userCreatedAt TEXT NOT NULL,
          |    createdAt TEXT,
          |    takenOn TEXT,
          |    isHidden INTEGER NOT NULL DEFAULT 0,
          |    urls TEXT,
          |    latitude REAL,
          |    longitude REAL,
          |    type TEXT,
          |    imageType TEXT,
          |    creatorId TEXT -- non-null in GG
          |)
          """.trimMargin(), 0)

      // annotationUid is required, and issue_placements joins it to AnnotationRoot. An index over
      // surfaceUid, published and deleted, created later, serves filtering a surface's placements
      // by those flags.
      driver.execute(null, """
          |CREATE TABLE Placement (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    annotationUid TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    deleted INTEGER,
          |    deletedBy TEXT,
          |    layerUid TEXT,
          |    surfaceUid TEXT,
          |    metadata TEXT,
          |    z REAL,
          |    published INTEGER,
          |    transform BLOB,
          |    lock TEXT,
          |    type TEXT,
          |    objectId TEXT,
          |    externalId TEXT,
          |    transform3d BLOB,
          |    viewerState TEXT
          |)
          """.trimMargin(), 0)

      // id is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out ever larger ids and never
      // reuses one after a delete, tracking the highest in sqlite_sequence. type defaults to
      // 'Page'.
      driver.execute(null, """
          |CREATE TABLE ProjectSyncBlob(
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    blobName TEXT NOT NULL,
          |    prevPayload TEXT,
          |    nextPayload TEXT,
          |    blob TEXT,
          |    type TEXT DEFAULT 'Page' NOT NULL
          |)
          """.trimMargin(), 0)

      // Every column is required except failureCount, which defaults to 0.
      driver.execute(null, """
          |CREATE TABLE PushOperationState (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    targetUid TEXT NOT NULL,
          |    data TEXT NOT NULL,
          |    userDescription TEXT NOT NULL,
          |    operationType TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    failureCount INTEGER DEFAULT 0 NOT NULL
          |)
          """.trimMargin(), 0)

      // Keyed by uid with a required lastUsedOn. An insert trigger created later trims this table
      // to the 20 rows with the largest lastUsedOn.
      driver.execute(null, """
          |CREATE TABLE RecentLocalActivityDocument (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    lastUsedOn TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // Keyed by uid with a required lastViewedOn. Rows are trimmed to 20 on insert and also
      // removed when their sheet is deleted.
      driver.execute(null, """
          |CREATE TABLE RecentLocalActivitySheet (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    lastViewedOn TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // searchedText itself is the key, so repeating a search stores one row per text.
      driver.execute(null, """
          |CREATE TABLE RecentLocalActivitySheetSearch (
          |    searchedText TEXT NOT NULL PRIMARY KEY,
          |    lastUsedOn TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // tagName is the key, and rows are capped at 20 by an insert trigger.
      driver.execute(null, """
          |CREATE TABLE RecentLocalActivitySheetTag (
          |    tagName TEXT NOT NULL PRIMARY KEY,
          |    lastUsedOn TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // The key spans uid, relationshipUid and type. Rows sharing one relationshipUid form a
      // relationship, which ggphoto_with_filepaths_references follows from a photo to its related
      // entity types. isDeleted is required.
      driver.execute(null, """
          |CREATE TABLE RelationshipEntity (
          |    uid TEXT NOT NULL,
          |    createdOn TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    domain TEXT NOT NULL,
          |    relationshipUid TEXT NOT NULL,
          |    isCreatedLocal INTEGER NOT NULL,
          |    isDeleted INTEGER NOT NULL,
          |    PRIMARY KEY (uid, relationshipUid, type)
          |)
          """.trimMargin(), 0)

      // multipleChoice and possibleValues are required. possibleValues sits on this row while
      // separate rows also live in RfiCustomAttributePossibleValues.
      driver.execute(null, """
          |CREATE TABLE RfiCustomAttribute (
          |	uid                     	  TEXT PRIMARY KEY NOT NULL,
          |	name                          TEXT NOT NULL,
          |	type                          TEXT NOT NULL,
          |	description                   TEXT,
          |	status                        TEXT NOT NULL,
          |	multipleChoice                INTEGER NOT NULL,
          |	possibleValues                TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // isChoiceField is required. rfi_possible_choice_values keeps only the rows where it equals
      // 1.
      driver.execute(null, """
          |CREATE TABLE RfiCustomAttributePossibleValues (
          |    uid                     TEXT PRIMARY KEY NOT NULL,
          |    name                    TEXT NOT NULL,
          |    rfiCustomAttributeUid   TEXT NOT NULL,
          |    isChoiceField           INTEGER NOT NULL
          |)
          """.trimMargin(), 0)

      // Every column except uid may be null. selected_values_join_possible_values drops a selected
      // value whose possibleValueId matches no possible value.
      driver.execute(null, """
          |CREATE TABLE RfiCustomAttributeSelectedValue (
          |    uid                     TEXT PRIMARY KEY NOT NULL,
          |	customAttributeUid      TEXT,
          |	rfiUid                  TEXT,
          |	possibleValueId         TEXT
          |)
          """.trimMargin(), 0)

      // Same columns as User, so both tables can be read into the same column set. email, status
      // and the three admin flags are required.
      driver.execute(null, """
          |CREATE TABLE RfiExternalUser (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    email TEXT NOT NULL,
          |    name TEXT,
          |    firstName TEXT,
          |    lastName TEXT,
          |    autodeskId TEXT NOT NULL,
          |    analyticsId TEXT,
          |    addressLine1 TEXT,
          |    addressLine2 TEXT,
          |    city TEXT,
          |    stateOrProvince TEXT,
          |    postalCode TEXT,
          |    country TEXT,
          |    jobTitle TEXT,
          |    industry TEXT,
          |    aboutMe TEXT,
          |    imageUrl TEXT,
          |    phoneNumber TEXT,
          |    phoneType TEXT,
          |    phoneExtension TEXT,
          |    companyId TEXT,
          |    status TEXT NOT NULL,
          |    accountAdmin INTEGER NOT NULL,
          |    projectAdmin INTEGER NOT NULL,
          |    executive INTEGER NOT NULL,
          |    ixleBexUid TEXT
          |)
          """.trimMargin(), 0)

      // Keyed by id with a required lineageUrn. All other file fields are optional.
      driver.execute(null, """
          |CREATE TABLE RfiHiddenFiles (
          |    id              TEXT NOT NULL PRIMARY KEY,
          |    lineageUrn      TEXT NOT NULL,
          |    name            TEXT,
          |    createUserId    TEXT,
          |    createUserName  TEXT,
          |    tipVersionUrn   TEXT,
          |    fileName        TEXT,
          |    storageUrn      TEXT,
          |    createTime      TEXT
          |)
          """.trimMargin(), 0)

      // One text column as the key, so each URN is recorded once.
      driver.execute(null, """
          |CREATE TABLE RfiHiddenFilesError (
          |    urnId  TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)

      // state defaults to 'submitted', and isDeleted and isEditable default to 0. rfiUid, text,
      // status, createdBy and createdAt are required.
      driver.execute(null, """
          |CREATE TABLE RfiResponse (
          |	uid                     	  TEXT PRIMARY KEY NOT NULL,
          |	rfiUid                        TEXT NOT NULL,
          |	text                          TEXT NOT NULL,
          |	status                        TEXT NOT NULL,
          |	createdBy                     TEXT NOT NULL,
          |	onBehalf                      TEXT,
          |	createdAt                     TEXT NOT NULL,
          |    updatedBy                     TEXT,
          |    updatedAt                     TEXT,
          |    isDeleted                     INTEGER NOT NULL DEFAULT 0,
          |    isEditable                    INTEGER NOT NULL DEFAULT 0,
          |    state                         TEXT NOT NULL DEFAULT 'submitted'
          |)
          """.trimMargin(), 0)

      // The key is the pair of rfiUid and category, so an RFI lists each category once.
      driver.execute(null, """
          |CREATE TABLE RfiSelectedCategory (
          |    rfiUid                     	  TEXT NOT NULL,
          |    category                      TEXT NOT NULL,
          |    PRIMARY KEY (rfiUid, category)
          |)
          """.trimMargin(), 0)

      // Same shape as RfiSelectedCategory, one row per RFI and discipline.
      driver.execute(null, """
          |CREATE TABLE RfiSelectedDiscipline (
          |    rfiUid                     	  TEXT NOT NULL,
          |    discipline                    TEXT NOT NULL,
          |    PRIMARY KEY (rfiUid, discipline)
          |)
          """.trimMargin(), 0)

      // statusOrder is an INTEGER PRIMARY KEY, so it is the rowid. This statement has no IF NOT
      // EXISTS, unlike IssueStatusOrder.
      driver.execute(null, """
          |CREATE TABLE RfiStatusOrder(
          |    statusName   TEXT NOT NULL,
          |    statusOrder  INTEGER PRIMARY KEY NOT NULL
          |)
          """.trimMargin(), 0)

      // isDefault defaults to 0, and no constraint limits how many types may set it.
      driver.execute(null, """
          |CREATE TABLE RfiTypeV3 (
          |	uid                     	  TEXT PRIMARY KEY NOT NULL,
          |	name                          TEXT NOT NULL,
          |	wfType                        TEXT NOT NULL,
          |	isDefault                     INTEGER NOT NULL DEFAULT 0,
          |	projectReviewer               TEXT,
          |    projectCoordinator            TEXT,
          |	status                        TEXT NOT NULL,
          |	manager                       TEXT,
          |	watchers                      TEXT,
          |	dueDateOffset                 INTEGER,
          |	location                      TEXT,
          |	costImpact                    TEXT,
          |	scheduleImpact                TEXT,
          |	priority                      TEXT,
          |	discipline                    TEXT,
          |	category                      TEXT,
          |	reference                     TEXT
          |)
          """.trimMargin(), 0)

      // isAdmin and isInMaintenanceMode default to 0, and roles may be null.
      driver.execute(null, """
          |CREATE TABLE RfiUserMe (
          |    uid                   TEXT NOT NULL PRIMARY KEY,
          |    roles	              TEXT,
          |    isAdmin    	          INTEGER NOT NULL DEFAULT 0,
          |    isInMaintenanceMode   INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)

      // The key spans all four columns, so one person can relate to an RFI under several
      // connection types. rfi_v3_list_model reads the rows with connectionType 'assignee' and type
      // 'user', 'role' or 'company'.
      driver.execute(null, """
          |CREATE TABLE RfiUserRelationship (
          |    rfiUid                     	  TEXT NOT NULL,
          |    oxygenUid                     TEXT NOT NULL,
          |    type                          TEXT NOT NULL, -- type of oxygenId user/role/company
          |    connectionType                TEXT NOT NULL, -- type of connection assignee, coReviewer, watcher, architect
          |    PRIMARY KEY (rfiUid, oxygenUid, type, connectionType)
          |)
          """.trimMargin(), 0)

      // lbsIds defaults to a JSON object with an empty value array, maxAssignees to 1, and several
      // permission flags to 0. canCreateComment, status and title are required without defaults.
      driver.execute(null, """
          |CREATE TABLE RfiV3
          |(
          |    uid                        TEXT PRIMARY KEY NOT NULL,
          |    answeredAt                 TEXT,
          |    answeredBy                 TEXT,
          |    canCreateComment           INTEGER NOT NULL,
          |    canCreateResponse          INTEGER NOT NULL DEFAULT 0,
          |    canCreateResponseOnBehalf  INTEGER NOT NULL DEFAULT 0,
          |    clientCreatedAt            TEXT,
          |    clientUpdatedAt            TEXT,
          |    closedById                 TEXT,
          |    closedAt                   TEXT,
          |    constructionManagerId      TEXT,
          |    costImpact                 TEXT,
          |    createdAt                  TEXT,
          |    createdBy                  TEXT,
          |    createdByRole              TEXT,
          |    customAttributes           TEXT,
          |    customIdentifier           TEXT,
          |    dueDate                    TEXT,
          |    location                   TEXT,  -- location details field
          |    lbsIds                     TEXT NOT NULL DEFAULT '{"value":[]}', -- location field
          |    managerId                  TEXT,
          |    maxAssignees               INTEGER NOT NULL DEFAULT 1,
          |    officialResponse           TEXT,
          |    officialResponseStatus     TEXT,
          |    openedAt                   TEXT,
          |    openedBy                   TEXT,
          |    permittedAttributes        TEXT,
          |    priority                   TEXT,
          |    question                   TEXT,
          |    reference                  TEXT,
          |    respondedAt                TEXT,
          |    respondedBy                TEXT,
          |    scheduleImpact             TEXT,
          |    status                     TEXT NOT NULL,
          |    suggestedAnswer            TEXT,
          |    title                      TEXT NOT NULL,
          |    updatedAt                  TEXT,
          |    updatedBy                  TEXT,
          |    workflowStateId            TEXT,
          |    workflowType               TEXT,
          |    createDocumentReference    INTEGER NOT NULL DEFAULT 0,
          |    removeDocumentReference    INTEGER NOT NULL DEFAULT 0,
          |    useCustomAttributes        INTEGER NOT NULL DEFAULT 0,
          |    rfiTypeId                  TEXT,
          |    permittedStatusesWfUs      TEXT DEFAULT NULL,
          |    permittedStatusesWfEu      TEXT DEFAULT NULL
          |)
          """.trimMargin(), 0)

      // name, status and both timestamps are required. role_list_models counts members through
      // UserRole.roleUid.
      driver.execute(null, """
          |CREATE TABLE Role (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    memberGroupId TEXT
          |)
          """.trimMargin(), 0)

      // valid, isPublic and syncVersion are required. permittedActions defaults to '[]'.
      driver.execute(null, """
          |CREATE TABLE Schedule (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    projectId TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    fileUrn TEXT NOT NULL,
          |    folderUrn TEXT NOT NULL,
          |    importStatus TEXT NOT NULL,
          |    dataDate TEXT,
          |    valid INTEGER NOT NULL,
          |    isPublic INTEGER NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    syncVersion INTEGER NOT NULL,
          |    lastViewSyncVersion INTEGER,
          |    permittedActions TEXT NOT NULL DEFAULT '[]',
          |    revisionId TEXT
          |)
          """.trimMargin(), 0)

      // isWbs, isCriticalPath and completionPercentage are required. A composite index on
      // scheduleId with uniqueId, created later, serves lookups of one activity within a schedule.
      driver.execute(null, """
          |CREATE TABLE ScheduleActivity (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    scheduleId TEXT NOT NULL,
          |    sequentialId INTEGER,
          |    uniqueId TEXT NOT NULL,
          |    parentId TEXT,
          |    isWbs INTEGER NOT NULL,
          |    wbsCode TEXT,
          |    type TEXT NOT NULL,
          |    name TEXT,
          |    isCriticalPath INTEGER NOT NULL,
          |    completionPercentage REAL NOT NULL,
          |    plannedStart TEXT,
          |    plannedFinish TEXT,
          |    actualStart TEXT,
          |    actualFinish TEXT,
          |    durationDays REAL,
          |    actualDurationDays REAL,
          |    remainingDurationDays REAL,
          |    freeSlackDays REAL,
          |    totalSlackDays REAL,
          |    start TEXT,
          |    finish TEXT,
          |    wbsPath TEXT,
          |    fileActivityId TEXT,
          |    startDate TEXT,
          |    endDate TEXT,
          |    activityCodes TEXT
          | )
          """.trimMargin(), 0)

      // activityId is required and indexed below, so a schedule activity's assignees can be
      // fetched through that index.
      driver.execute(null, """
          |CREATE TABLE ScheduleActivityAssignee (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityId TEXT NOT NULL,
          |    name TEXT,
          |    type TEXT
          |)
          """.trimMargin(), 0)

      // activityId and scheduleId are required. An index created later covers the two in that
      // order, schedule first.
      driver.execute(null, """
          |CREATE TABLE ScheduleActivityCode (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityId TEXT NOT NULL,
          |    scheduleId TEXT NOT NULL,
          |    name TEXT,
          |    valuesList TEXT,
          |    deleted_at TEXT,
          |    valueString TEXT
          |)
          """.trimMargin(), 0)

      // scheduleId, key and value are required, so each code pair belongs to a schedule.
      driver.execute(null, """
          |CREATE TABLE ScheduleActivityCodesKeyValue (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    scheduleId TEXT NOT NULL,
          |    key TEXT NOT NULL,
          |    value TEXT NOT NULL,
          |    valueDescription TEXT
          |)
          """.trimMargin(), 0)

      // activityId and scheduleId are required, while body, createdBy and createdAt may be null.
      driver.execute(null, """
          |CREATE TABLE ScheduleActivityComment (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityId TEXT NOT NULL,
          |    scheduleId TEXT NOT NULL,
          |    body TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT
          |)
          """.trimMargin(), 0)

      // source, target, typeLabel and isDriving are required. scheduleId has a default, so inserts
      // may omit it.
      driver.execute(null, """
          |CREATE TABLE ScheduleDependencies (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    source TEXT NOT NULL,
          |    target TEXT NOT NULL,
          |    typeLabel TEXT NOT NULL,
          |    isDriving INTEGER NOT NULL,
          |    scheduleId TEXT NOT NULL DEFAULT ''
          | )
          """.trimMargin(), 0)

      // Before and after columns come in pairs for dates, completion and durations, all nullable.
      // activityId, activityUniqueId, revisionId and statusId are required.
      driver.execute(null, """
          |CREATE TABLE ScheduleSuggestionLog (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityId TEXT NOT NULL,
          |    activityUniqueId TEXT NOT NULL,
          |    revisionId TEXT NOT NULL,
          |    statusId TEXT NOT NULL,
          |    notes TEXT,
          |    scheduleId TEXT NOT NULL DEFAULT '',
          |    costImpact INTEGER,
          |    isDelay INTEGER,
          |    isActivityUpdated INTEGER,
          |    rootCauseId TEXT,
          |    scheduleDataDate TEXT,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    activityWbsPath TEXT,
          |    syncVersion INTEGER,
          |    startDateBefore TEXT,
          |    startDateAfter TEXT,
          |    endDateBefore TEXT,
          |    endDateAfter TEXT,
          |    actualStartDateBefore TEXT,
          |    actualStartDateAfter TEXT,
          |    actualEndDateBefore TEXT,
          |    actualEndDateAfter TEXT,
          |    completionPercentageBefore REAL,
          |    completionPercentageAfter REAL,
          |    durationBefore REAL,
          |    durationAfter REAL,
          |    remainingDurationBefore REAL,
          |    remainingDurationAfter REAL
          | )
          """.trimMargin(), 0)

      // Keyed by statusUid with a required statusType. Both suggestion query objects receive this
      // table's adapter.
      driver.execute(null, """
          |CREATE TABLE ScheduleSuggestionLogStatus (
          |    statusUid TEXT PRIMARY KEY NOT NULL,
          |    statusType TEXT NOT NULL,
          |    statusNotes TEXT,
          |    statusCreatedAt TEXT,
          |    statusCreatedBy TEXT,
          |    statusUpdatedAt TEXT,
          |    statusUpdatedBy TEXT
          | )
          """.trimMargin(), 0)

      // IF NOT EXISTS, used for all six workplan tables, makes each statement a no-op when its
      // table exists. source and target are required.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanHandoff (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    planId TEXT,
          |    source TEXT NOT NULL,
          |    target TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // The key spans startDate, endDate and description, and the last two are nullable. SQLite
      // treats NULLs in a key as distinct, so two rows with the same start and a null endDate do
      // not conflict.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanNonWorkingDate (
          |	startDate TEXT NOT NULL,
          |	endDate TEXT,
          |	description TEXT,
          |	PRIMARY KEY(startDate, endDate, description)
          |)
          """.trimMargin(), 0)

      // permittedActions and permittedAttributes default to '[]'. projectId, name,
      // groupMembersRole and syncVersion are required.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanPlan (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    projectId TEXT NOT NULL,
          |	scheduleId TEXT,
          |	name TEXT NOT NULL,
          |	groupMembersRole TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    permittedActions TEXT NOT NULL DEFAULT '[]',
          |    permittedAttributes TEXT NOT NULL DEFAULT '[]',
          |	syncVersion INTEGER NOT NULL
          |)
          """.trimMargin(), 0)

      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanSettings (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |	version TEXT NOT NULL,
          |    projectId TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    firstDayOfTheWeek TEXT NOT NULL,
          |    workingDays TEXT NOT NULL DEFAULT '[]'
          |)
          """.trimMargin(), 0)

      // planId, uniqueId, name, type, subType, status and syncVersion are required. parentTaskId
      // refers to another task in this table, and schedule_workplan_task_detail hides tasks whose
      // archivedAt is set.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanTask (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    planId TEXT NOT NULL,
          |	uniqueId INTEGER NOT NULL,
          |	activityUniqueId TEXT,
          |    previousTaskId TEXT,
          |    parentTaskId TEXT,
          |	name TEXT NOT NULL,
          |	description TEXT,
          |	type TEXT NOT NULL,
          |	subType TEXT NOT NULL,
          |	status TEXT NOT NULL,
          |	priority TEXT,
          |    committedAt TEXT,
          |  	isCriticalPath INTEGER,
          |    completionPercentage REAL,
          |	plannedStart TEXT,
          |	actualStart TEXT, -- Not exposed to the user
          |	calculatedFinishDate TEXT,
          |    plannedDuration INTEGER,
          |    actualDuration INTEGER, -- Not exposed to the user
          |    workdayOverrides TEXT,
          |    locationId TEXT,
          |    wbsId TEXT,
          |    wbsFallbackName TEXT,
          |    scheduleWbsId TEXT,
          |    scheduleWbsFallbackName TEXT,
          |    assignedTo TEXT,
          |    company TEXT,
          |    role TEXT,
          |    crewSize INTEGER,
          |  	createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    archivedAt TEXT,
          |	syncVersion INTEGER NOT NULL
          |)
          """.trimMargin(), 0)

      // childOrdinal defaults to 0, and parentUid may be null.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanWbs (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    parentUid TEXT,
          |	name TEXT NOT NULL,
          |	childOrdinal INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)

      // versionSetUid, sheetHistoryUid and naturalSortName are required. sheetHistoryUid is
      // indexed below. Deleting a Sheet row fires a trigger that removes recent-activity rows
      // whose sheet is gone.
      driver.execute(null, """
          |CREATE TABLE Sheet (
          |
          |    -- metadata
          |
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    title TEXT NOT NULL,
          |    isCurrent INTEGER NOT NULL,
          |
          |    thumbnailUrn TEXT NOT NULL,
          |    thumbnailSize TEXT NOT NULL,
          |
          |    pugUrn TEXT NOT NULL,
          |    pugSize TEXT NOT NULL,
          |
          |    -- timestamps
          |
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT,
          |    createdByName TEXT,
          |
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT,
          |    updatedByName TEXT,
          |
          |    -- relationships
          |
          |    versionSetUid TEXT NOT NULL,
          |    sheetHistoryUid TEXT NOT NULL,
          |
          |    aiaKey TEXT, -- could use enum here?
          |    aiaSortKey TEXT,
          |
          |    naturalSortName TEXT NOT NULL,
          |
          |    paperSizeInInches TEXT,
          |
          |    pdfSizeInPoints TEXT,
          |
          |    sheetCollectionUid TEXT,
          |
          |    disciplineDesignator TEXT
          |)
          """.trimMargin(), 0)

      // name, type, both timestamps and naturalSortName are required.
      driver.execute(null, """
          |CREATE TABLE SheetCollection (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |
          |    createdAt TEXT NOT NULL,
          |    createdByName TEXT,
          |    createdBy TEXT,
          |
          |    updatedAt TEXT NOT NULL,
          |    updatedByName TEXT,
          |    updatedBy TEXT,
          |
          |    naturalSortName TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // Keyed by sheetCollectionUid, so each collection has at most one favorite row.
      driver.execute(null, """
          |CREATE TABLE SheetCollectionFavorite (
          |
          |    -- metadata
          |
          |    sheetCollectionUid TEXT PRIMARY KEY NOT NULL,
          |
          |    -- timestamps
          |
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL
          |
          |)
          """.trimMargin(), 0)

      // designator is the key, and disciplineIndex is required. SheetDisciplineQueries reads the
      // table without an adapter.
      driver.execute(null, """
          |CREATE TABLE SheetDiscipline (
          |    designator TEXT PRIMARY KEY NOT NULL,
          |    name TEXT,
          |    disciplineIndex INTEGER NOT NULL
          |)
          """.trimMargin(), 0)

      // Keyed by sheetHistoryUid, a value many Sheet rows can share, rather than by a Sheet uid.
      driver.execute(null, """
          |CREATE TABLE SheetFavorite (
          |
          |    -- metadata
          |
          |    sheetHistoryUid TEXT PRIMARY KEY NOT NULL,
          |
          |    -- timestamps
          |
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL
          |
          |)
          """.trimMargin(), 0)

      // Only uid and name are required. createdAt, createdBy and createdByName may be null.
      driver.execute(null, """
          |CREATE TABLE SheetHistory (
          |
          |    -- metadata
          |
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |
          |    -- timestamps
          |
          |    -- TODO: CRM-114: Remove nullability of createdAt
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    createdByName TEXT
          |
          |)
          """.trimMargin(), 0)

      // The key is the pair of entityId and permission, so an entity holds each permission once.
      driver.execute(null, """
          |CREATE TABLE SheetPermission(
          |    entityId TEXT NOT NULL,
          |    permission TEXT NOT NULL,
          |    PRIMARY KEY (entityId, permission)
          |)
          """.trimMargin(), 0)

      // No primary key is declared, so rows use the implicit rowid. UNIQUE(sheetUid, label) allows
      // each label once per sheet, and an index on sheetUid alone is created later.
      driver.execute(null, """
          |CREATE TABLE SheetTag (
          |
          |    -- metadata
          |
          |    sheetUid TEXT NOT NULL,
          |    label TEXT NOT NULL,
          |
          |    UNIQUE(sheetUid, label)
          |
          |)
          """.trimMargin(), 0)

      // frame is a required BLOB. Deleting a row fires sheet_text_delete, which removes the
      // SearchText entry with the same text and uid.
      driver.execute(null, """
          |CREATE TABLE SheetText (
          |
          |    -- metadata
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    sheetUid TEXT NOT NULL,
          |    text TEXT NOT NULL,
          |    frame BLOB NOT NULL
          |)
          """.trimMargin(), 0)

      // wordKey is the key, and wordData is required.
      driver.execute(null, """
          |CREATE TABLE SpecificationSearchWords (
          |    wordKey TEXT PRIMARY KEY NOT NULL,
          |    wordData TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // version, startPageNumber, endPageNumber, versionSetName and versionCount are NOT NULL with
      // defaults, so an insert needs only id, specNumber and specName.
      driver.execute(null, """
          |CREATE TABLE Specs (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    lastModifiedAt TEXT,
          |    lastModifiedBy TEXT,
          |    specNumber TEXT NOT NULL,
          |    specName TEXT NOT NULL,
          |    version INTEGER NOT NULL DEFAULT 0,
          |    startPageNumber INTEGER NOT NULL DEFAULT 0,
          |    endPageNumber INTEGER NOT NULL DEFAULT 0,
          |    specSectionPdfFileName TEXT,
          |    specSectionPdfBucketKey TEXT,
          |    specSectionPdfObjectKey TEXT,
          |    refId TEXT,
          |    parentId TEXT,
          |    versionSetName TEXT NOT NULL DEFAULT '',
          |    issuedDate TEXT,
          |    versionCount INTEGER NOT NULL DEFAULT 1
          |    )
          """.trimMargin(), 0)

      // All four bucket and object key columns are required, together with projectId.
      driver.execute(null, """
          |CREATE TABLE SpecsSearch (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    lastModifiedAt TEXT,
          |    lastModifiedBy TEXT,
          |    projectId TEXT NOT NULL,
          |    indexFileBucketKey TEXT NOT NULL,
          |    indexFileObjectKey TEXT NOT NULL,
          |    specFileBucketKey TEXT NOT NULL,
          |    specFileObjectKey TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // The key spans uid, packageUid and documentUid, and packageUid may be null. Because SQLite
      // treats NULLs in a key as distinct, groups without a package do not conflict on the key.
      driver.execute(null, """
          |CREATE TABLE SubmittalFileGroup (
          |    uid TEXT NOT NULL,
          |    packageUid TEXT,
          |    documentUid TEXT NOT NULL,
          |    createdAt TEXT,
          |    PRIMARY KEY (uid, packageUid, documentUid)
          |)
          """.trimMargin(), 0)

      // Only uid and createdAt are required.
      driver.execute(null, """
          |CREATE TABLE SubmittalItem (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT,
          |    createdAt TEXT NOT NULL,
          |    description TEXT,
          |    designReviewDueDate TEXT,
          |    leadTimeInDays INTEGER,
          |    packageUid TEXT,
          |    requiredOnJobDate TEXT,
          |    specBullet TEXT,
          |    specDoc TEXT,
          |    specHeading TEXT,
          |    specPage TEXT,
          |    specSection TEXT,
          |    specSectionName TEXT,
          |    specSubsectionName TEXT,
          |    submittalDueDate TEXT,
          |    submittalType TEXT
          |)
          """.trimMargin(), 0)

      // isVoided, status, updatedAt and version are required along with createdAt.
      driver.execute(null, """
          |CREATE TABLE SubmittalPackage (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT,
          |    createdAt TEXT NOT NULL,
          |    customId TEXT,
          |    designReviewDueDate TEXT,
          |    generalContractorReviewDueDate TEXT,
          |    isVoided INTEGER NOT NULL,
          |    latestReviewUid TEXT,
          |    latestReviewResponseUid TEXT,
          |    leadTimeInDays INTEGER,
          |    publishedAt TEXT,
          |    receivedFromDesignAt TEXT,
          |    receivedFromSubAt TEXT,
          |    requiredOnJobDate TEXT,
          |    returnedToSubAt TEXT,
          |    sentToDesignAt TEXT,
          |    specSection TEXT,
          |    specSectionName TEXT,
          |    submittalDueDate TEXT,
          |    status TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    version INTEGER NOT NULL,
          |    visibleFileGroupUid TEXT,
          |    ballInCourt TEXT
          |)
          """.trimMargin(), 0)

      // isOfficialReview, packageVersion and reviewResponseUid are required, so every review
      // points at a response.
      driver.execute(null, """
          |CREATE TABLE SubmittalReview (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    isOfficialReview INTEGER NOT NULL,
          |    packageVersion INTEGER NOT NULL,
          |    reviewedBy TEXT,
          |    fileGroupUid TEXT,
          |    packageUid TEXT,
          |    reviewResponseUid TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // bucket, label_type and label are all required, and label_type is the one snake_case
      // column.
      driver.execute(null, """
          |CREATE TABLE SubmittalReviewResponse (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    bucket TEXT NOT NULL,
          |    label_type TEXT NOT NULL,
          |    label TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // type is the only required column besides uid. issue_placements reads viewableGuid and
      // skips surfaces where it is null.
      driver.execute(null, """
          |CREATE TABLE Surface (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdBy TEXT,
          |    deleted INTEGER,
          |    deletedBy TEXT,
          |    width REAL,
          |    height REAL,
          |    baseEntityUid TEXT,
          |    viewableGuid TEXT,
          |    parentUid TEXT,
          |    type TEXT NOT NULL,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)

      // name, categoryUid and status are all required.
      driver.execute(null, """
          |CREATE TABLE TaskRootCause (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    categoryUid TEXT NOT NULL,
          |    status TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // Just a uid and a required name.
      driver.execute(null, """
          |CREATE TABLE TaskRootCauseCategory (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // destinationUid is the key, so each destination has a single count.
      driver.execute(null, """
          |CREATE TABLE UnreadCommentsCount (
          |    destinationUid TEXT NOT NULL PRIMARY KEY,
          |    count INTEGER NOT NULL
          |)
          """.trimMargin(), 0)

      // status defaults to 'PENDING', and isNonConforming and isPrechecked default to 0. createdAt
      // and status are each indexed below.
      driver.execute(null, """
          |CREATE TABLE UploadFileRecord (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    storageUrn TEXT,
          |    parentFolderUrn TEXT NOT NULL,
          |    parentFolderUid TEXT NOT NULL,
          |    parentFolderName TEXT NOT NULL,
          |    lineageUrn TEXT,
          |    documentUid TEXT,
          |    versionUrn TEXT,
          |    versionUid TEXT,
          |    isNonConforming INTEGER NOT NULL DEFAULT 0,
          |    createdAt TEXT NOT NULL,
          |    fileSize INTEGER NOT NULL,
          |    binaryPath TEXT NOT NULL,
          |    status TEXT NOT NULL DEFAULT 'PENDING',
          |    reason TEXT,
          |    isPrechecked INTEGER NOT NULL DEFAULT 0,
          |    operationUid TEXT
          |)
          """.trimMargin(), 0)

      // email, status and the admin flags are required. company_list_models joins on companyId,
      // and the RFI assignee views join on this table's account id column.
      driver.execute(null, """
          |CREATE TABLE User (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    email TEXT NOT NULL,
          |    name TEXT,
          |    firstName TEXT,
          |    lastName TEXT,
          |    autodeskId TEXT NOT NULL,
          |    analyticsId TEXT,
          |    addressLine1 TEXT,
          |    addressLine2 TEXT,
          |    city TEXT,
          |    stateOrProvince TEXT,
          |    postalCode TEXT,
          |    country TEXT,
          |    jobTitle TEXT,
          |    industry TEXT,
          |    aboutMe TEXT,
          |    imageUrl TEXT,
          |    phoneNumber TEXT,
          |    phoneType TEXT,
          |    phoneExtension TEXT,
          |    companyId TEXT,
          |    status TEXT NOT NULL,
          |    accountAdmin INTEGER NOT NULL,
          |    projectAdmin INTEGER NOT NULL,
          |    executive INTEGER NOT NULL,
          |    ixleBexUid TEXT
          |)
          """.trimMargin(), 0)

      // The key spans all five columns and begins with associatorType. An index on referenceUid,
      // created later, serves lookups from the referenced side.
      driver.execute(null, """
          |CREATE TABLE UserOrGroupAssociation (
          |    associatorType TEXT NOT NULL,
          |    associatorUid TEXT NOT NULL,
          |    referenceType TEXT NOT NULL,
          |    referenceUid TEXT NOT NULL,
          |    associationType TEXT NOT NULL,
          |    PRIMARY KEY (associatorType, associatorUid, referenceType, referenceUid, associationType)
          |)
          """.trimMargin(), 0)

      // The key is the pair of userUid and roleUid, so a user holds each role once.
      // role_list_models counts rows per role.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)

      // name, issuanceDate and both timestamps are required, and sheetCollectionUid may be null.
      driver.execute(null, """
          |CREATE TABLE VersionSet (
          |
          |    -- metadata
          |
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    issuanceDate TEXT NOT NULL,
          |
          |    -- timestamps
          |
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT,
          |    createdByName TEXT,
          |
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT,
          |    updatedByName TEXT,
          |
          |    sheetCollectionUid TEXT
          |)
          """.trimMargin(), 0)

      // Every column is required. bubbleManifestBinaryUid gets an index below.
      driver.execute(null, """
          |CREATE TABLE ViewableManifest(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |     -- sourceOwnerUid is the uid of entity that is the owner of the manifest (e.g., ModelVersion or Document)
          |     -- and is the ownerUid on the manifest BinaryData
          |    sourceOwnerUid TEXT NOT NULL,
          |     -- viewableOwnerUid is the uid that is ownerUid on all derivatives extracted from the viewable
          |     -- in the case of Document, it is currently one and same. ModelVersons have modelVersionSeedFileGeneratedUid
          |    viewableOwnerUid TEXT NOT NULL,
          |    bubbleManifestBinaryUid TEXT NOT NULL, -- the bubble
          |    version INTEGER NOT NULL,
          |    urn TEXT NOT NULL,
          |    manifestRoot TEXT NOT NULL,
          |    sharedRoot TEXT NOT NULL,
          |    globalRoot TEXT NOT NULL,
          |    globalSharding INTEGER NOT NULL
          |)
          """.trimMargin(), 0)

      // viewableManifestUid and viewableRelativeRootPath are required.
      driver.execute(null, """
          |CREATE TABLE ViewableScene(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    viewableManifestUid TEXT NOT NULL,
          |    viewableRelativeRootPath TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // No primary key is declared. UNIQUE over scene, binary and type allows each binary once per
      // scene and type, and binaryUid alone is indexed later.
      driver.execute(null, """
          |CREATE TABLE ViewableSceneBinary(
          |    viewableSceneUid TEXT NOT NULL,
          |    binaryUid TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |
          |    UNIQUE(viewableSceneUid, binaryUid, type)
          |)
          """.trimMargin(), 0)

      // The key begins with fileVersionUrn, so lookups by file version, or by file version and
      // viewable guid, can use the key's index.
      driver.execute(null, """
          |CREATE TABLE ViewableViewport(
          |    uid TEXT NOT NULL,
          |    bubbleViewableGuid TEXT NOT NULL,
          |    fileVersionUrn TEXT NOT NULL,
          |    viewportBounds BLOB NOT NULL,
          |
          |    -- The same viewport UIDs can appear in multiple files, and to hedge our bets
          |    -- we'll assume they can occur on multiple sheets within a file as well.
          |    PRIMARY KEY(fileVersionUrn, bubbleViewableGuid, uid)
          |)
          """.trimMargin(), 0)

      // Views are created after every table they read. This one gives each Asset row its status,
      // category and location as JSON objects. The LEFT JOINs are on the other tables' primary
      // keys, so each asset matches at most one row of each, and GROUP BY a.uid leaves one row per
      // asset. An unmatched status or category yields an object whose fields are all JSON null,
      // while IFNULL keeps the location's id from being null.
      driver.execute(null, """
          |CREATE VIEW gg_complete_asset_detail AS
          |SELECT a.*,
          |    json_object(
          |    'id', s.uid,
          |    'createdAt', s.createdAt,
          |    'createdBy', s.createdBy,
          |    'description', s.description,
          |    'label', s.label,
          |    'bucket', s.bucket,
          |    'color', s.color,
          |    'statusStepSetId', s.statusStepSetId,
          |    'isActive', s.isActive
          |    ) AS statusJson,
          |    json_object(
          |       'internalId', c.uid,
          |       'createdAt', c.createdAt,
          |       'createdBy', c.createdBy,
          |       'name', c.categoryName,
          |       'description', c.categoryDescription,
          |       'parentId', c.parentId,
          |       'isRoot', c.isRoot,
          |       'isActive', c.isActive,
          |       'id', c.globalUid
          |    ) AS categoryJson,
          |    json_object(
          |           'id', IFNULL(l.uid, ''),
          |           'parentId', l.parentId,
          |           'type', l.type,
          |           'name', l.name,
          |           'description', l.description,
          |           'barcode', l.barcode,
          |           'locationOrder', l.locationOrder,
          |           'documentCount', l.documentCount,
          |           'areaDefined', l.areaDefined
          |        ) AS locationJson
          |    FROM Asset a
          |    LEFT JOIN AssetStatus s
          |    ON s.uid = a.statusId
          |    LEFT JOIN AssetCategory c
          |    ON c.uid = a.categoryId
          |    LEFT JOIN GGLocation l
          |    ON l.uid = a.locationId
          |    GROUP BY a.uid
          """.trimMargin(), 0)

      // _rowid_ is a hidden column that SELECT * does not return, so this view names it rowId
      // explicitly. Since Asset's key is a TEXT uid, this rowid is a separate integer and not the
      // uid.
      driver.execute(null, """
          |CREATE VIEW gg_asset_with_rowid AS
          |SELECT _rowid_ AS rowId, uid, assetDescription, clientAssetId, statusId, categoryId, createdAt, updatedAt, barcode
          |FROM Asset
          """.trimMargin(), 0)

      // Same rowid exposure as the view above, but with every Asset column instead of a chosen
      // subset.
      driver.execute(null, """
          |CREATE VIEW gg_full_asset_with_rowid AS
          |SELECT _rowid_ AS rowId, *
          |FROM Asset
          """.trimMargin(), 0)

      // Walks the system tree with a recursive CTE. Each node whose entityType is system seeds a
      // row at depth 0 whose systemId is its entityId. Each step adds every node whose parentIds
      // array holds a uid already found, at depth plus one, carrying the systemId down. For
      // example, system node n1 with child n2 and grandchild n3 gives (n2, depth 1) and (n3, depth
      // 2). UNION ALL keeps no visited set, so parentIds must contain no cycle for the recursion
      // to end.
      driver.execute(null, """
          |CREATE VIEW system_subcomponents_view AS
          |SELECT uid, entityType, entityId, systemId FROM (
          |    WITH RECURSIVE descendant_system_nodes(uid, real_parentIds, entityId, entityType, depth, systemId)
          |    	AS (
          |    		SELECT sn.uid, "[]", sn.entityId, sn.entityType, 0, sn.entityId
          |    		FROM AssetSystemNode AS sn
          |    		WHERE sn.entityType = "system"
          |    		UNION ALL
          |    		SELECT dsn.uid, json_insert(descendant_system_nodes.real_parentIds, '${'$'}[#]', json_each.value),
          |    		dsn.entityId, dsn.entityType, descendant_system_nodes.depth + 1 AS depth, descendant_system_nodes.systemId
          |    		FROM AssetSystemNode AS dsn, json_each(dsn.parentIds)
          |    		JOIN descendant_system_nodes ON json_each.value = descendant_system_nodes.uid
          |    	)
          |    SELECT uid, entityType, entityId, systemId
          |    FROM descendant_system_nodes
          |    WHERE depth > 0
          |    ORDER BY depth
          |)
          """.trimMargin(), 0)

      // Yields one row per node and parent pair: a node with two uids in parentIds appears twice,
      // and one with an empty array does not appear. systemId is the parent node's entityId
      // whatever the parent's entityType, so only direct children are listed, not deeper
      // descendants.
      driver.execute(null, """
          |CREATE VIEW system_direct_subcomponents_view AS
          |SELECT sn.uid, sn.entityId, sn.entityType, parent.entityId AS 'systemId'
          |FROM AssetSystemNode AS sn, json_each(sn.parentIds)
          |JOIN AssetSystemNode AS parent ON json_each.value = parent.uid
          """.trimMargin(), 0)

      // COUNT(User.uid) ignores the NULL that the LEFT JOIN produces for a company with no users,
      // so such a company is listed with 0 members instead of 1.
      driver.execute(null, """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0)

      // The lastMessage subquery keeps each message that has no later message in the same thread,
      // found by the m2 self-join coming back NULL. has_attachments is 1 when that message has any
      // CorrAttachment rows. COUNT(DISTINCT) keeps message_count right even when the joins repeat
      // a message row. For example, a thread with three messages, the last of them carrying an
      // attachment, yields message_count 3 and has_attachments 1.
      driver.execute(null, """
          |CREATE VIEW thread_list_model AS
          |SELECT
          |    CorrThread.*,
          |    COUNT(DISTINCT CorrMessage.uid) AS message_count,
          |    CorrType.initials,
          |    CorrType.title,
          |    lastMessage.preview,
          |    lastMessage.sentAt,
          |    lastMessage.has_attachments,
          |    lastMessage._from
          |FROM
          |    CorrThread
          |LEFT JOIN
          |    CorrMessage ON CorrThread.uid = CorrMessage.threadId
          |LEFT JOIN
          |    CorrType ON CorrThread.typeId = CorrType.uid
          |LEFT JOIN
          |    (
          |        SELECT
          |            m1.threadId,
          |            m1.preview,
          |            m1.sentAt,
          |            CASE WHEN COUNT(a1.uid) > 0 THEN 1 ELSE 0 END AS has_attachments,
          |            m1._from
          |        FROM
          |            CorrMessage AS m1
          |        LEFT JOIN
          |            CorrMessage AS m2 ON m1.threadId = m2.threadId AND m1.sentAt < m2.sentAt
          |        LEFT JOIN
          |            CorrAttachment AS a1 ON m1.uid = a1.messageId
          |        WHERE
          |            m2.sentAt IS NULL
          |        GROUP BY
          |            m1.threadId,
          |            m1.preview,
          |            m1.sentAt,
          |            m1._from
          |    ) AS lastMessage ON CorrThread.uid = lastMessage.threadId
          |GROUP BY
          |    CorrThread.uid
          """.trimMargin(), 0)

      // The inner joins keep only surfaces that have placements whose annotation exists. The WHERE
      // clause then drops rows lacking either a viewableGuid or a boundEntityId.
      driver.execute(null, """
          |CREATE VIEW IF NOT EXISTS issue_placements AS
          |SELECT Surface.viewableGuid AS viewableGuid, Annotations.boundEntityId AS boundEntityId
          |FROM Surface
          |JOIN Placement Placement ON Placement.surfaceUid = Surface.uid
          |JOIN AnnotationRoot Annotations ON Annotations.uid = Placement.annotationUid
          |WHERE viewableGuid IS NOT NULL AND boundEntityId IS NOT NULL
          """.trimMargin(), 0)

      // Joins each photo to its PHOTO and PHOTO_THUMBNAIL binaries by ownerUid. Both added columns
      // are named relativeFilePath, photo path first and thumbnail second, so readers must tell
      // them apart by position. With no GROUP BY, a photo with two PHOTO binaries appears twice.
      driver.execute(null, """
          |CREATE VIEW ggphoto_with_filepaths AS
          |SELECT p.*,
          |       bd_photo.relativeFilePath,
          |       bd_thumb.relativeFilePath
          | FROM GGPhoto p
          | LEFT JOIN BinaryData bd_photo
          |    ON p.uid = bd_photo.ownerUid
          |   AND bd_photo.type = 'PHOTO'
          | LEFT JOIN BinaryData bd_thumb
          |    ON p.uid = bd_thumb.ownerUid
          |   AND bd_thumb.type = 'PHOTO_THUMBNAIL'
          """.trimMargin(), 0)

      // referenceType lists the distinct types of entities that share a relationshipUid with a
      // photo's non-deleted photo relationship rows, leaving out photo rows themselves. For
      // example, rows (p1, photo, R) and (i7, issue, R) give p1 the value ["issue"]. A photo with
      // no relationships gets an empty JSON array, since json_group_array over zero rows returns
      // one.
      driver.execute(null, """
          |CREATE VIEW ggphoto_with_filepaths_references AS
          |SELECT p.*,
          |       bd_photo.relativeFilePath,
          |       bd_thumb.relativeFilePath,
          |       (
          |            SELECT json_group_array (type) FROM (
          |	            SELECT  r1.uid, r2.type AS type FROM (
          |		            SELECT  uid, relationshipUid, type FROM RelationshipEntity  WHERE type = 'photo' AND uid = p.uid AND isDeleted = 0
          |	            ) AS r1
          |	            INNER JOIN RelationshipEntity r2 ON r1.relationshipUid = r2.relationshipUid AND r2.type <> 'photo' WHERE r1.uid = p.uid
          |	            GROUP BY r1.uid, r2.type
          |            )
          |        ) AS referenceType
          |FROM GGPhoto p
          |LEFT JOIN BinaryData bd_photo ON p.uid = bd_photo.ownerUid AND bd_photo.type = 'PHOTO'
          |LEFT JOIN BinaryData bd_thumb ON p.uid = bd_thumb.ownerUid AND bd_thumb.type = 'PHOTO_THUMBNAIL'
          """.trimMargin(), 0)

      // Pairs each photo with the uid and download status of its PHOTO binary. The LEFT JOINs give
      // null binary_uid and status when the binary or its state row is missing.
      driver.execute(null, """
          |CREATE VIEW ggphoto_status_with_uid AS
          |SELECT p.uid,
          |       bd_photo.uid AS binary_uid,
          |       bd_state.status AS status
          | FROM GGPhoto p
          | LEFT JOIN BinaryData bd_photo
          |    ON p.uid = bd_photo.ownerUid
          |   AND bd_photo.type = 'PHOTO'
          | LEFT JOIN BinaryDataState bd_state
          |    ON bd_photo.uid = bd_state.uid
          """.trimMargin(), 0)

      // The inner join keeps only selected values whose possibleValueId matches a possible value
      // and adds that value's name. Selected values pointing nowhere are left out.
      driver.execute(null, """
          |CREATE VIEW selected_values_join_possible_values AS
          |SELECT
          |    selectedValuesTable.customAttributeUid,
          |    selectedValuesTable.rfiUid,
          |    selectedValuesTable.possibleValueId,
          |    possibleValuesTable.name
          |FROM RfiCustomAttributeSelectedValue AS selectedValuesTable
          |JOIN RfiCustomAttributePossibleValues AS possibleValuesTable ON selectedValuesTable.possibleValueId = possibleValuesTable.uid
          """.trimMargin(), 0)

      // Keeps possible values with isChoiceField equal to 1. Rows with any other value, including
      // NULL, are excluded.
      driver.execute(null, """
          |CREATE VIEW rfi_possible_choice_values AS
          |SELECT *
          |FROM RfiCustomAttributePossibleValues
          |WHERE isChoiceField = 1
          """.trimMargin(), 0)

      // The three assignee LEFT JOINs multiply rows; for example two user and two role assignees
      // give four rows. DISTINCT inside json_group_array collapses the repeats. An RFI with no
      // assignee of a kind still gets one NULL from its join, so that array holds a single JSON
      // null rather than being empty.
      driver.execute(null, """
          |CREATE VIEW rfi_v3_list_model AS
          |SELECT RfiV3.uid,
          |       RfiV3.title,
          |       RfiV3.status,
          |       RfiV3.dueDate,
          |       RfiV3.customIdentifier,
          |       RfiV3.scheduleImpact,
          |       RfiV3.costImpact,
          |       RfiV3.priority,
          |       RfiV3.createdAt,
          |       RfiV3.createdBy,
          |       RfiV3.location,
          |       RfiV3.officialResponseStatus,
          |       RfiV3.rfiTypeId,
          |	   json_group_array(DISTINCT rfiUsers.oxygenUid) userAssignees,
          |	   json_group_array(DISTINCT rfiUsers2.oxygenUid) roleAssignees,
          |	   json_group_array(DISTINCT rfiUsers3.oxygenUid) companyAssignees
          |
          |FROM RfiV3
          |	  LEFT JOIN RfiUserRelationship rfiUsers ON RfiV3.uid = rfiUsers.rfiUid AND rfiUsers.connectionType = 'assignee' AND rfiUsers.type = 'user'
          |	  LEFT JOIN RfiUserRelationship rfiUsers2 ON RfiV3.uid = rfiUsers2.rfiUid AND rfiUsers2.connectionType = 'assignee' AND rfiUsers2.type = 'role'
          |	  LEFT JOIN RfiUserRelationship rfiUsers3 ON RfiV3.uid = rfiUsers3.rfiUid AND rfiUsers3.connectionType = 'assignee' AND rfiUsers3.type = 'company'
          |      LEFT JOIN RfiStatusOrder ON RfiStatusOrder.statusName = RfiV3.status
          |GROUP BY RfiV3.uid
          """.trimMargin(), 0)

      // Expands userAssignees with json_each into one row per assignee and matches each value to a
      // User by the account id column. A JSON null element, which rfi_v3_list_model yields for
      // RFIs without user assignees, produces a row whose name is null.
      driver.execute(null, """
          |CREATE VIEW rfi_users_assignees AS
          |SELECT  value userAssignees,
          |        User.name,
          |        rfisView.uid
          |FROM    rfi_v3_list_model rfisView,
          |json_each(rfisView.userAssignees)
          |LEFT JOIN User ON User.autodeskId = value
          """.trimMargin(), 0)

      // Same expansion as rfi_users_assignees but over roleAssignees, and likewise joined to User
      // by the account id column. rfi_v3_list_model is created above, before the three views that
      // read it.
      driver.execute(null, """
          |CREATE VIEW rfi_roles_assignees AS
          |SELECT  value roleAssignees,
          |        User.name,
          |        rfisView.uid
          |FROM rfi_v3_list_model rfisView,
          |json_each(rfisView.roleAssignees)
          |LEFT JOIN User ON User.autodeskId = value
          """.trimMargin(), 0)

      // The company counterpart of the two views above: it expands companyAssignees and joins to
      // User in the same way.
      driver.execute(null, """
          |CREATE VIEW rfi_companies_assignees AS
          |SELECT  value companyAssignees,
          |        User.name,
          |        rfisView.uid
          |FROM    rfi_v3_list_model rfisView,
          |json_each(rfisView.companyAssignees)
          |LEFT JOIN User ON User.autodeskId = value
          """.trimMargin(), 0)

      // COUNT(UserRole.userUid) returns 0 for a role with no UserRole rows, because the LEFT
      // JOIN's NULL is not counted.
      driver.execute(null, """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0)

      // Lists non-archived tasks with their plan name and permissions and their parent task's name
      // and assignment fields. The parent join does not filter on archivedAt. isChildTask is 1
      // when no task names this uid as its parentTaskId. The subquery drops NULLs because NOT IN
      // over a list containing NULL gives NULL for every row.
      driver.execute(null, """
          |CREATE VIEW IF NOT EXISTS schedule_workplan_task_detail AS
          |SELECT
          |	T.uid,
          |	T.planId,
          |	P.name AS planName,
          |	T.uniqueId,
          |	T.activityUniqueId,
          |	T.parentTaskId,
          |	PT.name AS parentTaskName,
          |	T.name,
          |	T.description,
          |	T.type,
          |	T.subType,
          |	T.status,
          |	T.priority,
          |	T.completionPercentage,
          |	T.plannedStart AS start,
          |	T.calculatedFinishDate AS finish,
          |	T.plannedDuration AS duration,
          |	T.locationId,
          |	T.wbsId,
          |	T.wbsFallbackName,
          |	T.assignedTo,
          |	T.company,
          |	T.role,
          |	PT.assignedTo AS parentAssignedTo,
          |	PT.company AS parentCompany,
          |	PT.role AS parentRole,
          |	T.crewSize,
          |	T.createdAt,
          |	T.createdBy,
          |	T.updatedAt,
          |	T.updatedBy,
          |	P.permittedActions AS permittedActions,
          |	T.uid NOT IN (
          |    		SELECT DISTINCT parentTaskId
          |    		FROM ScheduleWorkplanTask
          |        	WHERE parentTaskId IS NOT NULL
          |	) AS isChildTask
          |FROM ScheduleWorkplanTask AS T
          |LEFT JOIN ScheduleWorkplanPlan AS P ON T.planId = P.uid
          |LEFT JOIN ScheduleWorkplanTask AS PT ON T.parentTaskId = PT.uid
          |WHERE T.archivedAt IS NULL
          |GROUP BY T.uid
          """.trimMargin(), 0)

      // Indexes are created after all tables and views. This composite index serves lookups by
      // boundEntityType, or by both columns together.
      driver.execute(null, """
          |CREATE INDEX AnnotationRootBoundEntityTypeBoundEntityId ON AnnotationRoot(boundEntityType, boundEntityId)
          """.trimMargin(), 0)

      // Serves filtering and ordering assets by createdAt.
      driver.execute(null, """
          |CREATE INDEX ASSET_CREATED_AT_INDEX ON Asset(createdAt)
          """.trimMargin(), 0)

      // Serves lookups of assets by statusId.
      driver.execute(null, """
          |CREATE INDEX ASSET_STATUS_ID_INDEX ON Asset(statusId)
          """.trimMargin(), 0)

      // Serves lookups of assets by clientAssetId, which is required but not declared unique.
      driver.execute(null, """
          |CREATE INDEX ASSET_CLIENT_ID_INDEX ON Asset(clientAssetId)
          """.trimMargin(), 0)

      // Serves lookups of assets by categoryId.
      driver.execute(null, """
          |CREATE INDEX ASSET_CATEGORY_ID_INDEX ON Asset(categoryId)
          """.trimMargin(), 0)

      // Serves barcode lookups. barcode is not unique, so a query on it can return several assets.
      driver.execute(null, """
          |CREATE INDEX ASSET_BARCODE_INDEX ON Asset(barcode)
          """.trimMargin(), 0)

      // Serves finding the tree nodes that stand for a given entity by entityId.
      driver.execute(null, """
          |CREATE INDEX ASSET_SYSTEM_NODE_ENTITY_ID_INDEX ON AssetSystemNode(entityId)
          """.trimMargin(), 0)

      // Orders BinaryDataState rows by priority without a separate sort.
      driver.execute(null, """
          |CREATE INDEX binary_dequeue_download_sort_index ON BinaryDataState (priority)
          """.trimMargin(), 0)

      // Serves filtering state rows by status.
      driver.execute(null, """
          |CREATE INDEX binary_dequeue_download_filter_index ON BinaryDataState (status)
          """.trimMargin(), 0)

      // Matches queries of the form WHERE status = ? ORDER BY priority DESC. The rows come out of
      // the index already in that order, so no separate sort step is needed.
      driver.execute(null, """
          |CREATE INDEX binarydatastate_status_priority_index ON BinaryDataState(status, priority DESC)
          """.trimMargin(), 0)

      // Serves finding child binaries by parentUid.
      driver.execute(null, """
          |CREATE INDEX binary_parentUid_index ON BinaryData(parentUid)
          """.trimMargin(), 0)

      // Column order ownerUid, type, revision serves lookups by owner alone, by owner and type, as
      // the photo views join, or by all three.
      driver.execute(null, """
          |CREATE INDEX binarydata_owneruid_type_revision ON BinaryData(ownerUid, type, revision)
          """.trimMargin(), 0)

      // Serves filtering BinaryData by type alone.
      driver.execute(null, """
          |CREATE INDEX binarydata_type ON BinaryData(type)
          """.trimMargin(), 0)

      // Serves lookups by downloadURL, or by downloadURL together with relativeFilePath.
      driver.execute(null, """
          |CREATE INDEX binarydata_downloadURL_relativeFilePath ON BinaryData(downloadURL, relativeFilePath)
          """.trimMargin(), 0)

      // Serves fetching a surface's calibrations filtered by published.
      driver.execute(null, """
          |CREATE INDEX calibration_surfaceuid_published ON Calibration(surfaceUid, published)
          """.trimMargin(), 0)

      // Serves lookups of documents by lineageUrn.
      driver.execute(null, """
          |CREATE INDEX document_linageurn_index ON Document(lineageUrn)
          """.trimMargin(), 0)

      // Serves finding a document by its versionUid.
      driver.execute(null, """
          |CREATE INDEX document_version_uid ON Document(versionUid)
          """.trimMargin(), 0)

      // Serves listing the documents inside one folder.
      driver.execute(null, """
          |CREATE INDEX document_parentfolderuid_index ON Document(parentFolderUid)
          """.trimMargin(), 0)

      // Serves folder lookups by urn.
      driver.execute(null, """
          |CREATE INDEX folder_urn_index ON Folder(urn)
          """.trimMargin(), 0)

      // Serves filtering folders by isRoot.
      driver.execute(null, """
          |CREATE INDEX folder_isRoot_index ON Folder(isRoot)
          """.trimMargin(), 0)

      // Serves listing a folder's child folders by parentUid.
      driver.execute(null, """
          |CREATE INDEX folder_parentUid_index ON Folder(parentUid)
          """.trimMargin(), 0)

      // Serves filtering folders by isTop.
      driver.execute(null, """
          |CREATE INDEX folder_isTop_index ON Folder(isTop)
          """.trimMargin(), 0)

      // Serves filtering download settings by ownerType.
      driver.execute(null, """
          |CREATE INDEX folder_document_download_setting_ownertype_index ON FolderDocumentDownloadSetting(ownerType)
          """.trimMargin(), 0)

      // Serves filtering folder permissions by isInherited.
      driver.execute(null, """
          |CREATE INDEX folder_permission_is_inherited_index ON FolderPermission (isInherited)
          """.trimMargin(), 0)

      // A partial index: rows with a NULL parentId are left out. Only queries whose WHERE implies
      // parentId IS NOT NULL, such as parentId = ?, can use it.
      driver.execute(null, """
          |CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL
          """.trimMargin(), 0)

      // Serves ordering or range filtering photos by their REAL userCreatedAt.
      driver.execute(null, """
          |CREATE INDEX idx_photo_usercreatedat ON GGPhoto (userCreatedAt)
          """.trimMargin(), 0)

      // Serves ordering or range filtering photos by takenOn.
      driver.execute(null, """
          |CREATE INDEX idx_photo_takenon ON GGPhoto (takenOn)
          """.trimMargin(), 0)

      // Fires for each row before an UPDATE on GGPhoto. When the old row has isLocked 1,
      // RAISE(IGNORE) drops that row's change and carries on without an error, so an update that
      // tries to clear isLocked is dropped too. DELETE is not covered by this trigger.
      driver.execute(null, """
          |CREATE TRIGGER EnsurePhotoIsUnlocked BEFORE UPDATE
          |ON GGPhoto
          |BEGIN
          |	SELECT
          |        CASE WHEN old.isLocked = 1 THEN
          |            RAISE (IGNORE)
          |        END;
          |END
          """.trimMargin(), 0)

      // IF NOT EXISTS makes this a no-op when the index exists. It serves fetching a photo's tags.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS idx_gg_photo_tag_photos
          |ON GGPhotoTag(photoUid)
          """.trimMargin(), 0)

      // Serves finding photos by tag name, or by name and type.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS idx_gg_photo_tag_name_and_types
          |ON GGPhotoTag(tagName, tagType)
          """.trimMargin(), 0)

      // Serves IssuePlacement lookups by lineageUrn.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS lineage_urn_index ON IssuePlacement(lineageUrn)
          """.trimMargin(), 0)

      // Serves finding the links of an annotation.
      driver.execute(null, """
          |CREATE INDEX link_annotation_uid ON Link(annotationUid)
          """.trimMargin(), 0)

      // Serves OTGResource lookups by type, or by type and hash.
      driver.execute(null, """
          |CREATE INDEX otg_resource_type_hash_index ON OTGResource(type, hash)
          """.trimMargin(), 0)

      // Orders the columns type, viewableManifestUid, hash, unlike the table's UNIQUE constraint,
      // so queries listing a manifest's resources of one type can use it.
      driver.execute(null, """
          |CREATE INDEX otg_resource_association_type_hash_manifest_index
          |    ON OTGResourceAssociation(type, viewableManifestUid, hash)
          """.trimMargin(), 0)

      // Same role as the GGPhotoTag photo index, for PGPhotoTag.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS idx_pg_photo_tag_photos
          |ON PGPhotoTag(photoUid)
          """.trimMargin(), 0)

      // Serves finding PGPhotoTag rows by tag name, or by name and type.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS idx_pg_photo_tag_name_and_types
          |ON PGPhotoTag(tagName, tagType)
          """.trimMargin(), 0)

      // Serves finding the packages that hold a document version.
      driver.execute(null, """
          |CREATE INDEX package_association_version_index ON PackageAssociation(documentVersionUid)
          """.trimMargin(), 0)

      // Serves listing a package's associations.
      driver.execute(null, """
          |CREATE INDEX package_association_packageUid_index ON PackageAssociation(packageUid)
          """.trimMargin(), 0)

      // Serves finding the package document versions of one document.
      driver.execute(null, """
          |CREATE INDEX document_version_documentUid_index ON PackageDocumentVersion(documentUid)
          """.trimMargin(), 0)

      // Serves reading a document version's manifest pages in pageOrder.
      driver.execute(null, """
          |CREATE INDEX PdfManifestDocumentVersionUidPageOrder ON PdfManifest(documentVersionUid, pageOrder)
          """.trimMargin(), 0)

      // Serves fetching a surface's placements filtered by published and then deleted.
      driver.execute(null, """
          |CREATE INDEX PlacementSurfaceUidPublishedDeleted ON Placement(surfaceUid, published, deleted)
          """.trimMargin(), 0)

      // Serves finding the placements of an annotation, the join issue_placements performs.
      driver.execute(null, """
          |CREATE INDEX PlacementAnnotationUid ON Placement(annotationUid)
          """.trimMargin(), 0)

      // Runs after each insert. With 20 rows stored, a 21st insert keeps the 20 with the largest
      // lastUsedOn and deletes the rest. If the new row is older than all 20, the new row itself
      // is deleted. lastUsedOn is TEXT, so its values must sort as text in time order for this to
      // keep the newest.
      driver.execute(null, """
          |CREATE TRIGGER TriggerRecentLocalActivityDocumentMaximumCount
          |AFTER INSERT ON RecentLocalActivityDocument
          |BEGIN
          |    DELETE FROM RecentLocalActivityDocument
          |    WHERE uid NOT IN (
          |        SELECT uid FROM RecentLocalActivityDocument
          |        ORDER BY lastUsedOn DESC LIMIT 20
          |    );
          |END
          """.trimMargin(), 0)

      // The same 20-row cap for RecentLocalActivitySheet, ordered by lastViewedOn. An
      // insert-or-replace of an existing uid inserts a row again, so it also runs the trim.
      driver.execute(null, """
          |CREATE TRIGGER TriggerRecentLocalActivitySheetMaximumCount
          |AFTER INSERT ON RecentLocalActivitySheet
          |BEGIN
          |    DELETE FROM RecentLocalActivitySheet
          |    WHERE uid NOT IN (
          |        SELECT uid FROM RecentLocalActivitySheet
          |        ORDER BY lastViewedOn DESC LIMIT 20
          |    );
          |END
          """.trimMargin(), 0)

      // Runs once per deleted Sheet row. It removes every recent-sheet row whose uid is no longer
      // in Sheet, including rows left over from earlier deletes.
      driver.execute(null, """
          |CREATE TRIGGER TriggerRecentLocalActivitySheetDelete
          |AFTER DELETE ON Sheet
          |BEGIN
          |    DELETE FROM RecentLocalActivitySheet
          |    WHERE uid NOT IN (
          |        SELECT uid FROM Sheet
          |    );
          |END
          """.trimMargin(), 0)

      // Caps recent searches at 20, keyed by searchedText and ordered by lastUsedOn.
      driver.execute(null, """
          |CREATE TRIGGER TriggerRecentLocalActivitySheetSearchMaximumCount
          |AFTER INSERT ON RecentLocalActivitySheetSearch
          |BEGIN
          |    DELETE FROM RecentLocalActivitySheetSearch
          |    WHERE searchedText NOT IN (
          |        SELECT searchedText FROM RecentLocalActivitySheetSearch
          |        ORDER BY lastUsedOn DESC LIMIT 20
          |    );
          |END
          """.trimMargin(), 0)

      // Caps recent tags at 20, keyed by tagName and ordered by lastUsedOn.
      driver.execute(null, """
          |CREATE TRIGGER TriggerRecentLocalActivitySheetTagMaximumCount
          |AFTER INSERT ON RecentLocalActivitySheetTag
          |BEGIN
          |    DELETE FROM RecentLocalActivitySheetTag
          |    WHERE tagName NOT IN (
          |        SELECT tagName FROM RecentLocalActivitySheetTag ORDER BY lastUsedOn DESC LIMIT 20
          |    );
          |END
          """.trimMargin(), 0)

      // Serves lookups of RelationshipEntity rows by uid.
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)
          """.trimMargin(), 0)

      // Serves finding every row of one relationship by relationshipUid, the join
      // ggphoto_with_filepaths_references makes from r1 to r2.
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)
          """.trimMargin(), 0)

      // Serves filtering relationship rows by type.
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)
          """.trimMargin(), 0)

      // Serves looking up an activity by schedule and uniqueId.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS schedule_activity_schedule_id_unique_id_index ON ScheduleActivity(scheduleId, uniqueId)
          """.trimMargin(), 0)

      // Serves fetching an activity's assignees.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS schedule_activity_assignee_activity_id_index ON ScheduleActivityAssignee(activityId)
          """.trimMargin(), 0)

      // Serves fetching a schedule's activity codes, or one activity's codes within a schedule.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS schedule_activity_code_schedule_id_index ON ScheduleActivityCode(scheduleId, activityId)
          """.trimMargin(), 0)

      // Serves the parentTaskId lookups that schedule_workplan_task_detail makes, both its parent
      // join and its isChildTask subquery.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS schedule_workplan_task_parent_id_index ON ScheduleWorkplanTask(parentTaskId)
          """.trimMargin(), 0)

      // Serves listing a plan's tasks.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS schedule_workplan_task_plan_id_index ON ScheduleWorkplanTask(planId)
          """.trimMargin(), 0)

      // Serves finding the sheets of one sheet history.
      driver.execute(null, """
          |CREATE INDEX sheet_sheethistoryuid_index ON Sheet(sheetHistoryUid)
          """.trimMargin(), 0)

      // Serves fetching a sheet's tags.
      driver.execute(null, """
          |CREATE INDEX SheetTagSheetUid ON SheetTag(sheetUid)
          """.trimMargin(), 0)

      // Runs once per deleted SheetText row and removes the SearchText entry matching its text,
      // its uid and the type 'sheetText'. It relies on SearchText, created at the end of create(),
      // existing before any SheetText row is deleted.
      driver.execute(null, """
          |CREATE TRIGGER sheet_text_delete AFTER DELETE ON SheetText BEGIN
          |    DELETE FROM SearchText WHERE term = old.text AND sourceUid = old.uid AND type = 'sheetText';
          |END
          """.trimMargin(), 0)

      // Serves ordering upload records by createdAt.
      driver.execute(null, """
          |CREATE INDEX upload_file_record_created_at_index ON UploadFileRecord(createdAt)
          """.trimMargin(), 0)

      // Serves filtering upload records by status.
      driver.execute(null, """
          |CREATE INDEX upload_file_record_status_index ON UploadFileRecord(status)
          """.trimMargin(), 0)

      // Serves reverse lookups by referenceUid, which the primary key cannot serve because it
      // begins with associatorType.
      driver.execute(null, """
          |CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)
          """.trimMargin(), 0)

      // Serves finding a manifest by its bubbleManifestBinaryUid.
      driver.execute(null, """
          |CREATE INDEX viewable_manifest_binary_uid_index ON ViewableManifest(bubbleManifestBinaryUid)
          """.trimMargin(), 0)

      // Serves finding the scenes that use a binary.
      driver.execute(null, """
          |CREATE INDEX viewable_scene_binary_binaryuid_index ON ViewableSceneBinary(binaryUid)
          """.trimMargin(), 0)

      // FTS5 stores uid as UNINDEXED, so it is returned with each match but never matched itself.
      // The other seven columns are tokenized with the built-in unicode61 tokenizer, and IF NOT
      // EXISTS makes the statement a no-op when the table exists.
      driver.execute(null, """
          |CREATE VIRTUAL TABLE IF NOT EXISTS AssetFTS USING fts5(
          |    uid UNINDEXED,
          |    clientAssetId,
          |    assetDescription,
          |    barcode,
          |    customAttributes,
          |    statusId,
          |    categoryId,
          |    locationId,
          |    tokenize = 'unicode61'
          |)
          """.trimMargin(), 0)

      // The prefix option builds extra indexes for prefixes of 2 to 10 characters, so prefix
      // searches of those lengths avoid a full scan. unicode61_synonym is not an FTS5 built-in
      // tokenizer, so it must be registered on the connection before this runs, or CREATE VIRTUAL
      // TABLE fails.
      driver.execute(null, """
          |CREATE VIRTUAL TABLE SearchText USING fts5(
          |    term,
          |    type UNINDEXED,
          |    sourceUid UNINDEXED,
          |    referredItemUid UNINDEXED,
          |    prefix = '2 3 4 5 6 7 8 9 10',
          |    tokenize = 'unicode61_synonym'
          |)
          """.trimMargin(), 0)

      // Reached only when every statement above ran without throwing, and returns a value carrying
      // no data.
      return QueryResult.Unit
    }

    // Migrates step by step up to each callback's version, running the callback in between.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // lastVersion records the version the schema has reached so far. Each migration step starts
      // from it.
      var lastVersion = oldVersion
      // Keeps callbacks whose afterVersion lies in oldVersion up to newVersion minus one, since
      // until excludes its end, then runs them in ascending order. For example, with old 1, new 4
      // and callbacks at 1, 2 and 5, the callbacks at 1 and 2 run, and the one at 5 is dropped.
      callbacks.filter {
        it.afterVersion in oldVersion until newVersion
      }.sortedWith(compareBy { it.afterVersion }).forEach { it ->
          migrateInternal(driver, lastVersion, it.afterVersion + 1L)
          // Runs once the schema has reached afterVersion plus one. In the example, callback 1
          // runs at version 2 and callback 2 at version 3. A second callback with the same
          // afterVersion gets an empty step and then runs its block.
          it.block(driver)
          // Moves lastVersion past this callback so the next step starts where this one ended.
          lastVersion = it.afterVersion + 1L;
      }
      // Covers whatever is left after the last callback. In the example, the step from 3 to 4 runs
      // here. When oldVersion equals newVersion, no step and no callback runs.
      if (lastVersion < newVersion) migrateInternal(driver, lastVersion, newVersion)
      // Signals completion with no value once every step and callback has returned.
      return QueryResult.Unit
    }

    // No steps exist between versions yet, so there is nothing to apply.
    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
