/*
 * Builds, once, every column-adapter bundle that the project database's generated SQLDelight
 * tables ask for, so that custom Kotlin values such as typed uids, dates, enums, lists, matrices
 * and sizes can be kept in plain SQLite columns. Each val pairs one generated table class's
 * Adapter with ready adapter objects. When that table's generated code reads a row, it decodes
 * each custom column through the adapter in the matching slot, and on insert or update it encodes
 * through the same slot. Enums go through four adapter kinds chosen per column: EnumColumnAdapter,
 * DbEnumNameColumnAdapter, DbEnumSerialNameColumnAdapter and EnumAdapterFromSerialization.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.FloatColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

import com.ixlebex.pgfoundation.AnnotationUidAdapter
import com.ixlebex.pgfoundation.AssetCategoryGlobalUidAdapter
import com.ixlebex.pgfoundation.AssetCategoryStatusStepSetUidAdapter
import com.ixlebex.pgfoundation.AssetCategoryUidAdapter
import com.ixlebex.pgfoundation.AssetCustomAttributeCategoryUidAdapter
import com.ixlebex.pgfoundation.AssetCustomAttributeUidAdapter
import com.ixlebex.pgfoundation.AssetFilterUidAdapter
import com.ixlebex.pgfoundation.AssetModelSyncRecordUidAdapter
import com.ixlebex.pgfoundation.AssetPermissionUidAdapter
import com.ixlebex.pgfoundation.AssetStageUidAdapter
import com.ixlebex.pgfoundation.AssetStatusStepSetUidAdapter
import com.ixlebex.pgfoundation.AssetStatusUidAdapter
import com.ixlebex.pgfoundation.AssetSystemCategoryStatusSetUidAdapter
import com.ixlebex.pgfoundation.AssetSystemCategoryUidAdapter
import com.ixlebex.pgfoundation.AssetSystemNodeUidAdapter
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetSystemUidAdapter
import com.ixlebex.pgfoundation.AssetUidAdapter
import com.ixlebex.pgfoundation.AttachmentUidAdapter
import com.ixlebex.pgfoundation.BinaryUidAdapter
import com.ixlebex.pgfoundation.BubbleNodeUidAdapter
import com.ixlebex.pgfoundation.BubbleViewableUidAdapter
import com.ixlebex.pgfoundation.CalibrationUidAdapter
import com.ixlebex.pgfoundation.CommentUidAdapter
import com.ixlebex.pgfoundation.CompanyUidAdapter
import com.ixlebex.pgfoundation.CorrAttachmentUidAdapter
import com.ixlebex.pgfoundation.CorrMessageUidAdapter
import com.ixlebex.pgfoundation.CorrNonMemberUidAdapter
import com.ixlebex.pgfoundation.CorrSettingsUidAdapter
import com.ixlebex.pgfoundation.CorrThreadUidAdapter
import com.ixlebex.pgfoundation.CorrTypeUidAdapter
import com.ixlebex.pgfoundation.DocumentUidAdapter
import com.ixlebex.pgfoundation.DocumentVersionUidAdapter
import com.ixlebex.pgfoundation.DownloadSettingOwnerUidAdapter
import com.ixlebex.pgfoundation.FolderUidAdapter
import com.ixlebex.pgfoundation.FormFileUidAdapter
import com.ixlebex.pgfoundation.FormSectionUidAdapter
import com.ixlebex.pgfoundation.FormUidAdapter
import com.ixlebex.pgfoundation.GGIssueCategoryUidAdapter
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUidAdapter
import com.ixlebex.pgfoundation.GGIssueCustomFieldMappingUidAdapter
import com.ixlebex.pgfoundation.GGIssueTemplateUidAdapter
import com.ixlebex.pgfoundation.GGIssueTypeUidAdapter
import com.ixlebex.pgfoundation.GGIssueUidAdapter
import com.ixlebex.pgfoundation.GGLocationUidAdapter
import com.ixlebex.pgfoundation.GGPhotoPermissionUidAdapter
import com.ixlebex.pgfoundation.GGPhotoUidAdapter
import com.ixlebex.pgfoundation.GGRootCauseCategoryUidAdapter
import com.ixlebex.pgfoundation.GGRootCauseUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalCommentUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalCustomResponseUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalCustomTypeUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalItemTypeUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalItemUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalPackageUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalResponseUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalRolesUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalSpecUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalStatusUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalStepUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalTaskUidAdapter
import com.ixlebex.pgfoundation.GGSubmittalTypeUidAdapter
import com.ixlebex.pgfoundation.LayerUidAdapter
import com.ixlebex.pgfoundation.LinkUidAdapter
import com.ixlebex.pgfoundation.MeetingAssigneeUidAdapter
import com.ixlebex.pgfoundation.MeetingItemUidAdapter
import com.ixlebex.pgfoundation.MeetingParticipantUidAdapter
import com.ixlebex.pgfoundation.MeetingSeriesUidAdapter
import com.ixlebex.pgfoundation.MeetingTopicUidAdapter
import com.ixlebex.pgfoundation.MeetingUidAdapter
import com.ixlebex.pgfoundation.OperationUidAdapter
import com.ixlebex.pgfoundation.OxygenUidAdapter
import com.ixlebex.pgfoundation.PTActivityTypeUidAdapter
import com.ixlebex.pgfoundation.PTActivityUidAdapter
import com.ixlebex.pgfoundation.PTObjectTypeUidAdapter
import com.ixlebex.pgfoundation.PTObjectUidAdapter
import com.ixlebex.pgfoundation.PTPermissionUidAdapter
import com.ixlebex.pgfoundation.PTProgressLogUidAdapter
import com.ixlebex.pgfoundation.PackageAssociationUidAdapter
import com.ixlebex.pgfoundation.PackageUidAdapter
import com.ixlebex.pgfoundation.PhotoUidAdapter
import com.ixlebex.pgfoundation.PlacementUidAdapter
import com.ixlebex.pgfoundation.IxleBexUidAdapter
import com.ixlebex.pgfoundation.ProjectUidAdapter
import com.ixlebex.pgfoundation.RelationshipEntityUidAdapter
import com.ixlebex.pgfoundation.RelationshipUidAdapter
import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUidAdapter
import com.ixlebex.pgfoundation.RfiCustomAttributeSelectedValueUidAdapter
import com.ixlebex.pgfoundation.RfiCustomAttributeUidAdapter
import com.ixlebex.pgfoundation.RfiHiddenFileErrorUidAdapter
import com.ixlebex.pgfoundation.RfiHiddenFileUidAdapter
import com.ixlebex.pgfoundation.RfiResponseUidAdapter
import com.ixlebex.pgfoundation.RfiTypeUidAdapter
import com.ixlebex.pgfoundation.RfiUidAdapter
import com.ixlebex.pgfoundation.RoleUidAdapter
import com.ixlebex.pgfoundation.ScheduleActivityAssigneeUidAdapter
import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityCodeUidAdapter
import com.ixlebex.pgfoundation.ScheduleActivityCommentUidAdapter
import com.ixlebex.pgfoundation.ScheduleActivityUidAdapter
import com.ixlebex.pgfoundation.ScheduleDependenciesUidAdapter
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUidAdapter
import com.ixlebex.pgfoundation.ScheduleSuggestionStatusUidAdapter
import com.ixlebex.pgfoundation.ScheduleUidAdapter
import com.ixlebex.pgfoundation.ScheduleWorkplanHandoffUidAdapter
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUidAdapter
import com.ixlebex.pgfoundation.ScheduleWorkplanSettingsUidAdapter
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUidAdapter
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUidAdapter
import com.ixlebex.pgfoundation.SheetCollectionUidAdapter
import com.ixlebex.pgfoundation.SheetHistoryUidAdapter
import com.ixlebex.pgfoundation.SheetTextUidAdapter
import com.ixlebex.pgfoundation.SheetUidAdapter
import com.ixlebex.pgfoundation.SpecSearchUidAdapter
import com.ixlebex.pgfoundation.SpecUidAdapter
import com.ixlebex.pgfoundation.SpecificationSearchWordUidAdapter
import com.ixlebex.pgfoundation.SubmittalFileGroupUidAdapter
import com.ixlebex.pgfoundation.SubmittalItemUidAdapter
import com.ixlebex.pgfoundation.SubmittalPackageUidAdapter
import com.ixlebex.pgfoundation.SubmittalReviewResponseUidAdapter
import com.ixlebex.pgfoundation.SubmittalReviewUidAdapter
import com.ixlebex.pgfoundation.SurfaceUidAdapter
import com.ixlebex.pgfoundation.TaskRootCauseCategoryUidAdapter
import com.ixlebex.pgfoundation.TaskRootCauseUidAdapter
import com.ixlebex.pgfoundation.TaskUidAdapter
import com.ixlebex.pgfoundation.UploadFileRecordUidAdapter
import com.ixlebex.pgfoundation.UserUidAdapter
import com.ixlebex.pgfoundation.VersionSetUidAdapter
import com.ixlebex.pgfoundation.ViewableManifestUidAdapter
import com.ixlebex.pgfoundation.ViewableSceneUidAdapter
import com.ixlebex.pgfoundation.ViewableViewportUidAdapter
import com.ixlebex.pgfoundation.adapters.BinaryDownloadPriorityAdapter
import com.ixlebex.pgfoundation.adapters.BoundingBoxAdapter
import com.ixlebex.pgfoundation.adapters.ListGGSubmittalBallInCourtAdapter
import com.ixlebex.pgfoundation.adapters.ListGGSubmittalWatcherAdapter
import com.ixlebex.pgfoundation.adapters.URNAdapter
import com.ixlebex.pgfoundation.adapters.graphics.SizeAdapter
import com.ixlebex.pgfoundation.adapters.issues.CustomFieldJsonListAdapter
import com.ixlebex.pgfoundation.adapters.issues.FieldsMetadataListAdapter
import com.ixlebex.pgfoundation.adapters.issues.GGIssueCustomFieldDataTypeAdapter
import com.ixlebex.pgfoundation.adapters.issues.GGIssueCustomFieldMappingTypeAdapter
import com.ixlebex.pgfoundation.adapters.issues.GGIssueCustomFieldMetadataAdapter
import com.ixlebex.pgfoundation.adapters.rfis.PossibleValuesListAdapter
import com.ixlebex.pgfoundation.adapters.viewables.OTGResourceHashAdapter
import com.ixlebex.pgfoundation.adapters.viewables.OTGResourceTypeAdapter
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.documents.models.DownloadSettingOwnerType
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadDisabledOptionType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadFailedReason
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadStatus
import com.ixlebex.pgfoundation.domain.models.documents.SVF2ViewableTypeCategory
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum
import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoType
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.models.progressTracking.ProgressType
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiActiveStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeTypeInternal
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanGroupMemberRole
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.DbEnumNameColumnAdapter
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.domain.utility.EnumAdapterFromSerialization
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
import com.ixlebex.pgfoundation.feature.rfis.models.ReviewerV3ListAdapter
import com.ixlebex.pgfoundation.feature.rfis.models.adapters.ListCustomAttributesAttributesAdapter
import com.ixlebex.pgfoundation.feature.rfis.models.adapters.PermittedAttributesAdapter
import com.ixlebex.pgfoundation.feature.rfis.models.adapters.PermittedStatusesV3Adapter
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
import com.ixlebex.pgfoundation.feature.sync.ProjectSyncBlobType
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResource
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceAssociation
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifest
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableScene
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneBinary
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewport
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.models.flags.FlagType
import com.ixlebex.pgfoundation.models.task.TaskRootCauseStatus
import com.ixlebex.pgfoundation.models.user.AssociationType
import com.ixlebex.pgfoundation.models.user.AssociatorType
import com.ixlebex.pgfoundation.models.user.ReferenceType
import com.ixlebex.pgfoundation.network.RequestHeadersAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.AbsoluteDateTimeAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.AbsoluteDateTimeRealAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.AssetAbilitiesAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.ListOxygenUidAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.ListStringAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.ListUidAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.RelativeDateAdapter
import com.ixlebex.pgfoundation.sqldelight.global.Project
import com.ixlebex.pgfoundation.sqldelight.project.adapters.CorrespondencePermittedActionsAdapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.ListGGIssueTypeUidAdapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.ListGGRootCauseUidAdapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.Matrix4Adapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.MatrixAdapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.MeetingPermittedActionsAdapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.RecipientsAdapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.S3LocationAdapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.SchedulePermittedActionsAdapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.ScheduleWorkplanPermittedActionsAdapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.ScheduleWorkplanSettingsWeekDayListAdapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.SubmittalPackageStatusAdapter
import com.ixlebex.pgfoundation.sqldelight.project.adapters.UrlsJsonAdapter
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoPermissionLevel

import kotlinx.serialization.serializer

import unnamed.ListPlainStringAdapter

/**
 * Holds one prebuilt SQLDelight Adapter per table that has custom-typed columns. Each generated
 * Adapter constructor is positional: its arguments follow that table's custom-typed columns in
 * schema order. Adding, removing or reordering such a column in the .sq file means editing the
 * matching call here. The object is internal, so PGProjectDatabase reaches these instances
 * from its own file. They are all created together the first time the object is touched, so one
 * constructor that throws makes every adapter unavailable.
 */
