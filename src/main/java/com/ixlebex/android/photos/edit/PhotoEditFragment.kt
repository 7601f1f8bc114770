package com.ixlebex.android.photos.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.evrinex.analyticslib.TagOrigin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.android.R
import com.ixlebex.android.components.utils.ProjectIntentProvider
import com.ixlebex.android.components.utils.ProjectIntentType
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentPhotoEditBinding
import com.ixlebex.android.databinding.MergePhotoTagsBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.PhotoEditResult
import com.ixlebex.android.photos.di.PhotoTagsEnabled
import com.ixlebex.android.photos.tags.PhotoTagsMobius
import com.ixlebex.android.photos.tags.PhotoTagsPresenter
import com.ixlebex.android.photos.tags.PhotoTagsWithFabView
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import javax.inject.Inject

/**
 * Top-level constants, so they are readable without a fragment instance.
 */
const val VALUE_CAMERA_IMAGE = "camera_image"
const val VALUE_CAMERA_VIDEO = "camera_video"

/**
 * The edit screen of a new photo or video (start of navigation_photo_edit). In the camera flows
 * (image source camera_image / camera_video) it first captures into the image path; then it shows
 * the result, lets the user mark up an image and pick tags, and reports Done with the chosen tags.
 * PhotoEditActivity handles the events.
 */
@FragmentKey(clazz = PhotoEditFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class PhotoEditFragment @Inject constructor(
    private val events: PhotoEditFragmentEvents,
    private val picasso: Picasso,
    private val imageRequestHandler: ImageRequestHandler,
    private val photoTagsPresenter: PhotoTagsPresenter,
    private val mobiusFactory: PhotoTagsMobius.Factory,
    @PhotoTagsEnabled private val arePhotoTagsEnabled: Boolean,
    private val projectIntent: ProjectIntentProvider
) : Fragment(R.layout.fragment_photo_edit) {

    sealed class Event {
        data class OnDoneClicked(val result: PhotoEditResult) : Event()
        object OnAnnotateClicked : Event()
    }

    private val args by navArgs<PhotoEditFragmentArgs>()

    private val binding by viewBinding(FragmentPhotoEditBinding::bind)

    /**
     * The tag views are merged into this fragment's layout, so they are bound from the same root.
     */
    private val tagsBinding by viewBinding({ MergePhotoTagsBinding.bind(binding.root) })

    /**
     * The same instance the tags presenter uses, as both are keyed to this fragment's store.
     */
    private val tagsMobius: PhotoTagsMobius by lazy {
        ViewModelProvider(this, mobiusFactory).get(PhotoTagsMobius::class.java)
    }

    private val isVideo get() = args.imageSource == VALUE_CAMERA_VIDEO

    /**
     * Set once the capture has come back (or when there is none to make, in the edit flow), so a
     * recreated view or the return from markup does not start the camera again.
     */
    private var isCaptured = false

    private val viewDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        isCaptured = savedInstanceState?.getBoolean(KEY_IS_CAPTURED)
            ?: (args.imageSource != VALUE_CAMERA_IMAGE && args.imageSource != VALUE_CAMERA_VIDEO)
        if (!isCaptured) {
            val type = if (isVideo) ProjectIntentType.CAMERA_VIDEO else ProjectIntentType.CAMERA_IMAGE
            startActivityForResult(projectIntent.getIntent(type), REQUEST_CAPTURE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BottomSheetBehavior.from(tagsBinding.photoTags).state = BottomSheetBehavior.STATE_HIDDEN
        photoTagsPresenter.viewDependencies = PhotoTagsPresenter.ViewDependencies(childFragmentManager, this)
        photoTagsPresenter.bindView(
            viewLifecycleOwner,
            PhotoTagsWithFabView(requireContext(), tagsBinding.photoTags, tagsBinding.addFabButton),
            savedInstanceState
        )

        // Markup works on images only.
        binding.annotate.visibility = if (isVideo) View.GONE else View.VISIBLE
        binding.annotate.setOnClickListener { events.onEvent(Event.OnAnnotateClicked) }

        binding.tags.visibility = if (arePhotoTagsEnabled) View.VISIBLE else View.GONE
        binding.tags.setOnClickListener {
            photoTagsPresenter.show(tagOrigin = TagOrigin.CAMERA)
        }
        tagsMobius.renderDataStream
            .subscribe { data ->
                binding.tags.text = resources.getQuantityString(
                    R.plurals.n_tags_applied,
                    data.selectedTags.size,
                    data.selectedTags.size
                )
            }
            .addTo(viewDisposables)

        // The tags computed after Done travel back with the result.
        photoTagsPresenter.events
            .ofType(PhotoTagsPresenter.Event.OnResult::class.java)
            .subscribe { result ->
                events.onEvent(Event.OnDoneClicked(PhotoEditResult(result.tags)))
            }
            .addTo(viewDisposables)

        if (isCaptured) {
            showMedia()
        }
    }

    /**
     * The file at the image path is rewritten by capture and markup, so it is never read from
     * Picasso's memory cache.
     */
    private fun showMedia() {
        val frame = binding.photoFrame
        frame.removeAllViews()
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (isVideo) {
            VideoView(requireContext()).apply {
                setVideoPath(args.imagePath)
                frame.addView(this, layoutParams)
                start()
            }
        } else {
            ImageView(requireContext()).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                frame.addView(this, layoutParams)
                picasso.load(File(args.imagePath))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(this)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CAPTURE) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            isCaptured = true
            if (view != null) {
                showMedia()
            }
        } else {
            // Nothing was captured, so there is nothing to edit.
            requireActivity().finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.done, Menu.NONE, R.string.done)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * With tags the result waits for the tags presenter (OnResult above); without, it is sent at
     * once with no tags.
     */
    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.done) {
            return super.onOptionsItemSelected(item)
        }
        if (arePhotoTagsEnabled) {
            photoTagsPresenter.computeChanges()
        } else {
            events.onEvent(Event.OnDoneClicked(PhotoEditResult()))
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_CAPTURED, isCaptured)
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_IS_CAPTURED = "is_captured"
        private const val REQUEST_CAPTURE = 300
    }
}
