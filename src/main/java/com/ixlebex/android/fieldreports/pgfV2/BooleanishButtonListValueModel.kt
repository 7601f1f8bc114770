/*
 * Renders a yes/no-style question as a title, an optional description and a radio group, and keeps
 * the group and the view model's stored answer in step. On bind, it inflates one radio button per
 * single-button view model and gives each the view ID that the companion of
 * BooleanishButtonListValueViewModel assigns to its Type. The check listener turns a checked ID
 * back into a Type and stores that Type's Int value. onValueObject goes the other way, turning a
 * stored value into a view ID to check. preBind and unbind remove every button and the checked
 * state, so a recycled holder starts empty.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.fieldreports.pgfV2.BooleanishButtonListValueViewModel.Type.NONE
import com.ixlebex.android.views.QuestionWithErrorLayout

@EpoxyModelClass(layout = R.layout.pgf_element_booleanish_button_list_value_field)
abstract class BooleanishButtonListValueModel(
    @EpoxyAttribute var booleanishButtonListValueViewModel: BooleanishButtonListValueViewModel
) : ValueModel<BooleanishButtonListValueModel.Holder>(booleanishButtonListValueViewModel) {

    /**
     * Buttons from a previously bound model are removed before bind adds new ones, so recycled
     * views never end up with duplicate buttons or a stale checked ID.
     */
    override fun preBind(holder: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(holder, previouslyBoundModel)
        holder.buttonLayout.removeAllViews()
        holder.buttonLayout.clearCheck()
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        setTitleFormat(holder.title)
        val description = booleanishButtonListValueViewModel.description()
        // A null or whitespace-only description hides the view entirely instead of leaving an
        // empty gap.
        if (description != null && !description.isBlank()) {
            holder.description.visibility = View.VISIBLE
            holder.description.setRawText(description)
        } else {
            holder.description.visibility = View.GONE
        }
        // Buttons are added in list order, which is truthy, falsy, then N/A.
        booleanishButtonListValueViewModel.booleanishSingleButtons.forEach { singleButtonViewModel ->
            setUpButton(holder, singleButtonViewModel)
        }

        // Checks that map to no known button (e.g. clearCheck) leave the stored value untouched
        holder.buttonLayout.setOnCheckedChangeListener { _, checkedId ->
            if (BooleanishButtonListValueViewModel.viewIdToType(checkedId) != NONE) {
                // The stored answer is the Type's Int value, so checking the falsy button stores 0
                // and checking N/A stores 2.
                booleanishButtonListValueViewModel.setValueObject(BooleanishButtonListValueViewModel.viewIdToType(checkedId).value)
            }
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.buttonLayout.removeAllViews()
        holder.buttonLayout.clearCheck()
    }

    override fun getDefaultLayout(): Int = R.layout.pgf_element_booleanish_button_list_value_field

    override fun shouldSaveViewState() = true

    /**
     * A resolved value of 1 maps to TRUTHY and checks the truthy button; any value that matches no
     * button, including a non-Int, maps to NONE and passes -1, which RadioGroup.check treats as
     * clearing the selection.
     */
    override fun onValueObject(holder: Holder, resolvedValue: Any?) {
        val viewId = BooleanishButtonListValueViewModel.valueObjectToViewId(resolvedValue)
        holder.buttonLayout.check(viewId)
    }

    /**
     * Buttons are looked up by their Type's view ID and skipped when absent, so this is harmless
     * if called before setUpButton has inflated them.
     */
    override fun onIsEditable(holder: Holder, isEditable: Boolean) {
        booleanishButtonListValueViewModel.booleanishSingleButtons.forEach { singleButtonViewModel: BooleanishSingleButtonViewModel ->
            val viewId = BooleanishButtonListValueViewModel.typeToViewId(singleButtonViewModel.type)
            val radioButton = holder.buttonLayout.findViewById<RadioButton?>(viewId)
            radioButton?.apply {
                isClickable = isEditable
                isEnabled = isEditable
                setTextColor(booleanishButtonListValueViewModel.getAlloyOverrideTextColor(isEditable))
            }
        }
    }

    /**
     * Inflating with the group as parent but without attaching applies the group's layout params;
     * the ID is set before addView so later lookups and the check listener see the Type-specific
     * ID.
     */
    private fun setUpButton(holder: Holder, singleButtonViewModel: BooleanishSingleButtonViewModel) {
        val radioButton: RadioButton = LayoutInflater
            .from(holder.context)
            .inflate(
                R.layout.pgf_element_booleanish_single_button,
                holder.buttonLayout,
                false
            ) as RadioButton
        radioButton.apply {
            id = BooleanishButtonListValueViewModel.typeToViewId(singleButtonViewModel.type)
            setText(singleButtonViewModel.label)
            holder.buttonLayout.addView(this)
        }
    }

    class Holder : ValueModel.Holder() {
        override val rootLayout: QuestionWithErrorLayout by bind(R.id.root_layout)
        val title: AlloyTextView by bind(R.id.title)
        val description: RecyclableExpandableAlloyTextView by bind(R.id.description)
        val buttonLayout: RadioGroup by bind(R.id.booleanishButtons)
    }
}
