/*
 * Builds the project-level SQLDelight database object. The PGProjectDatabase interface joins the
 * feature-level database interfaces with Transacter, exposes one Queries object per statement
 * group and redeclares the two transaction entry points. Its companion provides the schema and an
 * internal factory. Control runs from createProjectDatabase, which reads every table adapter from
 * DBAdapters, into the companion's invoke, which passes the driver and adapters unchanged to
 * newInstance to get the concrete object. Nothing here opens, creates or migrates tables, so the
 * driver must already point at a store whose tables match Schema before any query runs.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecord
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationship
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSet
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocument
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearch
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTag
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWords
import com.ixlebex.pgfoundation.feature.specs.project.Specs
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearch
import com.ixlebex.pgfoundation.sqldelight.project.projectinternal.newInstance
import com.ixlebex.pgfoundation.sqldelight.project.projectinternal.schema
import com.ixlebex.pgfoundation.sqldelight.AppDBCreation

/**
 * Extends Transacter and 22 feature-level interfaces that all have the simple name
 * PGProjectDatabase. The one object returned by createProjectDatabase can therefore be handed to
 * code that only knows its own feature's view, while every view works on the same driver and
 * transaction scope. The supertypes are written fully qualified because their simple name is the
 * same as this interface's own name, so they cannot be imported here without a clash. A feature
 * interface added to this list also becomes a supertype of whatever newInstance returns.
 */
