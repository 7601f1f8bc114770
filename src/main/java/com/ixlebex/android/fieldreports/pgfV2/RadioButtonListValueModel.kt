/*
 * Draws a single-select form question as an Epoxy model backed by RadioButtonListValueViewModel.
 * During bind it inflates one RadioButton for each option that has a short label, gives it a
 * generated view ID and records the label-to-ID pair in the holder's map. When the user checks a
 * button, its ID is turned back into a label and written to the view model. A value pushed from
 * the view model goes the other way, label to ID, to check a button. preBind and unbind empty the
 * group and the map, so a recycled holder starts with no buttons and no IDs.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.airbnb.epoxy.EpoxyModel
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.views.QuestionWithErrorLayout
import timber.log.Timber

abstract class RadioButtonListValueModel(var radioButtonListValueViewModel: RadioButtonListValueViewModel) : ValueModel<RadioButtonListValueModel.Holder>(radioButtonListValueViewModel) {

    override fun getDefaultLayout(): Int = R.layout.pgf_element_radiobutton_list_value_field

    /**
     * A recycled holder may still hold the previous model's buttons and IDs, so these are cleared
     * before bind adds new ones; otherwise options would be duplicated.
     */
    override fun preBind(view: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(view, previouslyBoundModel)
        view.apply {
            radioButtonLayout.removeAllViews()
            radioButtonLayout.clearCheck()
            clearMap()
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        setTitleFormat(holder.title)

        val descriptionString = radioButtonListValueViewModel.description()
        if (!descriptionString.isNullOrBlank()) {
            holder.description.visibility = View.VISIBLE
            holder.description.setRawText(descriptionString)
        } else {
            holder.description.visibility = View.GONE
        }

        // The view model reports empty only when its base value is empty and there are no options,
        // so a question with options always stays visible.
        holder.rootLayout.visibility = if (!radioButtonListValueViewModel.isEmpty()) View.VISIBLE else View.GONE

        for (radioButtonSingleViewModel in radioButtonListValueViewModel.radioButtons) {
            setUpRadioButton(holder, radioButtonSingleViewModel)
        }

        // RadioGroup reports -1 when the check is cleared, as clearCheck does in preBind and
        // unbind; skipping -1 stops that clearing from being written back as the answer.
        holder.radioButtonLayout.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != -1) {
                val label = holder.getLabelByViewId(checkedId)
                radioButtonListValueViewModel.setValueObject(label)
            }
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.radioButtonLayout.removeAllViews()
        holder.radioButtonLayout.clearCheck()
        holder.clearMap()
    }

    /**
     * The value is matched by its string form, so a stored label such as "Yes" checks the button
     * labelled "Yes"; a null value leaves the current check unchanged.
     */
    override fun onValueObject(holder: Holder, resolvedValue: Any?) {
        if (resolvedValue != null) {
            val idValue = holder.getViewIdByLabel(resolvedValue.toString())

            if (idValue == null) {
                Timber.w("Form single-select response selected resolved value label does not have a corresponding view ID")
            }

            idValue?.let {
                holder.radioButtonLayout.check(it)
            }
        }
    }

    /**
     * Works only after bind has filled the label map; options with no label or no matching button
     * are skipped.
     */
    override fun onIsEditable(holder: Holder, isEditable: Boolean) {
        for (optionModel in radioButtonListValueViewModel.radioButtons) {
            val label = optionModel.getShortLabel() ?: continue
            val viewId = holder.getViewIdByLabel(label) ?: continue
            val button = holder.radioButtonLayout.findViewById<RadioButton>(viewId) ?: continue
            button.let {
                it.isClickable = isEditable
                it.isEnabled = isEditable
                it.setTextColor(radioButtonListValueViewModel.getAlloyOverrideTextColor(isEditable))
            }
        }
    }

    private fun setUpRadioButton(holder: Holder, radioSingleButtonViewModel: RadioSingleButtonViewModel) {
        // Inflated without attaching, so only buttons that pass the label check below are added to
        // the group.
        val radioButton = LayoutInflater.from(holder.context).inflate(R.layout.pgf_element_radiobutton_single, holder.radioButtonLayout, false) as RadioButton
        // A fresh ID on each bind keeps RadioGroup check IDs distinct from those of earlier binds.
        val idButton = View.generateViewId()
        val label = radioSingleButtonViewModel.getShortLabel()
        if (label == null) {
            Timber.w("Form template has a empty single-select response option ")
        }

        // Options without a short label are never shown, so they cannot be chosen.
        label?.let {
            holder.addLabelToMap(it, idButton)
            radioButton.text = it
            radioButton.id = idButton
            holder.radioButtonLayout.addView(radioButton)
        }
    }

    /**
     * Epoxy saves and restores this model's view state when it is recycled.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    class Holder : ValueModel.Holder() {
        override val rootLayout: QuestionWithErrorLayout by bind(R.id.root_layout)
        val title by bind<AlloyTextView>(R.id.title)
        val description by bind<RecyclableExpandableAlloyTextView>(R.id.description)
        val radioButtonLayout by bind<RadioGroup>(R.id.radioButtons)

        /**
         * Filled in bind and cleared in preBind and unbind; when two options share a label, the
         * later option's ID replaces the earlier one.
         */
        private val labelToViewId = mutableMapOf<String, Int>()

        fun clearMap() {
            labelToViewId.clear()
        }

        fun addLabelToMap(label: String, viewId: Int) {
            labelToViewId[label] = viewId
        }

        fun getViewIdByLabel(label: String): Int? {
            return labelToViewId[label]
        }

        /**
         * Scans all entries for the ID and returns the first matching label, or null when no entry
         * has it.
         */
        fun getLabelByViewId(viewId: Int): String? {
            return labelToViewId.filterValues { it == viewId }.keys.firstOrNull()
        }
    }
}
