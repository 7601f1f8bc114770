/*
 * Binds one selectable image tile made of a photo, a progress spinner, a check mark and a caption
 * banner. Selection is kept only in the isSelected flags of the check view and the photo: bind
 * sets them from the adapter's state, and clicks flip them. Subclasses show an image by calling
 * setPhotoFile with a file, which also ends the loading state.
 */
package com.ixlebex.android.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.android.R
import com.ixlebex.android.photos.views.ImageCaptionBanner
import com.squareup.picasso.Picasso

import io.reactivex.disposables.Disposable

import java.io.File

import timber.log.Timber

abstract class ImageReferenceViewHolder<T>(
    view: View,
    private val onItemClickListener: (T) -> Unit
) : RecyclerView.ViewHolder(view) {
    val context: Context = view.context
    val photoView: ImageView = view.findViewById(R.id.photo_image)
    val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    val imageCheckedView: ImageView = view.findViewById(R.id.checked)
    val imageCaptionBanner: ImageCaptionBanner = view.findViewById(R.id.imageCaptionBanner)

    /**
     * This stays null until assigned, and nothing in this class disposes it, so whoever owns the
     * holder must do so.
     */
    var subscription: Disposable? = null

    open fun bind(item: T, isOriginallySelected: Boolean, isSelected: Boolean) {
        if (isOriginallySelected) {
            //Originally selected rows should be disabled so they can't be unselected
            //and they are already uploaded so they should display with a check mark
            setSelection(true)
            itemView.setOnClickListener(null)
        } else {
            setSelection(isSelected)
            // The tile flips its own check state before the listener runs, so the mark changes
            // without waiting for a rebind.
            itemView.setOnClickListener {
                toggleSelection()
                onItemClickListener(item)
            }
        }
    }

    private fun toggleSelection() {
        // This reads the current state back from the check view, because the view flags are the
        // only record of selection.
        setSelection(!imageCheckedView.isSelected)
    }

    private fun setSelection(newSelectionState: Boolean) {
        imageCheckedView.isSelected = newSelectionState
        photoView.isSelected = newSelectionState
    }

    fun setLoading(loading: Boolean) {
        // INVISIBLE, unlike GONE, keeps each view's layout space while the other one is shown.
        progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        photoView.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    protected fun setPhotoFile(file: File) {
        setLoading(false)

        try {
            // The image is resized to the thumbnail dimension on both sides, then center-cropped,
            // with the default_error color shown if loading fails. Exceptions thrown while
            // building the request are only logged.
            Picasso.get().load(file)
                .error(R.color.default_error)
                .resizeDimen(R.dimen.photo_thumbnail_size, R.dimen.photo_thumbnail_size)
                .centerCrop()
                .into(photoView)
        } catch (e: Exception) {
            Timber.e(e, "Error occurred while setting photo file %s", file.absoluteFile)
        }
    }
}
