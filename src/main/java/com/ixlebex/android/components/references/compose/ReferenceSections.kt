/*
 * Renders the references area of an entity screen in Compose as one titled section per reference
 * type, each listing the items linked to a referrer with add, open and remove actions.
 * ReferenceSections obtains a ReferencesMobius view model, draws from its render stream, sends
 * Init when the referrer changes, and turns results left on the back stack entry's
 * SavedStateHandle into AddReferences actions and client callbacks. Each per-type wrapper hands
 * its list to the shared ReferenceSection layout, which hides itself when there is nothing to show
 * and nothing to add. Photos take a separate path: camera, video, multi-capture and gallery
 * launchers start an activity and store what comes back on an IO coroutine. Removals started from
 * the asset, document, sheet, RFI and form sections go through showRemoveReferenceDialog, which
 * sends RemoveReference only after confirmation.
 */
package com.ixlebex.android.components.references.compose

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.ixlebex.android.components.R
import com.ixlebex.android.components.photos.ImageSourceMenuItems
import com.ixlebex.android.components.references.compose.sections.ReferencedPhotos
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferencesWithMissingCount
import com.ixlebex.android.domain.repository.PhotoModelRepository
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.photos.references.RelationshipPhotoReferencesAdder
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.squareup.picasso.Picasso
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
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
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.components.references.compose.sections.ReferencedAssets
import com.ixlebex.android.components.references.toDisplayString
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount
import com.ixlebex.android.genericviews.extensions.showSnackbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.components.references.compose.sections.ReferencedDocuments
import com.ixlebex.android.components.references.compose.sections.ReferencedIssues
import com.ixlebex.android.components.references.compose.sections.ReferencedRfis
import com.ixlebex.android.components.references.compose.sections.ReferencedSheets
import com.ixlebex.android.domain.acsRfi.PGRfiListAndMissingCount
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.issues.IssueListAndMissingCount
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.sheets.model.SheetListAndMissingCount
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.pgfoundation.network.RegionEnvironment
import androidx.compose.material.Surface
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.references.compose.sections.ReferencedMarkups
import com.ixlebex.android.components.references.compose.sections.ReferencedMeetingItems
import com.ixlebex.android.domain.meetings.model.MeetingItemReferenceModel
import com.ixlebex.android.domain.sheets.model.SheetListAndMarkups
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.FormReferenceBottomSheetDialog
import com.ixlebex.android.components.references.compose.sections.ReferencedForms
import com.ixlebex.android.components.references.compose.sections.ReferencedPlanTasks
import com.ixlebex.android.components.references.compose.sections.ReferencedScheduleActivities
import com.ixlebex.android.components.references.compose.sections.ReferencedSubmittals
import com.ixlebex.android.components.references.toReferenceSource
import com.ixlebex.android.domain.schedule.ScheduleActivityListAndMissingCount
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.schedule.ScheduleWorkplanTaskListAndMissingCount
import com.ixlebex.android.domain.schedule.ScheduleWorkplanTaskReferenceModel
import com.ixlebex.android.domain.submittalsgg.GGSubmittalListAndMissingCount
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel

/**
 * Builds the photo section. Inside the content lambda it creates four media launchers on every
 * composition, consumes two one-shot results from the SavedStateHandle, and renders
 * ReferencedPhotos. The launchers are created before the result handling because a CAMERA, VIDEO
 * or MULTICAPTURE menu result invokes them in the same composition. The content lambda runs only
 * when ReferenceSection shows the section, so pending results are read only while there are photos
 * or adding is allowed.
 */
@Suppress("LongParameterList")
@Composable
private fun PhotosSection(
    referencer: Referencer,
    navigation: ReferenceSectionsNavigation,
    backStackEntry: NavBackStackEntry,
    projectUid: ProjectUid,
    resourceFetcher: IResourceFetcher,
    picasso: Picasso,
    fileSystem: FileSystem,
    photoRepository: PhotoModelRepository,
    relationshipAdder: RelationshipPhotoReferencesAdder,
    tagsRepository: TagsRepository,
    intentHandler: ImageRequestIntentHandler,
    canAdd: Boolean,
    canRemove: Boolean,
    ggPhotoRepository: GGPhotoRepository,
    userFlags: UserFlags,
    projectMode: ProjectMode,
    networkState: NetworkState,
    data: ReferencesWithMissingCount<PhotoModel>?,
    projectFlags: ProjectFlags,
    isAddingPhotoGalleryEnabled: Boolean,
    referenceConditionalText: ReferenceConditionalText?,
    shouldShowCameraTile: Boolean,
    notifyReferencesAdded: ((ReferenceType) -> Unit)? = null
) {
    // This is a Resources object taken from the current View, not a Context. It is handed to
    // addPhotoReference together with the project flags and the gallery entitlement.
    val context = LocalView.current.resources

    // Only data?.items is passed on and the missing count is dropped. A null data behaves like an
    // empty list: the section appears only when canAdd is true.
    ReferenceSection(
        data = data?.items,
        name = stringResource(id = R.string.reference_header_photos),
        isAddEnabled = canAdd,
        referenceConditionalText = referenceConditionalText,
        onAddClicked = {
            ReferenceSectionActions.addPhotoReference(
                navigation,
                context,
                projectFlags,
                isAddingPhotoGalleryEnabled
            )
        }
    ) { photos: List<PhotoModel> ->
        val appCameraLauncherComposer = captureMediaLauncher(
            100,
            projectUid,
            referencer,
            intentHandler,
            photoRepository,
            relationshipAdder,
            tagsRepository,
            navigation,
            fileSystem,
            notifyReferencesAdded
        )
        // Each captureMediaLauncher call registers its own activity-result launcher with a fixed
        // request code. That code picks the intent inside captureMediaLauncher: 101 here builds
        // the video intent, and 100 above builds the image intent.
        val videoLauncherComposer = captureMediaLauncher(
            101,
            projectUid,
            referencer,
            intentHandler,
            photoRepository,
            relationshipAdder,
            tagsRepository,
            navigation,
            fileSystem,
            notifyReferencesAdded
        )
        // Request code 700 selects the multi-capture intent. This is the one capture mode that
        // receives the FileSystem itself rather than the path of a single new temp file.
        val appMultiCaptureLauncherComposer =
            captureMediaLauncher(
                700,
                projectUid,
                referencer,
                intentHandler,
                photoRepository,
                relationshipAdder,
                tagsRepository,
                navigation,
                fileSystem,
                notifyReferencesAdded
            )
        // The gallery launcher asks for no camera permission and takes no FileSystem. It uses its
        // own request code, 200, for the photo-storing callback.
        val galleryLauncherComposer = deviceMediaLauncher(
            projectUid,
            referencer,
            intentHandler,
            photoRepository,
            relationshipAdder,
            tagsRepository,
            navigation,
            notifyReferencesAdded
        )
        // Result of the image source bottom sheet, consumed once and cleared
        val backStackEntryState =
            backStackEntry.savedStateHandle.getLiveData<String>("BottomSheetMenuPickerResult")
                .observeAsState()
        // A null value means no pending choice. observeAsState starts at null, and the key is set
        // back to null as soon as a choice is handled.
        val bottomSheetMenuPickerResult = backStackEntryState.value
        if (bottomSheetMenuPickerResult != null) {
            // The key is cleared before acting. Otherwise the same choice would be handled again
            // on the next recomposition and would relaunch the camera or picker.
            backStackEntry.savedStateHandle["BottomSheetMenuPickerResult"] = null
            // Pops the bottom sheet off the back stack before the chosen source is started.
            navigation.popBackStack()
            // valueOf throws IllegalArgumentException for a string that names no
            // ImageSourceMenuItems entry. Any entry that is not listed falls into the empty else
            // branch.
            when (ImageSourceMenuItems.valueOf(bottomSheetMenuPickerResult)) {
                // Invoking the launcher first runs the permission request. The capture intent is
                // built and launched only if CAMERA is granted.
                ImageSourceMenuItems.CAMERA -> appCameraLauncherComposer.invoke()
                ImageSourceMenuItems.VIDEO -> videoLauncherComposer.invoke()
                ImageSourceMenuItems.DEVICE_GALLERY -> galleryLauncherComposer.invoke()
                // The project photo picker receives the string uids of the photos already shown in
                // this section.
                ImageSourceMenuItems.PROJECT_PHOTOS_GALLERY -> {
                    navigation.navigate(
                        ReferenceSectionsNavigation.Destination.PhotoPicker(photos.map { it.stringUid() })
                    )
                }
                ImageSourceMenuItems.MULTICAPTURE -> appMultiCaptureLauncherComposer.invoke()
                else -> { }
            }
        }
        // Photos chosen in the project photo picker come back as a HashSet of PhotoModel under
        // this key.
        val photoReferencePickerLiveData =
            backStackEntry.savedStateHandle.getLiveData<HashSet<PhotoModel>>(
                "PhotoReferencePickerResult"
            )
                .observeAsState()
        val photoReferencePickerResult = photoReferencePickerLiveData.value
        if (photoReferencePickerResult != null) {
            // Cleared first for the same one-shot reason as the menu result above.
            backStackEntry.savedStateHandle["PhotoReferencePickerResult"] = null
            // Unlike the camera and gallery path, this call is made directly during composition
            // and not inside a coroutine. The HashSet gives no defined order to the uids.
            relationshipAdder.addReference(referencer, photoReferencePickerResult.map { it.stringUid() })
            // The client is notified with PHOTO whenever a picker result arrives, including an
            // empty set.
            notifyReferencesAdded?.invoke(ReferenceType.PHOTO)
        }
        // After fileSystem the arguments are positional and must follow ReferencedPhotos'
        // parameter order. Only the camera and multi-capture launchers go into the capture action.
        // Video and device gallery are reached only through the source menu above.
        ReferencedPhotos(
            projectUid = projectUid,
            resourceFetcher = resourceFetcher,
            picasso = picasso,
            fileSystem = fileSystem,
            photos,
            canAdd,
            ggPhotoRepository,
            userFlags,
            projectMode,
            networkState,
            shouldShowCameraTile,
            PhotosSectionCaptureAction(
                projectFlags = projectFlags,
                multiCaptureLauncher = appMultiCaptureLauncherComposer,
                captureImageLauncher = appCameraLauncherComposer
            ),
            PhotosSectionDetailsAction(
                canAdd = canAdd,
                canRemove = canRemove,
                referencer = referencer,
                navigation = navigation,
                items = photos
            ),
            PhotosSectionIgnore
        )
    }
}

