/*
 * Shows the bottom sheet for the current annotation selection and keeps its buttons, titles and
 * colour swatches in step with the Mobius render stream. Callers set the arguments through the two
 * attach methods before the fragment is shown, and `annotationBottomSheetMobius` must be assigned
 * before `onViewCreated` or the lateinit read throws. On view creation it may add a child details
 * fragment. It then subscribes to `renderDataStream` and, for each non-empty selection, counts
 * what the user may edit, delete or publish to decide which controls appear. The subscription
 * lives in `disposables` and is cleared when the view is destroyed.
 */
package com.ixlebex.android.annotations.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.databinding.AnnotationBottomSheetPrimaryBinding
import com.ixlebex.android.annotations.ext.translatedStringRes
import com.ixlebex.android.annotations.interfaces.AnnotationBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius.BottomSheetEvent
import com.ixlebex.android.annotations.views.V2AnnotationFragmentFactory
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction
import com.squareup.anvil.annotations.ContributesMultibinding
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.parcelize.Parcelize
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Bound into the activity-scoped `Fragment` multibinding under its own class key, so a fragment
 * factory can build it with these injected arguments. The transformer provider is `Lazy`, so it is
 * only resolved once a view exists.
 */
@FragmentKey(PrimaryAnnotationBottomSheetFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class PrimaryAnnotationBottomSheetFragment @Inject constructor(
    private val fragmentFactory: V2AnnotationFragmentFactory,
    private val repository: V2AnnotationRepository,
    private val transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>
) : Fragment(R.layout.annotation_bottom_sheet_primary), AnnotationBottomSheetMobiusConsumer {

    /**
     * Bundle keys that the attach methods write and `onViewCreated` and `detailsComponent` read.
     */
    object Args {
        const val DETAILS_COMPONENT = "detailsComponent"
        const val DISPLAY_BACK_BUTTON = "displayBackButton"
    }

    /**
     * Parcelable so it can be stored in the arguments bundle. `tag` is also the child fragment's
     * tag, which lets `onViewCreated` find an existing child.
     */
    sealed class DetailsComponent(val tag: String) : Parcelable {
        @Parcelize
        data class PhotoStamp(val photoStampUid: String) : DetailsComponent("PhotoStamp")
    }

    companion object {
        const val TAG = "PrimaryAnnotationBottomSheetFragment"
    }

    override lateinit var annotationBottomSheetMobius: AnnotationBottomSheetMobius

    /**
     * Read from the arguments once, on first access, so arguments attached after that are not
     * seen. It is null when none was attached, and then no child panel is added.
     */
    private val detailsComponent: DetailsComponent? by lazy {
        arguments?.getParcelable(Args.DETAILS_COMPONENT)
    }
    val binding by viewBinding(AnnotationBottomSheetPrimaryBinding::bind)
    /**
     * Cleared rather than disposed in `onDestroyView`, so it stays usable when the view is created
     * again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null leaves the previous fill label and swatch untouched. Like the other colour setters,
     * this writes to `binding`, so it is only assigned inside the render subscription while the
     * view exists.
     */
    private var fill: AnnotationColor? = null
        private set(value) {
            field = value

            value?.let {
                binding.fillLabel.text = getString(it.translatedStringRes())
                binding.fillColor.setFillColor(it)
            }
        }

    /**
     * The initializer sets the backing field without running the setter, so the label and swatch
     * show nothing until the first render assigns a value.
     */
    private var border: AnnotationColor = AnnotationColors.defaultStrokeColor
        private set(value) {
            field = value
            binding.borderLabel.text = getString(value.translatedStringRes())
            binding.borderColor.setBorderColor(value)
        }

    /**
     * Refreshes the text label and swatch from the style's text colour in the same way that
     * `border` does.
     */
    private var textClr: AnnotationColor = AnnotationColors.defaultTextColor
        private set(value) {
            field = value
            binding.textLabel.text = getString(value.translatedStringRes())
            binding.textColor.setBorderColor(value)
        }

    /**
     * Creates a bundle only if none exists and merges into it, so a details component attached
     * earlier is kept. It returns this fragment for chaining and must run before the fragment is
     * added.
     */
    fun attachBackButtonArgs(displayBackButton: Boolean) = apply {
        arguments = arguments ?: Bundle()
        requireArguments().putAll(bundleOf(Args.DISPLAY_BACK_BUTTON to displayBackButton))
    }

    /**
     * Same merge pattern as `attachBackButtonArgs`, so both attach calls can be chained in either
     * order.
     */
    fun attachPhotoStampDetailsArguments(photoStampDetails: DetailsComponent.PhotoStamp) = apply {
        arguments = arguments ?: Bundle()
        requireArguments().putAll(bundleOf(Args.DETAILS_COMPONENT to photoStampDetails))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailsComponent?.let {
            // After recreation the child fragment manager restores the earlier child under this
            // tag, so adding it again would stack a second details fragment.
            if (childFragmentManager.findFragmentByTag(it.tag) == null) {
                when (it) {
                    is DetailsComponent.PhotoStamp -> childFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.detailContainer,
                            fragmentFactory.newPhotoStampDetailsFragment(
                                photoStampUid = it.photoStampUid
                            ),
                            it.tag
                        )
                        .commit()
                }
            }

        }

        // A missing key reads as false, so the back button is hidden unless a caller opted in.
        binding.backButton.visibility = if (arguments?.getBoolean(Args.DISPLAY_BACK_BUTTON, false) == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.backButton.setOnClickListener {
            annotationBottomSheetMobius.handleOnBack()
        }

        // Resolves the lazy provider once per view and shadows the field inside this method.
        val transformerProvider = transformerProvider.get()

        // An emission with an empty selection changes nothing, so the views keep whatever the last
        // non-empty emission set.
        annotationBottomSheetMobius.renderDataStream.subscribe { model ->
            val annotations = model.annotations.unorderedList()
            val style = model.globalState.selectionStyleState
            if (annotations.isNotEmpty()) {

                // Only annotations that are both editable and support strokes count. For example,
                // if three are selected, two are editable and one of those supports strokes, the
                // count is 1 and the border control stays visible.
                val strokeCount =
                    annotations.count {
                        transformerProvider.getTransformer(it)
                            .canPerform(AnnotationAction.EDIT, it) && it.supportsStroke
                    }
                val fillCount =
                    annotations.count {
                        transformerProvider.getTransformer(it)
                            .canPerform(AnnotationAction.EDIT, it) && it.supportsFill
                    }
                val textCount =
                    annotations.count {
                        transformerProvider.getTransformer(it)
                            .canPerform(AnnotationAction.EDIT, it) && it.supportsFont
                    }
                val deleteCount =
                    annotations.count {
                        // Delete needs only the DELETE permission and no capability flag.
                        transformerProvider.getTransformer(it)
                            .canPerform(AnnotationAction.DELETE, it)
                    }

                // The click listener is set again on every emission, replacing the one from the
                // previous emission. The count is passed both as the plural quantity and as the
                // format argument.
                if (strokeCount == 0) {
                    binding.borderButton.isVisible = false
                } else {
                    binding.borderButton.isVisible = true
                    binding.borderButton.setOnClickListener {
                        annotationBottomSheetMobius.event(BottomSheetEvent.View.OpenBorderSelection)
                    }
                    binding.borderTitle.text =
                        resources.getQuantityString(
                            R.plurals.plural_border_title,
                            strokeCount,
                            strokeCount
                        )
                }

                if (fillCount == 0) {
                    binding.fillButton.isVisible = false
                } else {
                    binding.fillButton.isVisible = true
                    binding.fillButton.setOnClickListener {
                        annotationBottomSheetMobius.event(BottomSheetEvent.View.OpenFillSelection)
                    }
                    binding.fillTitle.text =
                        resources.getQuantityString(R.plurals.plural_fill_title, fillCount, fillCount)
                }

                if (textCount == 0) {
                    binding.textButton.isVisible = false
                } else {
                    binding.textButton.isVisible = true
                    binding.textButton.setOnClickListener {
                        annotationBottomSheetMobius.event(BottomSheetEvent.View.OpenTextEdit)
                    }
                    binding.textTitle.text =
                        resources.getQuantityString(R.plurals.plural_text_title, textCount, textCount)
                }

                // These listeners are only set after the first non-empty emission, so the buttons
                // do nothing before that.
                binding.header.xButton.setOnClickListener {
                    annotationBottomSheetMobius.hide()
                }

                // Hides the sheet right after requesting the delete.
                binding.deleteButton.setOnClickListener {
                    annotationBottomSheetMobius.deletePressed()
                    annotationBottomSheetMobius.hide()
                }

                binding.unpublishButton.setOnClickListener {
                    annotationBottomSheetMobius.publishPressed(false)
                }

                binding.publishButton.setOnClickListener {
                    annotationBottomSheetMobius.publishPressed(true)
                }

                binding.deleteButton.isVisible = deleteCount > 0

                // In a multi-selection the per-annotation author, date and shape are hidden. The
                // publish and unpublish buttons show counts split by each annotation's current
                // state. For example, with two unpublished and one published annotation, all of
                // them publishable, both buttons show, with counts 2 and 1.
                if (annotations.size > 1) {
                    binding.userTextView.isVisible = false
                    binding.createdAtTextView.isVisible = false
                    binding.header.shapeImageView.isVisible = false
                    binding.header.titleTextView.text = getString(R.string.multiple_markups_title)

                    val publishCount =
                        annotations.count { !it.isPublished && transformerProvider.getTransformer(it).canPerform(AnnotationAction.PUBLISH, it) }
                    val unpublishCount =
                        annotations.count { it.isPublished && transformerProvider.getTransformer(it).canPerform(AnnotationAction.PUBLISH, it) }

                    binding.publishButton.isVisible = publishCount > 0
                    binding.unpublishButton.isVisible = unpublishCount > 0

                    binding.publishButton.text =
                        getString(R.string.publish_multi_button_text, publishCount)
                    binding.unpublishButton.text =
                        getString(R.string.unpublish_multi_button_text, unpublishCount)

                    binding.deleteButton.text =
                        getString(R.string.delete_multi_button_text, deleteCount)
                } else {
                    // `first()` cannot throw here because the list is non-empty and has exactly
                    // one element in this branch.
                    val annotation = annotations.first()
                    binding.userTextView.isVisible = true
                    binding.createdAtTextView.isVisible = true
                    binding.header.shapeImageView.isVisible = true
                    binding.userTextView.text = repository.getCreatedByName(annotation.uid)
                    // The creation time is read as UTC milliseconds, turned into a local date and
                    // formatted with the JVM default locale's month abbreviation.
                    binding.createdAtTextView.text = annotation.createdAt.value
                        .utcMillisToLocalDate()
                        .format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
                    // Without the PUBLISH permission both buttons are hidden; with it, only the
                    // button that flips the current state is shown.
                    if (transformerProvider.getTransformer(annotation).canPerform(AnnotationAction.PUBLISH, annotation)) {
                        binding.publishButton.isVisible = !annotation.isPublished
                        binding.unpublishButton.isVisible = annotation.isPublished
                    } else {
                        binding.publishButton.isVisible = false
                        binding.unpublishButton.isVisible = false
                    }



                    // Resets the delete label to its singular text, because the multi-selection
                    // branch overwrites it with a count.
                    binding.deleteButton.text = getString(R.string.delete_button_text)

                    binding.header.annotation = annotation
                }

                // Each assignment runs the matching setter, which refreshes that colour's label
                // and swatch from the selection style.
                fill = style.fillColor
                border = style.strokeColor
                textClr = style.textColor
            }
        }.addTo(disposables)
    }

    /**
     * Stops the render subscription so its callback no longer writes to the binding after the view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
