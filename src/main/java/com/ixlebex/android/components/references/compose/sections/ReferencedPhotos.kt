/*
 * Renders a horizontal strip of photo thumbnails in Compose by hosting view-binding layouts, with
 * an optional camera tile first. Each thumbnail's update block cancels the coroutines it started
 * before and then calls populateForDisplay. That call resets the view, loads the thumbnail through
 * the resource fetcher or a local file with Picasso, and wires the click handlers. When the
 * project is in BUILD mode and the thumbnail feature flag is on, a download badge follows the
 * photo's binary status. In that mode a tap starts the full-size download and opens the photo only
 * if its status already reads SUCCESS. All collectors run in the composable's remembered scope, so
 * they end when the item leaves composition or its update block runs again.
 */
package com.ixlebex.android.components.references.compose.sections

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.photos.R
import com.ixlebex.android.photos.databinding.CameraItemAddBinding
import com.ixlebex.android.photos.databinding.PhotoThumbItemBinding
import com.ixlebex.android.photos.views.PhotoDownloadIcon
import com.ixlebex.android.photos.views.PhotoWatermarkBadge
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.core.interfaces.IResourceFetcher.CoreArgs
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoDownloadStatusModel
import com.ixlebex.pgfoundation.utility.Optional
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.squareup.picasso.Picasso
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

/**
 * Shows one photo thumbnail from an inflated PhotoThumbItemBinding and passes clicks and long
 * clicks back with the photo.
 */
@Composable
fun ReferencedPhoto(
    projectUid: ProjectUid,
    resourceFetcher: IResourceFetcher,
    picasso: Picasso,
    fileSystem: FileSystem,
    showTitle: Boolean = true,
    photo: PhotoModel,
    ggPhotoRepository: GGPhotoRepository,
    userFlags: UserFlags,
    projectMode: ProjectMode,
    networkState: NetworkState,
    onItemClicked: (PhotoModel) -> Unit,
    onItemLongClicked: (PhotoModel) -> Unit
) {
    // The scope survives recomposition, so coroutines from every earlier update run share it and
    // can be cancelled together; Compose cancels it when the item leaves composition.
    val scope = rememberCoroutineScope()

    AndroidViewBinding(PhotoThumbItemBinding::inflate,
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .semantics(
                mergeDescendants = false,
                properties = {
            })
    ) {
        // The update block runs after inflation and again on recomposition, so populateForDisplay
        // must fully reset the view state each time. Collectors from the previous run are cancelled first.
        scope.coroutineContext.cancelChildren()
        populateForDisplay(
            scope,
            projectUid,
            resourceFetcher,
            picasso,
            fileSystem,
            showTitle,
            photo,
            ggPhotoRepository,
            userFlags,
            projectMode,
            networkState,
            onItemClicked,
            onItemLongClicked)
    }
}

/**
 * Lays out the camera tile first, only when both canAdd and shouldShowCameraTile are true,
 * followed by one ReferencedPhoto per entry in data with the default showTitle of true.
 */
@Composable
fun ReferencedPhotos(
    projectUid: ProjectUid,
    resourceFetcher: IResourceFetcher,
    picasso: Picasso,
    fileSystem: FileSystem,
    data: List<PhotoModel>,
    canAdd: Boolean,
    ggPhotoRepository: GGPhotoRepository,
    userFlags: UserFlags,
    projectMode: ProjectMode,
    networkState: NetworkState,
    shouldShowCameraTile: Boolean,
    onCameraClicked: () -> Unit,
    onItemClicked: (PhotoModel) -> Unit,
    onItemLongClicked: (PhotoModel) -> Unit) {

    val rowModifier = Modifier
        .padding(bottom = 8.dp)

    LazyRow(
        modifier = rowModifier
    ) {
        if (canAdd && shouldShowCameraTile) {
            item {
                UseCameraTile(onClicked = onCameraClicked)
            }
        }

        // Keying by photo uid keeps each thumbnail's remembered scope and view attached to its
        // photo when the list changes order; duplicate uids in data would give duplicate keys,
        // which LazyRow rejects with an exception.
        items(data, key = { it.stringUid() }) { photo ->
            ReferencedPhoto(
                projectUid,
                resourceFetcher,
                picasso,
                fileSystem,
                photo = photo,
                ggPhotoRepository = ggPhotoRepository,
                userFlags = userFlags,
                projectMode = projectMode,
                networkState = networkState,
                onItemClicked = onItemClicked,
                onItemLongClicked = onItemLongClicked)
        }

    }
}

