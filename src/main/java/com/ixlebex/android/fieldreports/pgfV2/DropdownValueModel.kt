/*
 * Renders a dropdown question as an Epoxy model with a title, an optional description and a
 * DropdownView that opens a popup list of presets when clicked. Picking or clearing in the popup
 * writes straight to DropdownValueViewModel's value object and to the view's text. Values coming
 * from the view model are shown as their toString. Editability toggles the view's enabled state
 * and swaps empty text for a dash on read-only fields.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.content.Context
import android.view.View

import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.genericviews.DropdownView
import com.ixlebex.android.views.QuestionWithErrorLayout

@EpoxyModelClass(layout = R.layout.pgf_element_dropdown_value_field)
abstract class DropdownValueModel(var dropdownValueViewModel: DropdownValueViewModel) : ValueModel<DropdownValueModel.Holder>(dropdownValueViewModel) {

    override fun bind(holder: Holder) {
        super.bind(holder)
        setTitleFormat(holder.title)
        val description = dropdownValueViewModel.description()
        if (description.isNullOrBlank()) {
            holder.description.visibility = View.GONE
        } else {
            holder.description.visibility = View.VISIBLE
            holder.description.setRawText(description)
        }
        // The click listener is set again on every bind, so it always uses the holder currently
        // bound.
        holder.dropdown.setClickListener {
            onClick(holder.context, holder.dropdown)
        }
    }

    /**
     * Only empty text becomes "-" when the field turns read-only, and only an exact "-" is blanked
     * when it turns editable again, so real answers are kept.
     */
    override fun onIsEditable(holder: Holder, isEditable: Boolean) {
        holder.dropdown.isEnabled = isEditable
        val currentText = holder.dropdown.getText() ?: ""
        if (currentText == "" && !isEditable) {
            holder.dropdown.setText("-")
        } else if (currentText == "-" && isEditable) {
            holder.dropdown.setText("")
        }
    }

    override fun onValueObject(holder: Holder, resolvedValue: Any?) {
        // A non-null value is shown through toString; null is passed straight to setText.
        holder.dropdown.setText(resolvedValue?.toString())
    }

    private fun onClick(context: Context, dropdown: DropdownView) {
        // The offsets are pixel values from dimension resources and shift the popup relative to
        // the dropdown it is anchored to.
        val xOff: Int = dropdown.resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset)
        val yOff: Int = dropdown.resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
        // A new popup is built on each click. Presets without a shortLabel are ignored when
        // picked. Clearing stores an empty string, not null. The popup is always focusable and
        // shows the clear option because a clear listener is given.
        DropdownListPopupWindow(
            context = context,
            items = dropdownValueViewModel.getList(),
            selectionListener = {
                dropdown.clearFocus()
                it.preset.shortLabel?.let { selectedValue ->
                    dropdownValueViewModel.setValueObject(selectedValue)
                    dropdown.setText(selectedValue)
                }
            },
            clearListener = {
                dropdownValueViewModel.setValueObject("")
                dropdown.setText("")
            },
            clearText = R.string.field_reports_clear_dropdown_question
        ).showAsDropDown(dropdown, xOff, yOff)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.pgf_element_dropdown_value_field
    }

    /**
     * Epoxy saves and restores this view's state when the view is recycled.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    /**
     * The views are bound by id; rootLayout overrides the root view that the base holder declares.
     */
    class Holder : ValueModel.Holder() {
        override val rootLayout by bind<QuestionWithErrorLayout>(R.id.root_layout)
        val title by bind<AlloyTextView>(R.id.title)
        val description: RecyclableExpandableAlloyTextView by bind(R.id.description)
        val dropdown by bind<DropdownView>(R.id.dropdown)
    }
}