/**
 * Registers a StartActivityForResult launcher whose callback hands the returned media to
 * addPhotoReferences on Dispatchers.IO. The AtomicReference flag is passed to addPhotoReferences
 * and read in the completion handler. notifyReferencesAdded is called with PHOTO only when the
 * flag is true by then.
 */
@Composable
private fun rememberActivityResultLauncher(
    projectUid: ProjectUid,
    referencer: Referencer,
    intentHandler: ImageRequestIntentHandler,
    photoRepository: PhotoModelRepository,
    relationshipAdder: RelationshipPhotoReferencesAdder,
    tagsRepository: TagsRepository,
    requestCode: Int,
    notifyReferencesAdded: ((ReferenceType) -> Unit)? = null
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    // The scope belongs to this composition. NonCancellable in the launch context keeps the
    // started job running when that scope is cancelled.
    val scope = rememberCoroutineScope()

    // rememberLauncherForActivityResult keeps one registration across recompositions. The callback
    // runs once per finished activity, and this launcher never checks resultCode itself.
    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        val added = AtomicReference(false)
        // Not cancellable so the references are stored even if the composition leaves
        scope.launch(
            Dispatchers.IO + NonCancellable
        ) {
            // requestCode and the raw ActivityResult are forwarded unchanged, together with the
            // repositories that addPhotoReferences works with.
            addPhotoReferences(
                projectUid,
                intentHandler,
                requestCode,
                activityResult,
                referencer,
                relationshipAdder,
                added,
                photoRepository,
                tagsRepository
            )
        }.invokeOnCompletion {
            // invokeOnCompletion fires after the job ends, either normally or with an exception,
            // so the flag is read only after addPhotoReferences has finished. The handler runs on
            // the thread that completes the job, which can be an IO thread.
            if (added.get()) {
                notifyReferencesAdded?.invoke(ReferenceType.PHOTO)
            }
        }
    }
}

// A titled section with an optional add button, a divider, a caption and its content.
// Nothing is shown when there is no data and adding is disabled.
@Composable
internal fun <T> ReferenceSection(
    data: List<T>?,
    name: String,
    isAddEnabled: Boolean,
    referenceConditionalText: ReferenceConditionalText?,
    onAddClicked: () -> Unit,
    content: @Composable (List<T>) -> Unit
) {
    // Example: null data with adding disabled draws nothing. An empty list with adding enabled
    // draws the header, divider, caption and an empty content. One item with adding disabled draws
    // the header without the button.
    if (!data.isNullOrEmpty() || isAddEnabled) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the title to the start and the add button, or the spacer, to the
            // end of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // alignByBaseline on both the title and the button lines them up on their text
                // baseline inside the Row, which is aligned to Bottom.
                AlloyText.AlloyTextView(
                    text = name,
                    modifier = Modifier
                        .alignByBaseline()
                        .padding(vertical = Dimens.spacingS),
                    style = AlloyTextStyle.headLineBold
                )

                // The button calls onAddClicked directly. This layout does no permission check of
                // its own; isAddEnabled is the only gate.
                if (isAddEnabled) {
                    AlloyButton.AlloyButtonOutline(
                        onAddClicked,
                        Modifier.alignByBaseline(),
                        stringResource(id = R.string.add),
                        painterResource(id = R.drawable.ic_plus),
                        1,
                        enabled = true
                    )
                } else {
                    // When there is no add button, the spacer fills the rest of the row.
                    Spacer(modifier = Modifier.fillMaxWidth())
                }
            }

            // Small fixed gap between the header row and the divider.
            Spacer(modifier = Modifier.height(Dimens.spacingXS))

            AlloyDivider.AlloyHorizontalDivider()

            // The caption is composed in every shown section, so a section without helper text
            // still gets an empty text line.
            AlloyText.AlloyTextView(
                text = referenceConditionalText?.text.orEmpty(),
                style = AlloyTextStyle.caption,
                color = when {
                    // isRequired == true shows the caption in the alert color. false, or no helper
                    // text, uses the interactive color.
                    referenceConditionalText?.isRequired == true -> AlloyTextColor.alert
                    else -> AlloyTextColor.interactive
                }
            )

            Spacer(modifier = Modifier.height(Dimens.spacingXS))

            // data is null here only when adding is enabled. In that case content receives an
            // empty list.
            content(data.orEmpty())
        }
    }
}

/**
 * Shows a solid button that calls onChooseReferenceAction, wrapped in a Column with top padding.
 * Nothing is drawn when readOnly is true.
 */
