/*
 * Builds the project database and exposes its schema through two internal extensions on KClass.
 * newInstance hands a SqlDriver and one SQLDelight Adapter per table to PGProjectDatabaseImpl, and
 * returns the result as the PGProjectDatabase interface. schema returns
 * PGProjectDatabaseImpl.Schema. Neither extension reads its KClass receiver, so calling either one
 * on any class gives the same implementation. Both are internal, so code outside this module
 * cannot reach them.
 */
package com.ixlebex.pgfoundation.sqldelight.project.projectinternal

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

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
import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState

import kotlin.reflect.KClass

/**
 * Creates the database by passing the driver and then each adapter to the PGProjectDatabaseImpl
 * constructor by position, in the same order as they are declared here. A SQLDelight Adapter
 * bundles the column adapters that convert custom-typed columns to and from their stored form. The
 * generated queries for a table read and write those columns through its adapter. This function
 * only forwards the arguments, and it ignores the receiver. To add a table's adapter, add the
 * parameter here and insert the argument at the same position the constructor expects. A wrong
 * position only compiles if the neighbouring adapter types happen to match.
 */
internal fun KClass<*>.newInstance(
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
): PGProjectDatabase = PGProjectDatabaseImpl(
  driver,
  AnnotationRootAdapter,
  AssetAdapter,
  AssetCategoryAdapter,
  AssetCategoryStatusStepSetAdapter,
  AssetCustomAttributeAdapter,
  AssetCustomAttributeCategoryAdapter,
  AssetFilterAdapter,
  AssetModelSyncRecordAdapter,
  AssetStageAdapter,
  AssetStatusAdapter,
  AssetStatusStepSetAdapter,
  AssetSystemAdapter,
  AssetSystemCategoryAdapter,
  AssetSystemCategoryStatusSetAdapter,
  AssetSystemNodeAdapter,
  AssetUserPermissionAdapter,
  AttachmentAdapter,
  BinaryDataAdapter,
  BinaryDataStateAdapter,
  BinaryDownloadOptionAdapter,
  BinaryDownloadPreferenceOptionAdapter,
  BooleanFlagAdapter,
  CalibrationAdapter,
  CommentAdapter,
  CommentDraftAdapter,
  CompanyAdapter,
  CorrAttachmentAdapter,
  CorrMessageAdapter,
  CorrNonMemberAdapter,
  CorrSettingsAdapter,
  CorrThreadAdapter,
  CorrTypeAdapter,
  DocumentAdapter,
  DocumentSVF2ViewableTypeAdapter,
  DownloadSyncStateAdapter,
  FolderAdapter,
  FolderDocumentDownloadSettingAdapter,
  FolderPermissionAdapter,
  FormFileAdapter,
  FormSectionAdapter,
  GGIssueAdapter,
  GGIssueAssigneeAdapter,
  GGIssueCategoryAdapter,
  GGIssueCommentViewerAdapter,
  GGIssueCustomFieldAdapter,
  GGIssueCustomFieldDefinitionAdapter,
  GGIssueCustomFieldMappingAdapter,
  GGIssuePermissionAdapter,
  GGIssueProjectViewerAdapter,
  GGIssueTemplateAdapter,
  GGIssueTypeAdapter,
  GGIssueWatcherAdapter,
  GGLocationAdapter,
  GGPhotoAdapter,
  GGPhotoPermissionAdapter,
  GGPhotoTagAdapter,
  GGRootCauseAdapter,
  GGRootCauseCategoryAdapter,
  GGSubmittalActivityLogAdapter,
  GGSubmittalAttachmentAdapter,
  GGSubmittalCommentAdapter,
  GGSubmittalCustomResponseAdapter,
  GGSubmittalCustomTypeAdapter,
  GGSubmittalItemAdapter,
  GGSubmittalItemTypeAdapter,
  GGSubmittalResponseAdapter,
  GGSubmittalRolesAdapter,
  GGSubmittalSpecAdapter,
  GGSubmittalStatusAdapter,
  GGSubmittalStepAdapter,
  GGSubmittalTaskAdapter,
  GGSubmittalV2AttachmentAdapter,
  GGSubmittalV2ItemAdapter,
  GeoMapEntityAdapter,
  IssuePlacementAdapter,
  IssueStatusOrderAdapter,
  LayerAdapter,
  LinkAdapter,
  LocationDocumentAdapter,
  MeetingAdapter,
  MeetingAssigneeAdapter,
  MeetingItemAdapter,
  MeetingParticipantAdapter,
  MeetingTopicAdapter,
  OTGResourceAdapter,
  OTGResourceAssociationAdapter,
  OrphanDataAdapter,
  PGPhotoTagAdapter,
  PTActivityAdapter,
  PTActivityTypeAdapter,
  PTObjectAdapter,
  PTObjectTypeAdapter,
  PTPermissionAdapter,
  PTProgressLogAdapter,
  PackageAdapter,
  PackageAssociationAdapter,
  PackageDocumentVersionAdapter,
  PdfManifestAdapter,
  PhotoAdapter,
  PlacementAdapter,
  ProjectSyncBlobAdapter,
  PushOperationStateAdapter,
  RecentLocalActivityDocumentAdapter,
  RecentLocalActivitySheetAdapter,
  RecentLocalActivitySheetSearchAdapter,
  RecentLocalActivitySheetTagAdapter,
  RelationshipEntityAdapter,
  RfiCustomAttributeAdapter,
  RfiCustomAttributePossibleValuesAdapter,
  RfiCustomAttributeSelectedValueAdapter,
  RfiExternalUserAdapter,
  RfiHiddenFilesAdapter,
  RfiHiddenFilesErrorAdapter,
  RfiResponseAdapter,
  RfiSelectedCategoryAdapter,
  RfiSelectedDisciplineAdapter,
  RfiStatusOrderAdapter,
  RfiTypeV3Adapter,
  RfiUserMeAdapter,
  RfiUserRelationshipAdapter,
  RfiV3Adapter,
  RoleAdapter,
  ScheduleActivityAdapter,
  ScheduleActivityAssigneeAdapter,
  ScheduleActivityCodeAdapter,
  ScheduleActivityCodesKeyValueAdapter,
  ScheduleActivityCommentAdapter,
  ScheduleAdapter,
  ScheduleDependenciesAdapter,
  ScheduleSuggestionLogAdapter,
  ScheduleSuggestionLogStatusAdapter,
  ScheduleWorkplanHandoffAdapter,
  ScheduleWorkplanNonWorkingDateAdapter,
  ScheduleWorkplanPlanAdapter,
  ScheduleWorkplanSettingsAdapter,
  ScheduleWorkplanTaskAdapter,
  ScheduleWorkplanWbsAdapter,
  SheetAdapter,
  SheetCollectionAdapter,
  SheetCollectionFavoriteAdapter,
  SheetFavoriteAdapter,
  SheetHistoryAdapter,
  SheetTagAdapter,
  SheetTextAdapter,
  SpecificationSearchWordsAdapter,
  SpecsAdapter,
  SpecsSearchAdapter,
  SubmittalFileGroupAdapter,
  SubmittalItemAdapter,
  SubmittalPackageAdapter,
  SubmittalReviewAdapter,
  SubmittalReviewResponseAdapter,
  SurfaceAdapter,
  TaskRootCauseAdapter,
  TaskRootCauseCategoryAdapter,
  UploadFileRecordAdapter,
  UserAdapter,
  UserOrGroupAssociationAdapter,
  UserRoleAdapter,
  VersionSetAdapter,
  ViewableManifestAdapter,
  ViewableSceneAdapter,
  ViewableSceneBinaryAdapter,
  ViewableViewportAdapter,
)

/**
 * Returns the implementation's Schema object no matter which class is the receiver. The
 * QueryResult.Value<Unit> type argument means the schema's create and migrate operations return
 * their result directly, not as a suspending QueryResult.AsyncValue. A driver that works with this
 * schema must therefore run synchronously.
 */
internal val KClass<*>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema
