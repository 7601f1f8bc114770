package com.ixlebex.pgfoundation.sqldelight.project.projectinternal

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRoot
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRootQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Calibration
import com.ixlebex.pgfoundation.feature.annotations.project.CalibrationQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Layer
import com.ixlebex.pgfoundation.feature.annotations.project.LayerQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Link
import com.ixlebex.pgfoundation.feature.annotations.project.LinkQueries
import com.ixlebex.pgfoundation.feature.annotations.project.PdfManifest
import com.ixlebex.pgfoundation.feature.annotations.project.PdfManifestQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.annotations.project.PlacementQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Surface
import com.ixlebex.pgfoundation.feature.annotations.project.SurfaceQueries
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetBulkOperationsQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryStatusStepSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryStatusStepSetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttribute
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetFTSQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetFilter
import com.ixlebex.pgfoundation.feature.assets.project.AssetFilterQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecord
import com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecordQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetStage
import com.ixlebex.pgfoundation.feature.assets.project.AssetStageQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusStepSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusStepSetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNode
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNodeQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermission
import com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermissionQueries
import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.feature.attachments.project.AttachmentQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadOption
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadOptionQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadPreferenceOption
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadPreferenceOptionQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanDataQueries
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraft
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraftQueries
import com.ixlebex.pgfoundation.feature.comments.project.CommentQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachment
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachmentQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessageQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMember
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMemberQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettings
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettingsQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThread
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThreadQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrType
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrTypeQueries
import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.documents.project.DocumentQueries
import com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableType
import com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableTypeQueries
import com.ixlebex.pgfoundation.feature.documents.project.Folder
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSetting
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSettingQueries
import com.ixlebex.pgfoundation.feature.documents.project.FolderPermission
import com.ixlebex.pgfoundation.feature.documents.project.FolderPermissionQueries
import com.ixlebex.pgfoundation.feature.documents.project.FolderQueries
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecord
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecordQueries
import com.ixlebex.pgfoundation.feature.forms.project.FormFile
import com.ixlebex.pgfoundation.feature.forms.project.FormFileQueries
import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.feature.forms.project.FormsSectionQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssignee
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssigneesQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategory
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewer
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewerQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomField
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinition
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinitionQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMapping
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMappingQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermission
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermissionQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplate
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplateQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueType
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTypeQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatcher
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatchersQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCause
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategory
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseQueries
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacement
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacementQueries
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCause
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategory
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseQueries
import com.ixlebex.pgfoundation.feature.meetings.project.Meeting
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssignee
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssigneeQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItemQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipantQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopicQueries
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.CompanyQueries
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.GGLocationQueries
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntityQueries
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.RoleQueries
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociationQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserRole
import com.ixlebex.pgfoundation.feature.misc.project.UserRoleQueries
import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociation
import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociationQueries
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersion
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersionQueries
import com.ixlebex.pgfoundation.feature.packages.project.PackageQueries
import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermission
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermissionQueries
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoQueries
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTagQueries
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTagQueries
import com.ixlebex.pgfoundation.feature.photos.project.Photo
import com.ixlebex.pgfoundation.feature.photos.project.PhotoQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivity
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityType
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityTypeQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectType
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectTypeQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTPermission
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTPermissionQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLogQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttribute
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValues
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValuesQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValue
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValueQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUser
import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUserQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFiles
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesError
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesErrorQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponseQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategory
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategoryQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDiscipline
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDisciplineQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiStatusOrder
import com.ixlebex.pgfoundation.feature.rfis.project.RfiStatusOrderQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3Queries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMe
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationship
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationshipQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3Queries
import com.ixlebex.pgfoundation.feature.schedules.project.Schedule
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivity
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssignee
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssigneeQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCode
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodeQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValue
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValueQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityComment
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCommentQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependencies
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependenciesQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLog
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLogQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLogStatus
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionStatusQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoff
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoffsQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDate
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDateQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlan
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlanQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettings
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettingsQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTask
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTaskQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbs
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbsQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SearchTextQueries
import com.ixlebex.pgfoundation.feature.sheets.project.Sheet
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollection
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavorite
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavoriteQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetDisciplineQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavorite
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavoriteQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetHistory
import com.ixlebex.pgfoundation.feature.sheets.project.SheetHistoryQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetPermissionQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTag
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTagQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetText
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTextQueries
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSet
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocument
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocumentQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheet
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearch
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearchQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTag
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTagQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWords
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWordsQueries
import com.ixlebex.pgfoundation.feature.specs.project.Specs
import com.ixlebex.pgfoundation.feature.specs.project.SpecsQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearch
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearchQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLog
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLogQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachmentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalComment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCommentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponseQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomTypeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItem
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemTypeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponseQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRoles
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRolesQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpec
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpecQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatus
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatusQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStep
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStepQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTask
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTaskQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalUserMeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Attachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2AttachmentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Item
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2ItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroup
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroupQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItem
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackage
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackageQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReview
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponse
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponseQueries
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlobQueries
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
import com.ixlebex.pgfoundation.sqldelight.project.AnnotationCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetFTSListsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetListsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import com.ixlebex.pgfoundation.sqldelight.project.BinaryDataCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.BlobQueries
import com.ixlebex.pgfoundation.sqldelight.project.BooleanFlag
import com.ixlebex.pgfoundation.sqldelight.project.DocumentCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.DownloadSyncState
import com.ixlebex.pgfoundation.sqldelight.project.DownloadSyncStateQueries
import com.ixlebex.pgfoundation.sqldelight.project.FeatureFlagsQueries
import com.ixlebex.pgfoundation.sqldelight.project.GGIssueCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.GGIssueProjectViewer
import com.ixlebex.pgfoundation.sqldelight.project.GGIssueProjectViewerQueries
import com.ixlebex.pgfoundation.sqldelight.project.GGSubmittalCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.GeoMapEntity
import com.ixlebex.pgfoundation.sqldelight.project.GeoMapEntityQueries
import com.ixlebex.pgfoundation.sqldelight.project.IssueStatusOrder
import com.ixlebex.pgfoundation.sqldelight.project.IssueStatusOrderQueries
import com.ixlebex.pgfoundation.sqldelight.project.LocationDocument
import com.ixlebex.pgfoundation.sqldelight.project.LocationDocumentQueries
import com.ixlebex.pgfoundation.sqldelight.project.MigrationQueries
import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase
import com.ixlebex.pgfoundation.sqldelight.project.PackageCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.PhotoCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.ProgressTrackingCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationStateQueries
import com.ixlebex.pgfoundation.sqldelight.project.RfiCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.SheetCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.SpecsCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.UnreadCommentsCountQueries
import com.ixlebex.pgfoundation.sqldelight.project.UserCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.ViewableCompositeQueries

