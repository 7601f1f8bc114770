/*
 * Shows the border, fill or text style editor for the annotations picked in the annotation bottom
 * sheet. On first creation it seeds its controls from the bottom sheet's current state. From then
 * on it redraws labels and visibility from that sheet's render stream. User edits from the seek
 * bars, text field, buttons and the colour picker are sent as EditDetailAction values to the
 * edit-detail mobius. Each seek bar maps a 0–100 progress onto a list of discrete options, and all
 * Rx subscriptions share one container that is cleared when the view is destroyed.
 */
package com.ixlebex.android.annotations.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.databinding.AnnotationEditDetailFragmentBinding
import com.ixlebex.android.annotations.ext.translatedStringRes
import com.ixlebex.android.annotations.fragments.ColorPickerDialogFragment.ColorPickerEvent
import com.ixlebex.android.annotations.interfaces.AnnotationBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationEditDetailMobiusConsumer
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationDetailEditingMode
import com.ixlebex.android.annotations.mobius.AnnotationEditDetailMobius
import com.ixlebex.android.annotations.mobius.AnnotationEditDetailMobius.EditDetailAction
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.extensions.showKeyboard
import com.ixlebex.android.listeners.OnSeekBarChangeListenerAdapter
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import kotlin.math.roundToInt
import javax.inject.Inject

/**
 * Registered in a fragment multibinding keyed by its class, so a fragment factory can build it
 * with the injected colorPickerEvents, which carries selections back from the colour picker
 * dialog.
 */
