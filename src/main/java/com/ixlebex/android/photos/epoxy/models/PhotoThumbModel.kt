/*
 * Binds one photo thumbnail tile in an Epoxy list. It builds fetch arguments from the photo's
 * kind, loads the thumbnail into the image view with Picasso, and wires click and long-press
 * handling to the selection mode. In BUILD mode with the thumbnail-improvements flag on, it also
 * watches the full photo's download status to drive the progress bar and download badge. Every Rx
 * subscription made for a tile goes into the holder's CompositeDisposable, including ones started
 * later by a click. That container is cleared at the start of each bind and on unbind, so work
 * from an earlier binding cannot update a reused holder.
 */
package com.ixlebex.android.photos.epoxy.models

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.domain.di.ComputationScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.helpers.SelectionMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.photos.R
import com.ixlebex.android.photos.views.ImageCaptionBanner
import com.ixlebex.android.photos.views.PhotoDownloadIcon
import com.ixlebex.android.photos.views.PhotoWatermarkBadge
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.ProjectUid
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
 * Constructor properties are the per-item state read in bind; selected and showTitle default to
 * false, and the rest must be supplied.
 */
abstract class PhotoThumbModel(
    var dependencies: Dependencies,
    var context: Context,
    var clickListener: (photoUid: String) -> Unit,
    var longPressListener: (photoUid: String) -> Boolean,
    var photo: PhotoModel,
    var selected: Boolean = false,
    var selectionMode: SelectionMode,
    var showTitle: Boolean = false
) : EpoxyModelWithHolder<PhotoThumbModel.Holder>() {

    /**
     * Transparent placeholder built once per model from its context and set before each load, so a
     * reused image view stops showing the previous photo while the new one loads.
     */
    private val colorDrawable =
        ColorDrawable(ContextCompat.getColor(context, R.color.transparent))

    override fun getDefaultLayout() = R.layout.photo_thumb_item
    override fun bind(holder: Holder) {
        // Disposes subscriptions left from a previous bind of this holder before new ones are
        // added.
        holder.disposables.clear()
        dependencies.run {
            val view = holder.container
            // Placeholder and spinner stay visible until a thumbnail load or a status callback
            // hides the spinner.
            holder.imageView.setImageDrawable(colorDrawable)
            holder.progressBar.visibility = View.VISIBLE
            val photoUid = photo.stringUid()

            // PG photos always get thumbArgs and never photoArgs; GG photos get each only when the
            // matching path is non-null, so thumbArgs is null for a GG photo without
            // thumbnailPath.
            val thumbArgs: IResourceFetcher.CoreArgs?
            val photoArgs: IResourceFetcher.CoreArgs.GG?
            when (val photo = photo) {
                is PhotoModel.PG -> {
                    thumbArgs = IResourceFetcher.CoreArgs.PG(
                        FileItem.newPhotoThumbItem(projectUid.uidString, photoUid)
                    )
                    photoArgs = null
                }
                is PhotoModel.GG -> {
                    photoArgs = photo.photoPath?.let {
                        IResourceFetcher.CoreArgs.GG(
                            it,
                            BinaryType.PHOTO,
                            photoUid,
                            projectUid
                        )
                    }
                    thumbArgs = photo.thumbnailPath?.let {
                        IResourceFetcher.CoreArgs.GG(
                            it,
                            BinaryType.PHOTO_THUMBNAIL,
                            photoUid,
                            projectUid
                        )
                    }
                }
            }

            // Reflect the full photo's download status on the thumbnail.
            if (projectMode == ProjectMode.BUILD &&
                userFlags.isEnabled(IxleBexUserFeatureFlag.PHOTO_THUMBNAIL_IMPROVEMENTS_V1)
            ) {
                // distinctUntilChanged skips repeated identical emissions, and
                // observeOn(uiScheduler) is needed because the callback changes views. A missing
                // status record turns into a null status and lands in the else branch, showing the
                // download badge.
                val disposable = ggPhotoRepository.fetchPhotoBinaryStatusModel(GGPhotoUid(photo.stringUid()))
                    .flowableOptional().distinctUntilChanged()
                    .observeOn(uiScheduler)
                    .subscribe { optional ->
                        when (optional.toNullable()?.status) {
                            // Spinner hidden and badge hidden once the full photo is stored.
                            BinaryDownloadStatus.SUCCESS -> {
                                holder.progressBar.visibility = View.GONE
                                PhotoDownloadIcon.Badger.from(view).hide()
                            }
                            // While downloading, the badge gives way to the spinner.
                            BinaryDownloadStatus.DOWNLOADING -> {
                                PhotoDownloadIcon.Badger.from(view).hide()
                                holder.progressBar.visibility = View.VISIBLE
                            }
                            else -> {
                                holder.progressBar.visibility = View.GONE
                                PhotoDownloadIcon.Badger.from(view).show()
                            }
                        }
                    }
                disposable.addTo(holder.disposables)
            }

            // The thumbnail is fetched on bgScheduler; when the file arrives the spinner is hidden
            // and the watermark badge shown before Picasso decodes it at the thumbnail size. When
            // the status stream is also active, whichever callback runs last decides the spinner's
            // visibility.
            if (thumbArgs != null) {
                val disposable = resourceFetcher.getFile(thumbArgs, bgScheduler).subscribe { file ->
                    holder.progressBar.visibility = View.GONE
                    PhotoWatermarkBadge.Badger.from(view).show(photo)
                    picasso.load(file)
                        .resizeDimen(R.dimen.photo_thumbnail_size, R.dimen.photo_thumbnail_size)
                        .centerCrop()
                        .into(holder.imageView)
                }
                disposable.addTo(holder.disposables)
            } else {
                holder.progressBar.visibility = View.GONE
                PhotoWatermarkBadge.Badger.from(view).show(photo)
                val file = fileSystem.getLocalFile(
                    FileItem.newGGPhotoThumbItem(
                        projectUid.uidString,
                        photoUid
                    )
                )
                picasso.load(file)
                    .resizeDimen(R.dimen.photo_thumbnail_size, R.dimen.photo_thumbnail_size)
                    .centerCrop()
                    .into(holder.imageView)
            }

            // Each branch sets both listeners or clears long-press explicitly, because a reused
            // view would otherwise keep a listener from its previous binding.
            when (selectionMode) {
                SelectionMode.None -> {
                    holder.selectionIcon.visibility = View.GONE
                    // Only the None mode enables long-press.
                    view.setOnClickListener { clickListener.invoke(photoUid) }
                    view.setOnLongClickListener { longPressListener.invoke(photoUid) }
                }
                SelectionMode.Enabled -> {
                    // In Enabled mode the checkbox is shown, and taps go to clickListener.
                    holder.selectionIcon.visibility = View.VISIBLE
                    view.setOnClickListener { clickListener.invoke(photoUid) }
                    view.setOnLongClickListener(null)
                }
                SelectionMode.Disabled -> {
                    holder.selectionIcon.visibility = View.GONE
                    view.setOnClickListener {
                        // The mode and flag are checked on each tap, not at bind time.
                        if (projectMode == ProjectMode.BUILD &&
                            userFlags.isEnabled(IxleBexUserFeatureFlag.PHOTO_THUMBNAIL_IMPROVEMENTS_V1)
                        ) {
                            // Start fetching the full photo, then open it only if it is already downloaded.
                            if (photoArgs != null) {
                                // Starts downloading the full photo with its result ignored;
                                // holding the disposable in the holder means a rebind or unbind
                                // cancels it.
                                val disposable = resourceFetcher.getFile(photoArgs, bgScheduler).subscribe()
                                disposable.addTo(holder.disposables)
                            }
                            // take(1) reads only the current status. The photo opens only if that
                            // first status is SUCCESS. Otherwise a warning toast appears when
                            // offline, and nothing else happens while the fetch above carries on,
                            // so a later tap can open it.
                            val disposable = ggPhotoRepository.fetchPhotoBinaryStatusModel(GGPhotoUid(photo.stringUid()))
                                .flowableOptional().take(1)
                                .observeOn(uiScheduler)
                                .subscribe { optional ->
                                    when (optional.toNullable()?.status) {
                                        BinaryDownloadStatus.SUCCESS -> { clickListener.invoke(photo.stringUid()) }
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
                            disposable.addTo(holder.disposables)
                        } else {
                            clickListener.invoke(photo.stringUid())
                        }
                    }
                    view.setOnLongClickListener(null)
                }
            }

            // Checkbox state and caption are reset on every bind because the holder is reused
            // across items.
            holder.selectionIcon.isChecked = selected
            // The timestamp is always cleared; the name shows only when showTitle is true.
            holder.captionBanner.showTimestamp(null)
            holder.captionBanner.showName(if (showTitle) photo.title else null)
        }
    }

    /**
     * Clearing here stops status updates and pending fetches from touching views after the tile
     * leaves the list.
     */
    override fun unbind(holder: Holder) {
        holder.disposables.clear()
        super.unbind(holder)
    }

    /**
     * One CompositeDisposable lives for the holder's whole life and is cleared rather than
     * replaced. The views are looked up by id through the bind delegate.
     */
    class Holder : KotlinEpoxyHolder() {
        val disposables = CompositeDisposable()
        val imageView by bind<AlloyImageView>(R.id.imageView)
        val captionBanner by bind<ImageCaptionBanner>(R.id.captionBanner)
        val selectionIcon by bind<AlloyCheckBox>(R.id.selectionIcon)
        val progressBar by bind<ProgressBar>(R.id.progressBar)
        val container by bind<ConstraintLayout>(R.id.container)
    }

    /**
     * Injected collaborators shared by the tiles, brought into scope in bind with run. The
     * qualifiers separate the two schedulers: uiScheduler is used to observe status updates, and
     * bgScheduler is passed to every getFile call.
     */
    class Dependencies @Inject constructor(
        val projectUid: ProjectUid,
        val fileSystem: FileSystem,
        val resourceFetcher: IResourceFetcher,
        val picasso: Picasso,
        val projectMode: ProjectMode,
        val ggPhotoRepository: GGPhotoRepository,
        val userFlags: UserFlags,
        val networkState: NetworkState,
        @param:UiScheduler val uiScheduler: Scheduler,
        @param:ComputationScheduler val bgScheduler: Scheduler
    )
}
