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
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.squareup.picasso.Picasso
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Shows the photo references of the referencer and wires every way of adding more: camera, video,
 * multi-capture, device gallery and project photo picker. Results come back through the back
 * stack's savedStateHandle.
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
    referenceConditionalText: ReferenceConditionalText,
    shouldShowCameraTile: Boolean,
    notifyReferencesAdded: ((ReferenceType) -> Unit)? = null
) {
    // Named context but holds Resources, which addPhotoReference takes.
    val context = LocalView.current.resources

    ReferenceSection(
        items = data?.items,
        headerText = stringResource(id = R.string.reference_header_photos),
        canAdd = canAdd,
        conditionalText = referenceConditionalText,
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
        // Request codes 100, 101 and 700 are passed to the handler to tell camera, video and
        // multi-capture results apart. Each launcher must keep its own code.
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
        // Device gallery picks use no request code and no FileSystem, unlike the capture
        // launchers.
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
        val bottomSheetMenuPickerResult = backStackEntryState.value
        if (bottomSheetMenuPickerResult != null) {
            // Clear the stored result before acting on it. Otherwise the observed value stays
            // non-null and every recomposition would launch the same source again.
            backStackEntry.savedStateHandle["BottomSheetMenuPickerResult"] = null
            navigation.popBackStack()
            // valueOf throws IllegalArgumentException if the stored string is not exactly an
            // ImageSourceMenuItems name.
            when (ImageSourceMenuItems.valueOf(bottomSheetMenuPickerResult)) {
                ImageSourceMenuItems.CAMERA -> appCameraLauncherComposer.invoke()
                ImageSourceMenuItems.VIDEO -> videoLauncherComposer.invoke()
                ImageSourceMenuItems.DEVICE_GALLERY -> galleryLauncherComposer.invoke()
                ImageSourceMenuItems.PROJECT_PHOTOS_GALLERY -> {
                    // The uids of the photos already in this section are handed to the picker.
                    navigation.navigate(
                        ReferenceSectionsNavigation.Destination.PhotoPicker(photos.map { it.stringUid() })
                    )
                }
                ImageSourceMenuItems.MULTICAPTURE -> appMultiCaptureLauncherComposer.invoke()
                else -> { }
            }
        }
        val photoReferencePickerLiveData =
            backStackEntry.savedStateHandle.getLiveData<HashSet<PhotoModel>>(
                "PhotoReferencePickerResult"
            )
                .observeAsState()
        val photoReferencePickerResult = photoReferencePickerLiveData.value
        if (photoReferencePickerResult != null) {
            // Cleared first for the same reason: a value left in place would add the same
            // references again on each recomposition.
            backStackEntry.savedStateHandle["PhotoReferencePickerResult"] = null
            // The picker result arrives as a HashSet, so duplicates are already gone and order is
            // not kept.
            relationshipAdder.addReference(referencer, photoReferencePickerResult.toList())
            notifyReferencesAdded?.invoke(ReferenceType.PHOTO)
        }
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
            {
                appendMultiCaptureCard(
                    projectFlags = projectFlags,
                    appMultiCaptureLauncher = appMultiCaptureLauncherComposer,
                    appCameraLauncher = appCameraLauncherComposer
                )
            },
            {
                onClickPhoto(
                    canAdd = canAdd,
                    canRemove = canRemove,
                    referencer = referencer,
                    navigation = navigation,
                    photos = photos
                )
            },
            { }
        )
    }
}

/**
 * Builds a launcher that turns the activity result for requestCode into photo references. It calls
 * notifyReferencesAdded only when at least one reference was added.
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
    // This scope is cancelled when the composable leaves composition. NonCancellable below keeps
    // the insert running past that point.
    val scope = rememberCoroutineScope()

    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        val added = AtomicReference(false)
        // Not cancellable so the references are stored even if the composition leaves
        scope.launch(
            Dispatchers.IO + NonCancellable
        ) {
            addReferencesFromActivityResult(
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
            // invokeOnCompletion also runs when the job fails, so notify only when
            // addReferencesFromActivityResult marked the flag as set.
            if (added.get()) {
                notifyReferencesAdded?.invoke(ReferenceType.PHOTO)
            }
        }
    }
}