@FragmentKey(clazz = AnnotationEditDetailFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class AnnotationEditDetailFragment @Inject constructor(
        private val colorPickerEvents: ColorPickerEvents
) : Fragment(R.layout.annotation_edit_detail_fragment),
        AnnotationBottomSheetMobiusConsumer,
        AnnotationEditDetailMobiusConsumer {

    /**
     * Both mobius properties are read in onViewCreated, so they must be assigned before the view
     * is created; reading an unassigned lateinit property throws.
     */
    override lateinit var annotationBottomSheetMobius: AnnotationBottomSheetMobius
    override lateinit var annotationEditDetailMobius: AnnotationEditDetailMobius

    /**
     * Holds the render-stream and colour-picker subscriptions; clear() rather than dispose() keeps
     * it usable when the view is created again.
     */
    private val disposables = CompositeDisposable()

    private val binding by viewBinding(AnnotationEditDetailFragmentBinding::bind)

    /**
     * Reassigned with the same values on first creation; progress-to-index maths below reads
     * whichever list is current.
     */
    var thicknessSteps: List<Float> = StrokeParams.widthOptions.map{it.toFloat() }
    val opacitySteps = AnnotationColors.alphaOptions
    val textSizeSteps = TextParams.sizeOptions.map { it.toFloat() }

    /**
     * Throws on first access if the arguments lack EDITING_MODE_KEY, so attachArguments must run
     * before the view is created; the mode stays fixed for the fragment's life.
     */
    private val editingMode by lazy {
        requireArguments().getSerializable(EDITING_MODE_KEY) as AnnotationDetailEditingMode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeding and Init run only on first creation, so a recreated fragment does not send Init
        // again or overwrite its controls.
        if (savedInstanceState == null) {
            // restore values on create

            val annotations = annotationBottomSheetMobius.currentState.annotations

            // With nothing selected the sheet is hidden and no listeners or subscriptions are set
            // up.
            if (annotations.isEmpty()) {
                annotationBottomSheetMobius.hide()
                return
            }

            thicknessSteps = StrokeParams.widthOptions.map { it.toFloat() }

            val selectionStyleState = annotationBottomSheetMobius.currentState.globalState.selectionStyleState
            // Exact float match against the options; a width not in the list gives -1 and leaves
            // the bar and label untouched.
            val thicknessIndex = thicknessSteps.indexOf(selectionStyleState.strokeWidth.toFloat())
            // Formats the width without trailing zeros, e.g. 2.0 becomes "2" and 1.5 stays "1.5".
            val thicknessValue = BigDecimal(selectionStyleState.strokeWidth.toDouble()).stripTrailingZeros().toPlainString()

            if (thicknessIndex >= 0) {
                // Index times step gives the bar position, e.g. with five options the step is 25,
                // so index 2 sets progress 50.
                binding.thicknessBar.progress = (thicknessIndex * thicknessProgressSteps).toInt()
                binding.thicknessValue.text = getString(R.string.thickness_label, thicknessValue)
            }

            // Border uses the stroke alpha, fill uses the fill alpha and text uses the alpha of
            // the text colour, each turned into a bar position as above.
            binding.opacityBar.progress = (when (editingMode) {
                AnnotationDetailEditingMode.BORDER -> opacitySteps.indexOf(selectionStyleState.strokeAlpha) * opacityProgressSteps
                AnnotationDetailEditingMode.FILL -> opacitySteps.indexOf(selectionStyleState.fillAlpha) * opacityProgressSteps
                AnnotationDetailEditingMode.TEXT -> opacitySteps.indexOf(selectionStyleState.textColor.unpublishedColor.a) * opacityProgressSteps
            }).toInt()

            // A text size of -1 is treated as nothing to show, so the bar and label keep their
            // layout defaults.
            if (selectionStyleState.textSize.toFloat() != -1f) {
                val textSizeIndex = textSizeSteps.indexOf(selectionStyleState.textSize.toFloat())
                if (textSizeIndex >= 0) {
                    binding.textSizeBar.progress = (textSizeIndex * textSizeProgressSteps).toInt()
                    binding.textSizeValue.text = getString(R.string.text_size_label, textSizeSteps[textSizeIndex].toInt())
                }
            }

            // The text field is seeded only when exactly one annotation is selected and it
            // supports text.
            if (annotations.size == 1 && annotations.first()?.supportsText == true) {
                // Takes the content of the first PgbsText element, or an empty string when there
                // is none.
                val text = annotations.first()?.elements?.filterIsInstance<PgbsText>()?.firstOrNull()?.textParams?.content.orEmpty()

                val editText = binding.textEditText.edit

                // Calls setText only when the content differs, leaving equal text as it is.
                if (text != editText.text.toString()) {
                    editText.setText(text)
                }

                editText.requestFocus()

                // The keyboard is opened only in master-detail split layouts and only for empty
                // text; posting defers it until after the current pass of the UI thread.
                if (isMasterDetailSplit && text.isEmpty()) {
                    editText.post { editText.showKeyboard() }
                }

                binding.titleTextView.text = getString(R.string.text_title)

            } else {
                // The render subscription below sets this visibility again on each emission.
                binding.textEditText.visibility = View.GONE
            }

            // Sent after the controls are seeded, telling the edit-detail mobius which mode is
            // being edited.
            annotationEditDetailMobius.action(EditDetailAction.Init(editingMode))
        }

        // Each emission re-applies visibility, headers, colour and opacity labels for the fixed
        // editing mode.
        annotationBottomSheetMobius.renderDataStream
                .map { it.globalState }
                .subscribe { state ->
                    val selectionStyleState = state.selectionStyleState

                    setThicknessVisibility(editingMode == AnnotationDetailEditingMode.BORDER)
                    setOpacityVisibility(editingMode == AnnotationDetailEditingMode.BORDER || editingMode == AnnotationDetailEditingMode.FILL)
                    setTextSizeVisibility(editingMode == AnnotationDetailEditingMode.TEXT)

                    // Shown only in text mode with exactly one editable annotation that supports
                    // text, overriding the visibility set during seeding.
                    binding.textEditText.isVisible = editingMode == AnnotationDetailEditingMode.TEXT && state.editableAnnotations.size == 1 && state.editableAnnotations.first()?.supportsText == true

                    when (editingMode) {
                        AnnotationDetailEditingMode.BORDER -> {
                            binding.titleTextView.text = getString(R.string.border_title)
                            binding.colorHeader.text = getString(R.string.border_color_title)
                            binding.opacityHeader.text = getString(R.string.border_opacity_title)
                            binding.thicknessHeader.text = getString(R.string.border_thickness_title)

                            binding.colorButton.setBorderColor(selectionStyleState.strokeColor)
                            binding.colorName.text = getString(selectionStyleState.strokeColor.translatedStringRes())

                            if (selectionStyleState.strokeAlpha != -1f) {
                                // Alpha is shown as a percentage, e.g. 0.5 shows 50; a value of -1
                                // leaves the previous label.
                                binding.opacityValue.text = getString(R.string.opacity_label, (selectionStyleState.strokeAlpha * 100).toInt())
                            }
                        }
                        AnnotationDetailEditingMode.FILL -> {
                            binding.titleTextView.text = getString(R.string.fill_title)
                            binding.colorHeader.text = getString(R.string.fill_color_title)
                            binding.opacityHeader.text = getString(R.string.fill_opacity_title)

                            binding.colorButton.setFillColor(selectionStyleState.fillColor)
                            binding.colorName.text = getString(selectionStyleState.fillColor.translatedStringRes())

                            if (selectionStyleState.fillAlpha != -1f) {
                                binding.opacityValue.text = getString(R.string.opacity_label, (selectionStyleState.fillAlpha * 100).toInt())
                            }
                        }
                        // Text mode sets no title or opacity label here; the title comes only from
                        // seeding.
                        AnnotationDetailEditingMode.TEXT -> {
                            binding.colorHeader.text = getString(R.string.text_color_title)
                            binding.opacityHeader.text = getString(R.string.text_opacity_title)

                            binding.colorButton.color = selectionStyleState.textColor
                            binding.colorName.text = getString(selectionStyleState.textColor.translatedStringRes())
                        }
                    }
                }.addTo(disposables)

        binding.opacityBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListenerAdapter {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Progress divided by the step and rounded picks the option, e.g. step 25 and
                    // progress 60 give 2.4, so index 2. Each change made while dragging is sent;
                    // the opacity label itself is updated only by the render stream.
                    val newSelectedOpacity = opacitySteps[(progress / opacityProgressSteps).roundToInt()]
                    annotationEditDetailMobius.action(EditDetailAction.UpdateOpacity(newSelectedOpacity))
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    // On release the thumb snaps to the chosen option's position, e.g. 60 becomes
                    // 50.
                    seekBar.progress = computeProgress(opacityProgressSteps, seekBar.progress)
                }
            }
        })

        binding.thicknessBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListenerAdapter {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val newSelectedThickness = thicknessSteps[(progress / thicknessProgressSteps).roundToInt()]
                    annotationEditDetailMobius.action(EditDetailAction.UpdateThickness(newSelectedThickness))
                    // Unlike opacity, the thickness label is set directly here with the same
                    // trailing-zero formatting used during seeding.
                    binding.thicknessValue.text = getString(R.string.thickness_label, BigDecimal(newSelectedThickness.toDouble()).stripTrailingZeros().toPlainString())
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    seekBar.progress = computeProgress(thicknessProgressSteps, seekBar.progress)
                }
            }
        })

        binding.textSizeBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListenerAdapter {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Same rounding as the other bars, mapping progress to a text size; the label
                    // shows the size as a whole number.
                    val newSelectedTextSize = textSizeSteps[(progress / textSizeProgressSteps).roundToInt()]
                    annotationEditDetailMobius.action(EditDetailAction.UpdateTextSize(newSelectedTextSize))
                    binding.textSizeValue.text = getString(R.string.text_size_label, newSelectedTextSize.toInt())
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    seekBar.progress = computeProgress(textSizeProgressSteps, seekBar.progress)
                }
            }
        })

        binding.colorButtonLayout.setOnClickListener {
            // Built through the fragment factory so the dialog can receive its injected
            // dependencies; the non-null assertion throws if the class has no class loader.
            val colorPicker = childFragmentManager.fragmentFactory.instantiate(
                    ColorPickerDialogFragment::class.java.classLoader!!,
                    ColorPickerDialogFragment::class.java.name
            ) as ColorPickerDialogFragment
            // with() brings the dialog's companion extension into scope so the current editing
            // mode is attached before showing.
            with(ColorPickerDialogFragment) { colorPicker.attachArguments(editingMode) }.show(childFragmentManager, null)
        }

        binding.backButton.setOnClickListener {
            // The keyboard is hidden before the mobius handles the back action, and the close
            // button does the same below.
            binding.backButton.hideKeyboard()
            annotationEditDetailMobius.action(EditDetailAction.HandleBackPressed)
        }
        binding.closeButton.setOnClickListener {
            binding.closeButton.hideKeyboard()
            annotationEditDetailMobius.action(EditDetailAction.HandleClosePressed)
        }

        binding.textEditText.edit.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every text change sends the full current text; the watcher is added after seeding,
            // so the seeding setText above does not trigger it.
            override fun afterTextChanged(s: Editable?) {
                annotationEditDetailMobius.action(EditDetailAction.UpdateText(s.toString()))
            }
        })

        // Only OnColorSelected events are forwarded; other picker events are ignored.
        colorPickerEvents.events.subscribe { event ->
            if (event is ColorPickerEvent.OnColorSelected) {
                annotationEditDetailMobius.action(EditDetailAction.HandleColorUpdate(event.color))
            }
        }.addTo(disposables)
    }

    /**
     * Header, value and bar of each control are always shown or hidden together by these three
     * setters.
     */
    fun setOpacityVisibility(isVisible: Boolean) {
        binding.opacityHeader.isVisible = isVisible
        binding.opacityValue.isVisible = isVisible
        binding.opacityBar.isVisible = isVisible
    }

    fun setTextSizeVisibility(isVisible: Boolean) {
        binding.textSizeHeader.isVisible = isVisible
        binding.textSizeValue.isVisible = isVisible
        binding.textSizeBar.isVisible = isVisible
    }

    fun setThicknessVisibility(isVisible: Boolean) {
        binding.thicknessHeader.isVisible = isVisible
        binding.thicknessValue.isVisible = isVisible
        binding.thicknessBar.isVisible = isVisible
    }

    /**
     * Distance in progress units between adjacent options, assuming the bar runs from 0 to 100 and
     * has at least two options; it is recomputed on each read from the current list.
     */
    val thicknessProgressSteps: Float
        get() = 100f / (thicknessSteps.size - 1)

    val opacityProgressSteps: Float
        get() = 100f / (opacitySteps.size - 1)

    val textSizeProgressSteps: Float
        get() = 100f / (textSizeSteps.size - 1)

    /**
     * Rounds progress to the nearest option index and multiplies back, e.g. step 25 and progress
     * 60 give round(2.4) = 2, so 50; the final toInt truncates, so with step 33.33 index 1 gives
     * 33.
     */
    private fun computeProgress(progressSteps: Float, progress: Int): Int {
        return ((progress / progressSteps).roundToInt() * progressSteps).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops view-bound subscriptions so they no longer touch a binding whose views are gone.
        disposables.clear()
    }

    companion object {
        /**
         * Key shared by attachArguments, which writes the mode, and editingMode, which reads it.
         */
        const val EDITING_MODE_KEY = "AnnotationDetailEditingMode"
        const val TAG = "AnnotationEditDetailFragment"

        /**
         * Creates the arguments bundle if missing, then merges in the mode so existing arguments
         * are kept, and returns the same fragment for chaining.
         */
        fun AnnotationEditDetailFragment.attachArguments(editingMode: AnnotationDetailEditingMode): AnnotationEditDetailFragment {
            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().putAll(Bundle().apply { putSerializable(EDITING_MODE_KEY, editingMode) })

            return this
        }
    }
}