/**
 * Camera tile whose root view forwards taps to onClicked; the listener is set again on every
 * update, so the latest lambda is the one called.
 */
@Composable
fun UseCameraTile(onClicked: () -> Unit) {

    AndroidViewBinding(CameraItemAddBinding::inflate,
        modifier = Modifier
            .padding(end = 4.dp)
    ) {

        this.root.setOnClickListener{
            onClicked()
        }
    }
}

/**
 * Resets and fills one thumbnail view for photo. Every visible state is set here on each call so
 * nothing carries over from an earlier photo: the image, progress bar, badges, selection icon,
 * caption and both listeners.
 */
fun PhotoThumbItemBinding.populateForDisplay(
    scope: CoroutineScope,
    projectUid: ProjectUid,
    resourceFetcher: IResourceFetcher,
    picasso: Picasso,
    fileSystem: FileSystem,
    showTitle: Boolean = true,
    photo: PhotoModel,
    ggPhotoRepository: GGPhotoRepository,
    userFlags: UserFlags,
    projectMode: ProjectMode,
    networkState: NetworkState,
    onItemClicked: (PhotoModel) -> Unit,
    onItemLongClicked: (PhotoModel) -> Unit
) {

    val view = container
    val context = view.context

    // Clears the previous image to transparent before the new load starts.
    val color = ColorDrawable(
        ContextCompat.getColor(
            context,
            R.color.transparent))
    imageView.setImageDrawable(color)
    progressBar.visibility = VISIBLE

    val uid = photo.stringUid()

    // PG photos always get thumbnail args built from the project and photo uid. GG photos get them
    // only when thumbnailPath is non-null; otherwise thumbArgs is null and the local-file branch
    // below is used.
    val thumbArgs = when (photo) {
        is PhotoModel.PG -> {
            CoreArgs.PG(
                FileItem.newPhotoThumbItem(projectUid.uidString, uid)
            )
        }
        is PhotoModel.GG -> {
            photo.thumbnailPath?.let {
                CoreArgs.GG(
                    it,
                    BinaryType.PHOTO_THUMBNAIL,
                    uid,
                    projectUid
                )
            }
        }
    }

    // Only GG photos with a photoPath get full-size args, and only the click handler uses them, to
    // start the download.
    val photoArgs = ((photo as? PhotoModel.GG)?.photoPath?.let {
        CoreArgs.GG(
            it,
            BinaryType.PHOTO,
            uid,
            projectUid
        )
    })

    val dimen = R.dimen.photo_thumbnail_size

    // Each file the fetcher emits is loaded into imageView, resized to photo_thumbnail_size in
    // both dimensions and center-cropped; collection runs in scope, so cancelling the scope stops
    // it.
    if (thumbArgs != null) {
        resourceFetcher.getFile(thumbArgs).asFlow().onEach { file: File ->
            picasso
                .load(file)
                .resizeDimen(dimen, dimen)
                .centerCrop()
                .into(imageView)

        }.launchIn(scope)

    } else {
        // Without thumbnail args, loads the local GG thumbnail file for this project and uid.
        picasso
            .load(
                fileSystem.getLocalFile(
                    FileItem.newGGPhotoThumbItem(projectUid.uidString, uid)
                )
            )
            .resizeDimen(dimen, dimen)
            .centerCrop()
            .into(imageView)
    }

    // Hidden as soon as the load is started; the fetch and the Picasso load continue
    // asynchronously after this line.
    progressBar.visibility = GONE

    PhotoWatermarkBadge.Badger
        .from(view)
        .show(photo)

    // The badge appears only in BUILD mode with the flag on, the same condition handleItemClick
    // checks, so the badge and the tap behaviour apply together.
    if (projectMode == ProjectMode.BUILD && userFlags.isEnabled(IxleBexUserFeatureFlag.PHOTO_THUMBNAIL_IMPROVEMENTS_V1)) {
        showDownloadArrow(ggPhotoRepository, photo, progressBar, view, scope)
    }

    // The selection icon is always hidden in this strip.
    selectionIcon.visibility = GONE

    view.setOnClickListener {
        handleItemClick(
            projectMode,
            userFlags, photoArgs,
            resourceFetcher,
            scope,
            ggPhotoRepository,
            photo,
            onItemClicked,
            networkState,
            context,
            view)
    }

    // Returning true consumes the long press, so no click is delivered after it.
    view.setOnLongClickListener {
        onItemLongClicked(photo)
        true
    }

    // The timestamp is always cleared, and the name is explicitly cleared when showTitle is false
    // so a reused view keeps no old title.
    captionBanner.showTimestamp(null)
    if (showTitle)
        captionBanner.showName(photo.title)
    else
        captionBanner.showName(null)
}

