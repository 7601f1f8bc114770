/*
 * Renders a multi-select form question as an Epoxy model with a title, an optional description and
 * one CheckBox for each entry in the view model's checkboxes list. bind reuses or inflates each
 * checkbox and tags it with its single view model, so onIsEditable can find it again later.
 * preBind and unbind empty the container, so checkboxes never carry over between bindings. Each
 * checkbox's checked state follows selectedRelay through a subscription added to
 * holder.valueViewDisposable. Resolved values are handed to the view model as a set.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.views.QuestionWithErrorLayout

import io.reactivex.rxkotlin.addTo

import timber.log.Timber

@EpoxyModelClass
abstract class CheckboxesValueModel(
    var checkboxesValueViewModel: CheckboxesValueViewModel
) : ValueModel<CheckboxesValueModel.Holder>(checkboxesValueViewModel) {

    override fun getDefaultLayout(): Int = R.layout.pgf_element_checkboxes_value_field

    override fun preBind(view: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(view, previouslyBoundModel)
        // Clears the container before binding, so no checkbox left from a previously bound model
        // is found by the tag lookup in bind.
        view.checkboxLayout.removeAllViews()
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        setTitleFormat(holder.title)

        val description = checkboxesValueViewModel.description()
        if (description.isNullOrBlank()) {
            holder.description.visibility = View.GONE
        } else {
            holder.description.visibility = View.VISIBLE
            holder.description.setRawText(description)
        }

        // Hides the whole question only when the view model's isEmpty holds, which there needs
        // both the base check and an empty checkboxes list.
        holder.rootLayout.visibility = if (checkboxesValueViewModel.isEmpty()) View.GONE else View.VISIBLE
        // New checkboxes are appended with addView, so their order on screen follows the
        // checkboxes list.
        checkboxesValueViewModel.checkboxes.forEach { singleCheckboxViewModel ->
            val layoutId = R.layout.pgf_element_checkbox_single
            // Reuse the checkbox already tagged with this model, otherwise inflate and attach a new one
            val checkBox = holder.checkboxLayout.findViewWithTag(singleCheckboxViewModel)
                ?: LayoutInflater.from(holder.context).inflate(layoutId, holder.checkboxLayout, false).let { view ->
                    (view as CheckBox).apply {
                        // This tag is the lookup key used both by the reuse check above and by
                        // onIsEditable.
                        tag = singleCheckboxViewModel
                        holder.checkboxLayout.addView(this)
                    }
                }

            setUpCheckbox(
                holder,
                singleCheckboxViewModel,
                checkBox
            )
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.checkboxLayout.removeAllViews()
    }

    class Holder : ValueModel.Holder() {
        override val rootLayout by bind<QuestionWithErrorLayout>(R.id.root_layout)
        val title by bind<AlloyTextView>(R.id.title)
        val description by bind<RecyclableExpandableAlloyTextView>(R.id.description)
        val checkboxLayout by bind<LinearLayout>(R.id.checkboxes)
    }

    override fun onValueObject(holder: Holder, resolvedValue: Any?) {
        // A null or non-list value becomes an empty set, and duplicates collapse, so a list of a,
        // a, b becomes the set of a and b.
        val checkedValues = (resolvedValue as? List<*>)?.toSet() ?: emptySet()
        checkboxesValueViewModel.onValueObjectUpdate(checkedValues)
    }

    override fun onIsEditable(holder: Holder, isEditable: Boolean) {
        checkboxesValueViewModel.checkboxes.forEach { checkboxSingleViewModel ->
            (holder.checkboxLayout.findViewWithTag(checkboxSingleViewModel) as CheckBox?)?.let {
                it.isEnabled = isEditable
                it.isClickable = isEditable
                it.setTextColor(checkboxesValueViewModel.getAlloyOverrideTextColor(isEditable))
            }
        }
    }

    private fun setUpCheckbox(
        holder: Holder,
        singleCheckboxViewModel: CheckboxSingleViewModel,
        checkBox: CheckBox
    ) {
        // The click is handed to the single view model, and the shown checked state is also
        // written by the relay subscription below.
        checkBox.setOnClickListener { singleCheckboxViewModel.selected() }
        checkBox.text = singleCheckboxViewModel.getShortLabel()
        // A BehaviorRelay replays its current set when subscribed, so the checkbox shows the
        // current selection at once, and distinctUntilChanged drops repeated equal sets.
        singleCheckboxViewModel.selectedRelay
            .distinctUntilChanged()
            .subscribe({ selectedValues ->
                checkBox.isChecked = selectedValues.contains(singleCheckboxViewModel.getShortLabel())
            }, Timber::e)
            .addTo(holder.valueViewDisposable)
    }

    /**
     * Epoxy saves and restores this model's view state.
     */
    override fun shouldSaveViewState(): Boolean = true
}