internal object DBAdapters {
    /**
     * Calibration takes five slots: its uid, two date columns, a SurfaceUid, then a third date
     * column. Each generated parameter is typed ColumnAdapter<KotlinType, SqlType>, so the
     * compiler rejects an adapter of the wrong kind. It cannot catch a swap between two slots of
     * the same kind, such as the date columns here, so order must be checked against the .sq file
     * whenever several equal adapters sit side by side.
     */
    val calibrationAdapter = Calibration.Adapter(
        CalibrationUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        SurfaceUidAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * CommentType.values() builds a fresh array on every call, so this DbEnumNameColumnAdapter
     * gets an array no other adapter shares. EnumColumnAdapter<CommentSendingStatus>, from
     * SQLDelight, writes the constant's name and reads a row back by finding the constant with
     * that name. It throws NoSuchElementException when no constant matches, so renaming or
     * removing a CommentSendingStatus constant makes rows already holding the old name fail to
     * load. For nullable columns the generated code calls an adapter only on non-null values.
     */
    val commentAdapters = Comment.Adapter(
        CommentUidAdapter,
        DbEnumNameColumnAdapter(CommentType.values()),
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        EnumColumnAdapter<CommentSendingStatus>(),
    )

    /**
     * PushOperationState has no import, so Kotlin resolves it in this file's own package,
     * com.ixlebex.pgfoundation.sqldelight.project. OperationType is stored by constant name
     * through EnumColumnAdapter, so the same rename rule applies. None of the initializers in this
     * object reads another of its properties. That keeps declaration order irrelevant: an
     * initializer that referred to a property declared further down would see null, because Kotlin
     * runs object initializers top to bottom.
     */
    val pushOperationStateAdapters = PushOperationState.Adapter(
        OperationUidAdapter,
        EnumColumnAdapter<OperationType>(),
        AbsoluteDateTimeAdapter,
    )

    /**
     * The reified EnumColumnAdapter<DownloadSyncStateKey>() factory collects the enum's values
     * from the type argument. The key column therefore round-trips by constant name, and any
     * DownloadSyncStateKey constant that rows refer to must keep its name.
     */
    val downloadSyncStateAdapters = DownloadSyncState.Adapter(
        EnumColumnAdapter<DownloadSyncStateKey>(),
    )

    /**
     * Built from the same generated DownloadSyncState.Adapter class, with the same argument, as
     * the property above, but as a separate instance. Because both calls use one generated
     * constructor, adding or removing a custom-typed column in DownloadSyncState changes that
     * constructor for both, and each call needs the same edit.
     */
    val globalDownloadSyncStateAdapters = DownloadSyncState.Adapter(
        EnumColumnAdapter<DownloadSyncStateKey>(),
    )

    /**
     * Holds only three enum slots, in the order AssociatorType, ReferenceType, AssociationType.
     * Each parameter is typed by its own enum, so swapping any two of them is a compile error
     * rather than a silent mix-up of stored values.
     */
    val userOrGroupAssociationAdapters = UserOrGroupAssociation.Adapter(
        EnumColumnAdapter<AssociatorType>(),
        EnumColumnAdapter<ReferenceType>(),
        EnumColumnAdapter<AssociationType>(),
    )

    /**
     * The first date column uses AbsoluteDateTimeAdapter and the other three use
     * RelativeDateAdapter, with the package uid between the first and second relative slots. Those
     * three RelativeDateAdapter slots can be exchanged without any compile error, so their order
     * must be checked against the column list.
     */
    val submittalItemAdapters = SubmittalItem.Adapter(
        SubmittalItemUidAdapter,
        AbsoluteDateTimeAdapter,
        RelativeDateAdapter,
        SubmittalPackageUidAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
    )

    /**
     * Two different uid adapters, AssetCategoryUidAdapter and AssetCategoryGlobalUidAdapter, cover
     * the two id columns. Because their Kotlin types differ, the compiler keeps those columns
     * apart, even though the date slot sits between them.
     */
    val assetCategoryAdapters = AssetCategory.Adapter(
        AssetCategoryUidAdapter,
        AbsoluteDateTimeAdapter,
        AssetCategoryGlobalUidAdapter,
    )

    /**
     * The three date slots can be swapped freely, but the IntColumnAdapter cannot.
     * IntColumnAdapter decodes the Long column with toInt() and encodes with toLong(), so writing
     * back any Int loses nothing. A stored value outside Int range, however, wraps on read:
     * 2147483648 comes back as -2147483648.
     */
    val assetSystemAdapters = AssetSystem.Adapter(
        AssetSystemUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        IntColumnAdapter,
        AssetSystemCategoryUidAdapter,
        AssetStatusUidAdapter,
    )

    /**
     * serializer<List<AssetSystemUid>>() is resolved from the reified type while this object
     * initializes. If no serializer can be found for that type, it throws SerializationException
     * the first time DBAdapters is touched, well before any query reaches the list column.
     */
    val assetSystemNodeAdapters = AssetSystemNode.Adapter(
        AssetSystemNodeUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        IntColumnAdapter,
        ListUidAdapter(serializer<List<AssetSystemUid>>()),
    )

    /**
     * Only the uid and one date column need adapters. SQLDelight generates a slot only for columns
     * declared with a custom Kotlin type, so the number of slots in any Adapter here is smaller
     * than the table's column count whenever some columns keep plain types.
     */
    val assetSystemCategoriesAdapter = AssetSystemCategory.Adapter(
        AssetSystemCategoryUidAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * A single uid slot; every other column of AssetSystemCategoryStatusSet keeps a type
     * SQLDelight maps on its own.
     */
    val assetSystemCategoryStatusSetAdapter = AssetSystemCategoryStatusSet.Adapter(
        AssetSystemCategoryStatusSetUidAdapter,
    )

    /**
     * A uid followed by three date slots, the same shape as AssetCustomAttributeCategory below.
     * The two are separate generated classes, so a schema change to one table needs an edit only
     * in its own call.
     */
    val assetCustomAttributeAdapters = AssetCustomAttribute.Adapter(
        AssetCustomAttributeUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Same slot shape as the custom attribute adapter above: a uid and three
     * interchangeable-by-type date columns, whose order follows this table's own .sq file.
     */
    val assetCustomAttributeCategoryAdapter = AssetCustomAttributeCategory.Adapter(
        AssetCustomAttributeCategoryUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * A single uid slot; AssetStatusStepSetUidAdapter is a different type from the category
     * step-set uid used just below, so the two tables cannot receive each other's adapter.
     */
    val assetStatusStepSetAdapter = AssetStatusStepSet.Adapter(
        AssetStatusStepSetUidAdapter,
    )

    /**
     * A single uid slot, typed for AssetCategoryStatusStepSet, distinct from the status step-set
     * uid above.
     */
    val assetCategoryStatusStepSetAdapter = AssetCategoryStatusStepSet.Adapter(
        AssetCategoryStatusStepSetUidAdapter,
    )

    /**
     * Fifteen slots. SubmittalPackageStatusAdapter is the thirteenth, and IntColumnAdapter appears
     * fifth and fifteenth, with the same wrap on values outside Int range. Dates alternate between
     * AbsoluteDateTimeAdapter and RelativeDateAdapter in an irregular pattern, so inserting a
     * column means counting positions against the .sq file rather than trusting neighbours.
     */
    val submittalPackageAdapters = SubmittalPackage.Adapter(
        SubmittalPackageUidAdapter,
        AbsoluteDateTimeAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        RelativeDateAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        RelativeDateAdapter,
        SubmittalPackageStatusAdapter,
        AbsoluteDateTimeAdapter,
        IntColumnAdapter,
    )

    /**
     * Twelve slots, ending in FloatColumnAdapter. SQLite REAL arrives as Double, and the adapter
     * narrows it to Float on read and widens it on write. A stored 0.1 reads back as 0.1f, while
     * writing 0.1f stores 0.10000000149011612, so values round-tripped through Float do not
     * compare equal to the original doubles.
     */
    val assetAdapters = Asset.Adapter(
        AssetUidAdapter,
        AbsoluteDateTimeAdapter,
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AssetCategoryUidAdapter,
        AssetStatusUidAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        FloatColumnAdapter,
    )

    /**
     * AssetStatusUidAdapter is also used in the Asset and AssetSystem adapters above, for the
     * columns there that hold an AssetStatusUid.
     */
    val assetStatusAdapters = AssetStatus.Adapter(
        AssetStatusUidAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * ListStringAdapter handles a list column and AssetAbilitiesAdapter a second structured
     * column. Both are shared adapter values referenced by name rather than built here.
     */
    val assetPermissionAdapters = AssetUserPermission.Adapter(
        AssetPermissionUidAdapter,
        ListStringAdapter,
        AssetAbilitiesAdapter,
    )

    /**
     * Ten slots, with the owning AssetUidAdapter second and IntColumnAdapter in the sixth, seventh
     * and tenth positions. The Int wrap rule applies to each of those three, and the two adjacent
     * Int slots can be swapped without a compile error.
     */
    val assetStageAdapters = AssetStage.Adapter(
        AssetStageUidAdapter,
        AssetUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        IntColumnAdapter,
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        IntColumnAdapter,
    )

    /**
     * A single adapter passed inline, so AssetFilter has exactly one custom-typed column.
     */
    val assetFilterAdapters =
        AssetFilter.Adapter(AssetFilterUidAdapter)

    /**
     * Nine slots. The URNAdapter slots sit sixth and eighth, on either side of an AssetUid, and
     * share one type, so the compiler would not notice them trading places. ProjectUidAdapter
     * appears here for a project id column.
     */
    val assetModelSyncAdapters = AssetModelSyncRecord.Adapter(
        AssetModelSyncRecordUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        ProjectUidAdapter,
        URNAdapter,
        AssetUidAdapter,
        URNAdapter,
        ListStringAdapter,
    )

    val attachmentsAddapter = Attachment.Adapter(
        AttachmentUidAdapter,
        URNAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        DbEnumSerialNameColumnAdapter<AttachmentType>(AttachmentType.serializer()),
        DbEnumSerialNameColumnAdapter<AttachmentDomain>(AttachmentDomain.serializer()),
    )

    /**
     * A single uid slot whose type, SubmittalReviewResponseUid, also fills the last slot of
     * SubmittalReview below.
     */
    val submittalReviewResponseAdapters = SubmittalReviewResponse.Adapter(
        SubmittalReviewResponseUidAdapter,
    )

    /**
     * Six slots. The three foreign uid columns (file group, package and review response) each use
     * a distinct uid type, so a reorder among them fails to compile. The IntColumnAdapter follows
     * the Int wrap rule.
     */
    val submittalReviewAdapters = SubmittalReview.Adapter(
        SubmittalReviewUidAdapter,
        AbsoluteDateTimeAdapter,
        IntColumnAdapter,
        SubmittalFileGroupUidAdapter,
        SubmittalPackageUidAdapter,
        SubmittalReviewResponseUidAdapter,
    )

    /**
     * The package and document uid slots point at the SubmittalPackage and Document id types, each
     * with its own adapter type.
     */
    val submittalFileGroupAdapters = SubmittalFileGroup.Adapter(
        SubmittalFileGroupUidAdapter,
        SubmittalPackageUidAdapter,
        DocumentUidAdapter,
        AbsoluteDateTimeAdapter,
    )

    val taskRootCauseAdapters = TaskRootCause.Adapter(
        TaskRootCauseUidAdapter,
        TaskRootCauseCategoryUidAdapter,
        EnumAdapterFromSerialization(TaskRootCauseStatus.serializer(), TaskRootCauseStatus.values()),
    )

    /**
     * A single uid slot; TaskRootCauseCategoryUidAdapter is also the second slot of TaskRootCause
     * just above.
     */
    val taskRootCauseCategoryAdapters = TaskRootCauseCategory.Adapter(
        TaskRootCauseCategoryUidAdapter,
    )

    /**
     * Eleven slots. UrlsJsonAdapter is eighth, and the two serial-name enum adapters follow for
     * PhotoType and PhotoImageType. GGPhoto builds its own PhotoImageType adapter further down, so
     * the two tables hold separate instances made from the same serializer.
     */
    val photoAdapters = Photo.Adapter(
        PhotoUidAdapter,
        SheetUidAdapter,
        AnnotationUidAdapter,
        TaskUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        UrlsJsonAdapter,
        DbEnumSerialNameColumnAdapter<PhotoType>(PhotoType.serializer()),
        DbEnumSerialNameColumnAdapter<PhotoImageType>(PhotoImageType.serializer()),
        OxygenUidAdapter,
    )

    /**
     * GGPhotoPermissionLevel comes from the wire_internal models package rather than the domain
     * models used for most enums here, but it is mapped the same way, through its generated
     * serializer.
     */
    val ggPhotoPermissionAdapter = GGPhotoPermission.Adapter(
        GGPhotoPermissionUidAdapter,
        OxygenUidAdapter,
        DbEnumSerialNameColumnAdapter<GGPhotoPermissionLevel>(GGPhotoPermissionLevel.serializer())
    )

    /**
     * A document uid and one date column. The other recent-activity tables below follow the same
     * pattern with a sheet uid or with no uid at all.
     */
    val recentLocalActivityDocumentAdapter = RecentLocalActivityDocument.Adapter(
        DocumentUidAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Same shape as the document variant above, keyed by SheetUidAdapter instead of
     * DocumentUidAdapter.
     */
    val recentLocalActivitySheetAdapter = RecentLocalActivitySheet.Adapter(
        SheetUidAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Only a single date column is custom-typed in RecentLocalActivitySheetSearch; its other
     * columns keep plain types.
     */
    val recentLocalActivitySheetSearchAdapter = RecentLocalActivitySheetSearch.Adapter(
        AbsoluteDateTimeAdapter,
    )

    /**
     * Like the sheet search variant, only the one date column needs an adapter.
     */
    val recentLocalActivitySheetTagAdapter = RecentLocalActivitySheetTag.Adapter(
        AbsoluteDateTimeAdapter,
    )

    /**
     * Four slots, with the RelationshipDomain serial-name enum third. RelationshipEntityUidAdapter
     * and RelationshipUidAdapter are different types for the entity's own id and the other uid
     * column.
     */
    val relationshipAdapter = RelationshipEntity.Adapter(
        RelationshipEntityUidAdapter,
        AbsoluteDateTimeAdapter,
        DbEnumSerialNameColumnAdapter<RelationshipDomain>(RelationshipDomain.serializer()),
        RelationshipUidAdapter,
    )


    /**
     * Project is imported from the sqldelight.global package, unlike the project-level tables
     * around it, yet its adapter is built here with a uid slot and a list slot.
     */
    val projectAdapter = Project.Adapter(
        ProjectUidAdapter,
        ListStringAdapter
    )


    /**
     * CommentType goes through SQLDelight's EnumColumnAdapter here, while the Comment table maps
     * the same enum with DbEnumNameColumnAdapter. They are separate adapter classes, so a change
     * to how one stores CommentType does not reach the other.
     */
    val commentDraftAdapter = CommentDraft.Adapter(
        EnumColumnAdapter<CommentType>()
    )

    /**
     * Seven slots. BinaryUidAdapter appears first and sixth for two columns of the same uid type.
     * BinaryType and BinaryResourceRemote are stored by constant name. RequestHeadersAdapter comes
     * from the network package.
     */
    val binaryDataAdapter = BinaryData.Adapter(
        BinaryUidAdapter,
        RequestHeadersAdapter,
        EnumColumnAdapter<BinaryType>(),
        EnumColumnAdapter<BinaryResourceRemote>(),
        BinaryDownloadPriorityAdapter,
        BinaryUidAdapter,
        AbsoluteDateTimeAdapter
    )

    /**
     * Reuses BinaryDownloadPriorityAdapter from the BinaryData adapter for a second priority
     * column. The download status enum is stored by constant name.
     */
    val binaryDataStateAdapter = BinaryDataState.Adapter(
        BinaryUidAdapter,
        EnumColumnAdapter<BinaryDownloadStatus>(),
        BinaryDownloadPriorityAdapter
    )

    /**
     * Belongs to the BinaryDownloadOption table, whose one custom column holds
     * BinaryDownloadDisabledOptionType. The BinaryDownloadPreferenceOption table is mapped
     * separately further down.
     */
    val legacyBinaryDownloadOptionAdapter = BinaryDownloadOption.Adapter(
        EnumColumnAdapter<BinaryDownloadDisabledOptionType>()
    )

    /**
     * A single uid slot; PTObjectTypeUidAdapter also fills slots in PTObject and PTActivityType
     * below.
     */
    val ptObjectTypeAdapter = PTObjectType.Adapter(
        PTObjectTypeUidAdapter,
    )
    /**
     * Object uid, its type uid and a location uid each use a distinct uid type. The trailing
     * IntColumnAdapter wraps values outside Int range.
     */
    val ptObjectAdapter = PTObject.Adapter(
        PTObjectUidAdapter,
        PTObjectTypeUidAdapter,
        GGLocationUidAdapter,
        IntColumnAdapter
    )

    /**
     * Ten slots, with FloatColumnAdapter third; it narrows REAL to Float on read. The three date
     * slots, fifth to seventh, share one type and can be swapped without a compile error, unlike
     * the four distinct uid types around them.
     */
    val ptProgressLogAdapter = PTProgressLog.Adapter(
        PTProgressLogUidAdapter,
        PTActivityUidAdapter,
        FloatColumnAdapter,
        UserUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        PTObjectUidAdapter,
        PTActivityTypeUidAdapter
    )
    /**
     * The trailing FloatColumnAdapter narrows the REAL column to Float; the three uid slots have
     * distinct types.
     */
    val ptActivityAdapter = PTActivity.Adapter(
        PTActivityUidAdapter,
        PTActivityTypeUidAdapter,
        PTObjectUidAdapter,
        FloatColumnAdapter
    )
    /**
     * ProgressType is handed to DbEnumNameColumnAdapter as a fresh values() array.
     */
    val ptActivityTypeAdapter = PTActivityType.Adapter(
        PTActivityTypeUidAdapter,
        PTObjectTypeUidAdapter,
        IntColumnAdapter,
        DbEnumNameColumnAdapter(ProgressType.values())
    )

    /**
     * Seventeen slots. PermittedStatusesV3Adapter fills both the sixteenth and seventeenth, and
     * AbsoluteDateTimeAdapter the second to sixth, so most of this list is order-sensitive in ways
     * the compiler cannot catch. The IntColumnAdapter is tenth.
     */
    val rfiV3Adapter = RfiV3.Adapter(
        RfiUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        ListCustomAttributesAttributesAdapter,
        AbsoluteDateTimeAdapter,
        ListStringAdapter,
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        PermittedAttributesAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        RfiTypeUidAdapter,
        PermittedStatusesV3Adapter,
        PermittedStatusesV3Adapter,
    )

    /**
     * The status enum goes through its serializer and the order column through IntColumnAdapter.
     * Because the two slots have different types, their order is compiler-checked.
     */
    val rfiStatusOrderAdapter = RfiStatusOrder.Adapter(
        DbEnumSerialNameColumnAdapter<RfiStatus>(RfiStatus.serializer()),
        IntColumnAdapter
    )

    val rfiCategoryAdapter = RfiSelectedCategory.Adapter(
        RfiUidAdapter,
        DbEnumSerialNameColumnAdapter<RfiCategory>(RfiCategory.serializer()),
    )

    /**
     * Same pattern as the category table, for RfiDiscipline.
     */
    val rfiDisciplinesAdapter = RfiSelectedDiscipline.Adapter(
        RfiUidAdapter,
        DbEnumSerialNameColumnAdapter<RfiDiscipline>(RfiDiscipline.serializer()),
    )

    /**
     * A single list column, mapped with the shared ListStringAdapter.
     */
    val rfiUserMeAdapter = RfiUserMe.Adapter(
        ListStringAdapter,
    )

    /**
     * A single uid slot typed RfiHiddenFileUid.
     */
    val rfiHiddenFilesAdapter = RfiHiddenFiles.Adapter(
        RfiHiddenFileUidAdapter
    )

    /**
     * A single uid slot typed RfiHiddenFileErrorUid, a different type from the hidden-file uid
     * above.
     */
    val rfiHiddenFilesErrorsAdapter = RfiHiddenFilesError.Adapter(
        RfiHiddenFileErrorUidAdapter
    )

    /**
     * Seven slots. OxygenUidAdapter sits third, fourth and sixth, and the two date slots fifth and
     * seventh. Neither group is protected from reordering by types.
     */
    val rfiResponseAdapter = RfiResponse.Adapter(
        RfiResponseUidAdapter,
        RfiUidAdapter,
        OxygenUidAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
    )


    /**
     * Links an RFI uid to an OxygenUid column.
     */
    val rfiUserRelationshipAdapter = RfiUserRelationship.Adapter(
        RfiUidAdapter,
        OxygenUidAdapter,
    )

    /**
     * Sixteen slots: three distinct foreign uid types after the item uid, then Int and date
     * columns interleaved, and ListGGSubmittalWatcherAdapter last. The four RelativeDateAdapter
     * slots, seventh to tenth, and the three IntColumnAdapter slots are the positions a reorder
     * could silently break.
     */
    val ggSubmittalItemAdapter = GGSubmittalItem.Adapter(
        GGSubmittalItemUidAdapter,
        GGSubmittalSpecUidAdapter,
        GGSubmittalPackageUidAdapter,
        GGSubmittalTypeUidAdapter,
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        IntColumnAdapter,
        ListGGSubmittalWatcherAdapter,
    )

    /**
     * The uid plus two date slots.
     */
    val ggSubmittalSpecAdapter = GGSubmittalSpec.Adapter(
        GGSubmittalSpecUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Two adjacent IntColumnAdapter slots, third and fourth, each with the Int wrap on read,
     * followed by two date slots.
     */
    val ggSubmittalAttachmentAdapter = GGSubmittalAttachment.Adapter(
        GGSubmittalAttachmentUidAdapter,
        GGSubmittalItemUidAdapter,
        IntColumnAdapter,
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * The comment's own uid and the owning item uid are distinct types; the two trailing date
     * slots are not.
     */
    val ggSubmittalCommentAdapter = GGSubmittalComment.Adapter(
        GGSubmittalCommentUidAdapter,
        GGSubmittalItemUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter
    )

    /**
     * A single uid slot for GGSubmittalItemType.
     */
    val ggSubmittalItemTypeAdapter = GGSubmittalItemType.Adapter(
        GGSubmittalItemTypeUidAdapter
    )

    /**
     * A single uid slot for GGSubmittalStatus.
     */
    val ggSubmittalStatusAdapter = GGSubmittalStatus.Adapter(
        GGSubmittalStatusUidAdapter,
    )

    /**
     * Nine slots: two uids, two Ints, one RelativeDateAdapter, then four AbsoluteDateTimeAdapter
     * slots.
     */
    val ggSubmittalStepAdapter = GGSubmittalStep.Adapter(
        GGSubmittalStepUidAdapter,
        GGSubmittalItemUidAdapter,
        IntColumnAdapter,
        IntColumnAdapter,
        RelativeDateAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Nine slots, ending in five consecutive AbsoluteDateTimeAdapter slots, whose order only the
     * .sq column list fixes.
     */
    val ggSubmittalTaskAdapter = GGSubmittalTask.Adapter(
        GGSubmittalTaskUidAdapter,
        GGSubmittalStepUidAdapter,
        IntColumnAdapter,
        RelativeDateAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Same shape as GGSubmittalAttachment with a GGSubmittalTaskUid added third, so the attachment
     * and item uid adapters are shared between the two tables.
     */
    val ggSubmittalV2AttachmentAdapter = GGSubmittalV2Attachment.Adapter(
        GGSubmittalAttachmentUidAdapter,
        GGSubmittalItemUidAdapter,
        GGSubmittalTaskUidAdapter,
        IntColumnAdapter,
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Twenty-six slots, the longest list here. ListGGSubmittalBallInCourtAdapter fills the sixth
     * to eighth slots, ListGGSubmittalWatcherAdapter the ninth, and the package uid the
     * twenty-third. Counting from the top is the reliable way to place a new column, since long
     * runs of date and Int slots cannot be told apart by the compiler.
     */
    val ggSubmittalItemV2Adapter = GGSubmittalV2Item.Adapter(
        GGSubmittalItemUidAdapter,
        IntColumnAdapter,
        GGSubmittalTypeUidAdapter,
        GGSubmittalSpecUidAdapter,
        IntColumnAdapter,
        ListGGSubmittalBallInCourtAdapter,
        ListGGSubmittalBallInCourtAdapter,
        ListGGSubmittalBallInCourtAdapter,
        ListGGSubmittalWatcherAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        IntColumnAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        RelativeDateAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        GGSubmittalPackageUidAdapter,
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * A single uid slot for GGSubmittalRoles.
     */
    val ggSubmittalRolesAdapter = GGSubmittalRoles.Adapter(
        GGSubmittalRolesUidAdapter,
    )

    /**
     * A single uid slot for GGSubmittalResponse.
     */
    val ggSubmittalResponseAdapter = GGSubmittalResponse.Adapter(
        GGSubmittalResponseUidAdapter,
    )

    /**
     * The uid and two date slots. This property name lacks the Adapter suffix that most others
     * carry.
     */
    val ggSubmittalCustomResponse = GGSubmittalCustomResponse.Adapter(
        GGSubmittalCustomResponseUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * The uid and two date slots, the same shape as the custom response above.
     */
    val ggSubmittalCustomType = GGSubmittalCustomType.Adapter(
        GGSubmittalCustomTypeUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Five slots: user uid, OxygenUid, company uid, the UserStatus serial-name enum and
     * IxleBexUidAdapter. RfiExternalUser takes the identical list, but it is a separate generated
     * class, so each needs its own edit.
     */
    val userAdapters = User.Adapter(
        UserUidAdapter,
        OxygenUidAdapter,
        CompanyUidAdapter,
        DbEnumSerialNameColumnAdapter<UserStatus>(UserStatus.serializer()),
        IxleBexUidAdapter
    )

    /**
     * Two distinct uid types, user then role, so their order is compiler-checked.
     */
    val userRoleAdapters = UserRole.Adapter(
        UserUidAdapter,
        RoleUidAdapter,
    )

    /**
     * Reuses CompanyUidAdapter, as the user adapters do, for the company's own id.
     */
    val companyAdapter = Company.Adapter(
        CompanyUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter
    )


    /**
     * Eight slots. CorrespondencePermittedActionsAdapter is third and is shared with the message,
     * attachment and type adapters below. The two OxygenUid slots and the two later date slots are
     * each order-sensitive pairs.
     */
    val corrThreadAdapter = CorrThread.Adapter(
        CorrThreadUidAdapter,
        AbsoluteDateTimeAdapter,
        CorrespondencePermittedActionsAdapter,
        OxygenUidAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        IntColumnAdapter
    )

    /**
     * Twelve slots. The two ListPlainStringAdapter slots come from the unnamed package and are a
     * different adapter from the ListStringAdapter used elsewhere; a list column must take
     * whichever one its declared type requires. RecipientsAdapter is eleventh and IntColumnAdapter
     * last.
     */
    val corrMessageAdapter = CorrMessage.Adapter(
        CorrMessageUidAdapter,
        CorrThreadUidAdapter,
        ListPlainStringAdapter,
        ListPlainStringAdapter,
        AbsoluteDateTimeAdapter,
        CorrespondencePermittedActionsAdapter,
        OxygenUidAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        RecipientsAdapter,
        IntColumnAdapter,
    )

    /**
     * Nine slots, including a URNAdapter and an S3LocationAdapter. The attachment, message and
     * thread-related uid types keep the first and third slots apart.
     */
    val corrAttachmentAdapter = CorrAttachment.Adapter(
        CorrAttachmentUidAdapter,
        URNAdapter,
        CorrMessageUidAdapter,
        CorrespondencePermittedActionsAdapter,
        S3LocationAdapter,
        OxygenUidAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Permitted actions, then two OxygenUid and two date slots in the same layout as the thread
     * and message adapters.
     */
    val corrTypesAdapter = CorrType.Adapter(
        CorrTypeUidAdapter,
        CorrespondencePermittedActionsAdapter,
        OxygenUidAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * The uid followed by the usual two OxygenUid and two date slots.
     */
    val corrNonMembersAdapter = CorrNonMember.Adapter(
        CorrNonMemberUidAdapter,
        OxygenUidAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * A single uid slot for CorrSettings.
     */
    val corrSettingsAdapter = CorrSettings.Adapter(
        CorrSettingsUidAdapter
    )

    /**
     * The uid, two dates and one OxygenUid.
     */
    val roleAdapter = Role.Adapter(
        RoleUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
    )

    /**
     * Annotation uid and one date column.
     */
    val annotationRootAdapters = AnnotationRoot.Adapter(
        AnnotationUidAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Eight slots. MatrixAdapter and Matrix4Adapter are different adapters for two matrix columns,
     * and PlacementType gets a fresh values() array. The layer and surface uid types keep those
     * two slots apart.
     */
    val placementAdapters = Placement.Adapter(
        PlacementUidAdapter,
        AnnotationUidAdapter,
        AbsoluteDateTimeAdapter,
        LayerUidAdapter,
        SurfaceUidAdapter,
        MatrixAdapter,
        DbEnumNameColumnAdapter(PlacementType.values()),
        Matrix4Adapter
    )

    /**
     * LayerUidAdapter appears first and fifth for two columns of the layer uid type, and the two
     * FloatColumnAdapter slots narrow REAL to Float.
     */
    val layerAdapters = Layer.Adapter(
        LayerUidAdapter,
        MatrixAdapter,
        FloatColumnAdapter,
        FloatColumnAdapter,
        LayerUidAdapter,
        SurfaceUidAdapter
    )

    /**
     * A link uid and an annotation uid, both distinct types.
     */
    val linkAdapters = Link.Adapter(
        LinkUidAdapter,
        AnnotationUidAdapter
    )

    /**
     * SurfaceUidAdapter is used first and fourth, around two Float slots. SurfaceType is handed
     * over as a values() array.
     */
    val surfaceAdapters = Surface.Adapter(
        SurfaceUidAdapter,
        FloatColumnAdapter,
        FloatColumnAdapter,
        SurfaceUidAdapter,
        DbEnumNameColumnAdapter(SurfaceType.values())
    )

    /**
     * Eight slots, with two URNAdapter slots second and third. DocumentDerivativeState gets its
     * own values() array here, and PackageDocumentVersion builds another, so changes to one
     * mapping do not carry over.
     */
    val documentAdapters = Document.Adapter(
        DocumentUidAdapter,
        URNAdapter,
        URNAdapter,
        FolderUidAdapter,
        DocumentVersionUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        DbEnumNameColumnAdapter(DocumentDerivativeState.values())
    )

    /**
     * FolderUidAdapter fills the first two slots for two folder-uid columns, so swapping them
     * compiles.
     */
    val folderAdapters = Folder.Adapter(
        FolderUidAdapter,
        FolderUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter
    )

    /**
     * Twelve slots. SizeAdapter appears third, fifth, ninth and tenth, and URNAdapter second and
     * fourth. The sheet's version set, history and collection uids use three distinct types.
     */
    val sheetAdapters = Sheet.Adapter(
        SheetUidAdapter,
        URNAdapter,
        SizeAdapter,
        URNAdapter,
        SizeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        VersionSetUidAdapter,
        SheetHistoryUidAdapter,
        SizeAdapter,
        SizeAdapter,
        SheetCollectionUidAdapter
    )

    /**
     * A single SheetUid slot.
     */
    val sheetTagAdapters = SheetTag.Adapter(
        SheetUidAdapter,
    )

    /**
     * History uid and one date column.
     */
    val sheetHistoryAdapters = SheetHistory.Adapter(
        SheetHistoryUidAdapter,
        AbsoluteDateTimeAdapter
    )

    /**
     * Three date slots, then the collection uid.
     */
    val versionSetAdapters = VersionSet.Adapter(
        VersionSetUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        SheetCollectionUidAdapter
    )

    /**
     * Keyed by SheetHistoryUidAdapter rather than SheetUidAdapter, so the favorite's id column
     * carries the history uid type, followed by two date slots.
     */
    val sheetFavoriteAdapters = SheetFavorite.Adapter(
        SheetHistoryUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * BoundingBoxAdapter is the same shared adapter used by ViewableViewport below.
     */
    val sheetTextAdapters = SheetText.Adapter(
        SheetTextUidAdapter,
        SheetUidAdapter,
        BoundingBoxAdapter,
    )

    val sheetCollectionAdapter = SheetCollection.Adapter(
        SheetCollectionUidAdapter,
        DbEnumSerialNameColumnAdapter<SheetCollectionType>(SheetCollectionType.serializer()),
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Collection uid plus two date slots.
     */
    val sheetCollectionFavoriteAdapter = SheetCollectionFavorite.Adapter(
        SheetCollectionUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Fourteen slots. The three ListStringAdapter slots, ninth to eleventh, and the four
     * AbsoluteDateTimeAdapter slots, fifth to eighth, are the runs most exposed to silent
     * reordering. ListOxygenUidAdapter closes the list.
     */
    val ggIssueAdapter = GGIssue.Adapter(
        GGIssueUidAdapter,
        GGRootCauseUidAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        ListStringAdapter,
        ListStringAdapter,
        ListStringAdapter,
        GGIssueTypeUidAdapter,
        GGLocationUidAdapter,
        ListOxygenUidAdapter,
    )

    /**
     * Eight slots, with three date-then-OxygenUid pairs after the two uid types.
     */
    val ggRootCauseAdapter = GGRootCause.Adapter(
        GGRootCauseUidAdapter,
        GGRootCauseCategoryUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
    )

    /**
     * Eight slots in the same date-and-OxygenUid rhythm as GGRootCause, with
     * ListGGRootCauseUidAdapter inserted sixth, between the second and third pairs.
     */
    val ggRootCauseCategoryAdapter = GGRootCauseCategory.Adapter(
        GGRootCauseCategoryUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        ListGGRootCauseUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
    )

    /**
     * Keyed by the submittal item uid plus one date column.
     */
    val gGSubmittalActivityLogAdapter = GGSubmittalActivityLog.Adapter(
        GGSubmittalItemUidAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * The OxygenUid comes first and the issue uid second; the two have different types.
     */
    val ggIssueAssigneeAdapter = GGIssueAssignee.Adapter(
        OxygenUidAdapter,
        GGIssueUidAdapter,
    )

    /**
     * ProjectSyncBlobType comes from the feature.sync package and is mapped through its
     * serializer.
     */
    val projectSyncBlobAdapter = ProjectSyncBlob.Adapter(
        DbEnumSerialNameColumnAdapter<ProjectSyncBlobType>(ProjectSyncBlobType.serializer())
    )

    /**
     * Same two slots, in the same order, as GGIssueAssignee.
     */
    val ggIssueWatcherAdapter = GGIssueWatcher.Adapter(
        OxygenUidAdapter,
        GGIssueUidAdapter
    )

    /**
     * Definition uid then issue uid.
     */
    val ggIssueCustomFieldAdapter = GGIssueCustomField.Adapter(
        GGIssueCustomFieldDefinitionUidAdapter,
        GGIssueUidAdapter
    )

    /**
     * FieldsMetadataListAdapter handles a list-valued column next to the type and category uids.
     */
    val ggIssueTypeAdapter = GGIssueType.Adapter(
        GGIssueTypeUidAdapter,
        GGIssueCategoryUidAdapter,
        FieldsMetadataListAdapter
    )

    /**
     * A single issue uid slot.
     */
    val issuePlacementAdapter = IssuePlacement.Adapter(
        GGIssueUidAdapter
    )

    /**
     * ListGGIssueTypeUidAdapter, from this project's adapters package, maps a list of issue type
     * uids.
     */
    val ggIssueCategoryAdapter = GGIssueCategory.Adapter(
        GGIssueCategoryUidAdapter,
        ListGGIssueTypeUidAdapter,
    )


    /**
     * Nine slots, with data type and metadata adapters after the uid, then three
     * date-then-OxygenUid pairs.
     */
    val ggIssueCustomFieldDefinitionAdapter = GGIssueCustomFieldDefinition.Adapter(
        GGIssueCustomFieldDefinitionUidAdapter,
        GGIssueCustomFieldDataTypeAdapter,
        GGIssueCustomFieldMetadataAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
    )

    /**
     * Nine slots, like the definition adapter, with the definition uid and mapping type adapter in
     * place of data type and metadata.
     */
    val ggIssueCustomFieldMappingAdapter = GGIssueCustomFieldMapping.Adapter(
        GGIssueCustomFieldMappingUidAdapter,
        GGIssueCustomFieldDefinitionUidAdapter,
        GGIssueCustomFieldMappingTypeAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
    )

    /**
     * An OxygenUid and a string list.
     */
    val gGIssueCommentViewer = GGIssueCommentViewer.Adapter(
        OxygenUidAdapter,
        ListStringAdapter,
    )

    /**
     * Thirteen slots. CustomFieldJsonListAdapter is eighth, the two ListStringAdapter slots ninth
     * and tenth, and three date slots close the list.
     */
    val ggIssueTemplateAdapter = GGIssueTemplate.Adapter(
        GGIssueTemplateUidAdapter,
        GGIssueCategoryUidAdapter,
        GGIssueTypeUidAdapter,
        GGRootCauseUidAdapter,
        OxygenUidAdapter,
        ListOxygenUidAdapter,
        GGLocationUidAdapter,
        CustomFieldJsonListAdapter,
        ListStringAdapter,
        ListStringAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * The two date columns use AbsoluteDateTimeRealAdapter instead of the AbsoluteDateTimeAdapter
     * used elsewhere. The compiler accepts it only if its type parameters match those columns, so
     * the two cannot be traded across tables without a schema change.
     */
    val ggPhotoAdapter = GGPhoto.Adapter(
        GGPhotoUidAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeRealAdapter,
        AbsoluteDateTimeRealAdapter,
        DbEnumSerialNameColumnAdapter<PhotoImageType>(PhotoImageType.serializer()),
        GGLocationUidAdapter
    )

    /**
     * Seven slots, with the project and series uids before three date slots and
     * MeetingPermittedActionsAdapter last.
     */
    val meetingAdapters = Meeting.Adapter(
        MeetingUidAdapter,
        ProjectUidAdapter,
        MeetingSeriesUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        MeetingPermittedActionsAdapter
    )

    /**
     * Topic uid, owning meeting uid and two date slots.
     */
    val meetingTopicAdapters = MeetingTopic.Adapter(
        MeetingTopicUidAdapter,
        MeetingUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Item uid, owning topic uid and three date slots.
     */
    val meetingItemAdapters = MeetingItem.Adapter(
        MeetingItemUidAdapter,
        MeetingTopicUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Participant uid, meeting uid and two date slots.
     */
    val meetingParticipantAdapters = MeetingParticipant.Adapter(
        MeetingParticipantUidAdapter,
        MeetingUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * The assignee refers to both an item uid and a participant uid; distinct types keep them
     * apart.
     */
    val meetingAssigneeAdapters = MeetingAssignee.Adapter(
        MeetingAssigneeUidAdapter,
        MeetingItemUidAdapter,
        MeetingParticipantUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * PhotoTagType goes through its serializer; GGPhotoTag below builds its own adapter from the
     * same serializer.
     */
    val pgPhotoTagAdapter = PGPhotoTag.Adapter(
        DbEnumSerialNameColumnAdapter<PhotoTagType>(PhotoTagType.serializer())
    )

    /**
     * Pairs a GGPhoto uid with its own PhotoTagType adapter instance.
     */
    val ggPhotoTagAdapter = GGPhotoTag.Adapter(
        GGPhotoUidAdapter,
        DbEnumSerialNameColumnAdapter<PhotoTagType>(PhotoTagType.serializer())
    )

    /**
     * A single location uid slot.
     */
    val ggLocationAdapter = GGLocation.Adapter(
        GGLocationUidAdapter,
    )

    /**
     * LocationDocument resolves in this package, as it is not imported. It links a location uid to
     * a sheet history uid.
     */
    val locationDocumentAdapter = LocationDocument.Adapter(
        GGLocationUidAdapter,
        SheetHistoryUidAdapter,
    )

    /**
     * GeoMapEntity also resolves in this package. Its only custom column is the GeoEntityType
     * serial-name enum.
     */
    val geoMapEntityAdapter = GeoMapEntity.Adapter(
        DbEnumSerialNameColumnAdapter<GeoEntityType>(GeoEntityType.serializer())
    )

    /**
     * Manifest uid, binary uid and URN.
     */
    val viewableManifestAdapter = ViewableManifest.Adapter(
        ViewableManifestUidAdapter,
        BinaryUidAdapter,
        URNAdapter
    )

    /**
     * Scene uid and owning manifest uid.
     */
    val viewableSceneAdapter = ViewableScene.Adapter(
        ViewableSceneUidAdapter,
        ViewableManifestUidAdapter
    )

    /**
     * BinaryType is stored by constant name, like in BinaryData.
     */
    val viewableSceneBinaryAdapter = ViewableSceneBinary.Adapter(
        ViewableSceneUidAdapter,
        BinaryUidAdapter,
        EnumColumnAdapter<BinaryType>()
    )

    /**
     * Viewport uid, bubble viewable uid, URN and the shared BoundingBoxAdapter.
     */
    val viewableViewportAdapters = ViewableViewport.Adapter(
        ViewableViewportUidAdapter,
        BubbleViewableUidAdapter,
        URNAdapter,
        BoundingBoxAdapter
    )

    /**
     * OTGResource has no uid slot; its two custom columns are the resource type and hash.
     */
    val oTGResourceAdapter = OTGResource.Adapter(
        OTGResourceTypeAdapter,
        OTGResourceHashAdapter
    )

    /**
     * Same type and hash adapters as OTGResource, plus the manifest uid.
     */
    val oTGResourceAssociationAdapter = OTGResourceAssociation.Adapter(
        OTGResourceTypeAdapter,
        OTGResourceHashAdapter,
        ViewableManifestUidAdapter
    )

    /**
     * Four consecutive ListStringAdapter slots after the OxygenUid. Only the .sq column order
     * tells them apart.
     */
    val ggIssuePermissionAdapter = GGIssuePermission.Adapter(
        OxygenUidAdapter,
        ListStringAdapter,
        ListStringAdapter,
        ListStringAdapter,
        ListStringAdapter
    )

    /**
     * Six slots, with three dates between the project uid and SchedulePermittedActionsAdapter.
     */
    val scheduleAdapter = Schedule.Adapter(
        ScheduleUidAdapter,
        ProjectUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        SchedulePermittedActionsAdapter,
    )

    /**
     * Eighteen slots. FloatColumnAdapter appears third and again eighth to twelfth, each narrowing
     * REAL to Float. The last slot is a ListUidAdapter whose serializer for
     * List<ScheduleActivityCodeUid> is resolved when this object initializes.
     */
    val scheduleActivityAdapter = ScheduleActivity.Adapter(
        ScheduleActivityUidAdapter,
        DbEnumSerialNameColumnAdapter<ScheduleActivityModelType>(ScheduleActivityModelType.serializer()),
        FloatColumnAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        FloatColumnAdapter,
        FloatColumnAdapter,
        FloatColumnAdapter,
        FloatColumnAdapter,
        FloatColumnAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        ListStringAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        ListUidAdapter(serializer<List<ScheduleActivityCodeUid>>()),
    )

    /**
     * A single uid slot for ScheduleDependencies.
     */
    val scheduleDependenciesAdapter = ScheduleDependencies.Adapter(
        ScheduleDependenciesUidAdapter,
    )

    /**
     * Code uid, a string list and a date.
     */
    val scheduleActivityCodeAdapter = ScheduleActivityCode.Adapter(
        ScheduleActivityCodeUidAdapter,
        ListStringAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Reuses ScheduleActivityCodeUidAdapter for the key-value table's one custom column.
     */
    val scheduleActivityCodesKeyValueAdapter = ScheduleActivityCodesKeyValue.Adapter(
        ScheduleActivityCodeUidAdapter
    )

    /**
     * Comment uid and one date slot.
     */
    val scheduleActivityCommentAdapter = ScheduleActivityComment.Adapter(
        ScheduleActivityCommentUidAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * A single uid slot for ScheduleActivityAssignee.
     */
    val scheduleActivityAssigneeAdapter = ScheduleActivityAssignee.Adapter(
        ScheduleActivityAssigneeUidAdapter,
    )

    /**
     * Nineteen slots: the uid, three dates, a string list, eight more dates and six Float slots.
     * The two long runs of identical adapters are invisible to the compiler, so inserting a column
     * means counting against the .sq file.
     */
    val scheduleSuggestionLogAdapter = ScheduleSuggestionLog.Adapter(
        ScheduleSuggestionLogUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        ListStringAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        FloatColumnAdapter,
        FloatColumnAdapter,
        FloatColumnAdapter,
        FloatColumnAdapter,
        FloatColumnAdapter,
        FloatColumnAdapter,
    )

    /**
     * ScheduleSuggestionStatusType is handed to DbEnumNameColumnAdapter as a values() array,
     * followed by two date slots.
     */
    val scheduleSuggestionLogStatusAdapter = ScheduleSuggestionLogStatus.Adapter(
        ScheduleSuggestionStatusUidAdapter,
        DbEnumNameColumnAdapter(ScheduleSuggestionStatusType.values()),
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Eight slots, with the ScheduleWorkplanGroupMemberRole serial-name enum fourth and
     * ScheduleWorkplanPermittedActionsAdapter seventh.
     */
    val scheduleWorkplanPlanAdapter = ScheduleWorkplanPlan.Adapter(
        ScheduleWorkplanPlanUidAdapter,
        ProjectUidAdapter,
        ScheduleUidAdapter,
        DbEnumSerialNameColumnAdapter<ScheduleWorkplanGroupMemberRole>(ScheduleWorkplanGroupMemberRole.serializer()),
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        ScheduleWorkplanPermittedActionsAdapter,
        ListStringAdapter,
    )

    /**
     * Eighteen slots. ScheduleWorkplanTaskUidAdapter appears first, third and fourth for three
     * task-uid columns that can be swapped silently. The four serial-name enums are distinct
     * types, so their order is compiler-checked.
     */
    val scheduleWorkplanTaskAdapter = ScheduleWorkplanTask.Adapter(
        ScheduleWorkplanTaskUidAdapter,
        ScheduleWorkplanPlanUidAdapter,
        ScheduleWorkplanTaskUidAdapter,
        ScheduleWorkplanTaskUidAdapter,
        DbEnumSerialNameColumnAdapter<ScheduleWorkplanTaskType>(ScheduleWorkplanTaskType.serializer()),
        DbEnumSerialNameColumnAdapter<ScheduleWorkplanTaskSubType>(ScheduleWorkplanTaskSubType.serializer()),
        DbEnumSerialNameColumnAdapter<ScheduleWorkplanTaskStatus>(ScheduleWorkplanTaskStatus.serializer()),
        DbEnumSerialNameColumnAdapter<ScheduleWorkplanTaskPriority>(ScheduleWorkplanTaskPriority.serializer()),
        AbsoluteDateTimeAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        GGLocationUidAdapter,
        ScheduleWorkplanWbsUidAdapter,
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * ScheduleWorkplanWeekDay maps one enum column through its serializer.
     * ScheduleWorkplanSettingsWeekDayListAdapter maps a separate list column of week days.
     */
    val scheduleWorkplanSettingsAdapter = ScheduleWorkplanSettings.Adapter(
        ScheduleWorkplanSettingsUidAdapter,
        ProjectUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        DbEnumSerialNameColumnAdapter<ScheduleWorkplanWeekDay>(ScheduleWorkplanWeekDay.serializer()),
        ScheduleWorkplanSettingsWeekDayListAdapter,
    )

    /**
     * ScheduleWorkplanWbsUidAdapter fills the first two slots for two columns of the same uid
     * type.
     */
    val scheduleWorkplanWbsAdapter = ScheduleWorkplanWbs.Adapter(
        ScheduleWorkplanWbsUidAdapter,
        ScheduleWorkplanWbsUidAdapter,
        IntColumnAdapter,
    )

    /**
     * Only two date columns need adapters; both use RelativeDateAdapter.
     */
    val scheduleWorkplanNonWorkingDateAdapter = ScheduleWorkplanNonWorkingDate.Adapter(
        RelativeDateAdapter,
        RelativeDateAdapter,
    )

    /**
     * The plan uid sits between the handoff uid and two task-uid slots of the same type.
     */
    val scheduleWorkplanHandoffAdapter = ScheduleWorkplanHandoff.Adapter(
        ScheduleWorkplanHandoffUidAdapter,
        ScheduleWorkplanPlanUidAdapter,
        ScheduleWorkplanTaskUidAdapter,
        ScheduleWorkplanTaskUidAdapter,
    )

    /**
     * Two serial-name enums, RfiCustomAttributeTypeInternal and RfiActiveStatus, plus
     * PossibleValuesListAdapter from the rfis adapters package.
     */
    val rfiCustomAttributeAdapter = RfiCustomAttribute.Adapter(
        RfiCustomAttributeUidAdapter,
        DbEnumSerialNameColumnAdapter<RfiCustomAttributeTypeInternal>(RfiCustomAttributeTypeInternal.serializer()),
        DbEnumSerialNameColumnAdapter<RfiActiveStatus>(RfiActiveStatus.serializer()),
        PossibleValuesListAdapter
    )

    /**
     * The same five adapters as User, so both tables encode users identically, but as separate
     * instances built here.
     */
    val rfiExternalUserAdapter = RfiExternalUser.Adapter(
        UserUidAdapter,
        OxygenUidAdapter,
        CompanyUidAdapter,
        DbEnumSerialNameColumnAdapter<UserStatus>(UserStatus.serializer()),
        IxleBexUidAdapter,
    )

    /**
     * Possible-value uid and owning attribute uid.
     */
    val rfiCustomAttributePossibleValuesAdapter = RfiCustomAttributePossibleValues.Adapter(
        RfiCustomAttributePossibleValuesUidAdapter,
        RfiCustomAttributeUidAdapter,
    )

    /**
     * Four distinct uid types: selected value, attribute, RFI and possible value.
     */
    val rfiCustomAttributeSelectedValueAdapter = RfiCustomAttributeSelectedValue.Adapter(
        RfiCustomAttributeSelectedValueUidAdapter,
        RfiCustomAttributeUidAdapter,
        RfiUidAdapter,
        RfiCustomAttributePossibleValuesUidAdapter,
    )

    /**
     * Permission uid and user uid.
     */
    val ptPermissionAdapter = PTPermission.Adapter(
        PTPermissionUidAdapter,
        UserUidAdapter
    )


    /**
     * DownloadSetting and DownloadSettingOwnerType are stored by constant name via
     * EnumColumnAdapter.
     */
    val folderDocumentDownloadSettingAdapter = FolderDocumentDownloadSetting.Adapter(
        DownloadSettingOwnerUidAdapter,
        EnumColumnAdapter<DownloadSetting>(),
        EnumColumnAdapter<DownloadSettingOwnerType>()
    )

    /**
     * Belongs to the BinaryDownloadPreferenceOption table, not to BinaryDownloadOption, whose
     * adapter is the earlier legacyBinaryDownloadOptionAdapter. BinaryDownloadOptionType is stored
     * by constant name.
     */
    val binaryDownloadOptionAdapter = BinaryDownloadPreferenceOption.Adapter(
        EnumColumnAdapter<BinaryDownloadOptionType>(),
        AbsoluteDateTimeAdapter
    )


    /**
     * Four ReviewerV3ListAdapter slots, then two ListStringAdapter slots. Each run is
     * order-sensitive only through the .sq file.
     */
    val rfiTypeV3Adapter = RfiTypeV3.Adapter(
        RfiTypeUidAdapter,
        ReviewerV3ListAdapter,
        ReviewerV3ListAdapter,
        ReviewerV3ListAdapter,
        ReviewerV3ListAdapter,
        ListStringAdapter,
        ListStringAdapter
    )

    /**
     * A single folder uid slot.
     */
    val folderPermissionAdapters = FolderPermission.Adapter(
        FolderUidAdapter,
    )

    /**
     * Surface, document, document version and bubble node uids, each of a distinct type.
     */
    val pdfManifestAdapters = PdfManifest.Adapter(
        SurfaceUidAdapter,
        DocumentUidAdapter,
        DocumentVersionUidAdapter,
        BubbleNodeUidAdapter,
    )

    /**
     * SpecUidAdapter appears first and fourth, for two spec-uid columns, around two date slots.
     */
    val specsAdapters = Specs.Adapter(
        SpecUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        SpecUidAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * Search uid plus two date slots.
     */
    val specsSearchAdapters = SpecsSearch.Adapter(
        SpecSearchUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * A single uid slot; the property name ends in Adaptera as written.
     */
    val specificationSearchWordsAdaptera = SpecificationSearchWords.Adapter(
        SpecificationSearchWordUidAdapter,
    )

    /**
     * Thirteen slots, with FormSectionStatus and FormAssigneeType as values()-based enum adapters.
     * OxygenUidAdapter appears seventh and ninth to eleventh, runs the compiler cannot order.
     */
    val formSectionAdapters = FormSection.Adapter(
        FormSectionUidAdapter,
        ProjectUidAdapter,
        FormUidAdapter,
        DbEnumNameColumnAdapter(FormSectionStatus.values()),
        DbEnumNameColumnAdapter(FormAssigneeType.values()),
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        OxygenUidAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * A single form file uid slot.
     */
    val formFileAdapters = FormFile.Adapter(
        FormFileUidAdapter,
    )

    /**
     * Written fully qualified because the bare name Package, with no import, would resolve to
     * java.lang.Package from Kotlin's default JVM imports.
     */
    val packageAdapter = com.ixlebex.pgfoundation.feature.packages.project.Package.Adapter(
        PackageUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
    )

    /**
     * The association uid, package uid, a date and a document version uid.
     */
    val packageAssociationAdapter = PackageAssociation.Adapter(
        PackageAssociationUidAdapter,
        PackageUidAdapter,
        AbsoluteDateTimeAdapter,
        DocumentVersionUidAdapter
    )

    /**
     * DocumentDerivativeState gets its own values() array here, separate from the Document
     * adapter's.
     */
    val packageDocumentVersionAdapter = PackageDocumentVersion.Adapter(
        DocumentVersionUidAdapter,
        DocumentUidAdapter,
        URNAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        DbEnumNameColumnAdapter(DocumentDerivativeState.values())
    )

    /**
     * GGIssueProjectViewer resolves in this package; its one custom column is an OxygenUid.
     */
    val ggIssueProjectViewerAdapter = GGIssueProjectViewer.Adapter(
        OxygenUidAdapter
    )

    val issueStatusOrderAdapter = IssueStatusOrder.Adapter(
        DbEnumSerialNameColumnAdapter<GGIssueStatusEnum>(GGIssueStatusEnum.serializer())
    )

    /**
     * OperationUidAdapter is the same uid adapter PushOperationState uses for its first column.
     */
    val orphanDataAdapter = OrphanData.Adapter(
        OperationUidAdapter
    )

    /**
     * Nine slots, with two URNAdapter slots and two values()-based enum adapters, FileUploadStatus
     * and FileUploadFailedReason.
     */
    val uploadFileRecordAdapter = UploadFileRecord.Adapter(
        UploadFileRecordUidAdapter,
        FolderUidAdapter,
        URNAdapter,
        DocumentUidAdapter,
        URNAdapter,
        DocumentVersionUidAdapter,
        AbsoluteDateTimeAdapter,
        DbEnumNameColumnAdapter(FileUploadStatus.values()),
        DbEnumNameColumnAdapter(FileUploadFailedReason.values()),
    )

    /**
     * BooleanFlag resolves in this package, and FlagType is stored by constant name.
     */
    val booleanFlagAdapter = BooleanFlag.Adapter(EnumColumnAdapter<FlagType>())

    /**
     * Only the SVF2ViewableTypeCategory column needs an adapter, built from a fresh values()
     * array.
     */
    val documentViewableTypeAdapters = DocumentSVF2ViewableType.Adapter(
        DbEnumNameColumnAdapter(SVF2ViewableTypeCategory.values())
    )

}