@Composable
private fun ReferenceRequired(
    chooseReferenceButtonText: String,
    readOnly: Boolean,
    onChooseReferenceAction: () -> Unit
) {
    // In read-only mode the whole column is left out, not just the button.
    if (!readOnly) {
        Column(
            modifier = Modifier.padding(top = Dimens.spacingM),
            horizontalAlignment = Alignment.Start
        ) {
            // The button is always enabled; its label comes from the caller.
            AlloyButton.AlloyButtonSolid(
                onClick = onChooseReferenceAction,
                text = chooseReferenceButtonText
            )
        }
    }
}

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
    // checkNotNull throws IllegalStateException when no ViewModelStoreOwner is provided in the
    // composition.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current)
    // With a fixed key, every ReferenceSections under the same ViewModelStoreOwner shares one
    // ReferencesMobius instance and its state.
    val mobius: ReferencesMobius =
        viewModel(
            key = "ReferencesMobius",
            factory = dependencies.mobiusFactory,
            viewModelStoreOwner = viewModelStoreOwner
        )
    // This Context is used for the navigation destinations and the removal dialogs, and to sort
    // sections by their display names.
    val context = LocalContext.current
    // Starts from currentState so the first frame has a value. Later states arrive through an Rx
    // subscription on renderDataStream.
    val uiState by mobius.renderDataStream.subscribeAsState(mobius.currentState)
    // remember keeps the entry from the first composition, and every result key below is read from
    // that entry.
    var backStackEntryState by remember { mutableStateOf(backStackEntry) }

    // Each result block follows the same pattern: observe the key, set it back to null, then act.
    // This way a result is handled once even though composition reruns.
    backStackEntryState.savedStateHandle.getLiveData<ReferencePickerResult>("referencePickerResultKey")
        .observeAsState().value?.let {
            backStackEntryState.savedStateHandle["referencePickerResultKey"] = null
            // AddReferences combines the referrer fields from arguments with the reference type
            // and the uids chosen in the picker.
            mobius.action(
                ReferencesMobius.Action.AddReferences(
                    arguments.referrerType,
                    arguments.referrerUid,
                    it.referenceType,
                    it.selectedUids,
                    arguments.referrer
                )
            )
            // Only RFI referrers log an add-reference analytics event, with the same uids that
            // were sent to mobius.
            if (arguments.referrerType == ReferrerType.RFI) {
                dependencies.acsRfiAnalytics.addReferenceEvent(
                    arguments.referrerUid, it.referenceType, it.selectedUids
                )
            }
            // The client is told after the action is dispatched, not after it completes.
            notifyReferencesAdded?.invoke(it.referenceType)
        }

    backStackEntryState.savedStateHandle.getLiveData<RemovedReferenceResults>("referenceRemovedResultKey")
        .observeAsState().value?.let {
            // Nothing is sent to mobius here. The block only clears the key and calls
            // notifyReferencesRemoved with the type.
            backStackEntryState.savedStateHandle["referenceRemovedResultKey"] = null
            notifyReferencesRemoved?.invoke(it.referenceType)
        }

    backStackEntryState.savedStateHandle.getLiveData<ReferencedEntityModifiedResult>(
        "referenceEntityModifiedResultKey"
    )
        .observeAsState().value?.let {
            // As with removal, this only forwards the modified type to the client callback.
            backStackEntryState.savedStateHandle["referenceEntityModifiedResultKey"] = null
            notifyReferenceEntityModified?.invoke(it.referenceType)
        }

    // The asset type bottom sheet returns a plain string. Values other than Asset and System are
    // cleared and ignored.
    backStackEntryState.savedStateHandle.getLiveData<String>(
        "AssetTypeSelectionBottomSheetDialogResult"
    )
        .observeAsState().value?.let {
            backStackEntryState.savedStateHandle["AssetTypeSelectionBottomSheetDialogResult"] = null
            when (it) {
                AssetTypeSelectionBottomSheet.AssetTypeSelection.Asset.value -> {
                    // Navigation needs loaded data. In the NotInitialized state the choice is
                    // dropped, even though its key was already cleared.
                    val uiStateData = uiState as? ReferencesMobius.State.Data
                    if (uiStateData != null) {
                        // Only MARKUP referrers force the toolbar to be hidden in the asset
                        // picker.
                        val showAssetTypeSelector =
                            arguments.referrerType == ReferrerType.MARKUP
                        // filterAndMap with AssetUidsNonSystemFilter and AssetUidMapper selects
                        // the uids passed to the asset picker. No data, or no asset list, gives an
                        // empty list.
                        val userSelectedAssetUids =
                            uiStateData.assets?.assetList?.filterAndMap(AssetUidsNonSystemFilter,
                                AssetUidMapper) ?: emptyList()
                        navigation.navigate(
                            ReferenceSectionsNavigation.Destination.AssetPicker(
                                uids = userSelectedAssetUids,
                                forceToolbarHide = showAssetTypeSelector
                            )
                        )
                    }
                }

                AssetTypeSelectionBottomSheet.AssetTypeSelection.System.value -> {
                    val uiStateData = uiState as? ReferencesMobius.State.Data
                    if (uiStateData != null) {
                        // The systems picker hides the toolbar for MARKUP and PHOTO referrers,
                        // which is one type more than the asset picker above.
                        val hideToolbar =
                            arguments.referrerType == ReferrerType.MARKUP || arguments.referrerType == ReferrerType.PHOTO
                        // Here the list goes through SystemUidsProperty and SystemUidMapper
                        // instead of the asset filter and mapper.
                        val userSelectedAssetUids =
                            uiStateData.assets?.assetList?.filterAndMap(SystemUidsProperty,
                                SystemUidMapper) ?: emptyList()
                        navigation.navigate(
                            ReferenceSectionsNavigation.Destination.AssetSystemsPicker(
                                uids = userSelectedAssetUids,
                                forceToolbarHide = hideToolbar
                            )
                        )
                    }
                }
            }
        }

    // Keyed only on referrer, so Init runs again only when the referrer changes. Changes to
    // referenceTypes or referrerUid alone do not re-initialise. fetchForms also loads the forms
    // the FORM section shows.
    LaunchedEffect(arguments.referrer) {
        // Sections are ordered by their localized title
        val sortedReferenceType = arguments.referenceTypes.sortedBy { referenceType ->
            referenceType.toDisplayString(context)
        }
        // Every Init sent from this screen has fetchForms set to true and carries the
        // photoReferencer from arguments, which may be null.
        mobius.action(
            ReferencesMobius.Action.Init(
                referencerUid = arguments.referrerUid,
                referrerType = arguments.referrerType,
                referenceTypes = sortedReferenceType,
                fetchForms = true,
                photoReferencer = arguments.photoReferencer,
                referrer = arguments.referrer
            )
        )
    }

    // NotInitialized draws nothing. Only the Data state draws sections.
    when (val state = uiState) {
        is ReferencesMobius.State.Data -> {
            // The column scrolls only when enableScrolling is set. The padding from arguments is
            // applied after the scroll modifier, so it scrolls along with the content.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = (if (enableScrolling) Modifier.verticalScroll(rememberScrollState()) else Modifier)
                    .padding(arguments.paddingInDp)
                    .padding(top = Dimens.spacingXS),
            ) {
                // Sections appear in the order of state.referenceTypes, which Init received
                // already sorted by display name.
                state.referenceTypes.forEach { referenceType ->
                    when (referenceType) {
                        ReferenceType.ISSUE -> {
                            // collectAsState starts at false, so add and remove stay off until the
                            // permission flow emits.
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val canRemove by canRemoveFlow(permissions, referenceType).collectAsState(
                                false
                            )

                            // Example: a FORMITEM referrer supplies its own formInstanceUid and
                            // formTemplateUid, and a FORM referrer uses referrerUid as the
                            // instance. Any other referrer gives two nulls to the issue details
                            // screen.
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

                            // The issue payload is optional, and without it location and issue
                            // type go as null.
                            IssuesSection(
                                data = state.issues,
                                onItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.IssueDetails(
                                            referrerUid = arguments.referrerUid,
                                            referrerType = arguments.referrerType,
                                            canRemove = canRemove,
                                            issue = it,
                                            formInstanceUid = _formInstanceUid,
                                            formTemplateUid = _formTemplateUid
                                        )
                                    )
                                },
                                onItemLongClicked = { },
                                onAddClicked = {
                                    val selectedIssueUids =
                                        state.issues?.issueList?.map { it.uid.uidString }
                                            ?: emptyList()
                                    val additionalArguments: ReferencesPayload =
                                        arguments.additionalArgs()
                                    val issuePayload =
                                        additionalArguments.find<ReferencePayload.IssuesPayload>(ReferencePayload.IssuesPayload::class)
                                    ReferenceSectionActions.addIssueReference(
                                        navigation = navigation,
                                        existingIssuedUids = selectedIssueUids,
                                        locationUid = issuePayload?.locationUid,
                                        issueTypeUid = issuePayload?.issueTypeUid
                                    )
                                },
                                showAdd = canAdd,
                                referenceConditionalText = arguments.helperTexts[referenceType]
                            )
                        }

                        // The markup section is skipped entirely while state.markups is null. It
                        // reads no permissions and has no add or remove action.
                        ReferenceType.MARKUP -> {
                            val markups = state.markups
                            if (markups != null) {
                                MarkupItemsSection(
                                    data = markups,
                                    onItemClicked =
                                        { sheetReferenceItem ->
                                            if (sheetReferenceItem.second.isNotEmpty()) {
                                                // Sheets without linked markups ignore the click.
                                                // Kotlin's map builds an ArrayList, which is the
                                                // type the cast expects.
                                                navigation.navigate(
                                                    ReferenceSectionsNavigation.Destination.SheetDetailsWithMarkups(
                                                        context = context,
                                                        sheetUid = sheetReferenceItem.first.uid,
                                                        markupUids = sheetReferenceItem.second.map { it.uidString } as ArrayList<String>
                                                    )
                                                )
                                            }
                                        },
                                    resourceFetcher = dependencies.resourceFetcher,
                                    referenceConditionalText = arguments.helperTexts[referenceType]
                                )
                            }
                        }

                        // One branch serves both ASSET and ASSET_SYSTEM. If both types are listed,
                        // each draws its own section from the same state.assets.
                        ReferenceType.ASSET, ReferenceType.ASSET_SYSTEM -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val canRemove by canRemoveFlow(permissions, referenceType).collectAsState(
                                false
                            )

                            val hideToolbar = arguments.referrerType == ReferrerType.MARKUP
                            // Per-item removal is offered only to MARKUP referrers that may
                            // remove; in all other cases onRemoveItemClicked is null. The dialog
                            // is given ReferenceType.ASSET in both branches, and the asset's
                            // client id is shown as the title.
                            val onItemDeleted = if (canRemove && arguments.referrerType == ReferrerType.MARKUP) {
                                { item: UIAssetListModel ->
                                    showRemoveReferenceDialog(
                                        context = context,
                                        acsRfiAnalytics = dependencies.acsRfiAnalytics,
                                        referencesMobius = mobius,
                                        title = item.clientAssetId,
                                        referrerType = arguments.referrerType,
                                        referrerUid = arguments.referrerUid,
                                        referenceType = ReferenceType.ASSET,
                                        referenceUid = item.uid.uidString,
                                        referrer = arguments.referrer,
                                    )
                                }
                            } else {
                                null
                            }
                            // With the ASSETS_SYSTEMS flag on, every referrer except ISSUE gets
                            // the type selector first. Its answer comes back through the
                            // AssetTypeSelectionBottomSheetDialogResult key handled above.
                            val showAssetTypeSelector =
                                arguments.referrerType != ReferrerType.ISSUE &&
                                    projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)
                            AssetsSection(
                                count = state.assets,
                                showAdd = canAdd,
                                onItemClicked = { item: UIAssetListModel ->
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.AssetDetails(
                                            referrerUid = arguments.referrerUid,
                                            referrerType = arguments.referrerType,
                                            canRemove = canRemove,
                                            asset = item
                                        )
                                    )
                                },
                                onAddClicked = {
                                    if (showAssetTypeSelector) {
                                        navigation.navigate(
                                            ReferenceSectionsNavigation.Destination.AssetTypeSelection
                                        )
                                    } else {
                                        // Without the selector, add goes straight to the asset
                                        // picker with every referenced asset uid, unfiltered.
                                        val selectedAssetUids =
                                            state.assets?.assetList?.map { it.uid.uidString }
                                                ?: emptyList()
                                        navigation.navigate(
                                            ReferenceSectionsNavigation.Destination.AssetPicker(
                                                uids = selectedAssetUids,
                                                forceToolbarHide = hideToolbar,
                                            )
                                        )
                                    }
                                },
                                onRemoveItemClicked = onItemDeleted,
                                referenceConditionalText = arguments.helperTexts[referenceType],
                            )
                        }

                        ReferenceType.DOCUMENT -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val canRemove by canRemoveFlow(permissions, referenceType).collectAsState(
                                false
                            )
                            // Add depends on canAdd, while the overflow menu and removal depend on
                            // canRemove.
                            DocumentsSection(
                                data = state.documents,
                                onItemClicked = { item: DocumentDetailItem ->
                                    if (item.sourceName.contains("document-hidden-file")) {
                                        // The title is split at its last dot. For a title like
                                        // plan.v2.pdf the path is the documentUid followed by
                                        // .pdf, and fileType is pdf. A title with no dot gives the
                                        // whole title as fileType.
                                        val rfiHiddenFilesData =
                                            ReferenceSectionsNavigation.Destination.RfiHiddenFileData(
                                                ownerId = item.documentUid,
                                                path = "${item.documentUid}.${
                                                    item.title.substringAfterLast(
                                                        delimiter = "."
                                                    )
                                                }",
                                                projectUid = arguments.projectUid.uidString,
                                                name = item.title,
                                                fileType =
                                                item.title.substringAfterLast(
                                                    delimiter = "."
                                                ),
                                                rfiId = arguments.referrerUid,
                                                urn = item.lineageURN?.asDecoded ?: ""
                                            )

                                        navigation.navigate(
                                            ReferenceSectionsNavigation.Destination.RfiHiddenFile(
                                                rfiHiddenFilesData
                                            )
                                        )
                                    } else {
                                        // Documents that are not hidden files open DocumentDetails
                                        // with the whole detail item.
                                        navigation.navigate(
                                            ReferenceSectionsNavigation.Destination.DocumentDetails(
                                                item
                                            )
                                        )
                                    }
                                },
                                onItemLongClicked = { null },
                                onRemoveItemClicked = { item: DocumentDetailItem ->
                                    val lineageUrn = item.lineageURN
                                    if (lineageUrn != null) {
                                        // A document without a lineage URN cannot be removed, so
                                        // the click does nothing. The decoded URN, not a uid, is
                                        // sent as referenceUid.
                                        showRemoveReferenceDialog(
                                            context = context,
                                            acsRfiAnalytics = dependencies.acsRfiAnalytics,
                                            referencesMobius = mobius,
                                            title = item.title,
                                            referrerType = arguments.referrerType,
                                            referrerUid = arguments.referrerUid,
                                            referenceType = ReferenceType.DOCUMENT,
                                            referenceUid = lineageUrn.asDecoded,
                                            referrer = arguments.referrer
                                        )
                                    }
                                },
                                onAddClicked = {
                                    val selectedDocumentUids: ArrayList<String>? =
                                        state.documents?.documentList?.map {
                                            // The picker receives each document's
                                            // referencePickerUid. A null documents state passes
                                            // null rather than an empty list.
                                            it.referencePickerUid
                                        } as ArrayList<String>?
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.DocumentPicker(
                                            uids = selectedDocumentUids,
                                        ),
                                    )
                                },
                                showAdd = canAdd,
                                showOverflow = canRemove,
                                referenceConditionalText = arguments.helperTexts[referenceType],
                            )
                        }

                        // Add always follows the permission flow.
                        ReferenceType.SHEETS -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            // canRemove starts as true. It is read from permissions only in BUILD
                            // mode with SHEETS_DECOUPLE enabled; in every other case the remove
                            // action stays available.
                            var canRemove = true
                            if (projectFlags != null) {
                                if (projectMode == ProjectMode.BUILD &&
                                    projectFlags.isEnabled(IxleBexProjectFeatureFlag.SHEETS_DECOUPLE)
                                ) {
                                    canRemove = canRemoveFlow(permissions, referenceType).collectAsState(false).value
                                }
                            }
                            // For add, the picker gets the historySetUid of each listed sheet, the
                            // cancel label, and whether decoupled sheets apply, which uses the
                            // same BUILD and flag test as canRemove.
                            SheetsSection(
                                environment = dependencies.environment,
                                resourceFetcher = dependencies.resourceFetcher,
                                data = state.sheets,
                                showAdd = canAdd,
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
                                onAddClicked = {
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
                                onRemoveItemClicked = { sheetListItem ->
                                    if (canRemove) {
                                        // Remove by click checks canRemove again and sends
                                        // historySetUid as the reference uid.
                                        showRemoveReferenceDialog(
                                            context = context,
                                            acsRfiAnalytics = dependencies.acsRfiAnalytics,
                                            referencesMobius = mobius,
                                            title = sheetListItem.title,
                                            referrerType = arguments.referrerType,
                                            referrerUid = arguments.referrerUid,
                                            referenceType = ReferenceType.SHEETS,
                                            referenceUid = sheetListItem.historySetUid,
                                            referrer = arguments.referrer
                                        )
                                    }
                                },
                                onItemLongClicked = { sheetListItem ->
                                    showRemoveReferenceDialog(
                                        context = context,
                                        acsRfiAnalytics = dependencies.acsRfiAnalytics,
                                        referencesMobius = mobius,
                                        title = sheetListItem.title,
                                        referrerType = arguments.referrerType,
                                        referrerUid = arguments.referrerUid,
                                        referenceType = ReferenceType.SHEETS,
                                        referenceUid = sheetListItem.historySetUid,
                                        referrer = arguments.referrer
                                    )
                                },
                                canRemove = canRemove,
                                projectFlag = projectFlags,
                                projectMode = projectMode,
                                referenceConditionalText = arguments.helperTexts[referenceType],
                            )
                        }

                        // RFIs have no remove callback of their own. Removal is offered on long
                        // click only.
                        ReferenceType.ACS_RFI -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val canRemove by canRemoveFlow(permissions, referenceType).collectAsState(
                                false
                            )
                            // The RFI details screen also receives canRemove, so removal from
                            // there follows the same permission.
                            RfisSection(
                                data = state.rfis,
                                onItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.RfiDetails(
                                            referrerUid = arguments.referrerUid,
                                            referrerType = arguments.referrerType,
                                            canRemove = canRemove,
                                            rfi = it
                                        )
                                    )
                                },
                                onItemLongClicked = {
                                    if (canRemove) {
                                        // The dialog opens only when removal is allowed. A null
                                        // RFI title is shown as empty text.
                                        showRemoveReferenceDialog(
                                            context = context,
                                            acsRfiAnalytics = dependencies.acsRfiAnalytics,
                                            referencesMobius = mobius,
                                            title = it.title.orEmpty(),
                                            referrerType = arguments.referrerType,
                                            referrerUid = arguments.referrerUid,
                                            referenceType = ReferenceType.ACS_RFI,
                                            referenceUid = it.uid,
                                            referrer = arguments.referrer
                                        )
                                    }
                                },
                                onAddClicked = {
                                    val selectedRfiUids: ArrayList<String>? =
                                        state.rfis?.rfiList?.map { it.uid } as ArrayList<String>?
                                    val referringRfiUid =
                                        if (arguments.referrerType == ReferrerType.RFI) {
                                            // Only an RFI referrer passes its own uid as
                                            // rfiReferrerId. Every other referrer type passes an
                                            // empty string.
                                            arguments.referrerUid
                                        } else {
                                            ""
                                        }
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.RfiPicker(
                                            uids = selectedRfiUids,
                                            referrerType = arguments.referrerType,
                                            rfiReferrerId = referringRfiUid
                                        )
                                    )
                                },
                                showAdd = canAdd,
                                referenceConditionalText = arguments.helperTexts[referenceType],
                            )
                        }

                        ReferenceType.FORM -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val canRemove by canRemoveFlow(permissions, referenceType).collectAsState(
                                false
                            )
                            // Long-click removal needs both a MARKUP referrer and the remove
                            // permission. For any other referrer isReferenceRemovable is false.
                            val isReferenceRemovable = if (arguments.referrerType == ReferrerType.MARKUP) {
                                canRemove
                            } else {
                                false
                            }
                            // FormsSection gets backStackEntryState so that it reads the source
                            // choice from the same entry as the other result keys.
                            FormsSection(
                                backStackEntry = backStackEntryState,
                                navigation = navigation,
                                projectUid = arguments.projectUid,
                                referrerUid = arguments.referrerUid,
                                referrerType = arguments.referrerType,
                                canRemove = canRemove,
                                referenceAnalytics = dependencies.referenceAnalytics,
                                data = state.forms,
                                showAdd = canAdd,
                                onAddClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.FormReferenceSourceSelection
                                    )
                                },
                                onItemClicked = { item: FormModel ->
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.FormDetails(
                                            referrerUid = arguments.referrerUid,
                                            referrerType = arguments.referrerType,
                                            canRemove = canRemove,
                                            item = item
                                        )
                                    )
                                },
                                onItemLongClicked = { item: FormModel ->
                                    if (canRemove && isReferenceRemovable) {
                                        showRemoveReferenceDialog(
                                            context = context,
                                            acsRfiAnalytics = dependencies.acsRfiAnalytics,
                                            referencesMobius = mobius,
                                            title = formDisplayName(item, context),
                                            referrerType = arguments.referrerType,
                                            referrerUid = arguments.referrerUid,
                                            referenceType = ReferenceType.FORM,
                                            referenceUid = item.uid,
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
                            // Without a photoReferencer in the arguments, the photo section is not
                            // drawn at all, even though the permission flows above are still
                            // collected.
                            arguments.photoReferencer?.let { photoReferencer ->
                                PhotosSection(
                                    referencer = photoReferencer,
                                    navigation = navigation,
                                    backStackEntry = backStackEntryState,
                                    projectUid = arguments.projectUid,
                                    resourceFetcher = dependencies.resourceFetcher,
                                    picasso = dependencies.picasso,
                                    fileSystem = dependencies.fileSystem,
                                    photoRepository = dependencies.photoRepository,
                                    relationshipAdder = dependencies.relationshipPhotoReferencesAdder,
                                    tagsRepository = dependencies.tagsRepository,
                                    intentHandler = dependencies.imageRequestIntentHandler,
                                    canAdd = canAdd,
                                    canRemove = canRemove,
                                    ggPhotoRepository = dependencies.ggPhotoRepository,
                                    userFlags = userFlags,
                                    projectMode = projectMode,
                                    networkState = dependencies.networkState,
                                    data = state.photos,
                                    projectFlags = projectFlags,
                                    isAddingPhotoGalleryEnabled = dependencies.entitlementsProvider.isAddingPhotoGalleryEnabled(),
                                    referenceConditionalText = arguments.helperTexts[referenceType],
                                    shouldShowCameraTile = arguments.shouldShowCameraTile,
                                    notifyReferencesAdded = notifyReferencesAdded,
                                )
                            }
                        }

                        // Schedule activities, plan tasks, meeting items and submittals wire only
                        // opening details. Add and long click are empty lambdas, so an add button
                        // shown by canAdd does nothing.
                        ReferenceType.SCHEDULE_ACTIVITY -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            ScheduleActivitiesSection(
                                data = state.scheduleActivities,
                                showAdd = canAdd,
                                onAddClicked = { },
                                onItemClicked = { scheduleActivity ->
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.ScheduleActivityDetails(
                                            referrerType = arguments.referrerType,
                                            item = scheduleActivity
                                        )
                                    )
                                },
                                onItemLongClicked = { },
                                referenceConditionalText = arguments.helperTexts[referenceType],
                            )
                        }

                        // Plan task details receive only the referrer type and the item.
                        ReferenceType.PLAN_TASK -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            PlanTasksSection(
                                data = state.planTasks,
                                showAdd = canAdd,
                                onAddClicked = { },
                                onItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.PlanTaskDetails(
                                            referrerType = arguments.referrerType, item = it
                                        )
                                    )
                                },
                                onItemLongClicked = { },
                                referenceConditionalText = arguments.helperTexts[referenceType],
                            )
                        }

                        // Meeting item details receive the item and the referrer type.
                        ReferenceType.MEETING_ITEM -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            MeetingItemsSection(
                                data = state.meetingItems,
                                showAdd = canAdd,
                                onAddClicked = { },
                                onItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.MeetingItemDetails(
                                            item = it, referrerType = arguments.referrerType
                                        )
                                    )
                                },
                                onItemLongClicked = { },
                                referenceConditionalText = arguments.helperTexts[referenceType],
                            )
                        }

                        ReferenceType.ACS_SUBMITTAL -> {
                            val canAdd by canAddFlow(permissions, referenceType).collectAsState(false)
                            val submittals = state.submittals
                            // Custom numbering is read from dependencies.projectFlags, not from
                            // the projectFlags parameter of this function.
                            SubmittalsSection(
                                data = submittals,
                                showAdd = canAdd,
                                useCustomIdentifier = dependencies.projectFlags.isEnabled(
                                    IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING
                                ),
                                onAddClicked = { },
                                onItemClicked = {
                                    navigation.navigate(
                                        ReferenceSectionsNavigation.Destination.SubmittalDetails(
                                            item = it
                                        )
                                    )
                                },
                                onItemLongClicked = { },
                                referenceConditionalText = arguments.helperTexts[referenceType],
                            )
                        }

                        // These types have no section. Reaching one of them throws during
                        // composition, so they must not appear in referenceTypes.
                        ReferenceType.FORM_FIELD, ReferenceType.FORM_TEMPLATE, ReferenceType.MEETING, ReferenceType.CORRESPONDENCE, ReferenceType.SNAPSHOT -> {
                            throw IllegalStateException("Reference section not implemented for this reference type ($referenceType)")
                        }

                        else -> {
                            // Any other type is skipped without drawing anything.
                            return@forEach
                        }
                    }
                }
            }
        }

        // Nothing is drawn until the first Data state arrives.
        ReferencesMobius.State.NotInitialized -> {}
    }
}

