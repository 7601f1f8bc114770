package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.sqldelight.AppDBCreation

/**
 * Builds the project database on the given driver, using the column adapters from DBAdapters. The
 * driver decides which connection is used and closes it. This function opens nothing and closes
 * nothing. Each call returns a new PGProjectDatabase over the same driver and the same adapter
 * values. Calling invoke does not create or migrate tables.
 */
fun AppDBCreation.createProjectDatabase(dbDriver: SqlDriver): PGProjectDatabase {
    // These locals only name the adapters before the call. They are grouped loosely by feature,
    // and their order here has no effect. Only the argument order in the call below matters.
    // Moving a line in this block is harmless; moving an argument below is not.
    val assetAdapters = DBAdapters.assetAdapters
    val assetCategoryAdapters = DBAdapters.assetCategoryAdapters
    val assetSystemAdapters = DBAdapters.assetSystemAdapters
    val assetSystemNodeAdapters = DBAdapters.assetSystemNodeAdapters
    val assetSystemCategoriesAdapter = DBAdapters.assetSystemCategoriesAdapter
    val assetSystemCategoryStatusSetAdapter = DBAdapters.assetSystemCategoryStatusSetAdapter
    val assetCategoryStatusStepSetAdapter = DBAdapters.assetCategoryStatusStepSetAdapter
    val assetCustomAttributeAdapters = DBAdapters.assetCustomAttributeAdapters
    val assetCustomAttributeCategoryAdapter = DBAdapters.assetCustomAttributeCategoryAdapter
    val assetStatusAdapters = DBAdapters.assetStatusAdapters
    val assetStatusStepSetAdapter = DBAdapters.assetStatusStepSetAdapter
    val assetPermissionAdapters = DBAdapters.assetPermissionAdapters
    val assetStageAdapters = DBAdapters.assetStageAdapters
    val attachmentsAddapter = DBAdapters.attachmentsAddapter
    val binaryDataAdapter = DBAdapters.binaryDataAdapter
    val binaryDataStateAdapter = DBAdapters.binaryDataStateAdapter
    val binaryDownloadOptionAdapter = DBAdapters.binaryDownloadOptionAdapter
    val calibrationAdapter = DBAdapters.calibrationAdapter
    val commentAdapters = DBAdapters.commentAdapters
    val commentDraftAdapter = DBAdapters.commentDraftAdapter
    val companyAdapter = DBAdapters.companyAdapter
    val corrThreadAdapter = DBAdapters.corrThreadAdapter
    val corrMessageAdapter = DBAdapters.corrMessageAdapter
    val corrAttachmentAdapter = DBAdapters.corrAttachmentAdapter
    val corrSettingsAdapter = DBAdapters.corrSettingsAdapter
    val corrTypesAdapter = DBAdapters.corrTypesAdapter
    val corrNonMembersAdapter = DBAdapters.corrNonMembersAdapter
    // documentAdapters is passed together with DBAdapters.documentViewableTypeAdapters, which is
    // read inline in the call instead of through a local here.
    val documentAdapters = DBAdapters.documentAdapters
    val downloadSyncStateAdapters = DBAdapters.downloadSyncStateAdapters
    val folderAdapters = DBAdapters.folderAdapters
    val ggIssueAdapter = DBAdapters.ggIssueAdapter
    val ggIssueCategoryAdapter = DBAdapters.ggIssueCategoryAdapter
    val ggIssueCustomFieldDefinitionAdapter = DBAdapters.ggIssueCustomFieldDefinitionAdapter
    val ggIssueCustomFieldMappingAdapter = DBAdapters.ggIssueCustomFieldMappingAdapter
    val ggIssueTypeAdapter = DBAdapters.ggIssueTypeAdapter
    val ggIssueCommentViewer = DBAdapters.gGIssueCommentViewer
    val ggIssueTemplateAdapter = DBAdapters.ggIssueTemplateAdapter
    val meetingAdapters = DBAdapters.meetingAdapters
    val meetingItemAdapters = DBAdapters.meetingItemAdapters
    val meetingTopicAdapters = DBAdapters.meetingTopicAdapters
    val meetingParticipantAdapters = DBAdapters.meetingParticipantAdapters
    val meetingAssigneeAdapters = DBAdapters.meetingAssigneeAdapters
    val ggRootCauseAdapter = DBAdapters.ggRootCauseAdapter
    val ggRootCauseCategoryAdapter = DBAdapters.ggRootCauseCategoryAdapter
    val ggSubmittalActivityLogAdapter = DBAdapters.gGSubmittalActivityLogAdapter
    val ggSubmittalAttachmentAdapter = DBAdapters.ggSubmittalAttachmentAdapter
    val ggSubmittalCommentAdapter = DBAdapters.ggSubmittalCommentAdapter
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
    val relationshipAdapter = DBAdapters.relationshipAdapter
    val rfiV3Adapter = DBAdapters.rfiV3Adapter
    val rfiCategoryAdapter = DBAdapters.rfiCategoryAdapter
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
    // The legacy download-option adapter is passed before binaryDownloadOptionAdapter, not next to
    // its neighbours in this block. Keep that order in the call even if these locals are
    // re-sorted.
    val legacyBinaryDownloadOptionAdapter = DBAdapters.legacyBinaryDownloadOptionAdapter
    // pgPhotoTagAdapter and ggPhotoTagAdapter are separate adapters for separate tables. In the
    // call they sit far apart, after orphanDataAdapter and after ggPhotoPermissionAdapter.
    val pgPhotoTagAdapter = DBAdapters.pgPhotoTagAdapter
    val ggPhotoTagAdapter = DBAdapters.ggPhotoTagAdapter
    val ggLocationAdapter = DBAdapters.ggLocationAdapter
    val viewableSceneAdapter = DBAdapters.viewableSceneAdapter
    val viewableManifestAdapter = DBAdapters.viewableManifestAdapter
    val viewableSceneBinaryAdapter = DBAdapters.viewableSceneBinaryAdapter
    val viewableViewportAdapters = DBAdapters.viewableViewportAdapters
    // These two locals are read from the oTG-prefixed DBAdapters properties. They are passed after
    // meetingTopicAdapters and before orphanDataAdapter.
    val otgResourceAdapter = DBAdapters.oTGResourceAdapter
    val otgResourceAssociationAdapter = DBAdapters.oTGResourceAssociationAdapter
    val ggIssuePermissionAdapter = DBAdapters.ggIssuePermissionAdapter
    val assetFilterAdapters = DBAdapters.assetFilterAdapters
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
    val geoMapEntityAdapter = DBAdapters.geoMapEntityAdapter
    val pdfManifestAdapters = DBAdapters.pdfManifestAdapters
    val formSectionAdapters = DBAdapters.formSectionAdapters
    val placementAdapters = DBAdapters.placementAdapters
    val annotationRootAdapters = DBAdapters.annotationRootAdapters
    val specsAdapters = DBAdapters.specsAdapters
    val specsSearchAdapters = DBAdapters.specsSearchAdapters
    // The local keeps the exact name of its DBAdapters property. The same argument appears under
    // that name in the call, between sheetTextAdapters and specsAdapters.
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
    // booleanFlagAdapter is declared near the end of this block but passed early in the call,
    // right after binaryDownloadOptionAdapter. It is an example of the declaration order and the
    // argument order differing on purpose.
    val booleanFlagAdapter = DBAdapters.booleanFlagAdapter
    // issuePlacementAdapter is passed between geoMapEntityAdapter and issueStatusOrderAdapter. It
    // is not passed next to placementAdapters, even though the two names look related.
    val issuePlacementAdapter = DBAdapters.issuePlacementAdapter

    // PGProjectDatabase.invoke takes the driver first and then one adapter per table, all by
    // position. This argument list must follow that parameter list exactly. The order is mostly
    // alphabetical but not wholly: legacyBinaryDownloadOptionAdapter comes before
    // binaryDownloadOptionAdapter, and pgPhotoTagAdapter comes after orphanDataAdapter. So take
    // each position from the signature, not from a sort of the local names. Argument names are not
    // used, so only the types are checked. Swapping two adapters of the same type would compile
    // and attach the wrong column adapters to a table.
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
