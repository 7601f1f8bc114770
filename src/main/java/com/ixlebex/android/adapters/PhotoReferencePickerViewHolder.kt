/*
 * Binds a Photo into a reference-picker cell built on ImageReferenceViewHolder. After the base
 * bind, it cancels any earlier thumbnail fetch, shows the loading state and requests the thumbnail
 * file from ResourceFetcher. On success it displays the file and the watermark badge for the
 * project mode. The caption banner, made visible once at construction, gets the title and the
 * local-zone creation time at once, without waiting for the fetch.
 */
package com.ixlebex.android.adapters

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.toPhotoModel
import com.ixlebex.android.photos.views.PhotoWatermarkBadge
import timber.log.Timber
import java.time.ZoneId

class PhotoReferencePickerViewHolder(
    private val projectMode: ProjectMode,
    root: ViewGroup,
    private val resourceFetcher: ResourceFetcher,
    onItemClickListener: (Photo) -> Unit
) : ImageReferenceViewHolder<Photo>(
    root,
    onItemClickListener
) {
    private val container: ConstraintLayout = root.findViewById(R.id.container)
    
    init {
        imageCaptionBanner.visibility = View.VISIBLE
    }

    override fun bind(item: Photo, isOriginallySelected: Boolean, isSelected: Boolean) {
        super.bind(item, isOriginallySelected, isSelected)

        // Disposing the prior fetch keeps a result for the previously bound photo from landing in
        // this reused holder.
        subscription?.dispose()
        setLoading(true)
        val fetcherArgs = item.getThumbResourceFetcherArgs(context, projectMode)
        subscription = resourceFetcher.getFile(fetcherArgs)
            .subscribe(
                { file ->
                    setPhotoFile(file)
                    PhotoWatermarkBadge.Badger.from(container).show(item.toPhotoModel(projectMode))
                },
                { Timber.e(it) }
            )

        imageCaptionBanner.showName(item.getDisplayTitle(context))
        imageCaptionBanner.showTimestamp(item.userCreatedAt.atZone(ZoneId.systemDefault()))
    }
}
