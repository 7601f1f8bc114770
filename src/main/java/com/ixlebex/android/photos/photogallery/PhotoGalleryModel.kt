/*
 * Renders one photo tile in an Epoxy gallery grid. bind first clears the holder's subscriptions,
 * then shows a transparent placeholder with a spinner, fetches the thumbnail file and loads it
 * with Picasso. In build-mode projects with the thumbnail-improvement user flag, it also watches
 * the photo's binary download status to switch between spinner and download badge. In that mode a
 * tap preloads the source image and only opens the photo once the status is SUCCESS. Click
 * behaviour follows selectionMode, and every Rx subscription goes into the holder's
 * CompositeDisposable, which is cleared on each bind and on unbind.
 */
package com.ixlebex.android.photos.photogallery

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.ExifAnalytics
import com.ixlebex.android.coreMappers.toCoreArgs
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.di.ComputationScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.model.ReferencedBy
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.PhotoReferencedByRepository
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.extensions.toPhotoModel
import com.ixlebex.android.helpers.SelectionMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.photos.views.ImageCaptionBanner
import com.ixlebex.android.photos.views.PhotoDownloadIcon
import com.ixlebex.android.photos.views.PhotoWatermarkBadge
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.flowableOptional
import com.squareup.picasso.Picasso
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * All state is held in mutable constructor properties that bind reads each time it runs. selected
 * and selectionMode decide the selection icon and click handlers, and showReferencedBy and
 * referencesList feed the referenced-by icons.
 */
