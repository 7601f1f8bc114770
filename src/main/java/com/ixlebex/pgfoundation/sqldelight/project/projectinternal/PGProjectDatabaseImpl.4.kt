package com.ixlebex.pgfoundation.sqldelight.project.projectinternal

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRootQueries
import com.ixlebex.pgfoundation.feature.annotations.project.CalibrationQueries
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
import com.ixlebex.pgfoundation.feature.misc.project.CompanyQueries
import com.ixlebex.pgfoundation.feature.misc.project.GGLocationQueries
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoQueries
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
import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase

/**
 * Implements PGProjectDatabase on the given SqlDriver. TransacterImpl supplies the transaction
 * handling, so transactions started through this object run on that driver. The class is internal,
 * so code outside the module reaches it only through the PGProjectDatabase interface.
 */
internal class PGProjectDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), PGProjectDatabase {

  /**
   * Every query property in this class is a lateinit override with a private setter. Only this
   * class can assign one, and callers can only read it. Reading one before it has been assigned
   * throws UninitializedPropertyAccessException; it does not return null. Each name and type must
   * match the PGProjectDatabase declaration, because each property is an override. Changing one
   * here without changing the interface will not compile.
   */
  override lateinit var annotationCompositeQueries: AnnotationCompositeQueries
    private set
  
  override lateinit var annotationRootQueries: AnnotationRootQueries
    private set
  
  override lateinit var assetQueries: AssetQueries
    private set
  
  override lateinit var assetBulkOperationsQueries: AssetBulkOperationsQueries
    private set
  
  override lateinit var assetCategoryQueries: AssetCategoryQueries
    private set
  
  override lateinit var assetCategoryStatusStepSetQueries: AssetCategoryStatusStepSetQueries
    private set
  
  override lateinit var assetCompositeQueries: AssetCompositeQueries
    private set
  
  override lateinit var assetCountsQueries: AssetCountsQueries
    private set
  
  override lateinit var assetCustomAttributeQueries: AssetCustomAttributeQueries
    private set
  
  override lateinit var assetCustomAttributeCategoryQueries: AssetCustomAttributeCategoryQueries
    private set
  
  override lateinit var assetFTSQueries: AssetFTSQueries
    private set
  
  override lateinit var assetFTSListsQueries: AssetFTSListsQueries
    private set
  
  override lateinit var assetFilterQueries: AssetFilterQueries
    private set
  
  override lateinit var assetListsQueries: AssetListsQueries
    private set
  
  override lateinit var assetModelSyncRecordQueries: AssetModelSyncRecordQueries
    private set
  
  override lateinit var assetStageQueries: AssetStageQueries
    private set
  
  override lateinit var assetStatusQueries: AssetStatusQueries
    private set
  
  override lateinit var assetStatusStepSetQueries: AssetStatusStepSetQueries
    private set
  
  override lateinit var assetSystemQueries: AssetSystemQueries
    private set
  
  override lateinit var assetSystemCategoryQueries: AssetSystemCategoryQueries
    private set
  
  override lateinit var assetSystemCategoryStatusSetQueries: AssetSystemCategoryStatusSetQueries
    private set
  
  override lateinit var assetSystemNodeQueries: AssetSystemNodeQueries
    private set
  
  override lateinit var assetUserPermissionQueries: AssetUserPermissionQueries
    private set
  
  override lateinit var assetWithSystemsCountsQueries: AssetWithSystemsCountsQueries
    private set
  
  override lateinit var assetWithSystemsListsQueries: AssetWithSystemsListsQueries
    private set
  
  override lateinit var attachmentQueries: AttachmentQueries
    private set
  
  override lateinit var binaryDataQueries: BinaryDataQueries
    private set
  
  override lateinit var binaryDataCompositeQueries: BinaryDataCompositeQueries
    private set
  
  override lateinit var binaryDownloadOptionQueries: BinaryDownloadOptionQueries
    private set
  
  override lateinit var binaryDownloadPreferenceOptionQueries: BinaryDownloadPreferenceOptionQueries
    private set
  
  override lateinit var blobQueries: BlobQueries
    private set
  
  override lateinit var calibrationQueries: CalibrationQueries
    private set
  
  override lateinit var commentQueries: CommentQueries
    private set
  
  override lateinit var commentDraftQueries: CommentDraftQueries
    private set
  
  override lateinit var companyQueries: CompanyQueries
    private set
  
  override lateinit var corrAttachmentQueries: CorrAttachmentQueries
    private set
  
  override lateinit var corrMessageQueries: CorrMessageQueries
    private set
  
  override lateinit var corrNonMemberQueries: CorrNonMemberQueries
    private set
  
  override lateinit var corrSettingsQueries: CorrSettingsQueries
    private set
  
  override lateinit var corrThreadQueries: CorrThreadQueries
    private set
  
  override lateinit var corrTypeQueries: CorrTypeQueries
    private set
  
  override lateinit var documentQueries: DocumentQueries
    private set
  
  override lateinit var documentCompositeQueries: DocumentCompositeQueries
    private set
  
  override lateinit var documentSVF2ViewableTypeQueries: DocumentSVF2ViewableTypeQueries
    private set
  
  override lateinit var downloadSyncStateQueries: DownloadSyncStateQueries
    private set
  
  override lateinit var featureFlagsQueries: FeatureFlagsQueries
    private set
  
  override lateinit var folderQueries: FolderQueries
    private set
  
  override lateinit var folderDocumentDownloadSettingQueries: FolderDocumentDownloadSettingQueries
    private set
  
  override lateinit var folderPermissionQueries: FolderPermissionQueries
    private set
  
  override lateinit var formFileQueries: FormFileQueries
    private set
  
  override lateinit var formsSectionQueries: FormsSectionQueries
    private set
  
  /**
   * The "gG" prefix comes from the GG type names and is part of the interface's property names.
   * Renaming these properties alone breaks the override.
   */
  override lateinit var gGIssueQueries: GGIssueQueries
    private set
  
  override lateinit var gGIssueAssigneesQueries: GGIssueAssigneesQueries
    private set
  
  override lateinit var gGIssueCategoryQueries: GGIssueCategoryQueries
    private set
  
  override lateinit var gGIssueCommentViewerQueries: GGIssueCommentViewerQueries
    private set
  
  override lateinit var gGIssueCompositeQueries: GGIssueCompositeQueries
    private set
  
  override lateinit var gGIssueCustomFieldQueries: GGIssueCustomFieldQueries
    private set
  
  override lateinit var gGIssueCustomFieldDefinitionQueries: GGIssueCustomFieldDefinitionQueries
    private set
  
  override lateinit var gGIssueCustomFieldMappingQueries: GGIssueCustomFieldMappingQueries
    private set
  
  override lateinit var gGIssuePermissionQueries: GGIssuePermissionQueries
    private set
  
  override lateinit var gGIssueProjectViewerQueries: GGIssueProjectViewerQueries
    private set
  
  override lateinit var gGIssueTemplateQueries: GGIssueTemplateQueries
    private set
  
  override lateinit var gGIssueTypeQueries: GGIssueTypeQueries
    private set
  
  override lateinit var gGIssueWatchersQueries: GGIssueWatchersQueries
    private set
  
  override lateinit var gGLocationQueries: GGLocationQueries
    private set
  
  override lateinit var gGPhotoQueries: GGPhotoQueries
    private set

}
