/*
 * Shows a photo with a drawing layer over it so the user can mark it up, then saves the result and
 * reports whether any markup was made. On view creation the fragment gets its view model,
 * subscribes to save progress and to the source bitmap, and sizes the image view once both the
 * bitmap and the measured layout exist. Drawing state lives in the view model's history tracker
 * and its markup bitmap, which the markup view draws into. Toolbar undo and redo presses go to
 * that tracker and then redraw the markup view. Every Rx subscription goes into one disposable
 * set, which is cleared when the view is destroyed.
 */
package com.ixlebex.android.fragments

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.R
import com.ixlebex.android.controllers.markupphoto.AnnotationToolbarHelper
import com.ixlebex.android.controllers.markupphoto.MarkupPhotoViewModel
import com.ixlebex.android.controllers.markupphoto.ObservableData
import com.ixlebex.android.controllers.markupphoto.SaveImageObservableData
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentAnnotatePhotoBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.enums.AnnotationToolType.REDO
import com.ixlebex.android.enums.AnnotationToolType.UNDO
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Registers the fragment in an activity-scoped fragment multibinding keyed by its class, so it can
 * be built with its events dependency injected into the constructor.
 */
@FragmentKey(MarkupPhotoFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
class MarkupPhotoFragment @Inject constructor(
    private val events: MarkupPhotoFragmentEvents
) : Fragment() {

    /**
     * Outcomes sent to the events dependency after a save succeeds.
     */
    sealed class Event {
        object OnAnnotated : Event()
        object OnCancelled : Event()
    }

    private val displayWidth by lazy { resources.displayMetrics.heightPixels }
    private val displayHeight by lazy { resources.displayMetrics.widthPixels }

    private val imageFilePath by FragmentStringArgument(KEY_IMAGE_FILE)

    private val binding by viewBinding(FragmentAnnotatePhotoBinding::bind)

    private var bitmap: Bitmap? = null
    private var progressDialog: ProgressDialog? = null
    private val disposables = CompositeDisposable()

    /**
     * IN_FLIGHT dismisses any earlier dialog before showing a new one, so only one is ever open.
     * ERROR only logs and closes the dialog, so the user stays on the screen and can retry. Any
     * other state is ignored.
     */
    private val saveImageObserver = Consumer<SaveImageObservableData> { observableData ->
        when (observableData.state) {
            ObservableData.State.IN_FLIGHT -> {
                progressDialog?.dismiss()
                progressDialog = ProgressDialog(context).apply {
                    isIndeterminate = true
                    setTitle(R.string.dialog_markup_title)
                    setMessage(getString(R.string.dialog_markup_message))
                    show()
                }
            }
            ObservableData.State.SUCCESS -> {
                progressDialog?.dismiss()
                // A save with no history entries is reported as a cancel, not as an annotation.
                if (viewModel.historyTracker.isNotEmpty) {
                    events.onEvent(Event.OnAnnotated)
                } else {
                    events.onEvent(Event.OnCancelled)
                }
            }
            ObservableData.State.ERROR -> {
                Timber.v("Failed to save the bitmap")
                progressDialog?.dismiss()
            }
            else -> {
            }
        }
    }

    // Defers sizing until the layout has been measured.
    private val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // With no bitmap yet the listener stays attached and runs again on the next layout
            // pass.
            val localBitmap = bitmap ?: return
            // Removed before the constraint change in onBitmapReady, because that change sets off
            // another layout pass that would otherwise call this again.
            binding.constraintLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            onBitmapReady(localBitmap)
        }
    }

    private lateinit var viewModel: MarkupPhotoViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_annotate_photo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachViewModel()
        // Stays disabled until onBitmapReady has a bitmap to save.
        binding.saveButton.isEnabled = false
        binding.markupView.historyTracker = viewModel.historyTracker

        binding.saveButton.setOnClickListener {
            val localBitmap = bitmap ?: return@setOnClickListener
            viewModel.saveImage(imageFilePath, localBitmap)
        }
        binding.clearButton.setOnClickListener {
            binding.markupView.clear()
        }

        // From here on in this method, viewModel means the toolbar's view model; the markup view
        // model is reached as this.viewModel.
        val viewModel = AnnotationToolbarHelper(
            requireActivity(),
            savedInstanceState,
            listOf(AnnotationToolType.UNDO, AnnotationToolType.REDO)
        ).getViewModel()

        viewModel.color().map { Color.parseColor(it.toString()) }
                .subscribe { binding.markupView.setColor(it) }
                .addTo(disposables)

        // Reapplies a color tool that is already selected, for example one restored from
        // savedInstanceState, so the markup view gets that color again.
        if (viewModel.currentColor.isColorTool) {
            viewModel.selectColor(viewModel.currentColor)
        }

        viewModel.onToolPressed()
                .filter { it == UNDO || it == REDO }
                .subscribe { onToolPress(it) }
                .addTo(disposables)

        this.viewModel.historyTracker.canUndo().subscribe {
        }.addTo(disposables)
        this.viewModel.historyTracker.canRedo().subscribe {
        }.addTo(disposables)
    }

    private fun attachViewModel() {
        val factory = MarkupPhotoViewModel.MarkupPhotoViewModelFactory(imageFilePath)
        this.viewModel = ViewModelProvider(this, factory)[MarkupPhotoViewModel::class.java]

        viewModel.observeSaveImage()
            .subscribe(saveImageObserver)
            .addTo(disposables)

        viewModel.getAnnotatableBitmap(displayHeight, displayWidth)
            .subscribe { bitmap ->
                this.bitmap = bitmap
                // If layout has already happened, no layout pass may follow, so sizing runs at
                // once instead of waiting for the listener.
                if (binding.constraintLayout.isLaidOut) {
                    onBitmapReady(bitmap)
                } else {
                    binding.constraintLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
                }
            }
            .addTo(disposables)
    }

    @MainThread
    private fun onBitmapReady(bitmap: Bitmap) {
        val constraint = ConstraintSet()
        constraint.clone(binding.constraintLayout)
        // Compares how far the bitmap would be scaled on each axis. For example, a 4000x3000
        // bitmap in a 1000x1000 measure view gives 4.0 against 3.0, so the width is set to match
        // constraints.
        if (bitmap.width.toFloat() / binding.measureView.width > bitmap.height.toFloat() / binding.measureView.height) {
            constraint.constrainWidth(R.id.image_view, ConstraintSet.MATCH_CONSTRAINT)
        } else {
            constraint.constrainHeight(R.id.image_view, ConstraintSet.MATCH_CONSTRAINT)
        }
        constraint.applyTo(binding.constraintLayout)

        // Made only once, at the source bitmap's size, and kept in the view model so strokes
        // survive the view being recreated.
        if (viewModel.markupBitmap == null) {
            viewModel.markupBitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888
            )
        }
        binding.markupView.bitmap = viewModel.markupBitmap
        binding.imageView.setImageBitmap(bitmap)
        binding.saveButton.isEnabled = true
    }

    /**
     * Only UNDO and REDO get here because of the filter in onViewCreated. After the tracker
     * changes, the markup view is redrawn from history.
     */
    private fun onToolPress(toolType: AnnotationToolType) {
        when (toolType) {
            UNDO -> viewModel.historyTracker.undo()
            REDO -> viewModel.historyTracker.redo()
            else -> {
            }
        }
        binding.markupView.drawFromHistory()
    }

    override fun onDestroyView() {
        bitmap?.recycle()
        progressDialog?.dismiss()
        // clear(), not dispose(), keeps the fragment-level set usable when the view is created
        // again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "MarkupPhotoFragment"
        private const val KEY_IMAGE_FILE = "image_path"

        /**
         * Stores the path in the arguments bundle so it is still there when the fragment is
         * recreated.
         */
        fun MarkupPhotoFragment.attachArguments(imageFilePath: String): MarkupPhotoFragment = apply {
            arguments = MarkupPhotoFragmentArgs(imageFilePath).toBundle()
        }
    }
}