/**
 * Requests camera and both location permissions in one prompt and calls onGranted only when CAMERA
 * is granted, whatever happens to location. A denial shows an indefinite snackbar whose OK action
 * does nothing more.
 */
@Composable
private fun cameraPermissionsLauncher(onGranted: () -> Unit): () -> Unit {
    val view = LocalView.current
    val requestCameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions[Manifest.permission.CAMERA] == true) {
            onGranted()
        } else {
            view.showSnackbar(R.string.camera_permission_required, Snackbar.LENGTH_INDEFINITE, R.string.ok) {}
        }
    }
    // remember without keys keeps one lambda across recompositions, so callers hold a stable
    // function.
    return remember {
        {
            requestCameraPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }
}

/**
 * Returns a function that first asks for permissions, then builds the capture intent for
 * requestCode and launches it with the launcher from rememberActivityResultLauncher. The intent,
 * and for image and video a new temp file, are created on each grant, not when this composable
 * runs. Any other requestCode fails with error() after the permission is granted.
 */
@Composable
fun captureMediaLauncher(
    requestCode: Int,
    projectUid: ProjectUid,
    referencer: Referencer,
    intentHandler: ImageRequestIntentHandler,
    photoRepository: PhotoModelRepository,
    relationshipAdder: RelationshipPhotoReferencesAdder,
    tagsRepository: TagsRepository,
    navigation: ReferenceSectionsNavigation,
    fileSystem: FileSystem,
    notifyReferencesAdded: ((ReferenceType) -> Unit)? = null
): () -> Unit {
    val context = LocalContext.current
    // The same requestCode is also given to the result callback, so the stored media and the
    // launched intent agree.
    val launcher: ActivityResultLauncher<Intent> = rememberActivityResultLauncher(
        projectUid = projectUid,
        referencer = referencer,
        intentHandler = intentHandler,
        photoRepository = photoRepository,
        relationshipAdder = relationshipAdder,
        tagsRepository = tagsRepository,
        requestCode = requestCode,
        notifyReferencesAdded = notifyReferencesAdded
    )

    val permissionsLauncher: () -> Unit = cameraPermissionsLauncher {
        // 100: take image, 101: take video, 700: multi capture
        val intent: Intent = when (requestCode) {
            // A fresh temp file is made for every capture, and its absolute path goes into the
            // intent.
            100 -> navigation.getTakeImageIntent(
                context,
                getTempFile(fileSystem, ".jpeg")
            )

            101 -> navigation.getTakeVideoIntent(
                context,
                getTempFile(fileSystem, ".mp4")
            )

            700 -> navigation.getMultiCaptureIntent(context, fileSystem)

            else -> error("Unhandled requestCode")
        }
        launcher.launch(intent)
    }
    return permissionsLauncher
}