interface PGProjectDatabase : app.cash.sqldelight.Transacter,
                                       com.ixlebex.pgfoundation.feature.annotations.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.assets.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.binarydata.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.comments.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.correspondence.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.documents.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.issues.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.meetings.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.photos.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.attachments.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.progresstracking.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.rfis.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.schedules.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.specs.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.sheets.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.submittals.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.sync.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.viewables.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.viewpoints.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.packages.project.PGProjectDatabase,
                                       com.ixlebex.pgfoundation.feature.forms.project.PGProjectDatabase {
  // Each query property from here down to viewableCompositeQueries is an abstract val that the
  // object returned by newInstance fills in. Statements called through any of them run on the
  // driver given to invoke. A call made inside transaction or transactionWithResult on this
  // database therefore takes part in that transaction instead of committing on its own.
  val annotationCompositeQueries: AnnotationCompositeQueries

  val assetCompositeQueries: AssetCompositeQueries

  val assetCountsQueries: AssetCountsQueries

  val assetFTSListsQueries: AssetFTSListsQueries

  val assetListsQueries: AssetListsQueries

  val assetWithSystemsCountsQueries: AssetWithSystemsCountsQueries

  val assetWithSystemsListsQueries: AssetWithSystemsListsQueries

  val binaryDataCompositeQueries: BinaryDataCompositeQueries

  val blobQueries: BlobQueries

  val documentCompositeQueries: DocumentCompositeQueries

  val downloadSyncStateQueries: DownloadSyncStateQueries

  val featureFlagsQueries: FeatureFlagsQueries

  val gGIssueCompositeQueries: GGIssueCompositeQueries

  val gGIssueProjectViewerQueries: GGIssueProjectViewerQueries

  val gGSubmittalCompositeQueries: GGSubmittalCompositeQueries

  val geoMapEntityQueries: GeoMapEntityQueries

  val issueStatusOrderQueries: IssueStatusOrderQueries

  val locationDocumentQueries: LocationDocumentQueries

  val migrationQueries: MigrationQueries

  val packageCompositeQueries: PackageCompositeQueries

  val photoCompositeQueries: PhotoCompositeQueries

  val progressTrackingCompositeQueries: ProgressTrackingCompositeQueries

  val pushOperationStateQueries: PushOperationStateQueries

  val rfiCompositeQueries: RfiCompositeQueries

  val sheetCompositeQueries: SheetCompositeQueries

  val specsCompositeQueries: SpecsCompositeQueries

  val unreadCommentsCountQueries: UnreadCommentsCountQueries

  val userCompositeQueries: UserCompositeQueries

  // This is the last of 29 query properties. Because all of them are abstract vals with no body,
  // any other implementation of this interface, a test double included, has to supply each one.
  val viewableCompositeQueries: ViewableCompositeQueries

  // Runs body inside a transaction on this database's driver. It commits when body returns
  // normally; an exception thrown from body rolls the work back and then reaches the caller. When
  // noEnclosing is false, a call made while another transaction is open joins that outer
  // transaction, and nothing commits until the outer one ends. When it is true, the same situation
  // fails with IllegalStateException instead of nesting. An override cannot restate a default
  // value, so callers who omit noEnclosing get the default that Transacter declares.
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit): Unit

  // Follows the same commit, rollback and nesting rules as transaction, but hands back whatever
  // bodyWithReturnValue evaluates to once the transaction commits. For example, a row count read
  // inside the block comes back as R. Calling rollback with a value inside the block ends it
  // early, undoes its writes and returns that value. If the block throws, no value is returned,
  // and the rollback happens before the exception propagates.
  override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturnValue: TransactionWithReturn<R>.() -> R): R

  // Holds the static entry points. Both of them delegate to extensions on PGProjectDatabase::class
  // that are imported from projectinternal, so this object keeps no state of its own.
  companion object {
    /**
     * A getter with no backing field, so each read calls the schema extension again instead of
     * storing its result here. The QueryResult.Value type argument marks the schema as
     * synchronous: the results of its create and migrate calls are available as soon as those
     * calls return, unlike a schema typed with QueryResult.AsyncValue.
     */
    val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * Internal, so code outside this module reaches it only through createProjectDatabase. It does
     * no checking and has no defaults: every adapter is required and is passed straight to
     * newInstance in the same position. The parameters are sorted by name in plain character
     * order, with capitals before lowercase letters. That is why GeoMapEntityAdapter comes after
     * every GG-prefixed name, since G sorts before e, and why OrphanDataAdapter follows
     * OTGResourceAssociationAdapter, since T sorts before r. Callers must supply the arguments in
     * this same order.
     */
    internal operator fun invoke(driver: SqlDriver,
        AnnotationRootAdapter: com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRoot.Adapter,
        AssetAdapter: com.ixlebex.pgfoundation.feature.assets.project.Asset.Adapter,
        AssetCategoryAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetCategory.Adapter,
        AssetCategoryStatusStepSetAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryStatusStepSet.Adapter,
        AssetCustomAttributeAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttribute.Adapter,
        AssetCustomAttributeCategoryAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategory.Adapter,
        AssetFilterAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetFilter.Adapter,
        AssetModelSyncRecordAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecord.Adapter,
        AssetStageAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetStage.Adapter,
        AssetStatusAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetStatus.Adapter,
        AssetStatusStepSetAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetStatusStepSet.Adapter,
        AssetSystemAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetSystem.Adapter,
        AssetSystemCategoryAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategory.Adapter,
        AssetSystemCategoryStatusSetAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSet.Adapter,
        AssetSystemNodeAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNode.Adapter,
        AssetUserPermissionAdapter: com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermission.Adapter,
        AttachmentAdapter: com.ixlebex.pgfoundation.feature.attachments.project.Attachment.Adapter,
        BinaryDataAdapter: com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData.Adapter,
        BinaryDataStateAdapter: com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState.Adapter,
        BinaryDownloadOptionAdapter: com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadOption.Adapter,
        BinaryDownloadPreferenceOptionAdapter: com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadPreferenceOption.Adapter,
        BooleanFlagAdapter: BooleanFlag.Adapter,
        CalibrationAdapter: com.ixlebex.pgfoundation.feature.annotations.project.Calibration.Adapter,
        CommentAdapter: com.ixlebex.pgfoundation.feature.comments.project.Comment.Adapter,
        CommentDraftAdapter: com.ixlebex.pgfoundation.feature.comments.project.CommentDraft.Adapter,
        CompanyAdapter: com.ixlebex.pgfoundation.feature.misc.project.Company.Adapter,
        CorrAttachmentAdapter: com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachment.Adapter,
        CorrMessageAdapter: com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage.Adapter,
        CorrNonMemberAdapter: com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMember.Adapter,
        CorrSettingsAdapter: com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettings.Adapter,
        CorrThreadAdapter: com.ixlebex.pgfoundation.feature.correspondence.project.CorrThread.Adapter,
        CorrTypeAdapter: com.ixlebex.pgfoundation.feature.correspondence.project.CorrType.Adapter,
        DocumentAdapter: com.ixlebex.pgfoundation.feature.documents.project.Document.Adapter,
        DocumentSVF2ViewableTypeAdapter: com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableType.Adapter,
        DownloadSyncStateAdapter: DownloadSyncState.Adapter,
        FolderAdapter: com.ixlebex.pgfoundation.feature.documents.project.Folder.Adapter,
        FolderDocumentDownloadSettingAdapter: com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSetting.Adapter,
        FolderPermissionAdapter: com.ixlebex.pgfoundation.feature.documents.project.FolderPermission.Adapter,
        FormFileAdapter: com.ixlebex.pgfoundation.feature.forms.project.FormFile.Adapter,
        FormSectionAdapter: com.ixlebex.pgfoundation.feature.forms.project.FormSection.Adapter,
        GGIssueAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGIssue.Adapter,
        GGIssueAssigneeAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssignee.Adapter,
        GGIssueCategoryAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategory.Adapter,
        GGIssueCommentViewerAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewer.Adapter,
        GGIssueCustomFieldAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomField.Adapter,
        GGIssueCustomFieldDefinitionAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinition.Adapter,
        GGIssueCustomFieldMappingAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMapping.Adapter,
        GGIssuePermissionAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermission.Adapter,
        GGIssueProjectViewerAdapter: GGIssueProjectViewer.Adapter,
        GGIssueTemplateAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplate.Adapter,
        GGIssueTypeAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGIssueType.Adapter,
        GGIssueWatcherAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatcher.Adapter,
        GGLocationAdapter: GGLocation.Adapter,
        GGPhotoAdapter: com.ixlebex.pgfoundation.feature.photos.project.GGPhoto.Adapter,
        GGPhotoPermissionAdapter: com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermission.Adapter,
        GGPhotoTagAdapter: com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag.Adapter,
        GGRootCauseAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGRootCause.Adapter,
        GGRootCauseCategoryAdapter: com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategory.Adapter,
        GGSubmittalActivityLogAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLog.Adapter,
        GGSubmittalAttachmentAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachment.Adapter,
        GGSubmittalCommentAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalComment.Adapter,
        GGSubmittalCustomResponseAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponse.Adapter,
        GGSubmittalCustomTypeAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomType.Adapter,
        GGSubmittalItemAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItem.Adapter,
        GGSubmittalItemTypeAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemType.Adapter,
        GGSubmittalResponseAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponse.Adapter,
        GGSubmittalRolesAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRoles.Adapter,
        GGSubmittalSpecAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpec.Adapter,
        GGSubmittalStatusAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatus.Adapter,
        GGSubmittalStepAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStep.Adapter,
        GGSubmittalTaskAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTask.Adapter,
        GGSubmittalV2AttachmentAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Attachment.Adapter,
        GGSubmittalV2ItemAdapter: com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Item.Adapter,
        GeoMapEntityAdapter: GeoMapEntity.Adapter,
        IssuePlacementAdapter: com.ixlebex.pgfoundation.feature.issues.project.IssuePlacement.Adapter,
        IssueStatusOrderAdapter: IssueStatusOrder.Adapter,
        LayerAdapter: com.ixlebex.pgfoundation.feature.annotations.project.Layer.Adapter,
        LinkAdapter: com.ixlebex.pgfoundation.feature.annotations.project.Link.Adapter,
        LocationDocumentAdapter: LocationDocument.Adapter,
        MeetingAdapter: com.ixlebex.pgfoundation.feature.meetings.project.Meeting.Adapter,
        MeetingAssigneeAdapter: com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssignee.Adapter,
        MeetingItemAdapter: com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem.Adapter,
        MeetingParticipantAdapter: com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant.Adapter,
        MeetingTopicAdapter: com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic.Adapter,
        OTGResourceAdapter: com.ixlebex.pgfoundation.feature.viewables.project.OTGResource.Adapter,
        OTGResourceAssociationAdapter: com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceAssociation.Adapter,
        OrphanDataAdapter: com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData.Adapter,
        PGPhotoTagAdapter: com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag.Adapter,
        PTActivityAdapter: com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivity.Adapter,
        PTActivityTypeAdapter: com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityType.Adapter,
        PTObjectAdapter: com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject.Adapter,
        PTObjectTypeAdapter: com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectType.Adapter,
        PTPermissionAdapter: com.ixlebex.pgfoundation.feature.progresstracking.project.PTPermission.Adapter,
        PTProgressLogAdapter: com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog.Adapter,
        PackageAdapter: com.ixlebex.pgfoundation.feature.packages.project.Package.Adapter,
        PackageAssociationAdapter: com.ixlebex.pgfoundation.feature.packages.project.PackageAssociation.Adapter,
        PackageDocumentVersionAdapter: com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersion.Adapter,
        PdfManifestAdapter: com.ixlebex.pgfoundation.feature.annotations.project.PdfManifest.Adapter,
        PhotoAdapter: com.ixlebex.pgfoundation.feature.photos.project.Photo.Adapter,
        PlacementAdapter: com.ixlebex.pgfoundation.feature.annotations.project.Placement.Adapter,
        ProjectSyncBlobAdapter: com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob.Adapter,
        PushOperationStateAdapter: PushOperationState.Adapter,
        RecentLocalActivityDocumentAdapter: RecentLocalActivityDocument.Adapter,
        RecentLocalActivitySheetAdapter: com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheet.Adapter,
        RecentLocalActivitySheetSearchAdapter: RecentLocalActivitySheetSearch.Adapter,
        RecentLocalActivitySheetTagAdapter: RecentLocalActivitySheetTag.Adapter,
        RelationshipEntityAdapter: com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity.Adapter,
        RfiCustomAttributeAdapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttribute.Adapter,
        RfiCustomAttributePossibleValuesAdapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValues.Adapter,
        RfiCustomAttributeSelectedValueAdapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValue.Adapter,
        RfiExternalUserAdapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUser.Adapter,
        RfiHiddenFilesAdapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFiles.Adapter,
        RfiHiddenFilesErrorAdapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesError.Adapter,
        RfiResponseAdapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse.Adapter,
        RfiSelectedCategoryAdapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategory.Adapter,
        RfiSelectedDisciplineAdapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDiscipline.Adapter,
        RfiStatusOrderAdapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiStatusOrder.Adapter,
        RfiTypeV3Adapter: RfiTypeV3.Adapter,
        RfiUserMeAdapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMe.Adapter,
        RfiUserRelationshipAdapter: RfiUserRelationship.Adapter,
        RfiV3Adapter: com.ixlebex.pgfoundation.feature.rfis.project.RfiV3.Adapter,
        RoleAdapter: com.ixlebex.pgfoundation.feature.misc.project.Role.Adapter,
        ScheduleActivityAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivity.Adapter,
        ScheduleActivityAssigneeAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssignee.Adapter,
        ScheduleActivityCodeAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCode.Adapter,
        ScheduleActivityCodesKeyValueAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValue.Adapter,
        ScheduleActivityCommentAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityComment.Adapter,
        ScheduleAdapter: com.ixlebex.pgfoundation.feature.schedules.project.Schedule.Adapter,
        ScheduleDependenciesAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependencies.Adapter,
        ScheduleSuggestionLogAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLog.Adapter,
        ScheduleSuggestionLogStatusAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLogStatus.Adapter,
        ScheduleWorkplanHandoffAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoff.Adapter,
        ScheduleWorkplanNonWorkingDateAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDate.Adapter,
        ScheduleWorkplanPlanAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlan.Adapter,
        ScheduleWorkplanSettingsAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettings.Adapter,
        ScheduleWorkplanTaskAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTask.Adapter,
        ScheduleWorkplanWbsAdapter: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbs.Adapter,
        SheetAdapter: com.ixlebex.pgfoundation.feature.sheets.project.Sheet.Adapter,
        SheetCollectionAdapter: com.ixlebex.pgfoundation.feature.sheets.project.SheetCollection.Adapter,
        SheetCollectionFavoriteAdapter: com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavorite.Adapter,
        SheetFavoriteAdapter: com.ixlebex.pgfoundation.feature.sheets.project.SheetFavorite.Adapter,
        SheetHistoryAdapter: com.ixlebex.pgfoundation.feature.sheets.project.SheetHistory.Adapter,
        SheetTagAdapter: com.ixlebex.pgfoundation.feature.sheets.project.SheetTag.Adapter,
        SheetTextAdapter: com.ixlebex.pgfoundation.feature.sheets.project.SheetText.Adapter,
        SpecificationSearchWordsAdapter: SpecificationSearchWords.Adapter,
        SpecsAdapter: Specs.Adapter,
        SpecsSearchAdapter: SpecsSearch.Adapter,
        SubmittalFileGroupAdapter: com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroup.Adapter,
        SubmittalItemAdapter: com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItem.Adapter,
        SubmittalPackageAdapter: com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackage.Adapter,
        SubmittalReviewAdapter: com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReview.Adapter,
        SubmittalReviewResponseAdapter: com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponse.Adapter,
        SurfaceAdapter: com.ixlebex.pgfoundation.feature.annotations.project.Surface.Adapter,
        TaskRootCauseAdapter: com.ixlebex.pgfoundation.feature.issues.project.TaskRootCause.Adapter,
        TaskRootCauseCategoryAdapter: com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategory.Adapter,
        UploadFileRecordAdapter: UploadFileRecord.Adapter,
        UserAdapter: com.ixlebex.pgfoundation.feature.misc.project.User.Adapter,
        UserOrGroupAssociationAdapter: com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation.Adapter,
        UserRoleAdapter: com.ixlebex.pgfoundation.feature.misc.project.UserRole.Adapter,
        VersionSetAdapter: VersionSet.Adapter,
        ViewableManifestAdapter: com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifest.Adapter,
        ViewableSceneAdapter: com.ixlebex.pgfoundation.feature.viewables.project.ViewableScene.Adapter,
        ViewableSceneBinaryAdapter: com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneBinary.Adapter,
        ViewableViewportAdapter: com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewport.Adapter):
        com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase = PGProjectDatabase::class.newInstance(driver,
        AnnotationRootAdapter, AssetAdapter, AssetCategoryAdapter, AssetCategoryStatusStepSetAdapter,
        AssetCustomAttributeAdapter, AssetCustomAttributeCategoryAdapter, AssetFilterAdapter,
        AssetModelSyncRecordAdapter, AssetStageAdapter, AssetStatusAdapter, AssetStatusStepSetAdapter,
        AssetSystemAdapter, AssetSystemCategoryAdapter, AssetSystemCategoryStatusSetAdapter, AssetSystemNodeAdapter,
        AssetUserPermissionAdapter, AttachmentAdapter, BinaryDataAdapter, BinaryDataStateAdapter,
        BinaryDownloadOptionAdapter, BinaryDownloadPreferenceOptionAdapter, BooleanFlagAdapter, CalibrationAdapter,
        CommentAdapter, CommentDraftAdapter, CompanyAdapter, CorrAttachmentAdapter, CorrMessageAdapter,
        CorrNonMemberAdapter, CorrSettingsAdapter, CorrThreadAdapter, CorrTypeAdapter, DocumentAdapter,
        DocumentSVF2ViewableTypeAdapter, DownloadSyncStateAdapter, FolderAdapter, FolderDocumentDownloadSettingAdapter,
        FolderPermissionAdapter, FormFileAdapter, FormSectionAdapter, GGIssueAdapter, GGIssueAssigneeAdapter,
        GGIssueCategoryAdapter, GGIssueCommentViewerAdapter, GGIssueCustomFieldAdapter,
        GGIssueCustomFieldDefinitionAdapter, GGIssueCustomFieldMappingAdapter, GGIssuePermissionAdapter,
        GGIssueProjectViewerAdapter, GGIssueTemplateAdapter, GGIssueTypeAdapter, GGIssueWatcherAdapter,
        GGLocationAdapter, GGPhotoAdapter, GGPhotoPermissionAdapter, GGPhotoTagAdapter, GGRootCauseAdapter,
        GGRootCauseCategoryAdapter, GGSubmittalActivityLogAdapter, GGSubmittalAttachmentAdapter,
        GGSubmittalCommentAdapter, GGSubmittalCustomResponseAdapter, GGSubmittalCustomTypeAdapter,
        GGSubmittalItemAdapter, GGSubmittalItemTypeAdapter, GGSubmittalResponseAdapter, GGSubmittalRolesAdapter,
        GGSubmittalSpecAdapter, GGSubmittalStatusAdapter, GGSubmittalStepAdapter, GGSubmittalTaskAdapter,
        GGSubmittalV2AttachmentAdapter, GGSubmittalV2ItemAdapter, GeoMapEntityAdapter, IssuePlacementAdapter,
        IssueStatusOrderAdapter, LayerAdapter, LinkAdapter, LocationDocumentAdapter, MeetingAdapter,
        MeetingAssigneeAdapter, MeetingItemAdapter, MeetingParticipantAdapter, MeetingTopicAdapter,
        OTGResourceAdapter, OTGResourceAssociationAdapter, OrphanDataAdapter, PGPhotoTagAdapter, PTActivityAdapter,
        PTActivityTypeAdapter, PTObjectAdapter, PTObjectTypeAdapter, PTPermissionAdapter, PTProgressLogAdapter,
        PackageAdapter, PackageAssociationAdapter, PackageDocumentVersionAdapter, PdfManifestAdapter, PhotoAdapter,
        PlacementAdapter, ProjectSyncBlobAdapter, PushOperationStateAdapter, RecentLocalActivityDocumentAdapter,
        RecentLocalActivitySheetAdapter, RecentLocalActivitySheetSearchAdapter, RecentLocalActivitySheetTagAdapter,
        RelationshipEntityAdapter, RfiCustomAttributeAdapter, RfiCustomAttributePossibleValuesAdapter,
        RfiCustomAttributeSelectedValueAdapter, RfiExternalUserAdapter, RfiHiddenFilesAdapter,
        RfiHiddenFilesErrorAdapter, RfiResponseAdapter, RfiSelectedCategoryAdapter, RfiSelectedDisciplineAdapter,
        RfiStatusOrderAdapter, RfiTypeV3Adapter, RfiUserMeAdapter, RfiUserRelationshipAdapter, RfiV3Adapter,
        RoleAdapter, ScheduleActivityAdapter, ScheduleActivityAssigneeAdapter, ScheduleActivityCodeAdapter,
        ScheduleActivityCodesKeyValueAdapter, ScheduleActivityCommentAdapter, ScheduleAdapter,
        ScheduleDependenciesAdapter, ScheduleSuggestionLogAdapter, ScheduleSuggestionLogStatusAdapter,
        ScheduleWorkplanHandoffAdapter, ScheduleWorkplanNonWorkingDateAdapter, ScheduleWorkplanPlanAdapter,
        ScheduleWorkplanSettingsAdapter, ScheduleWorkplanTaskAdapter, ScheduleWorkplanWbsAdapter, SheetAdapter,
        SheetCollectionAdapter, SheetCollectionFavoriteAdapter, SheetFavoriteAdapter, SheetHistoryAdapter,
        SheetTagAdapter, SheetTextAdapter, SpecificationSearchWordsAdapter, SpecsAdapter, SpecsSearchAdapter,
        SubmittalFileGroupAdapter, SubmittalItemAdapter, SubmittalPackageAdapter, SubmittalReviewAdapter,
        SubmittalReviewResponseAdapter, SurfaceAdapter, TaskRootCauseAdapter, TaskRootCauseCategoryAdapter,
        UploadFileRecordAdapter, UserAdapter, UserOrGroupAssociationAdapter, UserRoleAdapter, VersionSetAdapter,
        ViewableManifestAdapter, ViewableSceneAdapter, ViewableSceneBinaryAdapter, ViewableViewportAdapter)
  }
}

