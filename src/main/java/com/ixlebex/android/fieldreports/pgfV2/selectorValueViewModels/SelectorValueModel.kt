/*
 * Renders a selector-style form field as a text input that shows the chosen value and, when
 * editable, opens a preset picker on tap. bind resets the recycled holder to an empty state with
 * the unfilled hint and no chevron, and shows or hides the title and description depending on
 * whether the element is a column. onIsEditable then adds or removes the click handler, and
 * onValueObject fills in the text once a value resolves. A tap publishes
 * FormFieldPresetSelectorData, built from the view model, on its relay, but only once the holder's
 * presetMap has been assigned.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.fieldreports.pgfV2.ValueModel
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPreset
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorData
import com.ixlebex.android.views.QuestionWithErrorLayout

/**
 * Keeps its own reference typed as SelectorValueViewModel so that the selector-specific getters
 * and the picker relay can be reached.
 */
abstract class SelectorValueModel(selectorValueViewModel: SelectorValueViewModel) : ValueModel<SelectorValueModel.Holder>(selectorValueViewModel) {
    var selectorValueViewModel: SelectorValueViewModel = selectorValueViewModel

    override fun getDefaultLayout(): Int {
        return R.layout.pgf_element_preset_selector_value_field
    }

    /**
     * Holders are recycled, so the text is cleared and the hint reset here before the editable and
     * value callbacks fill them again; the chevron stays hidden until onIsEditable shows it.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        setTitleFormat(holder.title)
        holder.presetSelectionButtonText.setText(null)
        holder.presetSelectionButtonLayout.hint = selectorValueViewModel.getUnfilledHintText()
        holder.presetSelectionButtonLayout.isHintAnimationEnabled = false
        canEditIcon(holder, false)
        // Column cells show only the input, so the title and description are hidden entirely.
        if (selectorValueViewModel.isColumn()) {
            holder.title.visibility = View.GONE
            holder.description.visibility = View.GONE
        } else {
            val description = selectorValueViewModel.description()
            holder.title.visibility = View.VISIBLE
            setTitleFormat(holder.title)
            if (description.isNullOrEmpty()) {
                holder.description.visibility = View.GONE
            } else {
                holder.description.visibility = View.VISIBLE
                holder.description.setRawText(description)
            }
        }
    }

    /**
     * When true, puts the chevron drawable at the end of the input; when false, removes all
     * compound drawables.
     */
    private fun canEditIcon(holder: Holder, isVisible: Boolean) {
        if (isVisible) {
            holder.presetSelectionButtonText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right, 0)
        } else {
            holder.presetSelectionButtonText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * A read-only field shows "-" and loses its listener. An editable field gets the chevron and a
     * listener, and on Android setting a listener also makes the view clickable again after the
     * false set in the other branch.
     */
    override fun onIsEditable(holder: Holder, isEditable: Boolean) {
        if (!isEditable) {
            holder.presetSelectionButtonText.setText("-")
            canEditIcon(holder, false)
            holder.presetSelectionButtonText.setOnClickListener(null)
            holder.presetSelectionButtonText.isClickable = false
        } else {
            canEditIcon(holder, true)
            holder.presetSelectionButtonText.setOnClickListener(View.OnClickListener {
                onClick(holder)
            })
        }
    }

    override fun onValueObject(holder: Holder, resolvedValue: Any?) {
        // Kotlin's toString on a null receiver gives the text "null", so the explicit null check
        // below is needed, not just isBlank.
        val value = resolvedValue.toString()
        // Because && binds tighter than ||, this branch runs for a null value, or for a blank
        // value when displayTextFromRepository is false. It leaves the shown text alone and only
        // matches the hint to it; for example, a "-" already shown keeps the filled hint.
        if (resolvedValue == null || value.isBlank() && !holder.displayTextFromRepository) {
            val text = holder.presetSelectionButtonText.text
            if (text.isNullOrBlank()) {
                holder.presetSelectionButtonLayout.hint = selectorValueViewModel.getUnfilledHintText()
            } else {
                holder.presetSelectionButtonLayout.hint = selectorValueViewModel.getFilledHintText()
            }
        } else {
            // The real display text is resolved elsewhere; show a placeholder until then
            if (holder.displayTextFromRepository) {
                updateValueText(holder, selectorValueViewModel.getLoadingMessage())
            } else {
                updateValueText(holder, value)
            }
        }
        // Runs after either branch, so listeners hear about every processed value object.
        selectorValueViewModel.valueObjectLoaded()
    }

    /**
     * Protected so subclasses can write resolved display text. The hint follows the text: null or
     * blank gets the unfilled hint, and anything else gets the filled one.
     */
    protected fun updateValueText(holder: Holder,
                                  valueText: String?) {
        holder.presetSelectionButtonText.setText(valueText)
        if (valueText.isNullOrBlank()) {
            holder.presetSelectionButtonLayout.hint = selectorValueViewModel.getUnfilledHintText()
        } else {
            holder.presetSelectionButtonLayout.hint = selectorValueViewModel.getFilledHintText()
        }
    }

    /**
     * Does nothing while presetMap is null. Otherwise it emits the selector id paired with the
     * picker data, replacing a null title with an empty string.
     */
    fun onClick(holder: Holder) {
        val viewModel = selectorValueViewModel
        val presetMap = holder.presetMap
        if (presetMap != null) {
            viewModel.formFieldItemSelectorRelay.accept(Pair(viewModel.selectorId, FormFieldPresetSelectorData(
                    viewModel.getTitle().orEmpty(),
                    presetMap,
                    viewModel.getEmptyTitle(),
                    viewModel.getEmptyDescription(),
                    viewModel.getKeyOrValue(),
                    viewModel.getListHeaderText(),
                    viewModel.getUserEntryData())))
        }
    }

    /**
     * Always asks the base class to save view state for this element.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    /**
     * presetMap starts null and displayTextFromRepository starts false; onClick and onValueObject
     * read them, so they have to be set first for the picker or the loading placeholder to take
     * effect.
     */
    class Holder : ValueModel.Holder() {
        override val rootLayout: QuestionWithErrorLayout by bind(R.id.root_layout)
        val title: AlloyTextView by bind(R.id.title)
        val description: RecyclableExpandableAlloyTextView by bind(R.id.description)
        val presetSelectionButtonLayout: TextInputLayout by bind(R.id.buttonlayout)
        val presetSelectionButtonText: TextInputEditText by bind(R.id.buttonText)
        var presetMap: Map<String, FormFieldPreset>? = null
        var displayTextFromRepository = false
    }
}