/**
 * Emits whether Add is allowed for the type. Sections collect it with false as the initial value.
 */
private fun canAddFlow(permissions: ReferenceSectionsPermissions, referenceType: ReferenceType): Flow<Boolean> =
    permissions.canPerformAction(referenceType, ReferenceSectionsPermissions.Action.Add)
        .map { canAdd -> canAdd }

/**
 * Unpacks a ReferenceSectionsState into the full overload. projectFlags comes from
 * state.dependencies, so here both flag sources are the same object.
 */
@Composable
fun ReferenceSections(state: ReferenceSectionsState) {
    ReferenceSections(
        state.backStackEntry,
        state.dependencies,
        state.arguments,
        state.permissions,
        state.navigation,
        state.enableScrolling,
        state.userFlags,
        state.dependencies.projectFlags,
        state.projectMode,
        state.notifyReferencesAdded,
        state.notifyReferencesRemoved,
        state.notifyReferenceEntityModified
    )
}

/**
 * Emits whether Remove is allowed for the type. Like canAddFlow, it is collected with false as the
 * initial value.
 */
private fun canRemoveFlow(permissions: ReferenceSectionsPermissions, referenceType: ReferenceType) =
    permissions.canPerformAction(referenceType, ReferenceSectionsPermissions.Action.Remove)

