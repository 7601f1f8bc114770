/*
 * Epoxy list row that shows one field report type's name and passes that type to the listener when
 * the row is tapped. The click handler is set again on every bind, so a recycled view always
 * reports the entity of the model currently bound to it, not an earlier one.
 */
package com.ixlebex.android.fieldreports.references.forms.templates

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

@EpoxyModelClass
abstract class TemplateModel(
        var fieldReportTypeEntity: FieldReportTypePlaceholder,
        var listener: TemplateSelectionListener
) : EpoxyModelWithHolder<TemplateModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_reference_template

    override fun bind(holder: Holder) {
        holder.templateTitle.text = fieldReportTypeEntity.name
        holder.templateHolder.setOnClickListener {
            listener.onSelected(fieldReportTypeEntity)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val templateTitle: AlloyTextView by bind(R.id.templateTitle)
        val templateHolder: ConstraintLayout by bind(R.id.templateHolder)
    }
}