/**
 * Outside BUILD mode or with the flag off, a tap calls onItemClicked directly. Otherwise it starts
 * fetching the full-size binary when photoArgs exist, collecting that flow only to drive it and
 * ignoring its values. It then reads the photo's binary status and lets handleDownloadResult
 * decide. The tap does not wait for the download to finish.
 */
private fun handleItemClick(
    projectMode: ProjectMode,
    userFlags: UserFlags,
    photoArgs: CoreArgs.GG?,
    resourceFetcher: IResourceFetcher,
    coroutineScope: CoroutineScope,
    ggPhotoRepository: GGPhotoRepository,
    photo: PhotoModel,
    onItemClicked: (PhotoModel) -> Unit,
    networkState: NetworkState,
    context: Context,
    view: ConstraintLayout
) {
    if (projectMode == ProjectMode.BUILD && userFlags.isEnabled(IxleBexUserFeatureFlag.PHOTO_THUMBNAIL_IMPROVEMENTS_V1)) {
        // Start downloading
        photoArgs?.let { resourceFetcher.getFile(it).asFlow() }?.launchIn(coroutineScope)

        // take(1) means only the first status value is read, so the decision uses the status at
        // the moment of the tap.
        ggPhotoRepository.fetchPhotoBinaryStatusModel(GGPhotoUid(photo.stringUid()))
            .flowableOptional()
            .take(1)
            .asFlow()
            .onEach {
                handleDownloadResult(
                    onItemClicked,
                    photo,
                    networkState,
                    context,
                    view,
                    it
                )
            }
            .launchIn(coroutineScope)
    } else {
        onItemClicked(photo)
    }
}

/**
 * Opens the photo when its full binary is already downloaded. Otherwise nothing opens; when the
 * device is offline a warning toast says the photo can't be downloaded now.
 */
private fun handleDownloadResult(
    onItemClicked: (PhotoModel) -> Unit,
    photo: PhotoModel,
    networkState: NetworkState,
    context: Context,
    view: ConstraintLayout,
    status: Optional<GGPhotoDownloadStatusModel>
) {
    // An empty Optional, DOWNLOADING or any other non-SUCCESS status falls into else; while the
    // device is online those cases do nothing.
    when (status.toNullable()?.status) {
        BinaryDownloadStatus.SUCCESS -> onItemClicked(photo)
        else -> {
            if (!networkState.isConnected())
                AlloyToast.make(
                    view, AlloyToast.Config(null, true, R.drawable.ic_warning).apply { title =
                    context.getString(R.string.photo_download_error_title); subtitle =
                    context.getString(R.string.photo_download_error_subtitle) })
                    .show()
        }
    }
}

/**
 * Shows the download icon badge at once, then follows the photo's binary status until the scope is
 * cancelled.
 */
private fun showDownloadArrow(
    ggPhotoRepository: GGPhotoRepository,
    photo: PhotoModel,
    progressBar: ProgressBar,
    view: ConstraintLayout,
    coroutineScope: CoroutineScope
) {
    PhotoDownloadIcon.Badger
        .from(view)
        .show()

    // distinctUntilChanged drops repeated equal values, so the views are touched only when the
    // status model changes.
    ggPhotoRepository.fetchPhotoBinaryStatusModel(GGPhotoUid(photo.stringUid()))
        .flowableOptional()
        .distinctUntilChanged()
        .asFlow()
        .onEach {
            val statusModel = it.toNullable()
            // SUCCESS hides both the badge and the progress bar. DOWNLOADING swaps the badge for
            // the progress bar, which populateForDisplay had hidden. An empty value or any other
            // status leaves both views unchanged.
            if (statusModel?.status == BinaryDownloadStatus.SUCCESS) {
                progressBar.visibility = GONE
                PhotoDownloadIcon.Badger.from(view).hide()
            } else if (statusModel?.status == BinaryDownloadStatus.DOWNLOADING) {
                PhotoDownloadIcon.Badger.from(view).hide()
                progressBar.visibility = VISIBLE
            }
        }
        .launchIn(coroutineScope)
}