/**
 * Shows a confirmation dialog. Nothing changes until the positive button is pressed, and cancel
 * only dismisses. The message names the reference type, the item title and the referrer type.
 */
private fun showRemoveReferenceDialog(
    context: Context,
    acsRfiAnalytics: AcsRfiAnalytics,
    referencesMobius: ReferencesMobius,
    title: String,
    referrerType: ReferrerType,
    referrerUid: String,
    referenceType: ReferenceType,
    referenceUid: String,
    referrer: Referrer? = null
) {
    // The View-based Material dialog needs a Context with a Material theme; here it is the one
    // from LocalContext.
    MaterialAlertDialogBuilder(context)
        .setTitle(
            context.getString(
                R.string.remove_a_reference,
                referenceType.toDisplayString(context),
            )
        )
        .setMessage(
            context.getString(
                R.string.reference_no_longer_visible_on_feature,
                referenceType.toDisplayString(context),
                title,
                referrerType.toDisplayString(context.resources)
            )
        )
        .setPositiveButton(R.string.reference_remove) { _, _ ->
            referencesMobius.action(
                ReferencesMobius.Action.RemoveReference(
                    referrerType = referrerType,
                    referrerUid = referrerUid,
                    referenceUidOrUrn = referenceUid,
                    referenceType = referenceType,
                    referrer = referrer
                )
            )
            // RFI referrers also log a delete event, with the same uid or URN that was sent to
            // mobius.
            if (referrerType == ReferrerType.RFI) {
                acsRfiAnalytics.deleteReferenceEvent(
                    rfiId = referrerUid,
                    referenceType = referenceType,
                    refId = referenceUid,
                )
            }
        }
        .setNegativeButton(R.string.cancel) { _, _ ->
        }.show()
}