abstract class PhotoGalleryModel(
    var dependencies: Dependencies,
    var context: Context,
    var clickListener: (String) -> Unit,
    var longPressListener: (String) -> Boolean,
    var photo: Photo,
    var selected: Boolean = false,
    var selectionMode: SelectionMode,
    var showReferencedBy: Boolean = false,
    var referencesList: List<PhotoReferenceType> = emptyList()
) : EpoxyModelWithHolder<PhotoGalleryModel.Holder>() {

    /**
     * Made once per model and reused as the placeholder, so a recycled ImageView does not show the
     * previous photo's thumbnail while the new file loads.
     */
    private val colorDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.transparent))

    /**
     * Lazy, so it is computed on first access and then kept for this model instance, even if
     * dependencies is replaced afterwards.
     */
    private val isBuildProject: Boolean by lazy {
        dependencies.projectMode == ProjectMode.BUILD
    }

    /**
     * Also lazy and cached; it decides whether processReferences subscribes to the repository or
     * uses the precomputed referencesList.
     */
    private val isPaginationEnabled: Boolean by lazy {
        dependencies.projectFlags.isEnabled(IxleBexProjectFeatureFlag.FOTOS_PAGINATION)
    }

    /**
     * Epoxy inflates this layout for Holder, so every id bound in Holder must exist in it.
     */
    override fun getDefaultLayout() = R.layout.photo_gallery_item

    override fun bind(holder: Holder) {
        // Disposes the subscriptions left from an earlier bind of this recycled holder, so two
        // status streams or thumbnail loads cannot drive the same views.
        holder.disposables.clear()
        with(dependencies) {
            // Called after the clear because it may add a repository subscription to the same
            // CompositeDisposable.
            processReferences(holder)

            holder.container.let { container ->

                with(holder.imageView) {
                    setImageDrawable(colorDrawable)
                }

                // The spinner stays visible until either the status stream or the thumbnail fetch
                // hides it.
                holder.progressBar.isVisible = true

                if (isBuildProject &&
                    userFlags.isEnabled(IxleBexUserFeatureFlag.PHOTO_THUMBNAIL_IMPROVEMENTS_V1)) {

                    // distinctUntilChanged drops repeated identical emissions, so the views only
                    // change when the status does, and observeOn moves the updates to the UI
                    // scheduler.
                    ggPhotoRepository.fetchPhotoBinaryStatusModel(GGPhotoUid(photo.uid))
                        .flowableOptional()
                        .distinctUntilChanged()
                        .observeOn(dependencies.uiScheduler)
                        .subscribe { binaryStatusModelOptional ->
                            val binaryStatusModel = binaryStatusModelOptional.toNullable()
                            // A missing status record gives null here, which falls through to the
                            // else branch.
                            when (binaryStatusModel?.status) {
                                BinaryDownloadStatus.SUCCESS -> {
                                    // The file is on the device, so neither the spinner nor the
                                    // download badge is needed.
                                    holder.progressBar.isVisible = false
                                    PhotoDownloadIcon.Badger.from(container).hide()
                                }

                                BinaryDownloadStatus.DOWNLOADING -> {
                                    // The badge and the spinner are never shown together in any
                                    // branch.
                                    PhotoDownloadIcon.Badger.from(container).hide()
                                    holder.progressBar.isVisible = true
                                }

                                // no status or any other status
                                else -> {
                                    // Any other status, including null, hides the spinner and
                                    // shows the download badge.
                                    holder.progressBar.isVisible = false
                                    PhotoDownloadIcon.Badger.from(container).show()
                                }
                            }
                        }.addTo(holder.disposables)
                }

                // A null result, such as a build photo with no thumbnailPath, skips the fetch, and
                // the spinner then stays visible unless the status stream hides it.
                createResourceFetcherArgs(container.context, photo, projectUid, projectMode)?.let { thumbArgs ->
                    resourceFetcher
                        .getFile(thumbArgs, bgScheduler)
                        .subscribe { file ->
                            holder.progressBar.isVisible = false
                            // The watermark badge is only shown once the thumbnail file has
                            // arrived, and it is built from the photo model for the current
                            // project mode.
                            with(PhotoWatermarkBadge.Badger.from(container)) {
                                val photoModel = photo.toPhotoModel(projectMode)
                                show(photoModel)
                            }
                            // load the thumbnail
                            picasso
                                .load(file)
                                .resizeDimen(R.dimen.photo_thumbnail_size, R.dimen.photo_thumbnail_size)
                                .centerCrop()
                                .into(holder.imageView)
                        }.addTo(holder.disposables)
                }

                // Each branch sets the click listener and the long-click listener, with null where
                // unused, so a recycled container never keeps a handler from another mode.
                when (selectionMode) {
                    SelectionMode.None -> {
                        // hide the selection button
                        holder.selectionIcon.isVisible = false
                        // set photo-click to default photo selection behavior
                        container.setOnClickListener {

                            // In build mode with the flag, a tap starts downloading the source
                            // image and reads the status once instead of opening the photo
                            // directly.
                            if (projectMode == ProjectMode.BUILD &&
                                dependencies.userFlags.isEnabled(IxleBexUserFeatureFlag.PHOTO_THUMBNAIL_IMPROVEMENTS_V1)) {
                                // preload source image and if the download fails, don't navigate
                                val photoFile = ResourceFetcher(context).let { resourceFetcher ->
                                    val args = photo.getSourceResourceFetcherArgs(context, projectMode)
                                    // Throwing a null error since this should always be an image
                                    resourceFetcher.getFile(args!!).subscribe({ }, { })
                                }
                                // The preload is tied to the holder, so rebinding or unbinding
                                // disposes it.
                                photoFile.addTo(holder.disposables)

                                // take(1) reads only the status at tap time. For example, a first
                                // tap while the status is DOWNLOADING does nothing if the device
                                // is online, and a later tap after SUCCESS calls clickListener.
                                dependencies.ggPhotoRepository.fetchPhotoBinaryStatusModel(GGPhotoUid(photo.uid))
                                    .flowableOptional()
                                    .take(1)
                                    .observeOn(dependencies.uiScheduler)
                                    .subscribe { binaryStatusOptional ->
                                        val binaryStatus = binaryStatusOptional.toNullable()
                                        // Navigation happens only on SUCCESS, and the toast only
                                        // when the status is not SUCCESS and the device is
                                        // offline.
                                        if (binaryStatus?.status == BinaryDownloadStatus.SUCCESS) {
                                            clickListener(photo.uid)
                                        } else if (!dependencies.networkState.isConnected) {
                                            // Show error toast if download fails AND we have no connection
                                            val errorToastDetails = AlloyToast.Config(
                                                isDismissible = true,
                                                iconRes = R.drawable.ic_warning
                                            )
                                            // The title and subtitle are set on the Config after
                                            // it is built, before make uses it.
                                            errorToastDetails.title = context.getString(R.string.photo_download_error_title)
                                            errorToastDetails.subtitle = context.getString(R.string.photo_download_error_subtitle)

                                            AlloyToast.make(container, errorToastDetails).show()
                                        }
                                    }.addTo(holder.disposables)
                            } else {
                                // Outside build mode, or without the flag, the tap opens the photo
                                // directly.
                                clickListener(photo.uid)
                            }
                        }
                        // toggle the selection icon and notify the long-press listener
                        container.setOnLongClickListener {
                            // The icon is flipped from the model's selected value, and
                            // longPressListener's Boolean is returned as the long-click's consumed
                            // result.
                            holder.selectionIcon.isSelected = !selected
                            longPressListener(photo.uid)
                        }
                    }
                    SelectionMode.Enabled -> {
                        // show the selection button
                        holder.selectionIcon.isVisible = true
                        // set the photo-click to toggle the selection state
                        container.setOnClickListener {
                            // Only the icon is flipped here; selected itself is unchanged, so the
                            // icon keeps this state only until the next bind resets it.
                            holder.selectionIcon.isSelected = !selected
                            clickListener(photo.uid)
                        }
                        // Long-press has no job in this mode, so any handler from an earlier bind
                        // is removed.
                        container.setOnLongClickListener(null)
                    }
                    SelectionMode.Disabled -> {
                        // hide the selection button
                        holder.selectionIcon.isVisible = false
                        // forward the click to the listener
                        container.setOnClickListener {
                            // No selection toggling here; the tap is only passed on by photo uid.
                            clickListener(photo.uid)
                        }
                        container.setOnLongClickListener(null)
                    }
                }
                // Runs after the listeners are set, so each bind starts with the icon matching the
                // model's selected value.
                holder.selectionIcon.isSelected = selected
                holder.captionBanner.showTimestamp(null) // hide the timestamp
                // The caption shows the photo title in every selection mode.
                holder.captionBanner.showName(photo.title)
            }
        }
    }

    /**
     * Picks one of two sources for the reference icons; when neither case matches, as in any
     * non-build project, the icons are left untouched.
     */
    private fun processReferences(holder: Holder) {
        when {
            // A live repository subscription, used only when the caller asked for references and
            // pagination is off.
            isBuildProject && showReferencedBy && !isPaginationEnabled -> {
                dependencies.referencedByRepository.getReferencedBy(photo.uid)
                    .observeOn(dependencies.uiScheduler)
                    .subscribe { referencedByList ->
                        with(holder) {
                            // The emitted list is asserted non-null and passed to the Holder
                            // method that sets the icons.
                            configureReferencedBy(referencedByList!!)
                        }
                    }.addTo(holder.disposables)
            }
            // With pagination on, referencesList is used whatever showReferencedBy says, and
            // nothing is subscribed.
            isBuildProject && isPaginationEnabled -> {
                with(holder) {
                    configureReferenceByList(referencesList)
                }
            }
        }
    }

    /**
     * Creates the thumbnail args used by the resource fetcher based on the project mode using
     * core module interfaces
     */
    private fun createResourceFetcherArgs(
        context: Context,
        photo: Photo,
        projectUid: ProjectUid,
        projectMode: ProjectMode
    ): IResourceFetcher.CoreArgs? {
        // The when covers every ProjectMode, and a null result tells bind to skip the thumbnail
        // fetch.
        return when (projectMode) {
            ProjectMode.BUILD -> {
                (photo.toPhotoModel(projectMode) as PhotoModel.GG).let { ggPhotoModel ->
                    ggPhotoModel.thumbnailPath?.let { thumbnailPath ->
                        IResourceFetcher.CoreArgs.GG(
                            thumbnailPath,
                            BinaryType.PHOTO_THUMBNAIL,
                            ggPhotoModel.uid.uidString,
                            projectUid
                        )
                    }
                }
            }
            // In the other mode the photo's own thumbnail args are mapped to the core interface's
            // args.
            ProjectMode.IXLEBEX -> photo.getThumbResourceFetcherArgs(context, projectMode).toCoreArgs()
        }
    }

    /**
     * An injected bundle of services and project context, passed whole so that subclasses only
     * need to hand one object through.
     */
    class Dependencies @Inject constructor(
        val resourceFetcher: ResourceFetcher,
        val exifAnalytics: ExifAnalytics,
        val referencedByRepository: PhotoReferencedByRepository,
        val picasso: Picasso,
        @UiScheduler val uiScheduler: Scheduler,
        @ComputationScheduler val bgScheduler: Scheduler,
        val projectFlags: ProjectFlags,
        val projectMode: ProjectMode,
        val projectUid: ProjectUid,
        val fileSystem: FileSystem,
        val ggPhotoRepository: GGPhotoRepository,
        val userFlags: UserFlags,
        val networkState: NetworkState
    )

    /**
     * Views are resolved by KotlinEpoxyHolder's bind delegates, and the holder lives across many
     * binds as Epoxy recycles it.
     */
    class Holder : KotlinEpoxyHolder() {
        /**
         * Kept per holder and only cleared, never disposed, so it can still take subscriptions on
         * later binds.
         */
        val disposables = CompositeDisposable()

        val imageView: ImageView by bind(R.id.imageView)
        val captionBanner: ImageCaptionBanner by bind(R.id.captionBanner)
        val selectionIcon: ImageView by bind(R.id.selectionIcon)
        val progressBar: ProgressBar by bind(R.id.progressBar)
        val container: ConstraintLayout by bind(R.id.constraintLayout)

        private val referencedByIconsContainer: ViewGroup by bind(R.id.referencedByIconsContainer)
        private val referencedByAssetsIcon: View by bind(R.id.referencedByAssets)
        private val referencedByFormsIcon: View by bind(R.id.referencedByForms)
        private val referencedByIssuesIcon: View by bind(R.id.referencedByIssues)
        private val referencedByRfisIcon: View by bind(R.id.referencedByRfis)
        private val referencedBySheetsIcon: View by bind(R.id.referencedBySheets)
        private val referencedBySubmittalsIcon: View by bind(R.id.referencedBySubmittals)

        fun configureReferencedBy(referencedBy: ReferencedBy) {
            with(referencedBy) {
                // isInvisible keeps the container's layout space when there are no referencers, so
                // tile sizes stay stable.
                referencedByIconsContainer.isInvisible = !hasReferencers
                referencedByAssetsIcon.isVisible = assets.any()
                referencedByFormsIcon.isVisible = forms.any()
                referencedByIssuesIcon.isVisible = issues.any()
                referencedByRfisIcon.isVisible = rfis.any()
                referencedBySheetsIcon.isVisible = annotations.any()
                // A null submittals or submittalList counts as having no submittals.
                referencedBySubmittalsIcon.isVisible = submittals?.submittalList?.isNotEmpty() ?: false
            }
        }

        /**
         * Does the same job as configureReferencedBy, working from enum membership. For example,
         * [FORM, RFI] shows the container with only the forms and RFIs icons, and an empty list
         * hides the container while keeping its space.
         */
        fun configureReferenceByList(referencedBy: List<PhotoReferenceType>) {
            with(referencedByIconsContainer) {
                isInvisible = referencedBy.isEmpty()
            }
            with(referencedByAssetsIcon) {
                isVisible = referencedBy.contains(PhotoReferenceType.ASSET)
            }
            with(referencedByFormsIcon) {
                isVisible = referencedBy.contains(PhotoReferenceType.FORM)
            }
            with(referencedByIssuesIcon) {
                isVisible = referencedBy.contains(PhotoReferenceType.ISSUE)
            }
            with(referencedByRfisIcon) {
                isVisible = referencedBy.contains(PhotoReferenceType.RFI)
            }
            with(referencedBySheetsIcon) {
                isVisible = referencedBy.contains(PhotoReferenceType.ANNOTATION)
            }
            with(referencedBySubmittalsIcon) {
                isVisible = referencedBy.contains(PhotoReferenceType.SUBMITTAL)
            }
        }
    }

    override fun unbind(holder: Holder) {
        // Clearing before super stops pending status, thumbnail or click-time callbacks from
        // touching views that Epoxy may rebind to another photo.
        holder.disposables.clear()
        super.unbind(holder)
    }
}
