package com.ixlebex.android.components.references.compose

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.components.R
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.ReferencesMobius
import com.ixlebex.android.components.references.compose.sections.ReferencedAssets
import com.ixlebex.android.components.references.toDisplayString
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.repository.PhotoModelRepository
import com.ixlebex.android.genericviews.extensions.showSnackbar
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.photos.references.RelationshipPhotoReferencesAdder
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.pgfoundation.ProjectUid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Composable
private fun cameraPermissionsLauncher(onGranted: () -> Unit): () -> Unit {
    val view = LocalView.current
    val requestCameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions[Manifest.permission.CAMERA] == true) {
            onGranted()
        } else {
            // The snackbar stays until dismissed, and its OK action only closes it.
            view.showSnackbar(R.string.camera_permission_required, Snackbar.LENGTH_INDEFINITE, R.string.ok) {}
        }
    }
    // Remembered so callers get the same lambda across recompositions. Camera and both location
    // permissions are requested together, but only the camera result decides whether capture
    // proceeds.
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
    onResult: ((Intent) -> Unit)? = null
): () -> Unit {
    val context = LocalContext.current
    // The result launcher is registered on every composition, before any permission grant, so it
    // is ready when the grant callback fires.
    val launcher: ActivityResultLauncher<Intent> = rememberActivityResultLauncher(
        projectUid = projectUid,
        referencer = referencer,
        imageRequestIntentHandler = intentHandler,
        photoRepository = photoRepository,
        relationshipPhotoReferencesAdder = relationshipAdder,
        tagsRepository = tagsRepository,
        requestCode = requestCode,
        onResult = onResult
    )

    // The intent and its temp file are built only after the camera grant, on each launch rather
    // than at composition.
    val permissionsLauncher: () -> Unit = cameraPermissionsLauncher {
        // 100: take image, 101: take video, 700: multi capture
        val intent: Intent = when (requestCode) {
            100 -> navigation.getTakeImageIntent(
                context,
                getTempFile(fileSystem, ".jpeg")
            )

            101 -> navigation.getTakeVideoIntent(
                context,
                getTempFile(fileSystem, ".mp4")
            )

            // Multi capture gets the file system itself rather than a single temp file.
            700 -> navigation.getMultiCaptureIntent(context, fileSystem)

            else -> error("Unhandled requestCode")
        }
        // Errors on any requestCode other than 100, 101 or 700, and only when capture is
        // triggered, not when the launcher is composed.
        launcher.launch(intent)
    }
    return permissionsLauncher
}

private fun canAddFlow(permissions: ReferenceSectionsPermissions, referenceType: ReferenceType): Flow<Boolean> =
    permissions.canPerformAction(referenceType, ReferenceSectionsPermissions.Action.Add)
        .map { canAdd -> canAdd }

@Composable
fun ReferenceSections(state: ReferenceSectionsState) {
    // Project flags come from the dependencies, not directly from the state.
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
 * Emits whether the reference type may be removed; callers decide whether to offer removal from
 * this.
 */
private fun canRemoveFlow(permissions: ReferenceSectionsPermissions, referenceType: ReferenceType) =
    permissions.canPerformAction(referenceType, ReferenceSectionsPermissions.Action.Remove)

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
    // Removal is dispatched only from the positive button; cancel closes the dialog with no
    // action.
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
                    referenceUid = referenceUid,
                    referenceType = referenceType,
                    entity = referrer
                )
            )
            // The delete analytics event is sent only for RFI referrers, after the removal action
            // has been dispatched.
            if (referrerType == ReferrerType.RFI) {
                acsRfiAnalytics.deleteReferenceEvent(
                    referrerUid = referrerUid,
                    referenceType = referenceType,
                    referenceUid = referenceUid,
                )
            }
        }
        .setNegativeButton(R.string.cancel) { _, _ ->
        }.show()
}

@Composable
private fun AssetsSection(
    count: AssetListAndMissingCount?,
    onItemClicked: (UIAssetListModel) -> Unit,
    onAddClicked: () -> Unit,
    onRemoveItemClicked: ((UIAssetListModel) -> Unit)? = null,
    showAdd: Boolean,
    referenceConditionalText: ReferenceConditionalText
) {
    // A null count passes a null list on to the section.
    ReferenceSection(
        list = count?.assetList,
        sectionTitle = stringResource(R.string.reference_header_assets),
        showAdd = showAdd,
        referenceConditionalText = referenceConditionalText,
        onAddClicked = onAddClicked
    ) { items ->
        ReferencedAssets(items, onItemClicked, onRemoveItemClicked)
    }
}