/**
 * Passes the asset list to ReferenceSection and forwards onRemoveItemClicked to ReferencedAssets
 * as is, null included.
 */
@Composable
private fun AssetsSection(
    count: AssetListAndMissingCount?,
    onItemClicked: (UIAssetListModel) -> Unit,
    onAddClicked: () -> Unit,
    onRemoveItemClicked: ((UIAssetListModel) -> Unit)? = null,
    showAdd: Boolean,
    referenceConditionalText: ReferenceConditionalText?
) {
    ReferenceSection(
        data = count?.assetList,
        name = stringResource(R.string.reference_header_assets),
        isAddEnabled = showAdd,
        referenceConditionalText = referenceConditionalText,
        onAddClicked = onAddClicked
    ) { items ->
        ReferencedAssets(items, onItemClicked, onRemoveItemClicked)
    }
}

/**
 * Wraps the RFI list. Click and long click are passed straight to ReferencedRfis.
 */
@Composable
private fun RfisSection(
    data: PGRfiListAndMissingCount?,
    onItemClicked: (PGRfiListModel) -> Unit,
    onItemLongClicked: (PGRfiListModel) -> Unit,
    onAddClicked: () -> Unit,
    showAdd: Boolean,
    referenceConditionalText: ReferenceConditionalText?
) {
    ReferenceSection(
        data?.rfiList,
        stringResource(R.string.reference_header_rfis),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) { items ->
        ReferencedRfis(items, onItemClicked, onItemLongClicked)
    }
}

/**
 * Wraps the issue list. Click and long click are passed straight to ReferencedIssues.
 */
@Composable
private fun IssuesSection(
    data: IssueListAndMissingCount?,
    onItemClicked: (IssueModel) -> Unit,
    onItemLongClicked: (IssueModel) -> Unit,
    onAddClicked: () -> Unit,
    showAdd: Boolean,
    referenceConditionalText: ReferenceConditionalText?
) {
    ReferenceSection(
        data?.issueList,
        stringResource(R.string.reference_header_issues),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) { items ->
        ReferencedIssues(items, onItemClicked, onItemLongClicked)
    }
}

/**
 * showOverflow is driven by the remove permission, and onRemoveItemClicked is forwarded without
 * another check.
 */
@Composable
private fun DocumentsSection(
    data: DocumentListAndMissingCount?,
    onItemClicked: (DocumentDetailItem) -> Unit,
    onItemLongClicked: (DocumentDetailItem) -> Unit,
    onRemoveItemClicked: (DocumentDetailItem) -> Unit,
    onAddClicked: () -> Unit,
    showAdd: Boolean,
    showOverflow: Boolean,
    referenceConditionalText: ReferenceConditionalText?
) {
    ReferenceSection(
        data?.documentList,
        stringResource(R.string.reference_header_files),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) { items ->
        // Documents are shown through their detail item representation
        ReferencedDocuments(
            items.map { it.toDocumentDetailItem() },
            onItemClicked,
            onItemLongClicked,
            onRemoveItemClicked,
            showOverflow
        )
    }
}

/**
 * canRemove, the project flags and the mode are passed through to ReferencedSheets together with
 * the region environment.
 */
@Composable
private fun SheetsSection(
    environment: RegionEnvironment,
    resourceFetcher: IResourceFetcher,
    data: SheetListAndMissingCount?,
    onAddClicked: () -> Unit,
    showAdd: Boolean,
    onItemClicked: (SheetListItem) -> Unit,
    onItemLongClicked: (SheetListItem) -> Unit,
    onRemoveItemClicked: (SheetListItem) -> Unit,
    canRemove: Boolean = false,
    projectFlag: ProjectFlags,
    projectMode: ProjectMode,
    referenceConditionalText: ReferenceConditionalText?
) {
    ReferenceSection(
        data?.sheetList,
        stringResource(R.string.reference_header_sheets),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) { items ->
        ReferencedSheets(
            environment,
            resourceFetcher,
            items,
            onItemClicked,
            onItemLongClicked,
            onRemoveItemClicked,
            canRemove,
            projectFlag,
            projectMode
        )
    }
}

/**
 * Meeting items arrive as a plain list with no missing count.
 */
@Composable
private fun MeetingItemsSection(
    data: List<MeetingItemReferenceModel>?,
    showAdd: Boolean,
    onAddClicked: () -> Unit,
    onItemClicked: (MeetingItemReferenceModel) -> Unit,
    onItemLongClicked: (MeetingItemReferenceModel) -> Unit,
    referenceConditionalText: ReferenceConditionalText?,
) {
    ReferenceSection(
        data,
        stringResource(R.string.reference_header_meeting_items),
        showAdd,
        referenceConditionalText,
        onAddClicked,
    ) { items ->
        ReferencedMeetingItems(items, onItemClicked, onItemLongClicked)
    }
}

/**
 * Lists sheets from sheetsWithLinks. Each item is a sheet paired with its linked markup uids and
 * is given to onItemClicked as that pair.
 */
@Composable
private fun MarkupItemsSection(
    data: SheetListAndMarkups,
    onItemClicked: (Pair<SheetListItem, Set<AnnotationUid>>) -> Unit,
    resourceFetcher: IResourceFetcher,
    referenceConditionalText: ReferenceConditionalText?,
) {
    // Markups cannot be added from this section, so the add action does nothing.
    ReferenceSection(
        data.sheetsWithLinks,
        stringResource(R.string.reference_header_markups),
        false,
        referenceConditionalText,
        {},
    ) { items ->
        ReferencedMarkups(resourceFetcher, items, onItemClicked)
    }
}

/**
 * Returns a callback rather than launching, so the caller decides when to open device media. notifyReferencesAdded is
 * called with PHOTO once picked media were added.
 */
@Composable
fun deviceMediaLauncher(
    projectUid: ProjectUid,
    referencer: Referencer,
    intentHandler: ImageRequestIntentHandler,
    photoRepository: PhotoModelRepository,
    relationshipAdder: RelationshipPhotoReferencesAdder,
    tagsRepository: TagsRepository,
    navigation: ReferenceSectionsNavigation,
    notifyReferencesAdded: ((ReferenceType) -> Unit)? = null,
): () -> Unit {
    // Request code 200 goes to addPhotoReferences for media picked from the device.
    val launcher = rememberActivityResultLauncher(
        projectUid = projectUid,
        referencer = referencer,
        intentHandler = intentHandler,
        photoRepository = photoRepository,
        relationshipAdder = relationshipAdder,
        tagsRepository = tagsRepository,
        requestCode = 200,
        notifyReferencesAdded = notifyReferencesAdded
    )

    // This path asks for no permission. Each call launches the device media intent from
    // navigation.
    return remember {
        {
            launcher.launch(navigation.getDeviceMediaIntent())
        }
    }
}

