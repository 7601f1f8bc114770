package com.ixlebex.android.components.references.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R
import com.ixlebex.android.components.assets.references.AssetTypeSelectionBottomSheet
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.components.navigation.results.ReferencedEntityModifiedResult
import com.ixlebex.android.components.navigation.results.RemovedReferenceResults
import com.ixlebex.android.components.references.ReferencePayload
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.ReferencesMobius
import com.ixlebex.android.components.references.ReferencesPayload
import com.ixlebex.android.components.references.RestrictivePermissions
import com.ixlebex.android.components.references.compose.sections.formDisplayName
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.assets.models.filterAndMap
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

/**
 * Compose implementation of ReferencesSection to render sections for relationship picker
 * [enableScrolling] can be used if this is part of a bigger screen and not the complete screen
 * [notifyReferencesAdded] can be used to notify client of any reference addition
 * [notifyReferencesRemoved] can be used to notify client of any reference removal
 */
@Suppress("LongParameterList", "CyclomaticComplexMethod", "LongMethod", "LargeClass")
@Composable
fun ReferenceSections(
    backStackEntry: NavBackStackEntry,
    dependencies: ReferenceSectionsDependencies,
    arguments: ReferenceSectionsArguments,
    permissions: ReferenceSectionsPermissions = RestrictivePermissions,
    navigation: ReferenceSectionsNavigation,
    enableScrolling: Boolean = false,
    userFlags: UserFlags,
    projectFlags: ProjectFlags,
    projectMode: ProjectMode,
    notifyReferencesAdded: ((ReferenceType) -> Unit)? = null,
    notifyReferencesRemoved: ((ReferenceType) -> Unit)? = null,
    notifyReferenceEntityModified: ((ReferenceType) -> Unit)? = null,
) {
    // viewModel needs an owner. This throws IllegalStateException when the composition provides
    // none.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current)
    // The fixed key returns the same instance for this owner across recompositions. Every
    // ReferenceSections under the same owner therefore shares one ReferencesMobius.
    val mobius: ReferencesMobius =
        viewModel(
            key = "ReferencesMobius",
            factory = dependencies.mobiusFactory,
            viewModelStoreOwner = viewModelStoreOwner
        )
    val context = LocalContext.current
    // Starting from getCurrentState means the first frame shows the current state rather than
    // waiting for the stream to emit.
    val uiState by mobius.renderDataStream.subscribeAsState(mobius.getCurrentState())
    // Kept in remember, so the entry from the first composition is used for every result key
    // below, even if a different backStackEntry is passed later. It is never reassigned here.
    var backStackEntryState by remember { mutableStateOf(backStackEntry) }

    backStackEntryState.savedStateHandle.getLiveData<ReferencePickerResult>("referencePickerResultKey")
        .observeAsState().value?.let {
            // Clear the result before acting on it so it is handled only once. The saved state
            // keeps it, and without this it would be added again when the value is redelivered.
            backStackEntryState.savedStateHandle["referencePickerResultKey"] = null
            mobius.action(
                ReferencesMobius.Action.AddReferences(
                    arguments.referrerType,
                    arguments.referrerUid,
                    it.referenceType,
                    it.selectedUids,
                    arguments.referrer
                )
            )
            // Only RFI referrers log the add event, with the same uids sent to mobius.
            if (arguments.referrerType == ReferrerType.RFI) {
                dependencies.acsRfiAnalytics.addReferenceEvent(
                    arguments.referrerUid, it.referenceType, it.selectedUids
                )
            }
            // Called right after the add action is dispatched, with just the reference type.
            notifyReferencesAdded?.invoke(it.referenceType)
        }

    backStackEntryState.savedStateHandle.getLiveData<RemovedReferenceResults>("referenceRemovedResultKey")
        .observeAsState().value?.let {
            // Consume-once, as with the picker result. A removal only notifies the client; no
            // mobius action is dispatched here.
            backStackEntryState.savedStateHandle["referenceRemovedResultKey"] = null
            notifyReferencesRemoved?.invoke(it.referenceType)
        }

    backStackEntryState.savedStateHandle.getLiveData<ReferencedEntityModifiedResult>(
        "referenceEntityModifiedResultKey"
    )
        .observeAsState().value?.let {
            // Consume-once, as with the other results. Only the client callback reacts to this
            // result.
            backStackEntryState.savedStateHandle["referenceEntityModifiedResultKey"] = null
            notifyReferenceEntityModified?.invoke(it.referenceType)
        }

    backStackEntryState.savedStateHandle.getLiveData<String>(
        "AssetTypeSelectionBottomSheetDialogResult"
    )
        .observeAsState().value?.let {
            // Cleared before the state check below. If the state is not Data yet, the selection is
            // dropped and no picker opens. Strings other than the two selections are ignored.
            backStackEntryState.savedStateHandle["AssetTypeSelectionBottomSheetDialogResult"] = null
            when (it) {
                AssetTypeSelectionBottomSheet.AssetTypeSelection.asset -> {
                    // Navigation needs the current asset list for preselection, so it only happens
                    // once data is loaded.
                    val uiStateData = uiState as? ReferencesMobius.State.Data
                    if (uiStateData != null) {
                        // The secondary menu in the asset picker is shown only when the referrer
                        // is a markup.
                        val showAssetTypeSelector =
                            arguments.referrerType == ReferrerType.MARKUP
                        // Empty when there is no asset data, so the picker opens with nothing
                        // preselected.
                        val userSelectedAssetUids =
                            uiStateData.assets?.assetList?.filterAndMap({ it },
                                { asset ->
                                    asset.uid
                                }) ?: emptyList()
                        navigation.navigate(
                            ReferenceSectionsNavigation.Destination.AssetPicker(
                                selectedItemUids = userSelectedAssetUids,
                                shouldShowSecondaryMenu = showAssetTypeSelector
                            )
                        )
                    }
                }

                AssetTypeSelectionBottomSheet.AssetTypeSelection.system -> {
                    val uiStateData = uiState as? ReferencesMobius.State.Data
                    if (uiStateData != null) {
                        // Markup and photo referrers open the systems picker without its toolbar.
                        val hideToolbar =
                            arguments.referrerType == ReferrerType.MARKUP || arguments.referrerType == ReferrerType.PHOTO
                        val userSelectedAssetUids =
                            uiStateData.assets?.assetList?.filterAndMap({ it },
                                { asset ->
                                    asset.uid
                                }) ?: emptyList()
                        navigation.navigate(
                            ReferenceSectionsNavigation.Destination.AssetSystemsPicker(
                                selectedItemUids = userSelectedAssetUids,
                                shouldHideToolbar = hideToolbar
                            )
                        )
                    }
                }
            }
        }

    // Keyed only on referrer, so Init runs again only when the referrer changes. Changes to
    // referenceTypes or referrerUid alone do not re-initialise. forceNew asks for fresh state each
    // time.
    LaunchedEffect(arguments.referrer) {
        // Sections are ordered by their localized title
        val sortedReferenceType = arguments.referenceTypes.sortedBy { referenceType ->
            context.getString(referenceType.titleRes)
        }
        mobius.action(
            ReferencesMobius.Action.Init(
                referrerUid = arguments.referrerUid,
                referrerType = arguments.referrerType,
                referenceTypes = sortedReferenceType,
                forceNew = true,
                photoReferencer = arguments.photoReferencer,
                referrer = arguments.referrer
            )
        )
    }

    when (val state = uiState) {
        is ReferencesMobius.State.Data -> {
            // Scrolling is opt-in because a vertical scroll nested inside another vertically
            // scrolling parent fails measurement. The scroll modifier comes before padding, so the
            // padding scrolls with the content.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = (if (enableScrolling) Modifier.verticalScroll(rememberScrollState()) else Modifier)
                    .padding(arguments.paddingInDp)
                    .padding(top = Dimens.SpacingXS),
            ) {
                // Sections appear in the order held by state, which is the localized title order
                // sent in Init. For example, titles "Photos", "Assets" and "Issues" render as
                // Assets, Issues, Photos. Because sortedBy is stable, equal titles keep their
                // input order.
                state.referenceTypes.forEach { referenceType ->
                    when (referenceType) {
                        ReferenceType.ISSUE -> {
                            // Both flows start at false, so the add and remove affordances stay
                            // hidden until the permission flow emits.
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val canRemove by canRemoveFlow(permissions, referenceType).collectAsState(
                                false
                            )

                            // Form uids are set only for form referrers. For FORM the referrer uid
                            // is itself the form instance uid; for FORMITEM it comes from the
                            // referrer. Any other referrer gets nulls.
                            val (_formInstanceUid, _formTemplateUid) =
                                when (val referrer = arguments.referrer) {
                                    is Referrer.FORM -> {
                                        Pair(arguments.referrerUid, referrer.formTemplateUid)
                                    }

                                    is Referrer.FORMITEM -> {
                                        Pair(referrer.formInstanceUid, referrer.formTemplateUid)
                                    }

                                    else -> {
                                        Pair(null, null)
                                    }
                                }

                            // onAddItemClicked casts additionalArgs() to ReferencesPayload, so
                            // that call throws if a different type is returned. The issue payload
                            // is optional, and without it location and issue type go as null.
                            IssuesSection(
                                issues = state.issues,
                                onItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.IssueDetails(
                                            referrerUid = arguments.referrerUid,
                                            referrerType = arguments.referrerType,
                                            isRemovable = canRemove,
                                            reference = it,
                                            formInstanceUid = _formInstanceUid,
                                            formTemplateUid = _formTemplateUid
                                        )
                                    )
                                },
                                onItemLongClicked = { },
                                onAddItemClicked = {
                                    val selectedIssueUids =
                                        state.issues?.issueList?.map { it.uid }
                                            ?: emptyList()
                                    val additionalArguments: ReferencesPayload =
                                        arguments.additionalArgs() as ReferencesPayload
                                    val issuePayload =
                                        additionalArguments.find(ReferencePayload.IssuesPayload::class)
                                    ReferenceSectionActions.addIssueReference(
                                        navigation = navigation,
                                        selectedIssueUids = selectedIssueUids,
                                        locationUid = issuePayload?.locationUid,
                                        issueTypeUid = issuePayload?.issueTypeUid
                                    )
                                },
                                isAddable = canAdd,
                                helperText = arguments.helperTexts[referenceType]
                            )
                        }

                        ReferenceType.MARKUP -> {
                            val markups = state.markups
                            // The whole markup section is skipped while markups are null.
                            if (markups != null) {
                                MarkupItemsSection(
                                    sheetAndMarkups = markups,
                                    onItemClicked =
                                        { sheetReferenceItem ->
                                            if (sheetReferenceItem.second.isNotEmpty()) {
                                                // Only sheets that have markups open, with those
                                                // markups' uids passed along.
                                                navigation.navigate(
                                                    ReferenceSectionsNavigation.Destination.SheetDetailsWithMarkups(
                                                        context = context,
                                                        sheetUid = sheetReferenceItem.first.uid,
                                                        annotationUids = sheetReferenceItem.second.map { it.uidString } as ArrayList<String>
                                                    )
                                                )
                                            }
                                        },
                                    resourceFetcher = dependencies.resourceFetcher,
                                    helperText = arguments.helperTexts[referenceType]
                                )
                            }
                        }

                        // Assets and asset systems share one section built from state.assets.
                        ReferenceType.ASSET, ReferenceType.ASSET_SYSTEM -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val canRemove by canRemoveFlow(permissions, referenceType).collectAsState(
                                false
                            )

                            // The same markup check is also passed as shouldShowSecondaryMenu to
                            // the picker below.
                            val hideToolbar = arguments.referrerType == ReferrerType.MARKUP
                            // Swipe removal exists only for markup referrers with remove
                            // permission. Otherwise the section gets null and offers no delete.
                            // Removal always uses the ASSET type, even in the ASSET_SYSTEM case.
                            val onItemDeleted = if (canRemove && arguments.referrerType == ReferrerType.MARKUP) {
                                { item: UIAssetListModel ->
                                    showRemoveReferenceDialog(
                                        context = context,
                                        analytics = dependencies.acsRfiAnalytics,
                                        mobius = mobius,
                                        title = item.clientAssetId,
                                        referrerType = arguments.referrerType,
                                        referrerUid = arguments.referrerUid,
                                        referenceType = ReferenceType.ASSET,
                                        uid = item.uid.uidString,
                                        referrer = arguments.referrer,
                                    )
                                }
                            } else {
                                null
                            }
                            // The type chooser appears only when the referrer is not an issue and
                            // the ASSETS_SYSTEMS flag is on. Its choice comes back through
                            // AssetTypeSelectionBottomSheetDialogResult, handled above. Otherwise
                            // add goes straight to the asset picker.
                            val showAssetTypeSelector =
                                arguments.referrerType != ReferrerType.ISSUE &&
                                    projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)
                            AssetsSection(
                                assetListAndMissingCount = state.assets,
                                isAddable = canAdd,
                                onItemClicked = { item: UIAssetListModel ->
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.AssetDetails(
                                            referrerUid = arguments.referrerUid,
                                            referrerType = arguments.referrerType,
                                            isRemovable = canRemove,
                                            reference = item
                                        )
                                    )
                                },
                                onAddItemClicked = {
                                    if (showAssetTypeSelector) {
                                        navigation.navigate(
                                            ReferenceSectionsNavigation.Destination.AssetTypeSelection
                                        )
                                    } else {
                                        // Uid strings of the already referenced assets, or empty
                                        // when there is no asset data.
                                        val selectedAssetUids =
                                            state.assets?.assetList?.map { it.uid.uidString }
                                                ?: emptyList()
                                        navigation.navigate(
                                            ReferenceSectionsNavigation.Destination.AssetPicker(
                                                selectedItemUids = selectedAssetUids,
                                                shouldShowSecondaryMenu = hideToolbar,
                                            )
                                        )
                                    }
                                },
                                onItemDeleted = onItemDeleted,
                                helperText = arguments.helperTexts[referenceType],
                            )
                        }

                        ReferenceType.DOCUMENT -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val canRemove by canRemoveFlow(permissions, referenceType).collectAsState(
                                false
                            )
                            DocumentsSection(
                                documentListAndPendingDataModels = state.documents,
                                onItemClicked = { item: DocumentDetailItem ->
                                    if (item.sourceName.contains("document-hidden-file")) {
                                        // Hidden files are recognised by sourceName containing
                                        // "document-hidden-file". The extension is the text after
                                        // the last dot of the title: "plan.v2.pdf" gives "pdf" and
                                        // localId "<documentUid>.pdf". A title without a dot, such
                                        // as "readme", yields the whole title. A missing lineage
                                        // URN becomes an empty string.
                                        val rfiHiddenFilesData =
                                            ReferenceSectionsNavigation.Destination.RfiHiddenFileData(
                                                documentUid = item.documentUid,
                                                localId = "${item.documentUid}.${
                                                    item.title.substringAfterLast(
                                                        delimiter = "."
                                                    )
                                                }",
                                                projectUid = arguments.projectUid.uidString,
                                                documentTitle = item.title,
                                                documentFileExtension =
                                                item.title.substringAfterLast(
                                                    delimiter = "."
                                                ),
                                                referrerUid = arguments.referrerUid,
                                                lineageUrn = item.lineageURN?.asDecoded ?: ""
                                            )

                                        navigation.navigate(
                                            ReferenceSectionsNavigation.Destination.RfiHiddenFile(
                                                rfiHiddenFilesData
                                            )
                                        )
                                    } else {
                                        navigation.navigate(
                                            ReferenceSectionsNavigation.Destination.DocumentDetails(
                                                item
                                            )
                                        )
                                    }
                                },
                                onItemLongClicked = { null },
                                onItemDeleted = { item: DocumentDetailItem ->
                                    val lineageUrn = item.lineageURN
                                    if (lineageUrn != null) {
                                        // Documents are removed by their decoded lineage URN.
                                        // Items without one show no remove dialog.
                                        showRemoveReferenceDialog(
                                            context = context,
                                            analytics = dependencies.acsRfiAnalytics,
                                            mobius = mobius,
                                            title = item.title,
                                            referrerType = arguments.referrerType,
                                            referrerUid = arguments.referrerUid,
                                            referenceType = ReferenceType.DOCUMENT,
                                            uid = lineageUrn.asDecoded,
                                            referrer = arguments.referrer
                                        )
                                    }
                                },
                                onAddItemClicked = {
                                    val selectedDocumentUids: ArrayList<String>? =
                                        state.documents?.documentList?.map {
                                            // Null when there is no document data, and null is
                                            // then passed as selectedUids.
                                            it.referencePickerUid
                                        } as ArrayList<String>?
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.DocumentPicker(
                                            selectedUids = selectedDocumentUids,
                                        ),
                                    )
                                },
                                isAddable = canAdd,
                                isRemovable = canRemove,
                                helperText = arguments.helperTexts[referenceType],
                            )
                        }

                        ReferenceType.SHEETS -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            // Sheets are removable by default. The permission flow decides only in
                            // BUILD mode with SHEETS_DECOUPLE on.
                            var canRemove = true
                            if (projectFlags != null) {
                                if (projectMode == ProjectMode.BUILD &&
                                    projectFlags.isEnabled(IxleBexProjectFeatureFlag.SHEETS_DECOUPLE)
                                ) {
                                    // Read once per composition rather than delegated, because
                                    // canRemove is a plain var that the delete callback checks.
                                    canRemove = canRemoveFlow(permissions, referenceType).collectAsState(false).value
                                }
                            }
                            SheetsSection(
                                environment = dependencies.environment,
                                resourceFetcher = dependencies.resourceFetcher,
                                sheetAndMarkups = state.sheets,
                                isAddable = canAdd,
                                onItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.SheetDetails(
                                            context = context,
                                            sheetUid = it.uid,
                                            collectionUid = it.collectionUid,
                                            collectionName = it.collectionName,
                                            versionSetName = it.versionSetName
                                        )
                                    )
                                },
                                onAddItemClicked = {
                                    val selectedSheets: ArrayList<String>? =
                                        state.sheets?.sheetList?.map { sheetListItem ->
                                            sheetListItem.historySetUid
                                        } as ArrayList<String>?
                                    val isDecoupleSheetsEnabled = projectFlags != null &&
                                            projectMode == ProjectMode.BUILD &&
                                            projectFlags.isEnabled(IxleBexProjectFeatureFlag.SHEETS_DECOUPLE)
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.SheetPicker(
                                            arguments.projectUid,
                                            R.string.cancel,
                                            arguments.referrerUid,
                                            selectedSheets,
                                            isDecoupleSheetsEnabled,
                                        ),
                                    )
                                },
                                onItemDeleted = { sheetListItem ->
                                    if (canRemove) {
                                        // Sheets are removed by historySetUid, the same id used to
                                        // preselect sheets in the picker.
                                        showRemoveReferenceDialog(
                                            context = context,
                                            analytics = dependencies.acsRfiAnalytics,
                                            mobius = mobius,
                                            title = sheetListItem.title,
                                            referrerType = arguments.referrerType,
                                            referrerUid = arguments.referrerUid,
                                            referenceType = ReferenceType.SHEETS,
                                            uid = sheetListItem.historySetUid,
                                            referrer = arguments.referrer
                                        )
                                    }
                                },
                                onShowAllBottomSheetCapture = { sheetListItem ->
                                    showRemoveReferenceDialog(
                                        context = context,
                                        analytics = dependencies.acsRfiAnalytics,
                                        mobius = mobius,
                                        title = sheetListItem.title,
                                        referrerType = arguments.referrerType,
                                        referrerUid = arguments.referrerUid,
                                        referenceType = ReferenceType.SHEETS,
                                        uid = sheetListItem.historySetUid,
                                        referrer = arguments.referrer
                                    )
                                },
                                isRemovable = canRemove,
                                projectFlags = projectFlags,
                                projectMode = projectMode,
                                helperText = arguments.helperTexts[referenceType],
                            )
                        }

                        // RFI sections can be removed from the list only with remove permission.
                        ReferenceType.ACS_RFI -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val canRemove by canRemoveFlow(permissions, referenceType).collectAsState(
                                false
                            )
                            RfisSection(
                                rfis = state.rfis,
                                onItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.RfiDetails(
                                            referrerUid = arguments.referrerUid,
                                            referrerType = arguments.referrerType,
                                            isRemovable = canRemove,
                                            reference = it
                                        )
                                    )
                                },
                                onItemDeleted = {
                                    if (canRemove) {
                                        showRemoveReferenceDialog(
                                            context = context,
                                            analytics = dependencies.acsRfiAnalytics,
                                            mobius = mobius,
                                            title = it.title,
                                            referrerType = arguments.referrerType,
                                            referrerUid = arguments.referrerUid,
                                            referenceType = ReferenceType.ACS_RFI,
                                            uid = it.uid,
                                            referrer = arguments.referrer
                                        )
                                    }
                                },
                                onAddItemClicked = {
                                    val selectedRfiUids: ArrayList<String>? =
                                        state.rfis?.rfiList?.map { it.uid } as ArrayList<String>?
                                    val referringRfiUid =
                                        if (arguments.referrerType == ReferrerType.RFI) {
                                            // Only an RFI referrer passes its own uid. Every other
                                            // referrer sends an empty string.
                                            arguments.referrerUid
                                        } else {
                                            ""
                                        }
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.RfiPicker(
                                            selectedRfis = selectedRfiUids,
                                            referringType = arguments.referrerType,
                                            referringRfiUid = referringRfiUid
                                        )
                                    )
                                },
                                isAddable = canAdd,
                                helperText = arguments.helperTexts[referenceType],
                            )
                        }

                        ReferenceType.FORM -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val canRemove by canRemoveFlow(permissions, referenceType).collectAsState(
                                false
                            )
                            // Deleting from the list is allowed only for markup referrers.
                            // FormsSection and FormDetails still receive canRemove.
                            val isReferenceRemovable = if (arguments.referrerType == ReferrerType.MARKUP) {
                                canRemove
                            } else {
                                false
                            }
                            FormsSection(
                                backStackEntry = backStackEntryState,
                                navigation = navigation,
                                projectUid = arguments.projectUid,
                                referrerUid = arguments.referrerUid,
                                referrerType = arguments.referrerType,
                                isRemovable = canRemove,
                                referenceAnalytics = dependencies.referenceAnalytics,
                                formListItems = state.forms,
                                isAddable = canAdd,
                                onAddItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.FormReferenceSourceSelection
                                    )
                                },
                                onItemClicked = { item: FormModel ->
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.FormDetails(
                                            referrerUid = arguments.referrerUid,
                                            referrerType = arguments.referrerType,
                                            isRemovable = canRemove,
                                            reference = item
                                        )
                                    )
                                },
                                onItemDeleted = { item: FormModel ->
                                    if (canRemove && isReferenceRemovable) {
                                        // Form titles for the dialog come from formDisplayName,
                                        // which depends on context.
                                        showRemoveReferenceDialog(
                                            context = context,
                                            analytics = dependencies.acsRfiAnalytics,
                                            mobius = mobius,
                                            title = item.formDisplayName(context),
                                            referrerType = arguments.referrerType,
                                            referrerUid = arguments.referrerUid,
                                            referenceType = ReferenceType.FORM,
                                            uid = item.uid,
                                            referrer = arguments.referrer
                                        )
                                    }
                                },
                                arguments = arguments,
                            )
                        }

                        ReferenceType.PHOTO -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val canRemove by canRemoveFlow(permissions, referenceType).collectAsState(
                                false
                            )
                            // The photo section is drawn only when a photoReferencer is supplied.
                            // Otherwise nothing renders for PHOTO, though the permission flows are
                            // still collected.
                            arguments.photoReferencer?.let { photoReferencer ->
                                PhotosSection(
                                    photoRef = photoReferencer,
                                    navigation = navigation,
                                    backStackEntry = backStackEntryState,
                                    projectUid = arguments.projectUid,
                                    resourceFetcher = dependencies.resourceFetcher,
                                    picasso = dependencies.picasso,
                                    fileSystem = dependencies.fileSystem,
                                    photoRepository = dependencies.photoRepository,
                                    photoReferencesAdder = dependencies.relationshipPhotoReferencesAdder,
                                    photoTagsRepository = dependencies.tagsRepository,
                                    imageRequestIntentHandler = dependencies.imageRequestIntentHandler,
                                    isAddable = canAdd,
                                    isRemovable = canRemove,
                                    ggPhotoRepository = dependencies.ggPhotoRepository,
                                    userFlags = userFlags,
                                    projectMode = projectMode,
                                    networkState = dependencies.networkState,
                                    photosListAndMissingCount = state.photos,
                                    projectFlags = projectFlags,
                                    isImportPhotosFromGalleryEnabled = dependencies.entitlementsProvider.isAddingPhotoGalleryEnabled,
                                    helperText = arguments.helperTexts[referenceType],
                                    shouldShowCameraTile = arguments.shouldShowCameraTile,
                                    notifyReferencesAdded = notifyReferencesAdded,
                                )
                            }
                        }

                        ReferenceType.SCHEDULE_ACTIVITY -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            // Adding is a no-op here; isAddable only controls what the section
                            // shows.
                            ScheduleActivitiesSection(
                                scheduleActivityListAndMissingCount = state.scheduleActivities,
                                isAddable = canAdd,
                                onAddItemClicked = { },
                                onItemClicked = { scheduleActivity ->
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.ScheduleActivityDetails(
                                            referrerType = arguments.referrerType,
                                            reference = scheduleActivity
                                        )
                                    )
                                },
                                onItemLongClicked = { },
                                helperText = arguments.helperTexts[referenceType],
                            )
                        }

                        ReferenceType.PLAN_TASK -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            PlanTasksSection(
                                scheduleWorkplanTaskListAndMissingCount = state.planTasks,
                                isAddable = canAdd,
                                onAddItemClicked = { },
                                onItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.PlanTaskDetails(
                                            referrerType = arguments.referrerType, reference = it
                                        )
                                    )
                                },
                                onItemLongClicked = { },
                                helperText = arguments.helperTexts[referenceType],
                            )
                        }

                        ReferenceType.MEETING_ITEM -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            MeetingItemsSection(
                                meetingItemList = state.meetingItems,
                                isAddable = canAdd,
                                onAddItemClicked = { },
                                onItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.MeetingItemDetails(
                                            meetingItemModel = it, referrerType = arguments.referrerType
                                        )
                                    )
                                },
                                onItemLongClicked = { },
                                helperText = arguments.helperTexts[referenceType],
                            )
                        }

                        ReferenceType.ACS_SUBMITTAL -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val submittals = state.submittals
                            // The numbering flag is read from dependencies.projectFlags, not from
                            // the projectFlags parameter.
                            SubmittalsSection(
                                submittalListAndMissingCount = submittals,
                                isAddable = canAdd,
                                isEnabledSubmittalsCustomNumberingAllFlags = dependencies.projectFlags.isEnabled(
                                    IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING
                                ),
                                onAddItemClicked = { },
                                onItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.SubmittalDetails(
                                            reference = it
                                        )
                                    )
                                },
                                onItemLongClicked = { },
                                helperText = arguments.helperTexts[referenceType],
                            )
                        }

                        // Any of these types in the state makes composition throw
                        // IllegalStateException, so callers must not request them.
                        ReferenceType.FORM_FIELD, ReferenceType.FORM_TEMPLATE, ReferenceType.MEETING, ReferenceType.CORRESPONDENCE, ReferenceType.SNAPSHOT -> {
                            throw IllegalStateException("Reference section not implemented for this reference type ($referenceType)")
                        }

                        else -> {
                            // Acts as continue: remaining types render nothing and the loop moves
                            // on.
                            return@forEach
                        }
                    }
                }
            }
        }

        // Nothing is drawn until Init produces Data.
        ReferencesMobius.State.NotInitialized -> {}
    }
}
