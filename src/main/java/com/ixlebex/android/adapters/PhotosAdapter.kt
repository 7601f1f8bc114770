/*
 * Shows a project's photos as thumbnail cards in a RecyclerView, optionally preceded by an
 * add-photo tile at adapter position 0. The adapter owns the photo list and one
 * CompositeDisposable. Each PhotoViewHolder registers its thumbnail fetch in that composite, so
 * setData and detaching from the RecyclerView cancel every fetch in flight. While the tile is
 * shown, adapter positions map to list indices by subtracting one. Instances come only from the
 * companion factories, which decide whether the tile starts shown.
 */
package com.ixlebex.android.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.toPhotoModel
import com.ixlebex.android.photos.views.PhotoWatermarkBadge
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.io.File

class PhotosAdapter private constructor(
    private val projectMode: ProjectMode,
    private val context: Context,
    private val addPhotoListener: OnItemClick<View>?,
    itemClickListener: PhotoClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val resourceFetcher = ResourceFetcher(context)
    private val thumbnailDisposables = CompositeDisposable()
    private val photoList = mutableListOf<Photo>()
    /**
     * Starts true only when an add-photo listener was supplied.
     */
    private var canAddPhotos: Boolean = addPhotoListener != null
    private var photoClickListener: PhotoClickListener? = itemClickListener

    /**
     * Holders receive the listener when they are created, so only holders created after this call
     * use the new one.
     */
    fun setClickListener(photoClickListener: PhotoClickListener) {
        this.photoClickListener = photoClickListener
    }

    fun setCanAddPhotos(
        canAddPhotos: Boolean
    ) {
        // An unchanged value returns early, so no spurious insert or remove is sent; because the
        // tile always sits at position 0, only that one slot changes while the photos shift by
        // one.
        if (canAddPhotos == this.canAddPhotos) {
            return
        }

        this.canAddPhotos = canAddPhotos

        if (canAddPhotos) {
            notifyItemInserted(0)
        } else {
            notifyItemRemoved(0)
        }
    }

    fun getItemForPosition(position: Int): Photo {
        val listPosition = getPhotoListPosition(position)

        return photoList[listPosition]
    }

    /**
     * With the tile shown, adapter position 3 maps to photoList[2]; without it the position is
     * used as is. The tile's own position must not be passed here.
     */
    private fun getPhotoListPosition(position: Int): Int {
        return if (canAddPhotos) {
            position - 1
        } else {
            position
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Only position 0, and only while canAddPhotos is true, is the tile; every other
            // position is a photo.
            position == 0 && canAddPhotos -> TYPE_ADD_PHOTO
            else -> TYPE_PHOTO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ADD_PHOTO -> createAddPhotoViewHolder(parent)
            TYPE_PHOTO -> createPhotoViewHolder(parent)
            // Should never happen
            else -> createPhotoViewHolder(parent)
        }
    }

    private fun createAddPhotoViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.camera_item_add, parent, false)
        return AddPhotoViewHolder(view, addPhotoListener)
    }

    private fun createPhotoViewHolder(parent: ViewGroup): PhotoViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.photo_thumb_item, parent, false) as CardView

        return PhotoViewHolder(
            view,
            projectMode,
            resourceFetcher,
            thumbnailDisposables,
            photoClickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the computed view type, so the casts rely on onCreateViewHolder having
        // built the matching holder for that type.
        when (getItemViewType(position)) {
            TYPE_ADD_PHOTO -> onBindAddPhotoViewHolder(holder)
            TYPE_PHOTO -> onBindPhotoViewHolder(holder as PhotoViewHolder, position)
        }
    }

    private fun onBindAddPhotoViewHolder(holder: RecyclerView.ViewHolder) {
        val addPhotoViewHolder = holder as AddPhotoViewHolder
        addPhotoViewHolder.bind()
    }

    fun onBindPhotoViewHolder(holder: PhotoViewHolder, position: Int) {
        val photo = getItemForPosition(position)

        holder.bindPhoto(photo, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear disposes every pending thumbnail fetch but leaves the composite usable if the
        // adapter is attached again.
        thumbnailDisposables.clear()
    }

    /**
     * The tile counts as one extra item, so 4 photos with the tile gives 5.
     */
    override fun getItemCount(): Int =
        if (canAddPhotos) photoList.size + 1 else photoList.size

    fun setData(data: List<Photo>) {
        // List equality compares elements, so an equal list skips the reload entirely.
        if (this.photoList == data) {
            return
        }

        // Fetches started for the old items are cancelled before the list is replaced and every
        // holder rebinds.
        thumbnailDisposables.clear()
        this.photoList.clear()
        this.photoList.addAll(data)

        notifyDataSetChanged()
    }

    interface PhotoClickListener {
        fun onPhotoClicked(photo: Photo)
    }

    class PhotoViewHolder(
        itemView: CardView,
        private val projectMode: ProjectMode,
        private val resourceFetcher: ResourceFetcher,
        private val disposables: CompositeDisposable,
        private val photoClickListener: PhotoClickListener?
    ) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val photoView: AlloyImageView = itemView.findViewById(R.id.imageView)
        val container: ConstraintLayout = itemView.findViewById(R.id.container)

        private var thumbnailDisposable: Disposable? = null
        private val photoWatermarkBadge = PhotoWatermarkBadge.Badger.from(container)

        fun bindPhoto(
            photo: Photo,
            position: Int
        ) {
            // CompositeDisposable.remove disposes as well as removes, which stops the earlier
            // fetch and keeps the shared set from gaining one entry per rebind.
            thumbnailDisposable?.apply { disposables.remove(this) }
            photoView.setOnClickListener(null)

            photoWatermarkBadge.show(photo.toPhotoModel(projectMode))
            setLoading(true)

            val thumbResourceFetcherArgs = photo.getThumbResourceFetcherArgs(itemView.context, projectMode)

            // The file is applied to this holder as it arrives.
            // A late result after rebinding elsewhere is never delivered, since rebinding cancels the previous fetch.
            thumbnailDisposable = resourceFetcher.getFile(thumbResourceFetcherArgs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { file ->
                        setPhotoFile(file)
                    },
                    {
                        Timber.e(it)
                        // On failure the progress bar is hidden and the error colour takes the
                        // thumbnail's place.
                        setLoading(false)
                        photoView.setImageResource(R.color.default_error)
                    }
                ).also {
                    disposables.add(it)
                }

            photoView.setOnClickListener {
                photoClickListener?.onPhotoClicked(photo)
            }
        }

        private fun setLoading(loading: Boolean) {
            // INVISIBLE rather than GONE keeps both views' space in the card, so its layout does
            // not shift between states.
            progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
            photoView.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }

        private fun setPhotoFile(file: File) {
            setLoading(false)
            try {
                // Picasso resizes to the square thumbnail dimension and center-crops; its error
                // drawable covers load failures, while the catch only logs exceptions thrown while
                // building the request.
                Picasso.get()
                    .load(file)
                    .error(R.color.default_error)
                    .resizeDimen(R.dimen.photo_thumbnail_size, R.dimen.photo_thumbnail_size)
                    .centerCrop()
                    .into(photoView)
            } catch (e: Exception) {
                Timber.e(e, "Error occurred while setting photo file %s", file.absoluteFile)
            }
        }
    }

    class AddPhotoViewHolder(itemView: View, val listener: OnItemClick<View>?) :
        RecyclerView.ViewHolder(itemView) {
        val root: View = itemView

        fun bind() {
            // The tile forwards the clicked view; with no listener the click is ignored.
            itemView.setOnClickListener { listener?.onClick(it) }
        }
    }

    companion object {
        /**
         * Distinct view-type ids; onCreateViewHolder falls back to a photo holder for any other
         * value.
         */
        const val TYPE_ADD_PHOTO = 10
        const val TYPE_PHOTO = 11

        @JvmStatic
        fun newCameraInstance(
            projectMode: ProjectMode,
            context: Context,
            addPhotoListener: OnItemClick<View>,
            itemClickListener: PhotoClickListener?
        ): PhotosAdapter {
            // The non-null listener makes the tile start shown.
            return PhotosAdapter(projectMode, context, addPhotoListener, itemClickListener)
        }

        @JvmStatic
        fun newNonAddableInstance(projectMode: ProjectMode, context: Context): PhotosAdapter {
            // No listener means no tile and no photo click handling until setClickListener is
            // called.
            return PhotosAdapter(projectMode, context, null)
        }
    }
}