/**
 * The file name is camera_photo followed by ext, for example camera_photo.mp4 for video.
 * createImageFile creates the file, and its absolute path is returned.
 */
private fun getTempFile(fileSystem: FileSystem, ext: String): String =
    fileSystem.createImageFile(fileSystem.getTempFile("camera_photo$ext")).absolutePath

/**
 * Gives the option string used by form analytics. FIELD_REPORT, FORM and FIELD_REPORT_ITEM share
 * FORM, and MARKUP reports as SHEETS. Any other referrer throws, which happens during composition
 * when a form source choice is handled.
 */
private fun getAnalyticsOption(referrerType: ReferrerType): String = when (referrerType) {
    ReferrerType.ASSET -> "ASSET"
    ReferrerType.ASSET_SYSTEM -> "ASSET_SYSTEM"
    ReferrerType.FIELD_REPORT, ReferrerType.FORM, ReferrerType.FIELD_REPORT_ITEM -> "FORM"
    ReferrerType.ISSUE -> "ISSUE"
    ReferrerType.RFI -> "ACS_RFI"
    ReferrerType.MARKUP -> "SHEETS"
    ReferrerType.MEETING -> "MEETING"
    ReferrerType.MEETING_ITEM -> "MEETING_ITEM"
    ReferrerType.SCHEDULE_ACTIVITY -> "SCHEDULE_ACTIVITY"
    ReferrerType.PLAN_TASK -> "PLAN_TASK"
    ReferrerType.PHOTO -> "PHOTO"
    ReferrerType.ACS_SUBMITTAL -> "ACS_SUBMITTAL"
    else -> throw Exception("Analytics option does not exist for referrer type $referrerType")
}

// Stamps, meeting items, submittals, forms and projects cannot hold a photo relationship.
internal fun Referencer.canCreateAPhotoRelationship(): Boolean =
    !(this is Referencer.Stamp ||
        this is Referencer.MeetingItem ||
        this is Referencer.Submittal ||
        this is Referencer.PGForm ||
        this is Referencer.Project)

/**
 * Wraps the preview content in AlloyTheme and a Surface.
 */
@Composable
private fun ReferenceSectionPreview(data: ReferenceSectionPreviewParameterProvider.Data) {
    AlloyTheme {
        Surface {
            ReferenceSectionPreviewContent(data)
        }
    }
}

/**
 * useCustomIdentifier is forwarded to ReferencedSubmittals together with both click callbacks.
 */
@Composable
private fun SubmittalsSection(
    data: GGSubmittalListAndMissingCount?,
    showAdd: Boolean,
    useCustomIdentifier: Boolean,
    onAddClicked: () -> Unit,
    onItemClicked: (GGSubmittalReferenceModel) -> Unit,
    onItemLongClicked: (GGSubmittalReferenceModel) -> Unit,
    referenceConditionalText: ReferenceConditionalText?
) {
    ReferenceSection(
        data?.submittalList,
        stringResource(R.string.reference_header_submittals),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) {
        ReferencedSubmittals(
            it,
            useCustomIdentifier,
            onItemClicked,
            onItemLongClicked
        )
    }
}

/**
 * Wraps the schedule activity list. Click and long click are passed straight to
 * ReferencedScheduleActivities.
 */
@Composable
private fun ScheduleActivitiesSection(
    data: ScheduleActivityListAndMissingCount?,
    showAdd: Boolean,
    onAddClicked: () -> Unit,
    onItemClicked: (ScheduleActivityReferenceModel) -> Unit,
    onItemLongClicked: (ScheduleActivityReferenceModel) -> Unit,
    referenceConditionalText: ReferenceConditionalText?
) {
    ReferenceSection(
        data?.scheduleActivityList,
        stringResource(R.string.reference_header_schedule_activities),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) {
        ReferencedScheduleActivities(
            it,
            onItemClicked,
            onItemLongClicked
        )
    }
}

/**
 * Wraps the plan task list for ReferencedPlanTasks, which receives the click callback.
 */
@Composable
private fun PlanTasksSection(
    data: ScheduleWorkplanTaskListAndMissingCount?,
    showAdd: Boolean,
    onAddClicked: () -> Unit,
    onItemClicked: (ScheduleWorkplanTaskReferenceModel) -> Unit,
    onItemLongClicked: (ScheduleWorkplanTaskReferenceModel) -> Unit,
    referenceConditionalText: ReferenceConditionalText?
) {
    ReferenceSection(
        data?.taskList,
        stringResource(R.string.reference_header_plan_tasks),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) {
        ReferencedPlanTasks(it, onItemClicked)
    }
}

/**
 * Draws the referenced forms and consumes the answer from the form source bottom sheet. It logs an
 * add analytics event, then opens either the existing-form picker or the template picker. The
 * answer is read only while this section is shown.
 */
@Composable
private fun FormsSection(
    backStackEntry: NavBackStackEntry,
    navigation: ReferenceSectionsNavigation,
    projectUid: ProjectUid,
    referrerUid: String,
    referrerType: ReferrerType,
    canRemove: Boolean,
    referenceAnalytics: ReferenceAnalytics,
    data: List<FormModel>? = null,
    showAdd: Boolean,
    onAddClicked: () -> Unit,
    onItemClicked: (FormModel) -> Unit,
    onItemLongClicked: (FormModel) -> Unit,
    arguments: ReferenceSectionsArguments
) {
    ReferenceSection(
        data,
        stringResource(R.string.reference_header_forms),
        showAdd,
        arguments.helperTexts[ReferenceType.FORM],
        onAddClicked
    ) { forms ->

        // Result of the bottom sheet that asks whether to reference an existing form or create a new one
        val formDialogResult = backStackEntry
            .savedStateHandle
            .getLiveData<FormReferenceBottomSheetDialog.FormReferenceSelection>("FormReferenceBottomSheetDialogResult")
            .observeAsState()

        // apply makes the selection the receiver, so the when below matches on this.
        formDialogResult.value?.apply {
            // Cleared first so that the same answer does not navigate twice on recomposition.
            backStackEntry.savedStateHandle["FormReferenceBottomSheetDialogResult"] =
                null

            // The event is logged for any answer, before navigation. getAnalyticsOption throws for
            // referrer types it does not map.
            referenceAnalytics.add(
                projectUid.uidString,
                referrerType.toReferenceSource(),
                referrerUid,
                ReferenceAnalytics.ReferenceType.FORM,
                getAnalyticsOption(referrerType)
            )

            when (this) {

                FormReferenceBottomSheetDialog.FormReferenceSelection.Existing -> {
                    // Existing passes the uids of forms already referenced. Null data passes null.
                    navigation.navigate(
                        ReferenceSectionsNavigation.Destination.FormReferenceSelection(
                            referrerUid,
                            referrerType,
                            canRemove,
                            data?.map { it.uid }
                        )
                    )
                }
                FormReferenceBottomSheetDialog.FormReferenceSelection.New -> {
                    // New passes the locationUid of an optional FormsPayload. Without that payload
                    // the location is null.
                    navigation.navigate(
                        ReferenceSectionsNavigation.Destination.FormTemplateSelection(
                            referrerUid,
                            referrerType,
                            canRemove,
                            arguments.additionalArgs().find<ReferencePayload.FormsPayload>(
                                ReferencePayload.FormsPayload::class
                            )?.locationUid
                        )
                    )
                }
                else -> {
                    /* no Op */
                }
            }

        }

        // The list itself is drawn after the result handling, with the same click and long-click
        // callbacks.
        ReferencedForms(
            forms,
            onItemClicked,
            onItemLongClicked
        )
    }
}