/**
 * Single entry point to the project database. Every queries object below is built on the same
 * driver that is handed to TransacterImpl, so a transaction opened here and statements run through
 * any of those objects use one driver's transaction state and commit or roll back together. The
 * adapters are plain constructor parameters, not stored fields: each lives on only inside the
 * queries objects it is passed to. One adapter is often passed to several of them, so a column
 * converts the same way whichever queries object reads it. Changing or replacing an adapter
 * changes the rows returned by every initializer below that names it, not just the one named after
 * its table. All adapter parameters are non-null and must be supplied, even for tables a caller
 * never touches.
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
  // Besides the driver, this takes the Placement and Asset adapters, so its rows decode those
  // tables' typed columns with the same conversions used by placementQueries and assetQueries.
  override val annotationCompositeQueries: AnnotationCompositeQueries =
      AnnotationCompositeQueries(driver, PlacementAdapter, AssetAdapter)

  // Private, so it is not part of PGProjectDatabase. Callers holding the interface cannot reach
  // it, and it is initialized with the rest of the class like every other property.
  private val annotationRootQueries: AnnotationRootQueries =
      AnnotationRootQueries(driver, AnnotationRootAdapter)

  override val assetQueries: AssetQueries = AssetQueries(driver, AssetAdapter)

  // Bulk operations touch six tables' typed columns: assets, relationship entities, status step
  // sets, statuses, categories and locations. Every adapter listed must match the one given to
  // that table's own queries object, or the same row would decode differently depending on the
  // path that read it.
  override val assetBulkOperationsQueries: AssetBulkOperationsQueries =
      AssetBulkOperationsQueries(driver, AssetAdapter, RelationshipEntityAdapter,
      AssetStatusStepSetAdapter, AssetStatusAdapter, AssetCategoryAdapter, GGLocationAdapter)

  // Category queries also decode asset and custom-attribute columns, so both of those adapters
  // must be passed alongside the category adapter.
  override val assetCategoryQueries: AssetCategoryQueries =
      AssetCategoryQueries(driver, AssetCategoryAdapter, AssetAdapter, AssetCustomAttributeAdapter)

  private val assetCategoryStatusStepSetQueries: AssetCategoryStatusStepSetQueries =
      AssetCategoryStatusStepSetQueries(driver, AssetCategoryStatusStepSetAdapter)

  // This composite spans the sync-record, category, asset, placement, sheet, document, binary-data
  // and status tables. Arguments are positional, but every adapter has a distinct type, so
  // swapping two of them fails to compile rather than decoding the wrong columns.
  override val assetCompositeQueries: AssetCompositeQueries =
      AssetCompositeQueries(driver, AssetModelSyncRecordAdapter, AssetCategoryAdapter,
      AssetAdapter, PlacementAdapter, SheetAdapter, DocumentAdapter, BinaryDataAdapter,
      AssetStatusAdapter)

  // Counts read documents, categories, statuses and assets, so the Document adapter appears here
  // even though the name suggests assets only.
  private val assetCountsQueries: AssetCountsQueries = AssetCountsQueries(driver,
      DocumentAdapter, AssetCategoryAdapter, AssetStatusAdapter, AssetAdapter)

  override val assetCustomAttributeQueries: AssetCustomAttributeQueries =
      AssetCustomAttributeQueries(driver, AssetCustomAttributeAdapter, AssetCategoryAdapter)

  private val assetCustomAttributeCategoryQueries: AssetCustomAttributeCategoryQueries =
      AssetCustomAttributeCategoryQueries(driver, AssetCustomAttributeCategoryAdapter)

  // The full-text queries decode asset, category and custom-attribute columns.
  // AssetFTSListsQueries below is a separate object, so adapter changes must be kept consistent
  // across both of them.
  override val assetFTSQueries: AssetFTSQueries = AssetFTSQueries(driver, AssetAdapter,
      AssetCategoryAdapter, AssetCustomAttributeAdapter)

  // The FTS list variant additionally reads documents, locations and statuses, which is why it
  // takes more adapters than assetFTSQueries above.
  override val assetFTSListsQueries: AssetFTSListsQueries =
      AssetFTSListsQueries(driver, DocumentAdapter, AssetAdapter, AssetCategoryAdapter,
      GGLocationAdapter, AssetStatusAdapter)

  override val assetFilterQueries: AssetFilterQueries = AssetFilterQueries(driver,
      AssetFilterAdapter)

  // Private, so it is not exposed through PGProjectDatabase. It decodes documents, placements,
  // assets, categories and statuses.
  private val assetListsQueries: AssetListsQueries = AssetListsQueries(driver, DocumentAdapter,
      PlacementAdapter, AssetAdapter, AssetCategoryAdapter, AssetStatusAdapter)

  override val assetModelSyncRecordQueries: AssetModelSyncRecordQueries =
      AssetModelSyncRecordQueries(driver, AssetModelSyncRecordAdapter)

  override val assetStageQueries: AssetStageQueries = AssetStageQueries(driver,
      AssetStageAdapter)

  override val assetStatusQueries: AssetStatusQueries =
      AssetStatusQueries(driver, AssetStatusAdapter, AssetAdapter, AssetCategoryAdapter)

  // Step-set queries read assets, categories and statuses as well as step sets, so all four
  // adapters are required here.
  override val assetStatusStepSetQueries: AssetStatusStepSetQueries =
      AssetStatusStepSetQueries(driver, AssetStatusStepSetAdapter, AssetAdapter,
      AssetCategoryAdapter, AssetStatusAdapter)

  override val assetSystemQueries: AssetSystemQueries = AssetSystemQueries(driver,
      AssetSystemAdapter)

  override val assetSystemCategoryQueries: AssetSystemCategoryQueries =
      AssetSystemCategoryQueries(driver, AssetSystemCategoryAdapter)

  // Decodes the category and step-set tables in addition to its own, so it shares
  // AssetSystemCategoryAdapter and AssetStatusStepSetAdapter with their queries objects.
  private val assetSystemCategoryStatusSetQueries: AssetSystemCategoryStatusSetQueries = 
      AssetSystemCategoryStatusSetQueries(driver, AssetSystemCategoryStatusSetAdapter,
      AssetSystemCategoryAdapter, AssetStatusStepSetAdapter)

  override val assetSystemNodeQueries: AssetSystemNodeQueries =
      AssetSystemNodeQueries(driver, AssetSystemNodeAdapter)

  override val assetUserPermissionQueries: AssetUserPermissionQueries =
      AssetUserPermissionQueries(driver, AssetUserPermissionAdapter)

  // Private. It uses the same category, status and asset adapters as the non-system counts, plus
  // the system adapter.
  private val assetWithSystemsCountsQueries: AssetWithSystemsCountsQueries =
      AssetWithSystemsCountsQueries(driver, AssetCategoryAdapter, AssetStatusAdapter,
      AssetAdapter, AssetSystemAdapter)

  // Private. Mirrors assetListsQueries, but takes the system adapter instead of the document
  // adapter.
  private val assetWithSystemsListsQueries: AssetWithSystemsListsQueries =
      AssetWithSystemsListsQueries(driver, PlacementAdapter, AssetCategoryAdapter,
      AssetStatusAdapter, AssetAdapter, AssetSystemAdapter)

  override val attachmentQueries: AttachmentQueries =
      AttachmentQueries(driver, AttachmentAdapter)

  // Binary data rows and their state rows are decoded together here, so BinaryDataStateAdapter has
  // to be passed with BinaryDataAdapter.
  override val binaryDataQueries: BinaryDataQueries =
      BinaryDataQueries(driver, BinaryDataAdapter, BinaryDataStateAdapter)

  // Takes the same pair of adapters as binaryDataQueries, so both objects decode binary data
  // identically.
  override val binaryDataCompositeQueries: BinaryDataCompositeQueries =
      BinaryDataCompositeQueries(driver, BinaryDataAdapter, BinaryDataStateAdapter)

  override val binaryDownloadOptionQueries: BinaryDownloadOptionQueries =
      BinaryDownloadOptionQueries(driver, BinaryDownloadOptionAdapter)

  private val binaryDownloadPreferenceOptionQueries: BinaryDownloadPreferenceOptionQueries =
      BinaryDownloadPreferenceOptionQueries(driver, BinaryDownloadPreferenceOptionAdapter)

  // Despite its name, these queries decode document, relationship-entity and RFI hidden-file error
  // columns. Those three adapters must stay consistent with documentQueries,
  // relationshipEntityQueries and rfiHiddenFilesErrorQueries.
  override val blobQueries: BlobQueries = BlobQueries(driver, DocumentAdapter,
      RelationshipEntityAdapter, RfiHiddenFilesErrorAdapter)

  override val calibrationQueries: CalibrationQueries = CalibrationQueries(driver,
      CalibrationAdapter)

  override val commentQueries: CommentQueries = CommentQueries(driver, CommentAdapter)

  override val commentDraftQueries: CommentDraftQueries = CommentDraftQueries(driver,
      CommentDraftAdapter)

  override val companyQueries: CompanyQueries = CompanyQueries(driver, CompanyAdapter)

  // Attachment queries also decode message columns, so CorrMessageAdapter is shared with
  // corrMessageQueries and corrThreadQueries.
  override val corrAttachmentQueries: CorrAttachmentQueries =
      CorrAttachmentQueries(driver, CorrAttachmentAdapter, CorrMessageAdapter)

  override val corrMessageQueries: CorrMessageQueries = CorrMessageQueries(driver,
      CorrMessageAdapter)

  private val corrNonMemberQueries: CorrNonMemberQueries = CorrNonMemberQueries(driver,
      CorrNonMemberAdapter)

  override val corrSettingsQueries: CorrSettingsQueries = CorrSettingsQueries(driver,
      CorrSettingsAdapter)

  // Thread queries decode message columns too, so they take CorrMessageAdapter as well as their
  // own.
  override val corrThreadQueries: CorrThreadQueries = CorrThreadQueries(driver,
      CorrThreadAdapter, CorrMessageAdapter)

  override val corrTypeQueries: CorrTypeQueries = CorrTypeQueries(driver, CorrTypeAdapter)

  override val documentQueries: DocumentQueries = DocumentQueries(driver, DocumentAdapter)

  // Document composites read binary data and its state along with placements. The four adapters
  // here are the same instances used by the single-table queries objects.
  override val documentCompositeQueries: DocumentCompositeQueries =
      DocumentCompositeQueries(driver, DocumentAdapter, BinaryDataAdapter, PlacementAdapter,
      BinaryDataStateAdapter)

  override val documentSVF2ViewableTypeQueries: DocumentSVF2ViewableTypeQueries =
      DocumentSVF2ViewableTypeQueries(driver, DocumentSVF2ViewableTypeAdapter)

  private val downloadSyncStateQueries: DownloadSyncStateQueries =
      DownloadSyncStateQueries(driver, DownloadSyncStateAdapter)

  // Flag queries are backed by the BooleanFlag adapter; no table in this class is named after
  // feature flags.
  override val featureFlagsQueries: FeatureFlagsQueries = FeatureFlagsQueries(driver,
      BooleanFlagAdapter)

  // Private. Folder queries also decode document columns.
  private val folderQueries: FolderQueries = FolderQueries(driver, FolderAdapter,
      DocumentAdapter)

  // Private. These queries decode document and folder columns in addition to the setting rows.
  private val folderDocumentDownloadSettingQueries: FolderDocumentDownloadSettingQueries =
      FolderDocumentDownloadSettingQueries(driver, FolderDocumentDownloadSettingAdapter,
      DocumentAdapter, FolderAdapter)

  private val folderPermissionQueries: FolderPermissionQueries = FolderPermissionQueries(driver,
      FolderPermissionAdapter, DocumentAdapter)

  override val formFileQueries: FormFileQueries = FormFileQueries(driver, FormFileAdapter)

  // Private. Section queries decode user columns, so UserAdapter is shared with userQueries here.
  private val formsSectionQueries: FormsSectionQueries = FormsSectionQueries(driver,
      FormSectionAdapter, UserAdapter)

  // Issue queries also decode assignee and type columns, so those adapters are shared with
  // gGIssueAssigneesQueries and gGIssueTypeQueries.
  override val gGIssueQueries: GGIssueQueries = GGIssueQueries(driver, GGIssueAdapter,
      GGIssueAssigneeAdapter, GGIssueTypeAdapter)

  override val gGIssueAssigneesQueries: GGIssueAssigneesQueries =
      GGIssueAssigneesQueries(driver, GGIssueAssigneeAdapter)

  override val gGIssueCategoryQueries: GGIssueCategoryQueries = GGIssueCategoryQueries(driver,
      GGIssueCategoryAdapter)

  override val gGIssueCommentViewerQueries: GGIssueCommentViewerQueries =
      GGIssueCommentViewerQueries(driver, GGIssueCommentViewerAdapter)

  // The widest composite in the class: ten adapters covering issue types, issues, sheets,
  // relationship entities, placements, binary state, documents, annotation roots, surfaces and
  // binary data. Each is the same instance used by that table's own queries object, so a
  // conversion change reaches this composite as well.
  override val gGIssueCompositeQueries: GGIssueCompositeQueries =
      GGIssueCompositeQueries(driver, GGIssueTypeAdapter, GGIssueAdapter, SheetAdapter,
      RelationshipEntityAdapter, PlacementAdapter, BinaryDataStateAdapter, DocumentAdapter,
      AnnotationRootAdapter, SurfaceAdapter, BinaryDataAdapter)

  override val gGIssueCustomFieldQueries: GGIssueCustomFieldQueries =
      GGIssueCustomFieldQueries(driver, GGIssueCustomFieldAdapter)

  override val gGIssueCustomFieldDefinitionQueries: GGIssueCustomFieldDefinitionQueries =
      GGIssueCustomFieldDefinitionQueries(driver, GGIssueCustomFieldDefinitionAdapter)

  override val gGIssueCustomFieldMappingQueries: GGIssueCustomFieldMappingQueries =
      GGIssueCustomFieldMappingQueries(driver, GGIssueCustomFieldMappingAdapter)

  override val gGIssuePermissionQueries: GGIssuePermissionQueries =
      GGIssuePermissionQueries(driver, GGIssuePermissionAdapter)

  override val gGIssueProjectViewerQueries: GGIssueProjectViewerQueries =
      GGIssueProjectViewerQueries(driver, GGIssueProjectViewerAdapter)

  // Private. Templates decode category and type columns as well as template rows.
  private val gGIssueTemplateQueries: GGIssueTemplateQueries = GGIssueTemplateQueries(driver,
      GGIssueTemplateAdapter, GGIssueCategoryAdapter, GGIssueTypeAdapter)

  // Type queries also decode issue columns.
  override val gGIssueTypeQueries: GGIssueTypeQueries = GGIssueTypeQueries(driver,
      GGIssueTypeAdapter, GGIssueAdapter)

  override val gGIssueWatchersQueries: GGIssueWatchersQueries =
      GGIssueWatchersQueries(driver, GGIssueWatcherAdapter)

  override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver,
      GGLocationAdapter)

  override val gGPhotoQueries: GGPhotoQueries = GGPhotoQueries(driver, GGPhotoAdapter)

  private val gGPhotoPermissionQueries: GGPhotoPermissionQueries =
      GGPhotoPermissionQueries(driver, GGPhotoPermissionAdapter)

  override val gGPhotoTagQueries: GGPhotoTagQueries = GGPhotoTagQueries(driver,
      GGPhotoTagAdapter)

  override val gGRootCauseQueries: GGRootCauseQueries = GGRootCauseQueries(driver,
      GGRootCauseAdapter)

  override val gGRootCauseCategoryQueries: GGRootCauseCategoryQueries =
      GGRootCauseCategoryQueries(driver, GGRootCauseCategoryAdapter)

  override val gGSubmittalActivityLogQueries: GGSubmittalActivityLogQueries =
      GGSubmittalActivityLogQueries(driver, GGSubmittalActivityLogAdapter)

  override val gGSubmittalAttachmentQueries: GGSubmittalAttachmentQueries =
      GGSubmittalAttachmentQueries(driver, GGSubmittalAttachmentAdapter)

  override val gGSubmittalCommentQueries: GGSubmittalCommentQueries =
      GGSubmittalCommentQueries(driver, GGSubmittalCommentAdapter)

  // Covers both submittal attachment generations plus V2 items and binary state. The two
  // attachment adapters are distinct types, so they cannot be swapped by mistake.
  override val gGSubmittalCompositeQueries: GGSubmittalCompositeQueries =
      GGSubmittalCompositeQueries(driver, GGSubmittalAttachmentAdapter, GGSubmittalV2AttachmentAdapter,
      GGSubmittalV2ItemAdapter, BinaryDataStateAdapter)

  private val gGSubmittalCustomResponseQueries: GGSubmittalCustomResponseQueries =
      GGSubmittalCustomResponseQueries(driver, GGSubmittalCustomResponseAdapter)

  private val gGSubmittalCustomTypeQueries: GGSubmittalCustomTypeQueries =
      GGSubmittalCustomTypeQueries(driver, GGSubmittalCustomTypeAdapter)

  private val gGSubmittalItemQueries: GGSubmittalItemQueries =
      GGSubmittalItemQueries(driver, GGSubmittalItemAdapter)

  // Internal, not override. It is reachable within this module through the concrete class but not
  // through PGProjectDatabase.
  internal val gGSubmittalItemTypeQueries: GGSubmittalItemTypeQueries =
      GGSubmittalItemTypeQueries(driver, GGSubmittalItemTypeAdapter)

  internal val gGSubmittalResponseQueries: GGSubmittalResponseQueries =
      GGSubmittalResponseQueries(driver, GGSubmittalResponseAdapter)

  private val gGSubmittalRolesQueries: GGSubmittalRolesQueries =
      GGSubmittalRolesQueries(driver, GGSubmittalRolesAdapter)

  private val gGSubmittalSpecQueries: GGSubmittalSpecQueries =
      GGSubmittalSpecQueries(driver, GGSubmittalSpecAdapter)

  internal val gGSubmittalStatusQueries: GGSubmittalStatusQueries =
      GGSubmittalStatusQueries(driver, GGSubmittalStatusAdapter)

  internal val gGSubmittalStepQueries: GGSubmittalStepQueries =
      GGSubmittalStepQueries(driver, GGSubmittalStepAdapter)

  internal val gGSubmittalTaskQueries: GGSubmittalTaskQueries =
      GGSubmittalTaskQueries(driver, GGSubmittalTaskAdapter)

  // Takes no adapter, so nothing it returns passes through a column adapter.
  internal val gGSubmittalUserMeQueries: GGSubmittalUserMeQueries =
      GGSubmittalUserMeQueries(driver)

  override val gGSubmittalV2AttachmentQueries: GGSubmittalV2AttachmentQueries =
      GGSubmittalV2AttachmentQueries(driver, GGSubmittalV2AttachmentAdapter)

  override val gGSubmittalV2ItemQueries: GGSubmittalV2ItemQueries =
      GGSubmittalV2ItemQueries(driver, GGSubmittalV2ItemAdapter)

  override val geoMapEntityQueries: GeoMapEntityQueries = GeoMapEntityQueries(driver,
      GeoMapEntityAdapter)

  override val issuePlacementQueries: IssuePlacementQueries = IssuePlacementQueries(driver,
      IssuePlacementAdapter)

  override val issueStatusOrderQueries: IssueStatusOrderQueries =
      IssueStatusOrderQueries(driver, IssueStatusOrderAdapter)

  override val layerQueries: LayerQueries = LayerQueries(driver, LayerAdapter)

  // Link queries also decode placement columns.
  override val linkQueries: LinkQueries = LinkQueries(driver, LinkAdapter, PlacementAdapter)

  override val locationDocumentQueries: LocationDocumentQueries =
      LocationDocumentQueries(driver, LocationDocumentAdapter)

  // Meeting queries decode item and participant columns as well as meeting rows.
  override val meetingQueries: MeetingQueries = MeetingQueries(driver, MeetingAdapter,
      MeetingItemAdapter, MeetingParticipantAdapter)

  // Assignee queries also decode topic columns.
  override val meetingAssigneeQueries: MeetingAssigneeQueries =
      MeetingAssigneeQueries(driver, MeetingAssigneeAdapter, MeetingTopicAdapter)

  // Item and topic queries each take the other's adapter, so both must be changed together to keep
  // items and topics consistent.
  override val meetingItemQueries: MeetingItemQueries = MeetingItemQueries(driver,
      MeetingItemAdapter, MeetingTopicAdapter)

  override val meetingParticipantQueries: MeetingParticipantQueries =
      MeetingParticipantQueries(driver, MeetingParticipantAdapter)

  // Topic queries decode item columns as well, matching meetingItemQueries above.
  override val meetingTopicQueries: MeetingTopicQueries = MeetingTopicQueries(driver,
      MeetingTopicAdapter, MeetingItemAdapter)

  // Takes only the driver, so no column adapter applies to anything it runs.
  override val migrationQueries: MigrationQueries = MigrationQueries(driver)

  override val oTGResourceQueries: OTGResourceQueries = OTGResourceQueries(driver,
      OTGResourceAdapter)

  override val oTGResourceAssociationQueries: OTGResourceAssociationQueries =
      OTGResourceAssociationQueries(driver, OTGResourceAssociationAdapter)

  override val orphanDataQueries: OrphanDataQueries = OrphanDataQueries(driver,
      OrphanDataAdapter)

  override val pGPhotoTagQueries: PGPhotoTagQueries = PGPhotoTagQueries(driver,
      PGPhotoTagAdapter)

  // Activity queries also decode activity-type and progress-log columns.
  override val pTActivityQueries: PTActivityQueries = PTActivityQueries(driver,
      PTActivityAdapter, PTActivityTypeAdapter, PTProgressLogAdapter)

  override val pTActivityTypeQueries: PTActivityTypeQueries = PTActivityTypeQueries(driver,
      PTActivityTypeAdapter)

  // Object queries also decode object-type columns.
  override val pTObjectQueries: PTObjectQueries = PTObjectQueries(driver, PTObjectAdapter,
      PTObjectTypeAdapter)

  override val pTObjectTypeQueries: PTObjectTypeQueries = PTObjectTypeQueries(driver,
      PTObjectTypeAdapter)

  override val pTPermissionQueries: PTPermissionQueries = PTPermissionQueries(driver,
      PTPermissionAdapter)

  override val pTProgressLogQueries: PTProgressLogQueries = PTProgressLogQueries(driver,
      PTProgressLogAdapter)

  // PackageAdapter is declared with its fully qualified type. A bare Package would resolve to
  // java.lang.Package, which Kotlin imports by default on the JVM.
  override val packageQueries: PackageQueries = PackageQueries(driver, PackageAdapter)

  override val packageAssociationQueries: PackageAssociationQueries =
      PackageAssociationQueries(driver, PackageAssociationAdapter)

  // The package composite decodes associations, document versions, documents and binary data in a
  // single set of queries.
  override val packageCompositeQueries: PackageCompositeQueries =
      PackageCompositeQueries(driver, PackageAssociationAdapter, PackageDocumentVersionAdapter,
      DocumentAdapter, BinaryDataAdapter)

  override val packageDocumentVersionQueries: PackageDocumentVersionQueries =
      PackageDocumentVersionQueries(driver, PackageDocumentVersionAdapter)

  override val pdfManifestQueries: PdfManifestQueries = PdfManifestQueries(driver,
      PdfManifestAdapter)

  override val photoQueries: PhotoQueries = PhotoQueries(driver, PhotoAdapter)

  // The photo composite spans photos, users, sheets, placements, binary data and binary state.
  // UserAdapter here is the same instance given to userQueries and formsSectionQueries.
  override val photoCompositeQueries: PhotoCompositeQueries = PhotoCompositeQueries(driver,
      GGPhotoAdapter, UserAdapter, SheetAdapter, PlacementAdapter, BinaryDataAdapter,
      BinaryDataStateAdapter)

  override val placementQueries: PlacementQueries = PlacementQueries(driver, PlacementAdapter)

  // Progress-tracking composites decode placements along with object types and objects.
  override val progressTrackingCompositeQueries: ProgressTrackingCompositeQueries =
      ProgressTrackingCompositeQueries(driver, PlacementAdapter, PTObjectTypeAdapter,
      PTObjectAdapter)

  override val projectSyncBlobQueries: ProjectSyncBlobQueries = ProjectSyncBlobQueries(driver,
      ProjectSyncBlobAdapter)

  override val pushOperationStateQueries: PushOperationStateQueries =
      PushOperationStateQueries(driver, PushOperationStateAdapter)

  override val recentLocalActivityDocumentQueries: RecentLocalActivityDocumentQueries =
      RecentLocalActivityDocumentQueries(driver, RecentLocalActivityDocumentAdapter)

  override val recentLocalActivitySheetQueries: RecentLocalActivitySheetQueries =
      RecentLocalActivitySheetQueries(driver, RecentLocalActivitySheetAdapter)

  override val recentLocalActivitySheetSearchQueries: RecentLocalActivitySheetSearchQueries =
      RecentLocalActivitySheetSearchQueries(driver, RecentLocalActivitySheetSearchAdapter)

  override val recentLocalActivitySheetTagQueries: RecentLocalActivitySheetTagQueries =
      RecentLocalActivitySheetTagQueries(driver, RecentLocalActivitySheetTagAdapter)

  override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, RelationshipEntityAdapter)

  // The RFI composite decodes hidden files, external users, binary data, relationship entities and
  // companies.
  override val rfiCompositeQueries: RfiCompositeQueries = RfiCompositeQueries(driver,
      RfiHiddenFilesAdapter, RfiExternalUserAdapter, BinaryDataAdapter,
      RelationshipEntityAdapter, CompanyAdapter)

  // The selected-value adapter comes before the attribute adapter in this call; their types
  // differ, so the order is checked by the compiler.
  override val rfiCustomAttributeQueries: RfiCustomAttributeQueries =
      RfiCustomAttributeQueries(driver, RfiCustomAttributeSelectedValueAdapter,
      RfiCustomAttributeAdapter)

  override val rfiCustomAttributePossibleValuesQueries: RfiCustomAttributePossibleValuesQueries =
      RfiCustomAttributePossibleValuesQueries(driver, RfiCustomAttributePossibleValuesAdapter)

  override val rfiCustomAttributeSelectedValueQueries: RfiCustomAttributeSelectedValueQueries =
      RfiCustomAttributeSelectedValueQueries(driver, RfiCustomAttributeSelectedValueAdapter)

  override val rfiExternalUserQueries: RfiExternalUserQueries = RfiExternalUserQueries(driver,
      RfiExternalUserAdapter)

  override val rfiHiddenFilesQueries: RfiHiddenFilesQueries = RfiHiddenFilesQueries(driver,
      RfiHiddenFilesAdapter)

  override val rfiHiddenFilesErrorQueries: RfiHiddenFilesErrorQueries =
      RfiHiddenFilesErrorQueries(driver, RfiHiddenFilesErrorAdapter)

  // Response queries also decode user-relationship columns.
  override val rfiResponseQueries: RfiResponseQueries = RfiResponseQueries(driver,
      RfiResponseAdapter, RfiUserRelationshipAdapter)

  override val rfiSelectedCategoryQueries: RfiSelectedCategoryQueries =
      RfiSelectedCategoryQueries(driver, RfiSelectedCategoryAdapter)

  override val rfiSelectedDisciplineQueries: RfiSelectedDisciplineQueries =
      RfiSelectedDisciplineQueries(driver, RfiSelectedDisciplineAdapter)

  override val rfiStatusOrderQueries: RfiStatusOrderQueries = RfiStatusOrderQueries(driver,
      RfiStatusOrderAdapter)

  override val rfiTypeV3Queries: RfiTypeV3Queries = RfiTypeV3Queries(driver, RfiTypeV3Adapter)

  override val rfiUserMeQueries: RfiUserMeQueries = RfiUserMeQueries(driver, RfiUserMeAdapter)

  override val rfiUserRelationshipQueries: RfiUserRelationshipQueries =
      RfiUserRelationshipQueries(driver, RfiUserRelationshipAdapter)

  // RFI V3 queries decode nine tables' typed columns, starting with users. Every adapter passed
  // here must match the one given to that table's own queries object below or above.
  override val rfiV3Queries: RfiV3Queries = RfiV3Queries(driver, UserAdapter, RfiV3Adapter,
      RfiSelectedDisciplineAdapter, RfiSelectedCategoryAdapter,
      RfiCustomAttributeSelectedValueAdapter, RfiTypeV3Adapter, RfiResponseAdapter,
      RfiUserRelationshipAdapter, RfiUserMeAdapter)

  override val roleQueries: RoleQueries = RoleQueries(driver, RoleAdapter)

  // Schedule queries also decode activity-assignee columns.
  override val scheduleQueries: ScheduleQueries = ScheduleQueries(driver, ScheduleAdapter,
      ScheduleActivityAssigneeAdapter)

  // Activity queries also decode the activity-codes key/value columns.
  override val scheduleActivityQueries: ScheduleActivityQueries = ScheduleActivityQueries(driver,
      ScheduleActivityAdapter, ScheduleActivityCodesKeyValueAdapter)

  override val scheduleActivityAssigneeQueries: ScheduleActivityAssigneeQueries =
      ScheduleActivityAssigneeQueries(driver, ScheduleActivityAssigneeAdapter)

  override val scheduleActivityCodeQueries: ScheduleActivityCodeQueries =
      ScheduleActivityCodeQueries(driver, ScheduleActivityCodeAdapter)

  override val scheduleActivityCodesKeyValueQueries: ScheduleActivityCodesKeyValueQueries =
      ScheduleActivityCodesKeyValueQueries(driver, ScheduleActivityCodesKeyValueAdapter)

  override val scheduleActivityCommentQueries: ScheduleActivityCommentQueries =
      ScheduleActivityCommentQueries(driver, ScheduleActivityCommentAdapter)

  override val scheduleDependenciesQueries: ScheduleDependenciesQueries =
      ScheduleDependenciesQueries(driver, ScheduleDependenciesAdapter)

  // Log and log-status adapters are passed in the order log, status.
  override val scheduleSuggestionLogQueries: ScheduleSuggestionLogQueries =
      ScheduleSuggestionLogQueries(driver, ScheduleSuggestionLogAdapter,
      ScheduleSuggestionLogStatusAdapter)

  // This object uses the log-status adapter for its own rows and then the log adapter, the reverse
  // of the order in scheduleSuggestionLogQueries. The types differ, so the compiler catches a
  // swap.
  override val scheduleSuggestionStatusQueries: ScheduleSuggestionStatusQueries =
      ScheduleSuggestionStatusQueries(driver, ScheduleSuggestionLogStatusAdapter,
      ScheduleSuggestionLogAdapter)

  override val scheduleWorkplanHandoffsQueries: ScheduleWorkplanHandoffsQueries =
      ScheduleWorkplanHandoffsQueries(driver, ScheduleWorkplanHandoffAdapter)

  override val scheduleWorkplanNonWorkingDateQueries: ScheduleWorkplanNonWorkingDateQueries =
      ScheduleWorkplanNonWorkingDateQueries(driver, ScheduleWorkplanNonWorkingDateAdapter)

  override val scheduleWorkplanPlanQueries: ScheduleWorkplanPlanQueries =
      ScheduleWorkplanPlanQueries(driver, ScheduleWorkplanPlanAdapter)

  override val scheduleWorkplanSettingsQueries: ScheduleWorkplanSettingsQueries =
      ScheduleWorkplanSettingsQueries(driver, ScheduleWorkplanSettingsAdapter)

  // Task queries also decode plan columns.
  override val scheduleWorkplanTaskQueries: ScheduleWorkplanTaskQueries =
      ScheduleWorkplanTaskQueries(driver, ScheduleWorkplanTaskAdapter, ScheduleWorkplanPlanAdapter)

  override val scheduleWorkplanWbsQueries: ScheduleWorkplanWbsQueries =
      ScheduleWorkplanWbsQueries(driver, ScheduleWorkplanWbsAdapter)

  // Takes only the driver; no adapter is applied to its results.
  override val searchTextQueries: SearchTextQueries = SearchTextQueries(driver)

  // Sheet queries decode sheet-text and version-set columns as well as sheet rows.
  // SheetTextAdapter is listed first.
  override val sheetQueries: SheetQueries = SheetQueries(driver, SheetTextAdapter, SheetAdapter,
      VersionSetAdapter)

  override val sheetCollectionQueries: SheetCollectionQueries = SheetCollectionQueries(driver,
      SheetCollectionAdapter)

  override val sheetCollectionFavoriteQueries: SheetCollectionFavoriteQueries =
      SheetCollectionFavoriteQueries(driver, SheetCollectionFavoriteAdapter)

  // The sheet composite reads sheets, collections, location documents, history, version sets and
  // recent sheet activity, sharing each adapter with that table's own queries object.
  override val sheetCompositeQueries: SheetCompositeQueries = SheetCompositeQueries(driver,
      SheetAdapter, SheetCollectionAdapter, LocationDocumentAdapter, SheetHistoryAdapter,
      VersionSetAdapter, RecentLocalActivitySheetAdapter)

  // Takes only the driver, so its results get no column adapters.
  override val sheetDisciplineQueries: SheetDisciplineQueries = SheetDisciplineQueries(driver)

  override val sheetFavoriteQueries: SheetFavoriteQueries = SheetFavoriteQueries(driver,
      SheetFavoriteAdapter)

  override val sheetHistoryQueries: SheetHistoryQueries = SheetHistoryQueries(driver,
      SheetHistoryAdapter)

  // Takes only the driver, so its results get no column adapters.
  override val sheetPermissionQueries: SheetPermissionQueries = SheetPermissionQueries(driver)

  // Tag queries also decode sheet columns.
  override val sheetTagQueries: SheetTagQueries = SheetTagQueries(driver, SheetTagAdapter,
      SheetAdapter)

  override val sheetTextQueries: SheetTextQueries = SheetTextQueries(driver, SheetTextAdapter)

  override val specificationSearchWordsQueries: SpecificationSearchWordsQueries =
      SpecificationSearchWordsQueries(driver, SpecificationSearchWordsAdapter)

  override val specsQueries: SpecsQueries = SpecsQueries(driver, SpecsAdapter)

  override val specsCompositeQueries: SpecsCompositeQueries = SpecsCompositeQueries(driver,
      SpecsAdapter)

  override val specsSearchQueries: SpecsSearchQueries = SpecsSearchQueries(driver,
      SpecsSearchAdapter)

  override val submittalFileGroupQueries: SubmittalFileGroupQueries =
      SubmittalFileGroupQueries(driver, SubmittalFileGroupAdapter)

  override val submittalItemQueries: SubmittalItemQueries = SubmittalItemQueries(driver,
      SubmittalItemAdapter)

  // Package queries decode item and review columns as well as package rows.
  override val submittalPackageQueries: SubmittalPackageQueries = SubmittalPackageQueries(driver,
      SubmittalPackageAdapter, SubmittalItemAdapter, SubmittalReviewAdapter)

  override val submittalReviewQueries: SubmittalReviewQueries = SubmittalReviewQueries(driver,
      SubmittalReviewAdapter)

  override val submittalReviewResponseQueries: SubmittalReviewResponseQueries =
      SubmittalReviewResponseQueries(driver, SubmittalReviewResponseAdapter)

  override val surfaceQueries: SurfaceQueries = SurfaceQueries(driver, SurfaceAdapter)

  override val taskRootCauseQueries: TaskRootCauseQueries = TaskRootCauseQueries(driver,
      TaskRootCauseAdapter)

  override val taskRootCauseCategoryQueries: TaskRootCauseCategoryQueries =
      TaskRootCauseCategoryQueries(driver, TaskRootCauseCategoryAdapter)

  // Takes only the driver; nothing it returns is converted by an adapter.
  override val unreadCommentsCountQueries: UnreadCommentsCountQueries =
      UnreadCommentsCountQueries(driver)

  override val uploadFileRecordQueries: UploadFileRecordQueries = UploadFileRecordQueries(driver,
      UploadFileRecordAdapter)

  override val userQueries: UserQueries = UserQueries(driver, UserAdapter)

  // User composites decode company and role columns, sharing CompanyAdapter with
  // rfiCompositeQueries and companyQueries.
  override val userCompositeQueries: UserCompositeQueries = UserCompositeQueries(driver,
      UserAdapter, CompanyAdapter, RoleAdapter)

  override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, UserOrGroupAssociationAdapter)

  // User-role queries also decode role columns.
  override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver, UserRoleAdapter,
      RoleAdapter)

  // Sheet columns are decoded here too, and SheetAdapter is listed before VersionSetAdapter.
  override val versionSetQueries: VersionSetQueries = VersionSetQueries(driver, SheetAdapter,
      VersionSetAdapter)

  // The viewable composite decodes binary state, binary data, scene-binary and scene columns.
  override val viewableCompositeQueries: ViewableCompositeQueries =
      ViewableCompositeQueries(driver, BinaryDataStateAdapter, BinaryDataAdapter,
      ViewableSceneBinaryAdapter, ViewableSceneAdapter)

  // Manifest queries also decode scene columns.
  override val viewableManifestQueries: ViewableManifestQueries = ViewableManifestQueries(driver,
      ViewableManifestAdapter, ViewableSceneAdapter)

  // Scene queries also decode scene-binary columns, matching viewableCompositeQueries.
  override val viewableSceneQueries: ViewableSceneQueries = ViewableSceneQueries(driver,
      ViewableSceneAdapter, ViewableSceneBinaryAdapter)

  override val viewableViewportQueries: ViewableViewportQueries = ViewableViewportQueries(driver,
      ViewableViewportAdapter)
}