/**
 * The AppDBCreation receiver only scopes this function; the body never uses it. The body reads
 * each adapter from DBAdapters, then calls invoke with dbDriver first and the adapters after it.
 * It caches nothing, so every call goes through invoke again and returns whatever newInstance
 * builds for that driver.
 */
fun AppDBCreation.createProjectDatabase(dbDriver: SqlDriver): PGProjectDatabase {
    // These locals only copy DBAdapters properties into shorter names. The order of these reads
    // has no bearing on the call at the end, which follows invoke's parameter order. Each
    // parameter of invoke has its own Adapter type, so putting a value in the wrong position stops
    // compilation instead of pairing a table with another table's column adapters.
    val assetAdapters = DBAdapters.assetAdapters
    val assetCategoryAdapters = DBAdapters.assetCategoryAdapters
    val assetSystemAdapters = DBAdapters.assetSystemAdapters
    val assetSystemNodeAdapters = DBAdapters.assetSystemNodeAdapters
    // This value goes into the AssetSystemCategoryAdapter parameter. Its plural local name does
    // not match that parameter's name.
    val assetSystemCategoriesAdapter = DBAdapters.assetSystemCategoriesAdapter
    val assetSystemCategoryStatusSetAdapter = DBAdapters.assetSystemCategoryStatusSetAdapter
    val assetCategoryStatusStepSetAdapter = DBAdapters.assetCategoryStatusStepSetAdapter
    val assetCustomAttributeAdapters = DBAdapters.assetCustomAttributeAdapters
    val assetCustomAttributeCategoryAdapter = DBAdapters.assetCustomAttributeCategoryAdapter
    val assetStatusAdapters = DBAdapters.assetStatusAdapters
    val assetStatusStepSetAdapter = DBAdapters.assetStatusStepSetAdapter
    // This value goes into the AssetUserPermissionAdapter parameter. In the call it comes right
    // after assetSystemNodeAdapters, because AssetUserPermission sorts after AssetSystemNode.
    val assetPermissionAdapters = DBAdapters.assetPermissionAdapters
    val assetStageAdapters = DBAdapters.assetStageAdapters
    // This value goes into the AttachmentAdapter parameter, which follows all the Asset
    // parameters.
    val attachmentsAddapter = DBAdapters.attachmentsAddapter
    val binaryDataAdapter = DBAdapters.binaryDataAdapter
    val binaryDataStateAdapter = DBAdapters.binaryDataStateAdapter
    // Although its name matches the BinaryDownloadOptionAdapter parameter, this value goes into
    // the BinaryDownloadPreferenceOptionAdapter parameter. The BinaryDownloadOptionAdapter
    // parameter receives legacyBinaryDownloadOptionAdapter instead. Renaming either local to fit
    // the parameter names would not change which property of DBAdapters feeds which table.
    val binaryDownloadOptionAdapter = DBAdapters.binaryDownloadOptionAdapter
    val calibrationAdapter = DBAdapters.calibrationAdapter
    val commentAdapters = DBAdapters.commentAdapters
    val commentDraftAdapter = DBAdapters.commentDraftAdapter
    val companyAdapter = DBAdapters.companyAdapter
    val corrThreadAdapter = DBAdapters.corrThreadAdapter
    val corrMessageAdapter = DBAdapters.corrMessageAdapter
    val corrAttachmentAdapter = DBAdapters.corrAttachmentAdapter
    val corrSettingsAdapter = DBAdapters.corrSettingsAdapter
    // This value goes into the CorrTypeAdapter parameter, the last of the Corr group in the call.
    val corrTypesAdapter = DBAdapters.corrTypesAdapter
    // This value goes into the CorrNonMemberAdapter parameter. In the call it is passed before
    // corrSettingsAdapter and corrThreadAdapter, because NonMember sorts before Settings and
    // Thread.
    val corrNonMembersAdapter = DBAdapters.corrNonMembersAdapter
    // The DocumentSVF2ViewableTypeAdapter parameter that follows this one gets no local. The call
    // reads DBAdapters.documentViewableTypeAdapters directly in its argument list.
    val documentAdapters = DBAdapters.documentAdapters
    val downloadSyncStateAdapters = DBAdapters.downloadSyncStateAdapters
    val folderAdapters = DBAdapters.folderAdapters
    val ggIssueAdapter = DBAdapters.ggIssueAdapter
    val ggIssueCategoryAdapter = DBAdapters.ggIssueCategoryAdapter
    val ggIssueCustomFieldDefinitionAdapter = DBAdapters.ggIssueCustomFieldDefinitionAdapter
    val ggIssueCustomFieldMappingAdapter = DBAdapters.ggIssueCustomFieldMappingAdapter
    val ggIssueTypeAdapter = DBAdapters.ggIssueTypeAdapter
    // The local drops the Adapter suffix and is read from the differently cased
    // gGIssueCommentViewer. It goes into the GGIssueCommentViewerAdapter parameter.
    val ggIssueCommentViewer = DBAdapters.gGIssueCommentViewer
    val ggIssueTemplateAdapter = DBAdapters.ggIssueTemplateAdapter
    val meetingAdapters = DBAdapters.meetingAdapters
    val meetingItemAdapters = DBAdapters.meetingItemAdapters
    val meetingTopicAdapters = DBAdapters.meetingTopicAdapters
    val meetingParticipantAdapters = DBAdapters.meetingParticipantAdapters
    val meetingAssigneeAdapters = DBAdapters.meetingAssigneeAdapters
    val ggRootCauseAdapter = DBAdapters.ggRootCauseAdapter
    val ggRootCauseCategoryAdapter = DBAdapters.ggRootCauseCategoryAdapter
    // Read from DBAdapters.gGSubmittalActivityLogAdapter, the differently cased property name, and
    // passed as GGSubmittalActivityLogAdapter, the first parameter of the GGSubmittal group.
    val ggSubmittalActivityLogAdapter = DBAdapters.gGSubmittalActivityLogAdapter
    val ggSubmittalAttachmentAdapter = DBAdapters.ggSubmittalAttachmentAdapter
    val ggSubmittalCommentAdapter = DBAdapters.ggSubmittalCommentAdapter
    // This value and the next one have no Adapter suffix. They go into
    // GGSubmittalCustomResponseAdapter and GGSubmittalCustomTypeAdapter, in that order, because
    // Response sorts before Type.
    val ggSubmittalCustomResponse = DBAdapters.ggSubmittalCustomResponse
    val ggSubmittalCustomType = DBAdapters.ggSubmittalCustomType
    val ggSubmittalItemAdapter = DBAdapters.ggSubmittalItemAdapter
    val ggSubmittalItemTypeAdapter = DBAdapters.ggSubmittalItemTypeAdapter
    val ggSubmittalResponseAdapter = DBAdapters.ggSubmittalResponseAdapter
    val ggSubmittalSpecAdapter = DBAdapters.ggSubmittalSpecAdapter
    val ggSubmittalRolesAdapter = DBAdapters.ggSubmittalRolesAdapter
    val ggSubmittalStatusAdapter = DBAdapters.ggSubmittalStatusAdapter
    val ggSubmittalStepAdapter = DBAdapters.ggSubmittalStepAdapter
    val ggSubmittalTaskAdapter = DBAdapters.ggSubmittalTaskAdapter
    val ggSubmittalV2AttachmentAdapter = DBAdapters.ggSubmittalV2AttachmentAdapter
    // Goes into the GGSubmittalV2ItemAdapter parameter. The local puts V2 after Item, but the
    // parameter puts it before, so this value comes last in the submittal group, after
    // ggSubmittalV2AttachmentAdapter.
    val ggSubmittalItemV2Adapter = DBAdapters.ggSubmittalItemV2Adapter
    val layerAdapters = DBAdapters.layerAdapters
    val linkAdapters = DBAdapters.linkAdapters
    val ptActivityAdapter = DBAdapters.ptActivityAdapter
    val ptActivityTypeAdapter = DBAdapters.ptActivityTypeAdapter
    val ptObjectAdapter = DBAdapters.ptObjectAdapter
    val ptObjectTypeAdapter = DBAdapters.ptObjectTypeAdapter
    val ptProgressLogAdapter = DBAdapters.ptProgressLogAdapter
    val photoAdapters = DBAdapters.photoAdapters
    val ggPhotoPermissionAdapter = DBAdapters.ggPhotoPermissionAdapter
    val pushOperationStateAdapters = DBAdapters.pushOperationStateAdapters
    val recentLocalActivityDocumentAdapter = DBAdapters.recentLocalActivityDocumentAdapter
    val recentLocalActivitySheetAdapter = DBAdapters.recentLocalActivitySheetAdapter
    val recentLocalActivitySheetSearchAdapter = DBAdapters.recentLocalActivitySheetSearchAdapter
    val recentLocalActivitySheetTagAdapter = DBAdapters.recentLocalActivitySheetTagAdapter
    // This value goes into the RelationshipEntityAdapter parameter, between the
    // RecentLocalActivity parameters and the Rfi parameters.
    val relationshipAdapter = DBAdapters.relationshipAdapter
    val rfiV3Adapter = DBAdapters.rfiV3Adapter
    // This value goes into the RfiSelectedCategoryAdapter parameter. In the call it comes after
    // rfiResponseAdapter, not beside rfiV3Adapter.
    val rfiCategoryAdapter = DBAdapters.rfiCategoryAdapter
    // This value goes into the RfiSelectedDisciplineAdapter parameter, directly after the category
    // value.
    val rfiDisciplinesAdapter = DBAdapters.rfiDisciplinesAdapter
    val rfiUserMeAdapter = DBAdapters.rfiUserMeAdapter
    val roleAdapter = DBAdapters.roleAdapter
    val sheetAdapters = DBAdapters.sheetAdapters
    val sheetFavoriteAdapters = DBAdapters.sheetFavoriteAdapters
    val sheetHistoryAdapters = DBAdapters.sheetHistoryAdapters
    val sheetTagAdapters = DBAdapters.sheetTagAdapters
    val sheetTextAdapters = DBAdapters.sheetTextAdapters
    val sheetCollectionAdapter = DBAdapters.sheetCollectionAdapter
    val sheetCollectionFavoriteAdapter = DBAdapters.sheetCollectionFavoriteAdapter
    val submittalFileGroupAdapters = DBAdapters.submittalFileGroupAdapters
    val submittalItemAdapters = DBAdapters.submittalItemAdapters
    val submittalPackageAdapters = DBAdapters.submittalPackageAdapters
    val submittalReviewAdapters = DBAdapters.submittalReviewAdapters
    val submittalReviewResponseAdapters = DBAdapters.submittalReviewResponseAdapters
    val surfaceAdapters = DBAdapters.surfaceAdapters
    val taskRootCauseAdapters = DBAdapters.taskRootCauseAdapters
    val taskRootCauseCategoryAdapters = DBAdapters.taskRootCauseCategoryAdapters
    val userAdapters = DBAdapters.userAdapters
    val userOrGroupAssociationAdapters = DBAdapters.userOrGroupAssociationAdapters
    val userRoleAdapters = DBAdapters.userRoleAdapters
    val versionSetAdapters = DBAdapters.versionSetAdapters
    val ggPhotoAdapter = DBAdapters.ggPhotoAdapter
    val rfiStatusOrderAdapter = DBAdapters.rfiStatusOrderAdapter
    // This value goes into the BinaryDownloadOptionAdapter parameter, ahead of
    // binaryDownloadOptionAdapter in the call.
    val legacyBinaryDownloadOptionAdapter = DBAdapters.legacyBinaryDownloadOptionAdapter
    val pgPhotoTagAdapter = DBAdapters.pgPhotoTagAdapter
    val ggPhotoTagAdapter = DBAdapters.ggPhotoTagAdapter
    val ggLocationAdapter = DBAdapters.ggLocationAdapter
    val viewableSceneAdapter = DBAdapters.viewableSceneAdapter
    val viewableManifestAdapter = DBAdapters.viewableManifestAdapter
    val viewableSceneBinaryAdapter = DBAdapters.viewableSceneBinaryAdapter
    val viewableViewportAdapters = DBAdapters.viewableViewportAdapters
    // Read from DBAdapters.oTGResourceAdapter, with the differently cased name. This value and the
    // association adapter after it are passed before orphanDataAdapter, because capital T sorts
    // before lowercase r.
    val otgResourceAdapter = DBAdapters.oTGResourceAdapter
    val otgResourceAssociationAdapter = DBAdapters.oTGResourceAssociationAdapter
    val ggIssuePermissionAdapter = DBAdapters.ggIssuePermissionAdapter
    val assetFilterAdapters = DBAdapters.assetFilterAdapters
    // This value goes into the AssetModelSyncRecordAdapter parameter, after assetFilterAdapters
    // and before assetStageAdapters.
    val assetModelSyncAdapters = DBAdapters.assetModelSyncAdapters
    val scheduleAdapter = DBAdapters.scheduleAdapter
    val scheduleActivityAdapter = DBAdapters.scheduleActivityAdapter
    val scheduleDependenciesAdapter = DBAdapters.scheduleDependenciesAdapter
    val scheduleActivityCodeAdapter = DBAdapters.scheduleActivityCodeAdapter
    val scheduleActivityCodesKeyValueAdapter = DBAdapters.scheduleActivityCodesKeyValueAdapter
    val rfiCustomAttributeAdapter = DBAdapters.rfiCustomAttributeAdapter
    val rfiCustomAttributePossibleValuesAdapter = DBAdapters.rfiCustomAttributePossibleValuesAdapter
    val rfiCustomAttributeSelectedValueAdapter = DBAdapters.rfiCustomAttributeSelectedValueAdapter
    val rfiExternalUserAdapter = DBAdapters.rfiExternalUserAdapter
    val rfiHiddenFilesAdapter = DBAdapters.rfiHiddenFilesAdapter
    // This value goes into the RfiHiddenFilesErrorAdapter parameter, directly after
    // rfiHiddenFilesAdapter.
    val rfiHiddenFilesErrorsAdapter = DBAdapters.rfiHiddenFilesErrorsAdapter
    val rfiResponseAdapter = DBAdapters.rfiResponseAdapter
    val rfiUserRelationshipAdapter = DBAdapters.rfiUserRelationshipAdapter
    val scheduleActivityCommentAdapter = DBAdapters.scheduleActivityCommentAdapter
    val ptPermissionAdapter = DBAdapters.ptPermissionAdapter
    val folderDocumentDownloadSettingAdapter = DBAdapters.folderDocumentDownloadSettingAdapter
    val scheduleActivityAssigneeAdapter = DBAdapters.scheduleActivityAssigneeAdapter
    val rfiTypeV3Adapter = DBAdapters.rfiTypeV3Adapter
    val folderPermissionAdapters = DBAdapters.folderPermissionAdapters
    val scheduleSuggestionLogAdapter = DBAdapters.scheduleSuggestionLogAdapter
    val scheduleSuggestionLogStatusAdapter = DBAdapters.scheduleSuggestionLogStatusAdapter
    val scheduleWorkplanPlanAdapter = DBAdapters.scheduleWorkplanPlanAdapter
    val scheduleWorkplanTaskAdapter = DBAdapters.scheduleWorkplanTaskAdapter
    val scheduleWorkplanSettingsAdapter = DBAdapters.scheduleWorkplanSettingsAdapter
    val scheduleWorkplanWbsAdapter = DBAdapters.scheduleWorkplanWbsAdapter
    val scheduleWorkplanNonWorkingDateAdapter = DBAdapters.scheduleWorkplanNonWorkingDateAdapter
    val scheduleWorkplanHandoffAdapter = DBAdapters.scheduleWorkplanHandoffAdapter
    val locationDocumentAdapter = DBAdapters.locationDocumentAdapter
    // This value is passed after every gg-prefixed adapter, even though its name starts with g.
    // The matching parameter, GeoMapEntityAdapter, sorts after the GG names because uppercase G
    // comes before lowercase e.
    val geoMapEntityAdapter = DBAdapters.geoMapEntityAdapter
    val pdfManifestAdapters = DBAdapters.pdfManifestAdapters
    val formSectionAdapters = DBAdapters.formSectionAdapters
    val placementAdapters = DBAdapters.placementAdapters
    val annotationRootAdapters = DBAdapters.annotationRootAdapters
    val specsAdapters = DBAdapters.specsAdapters
    val specsSearchAdapters = DBAdapters.specsSearchAdapters
    // The local keeps its trailing a as written and feeds SpecificationSearchWordsAdapter. That
    // parameter comes before specsAdapters and specsSearchAdapters, because i sorts before s.
    val specificationSearchWordsAdaptera = DBAdapters.specificationSearchWordsAdaptera
    val packageAdapter = DBAdapters.packageAdapter
    val packageAssociationAdapter = DBAdapters.packageAssociationAdapter
    val packageDocumentVersionAdapter = DBAdapters.packageDocumentVersionAdapter
    val formFileAdapters = DBAdapters.formFileAdapters
    val ggIssueAssigneeAdapter = DBAdapters.ggIssueAssigneeAdapter
    val ggIssueCustomFieldAdapter = DBAdapters.ggIssueCustomFieldAdapter
    val ggIssueProjectViewerAdapter = DBAdapters.ggIssueProjectViewerAdapter
    val issueStatusOrderAdapter = DBAdapters.issueStatusOrderAdapter
    val orphanDataAdapter = DBAdapters.orphanDataAdapter
    val ggIssueWatcherAdapter = DBAdapters.ggIssueWatcherAdapter
    val projectSyncBlobAdapter = DBAdapters.projectSyncBlobAdapter
    val uploadFileRecordAdapter = DBAdapters.uploadFileRecordAdapter
    val booleanFlagAdapter = DBAdapters.booleanFlagAdapter
    // This value goes into the IssuePlacementAdapter parameter, between geoMapEntityAdapter and
    // issueStatusOrderAdapter in the call.
    val issuePlacementAdapter = DBAdapters.issuePlacementAdapter

    // Positional arguments must follow invoke's declaration order exactly: the driver first, then
    // one adapter per table in ascending name order. The only argument without a local is
    // DBAdapters.documentViewableTypeAdapters. Whatever invoke returns, which is newInstance's
    // result, is returned to the caller unchanged.
    return PGProjectDatabase.invoke(
        dbDriver,
        annotationRootAdapters,
        assetAdapters,
        assetCategoryAdapters,
        assetCategoryStatusStepSetAdapter,
        assetCustomAttributeAdapters,
        assetCustomAttributeCategoryAdapter,
        assetFilterAdapters,
        assetModelSyncAdapters,
        assetStageAdapters,
        assetStatusAdapters,
        assetStatusStepSetAdapter,
        assetSystemAdapters,
        assetSystemCategoriesAdapter,
        assetSystemCategoryStatusSetAdapter,
        assetSystemNodeAdapters,
        assetPermissionAdapters,
        attachmentsAddapter,
        binaryDataAdapter,
        binaryDataStateAdapter,
        legacyBinaryDownloadOptionAdapter,
        binaryDownloadOptionAdapter,
        booleanFlagAdapter,
        calibrationAdapter,
        commentAdapters,
        commentDraftAdapter,
        companyAdapter,
        corrAttachmentAdapter,
        corrMessageAdapter,
        corrNonMembersAdapter,
        corrSettingsAdapter,
        corrThreadAdapter,
        corrTypesAdapter,
        documentAdapters,
        DBAdapters.documentViewableTypeAdapters,
        downloadSyncStateAdapters,
        folderAdapters,
        folderDocumentDownloadSettingAdapter,
        folderPermissionAdapters,
        formFileAdapters,
        formSectionAdapters,
        ggIssueAdapter,
        ggIssueAssigneeAdapter,
        ggIssueCategoryAdapter,
        ggIssueCommentViewer,
        ggIssueCustomFieldAdapter,
        ggIssueCustomFieldDefinitionAdapter,
        ggIssueCustomFieldMappingAdapter,
        ggIssuePermissionAdapter,
        ggIssueProjectViewerAdapter,
        ggIssueTemplateAdapter,
        ggIssueTypeAdapter,
        ggIssueWatcherAdapter,
        ggLocationAdapter,
        ggPhotoAdapter,
        ggPhotoPermissionAdapter,
        ggPhotoTagAdapter,
        ggRootCauseAdapter,
        ggRootCauseCategoryAdapter,
        ggSubmittalActivityLogAdapter,
        ggSubmittalAttachmentAdapter,
        ggSubmittalCommentAdapter,
        ggSubmittalCustomResponse,
        ggSubmittalCustomType,
        ggSubmittalItemAdapter,
        ggSubmittalItemTypeAdapter,
        ggSubmittalResponseAdapter,
        ggSubmittalRolesAdapter,
        ggSubmittalSpecAdapter,
        ggSubmittalStatusAdapter,
        ggSubmittalStepAdapter,
        ggSubmittalTaskAdapter,
        ggSubmittalV2AttachmentAdapter,
        ggSubmittalItemV2Adapter,
        geoMapEntityAdapter,
        issuePlacementAdapter,
        issueStatusOrderAdapter,
        layerAdapters,
        linkAdapters,
        locationDocumentAdapter,
        meetingAdapters,
        meetingAssigneeAdapters,
        meetingItemAdapters,
        meetingParticipantAdapters,
        meetingTopicAdapters,
        otgResourceAdapter,
        otgResourceAssociationAdapter,
        orphanDataAdapter,
        pgPhotoTagAdapter,
        ptActivityAdapter,
        ptActivityTypeAdapter,
        ptObjectAdapter,
        ptObjectTypeAdapter,
        ptPermissionAdapter,
        ptProgressLogAdapter,
        packageAdapter,
        packageAssociationAdapter,
        packageDocumentVersionAdapter,
        pdfManifestAdapters,
        photoAdapters,
        placementAdapters,
        projectSyncBlobAdapter,
        pushOperationStateAdapters,
        recentLocalActivityDocumentAdapter,
        recentLocalActivitySheetAdapter,
        recentLocalActivitySheetSearchAdapter,
        recentLocalActivitySheetTagAdapter,
        relationshipAdapter,
        rfiCustomAttributeAdapter,
        rfiCustomAttributePossibleValuesAdapter,
        rfiCustomAttributeSelectedValueAdapter,
        rfiExternalUserAdapter,
        rfiHiddenFilesAdapter,
        rfiHiddenFilesErrorsAdapter,
        rfiResponseAdapter,
        rfiCategoryAdapter,
        rfiDisciplinesAdapter,
        rfiStatusOrderAdapter,
        rfiTypeV3Adapter,
        rfiUserMeAdapter,
        rfiUserRelationshipAdapter,
        rfiV3Adapter,
        roleAdapter,
        scheduleActivityAdapter,
        scheduleActivityAssigneeAdapter,
        scheduleActivityCodeAdapter,
        scheduleActivityCodesKeyValueAdapter,
        scheduleActivityCommentAdapter,
        scheduleAdapter,
        scheduleDependenciesAdapter,
        scheduleSuggestionLogAdapter,
        scheduleSuggestionLogStatusAdapter,
        scheduleWorkplanHandoffAdapter,
        scheduleWorkplanNonWorkingDateAdapter,
        scheduleWorkplanPlanAdapter,
        scheduleWorkplanSettingsAdapter,
        scheduleWorkplanTaskAdapter,
        scheduleWorkplanWbsAdapter,
        sheetAdapters,
        sheetCollectionAdapter,
        sheetCollectionFavoriteAdapter,
        sheetFavoriteAdapters,
        sheetHistoryAdapters,
        sheetTagAdapters,
        sheetTextAdapters,
        specificationSearchWordsAdaptera,
        specsAdapters,
        specsSearchAdapters,
        submittalFileGroupAdapters,
        submittalItemAdapters,
        submittalPackageAdapters,
        submittalReviewAdapters,
        submittalReviewResponseAdapters,
        surfaceAdapters,
        taskRootCauseAdapters,
        taskRootCauseCategoryAdapters,
        uploadFileRecordAdapter,
        userAdapters,
        userOrGroupAssociationAdapters,
        userRoleAdapters,
        versionSetAdapters,
        viewableManifestAdapter,
        viewableSceneAdapter,
        viewableSceneBinaryAdapter,
        viewableViewportAdapters
    )
}
