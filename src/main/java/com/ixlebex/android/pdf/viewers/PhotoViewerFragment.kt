/*
 * Shows an image file inside a markups holder and lays the holder's annotation view over the drawn
 * image. After the view is created it listens for file viewer events; each load or reload fetches
 * the file through the resource fetcher and draws it with Picasso, fitted and centered. On success
 * the drawn size sets the annotation view's size, is reported to the document view model, and then
 * markup setup is requested. Progress and error display go to the holder as HolderEvents.
 * View-bound subscriptions and the Picasso request end in onDestroyView.
 */
package com.ixlebex.android.pdf.viewers

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentFilesPhotoViewerBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.pdf.viewers.MarkupsFileViewerEvents.ViewerEvent
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.math.min
import javax.inject.Inject

/**
 * Returns the drawable's intrinsic size, or 0×0 when the view or drawable is null; callers treat a
 * zero side as nothing to lay out.
 */
internal fun PhotoView?.getIntrinsicSize(): Size {
    return this?.drawable?.let { Size(it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat()) } ?: Size(0f, 0f)
}

/**
 * Shows an image file with the holder's annotation view laid over the fitted image, the image
 * counterpart of PdfViewerFragment. The file comes from the resource fetcher args.
 */
@FragmentKey(PhotoViewerFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class PhotoViewerFragment @Inject constructor(
    private val markupsHolderViewerEvents: MarkupsHolderViewerEvents,
    private val picasso: Picasso,
    private val markupsViewerEvents: MarkupsFileViewerEvents,
    private val resourceFetcher: IResourceFetcher
) : Fragment(R.layout.fragment_files_photo_viewer), IMarkupsViewer {

    /**
     * Bound to the fragment's view, so it is valid only between onViewCreated and onDestroyView.
     */
    private val binding: FragmentFilesPhotoViewerBinding by viewBinding(FragmentFilesPhotoViewerBinding::bind)

    /**
     * Reads the fetcher args stored under argPdfResourceFetcher, the key that attachArgs writes.
     */
    private val photoResourceFetcherArgs by FragmentParcelableArgument<IResourceFetcher.CoreArgs>(argPdfResourceFetcher)

    /**
     * Throws ClassCastException on first use if the parent fragment is not an IMarkupsViewerHolder.
     */
    private val markupsViewerHolder by lazy {
        parentFragment as IMarkupsViewerHolder
    }

    override val viewerHolderEvents: MarkupsHolderViewerEvents
        get() = markupsHolderViewerEvents

    /**
     * Created in code on each onViewCreated and cleared on destroy, so a null value means no live
     * view.
     */
    private var photoView: PhotoView? = null

    /**
     * Emptied in onDestroyView, so the subscriptions end with the view while the fragment itself
     * can get a new view later.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added with MATCH_PARENT and centered, so the view fills the frame the scale math uses.
        photoView = PhotoView(requireContext()).also {
            binding.photoFrameView.addView(
                it,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
            )
        }
        // Subscribes only after photoView exists, so a load event can draw into it.
        listenToViewerEvents()
    }

    override fun onDestroyView() {
        // Clears first, so a fetch that ends after the view is gone delivers nothing to the old
        // binding.
        viewDisposables.clear()
        // Cancels any Picasso request still aimed at this view before the reference is dropped.
        photoView?.let { picasso.cancelRequest(it) }
        photoView = null
        super.onDestroyView()
    }

    override fun listenToViewerEvents() {
        // Every event of either kind triggers a new full fetch and draw.
        markupsViewerEvents.eventsRelay.subscribe { viewerEvent ->
            when (viewerEvent) {
                ViewerEvent.LoadDocumentAndManifest,
                ViewerEvent.ReloadDocument -> loadDocumentAndManifest()
            }
        }.addTo(viewDisposables)
    }

    /**
     * Fetches the image and shows it fitted; once drawn, the annotation view is laid over the
     * image and the markups are set up. Images have no manifest.
     */
    override fun loadDocumentAndManifest() {
        // Progress is shown before the fetch and hidden on each success or failure branch below.
        setProgressVisibility(true)
        // Results are moved to the main thread because Picasso's into and the view changes must
        // run there.
        resourceFetcher.getFile(photoResourceFetcherArgs)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                val view = photoView ?: return@subscribe
                picasso.load(file).fit().centerInside().into(view, object : Callback {
                    override fun onSuccess() {
                        setProgressVisibility(false)
                        placeAnnotationView()
                    }

                    // Picasso decode or load failures end the same way as a fetch failure:
                    // progress hidden and the error banner shown.
                    override fun onError(e: Exception?) {
                        setProgressVisibility(false)
                        showErrorBanner()
                    }
                })
            }, {
                // Handles failures from the file fetch itself.
                setProgressVisibility(false)
                showErrorBanner()
            })
            .addTo(viewDisposables)
    }

    /**
     * Sizes and places the annotation view to match the drawn image, then requests markup setup.
     */
    private fun placeAnnotationView() {
        val view = photoView ?: return
        val intrinsic = view.getIntrinsicSize()
        val frame = binding.photoFrameView
        // Stops when the drawable is missing or empty, or when the frame is not laid out; no
        // markups are set up then.
        if (intrinsic.width <= 0f || intrinsic.height <= 0f || frame.width == 0 || frame.height == 0) return
        // The image is fitted inside the frame, so the markups surface takes the drawn image size.
        val scale = min(frame.width / intrinsic.width, frame.height / intrinsic.height)
        // Example: a 2000×1000 image in a 1000×800 frame gives scale min(0.5, 0.8) = 0.5, so the
        // size is 1000×500 and the image fills the width.
        val size = Size(intrinsic.width * scale, intrinsic.height * scale)
        val annotationView = markupsViewerHolder.annotationView
        (annotationView.parent as? ViewGroup)?.removeView(annotationView)
        // The annotation view is first removed from any earlier parent, since addView throws if
        // the view already has one. It is then added centered at the drawn image size, so it lines
        // up with the image.
        frame.addView(
            annotationView,
            FrameLayout.LayoutParams(size.width.toInt(), size.height.toInt(), Gravity.CENTER)
        )
        // The view model gets the same size used for the layout, so markup coordinates match the
        // drawn image.
        markupsViewerHolder.holderDocumentViewModel.setViewerSize(size)
        setupMarkups()
    }

    companion object {

        /**
         * Declared as an extension with a viewer receiver, so the argument keys come from
         * IMarkupsViewer; it returns the same fragment for chaining.
         */
        fun PhotoViewerFragment.attachArgs(
            documentUid: String?,
            documentDerivativeState: String?,
            pdfManifestResourceFetcherArgs: IResourceFetcher.CoreArgs?,
            pdfResourceFetcherArg: IResourceFetcher.CoreArgs?
        ): PhotoViewerFragment = apply {
            // Existing arguments are kept; putAll only overwrites these four keys.
            if (arguments == null) {
                arguments = Bundle()
            }
            // Null values are still written under their keys.
            requireArguments().putAll(
                Bundle().apply {
                    putString(argDocumentUid, documentUid)
                    putString(argDocumentDerivativeState, documentDerivativeState)
                    putParcelable(argPdfManifestArgs, pdfManifestResourceFetcherArgs)
                    putParcelable(argPdfResourceFetcher, pdfResourceFetcherArg)
                }
            )
        }
    }
}
