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

/**
 * Implements PGProjectDatabase on top of one SqlDriver. The class is private to this file, so code
 * elsewhere reaches it only through the PGProjectDatabase interface. TransacterImpl supplies the
 * transaction entry points on the database itself. Every query object below is handed this same
 * instance plus the same driver, so they all share one driver and one transacter.
 */
private class PGProjectDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Every query property is an eager val, built once in declaration order while the constructor
   * runs and kept for the life of this object. Each one receives this before the properties
   * declared after it exist. A query object must therefore not read another property of the
   * database from its own constructor, because a property declared further down would still be
   * null at that moment. Reading them after construction has finished sees every property set.
   */
  public override val annotationCompositeQueries: AnnotationCompositeQueries =
      AnnotationCompositeQueriesImpl(this, driver)

  /**
   * The type and name of each property are fixed by the PGProjectDatabase member it overrides. If
   * the interface gains a query property, a matching override with its Impl must be added here, or
   * this class fails to compile with an abstract member left unimplemented. Removing a property
   * here without removing it from the interface fails the same way.
   */
  public override val annotationRootQueries: AnnotationRootQueries = AnnotationRootQueriesImpl(this, driver)

  /**
   * The driver is received, not created, so none of the query objects own it. Its lifetime belongs
   * to whoever constructs this database, and closing it affects every query object at once, since
   * they all hold the same driver.
   */
  public override val assetQueries: AssetQueries = AssetQueriesImpl(this, driver)

  public override val assetBulkOperationsQueries: AssetBulkOperationsQueries =
      AssetBulkOperationsQueriesImpl(this, driver)

  public override val assetCategoryQueries: AssetCategoryQueries = AssetCategoryQueriesImpl(this,
      driver)

  public override val assetCategoryStatusStepSetQueries: AssetCategoryStatusStepSetQueries =
      AssetCategoryStatusStepSetQueriesImpl(this, driver)

  /**
   * Query interfaces imported from this package are wired exactly like those imported from the
   * feature packages, with the same transacter and the same driver. Where an interface lives makes
   * no difference to how it is built here.
   */
  public override val assetCompositeQueries: AssetCompositeQueries =
      AssetCompositeQueriesImpl(this, driver)

  public override val assetCountsQueries: AssetCountsQueries = AssetCountsQueriesImpl(this, driver)

  public override val assetCustomAttributeQueries: AssetCustomAttributeQueries =
      AssetCustomAttributeQueriesImpl(this, driver)

  public override val assetCustomAttributeCategoryQueries: AssetCustomAttributeCategoryQueries =
      AssetCustomAttributeCategoryQueriesImpl(this, driver)

  public override val assetFTSQueries: AssetFTSQueries = AssetFTSQueriesImpl(this, driver)

  public override val assetFTSListsQueries: AssetFTSListsQueries =
      AssetFTSListsQueriesImpl(this, driver)

  public override val assetFilterQueries: AssetFilterQueries = AssetFilterQueriesImpl(this, driver)

  public override val assetListsQueries: AssetListsQueries = AssetListsQueriesImpl(this, driver)

  public override val assetModelSyncRecordQueries: AssetModelSyncRecordQueries =
      AssetModelSyncRecordQueriesImpl(this, driver)

  public override val assetStageQueries: AssetStageQueries = AssetStageQueriesImpl(this, driver)

  public override val assetStatusQueries: AssetStatusQueries = AssetStatusQueriesImpl(this, driver)

  public override val assetStatusStepSetQueries: AssetStatusStepSetQueries =
      AssetStatusStepSetQueriesImpl(this, driver)

  public override val assetSystemQueries: AssetSystemQueries = AssetSystemQueriesImpl(this, driver)

  public override val assetSystemCategoryQueries: AssetSystemCategoryQueries =
      AssetSystemCategoryQueriesImpl(this, driver)

  public override val assetSystemCategoryStatusSetQueries: AssetSystemCategoryStatusSetQueries =
      AssetSystemCategoryStatusSetQueriesImpl(this, driver)

  public override val assetSystemNodeQueries: AssetSystemNodeQueries =
      AssetSystemNodeQueriesImpl(this, driver)

  public override val assetUserPermissionQueries: AssetUserPermissionQueries =
      AssetUserPermissionQueriesImpl(this, driver)

  public override val assetWithSystemsCountsQueries: AssetWithSystemsCountsQueries =
      AssetWithSystemsCountsQueriesImpl(this, driver)

  public override val assetWithSystemsListsQueries: AssetWithSystemsListsQueries =
      AssetWithSystemsListsQueriesImpl(this, driver)

  public override val attachmentQueries: AttachmentQueries = AttachmentQueriesImpl(this, driver)

  public override val binaryDataQueries: BinaryDataQueries = BinaryDataQueriesImpl(this, driver)

  public override val binaryDataCompositeQueries: BinaryDataCompositeQueries =
      BinaryDataCompositeQueriesImpl(this, driver)

  public override val binaryDownloadOptionQueries: BinaryDownloadOptionQueries =
      BinaryDownloadOptionQueriesImpl(this, driver)

  public override val binaryDownloadPreferenceOptionQueries: BinaryDownloadPreferenceOptionQueries =
      BinaryDownloadPreferenceOptionQueriesImpl(this, driver)

  public override val blobQueries: BlobQueries = BlobQueriesImpl(this, driver)

  public override val calibrationQueries: CalibrationQueries = CalibrationQueriesImpl(this, driver)

  public override val commentQueries: CommentQueries = CommentQueriesImpl(this, driver)

  public override val commentDraftQueries: CommentDraftQueries = CommentDraftQueriesImpl(this, driver)

  public override val companyQueries: CompanyQueries = CompanyQueriesImpl(this, driver)

  public override val corrAttachmentQueries: CorrAttachmentQueries =
      CorrAttachmentQueriesImpl(this, driver)

  public override val corrMessageQueries: CorrMessageQueries = CorrMessageQueriesImpl(this, driver)

  public override val corrNonMemberQueries: CorrNonMemberQueries = CorrNonMemberQueriesImpl(this, driver)

  public override val corrSettingsQueries: CorrSettingsQueries = CorrSettingsQueriesImpl(this, driver)

  public override val corrThreadQueries: CorrThreadQueries = CorrThreadQueriesImpl(this, driver)

  public override val corrTypeQueries: CorrTypeQueries = CorrTypeQueriesImpl(this, driver)

  public override val documentQueries: DocumentQueries = DocumentQueriesImpl(this, driver)

  public override val documentCompositeQueries: DocumentCompositeQueries =
      DocumentCompositeQueriesImpl(this, driver)

  public override val documentSVF2ViewableTypeQueries: DocumentSVF2ViewableTypeQueries =
      DocumentSVF2ViewableTypeQueriesImpl(this, driver)

  public override val downloadSyncStateQueries: DownloadSyncStateQueries =
      DownloadSyncStateQueriesImpl(this, driver)

  public override val featureFlagsQueries: FeatureFlagsQueries = FeatureFlagsQueriesImpl(this, driver)

  public override val folderQueries: FolderQueries = FolderQueriesImpl(this, driver)

  public override val folderDocumentDownloadSettingQueries: FolderDocumentDownloadSettingQueries =
      FolderDocumentDownloadSettingQueriesImpl(this, driver)

  public override val folderPermissionQueries: FolderPermissionQueries =
      FolderPermissionQueriesImpl(this, driver)

  public override val formFileQueries: FormFileQueries = FormFileQueriesImpl(this, driver)

  public override val formsSectionQueries: FormsSectionQueries = FormsSectionQueriesImpl(this, driver)

  /**
   * Property names are the type name with only the first character lowercased. GGIssueQueries
   * therefore becomes gGIssueQueries, not ggIssueQueries, and callers must use this exact
   * spelling.
   */
  public override val gGIssueQueries: GGIssueQueries = GGIssueQueriesImpl(this, driver)

  public override val gGIssueAssigneesQueries: GGIssueAssigneesQueries =
      GGIssueAssigneesQueriesImpl(this, driver)

  public override val gGIssueCategoryQueries: GGIssueCategoryQueries =
      GGIssueCategoryQueriesImpl(this, driver)

  public override val gGIssueCommentViewerQueries: GGIssueCommentViewerQueries =
      GGIssueCommentViewerQueriesImpl(this, driver)

  public override val gGIssueCompositeQueries: GGIssueCompositeQueries =
      GGIssueCompositeQueriesImpl(this, driver)

  public override val gGIssueCustomFieldQueries: GGIssueCustomFieldQueries =
      GGIssueCustomFieldQueriesImpl(this, driver)

  public override val gGIssueCustomFieldDefinitionQueries: GGIssueCustomFieldDefinitionQueries =
      GGIssueCustomFieldDefinitionQueriesImpl(this, driver)

  public override val gGIssueCustomFieldMappingQueries: GGIssueCustomFieldMappingQueries =
      GGIssueCustomFieldMappingQueriesImpl(this, driver)

  public override val gGIssuePermissionQueries: GGIssuePermissionQueries =
      GGIssuePermissionQueriesImpl(this, driver)

  public override val gGIssueProjectViewerQueries: GGIssueProjectViewerQueries =
      GGIssueProjectViewerQueriesImpl(this, driver)

  public override val gGIssueTemplateQueries: GGIssueTemplateQueries =
      GGIssueTemplateQueriesImpl(this, driver)

  public override val gGIssueTypeQueries: GGIssueTypeQueries = GGIssueTypeQueriesImpl(this, driver)

  public override val gGIssueWatchersQueries: GGIssueWatchersQueries =
      GGIssueWatchersQueriesImpl(this, driver)

  /**
   * By the same rule, GGLocationQueries gives gGLocationQueries.
   */
  public override val gGLocationQueries: GGLocationQueries = GGLocationQueriesImpl(this, driver)

  public override val gGPhotoQueries: GGPhotoQueries = GGPhotoQueriesImpl(this, driver)

  public override val gGPhotoPermissionQueries: GGPhotoPermissionQueries =
      GGPhotoPermissionQueriesImpl(this, driver)

  public override val gGPhotoTagQueries: GGPhotoTagQueries = GGPhotoTagQueriesImpl(this, driver)

  public override val gGRootCauseQueries: GGRootCauseQueries = GGRootCauseQueriesImpl(this, driver)

  public override val gGRootCauseCategoryQueries: GGRootCauseCategoryQueries =
      GGRootCauseCategoryQueriesImpl(this, driver)

  public override val gGSubmittalActivityLogQueries: GGSubmittalActivityLogQueries =
      GGSubmittalActivityLogQueriesImpl(this, driver)

  public override val gGSubmittalAttachmentQueries: GGSubmittalAttachmentQueries =
      GGSubmittalAttachmentQueriesImpl(this, driver)

  public override val gGSubmittalCommentQueries: GGSubmittalCommentQueries =
      GGSubmittalCommentQueriesImpl(this, driver)

  public override val gGSubmittalCompositeQueries: GGSubmittalCompositeQueries =
      GGSubmittalCompositeQueriesImpl(this, driver)

  public override val gGSubmittalCustomResponseQueries: GGSubmittalCustomResponseQueries =
      GGSubmittalCustomResponseQueriesImpl(this, driver)

  public override val gGSubmittalCustomTypeQueries: GGSubmittalCustomTypeQueries =
      GGSubmittalCustomTypeQueriesImpl(this, driver)

  public override val gGSubmittalItemQueries: GGSubmittalItemQueries =
      GGSubmittalItemQueriesImpl(this, driver)

  public override val gGSubmittalItemTypeQueries: GGSubmittalItemTypeQueries =
      GGSubmittalItemTypeQueriesImpl(this, driver)

  public override val gGSubmittalResponseQueries: GGSubmittalResponseQueries =
      GGSubmittalResponseQueriesImpl(this, driver)

  public override val gGSubmittalRolesQueries: GGSubmittalRolesQueries =
      GGSubmittalRolesQueriesImpl(this, driver)

  public override val gGSubmittalSpecQueries: GGSubmittalSpecQueries =
      GGSubmittalSpecQueriesImpl(this, driver)

  public override val gGSubmittalStatusQueries: GGSubmittalStatusQueries =
      GGSubmittalStatusQueriesImpl(this, driver)

  public override val gGSubmittalStepQueries: GGSubmittalStepQueries =
      GGSubmittalStepQueriesImpl(this, driver)

  public override val gGSubmittalTaskQueries: GGSubmittalTaskQueries =
      GGSubmittalTaskQueriesImpl(this, driver)

  public override val gGSubmittalUserMeQueries: GGSubmittalUserMeQueries =
      GGSubmittalUserMeQueriesImpl(this, driver)

  public override val gGSubmittalV2AttachmentQueries: GGSubmittalV2AttachmentQueries =
      GGSubmittalV2AttachmentQueriesImpl(this, driver)

  public override val gGSubmittalV2ItemQueries: GGSubmittalV2ItemQueries =
      GGSubmittalV2ItemQueriesImpl(this, driver)

  public override val geoMapEntityQueries: GeoMapEntityQueries = GeoMapEntityQueriesImpl(this, driver)

  public override val issuePlacementQueries: IssuePlacementQueries =
      IssuePlacementQueriesImpl(this, driver)

  public override val issueStatusOrderQueries: IssueStatusOrderQueries =
      IssueStatusOrderQueriesImpl(this, driver)

  public override val layerQueries: LayerQueries = LayerQueriesImpl(this, driver)

  public override val linkQueries: LinkQueries = LinkQueriesImpl(this, driver)

  public override val locationDocumentQueries: LocationDocumentQueries =
      LocationDocumentQueriesImpl(this, driver)

  public override val meetingQueries: MeetingQueries = MeetingQueriesImpl(this, driver)

  public override val meetingAssigneeQueries: MeetingAssigneeQueries =
      MeetingAssigneeQueriesImpl(this, driver)

  public override val meetingItemQueries: MeetingItemQueries = MeetingItemQueriesImpl(this, driver)

  public override val meetingParticipantQueries: MeetingParticipantQueries =
      MeetingParticipantQueriesImpl(this, driver)

  public override val meetingTopicQueries: MeetingTopicQueries = MeetingTopicQueriesImpl(this, driver)

  public override val migrationQueries: MigrationQueries = MigrationQueriesImpl(this, driver)

  /**
   * By the same rule, OTGResourceQueries gives oTGResourceQueries.
   */
  public override val oTGResourceQueries: OTGResourceQueries = OTGResourceQueriesImpl(this, driver)

  public override val oTGResourceAssociationQueries: OTGResourceAssociationQueries =
      OTGResourceAssociationQueriesImpl(this, driver)

  public override val orphanDataQueries: OrphanDataQueries = OrphanDataQueriesImpl(this, driver)

  /**
   * PGPhotoTagQueries gives pGPhotoTagQueries, which is a separate property from
   * gGPhotoTagQueries; the two differ only in their leading letters.
   */
  public override val pGPhotoTagQueries: PGPhotoTagQueries = PGPhotoTagQueriesImpl(this, driver)

  /**
   * By the same rule, PTActivityQueries gives pTActivityQueries.
   */
  public override val pTActivityQueries: PTActivityQueries = PTActivityQueriesImpl(this, driver)

  public override val pTActivityTypeQueries: PTActivityTypeQueries =
      PTActivityTypeQueriesImpl(this, driver)

  public override val pTObjectQueries: PTObjectQueries = PTObjectQueriesImpl(this, driver)

  public override val pTObjectTypeQueries: PTObjectTypeQueries = PTObjectTypeQueriesImpl(this, driver)

  public override val pTPermissionQueries: PTPermissionQueries = PTPermissionQueriesImpl(this, driver)

  public override val pTProgressLogQueries: PTProgressLogQueries =
      PTProgressLogQueriesImpl(this, driver)

  public override val packageQueries: PackageQueries = PackageQueriesImpl(this, driver)

  public override val packageAssociationQueries: PackageAssociationQueries =
      PackageAssociationQueriesImpl(this, driver)

  public override val packageCompositeQueries: PackageCompositeQueries =
      PackageCompositeQueriesImpl(this, driver)

  public override val packageDocumentVersionQueries: PackageDocumentVersionQueries =
      PackageDocumentVersionQueriesImpl(this, driver)

  /**
   * Only the first character changes case, so PdfManifestQueries gives pdfManifestQueries, while
   * an all-capital prefix keeps its later capitals, as in pTProgressLogQueries.
   */
  public override val pdfManifestQueries: PdfManifestQueries = PdfManifestQueriesImpl(this, driver)

  public override val photoQueries: PhotoQueries = PhotoQueriesImpl(this, driver)

  public override val photoCompositeQueries: PhotoCompositeQueries =
      PhotoCompositeQueriesImpl(this, driver)

  public override val placementQueries: PlacementQueries = PlacementQueriesImpl(this, driver)

  /**
   * This is the last property initialized. Only after this line runs is every query object
   * non-null, and only then is it safe for any of them to reach back through the database.
   */
  public override val progressTrackingCompositeQueries: ProgressTrackingCompositeQueries =
      ProgressTrackingCompositeQueriesImpl(this, driver)
}
