/*
 * Shows one photo, read from a URI fragment argument, in a zoomable PhotoView that is added to the
 * layout's frame when the view is created and filled by Picasso. It also turns the
 * PhotoDetailMobius view model's render stream into a stream of distinct photos and their image
 * types. attachArguments must supply the URI before the view is created, because the view setup
 * reads it from the arguments.
 */
package com.ixlebex.android.photos.photoViewer

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.github.chrisbanes.photoview.PhotoView
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentPhotoMarkupsViewerBinding
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import kotlin.jvm.JvmStatic
import javax.inject.Inject

/**
 * Anvil contributes this class into the ProjectScope Fragment multibinding under its own class
 * key, so it is built through its injected constructor.
 */
@ContributesMultibinding(scope = ProjectScope::class, boundType = Fragment::class)
@FragmentKey(PhotoMarkupsViewerFragment::class)
class PhotoMarkupsViewerFragment @Inject constructor(
    private val analytics: ProjectAnalyticsFacade,
    private val picasso: Picasso,
    private val mobiusFactory: PhotoDetailMobius.Factory
) : Fragment(R.layout.fragment_photo_markups_viewer) {

    private var photoView: ImageView? = null

    private val binding: FragmentPhotoMarkupsViewerBinding by viewBinding({
        FragmentPhotoMarkupsViewerBinding.bind(it)
    })
    /**
     * Read from the arguments under ARG_IMAGE_FILE_URI, so attachArguments must have run before
     * the first access in onViewCreated.
     */
    private val photoUri: Uri by FragmentParcelableArgument(ARG_IMAGE_FILE_URI)
    /**
     * The view model comes from the injected factory and is scoped to this fragment.
     */
    private val mobius: PhotoDetailMobius by viewModels { mobiusFactory }
    private val viewDisposables = CompositeDisposable()

    /**
     * Each access builds a new chain: only Data states pass, and a photo equal to the previous one
     * is dropped.
     */
    private val photoObservable: Observable<Photo> get() =
        mobius.renderDataStream
            .ofType<PhotoDetailMobius.State.Data>()
            .map { it.photo }
            .distinctUntilChanged()

    private val photoType: Observable<PhotoImageType>
        get() = photoObservable.map { it.getImageType() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PhotoView(requireContext()).also { photoView ->
            // Let the parent take over edge swipes only while the image is not zoomed in
            photoView.setOnMatrixChangeListener {
                // At scale 1.0 the parent may take edge drags; after zooming to 1.5 it may not, so
                // panning stays inside the image.
                photoView.setAllowParentInterceptOnEdge(photoView.scale == MAX_EDGE_SCALE_TO_SCALE)
            }
            binding.photoFrame.addView(
                photoView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
            )
            // fit() waits for the view to be measured, and centerInside keeps the whole image
            // visible; on failure the view shows the colour resource.
            picasso.load(photoUri).error(R.color.charcoal_300).fit().centerInside().into(photoView)
        }
    }

    /**
     * Uses the root view's pixel size, which is 0 by 0 before layout.
     */
    fun getImageSize() = Size(binding.root.width.toFloat(), binding.root.height.toFloat())

    companion object {
        const val MAX_EDGE_SCALE_TO_SCALE = 1f
        internal const val ARG_IMAGE_FILE_URI = "arg_image_file_uri"

        @JvmStatic
        fun PhotoMarkupsViewerFragment.attachArguments(documentUri: Uri): PhotoMarkupsViewerFragment {
            // A bundle is created only when none exists, so earlier arguments are kept and only
            // this key is overwritten.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(bundleOf(ARG_IMAGE_FILE_URI to documentUri))
            return this
        }
    }
}
