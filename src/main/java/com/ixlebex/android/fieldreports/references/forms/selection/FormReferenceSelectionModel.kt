/*
 * An Epoxy model that draws one checkable form reference row. On bind it copies the date, form
 * name, status text and status colour from the view model, sets the checkbox state, and sends row
 * taps to the listener. Pre-selected items show as checked and disabled and ignore taps. The
 * holder binds most views by id, but looks up the two status views inside formStatus each time
 * they are read.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class FormReferenceSelectionModel(
        var selection: CheckableFormReferenceViewModel,
        var listener: FormReferenceSelectionListener
) : EpoxyModelWithHolder<FormReferenceSelectionModel.Holder>() {

    override fun getDefaultLayout() = R.layout.form_reference_selections

    override fun bind(holder: Holder) {
        with(holder) {
            date.text = selection.dateText
            formName.text = selection.formNameText
            statusText.text = selection.statusText
            statusColor.background.setColorFilter(selection.statusColor)
            selectionCheckbox.apply {
                // The box shows checked if either flag is set: with isChecked false and
                // isPreSelected true, it is checked and also disabled.
                isChecked = selection.isChecked || selection.isPreSelected
                isEnabled = !selection.isPreSelected
            }
            // The listener is cleared on purpose, since Epoxy reuses holders and a recycled view
            // could keep the click handler of an earlier selectable row.
            if (selection.isPreSelected) {
                formReferenceLayout.setOnClickListener(null)
            } else {
                formReferenceLayout.setOnClickListener { listener.onSelected(selection) }
            }
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val formName by bind<AlloyTextView>(R.id.formName)
        val date by bind<AlloyTextView>(R.id.date)
        val selectionCheckbox by bind<AlloyCheckBox>(R.id.selectionCheckbox)
        private val formStatus by bind<LinearLayout>(R.id.formStatus)
        /**
         * These getters call findViewById on every access and do not cache the view.
         */
        val statusColor: View get() = formStatus.findViewById<View>(R.id.acsStatusColor)
        val statusText: AlloyTextView get() = formStatus.findViewById<AlloyTextView>(R.id.acsStatusText)
        val formReferenceLayout by bind<View>(R.id.formReferenceLayout)
    }
}
